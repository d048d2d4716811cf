/*
 * Shows a price-and-count breakdown from map entries. Each key packs a label and a price separated
 * by a hyphen, and each value is a person count. Each row shows the price and the label with the
 * count.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.ChangeTrainOrderWriteFragment;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.Map;

public class ChangeTrainOrderWriteDetailAdapter extends BaseRecyclerAdapter<Map.Entry<String, Integer>> {

    public ChangeTrainOrderWriteFragment fragment;
    public View getView;

    public ChangeTrainOrderWriteDetailAdapter(ChangeTrainOrderWriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_detail, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, Map.Entry<String, Integer> data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            // Reads the entry from mDatas at RealPosition, and the data argument is not used.
            Map.Entry<String, Integer> data1 = mDatas.get(RealPosition);
            // A key such as A-120 with value 2 shows "¥120" and "A x2人". A key with no hyphen
            // throws ArrayIndexOutOfBoundsException, and any parts after a second hyphen are
            // dropped.
            String[] str = data1.getKey().split("-");
            holder.tv_train_money.setText("¥"+str[1]);
            holder.tv_person_number.setText(str[0]+" x"+ data1.getValue()+"人");
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder{
        TextView tv_train_money;
        TextView tv_person_number;

        public MyHolder(View itemView) {
            super(itemView);
            tv_train_money =  (TextView) itemView.findViewById(R.id.tv_details_train_money);
            tv_person_number =  (TextView) itemView.findViewById(R.id.tv_details_person_number);
        }
    }
}
