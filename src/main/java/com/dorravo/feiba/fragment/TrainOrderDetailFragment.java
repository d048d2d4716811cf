/*
 * Shows the details of one train ticket order and routes the user's actions on it. stepView
 * registers the click listeners, reads the order sources held by the hosting BranchActivity to
 * pick the order id, and asks the presenter to load the details. initView binds the views and has
 * the presenter set up the recycler views before the adapters are built. onClick turns taps into
 * page changes through sendGoBroadcast, into dialogs, or into presenter requests. The two bottom
 * buttons do whatever their current label text names, and handlers that read the order details use
 * the response field.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.PoLicyPersonAdapter;
import com.dorravo.feiba.adapter.TrainOrderDetInsurAdapter;
import com.dorravo.feiba.adapter.TrainOrderDetailAdapter;
import com.dorravo.feiba.adapter.TrainOrderDetailCoactAdapter;
import com.dorravo.feiba.adapter.TrainOrderDetailInfoSurAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeResponse;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderListResponseBean;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.fragment.presenter.TrainOrderDetailPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.SlowScrollView;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.common.SoftWordGone;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.widget.DialogProgress;

import java.util.List;

/**
 * 订单详情fragment
 */
public class TrainOrderDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The two bottom action buttons; setBackgroundName sets their labels, and onClick picks the
     * action by comparing those labels.
     */
    public RelativeLayout rl_first, rl_second;
    public TextView tv_first_name, tv_second_name;
    /**
     * Set by newInstance; initView calls it before any adapter exists, so it must be set before
     * the view is created.
     */
    public TrainOrderDetailPresenter presenter;
    public TextView  tv_go_city, tv_arrive_city, tv_interval,tv_serial_number;
    public LinearLayout ll_ins_detail,ll_pay_time,ll_pay_type;
    private Button btn_cancel_change;
    public TextView tv_go_time  , tv_arrive_time, tv_go_date, tv_arrive_date, meorderdet_state, meorderdet_order_number, meorderdet_create_time,
            meorderdet_train_order_number, tv_contact_name, tv_contact_phone,tv_back_to_change,meorderdet_state_pay_time;
    public TextView tv_cost_type,tv_pay_type,tv_consulting_phone,tv_complaints_phone;
    public TrainOrderDetailAdapter trainOrderDetailAdapter;
    public RelativeLayout foot_meorderdet_policy_rl,ll_change_bottom,rl_pay_change,rl_feiyong_content,rl_ins_detail,rl_back_to_change,rl_price_detail;
    public RecyclerView orderwrite_coact, recycler_train_detail,order_details_insur,recycler_insur;
    public TrainOrderDetailCoactAdapter meOrderDetCoactAdapter;
    public LinearLayout orderwrite_details_dialogs,ll_cost_department,meorderdet_change_ll,ll_travel_irregularities,ll_insurance_detail,ll_policy;
    public OrderListHomeResponse orderListHomeResponse;
    /**
     * Order details read by the timetable, pay, change, failure-reason and pay-change click
     * handlers.
     */
    public TrainOrderDetailsResponse response;
    public TrainOrderDetailInfoSurAdapter detailInfoSurAdapter;
    public ApprovalListDetailsResponse approvalListDetailsResponse;
    public List<TrainOrderPassengerResponse> orderPassengerList;
    public TextView tv_cost_dep_name,tv_details_code, tv_details_seat,tv_is_lower_ticket,meorderdet_allpays,tv_details_train_service_money,tv_details_service_number;
    public TrainOrderDetInsurAdapter detInsurAdapter;
    public TextView meorderdet_backstxts,meorderdet_insurtxts,tv_feiba;
    public TextView meorderdet_not_pay_price, meorderdet_not_pay_pay, meorderdet_not_pay_cancel, tv_details_person_number, tv_cost_center_name;
    public ImageView meorderdet_not_pay_iv, iv_timetable,image_card,image_order_fail_info;
    public ScheduleBeanString.SheduleResponse sheduleResponse;
    public TrainOrderListResponseBean data;
    public TextView tv_details_train_money;
    /**
     * Dialog for the change-time warnings; the failure-reason handler uses its own local variable
     * of the same name.
     */
    public NotCancelDialog dialog;
    public TextView meorderdet_policy_reson;//备注：
    public RecyclerView  meorderdet_policy_name;//审批人
    public PoLicyPersonAdapter meorderdet_policy_adapter;//审批人的适配器
    public SlowScrollView orderwrite_scro;
    /**
     * Starts empty; stepView sets it, and it is then passed to the presenter for loading,
     * cancelling the order and cancelling a change.
     */
    public String orderId="";
    public String tmcTel="";
    public RelativeLayout rl_line_spacing_msg;
    //火车票我的订单详情 初始化
    public static TrainOrderDetailFragment newInstance() {
        // A fragment made only through the constructor has no presenter, and initView would then
        // fail on its first presenter call.
        TrainOrderDetailFragment fragment = new TrainOrderDetailFragment();
        fragment.setPresenter(new TrainOrderDetailPresenter(fragment));
        return fragment;
    }


    //presenter
    public void setPresenter(TrainOrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Runs after the views are bound: wires the listeners, resolves orderId, and starts the detail
     * request. Of list data, schedule and home-list, an id is taken only when exactly one is set.
     * Otherwise the approval response is used, then the "orderId" intent extra. For example, if
     * both data and sheduleResponse are set, none of the first three branches match and the id
     * comes from the approval response or the intent.
     */
    @Override
    protected void stepView() {
        initTitleManagerBaseFrament();
        orderwrite_details_dialogs.setOnClickListener(this);
        iv_timetable.setOnClickListener(this);
        rl_back_to_change.setOnClickListener(this);
        rl_first.setOnClickListener(this);
        rl_second.setOnClickListener(this);
        rl_price_detail.setOnClickListener(this);
        ll_travel_irregularities.setOnClickListener(this);
        ll_ins_detail.setOnClickListener(this);
        tv_consulting_phone.setOnClickListener(this);
        image_order_fail_info.setOnClickListener(this);
        btn_cancel_change.setOnClickListener(this);
        rl_pay_change.setOnClickListener(this);
        rl_line_spacing_msg.setOnClickListener(this);
        // Casts the host to BranchActivity, so this fragment only works inside that activity; any
        // other host throws ClassCastException.
        sheduleResponse = ((BranchActivity) mContext).getSheduleResponse();
        data = ((BranchActivity) mContext).getTrainOrderListResponseBean();
        orderListHomeResponse = ((BranchActivity) mContext).getOrderListHomeResponse();
        approvalListDetailsResponse = ((BranchActivity) mContext).getApprovalListDetailsResponse();
        if (data != null && sheduleResponse == null && orderListHomeResponse == null) {
            orderId = data.getOrderId();
        }else if (sheduleResponse != null && data == null && orderListHomeResponse == null) {
            orderId = sheduleResponse.getOrderId();
        }else if (orderListHomeResponse != null && sheduleResponse == null && data == null) {
            orderId = orderListHomeResponse.getOrderId();
        }else if (approvalListDetailsResponse != null){
            orderId = approvalListDetailsResponse.getBusinessOrderId();
        }else {
            // getStringExtra returns null when the extra is absent, so orderId can be null here.
            orderId = mContext.getIntent().getStringExtra("orderId");
        }
        presenter.getOrderDetails(orderId);
        // Keeps the nested list from taking focus, so the outer scroll view stays near the top
        // after this small scroll.
        orderwrite_coact.setFocusable(false);
        orderwrite_scro.smoothScrollTo(0, 20);
    }

    /**
     * Builds the adapters without attaching them to any recycler view. The contact adapter gets
     * the presenter, the insurance adapter gets this fragment, and the approver adapter gets the
     * context.
     */
    private void initAdapter() {
        meOrderDetCoactAdapter = new TrainOrderDetailCoactAdapter(presenter);
        trainOrderDetailAdapter = new TrainOrderDetailAdapter();
        detInsurAdapter = new TrainOrderDetInsurAdapter(TrainOrderDetailFragment.this);
        detailInfoSurAdapter = new TrainOrderDetailInfoSurAdapter();
        meorderdet_policy_adapter = new PoLicyPersonAdapter(mContext);
    }

    /**
     * Binds every view by id, then lets the presenter configure five recycler views. Field names
     * do not always match ids: order_details_insur is orderwrite_details_insur, and
     * meorderdet_policy_name is meorderdet_policy_rv.
     */
    @Override
    protected void initView(View view) {
        orderwrite_scro =  view.findViewById(R.id.orderwrite_scro);
        image_card = view.findViewById(R.id.image_card);
        ll_insurance_detail = view.findViewById(R.id.ll_insurance_detail);
        iv_timetable = view.findViewById(R.id.iv_timetable);
        orderwrite_coact = view.findViewById(R.id.orderwrite_coact);
        order_details_insur = view.findViewById(R.id.orderwrite_details_insur);
        rl_price_detail = view.findViewById(R.id.rl_price_detail);
        tv_go_city = view.findViewById(R.id.tv_go_city);
        tv_serial_number = view.findViewById(R.id.tv_serial_number);
        tv_arrive_city = view.findViewById(R.id.tv_arrive_city);
        tv_go_time = view.findViewById(R.id.tv_go_time);
        tv_arrive_time = view.findViewById(R.id.tv_arrive_time);
        tv_go_date = view.findViewById(R.id.tv_go_date);
        tv_interval = view.findViewById(R.id.tv_interval);
        tv_arrive_date = view.findViewById(R.id.tv_arrive_date);
        tv_back_to_change = view.findViewById(R.id.tv_back_to_change);
        rl_back_to_change = view.findViewById(R.id.rl_back_to_change);
        meorderdet_change_ll = view.findViewById(R.id.meorderdet_change_ll);
        meorderdet_order_number = view.findViewById(R.id.meorderdet_order_number);
        meorderdet_train_order_number = view.findViewById(R.id.meorderdet_train_order_number);
        meorderdet_state = view.findViewById(R.id.meorderdet_state);
        image_order_fail_info = view.findViewById(R.id.image_order_fail_info);
        rl_first = view.findViewById(R.id.rl_first);
        rl_second = view.findViewById(R.id.rl_second);
        tv_first_name = view.findViewById(R.id.tv_first_name);
        tv_second_name = view.findViewById(R.id.tv_second_name);
        ll_pay_time = view.findViewById(R.id.ll_pay_time);
        meorderdet_create_time = view.findViewById(R.id.meorderdet_create_time);
        tv_contact_name = view.findViewById(R.id.tv_contact_name);
        tv_contact_phone = view.findViewById(R.id.tv_contact_phone);
        ll_pay_type = view.findViewById(R.id.ll_pay_type);
        tv_pay_type = view.findViewById(R.id.tv_pay_type);
        ll_change_bottom = view.findViewById(R.id.ll_change_bottom);
        btn_cancel_change = view.findViewById(R.id.btn_cancel_change);
        rl_pay_change = view.findViewById(R.id.rl_pay_change);
        rl_feiyong_content = view.findViewById(R.id.rl_feiyong_content);
        ll_cost_department = view.findViewById(R.id.ll_cost_department);
        tv_cost_type = view.findViewById(R.id.tv_cost_type);
        tv_cost_dep_name = view.findViewById(R.id.tv_cost_dep_name);
        rl_line_spacing_msg = view.findViewById(R.id.rl_line_spacing_msg);
        tv_cost_center_name = view.findViewById(R.id.tv_cost_center_name);
        meorderdet_state_pay_time = view.findViewById(R.id.meorderdet_state_pay_time);
        foot_meorderdet_policy_rl = view.findViewById(R.id.foot_meorderdet_policy_rl);
        rl_ins_detail = view.findViewById(R.id.rl_ins_detail);
        ll_ins_detail = view.findViewById(R.id.ll_ins_detail);
        ll_travel_irregularities = view.findViewById(R.id.ll_travel_irregularities);
        orderwrite_details_dialogs = view.findViewById(R.id.orderwrite_details_dialogs);
        recycler_train_detail = view.findViewById(R.id.recycler_train_detail);
        tv_is_lower_ticket = view.findViewById(R.id.tv_is_lower_ticket);
        meorderdet_allpays = view.findViewById(R.id.meorderdet_allpays);
        tv_details_code = view.findViewById(R.id.tv_details_code);
        tv_details_seat = view.findViewById(R.id.tv_details_seat);
        tv_details_train_service_money = view.findViewById(R.id.tv_details_train_service_money);
        tv_details_service_number = view.findViewById(R.id.tv_details_service_number);
        tv_feiba = view.findViewById(R.id.tv_feiba);
        tv_consulting_phone = view.findViewById(R.id.tv_consulting_phone);
        tv_complaints_phone = view.findViewById(R.id.tv_complaints_phone);
        meorderdet_not_pay_iv = view.findViewById(R.id.meorderdet_not_pay_iv);
        recycler_insur = view.findViewById(R.id.recycler_train_detail_insur);
        ll_policy = view.findViewById(R.id.ll_policy);//审批人和备注的布局
        meorderdet_policy_reson = view.findViewById(R.id.meorderdet_policy_reson);//审批和备注  备注
        meorderdet_policy_name = view.findViewById(R.id.meorderdet_policy_rv);//审批和备注 审批人
        // With nested scrolling off, the contact list moves with the outer SlowScrollView instead
        // of scrolling by itself.
        orderwrite_coact.setNestedScrollingEnabled(false);
        // The contact list and the insurance list both use the same presenter setup method.
        presenter.initRecyclerView(orderwrite_coact);
        presenter.initRecyclerView(recycler_insur);
        presenter.initPolicyRecyclerView(meorderdet_policy_name);
        presenter.initDetailRecycler(recycler_train_detail);
        presenter.initRecyclerViewDetails(order_details_insur);
        initAdapter();
    }
    /**
     * Back-press entry called from outside; it behaves the same as the title bar's back button.
     */
    public void onBackActivityResult() {
        initback();
    }
    /**
     * Back first closes the detail overlay if it is open, resetting the arrow icon and the
     * title-bar overlay flag; only a second back sends the leave broadcast. For example, with the
     * overlay open, the first back closes it and the second back leaves the page.
     */
    private void initback(){
        if (orderwrite_details_dialogs.getVisibility() == View.VISIBLE) {
            orderwrite_details_dialogs.setVisibility(View.GONE);
            DataBinding.loadImageUrl(meorderdet_not_pay_iv, R.drawable.orderwrite_arrowfoot_height, mContext);
            managerincl.setTitleOrderWriteLay(false);
        } else {
            sendBackBroadcast();
        }
    }
    //订单详情标题的定制
    public void initTitleManagerBaseFrament(){
        managerincl.setRightTxt("");
        managerincl.image_service_phone.setVisibility(View.VISIBLE);
        managerincl.image_service_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getTmcPhone();
            }
        });
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initback();
            }
        });
    }
    //是否展示
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            data = ((BranchActivity) mContext).getTrainOrderListResponseBean();
            initTitleManagerBaseFrament();
            ((BranchActivity) mContext).clearInternet();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * 设置v左右两边的底色和字体颜色
     *
     * @param fristName   左边的字体内容
     * @param secondName  右边的字体内容
     * @param resid       左边的drawable底色
     * @param secResid    右边的drawable底色
     * @param color       左边的字体颜色
     * @param secondColor 右边的字体颜色
     */
    public void setBackgroundName(String fristName, String secondName, int resid, int secResid, int color, int secondColor) {
        tv_first_name.setText(fristName);
        tv_first_name.setTextColor(mContext.getResources().getColor(color));
        tv_second_name.setText(secondName);
        tv_second_name.setTextColor(mContext.getResources().getColor(secondColor));
        rl_first.setBackgroundResource(resid);
        rl_second.setBackgroundResource(secResid);

    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_train_order_detail, container, false);
    }

    /**
     * Dispatches on the tapped view's id. Navigation cases send a BranchActivity page constant
     * through sendGoBroadcast. The others open dialogs, toggle the overlay or call the presenter.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_line_spacing_msg://行程信息详情
                sendGoBroadcast(BranchActivity.DIVIDEDETAIL);
                break;
            case R.id.ll_travel_irregularities:
               sendGoBroadcast(BranchActivity.VIOLATIONDETAIL);
                break;
            case R.id.ll_ins_detail://保险点击
               sendGoBroadcast(BranchActivity.INSDETAIL);
                break;
            case R.id.tv_consulting_phone://咨询电话
                presenter.getTmcPhone();
                break;
            case R.id.iv_timetable://时刻表
                // The train number is saved under "TrainCode" before the timetable page is opened.
                SharedPreferencesUtils.putOrderData(mContext, "TrainCode", response.getTrainNumber());
                sendGoBroadcast(BranchActivity.TRAINTIMETABLE);
                break;
            case  R.id.orderwrite_details_dialogs://点击灰色布局  乘客弹窗消失
            {
                SoftWordGone.getInstance().initSoftWordGone(mContext);
                // Tapping the grey backdrop closes the overlay and resets the icon and title flag,
                // the same as initback does.
                orderwrite_details_dialogs.setVisibility(View.GONE);
                DataBinding.loadImageUrl(meorderdet_not_pay_iv, R.drawable.orderwrite_arrowfoot_height, mContext);
                managerincl.setTitleOrderWriteLay(false);
            }
                break;
            case R.id.meorderdet_not_pay_detial_click:
            {
                SoftWordGone.getInstance().initSoftWordGone(mContext);
                // Toggles the overlay: when it is hidden, it is shown with the down-arrow icon and
                // the title flag set to true; otherwise it is hidden again.
                if (orderwrite_details_dialogs.getVisibility() == View.GONE) {
                    orderwrite_details_dialogs.setVisibility(View.VISIBLE);
                    DataBinding.loadImageUrl(meorderdet_not_pay_iv, R.drawable.orderwrite_arrowfoot_down, mContext);
                    managerincl.setTitleOrderWriteLay(true);
                } else {
                    orderwrite_details_dialogs.setVisibility(View.GONE);
                    DataBinding.loadImageUrl(meorderdet_not_pay_iv, R.drawable.orderwrite_arrowfoot_height, mContext);
                    managerincl.setTitleOrderWriteLay(false);
                }
            }
            break;
            case R.id.rl_price_detail://车票费用详情
                sendGoBroadcast(BranchActivity.PRICEDETAIL);
            break;
            case R.id.meorderdet_paystxts_rel://订单价格详情
            {
                // Same toggle as the detail click above, but without the keyboard helper call.
                if (orderwrite_details_dialogs.getVisibility() == View.GONE) {
                    orderwrite_details_dialogs.setVisibility(View.VISIBLE);
                    DataBinding.loadImageUrl(meorderdet_not_pay_iv, R.drawable.orderwrite_arrowfoot_down, mContext);
                    managerincl.setTitleOrderWriteLay(true);
                } else {
                    orderwrite_details_dialogs.setVisibility(View.GONE);
                    DataBinding.loadImageUrl(meorderdet_not_pay_iv, R.drawable.orderwrite_arrowfoot_height, mContext);
                    managerincl.setTitleOrderWriteLay(false);
                }
            }
            break;
            case R.id.rl_back_to_change:
                presenter.initArgue();
                break;
            case R.id.rl_first://左边文字按钮
                // The left button pays or changes depending on its current label; for any other
                // label it does nothing.
                if (tv_first_name.getText().toString().equals("去付款")) {
                    orderwrite_details_dialogs.setVisibility(View.GONE);
                    managerincl.setTitleOrderWriteLay(false);
                    // Payment data is saved and the response is handed to the activity before the
                    // checkout broadcast, so the checkout page gets it when it opens.
                    SharedPreferencesUtils.putOrderData(mContext, "jumpType", "3");
                    SharedPreferencesUtils.putOrderData(mContext, "departure_city", response.getFromCity() + " - " + response.getToCity());
                    // Holds the train number, three spaces, then the departure time formatted by
                    // TimeUtils.msTodate.
                    SharedPreferencesUtils.putOrderData(mContext, "reach_city", response.getTrainNumber() + "   " + TimeUtils.msTodate(response.getFromTime()));
                    ((BranchActivity) mContext).setTrainOrderDetailsResponse(response);
                    sendGoBroadcast(BranchActivity.CHECKSTAND);
                } else if (tv_first_name.getText().toString().equals("改签")) {
                    // Departure time is parsed as a millisecond number and compared with now plus
                    // a 30-minute window of 1,800,000 ms. With now 1,000,000: fromTime 2,000,000
                    // is under 2,800,000, so the too-close dialog shows; fromTime 3,000,000 opens
                    // the change flow; fromTime 900,000 shows the already-departed dialog. A
                    // non-numeric fromTime throws NumberFormatException.
                    long nowTime = TimeUtils.getNowDates();
                    long trainFromTime = Long.parseLong(response.getFromTime());
                    if (trainFromTime > nowTime) {
                        if (trainFromTime < nowTime + (30 * 60 * 1000)) {
                            // The dialog only informs; its result callback is empty, and a touch
                            // outside does not close it.
                            dialog = new NotCancelDialog(mContext, "提示", "该车次距离发车时间已不足30分钟，请至车站柜台办理退改签", null, new NotCancelDialog.AlertDialogUser() {
                                @Override
                                public void onResult(boolean confirmed, Bundle bundle) {
                                }
                            }, true, "知道了");
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        } else {
                            Intent intent = new Intent();
                            // "trainAppalyuptype" "0" marks a change; the refund path sends "1" to
                            // the same TRAINREFUNDENDORSE page.
                            intent.putExtra("trainAppalyuptype", "0");
                            ((BranchActivity) mContext).setTrainIntent(intent);
                            sendGoBroadcast(BranchActivity.TRAINREFUNDENDORSE);
                        }
                    } else {
                        dialog = new NotCancelDialog(mContext, "提示", "该列车已发车,请至车站柜台办理退改签", null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirmed, Bundle bundle) {
                            }
                        }, true, "确定");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                }
                break;
            case R.id.rl_second://右边文字按钮
                if (tv_second_name.getText().toString().equals("取消订单")) {
                    // Only a confirmed answer sends the cancel request; "取消" only closes the
                    // dialog.
                    new PublicDialog(mContext, "提示", "是否取消订单?", null, new PublicDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirmed, Bundle bundle) {
                            if (confirmed)
                                presenter.prepareOrderCancel(orderId);
                        }
                    }, true, "取消", "确定").show();

                } else if (tv_second_name.getText().toString().equals("退票")) {
                    // The refund intent is stored in the activity before the broadcast, so the
                    // shared refund and change page sees type "1".
                    Intent intentback = new Intent();
                    intentback.putExtra("trainAppalyuptype", "1");
                    ((BranchActivity) mContext).setTrainIntent(intentback);
                    sendGoBroadcast(BranchActivity.TRAINREFUNDENDORSE);
                }
                break;
            case R.id.image_order_fail_info:
                // Shows the failure reason from the loaded details as-is, in a dialog whose only
                // button just closes it.
                NotCancelDialog dialog = new NotCancelDialog(mContext, "提示", response.getFailReason(), null, new NotCancelDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirmed, Bundle bundle) {
                    }
                }, true, "确定");
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            case R.id.btn_cancel_change:
               PublicDialog dialogCancel= new PublicDialog(mContext, "提示", "是否确认取消改签?", null, new PublicDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirmed, Bundle bundle) {
                        // The progress dialog is registered before the cancel-change request
                        // starts, and only after the user confirms.
                        if(confirmed) {
                            DialogProgress.getInstance().registDialogProgress(mContext);
                            presenter.cancelChange(orderId);
                        }
                    }
                }, true, "取消", "确定");
                dialogCancel.setCanceledOnTouchOutside(false);
                dialogCancel.show();
                break;
            case R.id.rl_pay_change:
                ((BranchActivity)mContext).setTrainOrderChangeData(response.getTrainOrderChangeData());
                sendGoBroadcast(BranchActivity.TRAINCHANGEPAY);
                break;
        }
    }


}
