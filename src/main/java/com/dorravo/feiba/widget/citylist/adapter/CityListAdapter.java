/*
 * Feeds a ListView of cities for picking a flight city: two fixed header rows, then one row per
 * entry of the list passed in. The constructor builds letterIndexes from the pinyin initials, so a
 * side letter bar can jump to rows through getLetterPosition. Row 0 shows the device's located
 * city and a grid of cities read through CityListDaoImpl. When no city is known yet, binding row 0
 * starts a one-shot AMap location request. Row 1 shows a grid of fixed hot cities. Taps on a grid
 * cell, a list row or a recognised located city end in onCityClick with the city's name and code.
 */
package com.dorravo.feiba.widget.citylist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.CityListBeanString;
import com.dorravo.feiba.utils.LocationUtils;
import com.dorravo.feiba.utils.sqlite.bean.CityList;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityAllListOutDaoImpl;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityListDaoImpl;
import com.dorravo.feiba.widget.citylist.utils.PinyinUtils;
import com.dorravo.feiba.widget.citylist.view.WrapHeightGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The flight city list: row 0 holds the located city and the cities chosen before, row 1 the hot
 * cities, and every later row one city of the list passed in, under a letter header where its
 * pinyin initial changes.
 */
public class CityListAdapter extends BaseAdapter {
    /**
     * Rows before the first city; a list position minus this value is the city's index.
     */
    private static final int HEADER_ROWS = 2;
    private Context mContext;
    private LayoutInflater inflater;
    private List<CityListBeanString> mCities;
    /**
     * Maps each initial letter to the first row where it appears. It is filled once in the
     * constructor, so it does not follow later changes to the list.
     */
    private HashMap<String, Integer> letterIndexes = new HashMap<>();
    private OnCityClickListener onCityClickListener;
    private AMapLocationClient locationClient;
    /**
     * Text view of the located city in the most recently inflated row 0, kept so the location
     * callback can update it.
     */
    private TextView state;
    /**
     * null means no location yet; after a request it holds either a city name or the failure text.
     */
    private String locatedCity;

    public CityListAdapter(Context context, List<CityListBeanString> cities, OnCityClickListener listener) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        mCities = cities == null ? new ArrayList<CityListBeanString>() : cities;
        onCityClickListener = listener;
        // The two header rows are registered under whatever initials PinyinUtils gives for "0" and
        // "1", so the letter bar can jump to them.
        letterIndexes.put(PinyinUtils.getFirstLetter("0"), 0);
        letterIndexes.put(PinyinUtils.getFirstLetter("1"), 1);
        for (int i = 0; i < mCities.size(); i++) {
            String letter = PinyinUtils.getFirstLetter(mCities.get(i).getCityPinyin());
            // Only the first city of each letter is recorded, so the list must be sorted by pinyin
            // for the letter headers to group. For example, initials A, A, B give A→2 and B→4.
            if (!letterIndexes.containsKey(letter)) {
                letterIndexes.put(letter, i + HEADER_ROWS);
            }
        }
    }

    /**
     * The row where the cities of that letter start, or -1 when there is none.
     */
    public int getLetterPosition(String letter) {
        Integer position = letterIndexes.get(letter);
        return position == null ? -1 : position;
    }

    @Override
    public int getViewTypeCount() {
        // Three view types: row 0, row 1 and city rows, matching getItemViewType.
        return HEADER_ROWS + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 get their own types; every later position gets type 2.
        return Math.min(position, HEADER_ROWS);
    }

    @Override
    public int getCount() {
        return mCities.size() + HEADER_ROWS;
    }

    @Override
    public CityListBeanString getItem(int position) {
        // Header rows have no item and return null.
        return position < HEADER_ROWS ? null : mCities.get(position - HEADER_ROWS);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 0:
                // Header rows are inflated fresh each time, ignoring convertView, so the history
                // grid rereads the database on every bind.
                convertView = inflater.inflate(R.layout.weiget_view_his_city, parent, false);
                state = (TextView) convertView.findViewById(R.id.tv_located_city);
                state.setText(locatedCity != null ? locatedCity : "定位中...");
                if (locatedCity == null) {
                    // startLocation returns early while a request is running, so repeated binds do
                    // not start several requests.
                    startLocation();
                }
                convertView.findViewById(R.id.layout_locate).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLocatedCityClick();
                    }
                });
                List<CityList> history = new CityListDaoImpl(mContext).select();
                bindGrid((WrapHeightGridView) convertView.findViewById(R.id.gridview_his_city), history);
                return convertView;
            case 1:
                convertView = inflater.inflate(R.layout.weiget_view_hot_city, parent, false);
                List<CityList> hot = new ArrayList<>();
                hot.add(new CityList("北京", "PEK"));
                hot.add(new CityList("上海", "SHA"));
                hot.add(new CityList("广州", "CAN"));
                hot.add(new CityList("深圳", "SZX"));
                hot.add(new CityList("杭州", "HGH"));
                hot.add(new CityList("成都", "CTU"));
                hot.add(new CityList("西安", "XIY"));
                hot.add(new CityList("武汉", "WUH"));
                hot.add(new CityList("南京", "NKG"));
                bindGrid((WrapHeightGridView) convertView.findViewById(R.id.gridview_hot_city), hot);
                return convertView;
            default:
                // City rows reuse convertView; getItemViewType keeps header views out of this
                // branch.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_city_listview, parent, false);
                }
                TextView letterView = (TextView) convertView.findViewById(R.id.tv_item_city_listview_letter);
                TextView nameView = (TextView) convertView.findViewById(R.id.tv_item_city_listview_name);
                final CityListBeanString city = getItem(position);
                String letter = PinyinUtils.getFirstLetter(city.getCityPinyin());
                // The letter header shows only on the first row of its letter, found by comparing
                // the position with letterIndexes.
                boolean first = getLetterPosition(letter) == position;
                letterView.setVisibility(first ? View.VISIBLE : View.GONE);
                letterView.setText(letter);
                nameView.setText(city.getCityName());
                // The click listener is replaced on every bind, so a reused row reports the city
                // it now shows.
                nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCityClickListener != null) {
                            onCityClickListener.onCityClick(city.getCityName(), city.getCityCode());
                        }
                    }
                });
                return convertView;
        }
    }

    private void bindGrid(WrapHeightGridView grid, final List<CityList> cities) {
        // The grid's cell position indexes the same list the grid adapter was given.
        grid.setAdapter(new HotCityGridAdapter(mContext, cities));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onCityClickListener != null) {
                    onCityClickListener.onCityClick(cities.get(position).getName(), cities.get(position).getCitycode());
                }
            }
        });
    }

    /**
     * Allows one location request at a time; the client is dropped when its result arrives.
     */
    private void startLocation() {
        if (locationClient != null) {
            return;
        }
        locationClient = new AMapLocationClient(mContext.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // One-shot mode: a single fix, then one callback.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // The client is destroyed on the first callback, whether it succeeded or not, and
                // cleared so a later startLocation can begin again.
                locationClient.onDestroy();
                locationClient = null;
                // Error code 0 with a city name counts as success; anything else shows "定位失败".
                if (location != null && location.getErrorCode() == 0 && location.getCity() != null) {
                    String city = LocationUtils.getLocation(mContext, location);
                    // A trailing "市" is cut so the name can equal the names compared in
                    // onLocatedCityClick; for example, "上海市" becomes "上海".
                    locatedCity = city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
                } else {
                    locatedCity = "定位失败";
                }
                // state is null until row 0 has been bound once.
                if (state != null) {
                    state.setText(locatedCity);
                }
            }
        });
        locationClient.startLocation();
    }

    /**
     * A located city that the list knows is reported like a tapped city; otherwise location
     * starts again.
     */
    private void onLocatedCityClick() {
        if (locatedCity != null) {
            // selectlikes narrows the candidates, and equals keeps only an exact name match; the
            // first exact match is reported.
            for (CityListBeanString city : new CityAllListOutDaoImpl(mContext).selectlikes(locatedCity)) {
                if (locatedCity.equals(city.getCityName())) {
                    if (onCityClickListener != null) {
                        onCityClickListener.onCityClick(city.getCityName(), city.getCityCode());
                    }
                    return;
                }
            }
        }
        // With no match, including after a failed lookup, the listener receives onLocateClick and
        // a new location request starts.
        if (onCityClickListener != null) {
            onCityClickListener.onLocateClick();
        }
        // Clearing locatedCity makes row 0 show "定位中..." again if it is rebound before the result
        // arrives.
        locatedCity = null;
        state.setText("定位中...");
        startLocation();
    }

    public interface OnCityClickListener {
        void onCityClick(String name, String cityCode);

        void onLocateClick();
    }
}
