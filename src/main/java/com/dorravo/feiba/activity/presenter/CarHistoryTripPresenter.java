/*
 * Loads the paged trip history for CarHistoryTripActivity and opens the right follow-up screen for
 * a chosen order. getCarRouteList passes the page and row count to the model. Its listener parses
 * one page, stores the total page count, and replaces or appends to view.beanList depending on
 * view.page. orderDetail fetches a single order. Its listener stores the parsed response on the
 * activity and starts CarThirdActivity or CarFourthActivity, passing the response as the
 * "carIsExist" extra.
 */
package com.dorravo.feiba.activity.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.activity.CarFourthActivity;
import com.dorravo.feiba.activity.CarHistoryTripActivity;
import com.dorravo.feiba.activity.CarThirdActivity;
import com.dorravo.feiba.activity.model.CarHistoryTripModel;
import com.dorravo.feiba.activity.model.bean.CarHistoryTripResponse;
import com.dorravo.feiba.activity.model.bean.CarIsExistResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class CarHistoryTripPresenter {

    private CarHistoryTripActivity view;
    private CarHistoryTripModel model;

    public CarHistoryTripPresenter(CarHistoryTripActivity view) {
        this.view = view;
        model = new CarHistoryTripModel(view);
    }

    /**
     * The page argument only goes into the request; the listener reads view.page to choose between
     * replacing and appending, so the activity must set view.page to match before calling.
     */
    public void getCarRouteList(int page, int rows) {
        model.getRouteList(getCarRouteListListener(), page, rows);
    }

    private CommonResponseLogoListener getCarRouteListListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String data) {
                DialogProgress.getInstance().unRegistDialogProgress();
                if(!TextUtils.isEmpty(data)){
                    CarHistoryTripResponse carHistoryTripResponse = new Gson().fromJson(data, CarHistoryTripResponse.class);
                    if(carHistoryTripResponse != null){
                        // totalPage must be a numeric string, since Integer.parseInt throws
                        // NumberFormatException on null or other text.
                        view.totalPage = Integer.parseInt(carHistoryTripResponse.getTotalPage());
                        List<CarHistoryTripResponse.CarHistoryTripBean> beanList = carHistoryTripResponse.getRows();
                        if(beanList != null && beanList.size() > 0){
                            view.listView.setVisibility(View.VISIBLE);
                            // New rows are appended first, and for page 1 the list is then cleared
                            // and refilled with this page alone. For example, 10 rows on page 1
                            // leave 10 items, and 10 more on page 2 make 20, followed by a notify.
                            view.beanList.addAll(beanList);
                            if(view.page == 1){
                                view.beanList.clear();
                                view.beanList.addAll(beanList);
                                // Page 1 sets the data and reattaches the adapter; later pages
                                // only notify the adapter, relying on it reading view.beanList.
                                view.adapter.setData(view.beanList);
                                view.listView.setAdapter(view.adapter);
                            }else {
                                view.adapter.notifyDataSetChanged();
                            }
                        }else{
                            // An empty page shows a no-more-data toast when items are already
                            // listed; otherwise the no-data layout replaces the trip list. The
                            // check uses the existing view.beanList, so on a page-1 reload it
                            // still sees the earlier items.
                            if(view.beanList != null && view.beanList.size() > 0){
                                ToastUtils.show("没有更多数据");
                            }else {
                                view.ll_no_data.setVisibility(View.VISIBLE);
                                view.listview_trip.setVisibility(View.GONE);
                            }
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
                // The progress dialog is dismissed for any response body.
                DialogProgress.getInstance().unRegistDialogProgress();
                if(!TextUtils.isEmpty(data)){
                    CarIsExistResponse existResponse = new Gson().fromJson(data, CarIsExistResponse.class);
                    // The parsed response is stored on the activity even when it is null.
                    view.existResponse = existResponse;
                    if(existResponse != null){
                        String localOrderStatus = existResponse.getLocalOrderStatus();
                        // The default Intent has no component, so getComponent() stays null unless
                        // a status branch replaces it, and that check is what stops startActivity
                        // for unmatched statuses.
                        Intent intent = new Intent();
                        // Status 1 opens CarThirdActivity, and 2, 3 or 4 open CarFourthActivity.
                        // An empty or any other status starts nothing.
                        if(!TextUtils.isEmpty(localOrderStatus)){
                            if(localOrderStatus.equals("1")){
                                intent = new Intent(view, CarThirdActivity.class);
                            }else if(localOrderStatus.equals("2") || localOrderStatus.equals("3") || localOrderStatus.equals("4")){
                                intent = new Intent(view, CarFourthActivity.class);
                            }
                            if(intent.getComponent() != null){
                                // The whole parsed response is sent to the started activity under
                                // the key "carIsExist".
                                intent.putExtra("carIsExist", existResponse);
                                view.startActivity(intent);
                            }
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
}
