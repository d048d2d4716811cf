/*
 * Fetches car-booking data through CarModel and writes each result straight into the public fields
 * and widgets of the CarActivity passed to the constructor. Each public method hands the model a
 * fresh CommonResponseLogoListener, and that listener's onResponse parses the JSON with Gson and
 * updates the activity. The listeners share state only through the activity: cityList,
 * isExistResponseList, detailResponse, dynamicBeanList, number and the marker lists.
 * postDynamicList reads view.cityList, so queryCity's response must have arrived first; otherwise
 * the exception is caught and the "flight not found" toast is shown.
 */
package com.dorravo.feiba.activity.presenter;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.CarActivity;
import com.dorravo.feiba.activity.CarFourthActivity;
import com.dorravo.feiba.activity.CarSecondActivity;
import com.dorravo.feiba.activity.CarThirdActivity;
import com.dorravo.feiba.activity.model.CarModel;
import com.dorravo.feiba.activity.model.bean.CarAirPortResponse;
import com.dorravo.feiba.activity.model.bean.CarCity;
import com.dorravo.feiba.activity.model.bean.CarIsExistResponse;
import com.dorravo.feiba.activity.model.bean.CarPolicyDetailResponse;
import com.dorravo.feiba.activity.model.bean.CarQueryNearByDriverParams;
import com.dorravo.feiba.activity.model.bean.CarQueryNearByDriverResponse;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicBean;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicInfoRequest;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicListResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CarPresenter {

    private CarActivity view;
    /**
     * Created in the constructor with the same activity, so each request below has the activity to
     * work with.
     */
    private CarModel model;

    public CarPresenter(CarActivity view) {

        this.view = view;
        model = new CarModel(view);
    }

    //查询城市用车城市接口
    public void queryCity() {
        // Stores the result in view.cityList; postDynamicList later matches flight destinations
        // against this list.
        model.queryCity(queryCityListener());
    }

    private CommonResponseLogoListener queryCityListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                FeibaLog.e(response);
                DialogProgress.getInstance().unRegistDialogProgress();
                // A TypeToken is needed because Gson cannot recover the List<CarCity> element type
                // from a raw List class. On error or failure, cityList keeps its previous value.
                Type listType = new TypeToken<List<CarCity>>() {
                }.getType();
                view.cityList = new Gson().fromJson(response, listType);
            }

            @Override
            public void onError(String response) {
                FeibaLog.e(response);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String response) {
                FeibaLog.e(response);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };

        return listener;
    }


    //查询订单状态接口
    public void isExist() {
        // The result goes into view.isExistResponseList. Only the first entry's local order status
        // decides what is shown.
        model.isExist(isExistListener());
    }

    private CommonResponseLogoListener isExistListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                DialogProgress.getInstance().unRegistDialogProgress();
                // An empty body or an empty list both hide rl_order_ing.
                if (!TextUtils.isEmpty(response)) {
                    Type listType = new TypeToken<List<CarIsExistResponse>>() {
                    }.getType();
                    view.isExistResponseList = new Gson().fromJson(response, listType);
                    if (view.isExistResponseList != null && view.isExistResponseList.size() > 0) {
                        // Status "5" shows a notice dialog whose callback does nothing. On this
                        // path rl_order_ing keeps whatever visibility it already had.
                        if (view.isExistResponseList.get(0).getLocalOrderStatus().equals("5")) {
                            NotCancelDialog dialog = new NotCancelDialog(view, "提示", "您的订单正在取消中，请稍等。",
                                    null, new NotCancelDialog.AlertDialogUser() {
                                @Override
                                public void onResult(boolean confirm, Bundle mArgs) {

                                }
                            }, true, "知道了");
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        } else {
                            // Any status other than "5" on the first entry makes rl_order_ing
                            // visible.
                            view.rl_order_ing.setVisibility(View.VISIBLE);
                        }

                    } else {
                        view.rl_order_ing.setVisibility(View.GONE);
                    }

                } else {
                    view.rl_order_ing.setVisibility(View.GONE);
                }


            }

            @Override
            public void onError(String response) {
                FeibaLog.e(response);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String response) {
                FeibaLog.e(response);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };

        return listener;
    }


    //获取用车策略接口
    public void getCarPolicyDetail(String userId) {
        // The parsed CarPolicyDetailResponse is kept in view.detailResponse. postDynamicList later
        // attaches it to the CarSecondActivity intent when it is not null.
        model.getCarPolicyDetail(getCarPolicyDetailListener(), userId);
    }

    private CommonResponseLogoListener getCarPolicyDetailListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                DialogProgress.getInstance().unRegistDialogProgress();
                if (!TextUtils.isEmpty(response)) {
                    view.detailResponse = new Gson().fromJson(response, CarPolicyDetailResponse.class);
                    String isAirportTransportOpen = view.detailResponse.getIsAirportTransportOpen();
                    String isCharteredBusOpen = view.detailResponse.getIsCharteredBusOpen();

                    // Only the exact string "1" shows both airport buttons. An empty, null or any
                    // other value hides them.
                    if (!TextUtils.isEmpty(isAirportTransportOpen) && isAirportTransportOpen.equals("1")) {
                        view.rb_airport_pickup.setVisibility(View.VISIBLE);
                        view.rb_airport_drop_off.setVisibility(View.VISIBLE);
                    } else {
                        view.rb_airport_pickup.setVisibility(View.GONE);
                        view.rb_airport_drop_off.setVisibility(View.GONE);
                    }

                    // The chartered-bus button follows the same rule as the airport buttons, using
                    // its own flag.
                    if (!TextUtils.isEmpty(isCharteredBusOpen) && isCharteredBusOpen.equals("1")) {
                        view.rb_chartered_bus.setVisibility(View.VISIBLE);
                    } else {
                        view.rb_chartered_bus.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String response) {
                FeibaLog.e(response);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String response) {
                FeibaLog.e(response);
                DialogProgress.getInstance().unRegistDialogProgress();
                if ((response.equals("404"))) {
                }
            }
        };

        return listener;
    }


    /**
     * Unlike the other requests, none of this listener's callbacks touch DialogProgress. Errors
     * and failures are only logged.
     */
    public void queryNearByDriver(String json, CarQueryNearByDriverParams request) {
        model.queryNearByDriver(json, queryNearByDriverListener(), request);
    }

    private CommonResponseLogoListener queryNearByDriverListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    CarQueryNearByDriverResponse nearByDriverResponse = new Gson().fromJson(response, CarQueryNearByDriverResponse.class);
                    if (nearByDriverResponse != null) {
                        List<CarQueryNearByDriverResponse.DriverDetail> detaiList = nearByDriverResponse.getDetail();
                        if (view.number > 0) {
                            if (detaiList != null && detaiList.size() > 0) {
                                addDriverMarkers(detaiList);
                                // Collects the straight-line distance from each driver to the
                                // current map centre and sorts them ascending, so index 0 is the
                                // nearest driver.
                                List<Float> distanceList = new ArrayList<>();
                                for (int i = 0; i < detaiList.size(); i++) {
                                    distanceList.add(AMapUtils.calculateLineDistance(new LatLng(detaiList.get(i).getLatitude(), detaiList.get(i).getLongitude())
                                            , view.getMapCenterPoint()));
                                }
                                Collections.sort(distanceList);
                                float disance = distanceList.get(0);
                                // The estimate assumes 500 metres per minute, rounded up. For
                                // example, 1240 m gives 1240/500 = 2.48, ceil gives 3, and the
                                // text reads "约3分钟后". Anything under 500 m, and exactly 500 m
                                // since ceil(1.0) is 1, shows one minute.
                                if (disance < 500) {
                                    view.tv_time.setText("约1分钟后");
                                } else {
                                    NumberFormat nf = NumberFormat.getInstance();
                                    view.tv_time.setText("约" + nf.format(Math.ceil(disance / 500)) + "分钟后");
                                }
                                view.tv_aaaaa.setVisibility(View.VISIBLE);
                            } else {
                                // With no drivers, the previously drawn driver markers are removed
                                // from the map and the options list is emptied, so stale cars do
                                // not stay visible.
                                view.tv_time.setText("附近暂无车辆");
                                view.tv_aaaaa.setVisibility(View.GONE);
                                if (view.markerList != null && view.markerList.size() > 0) {
                                    for (int i = 0; i < view.markerList.size(); i++) {
                                        view.markerList.get(i).remove();
                                    }
                                }

                                if (view.markerOptionsList != null && view.markerOptionsList.size() > 0) {
                                    view.markerOptionsList.clear();
                                }
                            }
                            view.ll_driver_time.setVisibility(View.VISIBLE);
                        }
                        // Set whenever the response parses to a non-null object, including the
                        // first, gated call.
                        view.number = 1;
                    }
                }
            }

            @Override
            public void onError(String response) {
                FeibaLog.e(response);
            }

            @Override
            public void onFailure(String response) {
                FeibaLog.e(response);
            }
        };

        return listener;
    }

    //添加司机标记
    private void addDriverMarkers(List<CarQueryNearByDriverResponse.DriverDetail> detaiList) {
        // Removes every marker from the previous refresh before drawing the new set, so markers
        // never pile up across polls.
        if (view.markerList != null && view.markerList.size() > 0) {
            for (int i = 0; i < view.markerList.size(); i++) {
                view.markerList.get(i).remove();
            }
        }

        if (view.markerOptionsList != null && view.markerOptionsList.size() > 0) {
            view.markerOptionsList.clear();
        }

        // view.markerOptionsList must already be non-null here, since add is called on it without
        // a check. The earlier null check only guards the clear.
        for (CarQueryNearByDriverResponse.DriverDetail driverDetail : detaiList) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(driverDetail.getLatitude(), driverDetail.getLongitude()));
            markerOption.draggable(false);
            markerOption.icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(view.getResources(),
                            R.mipmap.car_driver)));
            markerOption.setFlat(false);
            view.markerOptionsList.add(markerOption);
        }
        // The cast requires markerOptionsList to be an ArrayList at runtime. The returned markers
        // replace view.markerList, so the next refresh can remove them.
        view.markerList = view.aMap.addMarkers((ArrayList<MarkerOptions>) view.markerOptionsList, false);
    }

    //获取日期航班异动信息接口
    public void postDynamicList(String json, FlightDynamicInfoRequest request) {
        // The whole onResponse body is wrapped in try/catch. Any parse error, a null response, or
        // a null view.cityList ends in the same "flight not found" toast.
        model.postDynamicList(json, postDynamicListener(), request);
    }

    private CommonResponseLogoListener postDynamicListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    DialogProgress.getInstance().unRegistDialogProgress();
                    // The literal strings "[]" and "" are treated as "no flight". Any other body
                    // is parsed as a FlightDynamicListResponse object.
                    if (!response.equals("[]") && !response.equals("")) {
                        FlightDynamicListResponse dynamicListResponse = new Gson().fromJson(response, FlightDynamicListResponse.class);
                        if (dynamicListResponse != null) {
                            List<FlightDynamicBean> dynamicBeanArrayList = dynamicListResponse.getRows();
                            if (dynamicBeanArrayList != null && dynamicBeanArrayList.size() > 0) {
                                view.dynamicBeanList = dynamicBeanArrayList;
                                FlightDynamicBean dynamicBean = dynamicBeanArrayList.get(0);
                                if (dynamicBeanArrayList.size() == 1) {
                                    int type = 0;
                                    // A city counts as served when its name equals or contains the
                                    // flight's destination city name. For example, a list entry
                                    // ending in "市" still matches a bare city name. The loop does
                                    // not stop early, so the last match simply sets type to 1
                                    // again.
                                    for (int i = 0; i < view.cityList.size(); i++) {
                                        String cityName = view.cityList.get(i).getCityName();
                                        if (cityName.equals(dynamicBean.getDestinationCityName()) || cityName.contains(dynamicBean.getDestinationCityName())) {
                                            type = 1;
                                        }
                                    }

                                    if (type == 1) {
                                        view.dynamicBean = dynamicBean;

                                        // The arrival moment is built by joining the flight date
                                        // and the planned arrival time with a space. If that
                                        // moment is already past, booking is refused with a toast.
                                        long flightDate = DateUtils.getTime(dynamicBean.getFlightDate() + " " + dynamicBean.getPlanDestinationTime());
                                        long nowDate = TimeUtils.getNowDates();
                                        if (nowDate > flightDate) {
                                            ToastUtils.show("该航班已降落,无法预约用车");
                                        } else {
                                            // The first three steps close the flight popup, show
                                            // the flight number, the chosen date and the arrival
                                            // airport, and then run an asynchronous POI search for
                                            // the airport by name in the destination city. The
                                            // results are delivered to the activity, which is
                                            // registered as the listener.
                                            view.flightMsgWindow.dismiss();
                                            view.tv_flight_msg.setText(dynamicBean.getFlightNumber() + "\n" + view.flightNumTimeDialog.date + " " + dynamicBean.getPlanDestinationTime() + "到达 " + dynamicBean.getDestinationAirportName());
                                            view.query = new PoiSearch.Query(dynamicBean.getDestinationAirportName(), "", dynamicBean.getDestinationCityName());
                                            view.poiSearch = new PoiSearch(view, view.query);
                                            view.poiSearch.setOnPoiSearchListener(view);
                                            view.poiSearch.searchPOIAsyn();

                                            // The CarSecondActivity intent starts only when the
                                            // destination label no longer holds its placeholder
                                            // text "您想去哪儿？". Otherwise the user still has to pick
                                            // a destination.
                                            if (!view.tv_destination.getText().toString().equals("您想去哪儿？")) {
                                                Intent intent = new Intent(view, CarSecondActivity.class);
                                                intent.putExtra("destination", view.tv_destination.getText().toString());
                                                intent.putExtra("originLatLonPoint", view.originLatLonPoint);
                                                intent.putExtra("destinationLatLonPoint", view.destinationLatLonPoint);
                                                intent.putExtra("positionLatLonPoint", view.positionLatLonPoint);
                                                intent.putExtra("orderType", view.orderType);
                                                if (view.detailResponse != null) {
                                                    intent.putExtra("carPolicyDetail", view.detailResponse);
                                                }
                                                intent.putExtra("flightNo", dynamicBean.getFlightNumber());
                                                intent.putExtra("planDestinationTime", dynamicBean.getPlanDestinationTime());
                                                // The takeoff time gets seconds appended: a planned
                                                // departure of 08:30 becomes the flight date
                                                // followed by "08:30:00".
                                                intent.putExtra("flightTakeoffTime", dynamicBean.getFlightDate() + " " + dynamicBean.getPlanDepartureTime() + ":00");
                                                view.startActivity(intent);
                                            }
                                        }

                                    } else {
                                        ToastUtils.show("用车城市暂未开通");
                                    }
                                } else {
                                    view.flightMsgDialog.show();
                                }
                            } else {
                                ToastUtils.show("航班信息未找到");
                            }

                        } else {
                            ToastUtils.show("航班信息未找到");
                        }
                    } else {
                        ToastUtils.show("航班信息未找到");
                    }
                } catch (Exception e) {
                    // A parse or null error ends here. The same unRegistDialogProgress call runs
                    // again, because the one at the top of the try may not have been reached.
                    FeibaLog.e(e.getMessage());
                    DialogProgress.getInstance().unRegistDialogProgress();
                    ToastUtils.show("航班信息未找到");
                }

            }

            @Override
            public void onError(String response) {
                FeibaLog.e(response);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String response) {
                FeibaLog.e(response);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };

        return listener;
    }


    //获取最近机场接口
    public void getAirPort(String destination) {
        // The result changes the screen only when view.orderType is "4", and then only the first
        // airport returned is used.
        model.getAirPort(getAirPortListener(), destination);
    }

    private CommonResponseLogoListener getAirPortListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    Type listType = new TypeToken<List<CarAirPortResponse>>() {
                    }.getType();
                    List<CarAirPortResponse> airPortList = new Gson().fromJson(response, listType);
                    if (airPortList != null && airPortList.size() > 0) {
                        // For any other order type, the response is parsed and discarded. Errors
                        // and failures are only logged, without touching DialogProgress.
                        if (view.orderType.equals("4")) {
                            view.tv_destination.setText(airPortList.get(0).getAirPort());
                        }
                    }
                }
            }

            @Override
            public void onError(String response) {
                FeibaLog.e(response);
            }

            @Override
            public void onFailure(String response) {
                FeibaLog.e(response);
            }
        };

        return listener;
    }

    /**
     * Shows a blocking dialog about an order already in progress. Because it cannot be cancelled,
     * one of its two buttons has to be chosen.
     */
    private void msgDialog() {
        PublicDialog dialog = new PublicDialog(view, "提示",
                "您有一个正在行程中的订单", null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle mArgs) {

                // The negative button closes the whole activity.
                if (!confirm) {
                    view.finish();
                } else {
                    // Reads view.isExistResponseList, which must already hold at least one entry
                    // from isExist. Status "1" opens CarThirdActivity and status "3" opens
                    // CarFourthActivity, each carrying that first entry. Any other status just
                    // closes the dialog.
                    String status = view.isExistResponseList.get(0).getLocalOrderStatus();
                    if (status.equals("1")) {
                        Intent intent = new Intent(view, CarThirdActivity.class);
                        intent.putExtra("carIsExist", view.isExistResponseList.get(0));
                        view.startActivity(intent);
                    } else if (status.equals("3")) {
                        Intent intent = new Intent(view, CarFourthActivity.class);
                        intent.putExtra("carIsExist", view.isExistResponseList.get(0));
                        view.startActivity(intent);
                    }
                }
            }
        }, true, "退出", "进入");

        // Both calls are needed: the first blocks taps outside the dialog and the second blocks
        // the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }


}
