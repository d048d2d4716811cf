/*
 * Shows airline names in a list where several rows can be checked at once. The checked rows are
 * kept as positions in a list of integers. Callers change that list through setList, addList,
 * remove and removeAll, and onBind shows the check icon on each row whose position is in it. When
 * the list is empty, row 0 alone is checked. Colours for checked and normal text are read from
 * resources at construction.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorravo.feiba.R;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;

import java.util.ArrayList;
import java.util.List;

public class SelectCompanyAdapter extends SelectAdapter {

    private int which;

    /**
     * Positions of checked rows. getList returns this same list, so changes made through it show
     * up on the next bind.
     */
    private List<Integer> list = new ArrayList<>();

    private CompanyClickListener listener;

    protected Context context;
    int colorChecked;
    int colorNormal;

    public SelectCompanyAdapter(Context context) {
        super(context);
        this.context = context;
        colorChecked = context.getResources().getColor(R.color.select_ischeck);
        colorNormal = context.getResources().getColor(R.color.select_btn_text);
    }

    public int getWhich() {
        return which;
    }

    public List<Integer> getList() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent,
                                               int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_com, parent, false);
        MyHolder holder = new MyHolder(view);
        // Holders are not recycled, so a check icon made VISIBLE stays on its own row. onBind
        // hides it before applying the current selection.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final AirLineList data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            holder.name.setTag(RealPosition);
            int position = Integer.parseInt(String.valueOf(holder.name.getTag()));
            AirLineList airLineList = mDatas.get(position);
            // The icon is hidden first so that only the rules below can show it. With an empty
            // list, row 0 is checked. With [2, 5], rows 2 and 5 are checked and row 0 is not.
            holder.iv.setVisibility(View.GONE);
            if (position == 0 && list.size() == 0) {
                holder.iv.setVisibility(View.VISIBLE);
            } else if (list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    int listPosition = list.get(i);
                    if (listPosition == position) {
                        holder.iv.setVisibility(View.VISIBLE);
                    }
                }
            }
            holder.name.setText(airLineList.getAirlineName());
            holder.setIsRecyclable(false);
        }

    }

    /**
     * Replaces the list reference, so later addList and remove calls change the caller's list.
     */
    public void setList(List<Integer> list) {
        this.list = list;
    }

    public void addList(int position) {
        this.list.add(position);
    }

    /**
     * The int argument selects List.remove(int), so this drops the element at index position of
     * the list, not the element equal to position.
     */
    public void remove(int position) {
        this.list.remove(position);
    }

    /**
     * Removing every element the list contains empties it, e.g. [0, 3] becomes [].
     */
    public void removeAll() {
        this.list.removeAll(list);
    }

    public interface CompanyClickListener {
        void onItemClick();
    }


}
