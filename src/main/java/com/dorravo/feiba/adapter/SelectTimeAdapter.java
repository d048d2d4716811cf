/*
 * Shows airline names as a single-choice list that uses the same row layout as the company list
 * and marks the chosen row only by its check icon. which holds the chosen position and starts at
 * 0, so row 0 is marked until setWhich stores another index. setWhich does not refresh bound rows
 * itself. onBind leaves "1" in the name's tag for the chosen row and "0" for every other row.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorravo.feiba.R;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;

public class SelectTimeAdapter extends SelectAdapter {

    private int which =0;

    private final int color;
    public Context context;

    public SelectTimeAdapter(Context context) {
        super(context);
        this.context=context;
        color=context.getResources().getColor(R.color.select_ischeck);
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
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_com, parent,false);

        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final AirLineList data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder=(MyHolder) viewHolder;
            holder.name.setTag(RealPosition);
            int position = Integer.parseInt(String.valueOf(holder.name.getTag()));
            AirLineList airLineList = mDatas.get(position);
            // Resetting the tag to "0" first means a reused view never keeps a "1" left by an
            // earlier row.
            holder.name.setTag("0");
            // For which = 3, row 3 shows the icon and gets tag "1", while rows 0, 1 and 2 hide it.
            if (position == 0 && which==0){
                holder.iv.setVisibility(View.VISIBLE);
                holder.name.setTag("1");
            }else if (which==position){
                holder.iv.setVisibility(View.VISIBLE);
                holder.name.setTag("1");
            }else {
                holder.iv.setVisibility(View.GONE);
            }
            holder.name.setText(airLineList.getAirlineName());

        }

    }

    public void setWhich(int position) {
        which=position;
    }



}
