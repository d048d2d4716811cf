/*
 * Lists the insurance items of a trip order on the trip detail screen, with each row showing the
 * insurance name and its unit price after a ¥ sign. Only the first row shows the section caption.
 * The divider is hidden on the row whose position is the last index of the fragment's
 * responseDetail insurance list.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.TripDetailFragment;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class TripDetailInsAdapter extends BaseRecyclerAdapter<ScheduleBeanString.SheduleResponse.Insurances> {


    /**
     * Holds only the row inflated most recently; it is replaced on each onCreate call.
     */
    private View getView;

    /**
     * Read during binding to get the size of the order's insurance list, which decides the last
     * row.
     */
    private TripDetailFragment fragment;

    public TripDetailInsAdapter(TripDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header holder is supplied.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_detail_ins, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, ScheduleBeanString.SheduleResponse.Insurances data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = ((MyHolder) viewHolder);
            holder.name.setTag(RealPosition);
            // The tag round trip returns RealPosition unchanged, and the item is taken from mDatas
            // at that index.
            int position = Integer.parseInt(String.valueOf(holder.name.getTag()));
            final ScheduleBeanString.SheduleResponse.Insurances insurances = mDatas.get(position);
            // Both branches set the caption's visibility, so a recycled row that was once first
            // does not keep its caption.
            if (position != 0) {
                holder.meorderdet_coacttxt.setVisibility(View.INVISIBLE);
            } else {
                holder.meorderdet_coacttxt.setVisibility(View.VISIBLE);
            }
            // The size comes from fragment.responseDetail rather than mDatas; for example, with 3
            // insurances, position 2 hides the divider.
            if (position == fragment.responseDetail.getOrderInsDatas().size() - 1){
                holder.view.setVisibility(View.GONE);
            }
            holder.name.setText(insurances.getInsuranceName());
            // The unit price is appended as returned, with no formatting.
            holder.tv_money.setText("¥" + insurances.getUnitPrice());
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        private TextView meorderdet_coacttxt;
        private TextView name;
        private TextView tv_money;
        private View view;

        public MyHolder(View itemView) {
            super(itemView);
            meorderdet_coacttxt = (TextView) itemView.findViewById(R.id.meorderdet_coacttxt);
            name = (TextView) itemView.findViewById(R.id.meorderdet_coact_name);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            view = itemView.findViewById(R.id.view);
        }
    }
}
