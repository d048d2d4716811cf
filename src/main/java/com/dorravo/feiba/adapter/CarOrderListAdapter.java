/*
 * Binds car orders to RecyclerView rows built on BaseRecyclerAdapter, reading each row's order
 * from the inherited mDatas list. Each row shows request time, addresses, amount, channel name and
 * icon, and for one channel also a local status label. Tapping a row stores the order on the
 * hosting BranchActivity. It then either opens CarFourthActivity with the order as an extra or
 * broadcasts the CARORDERDETAIL target through the presenter's view. That view also supplies the
 * Context used for inflation, the activity cast and starting activities.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.CarFourthActivity;
import com.dorravo.feiba.fragment.model.bean.CarOrderDidiData;
import com.dorravo.feiba.fragment.presenter.CarOrderListPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class CarOrderListAdapter extends BaseRecyclerAdapter<CarOrderDidiData> {
    public CarOrderListPresenter presenter;
    /**
     * Holds the most recently inflated row view; each onCreate overwrites it.
     */
    private View getView;

    public CarOrderListAdapter(CarOrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header holder is created by this adapter.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the item takes its layout params from
        // the RecyclerView.
        getView = LayoutInflater.from(presenter.view.mContext).inflate(R.layout.item_car_order_list, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, CarOrderDidiData data) {
        try {
            if (viewHolder instanceof MyHolder) {
                MyHolder holder = (MyHolder) viewHolder;
                // The tag round-trip yields RealPosition unchanged. The order is read from mDatas
                // at that index instead of from the data argument, and this final copy is what the
                // click listener captures.
                holder.tv_car_state.setTag(RealPosition);
                final int position = Integer.parseInt(String.valueOf(holder.tv_car_state.getTag()));
                final CarOrderDidiData finalData = mDatas.get(position);//可以跳转详情传过去
                holder.tv_car_date_time.setText(TimeUtils.msToday(finalData.getRequestTime()));
                // Empty addresses leave the text views untouched rather than clearing them.
                if (!TextUtils.isEmpty(finalData.getFromAddress())) {
                    holder.tv_start_address.setText(finalData.getFromAddress());
                }
                if (!TextUtils.isEmpty(finalData.getToAddress())) {
                    holder.tv_end_address.setText(finalData.getToAddress());
                }
                // A null amount and any zero amount both show "0". Otherwise trailing zeros are
                // stripped and plain notation is kept, so 25.50 shows "25.5" and 100.00 shows
                // "100" rather than "1E+2".
                if (finalData.getTotalAmount() == null || finalData.getTotalAmount().compareTo(BigDecimal.ZERO) == 0) {
                    holder.tv_pay_money.setText("0");
                } else {
                    holder.tv_pay_money.setText(finalData.getTotalAmount().stripTrailingZeros().toPlainString());
                }
                // Cleared on every bind so a recycled row does not keep the label of an earlier
                // order.
                holder.tv_car_state.setText("");
                if (!TextUtils.isEmpty(finalData.getChannelName())) {
                    holder.tv_distributors_name.setText(finalData.getChannelName());
                    // Local status text is only set for this one channel name. Other channels get
                    // the other icon and an empty state text.
                    if (finalData.getChannelName().equals("曹操专车")) {
                        holder.image_didi_small.setBackgroundResource(R.mipmap.caocao_small);
                        String localOrderStatus = finalData.getLocalOrderStatus();
                        // Status codes other than 2 and 3 keep the empty label.
                        if (!TextUtils.isEmpty(localOrderStatus)) {
                            if (localOrderStatus.equals("2")) {
                                holder.tv_car_state.setText("已完成");
                            } else if (localOrderStatus.equals("3")) {
                                holder.tv_car_state.setText("待支付");
                            }
                        }
                    } else {
                        holder.image_didi_small.setBackgroundResource(R.mipmap.didi_small);
                    }
                }
                // The click handler casts the Context to BranchActivity, so this adapter only
                // works inside that activity. The order is stored there before either branch runs,
                // and CarFourthActivity receives it as an intent extra, which requires the data
                // class to be Serializable or Parcelable.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BranchActivity) presenter.view.mContext).setCarOrderDidiData(finalData);
                        // The constant sits on the left, so a null channel name falls through to
                        // the broadcast branch.
                        if ("曹操专车".equals(finalData.getChannelName())) {
                            Intent intent = new Intent(presenter.view.mContext, CarFourthActivity.class);
                            intent.putExtra("carOrderCaocaoData", finalData);
                            presenter.view.mContext.startActivity(intent);
                        } else {
                            presenter.view.sendGoBroadcast(BranchActivity.CARORDERDETAIL);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception thrown while binding is logged by its message and swallowed, leaving
            // the row with whatever was set before the failure.
            FeibaLog.e(e.getMessage());
        }

    }

    /**
     * Looks up each child view once, when the holder is created.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView tv_car_date_time;
        public TextView tv_start_address;
        public TextView tv_end_address;
        public TextView tv_pay_money;
        public TextView tv_car_state;
        public TextView tv_distributors_name;
        private ImageView image_didi_small;

        public MyHolder(View itemView) {
            super(itemView);
            tv_car_date_time = (TextView) itemView.findViewById(R.id.tv_car_date_time);
            tv_start_address = (TextView) itemView.findViewById(R.id.tv_start_address);
            tv_end_address = (TextView) itemView.findViewById(R.id.tv_end_address);
            tv_pay_money = (TextView) itemView.findViewById(R.id.tv_pay_money);
            tv_car_state = (TextView) itemView.findViewById(R.id.tv_car_state);
            tv_distributors_name = (TextView) itemView.findViewById(R.id.tv_distributors_name);
            image_didi_small = (ImageView) itemView.findViewById(R.id.image_didi_small);
        }
    }
}
