/*
 * Lists the insurance products in the price detail view with their name, unit price and number of
 * copies bought. The count does not come from the row's own bean: it is recounted from the
 * fragment's beanResponse, which must be loaded before any row is bound.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.PriceDetailFragment;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.List;

public class PriceDetaiInsAdapter extends BaseRecyclerAdapter<OrderDetailBeanResponse.Insurances> {
    private PriceDetailFragment fragment;


    public PriceDetaiInsAdapter(PriceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price_detail, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, OrderDetailBeanResponse.Insurances data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            holder.insu_name.setText(data.getInsuranceName());
            // Null and any zero value both print "0", and since compareTo ignores scale, 0.00
            // counts as zero too. Other prices drop trailing zeros, so 20.50 prints as 20.5.
            if ((data.getUnitPrice()!=null)&&(data.getUnitPrice().compareTo(BigDecimal.ZERO)!=0)){
                holder.insu_price.setText(data.getUnitPrice().stripTrailingZeros().toPlainString());
            }else {
                holder.insu_price.setText("0");
            }

            List<OrderDetailBeanResponse.Insurances> insurancesList = fragment.beanResponse.getInsurances();
            int number = 0;
            // Counts the entries in the full insurance list that share this row's insuranceId;
            // with ids A, A, B the row for A shows x2份. Every entry needs a non-null id, and rows
            // that repeat an id each show the same total.
            for (int i = 0; i < insurancesList.size(); i++) {
                if (insurancesList.get(i).getInsuranceId().equals(data.getInsuranceId())) {
                    number += 1;
                }
            }
            holder.insu_count.setText("x" + number + "份");

        }
    }



    class MyHolder extends RecyclerView.ViewHolder {
        private TextView insu_name;
        private TextView insu_price;
        private TextView insu_count;

        public MyHolder(View itemView) {
            super(itemView);
            insu_name = (TextView) itemView.findViewById(R.id.orderwrite_details_accent);
            insu_price = (TextView) itemView.findViewById(R.id.orderwrite_details_prizecounts);
            insu_count = (TextView) itemView.findViewById(R.id.orderwrite_details_acccount);
        }
    }

}
