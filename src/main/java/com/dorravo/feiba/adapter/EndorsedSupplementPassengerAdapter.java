/*
 * Shows one row per passenger of a changed flight, built from
 * item_endorse_flight_change_passenger. Each row has the passenger's name and four amounts: change
 * fee, upgrade fee, service fee and insurance. Each amount is a BigDecimal shown after a yuan sign
 * with trailing zeros removed. Null or zero amounts get a fixed text instead.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.FlightChangePassengerList;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class EndorsedSupplementPassengerAdapter extends BaseRecyclerAdapter<FlightChangePassengerList> {
    private View getView;

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Holds the view from the most recent onCreate; each new row overwrites it.
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_endorse_flight_change_passenger, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, FlightChangePassengerList data) {
        if (viewHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) viewHolder;
            holder.tv_passenger_name.setTag(RealPosition);
            // The tag round trip gives RealPosition again. The row is read from mDatas at that
            // index.
            int itemPosition = Integer.parseInt(String.valueOf(holder.tv_passenger_name.getTag()));
            FlightChangePassengerList finalData = mDatas.get(itemPosition);
            holder.tv_passenger_name.setText(finalData.getPassengerName());
            // compareTo is used, not equals, so any scale of zero, such as 0.00, gives "¥0". A
            // nonzero 120.50 strips to 120.5 and shows "¥120.5". 100.00 strips to 1E+2, and
            // toPlainString turns that into "¥100".
            if (finalData.getChangeTicketFee() != null) {
                if (finalData.getChangeTicketFee().compareTo(BigDecimal.ZERO) != 0) {
                    holder.tv_endorse_fee.setText("¥" + finalData.getChangeTicketFee().stripTrailingZeros().toPlainString());
                } else {
                    holder.tv_endorse_fee.setText("¥0");
                }
            }else {
                holder.tv_endorse_fee.setText("¥0");
            }

            // Same rules for the upgrade fee: null or zero shows "¥0".
            if (finalData.getUpgradeFee() != null){
                if (finalData.getUpgradeFee().compareTo(BigDecimal.ZERO) != 0){
                    holder.tv_class_fee.setText("¥" + finalData.getUpgradeFee().stripTrailingZeros().toPlainString());
                }else {
                    holder.tv_class_fee.setText("¥0");
                }
            }else {
                holder.tv_class_fee.setText("¥0");
            }

            // Same rules for the service fee: null or zero shows "¥0".
            if (finalData.getServiceMoney() != null){
                if (finalData.getServiceMoney().compareTo(BigDecimal.ZERO) != 0){
                    holder.tv_service_fee.setText("¥" + finalData.getServiceMoney().stripTrailingZeros().toPlainString());
                }else {
                    holder.tv_service_fee.setText("¥0");
                }
            }else {
                holder.tv_service_fee.setText("¥0");
            }

            // Insurance follows the same formatting, but null or zero shows "--" instead of "¥0".
            if (finalData.getInsuranceMoney() != null){
                if (finalData.getInsuranceMoney().compareTo(BigDecimal.ZERO) != 0){
                    holder.tv_ins_fee.setText("¥" + finalData.getInsuranceMoney().stripTrailingZeros().toPlainString());
                }else {
                    holder.tv_ins_fee.setText("--");
                }
            }else {
                holder.tv_ins_fee.setText("--");
            }
        }
    }

    /**
     * Looks up the five row views by id once per inflated row. The fields are public.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        public TextView tv_passenger_name;

        public TextView tv_endorse_fee;

        public TextView tv_class_fee;

        public TextView tv_ins_fee;

        public TextView tv_service_fee;


        public MyHolder(View itemView) {
            super(itemView);
            tv_passenger_name = (TextView) itemView.findViewById(R.id.tv_passenger_name);
            tv_endorse_fee = (TextView) itemView.findViewById(R.id.tv_endorse_fee);
            tv_class_fee = (TextView) itemView.findViewById(R.id.tv_class_fee);
            tv_ins_fee = (TextView) itemView.findViewById(R.id.tv_ins_fee);
            tv_service_fee = (TextView) itemView.findViewById(R.id.tv_service_fee);
        }
    }
}
