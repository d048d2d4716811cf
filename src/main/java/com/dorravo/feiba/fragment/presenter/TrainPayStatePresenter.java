/*
 * Loads two hotel lists for the payment-result screen, the user's hotel history and
 * recommendations for the destination, and shows them merged in one list. The merged list appears
 * only once both requests have answered. The two listeners share the waitCont counter, which
 * starts at 2. Each successful onResponse decrements it, and the second reply to arrive calls
 * loadData. Both requests must be started on the same presenter instance, and the counter is never
 * reset, so loading again needs a new presenter.
 */
package com.dorravo.feiba.fragment.presenter;

import android.view.View;

import com.dorravo.feiba.fragment.TrainPayStateFragment;
import com.dorravo.feiba.fragment.model.TrainPayStateModel;
import com.dorravo.feiba.fragment.model.bean.HotelData;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class TrainPayStatePresenter {

    public TrainPayStateFragment view;
    private TrainPayStateModel model;
    /**
     * Counts outstanding replies. Only onResponse decrements it, so an error or failure on either
     * request means loadData is never called.
     */
    public int waitCont=2;

    public TrainPayStatePresenter(TrainPayStateFragment view) {
        this.view = view;
        model = new TrainPayStateModel(view);
    }

    public void getHotelHistoryList(String startCode, String endCode){
        model.getHotelHistoryList(getHotelHistoryListener(),startCode,endCode);
    }
    private CommonResponseLogoListener getHotelHistoryListener(){
        CommonResponseLogoListener listener=new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // An empty JSON array skips parsing and keeps whatever list the fragment
                    // already holds, but it still counts as a reply.
                    if(!response.equals("[]")) {
                        Type listType = new TypeToken<List<HotelData>>() {
                        }.getType();
                        Gson gson = new Gson();
                        view.hotelHistoryList = gson.fromJson(response, listType);
                        if(view.hotelHistoryList!=null&&view.hotelHistoryList.size()>0){
                            view.ll_hotel_recommend.setVisibility(View.VISIBLE);
                            for(HotelData data:view.hotelHistoryList){
                                // History entries are tagged with recommend type "1" and
                                // recommendations with "2", so each row in the merged list keeps
                                // its origin.
                                data.setRecommendType("1");
                            }
                        }
                    }
                        waitCont--;
                        if(waitCont==0){
                            loadData();
                        }

                }catch (Exception e){
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                view.ll_loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        };
        return listener;
    }

    public void getHotelList(String endCity, String endCityCode){
        model.getRecommendList(getRecommendListener(),endCity,endCityCode);
    }
    private CommonResponseLogoListener getRecommendListener(){
        CommonResponseLogoListener listener=new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                Type listType = new TypeToken<List<HotelData>>() {
                }.getType();
                Gson gson = new Gson();
                // This listener has no try block, so a parse exception propagates out of
                // onResponse instead of being logged.
                if(!response.equals("[]")) {
                    view.hotelDataList = gson.fromJson(response, listType);
                    if(view.hotelDataList!=null&&view.hotelDataList.size()>0){
                        for(HotelData data:view.hotelDataList){
                            data.setRecommendType("2");
                        }
                    }
                }
                    waitCont--;
                    if(waitCont==0){
                        loadData();
                    }
            }

            @Override
            public void onError(String errorMsg) {
                view.ll_loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        };
        return listener;
    }

    private void loadData(){
        view.ll_loading.setVisibility(View.GONE);
        view.lv_hotel_list.setVisibility(View.VISIBLE);
        // History comes first and recommendations are appended after it. Both fragment lists must
        // be non-null at this point, because addAll throws NullPointerException on a null list.
        view.hotelHistoryList.addAll(view.hotelDataList);
        view.adapter.setData(view.hotelHistoryList);
        view.lv_hotel_list.setAdapter(view.adapter);
    }

}
