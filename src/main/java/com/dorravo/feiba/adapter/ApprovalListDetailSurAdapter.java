/*
 * Lists the insurance products on an approval detail, one row per entry, with the product's name,
 * unit price and number of copies. onBind reads the row's entry from the inherited mDatas list and
 * counts matching entries in the fragment's insurances list. For that reason, the fragment's
 * insurances and flightList fields must be set before any row is bound. The count is doubled for
 * some entries when the fragment holds more than one flight.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.ApprovalListDetailsFragment;
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.List;

public class ApprovalListDetailSurAdapter extends BaseRecyclerAdapter<InsurLists> {

    /**
     * The fragment supplies the full insurance list and the flight list, and both are read on
     * every bind.
     */
    private ApprovalListDetailsFragment fragment;

    public ApprovalListDetailSurAdapter(ApprovalListDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        MyHolder holder = null;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orderwrite_detailsur, parent, false);
        holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolderss, int RealPosition, InsurLists data) {
        int counts = 0;
        if (viewHolderss instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolderss;

            holder.orderwrite_details_accent.setTag(RealPosition);

            // The tag is read straight back, so position equals RealPosition, and the entry comes
            // from mDatas at that index.
            int position = Integer.parseInt(String.valueOf(holder.orderwrite_details_accent.getTag()));
            InsurLists data1 = mDatas.get(position);

            holder.orderwrite_details_accent.setText(data1.getInsuranceName());

            // stripTrailingZeros with toPlainString drops zero decimals without using scientific
            // notation: 20.00 shows ¥20, 12.50 shows ¥12.5, and 100 stays ¥100 rather than 1E+2.
            BigDecimal unitPrice = new BigDecimal(data1.getUnitPrice());
            holder.orderwrite_details_prizecounts.setText("¥" + unitPrice.stripTrailingZeros().toPlainString());

            // count how many insurances of this kind the order holds
            List<InsurLists> lists = fragment.insurances;
            // Entries are matched by insurance id, so three entries in the fragment's list that
            // share this row's id give a count of 3.
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i).getInsuranceId().equals(data1.getInsuranceId())) {
                    counts++;
                }
            }
            // With more than one flight, an entry whose serial number is "0" has its count
            // doubled, e.g. two matches show x4. Any other serial number, or a single flight,
            // shows the plain count, and both branches write the same "x…份" format.
            if (fragment.flightList.size() > 1) {
                if (!TextUtils.isEmpty(data1.getSerialNumber()) && data1.getSerialNumber().equals("0")) {
                    counts = counts * 2;
                }

                holder.orderwrite_details_acccount.setText("x" + counts + "份");
            } else {
                holder.orderwrite_details_acccount.setText("x" + counts + "份");
            }
        }
    }


    class MyHeadHolder extends RecyclerView.ViewHolder {

        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private TextView orderwrite_details_accent, orderwrite_details_prizecounts, orderwrite_details_acccount;

        public MyHolder(View itemView) {
            super(itemView);
            orderwrite_details_accent =  (TextView) itemView.findViewById(R.id.orderwrite_details_accent);
            orderwrite_details_prizecounts = (TextView) itemView.findViewById(R.id.orderwrite_details_prizecounts);
            orderwrite_details_acccount = (TextView) itemView.findViewById(R.id.orderwrite_details_acccount);
        }

    }


}
