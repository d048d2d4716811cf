/*
 * Shows airline names as a single-choice list. The row whose position equals which is drawn in the
 * checked colour with its check icon, and every other row uses the normal colour with the icon
 * hidden. setWhich only stores the index, so rows already on screen change only when they are
 * bound again. which starts at 0, so row 0 is checked until another index is set.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorravo.feiba.R;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;

public class SelectSeatAdapter extends SelectAdapter {

    private int which;

    private final int color;
    private final int colorNarmal;
    protected Context context;

    public SelectSeatAdapter(Context context) {
        super(context);
        this.context = context;
        color = context.getResources().getColor(R.color.select_ischeck);
        colorNarmal = context.getResources().getColor(R.color.city_select_text);
    }

    public int getWhich() {
        return which;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent,
                                               int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_right, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final AirLineList data) {

        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            holder.name.setTag(RealPosition);
            int position = Integer.parseInt(String.valueOf(holder.name.getTag()));
            AirLineList airLineList = mDatas.get(position);
            // The name's tag ends up as "1" for the checked row and "0" otherwise, replacing the
            // position stored above.
            holder.name.setTag("0");
            // With which set to 2, only row 2 matches here, and every other row takes the last
            // branch.
            if (position == 0 && which == 0) {
                holder.name.setTextColor(color);
                holder.iv.setVisibility(View.VISIBLE);
                holder.name.setTag("1");
            } else if (which == position) {
                holder.name.setTextColor(color);
                holder.iv.setVisibility(View.VISIBLE);
                holder.name.setTag("1");
            } else {
                holder.name.setTextColor(colorNarmal);
                holder.iv.setVisibility(View.GONE);
            }
            holder.name.setText(airLineList.getAirlineName());
        }

    }

    public void setWhich(int position) {
        which = position;
    }

}
