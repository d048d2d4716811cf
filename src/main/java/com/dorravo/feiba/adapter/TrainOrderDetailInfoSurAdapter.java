/*
 * Lists the insurance lines in an order's price detail, each with name, unit price and copy count.
 * The count starts from the item's own number and adds one for each insurance in the response set
 * by setResponse whose non-empty id matches. setResponse must therefore be called before any row
 * binds.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.TrainInsurance;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.List;

public class TrainOrderDetailInfoSurAdapter extends BaseRecyclerAdapter<TrainInsurance> {
    private View getView;

    /**
     * Order details whose insurance list is scanned on every bind; while it is null, onBind
     * throws.
     */
    private TrainOrderDetailsResponse response;

    public TrainOrderDetailsResponse getResponse() {
        return response;
    }

    public void setResponse(TrainOrderDetailsResponse response) {
        this.response = response;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price_detail, parent, false);
        return  new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, TrainInsurance data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            holder.insu_name.setText(data.getInsuranceName());
            // Empty or zero prices show "0"; otherwise "20.00" shows as 20. A non-numeric price
            // throws NumberFormatException from BigDecimal.
            if (!TextUtils.isEmpty(data.getUnitPrice()) && new BigDecimal(data.getUnitPrice()).compareTo(BigDecimal.ZERO) != 0) {
                holder.insu_price.setText(new BigDecimal(data.getUnitPrice()).stripTrailingZeros().toPlainString());
            } else {
                holder.insu_price.setText("0");
            }
            List<TrainInsurance> insurancesList = response.getOrderInsDatas();
            // getNumber must be an integer string, and it is the starting count.
            int number = Integer.parseInt(data.getNumber());
            for (int i = 0; i < insurancesList.size(); i++) {
                // Entries where either id is empty or null are skipped rather than compared.
                if (TextUtils.isEmpty(insurancesList.get(i).getInsuranceId()) || TextUtils.isEmpty(data.getInsuranceId()))
                    continue;
                if (insurancesList.get(i).getInsuranceId().equals(data.getInsuranceId())) {
                    number++;
                }
            }
            // With number "1" and two list entries sharing this id, the text reads x3份.
            holder.insu_count.setText("x" + number + "份");
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView insu_name, insu_price, insu_count;

        public MyHolder(View itemView) {
            super(itemView);
            insu_name = (TextView) itemView.findViewById(R.id.orderwrite_details_accent);
            insu_price = (TextView) itemView.findViewById(R.id.orderwrite_details_prizecounts);
            insu_count = (TextView) itemView.findViewById(R.id.orderwrite_details_acccount);
        }
    }
}
