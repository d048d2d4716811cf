/*
 * Shows one chosen train's stations, departure and arrival times and dates, travel time and
 * ID-card flag above a seat list, and lets the user change the travel day, open the timetable or
 * open the BranchActivity TRAINTICKETAFTER page. onResume parses the train stored as JSON under
 * "trainResponse" and asks the presenter for its info on that train's departure day, while
 * showView fills the header from a TrainListResponse. The order-data key "trainDate" is shared
 * state: isEnabled compares it with today to lock the previous-day control, and getDataRes
 * re-queries with it when the fragment is shown again. Clicks write keys such as "trainResponse",
 * "TrainCode" and "trainCodeAfter" to the order store before the next page is opened.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.TrainSeatSelectAdapter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.fragment.presenter.TrainSeatSelectPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.util.TimeUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrainSeatSelectFragment extends BaseFragment implements View.OnClickListener{
	public TrainSeatSelectAdapter adapter;
	public List<TrainOrderPassengerResponse> passengersList = new ArrayList<TrainOrderPassengerResponse>();
	public TrainSeatSelectPresenter presenter;
	/**
	 * Train being shown, set by onResume from the stored JSON; the click handlers, the retry
	 * listener and getDataRes all dereference it, so it must be loaded before any of them runs.
	 */
	public TrainListResponse response;
	public TrainOrderDetailsResponse detailBean;
	public String arriveDate;
	public List<TrainListResponse.TicketType> getTicketType;//乘车人网上预约车票所有类型;
	/**
	 * strTime and goTime are shared by showView and getDataRes: a date split on '-' supplies the
	 * month at index 1 and the day at index 2, joined as month 月 day 号.
	 */
	public String[] strTime = null;
	public String goTime;
	String[] arrTime = null;
	/**
	 * Raw JSON last read from the "trainResponse" key in onResume.
	 */
	public String getJson = "";
	/**
	 * employeeAttributes and isFreeTrial are read from the user data store in stepView.
	 */
	public String employeeAttributes = "";
	public String isFreeTrial = "";

	public TrainSeatSelectFragment() {
	}

	/**
	 * Sets the presenter up front. A fragment recreated through the bare constructor gets its
	 * presenter in stepView instead.
	 */
	public static TrainSeatSelectFragment newInstance() {
		TrainSeatSelectFragment fragment = new TrainSeatSelectFragment();
		fragment.setPresenter(new TrainSeatSelectPresenter(fragment));
		return fragment;
	}

	public void setPresenter(TrainSeatSelectPresenter presenter) {
		this.presenter = presenter;
	}

	public LinearLayout rl_content,ll_nocontent_tops,ll_include_ticket_after;
	public RelativeLayout rl_train_list_before,rl_train_list_next,rl_train_list_date;
    public ImageView iv_timetable;//时刻表;
	public RecyclerView recycler_seat_list;
	public TextView tv_go_city,tv_serial_number,tv_arrive_city,tv_go_time,tv_arrive_time,tv_go_date,tv_interval,//历时
			tv_arrive_date,tv_before_day,tv_train_list_date;
	public ImageView image_before,image_card;

	@Override
	protected void stepView() {
		// The presenter must exist before initRecyclerView below and before any click or retry
		// reaches it.
		if (presenter == null) {
			setPresenter(new TrainSeatSelectPresenter(this));
		}
		ifLoadNullLay(false);
		ifVisableNet = true;
		managerincl.setFinish(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendBackBroadcast();
			}
		});
		employeeAttributes = SharedPreferencesUtils.getUserLogoData(mContext, "employeeAttributes");
		isFreeTrial =SharedPreferencesUtils.getUserLogoData(mContext, "isFreeTrial");
		// The cast requires the host activity to be a BranchActivity; any other host throws
		// ClassCastException here.
		detailBean = ((BranchActivity) mContext).getTrainOrderDetailsResponse();
		// Sets or clears the previous-day listener from the stored trainDate; the other three
		// controls below are always wired.
		isEnabled();
		rl_train_list_next.setOnClickListener(this);
		rl_train_list_date.setOnClickListener(this);
        iv_timetable.setOnClickListener(this);
		ll_include_ticket_after.setOnClickListener(this);
		noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
		noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The retry queries the stored "trainDate" that getDataRes uses, or the departure
				// day of the loaded train while none is stored.
				initLayListEndsLoading(1, false, true, false);
				String trainDate = SharedPreferencesUtils.getOrderData(mContext, "trainDate");
				presenter.getTrainInfo(response.getTrainCode(),
						trainDate.length() != 0 ? trainDate : TimeUtils.subdate(response.getFromTime()),
						response.getFromStation(),
						response.getArriveStation());
			}
		});
		// The recycler is configured before the adapter is built, and this method does not attach
		// the adapter to it.
		presenter.initRecyclerView(recycler_seat_list);
		adapter = new TrainSeatSelectAdapter(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		managerincl.image_service_phone.setVisibility(View.GONE);
		// Each resume hides the content and re-reads the stored train, so a train written back
		// under "trainResponse" by the timetable click is parsed again on return.
		initLayListEndsLoading(2, false, true, false);
		isEnabled();
		rl_content.setVisibility(View.GONE);
		try {
			getJson = SharedPreferencesUtils.getOrderData(mContext, "trainResponse");
			Type listType = new TypeToken<TrainListResponse>(){}.getType();
			// Gson returns null for empty input, so a missing or malformed entry ends in an
			// exception that is only logged, and no query is sent.
			response = (new Gson()).fromJson(getJson, listType);
			// This query uses the loaded train's own departure day, not the stored trainDate that
			// getDataRes and the retry listener prefer.
			presenter.getTrainInfo(response.getTrainCode(),
					TimeUtils.subdate(response.getFromTime()),
					response.getFromStation(),
					response.getArriveStation());
		} catch (Exception e) {
			FeibaLog.e(e.getMessage());
		}
	}

	public void isEnabled() {
		//禁用/启用;
		if (SharedPreferencesUtils.getOrderData(mContext,"trainDate").equals(TimeUtil.getNowDate())) {
			rl_train_list_before.setOnClickListener(null);
			tv_before_day.setTextColor(Color.argb(100, 0, 0, 0));
			image_before.getBackground().setAlpha(100);//0~255透明度值，默认不透明;
		} else {
			rl_train_list_before.setOnClickListener(this);
			tv_before_day.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
			image_before.getBackground().setAlpha(255);//0~255透明度值，默认不透明;
		}
	}

	@Override
	protected void initView(View view) {
		rl_content = (LinearLayout) view.findViewById(R.id.rl_content);
		ll_nocontent_tops = (LinearLayout) view.findViewById(R.id.ll_nocontent_tops);
		ll_include_ticket_after = (LinearLayout) view.findViewById(R.id.ll_include_ticket_after);
		rl_train_list_before = (RelativeLayout) view.findViewById(R.id.rl_train_list_before);
		rl_train_list_next = (RelativeLayout) view.findViewById(R.id.rl_train_list_next);
		rl_train_list_date = (RelativeLayout) view.findViewById(R.id.rl_train_list_date);
        iv_timetable = (ImageView) view.findViewById(R.id.iv_timetable);
		recycler_seat_list = (RecyclerView) view.findViewById(R.id.recycler_seat_list);
		tv_go_city = (TextView) view.findViewById(R.id.tv_go_city);
		tv_serial_number = (TextView) view.findViewById(R.id.tv_serial_number);
		tv_arrive_city = (TextView) view.findViewById(R.id.tv_arrive_city);
		tv_go_time = (TextView) view.findViewById(R.id.tv_go_time);
		tv_arrive_time = (TextView) view.findViewById(R.id.tv_arrive_time);
		tv_go_date = (TextView) view.findViewById(R.id.tv_go_date);
		tv_interval = (TextView) view.findViewById(R.id.tv_interval);
		tv_arrive_date = (TextView) view.findViewById(R.id.tv_arrive_date);
		tv_before_day = (TextView) view.findViewById(R.id.tv_before_day);
		image_before = (ImageView) view.findViewById(R.id.image_before);
		tv_train_list_date = (TextView) view.findViewById(R.id.tv_train_list_date);
		image_card = (ImageView) view.findViewById(R.id.image_card);
	}
	
	public void showView(TrainListResponse response){
		//显示UI层;
		try {
			// A failure while parsing the times or costTime is logged and skips every later step,
			// so the views after the failing line keep their earlier text.
			getTicketType = response.getTicketType();
			tv_go_city.setText(response.getFromStation());
			tv_serial_number.setText(response.getTrainCode());
			tv_arrive_city.setText(response.getArriveStation());
			tv_go_time.setText(TimeUtils.msToTime(response.getFromTime()));
			tv_arrive_time.setText(TimeUtils.msToTime(response.getArriveTime()));
			strTime = TimeUtils.subdate(response.getFromTime()).split("-");
			goTime = strTime[1] + "月" + strTime[2] + "号";
			// fromTime is parsed as epoch milliseconds; the Date only feeds the weekday label.
			long fromLong = Long.parseLong(response.getFromTime());
			Date fromDate = new Date(fromLong);
			// A departure day equal to today shows 今天 in place of the weekday on both date labels.
			if (!TimeUtil.getNowDate().equals(TimeUtils.subdate(response.getFromTime()))) {//发车日是否是今天;
				tv_go_date.setText(goTime +" "+ TimeUtils.getWeekOfDate(fromDate));
				tv_train_list_date.setText(goTime + " " + TimeUtils.getWeekOfDate(fromDate));
			} else {
				tv_go_date.setText(goTime +" 今天");
				tv_train_list_date.setText(goTime + " 今天");
			}
			arrTime = TimeUtils.subdate(response.getArriveTime()).split("-");
			arriveDate = arrTime[1] + "月" + arrTime[2] + "号";
			long arrLong = Long.parseLong(response.getArriveTime());
			Date arrDate = new Date(arrLong);
			if (!TimeUtil.getNowDate().equals(TimeUtils.subdate(response.getArriveTime()))) {//是否到达是今天;
				tv_arrive_date.setText(arriveDate +" "+ TimeUtils.getWeekOfDate(arrDate));
			} else {
				tv_arrive_date.setText(arriveDate +" 今天");
			}
			// costTime is counted in minutes: 150 gives 150/60 = 2 and 150%60 = 30, shown as
			// 2h30m, while 120 gives just 2h.
			int interval = Integer.parseInt(response.getCostTime());
			if (interval % 60 == 0) {
				tv_interval.setText(interval / 60 + "h");
			} else {
				tv_interval.setText(interval / 60 + "h" + interval % 60 + "m");
			}

			// The card icon is only ever made visible here, and only for a value of exactly "1".
			if (!TextUtils.isEmpty(response.getIsSupportCard())) {
				if("1".equals(response.getIsSupportCard())){//1可用二代证代替纸质车票;
					image_card.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			FeibaLog.e(e.getMessage());
		}
	}

	/**
	 * Puts the loaded train's stations in the title and clears the extra title texts; needs
	 * response to be set.
	 */
	private void initTitleManager() {
		String TrainStartCity = response.getFromStation();
		String TrainArriveCity = response.getArriveStation();
		managerincl.setTitleTrainlistName(TrainStartCity, TrainArriveCity);
		managerincl.setSpotTxt("");
		managerincl.setRightTxt("");
		managerincl.setFinish(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendBackBroadcast();
			}
		});
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Showing the fragment again rebinds the back action and re-queries with the stored date.
		if (!hidden) {
			managerincl.setFinish(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					sendBackBroadcast();
				}
			});
			getDataRes();
		}
	}

	private void getDataRes() {
		// Does nothing while no trainDate is stored; otherwise the header takes its weekday from
		// the stored "startweeks" label instead of computing one.
		if (SharedPreferencesUtils.getOrderData(mContext,"trainDate").length() != 0) {
			strTime = SharedPreferencesUtils.getOrderData(mContext,"trainDate").split("-");
			goTime = strTime[1] + "月" + strTime[2] + "号";
			tv_train_list_date.setText(goTime + " " + SharedPreferencesUtils.getOrderData(mContext,"startweeks"));
			rl_content.setVisibility(View.GONE);
			initLayListEndsLoading(1, false, true, false);
			// response must already hold the train parsed in onResume.
			presenter.getTrainInfo(response.getTrainCode(),
					SharedPreferencesUtils.getOrderData(mContext,"trainDate"),
					response.getFromStation(),
					response.getArriveStation());
			// Run after the query so the previous-day control follows the newly stored date.
			isEnabled();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.rl_train_list_before:
				// Day changes go through the presenter; this case only arrives while isEnabled has
				// left the listener in place.
				presenter.beforeDay();
				break;
			case R.id.rl_train_list_date:
				// The "dataType" flag is stored before the broadcast so it is already present when
				// DATALISTMAIN is requested.
				SharedPreferencesUtils.putOrderData(mContext, "dataType", "trainDataStart");
				sendGoBroadcast(BranchActivity.DATALISTMAIN);
				break;
			case R.id.rl_train_list_next:
				presenter.nextDay();
				break;
            case R.id.iv_timetable://跳到时刻表页面;
				// The timetable page gets the train through the order store: its code under
				// "TrainCode" and its JSON under "trainResponse", the same key onResume parses on
				// return.
				SharedPreferencesUtils.putOrderData(mContext, "TrainCode", response.getTrainCode());
			 	Gson gson = new Gson();
			 	String strJson = gson.toJson(response);
				SharedPreferencesUtils.putOrderData(mContext, "trainResponse", strJson);
                openActivityResult(BranchActivity.class, "branchType", BranchActivity.TRAINTIMETABLE, 1);
                break;
			case R.id.ll_include_ticket_after:
				// TrainTicketAfterFragment reads "trainCodeAfter" in stepView and again in
				// onResume as its request's train code.
				SharedPreferencesUtils.putOrderData(mContext, "trainCodeAfter", response.getTrainCode());
				BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.TRAINTICKETAFTER, 1);
				break;
			default:
				break;
		}
	}

	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_train_seat_select, container, false);
	}
}
