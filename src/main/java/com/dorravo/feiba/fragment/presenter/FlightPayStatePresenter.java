/*
 * Loads two hotel lists for the payment-result screen and shows them together in one list.
 * getHotelHistoryList and getHotelList each start a request through FlightPayStateModel. Each
 * success callback writes its parsed HotelData list into a field of the fragment, tags the items
 * and decrements the shared waitCont counter. loadData merges the lists and binds the adapter only
 * once both responses have arrived, so both requests must be started once for a screen.
 */
package com.dorravo.feiba.fragment.presenter;

import android.view.View;

import com.dorravo.feiba.fragment.PayStateFrament;
import com.dorravo.feiba.fragment.model.FlightPayStateModel;
import com.dorravo.feiba.fragment.model.bean.HotelData;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class FlightPayStatePresenter {
	
	public PayStateFrament view;
	public FlightPayStateModel model;
	/**
	 * Counts outstanding responses. It starts at 2, one per request, and reaching 0 triggers
	 * loadData. The error callbacks hide the loading view but do not decrement it, so after an
	 * error loadData does not run from these listeners.
	 */
	public int waitCont = 2;
	
	public FlightPayStatePresenter(PayStateFrament view) {
		this.view = view;
		model = new FlightPayStateModel(view);
	}
	
	/**
	 * 获取酒店历史记录
	 */
	public void getHotelHistoryList(String orderNumber, String recommendType) {
		model.getHotelHistoryList(getHotelHistoryListener(), orderNumber, recommendType);
	}
	
	/**
	 * 酒店历史记录监听
	 */
	private CommonResponseLogoListener getHotelHistoryListener() {
		CommonResponseLogoListener commonResponseListener = new CommonResponseLogoListener() {
			
			@Override
			public void onResponse(String response) {
				try {
					// A literal empty JSON array skips parsing and leaves the fragment's previous
					// history list in place, but it still counts as an arrived response.
					if (!response.equals("[]")) {
						Type gsonType = new TypeToken<List<HotelData>>(){}.getType();
						view.hotelHistoryList = new Gson().fromJson(response, gsonType);
						if (view.hotelHistoryList != null && view.hotelHistoryList.size() > 0) {
							view.ll_hotel_recommend.setVisibility(View.VISIBLE);
							for (HotelData hotelData : view.hotelHistoryList) {
								// History items are tagged "1" and the recommendation listener
								// tags its items "2", so each row of the merged list keeps its
								// source.
								hotelData.setRecommendType("1");
							}
						}
					} 
					waitCont--;
					if (waitCont == 0) {
						loadData();
					}
					
				} catch (Exception e) {
					FeibaLog.e(e.getMessage());
				}
			}
			
			@Override
			public void onFailure(String e) {	
				
			}
			
			@Override
			public void onError(String response) {
				view.ll_loading.setVisibility(View.GONE);
			}
		};
		return commonResponseListener;
	}

	/**
	 * 获取酒店推荐列表
	 */
	public void getHotelList(String recommendArea, String orderNumber) {
		model.getRecommendList(getRecommendListener(), recommendArea, orderNumber);
	}
	
	/**
	 * 酒店推荐列表监听
	 */
	private CommonResponseLogoListener getRecommendListener() {
		CommonResponseLogoListener commonResponseListener = new CommonResponseLogoListener() {
			
			@Override
			public void onResponse(String response) {
				Type gsonType = new TypeToken<List<HotelData>>(){}.getType();
				view.hotelDataList = new Gson().fromJson(response, gsonType);
				if (view.hotelDataList != null && view.hotelDataList.size() > 0) {
					for (HotelData hotelData : view.hotelDataList) {
						hotelData.setRecommendType("2");
					}
				}
				waitCont--;
				if (waitCont == 0) {
					loadData();
				}
			}
			
			@Override
			public void onFailure(String e) {	
				
			}
			
			@Override
			public void onError(String response) {
				view.ll_loading.setVisibility(View.GONE);
			}
		};
		return commonResponseListener;
	}
	
	private void loadData() {
		
		view.ll_loading.setVisibility(View.GONE);
		view.lv_hotel_list.setVisibility(View.VISIBLE);
		// History items come first and recommendations are appended after them inside the history
		// list object itself, which then backs the adapter.
		view.hotelHistoryList.addAll(view.hotelDataList);
		view.adapter.setData(view.hotelHistoryList);
		view.lv_hotel_list.setAdapter(view.adapter);
		
	}

}
