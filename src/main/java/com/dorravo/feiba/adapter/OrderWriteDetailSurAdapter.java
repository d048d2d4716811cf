/*
 * Lists insurance lines in an order summary, each with a name, a whole-yuan unit price and a copy
 * count shown as "xN份". The count is the size of presenter.view.getInfoList, doubled when the
 * stored "wayMark" order value is "1" and presenter.view.insSelectType is "3". An empty list
 * counts as one entry. Rows have no click handling, and the count is read from the presenter's
 * view on every bind, so that view and its fields must be set before the list is shown.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.dorravo.feiba.fragment.presenter.OrderWritePresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class OrderWriteDetailSurAdapter extends BaseRecyclerAdapter<InsurLists> {
    private OrderWritePresenter presenter;

    public OrderWriteDetailSurAdapter(OrderWritePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header holder is supplied, so this returns null.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orderwrite_detailsur, parent, false);
        return new MyHolder(view);
    }


    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, InsurLists data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            holder.orderwrite_details_accent.setTag(RealPosition);
            // The tag round-trip leaves getPosition equal to RealPosition, and the item is read
            // from mDatas at that index.
            int getPosition = Integer.parseInt(String.valueOf(holder.orderwrite_details_accent.getTag()));
            InsurLists data1 = mDatas.get(getPosition);
            holder.orderwrite_details_accent.setText(data1.getInsuranceName());
            // The cast truncates toward zero, so "45.8" shows as ¥45; a null or non-numeric price
            // makes parseDouble throw.
            int getInsurPrize = (int) Double.parseDouble(data1.getUnitPrice());
            holder.orderwrite_details_prizecounts.setText("¥" + getInsurPrize);

            // With no entries, the count falls back to 1, or to 2 under the doubling rule.
            if (presenter.view.getInfoList.size() == 0) {
                if (SharedPreferencesUtils.getOrderData(presenter.view.mContext, "wayMark").equals("1")) {
                    if (presenter.view.insSelectType.equals("3")) {
                        holder.orderwrite_details_acccount.setText("x2份");
                    } else {
                        holder.orderwrite_details_acccount.setText("x1份");
                    }
                } else {
                    holder.orderwrite_details_acccount.setText("x1份");
                }
            } else {
                if (SharedPreferencesUtils.getOrderData(presenter.view.mContext, "wayMark").equals("1")) {
                    if (presenter.view.insSelectType.equals("3")) {
                        // The price variable is reused to hold the doubled count; for example, 3
                        // entries give "x6份".
                        getInsurPrize = presenter.view.getInfoList.size() * 2;
                        holder.orderwrite_details_acccount.setText("x" + getInsurPrize + "份");
                    } else {
                        holder.orderwrite_details_acccount.setText("x" + presenter.view.getInfoList.size() + "份");
                    }
                } else {
                    // In any case other than "wayMark" "1" with type "3", the count is just the
                    // list size, for example "x3份".
                    holder.orderwrite_details_acccount.setText("x" + presenter.view.getInfoList.size() + "份");
                }
            }
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        /**
         * These hold the insurance name, the price text and the copy count, in that order.
         */
        private TextView orderwrite_details_accent, orderwrite_details_prizecounts, orderwrite_details_acccount;

        public MyHolder(View itemView) {
            super(itemView);
            orderwrite_details_accent = (TextView) itemView.findViewById(R.id.orderwrite_details_accent);
            orderwrite_details_prizecounts = (TextView) itemView.findViewById(R.id.orderwrite_details_prizecounts);
            orderwrite_details_acccount = (TextView) itemView.findViewById(R.id.orderwrite_details_acccount);
        }
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {

        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }
}
