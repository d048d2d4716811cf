/*
 * Backs a list view whose rows all reuse one layout. Subclasses override only the title and detail
 * texts, while counting, lookup and row binding stay here. setData swaps in a new list and
 * redraws.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.dorravo.feiba.R;

/**
 * One row per item: a title and, when there is one, a detail line under it. Rows show an item's
 * text; subclasses choose the texts of their beans.
 */
public class SearchHistoryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Starts empty, so no rows show before setData is called; any list given later must be
     * non-null, because getCount calls size on it.
     */
    private List<?> list = new ArrayList<>();

    public SearchHistoryAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<?> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    protected String getTitle(Object item) {
        // The default title is the item's string form, so a null item shows as the text null.
        return String.valueOf(item);
    }

    protected String getDetail(Object item) {
        return null;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever setData reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row only when none is offered for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_history, parent, false);
        }
        Object item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_history_title)).setText(getTitle(item));
        TextView detail = (TextView) convertView.findViewById(R.id.tv_history_detail);
        String text = getDetail(item);
        // Text and visibility are set on every bind because a reused row may still hold an earlier
        // item's detail; a null or empty detail hides the line.
        detail.setText(text);
        detail.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
