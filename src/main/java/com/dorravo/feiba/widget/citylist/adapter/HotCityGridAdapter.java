/*
 * Feeds a grid of city names. The public constructor copies the name of each CityList into its own
 * list, while subclasses use the protected constructor and addName to fill it from other types.
 * getItem returns the name string, and getView puts it into a reused or newly inflated cell.
 */
package com.dorravo.feiba.widget.citylist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.utils.sqlite.bean.CityList;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of city names (hot or recently chosen cities). The caller handles clicks by position in
 * the list it passed.
 */
public class HotCityGridAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * This adapter owns the list, so later changes to the caller's list are not seen; a null list
     * in the constructor leaves it empty and the grid shows no cells.
     */
    private List<String> mNames = new ArrayList<>();

    public HotCityGridAdapter(Context context, List<CityList> cities) {
        this(context);
        if (cities != null) {
            for (CityList city : cities) {
                mNames.add(city.getName());
            }
        }
    }

    protected HotCityGridAdapter(Context context) {
        mContext = context;
    }

    protected void addName(String name) {
        mNames.add(name);
    }

    @Override
    public int getCount() {
        return mNames.size();
    }

    @Override
    public String getItem(int position) {
        return mNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hot_city_gridview, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_hot_city_name)).setText(mNames.get(position));
        return convertView;
    }
}
