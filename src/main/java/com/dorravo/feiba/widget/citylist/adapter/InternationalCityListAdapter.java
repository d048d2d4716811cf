/*
 * Feeds a city-picker list: row 0 shows the located city plus a grid of history cities read from a
 * local database, row 1 shows a fixed grid of hot cities, and each later row shows one city from
 * the supplied list with a letter header where its first pinyin letter changes. The constructor
 * inserts two placeholder entries and builds a letter-to-position index that getLetterPosition
 * serves. Inflating row 0 registers for location updates, and each fix goes to showLocation, which
 * asks a reverse-geocoding service through BaseModle. The listener from getListener then writes
 * the returned city name into the row and into getState. Taps in every section end in
 * OnCityClickListener.onCityClick with a name and a code.
 */
package com.dorravo.feiba.widget.citylist.adapter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.fragment.model.bean.TrainCityListBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.sqlite.bean.CityList;
import com.dorravo.feiba.utils.sqlite.bean.TrainCityList;
import com.dorravo.feiba.utils.sqlite.dao.InternationalCityAllList;
import com.dorravo.feiba.utils.sqlite.dao.InternationalHistoryCityListDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.InternationalCityListImpl;
import com.dorravo.feiba.utils.sqlite.dao.impl.InternationalHistoryCityListDaoImpl;
import com.dorravo.feiba.widget.citylist.utils.PinyinUtils;
import com.dorravo.feiba.widget.citylist.view.WrapHeightGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Its own LocationListener callbacks forward fixes to showLocation, just as the locationListener
 * field does; the requestLocationUpdates calls in getView pass locationListener.
 */
public class InternationalCityListAdapter extends BaseAdapter implements LocationListener {
	/**
	 * Three layouts: the location/history header, the hot-city grid and the plain city row. This
	 * must match the values getItemViewType returns (0, 1, 2) so the list recycles views by type.
	 */
	private static final int VIEW_TYPE_COUNT = 3;
	private Context mContext;
	private List<TrainCityListBean> mCities;
	private LayoutInflater inflater;
	private OnCityClickListener onCityClickListener;
	/**
	 * Maps a first letter to the index of the first row with that letter; it is filled once in the
	 * constructor.
	 */
	private HashMap<String, Integer> letterIndexes;
	/**
	 * Same length as the list including the two placeholders; holds the letter only at positions
	 * where a new letter starts, and null elsewhere.
	 */
	private String[] sections;
    //定位到之后调网络的东西
    String getState = "定位失败";
    /**
     * Text view of the most recently inflated location row; showLocation and the geocoding
     * listener write to it, so getView must set it before any fix arrives.
     */
    TextView state;
    String locationCityName;
    /**
     * Set to the code of the database entry whose name exactly matches getState, when the location
     * row is tapped.
     */
    String locationCityCodes = "";
    private LocationManager locationManager;
    private String locationProvider;
    /**
     * Performs the reverse-geocoding HTTP request in showLocation.
     */
    BaseModle maseModle = new BaseModle();
    /**
     * Returns -1 when no row starts with the letter.
     */
    public int getLetterPosition(String letter) {
        Integer integer = letterIndexes.get(letter);
        return integer == null ? -1 : integer;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 keep their own types, and every position from 2 on shares type 2; for
        // example, position 5 gives 2.
        return position>=2?2:position;
    }

    @Override
    public void onLocationChanged(Location location) {
        showLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Implemented by the host; onCityClick receives a display name and its code from whichever
     * section was tapped.
     */
    public interface OnCityClickListener {
        void onLocateClick();
        void onCityClick(String city,String code);
    }

    /**
     * Cached on the row view through setTag so recycled city rows skip findViewById.
     */
    public static class CityViewHolder {
        TextView letter;
        TextView name;
    }

    /**
     * The list is changed in place: the placeholders go to index 0 and 1 of the caller's list,
     * which mCities refers to, so they become the location row and the hot row. Any exception is
     * only logged.
     */
    public InternationalCityListAdapter(Context context, List<TrainCityListBean> cities, OnCityClickListener onCityClickListener) {
        try {
            this.mContext = context;
            this.mCities = cities;
            inflater = LayoutInflater.from(context);
            this.onCityClickListener = onCityClickListener;

            // 加入“定位”，“热门”两个固定的“城市”
            if (cities == null) {
                cities = new ArrayList<>();
            }
            // The placeholder pinyin values "0" and "1" take part in the letter scan below like
            // any other entry.
            cities.add(0, new TrainCityListBean("1235", "定位","0"));
            cities.add(1, new TrainCityListBean("1239", "热门","1"));

            // 获取每一个字母出现的第一个位置
            int len = cities.size();
            letterIndexes = new HashMap<>();
            sections = new String[len];

            // Compares each entry's first letter with the previous entry's, and a change marks a
            // section start. Example: if entries 2, 3 and 4 give A, B and B, then A maps to 2, B
            // maps to 3, and sections[4] stays null.
            for (int i = 0; i < len; i++) {
                String l = PinyinUtils.getFirstLetter(cities.get(i).getCityPinyin());
                String l1 = i >= 1 ? PinyinUtils.getFirstLetter(cities.get(i - 1).getCityPinyin()) : "";
                if (!TextUtils.equals(l, l1)) {
                    letterIndexes.put(l, i);
                    sections[i] = l;
                }
            }
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public TrainCityListBean getItem(int position) {
        // Throws IndexOutOfBoundsException for positions outside the list, as List.get does.
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                view = inflater.inflate(R.layout.weiget_view_his_city, parent, false);
                ViewGroup baiduLocation=(ViewGroup)view.findViewById(R.id.layout_locate);
                state=(TextView)view.findViewById(R.id.tv_located_city);
                //region ===============位置的获取数据===========

                //region ===========定位============
                //1.获取位置管理器
                locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                //2.获取位置提供器，GPS或是NetWork
                Criteria criteria = new Criteria();   criteria.setAccuracy(Criteria.ACCURACY_COARSE);//低精度
                criteria.setAltitudeRequired(false);//不要求海拔
                criteria.setBearingRequired(false);//不要求方位
                criteria.setCostAllowed(true);//允许有花费
                criteria.setPowerRequirement(Criteria.POWER_LOW);//低功耗
                //从可用的位置提供器中，匹配以上标准的最佳提供器
                locationProvider = locationManager.getBestProvider(criteria, true);
                // Missing permissions are only logged; the calls below still run.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    FeibaLog.e("onCreate: 没有权限 ");
                }
                //3.获取上次的位置
                if (!TextUtils.isEmpty(locationProvider)) {
                    // A cached fix, if any, is shown at once, so the row need not wait for a new
                    // one.
                    Location location = locationManager.getLastKnownLocation(locationProvider);
                    if (location != null) {
                        showLocation(location);
                    }
                    // Zero minimum time and zero minimum distance ask for every update the
                    // provider produces.
                    locationManager.requestLocationUpdates(locationProvider, 0, 0, locationListener);
                    // Captures this row's text view. Because state is overwritten whenever a new
                    // location row is inflated, the comparisons below let only the latest row
                    // start and stop updates when it is attached or detached.
                    final TextView rowState = state;
                    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            if (state == rowState) {
                                locationManager.requestLocationUpdates(locationProvider, 0, 0, locationListener);
                            }
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            if (state == rowState) {
                                locationManager.removeUpdates(locationListener);
                            }
                        }
                    });
                }else{
                    // No provider was found: the row shows failure and the sentinel is reset, so
                    // taps do nothing.
                    state.setText(R.string.located_failed);
                    getState = "定位失败";
                }

                baiduLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Looks up cities similar to the located name and keeps the first exact
                        // name match. Without a match, the name and code stay from an earlier tap,
                        // and nothing is sent while the name is still null or empty.
                        if(!getState.equals("定位失败")){
                            //位置数据库
                            InternationalCityAllList mIAddPassDao = new InternationalCityListImpl(mContext);
                            List<TrainCityListBean> getCityListBeanString = mIAddPassDao.selectlikes(getState);
                            for (TrainCityListBean setCityListBeanStringget : getCityListBeanString) {
                                if (getState.equals(setCityListBeanStringget.getCityName())) {
                                    locationCityName = setCityListBeanStringget.getCityName();
                                    locationCityCodes = setCityListBeanStringget.getCityCode();
                                    break;
                                }
                            }

                            if (onCityClickListener != null && locationCityName != null && locationCityName.length() != 0) {
                                onCityClickListener.onCityClick(locationCityName,locationCityCodes);
                            }
                        }
                    }
                });

                //endregion



                //endregion

                //region================历史城市名称已经城市code的获取========
                final WrapHeightGridView gridview_his_city = (WrapHeightGridView) view.findViewById(R.id.gridview_his_city);
                InternationalHistoryCityListDao cityListDao = new InternationalHistoryCityListDaoImpl(mContext);
                // History entries are read once per inflation; the click handler indexes this same
                // list, so grid position i maps to entry i.
                final List<TrainCityList> mCitieshis = cityListDao.select();
                InterHistoryCityAdapter hotCityGridAdapterhis = new InterHistoryCityAdapter(mContext, mCitieshis);
                gridview_his_city.setAdapter(hotCityGridAdapterhis);
                gridview_his_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (onCityClickListener != null) {
                            onCityClickListener.onCityClick(mCitieshis.get(i).getName(),mCitieshis.get(i).getCitycode());
                        }
                    }
                });
                //endregion
                view.setBackgroundColor(mContext.getResources().getColor(R.color.citylist_topback));
                break;
            case 1:
                view = inflater.inflate(R.layout.weiget_view_hot_city, parent, false);
                //热门
                WrapHeightGridView gridView = (WrapHeightGridView) view.findViewById(R.id.gridview_hot_city);

                // Fixed hot-city list of 36 name/code pairs; the order here is the grid order and
                // the click index.
                final List<CityList> mCitieshot=new ArrayList<>();
                mCitieshot.add(new CityList("北京","PEK"));
                mCitieshot.add(new CityList("上海","SHA"));
                mCitieshot.add(new CityList("深圳","SZX"));
                mCitieshot.add(new CityList("杭州","HGH"));
                mCitieshot.add(new CityList("广州","CAN"));
                mCitieshot.add(new CityList("西安","XIY"));
                mCitieshot.add(new CityList("太原","TYN"));
                mCitieshot.add(new CityList("南京","NKG"));
                mCitieshot.add(new CityList("郑州","CGO"));
                mCitieshot.add(new CityList("沈阳","SHE"));
                mCitieshot.add(new CityList("石家庄","SJW"));
                mCitieshot.add(new CityList("济南","TNA"));
                mCitieshot.add(new CityList("合肥","HFE"));
                mCitieshot.add(new CityList("武汉","WUH"));
                mCitieshot.add(new CityList("成都","CTU"));
                mCitieshot.add(new CityList("南昌","KHN"));
                mCitieshot.add(new CityList("长沙","CSX"));
                mCitieshot.add(new CityList("昆明","KMG"));
                mCitieshot.add(new CityList("福州","FOC"));
                mCitieshot.add(new CityList("重庆","CKG"));
                mCitieshot.add(new CityList("新加坡","SIN"));
                mCitieshot.add(new CityList("首尔","GMP"));
                mCitieshot.add(new CityList("纽约","NYC"));
                mCitieshot.add(new CityList("伦敦","LON"));
                mCitieshot.add(new CityList("莫斯科","MOW"));
                mCitieshot.add(new CityList("东京","TYO"));
                mCitieshot.add(new CityList("大阪","OSA"));
                mCitieshot.add(new CityList("巴黎","CDG"));
                mCitieshot.add(new CityList("洛杉矶","LAX"));
                mCitieshot.add(new CityList("夏威夷","HNL"));
                mCitieshot.add(new CityList("吉隆坡","KUL"));
                mCitieshot.add(new CityList("檀香山","HNL"));
                mCitieshot.add(new CityList("香港","HKG"));
                mCitieshot.add(new CityList("澳门","MFM"));
                mCitieshot.add(new CityList("台北","TPE"));
                mCitieshot.add(new CityList("悉尼","SYD"));

                HotCityGridAdapter hotCityGridAdapter = new HotCityGridAdapter(mContext, mCitieshot);
                gridView.setAdapter(hotCityGridAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (onCityClickListener != null) {
                            onCityClickListener.onCityClick(mCitieshot.get(i).getName(),mCitieshot.get(i).getCitycode());
                        }
                    }
                });
                view.setBackgroundColor(mContext.getResources().getColor(R.color.citylist_topback));
                break;
            case 2:
                // The tag holds a CityViewHolder only on views inflated by this branch, and a
                // convertView reused here comes from the type-2 pool.
                final CityViewHolder holder;
                if (convertView == null) {
                    view = inflater.inflate(R.layout.item_city_listview, parent, false);
                    holder = new CityViewHolder();
                    holder.letter = (TextView) view.findViewById(R.id.tv_item_city_listview_letter);
                    holder.name = (TextView) view.findViewById(R.id.tv_item_city_listview_name);
                    view.setTag(holder);
                } else {
                    holder = (CityViewHolder) view.getTag();
                }

                // 设置数据
                if (position >= 1) {
                    final String city = mCities.get(position).getCityName();
                    final String code = mCities.get(position).getCityCode();
                    // Row text is the name followed by the code in parentheses; for example, name
                    // Hangzhou with code HGH shows as Hangzhou(HGH).
                    holder.name.setText(city+"("+code+")");

                    // The letter header shows only on the first row of each letter, the same rule
                    // the constructor uses for letterIndexes, so an index jump lands on a row
                    // showing that header.
                    String l = PinyinUtils.getFirstLetter(mCities.get(position).getCityPinyin());
                    String l1 = position >= 1 ? PinyinUtils.getFirstLetter(mCities.get(position - 1).getCityPinyin()) : "";
                    if (!TextUtils.equals(l, l1)) {
                        holder.letter.setVisibility(View.VISIBLE);
                        holder.letter.setText(l);
                    } else {
                        holder.letter.setVisibility(View.GONE);
                    }

                    // The listener is set again on each bind, so a recycled row reports its
                    // current position's city.
                    holder.name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onCityClickListener != null) {
                                onCityClickListener.onCityClick(city,mCities.get(position).getCityCode());
                            }
                        }
                    });
                }
                view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                break;
        }

        return view;
    }

    /**
     * The length test on the latitude text filters near-zero values: 39.9042 gives "39.9042", 7
     * characters, and a request is sent, while 0.0 gives "0.0", 3 characters, and the row shows
     * failure. Coordinates are sent with coord_type gcj02.
     */
    private void showLocation(Location location) {
        String locationStr = "维度：" + location.getLatitude() + "\n"
                + "经度：" + location.getLongitude();
        if(location != null && String.valueOf(location.getLatitude()).length() >= 6){
            maseModle.getHttpStringLocation(mContext, "https://api.map.baidu.com/geocoder?location=" + location.getLatitude() + "," + location.getLongitude() + "&coord_type=gcj02&output=json",getListener());
        }else{
            state.setText(R.string.located_failed);
            getState = "定位失败";
        }
    }
    /**
     * Passed to both requestLocationUpdates and removeUpdates; the same instance must be used for
     * both so that removal matches the registration.
     */
    LocationListener locationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onLocationChanged(Location location) {
            showLocation(location);
        }
    };


    //region 接口调用
    private CommonResponseLogoListener getListener(){
        // Reads result.addressComponent.city from the geocoding JSON and shows it with one
        // administrative suffix removed; onError and onFailure leave the row unchanged.
        CommonResponseLogoListener li=new CommonResponseLogoListener() {
            @Override
            public void onResponse(String str) {
                // Parsing errors, such as a missing result or city key, are swallowed, leaving the
                // row text and getState as they were.
                try{
                    JSONObject jsonObject=new JSONObject(str);
                    JSONObject result=jsonObject.getJSONObject("result");
                    JSONObject addressComponent=result.getJSONObject("addressComponent");
                    String city=addressComponent.getString("city");
                    // Only the first matching suffix in this order is stripped. A name with none
                    // of the three suffixes leaves the row text unchanged, and getState then
                    // copies whatever text was already shown.
                    if(city.contains("市")){
                        state.setText(city.replaceAll("市",""));
                    }else if(city.contains("自治区")){
                        state.setText(city.replaceAll("自治区",""));
                    }else if(city.contains("地区")){
                        state.setText(city.replaceAll("地区",""));
                    }
                    // getState is what the location row's click handler searches for in the city
                    // database.
                    getState=state.getText().toString();
                }catch (Exception e){
                }
            }

            @Override
            public void onError(String str) {
            }

            @Override
            public void onFailure(String str) {
            }
        };
        return li;
    }
    //endregion
    public void setOnCityClickListener(OnCityClickListener listener) {
        // Replaces the listener given to the constructor; the click handlers read the field on
        // each tap, so the new listener also takes effect for views already shown.
        this.onCityClickListener = listener;
    }
}
