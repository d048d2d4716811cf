/*
 * Lists the passengers of a train order, each with a name and a price. The type given to the
 * constructor picks which price is shown: 0 shows the order price, and any other value shows the
 * change-order price. Prices pass through BigDecimal so that trailing zeros are dropped before the
 * "¥" sign is prefixed.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class TrainChangeConfirmAdapter extends BaseRecyclerAdapter<TrainOrderPassengerResponse> {

    private View view;
    private int type;

    public TrainChangeConfirmAdapter(int type) {
        this.type = type;
    }

    //添加头布局的类型
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    //创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_refund_confirm, parent, false);
        return new MyHolder(view);
    }

    //加载数据
    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, TrainOrderPassengerResponse data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            holder.tv_name.setTag(RealPosition);
            // The tag round trip returns RealPosition unchanged. The row is then read from mDatas
            // rather than from the data argument.
            int position = Integer.parseInt(String.valueOf(holder.tv_name.getTag()));
            TrainOrderPassengerResponse trainOrderPassengerResponse = mDatas.get(position);

            holder.tv_name.setText(trainOrderPassengerResponse.getName());
            if (type == 0) {
                // stripTrailingZeros trims 120.50 to 120.5, giving "¥120.5". toPlainString keeps
                // 100 as "100" rather than the "1E+2" that the stripped value would print with
                // toString.
                holder.tv_pay.setText("¥" + new BigDecimal(trainOrderPassengerResponse.getOrderPrice()).stripTrailingZeros().toPlainString());
            } else {
                holder.tv_pay.setText("¥" + new BigDecimal(trainOrderPassengerResponse.getChangeOrderPrice()).stripTrailingZeros().toPlainString());
            }

        }
    }

    /**
     * Holds the price and name views, looked up once per holder.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_pay;

        private TextView tv_name;

        public MyHolder(View itemView) {
            super(itemView);
            tv_pay = (TextView) itemView.findViewById(R.id.tv_pay);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }


}
