/*
 * Binds insurance entries into rows showing the holder name, insurance name, coverage period and
 * price per unit. The fee is formatted through BigDecimal so the displayed price carries no
 * trailing zeros.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.ChangeInsuranceInfosBean;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class ChangeAirOrderWriteInsAdapter extends BaseRecyclerAdapter<ChangeInsuranceInfosBean> {
    public View getView;

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_air_order_write_ins, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewHolder, int RealPosition, ChangeInsuranceInfosBean data) {
        if (viewHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) viewHolder;
            // The position is round-tripped through a tag on the name view. It equals
            // RealPosition, and the bean is read from mDatas.
            holder.tv_name.setTag(RealPosition);
            int position = Integer.parseInt(String.valueOf(holder.tv_name.getTag()));
            final ChangeInsuranceInfosBean data1 = mDatas.get(position);
            holder.tv_name.setText(data1.getName());
            holder.tv_ins_name.setText(data1.getInsuranceName());
            // The start and end dates are joined by a hyphen with a space on each side.
            holder.tv_ins_date.setText(data1.getNewStartDate() + " - " + data1.getNewEndDate());
            //去掉保费末尾多余的0
            BigDecimal fee = new BigDecimal(data1.getInsuranceFee());
            // For example, 30.00 becomes 30, and 12.50 becomes 12.5.
            fee = fee.stripTrailingZeros();
            // toPlainString is needed because stripping the zeros from 100 gives 1E+2, which this
            // call prints back as 100.
            String price = fee.toPlainString();
            holder.tv_price.setText("¥" + price + "/份");
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_ins_name, tv_ins_date, tv_price;

        public MyHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_ins_name = (TextView) itemView.findViewById(R.id.tv_ins_name);
            tv_ins_date = (TextView) itemView.findViewById(R.id.tv_ins_date);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }

}
