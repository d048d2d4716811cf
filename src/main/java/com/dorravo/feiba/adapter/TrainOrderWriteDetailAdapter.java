/*
 * Renders the fare breakdown rows of a train order form from map entries whose value is a
 * passenger count. onCreate inflates item_train_detail into a MyHolder, and onBind splits each
 * entry's key to fill the holder's two text views. A holder that is not a MyHolder is left
 * untouched.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.TrainOrderWriteFragment;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.Map;

public class TrainOrderWriteDetailAdapter extends BaseRecyclerAdapter<Map.Entry<String, Integer>> {

    public TrainOrderWriteFragment fragment;
    public View getView;

    public TrainOrderWriteDetailAdapter(TrainOrderWriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_detail,
                parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder,  final int RealPosition, Map.Entry<String, Integer> data) {
        if (viewHolder instanceof MyHolder){
            final MyHolder holder=(MyHolder) viewHolder;
            Map.Entry<String, Integer> data1 = mDatas.get(RealPosition);
            // key format: "<seat name>-<price>"
            String[] str = data1.getKey().split("-");
            holder.tv_train_money.setText("\u00A5" +str[1]);
            holder.tv_person_number.setText(str[0]  +" x"+ String.valueOf(data1.getValue())+"人");
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_person_number;
        TextView tv_train_money;

        public MyHolder(View itemView) {
            super(itemView);
            tv_train_money = (TextView) itemView.findViewById(R.id.tv_details_train_money);
            tv_person_number = (TextView) itemView.findViewById(R.id.tv_details_person_number);
        }
    }

}
