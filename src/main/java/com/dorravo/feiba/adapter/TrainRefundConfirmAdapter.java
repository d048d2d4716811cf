/*
 * Binds the refund confirmation list, with one row per passenger showing the name and an amount.
 * The constructor's type chooses the amount: 0 shows the refund price, any other value shows the
 * unit price. Both amounts arrive as strings, are parsed with BigDecimal, and must therefore be
 * numeric.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.TrainOrderRefundInfoResponse;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class TrainRefundConfirmAdapter extends BaseRecyclerAdapter<TrainOrderRefundInfoResponse.RefundListInfo> {

    private int type;
    private View getView;

    public TrainRefundConfirmAdapter(int type) {
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_refund_confirm, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final TrainOrderRefundInfoResponse.RefundListInfo data) {
        if (viewHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) viewHolder;
            holder.tv_name.setTag(RealPosition);
            // Reads RealPosition back from the tag just set, so detailBean is the item at the
            // bound position.
            int position = Integer.parseInt(String.valueOf(holder.tv_name.getTag()));
            final TrainOrderRefundInfoResponse.RefundListInfo detailBean = mDatas.get(position);

            holder.tv_name.setText(detailBean.getName());
            if(type == 0){
                // A zero refund price at any scale, such as "0.00", compares equal to ZERO and is
                // shown as "¥0".
                if(new BigDecimal(detailBean.getRefundPrice()).compareTo(BigDecimal.ZERO) == 0){
                    holder.tv_pay.setText("¥0");
                }else{
                    // Trailing zeros are stripped without scientific notation: "35.50" gives
                    // "¥35.5" and "200.00" gives "¥200".
                    holder.tv_pay.setText("¥" + new BigDecimal(detailBean.getRefundPrice()).stripTrailingZeros().toPlainString());
                }
            }else {
                holder.tv_pay.setText("¥" + new BigDecimal(detailBean.getUnitPrice()).stripTrailingZeros().toPlainString());
            }

        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_name,tv_pay;
        public MyHolder(View itemView) {
            super(itemView);
            tv_pay = (TextView) itemView.findViewById(R.id.tv_pay);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
