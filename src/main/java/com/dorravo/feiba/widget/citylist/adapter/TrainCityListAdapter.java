/*
 * Backs a train city picker list: row 0 is a location-and-history panel, row 1 is a fixed hot-city
 * grid, and each later row is one city with a letter header wherever the pinyin initial changes.
 * The constructor inserts two placeholder entries at positions 0 and 1 of the given list and
 * records where each initial's run starts, so getLetterPosition can jump the list to a letter.
 * Binding row 0 asks LocationManager for a coarse fix. showLocation turns each fix into a
 * reverse-geocoding request, and the response writes the trimmed city name into the row's text
 * view and into getState. Tapping the location panel, a history or hot city, or a city name
 * reports a name and code through OnCityClickListener.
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
import com.dorravo.feiba.utils.sqlite.dao.ITrainCityAllListOutDao;
import com.dorravo.feiba.utils.sqlite.dao.ITrainCityListDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.TrainCityAllListOutDaoImpl;
import com.dorravo.feiba.utils.sqlite.dao.impl.TrainCityListDaoImpl;
import com.dorravo.feiba.widget.citylist.utils.PinyinUtils;
import com.dorravo.feiba.widget.citylist.view.WrapHeightGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class TrainCityListAdapter extends BaseAdapter implements LocationListener {
    /**
     * Matches the three values getItemViewType returns: 0 for the location row, 1 for hot cities,
     * 2 for ordinary cities.
     */
    private static final int VIEW_TYPE_COUNT = 3;
    private Context mContext;
    private LayoutInflater inflater;
    private List<TrainCityListBean> mCities;
    // 排列城市
    private HashMap<String, Integer> letterIndexes;
    /**
     * Parallel to mCities: it holds the initial only at an index where a new run of initials
     * begins, and null elsewhere.
     */
    private String[] sections;

    private int locateState = 111;

    private String locatedCity;
    int Location = 0;
    /**
     * Points at the located-city text of the most recently bound row 0, so geocoding results and
     * failures update only that newest row's view.
     */
    TextView state;
    /**
     * Holds either the located city name or this literal failure text; the location panel's click
     * handler treats the exact literal as no city and does nothing.
     */
    String getState="定位失败";
    /**
     * Filled by the location panel click when a database row's name equals getState; these values
     * are kept between clicks and change only on a new match.
     */
    String locationCityCodes="";
    String locationCityName;
    /**
     * Performs the reverse-geocoding HTTP request in showLocation.
     */
    BaseModle maseModle = new BaseModle();
    private LocationManager locationManager;
    private String locationProvider;// 定位方式
    private String provider;
    private Location location;
    private OnCityClickListener onCityClickListener;

    /**
     * Adds to the caller's list in place, or to a new list when null is passed, so the caller sees
     * both placeholder entries too; the indexes built here assume the list is not changed
     * afterwards.
     */
    public TrainCityListAdapter(Context context, List<TrainCityListBean> cities, OnCityClickListener onCityClickListener) {
        mContext = context;
        mCities = cities;
        inflater = LayoutInflater.from(mContext);
        this.onCityClickListener = onCityClickListener;
        if (cities == null) {
            cities = new ArrayList<TrainCityListBean>();
            mCities = cities;
        }
        // 添加定位
        cities.add(0,new TrainCityListBean("1235","定位","0"));

        //添加热门
        cities.add(1,new TrainCityListBean("1239","热门","1"));

        // Walks every entry, including both placeholders, and compares each initial with its
        // predecessor's; initials A, A, B at indexes 2 to 4 give A→2, B→4, sections[2]="A" and
        // sections[4]="B", provided index 1 has a different initial.
        int size = cities.size();
        letterIndexes = new HashMap<String, Integer>();
        sections = new String[size];
        for (int index = 0; index < size; index++) {
            // 当前汉语拼音首字母
            String currentLetter = PinyinUtils.getFirstLetter(cities.get(index)
                    .getCityPinyin());
            // 上个首字母，如果不存在设为""
            String previousLetter = index >= 1 ? PinyinUtils.getFirstLetter(cities.get(index - 1)
                    .getCityPinyin()) : "";
            if (!TextUtils.equals(currentLetter, previousLetter)) {
                // A letter that appears in two separate runs is overwritten here, so the start of
                // the later run wins.
                letterIndexes.put(currentLetter, index);
                sections[index] = currentLetter;//存储首字母出现的位置
            }
        }
    }

    /**
     * 更新定位状态
     *
     * @param state 定位状态
     * @param city 定位后的城市
     */
    public void updateLocateState(int state, String city) {
        this.locateState = state;
        this.locatedCity = city;
        // Rebinding rebuilds row 0 from scratch, which also starts a new location request.
        notifyDataSetChanged();
    }

    /**
     * Returns the list index where the letter's run starts, used to scroll the list to it, or -1
     * when no entry has that initial.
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
        // Positions 0 and 1 map to their own types; every city row shares type 2.
        if (position >= 2) {
            return 2;
        } else {
            return position;
        }
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public TrainCityListBean getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only type 2 rows reuse convertView; rows 0 and 1 inflate a new view on every bind, so
        // their grids and listeners are rebuilt each time.
        int type = this.getItemViewType(position);
        switch (type) {
            case 0:
                convertView = inflater.inflate(R.layout.weiget_view_his_city, parent, false);
                ViewGroup container=((ViewGroup)convertView.findViewById(R.id.layout_locate));
                // Reassigned on every bind so asynchronous location and geocoding results reach
                // the row currently shown.
                state=(TextView) convertView.findViewById(R.id.tv_located_city);
                locationManager=(LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                //设置定位方式
               Criteria criteria = new Criteria();
                //粗略精度
                criteria.setAccuracy(criteria.ACCURACY_COARSE);
                //不允许一定需要海拔高度
                criteria.setAltitudeRequired(false);
                //不允许一定需要方向
                criteria.setBearingRequired(false);
                //允许金钱
                criteria.setCostAllowed(true);
                //低功耗
                criteria.setPowerRequirement(criteria.POWER_LOW);
                //获取最合适的位置提供器
                locationProvider = locationManager.getBestProvider(criteria, true);
                // 检查定位权限
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.
                        ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(mContext, Manifest.
                                permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // A missing permission is only logged; the code still queries the provider and
                    // requests an update.
                    FeibaLog.e( "onCreate: 没有权限 ");
                }
                // getBestProvider was asked for enabled providers only, so an empty result means
                // no usable provider and the row shows failure at once.
                if (TextUtils.isEmpty(locationProvider)) {
                    state.setText(R.string.located_failed);
                    getState="定位失败";
                } else {
                    // The cached fix, if there is one, gives an early result; the single update
                    // requested below may replace it later.
                    Location location = locationManager.getLastKnownLocation(locationProvider);
                    if (location != null) {
                        showLocation(location);
                    }
                    // Each time row 0 is bound, locationListener is registered for a single
                    // update. That fix goes through showLocation, and the listener is then
                    // released by LocationManager, or when the row leaves the screen.
                    locationManager.requestSingleUpdate(locationProvider, locationListener, null);
                    // Captured so the detach callback can tell whether this row is still the one
                    // the state field points at; if a newer row 0 has been bound, removing updates
                    // here would cancel that newer row's request.
                    final TextView rowState = state;
                    convertView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            if (state == rowState) {
                                locationManager.removeUpdates(locationListener);
                            }
                        }
                    });
                }
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Does nothing until a city has been located.
                        if(!getState.equals("定位失败")){
                        ITrainCityAllListOutDao mIAddPassDao = new TrainCityAllListOutDaoImpl(mContext);
                        // selectlikes may return several rows, but only the first whose name
                        // equals getState exactly is used.
                        List<TrainCityListBean>getCityListBeanString=mIAddPassDao.selectlikes(getState);
                        for(TrainCityListBean setCityListBeanStringget:getCityListBeanString){
                            if(getState.equals(setCityListBeanStringget.getCityName())){
                                locationCityName=setCityListBeanStringget.getCityName();
                                locationCityCodes=setCityListBeanStringget.getCityCode();
                                break;
                            }
                        }
                        // Skips the callback while no match has ever been found, because
                        // locationCityName then stays null.
                        if (onCityClickListener != null && locationCityName != null && locationCityName.length() != 0) {
                            onCityClickListener.onCityClick(locationCityName, locationCityCodes);
                        }
                    }
                    }
                });
                //最近访问的城市-历史数据

                final WrapHeightGridView gridview_his_city = (WrapHeightGridView) convertView.findViewById(R.id.gridview_his_city);
                final ITrainCityListDao cityListDao = new TrainCityListDaoImpl(mContext);
                // Read once per bind; the click handler indexes the same list the grid adapter
                // shows, so grid positions line up with entries.
                final  List<TrainCityList>mCitieshis=cityListDao.select();
                TrainCityHostoryAdapter hotCityGridAdapterhis = new TrainCityHostoryAdapter(mContext, mCitieshis);
                gridview_his_city.setAdapter(hotCityGridAdapterhis);
                gridview_his_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int itemPosition, long itemId) {
                        if (onCityClickListener != null) {
                        onCityClickListener.onCityClick(mCitieshis.get(itemPosition).getName(),mCitieshis.get(itemPosition).getCitycode());
                        }
                    }
                });
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.citylist_topback));
                break;
            case 1:
                convertView = inflater.inflate(R.layout.weiget_view_hot_city, parent, false);
                final WrapHeightGridView gridView = (WrapHeightGridView) convertView.findViewById(R.id.gridview_hot_city);
                // Built fresh on each bind; grid positions index this list, so this order is both
                // the order shown and the order used for reported codes.
                final List<CityList> mCitieshot = new ArrayList<CityList>();
                mCitieshot.add(new CityList("杭州","hzh"));
                mCitieshot.add(new CityList("北京","bjp"));
                mCitieshot.add(new CityList("上海","shh"));
                mCitieshot.add(new CityList("深圳","szq"));
                mCitieshot.add(new CityList("广州","gzq"));
                mCitieshot.add(new CityList("成都","cdw"));
                mCitieshot.add(new CityList("长沙","csq"));
                mCitieshot.add(new CityList("武汉","whn"));
                mCitieshot.add(new CityList("西安","xay"));
                HotCityGridAdapter hotCityGridAdapter = new HotCityGridAdapter(mContext, mCitieshot);
                gridView.setAdapter(hotCityGridAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
                        if (onCityClickListener != null) {
                           onCityClickListener.onCityClick(mCitieshot.get(position).getName(), mCitieshot.get(position).getCitycode());
                        }
                    }
                });
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.citylist_topback));
                break;
            case 2:
                final CityViewHolder viewHolder;
                // ListView hands back only a convertView of the same view type, so a recycled view
                // here carries the CityViewHolder set below.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_city_listview, parent, false);
                    viewHolder = new CityViewHolder();
                    viewHolder.letter = (TextView) convertView.findViewById(R.id.tv_item_city_listview_letter);
                    viewHolder.name = (TextView) convertView.findViewById(R.id.tv_item_city_listview_name);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (CityViewHolder) convertView.getTag();
                }
                // 下标为2是第一个城市
                if (position >= 1) {
                    final String city = mCities.get(position).getCityName();
                    viewHolder.name.setText(mCities.get(position).getCityName());
                    String currentLetter = null;
                    String previousLetter = null;
                    currentLetter = PinyinUtils.getFirstLetter(mCities.get(position)
                            .getCityPinyin());
                    // At position 2 the predecessor is the hot-city placeholder, so the first city
                    // shows its header unless that placeholder's initial happens to match.
                    previousLetter = position >= 1 ? PinyinUtils.getFirstLetter(mCities
                            .get(position - 1).getCityPinyin()) : "";

                    // Mirrors the constructor's run detection, so a header appears exactly where
                    // sections holds a letter.
                    if (!TextUtils.equals(currentLetter, previousLetter)) {
                        viewHolder.letter.setVisibility(View.VISIBLE);
                        viewHolder.letter.setText(currentLetter);
                    } else {
                        viewHolder.letter.setVisibility(View.GONE);
                    }
                    // 城市的点击事件
                    viewHolder.name.setOnClickListener(new View.OnClickListener() {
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
    /**
     * Called with a cached fix from getView and with each fix delivered to either listener. A
     * latitude such as 30.2741 prints as "30.2741" (7 characters) and triggers the request, while
     * 0.0 prints as "0.0" (3 characters) and marks the row as failed. The request sends
     * latitude,longitude with gcj02 coordinates, asks for JSON, and is answered through
     * getListener.
     */
    private void showLocation(Location location) {
        String locationStr = "维度：" + location.getLatitude() + "\n"
                + "经度：" + location.getLongitude();
        if(location!=null&&String.valueOf(location.getLatitude()).length()>=6){
            maseModle.getHttpStringLocation(mContext, "https://api.map.baidu.com/geocoder?location="+location.getLatitude()+","+location.getLongitude()+"&coord_type=gcj02&output=json", getListener());
        }else{
            state.setText(R.string.located_failed);
            getState="定位失败";
        }
    }
    /**
     * Registered by getView through requestSingleUpdate and removed when row 0 detaches; only
     * onLocationChanged does any work.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // 状态改变的时候调用
        }
        @Override
        public void onProviderEnabled(String provider) {
            //定位提供可用时调用
        }
        @Override
        public void onProviderDisabled(String provider) {
            //定位提供不可用时调用
        }
        @Override
        public void onLocationChanged(Location location) {
            showLocation(location);
        }
    };

    /**
     * Creates a new handler per request; its result goes to whichever row 0 text view is current
     * when the response arrives.
     */
    private CommonResponseLogoListener getListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                try {
                    // Expects result.addressComponent.city; a missing key or bad JSON lands in the
                    // empty catch, leaving the text and getState as they were.
                    JSONObject object = new JSONObject(result);
                    JSONObject jsonObject = object.getJSONObject("result");
                    JSONObject jsonObject2 = jsonObject.getJSONObject("addressComponent");
                    String cityName = jsonObject2.getString("city");
                    // Only the first matching suffix in this order is stripped, and replaceAll
                    // removes every occurrence of it, so "杭州市" becomes "杭州". A name with none of
                    // the three suffixes leaves the text view unchanged, and getState then copies
                    // whatever it already showed.
                    if(cityName.contains("市")){
                        state.setText(cityName.replaceAll("市",""));
                    }else if(cityName.contains("自治区")){
                        state.setText(cityName.replaceAll("自治区",""));
                    }else if(cityName.contains("地区")){
                        state.setText(cityName.replaceAll("地区",""));
                    }
                    getState=state.getText().toString();
                } catch (Exception e) {

                }

            }

            // Failures and errors leave the row text and getState untouched.
            @Override
            public void onFailure(String result) {
            }

            @Override
            public void onError(String result) {

            }
        };
        return li;
    }
    /**
     * Same handling as locationListener: each fix goes to showLocation.
     */
    @Override
    public void onLocationChanged(Location location) {
        showLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Replaces the listener given to the constructor; click handlers read the field when clicked,
     * so views that are already bound use the new one.
     */
    public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }

    /**
     * Receives the chosen city's display name and code from every clickable part of the list.
     */
    public interface OnCityClickListener {
        void onCityClick(String name, String cityCode);
        void onLocateClick();
    }

    /**
     * Cached in the tag of each recycled type 2 row: letter is the initial header and name is the
     * city text.
     */
    public static class CityViewHolder {
        TextView letter;
        TextView name;

    }

}
