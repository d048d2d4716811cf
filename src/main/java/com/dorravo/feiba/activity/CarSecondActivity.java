/*
 * Shows the second step of booking a car ride: a map with the trip's markers, the ride options, a
 * fare estimate, and popups for the fare breakdown, travel-policy details and passenger list.
 * onCreate reads the trip from the launching Intent and fills the form for the order type it
 * receives. It then draws the markers, reads the cached city and asks CarSecondPresenter for a
 * price estimate. Many fields are public so the presenter, which is built with this activity, and
 * the dialogs built with it can reach the shared booking state. The detail lists and the
 * overDataList this class reads are filled from outside it. The map view's lifecycle is forwarded
 * from the activity's own lifecycle methods.
 */
package com.dorravo.feiba.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.bean.CarCity;
import com.dorravo.feiba.activity.model.bean.CarCreateOrderRequset;
import com.dorravo.feiba.activity.model.bean.CarEstimatePriceDetail;
import com.dorravo.feiba.activity.model.bean.CarEstimatePriceParams;
import com.dorravo.feiba.activity.model.bean.CarPolicyDetailResponse;
import com.dorravo.feiba.activity.model.bean.EstimatePriceWithDetail;
import com.dorravo.feiba.activity.presenter.CarSecondPresenter;
import com.dorravo.feiba.adapter.CarAddressBookAdapter;
import com.dorravo.feiba.dialog.CarOrderNoteDialog;
import com.dorravo.feiba.dialog.ReplacePassengerDialog;
import com.dorravo.feiba.dialog.SelectCarTypeDialog;
import com.dorravo.feiba.dialog.ViolationsMsgDialog;
import com.dorravo.feiba.fragment.model.bean.CarPolicyOverData;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.DialogProgress;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses itself as the click listener for every tappable row, so onClick branches on the view id.
 */
public class CarSecondActivity extends Activity implements View.OnClickListener {
    private MapView mMapView;
    /**
     * Taken from mMapView in onCreate; all marker and camera calls go through it.
     */
    private AMap aMap;
    private UiSettings mUiSettings;
    public LinearLayout ll_origin, ll_destination, ll_bottom_msg, ll_make_an_appointment, ll_violations, ll_airport_pickup;
    public LinearLayout ll_discount, ll_cost_estimates, ll_chartered_bus;
    public Button btn_call_car;
    public RelativeLayout rl_order_node, rl_car_type, rl_select_passenger, rl_violations_input, rl_violations_msg;
    /**
     * Public and never assigned in this class, so it is open for other code holding the activity
     * to fill.
     */
    public CarCreateOrderRequset requset;
    private CarOrderNoteDialog noteDialog;
    private SelectCarTypeDialog carTypeDialog;
    private ImageButton image_back;
    /**
     * Car type sent with each estimate request; it starts as "2" until something else changes it.
     */
    public String carType = "2";
    /**
     * Overwritten from the Intent in onCreate; estimatePriceWithDetail may rewrite "5" to "6", and
     * showMarker and onCreate branch on it.
     */
    public String orderType = "1";
    public TextView tv_origin_price, tv_discount, tv_origin, tv_destination, tv_estimate, tv_flight_num, tv_flight_num_msg, tv_use_car_time, tv_car_type
            , tv_violations_msg, tv_pay_type, tv_chartered_bus_time;
    public ImageView image_car_type;
    public ReplacePassengerDialog passengerDialog;
    public LinearLayout selectpass_lays;
    /**
     * Read by showCostEstimates, which shows the price of entry 0.
     */
    public List<EstimatePriceWithDetail> estimatePriceWithDetailList;
    /**
     * Fare breakdown lines keyed by charge code, read by showCostEstimates; null or empty leaves
     * the popup's fee rows untouched.
     */
    public List<CarEstimatePriceDetail> detailList;
    public boolean isInputViolation;
    /**
     * Booking inputs kept as strings that start empty rather than null; each is filled from the
     * Intent in onCreate only for the order types that use it.
     */
    public String extraInfo = "", userCarTime = "", illegalInstructions = "", violationMsg = "", flightNo = "", flightTakeoffTime = "",
            planDestinationTime = "", charteredBusTime = "", originAddressDetail = "", destinationAddressDetail = "";
    /**
     * originLatLonPoint is always dereferenced; destinationLatLonPoint is read from the Intent
     * only when orderType is not "5".
     */
    public LatLonPoint originLatLonPoint, destinationLatLonPoint, positionLatLonPoint;
    /**
     * Policy details from the Intent; showTravelPolicy skips all of its text when this is null.
     */
    public CarPolicyDetailResponse detailResponse;
    private ViolationsMsgDialog msgDialog;
    private ScrollView scroll_view, scroll_view_msg;
    public CarCity carCity;
    /**
     * Default to the logged-in user's name, phone and id from shared preferences; the phone is
     * also sent with each estimate.
     */
    public String passengerName = "", passanger_phone = "", anotherPassengerUserId = "";
    /**
     * Starts empty rather than null, so showTravelPolicy can call size() on it without a null
     * check.
     */
    public List<CarPolicyOverData> overDataList = new ArrayList<>();
    public RecyclerView recycler_address_book;
    public CarAddressBookAdapter bookAdapter;
    public CarSecondPresenter presenter;
    /**
     * A field rather than a local, unlike the other popups, so code outside showAddressBook can
     * dismiss it.
     */
    public PopupWindow addressBookWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before presenter creation and the findViewById calls below, since
        // all of them work on its views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_second);
        presenter = new CarSecondPresenter(this);

        mMapView = (MapView) findViewById(R.id.map_view);
        // MapView needs the saved state passed to its own onCreate before getMap is called.
        mMapView.onCreate(savedInstanceState);
        // aMap is still null on a fresh instance, so this always fetches the map here.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        ll_origin = (LinearLayout) findViewById(R.id.ll_origin);
        ll_destination = (LinearLayout) findViewById(R.id.ll_destination);
        ll_bottom_msg = (LinearLayout) findViewById(R.id.ll_bottom_msg);
        ll_make_an_appointment = (LinearLayout) findViewById(R.id.ll_make_an_appointment);
        ll_violations = (LinearLayout) findViewById(R.id.ll_violations);
        ll_airport_pickup = (LinearLayout) findViewById(R.id.ll_airport_pickup);
        ll_chartered_bus = (LinearLayout) findViewById(R.id.ll_chartered_bus);
        rl_order_node = (RelativeLayout) findViewById(R.id.rl_order_node);
        rl_car_type = (RelativeLayout) findViewById(R.id.rl_car_type);
        rl_select_passenger = (RelativeLayout) findViewById(R.id.rl_select_passenger);
        rl_violations_msg = (RelativeLayout) findViewById(R.id.rl_violations_msg);
        rl_violations_input = (RelativeLayout) findViewById(R.id.rl_violations_input);
        ll_discount = (LinearLayout) findViewById(R.id.ll_discount);
        tv_discount = (TextView) findViewById(R.id.tv_discount);
        tv_origin_price = (TextView) findViewById(R.id.tv_origin_price);
        ll_cost_estimates = (LinearLayout) findViewById(R.id.ll_cost_estimates);
        btn_call_car = (Button) findViewById(R.id.btn_call_car);
        image_back = (ImageButton) findViewById(R.id.iv_return);
        tv_origin = (TextView) findViewById(R.id.tv_origin);
        tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
        tv_use_car_time = (TextView) findViewById(R.id.tv_use_car_time);
        tv_destination = (TextView) findViewById(R.id.tv_destination);
        tv_estimate = (TextView) findViewById(R.id.tv_estimate);
        tv_flight_num = (TextView) findViewById(R.id.tv_flight_num);
        tv_flight_num_msg = (TextView) findViewById(R.id.tv_flight_num_msg);
        tv_chartered_bus_time = (TextView) findViewById(R.id.tv_chartered_bus_time);
        image_car_type = (ImageView) findViewById(R.id.image_car_type);
        tv_car_type = (TextView) findViewById(R.id.tv_car_type);
        tv_violations_msg = (TextView) findViewById(R.id.tv_violations_msg);

        // The dialogs get this activity both as context and as the target they report back to.
        carTypeDialog = new SelectCarTypeDialog(this, this);
        noteDialog = new CarOrderNoteDialog(this, this);
        passengerDialog = new ReplacePassengerDialog(this, this);
        msgDialog = new ViolationsMsgDialog(this, this);
        bookAdapter = new CarAddressBookAdapter(this);
        Intent intent = getIntent();
        tv_origin.setText(intent.getStringExtra("origin"));
        originLatLonPoint = intent.getParcelableExtra("originLatLonPoint");
        originAddressDetail = intent.getStringExtra("originAddressDetail");
        positionLatLonPoint = intent.getParcelableExtra("positionLatLonPoint");
        // orderType is used with equals throughout, so the launching Intent must supply it.
        orderType = intent.getStringExtra("orderType");
        detailResponse = (CarPolicyDetailResponse) intent.getSerializableExtra("carPolicyDetail");
        userCarTime = intent.getStringExtra("userCarTime");
        // Type "5" has no destination, so its destination text and point are not read and
        // destinationLatLonPoint stays null.
        if (!orderType.equals("5")) {
            tv_destination.setText(intent.getStringExtra("destination"));
            destinationAddressDetail = intent.getStringExtra("destinationAddressDetail");
            destinationLatLonPoint = intent.getParcelableExtra("destinationLatLonPoint");
        }
        passengerName = SharedPreferencesUtils.getUserLogoData(CarSecondActivity.this, "userName");
        passanger_phone = SharedPreferencesUtils.getUserLogoData(CarSecondActivity.this, "userPhone");
        anotherPassengerUserId = SharedPreferencesUtils.getUserLogoData(CarSecondActivity.this, "userId");
        // Listeners are attached only after every view field above has been found.
        setOnClick();
        // "1" hides the appointment row; "2" and "4" show it with the display time; "3" shows the
        // flight section and hides the origin; "5" shows the booking-duration row and hides the
        // destination.
        if (orderType.equals("1")) {
            ll_make_an_appointment.setVisibility(View.GONE);
        } else if (orderType.equals("2") || orderType.equals("4")) {
            ll_make_an_appointment.setVisibility(View.VISIBLE);
            tv_use_car_time.setText(intent.getStringExtra("showCarTime"));
        } else if (orderType.equals("3")) {
            flightNo = intent.getStringExtra("flightNo");
            flightTakeoffTime = intent.getStringExtra("flightTakeoffTime");
            planDestinationTime = intent.getStringExtra("planDestinationTime");
            tv_flight_num.setText(flightNo);
            // Builds month-day, then " 周" plus the weekday, then the planned arrival time and "
            // 到达", all from flightTakeoffTime turned into a long timestamp.
            tv_flight_num_msg.setText(TimeUtils.mMonthDay("" + DateUtils.getlongTime(flightTakeoffTime)) + " 周"
                    + DateUtils.getWeek(TimeUtils.subdate("" + DateUtils.getlongTime(flightTakeoffTime)))
                    + " " + planDestinationTime + " 到达");
            ll_airport_pickup.setVisibility(View.VISIBLE);
            ll_origin.setVisibility(View.GONE);
        } else if (orderType.equals("5")) {
            charteredBusTime = intent.getStringExtra("charteredBusTime");
            ll_chartered_bus.setVisibility(View.VISIBLE);
            ll_make_an_appointment.setVisibility(View.VISIBLE);
            ll_destination.setVisibility(View.GONE);
            tv_use_car_time.setText(intent.getStringExtra("showCarTime"));
            tv_chartered_bus_time.setText(charteredBusTime);
        }
        // A stored pay type of "1", "2" or "3" picks the label; an empty or other value leaves the
        // label as the layout set it.
        String payType = SharedPreferencesUtils.getUserLogoData(this, "carPayType");
        if (!TextUtils.isEmpty(payType)) {
            if (payType.equals("1")) {
                tv_pay_type.setText("个人支付");
            } else if (payType.equals("2")) {
                tv_pay_type.setText("企业垫付");
            } else if (payType.equals("3")) {
                tv_pay_type.setText("企业预付");
            }
        }
        mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        mUiSettings.setRotateGesturesEnabled(false);
        mUiSettings.setTiltGesturesEnabled(false);
        // This zoom is only a starting view, since showMarker ends by animating to the markers'
        // bounds.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
        // Must run before estimatePriceWithDetail, which can change orderType "5" to "6"; with
        // "6", showMarker would take the destination branch and read the null destination point.
        showMarker();
        // The cached city must be loaded before the estimate below, which sends its city code when
        // it is present.
        carCity = SharedPreferencesUtils.readObject(this, "carObject", CarCity.class);
        estimatePriceWithDetail();
    }
    /**
     * Builds the estimate parameters from the current trip fields and hands them, as JSON and as
     * the object, to the presenter; it can be called again to re-estimate after a field changes.
     */
    public void estimatePriceWithDetail(){
        // Any exception here, such as a missing coordinate, is only logged. If it is thrown before
        // the progress dialog is registered, no request is sent.
        try {
            CarEstimatePriceParams priceParams=new CarEstimatePriceParams();
            priceParams.setFrom_latitude(originLatLonPoint.getLatitude());
            priceParams.setFrom_longitude(originLatLonPoint.getLongitude());
            // Chartered types "5" and "6" have no destination, so the origin is sent as both ends
            // of the trip.
            if(orderType.equals("5")||orderType.equals("6")){
                priceParams.setTo_latitude(originLatLonPoint.getLatitude());
                priceParams.setTo_longitude(originLatLonPoint.getLongitude());
            }else {
                priceParams.setTo_latitude(destinationLatLonPoint.getLatitude());
                priceParams.setTo_longitude(destinationLatLonPoint.getLongitude());
            }

            priceParams.setPassanger_phone(passanger_phone);
            priceParams.setCar_type(carType);
            // A departure time is sent only when one came from the Intent, so instant rides leave
            // it unset.
            if(!TextUtils.isEmpty(userCarTime)){
                priceParams.setDeparture_time(userCarTime);
            }
            if(carCity!=null){
                priceParams.setCity_code(carCity.getCityCode());
            }
            // Chartered orders pick the type from the booking duration: any charteredBusTime
            // containing the digit 4 becomes "6", anything else "5". The choice is stored back
            // into orderType, so later calls and the rest of the activity see "6".
            if(orderType.equals("5")){
                // charteredBusTime is only read from the Intent for type "5", so this relies on
                // that branch having run in onCreate.
                if(charteredBusTime.contains("4")){
                    orderType="6";
                    priceParams.setOrder_type(orderType);
                }else{
                    orderType="5";
                    priceParams.setOrder_type(orderType);
                }
            }else{
                priceParams.setOrder_type(orderType);
            }
            // Registered before the request so the presenter's response can close it.
            DialogProgress.getInstance().registDialogProgress(this);
            presenter.estimatePriceWithDetail(GsonTools.createGsonString(priceParams),priceParams);

        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }

    }
    /**
     * Resets the configuration to defaults each time resources are requested, which puts fontScale
     * back to 1. Text sizes therefore ignore the system font-size setting.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * Places the origin marker and, when there is a destination, the destination marker. It then
     * moves the camera to fit both plus two extra latitude points, so the route sits with room
     * above and below it. For type "5" the bounds hold only the origin.
     */
    private void showMarker() {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.draggable(false);//设置Marker不可拖动
        markerOption.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.car_origin_maplocation)));
        markerOption.setFlat(false);//设置marker不平贴地图
        // Throws if originLatLonPoint is null, because convertToLatLng dereferences it.
        markerOption.position(convertToLatLng(originLatLonPoint));
        aMap.addMarker(markerOption);

        MarkerOptions markerOption1 = new MarkerOptions();
        markerOption1.draggable(false);//设置Marker不可拖动
        markerOption1.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.car_destination_location)));
        markerOption1.setFlat(false);//设置marker不平贴地图
        // Collects the positions the camera must fit; the markers themselves do not have to stay
        // on the map.
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        List<MarkerOptions> markerOptionsList = new ArrayList<MarkerOptions>();
        markerOptionsList.add(markerOption);
        if(!orderType.equals("5")){
            markerOption1.position(convertToLatLng(destinationLatLonPoint));
            aMap.addMarker(markerOption1);

            // BigDecimal lets the padding points be rounded to six decimal places with half-up
            // rounding.
            BigDecimal bigOrigin = new BigDecimal(originLatLonPoint.getLatitude());
            BigDecimal bigDes = new BigDecimal(destinationLatLonPoint.getLatitude());
            BigDecimal OriginLong = new BigDecimal(originLatLonPoint.getLongitude());
            BigDecimal DesLong = new BigDecimal(destinationLatLonPoint.getLongitude());

            // Point C mirrors the higher latitude below the lower one: lower minus the gap, at the
            // mean longitude. For example, origin 30.0 and destination 30.1 give 30.0 - 0.1 =
            // 29.9.
            LatLonPoint latLonPointC = new LatLonPoint(0,0);
            if(bigOrigin.compareTo(bigDes)>0){
                latLonPointC=new LatLonPoint(bigDes.subtract(bigOrigin.subtract(bigDes)).setScale(6,BigDecimal.ROUND_HALF_UP).doubleValue()
                        , OriginLong.add(DesLong).divide(new BigDecimal(2),6,BigDecimal.ROUND_HALF_UP).doubleValue());

            }else{
                latLonPointC = new LatLonPoint(bigOrigin.subtract(bigDes.subtract(bigOrigin)).setScale(6,BigDecimal.ROUND_HALF_UP).doubleValue()
                        , OriginLong.add(DesLong).divide(new BigDecimal(2),6,BigDecimal.ROUND_HALF_UP).doubleValue());
            }
            MarkerOptions markerOption2 = new MarkerOptions();
            markerOption2.draggable(false);//设置Marker不可拖动
            markerOption2.icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.mipmap.qingtian)));
            markerOption2.setFlat(false);//设置marker不平贴地图
            markerOption2.position(convertToLatLng(latLonPointC));
            // Added and removed at once, so nothing shows on the map; its options stay in
            // markerOptionsList and only its position widens the bounds.
            Marker marker2 = aMap.addMarker(markerOption2);
            marker2.remove();

            // Point D extends past the higher latitude by a fifth of the gap. For the example
            // above it is 30.1 + 0.02 = 30.12, so the view spans 29.9 to 30.12.
            LatLonPoint latLonPointD = new LatLonPoint(0,0);
            if(bigOrigin.compareTo(bigDes)>0){
                // new BigDecimal(0.2) takes the exact binary value of the double; the six-place
                // rounding after the multiply hides the difference.
                latLonPointD=new LatLonPoint(bigOrigin.add(bigOrigin.subtract(bigDes).multiply(new BigDecimal(0.2))).setScale(6,BigDecimal.ROUND_HALF_UP).doubleValue()
                        , OriginLong.add(DesLong).divide(new BigDecimal(2),6,BigDecimal.ROUND_HALF_UP).doubleValue());

            }else{
                latLonPointD = new LatLonPoint(bigDes.add(bigDes.subtract(bigOrigin).multiply(new BigDecimal(0.2))).setScale(6,BigDecimal.ROUND_HALF_UP).doubleValue()
                        , OriginLong.add(DesLong).divide(new BigDecimal(2),6,BigDecimal.ROUND_HALF_UP).doubleValue());
            }
            MarkerOptions markerOption3 = new MarkerOptions();
            markerOption3.draggable(false);//设置Marker不可拖动
            markerOption3.icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.mipmap.qingwu)));
            markerOption3.setFlat(false);//设置marker不平贴地图
            markerOption3.position(convertToLatLng(latLonPointD));
            // Like marker2, removed right after it is added; only its position is used for the
            // bounds.
            Marker marker4 = aMap.addMarker(markerOption3);
            marker4.remove();

            markerOptionsList.add(markerOption1);
            markerOptionsList.add(markerOption2);
            markerOptionsList.add(markerOption3);
        }
        for(int i=0;i<markerOptionsList.size();i++){
            boundsBuilder.include(markerOptionsList.get(i).getPosition());
        }
        // Fits every collected position with 100 pixels of padding, replacing the earlier zoom of
        // 17.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 100));

    }

    /**
     * The call-car button is wired here too, and isEnable later detaches or reattaches only that
     * one.
     */
    private void setOnClick() {
        rl_car_type.setOnClickListener(this);
        rl_order_node.setOnClickListener(this);
        rl_select_passenger.setOnClickListener(this);
        ll_cost_estimates.setOnClickListener(this);
        btn_call_car.setOnClickListener(this);
        image_back.setOnClickListener(this);
        rl_violations_input.setOnClickListener(this);
        rl_violations_msg.setOnClickListener(this);
    }

    /**
     * Blocks or allows taps on the call-car button by removing or restoring its listener; the
     * button's enabled state and look are unchanged.
     */
    public void isEnable(boolean flag) {
        if (flag) {
            btn_call_car.setOnClickListener(this);
        } else {
            btn_call_car.setOnClickListener(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * Each case opens the matching dialog or popup; the call-car case starts the order through the
     * presenter and the back button finishes the activity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_order_node:
                noteDialog.show();
                break;
            case R.id.ll_cost_estimates:
                showCostEstimates(ll_cost_estimates);
                break;
            case R.id.rl_car_type:
                carTypeDialog.show();
                break;
            case R.id.rl_select_passenger:
                passengerDialog.show();
                break;
            case R.id.rl_violations_msg:
                showTravelPolicy(rl_violations_msg);
                break;
            case R.id.rl_violations_input:
                msgDialog.show();
                break;
            case R.id.btn_call_car:
                // Registered before presenter.create so the progress dialog can be closed when the
                // order request completes.
                DialogProgress.getInstance().registDialogProgress(this);
                presenter.create();
                break;
            case R.id.iv_return:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a full-screen popup listing the fare breakdown from detailList. The valuation-rules
     * row and the dismiss row switch it between the rules text and the breakdown.
     */
    private void showCostEstimates(View view){
        View mView = getLayoutInflater().inflate(R.layout.dialog_cost_estimates, null);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Uses the display size, so the popup covers the whole screen.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        final PopupWindow window = new PopupWindow(mView, width, height, true);
        window.setAnimationStyle(R.style.Popup_Animation_DownToUp);
        window.setTouchable(true);
        // Returning false lets every touch go on to normal handling; the interceptor consumes
        // nothing.
        window.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        window.setFocusable(true);
        // Outside touches dismiss the popup; the background drawable set next is what lets a
        // PopupWindow see outside touches and be dismissed on many Android versions.
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        window.update();
        // Anchored to the bottom, and with the down-to-up animation style the popup slides in from
        // below.
        window.showAtLocation(ll_cost_estimates, Gravity.BOTTOM, 0, 0);
        RelativeLayout rl_cancle=(RelativeLayout)mView.findViewById(R.id.rl_cancle);
        rl_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        RelativeLayout rl_dismiss=(RelativeLayout)mView.findViewById(R.id.rl_dismiss);
        scroll_view=(ScrollView)mView.findViewById(R.id.scroll_view);
        scroll_view_msg=(ScrollView)mView.findViewById(R.id.scroll_view_msg);
        LinearLayout layout=(LinearLayout)mView.findViewById(R.id.ll_start_fee);
        LinearLayout ll_travel_km_fee=(LinearLayout)mView.findViewById(R.id.ll_travel_km_fee);
        LinearLayout ll_travel_minute_fee=(LinearLayout)mView.findViewById(R.id.ll_travel_minute_fee);
        LinearLayout ll_night_fix=(LinearLayout)mView.findViewById(R.id.ll_night_fix);
        LinearLayout ll_night_fee=(LinearLayout)mView.findViewById(R.id.ll_night_fee);
        LinearLayout ll_long_km_fee=(LinearLayout)mView.findViewById(R.id.ll_long_km_fee);
        LinearLayout ll_valuation_rules=(LinearLayout)mView.findViewById(R.id.ll_valuation_rules);
        LinearLayout ll_lowest_cost_fee=(LinearLayout)mView.findViewById(R.id.ll_lowest_cost_fee);
        LinearLayout ll_discount_fee=(LinearLayout)mView.findViewById(R.id.ll_discount_fee);
        LinearLayout ll_other_fee=(LinearLayout)mView.findViewById(R.id.ll_other_fee);
        LinearLayout ll_refund_fee=(LinearLayout)mView.findViewById(R.id.ll_refund_fee);
        LinearLayout ll_height_speed_fee=(LinearLayout)mView.findViewById(R.id.ll_height_speed_fee);
        LinearLayout ll_park_fee=(LinearLayout)mView.findViewById(R.id.ll_park_fee);
        LinearLayout ll_bridge_fee=(LinearLayout)mView.findViewById(R.id.ll_bridge_fee);
        TextView tv_start_fee = (TextView)mView.findViewById(R.id.tv_start_fee);
        TextView tv_travel_km_fee = (TextView)mView.findViewById(R.id.tv_travel_km_fee);
        TextView tv_travel_minute_fee = (TextView)mView.findViewById(R.id.tv_travel_minute_fee);
        TextView tv_night_fix = (TextView)mView.findViewById(R.id.tv_night_fix);
        TextView tv_night_fee = (TextView)mView.findViewById(R.id.tv_night_fee);
        TextView tv_long_km_fee = (TextView)mView.findViewById(R.id.tv_long_km_fee);
        TextView tv_price_estimates = (TextView)mView.findViewById(R.id.tv_price_estimates);
        TextView tv_travel_km = (TextView)mView.findViewById(R.id.tv_travel_km);
        TextView tv_travel_minute = (TextView)mView.findViewById(R.id.tv_travel_minute);
        TextView tv_long_km = (TextView)mView.findViewById(R.id.tv_long_km);
        TextView tv_is_policy = (TextView)mView.findViewById(R.id.tv_is_policy);
        TextView tv_lowest_cost_fee = (TextView)mView.findViewById(R.id.tv_lowest_cost_fee);
        TextView tv_discount_fee = (TextView)mView.findViewById(R.id.tv_discount_fee);
        TextView tv_other_fee = (TextView)mView.findViewById(R.id.tv_other_fee);
        TextView tv_refund_fee = (TextView)mView.findViewById(R.id.tv_refund_fee);
        TextView tv_height_speed_fee = (TextView)mView.findViewById(R.id.tv_height_speed_fee);
        TextView tv_park_fee = (TextView)mView.findViewById(R.id.tv_park_fee);
        TextView tv_bridge_fee = (TextView)mView.findViewById(R.id.tv_bridge_fee);
        // Each charge code fills its own amount and shows its row; rows for codes that never
        // appear keep the layout's visibility, and unknown codes are ignored. start_fee only sets
        // text, so its row stays as the layout left it.
        if(detailList!=null&&detailList.size()>0){
            for(int i=0;i<detailList.size();i++){
                String chargeCode=detailList.get(i).getChargeCode();
                String amount=detailList.get(i).getAmount();
                switch (chargeCode){
                    case "start_fee":
                        tv_start_fee.setText(amount+"元");
                        break;
                    case "travel_km_fee":
                        tv_travel_km_fee.setText(amount+"元");
                        ll_travel_km_fee.setVisibility(View.VISIBLE);
                        break;
                    case "travel_minute_fee":
                        tv_travel_minute_fee.setText(amount+"元");
                        ll_travel_minute_fee.setVisibility(View.VISIBLE);
                        break;
                    case "long_km_fee":
                        tv_long_km_fee.setText(amount+"元");
                        ll_long_km_fee.setVisibility(View.VISIBLE);
                        break;
                    case "night_fix":
                        tv_night_fix.setText(amount+"元");
                        ll_night_fix.setVisibility(View.VISIBLE);
                        break;
                    case "night_fee":
                        tv_night_fee.setText(amount+"元");
                        ll_night_fee.setVisibility(View.VISIBLE);
                        break;
                    case "lowest_cost_fee":
                        tv_lowest_cost_fee.setText(amount+"元");
                        ll_lowest_cost_fee.setVisibility(View.VISIBLE);
                        break;
                    case "discount_fee":
                        // A discount is shown with a leading minus, e.g. amount "5" shows as
                        // "-5元".
                        tv_discount_fee.setText("-"+amount+"元");
                        ll_discount_fee.setVisibility(View.VISIBLE);
                        break;
                    case "park_fee":
                        tv_park_fee.setText(amount+"元");
                        ll_park_fee.setVisibility(View.VISIBLE);
                        break;
                    case "bridge_fee":
                        tv_bridge_fee.setText(amount+"元");
                        ll_bridge_fee.setVisibility(View.VISIBLE);
                        break;
                    case "other_fee":
                        tv_other_fee.setText(amount+"元");
                        ll_other_fee.setVisibility(View.VISIBLE);
                        break;
                    case "refund_fee":
                        tv_refund_fee.setText(amount+"元");
                        ll_refund_fee.setVisibility(View.VISIBLE);
                        break;
                    case "height_speed_fee":
                        tv_height_speed_fee.setText(amount+"元");
                        ll_height_speed_fee.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
            // Reads entry 0 of estimatePriceWithDetailList, so that list must be non-null and
            // non-empty whenever detailList has entries.
            tv_price_estimates.setText(estimatePriceWithDetailList.get(0).getPrice());
        }
        // Shows the valuation-rules scroll view and hides the breakdown and the cancel row;
        // rl_dismiss below reverses all three.
        ll_valuation_rules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scroll_view.setVisibility(View.VISIBLE);
                scroll_view_msg.setVisibility(View.GONE);
                rl_cancle.setVisibility(View.GONE);
            }
        });
        rl_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scroll_view.setVisibility(View.GONE);
                scroll_view_msg.setVisibility(View.VISIBLE);
                rl_cancle.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Opens a full-screen popup listing the travel-policy limits from detailResponse, such as
     * allowed dates, times, pickup areas and spending caps. It marks with icons which rules the
     * trip breaks, using overDataList.
     */
    public void showTravelPolicy(View view) {
        View mView = getLayoutInflater().inflate(R.layout.dialog_travel_policy, null);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        final PopupWindow window = new PopupWindow(mView, width, height, true);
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
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        window.update();
        // Unlike the fare popup, this one is placed at the top of the given anchor view.
        window.showAtLocation(view, Gravity.TOP, 0, 0);

        RelativeLayout rl_cancle=(RelativeLayout)mView.findViewById(R.id.rl_cancle);
        rl_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        TextView tv_available_date = (TextView)mView.findViewById(R.id.tv_available_date);
        TextView tv_transport_time = (TextView)mView.findViewById(R.id.tv_transport_time);
        TextView tv_transport_type = (TextView)mView.findViewById(R.id.tv_transport_type);
        TextView tv_vehicle_location = (TextView)mView.findViewById(R.id.tv_vehicle_location);
        TextView tv_monthly_quota = (TextView)mView.findViewById(R.id.tv_monthly_quota);
        TextView tv_month_balance = (TextView)mView.findViewById(R.id.tv_month_balance);
        TextView tv_daily_limit = (TextView)mView.findViewById(R.id.tv_daily_limit);
        TextView tv_day_balance = (TextView)mView.findViewById(R.id.tv_day_balance);
        TextView tv_single_limit = (TextView)mView.findViewById(R.id.tv_single_limit);
        TextView tv_weigui_msg= (TextView)mView.findViewById(R.id.tv_weigui_msg);
        ImageView image_time=(ImageView)mView.findViewById(R.id.image_time) ;
        ImageView image_address=(ImageView)mView.findViewById(R.id.image_address) ;
        ImageView image_money=(ImageView)mView.findViewById(R.id.image_money) ;
        LinearLayout ll_xiane_msg=(LinearLayout)mView.findViewById(R.id.ll_xiane_msg) ;

        // With no policy details the popup shows only the layout's default text.
        if(detailResponse != null){
            CarPolicyDetailResponse.AvailableDateDetails availableDateDetails = detailResponse.getAvailableDateDetails();
            if(availableDateDetails != null){
                tv_available_date.setText(availableDateDetails.getStartTime() + " 至 " + availableDateDetails.getEndTime());
            }
            List<CarPolicyDetailResponse.TransportTimeDetails> transportTimeDetails = detailResponse.getTransportTimeDetails();
            // One line per allowed time slot, weekday first; an empty or null list leaves the
            // layout's text.
            StringBuffer transportTime = new StringBuffer();
            if(transportTimeDetails!=null&&transportTimeDetails.size()>0){
                for(int i=0;i<transportTimeDetails.size();i++){
                    transportTime.append(transportTimeDetails.get(i).getDayOfTheWeek()+"   "+transportTimeDetails.get(i).getStartTime()
                    +" - "+transportTimeDetails.get(i).getEndTime()+"\n");
                }
            }
            if(transportTime.length()>0){
                tv_transport_time.setText(transportTime);
            }

            StringBuffer transportType = new StringBuffer();
            // Each direction flag counts only when it equals "1".
            if(!TextUtils.isEmpty(detailResponse.getCompanyToHome()) && detailResponse.getCompanyToHome().equals("1")){
                transportType.append("从公司到家/");
            }
            if(!TextUtils.isEmpty(detailResponse.getHomeToCompany()) && detailResponse.getHomeToCompany().equals("1")){
                transportType.append("从家到公司");
            }
            if(transportType.length()>0){
                tv_transport_type.setText(transportType);
            }

            List<CarPolicyDetailResponse.ComplanyAddressDetails> complanyAddressDetails = detailResponse.getComplanyAddressDetails();
            StringBuffer address = new StringBuffer();
            if(complanyAddressDetails != null && complanyAddressDetails.size()>0){
                for(int i=0;i<complanyAddressDetails.size();i++){
                    // One line per allowed pickup area: city, address and radius in metres.
                    address.append(complanyAddressDetails.get(i).getCityName()+" "+complanyAddressDetails.get(i).getAddress()+" "+complanyAddressDetails.get(i).getRange()+"米以内"+"\n");
                }
            }
            if(address.length()>0){
                tv_vehicle_location.setText(address);
            }

            // The monthly limit is shown only when the month flag is "1"; the remaining balance
            // below is shown whenever it is present, without that flag.
            if(!TextUtils.isEmpty(detailResponse.getMonthQuota()) && detailResponse.getMonthQuota().equals("1")){
                if(!TextUtils.isEmpty(detailResponse.getMonthQuotaMoney())){
                    tv_monthly_quota.setText(detailResponse.getMonthQuotaMoney()+"元");
                }
            }
            if(!TextUtils.isEmpty(detailResponse.getMonthQuotaResidue())){
                tv_month_balance.setText(detailResponse.getMonthQuotaResidue()+"元");
            }

            if(!TextUtils.isEmpty(detailResponse.getDayQuota()) && detailResponse.getDayQuota().equals("1")){
                if(!TextUtils.isEmpty(detailResponse.getDayQuotaMoney())){
                    tv_daily_limit.setText(detailResponse.getDayQuotaMoney()+"元");
                }
            }
            if(!TextUtils.isEmpty(detailResponse.getDayQuotaResidue())){

                // Any minus sign in the remaining daily amount means it went below zero, so an
                // over-limit label in a warning colour replaces the number. For example, "-12.5"
                // shows the label and not "-12.5元".
                if(detailResponse.getDayQuotaResidue().contains("-")){
                    tv_day_balance.setText("已超额");
                    tv_day_balance.setTextColor(getResources().getColor(R.color.train_order_time_table));
                }else{
                    tv_day_balance.setText(detailResponse.getDayQuotaResidue()+"元");
                }
            }

            if(!TextUtils.isEmpty(detailResponse.getSingleQuota()) && detailResponse.getSingleQuota().equals("1")){
                if(!TextUtils.isEmpty(detailResponse.getSingleQuotaMoney())){
                    tv_single_limit.setText(detailResponse.getSingleQuotaMoney()+"元");
                }
            }

            // Joins the violated rule types with commas, e.g. items of type 3 and 5 give "3,5,".
            // The checks below then test that string for each digit.
            if(overDataList.size()>0){
                String illegalType="";
                for(int i=0;i<overDataList.size();i++){
                    illegalType=illegalType+overDataList.get(i).getItemType()+",";
                }
                if(!TextUtils.isEmpty(illegalType)){
                        // Type 1 marks the time rule and type 2 the address rule; any of types 3,
                        // 4 or 5 marks the money rules and shows the reason row.
                        if(illegalType.contains("1")){
                            image_time.setVisibility(View.VISIBLE);
                        }
                    if(illegalType.contains("2")){
                        image_address.setVisibility(View.VISIBLE);
                    }
                    if(illegalType.contains("3")||illegalType.contains("4")||illegalType.contains("5")){
                        image_money.setVisibility(View.VISIBLE);
                        ll_xiane_msg.setVisibility(View.VISIBLE);
                    }
                    // The seven checks cover each non-empty mix of types 3, 4 and 5 once, so at
                    // most one sets the reason. By their messages, 3 means the single-trip limit,
                    // 4 the daily limit and 5 the monthly limit; "3,5," picks the month-and-single
                    // message.
                    if(illegalType.contains("3") && illegalType.contains("4") && illegalType.contains("5")){
                        tv_weigui_msg.setText("限额违规原因: 行程费用超出月、日、单次限额范围！");
                    }
                    if(illegalType.contains("3") && illegalType.contains("4") && !illegalType.contains("5")){
                        tv_weigui_msg.setText("限额违规原因: 行程费用超出日、单次限额范围！");
                    }
                    if(illegalType.contains("3") && !illegalType.contains("4") && illegalType.contains("5")){
                        tv_weigui_msg.setText("限额违规原因: 行程费用超出月、单次限额范围！");
                    }
                    if(!illegalType.contains("3") && illegalType.contains("4") && illegalType.contains("5")){
                        tv_weigui_msg.setText("限额违规原因: 行程费用超出月、日范围！");
                    }
                    if(illegalType.contains("3") && !illegalType.contains("4") && !illegalType.contains("5")){
                        tv_weigui_msg.setText("限额违规原因: 行程费用超出单次限额范围！");
                    }
                    if(!illegalType.contains("3") && illegalType.contains("4") && !illegalType.contains("5")){
                        tv_weigui_msg.setText("限额违规原因: 行程费用超出日限额范围！");
                    }
                    if(!illegalType.contains("3") && !illegalType.contains("4") && illegalType.contains("5")){
                        tv_weigui_msg.setText("限额违规原因: 行程费用超出月限额范围！");
                    }
                }
            }
        }
    }

    /**
     * Opens the passenger address book full screen, has the presenter set up the list, then asks
     * it to load the passengers.
     */
    public void showAddressBook(View view){
        View mView = getLayoutInflater().inflate(R.layout.dialog_address_book, null);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // MATCH_PARENT height, disabled clipping and resize-on-keyboard let the popup fill the
        // window and shrink above the soft keyboard.
        addressBookWindow = new PopupWindow(mView, width, ViewGroup.LayoutParams.MATCH_PARENT, true);
        addressBookWindow.setAnimationStyle(R.style.Popup_Animation_DownToUp);
        addressBookWindow.setTouchable(true);
        addressBookWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        addressBookWindow.setFocusable(true);
        addressBookWindow.setOutsideTouchable(true);
        addressBookWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        addressBookWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        addressBookWindow.setClippingEnabled(false);
        addressBookWindow.update();
        // Anchored to the decor view, so it does not depend on any row in the form.
        addressBookWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
        // Kept in fields so the presenter and adapter, which hold this activity, can reach the
        // list views.
        selectpass_lays=(LinearLayout)mView.findViewById(R.id.selectpass_lays);
        recycler_address_book=(RecyclerView)mView.findViewById(R.id.recycler_address_book);
        // The list view must be set up before the passenger request below returns and fills it.
        presenter.initRecyclerViewPassenger(recycler_address_book);
        ImageButton iv_return=(ImageButton)mView.findViewById(R.id.iv_return);
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressBookWindow.dismiss();
            }
        });
        DialogProgress.getInstance().registDialogProgress(this);
        presenter.listPassengerListEmplist();

    }

    /**
     * Copies latitude and longitude from the search-service point into the map point type; the
     * argument must not be null.
     */
    public LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }
}
