/*
 * Backs a city picker list whose first row shows the device's located city above a history grid,
 * whose second row shows a fixed grid of popular cities, and whose remaining rows list the given
 * cities with a letter header at each change of pinyin initial. The constructor inserts two
 * placeholder entries at the front so that row positions line up with these view kinds, and it
 * indexes the first row of each initial for fast scrolling. Building the first row starts a
 * one-shot AMap location. Its listener writes the resolved city into the shared state label and
 * the getState field, and the row's click handler later looks that text up in the city table.
 * Every pick, from any row, ends in OnCityClickListener.onCityClick with a name and a city code.
 */
package com.dorravo.feiba.widget.citylist.adapter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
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
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.fragment.model.bean.HotelCityInfoBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.LocationUtils;
import com.dorravo.feiba.utils.sqlite.bean.CityList;
import com.dorravo.feiba.utils.sqlite.dao.IHotelCityAllListOutDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.HotelCityAllListOutDaoImpl;
import com.dorravo.feiba.utils.sqlite.dao.impl.HotelCityHistoryListDaoImpl;
import com.dorravo.feiba.widget.citylist.utils.PinyinUtils;
import com.dorravo.feiba.widget.citylist.view.WrapHeightGridView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class HotelCityListAdapter extends BaseAdapter {

    /**
     * There are three row kinds: 0 is the location and history header, 1 is the popular-city grid
     * and 2 is an ordinary city row. getItemViewType maps every position from 2 upward to kind 2.
     */
    private static final int VIEW_TYPE_COUNT = 3;
    private Context mContext;
    private LayoutInflater inflater;
    private List<HotelCityInfoBeanString> mCities;
    /**
     * Maps a pinyin initial to the first row position that carries it. It is filled only in the
     * constructor.
     */
    private HashMap<String, Integer> letterIndexes;
    /**
     * Has the same length as the list including the two placeholders. It holds the initial only at
     * rows where the initial differs from the row before, and null elsewhere.
     */
    private String[] sections;
    private int locateState = 111;
    private OnCityClickListener onCityClickListener;
    private String locatedCity;
    private LocationManager locationManager;//定位管理器
    private String locationProvider;//提供源
    private Location location;//位置信息
    private String provider;
    /**
     * Label of the most recently built header row. The location callbacks write to it, and getView
     * assigns it before the header row calls startLocation.
     */
    TextView state;
    int Location = 0;
    /**
     * Holds the text of the located city or the failure sentinel. The header click handler
     * compares against this exact string to choose between retrying location and looking the city
     * up.
     */
    String getState = "定位失败";
    /**
     * Stays null until a header click finds a match in the city table. The click fires the
     * callback only once this name is non-empty.
     */
    String locationCityName;
    String locationCityCodes = "";
    BaseModle maseModle = new BaseModle();

    private AMapLocationClient locationClient = null;

    private GeocodeSearch geocoderSearch;

    /**
     * Inserting the two placeholders changes the caller's list, which is the same list mCities
     * reads, so the caller must not add them itself. For example, cities [A, B] become [定位, 热门, A,
     * B], and sections gets length 4.
     */
    public HotelCityListAdapter(Context context, List<HotelCityInfoBeanString> cities, OnCityClickListener listener) {
        mContext = context;
        mCities = cities;
        inflater = LayoutInflater.from(context);
        onCityClickListener = listener;
        if (cities == null) {
            cities = new ArrayList<>();
        }
        cities.add(0, new HotelCityInfoBeanString("1235", "定位", "0", "1"));
        cities.add(1, new HotelCityInfoBeanString("1239", "热门", "1", "2"));
        final int cityCount = cities.size();
        letterIndexes = new HashMap<>();
        sections = new String[cityCount];
        // Walks every row and records an initial only where it changes from the previous row, so
        // initials a, a, b give a→0 and b→2. The first row is compared against an empty string. If
        // an initial appears again after a different one, put overwrites its earlier position with
        // the later one.
        for (int i = 0; i < cityCount; i++) {
            String currentLetter = PinyinUtils.getFirstLetter(cities.get(i).getCityPinyin());
            String previousLetter = i >= 1 ? PinyinUtils.getFirstLetter(cities.get(i - 1).getCityPinyin()) : "";
            if (!TextUtils.equals(currentLetter, previousLetter)) {
                letterIndexes.put(currentLetter, i);
                sections[i] = currentLetter;
            }
        }
    }

    /**
     * Tears down any earlier client before creating a new one, so repeated calls from getView or
     * from the retry click keep a single client. The fix arrives in locationListener.
     */
    private void startLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    //初始化client
        locationClient = new AMapLocationClient(this.mContext);
        //设置定位参数
        locationClient.setLocationOption(getDefaultOption());
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
        }

    //默认的定位参数
    private AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setOnceLocation(true);//可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(true);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        return mOption;
    }

    /**
     * Runs once per start because the option is one-shot. Success needs error code 0 and a
     * non-empty city. Every other outcome sets both the label and getState to the failure
     * sentinel, so the next header click retries.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0 && !TextUtils.isEmpty(amapLocation.getCity())) {
                    setCurrentLocationDetails(amapLocation);

                    // The reverse geocode started just above runs asynchronously and is not
                    // awaited here. The label text comes from LocationUtils instead.
                    String result = LocationUtils.getLocation(mContext, amapLocation);
                    // Drops the last character of the result; a fix without a city fails above.
                    // getState must match this label because the click handler looks the city up
                    // by it.
                    state.setText(result.substring(0, result.length() - 1));
                    getState = result.substring(0, result.length() - 1);

                } else {
                    state.setText("定位失败");
                    getState = "定位失败";
                  FeibaLog.e("AmapError","location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                }
            } else {
                state.setText("定位失败");
                getState = "定位失败";
            }
        }
    };

    /**
     * Queries the reverse geocoder for a 10-metre radius around the fix in AMap coordinates, and
     * each call creates a new GeocodeSearch.
     */
    private void setCurrentLocationDetails(AMapLocation amapLocation) {
        geocoderSearch = new GeocodeSearch(mContext);
        // 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude()), 10, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * Stores the state and the city, then asks the list to rebind its rows.
     */
    public void updateLocateState(int state, String city) {
        locateState = state;
        locatedCity = city;
        notifyDataSetChanged();
    }

    /**
     * Returns the first row for an initial from the constructor's index, or -1 when no row starts
     * with that letter.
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
        // For example, positions 0 and 1 return themselves, while position 5 returns 2.
        return position >= VIEW_TYPE_COUNT - 1 ? VIEW_TYPE_COUNT - 1 : position;
    }

    @Override
    public int getCount() {
        // The count includes the two placeholder rows added by the constructor.
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public HotelCityInfoBeanString getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Kinds 0 and 1 inflate a fresh view on every call and ignore convertView, so each rebind
        // of the header restarts location and re-reads the history table. Only kind 2 reuses views
        // through the holder.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                convertView = inflater.inflate(R.layout.weiget_view_his_city,parent,false);
                ViewGroup container = (ViewGroup) convertView.findViewById(R.id.layout_locate);
                state = (TextView) convertView.findViewById(R.id.tv_located_city);
                // A missing permission only shows a toast. Location still starts, and a failed fix
                // sets the sentinel through the listener.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                    ToastUtils.show("请打开定位权限");
                }
                startLocation();//启动定位
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sentinel decides the action: on failure it retries location,
                        // otherwise it matches the shown city name against the full city table.
                        if(getState.equals("定位失败")){
                            startLocation();
                        }else {
                                IHotelCityAllListOutDao mIAddPassDao = new HotelCityAllListOutDaoImpl(mContext);
                                List<HotelCityInfoBeanString> getCityListBeanString = mIAddPassDao.selectlikes(getState);
                                // When several rows match, the last one wins.
                                for(HotelCityInfoBeanString setCityListBeanStringget : getCityListBeanString){
                                    locationCityName = setCityListBeanStringget.getShortName();
                                    locationCityCodes = setCityListBeanStringget.getCityCode();
                                }
                            if(onCityClickListener != null && !TextUtils.isEmpty(locationCityName)){
                                onCityClickListener.onCityClick(locationCityName, locationCityCodes);
                            }
                        }
                    }
                });

                WrapHeightGridView gridview_his_city = (WrapHeightGridView) convertView.findViewById(R.id.gridview_his_city);
                // History is read once, when the header is built. The click handler captures this
                // same list, so grid positions index it directly.
                final List<CityList> mCitieshis = new HotelCityHistoryListDaoImpl(mContext).select();
                CityListhisAdapter hotCityGridAdapterhis = new CityListhisAdapter(mContext, mCitieshis);
                gridview_his_city.setAdapter(hotCityGridAdapterhis);
                gridview_his_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (onCityClickListener != null) {
                            onCityClickListener.onCityClick(mCitieshis.get(position).getName(), mCitieshis.get(position).getCitycode());
                        }
                    }
                });

                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.citylist_topback));
                break;
            case 1:
                convertView = inflater.inflate(R.layout.weiget_view_hot_city, parent, false);
                WrapHeightGridView gridView = (WrapHeightGridView) convertView.findViewById(R.id.gridview_hot_city);
                // Fixed popular cities. The click handler indexes this same list by grid position,
                // so each name and code must stay paired here.
                final List<CityList> mCitieshot = new ArrayList<>();
                mCitieshot.add(new CityList("杭州","330100"));
                mCitieshot.add(new CityList("北京","110000"));
                mCitieshot.add(new CityList("上海","310000"));
                mCitieshot.add(new CityList("深圳","440300"));
                mCitieshot.add(new CityList("广州","440100"));
                mCitieshot.add(new CityList("成都","510100"));
                mCitieshot.add(new CityList("长沙","430100"));
                mCitieshot.add(new CityList("武汉","420100"));
                mCitieshot.add(new CityList("西安","610100"));

                HotCityGridAdapter hotCityGridAdapter = new HotCityGridAdapter(mContext, mCitieshot);
                gridView.setAdapter(hotCityGridAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if(onCityClickListener != null){
                            onCityClickListener.onCityClick(mCitieshot.get(position).getName(), mCitieshot.get(position).getCitycode());
                        }
                    }
                });

                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.citylist_topback));
                break;

            case 2:
                final CityViewHolder holder;
                // A new row inflates the layout and caches its two labels in a holder. A recycled
                // row takes the holder from its tag.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_city_listview, parent, false);
                    holder = new CityViewHolder();
                    holder.letter = (TextView) convertView.findViewById(R.id.tv_item_city_listview_letter);
                    holder.name = (TextView) convertView.findViewById(R.id.tv_item_city_listview_name);
                    convertView.setTag(holder);
                } else {
                    holder = (CityViewHolder) convertView.getTag();
                }
                if(position >= 1){
                    final String city = mCities.get(position).getShortName();
                    holder.name.setText(city);
                    String currentLetter = PinyinUtils.getFirstLetter(mCities.get(position).getCityPinyin());

                    // Kind 2 starts at position 2, so position - 1 is always a valid row, and the
                    // first city row compares against the second placeholder.
                    String previousLetter = position >= 1 ? PinyinUtils.getFirstLetter(mCities.get(position - 1).getCityPinyin()) : "";
                    // The letter shows only on the first row of each initial, matching the
                    // constructor's index: initials a, a, b show a, nothing, b. GONE must be set
                    // because a recycled view may still carry a visible letter from another row.
                    if (!TextUtils.equals(currentLetter, previousLetter)) {
                        holder.letter.setVisibility(View.VISIBLE);
                        holder.letter.setText(currentLetter);
                    } else {
                        holder.letter.setVisibility(View.GONE);
                    }
                    // A new listener is set on each bind so that a recycled view reports the row
                    // it now shows. The city code is read from mCities when the click happens.
                    holder.name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onCityClickListener != null) {
                                onCityClickListener.onCityClick(city, mCities.get(position).getCityCode());
                            }
                        }
                    });
                }


                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                break;
        }
        return convertView;
    }

    public static class CityViewHolder {
        TextView letter;
        TextView name;
    }

    /**
     * Treats a latitude whose decimal text is shorter than 6 characters as a failed fix. Otherwise
     * it requests an address for the coordinates from the HTTP geocoder in the URL, and
     * getListener parses the reply.
     */
    private void showLocation(Location location){
        String currentPosition="维度："+location.getLatitude()+"\n"+"经度："+location.getLongitude();
        if (location == null || String.valueOf(location.getLatitude()).length() < 6){
            state.setText(R.string.located_failed);
            getState = "定位失败";
        }else {
            maseModle.getHttpStringLocation(mContext, "http://api.map.baidu.com/geocoder?location=" + location.getLatitude() + "," + location.getLongitude() + "&coord_type=gcj02&output=json", getListener());
        }
    }

    /**
     * Reads result.addressComponent.city from the JSON and strips 市, 自治区 or 地区, checked in that
     * order, so 杭州市 becomes 杭州. It then copies the label into getState. A name without any of
     * these suffixes leaves the label unchanged, though getState is still copied from it. A parse
     * error is caught and changes nothing, and the error and failure callbacks do nothing.
     */
    private  CommonResponseLogoListener getListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener(){
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject object = new JSONObject(result).getJSONObject("result").getJSONObject("addressComponent");
                    String cityName = object.getString("city");
                    if(cityName.contains("市")){
                        state.setText(cityName.replaceAll("市",""));
                    }else if(cityName.contains("自治区")){
                        state.setText(cityName.replaceAll("自治区",""));
                    }else if(cityName.contains("地区")){
                        state.setText(cityName.replaceAll("地区",""));
                    }

                    getState = state.getText().toString();
                }catch (Exception e){

                }
            }
            @Override
            public void onError(String result) {
            }

            @Override
            public void onFailure(String result) {
            }
        };

        return li;
    }

    /**
     * onCityClick receives the short name and the city code from any row that reports a pick.
     */
    public interface OnCityClickListener {
        void onCityClick(String shortName,String cityCode);

        void onLocateClick();
    }

}
