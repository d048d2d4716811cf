/*
 * Extends the airline list so that a departure row and an arrival row can be highlighted at once.
 * whichFrom and whichTo are default rows, 0 and 3 unless setWhich changes them, and each stays
 * highlighted until a clicked position is set; after that, the clicked row is highlighted instead.
 * onCreate records the normal text color and visibilities from the first inflated row, and onBind
 * resets each row to them before applying highlights. Callers therefore set the click positions
 * and then refresh the list. listFrom and listTo only collect positions handed to them.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorravo.feiba.R;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;

import java.util.ArrayList;
import java.util.List;

public class SelectAirAdapter extends SelectAdapter {


    /**
     * Default departure and arrival rows; each one shows its city name view whether or not it is
     * highlighted.
     */
    private int whichFrom = 0;
    private int whichTo = 3;
    protected Context context;

    public int getWhichToClick() {
        return whichToClick;
    }

    public int getWhichFromClick() {
        return whichFromClick;
    }

    /**
     * A clicked position of 0 means "not clicked". So selecting row 0 falls back to the default
     * rule. Both clicked positions start at 0, so the default rows are highlighted at the start.
     */
    private int whichFromClick = 0;
    private int whichToClick = 0;
    /**
     * Text colors and visibilities of a freshly inflated row, captured once and used to undo
     * highlights when a row is bound again.
     */
    private ColorStateList normalColors;
    private int normalIvVisibility;
    private int normalCityVisibility;
    private List<Integer> listFrom = new ArrayList<>();
    private List<Integer> listTo = new ArrayList<>();
    public SelectAirAdapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = (LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_right, parent, false));
        SelectAdapter.MyHolder holder = new SelectAdapter.MyHolder(view);
        // Captured only from the first holder; every later row is reset to that holder's layout
        // defaults.
        if (normalColors == null) {
            normalColors = holder.name.getTextColors();
            normalIvVisibility = holder.iv.getVisibility();
            normalCityVisibility = holder.cityName.getVisibility();
        }
        return holder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, AirLineList data) {
        if (viewHolder instanceof SelectAdapter.MyHolder) {
            SelectAdapter.MyHolder holder = (SelectAdapter.MyHolder) viewHolder;

            holder.name.setTag(RealPosition);
            int type = Integer.parseInt(String.valueOf(holder.name.getTag()));//每一个item的位置
            AirLineList AirLineList = mDatas.get(type);
            // Read on every bind; it is the same color resource the parent loads in its
            // constructor.
            final int color = context.getResources().getColor(R.color.select_ischeck);





            // Every row is first reset to its normal color, icon and city name state.
            if (normalColors != null) {
                holder.name.setTextColor(normalColors);
            }
            holder.iv.setVisibility(normalIvVisibility);
            holder.cityName.setVisibility(normalCityVisibility);
            if(type == whichFrom  || type == whichTo ){         // 初始化显示城市名
                holder.cityName.setVisibility(View.VISIBLE);
            }

            // With the defaults 0 and 3 and no clicks, rows 0 and 3 are highlighted. After
            // setWhichFrom(5), row 5 replaces row 0 while row 3 stays highlighted.
            if(type == whichFrom && whichFromClick == 0 ){     // 未点击时选中默认出发项
                holder.name.setTextColor(color);
                holder.iv.setVisibility(View.VISIBLE);
            }


            if(type == whichTo && whichToClick == 0){           // 未点击时选中默认到达项
                holder.name.setTextColor(color);
                holder.iv.setVisibility(View.VISIBLE);
            }

             // Highlights for departure and arrival are applied independently, so choices from
             // both sides can show together.
             if(whichFromClick != 0){
                    if(type == whichFromClick) {        // 点击过以后
                        holder.name.setTextColor(color);
                        holder.iv.setVisibility(View.VISIBLE);

                    }
            }

            if(whichToClick != 0){

                    if(type == whichToClick ) {           // 点击过以后
                        holder.name.setTextColor(color);
                        holder.iv.setVisibility(View.VISIBLE);

                    }
            }

            // Unlike the parent, this adapter shows the airline name on every row, including rows
            // 0 and 3.
            holder.name.setText(AirLineList.getAirlineName());
        }
    }


    /**
     * Appends the position, keeping duplicates.
     */
    public void addListFrom(int p) {
        listFrom.add(p);
    }

    public void addListTo(int p) {
        listTo.add(p);
    }

    /**
     * Passing the list to its own removeAll empties it.
     */
    public void removeAllFrom(){
        listFrom.removeAll(listFrom);
    }

    public void removeAllTo(){
        listTo.removeAll(listTo);
    }

    /**
     * Changes the default rows; the change shows on the next bind.
     */
    public void setWhich(int f, int t) {
         whichFrom = f;
         whichTo = t;
    }


    /**
     * Passing 0 brings back the default whichFrom highlight on the next bind.
     */
    public void setWhichFrom(int pos){
        whichFromClick = pos;
    }

    public void setWhichTo(int pos){
    whichToClick = pos;
}
}
