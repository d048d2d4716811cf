/*
 * Turns a list of insurance refund details into RecyclerView rows, each showing an insurance name,
 * a unit price as a negative yen amount and a count. onCreate inflates the row layout into a
 * MyHolder that caches the three text views, and onBind fills them from the list entry at the
 * bound position.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.RefundAirFragment;
import com.dorravo.feiba.fragment.model.bean.InsuranceRefundInfoDetails;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class RefundAirNotInsAdapter extends BaseRecyclerAdapter<InsuranceRefundInfoDetails> {

    /**
     * Points at the row view that onCreate inflated most recently; each call overwrites it.
     */
    public View getView;
    private RefundAirFragment fragment;

    public RefundAirNotInsAdapter(RefundAirFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {

        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund_air_ins, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, InsuranceRefundInfoDetails data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            holder.tv_ins_name.setTag(RealPosition);
            // The tag is set and then read straight back, so position always equals RealPosition;
            // the item is then taken from mDatas instead of from the data argument.
            int position = Integer.parseInt(String.valueOf(holder.tv_ins_name.getTag()));
            InsuranceRefundInfoDetails item = mDatas.get(position);

            holder.tv_ins_name.setText(item.getInsName());
            // stripTrailingZeros drops the extra scale and toPlainString prevents exponent
            // notation: a price of 100.00 becomes 1E+2 and then "100", so the row shows "-¥100".
            holder.tv_ins_prize.setText("-¥" + item.getUnitPrice().stripTrailingZeros().toPlainString());
            holder.tv_ins_count.setText("x" + item.getInsNum() + "份");

        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_ins_name, tv_ins_prize,tv_ins_count;

        public MyHolder(View itemView) {
            super(itemView);

            tv_ins_name = (TextView) itemView.findViewById(R.id.tv_ins_name);
            tv_ins_prize = (TextView) itemView.findViewById(R.id.tv_ins_prize);
            tv_ins_count= (TextView) itemView.findViewById(R.id.tv_ins_count);

        }
    }

}
