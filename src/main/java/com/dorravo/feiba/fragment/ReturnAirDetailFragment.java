/*
 * Shows the cabin and fare choices for the return leg of a round trip. stepView reads the chosen
 * return flight from the hosting BranchActivity and fills the flight header. It then either asks
 * the presenter for a government seat list or sends one seat request per sales channel. Results
 * land in the public lists and counters, which the presenter is given access to through this
 * fragment. onCheckedChanged then shows the economy, business or first list sorted by price, at
 * first collapsed to its price list with a "more" row that expands it. Build the fragment with
 * newInstance so the presenter is set before initView and stepView use it; initView must run
 * before stepView, because stepView writes to the views that initView finds.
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
import com.dorravo.feiba.adapter.ReturnAirDetailAdapter;
import com.dorravo.feiba.adapter.ReturnAirDetailGovernmentAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.CityStopingDialog;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.BKResultData;
import com.dorravo.feiba.fragment.model.bean.FlightSearchParams;
import com.dorravo.feiba.fragment.presenter.ReturnnAirDetailPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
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
 * 往返 返程舱位详情页
 */
public class ReturnAirDetailFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener{
    /**
     * The three cabin-class radio buttons; checking one fires onCheckedChanged on this fragment,
     * which is registered as the group's listener in initView.
     */
    public RadioGroup mGroup;
    public RadioButton rb_economy, rb_business, rb_the_first;
    public TextView tv_youhuicangwei, tv_shiji, tv_more, tv_government_adopt;
    public LinearLayout ll_lottie, ll_seat_classname, airdetail_midlay, airdetail_share_ll;
    public RecyclerView recycle_list, recycler_youhui;
    public ImageView image_fly_sign, image_main_fly_sign, image_insure_details, head_airdetail_stop_icon;
    public RelativeLayout rl_gengduo, rl_youhui, rl_bottom;
    public TextView airdetail_citystart, airdetail_cityend, airdetail_longsday, airlist_days;
    public TextView airdetail_timestart, airdetail_timend;
    public TextView airdetail_spacestart, airdetail_spacend;
    public TextView airdetail_share_from, airdetail_share_to;
    public TextView airdetail_planetype;
    public ProgressBar progress_fly, progress_air;//飞行进度条
    /**
     * Per-class expanded flags: once the "more" row has been tapped for a class, switching back to
     * that class shows its full list instead of its price list.
     */
    public boolean isCleckEconomic, isCleckBusiness, isCleckFirst;
    /**
     * Compared with equals("1") to decide whether tapping the middle of the header opens the
     * stopover dialog.
     */
    public String isStop = "0";//0-直飞  1-经停
    public ReturnnAirDetailPresenter presenter;
    public AirListResponseString airListResponseString, airListReturnResponse;//回显的航班信息
    public ApprovalListDetailsResponse approvalListDetailsResponse;
    public BKResultData bkResultDataBack;
    public List<AirDetailsPagerResponse> allFlyList = new ArrayList<>();
    public List<AirDetailsPagerResponse> flightTicketWithPriceList = new ArrayList<>();//经济舱列表
    public List<AirDetailsPagerResponse> businessList = new ArrayList<>();
    public List<AirDetailsPagerResponse> firstList = new ArrayList<>();
    /**
     * Collapsed lists for economy, business and first, in that order, shown instead of the full
     * class list while that list has two or more entries and has not been expanded.
     */
    public List<AirDetailsPagerResponse> onePriceList = new ArrayList<>();
    public List<AirDetailsPagerResponse> twoPriceList = new ArrayList<>();
    public List<AirDetailsPagerResponse> threePriceList = new ArrayList<>();
    public int oneFlag = 0;
    public int twoFlag = 0;
    public int threeFlag = 0;
    /**
     * onCheckedChanged does nothing unless this is 1, so checking a radio button before then only
     * moves the selection.
     */
    public int isNetFinish = 0;//判断网络请求是否成功
    public LottieAnimationView lottieLike;
    /**
     * In this class only economyAdapter is attached to recycle_list; every class's list is loaded
     * into it.
     */
    public ReturnAirDetailAdapter economyAdapter, businessAdapter, firstAdapter, youhuiAdapter;
    public ReturnAirDetailGovernmentAdapter governmentAdapter;//政府机构的舱位列表
    public String orderId = "";
    /**
     * Defaults to 1 in stepView when the return flight has none; the "more" click also reads it to
     * pick which expanded flag to set.
     */
    public String seatType = "";//1-经济舱   2-公务舱     3-头等舱
    public boolean isEconomic, isBusiness, isFirst;
    private ScrollView scroll_content;
    private RelativeLayout rl_forecast_money;//预估费用总计
    private String isPrivate = "";//判断公对公全员
    public String employeeAttributes = "";
    public String isFreeTrial = "";
    public String appId = "";
    /**
     * Replaced in stepView by the return flight's channel ids; one seat request is sent per entry,
     * and the retry handler reuses the same list.
     */
    public List<String> channelList = new ArrayList<String>();
    //未完成的渠道舱位请求数
    public AtomicInteger countAtomitInteger = new AtomicInteger(1);

    /**
     * Wires the presenter to this fragment and the fragment to the presenter; use this rather than
     * the constructor, since initView and stepView call presenter methods without a null check.
     */
    public static ReturnAirDetailFragment newInstance() {
        ReturnAirDetailFragment fragment = new ReturnAirDetailFragment();
        ReturnnAirDetailPresenter p = new ReturnnAirDetailPresenter(fragment);
        fragment.setPresenter(p);
        return fragment;
    }

    @Override
    protected void stepView() {
        // The cast assumes the host is a BranchActivity; airListReturnResponse must be non-null,
        // as every later step in this method reads it.
        approvalListDetailsResponse = ((BranchActivity) mContext).getApprovalListDetailsResponse();//审批结果列表
        airListResponseString = ((BranchActivity) mContext).getAirListResponseDetails();//列表页
        airListReturnResponse = ((BranchActivity) mContext).getReturnAirList();//返程的舱位信息
        isStop = airListReturnResponse.getIsStopover();//0-直飞   1-经停
        orderId = airListReturnResponse.getFlightId();//返程的航班id
        // An empty or null seat type falls back to economy, so the radio check below always
        // selects a class.
        if (!TextUtils.isEmpty(airListReturnResponse.getSeatType())) {
            seatType = airListReturnResponse.getSeatType();//1-经济舱   2-公务舱  3-头等舱
        } else {
            seatType = "1";
        }
        // Only stopover flights open the stop dialog, keyed by the return flight id; for direct
        // flights the tap does nothing.
        airdetail_midlay.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStop.equals("1")) {
                    new CityStopingDialog(presenter.view.mContext, null, true, airListReturnResponse.getFlightId()).show();
                }
            }
        });
        StopInfoCommon.getInstance().stopInfoCommonChoseDetails(isStop, head_airdetail_stop_icon);
        initAirlist();
        employeeAttributes = SharedPreferencesUtils.getUserLogoData(mContext, "employeeAttributes");//判断是否是公对公
        isFreeTrial = SharedPreferencesUtils.getUserLogoData(mContext, "isFreeTrial");
        isPrivate = SharedPreferencesUtils.getOrderData(mContext, "typeStyle");
        // Government bookings skip the class tabs: a single request fetches the flight's seat
        // list, shown under the government label, and no per-channel requests are sent.
        if (SharedPreferencesUtils.getOrderData(mContext, "government").equals("1")) {//判断是否是政府机构
            ll_seat_classname.setVisibility(View.GONE);
            tv_government_adopt.setVisibility(View.VISIBLE);
            presenter.getGovernmentSeatInfo(orderId);//获取舱位列表数据
        } else {
            ll_seat_classname.setVisibility(View.VISIBLE);
            tv_government_adopt.setVisibility(View.GONE);
            // Checking a button here fires onCheckedChanged, but while isNetFinish is still 0 it
            // only moves the selection and loads nothing.
            if (seatType.equals("1")) {//经济舱
                rb_economy.setChecked(true);
            } else if (seatType.equals("2")) {//公务舱
                rb_business.setChecked(true);
            } else {//头等舱
                rb_the_first.setChecked(true);
            }
            // Runs while countAtomitInteger still holds its initial 1, so the buttons start
            // disabled; they stay so until the count reaches 0 and this method is called again.
            disableRadioGroup(mGroup);//判断单选框的enable数据
            channelList = airListReturnResponse.getChannelIdList();
            if (channelList != null && channelList.size() > 0) {
                // The pending count starts at twice the channel count, so three channels give 6;
                // disableRadioGroup enables the tabs, and onCheckedChanged makes its no-fares
                // call, only once the count is 0.
                countAtomitInteger.set(channelList.size() * 2);
                for (int i = 0; i < channelList.size(); i++) {
                    FlightSearchParams searchParams = new FlightSearchParams();
                    searchParams.setFlightId(orderId);
                    searchParams.setSeatClassType("-1");
                    searchParams.setChannelId(channelList.get(i));
                    // Origin comes from the airStartcityTwocode key and destination from
                    // airStartcityOnecode, the reverse pairing, which matches the return direction
                    // of this page.
                    searchParams.setFrom(SharedPreferencesUtils.getOrderData(mContext, "airStartcityTwocode"));
                    searchParams.setIsPrivate(SharedPreferencesUtils.getOrderData(mContext, "typeStyle"));
                    searchParams.setTo(SharedPreferencesUtils.getOrderData(mContext, "airStartcityOnecode"));
                    presenter.getSeatsbyChannelIdList(GsonTools.createGsonString(searchParams),searchParams);
                }
            }
        }
        // Registers the retry handler after the first requests are sent; onHiddenChanged registers
        // it again each time the page is shown.
        initNetworkManager();
    }

    /**
     * 初始化航班信息
     */
    public void initAirlist() {
        // Airport and terminal strings are joined with no separator between them.
        airdetail_citystart.setText(airListReturnResponse.getDepartureCityName());
        airdetail_cityend.setText(airListReturnResponse.getDestinationCityName());
        airdetail_spacestart.setText(airListReturnResponse.getDepartureAirport() + airListReturnResponse.getDepartureTerminal());
        airdetail_spacend.setText(airListReturnResponse.getDestinationAirport() + airListReturnResponse.getDestinationTerminal());
        // Times arrive as four-digit HHmm text, so "0735" becomes "07:35"; substring needs at
        // least four characters.
        airdetail_timestart.setText(airListReturnResponse.getDepartureTime().substring(0, 2) + ":" + airListReturnResponse.getDepartureTime().substring(2, 4));
        airdetail_timend.setText(airListReturnResponse.getDestinationTime().substring(0, 2) + ":" + airListReturnResponse.getDestinationTime().substring(2, 4));
        airdetail_planetype.setText("机型: " + airListReturnResponse.getPlaneType());
        airdetail_share_from.setText(airListReturnResponse.getAirlineShortName() + airListReturnResponse.getFlightNumber());
        // Logos are fetched by appending the airline code and ".png" to this base, for both the
        // flight's own carrier and the main carrier.
        String url = "http://img.airline-logos.example/airline/";
        Glide.with(mContext).load(url + airListReturnResponse.getAirlineCode()+ ".png").into(image_fly_sign);
        // A code-share flight (isShare "1") also shows the main carrier's name, flight number and
        // logo; any other value hides that row.
        if (airListReturnResponse.getIsShare().equals("1")) {
            airdetail_share_ll.setVisibility(View.VISIBLE);
            airdetail_share_to.setText(airListReturnResponse.getMainAirlineShortName() + airListReturnResponse.getMainFlightNumber());
            Glide.with(mContext).load(url + airListReturnResponse.getMainAirlineCode()+ ".png").into(image_main_fly_sign);
        } else {
            airdetail_share_ll.setVisibility(View.GONE);
        }
        // A duration like "2:35" is shown as "2h35m"; text without a colon is shown unchanged.
        if (airListReturnResponse.getFlyingTime().contains(":")) {
            String getdata[] = airListReturnResponse.getFlyingTime().split(":");
            airdetail_longsday.setText(getdata[0] + "h" + getdata[1] + "m");
        } else {
            airdetail_longsday.setText(airListReturnResponse.getFlyingTime());
        }
        // Compares only the hour digits: departure 2230 and arrival 0115 give 1 - 22 = -21, so
        // airlist_days is shown. A difference of zero, such as 0900 to 0950, also shows it; only a
        // positive difference hides it.
        int getdata = Integer.parseInt(airListReturnResponse.getDestinationTime().substring(0, 2)) - Integer.parseInt(airListReturnResponse.getDepartureTime().substring(0, 2));
        if (getdata > 0) {
            airlist_days.setVisibility(View.GONE);
        } else {
            airlist_days.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 标题栏及返回按钮
     */
    private void initTitleManager() {
        // dataend is split on dashes, and parts 1 and 2 become the month and day, so the value
        // must hold at least three dash-separated parts.
        String[] airStarttime = SharedPreferencesUtils.getOrderData(mContext, "dataend").split("-");
        // When the stored date equals TimeUtil.getNowDate(), the title ends with 今天; otherwise it
        // ends with the stored endweeks text.
        if (SharedPreferencesUtils.getOrderData(mContext, "dataend").equals(TimeUtil.getNowDate()))
            managerincl.setTitleAirDetailName(airStarttime[1] + "月" + airStarttime[2] + "日  今天", mContext);
        else
            managerincl.setTitleAirDetailName(airStarttime[1] + "月" + airStarttime[2] + "日  " + SharedPreferencesUtils.getOrderData(mContext, "endweeks"), mContext);
        managerincl.setRightTxt("");
        // The title's back button calls sendBackBroadcast.
        managerincl.setFinish(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the page is shown again, the title bar and retry handler are applied anew; the
        // seat lists are not reloaded here.
        if (!hidden) {
            managerincl.setTitleOrderWriteLay(false);
            initTitleManager();
            initNetworkManager();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Enables every child when no seat requests remain (count 0) and disables every child
     * otherwise; the count is read only at call time, so call this again after it changes.
     */
    public void disableRadioGroup(RadioGroup testRadioGroup) {
        for (int i = 0; i < testRadioGroup.getChildCount(); i++) {
            if (countAtomitInteger.get() == 0) {
                testRadioGroup.getChildAt(i).setEnabled(true);
            } else {
                testRadioGroup.getChildAt(i).setEnabled(false);
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void initView(View view) {
        ifVisableNet = true;
        appId = mContext.getApplicationInfo().processName;
        scroll_content = (ScrollView) view.findViewById(R.id.scroll_content);
        ll_lottie = (LinearLayout) view.findViewById(R.id.ll_lottie);
        tv_government_adopt = (TextView) view.findViewById(R.id.tv_government_adopt);
        ll_seat_classname = (LinearLayout) view.findViewById(R.id.ll_seat_classname);
        mGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        rb_economy = (RadioButton) view.findViewById(R.id.rb_economy);
        rb_business = (RadioButton) view.findViewById(R.id.rb_business);
        rb_the_first = (RadioButton) view.findViewById(R.id.rb_the_first);
        // The listener is set here, before stepView checks a button, so that check reaches
        // onCheckedChanged.
        mGroup.setOnCheckedChangeListener(this);//set监听事件
        recycle_list = (RecyclerView) view.findViewById(R.id.recycle_list);
        recycler_youhui = (RecyclerView) view.findViewById(R.id.recycler_youhui);
        rl_gengduo = (RelativeLayout) view.findViewById(R.id.rl_gengduo);
        rl_youhui = (RelativeLayout) view.findViewById(R.id.rl_youhui);
        rl_bottom = (RelativeLayout) view.findViewById(R.id.rl_bottom);
        tv_youhuicangwei = (TextView) view.findViewById(R.id.tv_youhuicangwei);
        progress_fly = (ProgressBar) view.findViewById(R.id.progress_fly);
        progress_air = (ProgressBar) view.findViewById(R.id.progress_air);
        tv_more = (TextView) view.findViewById(R.id.tv_more);
        image_insure_details = (ImageView) view.findViewById(R.id.image_insure_details);
        // Needs the presenter to be set already, as newInstance does.
        presenter.initRecyclerView(recycle_list);
        presenter.initRecyclerView(recycler_youhui);
        tv_shiji = (TextView) view.findViewById(R.id.tv_shiji);
        airdetail_citystart = (TextView) view.findViewById(R.id.airdetail_citystart);
        airdetail_cityend = (TextView) view.findViewById(R.id.airdetail_cityend);
        airdetail_timestart = (TextView) view.findViewById(R.id.airdetail_timestart);
        airdetail_timend = (TextView) view.findViewById(R.id.airdetail_timend);
        airdetail_spacestart = (TextView) view.findViewById(R.id.airdetail_spacestart);
        airdetail_spacend = (TextView) view.findViewById(R.id.airdetail_spacend);
        airdetail_longsday = (TextView) view.findViewById(R.id.airdetail_longsday);
        airlist_days = (TextView) view.findViewById(R.id.airlist_days);
        airdetail_planetype = (TextView) view.findViewById(R.id.airdetail_planetype);
        airdetail_midlay = (LinearLayout) view.findViewById(R.id.airdetail_midlay);//中间带有的停留去
        head_airdetail_stop_icon = (ImageView) view.findViewById(R.id.head_airdetail_stop_icon);
        airdetail_share_ll = (LinearLayout) view.findViewById(R.id.airdetil_share_ll);
        airdetail_share_from = (TextView) view.findViewById(R.id.share_from_company);
        airdetail_share_to = (TextView) view.findViewById(R.id.share_to_company);
        image_fly_sign = (ImageView) view.findViewById(R.id.image_fly_sign);
        image_main_fly_sign = (ImageView) view.findViewById(R.id.image_main_fly_sign);
        initTitleManager();
        // Four list adapters are created, but only economyAdapter is attached to a list in this
        // class.
        economyAdapter = new ReturnAirDetailAdapter(presenter);
        businessAdapter = new ReturnAirDetailAdapter(presenter);
        firstAdapter = new ReturnAirDetailAdapter(presenter);
        youhuiAdapter = new ReturnAirDetailAdapter(presenter);
        governmentAdapter = new ReturnAirDetailGovernmentAdapter(presenter);
        rl_forecast_money = (RelativeLayout) view.findViewById(R.id.rl_forecast_money);
        // The animation starts playing and is made visible as soon as the view is built.
        lottieLike = (LottieAnimationView) view.findViewById(R.id.lottie_likeanim);
        lottieLike.playAnimation();
        lottieLike.setVisibility(View.VISIBLE);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and no attach, so the framework adds the returned view
        // itself, and layout params on the XML root are not resolved against the container.
        return inflater.inflate(R.layout.fragment_airdetail, null, false);
    }

    public void setPresenter(ReturnnAirDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ignored until the network result has been marked finished with isNetFinish set to 1.
        if (isNetFinish == 1) {
            switch (checkedId) {
                case R.id.rb_economy:
                    seatType = "1";//1-经济舱   2-公务舱     3-头等舱
                    // Hides the more, bottom and offer rows left over from the previously shown
                    // class before this class's list is drawn.
                    setHide();
                    if (flightTicketWithPriceList.size() > 0) {
                        // With two or more fares not yet expanded, the collapsed onePriceList is
                        // shown; with one fare, or once expanded, the full list is shown. For
                        // example, five unexpanded fares show onePriceList and offer the more row.
                        if (flightTicketWithPriceList.size() >= 2 && !isCleckEconomic) {
                            collections(onePriceList);
                        } else {
                            collections(flightTicketWithPriceList);
                        }
                        // setGengduo gets the full list, so its size test and its expand action
                        // use all fares of the class.
                        setGengduo(flightTicketWithPriceList, isCleckEconomic);
                    } else {
                        // With no fares, the no-fares call (last flag true) runs only after every
                        // channel request has finished, so a class still loading is not reported
                        // as empty.
                        if (countAtomitInteger.get() == 0) {
                            initLayListEndsLoading(2, false, false, true);
                        }
                    }
                    break;
                case R.id.rb_business:
                    seatType = "2";//1-经济舱   2-公务舱     3-头等舱
                    setHide();
                    if (businessList.size() > 0) {
                        // Same rule as economy, using twoPriceList and isCleckBusiness.
                        if (businessList.size() >= 2 && !isCleckBusiness) {
                            collections(twoPriceList);
                        } else {
                            collections(businessList);
                        }
                        setGengduo(businessList, isCleckBusiness);
                    } else {
                        if (countAtomitInteger.get() == 0) {
                            initLayListEndsLoading(2, false, false, true);
                        }
                    }
                    break;
                case R.id.rb_the_first:
                    seatType = "3";//1-经济舱   2-公务舱     3-头等舱
                    setHide();
                    if (firstList.size() > 0) {
                        // Same rule again, using threePriceList and isCleckFirst.
                        if (firstList.size() >= 2 && !isCleckFirst) {
                            collections(threePriceList);
                        } else {
                            collections(firstList);
                        }
                        setGengduo(firstList, isCleckFirst);
                    } else {
                        if (countAtomitInteger.get() == 0) {
                            initLayListEndsLoading(2, false, false, true);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //网络错误时的重新加载
    private void initNetworkManager() {
        // The retry handler resets the loading view, then repeats stepView's request path with the
        // stored seatType, orderId and channelList.
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {

            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1, true, true, false);
                if (SharedPreferencesUtils.getOrderData(mContext, "government").equals("1")) {
                    ll_seat_classname.setVisibility(View.GONE);
                    tv_government_adopt.setVisibility(View.VISIBLE);
                    presenter.getGovernmentSeatInfo(orderId);//获取舱位列表数据
                } else {
                    ll_seat_classname.setVisibility(View.VISIBLE);
                    tv_government_adopt.setVisibility(View.GONE);
                    if (seatType.equals("1")) {//经济舱
                        rb_economy.setChecked(true);
                    } else if (seatType.equals("2")) {//公务舱
                        rb_business.setChecked(true);
                    } else {//头等舱
                        rb_the_first.setChecked(true);
                    }
                    // Unlike stepView, this path neither resets countAtomitInteger nor calls
                    // disableRadioGroup before sending the channel requests.
                    if (channelList != null && channelList.size() > 0) {
                        for (int i = 0; i < channelList.size(); i++) {
                            FlightSearchParams searchParams = new FlightSearchParams();
                            searchParams.setFlightId(orderId);
                            searchParams.setSeatClassType("-1");
                            searchParams.setChannelId(channelList.get(i));
                            searchParams.setFrom(SharedPreferencesUtils.getOrderData(mContext, "airStartcityTwocode"));
                            searchParams.setIsPrivate(SharedPreferencesUtils.getOrderData(mContext, "typeStyle"));
                            searchParams.setTo(SharedPreferencesUtils.getOrderData(mContext, "airStartcityOnecode"));
                            presenter.getSeatsbyChannelIdList(GsonTools.createGsonString(searchParams), searchParams);
                        }
                    }
                }
            }
        });
    }

    //隐藏更多、底部、展开的优惠视图
    private void setHide() {
        rl_gengduo.setVisibility(View.GONE);
        rl_bottom.setVisibility(View.GONE);
        rl_youhui.setVisibility(View.GONE);
    }

    //更多舱位点击事件
    public void setGengduo(final List<AirDetailsPagerResponse> responseList, boolean isCleck) {
        // The more row appears only when the class has two or more fares, economyAdapter is not
        // already holding that many, and the class is not yet expanded. For example, 5 fares with
        // 2 shown qualify; 5 fares with 5 shown do not.
        if (responseList.size() >= 2 && responseList.size() != economyAdapter.getDatas().size() && !isCleck) {
            rl_gengduo.setVisibility(View.VISIBLE);
            // Each call replaces the listener, so a tap always expands the list passed in most
            // recently.
            rl_gengduo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag to set is chosen from seatType at tap time; onCheckedChanged keeps
                    // seatType equal to the class whose list was passed in.
                    if (seatType.equals("1")) {
                        isCleckEconomic = true;
                    } else if (seatType.equals("2")) {
                        isCleckBusiness = true;
                    } else if (seatType.equals("3")) {
                        isCleckFirst = true;
                    }
                    // Sorts the caller's full list in place by ascending price, so 980, 650, 1200
                    // becomes 650, 980, 1200, then shows it.
                    Collections.sort(responseList, new Comparator <AirDetailsPagerResponse>() {

                        @Override
                        public int compare(AirDetailsPagerResponse lhs, AirDetailsPagerResponse rhs) {
                            return Double.valueOf(lhs.getPrice()).compareTo(Double.valueOf(rhs.getPrice()));
                        }
                    });
                    economyAdapter.setDatas(responseList);
                    rl_gengduo.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Sorts the given list in place by ascending price, read through Double.valueOf. It then shows
     * the list through economyAdapter in recycle_list whatever the class, and ends loading with
     * the last flag false.
     */
    private void collections(List<AirDetailsPagerResponse> responseList) {
        Collections.sort(responseList, new Comparator <AirDetailsPagerResponse>() {

            @Override
            public int compare(AirDetailsPagerResponse lhs, AirDetailsPagerResponse rhs) {
                return Double.valueOf(lhs.getPrice()).compareTo(Double.valueOf(rhs.getPrice()));
            }
        });
        economyAdapter.setDatas(responseList);
        recycle_list.setAdapter(economyAdapter);
        recycle_list.setVisibility(View.VISIBLE);
        initLayListEndsLoading(2, false, false, false);
    }
}
