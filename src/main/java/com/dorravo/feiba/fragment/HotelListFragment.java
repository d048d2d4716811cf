/*
 * Hosts a hotel search screen that shows the same results either as a paged list with
 * pull-to-refresh or as price markers on an AMap map, and flips between the two with a two-stage
 * 3D rotation. Every search goes through getResult, which fills the shared requestBean from
 * SharedPreferences and the popup filters, serializes it with Gson and hands the JSON to
 * HotelListPresenter. The sort, price/star, district and brand/service popups, the title bar, the
 * map long press and the activity result all edit requestBean and then call getResult. The
 * presenter also gets this fragment at construction and fills getArraylist and the adapters.
 * Several taps run only while isNetFinish is 1 and clear it to 0 first, and this class only ever
 * clears it.
 */
package com.dorravo.feiba.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.CustomInfoWindowAdapter;
import com.dorravo.feiba.adapter.HotelGEODistrictAdapter;
import com.dorravo.feiba.adapter.HotelListAdapter;
import com.dorravo.feiba.adapter.HotelMapDetailAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.HotelBrandBean;
import com.dorravo.feiba.fragment.model.bean.HotelData;
import com.dorravo.feiba.fragment.model.bean.HotelGEOBean;
import com.dorravo.feiba.fragment.model.bean.HotelListRequestBean;
import com.dorravo.feiba.fragment.model.bean.HotelServiceBean;
import com.dorravo.feiba.fragment.presenter.HotelListPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.DynamicTimeFormat;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.Rotate3d;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.FlowLayout;
import com.dorravo.feiba.widget.MySeekBar;
import com.dorravo.feiba.widget.RadioGroup;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * 酒店列表主入口
 */
public class HotelListFragment extends BaseFragment implements View.OnClickListener,
        AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.OnMapClickListener,
        AMap.OnMyLocationChangeListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Map controller taken from mMapView in inflateLayout. All marker, camera and listener calls
     * in this class go through it, so inflateLayout has to run before stepView registers the
     * long-press listener.
     */
    private AMap aMap;
    /**
     * Smart refresh container around mRecyclerView. Its refresh listener restarts at page 1, and
     * its load-more listener advances page before requesting.
     */
    public RefreshLayout mRefreshLayout;
    private ClassicsHeader mClassicsHeader;
    /**
     * mRecyclerView holds the list mode. lv_hotel_detail holds the one-hotel card that the map
     * shows below a tapped marker.
     */
    public RecyclerView mRecyclerView, lv_hotel_detail;
    public ImageView iv_Intelligent_ordering, iv_hotel_list_price_star, iv_hotel_list_location, iv_hotel_list_screen, tv_amap, image_location;
    public ImageView iv_sort, iv_low_price, iv_high_price, iv_distance;
    public TextView tv_hotel_list_live, tv_hotel_list_leave, tv_Intelligent_ordering, tv_next_page,
            tv_hotel_list_price_star, tv_hotel_list_location, tv_hotel_list_screen, tv_hotel_list_hotelAddress;
    public TextView tv_sort, tv_low_price, tv_high_price, tv_distance;
    public View line_view_tab;
    public LinearLayout ll_refresh_layout, ll_content, hotel_detail;
    public RelativeLayout rl_map, rl_error;
    public HotelListPresenter presenter;
    /**
     * Current result set. addMarkersToMap draws markers from it and onMarkerClick checks that it
     * is non-empty. This class reads it but never fills it.
     */
    public List<HotelData> getArraylist = new ArrayList<>();
    public HotelListAdapter adapter;
    public HotelMapDetailAdapter detailAdapter;
    private CustomInfoWindowAdapter windowAdapter;
    private GeocodeSearch geocodeSearch;
    /**
     * Updated only by onMyLocationChange, and only when the fix carries extras. location() centres
     * the camera on it.
     */
    private LatLng latLng;//当前定位
    /**
     * Last long-pressed point. onRegeocodeSearched places the destination marker there, and
     * addMarkersToMap redraws it after each aMap.clear().
     */
    private LatLng longLatlng;//长按选中的位置
    /**
     * Check-in and check-out labels built by getDataRes from the second and third dash-separated
     * fields of the stored dates, followed by the 号 suffix.
     */
    public String goTime,backTime;
    /**
     * Raw dash-split pieces of the stored check-in and check-out dates, reused by getDataRes when
     * it recomputes backTime.
     */
    String[] strTime = null;
    String[] endTime = null;
    public boolean isLoading;
    public SwipeRefreshLayout refresh_layout;
    /**
     * Gate for the date and keyword taps and for the four filter tabs. A value of 1 lets them act.
     * The date and keyword handlers and the popup confirm buttons set it to 0.
     */
    public int isNetFinish = 0;
    /**
     * Upper bound used by tv_next_page to wrap the page number back to 1. Nothing in this class
     * assigns it, so it keeps whatever value it was last given elsewhere, starting from 0.
     */
    public int countPage = 0;
    /**
     * Which date the user last went to edit: 0 for check-in, 1 for check-out. getDataRes uses it
     * to decide whether to push check-out past check-in, and resets it to 0 after showing a new
     * check-out.
     */
    public int dataType = 0;
    /**
     * One-based page number. It is copied into requestBean as a string before every request.
     */
    public int page = 1;
    /**
     * Stored star codes read in stepView. showPopWindowPrice uses them once to pre-tick the star
     * boxes and then empties this field, so later openings rely on checkBoxList instead.
     */
    private String starRateCode = "";
    /**
     * The price/star, location and screen popups are created on first use and kept here. Later
     * opens call update() on the kept window instead of building a new one.
     */
    public PopupWindow mWindowPriceStar = null;
    public PopupWindow mWindowLocation = null;
    public PopupWindow mWindowScreen = null;
    List<RadioButton> radioButtonList = new ArrayList<>();
    List<RadioButton> mRadioList = new ArrayList<>();
    //0  列表   1地图
    public String mapType = "1";
    public TextureMapView mMapView = null;
    /**
     * Options collected by addMarkersToMap and passed to aMap.addMarkers in one batch.
     */
    private List<MarkerOptions> markerOptionsList = new ArrayList<>();
    /**
     * Markers returned by addMarkers. onMarkerClick looks up a tapped marker here to find its
     * hotel.
     */
    private List<Marker> markerList = new ArrayList<>();
    /**
     * Hotels that actually produced a marker, in the same order as their options. Hotels without
     * both coordinates are skipped, so this can be shorter than getArraylist.
     */
    private List<HotelData> markerHotelList = new ArrayList<>();

    /**
     * Factory that wires the presenter before the fragment is used. stepView calls presenter
     * methods right away, so a fragment built without this or setPresenter would fail on the first
     * presenter call.
     */
    public static HotelListFragment newInstance() {
        HotelListFragment fragment = new HotelListFragment();
        fragment.setPresenter(new HotelListPresenter(fragment));
        return fragment;
    }

    public void setPresenter(HotelListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Runs the setup in order. It restores the title bar, chosen mode and filters from
     * SharedPreferences, creates requestBean and issues the first page, wires the refresh and
     * retry paths, and asks the presenter for the brand, service and district data the popups read
     * later. Finally it installs the reverse-geocoding long-press search.
     */
    @Override
    protected void stepView() {
        initTitleManager();
        ifLoadNullLay(false); // 判断是否显示正在加载
        mapType = SharedPreferencesUtils.getOrderData(mContext, "selectType");
        // Check-in date tap on the shared title bar. It records dataType 0 and the "hotelstart"
        // marker, then broadcasts HOTELDATE. When the user returns, onResume calls getDataRes,
        // which reads the chosen dates back.
        managerincl.tv_hotel_list_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetFinish == 1) {
                    isNetFinish = 0;
                    dataType = 0;
                    SharedPreferencesUtils.putOrderData(mContext, "dataType", "hotelstart");
                    sendGoBroadcast(BranchActivity.HOTELDATE);
                }
            }
        });
        // Check-out date tap. It mirrors the check-in handler with dataType 1 and "hotelend", so
        // getDataRes takes its check-out branch afterwards.
        managerincl.tv_hotel_list_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetFinish == 1) {
                    isNetFinish = 0;
                    dataType = 1;
                    SharedPreferencesUtils.putOrderData(mContext, "dataType", "hotelend");
                    sendGoBroadcast(BranchActivity.HOTELDATE);

                }
            }
        });
        managerincl.tv_amap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //0  列表   1地图
                if (mapType.equals("0")) {
                    // The icon is chosen from the mode before the flip. When the first half of the
                    // animation ends, its handler sets the icon again for the new mode.
                    managerincl.tv_amap.setBackgroundResource(R.mipmap.map_list_fff);
                } else {
                    managerincl.tv_amap.setBackgroundResource(R.mipmap.map_fff);
                }
                startAnimation();
            }
        });
        // Opens BranchActivity for keyword or address entry with request code 1. The chosen
        // keyword comes back through SharedPreferences and is applied in onActivityResult.
        managerincl.tv_input_hotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetFinish == 1) {
                    isNetFinish = 0;
                    openActivityResult(BranchActivity.class, "branchType", BranchActivity.KWHOTELADDRESS, 1);
                }
            }
        });
        // requestBean must exist before getResult runs below and before any listener that edits it
        // can fire. All filters then write into this one instance, so choices made in different
        // popups accumulate.
        requestBean = new HotelListRequestBean();
        // These views all share onClick. The date and keyword ids duplicate the title bar handlers
        // above, so both entry points follow the same gated path.
        tv_Intelligent_ordering.setOnClickListener(this);
        tv_hotel_list_price_star.setOnClickListener(this);
        tv_hotel_list_location.setOnClickListener(this);
        tv_hotel_list_screen.setOnClickListener(this);
        tv_hotel_list_live.setOnClickListener(this);
        tv_hotel_list_leave.setOnClickListener(this);
        tv_hotel_list_hotelAddress.setOnClickListener(this);
        tv_next_page.setOnClickListener(this);
        tv_amap.setOnClickListener(this);
        image_location.setOnClickListener(this);
        // Confirmed brand and service chip lists start empty here. Their working counterparts are
        // only created the first time showPopWindowScreen builds its window.
        mCheckBoxbrandList = new ArrayList<>();
        mCheckBoxServiceList = new ArrayList<>();
        // The presenter configures both recycler views before the adapters are attached. Each
        // adapter also receives the presenter so item actions can call back into it.
        presenter.initRecyclerView(mRecyclerView);
        presenter.initRecyclerView(lv_hotel_detail);

        adapter = new HotelListAdapter(presenter);
        detailAdapter = new HotelMapDetailAdapter(presenter);

        mRecyclerView.setAdapter(adapter);
        lv_hotel_detail.setAdapter(detailAdapter);
        // Keeps the stored star codes in the field for the price popup's one-time pre-tick. The
        // local variable declared just after shadows this field and feeds the request instead.
        starRateCode = SharedPreferencesUtils.getOrderData(mContext, "starRateCode");

        //星级记忆代码
        String starRateCode = SharedPreferencesUtils.getOrderData(mContext, "starRateCode");
        // Sends the remembered star selection on the first request, so the list matches what the
        // price popup will show as ticked.
        requestBean.setStarRateCode(starRateCode);
        //类型   1区域  2 周边
        requestBean.setType("1");
        // getResult recomputes the type from the hotelType preference on every call, so the type
        // set just above is always overwritten before sending. The merge flag set here is never
        // changed elsewhere in this class.
        requestBean.setMergeFlag("1");
        //区域
        String district = SharedPreferencesUtils.getOrderData(mContext, "district");

        // A stored district is applied only when non-empty. Otherwise the bean's district is left
        // as the bean created it.
        if (!TextUtils.isEmpty(district)) {
            requestBean.setDistrict(district);
        }
        //最低价格记忆
        lowPrice = SharedPreferencesUtils.getOrderData(mContext, "lowPrice");
        // lowPrice and highPrice stay as strings. The price popup's seek listener uses them once
        // to position its thumbs and then clears them.
        highPrice = SharedPreferencesUtils.getOrderData(mContext, "highPrice");
        //最低价格
        requestBean.setLowPrice(SharedPreferencesUtils.getOrderData(mContext, "lowPrice"));
        //最高价格
        requestBean.setHighPrice(SharedPreferencesUtils.getOrderData(mContext, "highPrice"));
        //关键字
        String keyWord = SharedPreferencesUtils.getOrderData(mContext, "kwHotelAddress");
        // The remembered keyword is sent on the first load. onActivityResult re-reads it after the
        // keyword screen returns.
        requestBean.setKeyWord(keyWord);
        requestBean.setPage("" + page);
        // First load uses isRefresh true, the same flag as pull-to-refresh and every filter
        // change. Only load-more, the long press and the next-page button pass false.
        getResult(requestBean, true);

        // Casts the header to ClassicsHeader, so the layout's refresh header must be that class.
        // The last-update time starts at creation, shown with the 更新于 prefix.
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        // 刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                page = 1;
                // Pull-to-refresh always restarts from page 1 with the current filters still in
                // requestBean.
                requestBean.setPage("" + page);
                getResult(requestBean, true);
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request so the bean carries the next page number.
                // isRefresh false lets the presenter treat the response as an extra page.
                page = page + 1;
                requestBean.setPage("" + page);
                getResult(requestBean, false);
            }
        });
        // 刷新信息
        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        // Retry button of the no-content view: it shows the loading state and reloads page 1 with
        // the same filters.
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLayListEndsLoading(1, false, true, false);
                page = 1;
                requestBean.setPage("" + page);
                getResult(requestBean, true);

            }
        });
        initNetworkManager();
        // Brand, service and district lists are requested here. The popups later read them through
        // BranchActivity getters, which assumes the fragment is hosted in BranchActivity.
        presenter.getBrandList();
        presenter.getHotelService();
        presenter.getGEOListListener(SharedPreferencesUtils.getOrderData(mContext, "hotelcitylist"));
        // Sets the initial visibility to match the remembered mode, with the toolbar icon showing
        // the other mode: in map mode the list icon is shown and the list container is hidden.
        if (mapType.equals("1")) {
            managerincl.tv_amap.setBackgroundResource(R.mipmap.map_list_fff);
            ll_refresh_layout.setVisibility(View.GONE);
            rl_map.setVisibility(View.VISIBLE);
        } else {
            managerincl.tv_amap.setBackgroundResource(R.mipmap.map_fff);
            ll_refresh_layout.setVisibility(View.VISIBLE);
            rl_map.setVisibility(View.GONE);
        }
        // The geocoder must exist before the long-press listener can use it. This fragment
        // receives its callbacks.
        geocodeSearch = new GeocodeSearch(mContext);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // Long press switches to a point search. It stores the point and hides the detail card,
        // then starts an asynchronous reverse geocode within a 200 radius whose result places the
        // destination marker. It also clears the keyword, restarts at page 1 and stores the point
        // and hotelType "2", so getResult sends type "2" with this location. A progress dialog is
        // shown during the request.
        aMap.setOnMapLongClickListener(new AMap.OnMapLongClickListener() {
                                           @Override
                                           public void onMapLongClick(LatLng latLng) {
                                               longLatlng = latLng;
                                               LatLonPoint latLonPoint = convertToLatLonPoint(latLng);
                                               hotel_detail.setVisibility(View.GONE);
                                               RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                                               geocodeSearch.getFromLocationAsyn(query);
                                               requestBean.setKeyWord("");
                                               page = 1;
                                               requestBean.setPage("" + page);
                                               // The point is stored as LatLonPoint's string form.
                                               // getResult reads it back unchanged into the
                                               // request's location.
                                               SharedPreferencesUtils.putOrderData(mContext, "hotelLocaltion", latLonPoint.toString());
                                               SharedPreferencesUtils.putOrderData(mContext, "hotelType", "2");
                                               DialogProgress.getInstance().registDialogProgress(mContext);
                                               getResult(requestBean, false);
                                           }
                                       }

        );
    }

    /**
     * Re-reads the location and hotelType preferences on every call, so changes made by the long
     * press or district pick apply to the next request. The type is "2" whenever hotelType is
     * non-empty and "1" otherwise: after a long press it is "2", and after a district pick clears
     * hotelType it returns to "1".
     */
    public void getResult(HotelListRequestBean requestBean, boolean isRefresh) {
        localtion = SharedPreferencesUtils.getOrderData(mContext, "hotelLocaltion");
        hotelType = SharedPreferencesUtils.getOrderData(mContext, "hotelType");
        // An empty stored location is sent as an empty string, so a previously sent point is not
        // reused.
        if (!TextUtils.isEmpty(localtion)) {
            requestBean.setLocaltion(localtion);
        } else {
            requestBean.setLocaltion("");
        }
        //类型   1区域  2 周边
        requestBean.setType("1");
        if (!TextUtils.isEmpty(hotelType)) {
            requestBean.setType("2");
        }
        // Dates and city come from preferences each time, so a date picked elsewhere applies
        // without resetting the bean. Rows are fixed at 10 per page and the person count at "0".
        requestBean.setArrivalDate(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"));
        requestBean.setDepartureDate(SharedPreferencesUtils.getOrderData(mContext, "hoteldataend"));
        requestBean.setCityCode(SharedPreferencesUtils.getOrderData(mContext, "hotelcitycode"));
        requestBean.setRows("10");
        requestBean.setPersonNumber("0");// 入住人数
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        presenter.getListListListener(gson.toJson(requestBean), requestBean, isRefresh);
    }

    /**
     * Halves of the list/map flip. They are created lazily on the first startAnimation, after
     * ll_content has a size to pivot around.
     */
    private Rotate3d openAnimation, closeAnimation;//开启关闭动画
    /**
     * Pivot of the rotation: half of ll_content's width and height, measured at the start of each
     * flip.
     */
    private int centerX, centerY;
    /**
     * Length of each half of the flip in milliseconds. One toggle runs two halves, about 600 ms in
     * total.
     */
    private int duration = 300;//开启关闭时长
    private int depthZ = 700;//深度
    /**
     * Chooses which half-animation the next toggle starts. It is inverted on each accepted toggle.
     */
    private boolean isOpen = false;//默认关闭
    /**
     * Copies of the "hotelLocaltion" and "hotelType" preferences, refreshed in getResult.
     * localtion is also re-read in onActivityResult.
     */
    private String localtion = "";
    private String hotelType = "";
    /**
     * Address text of the last successful reverse geocode. It is attached to the destination
     * marker's HotelData so its info window has text to show.
     */
    private String formatAddress = "";


    /**
     * Binds the views, sets the default sort label and restores the keyword shown in the title
     * bar. windowAdapter is created here, but it is only installed on the map on the first marker
     * tap.
     */
    @Override
    protected void initView(View view) {
        ifVisableNet = true;
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        ll_refresh_layout = (LinearLayout) view.findViewById(R.id.ll_refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.lv_hotel_list);
        line_view_tab = view.findViewById(R.id.line_view_tab);
        rl_map = (RelativeLayout) view.findViewById(R.id.rl_map);
        image_location = (ImageView) view.findViewById(R.id.image_location);
        hotel_detail = (LinearLayout) view.findViewById(R.id.hotel_detail);
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        lv_hotel_detail = (RecyclerView) view.findViewById(R.id.lv_hotel_detail);
        tv_hotel_list_live = (TextView) view.findViewById(R.id.tv_hotel_list_live);
        tv_hotel_list_leave = (TextView) view.findViewById(R.id.tv_hotel_list_leave);
        tv_Intelligent_ordering = (TextView) view.findViewById(R.id.tv_Intelligent_ordering);
        tv_hotel_list_price_star = (TextView) view.findViewById(R.id.tv_hotel_list_price_star);
        tv_hotel_list_location = (TextView) view.findViewById(R.id.tv_hotel_list_location);
        tv_hotel_list_screen = (TextView) view.findViewById(R.id.tv_hotel_list_screen);
        tv_hotel_list_hotelAddress = (TextView) view.findViewById(R.id.tv_hotel_list_hotelAddress);
        tv_amap = (ImageView) view.findViewById(R.id.tv_amap);
        iv_Intelligent_ordering = (ImageView) view.findViewById(R.id.iv_Intelligent_ordering);
        iv_hotel_list_price_star = (ImageView) view.findViewById(R.id.iv_hotel_list_price_star);
        iv_hotel_list_location = (ImageView) view.findViewById(R.id.iv_hotel_list_location);
        iv_hotel_list_screen = (ImageView) view.findViewById(R.id.iv_hotel_list_screen);
        rl_error = (RelativeLayout) view.findViewById(R.id.rl_error);
        tv_next_page = (TextView) view.findViewById(R.id.tv_next_page);
        // This text must match the labels compared in onClick's sort branch, which decides which
        // tick to show when the sort popup opens.
        tv_Intelligent_ordering.setText("推荐排序");
        //首页进入没有选地址
        managerincl.tv_input_hotel.setText("地址/关键字");
        // The placeholder stays unless a display keyword was stored earlier, in which case that
        // keyword is shown instead.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(mContext, "kwShow"))) {
            managerincl.tv_input_hotel.setText(SharedPreferencesUtils.getOrderData(mContext, "kwShow"));
        }
        windowAdapter = new CustomInfoWindowAdapter(mContext);
    }

    /**
     * Re-reads the dates on every resume, so dates picked in the date screen appear when the user
     * returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        getDataRes();
    }

    private void initTitleManager() {
        managerincl.setHotelListName();
    }

    /**
     * Converts a map coordinate into the search-API point type that RegeocodeQuery needs, keeping
     * the same latitude and longitude.
     */
    public LatLonPoint convertToLatLonPoint(LatLng latlon) { // 地图坐标转换为检索用的坐标点
        LatLonPoint llp = new LatLonPoint(latlon.latitude, latlon.longitude);
        return llp;
    }

    /**
     * Runs only when rCode is 1000. It adds a destination marker at longLatlng carrying a
     * HotelData with the formatted address and opens its info window. The marker is added directly
     * and not to markerList, so onMarkerClick's loop does not find it and returns false for it.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (rCode == 1000) {
            formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(longLatlng);
            markerOption.title("目的地");
            markerOption.draggable(false);
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.hoteldetails_position)));
            markerOption.setFlat(false);
            HotelData hotelData = new HotelData();
            hotelData.setHotelName("目的地");
            hotelData.setAddress(formatAddress);
            Marker marker = aMap.addMarker(markerOption);
            marker.setObject(hotelData);
            marker.showInfoWindow();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }

    /**
     * 网络层管理
     */
    private void initNetworkManager() {
        // On the network-error retry button, hides the content, shows the loading state and
        // reloads page 1 with the current filters.
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                ll_content.setVisibility(View.GONE);
                isLoading(true);
                initLayListEndsLoading(1, true, true, false);
                page = 1;
                requestBean.setPage("" + page);
                getResult(requestBean, true);
            }
        });
    }

    /**
     * Creates the map view and passes it savedInstanceState before any map use. aMap is fetched
     * only when still null, then configured for the location dot and the four map listeners this
     * fragment implements.
     */
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_list, null, false);
        mMapView = (TextureMapView) view.findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState); // 此方法必须重写
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.interval(2000);//连续定位的间隔，单位为毫秒
        try {
            // This mode rotates the dot with the heading without recentring the camera on each
            // fix, so centring happens only through location(). Any exception while configuring is
            // logged, and the view is still returned.
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
            aMap.setMyLocationStyle(myLocationStyle); //设置定位蓝点的Style
            myLocationStyle.showMyLocation(true);// 显示定位蓝点
            aMap.getUiSettings().setZoomControlsEnabled(false);// 设置默认缩放按钮是否显示
            aMap.moveCamera(CameraUpdateFactory.zoomTo(13));// 设置默认缩放级别
            aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
            // Registers this fragment as the marker-tap, location, info-window and map-tap
            // listener, which drives onMarkerClick, onMyLocationChange and onMapClick below.
            aMap.setOnMarkerClickListener(this);//  点击监听
            aMap.setOnMyLocationChangeListener(this);
            aMap.setOnInfoWindowClickListener(this);
            aMap.setOnMapClickListener(this);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
        return view;
    }

    /**
     * Star codes in the order lowest group, then 3, 4, 5. The price popup's confirm button joins
     * them with commas into the request's star code.
     */
    List<String> starList = new ArrayList<>();//星级数组
    /**
     * Remembered price bounds as text. The seek listener consumes each once to place the thumbs,
     * and the reset button clears them.
     */
    public String lowPrice = "";//最低价格
    public String highPrice = "";//最高价格

    /**
     * Dispatches taps for the body views and the duplicated title views. Date, keyword and filter
     * taps do nothing unless isNetFinish is 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_location:
                location();
                break;
            case R.id.tv_amap:
                startAnimation();
                break;
            // Same behaviour as the title bar check-in handler, so either view leads to the same
            // date flow.
            case R.id.tv_hotel_list_live:
                if (isNetFinish == 1) {
                    isNetFinish = 0;
                    dataType = 0;
                    SharedPreferencesUtils.putOrderData(mContext, "dataType", "hotelstart");
                    sendGoBroadcast(BranchActivity.HOTELDATE);

                }
                break;
            case R.id.tv_hotel_list_leave:
                if (isNetFinish == 1) {
                    isNetFinish = 0;
                    dataType = 1;
                    SharedPreferencesUtils.putOrderData(mContext, "dataType", "hotelend");
                    sendGoBroadcast(BranchActivity.HOTELDATE);

                }
                break;
            // Keyword entry through the body view, gated and sent with request code 1 like the
            // title bar version.
            case R.id.tv_hotel_list_hotelAddress:
                if (isNetFinish == 1) {
                    isNetFinish = 0;
                    openActivityResult(BranchActivity.class, "branchType", BranchActivity.KWHOTELADDRESS, 1);
                }
                break;
            // Highlights the sort tab, greys the other three and opens the sort popup. The popup
            // must open first because it assigns iv_sort, iv_low_price, iv_high_price and
            // iv_distance from its freshly inflated layout. The tab label then picks which one of
            // them gets the tick.
            case R.id.tv_Intelligent_ordering:
                if (isNetFinish == 1) {
                    tv_Intelligent_ordering.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                    tv_hotel_list_price_star.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_add_black));
                    tv_hotel_list_location.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_add_black));
                    tv_hotel_list_screen.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_add_black));
                    DataBinding.loadImageUrl(iv_Intelligent_ordering, R.mipmap.triangle_blue_up, mContext);
                    DataBinding.loadImageUrl(iv_hotel_list_price_star, R.mipmap.triangle_gray, mContext);
                    DataBinding.loadImageUrl(iv_hotel_list_location, R.mipmap.triangle_gray, mContext);
                    DataBinding.loadImageUrl(iv_hotel_list_screen, R.mipmap.triangle_gray, mContext);

                    showPopWindowSort(tv_Intelligent_ordering);
                    if (tv_Intelligent_ordering.getText().equals("推荐排序")) {
                        iv_sort.setVisibility(View.VISIBLE);
                        iv_low_price.setVisibility(View.INVISIBLE);
                        iv_high_price.setVisibility(View.INVISIBLE);
                        iv_distance.setVisibility(View.INVISIBLE);
                    } else if (tv_Intelligent_ordering.getText().equals("低价优先")) {
                        iv_low_price.setVisibility(View.VISIBLE);
                        iv_sort.setVisibility(View.INVISIBLE);
                        iv_high_price.setVisibility(View.INVISIBLE);
                        iv_distance.setVisibility(View.INVISIBLE);
                    } else if (tv_Intelligent_ordering.getText().equals("高价优先")) {
                        iv_high_price.setVisibility(View.VISIBLE);
                        iv_sort.setVisibility(View.INVISIBLE);
                        iv_low_price.setVisibility(View.INVISIBLE);
                        iv_distance.setVisibility(View.INVISIBLE);
                    } else {
                        iv_distance.setVisibility(View.VISIBLE);
                        iv_high_price.setVisibility(View.INVISIBLE);
                        iv_sort.setVisibility(View.INVISIBLE);
                        iv_low_price.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            // Highlights the price/star tab and greys the others before opening its popup. Unlike
            // the date taps, the filter tabs leave isNetFinish unchanged.
            case R.id.tv_hotel_list_price_star:
                if (isNetFinish == 1) {
                    tv_hotel_list_price_star.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                    DataBinding.loadImageUrl(iv_hotel_list_price_star, R.mipmap.triangle_blue_up, mContext);
                    tv_Intelligent_ordering.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_add_black));
                    tv_hotel_list_location.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_add_black));
                    tv_hotel_list_screen.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_add_black));
                    DataBinding.loadImageUrl(iv_Intelligent_ordering, R.mipmap.triangle_gray, mContext);
                    DataBinding.loadImageUrl(iv_hotel_list_location, R.mipmap.triangle_gray, mContext);
                    DataBinding.loadImageUrl(iv_hotel_list_screen, R.mipmap.triangle_gray, mContext);
                    showPopWindowPrice();
                }
                break;
            // Highlights the location tab and opens the district list. The tapped view is passed
            // so the popup can reach BranchActivity through its context.
            case R.id.tv_hotel_list_location:
                if (isNetFinish == 1) {
                    tv_hotel_list_location.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                    DataBinding.loadImageUrl(iv_hotel_list_location, R.mipmap.triangle_blue_up, mContext);
                    tv_Intelligent_ordering.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_add_black));
                    tv_hotel_list_price_star.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_add_black));
                    tv_hotel_list_screen.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_add_black));
                    DataBinding.loadImageUrl(iv_Intelligent_ordering, R.mipmap.triangle_gray, mContext);
                    DataBinding.loadImageUrl(iv_hotel_list_price_star, R.mipmap.triangle_gray, mContext);
                    DataBinding.loadImageUrl(iv_hotel_list_screen, R.mipmap.triangle_gray, mContext);
                    showPopWindowLocation(tv_hotel_list_location);
                }
                break;
            // Highlights the brand/service tab and opens its popup, again passing the view for
            // access to BranchActivity's lists.
            case R.id.tv_hotel_list_screen:
                if (isNetFinish == 1) {
                    tv_hotel_list_screen.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                    DataBinding.loadImageUrl(iv_hotel_list_screen, R.mipmap.triangle_blue_up, mContext);
                    tv_Intelligent_ordering.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_add_black));
                    tv_hotel_list_price_star.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_add_black));
                    tv_hotel_list_location.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_add_black));
                    DataBinding.loadImageUrl(iv_Intelligent_ordering, R.mipmap.triangle_gray, mContext);
                    DataBinding.loadImageUrl(iv_hotel_list_price_star, R.mipmap.triangle_gray, mContext);
                    DataBinding.loadImageUrl(iv_hotel_list_location, R.mipmap.triangle_gray, mContext);
                    showPopWindowScreen(tv_hotel_list_screen);
                }
                break;
            // Steps to the next map page and wraps around. With countPage 3, page 2 becomes 3,
            // which is not below 3, so page 1 is requested. While countPage is 0 or 1, every tap
            // requests page 1.
            case R.id.tv_next_page:
                page = page + 1;
                if(page >= countPage){
                    page = 1;
                }
                requestBean.setPage("" + page);
                // A progress dialog covers the request. isRefresh is false, as with load-more.
                DialogProgress.getInstance().registDialogProgress(mContext);
                getResult(requestBean, false);
                break;
        }
    }

    /**
     * Handles any returning activity without checking requestCode or resultCode. It re-reads the
     * keyword, district and display keyword from preferences, then reloads from page 1. The
     * district here is applied even when empty, unlike in stepView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        initTitleManager();
        String key = SharedPreferencesUtils.getOrderData(mContext, "kwHotelAddress");//关键字


        String district = SharedPreferencesUtils.getOrderData(mContext, "district");
        String kwShow = SharedPreferencesUtils.getOrderData(mContext, "kwShow");//关键字
        if (!TextUtils.isEmpty(kwShow)) {
            managerincl.tv_input_hotel.setText(kwShow);
        }
        // Refreshes the cached location. getResult reads the preference again anyway before
        // sending.
        localtion = SharedPreferencesUtils.getOrderData(mContext, "hotelLocaltion");
        requestBean.setKeyWord(key);
        requestBean.setDistrict(district);
        page = 1;
        requestBean.setPage("" + page);
        initLayListEndsLoading(1, true, true, false);
        getResult(requestBean, true);
    }

    /**
     * Whenever the fragment becomes visible again, it refreshes the title and dates and reloads
     * page 1. It also makes the map view visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initTitleManager();
            page = 1;
            requestBean.setPage("" + page);
            getDataRes();//数据部分
            initLayListEndsLoading(1, false, true, false);
            getResult(requestBean, true);
            if (mMapView != null) {
                mMapView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Scratch values for the last brand or service code a chip listener handled. The "不限" chips
     * use an empty string for their entry.
     */
    String brandCode = "";
    String serviceCode = "";

    /**
     * Public entry for redrawing the markers from getArraylist.
     */
    public void setUpMap() {
        addMarkersToMap(); // 添加标记
    }

    /**
     * Rebuilds every marker from getArraylist. When the list is null or empty it returns without
     * touching the map, so old markers stay. Otherwise it clears the map and both lists, turns
     * each hotel that has both coordinates into a price-label marker, redraws any long-press
     * destination, and adds the hotel markers in one batch.
     */
    private void addMarkersToMap() {
        try {
            if (getArraylist != null) {
                if (getArraylist.size() > 0) {
                    markerOptionsList.clear();
                    markerHotelList.clear();
                    aMap.clear();
                    for (HotelData hotelData : getArraylist) {
                        // Hotels missing either coordinate get no marker and are left out of
                        // markerHotelList, which keeps that list in step with the options list.
                        if (!TextUtils.isEmpty(hotelData.getLongitude()) && !TextUtils.isEmpty(hotelData.getLatitude())) {
                            View view = View.inflate(mContext, R.layout.item_map_market, null);
                            TextView tv_price = (TextView) view.findViewById(R.id.tv_hotel_price);
                            // Rounds the displayed price up to a whole number. "300.00" has a
                            // fraction equal to zero and shows ¥300起. "299.5" drops everything
                            // from the last dot and adds one, showing ¥300起. toPlainString is
                            // needed because stripTrailingZeros turns 300 into 3E+2.
                            String minPrice = hotelData.getMinPrice();
                            BigDecimal bigDeci = new BigDecimal(minPrice);
                            if (minPrice.contains(".")) {
                                if (new BigDecimal(bigDeci.intValue()).compareTo(bigDeci) == 0) {
                                    tv_price.setText("¥" + bigDeci.stripTrailingZeros().toPlainString() + "起");
                                } else {
                                    int idx = minPrice.lastIndexOf(".");
                                    String price = minPrice.substring(0, idx);
                                    int num = Integer.valueOf(price);
                                    num++;
                                    tv_price.setText("¥" + num + "起");
                                }
                            } else {
                                tv_price.setText("¥" + bigDeci.stripTrailingZeros().toPlainString() + "起");
                            }
                            // The inflated price label becomes the marker icon through
                            // convertViewToBitmap.
                            Bitmap bitmap = convertViewToBitmap(view);
                            // The coordinates are parsed as doubles. A non-numeric value, or a
                            // non-numeric price above, throws into the outer catch after
                            // aMap.clear() has run, so no hotel markers are added on that pass.
                            double dlong = Double.valueOf(hotelData.getLongitude());// 经度
                            double dlat = Double.valueOf(hotelData.getLatitude()); // 纬度
                            MarkerOptions markerOption = new MarkerOptions();
                            markerOption.position(new LatLng(dlat, dlong)); // 位置
                            markerOption.title(hotelData.getHotelName());
                            markerOption.draggable(false);
                            markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                            markerOption.setFlat(false);
                            markerOptionsList.add(markerOption);
                            markerHotelList.add(hotelData);
                        }
                    }
                    // Redraws the destination after aMap.clear(), with a HotelData holding the
                    // last geocoded address, and reopens its info window.
                    if (longLatlng != null) {
                        MarkerOptions markerOption = new MarkerOptions();
                        markerOption.position(longLatlng);
                        markerOption.title("目的地");
                        markerOption.draggable(false);
                        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.hoteldetails_position)));
                        markerOption.setFlat(false);
                        markerOptionsList.add(markerOption);
                        Marker marker = aMap.addMarker(markerOption);
                        HotelData hotelData = new HotelData();
                        hotelData.setHotelName("目的地");
                        hotelData.setAddress(formatAddress);
                        marker.setObject(hotelData);
                        marker.showInfoWindow();
                    }
                    // The batch call returns the created markers, which replace markerList for
                    // onMarkerClick. true lets the map move its camera to take in the new markers.
                    // The cast works because the field was created as an ArrayList.
                    markerList = aMap.addMarkers((ArrayList<MarkerOptions>) markerOptionsList, true);
                }
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * 将View转换成Bitmap.
     */
    public static Bitmap convertViewToBitmap(View view) {
        // Measures with UNSPECIFIED so the view takes its natural size, lays it out at the origin
        // and returns its drawing cache. The bitmap is the view's own cache, not a separate copy
        // made here.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * Marker whose info window was last opened by a tap. onMapClick hides its window and the
     * detail card.
     */
    private Marker curShowWindowMarker;//点击的那个 marker

    /**
     * Returns true only for markers in markerList, which tells AMap the tap was handled here.
     * Other markers, such as the one from onRegeocodeSearched, get the map's default handling. For
     * a hotel marker it attaches that hotel, fills the one-item detail card and shows it. For the
     * destination it attaches a fresh HotelData with the current address.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        curShowWindowMarker = marker;
        boolean contain = false;
        // Positions in markerList are used as positions in markerHotelList, which holds the
        // hotels that produced a marker, in marker order, with the destination marker added last.
        for (int i = 0; i < markerList.size(); i++) {
            if (marker.equals(markerList.get(i)) && aMap != null) {
                contain = true;
                // Sets the "OnClickType" preference to "0" on every matched tap, and the custom
                // info window adapter is installed lazily at the same point.
                SharedPreferencesUtils.putOrderData(mContext, "OnClickType", "0");
                aMap.setInfoWindowAdapter(windowAdapter); // 自定义点击信息
                if (getArraylist != null) {
                    if (getArraylist.size() > 0) {
                        // The destination is recognised by its title. Every other marker looks up
                        // its hotel at the same index in markerHotelList.
                        if (!markerList.get(i).getTitle().equals("目的地")) {
                            marker.setObject(markerHotelList.get(i));
                            List<HotelData> hotelDataList = new ArrayList<>();
                            hotelDataList.add(markerHotelList.get(i));
                            // A one-element list makes the detail adapter show only the tapped
                            // hotel. The adapter is re-attached before the card is made visible.
                            detailAdapter.setDatas(hotelDataList);
                            lv_hotel_detail.setAdapter(detailAdapter);
                            hotel_detail.setVisibility(View.VISIBLE);
                        } else {
                            HotelData hotelData = new HotelData();
                            hotelData.setHotelName("目的地");
                            hotelData.setAddress(formatAddress);
                            marker.setObject(hotelData);
                        }
                        marker.showInfoWindow();
                    }
                }
                break;
            }
        }
        return contain;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    /**
     * Stores the latest fix only when the Location carries an extras bundle. Fixes without extras
     * leave latLng unchanged.
     */
    @Override
    public void onMyLocationChange(Location location) {
        if (location != null) {
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
            }
        }
    }

    /**
     * Moves the camera to the last stored fix without changing the zoom.
     */
    private void location() {
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    /**
     * A tap on empty map hides the last opened info window and the hotel card. If no marker has
     * been tapped yet, nothing happens.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (curShowWindowMarker != null) {
            curShowWindowMarker.hideInfoWindow();
            hotel_detail.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards the fragment's destruction to the TextureMapView so the map releases its resources.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * Also forwards view destruction to the map view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMapView.onDestroy();
    }

    /**
     * Builds a new sort popup on each open, as wide as the screen and dropped below line_view_tab.
     * Each of its four rows sets a sort code, restarts at page 1, hides the list, reloads, moves
     * the tick, renames the tab and dismisses the popup.
     */
    private void showPopWindowSort(View view) {
        try {
            View mView = getActivity().getLayoutInflater().inflate(R.layout.window_pup_sort, null);
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            final int height = wm.getDefaultDisplay().getHeight();
            // The touch interceptor returns false, so touches reach the popup's own views. The
            // transparent background together with outside-touchable lets a tap outside dismiss
            // it.
            final PopupWindow window = new PopupWindow(mView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // 设置PopupWindow可触摸
            window.setTouchable(true);
            // 设置是否有拦截,PopupWindow是否消费此次点击事件,设置false的话，点击后既响应PopupWindow的事件又响应PopupWindow之后视图的事件
            window.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            window.setFocusable(true);
            window.setOutsideTouchable(true);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.update();
            window.showAsDropDown(line_view_tab, 0, 0);
            // These fields point into this popup's layout. onClick relies on them right after this
            // method returns to place the tick.
            tv_sort = (TextView) mView.findViewById(R.id.tv_sort);
            tv_low_price = (TextView) mView.findViewById(R.id.tv_low_price);
            tv_high_price = (TextView) mView.findViewById(R.id.tv_high_price);
            tv_distance = (TextView) mView.findViewById(R.id.tv_distance);
            iv_sort = (ImageView) mView.findViewById(R.id.iv_sort);
            iv_low_price = (ImageView) mView.findViewById(R.id.iv_low_price);
            iv_high_price = (ImageView) mView.findViewById(R.id.iv_high_price);
            iv_distance = (ImageView) mView.findViewById(R.id.iv_distance);
            //推荐排序
            tv_sort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sort codes map to labels as follows: "0" for 推荐排序, "1" for 低价优先, "2" for
                    // 高价优先, "3" for 距离优先. The label written here is what onClick compares next
                    // time.
                    page = 1;
                    requestBean.setPage("" + page);
                    requestBean.setSortType("0");
                    // The list is hidden before the reload starts, and the loading state is shown
                    // in its place.
                    mRecyclerView.setVisibility(View.GONE);
                    initLayListEndsLoading(1, false, true, false);
                    getResult(requestBean, true);
                    iv_sort.setVisibility(View.VISIBLE);
                    iv_low_price.setVisibility(View.INVISIBLE);
                    iv_high_price.setVisibility(View.INVISIBLE);
                    iv_distance.setVisibility(View.INVISIBLE);
                    tv_Intelligent_ordering.setText("推荐排序");
                    DataBinding.loadImageUrl(iv_Intelligent_ordering, R.mipmap.triangle_blue_down, mContext);
                    window.dismiss();
                }
            });
            //低价优先
            tv_low_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    requestBean.setPage("" + page);
                    // "1" corresponds to the 低价优先 label, whose row gets the tick.
                    requestBean.setSortType("1");
                    mRecyclerView.setVisibility(View.GONE);
                    initLayListEndsLoading(1, false, true, false);
                    getResult(requestBean, true);
                    iv_low_price.setVisibility(View.VISIBLE);
                    iv_sort.setVisibility(View.INVISIBLE);
                    iv_high_price.setVisibility(View.INVISIBLE);
                    iv_distance.setVisibility(View.INVISIBLE);
                    tv_Intelligent_ordering.setText("低价优先");
                    DataBinding.loadImageUrl(iv_Intelligent_ordering, R.mipmap.triangle_blue_down, mContext);
                    window.dismiss();
                }
            });
            //高价优先
            tv_high_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    requestBean.setPage("" + page);
                    // "2" corresponds to the 高价优先 label.
                    requestBean.setSortType("2");
                    mRecyclerView.setVisibility(View.GONE);
                    initLayListEndsLoading(1, false, true, false);
                    getResult(requestBean, true);
                    iv_low_price.setVisibility(View.INVISIBLE);
                    iv_sort.setVisibility(View.INVISIBLE);
                    iv_high_price.setVisibility(View.VISIBLE);
                    iv_distance.setVisibility(View.INVISIBLE);
                    tv_Intelligent_ordering.setText("高价优先");
                    DataBinding.loadImageUrl(iv_Intelligent_ordering, R.mipmap.triangle_blue_down, mContext);
                    window.dismiss();
                }
            });
            //距离优先
            tv_distance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    requestBean.setPage("" + page);
                    // "3" corresponds to the 距离优先 label. Any label other than the first three puts
                    // onClick's tick on the distance row.
                    requestBean.setSortType("3");
                    mRecyclerView.setVisibility(View.GONE);
                    initLayListEndsLoading(1, false, true, false);
                    getResult(requestBean, true);
                    iv_low_price.setVisibility(View.INVISIBLE);
                    iv_sort.setVisibility(View.INVISIBLE);
                    iv_high_price.setVisibility(View.INVISIBLE);
                    iv_distance.setVisibility(View.VISIBLE);
                    tv_Intelligent_ordering.setText("距离优先");
                    DataBinding.loadImageUrl(iv_Intelligent_ordering, R.mipmap.triangle_blue_down, mContext);
                    window.dismiss();
                }
            });
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Star boxes confirmed by the last press of the confirm button. They are re-ticked on the next
     * open. The first open seeds it with the "不限" box.
     */
    List<CheckBox> checkBoxList = new ArrayList<>();//上一次选中的价格星级
    /**
     * Working set of ticked star boxes while the popup is being edited. Confirm copies it into
     * checkBoxList, and reopening unticks it first.
     */
    List<CheckBox> mCheckBoxList = new ArrayList<>();//记录临时星级

    /**
     * Shows the price/star popup. It restores the last confirmed stars and price range, and keeps
     * starList ordered as boxes are ticked. Confirm writes the stars and prices into requestBean
     * and reloads. Reset only restores the defaults on screen and sends nothing.
     */
    private void showPopWindowPrice() {
        try {
            // The layout is inflated and its widgets looked up on every open, while the
            // PopupWindow itself is created only once below.
            View mView = getActivity().getLayoutInflater().inflate(R.layout.window_pop_price, null);
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            final int height = wm.getDefaultDisplay().getHeight();
            final MySeekBar mDoubleslideWithoutrule = (MySeekBar) mView.findViewById(R.id.doubleslide_withoutrule);
            final TextView mTvMinRule = (TextView) mView.findViewById(R.id.tv_min_rule);
            final TextView mTvMaxRule = (TextView) mView.findViewById(R.id.tv_max_rule);
            final TextView btn_win_pup_empty = (TextView) mView.findViewById(R.id.btn_win_pup_empty);
            final TextView btn_popup_enter = (TextView) mView.findViewById(R.id.btn_popup_enter);
            final CheckBox cb_unlimited = (CheckBox) mView.findViewById(R.id.cb_unlimited);
            final CheckBox cb_hostel = (CheckBox) mView.findViewById(R.id.cb_hostel);
            final CheckBox cb_comfortable = (CheckBox) mView.findViewById(R.id.cb_comfortable);
            final CheckBox cb_high = (CheckBox) mView.findViewById(R.id.cb_high);
            final CheckBox cb_luxury = (CheckBox) mView.findViewById(R.id.cb_luxury);
            RadioGroup group = (RadioGroup) mView.findViewById(R.id.radio_group);

            //价格区间
            final RadioButton cb_price_unlimited = (RadioButton) mView.findViewById(R.id.cb_price_unlimited);
            final RadioButton cb_price_first = (RadioButton) mView.findViewById(R.id.cb_price_first);
            final RadioButton cb_price_second = (RadioButton) mView.findViewById(R.id.cb_price_second);
            final RadioButton cb_price_third = (RadioButton) mView.findViewById(R.id.cb_price_third);
            final RadioButton cb_price_fourth = (RadioButton) mView.findViewById(R.id.cb_price_fourth);
            final RadioButton cb_price_fifth = (RadioButton) mView.findViewById(R.id.cb_price_fifth);
            final RadioButton cb_price_sixth = (RadioButton) mView.findViewById(R.id.cb_price_sixth);

            // On the first open the window is created and "不限" is recorded as the confirmed
            // choice, so it starts ticked.
            if (mWindowPriceStar == null) {
                mWindowPriceStar = new PopupWindow(mView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                checkBoxList.add(cb_unlimited);
            } else {
                mWindowPriceStar.update();
            }
            // 设置PopupWindow可触摸
            mWindowPriceStar.setTouchable(true);
            // 设置是否有拦截,PopupWindow是否消费此次点击事件,设置false的话，点击后既响应PopupWindow的事件又响应PopupWindow之后视图的事件
            mWindowPriceStar.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            mWindowPriceStar.setFocusable(true);
            mWindowPriceStar.setOutsideTouchable(true);
            mWindowPriceStar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));// 设置此参数获得焦点，否则无法点击
            mWindowPriceStar.update();
            mWindowPriceStar.showAsDropDown(line_view_tab, 0, 0);
            //恢复上次确认的星级选择
            if (mCheckBoxList != null && mCheckBoxList.size() != 0) {
                // Unticking works on a copy because each setChecked(false) runs a listener that
                // removes that box from mCheckBoxList during the loop. The confirmed boxes are
                // then ticked again.
                List<CheckBox> tempList = new ArrayList<>();
                tempList.addAll(mCheckBoxList);
                for (int i = 0; i < tempList.size(); i++) {
                    tempList.get(i).setChecked(false);
                }
            }
            if (checkBoxList != null && checkBoxList.size() != 0) {
                for (int i = 0; i < checkBoxList.size(); i++) {
                    checkBoxList.get(i).setChecked(true);
                }
            }
            // On the first callback after opening, moves the thumbs to the remembered prices and
            // then clears them, so later callbacks just show the thumb marks. Each thumb step is
            // 50: a lowPrice of "150" selects mPoints[3], and a highPrice of "100000" selects
            // mPoints[20], shown as ¥1000+.
            mDoubleslideWithoutrule.setListener(new MySeekBar.OnSeekFinishListener() {
                @Override
                public void seekPos(MySeekBar.CircleIndicator left, MySeekBar.CircleIndicator right) {
                    if (!TextUtils.isEmpty(lowPrice)) {
                        left.getPoint().setMark(Integer.parseInt(lowPrice));
                        mTvMinRule.setText("¥" + lowPrice);
                        mDoubleslideWithoutrule.mLeftCI.setPoint(mDoubleslideWithoutrule.mPoints[Integer.parseInt(lowPrice) / 50]);
                        mDoubleslideWithoutrule.invalidate();
                        lowPrice = "";
                    } else {
                        mTvMinRule.setText("¥" + left.getPoint().getMark());

                    }
                    if (!TextUtils.isEmpty(highPrice)) {
                        if (highPrice.equals("100000")) {
                            right.getPoint().setMark(1000);
                            mTvMaxRule.setText("¥1000+");
                            mDoubleslideWithoutrule.mRightCI.setPoint(mDoubleslideWithoutrule.mPoints[20]);
                        } else {
                            mTvMaxRule.setText("¥" + highPrice);
                            right.getPoint().setMark(Integer.parseInt(highPrice));
                            mDoubleslideWithoutrule.mRightCI.setPoint(mDoubleslideWithoutrule.mPoints[Integer.parseInt(highPrice) / 50]);
                        }
                        mDoubleslideWithoutrule.invalidate();
                        highPrice = "";

                    } else {
                        // A right mark of 1000 is labelled ¥1000+, which the confirm button turns
                        // into the high price "100000".
                        if (right.getPoint().getMark() == 1000) {
                            mTvMaxRule.setText("¥" + right.getPoint().getMark() + "+");
                        } else {
                            mTvMaxRule.setText("¥" + right.getPoint().getMark());
                        }
                    }
                }
            });
            // Ticking "不限" empties starList and the working set, then unticks the four star boxes.
            // Unticking it only empties the working set.
            cb_unlimited.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        starList.clear();
                        mCheckBoxList.clear();
                        mCheckBoxList.add(cb_unlimited);
                        cb_hostel.setChecked(false);
                        cb_comfortable.setChecked(false);
                        cb_high.setChecked(false);
                        cb_luxury.setChecked(false);
                    } else {
                        mCheckBoxList.clear();
                    }
                }
            });
            // The lowest group always goes to the front. For example, ticking 5, then 3, then this
            // box builds ["5"], then ["3","5"], then ["0,1,2,A","3","5"].
            cb_hostel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (mCheckBoxList.size() != 0) {
                            if (mCheckBoxList.contains(cb_unlimited)) {
                                mCheckBoxList.remove(cb_unlimited);
                            }
                        }
                        mCheckBoxList.add(cb_hostel);
                        if (starList.size() != 0) {
                            starList.add(0, "0,1,2,A");
                        } else {
                            starList.add("0,1,2,A");
                        }
                        cb_unlimited.setChecked(false);
                    } else {
                        // Unticking removes the group's code and box. The "不限" box is not
                        // re-ticked automatically when nothing remains.
                        starList.remove("0,1,2,A");
                        mCheckBoxList.remove(cb_hostel);
                    }
                }
            });
            // "3" goes right after the lowest group when that is present, otherwise to the front,
            // keeping ascending order.
            cb_comfortable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (mCheckBoxList.size() != 0) {
                            if (mCheckBoxList.contains(cb_unlimited)) {
                                mCheckBoxList.remove(cb_unlimited);
                            }
                        }
                        mCheckBoxList.add(cb_comfortable);
                        if (starList.size() != 0) {
                            if (starList.contains("0,1,2,A")) {
                                starList.add(1, "3");
                            } else {
                                starList.add(0, "3");
                            }
                        } else {
                            starList.add("3");
                        }
                        cb_unlimited.setChecked(false);
                    } else {
                        starList.remove("3");
                        mCheckBoxList.remove(cb_comfortable);
                    }
                }
            });
            // "4" is inserted after however many lower groups are present: at index 2 when both
            // are present, index 1 when exactly one is, and index 0 when neither is.
            cb_high.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (mCheckBoxList.size() != 0) {
                            if (mCheckBoxList.contains(cb_unlimited)) {
                                mCheckBoxList.remove(cb_unlimited);
                            }
                        }
                        mCheckBoxList.add(cb_high);
                        if (starList.size() != 0) {
                            if (starList.contains("0,1,2,A") && starList.contains("3")) {
                                starList.add(2, "4");
                            } else if (starList.contains("0,1,2,A") && !starList.contains("3") || !starList.contains("0,1,2,A") && starList.contains("3")) {
                                starList.add(1, "4");
                            } else {
                                starList.add(0, "4");
                            }
                        } else {
                            starList.add("4");
                        }
                        cb_unlimited.setChecked(false);
                    } else {
                        starList.remove("4");
                        mCheckBoxList.remove(cb_high);
                    }
                }
            });
            // "5" is always the highest group, so it is appended at the end.
            cb_luxury.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (mCheckBoxList.size() != 0) {
                            if (mCheckBoxList.contains(cb_unlimited)) {
                                mCheckBoxList.remove(cb_unlimited);
                            }
                        }
                        mCheckBoxList.add(cb_luxury);
                        starList.add("5");
                        cb_unlimited.setChecked(false);
                    } else {
                        starList.remove("5");
                        mCheckBoxList.remove(cb_luxury);
                    }
                }

            });
            // Pre-ticks the boxes from the stored codes by substring match: "0,1,2,A,4" ticks the
            // lowest group and 4. Each tick runs its listener, so starList is rebuilt in order.
            // The field is then cleared so later opens restore from checkBoxList instead.
            if (!TextUtils.isEmpty(starRateCode)) {
                cb_unlimited.setChecked(false);
                if (starRateCode.contains("0,1,2,A")) {
                    cb_hostel.setChecked(true);
                }
                if (starRateCode.contains("3")) {
                    cb_comfortable.setChecked(true);
                }
                if (starRateCode.contains("4")) {
                    cb_high.setChecked(true);
                }
                if (starRateCode.contains("5")) {
                    cb_luxury.setChecked(true);
                }
                starRateCode = "";
            }
            // Joins starList with commas and drops the trailing comma: ["3","4"] becomes "3,4".
            // Empty stars are sent as "". Each price label loses its leading ¥, and "1000+" is
            // sent as "100000".
            btn_popup_enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String star = "";
                    if (starList.size() != 0) {
                        for (String starString : starList) {
                            star += starString + ",";
                        }
                        requestBean.setStarRateCode(star.substring(0, star.length() - 1));
                    } else {
                        requestBean.setStarRateCode("");
                    }
                    requestBean.setLowPrice(mTvMinRule.getText().toString().substring(1));
                    if (mTvMaxRule.getText().toString().substring(1).equals("1000+")) {
                        requestBean.setHighPrice("100000");
                    } else {
                        requestBean.setHighPrice(mTvMaxRule.getText().toString().substring(1));
                        // Only a bounded high price is saved to preferences. Choosing 1000+ leaves
                        // the saved value as it was, and the low price is never saved here.
                        SharedPreferencesUtils.putOrderData(mContext, "highPrice", mTvMaxRule.getText().toString().substring(1));
                    }
                    // The reload uses the current page value, which this handler does not change.
                    // Afterwards the working star boxes become the confirmed ones.
                    isNetFinish = 0;
                    initLayListEndsLoading(1, false, true, false);
                    getResult(requestBean, true);
                    checkBoxList.clear();
                    checkBoxList.addAll(mCheckBoxList);
                    mWindowPriceStar.dismiss();
                }
            });
            // Restores the defaults on screen and in the working lists: "不限" for stars and price,
            // thumbs at the first and last points, labels ¥0 and ¥1000+. No request is sent until
            // confirm is pressed.
            btn_win_pup_empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCheckBoxList.clear();
                    checkBoxList.clear();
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
                    lowPrice = "";
                    highPrice = "";
                    mTvMinRule.setText("¥0");
                    mTvMaxRule.setText("¥1000+");
                    mDoubleslideWithoutrule.mLeftCI.setPoint(mDoubleslideWithoutrule.mPoints[0]);
                    mDoubleslideWithoutrule.invalidate();
                    mDoubleslideWithoutrule.mRightCI.setPoint(mDoubleslideWithoutrule.mPoints[mDoubleslideWithoutrule.mPoints.length - 1]);
                    mDoubleslideWithoutrule.invalidate();
                }
            });
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    public List<HotelGEOBean.BusinessData> businessDataList = new ArrayList<>();

    /**
     * Shows a half-screen-height list of districts headed by "不限". Picking an entry restarts the
     * search at page 1 for that district and dismisses the popup.
     */
    private void showPopWindowLocation(View view) {
        try {
            View mView = getActivity().getLayoutInflater().inflate(R.layout.window_pop_location, null);
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            final int height = wm.getDefaultDisplay().getHeight();

            if (mWindowLocation == null) {
                mWindowLocation = new PopupWindow(mView, width, height / 2, true);
            } else {
                mWindowLocation.update();
            }
            mWindowLocation.setTouchable(true);
            mWindowLocation.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            mWindowLocation.setFocusable(true);
            mWindowLocation.setOutsideTouchable(true);
            mWindowLocation.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));// 设置此参数获得焦点，否则无法点击
            mWindowLocation.update();
            mWindowLocation.showAsDropDown(line_view_tab, 0, 0);
            final ListView select_recycler_view_location = (ListView) mView.findViewById(R.id.select_recycler_view_location);
            // The "不限" entry has an empty code and always comes first. The host activity's
            // districts follow it when that list is non-null.
            final HotelGEOBean.DistrictData districtData = new HotelGEOBean.DistrictData();
            final List<HotelGEOBean.DistrictData> districtDataList = new ArrayList<>();
            HotelGEODistrictAdapter finalAdapter = new HotelGEODistrictAdapter(mContext);
            districtDataList.clear();
            districtData.setLocationName("不限");
            districtData.setLocationCode("");
            districtDataList.add(0, districtData);
            // The district list is read through BranchActivity, so this cast assumes the tapped
            // view belongs to that activity.
            if (((BranchActivity) view.getContext()).getDistrictDataList() != null) {
                districtDataList.addAll(((BranchActivity) view.getContext()).getDistrictDataList());
            }
            if (districtDataList != null && districtDataList.size() != 0) {
                finalAdapter.setData(districtDataList);
                select_recycler_view_location.setAdapter(finalAdapter);
                select_recycler_view_location.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Any pick clears hotelType, so getResult goes back to type "1". "不限"
                        // clears the district. A named district also clears the stored point, so
                        // the search is by district rather than by the long-pressed location.
                        String name = districtDataList.get(position).getLocationName();
                        managerincl.tv_input_hotel.setText(name);
                        SharedPreferencesUtils.clear(mContext, "hotelType");
                        if (name.equals("不限")) {
                            requestBean.setDistrict("");
                            SharedPreferencesUtils.clear(mContext, "district");
                        } else {
                            requestBean.setDistrict(name);
                            SharedPreferencesUtils.clear(mContext, "hotelLocaltion");
                            SharedPreferencesUtils.putOrderData(mContext, "district", name);
                        }
                        page = 1;
                        requestBean.setPage("" + page);
                        isNetFinish = 0;
                        initLayListEndsLoading(1, false, true, false);
                        getResult(requestBean, true);
                        mWindowLocation.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Working brand and service codes. removeDuplicate keeps them duplicate-free, and the confirm
     * button joins them into the request.
     */
    List<String> brandCodeList, serviceCodeList;
    /**
     * checkBoxbrandList and checkBoxServiceList hold the chips ticked while editing.
     * mCheckBoxbrandList and mCheckBoxServiceList hold the chips from the last confirm and are
     * re-ticked when the popup reopens.
     */
    List<CheckBox> checkBoxbrandList, checkBoxServiceList, mCheckBoxbrandList, mCheckBoxServiceList;

    /**
     * Shows the brand/service popup with two tabs of chips built from the host activity's lists.
     * Each tab has a "不限" chip that excludes the others. Confirm writes comma-joined codes into
     * requestBean and restarts at page 1. Cancel unticks everything without sending.
     */
    private void showPopWindowScreen(View view) {
        try {
            View mView = getActivity().getLayoutInflater().inflate(R.layout.window_pop_screen, null);
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            final int height = wm.getDefaultDisplay().getHeight();


            // The window and the working lists are created only on the first open, so the working
            // lists keep their state between opens.
            if (mWindowScreen == null) {
                mWindowScreen = new PopupWindow(mView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                brandCodeList = new ArrayList<>();
                serviceCodeList = new ArrayList<>();
                checkBoxbrandList = new ArrayList<>();
                checkBoxServiceList = new ArrayList<>();

            } else {
                mWindowScreen.update();
            }
            mWindowScreen.getContentView().measure(0, 0);// 计算宽高
            int h = mWindowScreen.getContentView().getMeasuredHeight();
            mWindowScreen.setTouchable(true);
            mWindowScreen.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            mWindowScreen.setFocusable(true);
            mWindowScreen.setOutsideTouchable(true);
            mWindowScreen.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));// 设置此参数获得焦点，否则无法点击
            mWindowScreen.update();
            mWindowScreen.showAsDropDown(line_view_tab, 0, 0);

            final LinearLayout ll_select_brand = (LinearLayout) mView.findViewById(R.id.ll_select_brand);
            ll_select_brand.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            final LinearLayout ll_select_service = (LinearLayout) mView.findViewById(R.id.ll_select_service);
            RelativeLayout rl_brand_service_cancle = (RelativeLayout) mView.findViewById(R.id.rl_brand_service_cancle);
            RelativeLayout rl_brand_service_enter = (RelativeLayout) mView.findViewById(R.id.rl_brand_service_enter);
            final FlowLayout mFlowLayout = (FlowLayout) mView.findViewById(R.id.select_tablayout_view_screen);
            final FlowLayout mServiceLayout = (FlowLayout) mView.findViewById(R.id.select_tablayout_service);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(15, 10, 15, 5);
            // Service chips are removed and rebuilt from scratch on each open.
            mServiceLayout.removeAllViews();
            // Working chips are unticked on a copy, because their listeners remove them from
            // checkBoxbrandList, and restyled grey. The last confirmed chips are then ticked and
            // styled blue.
            if (checkBoxbrandList != null && checkBoxbrandList.size() != 0) {
                List<CheckBox> tempList = new ArrayList<>();
                tempList.addAll(checkBoxbrandList);
                for (int i = 0; i < tempList.size(); i++) {
                    tempList.get(i).setChecked(false);
                    tempList.get(i).setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                    tempList.get(i).setBackgroundResource(R.drawable.two_f0f2f5_gray_shape);
                }
            }

            if (mCheckBoxbrandList != null && mCheckBoxbrandList.size() != 0) {
                for (int i = 0; i < mCheckBoxbrandList.size(); i++) {
                    mCheckBoxbrandList.get(i).setChecked(true);
                    mCheckBoxbrandList.get(i).setTextColor(mContext.getResources().getColor(R.color.white));
                    mCheckBoxbrandList.get(i).setBackgroundResource(R.drawable.blue_two_shape);
                }
            }
            List<HotelBrandBean> brandList = ((BranchActivity) view.getContext()).getHotelBrandBeanList();
            if (brandList != null && brandList.size() != 0) {
                // The brand "不限" chip is added first, styled as selected. Ticking it unticks every
                // brand chip and leaves brandCodeList as [""]. On confirm, that single empty code
                // joins to "," and is trimmed to "".
                final CheckBox unlimited = new CheckBox(mView.getContext());
                unlimited.setButtonDrawable(null);
                unlimited.setText("不限");
                unlimited.setPadding(10, 5, 10, 5);
                unlimited.setTextColor(mContext.getResources().getColor(R.color.white));
                unlimited.setBackgroundResource(R.drawable.blue_two_shape);
                mFlowLayout.addView(unlimited, params);
                unlimited.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // The copy is needed because unticking each chip removes it from
                            // checkBoxbrandList inside its own listener.
                            List<CheckBox> tempList = new ArrayList<>();
                            tempList.addAll(checkBoxbrandList);
                            for (int i = 0; i < tempList.size(); i++) {
                                tempList.get(i).setChecked(false);
                            }
                            brandCode = "";
                            brandCodeList.clear();
                            brandCodeList.add(brandCode);
                            removeDuplicate(brandCodeList);
                            checkBoxbrandList.clear();
                            checkBoxbrandList.add(unlimited);
                            unlimited.setTextColor(mContext.getResources().getColor(R.color.white));
                            unlimited.setBackgroundResource(R.drawable.blue_two_shape);
                        } else {
                            brandCodeList.remove(brandCode);
                            removeDuplicate(brandCodeList);
                            unlimited.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                            unlimited.setBackgroundResource(R.drawable.two_f0f2f5_gray_shape);
                        }
                    }
                });
                // Ticking a brand chip first unticks "不限", whose listener removes the current
                // brandCode. Starting from [""], tapping brand X removes "" and then adds X,
                // giving [X]. Unticking removes this chip's code and restyles it grey.
                for (int i = 0; i < brandList.size(); i++) {
                    final CheckBox checkBox = new CheckBox(mView.getContext());
                    checkBox.setButtonDrawable(null);
                    final HotelBrandBean brand = brandList.get(i);
                    checkBox.setText(brand.getBrandName());
                    checkBox.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                    checkBox.setBackgroundResource(R.drawable.two_f0f2f5_gray_shape);
                    checkBox.setPadding(10, 5, 10, 5);
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                unlimited.setChecked(false);
                                unlimited.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                                unlimited.setBackgroundResource(R.drawable.two_f0f2f5_gray_shape);
                                brandCode = brand.getBrandCode();
                                brandCodeList.add(brandCode);
                                removeDuplicate(brandCodeList);
                                checkBox.setTextColor(mContext.getResources().getColor(R.color.white));
                                checkBox.setBackgroundResource(R.drawable.blue_two_shape);
                                checkBoxbrandList.add(checkBox);
                            } else {
                                brandCode = brand.getBrandCode();
                                brandCodeList.remove(brandCode);
                                removeDuplicate(brandCodeList);
                                checkBoxbrandList.remove(checkBox);
                                checkBox.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                                checkBox.setBackgroundResource(R.drawable.two_f0f2f5_gray_shape);

                            }
                        }
                    });
                    mFlowLayout.addView(checkBox, params);
                }
            }
            // Switching tabs only swaps which flow layout is visible and which tab header is
            // white. The chip states stay as they are.
            ll_select_brand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFlowLayout.setVisibility(View.VISIBLE);
                    mServiceLayout.setVisibility(View.GONE);
                    ll_select_service.setBackgroundColor(mContext.getResources().getColor(R.color.hotel_gray));
                    ll_select_brand.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
            });
            // Restores service chips the same way as brand chips: the working chips are unticked
            // on a copy, and the confirmed ones are ticked again.
            if (checkBoxServiceList != null && checkBoxServiceList.size() != 0) {
                List<CheckBox> tempList = new ArrayList<>();
                tempList.addAll(checkBoxServiceList);
                for (int i = 0; i < tempList.size(); i++) {
                    tempList.get(i).setChecked(false);
                }
            }
            if (mCheckBoxServiceList != null && mCheckBoxServiceList.size() != 0) {
                for (int i = 0; i < mCheckBoxServiceList.size(); i++) {
                    mCheckBoxServiceList.get(i).setChecked(true);
                }
            }
            ll_select_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFlowLayout.setVisibility(View.GONE);
                    mServiceLayout.setVisibility(View.VISIBLE);
                    ll_select_service.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    ll_select_brand.setBackgroundColor(mContext.getResources().getColor(R.color.hotel_gray));
                }
            });
            List<HotelServiceBean> hotelServiceBeanList = ((BranchActivity) view.getContext()).getHotelServiceBeanList();
            if (hotelServiceBeanList != null && hotelServiceBeanList.size() != 0) {
                // The service "不限" chip adds an empty code, unticks the other service chips on a
                // copy and becomes the only working service chip.
                final CheckBox checkBox1 = new CheckBox(mView.getContext());
                checkBox1.setButtonDrawable(null);
                checkBox1.setText("不限");
                checkBox1.setTextColor(mContext.getResources().getColor(R.color.white));
                checkBox1.setBackgroundResource(R.drawable.blue_two_shape);
                checkBox1.setPadding(10, 5, 10, 5);
                mServiceLayout.addView(checkBox1, params);
                checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            serviceCode = "";
                            serviceCodeList.add(serviceCode);
                            removeDuplicate(serviceCodeList);
                            checkBox1.setTextColor(mContext.getResources().getColor(R.color.white));
                            checkBox1.setBackgroundResource(R.drawable.blue_two_shape);
                            List<CheckBox> tempList = new ArrayList<>();
                            tempList.addAll(checkBoxServiceList);
                            for (int i = 0; i < tempList.size(); i++) {
                                tempList.get(i).setChecked(false);
                            }
                            checkBoxServiceList.clear();
                            checkBoxServiceList.add(checkBox1);
                        } else {
                            serviceCodeList.remove(serviceCode);
                            removeDuplicate(serviceCodeList);
                            checkBox1.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                            checkBox1.setBackgroundResource(R.drawable.two_f0f2f5_gray_shape);
                            checkBoxServiceList.remove(checkBox1);
                        }
                    }
                });
                // Each service chip works like a brand chip. Ticking it unticks the service "不限"
                // chip first, then adds this code and styles the chip blue.
                for (int i = 0; i < hotelServiceBeanList.size(); i++) {
                    final CheckBox checkBox = new CheckBox(mView.getContext());
                    checkBox.setButtonDrawable(null);
                    final HotelServiceBean serviceBean = hotelServiceBeanList.get(i);
                    checkBox.setText(serviceBean.getServiceName());
                    checkBox.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                    checkBox.setBackgroundResource(R.drawable.two_f0f2f5_gray_shape);
                    checkBox.setPadding(10, 5, 10, 5);
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                checkBox1.setChecked(false);
                                checkBox1.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                                checkBox1.setBackgroundResource(R.drawable.two_f0f2f5_gray_shape);

                                serviceCode = serviceBean.getServiceCode();
                                serviceCodeList.add(serviceCode);
                                removeDuplicate(serviceCodeList);
                                checkBox.setTextColor(mContext.getResources().getColor(R.color.white));
                                checkBox.setBackgroundResource(R.drawable.blue_two_shape);
                                checkBoxServiceList.add(checkBox);
                            } else {
                                serviceCode = serviceBean.getServiceCode();
                                serviceCodeList.remove(serviceCode);
                                removeDuplicate(serviceCodeList);
                                checkBoxServiceList.remove(checkBox);
                                checkBox.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                                checkBox.setBackgroundResource(R.drawable.two_f0f2f5_gray_shape);

                            }
                        }
                    });
                    mServiceLayout.addView(checkBox, params);
                }
            }
            // Cancel unticks and greys every working and confirmed chip and empties all six lists.
            // It neither dismisses the popup nor sends a request.
            rl_brand_service_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < checkBoxServiceList.size(); i++) {
                        CheckBox checkBox = checkBoxServiceList.get(i);
                        checkBox.setChecked(false);
                        checkBox.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                        checkBox.setBackgroundResource(R.drawable.two_f0f2f5_gray_shape);
                    }
                    for (int i = 0; i < checkBoxbrandList.size(); i++) {
                        CheckBox checkBox = checkBoxbrandList.get(i);
                        checkBox.setChecked(false);
                        checkBox.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                        checkBox.setBackgroundResource(R.drawable.two_f0f2f5_gray_shape);
                    }
                    if (mCheckBoxbrandList != null && mCheckBoxbrandList.size() != 0) {
                        for (int i = 0; i < mCheckBoxbrandList.size(); i++) {
                            mCheckBoxbrandList.get(i).setChecked(false);
                            mCheckBoxbrandList.get(i).setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                            mCheckBoxbrandList.get(i).setBackgroundResource(R.drawable.two_f0f2f5_gray_shape);
                        }
                    }
                    if (mCheckBoxServiceList != null && mCheckBoxServiceList.size() != 0) {
                        for (int i = 0; i < mCheckBoxServiceList.size(); i++) {
                            mCheckBoxServiceList.get(i).setChecked(false);
                            mCheckBoxServiceList.get(i).setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                            mCheckBoxServiceList.get(i).setBackgroundResource(R.drawable.two_f0f2f5_gray_shape);
                        }
                    }
                    mCheckBoxbrandList.clear();
                    checkBoxServiceList.clear();
                    checkBoxbrandList.clear();
                    mCheckBoxServiceList.clear();
                    brandCodeList.clear();
                    serviceCodeList.clear();
                }
            });
            // De-duplicates and joins each code list. ["B1","B2"] becomes "B1,B2", although the
            // order follows the HashSet in removeDuplicate rather than the tap order. Empty lists
            // send "". The search restarts at page 1, the working chips become the confirmed ones
            // and the popup closes.
            rl_brand_service_enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String brandStr = "";
                    String serviceStr = "";
                    if (brandCodeList != null && brandCodeList.size() != 0) {
                        removeDuplicate(brandCodeList);
                        for (String brandString : brandCodeList) {
                            brandStr += brandString + ",";
                        }
                        requestBean.setBrandCode(brandStr.substring(0, brandStr.length() - 1));
                    } else {
                        requestBean.setBrandCode("");
                    }
                    if (serviceCodeList != null && serviceCodeList.size() != 0) {
                        removeDuplicate(serviceCodeList);
                        for (String serviceString : serviceCodeList) {
                            serviceStr += serviceString + ",";
                        }
                        requestBean.setServiceCode(serviceStr.substring(0, serviceStr.length() - 1));
                    } else {
                        requestBean.setServiceCode("");
                    }
                    page = 1;
                    requestBean.setPage("" + page);
                    isNetFinish = 0;
                    initLayListEndsLoading(1, false, true, false);
                    getResult(requestBean, true);
                    mCheckBoxbrandList.clear();
                    mCheckBoxbrandList.addAll(checkBoxbrandList);
                    mCheckBoxServiceList.clear();
                    mCheckBoxServiceList.addAll(checkBoxServiceList);
                    mWindowScreen.dismiss();
                }
            });
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * 读取入住、离店日期并刷新标题栏显示
     */
    public void getDataRes() {
        // Requires both stored dates to be dash-separated with at least three fields, since fields
        // 1 and 2 are indexed directly. This runs before the emptiness checks below.
        strTime = SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart").split("-");
        goTime = strTime[1] + "月" + strTime[2] + "号";
        endTime = SharedPreferencesUtils.getOrderData(mContext, "hoteldataend").split("-");
        backTime = endTime[1] + "月" + endTime[2] + "号";
        if (SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart").length() != 0) {
            // After a check-in edit (dataType 0), if presenter.wayData rejects the pair, check-out
            // is moved to the day after check-in. The new date and its weekday label are then
            // saved.
            if (dataType == 0) {
                boolean dataisTrue = presenter.wayData(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"), SharedPreferencesUtils.getOrderData(mContext, "hoteldataend"));
                if (dataisTrue == false) {
                    String GetNewDays = TimeUtils.gonextDay(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"));
                    String GetNewDaysWeek = DateUtils.getWeekTwos(GetNewDays);
                    endTime = GetNewDays.split("-");
                    backTime = endTime[1] + "月" + endTime[2] + "号";
                    SharedPreferencesUtils.putOrderData(mContext, "hoteldataend", GetNewDays);
                    SharedPreferencesUtils.putOrderData(mContext, "hotelendweeks", GetNewDaysWeek);
                    managerincl.tv_hotel_list_leave.setText("离 " + backTime);
                } else {
                    managerincl.tv_hotel_list_leave.setText("离 " + backTime);
                }
                managerincl.tv_hotel_list_live.setText("入 " + goTime);
            }
        }
        if (SharedPreferencesUtils.getOrderData(mContext, "hoteldataend").length() != 0) {
            // After a check-out edit, shows the new check-out and resets dataType to 0, so the
            // next call takes the check-in path again.
            if (dataType == 1) {
                dataType = 0;
                managerincl.tv_hotel_list_leave.setText("离 " + backTime);
            }
        }
    }

    /**
     * The single request object every filter and lifecycle path mutates. Values stay set until a
     * path overwrites them.
     */
    public HotelListRequestBean requestBean;

    /**
     * Centres the rotation on ll_content. It ignores the tap while either first half is still
     * running, then starts the close half when isOpen is false or the open half when it is true.
     * The first toggle runs the close half, 360 to 270 degrees.
     */
    public void startAnimation() {
        centerX = (ll_content.getWidth() / 2);
        centerY = (ll_content.getHeight() / 2);
        // Both halves are built together on the first call, using the pivot measured at that
        // moment. Later size changes do not affect them.
        if (openAnimation == null) {
            initOpenAnim();
            initCloseAnim();
        }
        if ((openAnimation.hasStarted() && !openAnimation.hasEnded()) || (closeAnimation.hasStarted() && !closeAnimation.hasEnded())) {
            return;
        }
        if (isOpen) {
            ll_content.startAnimation(openAnimation);
        } else {
            ll_content.startAnimation(closeAnimation);
        }
        // The flag is inverted only when an animation actually starts, so taps ignored mid-flip do
        // not desynchronise it.
        isOpen = !isOpen;
    }

    /**
     * First half from 0 to 90 degrees, accelerating, which leaves the content edge-on. When it
     * ends, the handler swaps list and map, inverts mapType, and runs a second half from 270 to
     * 360 degrees so the new side turns into view.
     */
    private void initOpenAnim() {
        openAnimation = new Rotate3d(0, 90, centerX, centerY, depthZ, true);
        openAnimation.setDuration(duration);
        openAnimation.setFillAfter(true);
        openAnimation.setInterpolator(new AccelerateInterpolator());
        openAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                FeibaLog.e("");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mapType.equals("1")) {
                    managerincl.tv_amap.setBackgroundResource(R.mipmap.map_fff);
                    ll_refresh_layout.setVisibility(View.VISIBLE);
                    rl_map.setVisibility(View.GONE);
                    mapType = "0";
                } else {
                    managerincl.tv_amap.setBackgroundResource(R.mipmap.map_list_fff);
                    ll_refresh_layout.setVisibility(View.GONE);
                    rl_map.setVisibility(View.VISIBLE);
                    mapType = "1";
                }
                // The second half is built fresh each time and decelerates. fillAfter keeps the
                // final 360-degree pose applied.
                Rotate3d rotateAnimation = new Rotate3d(270, 360, centerX, centerY, depthZ, false);
                rotateAnimation.setDuration(duration);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setInterpolator(new DecelerateInterpolator());
                ll_content.startAnimation(rotateAnimation);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                FeibaLog.e("");
            }
        });
    }

    /**
     * Mirror of the open half: it turns from 360 to 270 degrees, swaps the views and mapType, then
     * finishes with 90 to 0 degrees. Alternating the two gives successive toggles opposite
     * directions.
     */
    private void initCloseAnim() {
        closeAnimation = new Rotate3d(360, 270, centerX, centerY, depthZ, true);
        closeAnimation.setDuration(duration);
        closeAnimation.setFillAfter(true);
        closeAnimation.setInterpolator(new AccelerateInterpolator());
        closeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mapType.equals("1")) {
                    managerincl.tv_amap.setBackgroundResource(R.mipmap.map_fff);
                    ll_refresh_layout.setVisibility(View.VISIBLE);
                    rl_map.setVisibility(View.GONE);
                    mapType = "0";
                } else {
                    managerincl.tv_amap.setBackgroundResource(R.mipmap.map_list_fff);
                    ll_refresh_layout.setVisibility(View.GONE);
                    rl_map.setVisibility(View.VISIBLE);
                    mapType = "1";
                }
                Rotate3d rotateAnimation = new Rotate3d(90, 0, centerX, centerY, depthZ, false);
                rotateAnimation.setDuration(duration);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setInterpolator(new DecelerateInterpolator());
                ll_content.startAnimation(rotateAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 移除arraylist里面的重复数据
     */
    private List removeDuplicate(List list) {
        // Removes duplicates in place through a HashSet, so the original order of the elements is
        // lost. It returns the same list instance, and callers ignore the return value.
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        return list;
    }
}
