/*
 * Shows one car-trip order. On creation it takes the order id from whichever Serializable intent
 * extra is present, and where that extra carries them, the driver phone and a heading. It then
 * asks the presenter for cost info and order detail for that id. Every click goes through one
 * onClick switch: phone calls, two full-screen popups (a cost breakdown from infoResponse, a
 * travel policy from detailResponse and existResponse), and order confirmation. Confirmation
 * passes through requestPermission, which needs phone-state and storage permissions, and then
 * either shows the pay dialog or calls presenter.orderPay depending on payType. A local broadcast
 * receiver, registered in onCreate and unregistered in onDestroy, updates the heading when a
 * status message for this order id arrives.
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
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.Service.MyBroadCastReceiver;
import com.dorravo.feiba.activity.model.bean.CarCreateOrderRequset;
import com.dorravo.feiba.activity.model.bean.CarDriverResponse;
import com.dorravo.feiba.activity.model.bean.CarIsExistResponse;
import com.dorravo.feiba.activity.model.bean.CarOrderCostInfoResponse;
import com.dorravo.feiba.activity.model.bean.CarPolicyDetailResponse;
import com.dorravo.feiba.activity.presenter.CarFourthPresenter;
import com.dorravo.feiba.dialog.CarOrderPayDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.dialog.PublicLeftDialog;
import com.dorravo.feiba.fragment.model.bean.CarOrderDidiData;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeResponse;
import com.dorravo.feiba.widget.DialogProgress;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * Acts as its own click listener and as the broadcast receiver's ActionListener, so both onClick
 * and receive run on this instance.
 */
public class CarFourthActivity extends Activity implements View.OnClickListener, MyBroadCastReceiver.ActionListener {

    /**
     * These views are public, so objects given this activity, such as the presenter and the pay
     * dialog, can reach them.
     */
    public TextView tv_trip_msg, tv_origin, tv_destination, tv_driver_name,
            tv_driver_star, tv_driver_car_num, tv_driver_color,
            tv_service_num, tv_pay_type, tv_price, tv_policy_msg,tv_cancle_order;

    public LinearLayout ll_bottom, ll_driver_content, ll_detail;

    public Button btn_enter_order;

    private ImageButton iv_return;

    public ImageView image_driver_head, image_driver_phone;

    /**
     * Deserialized from the driverResponse extra in onCreate.
     */
    private CarDriverResponse driverResponse;

    /**
     * When present, it marks the screen as reached after creating an order: onCreate takes the id
     * from the carOrderId string extra, and the back button reopens CarActivity.
     */
    private CarCreateOrderRequset requset;

    public OrderListHomeResponse orderListHomeResponse;

    /**
     * Read by showCostInfo but not assigned anywhere in this class; while it is null the cost
     * popup keeps the layout's default rows and text.
     */
    public CarOrderCostInfoResponse infoResponse;

    private CarOrderDidiData carOrderDidiData;

    public CarOrderDidiData carOrderCaocaoData;

    /**
     * Both start as empty strings. If no intent source matches, the presenter still gets a
     * non-null id, and the phone click takes the no-number branch.
     */
    public String carOrderId = "", phone = "";

    public CarFourthPresenter presenter;

    /**
     * carIsExist comes from the intent. existResponse is a separate field that showTravelPolicy
     * reads for the violation type and that this class never assigns.
     */
    private CarIsExistResponse carIsExist;

    public CarIsExistResponse existResponse;

    /**
     * Source of every value in the travel-policy popup; not assigned in this class.
     */
    public CarPolicyDetailResponse detailResponse;

    /**
     * Seeded from carIsExist in onCreate and overwritten by each broadcast that matches this
     * order.
     */
    private String channelOrderStatus = "";

    public RelativeLayout rl_policy_msg;

    /**
     * Created together with the activity, so the same instance can be unregistered in onDestroy.
     */
    private MyBroadCastReceiver myBroadCastReceiver = new MyBroadCastReceiver();

    /**
     * Only broadcasts with this action reach receive, through the filter built in onCreate.
     */
    private String ACTION_TAG = "MY_BROADCAST";

    /**
     * Private and never reassigned after this initial empty string, so the confirm path always
     * takes the presenter.orderPay branch; only the value "1" would show payDialog instead.
     */
    private String payType = "";

    public CarOrderPayDialog payDialog;

    /**
     * Request code for the CALL_PHONE request that call() makes through checkReadPermission.
     * onRequestPermissionsResult retries the call under this code.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    /**
     * Request code for the combined phone-state and storage request made by requestPermission(0).
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    /**
     * Holds the last tel: URI that was dialled or attempted, so the permission callback can dial
     * it again after CALL_PHONE is granted.
     */
    private String telPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_fourth);
        // LocalBroadcastManager delivers only in-process broadcasts with action MY_BROADCAST.
        // setListener routes them to receive() on this activity.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_TAG);
        myBroadCastReceiver.setListener(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(myBroadCastReceiver, filter);
        btn_enter_order = (Button) findViewById(R.id.btn_enter_order);
        tv_trip_msg = (TextView) findViewById(R.id.tv_trip_msg);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_driver_content = (LinearLayout) findViewById(R.id.ll_driver_content);
        ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
        iv_return = (ImageButton) findViewById(R.id.iv_return);
        tv_origin = (TextView) findViewById(R.id.tv_origin);
        tv_destination = (TextView) findViewById(R.id.tv_destination);
        tv_driver_name = (TextView) findViewById(R.id.tv_driver_name);
        tv_driver_star = (TextView) findViewById(R.id.tv_driver_star);
        tv_driver_car_num = (TextView) findViewById(R.id.tv_driver_car_num);
        tv_driver_color = (TextView) findViewById(R.id.tv_driver_color);
        tv_service_num = (TextView) findViewById(R.id.tv_service_num);
        tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_policy_msg = (TextView) findViewById(R.id.tv_policy_msg);
        tv_cancle_order = (TextView) findViewById(R.id.tv_cancle_order);
        image_driver_head = (ImageView) findViewById(R.id.image_driver_head);
        image_driver_phone = (ImageView) findViewById(R.id.image_driver_phone);
        rl_policy_msg = (RelativeLayout) findViewById(R.id.rl_policy_msg);

        //权限请求
        requestPermission(0);
        //注册异步进度条
        DialogProgress.getInstance().registDialogProgress(this);
        // Both the pay dialog and the presenter get this activity. The pay dialog is built up
        // front so the confirm path only has to show it.
        payDialog = new CarOrderPayDialog(this, this);
        presenter = new CarFourthPresenter(this);
        Intent intent = getIntent();
        // Each extra is cast to its expected class. A missing extra gives null, and the branch
        // chain below depends on that.
        carIsExist = (CarIsExistResponse) intent.getSerializableExtra("carIsExist");
        carOrderCaocaoData = (CarOrderDidiData) intent.getSerializableExtra("carOrderCaocaoData");
        orderListHomeResponse = (OrderListHomeResponse) intent.getSerializableExtra("orderListHomeResponse");
        requset = (CarCreateOrderRequset) intent.getSerializableExtra("carRequest");
        driverResponse = (CarDriverResponse) intent.getSerializableExtra("driverResponse");
        carOrderDidiData = (CarOrderDidiData) intent.getSerializableExtra("carOrderDidiData");
        // Exactly one source is used, checked in this order: carIsExist, then requset, then the
        // three remaining order extras. If none is present, carOrderId stays empty. Only
        // carIsExist and the first of the remaining extras supply a driver phone.
        if (carIsExist != null) {
            carOrderId = carIsExist.getOrderId();
            channelOrderStatus=carIsExist.getChannelOrderStatus();
            phone=carIsExist.getDriverPhone();
            String  localOrderStatus =carIsExist.getLocalOrderStatus();
            // Status "3" sets the trip-confirmation heading 行程确认. "2" or "4" sets the order-info
            // heading 订单信息. Any other value leaves the layout's heading unchanged.
            if(localOrderStatus.equals("3")){
                tv_trip_msg.setText("行程确认");
            }else if(localOrderStatus.equals("2")||localOrderStatus.equals("4")){
                tv_trip_msg.setText("订单信息");
            }
        } else if (requset != null) {
            // On the order-creation path the id arrives as a plain string extra, not inside the
            // request object.
            carOrderId = intent.getStringExtra("carOrderId");
        } else if (carOrderCaocaoData != null) {
            phone = carOrderCaocaoData.getDriverPhone();
            carOrderId = carOrderCaocaoData.getOrderId();
            tv_trip_msg.setText("订单信息");
        } else if (orderListHomeResponse != null) {
            carOrderId = orderListHomeResponse.getOrderId();
            tv_trip_msg.setText("订单信息");
        }else if(carOrderDidiData!=null){
            carOrderId = carOrderDidiData.getOrderId();
            tv_trip_msg.setText("行程确认");
        }
        // Both requests use the same id, which is empty when no extra matched.
        presenter.orderCostInfo(carOrderId);
        presenter.orderDetail(carOrderId);
        initOnclick();
    }

    /**
     * Every listener is this activity, so all six clicks arrive in onClick and are told apart by
     * view id.
     */
    private void initOnclick() {
        //点击拨打电话
        image_driver_phone.setOnClickListener(this);
        //点击显示结算费用
        ll_detail.setOnClickListener(this);
        //点击返回
        iv_return.setOnClickListener(this);
        //点击取消订单
        tv_cancle_order.setOnClickListener(this);
        //点击确认订单或返回主页
        btn_enter_order.setOnClickListener(this);
        //点击差旅政策
        rl_policy_msg.setOnClickListener(this);

    }

    /**
     * Resets the resources' configuration to defaults on every call. setToDefaults gives font
     * scale 1, so the user's system font size does not change this screen's text. showTravelPolicy
     * also goes through this method when it reads a colour.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                // Only the order-creation path reopens CarActivity before finishing; every other
                // source simply closes this screen.
                if (requset != null) {
                    Intent intent = new Intent(this, CarActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.tv_cancle_order:
                //取消订单需拨打客服电话
                telPhone = "tel:" + "4000000000";
                // call() needs CALL_PHONE. If it is missing, the request is started and a toast
                // appears, and the dial resumes from onRequestPermissionsResult once the
                // permission is granted.
                call(telPhone);
                break;
            case R.id.image_driver_phone://点击拨打电话
                // The driver number comes only from carIsExist or the first of the remaining order
                // extras. Without it, a one-button notice (未获取到手机号, no phone number) appears, and
                // its callback does nothing.
                if (!TextUtils.isEmpty(phone)) {
                    telPhone = "tel:" + phone;
                    call(telPhone);
                } else {
                    NotCancelDialog notCancelDialog = new NotCancelDialog(this, "提示", "未获取到手机号", null, new NotCancelDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean hasCommitted, Bundle msg) {
                        }
                    }, true, "确定");
                    notCancelDialog.setCanceledOnTouchOutside(false);
                    notCancelDialog.show();
                }
                break;
            case R.id.ll_detail:
                // Both popups are rebuilt on each click, so they show the current values of the
                // response fields at that moment.
                showCostInfo(ll_detail);
                break;
            case R.id.rl_policy_msg:
                showTravelPolicy(rl_policy_msg);
                break;
            case R.id.btn_enter_order:
                // The button's own text decides its role. When it reads 返回主页 (back to home), it
                // opens MainActivity and finishes. Any other text starts the confirm flow through
                // requestPermission(1). This class never sets that text.
                if (btn_enter_order.getText().toString().equals("返回主页")) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else
                    requestPermission(1);
                break;
        }
    }

    /**
     * Builds a popup from dialog_cost_estimates, shown at the bottom of ll_detail's window. It
     * fills one row for each non-empty fee in infoResponse, with the value followed by 元 (yuan).
     */
    private void showCostInfo(View view) {
      final View mView=getLayoutInflater().inflate(R.layout.dialog_cost_estimates,null);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Width and height come from the default display, so the popup covers the whole screen and
        // the translucent background dims everything behind it.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // Focusable, together with setOutsideTouchable and a non-null background drawable, lets a
        // back press or a touch outside the content dismiss the popup.
        final PopupWindow  window = new PopupWindow(mView, width,height, true);
        window.setAnimationStyle(R.style.Popup_Animation_DownToUp);
        window.setTouchable(true);
        // Returning false passes every touch on to the popup's normal handling.
        window.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        //半透明黑色背景
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        window.update();
        //从底部弹出
        window.showAtLocation(ll_detail, Gravity.BOTTOM, 0, 0);
        //点击取消按钮
        RelativeLayout rl_cancle=(RelativeLayout)mView.findViewById(R.id.rl_cancle);
        rl_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        // scroll_view and scroll_view_msg are alternate panes. Tapping ll_valuation_rules shows
        // scroll_view and hides the cancel bar; tapping rl_dismiss switches back to
        // scroll_view_msg and restores the bar.
        final RelativeLayout rl_dismiss=(RelativeLayout)mView.findViewById(R.id.rl_dismiss);
        final ScrollView scroll_view=(ScrollView)mView.findViewById(R.id.scroll_view);
        final ScrollView scroll_view_msg=(ScrollView)mView.findViewById(R.id.scroll_view_msg);
        LinearLayout ll_start_fee=(LinearLayout)mView.findViewById(R.id.ll_start_fee);
        LinearLayout ll_travel_km_fee=(LinearLayout)mView.findViewById(R.id.ll_travel_km_fee);
        LinearLayout ll_travel_minute_fee=(LinearLayout)mView.findViewById(R.id.ll_travel_minute_fee);
        LinearLayout ll_night_fix=(LinearLayout)mView.findViewById(R.id.ll_night_fix);
        LinearLayout ll_night_fee=(LinearLayout)mView.findViewById(R.id.ll_night_fee);
        LinearLayout ll_long_km_fee=(LinearLayout)mView.findViewById(R.id.ll_long_km_fee);
        LinearLayout ll_valuation_rules=(LinearLayout)mView.findViewById(R.id.ll_valuation_rules);
        LinearLayout ll_park_fee=(LinearLayout)mView.findViewById(R.id.ll_park_fee);
        LinearLayout ll_bridge_fee=(LinearLayout)mView.findViewById(R.id.ll_bridge_fee);
        LinearLayout ll_msg=(LinearLayout)mView.findViewById(R.id.ll_msg);
        LinearLayout ll_lowest_cost_fee=(LinearLayout)mView.findViewById(R.id.ll_lowest_cost_fee);
        LinearLayout ll_discount_fee=(LinearLayout)mView.findViewById(R.id.ll_discount_fee);
        LinearLayout ll_other_fee=(LinearLayout)mView.findViewById(R.id.ll_other_fee);
        LinearLayout ll_refund_fee=(LinearLayout)mView.findViewById(R.id.ll_refund_fee);
        LinearLayout ll_height_speed_fee=(LinearLayout)mView.findViewById(R.id.ll_height_speed_fee);
        TextView tv_start_fee=(TextView)mView.findViewById(R.id.tv_start_fee);
        TextView tv_travel_km_fee=(TextView)mView.findViewById(R.id.tv_travel_km_fee);
        TextView tv_travel_minute_fee=(TextView)mView.findViewById(R.id.tv_travel_minute_fee);
        TextView tv_night_fix=(TextView)mView.findViewById(R.id.tv_night_fix);
        TextView tv_night_fee=(TextView)mView.findViewById(R.id.tv_night_fee);
        TextView tv_long_km_fee=(TextView)mView.findViewById(R.id.tv_long_km_fee);
        TextView tv_price_estimates=(TextView)mView.findViewById(R.id.tv_price_estimates);
        TextView tv_travel_km=(TextView)mView.findViewById(R.id.tv_travel_km);
        TextView tv_travel_minute=(TextView)mView.findViewById(R.id.tv_travel_minute);
        TextView tv_long_km=(TextView)mView.findViewById(R.id.tv_long_km);
        TextView tv_park_fee=(TextView)mView.findViewById(R.id.tv_park_fee);
        TextView tv_bridge_fee=(TextView)mView.findViewById(R.id.tv_bridge_fee);
        TextView tv_title=(TextView)mView.findViewById(R.id.tv_title);
        TextView tv_price_title=(TextView)mView.findViewById(R.id.tv_price_title);
        TextView tv_lowest_cost_fee=(TextView)mView.findViewById(R.id.tv_lowest_cost_fee);
        TextView tv_discount_fee=(TextView)mView.findViewById(R.id.tv_discount_fee);
        TextView tv_other_fee=(TextView)mView.findViewById(R.id.tv_other_fee);
        TextView tv_refund_fee=(TextView)mView.findViewById(R.id.tv_refund_fee);
        TextView tv_height_speed_fee=(TextView)mView.findViewById(R.id.tv_height_speed_fee);

        // The shared layout is retitled for settlement (行程费用 trip cost, 结算费用 settled cost), and
        // the ll_msg block is hidden.
        tv_title.setText("行程费用");
        tv_price_title.setText("结算费用");
        ll_msg.setVisibility(View.GONE);
        if(infoResponse!=null){
            // The start-fee text is filled but its row's visibility is left to the layout. Every
            // other fee row is made visible only when its value is non-empty. For example, a park
            // fee of "12" shows the park row reading 12元.
            if(!TextUtils.isEmpty(infoResponse.getStartFee())) {
                tv_start_fee.setText(infoResponse.getStartFee()+"元");
        }
            if(!TextUtils.isEmpty(infoResponse.getTravelKmFee())) {
                ll_travel_km_fee.setVisibility(View.VISIBLE);
                tv_travel_km_fee.setText(infoResponse.getTravelKmFee()+"元");
            }
            if(!TextUtils.isEmpty(infoResponse.getTravelMinuteFee())) {
                ll_travel_minute_fee.setVisibility(View.VISIBLE);
                tv_travel_minute_fee.setText(infoResponse.getTravelMinuteFee()+"元");
            }
            if(!TextUtils.isEmpty(infoResponse.getLongKmFee())) {
                ll_long_km_fee.setVisibility(View.VISIBLE);
                tv_long_km_fee.setText(infoResponse.getLongKmFee()+"元");
            }
            if(!TextUtils.isEmpty(infoResponse.getNightFee())) {
                // The night fee goes into the ll_night_fix row.
                ll_night_fix.setVisibility(View.VISIBLE);
                tv_night_fix.setText(infoResponse.getNightFee()+"元");
            }
            if(!TextUtils.isEmpty(infoResponse.getParkFee())) {
                ll_park_fee.setVisibility(View.VISIBLE);
                tv_park_fee.setText(infoResponse.getParkFee()+"元");
            }
            if(!TextUtils.isEmpty(infoResponse.getBridgeFee())) {
                ll_bridge_fee.setVisibility(View.VISIBLE);
                tv_bridge_fee.setText(infoResponse.getBridgeFee()+"元");
            }
            if(!TextUtils.isEmpty(infoResponse.getLowestCostFee())) {
                ll_lowest_cost_fee.setVisibility(View.VISIBLE);
                tv_lowest_cost_fee.setText(infoResponse.getLowestCostFee()+"元");
            }
            if(!TextUtils.isEmpty(infoResponse.getOtherFee())) {
                ll_other_fee.setVisibility(View.VISIBLE);
                tv_other_fee.setText(infoResponse.getOtherFee()+"元");
            }
            if(!TextUtils.isEmpty(infoResponse.getRefundFee())) {
                ll_refund_fee.setVisibility(View.VISIBLE);
                tv_refund_fee.setText(infoResponse.getRefundFee()+"元");
            }
            if(!TextUtils.isEmpty(infoResponse.getHeightSpeedFee())) {
                ll_height_speed_fee.setVisibility(View.VISIBLE);
                tv_height_speed_fee.setText(infoResponse.getHeightSpeedFee()+"元");
            }
            if(!TextUtils.isEmpty(infoResponse.getDiscountFee())) {
                ll_discount_fee.setVisibility(View.VISIBLE);
                // The discount gets a leading minus, so "5" is shown as -5元.
                tv_discount_fee.setText("-"+infoResponse.getDiscountFee()+"元");
            }
            // The total is set exactly as received: without the 元 suffix, and even when it is
            // empty.
            tv_price_estimates.setText(infoResponse.getTotalFee());
        }
        //点击计价规则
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
     * Uses the same full-screen popup setup as showCostInfo, but inflates dialog_travel_policy and
     * anchors at the top of the given view. It is filled from detailResponse, with violation
     * markers taken from existResponse.
     */
    public void showTravelPolicy(View view) {
        final View mView=getLayoutInflater().inflate(R.layout.dialog_travel_policy,null);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        final PopupWindow  window = new PopupWindow(mView, width,height, true);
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
        //半透明黑色背景
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        window.update();
        //从顶部弹出
        window.showAtLocation(view, Gravity.TOP, 0, 0);
        //点击取消按钮
        final RelativeLayout rl_cancle=(RelativeLayout)mView.findViewById(R.id.rl_cancle);
        rl_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        TextView tv_available_date=(TextView)mView.findViewById(R.id.tv_available_date);
        TextView tv_transport_time=(TextView)mView.findViewById(R.id.tv_transport_time);
        TextView tv_transport_type=(TextView)mView.findViewById(R.id.tv_transport_type);
        TextView tv_vehicle_location=(TextView)mView.findViewById(R.id.tv_vehicle_location);
        TextView tv_monthly_quota=(TextView)mView.findViewById(R.id.tv_monthly_quota);
        TextView tv_month_balance=(TextView)mView.findViewById(R.id.tv_month_balance);
        TextView tv_daily_limit=(TextView)mView.findViewById(R.id.tv_daily_limit);
        TextView tv_day_balance=(TextView)mView.findViewById(R.id.tv_day_balance);
        TextView tv_single_limit=(TextView)mView.findViewById(R.id.tv_single_limit);
        TextView tv_weigui_msg=(TextView)mView.findViewById(R.id.tv_weigui_msg);
        ImageView image_time=(ImageView)mView.findViewById(R.id.image_time);
        ImageView image_address=(ImageView)mView.findViewById(R.id.image_address);
        ImageView image_money=(ImageView)mView.findViewById(R.id.image_money);
        LinearLayout ll_xiane_msg=(LinearLayout)mView.findViewById(R.id.ll_xiane_msg);
        if( detailResponse !=null){
            CarPolicyDetailResponse.AvailableDateDetails availableDateDetails= detailResponse.getAvailableDateDetails();
            if(availableDateDetails !=null){
                // The validity period is shown as start 至 end (start to end).
                tv_available_date.setText(availableDateDetails.getStartTime()+" 至 "+availableDateDetails.getEndTime());
            }
            List<CarPolicyDetailResponse.TransportTimeDetails>transportTimeDetails= detailResponse.getTransportTimeDetails();
            // Each entry becomes its own line, "day   start - end". Two entries give two lines,
            // each ending in a newline. A null or empty list leaves the layout's text.
            StringBuffer transportTime=new StringBuffer();
            if(transportTimeDetails!=null&&transportTimeDetails.size()>0){
                for(int i=0;i<transportTimeDetails.size();i++){
                    transportTime.append(transportTimeDetails.get(i).getDayOfTheWeek()+"   "+transportTimeDetails.get(i).getStartTime()+" - "+transportTimeDetails.get(i).getEndTime()+"\n");
                }
            }
            if(transportTime.length()>0){
                tv_transport_time.setText(transportTime);
            }
            StringBuffer transportType=new StringBuffer();
            // Each travel direction is shown only when its flag equals "1". With both set, the
            // text reads 从公司到家/从家到公司 (company to home / home to company).
            if(!TextUtils.isEmpty(detailResponse.getCompanyToHome())&&detailResponse.getCompanyToHome().equals("1")){
                transportType.append("从公司到家/");
            }
            if(!TextUtils.isEmpty(detailResponse.getHomeToCompany())&&detailResponse.getHomeToCompany().equals("1")){
                transportType.append("从家到公司");
            }
            if(transportType.length()>0){
                tv_transport_type.setText(transportType);
            }
            List<CarPolicyDetailResponse.ComplanyAddressDetails>complanyAddressDetails= detailResponse.getComplanyAddressDetails();
            StringBuffer address=new StringBuffer();
            if(complanyAddressDetails!=null&&complanyAddressDetails.size()>0){
                for(int i=0;i<complanyAddressDetails.size();i++){
                    // Each allowed pickup address becomes one line, "city address range米以内"
                    // (within range metres).
                    address.append(complanyAddressDetails.get(i).getCityName()+" "+complanyAddressDetails.get(i).getAddress()+" "+complanyAddressDetails.get(i).getRange()+"米以内\n");
                }
            }
            if(address.length()>0){
                tv_vehicle_location.setText(address);
            }
            // A limit amount is shown only when its flag is "1" and the amount is non-empty. The
            // monthly and daily remaining balances are shown whenever they are non-empty.
            if(!TextUtils.isEmpty(detailResponse.getMonthQuota())&&detailResponse.getMonthQuota().equals("1")
                    &&!TextUtils.isEmpty(detailResponse.getMonthQuotaMoney())) {
                tv_monthly_quota.setText(detailResponse.getMonthQuotaMoney() +"元");
            }
            if(!TextUtils.isEmpty(detailResponse.getMonthQuotaResidue())) {
                tv_month_balance.setText(detailResponse.getMonthQuotaResidue()+"元");
            }
            if(!TextUtils.isEmpty(detailResponse.getDayQuota())&&detailResponse.getDayQuota().equals("1")
                    &&!TextUtils.isEmpty(detailResponse.getDayQuotaMoney())) {
                tv_daily_limit.setText(detailResponse.getDayQuotaMoney()+"元");
            }
            if(!TextUtils.isEmpty(detailResponse.getDayQuotaResidue())) {
                // A daily balance containing a minus sign, such as "-20", means the daily limit is
                // exceeded. The text then becomes 已超额 (over limit) in the train_order_time_table
                // colour instead of the amount.
                if(detailResponse.getDayQuotaResidue().contains("-")){
                    tv_day_balance.setText("已超额");
                    tv_day_balance.setTextColor(getResources().getColor(R.color.train_order_time_table));
                }else
                tv_day_balance.setText(detailResponse.getDayQuotaResidue()+"元");
            }
            if(!TextUtils.isEmpty(detailResponse.getSingleQuota())&&detailResponse.getSingleQuota().equals("1")
                    &&!TextUtils.isEmpty(detailResponse.getSingleQuotaMoney())) {
                tv_single_limit.setText(detailResponse.getSingleQuotaMoney()+"元");
            }
            // existResponse is read only inside the detailResponse branch. Its illegal-type string
            // is scanned with contains: "1" marks the time icon, "2" the address icon, and any of
            // "3", "4" or "5" the money icon plus the limit-message block.
            String illegalType= existResponse.getIllegalType();
           if(!TextUtils.isEmpty(illegalType)){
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
               // The seven checks cover each non-empty combination of 3 (single), 4 (daily) and 5
               // (monthly) exactly once, so at most one reason is written. For example, "3,5"
               // gives the monthly-plus-single message.
               if(illegalType.contains("3")&&illegalType.contains("4")&&illegalType.contains("5")){
                   tv_weigui_msg.setText("限额违规原因: 行程费用超出月、日、单次限额范围！");
               }
               if(illegalType.contains("3")&&illegalType.contains("4")&&!illegalType.contains("5")){
                   tv_weigui_msg.setText("限额违规原因: 行程费用超出日、单次限额范围！");
               }
               if(illegalType.contains("3")&&!illegalType.contains("4")&&illegalType.contains("5")){
                   tv_weigui_msg.setText("限额违规原因: 行程费用超出月、单次限额范围！");
               }
               if(!illegalType.contains("3")&&illegalType.contains("4")&&illegalType.contains("5")){
                   tv_weigui_msg.setText("限额违规原因: 行程费用超出月、日范围！");
               }
               if(illegalType.contains("3")&&!illegalType.contains("4")&&!illegalType.contains("5")){
                   tv_weigui_msg.setText("限额违规原因: 行程费用超出单次限额范围！");
               }
               if(!illegalType.contains("3")&&illegalType.contains("4")&&!illegalType.contains("5")){
                   tv_weigui_msg.setText("限额违规原因: 行程费用超出日限额范围！");
               }
               if(!illegalType.contains("3")&&!illegalType.contains("4")&&illegalType.contains("5")){
                   tv_weigui_msg.setText("限额违规原因: 行程费用超出月限额范围！");
               }
           }


        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myBroadCastReceiver);
    }

    // 订单状态广播回调，这里可按需更新UI
    @Override
    public void receive(Context context, Intent intent) {
        String orderId = intent.getStringExtra("orderId");
        // Broadcasts with no orderId extra, or for any other order, are ignored.
        if (TextUtils.isEmpty(orderId) || !orderId.equals(carOrderId)) {
            return;
        }
        // The status is stored for this order. Only "5" changes the heading, to 行程确认; other values
        // leave it as it is.
        channelOrderStatus=intent.getStringExtra("orderStatus");
        if(channelOrderStatus.equals("5")){
            tv_trip_msg.setText("行程确认");
        }
    }

    /**
     * Code 0 (from onCreate) only asks for the two permissions when they are missing. Code 1 (the
     * confirm button) shows the confirm dialog when both are held, and otherwise shows the
     * settings dialog without asking again.
     */
    private void requestPermission(int requestCode) {

        if (ContextCompat.checkSelfPermission(CarFourthActivity.this,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(CarFourthActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if(requestCode==1){
                PublicDialog dialogEnter = new PublicDialog(CarFourthActivity.this, "提示", "是否确认订单", null, new PublicDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean hasCommitted, Bundle msg) {

                        if (hasCommitted) {


                            // payType "1" opens the pay dialog. Otherwise the progress dialog is
                            // registered again and the presenter pays the order by its id.
                            if(!TextUtils.isEmpty(payType)&&payType.equals("1")){
                                payDialog.show();
                            }else {
                                DialogProgress.getInstance().registDialogProgress(CarFourthActivity.this);
                                presenter.orderPay(carOrderId);
                            }

                        }

                    }
                }, true,"取消","确认");
                // The dialog can be closed only through its buttons, not by tapping outside.
                dialogEnter.setCanceledOnTouchOutside(false);
                dialogEnter.show();
            }

        } else {
            if(requestCode==1)
                {
                showPermissionsDialog();
            }else{
               ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSIONS_REQUEST_CODE);
            }

        }

    }

    /**
     * 权限请求结果回调
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
       switch (requestCode){
           case REQUEST_CALL_PERMISSION:
               // For the call request, the dial is retried unless the first result is a denial. An
               // empty permissions array also takes the retry path, where call() checks the
               // permission again.
               if(permissions.length!=0&&grantResults[0]!= PackageManager.PERMISSION_GRANTED){
                   ToastUtils.show("请允许拨号权限后再试");
               }else {
                   call(telPhone);
               }
               break;
           case PERMISSIONS_REQUEST_CODE:
               // An empty results array means the request was interrupted; it is reported the same
               // way as a denial.
               if(grantResults.length==0){
                   ToastUtils.show("无法获取支付 SDK 所需的权限, 请到系统设置开启");
                   return;
               }
               for(int result:grantResults){
                   // -1 is PackageManager.PERMISSION_DENIED. A single toast is shown however many
                   // permissions were refused.
                   if(result==-1){
                       ToastUtils.show("无法获取支付 SDK 所需的权限, 请到系统设置开启");
                       break;
                   }
               }
               break;
       }
    }


    /**
     * 检测权限，未获得时发起申请
     *
     * @param string_permission 请求的权限
     * @param request_code      请求权限的回调常量
     * @return 返回值表示是否已经获得权限
     */
    public boolean checkReadPermission(String string_permission, int request_code) {
        // Returns true only when the permission is already granted. Otherwise it starts the
        // request and returns false, and the answer arrives later in onRequestPermissionsResult
        // under request_code.
        boolean flag = false;
        if (ContextCompat.checkSelfPermission(this, string_permission) ==
                PackageManager.PERMISSION_GRANTED) {//已有权限
            flag = true;
        } else {//申请权限
            ActivityCompat.requestPermissions(this, new String[]{string_permission}, request_code);
        }
        return flag;
    }

    /**
     * Confirming with 设置 (settings) opens this app's system settings page; cancelling just closes
     * the dialog.
     */
    public void showPermissionsDialog() {
        PublicLeftDialog dialog = new PublicLeftDialog(this, "提示", "无法获取支付 SDK 所需的权限, 请到系统设置开启", null, new PublicLeftDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean hasCommitted, Bundle msg) {

                if (hasCommitted) {
                    getAppDetailSettingIntent(CarFourthActivity.this);
                }

            }
        }, true,"取消","设置");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 启动应用的设置
     */
    private void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent();
        // The new-task flag starts the settings screen in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and above use the app-details settings action with a package: URI. The other
        // branch targets the settings app's InstalledAppDetails screen by class name.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }

    // 拨打电话功能
    public void call(String  telPhone) {
        // ACTION_CALL dials immediately, so it fires only once CALL_PHONE is held. Otherwise
        // checkReadPermission has started a request, the toast asks the user to allow it, and
        // onRequestPermissionsResult dials once it is granted.
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(telPhone));
            startActivity(intent);

        } else {
            ToastUtils.show("请允许拨号权限后再试");
        }
    }
}
