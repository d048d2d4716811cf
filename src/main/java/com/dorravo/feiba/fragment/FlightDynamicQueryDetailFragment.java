/*
 * Shows the live status detail of one flight and lets the user follow or unfollow it or jump to a
 * one-way ticket search. The widgets are bound to public fields in initView so the presenter,
 * which receives this fragment when newInstance builds it, can fill them. stepView needs those
 * fields already bound. It reads the flight source from the hosting BranchActivity and asks the
 * presenter for the dynamic info by id. The same lookup runs again from the no-content retry and
 * the network-error refresh. Clicks either start a follow or cancel request, guarded by
 * isNetworkOk, or write search parameters to shared preferences before opening the flight list.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.FlightDynamicStopDatasAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicBean;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicInfoResponse;
import com.dorravo.feiba.fragment.model.bean.FlightTicketLowPriceResponse;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.fragment.presenter.FlightDynamicQueryDetailPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

/**
 * Handles its own clicks: stepView registers it on the low-price ticket row and on the follow
 * label.
 */
public class FlightDynamicQueryDetailFragment extends BaseFragment implements View.OnClickListener {


    public RecyclerView recyclerView;
    /**
     * flightDate is not assigned in this class, so the ticket click writes whatever it holds,
     * which starts as an empty string.
     */
    public String orderId="",flightDate="";


    public TextView tv_state,tv_airlinecode,tv_airline_short_name,tv_airline_mainflight,tv_flight_type,tv_ontimepercent,tv_cost_time,tv_beforeflight,tv_fly_mileage,
            tv_departure_airportname,tv_from_date,tv_from_time,tv_plan_time,tv_from_weather,tv_from_temperature,tv_from_pm_index,
            tv_destination_airportname,tv_arrive_date,tv_arrive_time,tv_arrive_plan_time,tv_arrive_weather,tv_arrive_temperature,tv_arrive_pm_index,
            tv_from_checkin_counter,tv_from_boarding_gate,tv_arrival_port,tv_luggage,tv_fly_from_city,tv_fly_arrive_city,tv_fly_cost_time,tv_fly_piice,tv_follow_fly;

    public RelativeLayout rl_airline_state,rl_flight_dynamic_stopdatas;

    public ImageView image_from_weather,image_arrive_weather;
    public FlightDynamicStopDatasAdapter adapter;
    public LinearLayout ll_preferential_ticket;

    /**
     * Set only through setPresenter, which newInstance calls, so a fragment built any other way
     * has a null presenter when stepView runs.
     */
    public FlightDynamicQueryDetailPresenter presenter;
    /**
     * Resolved in stepView and in both retry handlers, and passed to the follow and cancel
     * requests in onClick.
     */
    public String dynamicId;

    public FlightDynamicBean flightDynamicBean;
    public ScheduleBeanString.SheduleResponse sheduleResponse;
    public ScrollView scrollview_content;
    public FlightDynamicInfoResponse dynamicInfoResponse;
    public FlightTicketLowPriceResponse lowPriceResponse;

    public ProgressBar progressBar;
    //处理关注航班网络请求中重复点击事件
    public int
            isNetworkOk = 0;


    /**
     * Builds the fragment and its presenter together; the presenter gets a reference to the
     * fragment, so use this rather than the constructor.
     */
    public static FlightDynamicQueryDetailFragment newInstance() {
        FlightDynamicQueryDetailFragment fragment = new FlightDynamicQueryDetailFragment();
        fragment.setPresenter(new FlightDynamicQueryDetailPresenter(fragment));
        return fragment;
    }

    public void setPresenter(FlightDynamicQueryDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        ifLoadNullLay(false);
        managerincl.setImageDeleteGone();
        managerincl.image_service_phone.setVisibility(View.GONE);
        ll_preferential_ticket.setOnClickListener(this);
        tv_follow_fly.setOnClickListener(this);

        // The adapter is built with the presenter, and the RecyclerView is handed to the presenter
        // to set up. Both rely on recyclerView already being bound by initView.
        adapter = new FlightDynamicStopDatasAdapter(presenter);
        presenter.initRecyclerView(recyclerView);

        // Both lookups cast the context to BranchActivity, so hosting this fragment in any other
        // activity throws ClassCastException.
        flightDynamicBean = ((BranchActivity) presenter.view.mContext).getFlightDynamicBean();
        sheduleResponse = ((BranchActivity) mContext).getSheduleResponse();
        // The flight bean takes priority over the schedule response. If both are null, no request
        // is made and dynamicId stays null.
        if (flightDynamicBean!=null){
            dynamicId = flightDynamicBean.getDynamicId();
            presenter.postDynamicInfo(dynamicId);
        }
        else if (sheduleResponse!=null){
            dynamicId = sheduleResponse.getDynamicId();
            presenter.postDynamicInfo(dynamicId);
        }
        initNetworkManager();
        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        // The no-content retry resets the loading layout through the base helper and then repeats
        // the same bean-first lookup and request.
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLayListEndsLoading(1, false, true, false);
                if (flightDynamicBean!=null){
                    dynamicId = flightDynamicBean.getDynamicId();
                    presenter.postDynamicInfo(dynamicId);
                }
                else if (sheduleResponse!=null){
                    dynamicId = sheduleResponse.getDynamicId();
                    presenter.postDynamicInfo(dynamicId);
                }

            }
        });
    }
    /**
     * Registers the same reload for the network-error refresh button, so each retry path resolves
     * dynamicId in the same order.
     */
    private void initNetworkManager() {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1, false, true, false);
                if (flightDynamicBean!=null){
                    dynamicId = flightDynamicBean.getDynamicId();
                    presenter.postDynamicInfo(dynamicId);
                }
                else if (sheduleResponse!=null){
                    dynamicId = sheduleResponse.getDynamicId();
                    presenter.postDynamicInfo(dynamicId);
                }
            }
        });
    }

    @Override
    protected void initView(View view) {
        ifVisableNet=true;
        scrollview_content = (ScrollView)view.findViewById(R.id.scrollview_content);
        rl_airline_state = (RelativeLayout) view.findViewById(R.id.rl_airline_state);
        tv_state = (TextView) view.findViewById(R.id.tv_state);
        tv_airlinecode = (TextView) view.findViewById(R.id.tv_airlinecode);
        tv_airline_short_name = (TextView) view.findViewById(R.id.tv_airline_short_name);
        tv_airline_mainflight = (TextView) view.findViewById(R.id.tv_airline_mainflight);
        tv_flight_type = (TextView) view.findViewById(R.id.tv_flight_type);
        tv_ontimepercent = (TextView) view.findViewById(R.id.tv_ontimepercent);
        tv_cost_time = (TextView) view.findViewById(R.id.tv_cost_time);
        tv_beforeflight = (TextView) view.findViewById(R.id.tv_beforeflight);
        tv_fly_mileage = (TextView) view.findViewById(R.id.tv_fly_mileage);

        tv_departure_airportname = (TextView) view.findViewById(R.id.tv_departure_airportname);
        tv_from_date = (TextView) view.findViewById(R.id.tv_from_date);
        tv_from_time = (TextView) view.findViewById(R.id.tv_from_time);
        tv_plan_time = (TextView) view.findViewById(R.id.tv_plan_time);
        tv_from_weather = (TextView) view.findViewById(R.id.tv_from_weather);
        tv_from_temperature = (TextView) view.findViewById(R.id.tv_from_temperature);
        tv_from_pm_index = (TextView) view.findViewById(R.id.tv_from_pm_index);
        tv_destination_airportname = (TextView) view.findViewById(R.id.tv_destination_airportname);
        tv_arrive_date = (TextView) view.findViewById(R.id.tv_arrive_date);
        tv_arrive_time = (TextView) view.findViewById(R.id.tv_arrive_time);
        tv_arrive_plan_time = (TextView) view.findViewById(R.id.tv_arrive_plan_time);
        tv_arrive_weather = (TextView) view.findViewById(R.id.tv_arrive_weather);
        tv_arrive_temperature = (TextView) view.findViewById(R.id.tv_arrive_temperature);
        tv_arrive_pm_index = (TextView) view.findViewById(R.id.tv_arrive_pm_index);
        tv_from_checkin_counter = (TextView) view.findViewById(R.id.tv_from_checkin_counter);
        tv_from_boarding_gate = (TextView) view.findViewById(R.id.tv_from_boarding_gate);
        tv_arrival_port = (TextView) view.findViewById(R.id.tv_arrival_port);
        tv_luggage = (TextView) view.findViewById(R.id.tv_luggage);

        image_from_weather = (ImageView) view.findViewById(R.id.image_from_weather);
        image_arrive_weather = (ImageView) view.findViewById(R.id.image_arrive_weather);

        rl_flight_dynamic_stopdatas = (RelativeLayout) view.findViewById(R.id.rl_flight_dynamic_stopdatas);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_flight_dynamic_stopdatas);
        ll_preferential_ticket = (LinearLayout) view.findViewById(R.id.ll_preferential_ticket);
        tv_fly_from_city = (TextView) view.findViewById(R.id.tv_fly_from_city);
        tv_fly_arrive_city = (TextView) view.findViewById(R.id.tv_fly_arrive_city);
        tv_fly_cost_time = (TextView) view.findViewById(R.id.tv_fly_cost_time);
        tv_fly_piice = (TextView) view.findViewById(R.id.tv_fly_piice);
        tv_follow_fly = (TextView) view.findViewById(R.id.tv_follow_fly);
        progressBar =(ProgressBar)view.findViewById(R.id.progressBar);

    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flight_dynamic_query_detail, container, false);
    }

    /**
     * Routes the two registered views; any other id falls through to the empty default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_follow_fly:
                if (isNetworkOk==0) {
                    isNetworkOk = 1;
                    progressBar.setVisibility(View.VISIBLE);
                    // The branch depends on the label's current text. If it equals the follow
                    // text, a follow request is sent; any other text sends a cancel. Changing that
                    // label string changes which request is made.
                    if(tv_follow_fly.getText().toString().equals("关注航班")){
                        presenter.getFocus(dynamicId);
                    }else{
                        presenter.getCancle(dynamicId);
                    }
                }
                break;
            case R.id.ll_preferential_ticket:

                SharedPreferencesUtils.putOrderData(mContext,"airMark","0");         //单程
                SharedPreferencesUtils.putOrderData(mContext,"wayMark","0");         //来去
                SharedPreferencesUtils.putOrderData(mContext,"airStarttime",flightDate);
                SharedPreferencesUtils.putOrderData(mContext,"datastart",flightDate);

                // Stored as 周 followed by whatever DateUtils.getWeek returns for flightDate.
                SharedPreferencesUtils.putOrderData(mContext,"airStarttimeweek","周"+DateUtils.getWeek(flightDate));

                // All four city values come from lowPriceResponse, so it must already be filled
                // before the user taps this row.
                SharedPreferencesUtils.putOrderData(mContext,"airStartcityOne",lowPriceResponse.getDepartureCityName());//起飞城市名

                SharedPreferencesUtils.putOrderData(mContext,"airStartcityTwo",lowPriceResponse.getDestinationCityName()); //目的城市名
                SharedPreferencesUtils.putOrderData(mContext,"airStartcityOnecode",lowPriceResponse.getDepartureCityCode());     //起飞城市code
                SharedPreferencesUtils.putOrderData(mContext,"airStartcityTwocode",lowPriceResponse.getDestinationCityCode());   //目的城市code
                // Opens BranchActivity on its flight-list branch with request code 1; the search
                // reads its parameters from the preferences written just above.
                openActivityResult(BranchActivity.class,"branchType",BranchActivity.AIRLIST,1);
                break;
            default:
                break;
        }

    }
}
