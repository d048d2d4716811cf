/*
 * Renders the home screen's schedule list as a ListView adapter. Each row is either an approval
 * card (route type "7") or an order card for air "1", car "2", hotel "3" or train "4". getView
 * reuses one ViewHolder per inflated row, resets the shared sections' visibility, then branches on
 * the row's route type. On approval rows, the flight, train and hotel buttons write search
 * parameters into SharedPreferences and then open BranchActivity or an ApprovalTripDialog. Order
 * rows open detail screens through the foreground BaseActivity, and the screen depends on whether
 * the stored userId booked the order.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.BusinessTripApplyActivity;
import com.dorravo.feiba.activity.CarFourthActivity;
import com.dorravo.feiba.activity.CarThirdActivity;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.dialog.ApprovalTripDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.HomeFragment;
import com.dorravo.feiba.fragment.model.bean.CarOrderDidiData;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.util.TimeUtil;
import com.sdu.didi.openapi.DIOpenSDK;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 普通行程
 *<p>
 */

public class ScheduleAdapter extends BaseAdapter{
	private LayoutInflater li;
	public List<ScheduleBeanString.SheduleResponse> data;
	public Context context;
	/**
	 * Hours and minutes split from the current row's cost time on ":". It is a field, so it keeps
	 * the last split value; the air and train branches read it later in the same getView call.
	 */
	private String[] costTime = null;
	/**
	 * Supplies mContext, presenter and tripType, which getView and every click handler read; it is
	 * also handed to TripOrderAdapter and ApprovalTripDialog.
	 */
	private HomeFragment fragment;
	/**
	 * Assigned on each showDialog call, so it refers to the most recently shown notice.
	 */
	public NotCancelDialog notCancelDialog;
	public List<LoginUserString.EnterpriseImage> imageList;
	public LoginUserString response;
	public int postions;
	public View getview;
	/**
	 * 普通行程
	 *@param context
	 */
	public ScheduleAdapter(Context context,HomeFragment fragment) {
		// The inflater comes from the constructor's context, while every click handler starts
		// activities and dialogs from fragment.mContext instead.
		li = LayoutInflater.from(context);
		this.context = context;
		this.fragment = fragment;
	}
	
	/**
	 * Stores the list reference as given. It must be set before the adapter is attached, because
	 * getCount calls data.size() directly.
	 */
	public void setData(List<ScheduleBeanString.SheduleResponse> data){
		this.data = data;
	}

	public int getCount() {
		return data.size();
	}


	public Object getItem(int position) {
		return data.get(position);
	}

	
	/**
	 * The position doubles as the id, so ids only identify rows while the list order stays the
	 * same.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds one row. It inflates or reuses the holder, shows the bottom spacer on the last row,
	 * resets visibility, then fills either the approval card or the order card. Listeners capture
	 * position, so clicks read data.get(position) at click time.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// The first time a row is built, every child view is looked up once and cached in the tag.
		// Recycled rows skip the lookups and read the holder back from the tag.
		if(convertView==null){
		vh = new ViewHolder();	
			convertView = li.inflate(R.layout.item_schedule_recycler, null);
			vh.ll_trip_content = (LinearLayout) convertView.findViewById(R.id.ll_trip_content);
			vh.tv_the_recent_trip = (TextView) convertView.findViewById(R.id.tv_the_recent_trip);
			vh.tv_tianhou = (TextView) convertView.findViewById(R.id.tv_tianhou);
			vh.ll_the_recent_trip = (LinearLayout) convertView.findViewById(R.id.ll_the_recent_trip);
			vh.ll_approval_order = (LinearLayout) convertView.findViewById(R.id.ll_approval_order);
			vh.recycler_order = (RecyclerView) convertView.findViewById(R.id.recycler_order);
			vh.ll_get_more = (LinearLayout) convertView.findViewById(R.id.ll_get_more);
			vh.tv_more = (TextView) convertView.findViewById(R.id.tv_more);
			vh.image_more = (ImageView) convertView.findViewById(R.id.image_more);
			vh.rl_approval_content = (RelativeLayout) convertView.findViewById(R.id.rl_approval_content);
			vh.rl_city = (RelativeLayout) convertView.findViewById(R.id.rl_city);
			vh.view_rc = (RelativeLayout) convertView.findViewById(R.id.view_rc);
			vh.rl_car_content = (RelativeLayout) convertView.findViewById(R.id.rl_car_content);
			vh.view_bottom = convertView.findViewById(R.id.view_bottom);
			vh.rl_head_time = (RelativeLayout) convertView.findViewById(R.id.rl_head_time);
			vh.tv_head_date = (TextView) convertView.findViewById(R.id.tv_head_date);
			vh.tv_head_week = (TextView) convertView.findViewById(R.id.tv_head_week);
			vh.image_sign = (ImageView) convertView.findViewById(R.id.image_sign);
			vh.image_type = (ImageView) convertView.findViewById(R.id.image_type);
			vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			vh.rl_order_detail = (RelativeLayout) convertView.findViewById(R.id.rl_order_detail);
			vh.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			vh.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			vh.tv_train_cost_time = (TextView) convertView.findViewById(R.id.tv_train_cost_time);
			vh.tv_fly_add = (TextView) convertView.findViewById(R.id.tv_fly_add);
			vh.tv_fly_end = (TextView) convertView.findViewById(R.id.tv_fly_end);
			vh.tv_from_time = (TextView) convertView.findViewById(R.id.tv_from_time);
			vh.tv_end_time = (TextView) convertView.findViewById(R.id.tv_end_time);
			vh.rl_air = (RelativeLayout) convertView.findViewById(R.id.rl_air);
			vh.rl_hotel = (RelativeLayout) convertView.findViewById(R.id.rl_hotel);
			vh.rl_foot = (RelativeLayout) convertView.findViewById(R.id.rl_foot);
			vh.tv_hotel_from_time = (TextView) convertView.findViewById(R.id.tv_hotel_from_time);
			vh.tv_hotel_cost_time = (TextView) convertView.findViewById(R.id.tv_hotel_cost_time);
			vh.tv_hotel_end_time = (TextView) convertView.findViewById(R.id.tv_hotel_end_time);
			vh.tv_room_type = (TextView) convertView.findViewById(R.id.tv_room_type);
			vh.tv_foot_one = (TextView) convertView.findViewById(R.id.tv_foot_one);
			vh.tv_meal_type = (TextView) convertView.findViewById(R.id.tv_meal_type);
			vh.tv_travel_purpose = (TextView) convertView.findViewById(R.id.tv_travel_purpose);
			vh.tv_approval_status = (TextView) convertView.findViewById(R.id.tv_approval_status);
			vh.tv_approval_city = (TextView) convertView.findViewById(R.id.tv_approval_city);
			vh.tv_approval_date = (TextView) convertView.findViewById(R.id.tv_approval_date);
			vh.tv_order_fly = (TextView) convertView.findViewById(R.id.tv_order_fly);
			vh.tv_order_train = (TextView) convertView.findViewById(R.id.tv_order_train);
			vh.tv_order_hotel = (TextView) convertView.findViewById(R.id.tv_order_hotel);
			vh.image_car_channel = (ImageView) convertView.findViewById(R.id.image_car_channel);
			vh.tv_channel_name = (TextView) convertView.findViewById(R.id.tv_channel_name);
			vh.tv_car_time_address = (TextView) convertView.findViewById(R.id.tv_car_time_address);
			vh.tv_car_state = (TextView) convertView.findViewById(R.id.tv_car_state);
			vh.tv_ruzhu = (TextView) convertView.findViewById(R.id.tv_ruzhu);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		// Only the final row shows the bottom spacer. For example, with 5 rows only position 4
		// gets it.
		if (position==data.size()-1){
			vh.view_bottom.setVisibility(View.VISIBLE);
		}else {
			vh.view_bottom.setVisibility(View.GONE);
		}
		// Recycled rows may carry another row's layout, so the trip content and air block are
		// shown again, and the approval and hotel blocks are hidden, before branching.
		vh.ll_trip_content.setVisibility(View.VISIBLE);
		vh.rl_air.setVisibility(View.VISIBLE);
		vh.rl_approval_content.setVisibility(View.GONE);
		vh.rl_hotel.setVisibility(View.GONE);
		final String orderType = data.get(position).getRouteType();
		// Route type "7" marks an approval card. It replaces the trip content with the approval
		// layout.
		if(orderType.equals("7")){
			vh.ll_trip_content.setVisibility(View.GONE);
			vh.rl_approval_content.setVisibility(View.VISIBLE);
			// The recent-trip value "0" shows the today label and hides the days-later suffix. Any
			// other non-empty value, such as "3", is shown as the count with the suffix. An empty
			// value hides the whole line.
			if(!TextUtils.isEmpty(data.get(position).getTheRecentTrip())){
				vh.ll_the_recent_trip.setVisibility(View.VISIBLE);
				if (data.get(position).getTheRecentTrip().equals("0")){
					vh.tv_tianhou.setVisibility(View.GONE);
					vh.tv_the_recent_trip.setText("今天");
				}else {
					vh.tv_the_recent_trip.setText(data.get(position).getTheRecentTrip());
					vh.tv_tianhou.setVisibility(View.VISIBLE);
				}
			}else {
				vh.ll_the_recent_trip.setVisibility(View.GONE);
			}
			final CorpTravelApprovalData approvalData = data.get(position).getCorpTravelApprovalData();
			if(approvalData!=null){
				vh.tv_travel_purpose.setText(approvalData.getTravelPurpose());
				// Departure and destination are joined with an arrow. The date line shows start
				// and end as month/day, followed by the day count and the day unit.
				vh.tv_approval_city.setText(approvalData.getTravelDeparture()+" → "+approvalData.getTravelDestination());
				vh.tv_approval_date.setText(TimeUtils.mMonthDay(approvalData.getTravelStartTime())+" - "+TimeUtils.mMonthDay(approvalData.getTravelEndTime())+"  "+approvalData.getTravelDays()+"天");
				final List<CorpTravelApprovalData.TravelVehicles> travelVehicleList = approvalData.getTravelVehicles();
				final List<CorpTravelApprovalData.TravelAccommodations> travelAccommodationsList = approvalData.getTravelAccommodations();
				//飞机行程
				final List<CorpTravelApprovalData.TravelVehicles> flyList = new ArrayList<>();
				//火车行程
				final List<CorpTravelApprovalData.TravelVehicles> trainList = new ArrayList<>();
				// Vehicles are split by type: "1" goes to the flight list and "2" to the train
				// list. Any other type is dropped, and a null or empty list leaves both lists
				// empty.
				if(travelVehicleList!=null&&travelVehicleList.size()>0){
					for(int i=0;i<travelVehicleList.size();i++){
						if(travelVehicleList.get(i).getVehicleType().equals("1")){
							flyList.add(travelVehicleList.get(i));
						}else if(travelVehicleList.get(i).getVehicleType().equals("2")){//火车
							trainList.add(travelVehicleList.get(i));
						}
					}
				}
				// The hotel button is styled blue and clickable only when the approval has
				// accommodations. Otherwise it is grey and its listener is cleared, so a recycled
				// row keeps no old handler.
				if(travelAccommodationsList!=null&&travelAccommodationsList.size()>0){
					vh.tv_order_hotel.setBackgroundResource(R.drawable.blue_two_shape);
					vh.tv_order_hotel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							SharedPreferencesUtils.putOrderData(fragment.mContext,"typeStyle","0");
							// With exactly one accommodation, the hotel list opens directly with
							// that stay prefilled. With several, the dialog lets the user pick
							// one.
							if(travelAccommodationsList.size() == 1){
								Intent intent = new Intent(fragment.mContext , BranchActivity.class);
								// Both bounds are midnight of the approved day in milliseconds.
								// The end gets one more day (86,400,000 ms), so the whole end day
								// still counts as within the stay.
								long starttime = TimeUtils.date2mills(TimeUtils.subdate(travelAccommodationsList.get(0).getStartTime()));
								long endtime = TimeUtils.date2mills(TimeUtils.subdate(travelAccommodationsList.get(0).getEndTime()))+24*60*60*1000;
								// If now is past that adjusted end, the search runs from today to
								// tomorrow. Otherwise it starts today once the stay has begun, or
								// at the approved start date, and ends at the approved end date.
								if(TimeUtils.getNowDates()>endtime){//当前时间已过结束时间
									SharedPreferencesUtils.putOrderData(fragment.mContext, "hoteldatastart",
											TimeUtil.getNowDate());
									SharedPreferencesUtils.putOrderData(fragment.mContext, "hoteldataend",
											TimeUtils.dateMsToDate(TimeUtils.getNowTime() + 24*60*60*1000 + ""));
								} else {
									if (TimeUtils.getNowDates() >= starttime) {
										SharedPreferencesUtils.putOrderData(fragment.mContext, "hoteldatastart",
												TimeUtil.getNowDate());
									} else {
										SharedPreferencesUtils.putOrderData(fragment.mContext, "hoteldatastart",
												TimeUtils.dateMsToDate(travelAccommodationsList.get(0).getStartTime()));
									}
									SharedPreferencesUtils.putOrderData(fragment.mContext, "hoteldataend",
											TimeUtils.dateMsToDate(travelAccommodationsList.get(0).getEndTime()));
								}
								SharedPreferencesUtils.putOrderData(fragment.mContext,"typeStyle","0");
								// City name and code come from the single accommodation. The star,
								// price, keyword, district, type, location and keyword-display
								// filters are emptied or removed, so the hotel list opens
								// unfiltered.
								SharedPreferencesUtils.putOrderData(fragment.mContext, "hotelcitylist", travelAccommodationsList.get(0).getCityName());
								SharedPreferencesUtils.putOrderData(fragment.mContext, "hotelcitycode", travelAccommodationsList.get(0).getCityCode());
								SharedPreferencesUtils.putOrderData(fragment.mContext, "starRateCode", "");
								SharedPreferencesUtils.putOrderData(fragment.mContext, "lowPrice", "");
								SharedPreferencesUtils.putOrderData(fragment.mContext, "highPrice", "");
								SharedPreferencesUtils.putOrderData(fragment.mContext, "kwHotelAddress", "");
								SharedPreferencesUtils.putOrderData(fragment.mContext,"selectType","0");
								SharedPreferencesUtils.clear(fragment.mContext,"district");
								SharedPreferencesUtils.clear(fragment.mContext,"hotelType");
								SharedPreferencesUtils.clear(fragment.mContext,"hotelLocaltion");
								SharedPreferencesUtils.clear(fragment.mContext,"kwShow");
								intent.putExtra("branchType", BranchActivity.HOTELLIST);
								fragment.mContext.startActivity(intent);
							}else{
								ApprovalTripDialog approvalTripDialog = new ApprovalTripDialog(fragment.mContext,fragment);
								approvalTripDialog.setHotelList(travelAccommodationsList);
								approvalTripDialog.show();
							}
						}
					});
				}else{
					vh.tv_order_hotel.setBackgroundResource(R.drawable.two_d9d9d9_shape);
					vh.tv_order_hotel.setOnClickListener(null);
				}
				// Read once when the row is bound. The flight listener below uses this captured
				// value, not a fresh read at click time.
				final String isGovernmentCorp = SharedPreferencesUtils.getUserLogoData(fragment.mContext, "isGovernmentCorp");
				if(flyList.size()>0){
					vh.tv_order_fly.setBackgroundResource(R.drawable.blue_two_shape);
					vh.tv_order_fly.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The direct jump to the flight list needs exactly one flight and a
							// stored isGovernmentCorp of "0". Every other case opens the dialog
							// with all flights.
							if(flyList.size() == 1&&isGovernmentCorp.equals("0")){
							Intent intent = new Intent(fragment.mContext,BranchActivity.class);
							Date mDateNew = null;
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
							// Midnight of the departure day in milliseconds, compared with now to
							// pick the search date.
							long startdate = TimeUtils.date2mills(TimeUtils.subdate(flyList.get(0).getDepartureTime()));
							intent.putExtra("branchType", BranchActivity.AIRLIST);
							SharedPreferencesUtils.putOrderData(fragment.mContext, "government", "0");
							SharedPreferencesUtils.putOrderData(fragment.mContext,"typeStyle","0");
							SharedPreferencesUtils.putOrderData(fragment.mContext, "wayMark", "0");
							SharedPreferencesUtils.putOrderData(fragment.mContext, "airMark", "0");
							try {
								// Once the departure day has arrived or passed, the search date is
								// today; otherwise it is the departure date. Both are yyyy-MM-dd
								// strings, parsed again only to derive the weekday stored next.
								if(TimeUtils.getNowDates()>=startdate){
									SharedPreferencesUtils.putOrderData(fragment.mContext, "airStarttime", TimeUtil.getNowDate());
									mDateNew = sdf.parse(TimeUtil.getNowDate());
								}else{
									SharedPreferencesUtils.putOrderData(fragment.mContext, "airStarttime",TimeUtils.subdate(flyList.get(0).getDepartureTime()));
									mDateNew = sdf.parse(TimeUtils.subdate(flyList.get(0).getDepartureTime()));
								}
							}catch(Exception e){
								// A parse failure is only logged. mDateNew stays null and is still
								// passed to getWeekOfDate.
								FeibaLog.e(e.getMessage());
							}
							String week = TimeUtils.getWeekOfDate(mDateNew);
							SharedPreferencesUtils.putOrderData(fragment.mContext, "airStarttimeweek",week);
							// Origin and destination names and city codes of the single flight
							// fill the flight search keys. The search page then opens with the
							// route already set.
							SharedPreferencesUtils.putOrderData(fragment.mContext, "airStartcityOne",flyList.get(0).getDepartureName());
							SharedPreferencesUtils.putOrderData(fragment.mContext, "airStartcityTwo",flyList.get(0).getDestinationName());
							SharedPreferencesUtils.putOrderData(fragment.mContext, "airStartcityOnecode",flyList.get(0).getFromCityCode());
							SharedPreferencesUtils.putOrderData(fragment.mContext, "airStartcityTwocode",flyList.get(0).getToCityCode());

							fragment.mContext.startActivity(intent);
							}else {
								SharedPreferencesUtils.putOrderData(fragment.mContext,"typeStyle","0");
								ApprovalTripDialog approvalTripDialog = new ApprovalTripDialog(fragment.mContext,fragment);
								approvalTripDialog.setFlyList(flyList);
								approvalTripDialog.show();
							}
						}
					});
				}else{
					vh.tv_order_fly.setBackgroundResource(R.drawable.two_d9d9d9_shape);
					vh.tv_order_fly.setOnClickListener(null);
				}
				// The train button is enabled when there are trains, or when there are only
				// flights, which are reused as train routes below.
				if(trainList.size()>0||flyList.size()>0){
					vh.tv_order_train.setBackgroundResource(R.drawable.blue_two_shape);
					vh.tv_order_train.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The stored trainIsOpen flag "0" shows the agent-not-enabled notice
							// and does nothing else. Any other value proceeds to booking.
							String isOpenTrain = SharedPreferencesUtils.getUserLogoData(fragment.mContext,"trainIsOpen");
							if(isOpenTrain.equals("0")){
								showDialog("代理人尚未开通火车功能");
							}else{
								SharedPreferencesUtils.putOrderData(fragment.mContext,"typeStyle","0");
								if(trainList.size()>0){
									// One train route opens the train list directly, using the
									// same today-or-departure date rule as flights. Several routes
									// open the selection dialog.
									if(trainList.size() == 1){
											long startdate = TimeUtils.date2mills(TimeUtils.subdate(trainList.get(0).getDepartureTime()));
											Intent intent = new Intent(fragment.mContext, BranchActivity.class);
											Date mDateNew = null;
											SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
											try {
												if (TimeUtils.getNowDates() >= startdate) {
													SharedPreferencesUtils.putOrderData(fragment.mContext, "trainDate", TimeUtil.getNowDate());
													mDateNew = sdf.parse(TimeUtil.getNowDate());
												} else {
													SharedPreferencesUtils.putOrderData(fragment.mContext, "trainDate", TimeUtils.subdate(trainList.get(0).getDepartureTime()));
													mDateNew = sdf.parse(TimeUtils.subdate(trainList.get(0).getDepartureTime()));
												}
											} catch (Exception e) {
												FeibaLog.e(e.getMessage());
											}
											String week = TimeUtils.getWeekOfDate(mDateNew);
											SharedPreferencesUtils.putOrderData(fragment.mContext, "startweeks", week);
											SharedPreferencesUtils.putOrderData(fragment.mContext, "trainCityStart", trainList.get(0).getDepartureName());
											SharedPreferencesUtils.putOrderData(fragment.mContext, "trainCityEnd", trainList.get(0).getDestinationName());
											SharedPreferencesUtils.putOrderData(fragment.mContext, "trainCityStartCode", trainList.get(0).getFromCityCode());
											SharedPreferencesUtils.putOrderData(fragment.mContext, "trainCityEndCode",trainList.get(0).getToCityCode());
											intent.putExtra("branchType", BranchActivity.TRAINLIST);
											fragment.mContext.startActivity(intent);
									}else{
										ApprovalTripDialog approvalTripDialog = new ApprovalTripDialog(fragment.mContext,fragment);
										approvalTripDialog.setTrainList(trainList);
										approvalTripDialog.show();
									}
								}else{
									// With no trains, each flight is copied into a new
									// TravelVehicles marked type "2" and appended to the captured
									// trainList. The dialog then offers the flight routes as train
									// searches.
									for(int i=0;i<flyList.size();i++){
										CorpTravelApprovalData.TravelVehicles travelVehicles = new CorpTravelApprovalData.TravelVehicles();
                                        travelVehicles.setDepartureName(flyList.get(i).getDepartureName());
										travelVehicles.setDepartureTime(flyList.get(i).getDepartureTime());
										travelVehicles.setDestinationName(flyList.get(i).getDestinationName());
										travelVehicles.setFromCityCode(flyList.get(i).getFromCityCode());
										travelVehicles.setToCityCode(flyList.get(i).getToCityCode());
										travelVehicles.setVehicleType("2");
										travelVehicles.setVoyage(flyList.get(i).getVoyage());
										trainList.add(travelVehicles);
									}
									ApprovalTripDialog approvalTripDialog = new ApprovalTripDialog(fragment.mContext,fragment);
									approvalTripDialog.setTrainList(trainList);
									approvalTripDialog.show();
								}
							}
						}
					});
				}else{
					vh.tv_order_train.setBackgroundResource(R.drawable.two_d9d9d9_shape);
					vh.tv_order_train.setOnClickListener(null);
				}
			}
			// Nested orders under the approval appear in an inner RecyclerView. A new
			// TripOrderAdapter is built on every bind, and the presenter sets up the list. The
			// section starts expanded with the collapse label and up arrow.
			List<ScheduleBeanString.SheduleResponse> corpUserRoutesDatas = data.get(position).getCorpUserRoutesDatas();
			if(corpUserRoutesDatas!=null&&corpUserRoutesDatas.size()>0){
				vh.ll_approval_order.setVisibility(View.VISIBLE);
				TripOrderAdapter tripOrderAdapter = new TripOrderAdapter(fragment);
				tripOrderAdapter.setDatas(corpUserRoutesDatas);
				vh.recycler_order.setAdapter(tripOrderAdapter);
				fragment.presenter.initRecyclerView(vh.recycler_order);
				vh.recycler_order.setVisibility(View.VISIBLE);
				vh.tv_more.setText("点击收起");
				vh.image_more.setBackgroundResource(R.mipmap.hoteldetailsarrowup);
			}else{
				vh.ll_approval_order.setVisibility(View.GONE);
			}
			// Tapping the approval card opens the application screen. The extra carries the whole
			// row object, not only its approval data.
			vh.rl_approval_content.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(fragment.mContext, BusinessTripApplyActivity.class);
					intent.putExtra("corpTravelApprovalData", data.get(position));
					fragment.mContext.startActivity(intent);
				}
			});
			// A final copy, so the anonymous listener can reach this row's holder.
			final ViewHolder finalVh = vh;
			vh.ll_get_more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The label text itself is the toggle state. The view-trip text expands the
					// list and switches to the collapse label; any other text collapses and
					// restores the view-trip label.
					if(finalVh.tv_more.getText().toString().equals("点击查看行程")){
						finalVh.recycler_order.setVisibility(View.VISIBLE);
						finalVh.tv_more.setText("点击收起");
						finalVh.image_more.setBackgroundResource(R.mipmap.hoteldetailsarrowup);
					}else{
						finalVh.recycler_order.setVisibility(View.GONE);
						finalVh.tv_more.setText("点击查看行程");
						finalVh.image_more.setBackgroundResource(R.mipmap.hoteldetailsarrow);
					}
				}
			});
		}else{
			// Order rows default to the generic order block, with the car block hidden. The car
			// branch swaps them.
			vh.view_rc.setVisibility(View.VISIBLE);
			vh.rl_car_content.setVisibility(View.GONE);
			// isShow "1" shows the date header above the row; other values hide it.
			if(data.get(position).getIsShow().equals("1")){
				vh.rl_head_time.setVisibility(View.VISIBLE);
			}else{
				vh.rl_head_time.setVisibility(View.GONE);
			}
			// A yyyy-MM-dd departure date splits into three parts. Parts 1 and 2 become the
			// month-day header and are reused by the hotel branch. Without a date, the array stays
			// three nulls.
			String[] startTime = new String[3];
			if(!TextUtils.isEmpty(data.get(position).getDepartureDate())){
				startTime = data.get(position).getDepartureDate().split("-");
				vh.tv_head_date.setText(startTime[1]+"月"+startTime[2]+"日");
			}
			// Day gap from today to departure. 0 gives the travel-today text, and a positive gap
			// such as 3 gives "3天后出行". A negative gap leaves only the weekday.
			int day=DateUtils.getGapCount(DateUtils.getDate(TimeUtil.getNowDate()),
					DateUtils.getDate(data.get(position).getDepartureDate()));
			String dateMsg="";
			if (day==0){
				dateMsg="今天出行";
			}else if(day>0){
				dateMsg=day+"天后出行";
			}
			vh.tv_head_week.setText("周"+DateUtils.getWeek(data.get(position).getDepartureDate()) + "  "+dateMsg);
			// Only a value containing ":" is split. For example, "2:35" becomes ["2","35"] and is
			// later shown as "2h35m". Other values keep the previous costTime array.
			if(!TextUtils.isEmpty(data.get(position).getCostTime())){
				if(data.get(position).getCostTime().contains(":")){
					costTime = data.get(position).getCostTime().split(":");
				}
			}
			// Car rows show the car block with the channel name, icon, status, request time and
			// addresses.
			if(orderType.equals("2")){
				vh.view_rc.setVisibility(View.GONE);
				vh.rl_car_content.setVisibility(View.VISIBLE);
				CarOrderDidiData carOrderDidiData = data.get(position).getCarOrderDidiData();
				vh.tv_channel_name.setText(carOrderDidiData.getChannelName());
				// For this channel, local order status codes 1 to 5 map to in progress, completed,
				// awaiting payment, cancelled and cancelling. Any other code leaves the status
				// text unchanged. Every other channel always shows in progress.
				if("曹操专车".equals(carOrderDidiData.getChannelName())){
					vh.image_car_channel.setBackgroundResource(R.mipmap.caocao_small);
					String localOrderStatus = carOrderDidiData.getLocalOrderStatus();
					if(localOrderStatus.equals("1")){
						vh.tv_car_state.setText("行程中");
					}else if(localOrderStatus.equals("2")){
						vh.tv_car_state.setText("已完成");
					}else if(localOrderStatus.equals("3")){
						vh.tv_car_state.setText("待支付");
					}else if(localOrderStatus.equals("4")){
						vh.tv_car_state.setText("已取消");
					}else if(localOrderStatus.equals("5")){
						vh.tv_car_state.setText("取消中");
					}
				}else{
					vh.image_car_channel.setBackgroundResource(R.mipmap.didi_small);
					vh.tv_car_state.setText("行程中");
				}
				// The line reads request time, two spaces, then pickup address. " - " and the
				// drop-off address are added only when a drop-off is present.
				StringBuffer time_address = new StringBuffer();
				time_address.append(TimeUtils.msToTime(carOrderDidiData.getRequestTime()));
				time_address.append("  ");
				time_address.append(carOrderDidiData.getFromAddress());
				if(!TextUtils.isEmpty(carOrderDidiData.getToAddress())){
					time_address.append(" - ");
					time_address.append(carOrderDidiData.getToAddress());
				}
				vh.tv_car_time_address.setText(time_address.toString());
			}else if(orderType.equals("1")){
				// Air rows show the route, airline plus flight number, the terminals appended to
				// the airport names when present, the duration, the times and the seat.
				vh.image_type.setBackgroundResource(R.mipmap.trip_airticket_arrow);
				vh.tv_title.setText(data.get(position).getFromCity()+"-"+data.get(position).getToCity());
				vh.tv_content.setText(data.get(position).getAirlineShortName() + data.get(position).getVehicleNumber());
				vh.tv_date.setText(data.get(position).getDepartureDate());
				if(!TextUtils.isEmpty(data.get(position).getDepartureTerminal())){
					vh.tv_fly_add.setText(data.get(position).getDepartureAirportName()+data.get(position).getDepartureTerminal());
				}else{
					vh.tv_fly_add.setText(data.get(position).getDepartureAirportName());
				}
				if(!TextUtils.isEmpty(data.get(position).getCostTime())){
					if(data.get(position).getCostTime().contains(":")){
						vh.tv_train_cost_time.setText(costTime[0]+"h"+costTime[1]+"m");
					}else{
						vh.tv_train_cost_time.setText(data.get(position).getCostTime());
					}
				}
				vh.tv_fly_end.setVisibility(View.VISIBLE);
				if(!TextUtils.isEmpty(data.get(position).getDestinationTerminal())){
					vh.tv_fly_end.setText(data.get(position).getDestinationAirportName()+data.get(position).getDestinationTerminal());
				}else{
					vh.tv_fly_end.setText(data.get(position).getDestinationAirportName());
				}
				vh.tv_from_time.setText(data.get(position).getDepartureTime());
				vh.tv_end_time.setText(data.get(position).getDestinationTime());
				vh.tv_foot_one.setText(data.get(position).getSeatName());
				// A meal type of "1" shows the meal-included label; any other value shows
				// meal-not-included.
				String mealString = data.get(position).getMealType();
				if(mealString.equals("1")){
					mealString = "含餐";
				}else{
					mealString = "不含餐";
				}
				vh.tv_meal_type.setText(mealString);
			}else if(orderType.equals("3")){
				// Hotel rows swap the air block for the hotel block. They reuse the header's split
				// departure date and split the destination date the same way. Cost time is shown
				// as a number of nights.
				vh.rl_hotel.setVisibility(View.VISIBLE);
				vh.rl_air.setVisibility(View.GONE);
				vh.tv_title.setText(data.get(position).getAddress());
				String[] endTime = data.get(position).getDestinationDate().split("-");
				vh.tv_hotel_from_time.setText(startTime[1]+"月" +startTime[2] + "日 " + "周"+DateUtils.getWeek(data.get(position).getDepartureDate()));
				vh.tv_hotel_end_time.setText(endTime[1]+"月" +endTime[2] + "日 " + "周"+DateUtils.getWeek(data.get(position).getDestinationDate()));
				vh.tv_hotel_cost_time.setText(data.get(position).getCostTime() + "晚");
				vh.tv_room_type.setText(data.get(position).getVehicleType()+" "+data.get(position).getVehicleNumber());
			}else if(orderType.equals("4")){
				// Train rows take station names from the airport-name fields and show the train
				// number in the departure slot. The destination slot is hidden, and the seat
				// number goes into the meal slot.
				vh.image_type.setBackgroundResource(R.mipmap.trip_trainticket_arrow);
				vh.tv_title.setText(data.get(position).getDepartureAirportName() + "-" + data.get(position).getDestinationAirportName());
				vh.tv_content.setText(data.get(position).getVehicleNumber());
				vh.tv_date.setText(data.get(position).getDepartureDate());
				if(data.get(position).getCostTime().contains(":")){
					vh.tv_train_cost_time.setText(costTime[0]+"h"+costTime[1]+"m");
				}else{
					vh.tv_train_cost_time.setText(data.get(position).getCostTime());
				}
				vh.tv_fly_add.setText(data.get(position).getVehicleNumber());
				vh.tv_fly_end.setVisibility(View.GONE);
				vh.tv_from_time.setText(data.get(position).getDepartureTime());
				vh.tv_end_time.setText(data.get(position).getDestinationTime());
				vh.tv_foot_one.setText(data.get(position).getSeatName());
				vh.tv_meal_type.setText(data.get(position).getSeatNumber());
			}

			// When the fragment's tripType is "2", the icon turns grey for types 1 to 4. The shape
			// background set first remains for any other type.
			if(fragment.tripType.equals("2")){
				vh.image_type.setBackgroundResource(R.drawable.five_top_aoa4a8_shape);
				if(orderType.equals("1")){
					vh.image_type.setBackgroundResource(R.mipmap.stroke_air_gray);
				}else if(orderType.equals("2")){
					vh.image_type.setBackgroundResource(R.mipmap.stroke_car_gray);
				}else if(orderType.equals("3")){
					vh.image_type.setBackgroundResource(R.mipmap.stroke_hotel_gray);
				}else if(orderType.equals("4")){
					vh.image_type.setBackgroundResource(R.mipmap.stroke_train_gray);
				}
			}
			// type 0 means the stored userId booked the order, so the owner's detail screen is
			// used. A different or empty booker gives 1, which opens the generic trip detail.
			final int type;
			if(!TextUtils.isEmpty(data.get(position).getBookUserId())){
				if(data.get(position).getBookUserId().equals(SharedPreferencesUtils.getUserLogoData(fragment.mContext, "userId"))){
					type = 0;
				}else{
					type = 1;
				}
			}else{
				type = 1;
			}
			final ScheduleBeanString.SheduleResponse finalData = data.get(position);
			// Each tap first sets schedulekeysdata to "1", then opens the detail screen through
			// the foreground activity. Any exception from that path is logged and the tap does
			// nothing.
			vh.view_rc.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						SharedPreferencesUtils.putOrderData(fragment.mContext, "schedulekeysdata", "1");
						if (type == 0) {
							if (finalData.getRouteType().equals("1")) {
								BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class,
										"branchType", BranchActivity.MeORDERDET, 1, finalData);
							} else if (finalData.getRouteType().equals("2")) {
								BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class,
										"branchType", BranchActivity.CARORDERDETAIL, 1, finalData);
							} else if (finalData.getRouteType().equals("3")) {
								BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class,
										"branchType", BranchActivity.HOTELORDERDETALIS, 1, finalData);
							} else if (finalData.getRouteType().equals("4")) {
								BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class,
										"branchType", BranchActivity.TRAINORDERDETAIL, 1, finalData);
							}
						} else {
							BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class,
									"branchType", BranchActivity.TRIPDETAIL, 1, finalData);
						}
					}catch(Exception e){
						FeibaLog.e(e.getMessage());
					}

				}
			});

			// Car taps open CarThirdActivity for a status "1" order from the named channel, or
			// CarFourthActivity for its other statuses. Other channels open the DIOpenSDK page
			// with an empty parameter map.
			vh.rl_car_content.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CarOrderDidiData carOrderDidiData = data.get(position).getCarOrderDidiData();
					if("曹操专车".equals(carOrderDidiData.getChannelName())){
						if(carOrderDidiData.getLocalOrderStatus().equals("1")){
							Intent intent = new Intent(fragment.mContext, CarThirdActivity.class);
							intent.putExtra("carOrderDidiData", carOrderDidiData);
							fragment.mContext.startActivity(intent);
						}else{
							Intent intent = new Intent(fragment.mContext, CarFourthActivity.class);
							intent.putExtra("carOrderDidiData", carOrderDidiData);
							fragment.mContext.startActivity(intent);
						}
					}else {
						DIOpenSDK.showDDPage(fragment.mContext,new HashMap<String,Object>());
					}
				}
			});
		}
		return convertView;
	}
	
	/**
	 * Child-view references looked up once per inflated row and reused while the row is recycled.
	 */
	private class ViewHolder{
		private RelativeLayout rl_car_content;
		private RelativeLayout rl_head_time;
		private TextView tv_head_date,tv_ruzhu;
		private TextView tv_head_week;
		private ImageView image_type,image_sign;
		private TextView tv_title;
		private RelativeLayout rl_order_detail;
		private TextView tv_content;
		private TextView tv_date;
		private TextView tv_train_cost_time;
		private TextView tv_fly_add;
		private TextView tv_fly_end;
		private TextView tv_from_time;
		private TextView tv_end_time;
		private LinearLayout ll_get_more,ll_trip_content;
		private RelativeLayout rl_air,rl_hotel,rl_city,rl_foot,rl_approval_content;
		private TextView tv_hotel_from_time;
		private TextView tv_hotel_cost_time;
		private TextView tv_hotel_end_time,tv_the_recent_trip,tv_tianhou;
		private TextView tv_room_type;
		private TextView tv_travel_purpose;
		private TextView tv_approval_status;
		private LinearLayout ll_the_recent_trip;
		private TextView tv_approval_city;
		private TextView tv_approval_date;
		private TextView tv_foot_one;
		private LinearLayout ll_approval_order;
		private TextView tv_meal_type;
		private TextView tv_order_fly;
		private TextView tv_order_train;
		private TextView tv_order_hotel;
		private RelativeLayout view_rc;
		private ImageView image_car_channel;
		private TextView tv_channel_name;
		private TextView tv_car_time_address;
		private TextView tv_car_state;
		private RecyclerView recycler_order;
		private TextView tv_more;
		private ImageView image_more;
		private View view_bottom;
	}
	/**
	 * Shows a one-button notice that cannot be dismissed by touching outside. Its result callback
	 * does nothing, so confirming only closes it.
	 */
	public void showDialog(String msg) {
		notCancelDialog = new NotCancelDialog(fragment.mContext, "温馨提示", msg,null, new NotCancelDialog.AlertDialogUser() {
			@Override
			public void onResult(boolean confirmed, Bundle bundle) {

			}
		}, true,"确定");
		notCancelDialog.setCanceledOnTouchOutside(false);
		notCancelDialog.show();
	}
}
