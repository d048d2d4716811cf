/*
 * Loads a car-ride order by id and fills the detail fragment's text views with times, addresses,
 * driver, car and fare. getOrderDetails passes the model a listener that parses the JSON into
 * CarOrderDidiData. That listener sets each view only when its field has a value, then reveals the
 * scroll content and ends loading. orderDetail sends a separate existence query for an order id
 * using its own listener, which touches no views.
 */
package com.dorravo.feiba.fragment.presenter;

import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.activity.model.bean.CarIsExistResponse;
import com.dorravo.feiba.fragment.CarOrderDetailFragment;
import com.dorravo.feiba.fragment.model.CarOrderDetailModel;
import com.dorravo.feiba.fragment.model.bean.CarOrderDidiData;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.google.gson.Gson;

import java.math.BigDecimal;

public class CarOrderDetailPresenter {
    public CarOrderDetailFragment view;
    public CarOrderDetailModel model;

    public CarOrderDetailPresenter(CarOrderDetailFragment view) {
        this.view = view;
        model = new CarOrderDetailModel(view);
    }
    //获取订单详情
    public void getOrderDetails(String orderId) {
        model.getCarOrderDetail(getOrderDetaiListener(), orderId);
    }

    private CommonResponseLogoListener getOrderDetaiListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String item) {
                try {
                    // An empty body or an empty JSON array both mean there is no order, so the
                    // empty layout call is made; a null body throws and is only logged.
                    if (item.equals("") || item.equals("[]")) {
                        view.initLayListEndsLoading(2,false,false,true);
                    } else {
                        CarOrderDidiData detailsResponse = new Gson().fromJson(item, CarOrderDidiData.class);
                        // Gson returns null for a body such as "null", and that is treated like no
                        // data.
                        if(detailsResponse==null){
                            view.initLayListEndsLoading(2,false,false,true);
                        }else {
                            // Each field is written only when non-empty, so a view keeps its
                            // layout text when the server leaves that value out. Times go through
                            // TimeUtils.msToday and get a label prefix.
                            if (!TextUtils.isEmpty(detailsResponse.getStartTime())) {
                                view.tv_car_start_time.setText("上车时间  "+ TimeUtils.msToday(detailsResponse.getStartTime())); //上车时间
                            }
                            if (!TextUtils.isEmpty(detailsResponse.getEndTime())) {
                                view.tv_car_arrive_time.setText("到达时间  "+TimeUtils.msToday(detailsResponse.getEndTime()));//到达时间
                            }
                            if (!TextUtils.isEmpty(detailsResponse.getFromAddress())) {
                                view.tv_start_address.setText( detailsResponse.getFromAddress());//起始地址
                            }
                            if (!TextUtils.isEmpty(detailsResponse.getToAddress())) {
                                view.tv_end_address.setText(detailsResponse.getToAddress());//到达地址
                            }
                            if (!TextUtils.isEmpty(detailsResponse.getDriverName())) {
                                view.tv_driver_name.setText(detailsResponse.getDriverName());//师父姓名
                            }
                            if (!TextUtils.isEmpty(detailsResponse.getDriverRating())) {
                                view.tv_driver_score.setText(detailsResponse.getDriverRating());//师父评分
                            }
                            if (!TextUtils.isEmpty(detailsResponse.getCarNumber())) {
                                view.tv_car_number.setText(detailsResponse.getCarNumber());//车牌号
                            }
                            // Color and type are joined with a middle dot, e.g. "white" and
                            // "sedan" give "white·sedan". Without a type, nothing is shown even if
                            // a color is present.
                            if (!TextUtils.isEmpty(detailsResponse.getCarType())) {
                                if (!TextUtils.isEmpty(detailsResponse.getCarColor())) {
                                    view.tv_car_type.setText(detailsResponse.getCarColor() + "·" + detailsResponse.getCarType());//车型+车颜色
                                }else{
                                    view.tv_car_type.setText(detailsResponse.getCarType());//车型
                                }
                            }

                            //总金额
                            if(detailsResponse.getTotalAmount()==null || detailsResponse.getTotalAmount().compareTo(BigDecimal.ZERO)==0){
                                view.tv_pay_money.setText("0");
                            }else {
                                // Example: 25.50 shows as "25.5" and 100.00 as "100";
                                // toPlainString avoids the "1E+2" that stripTrailingZeros would
                                // otherwise print.
                                BigDecimal bigDecimal = detailsResponse.getTotalAmount().stripTrailingZeros();
                                view.tv_pay_money.setText(bigDecimal.toPlainString());
                            }

                            // Content appears and loading ends only after every view is filled. An
                            // exception anywhere above is logged and leaves the loading state as
                            // it was.
                            view.scroll_content.setVisibility(View.VISIBLE);
                            view.initLayListEndsLoading(2,false,false,false);
                        }
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }
            @Override
            public void onError(String json) {
                // An error calls initLayListEndsLoading with (2,true,false,false), whereas a
                // failure below is only logged.
                FeibaLog.e(json);
                view.initLayListEndsLoading(2,true,false,false);
            }

            @Override
            public void onFailure(String message) {
                FeibaLog.e(message);
            }
        };
        return listener;
    }

    //    查询此订单是否存在
    public void orderDetail(String orderId) {
        // Runs as a separate request from getOrderDetails and does not change the fragment.
        model.orderDetail(orderDetailListener(), orderId);
    }

    private CommonResponseLogoListener orderDetailListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String item) {
                if (!TextUtils.isEmpty(item)) {
                    CarIsExistResponse response = new Gson().fromJson(item, CarIsExistResponse.class);
                }

            }

            @Override
            public void onError(String json) {
            }

            @Override
            public void onFailure(String message) {
            }
        };
        return listener;
    }
}
