/*
 * Displays a car order after it has been placed: an AMap map with the pickup marker, a pulsing
 * circle while the order waits, a driver panel once a driver is assigned, and a driving route
 * during the trip. onCreate seeds the order id, order type, status and coordinates from whichever
 * intent extra is present. channelOrderStatus() then redraws the screen from the status string.
 * Later statuses arrive through a local broadcast to receive() and through a one-second timer that
 * asks the presenter for driver location and order state. Cancelling, calling the driver and
 * dialling 110 run through popups and a call-permission round trip.
 */
package com.dorravo.feiba.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.dorravo.feiba.R;
import com.dorravo.feiba.Service.MyBroadCastReceiver;
import com.dorravo.feiba.activity.model.bean.CarCancleRequest;
import com.dorravo.feiba.activity.model.bean.CarCreateOrderRequset;
import com.dorravo.feiba.activity.model.bean.CarDriverResponse;
import com.dorravo.feiba.activity.model.bean.CarIsExistResponse;
import com.dorravo.feiba.activity.presenter.CarThirdPresenter;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.CarOrderDidiData;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.overlay.DrivingRouteOverlay;
import com.dorravo.feiba.widget.DialogProgress;
import com.hjq.toast.ToastUtils;
import com.umeng.message.PushAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click, location, route-search and broadcast listener. Many fields are
 * public and the presenter is constructed with this activity, so order state such as carOrderId,
 * channelOrderStatus, driverResponse and driverLatLonPoint lives here and is read by the status
 * and route handlers below.
 */
public class CarThirdActivity extends Activity implements View.OnClickListener,AMap.OnMyLocationChangeListener,RouteSearch.OnRouteSearchListener,MyBroadCastReceiver.ActionListener {
    // 地图相关
    private MapView mMapView;
    /**
     * Obtained once from mMapView in onCreate and configured by setUpMap. Every marker, circle and
     * route overlay in this class is drawn on it.
     */
    public AMap aMap;
    private UiSettings mUiSettings;
    private CarThirdPresenter presenter;
    /**
     * Public, and its listener is this activity, so every drive-route result, including any query
     * started outside channelOrderStatus(), is delivered to onDriveRouteSearched.
     */
    public RouteSearch routeSearch;
    private DrivingRouteOverlay drivingRouteOverlay;
    public LatLonPoint originLatLonPoint;
    public LatLonPoint destinationLatLonPoint;
    /**
     * Used as the route's start marker for order type 1 in onDriveRouteSearched. It must be
     * non-null by the time such a result arrives, because showMarker reads its coordinates.
     */
    public LatLonPoint driverLatLonPoint;//司机经纬度
    /**
     * Holds only the cancel popup, so that status 20 can dismiss it before leaving. The emergency
     * popup uses a local variable instead.
     */
    private PopupWindow window;
    public String carOrderId = "";
    public List<CarIsExistResponse> isExistResponseList = new ArrayList<>();
    /**
     * Radar ladder: the radius starts at minRadius and grows by gap every 200 ms while it is below
     * maxRadius, giving 35, 43, 51, 59, 67, 75, then back to 35. Because 67 is still below 70, the
     * largest drawn radius is 75.
     */
    private int minRadius = 35;
    private int maxRadius = 70;
    /**
     * Shared across showRadar calls, so a restarted radar continues from the last radius instead
     * of from 35.
     */
    private int radius = minRadius;
    private int gap = 8;
    public static final int PERMISSIONS_REQUEST_CODE = 30001;
    public static final int REQUEST_CALL_PERMISSION = 10111;
    /**
     * Circles drawn by showRadar. Membership in this list also acts as the radar loop's run flag:
     * once a circle leaves the list, its animation stops at the next tick.
     */
    private List<Circle> listCircle = new ArrayList<>();
    private int test = 0;
    public String driverPhone = "";//司机电话
    /**
     * Elapsed seconds shown in tv_seconds and used to schedule polling. Restored orders seed it
     * from the order's creation time; new orders start at 0.
     */
    private int recLen = 0;//计时秒数
    /**
     * Drives channelOrderStatus(). It starts empty, which matches no branch there, and it must
     * never become null because every check calls equals on it.
     */
    public String channelOrderStatus = "";//渠道订单状态
    public int cancelType = 0;//取消原因
    /**
     * Kept in a field so that onRequestPermissionsResult can redial the same number after the user
     * grants the call permission.
     */
    private String telPhone = "";//电话号码
    private String nowAddress = "";
    public LatLng latLng;//当前经纬度
    public String carOrderType = "";//订单类型
    public PushAgent mPushAgent;
    private Intent intent;
    private CarOrderDidiData carOrderDidiData;
    public String showYuYueTime = "";//预约叫车时间
    private CarCreateOrderRequset requset;
    public CarIsExistResponse carIsExist;
    public CarDriverResponse driverResponse;
    private int channe1 = 0;
    private int channe2 = 0;
    private int channe3 = 0;
    private int channe4 = 0;
    private int channe5 = 0;
    private int channe6 = 0;
    private int channe7 = 0;
    private int channe8 = 0;
    /**
     * Its listener is set to this activity in onCreate, and it is registered only for ACTION_TAG
     * through LocalBroadcastManager.
     */
    private MyBroadCastReceiver myBroadCastReceiver=new MyBroadCastReceiver();
    private String ACTION_TAG = "MY_BROADCAST";

    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * UI thread and may update views directly.
     */
    public Handler handler = new Handler();
    /**
     * Timer tick, once per second: it bumps recLen, refreshes tv_seconds and, on selected ticks,
     * asks the presenter for fresh data.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            recLen++;
            tv_seconds.setText(recLen + "秒");
            // Driver location is fetched on the first tick and every tenth second. For a new
            // order, recLen starts at 0, so the first tick (1) polls at once. For an order created
            // 95 s earlier, recLen starts at 95, so the first tick is 96 and the first location
            // poll happens at 100.
            if (recLen == 1 || recLen % 10 == 0) {
                // Location is polled only when an order id exists and the status is one of 2, 3, 9
                // or 12. Other statuses skip the request.
                if (!TextUtils.isEmpty(carOrderId) && (channelOrderStatus.equals("2") || channelOrderStatus.equals("3") || channelOrderStatus.equals("9") || channelOrderStatus.equals("12"))) {
                    presenter.driverLocation(carOrderId);
                } else {
                    if (channelOrderStatus.equals("5")) {
                        handler.removeCallbacks(runnable);
                    }
                }
            }
            // Order state is polled on the first tick and every thirtieth second. In the 95 s
            // example above, the first isExist call happens at 120.
            if (recLen == 1 || recLen % 30 == 0) {
                if (!TextUtils.isEmpty(carOrderId)) {
                    presenter.isExist();
                } else {
                    if (channelOrderStatus.equals("5")) {
                        handler.removeCallbacks(runnable);
                    }
                }
            }
            // The runnable reposts itself every second. The chain ends only when removeCallbacks
            // runs while a post is pending, as onStop, cancelOrder, the back button and the
            // navigating status branches do.
            handler.postDelayed(this, 1000);
        }
    };



    // 控件及标志位
    private ImageButton image_back;
    private TextView tv_cancle_order;
    public TextView tv_yuyue_time,tv_jieji_msg,tv_state_of_car,tv_yuyue_msg;
    private LinearLayout ll_shishi,ll_yuyue_title,ll_pick_up,ll_baoche;
    public ImageView image_sign,image_driver_head,image_phone,image_110;
    public TextView tv_pick_up,tv_chartered_bus_time,tv_baoche_date,tv_baoche_msg,  tv_driver_name,tv_driver_star,tv_driver_car_num,tv_driver_color,tv_service_num,tv_driver_msg;
    //取消订单
    private RelativeLayout rl_cancle_time;
    private LinearLayout ll_bottom_content;
    //司机信息
    private LinearLayout ll_content;
    private RelativeLayout rl_bottom;

    public TextView tv_seconds;
    private Button button_test;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_third);
        // Reports the app start to the push agent each time this screen is created.
        mPushAgent = PushAgent.getInstance(CarThirdActivity.this);
        mPushAgent.onAppStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_TAG);
        myBroadCastReceiver.setListener(this);
        // Registered here and unregistered in onDestroy. The two calls must stay paired for the
        // same receiver instance.
        LocalBroadcastManager.getInstance(this).registerReceiver(myBroadCastReceiver, intentFilter);
        mMapView = (MapView) findViewById(R.id.map_view);
        // MapView requires the activity lifecycle to be forwarded to it: onCreate here, and
        // onResume, onPause and onDestroy in the matching callbacks below.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        // The null check ensures setUpMap configures the map only once, on the first assignment.
        if (aMap == null) {
            aMap = mMapView.getMap();
            setUpMap();
        }
        presenter = new CarThirdPresenter(this);
        button_test = (Button) findViewById(R.id.button_test);
        tv_cancle_order = (TextView) findViewById(R.id.tv_cancle_order);
        image_back = (ImageButton) findViewById(R.id.iv_return);
        image_driver_head = (ImageView) findViewById(R.id.image_driver_head);
        image_phone = (ImageView) findViewById(R.id.image_phone);
        image_110 = (ImageView) findViewById(R.id.image_110);
        image_sign = (ImageView) findViewById(R.id.image_sign);
        tv_seconds = (TextView) findViewById(R.id.tv_seconds);
        tv_yuyue_time = (TextView) findViewById(R.id.tv_yuyue_time);
        tv_jieji_msg = (TextView) findViewById(R.id.tv_jieji_msg);
        //车辆状态
        tv_state_of_car = (TextView) findViewById(R.id.tv_state_of_car);
        //司机信息
        tv_driver_msg = (TextView) findViewById(R.id.tv_driver_msg);
        //预约
        tv_yuyue_msg = (TextView) findViewById(R.id.tv_yuyue_msg);
        //实时
        tv_pick_up = (TextView) findViewById(R.id.tv_pick_up);
        //包车
        tv_chartered_bus_time = (TextView) findViewById(R.id.tv_chartered_bus_time);
        tv_baoche_date = (TextView) findViewById(R.id.tv_baoche_date);
        tv_baoche_msg = (TextView) findViewById(R.id.tv_baoche_msg);
        //司机信息
        tv_driver_name = (TextView) findViewById(R.id.tv_driver_name);
        tv_driver_star = (TextView) findViewById(R.id.tv_driver_star);
        tv_driver_car_num = (TextView) findViewById(R.id.tv_driver_car_num);
        tv_driver_color = (TextView) findViewById(R.id.tv_driver_color);
        tv_service_num = (TextView) findViewById(R.id.tv_service_num);
        //取消订单
        rl_cancle_time = (RelativeLayout) findViewById(R.id.rl_cancle_time);
        //包车
        ll_baoche = (LinearLayout) findViewById(R.id.ll_baoche);
        //底部
        rl_bottom = (RelativeLayout)findViewById(R.id.rl_bottom);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        //点到接送点
        ll_pick_up = (LinearLayout) findViewById(R.id.ll_pick_up);
        ll_shishi = (LinearLayout) findViewById(R.id.ll_shishi);
        ll_yuyue_title = (LinearLayout) findViewById(R.id.ll_yuyue_title);
        ll_bottom_content = (LinearLayout) findViewById(R.id.ll_bottom_content);
        // This must run after all the findViewById calls, because it dereferences the bound views.
        initOnclick();
        //实例化路线规划类。
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);

        intent = getIntent();
        // Three possible extras are checked in this order: carIsExist, carRequest,
        // carOrderDidiData. Only the first non-null one is used. If all three are null, the map
        // gets no marker and the timer never starts.
        carIsExist= (CarIsExistResponse) intent.getSerializableExtra("carIsExist");
        requset= (CarCreateOrderRequset) intent.getSerializableExtra("carRequest");
        carOrderDidiData= (CarOrderDidiData) intent.getSerializableExtra("carOrderDidiData");
            // One set of marker options serves whichever branch runs. It is positioned at the
            // order's start point before being added.
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.draggable(false);
            markerOption.icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.mipmap.car_origin_maplocation)));
            markerOption.setFlat(false);
            if (carIsExist != null) {
                carOrderType = carIsExist.getOrderType();
                // Elapsed whole seconds since creation. The create time is parsed as epoch
                // milliseconds, so a gap of 60,500 ms gives 60 after integer division. A
                // non-numeric create time makes Long.parseLong throw.
                recLen = (int) ((TimeUtils.getNowDates() - Long.parseLong(carIsExist.getCreateTime())) / 1000);
                // Each order type picks which header row is visible (ll_shishi or ll_yuyue_title),
                // the sign icon, and where the departure time or flight number appears. Types
                // outside 1 to 6 leave the layout's defaults.
                if (carOrderType.equals("2") || carOrderType.equals("4")) {
                    ll_shishi.setVisibility(View.GONE);
                    image_sign.setBackgroundResource(R.mipmap.car_time);
                    if (!TextUtils.isEmpty(carIsExist.getDepartureTime())) {
                        tv_yuyue_time.setText(TimeUtils.msTodate(carIsExist.getDepartureTime()));
                    }
                    ll_yuyue_title.setVisibility(View.VISIBLE);
                } else if (carOrderType.equals("1")) {
                    ll_shishi.setVisibility(View.VISIBLE);
                    ll_yuyue_title.setVisibility(View.GONE);
                } else if (carOrderType.equals("3")) {
                    image_sign.setBackgroundResource(R.mipmap.air_down);
                    tv_jieji_msg.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(carIsExist.getDepartureTime())) {
                        tv_jieji_msg.setText(TimeUtils.msTodate(carIsExist.getDepartureTime()));
                    }
                    tv_yuyue_time.setText(carIsExist.getFlightNo());
                    ll_shishi.setVisibility(View.GONE);
                    ll_yuyue_title.setVisibility(View.VISIBLE);
                } else if (carOrderType.equals("5") || carOrderType.equals("6")) {
                    ll_baoche.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(carIsExist.getDepartureTime())) {
                        tv_baoche_date.setText(TimeUtils.msTodate(carIsExist.getDepartureTime()));
                    }
                    // Types 5 and 6 share the chartered-car panel and differ only in the package
                    // text shown.
                    if (carOrderType.equals("5")) {
                        tv_chartered_bus_time.setText("8小时（含100公里）");
                    } else {
                        tv_chartered_bus_time.setText("4小时（含50公里）");
                    }
                }
                carOrderId = carIsExist.getOrderId();
                channelOrderStatus = carIsExist.getChannelOrderStatus();
                // Start and end coordinates come straight from the response. They are later reused
                // for the status-3 route and for the CarFourthActivity extras.
                originLatLonPoint = new LatLonPoint(carIsExist.getStartLatitude(), carIsExist.getStartLongitude());
                destinationLatLonPoint = new LatLonPoint(carIsExist.getEndLatitude(), carIsExist.getEndLongitude());
                markerOption.position(new LatLng(carIsExist.getStartLatitude(), carIsExist.getStartLongitude()));
                aMap.addMarker(markerOption);
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(carIsExist.getStartLatitude(), carIsExist.getStartLongitude())));
                // The timer is started before channelOrderStatus(), so branches that leave this
                // screen (5, 20) can remove the pending tick immediately.
                handler.postDelayed(runnable, 1000);
                channelOrderStatus();
            } else {
                // A freshly created order: channelOrderStatus stays empty and channelOrderStatus()
                // is not called, so the screen keeps its layout until a broadcast sets a status.
                // recLen stays 0, so the first tick polls right away.
                if (requset != null) {
                    carOrderType = requset.getOrderType();
                    if (carOrderType.equals("2") || carOrderType.equals("4")) {
                        ll_shishi.setVisibility(View.GONE);
                        // Drops the last three characters of the departure time, so "abcdefgh"
                        // becomes "abcde". This needs a string of at least three characters, or
                        // substring throws.
                        tv_yuyue_time.setText(requset.getDepartureTime().substring(0, requset.getDepartureTime().length() - 3));
                    } else if (carOrderType.equals("1")) {
                        ll_yuyue_title.setVisibility(View.GONE);
                    } else if (carOrderType.equals("3")) {
                        image_sign.setBackgroundResource(R.mipmap.air_down);
                        tv_jieji_msg.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(requset.getDepartureTime())) {
                            tv_jieji_msg.setText(requset.getDepartureTime().substring(0, requset.getDepartureTime().length() - 3));
                        }
                        tv_yuyue_time.setText(requset.getFlightNo());
                        ll_shishi.setVisibility(View.GONE);
                    } else if (carOrderType.equals("5") || carOrderType.equals("6")) {
                        ll_baoche.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(requset.getDepartureTime())) {
                            tv_baoche_date.setText(requset.getDepartureTime().substring(0, requset.getDepartureTime().length() - 3));
                        }
                        if (carOrderType.equals("5")) {
                            tv_chartered_bus_time.setText("8小时（含100公里）");
                        } else {
                            tv_chartered_bus_time.setText("4小时（含50公里）");
                        }

                    }
                    ll_bottom_content.setVisibility(View.VISIBLE);
                    // The origin must be present here, because convertToLatLng dereferences it
                    // when the marker is positioned below.
                    originLatLonPoint = intent.getParcelableExtra("originLatLonPoint");
                    destinationLatLonPoint = intent.getParcelableExtra("destinationLatLonPoint");
                    carOrderId = intent.getStringExtra("carOrderId");
                    handler.postDelayed(runnable, 1000);
                    markerOption.position(convertToLatLng(originLatLonPoint));
                    aMap.addMarker(markerOption);
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(convertToLatLng(originLatLonPoint)));
                } else if (carOrderDidiData != null) {
                    carOrderType = carOrderDidiData.getOrderType();
                    // The same elapsed-seconds calculation as the carIsExist branch, with the same
                    // requirement for a numeric millisecond string.
                    recLen = (int) ((TimeUtils.getNowDates() - Long.parseLong(carOrderDidiData.getCreateTime())) / 1000);
                    if (carOrderType.equals("2") || carOrderType.equals("4")) {
                        ll_shishi.setVisibility(View.GONE);
                        image_sign.setBackgroundResource(R.mipmap.car_time);
                        if (!TextUtils.isEmpty(carOrderDidiData.getRequestTime())) {
                            tv_yuyue_time.setText(TimeUtils.msTodate(carOrderDidiData.getRequestTime()));
                        }
                        ll_yuyue_title.setVisibility(View.VISIBLE);
                    } else if (carOrderType.equals("1")) {
                        ll_shishi.setVisibility(View.VISIBLE);
                        ll_yuyue_title.setVisibility(View.GONE);
                    } else if (carOrderType.equals("3")) {
                        image_sign.setBackgroundResource(R.mipmap.air_down);
                        tv_jieji_msg.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(carOrderDidiData.getRequestTime())) {
                            tv_jieji_msg.setText(TimeUtils.msTodate(carOrderDidiData.getRequestTime()));
                        }
                        tv_yuyue_time.setText(carOrderDidiData.getFlightNo());
                        ll_shishi.setVisibility(View.GONE);
                        ll_yuyue_title.setVisibility(View.VISIBLE);
                    } else if (carOrderType.equals("5") || carOrderType.equals("6")) {
                        ll_baoche.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(carOrderDidiData.getRequestTime())) {
                            tv_baoche_date.setText(TimeUtils.msTodate(carOrderDidiData.getRequestTime()));
                        }
                        if (carOrderType.equals("5")) {
                            tv_chartered_bus_time.setText("8小时（含100公里）");
                        } else {
                            tv_chartered_bus_time.setText("4小时（含50公里）");
                        }
                    }
                    carOrderId = carOrderDidiData.getOrderId();
                    channelOrderStatus = carOrderDidiData.getChannelOrderStatus();
                    // The coordinates arrive as strings. Double.valueOf throws
                    // NumberFormatException on non-numeric text and NullPointerException on null.
                    originLatLonPoint = new LatLonPoint(Double.valueOf(carOrderDidiData.getFromLatitude()), Double.valueOf(carOrderDidiData.getFromLongitude()));
                    destinationLatLonPoint = new LatLonPoint(Double.valueOf(carOrderDidiData.getToLatitude()), Double.valueOf(carOrderDidiData.getToLongitude()));
                    markerOption.position(new LatLng(Double.valueOf(carOrderDidiData.getFromLatitude()), Double.valueOf(carOrderDidiData.getFromLongitude())));
                    aMap.addMarker(markerOption);
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.valueOf(carOrderDidiData.getFromLatitude()), Double.valueOf(carOrderDidiData.getFromLongitude()))));
                    handler.postDelayed(runnable, 1000);
                    channelOrderStatus();
                }
            }
    }
    private void setUpMap() {
        // Rotation, tilt, zoom buttons and the locate button are all disabled, and the camera
        // starts at zoom level 17, before any order marker is placed.
        mUiSettings = aMap.getUiSettings();
        // 关闭旋转
        mUiSettings.setRotateGesturesEnabled(false);
        mUiSettings.setTiltGesturesEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
        // 设置缩放级别
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        //是否启用直接定位按钮显示
        mUiSettings.setMyLocationButtonEnabled(false);

    }

    @Override
    public Resources getResources() {
        // Each call resets the shared Resources configuration to defaults, so user settings such
        // as font scale are replaced by their defaults. The override runs on every getResources
        // call, including each decodeResource for marker icons.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 根据订单状态显示
     */
    public void channelOrderStatus() {
        // Status dispatch: each known code sets texts, panels and requests. Unknown codes and the
        // initial empty string fall through with no change, and a null status would throw on
        // equals.
        if (channelOrderStatus.equals("1")) {//创建订单
            tv_state_of_car.setText("呼叫司机");
            ll_bottom_content.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
            rl_bottom.setVisibility(View.GONE);
            // The radar draws only when originLatLonPoint is known, and it replaces any circles
            // from an earlier call.
            showRadar();
        } else if (channelOrderStatus.equals("2")) {//预约订单有司机接单//实时订单司机接单
            // showDriverInfo runs first, so the radar circles are cleared before the driver panel
            // appears and driver details are requested.
            showDriverInfo();
            setHeadMsg();
            tv_state_of_car.setText("等待接驾");
            tv_yuyue_msg.setText("请在约定时间到达上车地点等待司机");
            tv_pick_up.setText("请在约定时间到达上车地点等待司机");
            tv_baoche_msg.setText("请在约定时间到达上车地点等待司机");
            presenter.driverInfo(carOrderId);
            tv_cancle_order.setVisibility(View.VISIBLE);
        } else if (channelOrderStatus.equals("9")) {//司机正去接乘客
            setHeadMsg();
            showDriverInfo();
            presenter.driverInfo(carOrderId);
            tv_yuyue_msg.setText("司机正在开往起点，请路边等候");
            tv_pick_up.setText("司机正在开往起点，请路边等候");
            tv_baoche_msg.setText("司机正在开往起点，请路边等候");
            tv_state_of_car.setText("等待接驾");
            tv_cancle_order.setVisibility(View.VISIBLE);
        } else if (channelOrderStatus.equals("12")) {//司机到达起点
            setHeadMsg();
            showDriverInfo();
            presenter.driverInfo(carOrderId);
            tv_driver_msg.setText("您的专车司机已到达起点，很高兴为您服务");
            tv_yuyue_msg.setText("您的专车司机已到达起点，很高兴为您服务");
            tv_pick_up.setText("您的专车司机已到达起点，很高兴为您服务");
            tv_baoche_msg.setText("您的专车司机已到达起点，很高兴为您服务");
            tv_state_of_car.setText("司机已到达");
            tv_cancle_order.setVisibility(View.VISIBLE);
        } else if (channelOrderStatus.equals("3")) {//行程中的订单
            setHeadMsg();
            ll_shishi.setVisibility(View.GONE);
            ll_yuyue_title.setVisibility(View.GONE);
            presenter.driverInfo(carOrderId);
            showDriverInfo();
            // The trip route is queried only for orders restored from carIsExist. Orders entered
            // through the other two extras get no route from this branch.
            if (carIsExist != null) {
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(carIsExist.getStartLatitude(),
                    carIsExist.getStartLongitude()),
                    new LatLonPoint(carIsExist.getEndLatitude(),
                            carIsExist.getEndLongitude()));
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 4, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                // The query runs asynchronously, and its result is handled in
                // onDriveRouteSearched.
                routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
            }
            // This hides ll_content, which showDriverInfo made visible a few lines earlier, so
            // during the trip only rl_bottom stays shown.
            ll_content.setVisibility(View.GONE);
            tv_state_of_car.setText("行程中");
            tv_cancle_order.setVisibility(View.GONE);
        } else if (channelOrderStatus.equals("4")) {//附近无可用车
            PublicDialog dialogEnter = new PublicDialog(this, "提示", "附近暂无可用车辆,是否继续叫车?", null, new PublicDialog.AlertDialogUser() {
                @Override
                public void onResult(boolean isCancel, Bundle result) {
                    // When isCancel is true, the presenter creates the order again and the timer
                    // keeps running. Otherwise the timer stops and CarActivity opens without
                    // finishing this activity.
                    if (isCancel) {
                        presenter.create();
                    } else {
                        handler.removeCallbacks(runnable);
                        Intent intent = new Intent(CarThirdActivity.this, CarActivity.class);
                        startActivity(intent);
                    }
                }
            }, true, "取消用车", "继续叫车");
            // The dialog can be closed only through one of its two buttons; outside touches and
            // back are ignored.
            dialogEnter.setCanceledOnTouchOutside(false);
            dialogEnter.setCancelable(false);
            dialogEnter.show();
        } else if (channelOrderStatus.equals("5")) {
            // Status 5 forwards all known order state to CarFourthActivity. Depending on the entry
            // path, carRequest, driverResponse or carIsExist may be null, and they are passed as
            // such.
            handler.removeCallbacks(runnable);
            Intent intent = new Intent(CarThirdActivity.this, CarFourthActivity.class);
            intent.putExtra("originLatLonPoint", originLatLonPoint);
            intent.putExtra("destinationLatLonPoint", destinationLatLonPoint);
            intent.putExtra("carRequest", requset);
            intent.putExtra("driverResponse", driverResponse);
            intent.putExtra("carOrderId",carOrderId);
            intent.putExtra("carIsExist",carIsExist);
            startActivity(intent);
            // Finishing removes this screen from the back stack once the order has moved on.
            finish();
        } else if (channelOrderStatus.equals("21")) {
            // 状态21不做处理
        } else if (channelOrderStatus.equals("20")) {//乘客取消订单
            // The cancel popup is dismissed first, because a popup still attached to a finishing
            // activity would leak its window.
            if (window != null && window.isShowing()) {
                window.dismiss();
            }
            // Releases the progress dialog that the cancel popup's confirm button registered.
            DialogProgress.getInstance().unRegistDialogProgress();
            handler.removeCallbacks(runnable);
            ToastUtils.show("订单取消成功");
            Intent intent = new Intent(CarThirdActivity.this, CarActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 初始化监听
     */
    private void initOnclick() {
        // Every listener routes to onClick below, which switches on the view id. A view id without
        // a case there does nothing.
        button_test.setOnClickListener(this);
        image_back.setOnClickListener(this);
        tv_cancle_order.setOnClickListener(this);
        rl_cancle_time.setOnClickListener(this);
        image_phone.setOnClickListener(this);
        image_110.setOnClickListener(this);
    }

    /**
     * Re-applies the header rows for the order type when a driver status arrives. For type 3,
     * flight details are refreshed only from requset, and types 5 and 6 are left untouched.
     */
    public void setHeadMsg() {
        if (carOrderType.equals("2") || carOrderType.equals("4")) {
            ll_shishi.setVisibility(View.GONE);
            ll_yuyue_title.setVisibility(View.VISIBLE);
        } else if (carOrderType.equals("1")) {
            ll_shishi.setVisibility(View.VISIBLE);
            ll_yuyue_title.setVisibility(View.GONE);
        } else if (carOrderType.equals("3")) {
            image_sign.setBackgroundResource(R.mipmap.air_down);
            tv_jieji_msg.setVisibility(View.VISIBLE);
            if (requset != null && !TextUtils.isEmpty(requset.getDepartureTime())) {
                tv_jieji_msg.setText(requset.getDepartureTime().substring(0, requset.getDepartureTime().length() - 3));
            }
            if (requset != null) {
                tv_yuyue_time.setText(requset.getFlightNo());
            }
            ll_shishi.setVisibility(View.GONE);
            ll_yuyue_title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clearing the circles also stops the radar animation. The bottom area then swaps from the
     * waiting content to the driver panel.
     */
    private void showDriverInfo() {
        clearCircle();
        ll_bottom_content.setVisibility(View.GONE);
        ll_content.setVisibility(View.VISIBLE);
        rl_bottom.setVisibility(View.VISIBLE);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return://返回
                // The timer stops before finishing, so no further presenter polls are scheduled.
                handler.removeCallbacks(runnable);
                finish();
                break;
            case R.id.image_110://紧急报警
                showPopWindow(image_110);
                break;
            case R.id.tv_cancle_order://取消订单弹窗
                showCanclePage(tv_cancle_order);
                break;

            case R.id.image_phone://电话
                // Without a known driver phone number, the tap does nothing.
                if (!TextUtils.isEmpty(driverPhone)) {
                    telPhone = "tel:" + driverPhone;
                    call(telPhone);
                }
                break;
            case R.id.rl_cancle_time://取消订单
                cancelOrder();
                break;
        }
    }

    /**
     * 显示取消页面
     *
     * @param view
     */
    private void showCanclePage(View view) {
        // Builds a full-screen popup sized from the default display. It is stored in the window
        // field so status 20 can dismiss it later.
        View mView = getLayoutInflater().inflate(R.layout.dialog_cancle_car_order, null);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        window = new PopupWindow(mView, width, height, true);
        // 设置动画效果
        window.setAnimationStyle(R.style.Popup_Animation_DownToUp);
        window.setTouchable(true);
        window.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch reach the popup normally.
                return false;
            }
        });
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // 刷新状态
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        window.update();
        // The popup is anchored to tv_cancle_order and aligned to the screen bottom.
        window.showAtLocation(tv_cancle_order, Gravity.BOTTOM, 0, 0);
        Button btn_dengdeng = (Button) mView.findViewById(R.id.btn_dengdeng);
        Button btn_cancle = (Button) mView.findViewById(R.id.btn_cancle);
        btn_dengdeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog stays up until a status-20 broadcast or a successful route
                // result unregisters it.
                DialogProgress.getInstance().registDialogProgress(CarThirdActivity.this);
                cancelOrder();
            }
        });
    }

    /**
     * 取消订单
     */
    public void cancelOrder() {
        // The timer stops before the request is sent, so polling does not keep running while the
        // cancel is in flight.
        handler.removeCallbacks(runnable);
        CarCancleRequest cancel = new CarCancleRequest();
        cancel.setOrderId(carOrderId);
        cancel.setCancelCode("8");
        cancel.setCancelReason("其它");
        // The presenter receives both the JSON form and the request object.
        presenter.cancel(GsonTools.createGsonString(cancel), cancel);
    }
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // Only result code 1000 is handled. Any other code leaves the map and the progress dialog
        // as they were.
        if (errorCode == 1000) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    // Clearing wipes every overlay, including radar circles and earlier markers,
                    // so the origin marker is added again before the route.
                    aMap.clear();
                    MarkerOptions markerOption = new MarkerOptions();
                    markerOption.draggable(false);
                    markerOption.icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.car_origin_maplocation)));
                    markerOption.setFlat(false);
                    markerOption.position(convertToLatLng(originLatLonPoint));
                    aMap.addMarker(markerOption);
                    // Only the first returned path is drawn.
                    final DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    drivingRouteOverlay = new DrivingRouteOverlay(
                            CarThirdActivity.this, aMap, drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(),null);
                    // The overlay is cleared, its node icons are hidden and the camera is fitted
                    // to the route span. showMarker then reframes the camera again with its own
                    // padded bounds.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.zoomToSpan();
                    DialogProgress.getInstance().unRegistDialogProgress();
                    // Icon choice: for type 1, statuses 2 and 9 draw driver to origin, and
                    // statuses 3 and 12 draw driver to destination. For every other type, only
                    // status 3 draws origin to destination. Any remaining case shows just the
                    // origin marker.
                    if (carOrderType.equals("1")) {
                        if (channelOrderStatus.equals("2") || channelOrderStatus.equals("9")) {
                            drivingRouteOverlay.addToMap(R.mipmap.car_driver, R.mipmap.car_origin_maplocation);
                            showMarker(driverLatLonPoint, originLatLonPoint);
                        } else if (channelOrderStatus.equals("3") || channelOrderStatus.equals("12")) {
                            drivingRouteOverlay.addToMap(R.mipmap.car_driver, R.mipmap.car_destination_location);
                            showMarker(driverLatLonPoint, destinationLatLonPoint);
                        }
                    } else {
                        if (channelOrderStatus.equals("3")) {
                            drivingRouteOverlay.addToMap(R.mipmap.car_origin_maplocation, R.mipmap.car_destination_location);
                            showMarker(originLatLonPoint, destinationLatLonPoint);
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /***
     * 将LatLonPoint转化为LatLng,用于显示
     *
     * @param llp
     * @return
     */
    public com.amap.api.maps.model.LatLng convertToLatLng(LatLonPoint llp) {
        // llp must be non-null; only the latitude and longitude are copied into the new value.
        return new com.amap.api.maps.model.LatLng(llp.getLatitude(),
                llp.getLongitude());
    }

    /***
     * 将LatLng转化为LatLonPoint,用于搜索
     *
     * @param latlng
     * @return
     */
    public LatLonPoint convertToLatLonPoint(com.amap.api.maps.model.LatLng latlng) {
        return new LatLonPoint(latlng.latitude, latlng.longitude);
    }

/**
 * 创建圆效果
 */
    private void showRadar() {
        // With no origin, no circles are drawn and no animation is started.
        if (originLatLonPoint != null) {
            clearCircle();
            com.amap.api.maps.model.LatLng latLng = convertToLatLng(originLatLonPoint);
            // Two concentric circles share one center: the outer one at radius and the inner one
            // 20 metres smaller, both resized on every tick.
            final Circle circle = aMap.addCircle(new CircleOptions().center(latLng)
                    .radius(radius)
                    .strokeColor(Color.argb(0, 100, 149, 237))
                    .fillColor(Color.argb(100, 135, 206, 250))
                    .strokeWidth(1));
            final Circle circle1 = aMap.addCircle(new CircleOptions().center(latLng)
                    .radius(radius - 20)
                    .strokeColor(Color.argb(0, 100, 149, 237))
                    .fillColor(Color.argb(0, 81, 166, 240))
                    .strokeWidth(1));
            listCircle.add(circle);
            listCircle.add(circle1);
            // A local handler separate from the timer field, so onStop does not stop the radar.
            // The loop ends only through the listCircle membership check.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Once clearCircle or onDestroy empties the list, this check fails and the
                    // loop stops reposting.
                    if (!listCircle.contains(circle)) {
                        return;
                    }
                    // The radius grows while below maxRadius and otherwise wraps to minRadius,
                    // giving the 35 to 75 ladder described on the fields. The inner circle follows
                    // at 15 to 55.
                    if (radius < maxRadius) {
                        radius = radius + gap;
                    } else {
                        radius = minRadius;
                    }
                    circle.setRadius(radius);
                    circle1.setRadius(radius - 20);
                    handler.postDelayed(this, 200);
                }
            }, 500);

        }
    }

    /**
     * 清除圆
     */
    private void clearCircle() {
        // Each circle is removed from the map, then the list is emptied, which also ends any
        // running radar loop.
        for (int i = 0; i < listCircle.size(); i++) {
            listCircle.get(i).remove();
        }
        listCircle.clear();
    }

    /**
     * 获取两点中间值
     */
    private void showMarker(LatLonPoint start, LatLonPoint end) {
        // The four markers built here are added and immediately removed. Only their option
        // positions are kept, to compute camera bounds that fit start, end and two extra latitude
        // points.
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.draggable(false);
        markerOption.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.car_origin_maplocation)));
        markerOption.setFlat(false);
        markerOption.position(convertToLatLng(start));
        Marker marker = aMap.addMarker(markerOption);
        marker.remove();
        MarkerOptions markerOption1 = new MarkerOptions();
        markerOption1.draggable(false);
        markerOption1.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.car_destination_location)));
        markerOption1.setFlat(false);
        markerOption1.position(convertToLatLng(end));
        Marker marker1 = aMap.addMarker(markerOption1);
        marker1.remove();
        BigDecimal b_origin = new BigDecimal(start.getLatitude());
        BigDecimal b_des = new BigDecimal(end.getLatitude());
        BigDecimal b_origin_long = new BigDecimal(start.getLongitude());
        BigDecimal b_des_long = new BigDecimal(end.getLongitude());
        LatLonPoint latLonPoint = new LatLonPoint(0, 0);
        // The extra southern point mirrors the lower point across the span. With start latitude
        // 30.0 and end latitude 30.1, start is not greater, so latitude = 30.0 - 0.1 = 29.9, and
        // the longitude is the midpoint rounded to six decimals.
        if (b_origin.compareTo(b_des) > 0) {
            latLonPoint = new LatLonPoint(b_des.subtract(b_origin.subtract(b_des)).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue(), b_origin_long.add(b_des_long).divide(new BigDecimal(2), 6, BigDecimal.ROUND_HALF_UP).doubleValue());
        } else {
            latLonPoint = new LatLonPoint(b_origin.subtract(b_des.subtract(b_origin)).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue(), b_origin_long.add(b_des_long).divide(new BigDecimal(2), 6, BigDecimal.ROUND_HALF_UP).doubleValue());
        }
        MarkerOptions markerOption2 = new MarkerOptions();
        markerOption2.draggable(false);
        markerOption2.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.qingtian)));
        markerOption2.setFlat(false);
        markerOption2.position(convertToLatLng(latLonPoint));
        Marker marker2 = aMap.addMarker(markerOption2);
        marker2.remove();
        LatLonPoint latLonPointD = new LatLonPoint(0, 0);
        if (b_origin.compareTo(b_des) > 0) {
            // The northern point sits 20% of the span above the higher point. In the same example
            // this gives 30.1 + 0.02 = 30.12, rounded half-up to six decimals, at the midpoint
            // longitude.
            latLonPointD = new LatLonPoint(b_origin.add(b_origin.subtract(b_des).multiply(new BigDecimal(0.2))).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue(), b_origin_long.add(b_des_long).divide(new BigDecimal(2), 6, BigDecimal.ROUND_HALF_UP).doubleValue());
        } else {
            latLonPointD = new LatLonPoint(b_des.add(b_des.subtract(b_origin).multiply(new BigDecimal(0.2))).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue(), b_origin_long.add(b_des_long).divide(new BigDecimal(2), 6, BigDecimal.ROUND_HALF_UP).doubleValue());
        }
        MarkerOptions markerOption3 = new MarkerOptions();
        markerOption3.draggable(false);
        markerOption3.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.qingwu)));
        markerOption3.setFlat(false);
        markerOption3.position(convertToLatLng(latLonPointD));
        Marker marker3 = aMap.addMarker(markerOption3);
        marker3.remove();
        // The bounds cover all four positions, so the view extends one full span south and 0.2
        // span north of the route. The camera animates with 100 px padding.
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        List<MarkerOptions> list = new ArrayList<>();
        list.add(markerOption);
        list.add(markerOption1);
        list.add(markerOption2);
        list.add(markerOption3);
        for (int i = 0; i < list.size(); i++) {
            boundsBuilder.include(list.get(i).getPosition());
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 100));
    }
    @Override
    public void receive(Context context, Intent intent) {
            // The broadcast must carry orderId and orderStatus. Both overwrite the current values
            // before the screen is redrawn for the new status.
            carOrderId = intent.getStringExtra("orderId");
            channelOrderStatus = intent.getStringExtra("orderStatus");
            channelOrderStatus();
    }
    @Override
    public void onMyLocationChange(Location location) {
        // latLng and nowAddress are updated only when the location carries extras. Other fixes
        // leave the previous values in place.
        if (location != null) {
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                nowAddress = bundle.getString("");
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
            }
        }
    }

    /**
     * 显示PopWindow
     *
     * @param view
     */
    private void showPopWindow(View view) {
        View mView = getLayoutInflater()
                .inflate(R.layout.dialog_call_the_police, null);
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // A separate local popup from the cancel one. It closes through its own return button or
        // an outside touch.
        PopupWindow window = new PopupWindow(mView, width, height, true);
        // 设置动画效果
        window.setAnimationStyle(R.style.Popup_Animation_DownToUp);
        window.setTouchable(true);
        window.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // 刷新状态
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        window.update();
        // The popup is anchored at the top of the screen, unlike the cancel popup, which opens at
        // the bottom.
        window.showAtLocation(image_110, Gravity.TOP, 0, 0);
        TextView tv_address = (TextView) mView.findViewById(R.id.tv_address);
        LinearLayout layout = (LinearLayout) mView.findViewById(R.id.ll_address);
        ImageView image_call_police = (ImageView) mView.findViewById(R.id.image_call_police);
        tv_address.setText("");
        ImageButton iv_return = (ImageButton) mView.findViewById(R.id.iv_return);
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        image_call_police.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dialling 110 goes through the same permission flow as calling the driver.
                telPhone = "tel:110";
                call(telPhone);
            }
        });
    }

    /**
     * 打电话
     *
     * @param telPhone
     */
    public void call(String telPhone) {
        // The call starts only when the permission is already granted. Otherwise a request is made
        // and onRequestPermissionsResult retries with the stored telPhone.
        boolean b = checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION);
        if (b) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(telPhone));
            startActivity(intent);
        }
    }

    /**
     * 检查权限，未授权时申请
     *
     * @return
     */
    public boolean checkReadPermission(String string_permission, int request_code) {
        // Returns true only when the permission is already held. A request made here always
        // returns false, because the user's answer arrives later in the callback.
        boolean flag = false;

        if (ContextCompat.checkSelfPermission(this, string_permission) == PackageManager.PERMISSION_GRANTED) {//已有权限
            flag = true;
        } else {//申请权限
            ActivityCompat.requestPermissions(this, new String[]{string_permission}, request_code);
        }
        return flag;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // A denial shows a toast. Otherwise call() runs again with the number saved in
                // telPhone.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.show("请允许拨号权限后再试");
                } else {
                    call(telPhone);
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // The timer pauses while the activity is stopped, and onRestart resumes it one second
        // later. Stopped time is not counted: stopping at 40 shows 41 on the first tick after
        // return.
        handler.removeCallbacks(runnable);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        handler.postDelayed(runnable, 1000);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the map view resumes rendering together with the activity.
        mMapView.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Forwarded so the map view pauses along with the activity.
        mMapView.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁广播接收
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myBroadCastReceiver);
        // Emptying the list makes the radar loop's membership check fail on its next tick, ending
        // that loop.
        listCircle.clear();
        mMapView.onDestroy();
    }
    /**
     * Confirmation dialog: a true isCancel result runs cancelOrder, and outside touches do not
     * close it.
     */
    private void isCancelDialog(String mag) {
        PublicDialog dialogEnter = new PublicDialog(this, "提示", mag,
                null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean isCancel, Bundle result) {
                if (isCancel) {
                    cancelOrder();
                }
            }
        }, true, "取消", "确认");
        dialogEnter.setCanceledOnTouchOutside(false);
        dialogEnter.show();
    }

}
