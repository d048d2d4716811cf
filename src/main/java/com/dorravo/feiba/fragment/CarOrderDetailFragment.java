/*
 * Shows the detail of one car order taken from the hosting BranchActivity, which must be the host
 * because stepView casts mContext to it. Three order sources are checked in a fixed order: the
 * channel order data, then the schedule response, then the home list response. The first non-null
 * one supplies orderId and decides which presenter call loads the detail. The network-error retry
 * repeats that call with the stored orderId, and the detail label opens the DIOpenSDK page.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.CarOrderDidiData;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeResponse;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.fragment.presenter.CarOrderDetailPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.sdu.didi.openapi.DIOpenSDK;

import java.util.HashMap;

public class CarOrderDetailFragment extends BaseFragment implements View.OnClickListener {

    public CarOrderDetailPresenter presenter;
    public ScrollView scroll_content;

    public TextView tv_pay_money;
    public TextView tv_start_address;
    public TextView tv_end_address;
    public TextView tv_car_start_time;
    public TextView tv_car_arrive_time;
    public TextView tv_car_type;
    public TextView tv_car_number;
    public TextView tv_driver_name;
    public TextView tv_driver_score;
    public TextView tv_order_detail;
    /**
     * Stays "" when the host offers none of the three sources; stepView then sends no request,
     * though a later retry would still call getOrderDetails with it.
     */
    private String orderId="";
    public ScheduleBeanString.SheduleResponse sheduleResponse;
    public CarOrderDidiData carOrderDidiData;
    public OrderListHomeResponse orderListHomeResponse;

    public static CarOrderDetailFragment newInstance(){
        CarOrderDetailFragment fragment = new CarOrderDetailFragment();
        fragment.setPresenter(new CarOrderDetailPresenter(fragment));
        return fragment;
    }
    public void setPresenter(CarOrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        ifLoadNullLay(false);
        sheduleResponse=((BranchActivity)mContext).getSheduleResponse();
        carOrderDidiData=((BranchActivity)mContext).getCarOrderDidiData();
        orderListHomeResponse=((BranchActivity)mContext).getOrderListHomeResponse();
        // The channel data wins even if the other two are also set, so only orders reached through
        // it can use orderDetail.
        if (carOrderDidiData!=null){
            orderId=carOrderDidiData.getOrderId();
            // Only "曹操专车" orders use orderDetail, and every other channel, or none, uses
            // getOrderDetails.
            if ("曹操专车".equals(carOrderDidiData.getChannelName())){
                presenter.orderDetail(orderId);
            }else {
                presenter.getOrderDetails(orderId);
            }
        }else if (sheduleResponse!=null){
            orderId=sheduleResponse.getOrderId();
            presenter.getOrderDetails(orderId);
        }else if (orderListHomeResponse!=null){
            orderId=orderListHomeResponse.getOrderId();
            presenter.getOrderDetails(orderId);
        }
        setOnClick();
        initNetworkManager();
    }

    private void setOnClick() {
        tv_order_detail.setOnClickListener(this);
    }
    @Override
    protected void initView(View view) {
        ifVisableNet=true;
        scroll_content= (ScrollView) view.findViewById(R.id.scroll_content);
        tv_car_start_time=(TextView)view.findViewById(R.id.tv_car_start_time);
        tv_car_arrive_time=(TextView)view.findViewById(R.id.tv_car_arrive_time);
        tv_start_address=(TextView)view.findViewById(R.id.tv_start_address);
        tv_end_address=(TextView)view.findViewById(R.id.tv_end_address);
        tv_driver_name=(TextView)view.findViewById(R.id.tv_driver_name);
        tv_driver_score=(TextView)view.findViewById(R.id.tv_driver_score);
        tv_car_number=(TextView)view.findViewById(R.id.tv_car_number);
        tv_car_type=(TextView)view.findViewById(R.id.tv_car_type);
        tv_pay_money=(TextView)view.findViewById(R.id.tv_pay_money);
        tv_order_detail=(TextView)view.findViewById(R.id.tv_order_detail);
    }

    /**
     * The handler behind the error layout's refresh control re-reads carOrderDidiData instead of
     * remembering the first choice, so it takes the same branch as stepView as long as that field
     * is unchanged.
     */
    private void initNetworkManager() {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                // The network-error retry calls the same endpoint that first loaded the order.
                initLayListEndsLoading(1,true,true,false );
                if (carOrderDidiData!=null && "曹操专车".equals(carOrderDidiData.getChannelName())){
                    presenter.orderDetail(orderId);
                }else {
                    presenter.getOrderDetails(orderId);
                }
            }
        });
    }
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_car_order_detail, container, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_order_detail:
                // Opens the DIOpenSDK page with an empty map, so orderId is not passed to it.
                DIOpenSDK.showDDPage(mContext,new HashMap<String,String>());
                break;
        }
    }
}
