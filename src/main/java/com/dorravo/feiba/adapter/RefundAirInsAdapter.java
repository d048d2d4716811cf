/*
 * Shows each insurance refund line with its name, unit price in yuan and number of copies, reading
 * the bean from mDatas by the bound position. One layout serves every row, and no header row is
 * built.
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

public class RefundAirInsAdapter extends BaseRecyclerAdapter<InsuranceRefundInfoDetails> {
    /**
     * The last inflated row view; every onCreate overwrites it.
     */
    public View getView;
    private RefundAirFragment fragment;

    public RefundAirInsAdapter(RefundAirFragment fragment) {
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
            // The position is stored as a tag and read back unchanged, so the bean used is mDatas
            // at RealPosition rather than the data argument.
            holder.tv_ins_name.setTag(RealPosition);
            int position = Integer.parseInt(String.valueOf(holder.tv_ins_name.getTag()));
            InsuranceRefundInfoDetails bean = mDatas.get(position);
            holder.tv_ins_name.setText(bean.getInsName());
            // unitPrice must be non-null. Trailing zeros are dropped, so 100.00 shows as ¥100
            // after a leading space.
            holder.tv_ins_prize.setText(" ¥"+bean.getUnitPrice().stripTrailingZeros().toPlainString());
            holder.tv_ins_count.setText("x"+ bean.getInsNum()+"份");


        }
    }



    /**
     * Finds the name, price and count views once per inflated row for reuse in onBind.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_ins_name;
        private TextView tv_ins_prize;
        private TextView tv_ins_count;

        public MyHolder(View itemView) {
            super(itemView);
            tv_ins_name = (TextView) itemView.findViewById(R.id.tv_ins_name);
            tv_ins_prize = (TextView) itemView.findViewById(R.id.tv_ins_prize);
            tv_ins_count = (TextView) itemView.findViewById(R.id.tv_ins_count);
        }
    }

}
