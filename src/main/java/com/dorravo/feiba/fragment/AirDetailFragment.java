/*
 * Shows one flight's details and its bookable cabins. stepView reads the chosen flight from the
 * hosting BranchActivity and fills the header through initAirlist and initTitleManager. It then
 * asks AirDetailPagerPresenter for seats: government travel seats by flight id, or one request per
 * sales channel. Seat results sit in the per-class lists, which onCheckedChanged picks by the
 * checked radio button and collections sorts by price into economyAdapter. The class buttons stay
 * disabled unless countAtomitInteger reads zero, and setGengduo offers a "more" row that swaps a
 * class's short list for its full sorted list.
 */
package com.dorravo.feiba.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.AirDetailAdapter;
import com.dorravo.feiba.adapter.AirDetailGovernMentAdapter;
import com.dorravo.feiba.adapter.AirDetailPreferentialAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.CityStopingDialog;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.BKResultData;
import com.dorravo.feiba.fragment.model.bean.FlightSearchParams;
import com.dorravo.feiba.fragment.presenter.AirDetailPagerPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.common.StopInfoCommon;
import com.qianhai.app_sdk.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 航班详情界面
 */
public class AirDetailFragment extends BaseFragment implements
		RadioGroup.OnCheckedChangeListener {
	public RecyclerView recycle_list, recycler_youhui;
	public RelativeLayout rl_bottom, rl_gengduo, rl_youhui;
	public TextView tv_government_adopt;
	public RadioGroup mGroup;
	public LinearLayout ll_seat_classname;
	public RadioButton rb_economy, rb_business, rb_the_first;
	public ImageView image_insure_details;
	// 航线进度条；
	public ProgressBar progress_fly, progress_air;
	/**
	 * Only economyAdapter is filled or attached in this class: collections and setGengduo route
	 * every cabin class through it, so its data is whatever class was shown last.
	 */
	public AirDetailAdapter economyAdapter, businessAdapter, firstAdapter,
			youhuiAdapter;// 经济舱、商务舱、头等舱；
	public AirDetailGovernMentAdapter governmentAdapter;
	public AirDetailPreferentialAdapter preferentialAdapter;
	public AirDetailPagerPresenter detailPagerPresenter;
	private ScrollView scroll_content;
	public LinearLayout ll_lottie;
	// 存放所有的航班返回的数据源；
	public List<AirDetailsPagerResponse> allFlyList = new ArrayList<AirDetailsPagerResponse>();
	// 存放所有航班N多价格的集合；
	public List<AirDetailsPagerResponse> flightTicketWithPriceList = new ArrayList<AirDetailsPagerResponse>();
	// 商务舱
	public List<AirDetailsPagerResponse> businessList = new ArrayList<AirDetailsPagerResponse>();
	// 头等舱
	public List<AirDetailsPagerResponse> firstList = new ArrayList<AirDetailsPagerResponse>();
	// 存放当前价格集合的前两位；
	public List<AirDetailsPagerResponse> onePriceList = new ArrayList<AirDetailsPagerResponse>();
	/**
	 * Short lists for business and first class, shown instead of businessList and firstList until
	 * the "more" row for that class is used.
	 */
	public List<AirDetailsPagerResponse> twoPriceList = new ArrayList<AirDetailsPagerResponse>();
	public List<AirDetailsPagerResponse> threePriceList = new ArrayList<AirDetailsPagerResponse>();
	public int oneFlag = 0;
	public int twoFlag = 0;
	public int threeFlag = 0;
	public int isNetFinish = 0;
	public TextView airdetail_citystart, airdetail_cityend, airdetail_timestart,
			airdetail_timend, airdetail_spacestart, airdetail_spacend,
			airdetail_longsday, airlist_days, airdetail_planetype;
	public LinearLayout airdetail_midlay;
	// 判断点击查看更多按钮
	public boolean isCleckEconomic, isCleckBusiness, isCleckFirst;
	public AirListResponseString airListResponseString;
	// 判断是否是经济舱、商务舱、头等舱；
	public boolean isEconomic, isBusiness, isFirst;
	public ImageView head_airdetail_stop_icon;
	/**
	 * Stopover flag copied from the flight; "1" makes a tap on the middle header open
	 * CityStopingDialog, and any other value leaves the tap without effect.
	 */
	public String isStop = "0";
	/**
	 * Holds the flight id, not an order id; it is sent as the flight id in every seat and
	 * government seat request.
	 */
	public String orderId = "";
	// 舱位类型：1 经济舱，2 商务舱，3 头等舱
	public String seatType = "";
	private String isPrivate = "";
	/** 员工等级 */
	public String employeeAttributes = "";
	// 是否是测试账号专用
	public String isFreeTrial = "";
	// 是否企业出行人
	public String orderRole = "";
	public String appId = "";
	public TextView airdetail_share_from, airdetail_share_to;
	public LinearLayout airdetail_share_ll;
	public ImageView image_fly_sign;
	public ImageView image_main_fly_sign;
	// 审批详情的数据
	public ApprovalListDetailsResponse approvalListDetailsResponse;
	public TextView tv_more, tv_youhuicangwei;
	public BKResultData bkResultDataGo;
	// 底部喜欢动画
	public LottieAnimationView lottieLike;
	//渠道id
	public List<String> channelList =new ArrayList<String>();
	/**
	 * Starts at 1, so when stepView checks the initial radio button before any request is sent,
	 * onCheckedChanged skips its empty-list branch. stepView then sets it to twice the channel
	 * count, and disableRadioGroup and onCheckedChanged act on it only when it reads zero.
	 */
	public java.util.concurrent.atomic.AtomicInteger countAtomitInteger =new AtomicInteger(1);

	
	/**
	 * stepView calls detailPagerPresenter before anything else could set it, so instances are
	 * built here with a presenter already wired to this fragment.
	 */
	public static AirDetailFragment newInstance() {
		AirDetailFragment fragment = new AirDetailFragment();
		fragment.setPresenter(new AirDetailPagerPresenter(fragment));
		return fragment;
	}

	@Override
	protected void stepView() {
		// Both casts require the hosting activity to be BranchActivity; the flight summary read
		// here feeds the header, the title and every seat request.
		approvalListDetailsResponse = ((BranchActivity) mContext)
				.getApprovalListDetailsResponse();
		airListResponseString = ((BranchActivity) mContext)
				.getAirListResponseDetails();
		// 获取经停标示
		if (airListResponseString != null) {
			isStop = airListResponseString.getIsStopover();
			orderId = airListResponseString.getFlightId();
		}
		// An empty seat type falls back to "1", economy.
		if (!TextUtils.isEmpty(airListResponseString.getSeatType())) {
			seatType = airListResponseString.getSeatType();
		} else
			seatType = "1";
		StopInfoCommon.getInstance().stopInfoCommonChoseDetails(isStop,
				head_airdetail_stop_icon);
		airdetail_midlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isStop != null && isStop.equals("1")) {
					new CityStopingDialog(mContext, null, true,
							airListResponseString.getFlightId()).show();

				}

			}
		});
		// The header and title are built from the flight summary before any seat request is sent.
		initTitleManager();
		initAirlist();
		initNetworkManager();
		detailPagerPresenter.initRecyclerView(recycle_list);
		detailPagerPresenter.initRecyclerView(recycler_youhui);
		economyAdapter = new AirDetailAdapter(this);
		businessAdapter = new AirDetailAdapter(this);
		firstAdapter = new AirDetailAdapter(this);
		// 获取用户信息里的员工等级、测试账号标示和出行人角色
		employeeAttributes = SharedPreferencesUtils.getUserLogoData(mContext,
				"employeeAttributes");
		isFreeTrial = SharedPreferencesUtils.getUserLogoData(mContext,
				"isFreeTrial");
		orderRole = SharedPreferencesUtils.getUserLogoData(mContext,
				"orderRole");
		isPrivate = SharedPreferencesUtils.getOrderData(mContext,
				"typeStyle");
		// Government travel mode comes from stored order data: the class selector is hidden, seats
		// are fetched by flight id alone, and countAtomitInteger is left untouched on this path.
		if (SharedPreferencesUtils.getOrderData(mContext,
				"government").equals("1")) {
			tv_government_adopt.setVisibility(View.VISIBLE);
			ll_seat_classname.setVisibility(View.GONE);
			// 公务差旅舱位信息
			detailPagerPresenter.getGovernmentSeatInfo(orderId);

		} else {
			tv_government_adopt.setVisibility(View.GONE);
			ll_seat_classname.setVisibility(View.VISIBLE);
			// Checking a button here fires onCheckedChanged through the listener set in initView,
			// while the seat lists are still empty.
			if (!TextUtils.isEmpty(seatType)) {
				if (seatType.equals("1"))
					rb_economy.setChecked(true);
				else if (seatType.equals("2"))
					rb_business.setChecked(true);
				else
					rb_the_first.setChecked(true);
			}
			// The counter is not zero here, so every class button is disabled; they are only
			// re-enabled by a later disableRadioGroup call made when the counter reads zero.
			disableRadioGroup(mGroup);
			channelList =airListResponseString.getChannelIdList();
			// 按渠道获取舱位信息
			if(channelList != null && channelList.size() > 0){
				// The counter is set to twice the channel count, e.g. three channels give 6.
				countAtomitInteger.set(channelList.size()*2);
				for (int i = 0; i < channelList.size(); i++) {
					// Each channel gets its own parameter object; seat class "-1" is sent for
					// every channel, the from and to codes come from stored order data, and the
					// typeStyle order value is sent as isPrivate.
					FlightSearchParams cabinParams = new FlightSearchParams();
					cabinParams.setFlightId(orderId);
					cabinParams.setSeatClassType("-1");
					cabinParams.setChannelId(channelList.get(i));
					cabinParams.setFrom(SharedPreferencesUtils.getOrderData(mContext,"airStartcityOnecode"));
					cabinParams.setIsPrivate(SharedPreferencesUtils.getOrderData(mContext,"typeStyle"));
					cabinParams.setTo(SharedPreferencesUtils.getOrderData(mContext,"airStartcityTwocode"));
					// The same parameters go to the presenter twice: once as the JSON string built
					// by GsonTools and once as the object itself.
					detailPagerPresenter.getSeatsbyChannelIdList(GsonTools.createGsonString(cabinParams),cabinParams);
				}
			}
		}
	}

	/**
	 * Fills the flight header from airListResponseString; departure and destination times are
	 * expected as four-digit HHmm strings.
	 */
	public void initAirlist() {
		airdetail_citystart.setText(airListResponseString.getDepartureCityName());
		airdetail_cityend.setText(airListResponseString.getDestinationCityName());
		airdetail_spacestart.setText(airListResponseString.getDepartureAirport()
				+ airListResponseString.getDepartureTerminal());
		airdetail_spacend.setText(airListResponseString.getDestinationAirport()
				+ airListResponseString.getDestinationTerminal());
		// Times are sliced as HHmm, e.g. "0835" shows as "08:35"; a string shorter than four
		// characters would throw on substring.
		airdetail_timestart.setText((airListResponseString.getDepartureTime()
				.substring(0, 2) + ":" + airListResponseString.getDepartureTime().substring(2, 4)));
		airdetail_timend.setText((airListResponseString.getDestinationTime()
				.substring(0, 2) + ":" + airListResponseString.getDestinationTime().substring(2, 4)));
		if (!TextUtils.isEmpty(airListResponseString.getPlaneType())) {
			airdetail_planetype.setText("机型: "+ airListResponseString.getPlaneType());
		} else {
			airdetail_planetype.setText("机型: 无");
		}
		// Airline logos are loaded by appending the airline code and ".png" to this base path, for
		// the operating carrier and, on shared flights, the main carrier.
		String url = "http://img.cdn.example/airline/";
		Glide.with(mContext)
				.load(url + airListResponseString.getAirlineCode()+ ".png").into(image_fly_sign);
		airdetail_share_from.setText(airListResponseString.getAirlineShortName()
				+ airListResponseString.getFlightNumber());
		// A share value of "1" marks a shared flight; only then are the main carrier's name,
		// flight number and logo shown.
		if (airListResponseString.getIsShare().equals("1")) {// 共享航班
			airdetail_share_ll.setVisibility(View.VISIBLE);
			airdetail_share_to.setText(airListResponseString
					.getMainAirlineShortName()
					+ airListResponseString.getMainFlightNumber());
			Glide.with(mContext)
					.load(url + airListResponseString.getMainAirlineCode()
							+ ".png").into(image_main_fly_sign);
		} else {
			airdetail_share_ll.setVisibility(View.GONE);
		}
		// A flying time of "2:30" becomes "2h30m"; a value without a colon is shown as received.
		if (airListResponseString.getFlyingTime().contains(":")) {// 判断飞行时间中是否有：，如果有则拆分后显示
			String[] flyTime = airListResponseString.getFlyingTime().split(":");
			airdetail_longsday.setText(flyTime[0] + "h" + flyTime[1] + "m");
		} else {
			airdetail_longsday.setText(airListResponseString.getFlyingTime());
		}
		// Compares hour digits only: departure "2330" and arrival "0115" give 1 − 23 = −22, so the
		// day label is shown; it is hidden only when the arrival hour is greater than the
		// departure hour.
		int getdata = Integer.parseInt(airListResponseString.getDestinationTime().substring(0, 2))
				- Integer.parseInt(airListResponseString.getDepartureTime().substring(0, 2));
		if (getdata > 0) {
			airlist_days.setVisibility(View.GONE);
		} else {
			airlist_days.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The flight date is split on "-", with part 1 used as the month and part 2 as the day. 今天
	 * follows when the date equals TimeUtil.getNowDate(), otherwise 周 plus DateUtils.getWeek; the
	 * back button calls sendBackBroadcast.
	 */
	private void initTitleManager() {
		String[] airStarttime = airListResponseString.getFlightDate().split("-");
		if (airListResponseString.getFlightDate().equals(TimeUtil.getNowDate())) {
			managerincl.setTitleAirDetailName(airStarttime[1] + "月"
					+ airStarttime[2] + "日  今天", mContext);
		} else {
			managerincl.setTitleAirDetailName(airStarttime[1] + "月"
					+ airStarttime[2] + "日  周"
					+ DateUtils.getWeek(airListResponseString.getFlightDate()),
					mContext);
		}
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
		// The title is rebuilt each time the fragment is shown again, before the change is passed
		// to the base class.
		if (!hidden) {
			initTitleManager();
		}
		super.onHiddenChanged(hidden);
	}

	private void initNetworkManager() {
		// Retry from the network error view repeats stepView's branch on the government flag and
		// its per-channel requests, using the channelList and orderId that stepView stored.
		netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
			@Override
			public void onTitleManagerButonClick() {
				initLayListEndsLoading(1, true, true, false);
				if (SharedPreferencesUtils.getOrderData(mContext,
						"government").equals("1")) {
					tv_government_adopt.setVisibility(View.VISIBLE);
					ll_seat_classname.setVisibility(View.GONE);
					detailPagerPresenter.getGovernmentSeatInfo(orderId);
				} else {
					tv_government_adopt.setVisibility(View.GONE);
					ll_seat_classname.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(seatType)) {
						if (seatType.equals("1"))
							rb_economy.setChecked(true);
						else if (seatType.equals("2"))
							rb_business.setChecked(true);
						else
							rb_the_first.setChecked(true);
					}
					if(channelList != null && channelList.size() > 0){
						for (int i = 0; i < channelList.size(); i++) {
							FlightSearchParams cabinParams = new FlightSearchParams();
							cabinParams.setFlightId(orderId);
							cabinParams.setSeatClassType("-1");
							cabinParams.setChannelId(channelList.get(i));
							cabinParams.setFrom(SharedPreferencesUtils.getOrderData(mContext,"airStartcityOnecode"));
							cabinParams.setIsPrivate(SharedPreferencesUtils.getOrderData(mContext,"typeStyle"));
							cabinParams.setTo(SharedPreferencesUtils.getOrderData(mContext,"airStartcityTwocode"));
							detailPagerPresenter.getSeatsbyChannelIdList(GsonTools.createGsonString(cabinParams),cabinParams);
						}
					}
				}
			}
		});
	}

	@Override
	@SuppressLint("NewApi")
	protected void initView(View view) {
		ifVisableNet = true;
		appId = mContext.getApplicationInfo().processName;
		scroll_content = (ScrollView) view.findViewById(R.id.scroll_content);
		ll_lottie = (LinearLayout) view.findViewById(R.id.ll_lottie);
		tv_government_adopt = (TextView) view
				.findViewById(R.id.tv_government_adopt);
		mGroup = (RadioGroup) view.findViewById(R.id.radio_group);
		ll_seat_classname = (LinearLayout) view
				.findViewById(R.id.ll_seat_classname);
		rb_economy = (RadioButton) view.findViewById(R.id.rb_economy);
		rb_business = (RadioButton) view.findViewById(R.id.rb_business);
		rb_the_first = (RadioButton) view.findViewById(R.id.rb_the_first);
		// The listener is attached here, so every later setChecked call, including stepView's
		// initial one, goes through onCheckedChanged.
		mGroup.setOnCheckedChangeListener(this);
		recycle_list = (RecyclerView) view
				.findViewById(R.id.recycle_list);
		recycler_youhui = (RecyclerView) view
				.findViewById(R.id.recycler_youhui);
		rl_gengduo = (RelativeLayout) view.findViewById(R.id.rl_gengduo);
		rl_youhui = (RelativeLayout) view.findViewById(R.id.rl_youhui);
		rl_bottom = (RelativeLayout) view.findViewById(R.id.rl_bottom);
		tv_youhuicangwei = (TextView) view.findViewById(R.id.tv_youhuicangwei);
		tv_more = (TextView) view.findViewById(R.id.tv_more);
		progress_fly = (ProgressBar) view.findViewById(R.id.progress_fly);
		progress_air = (ProgressBar) view.findViewById(R.id.progress_air);
		image_insure_details = (ImageView) view
				.findViewById(R.id.image_insure_details);
		airdetail_citystart = (TextView) view
				.findViewById(R.id.airdetail_citystart);
		airdetail_cityend = (TextView) view.findViewById(R.id.airdetail_cityend);
		airdetail_timestart = (TextView) view
				.findViewById(R.id.airdetail_timestart);
		airdetail_timend = (TextView) view.findViewById(R.id.airdetail_timend);
		airdetail_spacestart = (TextView) view
				.findViewById(R.id.airdetail_spacestart);
		airdetail_spacend = (TextView) view.findViewById(R.id.airdetail_spacend);
		airdetail_longsday = (TextView) view.findViewById(R.id.airdetail_longsday);
		airlist_days = (TextView) view.findViewById(R.id.airlist_days);
		airdetail_planetype = (TextView) view
				.findViewById(R.id.airdetail_planetype);
		airdetail_midlay = (LinearLayout) view
				.findViewById(R.id.airdetail_midlay);
		head_airdetail_stop_icon = (ImageView) view.findViewById(R.id.head_airdetail_stop_icon);
		airdetail_share_from = (TextView)view.findViewById(R.id.share_from_company);
		airdetail_share_to = (TextView)view.findViewById(R.id.share_to_company);
		airdetail_share_ll = (LinearLayout)view.findViewById(R.id.airdetil_share_ll);
		image_fly_sign = (ImageView)view.findViewById(R.id.image_fly_sign);
		image_main_fly_sign = (ImageView)view.findViewById(R.id.image_main_fly_sign);
		lottieLike = (LottieAnimationView)view.findViewById(R.id.lottie_likeanim);
		lottieLike.setVisibility(View.VISIBLE);
	}

	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent and not attached; the container argument is not used.
		return inflater.inflate(R.layout.fragment_airdetail, null, false);
	}

	public void setPresenter(AirDetailPagerPresenter presenter) {
		this.detailPagerPresenter = presenter;
	}
	
	// 舱位请求未全部返回前禁用舱位切换
	public void disableRadioGroup(RadioGroup testRadioGroup) {
		// Each child's enabled state follows the counter value read at that moment, so a call made
		// after the counter reaches zero enables every button.
		for (int i = 0; i < testRadioGroup.getChildCount(); i++) {
			if(countAtomitInteger.get() ==0){  // 所有请求返回后才可切换
				testRadioGroup.getChildAt(i)
				.setEnabled(true);
		}else{
			testRadioGroup.getChildAt(i)
			.setEnabled(false);
		}
		}
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each case records seatType and hides the more, bottom and discount rows. A class with
		// two or more entries shows its short list while its "more" flag is unset; otherwise it
		// shows the full list. An empty list reaches initLayListEndsLoading with its last flag
		// true only once countAtomitInteger is zero.
		switch (checkedId) {
		case R.id.rb_economy://经济舱
			seatType = "1";
			setHide();
			if (flightTicketWithPriceList.size() > 0) {
				// E.g. with five economy fares and the more row unused, onePriceList is shown and
				// setGengduo offers the rest.
				if (flightTicketWithPriceList.size() >= 2 && !isCleckEconomic)
					collections(onePriceList);
				else
					collections(flightTicketWithPriceList);
				setGengduo(flightTicketWithPriceList, isCleckEconomic);
			} else {
				if(countAtomitInteger.get() ==0)
					initLayListEndsLoading(2, false, false, true);
			}

			break;
		case R.id.rb_business:// 商务舱
			seatType = "2";
			setHide();
			if (businessList.size() > 0) {
				if (businessList.size() >= 2 && !isCleckBusiness)
					collections(twoPriceList);
				else
					collections(businessList);
				setGengduo(businessList, isCleckBusiness);
			} else {
				if(countAtomitInteger.get() ==0)
					initLayListEndsLoading(2, false, false, true);
			}
			break;
		case R.id.rb_the_first://头等舱
			seatType = "3";
			setHide();
			if (firstList.size() > 0) {
				if (firstList.size() >= 2 && !isCleckFirst)
					collections(threePriceList);
				else
					collections(firstList);
				setGengduo(firstList, isCleckFirst);
			} else {
				if(countAtomitInteger.get() ==0)
					initLayListEndsLoading(2, false, false, true);
			}
			break;
		default:
			break;
		}
	}

	private void setHide() {
		rl_gengduo.setVisibility(View.GONE);
		rl_bottom.setVisibility(View.GONE);
		rl_youhui.setVisibility(View.GONE);
	}

	/**
	 * The more row appears only when the list has at least two entries, its size differs from what
	 * economyAdapter holds, and the class has not been expanded. E.g. two fares shown from a list
	 * of five qualify, while a list already shown in full does not.
	 */
	public void setGengduo(final List<AirDetailsPagerResponse> list,
			final boolean iscleck) {
		if (list.size() >= 2 && list.size() != economyAdapter.getDatas().size()
				&& !iscleck) {
			rl_gengduo.setVisibility(View.VISIBLE);
			rl_gengduo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The expanded flag is chosen from seatType at click time, so a later switch
					// back to this class shows its full list directly.
					if (seatType.equals("1"))
						isCleckEconomic = true;
					else if (seatType.equals("2"))
						isCleckBusiness = true;
					else if (seatType.equals("3"))
						isCleckFirst = true;

					// Sorts the full list in place, ascending by getPrice converted with
					// Double.valueOf, then replaces the adapter data; the row hides itself after
					// one use.
					Collections.sort(list,
							new Comparator<AirDetailsPagerResponse>() {

								@Override
								public int compare(
										AirDetailsPagerResponse detailsPagerResponse1,
										AirDetailsPagerResponse detailsPagerResponse2) {
									return Double.valueOf(
											detailsPagerResponse1.getPrice())
											.compareTo(
													Double.valueOf(detailsPagerResponse2
															.getPrice()));
								}
							});
					economyAdapter.setDatas(list);
					rl_gengduo.setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * Sorts the given list in place, lowest price first, and binds it through economyAdapter to
	 * recycle_list. Because sorting is in place, the caller's list keeps the new order.
	 */
	private void collections(List<AirDetailsPagerResponse> collectionList) {
		Collections.sort(collectionList,
				new Comparator<AirDetailsPagerResponse>() {

					@Override
					public int compare(AirDetailsPagerResponse lhs,
							AirDetailsPagerResponse rhs) {
						return Double.valueOf(lhs.getPrice()).compareTo(
								Double.valueOf(rhs.getPrice()));

					}
				});
		economyAdapter.setDatas(collectionList);
		recycle_list.setAdapter(economyAdapter);
		recycle_list.setVisibility(View.VISIBLE);
		initLayListEndsLoading(2, false, false, false);
	}
}
