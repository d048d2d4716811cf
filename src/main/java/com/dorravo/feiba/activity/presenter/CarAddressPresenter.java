/*
 * Loads the data behind the car address screen: the list of open cities, the saved home and
 * company addresses, and the usual-address history. It also sends a new address setting. Each
 * public method passes a request to a CarAddressModel built with the activity, together with a
 * freshly built CommonResponseLogoListener. When the response arrives, the listener parses the
 * JSON text with Gson and writes the result straight into the activity's public fields, adapters
 * and widgets. The activity is the only shared state, so its fields hold whatever the latest
 * response wrote.
 */
package com.dorravo.feiba.activity.presenter;

import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.dorravo.feiba.activity.CarAddressActivity;
import com.dorravo.feiba.activity.model.CarAddressModel;
import com.dorravo.feiba.activity.model.bean.CarAddAddressConfigRequest;
import com.dorravo.feiba.activity.model.bean.CarCity;
import com.dorravo.feiba.activity.model.bean.CarUsualAddressBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CarAddressPresenter {

    /**
     * Built in the constructor with the same activity, so every request this presenter sends goes
     * through one model instance.
     */
    private CarAddressModel model;
    private CarAddressActivity view;

    public CarAddressPresenter(CarAddressActivity view) {
        model = new CarAddressModel(view);
        this.view = view;
    }

    public void queryCity() {
        model.queryCity(queryCityListener());
    }
    /**
     * Builds the callback for the city query; a non-empty list fills the city list view, and an
     * empty result keeps the loading layout and shows a toast.
     */
    private CommonResponseLogoListener queryCityListener() {


        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String data) {
                FeibaLog.e(data);
                // The anonymous TypeToken subclass keeps the generic type List<CarCity> at runtime
                // so Gson can build typed elements instead of maps.
                Type listType = new TypeToken<List<CarCity>>() {
                }.getType();
                // The dialog is dismissed before parsing, so it is cleared on the success path
                // whether or not the list turns out empty.
                DialogProgress.getInstance().unRegistDialogProgress();
                view.cityList = new Gson().fromJson(data, listType);
                // Both null, from an empty body, and a zero-size list take the toast branch,
                // leaving ll_loading visible.
                if(view.cityList != null && view.cityList.size() > 0){
                    view.openCityAdapter.setData(view.cityList);
                    view.lv_city.setAdapter(view.openCityAdapter);
                    view.ll_loading.setVisibility(View.GONE);
                }else{
                    ToastUtils.show("获取城市失败");
                }
            }

            @Override
            public void onError(String data) {
                FeibaLog.e(data);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String data) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(data);
            }
        };
        return listener;
    }

    /**
     * Both the JSON body and the request object go to the model; the listener closes addressWindow
     * only on a successful response.
     */
    public void addressConfig(String json, CarAddAddressConfigRequest request) {
        model.addAddressConfig(json, addressConfigListener(), request);
    }
    private CommonResponseLogoListener addressConfigListener() {


        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String data) {
                DialogProgress.getInstance().unRegistDialogProgress();
                // On error or failure the window is not dismissed, so it stays open with its
                // input.
                view.addressWindow.dismiss();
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

    public void getOrderCarAddressConfig() {
        model.getOrderCarAddressConfig(getOrderCarAddressConfigListener());
    }
    private CommonResponseLogoListener getOrderCarAddressConfigListener() {


        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String data) {
                FeibaLog.e(data);
                // An exact "[]" body returns before parsing, leaving the home and company fields
                // as they were; a parsed empty list would have the same effect.
                if(data.equals("[]")){
                    return;
                }
                Type listType = new TypeToken<List<CarAddAddressConfigRequest>>() {
                }.getType();
                List<CarAddAddressConfigRequest> addressList = new Gson().fromJson(data, listType);
                if(addressList != null && addressList.size() > 0){
                    // Entries of type "1" fill the home fields and entries of type "2" fill the
                    // company fields; any other type is skipped. If two entries share a type, the
                    // later one overwrites the earlier, e.g. two type "1" entries leave the second
                    // one's name shown.
                    for(int i = 0; i < addressList.size(); i++){
                        if(addressList.get(i).getAddressType().equals("1")){
                            view.tv_home_content.setText(addressList.get(i).getAddressName());
                            view.tv_home_latlonpoint.setText(addressList.get(i).getAddressDetail());
                            // LatLonPoint takes latitude first and then longitude, matching the
                            // getter order here.
                            view.homeLatLonPoint = new LatLonPoint(addressList.get(i).getAddressLatitude(), addressList.get(i).getAddressLongitude());
                        }else if(addressList.get(i).getAddressType().equals("2")){
                            view.tv_car_company_content.setText(addressList.get(i).getAddressName());
                            view.tv_company_latlonpoint.setText(addressList.get(i).getAddressDetail());
                            view.companyLatLonPoint = new LatLonPoint(addressList.get(i).getAddressLatitude(), addressList.get(i).getAddressLongitude());
                        }
                    }
                }
            }

            @Override
            public void onError(String data) {
                FeibaLog.e(data);
            }

            @Override
            public void onFailure(String data) {
                FeibaLog.e(data);
            }
        };
        return listener;
    }

    public void getUsualAddress(String json, CarUsualAddressBean request) {
        model.getUsualAddress(json, getUsualAddressListener(), request);
    }
    private CommonResponseLogoListener getUsualAddressListener() {


        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String data) {
                // An exact "[]" body hides the history list instead of showing an empty adapter.
                if(data.equals("[]")){
                    view.lv_history_address.setVisibility(View.GONE);
                }else {
                    Type listType = new TypeToken<List<CarUsualAddressBean>>() {
                    }.getType();
                    List<CarUsualAddressBean> addressBeanList = new Gson().fromJson(data, listType);
                    // The activity gets a new list object holding the same elements as the list
                    // given to the adapter.
                    view.addressBeanList = new ArrayList<>();
                    view.addressBeanList.addAll(addressBeanList);
                    view.usualAddressAdapter.setData(addressBeanList);
                    view.lv_history_address.setAdapter(view.usualAddressAdapter);
                    view.lv_history_address.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String data) {
                // Errors and failures only log, so the history list keeps its current visibility
                // and contents.
                FeibaLog.e(data);
            }

            @Override
            public void onFailure(String data) {
                FeibaLog.e(data);
            }
        };
        return listener;
    }
}
