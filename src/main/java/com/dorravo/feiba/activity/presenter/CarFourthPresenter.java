/*
 * Drives the trip-end screen of CarFourthActivity. It loads the order's cost and details, fetches
 * a policy detail, and runs Alipay payment. orderDetail's listener fills the driver, car, route
 * and payment widgets. It also chains getCarPolicyDetail with the order's corporate user id, whose
 * result lands in view.detailResponse on its own schedule. orderPay asks the server how to pay.
 * Returned pay parameters lead to pays, which calls the blocking PayTask.payV2 on a new thread and
 * posts the result map to mHandler, where the UI is updated. A "payment complete" message instead
 * ends the trip on screen at once.
 */
package com.dorravo.feiba.activity.presenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.dorravo.feiba.activity.CarFourthActivity;
import com.dorravo.feiba.activity.model.CarFourthModel;
import com.dorravo.feiba.activity.model.bean.CarIsExistResponse;
import com.dorravo.feiba.activity.model.bean.CarOrderCostInfoResponse;
import com.dorravo.feiba.activity.model.bean.CarOrderPayResponse;
import com.dorravo.feiba.activity.model.bean.CarPolicyDetailResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.ImageLoaderUtil;
import com.dorravo.feiba.utils.PayResult;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.Map;

public class CarFourthPresenter {

    private CarFourthActivity view;
    private CarFourthModel model;
    /**
     * The Message.what tag set in pays and matched in handleMessage; any other tag is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show("支付成功");
                        view.payDialog.dismiss();
                        view.tv_trip_msg.setText("行程结束");
                        view.btn_enter_order.setText("返回主页");
                    } else {
                        // Any status other than 9000 leaves payDialog open and the trip text
                        // unchanged. 6001 shows the cancel toast and every other value shows the
                        // failure toast.
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.show("支付取消");
                        } else {
                            ToastUtils.show("支付失败");

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public CarFourthPresenter(CarFourthActivity view) {
        this.view = view;
        model = new CarFourthModel(view);
    }

    public void orderCostInfo(String json) {
        model.orderCostInfo(orderCostInfoListener(), json);
    }
    /**
     * Builds the cost callback; only the total fee is shown, while the whole parsed response is
     * kept on the activity.
     */
    private CommonResponseLogoListener orderCostInfoListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String data) {
                DialogProgress.getInstance().unRegistDialogProgress();
                // An empty body leaves tv_price untouched; a parsed response with an empty total
                // fee shows "--" instead.
                if(!TextUtils.isEmpty(data)){
                    view.infoResponse = new Gson().fromJson(data, CarOrderCostInfoResponse.class);
                    if(view.infoResponse != null){
                        if(!TextUtils.isEmpty(view.infoResponse.getTotalFee())){
                            view.tv_price.setText(view.infoResponse.getTotalFee());
                        }else{
                            view.tv_price.setText("--");
                        }
                    }
                }
            }

            @Override
            public void onError(String data) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String data) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }

    public void orderDetail(String json) {
        model.orderDetail(orderDetailListener(), json);
    }
    private CommonResponseLogoListener orderDetailListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String data) {
                // The bottom and driver layouts are made visible only for a non-empty body, before
                // parsing.
                if(!TextUtils.isEmpty(data)){
                    view.ll_bottom.setVisibility(View.VISIBLE);
                    view.ll_driver_content.setVisibility(View.VISIBLE);
                    CarIsExistResponse existResponse = new Gson().fromJson(data, CarIsExistResponse.class);
                    view.existResponse = existResponse;
                    if(existResponse != null){
                        // The policy request is fired before any widget is filled, with the
                        // corporate user id passed as the request argument. Its response is
                        // handled separately by getCarPolicyDetailListener.
                        getCarPolicyDetail(existResponse.getCorpUserId());
                        // The driver's phone is stored on the activity rather than displayed here.
                        view.phone = existResponse.getDriverPhone();
                        ImageLoaderUtil.loadImg(view.image_driver_head, existResponse.getDriverAvatar());
                        //司机姓名
                        if(!TextUtils.isEmpty(existResponse.getDriverName())){
                            view.tv_driver_name.setText(existResponse.getDriverName());
                        }else{
                            view.tv_driver_name.setText("--");
                        }
                        //司机星级
                        if(!TextUtils.isEmpty(existResponse.getDriverLevel())){
                            view.tv_driver_star.setText(existResponse.getDriverLevel());
                        }else {
                            view.tv_driver_star.setText("--");
                        }
                        //车牌号
                        if(!TextUtils.isEmpty(existResponse.getCarCard())){
                            view.tv_driver_car_num.setText(existResponse.getCarCard());
                        }else{
                            view.tv_driver_car_num.setText("--");
                        }
                        //车辆信息
                        if(!TextUtils.isEmpty(existResponse.getCarColor())){
                            // Only the color decides between the joined "color·type" text and
                            // "--"; the type is appended as returned.
                            view.tv_driver_color.setText(existResponse.getCarColor() + "·" + existResponse.getCarType());
                        }else{
                            view.tv_driver_color.setText("--");
                        }
                        //该司机服务次数
                        if(!TextUtils.isEmpty(existResponse.getDriverOrderCount())){
                            view.tv_service_num.setText(existResponse.getDriverOrderCount());
                        }else{
                            view.tv_service_num.setText("--");
                        }

                        //出发地点
                        if(!TextUtils.isEmpty(existResponse.getStartName())){
                            view.tv_origin.setText(existResponse.getStartName());
                        }else{
                            view.tv_origin.setText("--");
                        }
                        // The policy message row is only ever shown here, never hidden, so an
                        // earlier VISIBLE state persists.
                        if(!TextUtils.isEmpty(existResponse.getIllegalInfo())){
                            view.rl_policy_msg.setVisibility(View.VISIBLE);
                        }

                        //收费模式
                        String orderPayType = existResponse.getOrderPayType();
                        // Pay types "1", "2" and "3" map to three fixed labels; any other
                        // non-empty value leaves tv_pay_type unchanged.
                        if(!TextUtils.isEmpty(orderPayType)){
                            if(orderPayType.equals("1")){
                                view.tv_pay_type.setText("个人支付");
                            }else if(orderPayType.equals("2")){
                                view.tv_pay_type.setText("企业垫付");
                            }else if(orderPayType.equals("3")){
                                view.tv_pay_type.setText("企业预付");
                            }
                        }
                        String orderType = existResponse.getOrderType();
                        if(!TextUtils.isEmpty(orderType)){
                            // Order types "5" and "6" show fixed hour-and-distance package labels
                            // in place of a destination. Any other non-empty type shows
                            // getEndName(), and an empty type leaves the text unchanged.
                            if(orderType.equals("5")){
                                view.tv_destination.setText("8小时（含100公里）");
                            }else if(orderType.equals("6")){
                                view.tv_destination.setText("4小时（含50公里）");
                            }else{
                                view.tv_destination.setText(existResponse.getEndName());
                            }
                        }

                        String localOrderStatus = existResponse.getLocalOrderStatus();
                        // Status "2" or "4" hides the button and "3" shows it; other values,
                        // including null, keep the current visibility, since the constant-first
                        // equals calls are null-safe.
                        if("2".equals(localOrderStatus) || "4".equals(localOrderStatus)){
                            view.btn_enter_order.setVisibility(View.GONE);
                        }else if("3".equals(localOrderStatus)){
                            view.btn_enter_order.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError(String data) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String data) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }

    /**
     * Called only from the order detail callback, with the corporate user id as its argument.
     */
    private void getCarPolicyDetail(String json) {
        model.getCarPolicyDetail(getCarPolicyDetailListener(), json);
    }

    private CommonResponseLogoListener getCarPolicyDetailListener() {

        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String data) {
                // view.detailResponse changes only on a non-empty response; errors and failures
                // just log, so it keeps any earlier value.
                if(!TextUtils.isEmpty(data)){
                    view.detailResponse = new Gson().fromJson(data, CarPolicyDetailResponse.class);
                }
            }

            @Override
            public void onError(String data) {
                FeibaLog.e(data);
            }

            @Override
            public void onFailure(String data) {
                FeibaLog.e(data);
                if(data.equals("404")){

                }
            }
        };
        return listener;
    }

    public void orderPay(String json) {
        model.orderPay(orderPayListener(), json);
    }
    /**
     * Builds the payment-request callback, which either hands the pay parameters to pays or marks
     * the trip ended when the server reports payment complete.
     */
    private CommonResponseLogoListener orderPayListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String data) {
                if(!TextUtils.isEmpty(data)){
                    CarOrderPayResponse payResponse = new Gson().fromJson(data, CarOrderPayResponse.class);
                    if(payResponse != null){
                        // The dialog is dismissed only once the body is non-empty and parses to a
                        // non-null object; otherwise this success path leaves it shown.
                        DialogProgress.getInstance().unRegistDialogProgress();
                        // Non-empty pay parameters take priority; the completion message is
                        // checked only when they are empty. If neither holds, nothing on screen
                        // changes.
                        if(!TextUtils.isEmpty(payResponse.getPayParams())){
                            pays(payResponse.getPayParams());
                        }else if (!TextUtils.isEmpty(payResponse.getResultMessage()) && payResponse.getResultMessage().equals("支付完成")){
                            view.tv_trip_msg.setText("行程结束");
                            view.btn_enter_order.setText("返回主页");
                        }
                    }
                }
            }

            @Override
            public void onError(String data) {
                FeibaLog.e(data);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String data) {
                FeibaLog.e(data);
                // Any failure dismisses the progress dialog here.
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }

    /**
     * payV2 blocks until the payment flow ends, so it runs on a new thread and reports back
     * through mHandler instead of touching views directly.
     */
    public void pays(final String payParam) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    // PayTask is given the activity as its context.
                    PayTask alipay = new PayTask(view);
                    Map<String, String> result = alipay.payV2(payParam, true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    // Only the Handler touches the UI; this thread just carries the result map
                    // under SDK_PAY_FLAG.
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    // If the payment call throws, the exception is logged and no message is
                    // posted, so no toast appears and the screen stays as it was.
                    FeibaLog.e(e.getMessage());
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
