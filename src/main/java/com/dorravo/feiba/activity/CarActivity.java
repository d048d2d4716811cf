/*
 * Runs the main ride-booking screen: a map that follows the device location, a mode selector for
 * the order type, and entry points to address pickers, airport pickers, time dialogs and policy or
 * emergency popups. Each time the camera settles, a POI search around the map centre picks the
 * first result as the pick-up point and draws a marker there. It then matches that city against
 * cityList and, for a served city, asks the presenter for nearby drivers. Choosing a destination
 * through onActivityResult bundles the collected fields (orderType, origin and destination points,
 * chosen time, policy) into an intent for CarSecondActivity. onPoiSearched serves both the
 * map-centre search and the airport search, and tells them apart by comparing the result's query
 * with airPortQuery.
 */
package com.dorravo.feiba.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.bean.CarCity;
import com.dorravo.feiba.activity.model.bean.CarIsExistResponse;
import com.dorravo.feiba.activity.model.bean.CarPolicyDetailResponse;
import com.dorravo.feiba.activity.model.bean.CarQueryNearByDriverParams;
import com.dorravo.feiba.activity.presenter.CarPresenter;
import com.dorravo.feiba.adapter.CarAirPortAdapter;
import com.dorravo.feiba.adapter.CarOpenCityAdapter;
import com.dorravo.feiba.dialog.CarSelectAirPortDialog;
import com.dorravo.feiba.dialog.CarSelectFlightMsgDialog;
import com.dorravo.feiba.dialog.CarSelectFlightNumTimeDialog;
import com.dorravo.feiba.dialog.CharteredBusTimeDialog;
import com.dorravo.feiba.dialog.UserCarTimeDialog;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicBean;
import com.dorravo.feiba.utils.BitmapUtils;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.StatusBarUtils;
import com.dorravo.feiba.utils.Utils;
import com.dorravo.feiba.widget.DialogProgress;
import com.hjq.toast.ToastUtils;
import com.umeng.message.PushAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * The activity is its own listener for clicks, mode changes, location fixes, geocoding and POI
 * searches, so each callback below must check which source or mode it is handling.
 */
public class CarActivity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        AMap.OnMyLocationChangeListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    /**
     * Used for the coarse-location request in onCreate; onRequestPermissionsResult has no case for
     * it, so that reply is not acted on there.
     */
    public static final int PERMISSIONS_REQUEST_CODE = 30001;
    /**
     * Shared by call(), through checkReadPermission, and by onRequestPermissionsResult, which
     * dials 110 again once this request comes back granted.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;

    private MapView mMapView;
    public String cityName;
    /**
     * The single pick-up marker. onPoiSearched removes it before handling any result and adds a
     * new one only in the map-centre branch.
     */
    private Marker marker;
    /**
     * One options object is reused for every pick-up marker; each result overwrites its icon and
     * position before addMarker.
     */
    private MarkerOptions markerOption;
    public TextView address;
    public List<Marker> markerList = new ArrayList<Marker>();
    public List<MarkerOptions> markerOptionsList = new ArrayList<MarkerOptions>();
    private UiSettings mUiSettings;
    private MyLocationStyle myLocationStyle;
    /**
     * Last device fix from onMyLocationChange; location() does nothing while it is still null.
     */
    private LatLng latLng;

    public LinearLayout ll_origin, ll_destination, ll_no_open, ll_driver_time, ll_historical_journey, ll_travel_policy, ll_airport_transportation, ll_make_an_appointment, ll_chartered_bus, ll_bottom;
    public ImageView image_110, image_back, image_location;
    public TextView tv_origin, tv_destination, tv_make_an_appointment_time, tv_chartered_bus_time, tv_flight_msg, tv_time, tv_aaaaa;
    public List<FlightDynamicBean> dynamicBeanList;
    public FlightDynamicBean dynamicBean;
    private GeocodeSearch geocoderSearch;
    public PushAgent mPushAgent;
    public PoiSearch airPortPoiSearch;
    private CarSelectAirPortDialog airPortDialog;
    public AMap aMap;
    public PoiSearch.Query airPortQuery;
    /**
     * Stays empty until a city is picked in selectCity; while empty, the drop-off airport search
     * falls back to cityName.
     */
    public String airPortCity = "";
    private int flag = 0;
    /**
     * Map-centre POI query; it gets a fresh 1000 m bound before every search, from the camera
     * listener or from onActivityResult.
     */
    public PoiSearch.Query query;
    public PoiSearch poiSearch;
    public CarOpenCityAdapter openCityAdapter;
    public CarAirPortAdapter airPortAdapter;
    private RadioGroup radio_group;
    private UserCarTimeDialog timeDialog;
    private CharteredBusTimeDialog busTimeDialog;
    public CarSelectFlightNumTimeDialog flightNumTimeDialog;
    public CarSelectFlightMsgDialog flightMsgDialog;
    public PopupWindow flightMsgWindow;
    public List<CarCity> cityList;
    /**
     * originLatLonPoint comes from the first centre POI or from the origin picker,
     * destinationLatLonPoint from the destination picker, and positionLatLonPoint from the latest
     * device fix.
     */
    public LatLonPoint originLatLonPoint, destinationLatLonPoint, positionLatLonPoint;
    public EditText edit_flight_mum;
    public TextView tv_departure_time;
    public RadioButton rb_airport_pickup, rb_airport_drop_off, rb_chartered_bus;
    public RelativeLayout rl_map, rl_order_ing;

    /**
     * orderType is compared as a string everywhere, and "4" also routes the airport search's
     * results to the airport list.
     */
    public String orderType = "1";//1.实时用车，2.预约用车，3.接机，4.送机，5包车
    public String originAddressDetail = "";//出发地址详细信息，如：广州市中山五路
    public String destinationAddressDetail = "";//目的地址详细信息，如：广州市中山五路
    /**
     * Created in onCreate before any view lookup; later, onRestart calls isExist on it again.
     */
    public CarPresenter presenter;
    /**
     * Checked for null before the policy popup fills its rows and before it is added to the next
     * screen's intent.
     */
    public CarPolicyDetailResponse detailResponse;
    public List<CarIsExistResponse> isExistResponseList;
    public int number = 0;
    /**
     * Set to 1 when a real-time order opens CarSecondActivity, then reset to 0 by onRestart, so
     * the destination text is cleared once on return.
     */
    private int nextPage = 0;//下一页标志

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together these flags let the window draw under the status bar, which is why selectCity
        // adds a spacer of action-bar height on some devices.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_car);
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        mMapView = ((MapView) findViewById(R.id.map_car));
        // MapView needs each lifecycle call forwarded. This one takes the saved state, and
        // onResume, onPause, onSaveInstanceState and onDestroy below forward the rest.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Registered before the presenter requests below start.
        DialogProgress.getInstance().registDialogProgress(this);//初始化Dialog
        presenter = new CarPresenter(this);
        // Three presenter requests start here, before any view is looked up. onPoiSearched skips
        // the open-city check while cityList is still null.
        presenter.queryCity();
        presenter.isExist();
        //获取用车政策
        presenter.getCarPolicyDetail(SharedPreferencesUtils.getUserLogoData(this, "userId"));
        StatusBarUtils.setStatusBarLightMode(this, R.color.train_list_black);
        rl_map = ((RelativeLayout) findViewById(R.id.rl_map));
        rl_order_ing = ((RelativeLayout) findViewById(R.id.rl_order_ing));
        radio_group = ((RadioGroup) findViewById(R.id.radio_group));
        rb_airport_pickup = ((RadioButton) findViewById(R.id.rb_airport_pickup));
        rb_airport_drop_off = ((RadioButton) findViewById(R.id.rb_airport_drop_off));
        rb_chartered_bus = ((RadioButton) findViewById(R.id.rb_chartered_bus));
        image_back = (ImageView) findViewById(R.id.image_back);//返回按钮
        image_location = ((ImageView) findViewById(R.id.image_location));//右下角定位
        image_110 = (ImageView) findViewById(R.id.image_110);
        tv_time = ((TextView) findViewById(R.id.tv_time));
        tv_aaaaa = ((TextView) findViewById(R.id.tv_aaaaa));
        ll_bottom = ((LinearLayout) findViewById(R.id.ll_bottom));
        ll_driver_time = ((LinearLayout) findViewById(R.id.ll_driver_time));
        ll_historical_journey = ((LinearLayout) findViewById(R.id.ll_historical_journey));
        ll_travel_policy = ((LinearLayout) findViewById(R.id.ll_travel_policy));
        ll_airport_transportation = ((LinearLayout) findViewById(R.id.ll_airport_transportation));
        ll_make_an_appointment = ((LinearLayout) findViewById(R.id.ll_make_an_appointment));
        ll_chartered_bus = ((LinearLayout) findViewById(R.id.ll_chartered_bus));
        ll_origin = (LinearLayout) findViewById(R.id.ll_origin);//出发地模块
        tv_destination = ((TextView) findViewById(R.id.tv_destination));//目的地输入框
        ll_destination = (LinearLayout) findViewById(R.id.ll_destination);//目的地模块
        ll_no_open = (LinearLayout) findViewById(R.id.ll_no_open);//暂未开通布局
        tv_chartered_bus_time = ((TextView) findViewById(R.id.tv_chartered_bus_time));
        tv_make_an_appointment_time = ((TextView) findViewById(R.id.tv_make_an_appointment_time));
        tv_origin = ((TextView) findViewById(R.id.tv_origin));//出发地输入框
        tv_flight_msg = (TextView) findViewById(R.id.tv_flight_msg);

        // The listener is attached before location is enabled, because each fix in
        // onMyLocationChange starts a reverse-geocode request on this object.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);//设置监听的回调方法
        radio_group.setOnCheckedChangeListener(this);
        ll_origin.setOnClickListener(this);
        ll_destination.setOnClickListener(this);
        image_back.setOnClickListener(this);
        image_location.setOnClickListener(this);
        image_110.setOnClickListener(this);
        rl_order_ing.setOnClickListener(this);
        ll_historical_journey.setOnClickListener(this);
        ll_travel_policy.setOnClickListener(this);
        ll_make_an_appointment.setOnClickListener(this);
        ll_chartered_bus.setOnClickListener(this);
        ll_airport_transportation.setOnClickListener(this);

        //包车时间选择器
        busTimeDialog = new CharteredBusTimeDialog(this, this);
        //航班号选择时间弹窗
        flightNumTimeDialog = new CarSelectFlightNumTimeDialog(this, this);
        // These dialogs are built once and reused, while the appointment-time dialog is rebuilt on
        // every click.
        flightMsgDialog = new CarSelectFlightMsgDialog(this, this);
        //机场Dialog
        airPortDialog = new CarSelectAirPortDialog(this, this);
        //初始化开通城市Adapter
        openCityAdapter = new CarOpenCityAdapter(this);
        // Feeds the airport list; onPoiSearched refills it with each airport search result.
        airPortAdapter = new CarAirPortAdapter(this);

        // 判断是否需要获取权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 如果没有授予该权限，就去提示用户请求
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    PERMISSIONS_REQUEST_CODE);
        }
        // Rotation and tilt gestures are turned off, leaving pan and zoom.
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setRotateGesturesEnabled(false);
        mUiSettings.setTiltGesturesEnabled(false);
        // 自定义系统定位蓝点
        myLocationStyle = new MyLocationStyle();
        // 定位间隔
        myLocationStyle.interval(600000);
        // In this mode the camera follows each fix; the location button switches the style to the
        // NO_CENTER variant and pans by hand.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
        // Fully transparent stroke and fill hide the accuracy circle, so only the custom icon
        // shows.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.group));
        myLocationStyle.showMyLocation(true);
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏缩放按钮
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));//17放大比例
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示，非必需设置。
        // Enabling location starts the fixes that reach onMyLocationChange; this happens whether
        // or not the permission request above has been answered.
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.setOnMyLocationChangeListener(this);
        // On devices with a navigation bar, the bottom panel is lifted by 120 px and the map gets
        // a 100 px bottom margin, both in raw pixels, so the bar does not cover them.
        if (Utils.checkDeviceHasNavigationBar(this)) {
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            linearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            linearParams.setMargins(10, 0, 10, 120);
            ll_bottom.setLayoutParams(linearParams);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 0, 100);
            rl_map.setLayoutParams(layoutParams);
        }
        // 设置查询参数
        query = new PoiSearch.Query("", "1904|1903|99|1502|1505|1507", "");
        // keyWord表示搜索字符串，
        // 第二个参数表示POI搜索类型，二者选填其一，
        // 第三个参数表示POI搜索区域（空字符串代表全国）
        poiSearch = new PoiSearch(this, query);
        // The airport search also reports to this activity, so onPoiSearched has to sort the two
        // kinds of result.
        poiSearch.setOnPoiSearchListener(this);
        markerOption = new MarkerOptions();
        // Every camera stop, whether from dragging, zooming, location() or an animateCamera in the
        // result handlers, starts a new centre search.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The bound is 1000 m around the LatLng under the visual centre of the MapView.
                poiSearch.setBound(new PoiSearch.SearchBound(convertToLatLonPoint(getMapCenterPoint()), 1000));
                poiSearch.searchPOIAsyn();
            }
        });

    }

    /**
     * The configuration is reset to defaults on every call, so the font scale goes back to the
     * default and text ignores the system font-size setting.
     */
    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 按钮点击监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // One handler serves every view registered in onCreate; IDs not listed here do nothing.
        switch (v.getId()) {
            case R.id.image_back:
                CarActivity.this.finish();
                break;
            case R.id.image_location:
                // Switches to LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER. location() then pans to the
                // last fix recorded by onMyLocationChange.
                myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
                location();
                break;
            // Opens the past-trips screen without waiting for a result.
            case R.id.ll_historical_journey:
                Intent history = new Intent(CarActivity.this, CarHistoryTripActivity.class);
                startActivity(history);
                break;
            case R.id.ll_travel_policy:
                showTravelPolicy(ll_travel_policy);
                break;
            case R.id.image_110://弹出小弹窗
                showPopWindow(image_110);
                break;
            case R.id.rl_order_ing:
                // Only the first ongoing order is used. Status "1" opens CarThirdActivity and "3"
                // opens CarFourthActivity, both with that entry under "carIsExist"; any other
                // status does nothing.
                String localOrderStatus = isExistResponseList.get(0).getLocalOrderStatus();
                if (localOrderStatus.equals("1")) {
                    Intent intent = new Intent(this, CarThirdActivity.class);
                    intent.putExtra("carIsExist", isExistResponseList.get(0));
                    startActivity(intent);
                } else if (localOrderStatus.equals("3")) {
                    Intent intent = new Intent(this, CarFourthActivity.class);
                    intent.putExtra("carIsExist", isExistResponseList.get(0));
                    startActivity(intent);
                }
                break;
            case R.id.ll_airport_transportation:
                showFlyNum(ll_airport_transportation);
                break;
            case R.id.ll_make_an_appointment://预约用车
                // A new UserCarTimeDialog is built on each click, unlike the charter and flight
                // dialogs, which are built once in onCreate.
                timeDialog = new UserCarTimeDialog(this, this);
                timeDialog.show();
                break;
            case R.id.ll_chartered_bus://选择包车时间对话框
                busTimeDialog.show();
                break;
            // Request code 1 with type "1"; onActivityResult accepts the reply only with
            // resultCode 100.
            case R.id.ll_origin://出发地
                Intent intent = new Intent(this, CarAddressActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_destination://目的地
                // In drop-off mode the destination is an airport, so no address screen opens. The
                // airport dialog shows, and an airport search runs in airPortCity, or in cityName
                // if no city was picked. Its results reach onPoiSearched, which recognises them
                // because the result's query equals this airPortQuery.
                if (orderType.equals("4")) {//送机
                    airPortDialog.show();//加载送机专用Dialog
                    if (TextUtils.isEmpty(airPortCity)) {
                        airPortQuery = new PoiSearch.Query("机场", "150105", cityName);
                    } else {
                        airPortQuery = new PoiSearch.Query("机场", "150105", airPortCity);
                    }
                    // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
                    airPortPoiSearch = new PoiSearch(CarActivity.this, airPortQuery);
                    airPortPoiSearch.setOnPoiSearchListener(CarActivity.this);
                    // 异步搜索
                    airPortPoiSearch.searchPOIAsyn();
                } else {
                    // Request code 2 with type "2"; onActivityResult case 2 accepts only
                    // resultCode 200 and may go straight on to CarSecondActivity.
                    Intent intent1 = new Intent(this, CarAddressActivity.class);
                    intent1.putExtra("type", "2");
                    startActivityForResult(intent1, 2);
                }
                break;
        }
    }

    /**
     * RadioButton监听
     *
     * @param group
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each mode sets orderType, resets the destination and time labels to their placeholders,
        // and shows its panels. For example, pick-up ("3") hides the origin row and shows the
        // flight-number row. The flight label and dynamicBean are not reset here.
        switch (checkedId) {
            case R.id.rb_now://实时
                orderType = "1";
                tv_destination.setText("您想去哪儿？");
                tv_make_an_appointment_time.setText("请选择您的上车时间");
                setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                break;
            case R.id.rb_appointment://预约
                orderType = "2";
                tv_destination.setText("您想去哪儿？");
                tv_make_an_appointment_time.setText("请选择您的上车时间");
                setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
                break;
            case R.id.rb_airport_pickup://接机
                orderType = "3";
                tv_destination.setText("您想去哪儿？");
                tv_make_an_appointment_time.setText("请选择您的上车时间");
                setVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
                break;
            case R.id.rb_airport_drop_off://送机
                orderType = "4";
                tv_destination.setText("您想去哪儿？");
                tv_make_an_appointment_time.setText("请选择您的上车时间");
                setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
                break;
            case R.id.rb_chartered_bus://包车
                orderType = "5";
                tv_destination.setText("您想去哪儿？");
                tv_make_an_appointment_time.setText("请选择您的上车时间");
                setVisibility(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
                break;
        }
    }

    /**
     * The argument order is fixed: origin, destination, appointment time, airport flight row,
     * charter time.
     */
    private void setVisibility(int one, int two, int three, int four, int five) {
        ll_origin.setVisibility(one);//出发地模块
        ll_destination.setVisibility(two);//目的地模块
        ll_make_an_appointment.setVisibility(three);//预约用车
        ll_airport_transportation.setVisibility(four);
        ll_chartered_bus.setVisibility(five);//包车模块
    }

    @Override
    public void onMyLocationChange(Location location) {
        // City and coordinates are only read when the fix has an extras Bundle; a fix without one
        // leaves latLng and cityName unchanged.
        if (location != null) {
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                // The city comes from the "City" extra and is saved under "carCityName", the same
                // key onPoiSearched writes after each centre search.
                cityName = bundle.getString("City");
                SharedPreferencesUtils.putOrderData(this, "carCityName", cityName);
                latLng = new LatLng(location.getLatitude(), location.getLongitude());//获取当前位置经纬度
                positionLatLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                // 第一个参数表示一个Latlng,第二参数表示范围多少米，第三个参数表示坐标系类型是火星坐标系还是GPS原生坐标系
                RegeocodeQuery query = new RegeocodeQuery(positionLatLonPoint, 10, GeocodeSearch.AMAP);
                //设置异步逆地理编码请求
                geocoderSearch.getFromLocationAsyn(query);
            }
        }
    }

    /**
     * 定位方法，根据AMap中的变量latLng来调用
     */
    private void location() {
        // Before the first fix there is nothing to pan to, so the location button does nothing.
        if (latLng == null) {
            return;
        }
        // changeLatLng moves only the centre and keeps the zoom; the move also ends in a new
        // centre search through the camera listener.
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    /**
     * 权限回调
     * grantResults：允许后，返回值与PackageManager.PERMISSION_GRANTED相等
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the call-permission reply is handled. A denial shows a toast. An empty permissions
        // array, from a cancelled request, goes to the else branch, where call() checks the
        // permission again and may request it again.
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                //拨号权限被拒绝时提示，否则拨打电话
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
                } else {
                    call("tel:" + "110");
                }
                break;
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // MapView lifecycle forwarding; see onCreate.
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        // MapView lifecycle forwarding; see onCreate.
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        // MapView lifecycle forwarding; see onCreate.
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onRestart() {
        // Runs on return from a child screen. The ongoing-order check is refreshed, and the
        // destination label goes back to its placeholder for an appointment with a chosen time, or
        // for real-time mode after CarSecondActivity was opened (nextPage 1).
        super.onRestart();
        presenter.isExist();
        if (orderType.equals("2")) {
            if (!tv_make_an_appointment_time.getText().toString().equals("请选择您的上车时间")) {
                tv_destination.setText("您想去哪儿？");
            }
        } else if (orderType.equals("1") && nextPage == 1) {
            nextPage = 0;
            tv_destination.setText("您想去哪儿？");
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // MapView lifecycle forwarding; see onCreate.
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 弹出小弹窗方法
     *
     * @param view
     */
    private void showPopWindow(View view) {
        // The emergency popup covers the whole display and is anchored to image_110 at the top;
        // the view argument is not used for placement.
        View mView = getLayoutInflater().inflate(R.layout.dialog_call_the_police, null);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // The popup is sized from the display's width and height in pixels, and the true argument
        // makes it focusable, so the back key and outside touches go to it.
        final PopupWindow window = new PopupWindow(mView, width, height, true);
        window.setAnimationStyle(R.style.Popup_Animation_DownToUp); //设置加载动画
        window.setTouchable(true);//popupWindow可触摸
        // Returning false lets each touch go on to the normal popup handling, so outside taps
        // still dismiss it.
        window.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        window.setFocusable(true);
        window.setOutsideTouchable(true); //触摸popupwindow外部，popupwindow会消失
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        window.update();
        window.showAtLocation(image_110, Gravity.TOP, 0, 0);
        TextView tv_address = (TextView) mView.findViewById(R.id.tv_address);
        LinearLayout layout = (LinearLayout) mView.findViewById(R.id.ll_address);
        // Shows the current pick-up text, so it repeats whatever onPoiSearched or the origin
        // picker last wrote.
        tv_address.setText(tv_origin.getText().toString());
        ImageView image_call_police = (ImageView) mView.findViewById(R.id.image_call_police);//110
        ImageButton iv_return = (ImageButton) mView.findViewById(R.id.iv_return);//返回按钮
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        //110弹窗
        image_call_police.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the call permission is missing, this only requests it, and the dial happens
                // later in onRequestPermissionsResult.
                call("tel:" + "110");
            }
        });
    }

    /**
     * 接机航班号弹窗
     *
     * @param view
     */
    private void showFlyNum(View view) {
        // Builds the flight-number popup for airport pick-up and keeps it in a field, not a local,
        // so it can be dismissed through flightMsgWindow.
        View mView = getLayoutInflater().inflate(R.layout.dialog_fly_num_msg, null);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        flightMsgWindow = new PopupWindow(mView, width, height, true);
        flightMsgWindow.setAnimationStyle(R.style.Popup_Animation_DownToUp); //设置加载动画
        flightMsgWindow.setTouchable(true);//popupWindow可触摸
        flightMsgWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        flightMsgWindow.setFocusable(true);
        flightMsgWindow.setOutsideTouchable(true); //触摸popupwindow外部，popupwindow会消失
        flightMsgWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        flightMsgWindow.update();
        flightMsgWindow.showAtLocation(image_110, Gravity.TOP, 0, 0);
        ImageButton iv_return = (ImageButton) mView.findViewById(R.id.iv_return);//返回按钮
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flightMsgWindow.dismiss();
            }
        });
        // These public fields are re-bound each time the popup opens, so they always refer to the
        // latest popup's views.
        edit_flight_mum = (EditText) mView.findViewById(R.id.edit_flight_mum);
        tv_departure_time = (TextView) mView.findViewById(R.id.tv_departure_time);
        LinearLayout ll_select_departure_time = (LinearLayout) mView.findViewById(R.id.ll_select_departure_time);
        ll_select_departure_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shared flight-time dialog built in onCreate.
                flightNumTimeDialog.show();
            }
        });
    }

    /**
     * 显示用车政策弹窗
     *
     * @param view
     */
    private void showTravelPolicy(View view) {
        // The policy popup is shown before the data check, so when detailResponse is null it stays
        // open with the layout's default texts.
        View mView = getLayoutInflater().inflate(R.layout.dialog_travel_policy, null);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        final PopupWindow window = new PopupWindow(mView, width, height, true);
        window.setAnimationStyle(R.style.Popup_Animation_DownToUp); //设置加载动画
        window.setTouchable(true);//popupWindow可触摸
        window.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        window.setFocusable(true);
        window.setOutsideTouchable(true); //触摸popupwindow外部，popupwindow会消失
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        window.update();
        window.showAtLocation(image_110, Gravity.TOP, 0, 0);
        RelativeLayout rl_cancle = (RelativeLayout) mView.findViewById(R.id.rl_cancle);//关闭
        rl_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        TextView tv_available_date = (TextView) mView.findViewById(R.id.tv_available_date);//可用日期
        TextView tv_transport_time = (TextView) mView.findViewById(R.id.tv_transport_time);//可乘时间
        TextView tv_transport_type = (TextView) mView.findViewById(R.id.tv_transport_type);//可乘区间
        TextView tv_vehicle_location = (TextView) mView.findViewById(R.id.tv_vehicle_location);//可用范围
        TextView tv_monthly_quota = (TextView) mView.findViewById(R.id.tv_monthly_quota);//月限额
        TextView tv_month_balance = (TextView) mView.findViewById(R.id.tv_month_balance);//本月余额
        TextView tv_daily_limit = (TextView) mView.findViewById(R.id.tv_daily_limit);//日限额
        TextView tv_day_balance = (TextView) mView.findViewById(R.id.tv_day_balance);//今日余额
        TextView tv_single_limit = (TextView) mView.findViewById(R.id.tv_single_limit);//单笔限额


        /* 设置用车政策*/
        if (detailResponse == null) {
            return;
        }
        // Every row below is written only when its source is present and non-empty; otherwise the
        // layout text stays.
        CarPolicyDetailResponse.AvailableDateDetails availableDateDetails = detailResponse.getAvailableDateDetails();//可用日期
        if (availableDateDetails != null) {
            tv_available_date.setText(availableDateDetails.getStartTime() + " 至 " + availableDateDetails.getEndTime());
        }

        List<CarPolicyDetailResponse.TransportTimeDetails> transportTimeDetails = detailResponse.getTransportTimeDetails();//可用时间
        StringBuffer transportTime = new StringBuffer();
        if (transportTimeDetails != null && transportTimeDetails.size() > 0) {
            for (int i = 0; i < transportTimeDetails.size(); i++) {
                // One line per period, for example a weekday entry from 09:00 to 18:00 becomes
                // "<day> 09:00 - 18:00" plus a newline.
                transportTime.append(transportTimeDetails.get(i).getDayOfTheWeek() + " " + transportTimeDetails.get(i).getStartTime()
                        + " - " + transportTimeDetails.get(i).getEndTime() + "\n");
            }
        }
        if (transportTime.length() > 0) {
            tv_transport_time.setText(transportTime);
        }


        StringBuffer transportType = new StringBuffer();
        // Each flag equal to "1" adds its direction; with both set the text reads "从公司到家/从家到公司".
        if (!TextUtils.isEmpty(detailResponse.getCompanyToHome())) {
            if (detailResponse.getCompanyToHome().equals("1")) {
                transportType.append("从公司到家/");
            }
        }
        if (!TextUtils.isEmpty(detailResponse.getHomeToCompany())) {
            if (detailResponse.getHomeToCompany().equals("1")) {
                transportType.append("从家到公司");
            }
        }
        if (transportType.length() > 0) {
            tv_transport_type.setText(transportType);
        }

        List<CarPolicyDetailResponse.ComplanyAddressDetails> complanyAddressDetails = detailResponse.getComplanyAddressDetails();//可用范围
        StringBuffer address = new StringBuffer();
        if (complanyAddressDetails != null && complanyAddressDetails.size() > 0) {
            for (int i = 0; i < complanyAddressDetails.size(); i++) {
                // One line per allowed area, as city, address, then the range followed by "米以内".
                address.append(complanyAddressDetails.get(i).getCityName() + " " + complanyAddressDetails.get(i).getAddress()
                        + " " + complanyAddressDetails.get(i).getRange() + "米以内\n");
            }
        }
        if (address.length() > 0) {
            tv_vehicle_location.setText(address);
        }

        if (!TextUtils.isEmpty(detailResponse.getMonthQuota())) {//月额度
            // A limit is shown only when its flag is "1" and its amount is non-empty; the same
            // rule holds for the daily and single-trip limits below.
            if (detailResponse.getMonthQuota().equals("1")) {
                if (!TextUtils.isEmpty(detailResponse.getMonthQuotaMoney())) {
                    tv_monthly_quota.setText(detailResponse.getMonthQuotaMoney() + "元");
                }
            }
        }

        if (!TextUtils.isEmpty(detailResponse.getMonthQuotaResidue())) {//本月余额
            tv_month_balance.setText(detailResponse.getMonthQuotaResidue() + "元");
        }

        if (!TextUtils.isEmpty(detailResponse.getDayQuota())) {//日额度
            if (detailResponse.getDayQuota().equals("1")) {
                if (!TextUtils.isEmpty(detailResponse.getDayQuotaMoney())) {
                    tv_daily_limit.setText(detailResponse.getDayQuotaMoney() + "元");
                }
            }
        }

        if (!TextUtils.isEmpty(detailResponse.getDayQuotaResidue())) {//本日余额
            // Any "-" in the remaining daily amount, for example "-12.5", shows "已超额" in a
            // highlight colour instead of the amount; the monthly balance has no such check.
            if (detailResponse.getDayQuotaResidue().contains("-")) {
                tv_day_balance.setText("已超额");
                tv_day_balance.setTextColor(getResources().getColor(R.color.train_order_time_table));
            } else {
                tv_day_balance.setText(detailResponse.getDayQuotaResidue() + "元");
            }
        }

        if (!TextUtils.isEmpty(detailResponse.getSingleQuota())) {//单笔额度
            if (detailResponse.getSingleQuota().equals("1")) {
                if (!TextUtils.isEmpty(detailResponse.getSingleQuotaMoney())) {
                    tv_single_limit.setText(detailResponse.getSingleQuotaMoney() + "元");
                }
            }
        }
    }

    /**
     * 选择城市
     * @param view
     */
    public void selectCity(View view) {
        // Opens a full-height city list for the airport search; picking a city or going back
        // reopens airPortDialog.
        View mView = getLayoutInflater().inflate(R.layout.dialog_car_select_city, null);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // MATCH_PARENT height and, below, clipping turned off let the popup extend over the status
        // bar area.
        final PopupWindow window = new PopupWindow(mView, width, WindowManager.LayoutParams.MATCH_PARENT, true);
        window.setAnimationStyle(R.style.Popup_Animation_DownToUp); //设置加载动画
        window.setTouchable(true);//popupWindow可触摸
        window.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        window.setFocusable(true);
        window.setOutsideTouchable(true); //触摸popupwindow外部，popupwindow会消失
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setClippingEnabled(false);
        window.update();
        window.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
        RelativeLayout layout = (RelativeLayout) mView.findViewById(R.id.ll_select_content);//内容
        ListView lv_city = (ListView) mView.findViewById(R.id.lv_city);//城市列表
        LinearLayout ll_loading = (LinearLayout) mView.findViewById(R.id.ll_loading);//加载
        // The loading row is hidden at once because the list comes from cityList, which is already
        // loaded, not from a new request.
        ll_loading.setVisibility(View.GONE);
        RelativeLayout rl_cancle = (RelativeLayout) mView.findViewById(R.id.rl_cancle);
        RelativeLayout rl_return = (RelativeLayout) mView.findViewById(R.id.rl_return);//返回
        rl_cancle.setBackgroundColor(getResources().getColor(R.color.white));
        TextView tv_title = (TextView) mView.findViewById(R.id.tv_title);
        tv_title.setTextColor(getResources().getColor(R.color.train_list_black));
        TextView tv_zhanwei = (TextView) mView.findViewById(R.id.tv_zhanwei);
        View view_head = mView.findViewById(R.id.view_head);
        view_head.setVisibility(View.VISIBLE);
        // On devices with a navigation bar, the spacer takes the action-bar height, so the title
        // is not drawn under the status bar.
        if (Utils.checkDeviceHasNavigationBar(this)) {
            int actionBarHeight = Utils.getActionBarHeight(this);//actionBar高度
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) tv_zhanwei.getLayoutParams(); //取控件tv_zhanwei当前的布局参数
            linearParams.height = actionBarHeight;// 控件的高强制设
            tv_zhanwei.setLayoutParams(linearParams); //使设置好的布局参数应用到控件tv_zhanwei
            tv_zhanwei.setVisibility(View.VISIBLE);
        }
        ImageView iv_return = (ImageView) mView.findViewById(R.id.iv_return);
        iv_return.setBackgroundResource(R.mipmap.one_arrow_797f85);
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                airPortDialog.show();
            }
        });
        // The adapter is set only when cities are known; otherwise the list stays empty.
        if (cityList != null && cityList.size() > 0) {
            openCityAdapter.setData(cityList);
            lv_city.setAdapter(openCityAdapter);
        }
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The chosen city goes to the dialog label and to airPortCity, so later drop-off
                // destination clicks also search in this city.
                airPortDialog.tv_city_name.setText(cityList.get(position).getCityName());
                airPortCity = cityList.get(position).getCityName();
                window.dismiss();
                airPortDialog.show();
                // A new airPortQuery replaces the previous one, so onPoiSearched only treats
                // results of this latest airport search as airport results.
                airPortQuery = new PoiSearch.Query("机场", "150105", airPortCity);
                // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
                airPortPoiSearch = new PoiSearch(CarActivity.this, airPortQuery);
                airPortPoiSearch.setOnPoiSearchListener(CarActivity.this);
                // 异步搜索
                airPortPoiSearch.searchPOIAsyn();
            }
        });

    }

    /**
     * 6.0权限判断方法
     *
     * @param string_permission
     * @param request_code
     * @return
     */
    public boolean checkReadPermission(String string_permission, int request_code) {
        // Returns true only when the permission is already granted. Otherwise it starts the
        // request and returns false, so the caller has to finish in onRequestPermissionsResult.
        boolean flag = false;
        if (ContextCompat.checkSelfPermission(this, string_permission) == PackageManager.PERMISSION_GRANTED) {//已有权限
            flag = true;
        } else {
            //申请权限
            ActivityCompat.requestPermissions(this, new String[]{string_permission}, request_code);
        }
        return flag;
    }

    /**
     * 拨打指定电话
     */
    public void call(String telPhone) {
        // ACTION_CALL dials straight away, without the dialer's confirmation, which is why it
        // waits for CALL_PHONE.
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(telPhone));
            startActivity(intent);
        }
    }

    /**
     * 逆地理编码回调
     *
     * @param regeocodeResult
     * @param rCode
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // The code treats 1000 as success; any other code shows an address-resolution failure
        // toast.
        if (rCode == 1000) {
            regeocodeResult.getRegeocodeAddress().getFormatAddress();
        } else {
            ToastUtils.show("地址解析失败");
        }
    }

    /**
     * 地理编码回调
     *
     * @param geocodeResult
     * @param rCode
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }

    /**
     * 获取地图中心点经纬度
     */
    public LatLng getMapCenterPoint() {
        // Finds the screen point at the MapView's visual centre and converts it through the map
        // projection.
        int left = mMapView.getLeft();
        int top = mMapView.getTop();
        int right = mMapView.getRight();
        int bottom = mMapView.getBottom();
        // 地图中心的屏幕坐标
        int x = (int) (mMapView.getX() + (right - left) / 2);
        int y = (int) (mMapView.getY() + (bottom - top) / 2);
        Projection projection = aMap.getProjection();
        LatLng pt = projection.fromScreenLocation(new Point(x, y));
        return pt;
    }

    /**
     * 经纬度转换
     *
     * @param latlon
     * @return
     */
    public LatLonPoint convertToLatLonPoint(LatLng latlon) {
        // The map SDK and the search SDK use different point types, so values move between them
        // through these two helpers.
        LatLonPoint llp = new LatLonPoint(latlon.latitude, latlon.longitude);
        return llp;
    }

    /**
     * 经纬度转换
     *
     * @param latLonPoint
     * @return
     */
    public LatLng convertToLatLng(LatLonPoint latLonPoint) {
        // Used to place the marker and move the camera from search-side coordinates.
        LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
        return latLng;
    }

    /**
     * POI搜索回调
     *
     * @param poiResult
     * @param rCode
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Both the map-centre search and the airport search report here. Only the airport
        // query's results go to the airport list; a centre search sets the pick-up point, in
        // drop-off mode too. The first POI of every result is taken as the default choice.
        if (rCode != 1000 || poiResult == null) {
            // A failed or empty-result search changes nothing: the marker, labels and city check
            // stay as they were.
            return;
        }
        final List<PoiItem> poiItemList = poiResult.getPois();//搜索到的POI列表，默认取第一条

        // The old marker is removed even for airport results, and the airport branch adds no new
        // one, so the pick-up marker disappears while the airport list is shown.
        if (marker != null) {
            marker.remove();// 先要清空在进行下面的操作哦
        }
        if (orderType.equals("4") && poiResult.getQuery().equals(airPortQuery)) {//送机
            // Airport results are used only while the dialog is still open; if it was closed
            // first, they are dropped.
            if (airPortDialog.isShowing()) {
                airPortDialog.setPoiItemList(poiItemList);
                //列表适配器加载list
                airPortAdapter.setData(poiItemList);
                airPortDialog.lv_air_port.setAdapter(airPortAdapter);
                //默认选中第一条的数据
                if (!poiItemList.isEmpty()) {
                    tv_destination.setText(poiItemList.get(0).toString());
                    // City, district and snippet are joined without separators, for example "广州市"
                    // + "越秀区" + "中山五路" gives "广州市越秀区中山五路".
                    destinationAddressDetail = poiItemList.get(0).getCityName() + poiItemList.get(0).getAdName() + poiItemList.get(0).getSnippet();
                }
            }
        } else if (!poiItemList.isEmpty()) {
            //将定位的地址放入输入框
            tv_origin.setText(poiItemList.get(0).toString());
            // cityName is overwritten by the POI's city, so the open-city check below uses the
            // city under the map centre, not the device's city.
            cityName = poiItemList.get(0).getCityName();
            originAddressDetail = poiItemList.get(0).getCityName() + poiItemList.get(0).getAdName() + poiItemList.get(0).getSnippet();
            // The marker icon is an inflated label view turned into a bitmap and set to show the
            // chosen address.
            View view = View.inflate(this, R.layout.item_get_on_the_car_point, null);
            //上车点 地址
            address = (TextView) view.findViewById(R.id.tv_go_address);
            address.setText(poiItemList.get(0).toString());
            Bitmap bitmap = BitmapUtils.convertViewToBitmap(view);
            markerOption.draggable(false);// 设置Marker不可拖动
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            markerOption.setFlat(false);// 设置marker不平贴地图
            LatLonPoint latLonPoint = poiItemList.get(0).getLatLonPoint();
            originLatLonPoint = poiItemList.get(0).getLatLonPoint();
            LatLng latLng = convertToLatLng(latLonPoint);
            markerOption.position(latLng);
            marker = aMap.addMarker(markerOption);
            // The camera recentres on the pick-up point only after flight data (dynamicBean) has
            // been set.
            if (dynamicBean != null) {
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(convertToLatLng(originLatLonPoint)));
            }
        }
        // Runs for both branches, so airport results also store the current cityName again.
        SharedPreferencesUtils.putOrderData(this, "carCityName", cityName);
        //判断是否是在开通城市范围内
        int type = 0;
        String cityCode = "";
        // Each city is tested for an exact match, then for containment, so "广州市" matches an entry
        // "广州". With no break, the last matching entry wins its code and the saved "carObject".
        if (cityList != null && cityList.size() > 0) {
            for (int i = 0; i < cityList.size(); i++) {
                if (cityName.equals(cityList.get(i).getCityName())) {
                    cityCode = cityList.get(i).getCityCode();
                    SharedPreferencesUtils.saveObject(this, "carObject", cityList.get(i));
                    type = 1;
                } else if (cityName.contains(cityList.get(i).getCityName())) {
                    cityCode = cityList.get(i).getCityCode();
                    SharedPreferencesUtils.saveObject(this, "carObject", cityList.get(i));
                    type = 1;
                }
            }
            // The open-city check runs only when cityList is non-empty. Showing ll_no_open also
            // stops onActivityResult from opening the next screen.
            if (type == 0) {//如果此城市没有开通
                ll_no_open.setVisibility(View.VISIBLE);
            } else {
                ll_no_open.setVisibility(View.GONE);
                //获取附近的司机
                CarQueryNearByDriverParams params = new CarQueryNearByDriverParams();
                //城市编码
                params.setCity_code(cityCode);
                // Drivers are searched within 3000 m of the map centre in the matched city; the
                // request goes out both as JSON and as the params object.
                params.setRadius("3000");//范围是3000米
                //中心点坐标
                params.setOrder_latitude(getMapCenterPoint().latitude);
                params.setOrder_longitude(getMapCenterPoint().longitude);
                presenter.queryNearByDriver(GsonTools.createGsonString(params), params);
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    /**
     * 回调返回值，通过此方法确定新地址和新目的地
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes and result codes come in pairs: 1 with 100 for the origin, 2 with 200 for
        // the destination.
        switch (requestCode) {
            case 1:
                if (resultCode == 100) {
                    originLatLonPoint = data.getParcelableExtra("originLatLonPoint");
                    tv_origin.setText(data.getStringExtra("origin"));
                    //调用定位，将下方地图定位到选中的地点
                    poiSearch.setBound(new PoiSearch.SearchBound(originLatLonPoint, 1000));
                    poiSearch.searchPOIAsyn();
                    aMap.animateCamera(CameraUpdateFactory.changeLatLng(convertToLatLng(originLatLonPoint)));
                }
                break;
            case 2:
                if (resultCode == 200) {
                    // The destination reply is stored and then used at once to build the next
                    // screen's intent from all collected fields.
                    tv_destination.setText(data.getStringExtra("destination"));
                    destinationLatLonPoint = data.getParcelableExtra("destinationLatLonPoint");
                    destinationAddressDetail = data.getStringExtra("destinationAddressDetail");
                    Intent intent = new Intent(this, CarSecondActivity.class);
                    intent.putExtra("origin", tv_origin.getText().toString());//出发地
                    intent.putExtra("originAddressDetail", originAddressDetail);
                    intent.putExtra("destination", tv_destination.getText().toString());//目的地
                    intent.putExtra("originLatLonPoint", originLatLonPoint);
                    intent.putExtra("destinationLatLonPoint", destinationLatLonPoint);
                    intent.putExtra("positionLatLonPoint", positionLatLonPoint);
                    intent.putExtra("destinationAddressDetail", destinationAddressDetail);
                    intent.putExtra("orderType", orderType);
                    if (detailResponse != null){
                        intent.putExtra("carPolicyDetail", detailResponse);
                    }
                    String userCarTime = tv_make_an_appointment_time.getText().toString();
                    if (!TextUtils.isEmpty(userCarTime)) {
                        if (!userCarTime.equals("请选择您的上车时间")) {
                            intent.putExtra("showCarTime", tv_make_an_appointment_time.getText().toString());
                            // The day word sets the date offset. "明天" with a clock time becomes
                            // tomorrow's date in yyyy-MM-dd, then the original text, then ":00",
                            // and "明天" is removed. A text with none of the three words passes
                            // unchanged.
                            if (userCarTime.contains("今天")) {
                                userCarTime = departureTime(0, userCarTime).replace("今天", "");
                            } else if (userCarTime.contains("明天")) {
                                userCarTime = departureTime(1, userCarTime).replace("明天", "");
                            } else if (userCarTime.contains("后天")) {
                                userCarTime = departureTime(2, userCarTime).replace("后天", "");
                            }
                            intent.putExtra("userCarTime", userCarTime);
                        }
                    }
                    // The next screen opens only in a served city. Real-time always opens; an
                    // appointment needs a chosen time; pick-up needs flight data. Drop-off and
                    // charter do not open it from here.
                    if (ll_no_open.getVisibility() != View.VISIBLE) {
                        if (orderType.equals("1")) {
                            nextPage = 1;
                            startActivity(intent);
                        } else if (orderType.equals("2")) {
                            if (!TextUtils.isEmpty(userCarTime)) {
                                if (!userCarTime.equals("请选择您的上车时间")) {
                                    startActivity(intent);
                                }
                            }
                        } else if (orderType.equals("3")) {
                            if (!tv_flight_msg.getText().toString().equals("请输入您的航班号")) {
                                // Pick-up orders use the flight's data; userCarTime is replaced by
                                // the planned arrival. For example, flight date D with arrival
                                // "10:40" gives "D 10:40:00".
                                intent.putExtra("flightNo", dynamicBean.getFlightNumber());
                                intent.putExtra("planDestinationTime", dynamicBean.getPlanDestinationTime());
                                intent.putExtra("flightTakeoffTime", dynamicBean.getFlightDate() + " " + dynamicBean.getPlanDepartureTime() + ":00");
                                intent.putExtra("userCarTime", dynamicBean.getFlightDate() + " " + dynamicBean.getPlanDestinationTime() + ":00");
                                startActivity(intent);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 获得出发时间
     *
     * @param amount 相对今天的天数
     * @param userCarTime
     * @return
     */
    public String departureTime(int amount, String userCarTime) {
        // Adds amount days to now through the calendar, which moves into the next month or year
        // when needed; for example, two days after the last day of a month gives the second day of
        // the next. The date is formatted in the default locale and joined with the caller's text
        // plus ":00".
        Date date1 = new Date();
        Calendar ca = new GregorianCalendar();
        ca.setTime(date1);
        ca.add(GregorianCalendar.DATE, amount);
        date1 = ca.getTime();
        //格式化成yyyy-MM-dd
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = format.format(date1) + " " + userCarTime + ":00";
        return dateString;
    }
}
