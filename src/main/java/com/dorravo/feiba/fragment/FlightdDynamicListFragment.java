/*
 * Shows the flight-status results, one date at a time, for the criteria the query page left on
 * BranchActivity's Intent. One FlightDynamicInfoRequest is created in initView and reused.
 * postDetails fills it from that Intent and from the stored trainDate, then hands it and its Gson
 * JSON to FlightdDynamicListPresenter. The request is re-sent on resume, when the page is shown
 * again, on a network-error refresh and on a tap of the empty-result view. Moving to the previous
 * or next day is handled by the presenter, and the previous-day button is disabled when the stored
 * date is today.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.FlightdDynamicListAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicInfoRequest;
import com.dorravo.feiba.fragment.presenter.FlightdDynamicListPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.qianhai.app_sdk.util.TimeUtil;

/**
 *  航班动态列表页面
 */
public class FlightdDynamicListFragment extends BaseFragment implements View.OnClickListener {
    public FlightdDynamicListAdapter adapter;
    public FlightdDynamicListPresenter presenter;
    public RelativeLayout rl_list_before, rl_list_date, rl_list_next;
    public ImageView image_before;
    public TextView tv_before_day, tv_list_next_date, tv_list_date;  //上一天,明天,日期
    public FlightDynamicInfoRequest request;
    /**
     * Parts of the stored trainDate split on '-'. getDataRes uses them to build the date label.
     */
    public String[] strTime = null;
    public String goTime;
    public RecyclerView rececler_flight;  //recyclerview
    public int isNetFinish = 0;
    public int focus=0,cancel=0;
    public static FlightdDynamicListFragment newInstance() {
        FlightdDynamicListFragment fragment = new FlightdDynamicListFragment();
        FlightdDynamicListPresenter presenter = new FlightdDynamicListPresenter(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }

    public void setPresenter(FlightdDynamicListPresenter presenter){
        this.presenter = presenter;
    }


    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flight_dynamic_list,container,false);
    }

    @Override
    protected void initView(View view) {
        // The request object is created here, before stepView and onResume, which both post it.
        // The date label shows the Intent's flightDate exactly as given.
        ifVisableNet = true;
        request = new FlightDynamicInfoRequest();
        String flightDate=((BranchActivity)mContext).getmIntent().getStringExtra("flightDate");
        if (flightDate != null && flightDate.length() > 0){
             request.setFlightDate(flightDate);
        }

        rl_list_before=(RelativeLayout)view.findViewById(R.id.rl_list_before);
        rl_list_date=(RelativeLayout)view.findViewById(R.id.rl_list_date);
        rl_list_next=(RelativeLayout)view.findViewById(R.id.rl_list_next);
        tv_before_day=(TextView)view.findViewById(R.id.tv_before_day);
        tv_list_next_date=(TextView)view.findViewById(R.id.tv_list_next_date);
        tv_list_date=(TextView)view.findViewById(R.id.tv_list_date);
        image_before=(ImageView)view.findViewById(R.id.image_before);
        rececler_flight=(RecyclerView)view.findViewById(R.id.rececler_flight);
        tv_list_date.setText(flightDate);
    }

    @Override
    protected void stepView() {
        //初始化数据
        ifLoadNullLay(false);
        // Creates a new presenter if none was wired in through newInstance, because everything
        // below calls it.
        if (presenter == null) {
            presenter = new FlightdDynamicListPresenter(this);
        }
        adapter = new FlightdDynamicListAdapter(presenter);//适配器
        presenter.initRecyclerView(rececler_flight);
        // isEnabled decides whether the previous-day row gets a listener. Only the date and
        // next-day rows are wired unconditionally here.
        isEnabled();
        rl_list_date.setOnClickListener(this);
        rl_list_next.setOnClickListener(this);
        initNetworkManager();//网络错误时刷新
        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        // Tapping the empty-result view reloads the list for the stored date, with the same steps
        // as the network-error refresh.
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLayListEndsLoading(1, false, true, false);
                request.setFlightDate(SharedPreferencesUtils.getOrderData(mContext,"trainDate"));
                postDetails(request);
            }
        });
    }

    //头部标题
    public void initTitle(){
        // A flight-number search titles the bar with the number, and a route search titles it with
        // both city names. When both sets of extras are present, both branches run and the route
        // title is applied last.
        Intent mIntent =  ((BranchActivity)mContext).getmIntent();
        String flightNumber = mIntent.getStringExtra("flightNumber");
        if(flightNumber != null && flightNumber.length() > 0){
            managerincl.setTitleName(flightNumber);
            managerincl.setRightTxt("");
            managerincl.setFinish(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendBackBroadcast();
                }
            });
        }
        String fromCityName = mIntent.getStringExtra("fromCityName");
        String arriveCityName = mIntent.getStringExtra("arriveCityName");
        if(fromCityName != null && arriveCityName != null){
            managerincl.setTitleAirlistName(fromCityName, arriveCityName,"");
            managerincl.setRightTxt("");
            managerincl.setFinish(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendBackBroadcast();
                }
            });
        }
    }

    /*判断日期是否可用*/
    public void isEnabled() {
        // Compares the stored date string with TimeUtil.getNowDate() as text, so both must share a
        // format. When the date is today, the row loses its listener and the text and arrow are
        // drawn at alpha 100 of 255. Any other date restores the listener and full opacity.
        if (SharedPreferencesUtils.getOrderData(mContext, "trainDate").equals(TimeUtil.getNowDate())) {
            rl_list_before.setOnClickListener(null);
            tv_before_day.setTextColor(Color.argb(100,0,0,0));
            image_before.getBackground().setAlpha(100);
        } else {
            rl_list_before.setOnClickListener(this);
            tv_before_day.setTextColor(Color.WHITE);
            image_before.getBackground().setAlpha(255);
        }
    }

    /*请求航班列表网络*/
    public void postDetails(FlightDynamicInfoRequest request) {
        // Every post asks for page "-1" with 20 rows.
        request.setPage("-1");
        request.setRows("20");
        Intent mIntent =  ((BranchActivity)mContext).getmIntent();
        // Each criterion is copied only when the Intent has a non-empty value. Because the request
        // is reused, a missing extra leaves the field with whatever value it held from an earlier
        // post.
        String searchType = mIntent.getStringExtra("searchType");
        if (searchType != null && searchType.length() > 0){
            request.setSearchType(searchType);
        }
        String flightNumber = mIntent.getStringExtra("flightNumber");
        if (flightNumber != null && flightNumber.length() > 0){
            request.setFlightNumber(flightNumber);
        }
        String departureAirportCode = mIntent.getStringExtra("dynamicCitystartcode");
        if (departureAirportCode != null && departureAirportCode.length() > 0){
            request.setDepartureAirportCode(departureAirportCode);
        }
        String destinationAirportCode = mIntent.getStringExtra("dynamicCityendcode");
        if (destinationAirportCode != null && destinationAirportCode.length() > 0){
            request.setDestinationAirportCode(destinationAirportCode);
        }
        // The presenter receives both the JSON string and the request object.
        presenter.postDynamicList(GsonTools.createGsonString(request), request);
    }

    //刷新数据
    @Override
    public void onResume() {
        super.onResume();
        // Each resume hides the list, rebuilds the title, shows the loading layout and re-posts
        // for the stored trainDate, so the request follows the current stored date.
        rececler_flight.setVisibility(View.GONE);
        initTitle();
        initLayListEndsLoading(1, false, true, false);
        request.setFlightDate(SharedPreferencesUtils.getOrderData(mContext,"trainDate"));
        postDetails(request);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_list_before:   //上一天
                // Previous and next day are handled by the presenter. rl_list_before reaches this
                // case only while isEnabled has attached this listener.
                presenter.beforeDay();
                break;
            case R.id.rl_list_date:   //选择时间
                SharedPreferencesUtils.putOrderData(mContext, "dataType", "trainDataStart");
                sendGoBroadcast(BranchActivity.DATALISTMAIN);
                break;
            case R.id.rl_list_next:  //下一天
              presenter.nextDay();
                break;
                default:
                    break;
        }
    }

    //网络错误时刷新
    private void initNetworkManager() {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1, false, true, false);
                request.setFlightDate(SharedPreferencesUtils.getOrderData(mContext,"trainDate"));
                postDetails(request);
            }
        });
    }

    //页面切换
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the page is shown again, the title and date label are refreshed and the list is
        // re-requested for the stored date.
        if (!hidden){
            initTitle();
            rececler_flight.setVisibility(View.GONE);
            getDataRes();
            request.setFlightDate(SharedPreferencesUtils.getOrderData(mContext,"trainDate"));
            postDetails(request);
        }
    }
    // 选择日期
    private  void getDataRes() {
        // A stored trainDate is split on '-', and parts 1 and 2 become the label "MM月DD号" followed
        // by the weekday. The date needs at least three '-' parts, or the index lookup throws. An
        // empty date leaves the label and buttons unchanged.
        if (SharedPreferencesUtils.getOrderData(mContext,"trainDate").length() != 0){
            strTime = SharedPreferencesUtils.getOrderData(mContext, "trainDate").split("-");
            goTime = strTime[1] + "月" + strTime[2] + "号";
            tv_list_date.setText(goTime +" "+SharedPreferencesUtils.getOrderData(mContext,"startweeks"));
            rececler_flight.setVisibility(View.GONE);
            initLayListEndsLoading(1, false, true, false);
            // Re-checks the previous-day button against the new date.
            isEnabled();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
