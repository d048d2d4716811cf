/*
 * Binds the refund-detail rows of a train ticket order into one item layout that holds two blocks.
 * Rows of type "1" show the change block, and all other rows show the refund block. Row data comes
 * from mDatas, but the list size and the changed-ticket fields are read from the owning fragment
 * at bind time, so the fragment's refundDetailBeanList and trainOrderPassengerResponse must be set
 * before the list is bound. Amounts are BigDecimal values printed without trailing zeros.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.TrainRefundEndordeDetailFragment;
import com.dorravo.feiba.fragment.model.bean.TrainRefundDetailBean;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class TrainRefundDetailAdapter extends BaseRecyclerAdapter<TrainRefundDetailBean> {

    /**
     * Owning fragment whose refundDetailBeanList and trainOrderPassengerResponse are read on every
     * bind.
     */
    private TrainRefundEndordeDetailFragment fragment;
    /**
     * Overwritten on each onCreate, so it only refers to the most recently inflated row.
     */
    private View getView;

    public TrainRefundDetailAdapter(TrainRefundEndordeDetailFragment Fragment){
        this.fragment = Fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header holder is created; this adapter only supplies item rows.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_refund_detail,parent,false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, TrainRefundDetailBean data) {
        if(viewHolder instanceof MyHolder){
            MyHolder final_holder = (MyHolder) viewHolder;
            final_holder.tv_refund_explain.setTag(RealPosition);
            // Writing RealPosition into the tag and parsing it back gives the same index, so
            // bean_mDates is the mDatas item at RealPosition.
            int position = Integer.parseInt(String.valueOf(final_holder.tv_refund_explain.getTag()));
            final TrainRefundDetailBean bean_mDates = mDatas.get(position);

            // The divider shows on every row once there are two or more refund details: a size of
            // 2 shows it on both rows, and a size of 1 hides it.
            if(fragment.refundDetailBeanList.size() > 1){
                final_holder.view_line.setVisibility(View.VISIBLE);
            }else{
                final_holder.view_line.setVisibility(View.GONE);
            }

            // Type "1" rows hide the refund block and fill the change block. The train, stations,
            // time and seat all come from the fragment's single trainOrderPassengerResponse, so
            // every type "1" row shows the same changed ticket.
            if(bean_mDates.getType().equals("1")){
                final_holder.ll__ticket_refund.setVisibility(View.GONE);
                final_holder.ll_ticket_changes.setVisibility(View.VISIBLE);
                final_holder.tv_ticket_code.setText(fragment.trainOrderPassengerResponse.getChangeTrainNumber());
                final_holder.tv_city.setText(fragment.trainOrderPassengerResponse.getChangeFromStation()+" - "+fragment.trainOrderPassengerResponse.getChangeToStation());
                final_holder.tv_ticket_time.setText(fragment.trainOrderPassengerResponse.getChangeFromTime());
                final_holder.tv_ticket_seat.setText(fragment.trainOrderPassengerResponse.getChangeCarriageNumber()+" "+fragment.trainOrderPassengerResponse.getChangeSeatNumber()+" "+fragment.trainOrderPassengerResponse.getChangeSeatType());
                final_holder.tv_train_desc.setText(bean_mDates.getExplain());
                // stripTrailingZeros followed by toPlainString prints 12.50 as 12.5 and 100.00 as
                // 100 rather than 1E+2.
                final_holder.tv_explain.setText("退还金额¥"+bean_mDates.getRefundMoney().stripTrailingZeros().toPlainString());
            }else{
                final_holder.ll__ticket_refund.setVisibility(View.VISIBLE);
                final_holder.ll_ticket_changes.setVisibility(View.GONE);
                final_holder.tv_refund_explain.setText(bean_mDates.getExplain());
                // A refundStatus of "0" shows a dash placeholder instead of the amount; any other
                // status, or none, prints refundMoney.
                if(!TextUtils.isEmpty(bean_mDates.getRefundStatus()) && "0".equals(bean_mDates.getRefundStatus())){
                    final_holder.tv_refund_money.setText("退还金额¥--");
                }else{
                    final_holder.tv_refund_money.setText("退还金额¥"+bean_mDates.getRefundMoney().stripTrailingZeros().toPlainString());
                }

            }

        }
    }

    /**
     * Caches the item layout's views once per inflated row, so onBind only sets text and
     * visibility.
     */
    public class MyHolder extends RecyclerView.ViewHolder{
        private TextView tv_refund_explain,tv_refund_money,tv_ticket_code,tv_city,tv_ticket_time,tv_ticket_seat,tv_train_desc,tv_explain;
        private View view_line;
        private LinearLayout ll__ticket_refund,ll_ticket_changes;

        public MyHolder(View itemView) {
            super(itemView);
            ll__ticket_refund = (LinearLayout) itemView.findViewById(R.id.ll__ticket_refund);
            ll_ticket_changes = (LinearLayout) itemView.findViewById(R.id.ll_ticket_changes);
            view_line = itemView.findViewById(R.id.view_line);
            tv_refund_explain = (TextView) itemView.findViewById(R.id.tv_refund_explain);
            tv_refund_money = (TextView) itemView.findViewById(R.id.tv_refund_money);
            tv_ticket_code = (TextView) itemView.findViewById(R.id.tv_ticket_code);
            tv_city = (TextView) itemView.findViewById(R.id.tv_city);
            tv_ticket_time = (TextView) itemView.findViewById(R.id.tv_ticket_time);
            tv_ticket_seat = (TextView) itemView.findViewById(R.id.tv_ticket_seat);
            tv_train_desc = (TextView) itemView.findViewById(R.id.tv_train_desc);
            tv_explain = (TextView) itemView.findViewById(R.id.tv_explain);
        }
    }

}
