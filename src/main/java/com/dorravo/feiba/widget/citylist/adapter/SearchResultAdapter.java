/*
 * Base of the search-result lists. It holds the caller's list by reference, inflates or reuses one
 * row per position, and asks the subclass's nameOf for the row text. changeData swaps in a new
 * list and tells the attached view to redraw.
 */
package com.dorravo.feiba.widget.citylist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorravo.feiba.R;
import java.util.List;

/**
 * Search results of a city list: one row a result, showing the name that nameOf gives.
 */
public abstract class SearchResultAdapter<T> extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's own list, not a copy, so a change to it shows only after changeData or
     * notifyDataSetChanged; null counts as no rows.
     */
    private List<T> mList;

    public SearchResultAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    public void changeData(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_result_listview, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_result_listview_name)).setText(nameOf(mList.get(position)));
        return convertView;
    }

    protected abstract String nameOf(T item);
}
