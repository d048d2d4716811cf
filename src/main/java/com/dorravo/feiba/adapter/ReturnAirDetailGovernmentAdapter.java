/*
 * Lists the return-flight fares for government orders. Each row shows the main class name, the
 * market price struck through, the government price and the remaining seats. The details button
 * opens AirDetailsDialog for that row. The order button stores the row as the return choice on
 * BranchActivity, records channelInfoId "0" in both an intent and the stored order data, and
 * broadcasts ORDERWRITE, so this path does no price verification or audit check.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.AirDetailsDialog;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.presenter.ReturnnAirDetailPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class ReturnAirDetailGovernmentAdapter extends BaseRecyclerAdapter<AirDetailsPagerResponse> {
    /**
     * Supplies the view's context and the broadcast used to move to order writing.
     */
    public ReturnnAirDetailPresenter presenter;
    /**
     * Holds the row view inflated most recently and is overwritten on every onCreate.
     */
    public View getview;
    public ReturnAirDetailGovernmentAdapter(ReturnnAirDetailPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_government_airdetail, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, AirDetailsPagerResponse data) {
        if (viewHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) viewHolder;
            // The position is stored in the order button's tag and read straight back as the index
            // into mDatas.
            holder.airdetail_orders.setTag(RealPosition);
            int position = Integer.parseInt(String.valueOf(holder.airdetail_orders.getTag()));
            final AirDetailsPagerResponse airDetailsPagerResponse = mDatas.get(position);
            holder.airdetail_listseat.setText(airDetailsPagerResponse.getMainClassName());
            holder.tv_market_money.setText(airDetailsPagerResponse.getPrice());
            // setFlags replaces the paint's whole flag set with just the strike-through flag, and
            // it is applied again on every bind.
            holder.tv_market_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            holder.tv_government_money.setText(airDetailsPagerResponse.getGpPrice());
            // quantity must be an integer string. Any value below 9, including 0, shows the count,
            // so "0" reads "剩余0张". From 9 up the count is hidden.
            int quantity = Integer.parseInt(airDetailsPagerResponse.getQuantity());
            if (quantity < 9) {
                holder.airdetail_listcounts.setVisibility(View.VISIBLE);
                holder.airdetail_listcounts.setText("剩余" + airDetailsPagerResponse.getQuantity() + "张");
            } else {
                holder.airdetail_listcounts.setVisibility(View.GONE);
            }
            // The tag is set again as a String, which both click handlers parse back to find the
            // row of the latest bind.
            holder.airdetail_orders.setTag(String.valueOf(position));
            holder.airdetail_backs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String postions = String.valueOf(holder.airdetail_orders.getTag());
                    int position = Integer.parseInt(postions);
                    AirDetailsPagerResponse mdata = mDatas.get(position);
                    // The result callback is empty, so closing the dialog leaves the list
                    // unchanged.
                    new AirDetailsDialog(presenter.view.mContext, new AirDetailsDialog.AlertDialogUser() {
                        @Override
                        public void onResult(Integer result) {

                        }
                    }, true, mdata, 0).show();
                }
            });

            // Books directly: the row becomes the return choice and ORDERWRITE is broadcast after
            // channelInfoId "0" is recorded.
            holder.airdetail_orders.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String postions = String.valueOf(holder.airdetail_orders.getTag());
                    int position = Integer.parseInt(postions);
                    AirDetailsPagerResponse mdata = mDatas.get(position);
                    ((BranchActivity)presenter.view.mContext).setAirDetailReturnResponse(mdata);
                    Intent getIntent = new Intent();
                    getIntent.putExtra("channelInfoId", "0");
                      ((BranchActivity)presenter.view.mContext).setmIntent(getIntent);
                    SharedPreferencesUtils.putOrderData(presenter.view.mContext, "channelInfoIdTwo", "0");
                    presenter.view.sendGoBroadcast(BranchActivity.ORDERWRITE);
                }
            });
        }

    }
    //内部类 ItemViewHolder
    class MyHolder extends RecyclerView.ViewHolder {

        private TextView tv_market_money;
        private TextView tv_government_money;
        private TextView airdetail_listseat;
        private TextView airdetail_listcounts;
        private TextView airdetail_backs;
        private TextView airdetail_orders;

        public MyHolder(View itemView) {
            super(itemView);
            tv_market_money = (TextView) itemView.findViewById(R.id.tv_market_money);
            tv_government_money = (TextView) itemView.findViewById(R.id.tv_government_money);
            airdetail_listseat = (TextView) itemView.findViewById(R.id.airdetail_listseat);
            airdetail_backs = (TextView) itemView.findViewById(R.id.airdetail_backs);
            airdetail_listcounts = (TextView) itemView.findViewById(R.id.airdetail_listcounts);
            airdetail_orders = (TextView) itemView.findViewById(R.id.airdetail_orders);

        }
    }

    //内部类HeadViewHolder
    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }
}
