/*
 * Hotel search screen that collects a city, keyword, check-in and check-out dates, and a price and
 * star filter, then hands the search to other screens. Most state passes through
 * SharedPreferencesUtils keys, which this code both writes and reads back after other screens
 * return, so it works as the channel between screens. initView finds the views and stepView wires
 * them, so initView must run first. stepView also clears old search keys, starts a one-shot AMap
 * location fix, and fills the banner from cached events. The AMap location listener and geocode
 * callbacks fill the city and coordinate asynchronously. onResume, onHiddenChanged and
 * onActivityResult re-read the stored values into the labels.
 */
package com.dorravo.feiba.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.activity.WebViewActivity;
import com.dorravo.feiba.activity.model.bean.EventBannerShow;
import com.dorravo.feiba.activity.model.bean.EventBean;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.HotelPriceStarDialog;
import com.dorravo.feiba.fragment.presenter.HotelPresenter;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GlideImageLoader;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.LocationUtils;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.overlay.AMapUtil;
import com.dorravo.feiba.widget.MySeekBar;
import com.hjq.toast.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the click handler for every view wired in stepView, as the banner click listener, and as
 * the geocode listener that addressChangeLat and setCurrentLocationDetails register.
 */
public class HotelFragment extends BaseFragment implements View.OnClickListener, OnBannerListener, GeocodeSearch.OnGeocodeSearchListener {

    private Banner banner;
    private ImageView image_hotel;
    /**
     * goTime and backTime hold the "yyyy-MM-dd" check-in and check-out strings that getDataRes
     * reads. In this class, highPrice and lowPrice are only set back to "" by the popup's empty
     * button.
     */
    public String backTime, goTime, highPrice, lowPrice;
    /**
     * Set by newInstance, or created by stepView when it is still null.
     */
    public HotelPresenter presenter;


    public RadioGroup rg_business_private;
    public TextView tv_hotel_location, tv_hotel_go_date, tv_hotel_go_week, tv_hotel_time,
            tv_hotel_back_date, tv_hotel_back_week, tv_keyword_hotel_address, tv_price_star_level, tv_hotel_query;
    public RelativeLayout rl_imap, rl_hotel_location, ll_fragment_hotel, rl_the_ticket_order;
    public LinearLayout ll_hotel_go_date, ll_hotel_back_date;
    private HotelPriceStarDialog priceStarDialog;
    /**
     * Replaced on each geocode request, with this fragment as its listener.
     */
    private GeocodeSearch geocoderSearch;


    /**
     * startLocation stops and destroys the previous client before making a new one, so only one
     * client at a time reports to locationListener.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    /**
     * strTime and endTime hold the date strings split on "-"; getDataRes fills both.
     */
    String[] strTime = null, endTime = null;
    public String kwHotelAddress = "";//输入地址搜索的结果
    /**
     * Copy of the stored "hotelLocaltion" coordinate, reloaded after the keyword picker returns.
     */
    private String localtion = "";
    /**
     * dataType tells getDataRes which date row to refresh: 0 is check-in, 1 is check-out. It is
     * set by the date clicks, and getDataRes sets it back to 0. isFlagCity tells onActivityResult
     * which picker returned: 1 is the city list, 0 is the keyword search.
     */
    public int dataType = 0,//初始0，0入住时间，1退房时间
            searchStype = 0, isFlagCity = 0;
    private boolean isData = true;

    /**
     * starList holds the star labels in ascending order, and starCodeList holds the codes in the
     * same order. Each checkbox listener in showPopupWindow inserts at the index that keeps both
     * lists ascending.
     */
    public List<String> starList = new ArrayList<>();
    public List<String> starCodeList = new ArrayList<>();
    /**
     * The confirmed selection. It is copied from mCheckBoxList only when the popup's enter button
     * is pressed, and it is re-checked each time the popup opens.
     */
    public List<CheckBox> checkBoxList = new ArrayList<>();//查询的星级list
    /**
     * The working selection while the popup is open. The checkbox listeners add to it and remove
     * from it.
     */
    public List<CheckBox> mCheckBoxList = new ArrayList<>();//查询的星级list
    List<RadioButton> radioButtonList = new ArrayList<>();
    List<RadioButton> mRadioList = new ArrayList<>();
    /**
     * Summary text of the price slider. "" means the full range, from 0 to 1000+.
     */
    public String priceString = "";
    /**
     * Created on the first showPopupWindow call and reused afterwards.
     */
    public PopupWindow mWindow = null;
    public List<EventBean> eventBeanList = new ArrayList<>();
    /**
     * Only the events whose type is "4", in the same order as the banner images, so a banner
     * position indexes this list directly.
     */
    private List<EventBean> beanList = new ArrayList<>();
    /**
     * Last known coordinate, taken from a location fix or from geocoding the chosen city name.
     * rl_imap uses it to restore a missing stored coordinate.
     */
    private LatLng latLngCity = null;
    /**
     * City name from the last successful fix. onActivityResult compares the picked city with it.
     */
    private String locationCity = "";


    /**
     * The presenter is attached at creation so stepView can call it. Creating the fragment any
     * other way leaves presenter null until stepView creates one.
     */
    public static HotelFragment newInstance() {
        HotelFragment fragment = new HotelFragment();
        fragment.setPresenter(new HotelPresenter(fragment));
        return fragment;
    }

    public void setPresenter(HotelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {

        // All these views share the single onClick below, which switches on the view id.
        ll_hotel_go_date.setOnClickListener(this);
        ll_hotel_back_date.setOnClickListener(this);
        tv_keyword_hotel_address.setOnClickListener(this);
        tv_price_star_level.setOnClickListener(this);
        tv_hotel_query.setOnClickListener(this);
        rl_hotel_location.setOnClickListener(this);
        tv_hotel_location.setOnClickListener(this);
        rl_the_ticket_order.setOnClickListener(this);
        rl_imap.setOnClickListener(this);

        // Clears the search state left from a previous visit, so every new view starts with no
        // keyword, city code, star codes, prices, city, coordinate, type, district or kwShow.
        SharedPreferencesUtils.clear(mContext, "kwHotelAddress");
        SharedPreferencesUtils.clear(mContext, "hotelcitycode");
        SharedPreferencesUtils.clear(mContext, "starRateCode");
        SharedPreferencesUtils.clear(mContext, "lowPrice");
        SharedPreferencesUtils.clear(mContext, "highPrice");
        SharedPreferencesUtils.clear(mContext, "hotelcitylist");
        SharedPreferencesUtils.clear(mContext, "hotelLocaltion");
        SharedPreferencesUtils.clear(mContext, "hotelType");
        SharedPreferencesUtils.clear(mContext, "district");
        SharedPreferencesUtils.clear(mContext, "kwShow");

        if (presenter == null) {
            presenter = new HotelPresenter(this);
        }
        presenter.initDataWay();

        //定位启动
        startLocation();

        //广告位数据
        eventBeanList = SharedPreferencesUtils.getBannerList(mContext, EventBean.class, "eventResponseList");

        List<String> imageUrl = new ArrayList<>();
        List<String> eventidList = new ArrayList<>();

        // A null or empty cached list leaves both the banner and the fallback image at their
        // layout visibility. Each cached event needs a non-null type, because the type's equals is
        // called on it.
        if (eventBeanList != null && eventBeanList.size() > 0) {
            for (int i = 0; i < eventBeanList.size(); i++) {
                if (eventBeanList.get(i).getAdvertisementType().equals("4")) {
                    imageUrl.add(eventBeanList.get(i).getImgUrl());
                    beanList.add(eventBeanList.get(i));
                    eventidList.add(eventBeanList.get(i).getEventId());
                }
            }

            // Only when at least one event has type "4": the static image is hidden and the banner
            // rotates every 3000 ms. The ids of the shown events go to the presenter in one
            // bannerShow call, as a JSON string plus the bean.
            if (imageUrl.size() > 0) {
                image_hotel.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
                banner.setDelayTime(3000);
                banner.setImages(imageUrl).setBannerStyle(2).setImageLoader(new GlideImageLoader()).setOnBannerListener(this).start();
                EventBannerShow bannerShow = new EventBannerShow();
                bannerShow.setEventIds(eventidList);
                presenter.bannerShow(GsonTools.createGsonString(bannerShow), bannerShow);
            } else {
                image_hotel.setVisibility(View.VISIBLE);
                banner.setVisibility(View.GONE);
            }
        }

        ((RadioButton) rg_business_private.getChildAt(0)).setChecked(true);
        // The first radio button is checked before this listener is registered, so no callback
        // fires for it. typeStyle stays at the "0" that initView wrote.
        rg_business_private.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each choice sets the query button text and stores typeStyle: "0" for the
                // business button, "1" for the private one.
                switch (checkedId) {
                    case R.id.radio_business:
                        tv_hotel_query.setText("公务出行");
                        SharedPreferencesUtils.putOrderData(mContext, "typeStyle", "0");
                        break;
                    case R.id.radio_private:
                        tv_hotel_query.setText("私人旅游");
                        SharedPreferencesUtils.putOrderData(mContext, "typeStyle", "1");
                        break;
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment becomes visible again. The stored keyword takes priority over the
        // district. If both are empty, the label keeps its current text. The dates are then
        // re-read.
        if (!hidden) {
            String kwHotelAddress = SharedPreferencesUtils.getOrderData(mContext, "kwHotelAddress");
            String district = SharedPreferencesUtils.getOrderData(mContext, "district");
            if (!TextUtils.isEmpty(kwHotelAddress)) {
                tv_keyword_hotel_address.setText(kwHotelAddress);
            } else if (!TextUtils.isEmpty(district)) {
                tv_keyword_hotel_address.setText(district);
            }
            getDataRes();
        }
    }

    @Override
    protected void initView(View view) {
        // The title bar's finish action sends a back broadcast instead of closing the activity
        // directly.
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendBackBroadcast();
            }
        });

        banner = (Banner) view.findViewById(R.id.banner);
        image_hotel = (ImageView) view.findViewById(R.id.image_hotel);
        rg_business_private = (RadioGroup) view.findViewById(R.id.rg_business_private);
        tv_hotel_location = (TextView) view.findViewById(R.id.tv_hotel_location);
        tv_hotel_go_date = (TextView) view.findViewById(R.id.tv_hotel_go_date);

        tv_hotel_go_week = (TextView) view.findViewById(R.id.tv_hotel_go_week);
        tv_hotel_time = (TextView) view.findViewById(R.id.tv_hotel_time);
        tv_hotel_back_date = (TextView) view.findViewById(R.id.tv_hotel_back_date);
        tv_hotel_back_week = (TextView) view.findViewById(R.id.tv_hotel_back_week);
        tv_keyword_hotel_address = (TextView) view.findViewById(R.id.tv_keyword_hotel_address);
        tv_price_star_level = (TextView) view.findViewById(R.id.tv_price_star_level);
        tv_hotel_query = (TextView) view.findViewById(R.id.tv_hotel_query);
        rl_imap = (RelativeLayout) view.findViewById(R.id.rl_imap);
        rl_hotel_location = (RelativeLayout) view.findViewById(R.id.rl_hotel_location);
        ll_hotel_go_date = (LinearLayout) view.findViewById(R.id.ll_hotel_go_date);
        ll_hotel_back_date = (LinearLayout) view.findViewById(R.id.ll_hotel_back_date);
        ll_fragment_hotel = (RelativeLayout) view.findViewById(R.id.ll_fragment_hotel);
        rl_the_ticket_order = (RelativeLayout) view.findViewById(R.id.rl_the_ticket_order);
        // Default travel type that matches the first radio button, which stepView checks.
        SharedPreferencesUtils.putOrderData(mContext, "typeStyle", "0");
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hotel, container, false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both stored values are read whatever the requestCode or resultCode is, and isFlagCity
        // decides which picker's result applies.
        super.onActivityResult(requestCode, resultCode, data);
        String hotelLocation = SharedPreferencesUtils.getOrderData(mContext, "hotelcitylist");
        kwHotelAddress = SharedPreferencesUtils.getOrderData(mContext, "kwHotelAddress");
        if (isFlagCity == 1) {//出发城市
            // An empty stored city leaves the labels and coordinates untouched. A new city resets
            // the keyword label to its placeholder, because an old keyword belongs to the old
            // city.
            if (!TextUtils.isEmpty(hotelLocation)) {
                tv_keyword_hotel_address.setText("关键字/酒店/地址");
                tv_hotel_location.setText(hotelLocation);

                // If the picked city equals the located city, the fix is redone, so the coordinate
                // stays precise. Any other city is geocoded by name. addressChangeLat reads
                // tv_hotel_location, so the setText above must come first.
                if (!TextUtils.isEmpty(locationCity)) {
                    SharedPreferencesUtils.clear(mContext, "district");
                    if (locationCity.equals(hotelLocation)) {
                        startLocation();
                    } else {
                        addressChangeLat();
                    }
                } else {
                    addressChangeLat();
                    SharedPreferencesUtils.clear(mContext, "district");
                }
            }
        } else if (isFlagCity == 0) {
            // Same priority as onHiddenChanged: the keyword first, then the district. The
            // coordinate is also reloaded, because the keyword screen may have stored a new one.
            String district = SharedPreferencesUtils.getOrderData(mContext, "district");
            if (!TextUtils.isEmpty(kwHotelAddress)) {
                tv_keyword_hotel_address.setText(kwHotelAddress);
            } else if (!TextUtils.isEmpty(district)) {
                tv_keyword_hotel_address.setText(district);
            }
            localtion = SharedPreferencesUtils.getOrderData(mContext, "hotelLocaltion");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored dates every time the fragment resumes, for example after the date
        // screen closes.
        getDataRes();
    }

    private void getDataRes() {
        // Any exception, such as a ParseException from a missing or malformed date, is logged and
        // skips the remaining steps. The nights label then keeps its previous text.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            strTime = SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart").split("-");
            goTime = SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart");
            endTime = SharedPreferencesUtils.getOrderData(mContext, "hoteldataend").split("-");
            backTime = SharedPreferencesUtils.getOrderData(mContext, "hoteldataend");
            // Check-in refresh. When presenter.wayData returns false for the stored pair,
            // check-out is moved to the day after check-in. The new date and its weekday are
            // saved, so later reads agree with the label.
            if (SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart").length() != 0 && dataType == 0) {
                boolean dataisTrue = false;
                dataisTrue = presenter.wayData(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"), SharedPreferencesUtils.getOrderData(mContext, "hoteldataend"));
                //退房时间小于入住时间自动填充
                if (!dataisTrue) {
                    String GetNewDays = TimeUtils.gonextDay(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"));
                    String GetNewDaysWeek = DateUtils.getWeekTwos(GetNewDays);
                    endTime = GetNewDays.split("-");
                    backTime = GetNewDays;

                    SharedPreferencesUtils.putOrderData(mContext, "hoteldataend", GetNewDays);
                    SharedPreferencesUtils.putOrderData(mContext, "hotelendweeks", GetNewDaysWeek);
                    tv_hotel_back_date.setText(backTime);
                    tv_hotel_back_week.setText(GetNewDaysWeek);
                } else {
                    tv_hotel_back_date.setText(backTime);
                    tv_hotel_back_week.setText(SharedPreferencesUtils.getOrderData(mContext, "hotelendweeks"));
                }
                tv_hotel_go_date.setText(goTime);
                tv_hotel_go_week.setText(SharedPreferencesUtils.getOrderData(mContext, "hotelstartweeks"));
            }
            //离店时间
            if (SharedPreferencesUtils.getOrderData(mContext, "hoteldataend").length() != 0 && dataType == 1) {
                dataType = 0;
                tv_hotel_back_date.setText(backTime);
                tv_hotel_back_week.setText(SharedPreferencesUtils.getOrderData(mContext, "hotelendweeks"));
            }

            // Both dates are parsed as midnight with the same format, so their difference is a
            // whole number of days in most cases.
            Date mDateStart = sdf.parse(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"));
            Date mDateEnd = sdf.parse(SharedPreferencesUtils.getOrderData(mContext, "hoteldataend"));

            long startTime = mDateStart.getTime();
            long endTime = mDateEnd.getTime();

            // Milliseconds divided by 86,400,000 with integer division. For example, check-in on
            // the 10th and check-out on the 12th of one month are 172,800,000 ms apart, which
            // gives 2 nights.
            long intervalTime = (endTime - startTime) / (24 * 60 * 60 * 1000);

            tv_hotel_time.setText("共" + intervalTime + "晚");
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }


    /**
     * Clears the district first, because a new fix replaces the keyword label with the new
     * address.
     */
    private void startLocation() {

        SharedPreferencesUtils.clear(mContext, "district");
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        //初始化定位
        locationClient = new AMapLocationClient(mContext);
        //设置定位参数
        locationClient.setLocationOption(getDefaultOption());
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        // 启动定位
        locationClient.startLocation();

    }


    /**
     * Shared by every client that startLocation creates. With the one-shot option, it is called
     * once per startLocation call.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null result shows "定位失败". A nonzero error code, or a fix without a city, is only
            // logged, so the label keeps whatever it showed before, such as "定位中".
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0 && !TextUtils.isEmpty(amapLocation.getCity())) {
                    //可在其中解析amapLocation获取相应内容。
                    String address = amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum();

                    tv_keyword_hotel_address.setText(address);
                    String result = LocationUtils.getLocation(mContext, amapLocation);
                    // The last character of the LocationUtils result is dropped, and the rest is
                    // used as the city name. For example, a three-character result keeps its first
                    // two characters. The result must therefore be at least one character long.
                    locationCity = result.substring(0, result.length() - 1);
                    SharedPreferencesUtils.putOrderData(mContext, "hotelcitylist", result.substring(0, result.length() - 1));
                    tv_hotel_location.setText(result.substring(0, result.length() - 1));
                    // The coordinate is kept in memory as well as in preferences, so rl_imap can
                    // rewrite it after the stored copy is cleared.
                    latLngCity = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    SharedPreferencesUtils.putOrderData(mContext, "hotelLocaltion", AMapUtil.convertToLatLonPoint(latLngCity).toString());
                    // Stores the type "2" together with a coordinate. rl_imap writes the same
                    // pair.
                    SharedPreferencesUtils.putOrderData(mContext, "hotelType", "2");

                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                    FeibaLog.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            } else {
                tv_hotel_location.setText("定位失败");
            }
        }
    };

    /**
     * Starts an asynchronous reverse-geocode request for the fix position. The answer arrives in
     * onRegeocodeSearched.
     */
    private void setCurrentLocationDetails(AMapLocation amapLocation) {
        geocoderSearch = new GeocodeSearch(mContext);
        geocoderSearch.setOnGeocodeSearchListener(this);
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(amapLocation.getLatitude(),amapLocation.getLongitude()), 10, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);//逆编码查询
    }


    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Builds a new option object on each call, so every client gets the same settings.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        // Because the fix is one-shot, the location row click calls startLocation again to get a
        // fresh position.
        mOption.setOnceLocation(true);//可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(true);//可选，单次定位是否等待wifi列表刷新。默认false，不等待wifi刷新。

        return mOption;
    }

    /**
     * 价格星级弹出框
     */
    private void showPopupWindow(View view) {

        // Inflates a new content layout on every call, and the views below are looked up in that
        // new layout.
        View popupWindow = getActivity().getLayoutInflater().inflate(R.layout.window_pup_price, null);// popupWindow
        //获取屏幕宽高
        final WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The screen width becomes the popup width, so the popup spans the full screen.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        TextView btn_win_pup_empty = (TextView) popupWindow.findViewById(R.id.btn_win_pup_empty);
        TextView btn_popup_enter = (TextView) popupWindow.findViewById(R.id.btn_popup_enter);
        final CheckBox cb_unlimited = (CheckBox) popupWindow.findViewById(R.id.cb_unlimited);
        final CheckBox cb_hostel = (CheckBox) popupWindow.findViewById(R.id.cb_hostel);
        final CheckBox cb_comfortable = (CheckBox) popupWindow.findViewById(R.id.cb_comfortable);
        final CheckBox cb_high = (CheckBox) popupWindow.findViewById(R.id.cb_high);
        final CheckBox cb_luxury = (CheckBox) popupWindow.findViewById(R.id.cb_luxury);
        com.dorravo.feiba.widget.RadioGroup group1 = (com.dorravo.feiba.widget.RadioGroup) popupWindow.findViewById(R.id.radio_group);
        RadioButton cb_price_unlimited = (RadioButton) popupWindow.findViewById(R.id.cb_price_unlimited);
        RadioButton cb_price_first = (RadioButton) popupWindow.findViewById(R.id.cb_price_first);
        RadioButton cb_price_second = (RadioButton) popupWindow.findViewById(R.id.cb_price_second);
        RadioButton cb_price_third = (RadioButton) popupWindow.findViewById(R.id.cb_price_third);
        RadioButton cb_price_fourth = (RadioButton) popupWindow.findViewById(R.id.cb_price_fourth);
        RadioButton cb_price_fifth = (RadioButton) popupWindow.findViewById(R.id.cb_price_fifth);
        RadioButton cb_price_sixth = (RadioButton) popupWindow.findViewById(R.id.cb_price_sixth);

        final MySeekBar mDoubleslideWithoutrule = (MySeekBar) popupWindow.findViewById(R.id.doubleslide_withoutrule);
        final TextView mTvMinRule = (TextView) popupWindow.findViewById(R.id.tv_min_rule);
        final TextView mTvMaxRule = (TextView) popupWindow.findViewById(R.id.tv_max_rule);

        //创建，第一个参数是要弹出的布局，第二个是宽的尺寸，第三个是高的尺寸
        if (mWindow == null) {
            mWindow = new PopupWindow(popupWindow, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //添加不限的星级
            checkBoxList.add(cb_unlimited);
        }
        //获取宽高
        mWindow.getContentView().measure(0, 0);
        //获取内容视图的高度
        int popHeight = mWindow.getContentView().getMeasuredHeight();
        //设置动画
        mWindow.setAnimationStyle(R.style.Popup_Animation_DownToUp);
        //设置PopupWindow可触摸
        mWindow.setTouchable(true);

        // 设置非PopupWindow区域可触摸
        mWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        //设置可以获取点击
        mWindow.setFocusable(true);
        // 设置点击外部可关闭
        mWindow.setOutsideTouchable(true);
        // 设置PopupWindow背景颜色
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));

        // The negative y-offset lifts the popup above the anchor. For example, a measured height
        // of 600 gives an offset of -710 px from the bottom of ll_fragment_hotel.
        mWindow.showAsDropDown(ll_fragment_hotel, 0, -popHeight - 110);

        // Restores the last confirmed selection: first every working box is unchecked, then every
        // confirmed box is checked. The loop goes over a copy, because unchecking a box fires its
        // listener, which removes it from mCheckBoxList during the iteration.
        if (mCheckBoxList != null && mCheckBoxList.size() != 0) {
            List<CheckBox> tempList = new ArrayList<>();
            tempList.addAll(mCheckBoxList);
            for (int i = 0; i < tempList.size(); i++) {
                tempList.get(i).setChecked(false);
            }
        }

        // Checking each confirmed box fires its listener, which rebuilds mCheckBoxList, starList
        // and starCodeList in the same order.
        if (checkBoxList != null && checkBoxList.size() != 0) {
            for (int i = 0; i < checkBoxList.size(); i++) {
                checkBoxList.get(i).setChecked(true);
            }
        }

        //拖动
        mDoubleslideWithoutrule.setListener(new MySeekBar.OnSeekFinishListener() {
            @Override
            public void seekPos(MySeekBar.CircleIndicator left, MySeekBar.CircleIndicator right) {
                // Updates both labels and priceString after each drag. A right mark of 1000 means
                // no upper limit. Marks 0 and 1000 give ""; 200 and 1000 give "¥200以上"; 100 and
                // 500 give "¥100-500".
                mTvMinRule.setText("¥" + left.getPoint().getMark());
                if (right.getPoint().getMark() == 1000) {
                    mTvMaxRule.setText("¥" + right.getPoint().getMark() + "+");
                } else {
                    mTvMaxRule.setText("¥" + right.getPoint().getMark());
                }
                if (left.getPoint().getMark() == 0 && right.getPoint().getMark() == 1000) {
                    priceString = "";
                } else if (left.getPoint().getMark() != 0 && right.getPoint().getMark() == 1000) {
                    priceString = "¥" + left.getPoint().getMark() + "以上";
                } else {
                    priceString = "¥" + left.getPoint().getMark() + "-" + right.getPoint().getMark();
                }
            }
        });

        cb_unlimited.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only checking has an effect here. Choosing unlimited empties the codes and the
                // working list, and leaves starList holding only "不限". Unchecking the four other
                // boxes fires their remove branches, which find nothing left to remove.
                if (isChecked) {
                    starCodeList.clear();
                    mCheckBoxList.clear();
                    mCheckBoxList.add(cb_unlimited);
                    //不限
                    if (starList.size() != 0) {
                        starList.clear();
                    }
                    starList.add("不限");
                    cb_hostel.setChecked(false);
                    cb_comfortable.setChecked(false);
                    cb_high.setChecked(false);
                    cb_luxury.setChecked(false);
                }
            }
        });

        cb_hostel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Code "0,1,2,A" is the lowest tier, so it always goes to index 0, and so does
                // "二星". Replacing "不限" appends instead, which gives the same position because the
                // list was just emptied.
                if (isChecked) {

                    if (mCheckBoxList.size() != 0) {
                        if (mCheckBoxList.contains(cb_unlimited))
                            mCheckBoxList.remove(cb_unlimited);
                    }

                    mCheckBoxList.add(cb_hostel);
                    //经济
                    if (starCodeList.size() != 0) {
                        starCodeList.add(0, "0,1,2,A");
                    } else {
                        starCodeList.add("0,1,2,A");
                    }

                    if (starList.size() != 0) {
                        if (starList.contains("不限")) {
                            starList.remove("不限");
                            starList.add("二星");
                        } else {
                            starList.add(0, "二星");
                        }

                    } else {
                        starList.add("二星");
                    }
                    //取消不限
                    cb_unlimited.setChecked(false);
                } else {
                    try {
                        // List.remove(Object) returns false when the value is absent, so a box
                        // that is unchecked twice does not throw here.
                        starList.remove("二星");
                        starCodeList.remove("0,1,2,A");
                        mCheckBoxList.remove(cb_hostel);
                    } catch (Exception e) {
                        FeibaLog.e(e.getMessage());
                    }
                }
            }
        });

        cb_comfortable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // "三星" and code "3" go to index 1 when the lower tier is present, and to index 0
                // otherwise. For example, ["二星","四星"] becomes ["二星","三星","四星"].
                if (isChecked) {
                    if (mCheckBoxList.size() != 0) {
                        if (mCheckBoxList.contains(cb_unlimited))
                            mCheckBoxList.remove(cb_unlimited);
                    }
                    mCheckBoxList.add(cb_comfortable);
                    //舒适
                    if (starList.size() != 0) {
                        if (starList.contains("不限")) {
                            starList.remove("不限");
                            starList.add("三星");
                        } else if (starList.contains("二星")) {
                            starList.add(1, "三星");
                        } else {
                            starList.add(0, "三星");
                        }

                    } else {
                        starList.add("三星");
                    }
                    if (starCodeList.size() != 0) {
                        if (starCodeList.contains("0,1,2,A")) {
                            starCodeList.add(1, "3");
                        } else {
                            starCodeList.add(0, "3");
                        }
                    } else {
                        starCodeList.add("3");
                    }
                    //取消不限
                    cb_unlimited.setChecked(false);
                } else {
                    starList.remove("三星");
                    starCodeList.remove("3");
                    mCheckBoxList.remove(cb_comfortable);
                }
            }
        });

        cb_high.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The insert index equals how many lower tiers are present. For example, with only
                // "三星" selected, "四星" goes to index 1, which gives ["三星","四星"]. With both lower
                // tiers it goes to index 2.
                if (isChecked) {
                    if (mCheckBoxList.size() != 0) {
                        if (mCheckBoxList.contains(cb_unlimited))
                            mCheckBoxList.remove(cb_unlimited);
                    }
                    mCheckBoxList.add(cb_high);
                    //高档
                    if (starList.size() != 0) {
                        if (starList.contains("不限")) {
                            starList.remove("不限");
                            starList.add("四星");
                        } else if (starList.contains("二星") && starList.contains("三星")) {
                            starList.add(2, "四星");
                        } else if ((starList.contains("二星") && !starList.contains("三星")) ||
                                (!starList.contains("二星") && starList.contains("三星"))) {
                            starList.add(1, "四星");
                        } else {
                            starList.add(0, "四星");
                        }

                    } else {
                        starList.add("四星");
                    }

                    if (starCodeList.size() != 0) {
                        if (starCodeList.contains("0,1,2,A") && starCodeList.contains("3")) {
                            starCodeList.add(2, "4");
                        } else if ((starCodeList.contains("0,1,2,A") && !starCodeList.contains("3")) ||
                                (!starCodeList.contains("0,1,2,A") && starCodeList.contains("3"))) {
                            starCodeList.add(1, "4");
                        } else {
                            starCodeList.add(0, "4");
                        }
                    } else {
                        starCodeList.add("4");
                    }
                    //取消不限
                    cb_unlimited.setChecked(false);
                } else {
                    starList.remove("四星");
                    starCodeList.remove("4");
                    mCheckBoxList.remove(cb_high);
                }
            }
        });

        cb_luxury.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The highest tier is always appended at the end of both lists, so no index search
                // is needed.
                if (isChecked) {
                    if (mCheckBoxList.size() != 0) {
                        if (mCheckBoxList.contains(cb_unlimited))
                            mCheckBoxList.remove(cb_unlimited);
                    }
                    mCheckBoxList.add(cb_luxury);
                    //豪华
                    if (starList.size() != 0) {
                        if (starList.contains("不限")) {
                            starList.remove("不限");
                            starList.add("五星");
                        } else {
                            starList.add("五星");
                        }
                    } else {
                        starList.add("五星");
                    }
                    //取消不限
                    cb_unlimited.setChecked(false);
                    starCodeList.add("5");
                } else {
                    starList.remove("五星");
                    starCodeList.remove("5");
                    mCheckBoxList.remove(cb_luxury);
                }
            }
        });


        // Applies the working selection. The star labels are joined with commas and the trailing
        // comma is dropped. With priceString "¥100-500" and stars ["三星","五星"], the label reads
        // "¥100-500,三星,五星". When both parts are empty, the placeholder returns.
        btn_popup_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //具体实现显示头部
                String star = "";
                if (starList.size() != 0) {
                    for (String starString : starList) {
                        star = star + starString + ",";
                    }
                }
                if (priceString.equals("") && star.equals("")) {
                    tv_price_star_level.setText("价格/星级");
                } else {
                    String priceStar = "";
                    if (priceString.equals("") && !star.equals("")) {
                        priceStar = star.substring(0, star.length() - 1);
                        tv_price_star_level.setText(priceStar);
                    } else if (!priceString.equals("") && star.equals("")) {
                        priceStar = priceString;
                        tv_price_star_level.setText(priceStar);
                    } else {
                        priceStar = priceString + "," + star.substring(0, star.length() - 1);
                        tv_price_star_level.setText(priceStar);
                    }
                }
                // The working list becomes the confirmed list, and only here, so closing the popup
                // without confirming discards the changes at the next opening.
                checkBoxList.clear();
                checkBoxList.addAll(mCheckBoxList);

                //高低价筛选
                SharedPreferencesUtils.putOrderData(mContext, "lowPrice", mTvMinRule.getText().toString().substring(1));
                if (mTvMaxRule.getText().toString().substring(1).equals("1000+")) {
                    SharedPreferencesUtils.putOrderData(mContext, "highPrice", "100000");
                } else
                    SharedPreferencesUtils.putOrderData(mContext, "highPrice", mTvMaxRule.getText().toString().substring(1));

                // The codes are joined in their ascending order. For example, ["0,1,2,A","3"] is
                // stored as "0,1,2,A,3", and an empty selection stores "".
                String starCode = "";
                String hotelStar = "";
                if (starCodeList.size() != 0) {
                    for (String starString : starCodeList) {
                        starCode = starCode + starString + ",";
                    }
                    hotelStar = starCode.substring(0, starCode.length() - 1);
                }

                SharedPreferencesUtils.putOrderData(mContext, "starRateCode", hotelStar);
                mWindow.dismiss();
            }
        });

        btn_win_pup_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the popup without closing it. The stored prices become "", but
                // starRateCode and the price/star label change only when enter is pressed.
                mCheckBoxList.clear();
                checkBoxList.clear();
                starCodeList.clear();
                // If unlimited was already checked, no change event fires. Either way starList is
                // cleared below, after this listener may have put "不限" into it, so starList always
                // ends empty.
                cb_unlimited.setChecked(true);
                cb_hostel.setChecked(false);
                cb_comfortable.setChecked(false);
                cb_high.setChecked(false);
                cb_luxury.setChecked(false);

                cb_price_unlimited.setChecked(true);
                cb_price_first.setChecked(false);
                cb_price_second.setChecked(false);
                cb_price_third.setChecked(false);
                cb_price_fourth.setChecked(false);
                cb_price_fifth.setChecked(false);
                cb_price_sixth.setChecked(false);

                starList.clear();
                priceString = "";
                lowPrice = "";
                highPrice = "";
                mTvMinRule.setText("¥0");
                mTvMaxRule.setText("¥1000+");
                // Moves both slider handles to the first and last points, to match the "¥0" and
                // "¥1000+" labels set above.
                mDoubleslideWithoutrule.mLeftCI.setPoint(mDoubleslideWithoutrule.mPoints[0]);
                mDoubleslideWithoutrule.invalidate();
                mDoubleslideWithoutrule.mRightCI.setPoint(mDoubleslideWithoutrule.mPoints[mDoubleslideWithoutrule.mPoints.length - 1]);
                mDoubleslideWithoutrule.invalidate();
                SharedPreferencesUtils.putOrderData(mContext, "lowPrice", "");
                SharedPreferencesUtils.putOrderData(mContext, "highPrice", "");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // isFlagCity records which picker was opened. onActivityResult later reads the result
            // of both pickers through preferences, using request code 1.
            case R.id.tv_hotel_location://出发城市
                isFlagCity = 1;
                SharedPreferencesUtils.putOrderData(mContext, "hotelVoyage", "0");
                openActivityResult(BranchActivity.class, "branchType", BranchActivity.HOTELCITYLIST, 1);
                break;
            case R.id.rl_hotel_location://定位地址
                // Shows "定位中" and clears the city, code and district before the new fix. If the
                // fix fails with an error code, the label keeps "定位中".
                tv_hotel_location.setText("定位中");
                SharedPreferencesUtils.clear(mContext, "hotelcitylist");
                SharedPreferencesUtils.clear(mContext, "hotelcitycode");
                SharedPreferencesUtils.clear(mContext, "district");
                startLocation();
                break;
            case R.id.ll_hotel_go_date://入住时间
                // The stored "dataType" tells the date screen which date to edit. The chosen date
                // is read back by getDataRes on resume or when the fragment is shown.
                dataType = 0;
                SharedPreferencesUtils.putOrderData(mContext, "dataType", "hotelstart");
                sendGoBroadcast(BranchActivity.HOTELDATE);
                break;
            case R.id.ll_hotel_back_date://退房时间
                dataType = 1;
                SharedPreferencesUtils.putOrderData(mContext, "dataType", "hotelend");
                sendGoBroadcast(BranchActivity.HOTELDATE);
                break;
            case R.id.tv_keyword_hotel_address:
                isFlagCity = 0;
                openActivityResult(BranchActivity.class, "branchType", BranchActivity.KWHOTELADDRESS, 1);
                break;
            case R.id.tv_price_star_level://星级
                showPopupWindow(tv_price_star_level);
                break;
            case R.id.tv_hotel_query:
                // selectType "0" stands for the list search and "1" for the map search. Both paths
                // then go through the same checks in selectHotel.
                SharedPreferencesUtils.putOrderData(mContext, "selectType", "0");
                selectHotel();
                break;
            case R.id.rl_imap:
                SharedPreferencesUtils.putOrderData(mContext, "selectType", "1");

                String loaction = SharedPreferencesUtils.getOrderData(mContext, "hotelLocaltion");
                // onGeocodeSearched clears the stored coordinate. When it is missing, the
                // in-memory coordinate from the last fix or geocode is written back with type "2".
                if (TextUtils.isEmpty(loaction)) {
                    if (latLngCity != null) {
                        SharedPreferencesUtils.putOrderData(mContext, "hotelLocaltion", AMapUtil.convertToLatLonPoint(latLngCity).toString());
                        SharedPreferencesUtils.putOrderData(mContext, "hotelType", "2");
                    }
                }

                selectHotel();
                break;
            case R.id.rl_the_ticket_order:
                // Opens the main activity with "orderListHome" set to "3", then finishes the host
                // activity, so back navigation does not return here.
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("orderListHome", "3");
                startActivity(intent);
                mContext.finish();
                break;
        }
    }

    private void selectHotel() {
        // The keyword label text is stored as kwShow before validation, so it is saved even when
        // the search is rejected.
        SharedPreferencesUtils.putOrderData(mContext, "kwShow", tv_keyword_hotel_address.getText().toString());
        String cityId = SharedPreferencesUtils.getOrderData(mContext, "hotelcitycode");
        // The checks run in order and the first failure shows its toast: equal date labels first,
        // then an empty city code. That code is cleared by stepView and by the location-row click.
        if (tv_hotel_go_date.getText().toString().equals(tv_hotel_back_date.getText().toString())) {
            ToastUtils.show("到店时间和离店时间不能相同");
        } else if (TextUtils.isEmpty(cityId)) {
            ToastUtils.show("城市不能为空");
        } else {
            sendGoBroadcast(BranchActivity.HOTELLIST);
        }
    }


    @Override
    public void OnBannerClick(int position) {
        // The position indexes beanList, which was filled in the same loop as the banner images.
        // Events without a URL do nothing. The target page's URL and id are passed through
        // preferences, not intent extras.
        if (!TextUtils.isEmpty(beanList.get(position).getEventUrl())) {
            SharedPreferencesUtils.putOrderData(mContext, "eventUrl", beanList.get(position).getEventUrl());
            SharedPreferencesUtils.putOrderData(mContext, "eventId", beanList.get(position).getEventId());
            SharedPreferencesUtils.putOrderData(mContext, "jumpWhere", "1");
            Intent intent = new Intent(mContext, WebViewActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Builds the keyword label like a location fix does: district, street and number with no
        // separators. The result code is not checked.
        String   address = regeocodeResult.getRegeocodeAddress().getDistrict()
                + regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet()
                + regeocodeResult.getRegeocodeAddress().getStreetNumber().getNumber();
        tv_keyword_hotel_address.setText(address);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // Only result code 1000 is handled. The first match gives the coordinate. The stored
        // coordinate and type are cleared, so a later rl_imap click writes this new coordinate
        // with type "2".
        if (i == 1000){
            double lg_StartLatitude = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();
            double lg_StartLongitude = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();

            SharedPreferencesUtils.clear(mContext, "hotelLocaltion");
            SharedPreferencesUtils.clear(mContext, "hotelType");
            latLngCity =  new LatLng(lg_StartLatitude, lg_StartLongitude);

        }
    }

    /**
     * 地址转换经纬度
     */

    private void addressChangeLat(){
        // Geocodes the city label's text, which is used as both the query name and the city. The
        // call is asynchronous, and the coordinate arrives in onGeocodeSearched.
        String arrived = tv_hotel_location.getText().toString();
        geocoderSearch = new GeocodeSearch(mContext);
        geocoderSearch.setOnGeocodeSearchListener(this);
        GeocodeQuery query = new GeocodeQuery(arrived, arrived);
        geocoderSearch.getFromLocationNameAsyn(query);//开始地址编码查询
    }

}
