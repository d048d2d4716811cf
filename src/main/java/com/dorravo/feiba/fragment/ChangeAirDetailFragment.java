/*
 * Shows the seat and fare options in each cabin for one replacement flight while an air ticket is
 * being changed. stepView pulls the chosen flight, the order or approval details and the
 * passengers from the hosting BranchActivity, then fills the header and title. It builds a
 * ChangeAirlistRequest and hands it to ChangeAirDetailPresenter both as a JSON string and as an
 * object. The cabin RadioGroup stays disabled and ignores checks until isNetFinish is 1. After
 * that, each cabin tab puts its own list into the shared RecyclerView, or shows the empty layout
 * when that list has no entries.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ChangeAirDetailAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.CityStopingDialog;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.presenter.ChangeAirDetailPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.common.StopInfoCommon;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：机票改签详情页
 */
public class ChangeAirDetailFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    public RecyclerView recycle_list;
    public ImageView head_airdetail_stop_icon,image_fly_sign,image_main_fly_sign;
    public LinearLayout airdetail_midlay;
    private RelativeLayout rl_forecast_money;
    public LinearLayout ll_seat_classname;
    public TextView airdetail_citystart,airdetail_cityend,airdetail_timestart,airdetail_timend;
    public TextView airdetail_spacestart,airdetail_spacend,airdetail_longsday,airdetail_planetype;

    public RadioGroup mGroup;
    public RadioButton rb_economy,rb_business,rb_the_first;

    public TextView airdetail_share_from,airdetail_share_to;
    public LinearLayout airdetail_share_ll;

    public ChangeAirlistRequest request;
    public AirListResponseString airListResponseString;
    public ChangeAirDetailPresenter detailPagerPresenter;
    public OrderDetailBeanResponse orderDetailBean ;
    /**
     * Stopover flag: only "1" makes the header open the stop dialog, and the value is also passed
     * to StopInfoCommon to set the stop icon.
     */
    public String isStop="0";
    /**
     * One list per cabin tab: economy, business and first in that order. Each starts empty, and
     * onCheckedChanged treats an empty list as "nothing to show".
     */
    public List<AirDetailsPagerResponse> flightTicketWithPriceList=new ArrayList<>();
    public List<AirDetailsPagerResponse> businessList =new ArrayList<>();
    public List<AirDetailsPagerResponse> firstList =new ArrayList<>();
    public List<AirDetailsPagerResponse>   pagerResponseList;
    /**
     * 0 while seats load: the tabs are disabled and onCheckedChanged does nothing. 1 enables both.
     * Any other value leaves the tabs as they are and still skips onCheckedChanged.
     */
    public int isNetFinish=0;
    public String orderId="";
    /**
     * Cabin code used by the tabs: "1" economy, "2" business, "3" first.
     */
    public String seatType="";
    public List<OrderDetailBeanResponse.Passengers> passengers;
    public ApprovalListDetailsResponse detailsResponse;

    public ChangeAirDetailAdapter economyAdapter,businessAdapter,firstAdapter;

    /**
     * The presenter must be set before initView runs, because initView calls detailPagerPresenter
     * right away.
     */
    public static ChangeAirDetailFragment newInstance(){
        ChangeAirDetailFragment pager=new ChangeAirDetailFragment();
        pager.setPresenter(new ChangeAirDetailPresenter(pager));
        return pager;
    }

    public void setPresenter(ChangeAirDetailPresenter presenter){
        detailPagerPresenter =presenter;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_air_detail, container, false);
    }

    @Override
    protected void initView(View view) {
        mGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        ll_seat_classname = (LinearLayout) view.findViewById(R.id.ll_seat_classname);
        rb_economy = (RadioButton) view.findViewById(R.id.rb_economy);
        rb_business = (RadioButton) view.findViewById(R.id.rb_business);
        rb_the_first = (RadioButton) view.findViewById(R.id.rb_the_first);
        // The listener is registered before stepView checks a tab. That early check arrives while
        // isNetFinish is 0, so it only marks the tab and loads no list.
        mGroup.setOnCheckedChangeListener(this);

        recycle_list = (RecyclerView) view.findViewById(R.id.recycle_list);
        detailPagerPresenter.initRecyclerView(recycle_list);
        ifVisableNet =true;
        airdetail_citystart =(TextView) view.findViewById(R.id.airdetail_citystart);
        airdetail_cityend =(TextView) view.findViewById(R.id.airdetail_cityend);
        airdetail_timestart =(TextView) view.findViewById(R.id.airdetail_timestart);
        airdetail_timend =(TextView) view.findViewById(R.id.airdetail_timend);
        airdetail_spacestart =(TextView) view.findViewById(R.id.airdetail_spacestart);
        airdetail_spacend =(TextView) view.findViewById(R.id.airdetail_spacend);
        airdetail_longsday =(TextView) view.findViewById(R.id.airdetail_longsday);
        airdetail_planetype =(TextView) view.findViewById(R.id.airdetail_planetype);

        airdetail_midlay =(LinearLayout) view.findViewById(R.id.airdetail_midlay);
        head_airdetail_stop_icon =(ImageView) view.findViewById(R.id.head_airdetail_stop_icon);

        airdetail_share_from =(TextView) view.findViewById(R.id.share_from_company);
        airdetail_share_to =(TextView) view.findViewById(R.id.share_to_company);
        airdetail_share_ll =(LinearLayout)view.findViewById(R.id.airdetil_share_ll);

        image_fly_sign =(ImageView)view.findViewById(R.id.image_fly_sign);
        image_main_fly_sign =(ImageView)view.findViewById(R.id.image_main_fly_sign);

        // Three adapters share the one presenter, so item actions in every cabin go through the
        // same presenter.
        economyAdapter = new ChangeAirDetailAdapter(detailPagerPresenter);
        businessAdapter = new ChangeAirDetailAdapter(detailPagerPresenter);
        firstAdapter = new ChangeAirDetailAdapter(detailPagerPresenter);
        rl_forecast_money =(RelativeLayout) view.findViewById(R.id.rl_forecast_money);
    }

    @Override
    protected void stepView() {
        request=new ChangeAirlistRequest();
        airListResponseString = ((BranchActivity)mContext).getAirListResponseDetails();
        orderDetailBean = ((BranchActivity)mContext).getOrderDetailBeanResponse();
        passengers = ((BranchActivity) mContext).getPassengers();
        detailsResponse = ((BranchActivity) mContext).getApprovalListDetailsResponse();

        // A null or empty stopover flag is treated as nonstop "0".
        if(!TextUtils.isEmpty(airListResponseString.getIsStopover())) {
            isStop = airListResponseString.getIsStopover();
        }else{
            isStop="0";
        }
        // A missing seat type falls back to "1", so the economy tab is preselected.
        if(!TextUtils.isEmpty(airListResponseString.getSeatType())) {
            seatType = airListResponseString.getSeatType();
        }else{
            seatType="1";
        }
        StopInfoCommon.getInstance().stopInfoCommonChoseDetails(isStop,head_airdetail_stop_icon);
        // Tapping the middle of the header opens the stop dialog for this flight id only when
        // isStop is "1". Nonstop flights ignore the tap.
        airdetail_midlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isStop != null) {
                    if (isStop .equals("1")){
                        new CityStopingDialog(mContext, null, true,airListResponseString.getFlightId()).show();
                    }
                }
            }
        });
        // airListResponseString must be non-null from here on, since the title, header texts and
        // request all read from it.
        initTitleManager();
        initAirlist();
        initNetworkManager();
        ll_seat_classname.setVisibility(View.VISIBLE);
        rl_forecast_money.setVisibility(View.GONE);

        // Example: seatType "2" checks business. Any value other than "1" or "2" (say "3") falls
        // through to first class.
        if(seatType.equals("1")){
            rb_economy.setChecked(true);
        }else if(seatType.equals("2")){
            rb_business.setChecked(true);
        }else{
            rb_the_first.setChecked(true);
        }
        request.setFlightId(airListResponseString.getFlightId());
        // With an order, the order id, optional code and passenger count come from the order and
        // the activity's passengers list. Otherwise they come from the approval details. The count
        // is sent as text, so 2 passengers becomes "2".
        if(orderDetailBean!=null) {
            request.setOrderId(orderDetailBean.getOrderId());

            // The code is set only when the order carries a non-empty one. Otherwise the request
            // leaves it unset.
            if(!TextUtils.isEmpty(orderDetailBean.getQunarCode())){
                request.setCode(orderDetailBean.getQunarCode());
            }
            request.setChangePassengerNo(""+passengers.size());
        }else{
            request.setOrderId(detailsResponse.getBusinessOrderId());
            request.setChangePassengerNo(""+detailsResponse.getFlightDetail().getPassengers().size());
        }
        request.setType("-1");

        detailPagerPresenter.getSeatsList(GsonTools.createGsonString(request),request);

        // isNetFinish is still 0 at this point, so every tab is disabled until the seat result
        // arrives.
        disableRadioGroup(mGroup);
    }

    public void initAirlist(){
        airdetail_citystart.setText(airListResponseString.getDepartureCityName());
        airdetail_cityend.setText(airListResponseString.getDestinationCityName());
        // Airport name and terminal are joined with no separator between them.
        airdetail_spacestart.setText(airListResponseString.getDepartureAirport()+ airListResponseString.getDepartureTerminal());
        airdetail_spacend.setText(airListResponseString.getDestinationAirport()+ airListResponseString.getDestinationTerminal());
        // Times must be at least four characters in HHmm form. For example, "0830" becomes
        // "08:30".
        airdetail_timestart.setText(airListResponseString.getDepartureTime().substring(0,2)+":"+airListResponseString.getDepartureTime().substring(2,4));
        airdetail_timend.setText(airListResponseString.getDestinationTime().substring(0,2)+":"+airListResponseString.getDestinationTime().substring(2,4));

        // An empty plane type still shows the label, followed by "无".
        if(!TextUtils.isEmpty(airListResponseString.getPlaneType())) {
            airdetail_planetype.setText("机型: " + airListResponseString.getPlaneType());
        }else{
            airdetail_planetype.setText("机型: 无" );
        }

        // Airline logos load from this base path plus the airline code plus ".png". The same
        // pattern is used for the main carrier of a code-share.
        String url="http://img.airline-assets.example/airline/";
        Glide.with(mContext).load(url+airListResponseString.getAirlineCode()+".png").into(image_fly_sign);
        airdetail_share_from.setText(airListResponseString.getAirlineShortName()+ airListResponseString.getFlightNumber());
        // The code-share row appears only when isShare is exactly "1". A null, empty or other
        // value hides it.
        if(!TextUtils.isEmpty(airListResponseString.getIsShare())) {
            if (airListResponseString.getIsShare().equals("1")) {
                airdetail_share_ll.setVisibility(View.VISIBLE);
                airdetail_share_to.setText(airListResponseString.getMainAirlineShortName() + airListResponseString.getMainFlightNumber());
                Glide.with(mContext).load(url + airListResponseString.getMainAirlineCode() + ".png").into(image_main_fly_sign);
            } else {
                airdetail_share_ll.setVisibility(View.GONE);
            }
        } else {
            airdetail_share_ll.setVisibility(View.GONE);
        }

        // A flying time of "2:35" is shown as "2h35m". A value without a colon is shown unchanged.
        if(airListResponseString.getFlyingTime().contains(":")) {
            String[] flyTime = airListResponseString.getFlyingTime().split(":");
            airdetail_longsday.setText(flyTime[0] + "h" + flyTime[1] + "m");
        }else{
            airdetail_longsday.setText(airListResponseString.getFlyingTime());
        }
    }

    private void initTitleManager() {
        // The flight date is split on "-". Parts 1 and 2 are shown before 月 and 号 as month and
        // day, followed by the weekday from DateUtils.getWeek. This needs at least three parts.
        String[] airStarttime = airListResponseString.getFlightDate().split("-");
        managerincl.setTitleAirDetailName(airStarttime[1] + "月" + airStarttime[2] + "号  周" + DateUtils.getWeek(airListResponseString.getFlightDate()), mContext);

        managerincl.setRightTxt("");
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden){

        // The title is rebuilt every time the fragment is shown again, before the base class
        // handles the change.
        if(!hidden) {
            initTitleManager();
        }
        super.onHiddenChanged(hidden);
    }

    private void initNetworkManager() {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                // Retry only switches the layout back to loading through initLayListEndsLoading(1,
                // true, true, false). No request is sent from here.
                initLayListEndsLoading(1, true, true, false);
            }
        });
    }

    /**
     * Applies one enabled state to every child of the group based on isNetFinish. For example, 0
     * disables all three tabs.
     */
    public void disableRadioGroup(RadioGroup testRadioGroup) {
        for (int i = 0; i < testRadioGroup.getChildCount(); i++) {
            if(isNetFinish==0) {
                testRadioGroup.getChildAt(i).setEnabled(false);
            }else  if(isNetFinish==1) {
                testRadioGroup.getChildAt(i).setEnabled(true);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Tab switches are ignored until the seat lists have loaded (isNetFinish 1).
        if(isNetFinish==1) {
            switch (checkedId) {
                case R.id.rb_economy:
                    seatType = "1";
                    // A non-empty list is attached and shown, with the last initLayListEndsLoading
                    // flag false. An empty list passes true so the empty layout shows instead.
                    if (flightTicketWithPriceList.size() > 0) {
                        economyAdapter.setDatas(flightTicketWithPriceList);
                        recycle_list.setAdapter(economyAdapter);
                        recycle_list.setVisibility(View.VISIBLE);
                        initLayListEndsLoading(2, false, false, false);
                    } else {
                        initLayListEndsLoading(2, false, false, true);
                    }
                    break;
                case R.id.rb_business:
                    // seatType follows the checked tab so it always reflects the cabin on screen.
                    seatType = "2";
                    if (businessList.size() > 0) {
                        economyAdapter.setDatas(businessList);
                        recycle_list.setAdapter(economyAdapter);
                        recycle_list.setVisibility(View.VISIBLE);
                        initLayListEndsLoading(2, false, false, false);
                    } else {
                        initLayListEndsLoading(2, false, false, true);
                    }
                    break;
                case R.id.rb_the_first:
                    seatType = "3";
                    if (firstList.size() > 0) {
                        economyAdapter.setDatas(firstList);
                        recycle_list.setAdapter(economyAdapter);
                        recycle_list.setVisibility(View.VISIBLE);
                        initLayListEndsLoading(2, false, false, false);
                    } else {
                        initLayListEndsLoading(2, false, false, true);
                    }
                    break;
            }
        }
    }
}
