/*
 * Drives a flight-status list screen: it posts a query for one flight date, fills the fragment's
 * RecyclerView from the response, and toggles the follow state of single flights. Results flow
 * from FlightdDynamicListModel back through listener objects that write straight into public
 * fields and views of FlightdDynamicListFragment. beforeDay and nextDay move the stored
 * "trainDate" preference by one day and refresh the date label and weekday. They then have the
 * fragment re-post its request, so the preference and the request's flight date stay in step.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.FlightdDynamicListFragment;
import com.dorravo.feiba.fragment.model.FlightdDynamicListModel;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicBean;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicInfoRequest;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicListResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.google.gson.Gson;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FlightdDynamicListPresenter {
	
	public FlightdDynamicListFragment view;
	public FlightdDynamicListModel model;
	
	/**
	 * These are scratch values for the day-step methods. goTime and week are public and hold the
	 * last label parts built by beforeDay or nextDay.
	 */
	String[] strTime = null;
	Date mDateStart = null;	
	Date mDateNew = null;
	public String goTime;
	public String week;
	SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");

	
	public FlightdDynamicListPresenter(FlightdDynamicListFragment view) {
		this.view = view;
		model = new FlightdDynamicListModel(view);
	}
	
	/**
	 * 获取数据
	 */
	public void postDynamicList(String url,FlightDynamicInfoRequest request) {
		model.postDynamicList(url, postDynamicListener(), request);
	}
	
	private CommonResponseLogoListener postDynamicListener(){
		CommonResponseLogoListener listener = new CommonResponseLogoListener() {

			@Override
			public void onResponse(String response) {
				// Marks the network round trip as finished before parsing, so the flag is set even
				// when parsing throws.
				view.isNetFinish = 1;
				try {
					// An empty body or an empty JSON array is handled like a response with no
					// rows. The last argument to initLayListEndsLoading is true on each path that
					// shows no rows and false only when the list is bound.
					if (!response.equals("[]") && !response.equals("")) {
						FlightDynamicListResponse dynamicListResponse = new Gson().fromJson(response, FlightDynamicListResponse.class);
						if (dynamicListResponse != null) {
							List<FlightDynamicBean> list = dynamicListResponse.getRows();
							if (list != null && list.size() > 0) {
								view.rececler_flight.setVisibility(View.VISIBLE);
								view.adapter.setDatas(list);
								view.rececler_flight.setAdapter(view.adapter);
								view.initLayListEndsLoading(2, false, false, false);
							}else{
								view.initLayListEndsLoading(2, false, false, true);
							}
						}else{
							view.initLayListEndsLoading(2, false, false, true);
						}
					}else{
						view.initLayListEndsLoading(2, false, false, true);
					}
				} catch (Exception e) {
					FeibaLog.e(e.getMessage());
					view.initLayListEndsLoading(2, false, false,true);
				}
			}
			
			@Override
			public void onError(String e) {
				FeibaLog.e(e);
				view.initLayListEndsLoading(2, false, false,true);
				view.isNetFinish = 1;
			}

			@Override
			public void onFailure(String e) {
				// Failures take exactly the same path as errors.
				onError(e);
			}
		};
		return listener;
	}
	
	/**
	 * 关注
	 */
	public void getFocus(String url) {
		model.getFocus(getFocusListener(), url);
	}
	
	private CommonResponseLogoListener getFocusListener(){
		CommonResponseLogoListener listener = new CommonResponseLogoListener() {

			@Override
			public void onResponse(String response) {
				// Success sets focus to 1 and redraws all rows; either failure callback resets it
				// to 0.
				view.focus = 1;
				FeibaLog.e(response);
				view.adapter.notifyDataSetChanged();
			}
			
			@Override
			public void onError(String e) {
				FeibaLog.e(e);
				view.focus = 0;
			}

			@Override
			public void onFailure(String e) {
				FeibaLog.e(e);
				view.focus = 0;
			}
		};
		return listener;
	}
	
	/**
	 * 取消
	 */
	public void getCancle(String url) {
		model.getCancle(getCancleListener(), url);
	}
	
	private CommonResponseLogoListener getCancleListener(){
		CommonResponseLogoListener listener = new CommonResponseLogoListener() {

			@Override
			public void onResponse(String response) {
				FeibaLog.e(response);
				// A successful cancel clears focus back to 0 and redraws the rows. The failure
				// callbacks set the separate cancel flag to 1 and leave focus as it is.
				view.focus = 0;
				view.adapter.notifyDataSetChanged();
			}

			@Override
			public void onError(String e) {
				FeibaLog.e(e);
				view.cancel = 1;
			}

			@Override
			public void onFailure(String e) {
				FeibaLog.e(e);
				view.cancel = 1;
			}
		};
		return listener;
	}

	public void beforeDay() {
		
		view.rececler_flight.setVisibility(View.GONE);
		// The list is hidden and the loading state is shown before the date is read. If the
		// parsing below throws, the exception is only logged and the screen stays in this state.
		view.initLayListEndsLoading(1, false, true, false);
		try {
			mDateStart = sdf.parse(SharedPreferencesUtils.getOrderData(view.mContext,"trainDate"));
			// One day is 1000*60*60*24 = 86,400,000 ms, which fits in an int. Subtracting it from
			// the parsed start of the stored day gives the previous day in milliseconds, which is
			// passed to TimeUtils.subdate as a decimal string.
			Long beforeTime = mDateStart.getTime()-1000*60*60*24;
			String trainDate = TimeUtils.subdate(""+beforeTime); 
			// The new date is saved back under "trainDate" so the next step starts from it.
			SharedPreferencesUtils.putOrderData(view.mContext, "trainDate", trainDate);
			strTime = TimeUtils.subdate(""+beforeTime).split("-");
			// The date string is split on '-', and its second and third parts form the
			// month-and-day label.
			goTime = strTime[1]+"月"+strTime[2]+ "号";
			mDateNew=sdf.parse(TimeUtils.subdate(""+beforeTime));
			week = TimeUtils.getWeekOfDate(mDateNew);
			SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", week);
			
			view.tv_list_date.setText(goTime +" "+week); 
			view.request.setFlightDate(TimeUtils.subdate(""+beforeTime));
			// The fragment re-posts its request with the new flight date. The list is shown again
			// only if the response has rows.
			view.postDetails(view.request);
			view.isEnabled();
		} catch (Exception e) {
			FeibaLog.e(e.getMessage());
		}
		
	}
	public void nextDay() {
		
		view.rececler_flight.setVisibility(View.GONE);
		view.initLayListEndsLoading(1, false, true, false);
		try {
			mDateStart = sdf.parse(SharedPreferencesUtils.getOrderData(view.mContext,"trainDate"));
			// Same steps as beforeDay, but adding 86,400,000 ms moves the date one day forward.
			Long nextTime = mDateStart.getTime()+1000*60*60*24;
			String trainDate = TimeUtils.subdate(""+nextTime); 
			SharedPreferencesUtils.putOrderData(view.mContext, "trainDate", trainDate);
			strTime = TimeUtils.subdate(""+nextTime).split("-");
			goTime = strTime[1]+"月"+strTime[2]+ "号";
			mDateNew=sdf.parse(TimeUtils.subdate(""+nextTime));
			week = TimeUtils.getWeekOfDate(mDateNew);
			SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", week);
			view.tv_list_date.setText(goTime +" "+ week);
			view.request.setFlightDate(TimeUtils.subdate(""+nextTime));
			view.postDetails(view.request);
			view.isEnabled();
		} catch (Exception e) {
			FeibaLog.e(e.getMessage());
		}
	}

	public void initRecyclerView(RecyclerView recyclerView) {
		final int itemPadding = view.mContext.getResources().getDimensionPixelSize(
				R.dimen.common_marg_onepx);
		final Context context = view.mContext;
		recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
		// 1: vertical list divider
		recyclerView.addItemDecoration(new DividerItemDecoration(context, 1,itemPadding, context.getResources().getColor(R.color.hotel_gray)));
	}


	
}
