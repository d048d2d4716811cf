/*
 * Loads and shows the refund or change details for one passenger of an order. newInstance pairs
 * the fragment with a RefundEndorseDetailPresenter built around it, so the presenter holds this
 * fragment and can reach its public views and adapters. initView binds the views. stepView reads
 * those fields, so it has to run afterwards. It takes the chosen passenger and order from the host
 * BranchActivity, prepares both lists and asks the presenter for the details. Tapping the agent
 * row asks the presenter for the agent's phone.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.OperateDetailsAdapter;
import com.dorravo.feiba.adapter.RefundOrderDetailAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.presenter.RefundEndorseDetailPresenter;
import com.dorravo.feiba.utils.GsonTools;

public class RefundEndorseDetailFragment extends BaseFragment implements View.OnClickListener {

    //出行人
    public TextView tv_passenger_name;
    //订单状态
    public TextView tv_fly_status;
    //航班状态详情
    public TextView tv_details_content;
    //改退签列表
    public RecyclerView recycler_change_detail;
    //订单页变更列表
    public RecyclerView recycler_operate_detail;
    //改签列表适配器
    public RefundOrderDetailAdapter refundOrderDetailAdapter;
    //订单页改签列表适配器
    public OperateDetailsAdapter operateDetailsAdapter;
    //联系代理
    public RelativeLayout rl_call_daili;

    public RelativeLayout rl_money;

    //改签金额
    public TextView tv_endorse_money;
    //服务费
    public TextView tv_service_money;
    //总金额
    public TextView tv_total_money;
    //付款人
    public TextView tv_pay_name;
    //升舱费
    public TextView tv_shengcang;
    //舱位差额
    public TextView tv_class_fee;
    //保险费
    public TextView tv_ins_money;

    public RelativeLayout rl_foot;
    /**
     * Passenger picked on the order page, read from BranchActivity in stepView; only its order
     * passenger id is used here, as part of the detail request.
     */
    private OrderDetailBeanResponse.Passengers passengers;

    /**
     * Built fresh in every stepView from the order id and the passenger id; it is sent both as
     * JSON and as the object.
     */
    private ChangeAirlistRequest request;
    public OrderDetailBeanResponse orderDetailBeanResponse;
    public RefundEndorseDetailPresenter presenter;
    /**
     * newInstance is the only shown caller, so the presenter exists before any view lifecycle
     * method runs.
     */
    public void setPresenter(RefundEndorseDetailPresenter presenter) {
        this.presenter = presenter;
    }
    /**
     * Always creates the fragment together with its presenter. A fragment made with the plain
     * constructor would have a null presenter and fail at the first presenter call in stepView.
     */
    public static RefundEndorseDetailFragment newInstance() {
        RefundEndorseDetailFragment fragment = new RefundEndorseDetailFragment();
        fragment.setPresenter(new RefundEndorseDetailPresenter(fragment));
        return fragment;
    }

    public TextView tv_endorse_payment;
    public TextView tv_service_payment;
    public TextView tv_total_payment;
    public TextView tv_ins_payment;

    //联系代理电话
    public String tmcTel = "";

    /**
     * The cast of mContext requires the host to be a BranchActivity, otherwise a
     * ClassCastException is thrown. Both getters must return non-null objects, because their ids
     * are read a few lines later.
     */
    @Override
    protected void stepView() {
        rl_call_daili.setOnClickListener(this);
        passengers = ((BranchActivity) mContext).getOnclickPassenger();
        orderDetailBeanResponse = ((BranchActivity) mContext).getOrderDetailBeanResponse();
        // Both lists get the same presenter setup. The adapters are only created afterwards and
        // are not attached to the lists here.
        presenter.initRecyclerView(recycler_change_detail);
        //订单页变更信息
        presenter.initRecyclerView(recycler_operate_detail);

        request = new ChangeAirlistRequest();
        //订单id
        request.setOrderId(orderDetailBeanResponse.getOrderId());
        //乘客id
        request.setOrderPassengerId(passengers.getOrderPassengerId());

        refundOrderDetailAdapter = new RefundOrderDetailAdapter(RefundEndorseDetailFragment.this);
        //订单页改签列表适配器
        operateDetailsAdapter = new OperateDetailsAdapter(mContext);
        //获取改退签明细
        presenter.postDetail(GsonTools.createGsonString(request), request);
        // A RecyclerView inside a ScrollView can take focus when its data arrives and make the
        // scroll view jump to it, so focus is turned off on both lists. Nested scrolling is turned
        // off only for the operate list, so it moves with the outer ScrollView instead of
        // scrolling on its own.
        recycler_change_detail.setFocusable(false);
        recycler_operate_detail.setFocusable(false);
        recycler_operate_detail.setNestedScrollingEnabled(false);
    }

    //航班信息
    //起飞时间
    public TextView orderwrite_timestart;
    //起飞机场
    public TextView airdetail_spacestart;
    //降落时间
    public TextView orderwrite_timend;
    //降落机场
    public TextView orderwrite_spacend;
    //经停机场
    public TextView orderwrite_stopspace;
    //航班编号
    public TextView orderwrite_flightNumber;
    //飞机类型
    public TextView orderwrite_planeType;
    //座位类型
    public TextView orderwrite_seattype;
    public LinearLayout orderwrite_share_ll;
    public TextView orderwrite_datas;
    //航班显示
    public RelativeLayout orderwrite_topsdetailly;
    public ScrollView scrollview_content;
    public LinearLayout ll_endorse;
    public View view_one;
    @Override
    protected void initView(View view) {
        ifVisableNet=true;
        scrollview_content=view.findViewById(R.id.scrollview_content);
        rl_foot=view.findViewById(R.id.rl_foot);
        rl_call_daili=view.findViewById(R.id.rl_call_daili);
        recycler_change_detail=view.findViewById(R.id.recycler_change_detail);
        recycler_operate_detail=view.findViewById(R.id.recycler_operate_detail);
        tv_passenger_name=view.findViewById(R.id.tv_passenger_name);
        ll_endorse=view.findViewById(R.id.ll_endorse);

        orderwrite_seattype= (TextView) view.findViewById(R.id.orderwrite_seattype);
        orderwrite_share_ll= (LinearLayout) view.findViewById(R.id.orderwrite_share_ll);
        orderwrite_datas= (TextView) view.findViewById(R.id.orderwrite_datas);
        orderwrite_timestart= (TextView) view.findViewById(R.id.orderwrite_timestart);
        airdetail_spacestart= (TextView) view.findViewById(R.id.airdetail_spacestart);
        orderwrite_topsdetailly= (RelativeLayout) view.findViewById(R.id.orderwrite_topsdetailly);
        rl_money=view.findViewById(R.id.rl_money);

        orderwrite_timend= (TextView) view.findViewById(R.id.orderwrite_timend);
        orderwrite_spacend= (TextView) view.findViewById(R.id.orderwrite_spacend);
        tv_fly_status=view.findViewById(R.id.tv_fly_status);
        tv_details_content=view.findViewById(R.id.tv_details_content);
        tv_endorse_money=view.findViewById(R.id.tv_endorse_money);
        tv_service_money=view.findViewById(R.id.tv_service_money);
        tv_total_money=view.findViewById(R.id.tv_total_money);
        tv_pay_name=view.findViewById(R.id.tv_pay_name);
        tv_shengcang=view.findViewById(R.id.tv_shengcang);
        tv_class_fee=view.findViewById(R.id.tv_class_fee);
        tv_ins_payment=view.findViewById(R.id.tv_ins_payment);
        tv_ins_money=view.findViewById(R.id.tv_ins_money);
        view_one=view.findViewById(R.id.view_one);

        tv_endorse_payment=view.findViewById(R.id.tv_endorse_payment);
        tv_service_payment=view.findViewById(R.id.tv_service_payment);
        tv_total_payment=view.findViewById(R.id.tv_total_payment);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself; attaching here as well would add it twice.
        return inflater.inflate(R.layout.fragment_refund_endorse_detail, container, false);
    }

    @Override
    public void onClick(View v) {
        // Only rl_call_daili is registered with this listener (in stepView), so any other id falls
        // through without action.
        switch (v.getId()){
            case R.id.rl_call_daili:
                //获取联系代理电话
                 presenter.getTmcPhone();
                 break;
        }
    }
}
