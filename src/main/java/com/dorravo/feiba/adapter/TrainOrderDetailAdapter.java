/*
 * Shows fare rows built from map entries whose key is "label-price" and whose value is a passenger
 * count, printing the price without trailing zeros. Each key needs at least one dash, or reading
 * the price part fails.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.Map;

public class TrainOrderDetailAdapter extends BaseRecyclerAdapter<Map.Entry<String, Integer>> {
    public View getView;

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_detail, parent, false);
        return  new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, Map.Entry<String, Integer> data) {
        if (viewHolder instanceof MyHolder){
            MyHolder holder = (MyHolder) viewHolder;
            // Reads the entry from mDatas by position rather than using the data argument.
            Map.Entry<String, Integer> data1 = mDatas.get(RealPosition);
            String[] str = data1.getKey().split("-");
            // stripTrailingZeros with toPlainString turns "150.50" into 150.5 and "100.00" into
            // 100, not 1E+2.
            holder.tv_train_money.setText("¥" + new BigDecimal(str[1]).stripTrailingZeros().toPlainString());
            // A key "A-150.50" with value 2 yields "A x2人".
            holder.tv_person_number.setText(str[0] + " x" + String.valueOf(data1.getValue()) + "人");
        }

    }
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_train_money;
        TextView tv_person_number;


        public MyHolder(View itemView) {
            super(itemView);

            tv_train_money = (TextView) itemView.findViewById(R.id.tv_details_train_money);
            tv_person_number = (TextView) itemView.findViewById(R.id.tv_details_person_number);

        }
    }
}
