/*
 * Lists the insurance items of an approval detail, showing the name and a price line for each. The
 * price line joins the unit price, with trailing zeros stripped, to a count of how many entries in
 * presenter.view.insurances share this item's insuranceId. Tapping a row opens an
 * OrderWriteResultDialog with the insurance name, and the dialog's result is ignored.
 */
package com.dorravo.feiba.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.OrderWriteResultDialog;
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.dorravo.feiba.fragment.presenter.ApprovalListDetailsPresenter;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.List;

/**
 * 保险RecyclerView适配器
 */

public class ApprovalDetailInsurAdapter extends BaseRecyclerAdapter<InsurLists> {
    private String passengerNumber;
    private ApprovalListDetailsPresenter presenter;

    public ApprovalDetailInsurAdapter(ApprovalListDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval_list_detail_insur, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final InsurLists data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            holder.type.setTag(RealPosition);
            int position = Integer.parseInt(String.valueOf(holder.type.getTag()));
            // The entry is taken from mDatas at the bound position rather than the data argument.
            final InsurLists data1 = mDatas.get(position);
            holder.type.setText(data1.getInsuranceName());

            //根据insuranceId相同，判断该保险购买份数
            List<InsurLists> insurancesList = presenter.view.insurances;
            int number = 0;
            for (int i = 0; i < insurancesList.size(); i++) {
                if (insurancesList.get(i).getInsuranceId().equals(data1.getInsuranceId())) {
                    number++;
                }
            }

            // new BigDecimal(String) throws on text that is not a number. stripTrailingZeros with
            // toPlainString shows "50.00" as "50" and "12.50" as "12.5", where toString would give
            // "5E+1" for the first.
            BigDecimal fee = new BigDecimal(data1.getUnitPrice());
            holder.prize.setText("\u00a5" + fee.stripTrailingZeros().toPlainString() + "x" + number + "\u4efd");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback is empty, so confirming or cancelling only closes the dialog.
                    new OrderWriteResultDialog(presenter.view.mContext, "\u63d0\u793a", data1.getInsuranceName(), null, new OrderWriteResultDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirm, Bundle bundle) {
                        }
                    }, true, "\u53d6\u6d88", "\u786e\u5b9a").show();

                }
            });

        }
    }

    public void setPassengerNumber(String passengerNumber) {
        this.passengerNumber = passengerNumber;
    }

    // holder内部类
    class MyHolder extends RecyclerView.ViewHolder {
        /**
         * prize holds the built price-and-count line.
         */
        private TextView type, prize;

        public MyHolder(View itemView) {
            super(itemView);
            type = (TextView) itemView.findViewById(R.id.meorderdet_insurtxtlfet);
            prize = (TextView) itemView.findViewById(R.id.meorderdet_insurprize);
        }

    }
}
