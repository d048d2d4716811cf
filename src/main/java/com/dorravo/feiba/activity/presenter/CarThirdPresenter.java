/*
 * Presenter for the ride-tracking screen of CarThirdActivity. Each public method hands
 * CarThirdModel a newly built listener, and that listener parses the JSON reply with Gson and
 * writes the result directly into the activity's public fields and widgets. isExist loads the
 * current trip and copies the first order's id and status into the view. driverLocation later
 * reads that status, and the view's carOrderType, to choose which drive route to request. Because
 * both are compared with equals, they must be non-null before a location reply arrives. create
 * re-sends an order built only from view.carOrderId.
 */
package com.dorravo.feiba.activity.presenter;

import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.dorravo.feiba.activity.CarThirdActivity;
import com.dorravo.feiba.activity.model.CarThirdModel;
import com.dorravo.feiba.activity.model.bean.CarCancleRequest;
import com.dorravo.feiba.activity.model.bean.CarCreateOrderRequset;
import com.dorravo.feiba.activity.model.bean.CarDriverLocationResponse;
import com.dorravo.feiba.activity.model.bean.CarDriverResponse;
import com.dorravo.feiba.activity.model.bean.CarIsExistResponse;
import com.dorravo.feiba.activity.model.bean.CarOrderIdBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.ImageLoaderUtil;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CarThirdPresenter {

    /**
     * The activity is used in both directions: its public fields supply inputs such as carOrderId
     * and the route points, and the listeners write results back into it.
     */
    private CarThirdActivity view;
    private CarThirdModel model;

    public CarThirdPresenter(CarThirdActivity view) {
        this.view = view;
        // The model is built with the same activity, so requests and the UI updates share one
        // context.
        model = new CarThirdModel(view);
    }

    /*CarThirdActivity 得到司机信息*/
    public void driverInfo(String orderId) {
        // Each call builds a new listener, so the presenter keeps no per-request state between
        // calls.
        model.driverInfo(driverInfoListener(), orderId);
    }

    private CommonResponseLogoListener driverInfoListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // An empty reply skips the whole update, so the widgets and driverPhone keep
                // whatever they showed before.
                if (!TextUtils.isEmpty(response)) {
                    CarDriverResponse carDriverResponse = new Gson().fromJson(response, CarDriverResponse.class);
                    // The whole parsed reply stays on the view, alongside the separately stored
                    // driverPhone.
                    view.driverResponse = carDriverResponse;
                    ImageLoaderUtil.loadImg(view.image_driver_head, carDriverResponse.getDriverAvatar());
                    view.tv_driver_name.setText(carDriverResponse.getDriverName());
                    view.tv_driver_star.setText(carDriverResponse.getDriverLevel());
                    view.tv_driver_car_num.setText(carDriverResponse.getCarCard());
                    // Colour and model are joined with a middle dot, e.g. colour "White" and type
                    // "Sedan" show as "White·Sedan".
                    view.tv_driver_color.setText(carDriverResponse.getCarColor() + "·" + carDriverResponse.getCarType());
                    view.tv_service_num.setText(carDriverResponse.getDriverOrderCount());
                    view.driverPhone = carDriverResponse.getDriverPhone();
                }
            }

            @Override
            public void onError(String response) {
                // Errors and failures are only logged; the driver panel is left unchanged.
                FeibaLog.e(response);
            }

            @Override
            public void onFailure(String response) {
                FeibaLog.e(response);
            }
        };
        return li;
    }

    /*CarThirdActivity 得到司机位置*/
    public void driverLocation(String orderId) {
        model.driverLocation(driverLocationListener(), orderId);
    }

    private CommonResponseLogoListener driverLocationListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    CarDriverLocationResponse carDriverLocationResponse = new Gson().fromJson(response, CarDriverLocationResponse.class);
                    if (carDriverLocationResponse != null) {
                        // LatLonPoint takes latitude first, then longitude, so the order of these
                        // two getters matters.
                        LatLonPoint driverLatLonPoint = new LatLonPoint(carDriverLocationResponse.getLatitude(), carDriverLocationResponse.getLongitude());
                        view.driverLatLonPoint = driverLatLonPoint;
                        // Status "2" or "9" routes the driver to the origin point; any other
                        // status routes the driver to the destination. equals is called on the
                        // view field, so a null channelOrderStatus throws here.
                        if (view.channelOrderStatus.equals("2") || view.channelOrderStatus.equals("9")) {
                            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(driverLatLonPoint, view.originLatLonPoint);
                            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 4, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                            // The route arrives asynchronously through the search listener
                            // registered on view.routeSearch, not through this callback.
                            view.routeSearch.calculateDriveRouteAsyn(query);
                        } else {
                            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(driverLatLonPoint, view.destinationLatLonPoint);
                            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 4, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                            view.routeSearch.calculateDriveRouteAsyn(query);
                        }
                    }
                } else {//为空
                    // With no driver location, only carOrderType "2" gets a route, drawn from
                    // origin to destination; any other type draws nothing.
                    if (view.carOrderType.equals("2")) {
                        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(view.originLatLonPoint, view.destinationLatLonPoint);
                        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 4, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                        view.routeSearch.calculateDriveRouteAsyn(query);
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
        return li;
    }

    /*CarThirdActivity 实时行程*/
    public void isExist() {
        model.isExist(isExistListener());
    }

    private CommonResponseLogoListener isExistListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // The progress dialog is closed before any parsing, so it closes even when the
                // body is empty or holds no trips.
                DialogProgress.getInstance().unRegistDialogProgress();
                if (!TextUtils.isEmpty(response)) {
                    // The anonymous TypeToken subclass captures the generic
                    // List<CarIsExistResponse> type, which a plain class literal cannot express to
                    // Gson.
                    Type listType = new TypeToken<List<CarIsExistResponse>>() {
                    }.getType();
                    view.isExistResponseList = new Gson().fromJson(response, listType);
                    // Only the first trip is used. An empty or null list leaves carOrderId and
                    // channelOrderStatus untouched and skips the status refresh.
                    if (view.isExistResponseList != null && view.isExistResponseList.size() > 0) {
                        view.carOrderId = view.isExistResponseList.get(0).getOrderId();
                        view.channelOrderStatus = view.isExistResponseList.get(0).getChannelOrderStatus();
                        // This runs only after both the order id and the status have been assigned
                        // from the same entry.
                        view.channelOrderStatus();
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
            }
        };
        return li;
    }

    /*CarThirdPresenter 取消订单*/
    public void cancel(String values, CarCancleRequest requset) {
        // values is passed alongside the request bean; create() below builds values as the JSON
        // form of its own bean.
        model.orderCancel(values, cancelListener(), requset);
    }

    private CommonResponseLogoListener cancelListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // A successful cancel is only logged here; no view state changes.
                FeibaLog.e(response);
            }

            @Override
            public void onError(String response) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(response);
            }

            @Override
            public void onFailure(String response) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(response);
            }
        };
        return li;
    }

    /*再次发起订单*/
    public void create() {
        // The request carries only the order id taken from the view, so isExist must already have
        // set carOrderId.
        CarCreateOrderRequset requset = new CarCreateOrderRequset();
        requset.setOrderId(view.carOrderId);
        // The bean is serialized to JSON through GsonTools and sent together with the bean itself.
        createOrder(GsonTools.createGsonString(requset), requset);
    }

    /*CarThirdPresenter 再次发起订单*/
    public void createOrder(String values, CarCreateOrderRequset requset) {
        model.createOrder(values, createOrderLisetener(), requset);
    }

    private CommonResponseLogoListener createOrderLisetener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                FeibaLog.e(response);
                if (!TextUtils.isEmpty(response)) {
                    CarOrderIdBean carOrderIdBean = new Gson().fromJson(response, CarOrderIdBean.class);
                }
                // The dialog closes after the parse attempt whether or not the body was empty.
                DialogProgress.getInstance().unRegistDialogProgress();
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
        return li;
    }

}
