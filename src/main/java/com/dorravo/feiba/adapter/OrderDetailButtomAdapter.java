/*
 * Lists the insurance products of an order, one row per Insurances item, showing its name, its
 * unit price and how many times it appears on the order. The counts come from the full insurance
 * list held by the MeOrderDetFrament passed in, so that fragment's orderDetailBeanResponse must be
 * loaded before rows bind.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.MeOrderDetFrament;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.List;

public class OrderDetailButtomAdapter extends BaseRecyclerAdapter<OrderDetailBeanResponse.Insurances> {

    private MeOrderDetFrament frament;
    private String passengerNumber;

    public OrderDetailButtomAdapter(MeOrderDetFrament frament) {
        this.frament = frament;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header row is created for this list.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orderwrite_detailsur, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, OrderDetailBeanResponse.Insurances data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            holder.insu_name.setText(data.getInsuranceName());
            // A non-null, non-zero price is shown without trailing zeros, so 30.00 shows as "¥30"
            // and 12.50 as "¥12.5"; a null or zero price shows "¥0".
            if (data.getUnitPrice() != null && data.getUnitPrice().compareTo(BigDecimal.ZERO) != 0) {
                holder.insu_price.setText("¥" + data.getUnitPrice().stripTrailingZeros().toPlainString());
            } else {
                holder.insu_price.setText("¥0");
            }

            // Counts entries in the fragment's whole insurance list with the same insuranceId;
            // three matching entries give "x3份", so duplicate rows of one product each show the
            // same total.
            List<OrderDetailBeanResponse.Insurances> insurancesList = frament.orderDetailBeanResponse.getInsurances();
            int count = 0;
            for (int i = 0; i < insurancesList.size(); i++) {
                if (insurancesList.get(i).getInsuranceId().equals(data.getInsuranceId())) {
                    count++;
                }
            }
            holder.insu_count.setText("x" + count + "份");
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private TextView insu_name;
        private TextView insu_price;
        private TextView insu_count;

        public MyHolder(View itemView) {
            super(itemView);
            insu_name = itemView.findViewById(R.id.orderwrite_details_accent);
            insu_price = itemView.findViewById(R.id.orderwrite_details_prizecounts);
            insu_count = itemView.findViewById(R.id.orderwrite_details_acccount);
        }
    }


    public void setPassengerNumber(String passengerNumber) {
        this.passengerNumber = passengerNumber;
    }
}
