/*
 * Drives a flight list screen: it sets up the two RecyclerViews, fills each flight card, moves the
 * selected date by one day, sorts the shown flights by time or price, filters them by departure
 * window and airline, and turns a JSON network reply into the list. Data enters through the
 * listener from getListListener, which stores the parsed flights in the fragment's getArraylist
 * and getArraylistChose. initSortList always filters starting from the fragment's getArraylist,
 * while the sort handlers reorder getArraylistChose in place and pass it to the adapter. Several
 * lists end up as one shared object between presenter and fragment, so clearing or sorting one
 * changes the others.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ReturnAirListAdapter;
import com.dorravo.feiba.fragment.ReturnAirListFrament;
import com.dorravo.feiba.fragment.model.ReturnAirListsModel;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.sorts.AirlistDataEarly;
import com.dorravo.feiba.utils.sorts.AirlistDataLater;
import com.dorravo.feiba.utils.sorts.AirlistPrizeHigh;
import com.dorravo.feiba.utils.sorts.AirlistPrizeLows;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * MVP 中的 Presenter
 *
 */
public class ReturnAirListPresenter {
	/**
	 * Set only by beforeDay and nextDay, from parsing the fragment's date string before and after
	 * the one-day shift.
	 */
	public Date mDateStart = null;
	public Date mDateNew = null;
	public SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Holds the flights inside the chosen departure window; after a time filter getArraylist
	 * points at this same object, so later clears of either empty both.
	 */
	private List<AirListResponseString> newgetArraylist= new ArrayList<AirListResponseString>();;
	private List<AirListResponseString> newSeatsgetArraylist= new ArrayList<AirListResponseString>();
	private List<AirListResponseString> newAirlinesgetArraylist= new ArrayList<AirListResponseString>();
	/**
	 * Working result of a filter pass; initSortList hands this object to the fragment as
	 * getArraylistChose, so clearing it at the start of the next pass also empties the fragment's
	 * list.
	 */
	public List<AirListResponseString> getArraylist= new ArrayList<AirListResponseString>();
	
	private ReturnAirListsModel model;// 模型
	/**
	 * The presenter reads and writes the fragment's public fields (lists, adapter, labels,
	 * startdata) directly, so both sides share one set of state.
	 */
	public ReturnAirListFrament view;// 视图
	// 选择航班结果集
		private List<AirListResponseString> serialDetailsSelect= new ArrayList<AirListResponseString>();;

	public ReturnAirListPresenter(ReturnAirListFrament view) {
		this.view = view;
		model = new ReturnAirListsModel(view);
	}


	/**
	 * Each call adds one more divider decoration, so calling it twice on the same RecyclerView
	 * draws the divider twice.
	 */
	public void initRecyclerView(RecyclerView mRecyclerView) {
		int dividerPadding = view.mContext.getResources().getDimensionPixelSize(R.dimen.orderdet_basemargain);
		int orientation = LinearLayoutManager.VERTICAL;
		final int spacingInPixels = dividerPadding;

		final Context context = view.mContext;
		
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
		mRecyclerView.addItemDecoration(new DividerItemDecoration(context, orientation, spacingInPixels,context.getResources().getColor(R.color.background)));

	}
	/**
	 * Same setup as initRecyclerView for the selection list, with its own divider size and colour.
	 */
	public void initRecyclerSelectView(RecyclerView mRecyclerView_chose) {
		int dividerPadding = view.mContext.getResources().getDimensionPixelSize(R.dimen.add_person_line);
		int orientation = LinearLayoutManager.VERTICAL;
		final int spacingInPixels = dividerPadding;
		final Context context = view.mContext;
		mRecyclerView_chose.setHasFixedSize(true);
		mRecyclerView_chose.setLayoutManager(new LinearLayoutManager(context));
		mRecyclerView_chose.addItemDecoration(new DividerItemDecoration(context, orientation, spacingInPixels,context.getResources().getColor(R.color.add_person_view)));
	}
	/**
	 * 填放航班卡片的值
	 * @param viewholder 航班卡片的 MyHolder
	 * @param getAir 航班数据
	 */
	public void initAirlistItem(final ReturnAirListAdapter.MyHolder viewholder,final AirListResponseString getAir){
		
		// Times arrive as "HHmm" strings, e.g. "0730" becomes "07:30"; a string shorter than four
		// characters throws here, as this method has no try block.
		viewholder.airlist_starttime.setText(getAir.getDepartureTime().substring(0,2)+":"+getAir.getDepartureTime().substring(2,4));
		viewholder.airlist_endtime.setText(getAir.getDestinationTime().substring(0,2)+":"+getAir.getDestinationTime().substring(2,4));
		// stripTrailingZeros plus toPlainString drops trailing zeros without scientific notation:
		// 680.00 gives "680", and 1200.00, which stripTrailingZeros turns into 1.2E+3, still
		// prints as "1200".
		viewholder.airlist_prizes.setText(getAir.getMinPrice().stripTrailingZeros().toPlainString());
		viewholder.airlist_planeType.setText(getAir.getPlaneType());
		// Only the exact code "0" shows the no-meal label; every other value shows the meal label.
		if(getAir.getMealType().equals("0")){
			viewholder.airlist_eats.setText("无餐食");
		}else{
			viewholder.airlist_eats.setText("有餐食");
		}
		
		initdaylongs(viewholder,getAir);
	}
	/**
	 * 处理时间计算是不是当日的，并显示飞行时长
	 */
	private void initdaylongs(final ReturnAirListAdapter.MyHolder viewholder,final AirListResponseString getAir){
		try {
			// Compares whole hours only: departing 2230 and arriving 0115 gives 1-22=-21, so the
			// next-day marker shows; 0810 to 0850 gives 0 and also shows it.
			int getdata= (Integer.parseInt(getAir.getDestinationTime().substring(0,2))) - (Integer.parseInt(getAir.getDepartureTime().substring(0, 2)));
			if(getdata>0){
				viewholder.airlist_days.setVisibility(View.GONE);
			}else{
				viewholder.airlist_days.setVisibility(View.VISIBLE);
			}
			// A value like "2:35" becomes "2小时35分钟"; any failure, such as "2:" with no minute
			// part, is caught and logged, leaving the duration text from the card's previous
			// binding.
			if(getAir.getFlyingTime().contains(":")){
				String[] flyTime = getAir.getFlyingTime().split(":");
				viewholder.airlist_timeall.setText(flyTime[0] + "小时" + flyTime[1] + "分钟");
			}else{
				viewholder.airlist_timeall.setText(getAir.getFlyingTime());
			}
		} catch (Exception e) {
			FeibaLog.e(e.getMessage(),e);
		}
	}	
	
	/**
	 * 直接拿列表数据
	 */
	public void prepareListListener(final String startdata,final String airStartcityOnecode,final String airStartcityTwocode) {
		// Both request routes share the same listener logic, so results are handled identically
		// whichever route is used.
		model.getList(getListListener() ,startdata,airStartcityOnecode,airStartcityTwocode);
	 }
	
	/**
	 * 通过政府接口拿列表数据
	 */
	public void governmentList(final String startdata,final String airStartcityOnecode,final String airStartcityTwocode) {
		model.getGovernmentList(getListListener(),startdata,airStartcityOnecode,airStartcityTwocode);
	 }
	/**
	 * 选择日期向前一天
	 */
	public void beforeDay(){
		// The list is hidden and the loading layout shown before parsing; if parsing fails the
		// exception is only logged and the screen stays in that state.
		view.mRecyclerView.setVisibility(View.GONE);
		view.initLayListEndsLoading(1, false, true, false);
		try {
			mDateStart = sdf.parse(view.startdata);
			// 86400000 ms is one day; the millisecond value is turned back into a date string by
			// TimeUtils.subdate.
			Long beforeTime = mDateStart.getTime()-86400000;
			String mDateStarts = beforeTime+"";
			view.startdata=TimeUtils.subdate(mDateStarts);
			// The new date is stored as "dataend"; the reply listener compares it with "datastart"
			// to decide whether the same-day connection check applies.
			SharedPreferencesUtils.putOrderData(view.mContext, "dataend", view.startdata);
			 mDateNew = sdf.parse(view.startdata);
			view.startweek = TimeUtils.getWeekOfDate(mDateNew);
			SharedPreferencesUtils.putOrderData(view.mContext, "endweeks", view.startweek);
			// setData is called only after both stored values are updated.
			view.setData();
		} catch (Exception e) {
			FeibaLog.e(e.getMessage());
		}
	}
	/**
	 * 选择日期向后一天
	 */
	public void nextDay(){
		view.mRecyclerView.setVisibility(View.GONE);
		view.initLayListEndsLoading(1, false, true, false);
		try {
			mDateStart = sdf.parse(view.startdata);
			// Mirror of beforeDay, adding one day instead of subtracting it.
			Long beforeTime = mDateStart.getTime()+86400000;
			String mDateStarts = beforeTime+"";
			view.startdata=TimeUtils.subdate(mDateStarts);
			SharedPreferencesUtils.putOrderData(view.mContext, "dataend", view.startdata);
			 mDateNew = sdf.parse(view.startdata);
			view.startweek = TimeUtils.getWeekOfDate(mDateNew);
			SharedPreferencesUtils.putOrderData(view.mContext, "endweeks", view.startweek);
			view.setData();
		} catch (Exception e) {
			FeibaLog.e(e.getMessage());
		}
	}
	/**
	 * 时间早到晚排序的点击事件
	 */
	public void sortTimeView(){
		view.image_price.setBackgroundResource(R.mipmap.price_ordering2_gray);
		view.image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
		view.tv_list_time.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
		view.tv_the_price.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
		view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
		view.tv_the_price.setText("价格排序");
		// The current label text is the toggle state: only the early-to-late label switches to
		// late-to-early; any other label, including the neutral one set by sortPrizeView, sorts
		// early-first.
		if(view.tv_list_time.getText().toString().equals("时间早到晚")){
			view.image_time.setBackgroundResource(R.mipmap.time_ordering2);
			view.tv_list_time.setText("时间晚到早");
			view.mRecyclerView.setVisibility(View.GONE);
			view.isLoading(true);
			dataSort(1);
		}else{
			view.tv_list_time.setText("时间早到晚");
			view.image_time.setBackgroundResource(R.mipmap.time_ordering1);
			view.mRecyclerView.setVisibility(View.GONE);
			view.isLoading(true);
			dataSort(0);
		}
	}
	/**
	 * 不做排序，仅仅是显示回来
	 */
	public void sortStyleNormal() {
		// Resets labels and icons only; the list order is left as it is.
		view.image_time.setBackgroundResource(R.mipmap.time_ordering1);
		view.image_price.setBackgroundResource(R.mipmap.price_ordering2_gray);
		view.image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
		view.tv_list_time.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
		view.tv_the_price.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
		view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
		view.tv_list_time.setText("时间早到晚");
		view.tv_the_price.setText("价格排序");
	}
	/**
	 * 时间排序，
	 */
	private void dataSort(final int Type) {
		// Type 0 uses AirlistDataEarly and any other value AirlistDataLater; the sort is in place,
		// so when getArraylistChose is the same object as getArraylist the master list is
		// reordered too.
		if(Type == 0){
			Collections.sort(view.getArraylistChose,new AirlistDataEarly());
		}else{
			Collections.sort(view.getArraylistChose,new AirlistDataLater());
		}
		view.adapter.setDatas(view.getArraylistChose);
		view.isNetFinish = 1;
		view.initAdapter();			
		
	}
	/**
	 * 价格排序，
	 */
	private void prizeSort(final int Type) {
		// Type 0 uses AirlistPrizeHigh and any other value AirlistPrizeLows, sorting
		// getArraylistChose in place as dataSort does.
		if(Type == 0){
			Collections.sort(view.getArraylistChose,new AirlistPrizeHigh());
		}else{
			Collections.sort(view.getArraylistChose,new AirlistPrizeLows());
		}
		view.adapter.setDatas(view.getArraylistChose);
		view.isNetFinish = 1;
		view.initAdapter();			
		
	}
	/**
	 * 价格排序的点击事件
	 */
	public void sortPrizeView(){
		view.image_price.setBackgroundResource(R.mipmap.price_ordering2);
		view.image_time.setBackgroundResource(R.mipmap.time_ordering2_gray);
		view.image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
		
		view.tv_list_time.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
		view.tv_the_price.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
		view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
		view.tv_list_time.setText("时间排序");
		// sortTimeView sets the price label to its neutral text, so the first price tap after a
		// time sort always gives low-to-high via prizeSort(1).
		if(view.tv_the_price.getText().toString().equals("价格低到高")){
			view.tv_the_price.setText("价格高到低");
			view.mRecyclerView.setVisibility(View.GONE);
			view.isLoading(true);
			prizeSort(0);
		}else{
			view.tv_the_price.setText("价格低到高");
			view.mRecyclerView.setVisibility(View.GONE);
			view.isLoading(true);
			prizeSort(1);
		}
	}
	
	
	/**
	 * 去除筛选重复的航空公司
	 * @return 返回beans
	 */
	public List<AirLineList> removeOrder(final List<AirLineList> list) {
		// For each i the inner loop walks j backwards from the end and removes later matches, so
		// removals never shift an index not yet checked; the first occurrence survives and order
		// is kept. Example: [不限, A, B, A] becomes [不限, A, B]. An empty list skips the loop because
		// size()-1 is -1. The given list is changed in place and returned.
		for (int i = 0; i < list.size() -1 ; i++) { 
			for (int j = list.size() - 1; j > i; j--) { 
				if (list.get(j).getAirlineName().equals(list.get(i).getAirlineName())) { 
				list.remove(j); 
			    } 
			} 
		} 
		return list;
	}
	private String switchTimes(final int timelines){
		String VALUES ="";
		// Code 0 means no time filter; 1 to 4 are six-hour windows; any other code also gives an
		// empty string.
		switch (timelines) {
		case 0:
			VALUES ="";
			break;
		case 1:
			VALUES ="00:00-06:00";
			break;
		case 2:
			VALUES ="06:00-12:00";
			break;
		case 3:
			VALUES ="12:00-18:00";
			break;
		case 4:
			VALUES ="18:00-24:00";
			break;
		}
		return VALUES;
	}
	private String switchSeats(final int Seats){
		String VALUES ="";
		switch (Seats) {
		case 1:
			VALUES ="经济舱";
			break;
		case 2:
			VALUES ="头等舱";
			break;
		}
		return VALUES;
	}
	/**
	 * 全部航班中，筛选出想要的座位
	 */
	private void initSeats(final String Seats){
		String getBusinessClass = "";
		// An empty code leaves getArraylist untouched; a non-numeric one throws from parseInt.
		if(Seats.length()!=0){
		final String getSeatsLine = switchSeats(Integer.parseInt(Seats));
		// Code 2 also accepts the business-class label, so it matches either class name.
		if(getSeatsLine.equals("头等舱")){
			getBusinessClass = "公务舱";
		}
			for (AirListResponseString getarraylist : getArraylist) {
				 for(AirListResponseString.Tickets getTickets : getarraylist.getTickets()){
					 if(getTickets.getMainClassName().equals(getSeatsLine)){
						 newSeatsgetArraylist.add(getarraylist);
					 }
					 if(getTickets.getMainClassName().equals(getBusinessClass)){
						 newSeatsgetArraylist.add(getarraylist);
					 }
				 }
			}
			// Results are collected in newSeatsgetArraylist, which this method never clears;
			// initSortList clears it first.
			getArraylist.clear();
			getArraylist.addAll(newSeatsgetArraylist);
		}
	}
	
	
	
	/**
	 * 全部航班中，筛选出想要的航空公司
	 */
	private void initAirlines(final List<AirLineList> getCheckAirListShortName){
		// Each flight is added once per matching airline name; since initSortList dedupes the
		// names with removeOrder first, a flight appears at most once.
		if(getCheckAirListShortName.size()!=0){
			for (AirListResponseString getarraylist : getArraylist) {
				 for(AirLineList getShortname : getCheckAirListShortName){
					 if(getarraylist.getAirlineShortName().equals(getShortname.getAirlineName())){
						 newAirlinesgetArraylist.add(getarraylist);
					 }
				 }
			}
			getArraylist.clear();
			getArraylist.addAll(newAirlinesgetArraylist);
		}
	}
	

	
	
    /**
     * 全部航班中，筛选出想要的时间
     * @param time 时间段，如 "06:00-12:00"
     */
	private void initTimes(final String time) {
		try {
			Date getarraylistStart = new Date();
			Date getarraylistEnds = new Date();
			Date getarraylistget = new Date();
			// Every time is parsed with the same fixed date prefix, so only the clock time is
			// compared; the pattern has no separator because the strings are concatenated with
			// none.
			DateFormat df = new SimpleDateFormat("yyyy-MM-ddHH:mm");
			String[] gettimeStart = time.split("-", 0);
			// SimpleDateFormat is lenient by default, so an end of "24:00" rolls over to midnight
			// of the next day and the last window still covers 23:59.
			getarraylistStart = df.parse("2016-08-21" + gettimeStart[0]);
			getarraylistEnds = df.parse("2016-08-21" + gettimeStart[1]);
			// Reads the fragment's full list, not getArraylist, so each time filter starts from
			// every loaded flight.
			for (final AirListResponseString getarraylist : view.getArraylist) {
				getarraylistget = df.parse("2016-08-21" + getarraylist.getDepartureTime().substring(0,2) + ":"+ getarraylist.getDepartureTime().substring(2,4));
				// Both bounds are inclusive: for "06:00-12:00", flights at 0600 and 1200 are kept,
				// so a 1200 flight also falls in the next window.
				if (getarraylistget.getTime() - getarraylistStart.getTime() >= 0&& getarraylistEnds.getTime() - getarraylistget.getTime() >= 0) {
					newgetArraylist.add(getarraylist);
				}
			}
			getArraylist = newgetArraylist;
		} catch (Exception e) {

		}
	}
	
	/**
	 * 去除起飞时间重复的航班
	 * @return 返回beans
	 */
	public List<AirListResponseString> removeList(final List<AirListResponseString> list) {
		// Same backward removal as removeOrder, keyed on departure time and airline. Flights of
		// the same airline that leave at the same minute collapse to the first one.
		for (int i = 0; i < list.size() -1 ; i++) { 
			// A flight is removed only when both departure time and airline short name match an
			// earlier one.
			for (int j = list.size() - 1; j > i; j--) { 
				if (list.get(j).getDepartureTime().equals(list.get(i).getDepartureTime())
						&& list.get(j).getAirlineShortName().equals(list.get(i).getAirlineShortName())) { 
				list.remove(j); 
			    } 
			} 
		} 
		// Returns the same list it was given, so initSortList, which ignores the return value,
		// still sees the result.
		return list;
	}
	
	/**
	 * 按时间段和航空公司筛选航班列表
	 */
	public void initSortList(final String gettime,final List<AirLineList> getCheckAirListShortName){
		// The three accumulators are cleared before each pass; getArraylist may alias
		// newgetArraylist from the last pass, so both clears hit one object.
		newAirlinesgetArraylist.clear();
		newSeatsgetArraylist.clear();
		List<AirLineList> list = removeOrder(getCheckAirListShortName);
		newgetArraylist.clear();
		getArraylist.clear();
		// A non-numeric gettime throws here. A code outside 0 to 4, e.g. "5", maps to "", so
		// initTimes("") fails to parse, the error is swallowed, and the result is empty.
		String time = switchTimes(Integer.parseInt(gettime));
		if(gettime.equals("0")){
			getArraylist.clear();
			getArraylist.addAll(view.getArraylist);
		}else{
			initTimes(time);
		}
		if(time.length() != 0){
			// For codes 1 to 4 this makes getArraylist the same object as newgetArraylist, even
			// when initTimes failed partway.
			getArraylist = newgetArraylist;
		}
		if(list.size() != 0){
			initAirlines(list);
		}
		if (getArraylist.size() == 0) {
			view.isNetError(1, false);
			view.isLoading(false);
			view.ifLoadNullLay(true);
		} else {
			view.isNetError(1, true);
			view.isLoading(true);
			view.ifLoadNullLay(false);
			
			// A new adapter is built for every non-empty filter result, unlike the reply listener,
			// which reuses the fragment's existing one.
			view.adapter = new ReturnAirListAdapter(view.presenter);
			removeList(getArraylist);
			// The fragment's getArraylistChose now shares this object, so later sorts act on the
			// filtered list while getArraylist keeps the full set.
			view.getArraylistChose = getArraylist;
			view.adapter.setDatas(getArraylist);
			view.initAdapter();
		}
	}

	/**
	 * 调用网络接口走的listener, 处理返回的航班列表数据
	 */
	private CommonResponseLogoListener getListListener() {
		
		// The callbacks run against whatever the fragment fields hold when the reply arrives; each
		// request builds a fresh listener.
		CommonResponseLogoListener li = new CommonResponseLogoListener() {
			@Override
			public void onResponse(String response) {
				((BranchActivity)view.mContext).ReturnAirListShortName = null;
				// The name list is rebuilt on every reply and always starts with the "不限" entry.
				view.airlineShortName.clear();
				AirLineList AirLineListOnes = new AirLineList();
				AirLineListOnes.setAirlineName("不限");
				view.airlineShortName.add(AirLineListOnes);
				// Only the literal "[]" is treated as empty; in that branch the fragment's flight
				// lists keep their previous contents and only the placeholder name is published.
				if (response.equals("[]")) {
					view.initLayListEndsLoading(2, false, false, true);
					view.isNetFinish = 1;
					((BranchActivity)view.mContext).setReturnAirListShortName(removeOrder(view.airlineShortName));
				} else {
					// serialDetailsSelect can be the fragment's current list from the last
					// same-day reply, so this clear empties that list too.
					serialDetailsSelect.clear();
					// The anonymous TypeToken subclass keeps the generic element type so Gson
					// builds AirListResponseString objects.
					final Type listType = new TypeToken<List<AirListResponseString>>(){}.getType();
					List<AirListResponseString> serialDetails = new Gson().fromJson(response,listType);
					for (AirListResponseString AirListget : serialDetails) {
						AirLineList AirLineList = new AirLineList();
						AirLineList.setAirlineName(AirListget.getAirlineShortName());
						//判断是否当日，如果是当日的基础，区分出来先。	
												
	                if(SharedPreferencesUtils.getOrderData(view.mContext, "datastart").equals(SharedPreferencesUtils.getOrderData(view.mContext, "dataend"))){
	                	
	                	// Keeps a flight only if its departure time minus two hours is at or after
	                	// the arrival of the flight held by BranchActivity. Example: arrival 1030
	                	// gives 10:30:30; a 1245 departure gives 10:45:30 and is kept, a 1215
	                	// departure gives 10:15:30 and is dropped.
	                	AirListResponseString mAirListResponseString = ((BranchActivity)view.mContext).getAirListResponseDetails();
	                	String getData = mAirListResponseString.getDestinationTime().substring(0,2)+":"+mAirListResponseString.getDestinationTime().substring(2,4);;
	                	try {
	                		 DateFormat df = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");  
		                    // Both times get ":30" seconds, so the seconds cancel and only hours
		                    // and minutes decide the comparison.
		                    Date d1 = df.parse(SharedPreferencesUtils.getOrderData(view.mContext, "datastart")+" "+getData+":30");
		                    int sethours = (Integer.parseInt(AirListget.getDepartureTime().substring(0,2)))-2;
		                    Date d2 = df.parse(SharedPreferencesUtils.getOrderData(view.mContext, "datastart")+" "+sethours+":"+ AirListget.getDepartureTime().substring(2,4)+":30");		                     
		                        if(d1.getTime()-d2.getTime() <= 0){
		                        	serialDetailsSelect.add(AirListget);
		                        }
							} catch (Exception e) {
								FeibaLog.e(e.getMessage(),e);
							}	 
	                	}

						view.airlineShortName.add(AirLineList);
					}
	                // For a same-day trip only the flights that pass the check are shown, even when
	                // none do. Airline names are still taken from every flight, not just the
	                // kept ones.
	                if(SharedPreferencesUtils.getOrderData(view.mContext, "datastart").equals(SharedPreferencesUtils.getOrderData(view.mContext, "dataend"))){
	                	serialDetails = serialDetailsSelect;
	                }
					((BranchActivity)view.mContext).setReturnAirListShortName(removeOrder(view.airlineShortName));
					// Both fragment fields point at one object, so the sort below and any later
					// time or price sort reorder both.
					view.getArraylist = serialDetails;
					view.getArraylistChose = serialDetails;
					view.mRecyclerView.setHasFixedSize(true);
					view.mRecyclerView.setLayoutManager(new LinearLayoutManager(view.mContext));
					Collections.sort(serialDetails,new AirlistDataEarly());
					// Uses the adapter already held by the fragment rather than creating one.
					view.adapter.setDatas(serialDetails);
					// 请求成功显示界面！
					view.initAdapter();
					view.isNetFinish = 1;
					view.mRefreshLayout.finishRefresh();
					view.mRefreshLayout.resetNoMoreData();
					// The last flag passes whether the list is empty, so a same-day check that
					// removes every flight shows the empty layout.
					view.initLayListEndsLoading(2, false, false, serialDetails.isEmpty());
				}
			}

			@Override
			public void onFailure(String response) {
				FeibaLog.e(response);
				// Only a "404" failure changes the layout; other failures are just logged.
				if(response.equals("404")){
					view.initLayListEndsLoading(2, true, false, false);					
				}
			}

			@Override
			public void onError(String response) {
				// Any error switches the layout out of loading with every flag false.
				view.initLayListEndsLoading(2, false, false, false);
			}

		};
		return li;
	}

	
	/** 从模型获取筛选数据
	 * @return 航空公司列表
	 */
	public List<AirLineList> initTimeDate(){
		// Delegates to the model, which was built with the same fragment in the constructor.
		return model.initTimeDate();
	}
	
}
