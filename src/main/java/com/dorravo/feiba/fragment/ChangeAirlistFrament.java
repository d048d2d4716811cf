/*
 * Lists the flights a ticket can be changed to for one day on the original route. stepView reads
 * the order or approval details from BranchActivity and fixes the cities, date and order id.
 * setData then posts a ChangeAirlistRequest to ChangeAirListPresenter, and initAdapter shows the
 * returned list. Previous-day and next-day go through the presenter. The date button hands off to
 * another screen through the SharedPreferences keys "airMark", "datastart" and "startweeks", which
 * onHiddenChanged reads back to reload.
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
import com.dorravo.feiba.adapter.ChangeAirListAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.presenter.ChangeAirListPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;
import com.qianhai.app_sdk.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：改签航班列表
 */
public class ChangeAirlistFrament extends BaseFragment implements View.OnClickListener{


    public ChangeAirListPresenter presenter;
    public ChangeAirListAdapter adapter;

    public TextView tv_train_list_date,tv_before_day;
    private TextView tv_government_adopt;
    public ImageView image_before;
    public RelativeLayout rl_train_list_date,rl_train_list_before,rl_train_list_next;
    public RecyclerView mRecyclerView;
    public LinearLayout ll_train_ticket;

    public List<AirListResponseString> getArraylist=new ArrayList<AirListResponseString>();
    public List<AirListResponseString> getArraylistChose=new ArrayList<AirListResponseString>();
    public List<AirLineList> airlineShortName=new ArrayList<AirLineList>();
    /**
     * The query date as text split on "-", with month at index 1 and day at index 2. It is also
     * sent as the request's flight date.
     */
    public String startdata;
    public String startweek;
    public String airStartcityOne;
    public String airStartcityTwo;

    /**
     * Set back to 0 before a reload triggered by a returned date.
     */
    public int isNetFinish=0;
    public ApprovalListDetailsResponse detailsResponse;
    public ChangeAirlistRequest request;
    public OrderDetailBeanResponse orderDetailBean;
    public List<OrderDetailBeanResponse.Passengers> passengers;
    public ApprovalListDetailsResponse.FlightDetail.Flight  flight;
    public int isSave=0;
    public String orderId="";

    public NotCancelDialog notCancelDialog;
    /**
     * Parts of startdata produced in setData for the date label.
     */
    public String[] date = null;

    /**
     * The presenter must be set before initView, because the adapter is built with it there.
     */
    public static ChangeAirlistFrament newInstance(){
        ChangeAirlistFrament changeAirlistFrament=new ChangeAirlistFrament();
        changeAirlistFrament.setPresenter(new ChangeAirListPresenter(changeAirlistFrament));
        return changeAirlistFrament;
    }

    public void setPresenter(ChangeAirListPresenter presenter){
        this.presenter =presenter;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_airlist, null, false);
    }

    @Override
    protected void initView(View view) {
        ifVisableNet =true;
        tv_government_adopt =(TextView) view.findViewById(R.id.tv_government_adopt);


        tv_train_list_date =(TextView) view.findViewById(R.id.tv_train_list_date);
        rl_train_list_date =(RelativeLayout) view.findViewById(R.id.rl_train_list_date);
        rl_train_list_before =(RelativeLayout) view.findViewById(R.id.rl_train_list_before);
        rl_train_list_next =(RelativeLayout) view.findViewById(R.id.rl_train_list_next);
        tv_before_day =(TextView) view.findViewById(R.id.tv_before_day);
        image_before =(ImageView) view.findViewById(R.id.image_before);


        ll_train_ticket =(LinearLayout) view.findViewById(R.id.ll_train_ticket);
        mRecyclerView =(RecyclerView) view.findViewById(R.id.list);
        // The adapter is created once and reused. It is attached to the list only when initAdapter
        // gets data.
        adapter=new ChangeAirListAdapter(presenter);
    }

    @Override
    protected void stepView() {
        // The previous-day button is left out here because isEnabled decides whether it gets a
        // listener.
        rl_train_list_date.setOnClickListener(this);
        rl_train_list_next.setOnClickListener(this);

        request=new ChangeAirlistRequest();

        passengers = ((BranchActivity) mContext).getPassengers();
        orderDetailBean = ((BranchActivity) mContext).getOrderDetailBeanResponse();
        flight= ((BranchActivity) mContext).getFlightResponse();
        detailsResponse = ((BranchActivity) mContext).getApprovalListDetailsResponse();

        // On the order path, the date comes from the intent extra "appaly_up_date". Otherwise,
        // flight.getFlightDate() is converted from milliseconds with TimeUtils.dateMsToDate and
        // the order id comes from the approval details.
        if(orderDetailBean!=null) {
            airStartcityOne = orderDetailBean.getDepartureCityName();
            airStartcityTwo = orderDetailBean.getDestinationCityName();
            startdata=((BranchActivity)mContext).getmIntent().getStringExtra( "appaly_up_date");
            orderId=orderDetailBean.getOrderId();
        }else{
            airStartcityOne =flight.getDepartureCityName();
            airStartcityTwo = flight.getDestinationCityName();
            startdata= TimeUtils.dateMsToDate(flight.getFlightDate());
            orderId=detailsResponse.getBusinessOrderId();
        }


        initTitleManager();
        // This depends on startdata, so it must stay after the branch above.
        startweek="周"+ DateUtils.getWeek(startdata);

        initNetworkManager();
        presenter.initRecyclerView(mRecyclerView );
        // setData runs last because it needs request, startdata, startweek and the prepared
        // RecyclerView.
        setData();
    }

    /**
     * Replaces the adapter data, shows the list and turns off the loading view.
     */
    public void initAdapter(List<AirListResponseString> serialDetails){

        adapter.setDatas(serialDetails);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setVisibility(View.VISIBLE);
        isLoading(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_train_list_date://日期选择
                // Before leaving for the date picker, "dataType" is set to "start" and "airMark"
                // to "1".
                SharedPreferencesUtils.putOrderData(mContext, "dataType", "start");
                SharedPreferencesUtils.putOrderData(mContext, "airMark", "1");
                sendGoBroadcast(BranchActivity.DATALISTMAIN);
                break;
            case R.id.rl_train_list_before:
                presenter.beforeDay();
                break;
            case R.id.rl_train_list_next:
                presenter.nextDay();
                break;
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden){
        if(!hidden) {
            initTitleManager();

            // A new query runs only when "airMark" reads "2". It is then reset to "0" so later
            // re-shows don't repeat the reload. The date and weekday are taken from "datastart"
            // and "startweeks".
            if(SharedPreferencesUtils.getOrderData(mContext,"airMark").equals("2")){
                presenter.view.isNetFinish=0;
                SharedPreferencesUtils.putOrderData(mContext,"airMark","0");
                startdata=SharedPreferencesUtils.getOrderData(mContext,"datastart");
                startweek=SharedPreferencesUtils.getOrderData(mContext,"startweeks");
                setData();
            }
            ((BranchActivity) mContext).AirListResponseDetails=null;
            ((BranchActivity) mContext).setAirlistData=null;
        }

        super.onHiddenChanged(hidden);
    }

    private void initTitleManager() {
        ifLoadNullLay(false);
        ifVisableNet=true;
        managerincl.setTitleAirlistName(airStartcityOne, airStartcityTwo, "");
        managerincl.setRightTxt("");
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });
    }

    public void setData(){
        // Runs first so the previous-day button matches the date about to be loaded.
        isEnabled();
        date = startdata.split("-");
        // Shows the month and day parts before 月 and 日, then the weekday text.
        tv_train_list_date.setText(date[1]+"月"+date[2]+"日 "+ startweek);
        // A blank intent replaces the activity's selection intent before the new search.
        Intent intent = new Intent();
        ((BranchActivity) mContext).setmIntentSelect(intent);
        mRecyclerView.setVisibility(View.GONE);
        // The list is hidden and the loading layout shown until initAdapter receives results.
        initLayListEndsLoading(1, false, true, false);
        request.setOrderId(orderId);
        // When the activity has no passengers list, the count comes from the approval details
        // instead.
        if(passengers!=null) {
            request.setChangePassengerNo("" + passengers.size());
        }else{
            request.setChangePassengerNo("" + detailsResponse.getFlightDetail().getPassengers().size());
        }
        request.setFlightDate(startdata);
        if(orderDetailBean!=null && !TextUtils.isEmpty(orderDetailBean.getQunarCode())) {
            request.setCode(orderDetailBean.getQunarCode());
        }
        // The same request object is kept so the retry handler can resend it.
        presenter.prepareListListener(GsonTools.createGsonString(request),request);
    }


    public void isEnabled(){
        // This is a plain string comparison, so startdata must use the same text format as
        // TimeUtil.getNowDate() to match. On today's date, going back is disabled and the button
        // is dimmed to alpha 100 of 255.
        if(startdata.equals(TimeUtil.getNowDate())){
            rl_train_list_before.setOnClickListener(null);
            tv_before_day.setTextColor(Color.argb(100, 0, 0, 0));
            image_before.getBackground().setAlpha(100);
        }else{
            // For any other date, the button is clickable and drawn at full opacity again.
            rl_train_list_before.setOnClickListener(this);
            tv_before_day.setTextColor(Color.WHITE);
            image_before.getBackground().setAlpha(255);
        }
    }

    private void initNetworkManager() {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                // Retry shows loading and resends the last request, which is for the same date and
                // passenger count.
                initLayListEndsLoading(1, true, true, false);
                presenter.prepareListListener(GsonTools.createGsonString(request),request);
            }
        });
    }

    /**
     * 控件返回
     */
    public void onBackActivityResult() {
        Intent intent = new Intent();
        // The activity intent carries "appalyuptype" set to "0" before the back broadcast goes
        // out.
        intent.putExtra("appalyuptype", "0");
        ((BranchActivity) mContext).setmIntent(intent);
        sendBackBroadcast();
    }

    public void showDialog(String msg){
        // The dialog has a single confirm button, and its result callback does nothing.
        notCancelDialog=new NotCancelDialog(mContext, "温馨提示", msg, null, new NotCancelDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean isCommitSuccess, Bundle bundle) {
            }
        }, true , "确定");
        // Touching outside the dialog does not close it, so the user must press the button.
        notCancelDialog.setCanceledOnTouchOutside(false);
        notCancelDialog.show();
    }

}
