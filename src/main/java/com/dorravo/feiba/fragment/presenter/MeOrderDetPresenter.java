/*
 * Drives an order-detail fragment. Each request from the fragment goes to MeOrderDetailModel with
 * an anonymous CommonResponseLogoListener, and each callback writes its result straight into the
 * fragment's public widgets and fields. getListener(int) serves two flows: which 0 loads the
 * detail, parses it into OrderDetailBeanResponse, stores it on the presenter, the fragment and
 * BranchActivity, and fills the page; which 1 handles a cancellation. Confirming,
 * confirm-updating, cancelling and deleting all dismiss the shared DialogProgress singleton in
 * every callback, so a progress registered before those calls is released on success and on error.
 * view.mContext is cast to BranchActivity in several places, so the fragment must be hosted by
 * that activity.
 */
package com.dorravo.feiba.fragment.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.OrderDetailImportAdapter;
import com.dorravo.feiba.dialog.CityStopingDialog;
import com.dorravo.feiba.dialog.EndorseRefundDetailDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.dialog.ShareDialog;
import com.dorravo.feiba.fragment.MeOrderDetFrament;
import com.dorravo.feiba.fragment.model.MeOrderDetailModel;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicBean;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.PolicyMessageBean;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.DipForPxUtil;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.sqlite.bean.AddPass;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MeOrderDetPresenter {
    /**
     * The fragment whose public widgets and fields every callback reads and writes; it is set once
     * in the constructor.
     */
    public MeOrderDetFrament view;
    public Activity activity;
    /**
     * Issues the network requests; it is built around the same fragment the presenter updates.
     */
    private MeOrderDetailModel model;
    /**
     * The detail parsed by the most recent successful load. The click listeners created while
     * filling the page read this field when tapped, not when created, so a later load changes what
     * they show.
     */
    public OrderDetailBeanResponse bean;

    public MeOrderDetPresenter(MeOrderDetFrament order) {
        view = order;
        model = new MeOrderDetailModel(view);
    }

    /**
     * 确定订单
     */
    public void getConfirm(String orderId) {
        // The response is handled by getConfirmListener, which moves the host activity to the
        // pay-state screen on success.
        model.confirmOrder(getConfirmListener(), orderId);
    }

    /**
     * 确认订单回调
     */
    private CommonResponseLogoListener getConfirmListener() {
        // On success, builds the extras for the pay-state screen. The amount is taken from the
        // text already shown in meorderdet_allpays, and city and date come from
        // view.orderDetailBeanResponse, so the detail load must have finished before confirming.
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String respressJson) {
                DialogProgress.getInstance().unRegistDialogProgress();
                Intent intent = new Intent();
                intent.putExtra("isApproval", "0");
                intent.putExtra("PayType", "2");
                intent.putExtra("PayState", "1");
                intent.putExtra("PayPrizes", view.meorderdet_allpays.getText().toString());
                intent.putExtra("jumpType", "0");
                intent.putExtra("orderId", view.orderId);
                intent.putExtra("PayCity", view.orderDetailBeanResponse.getDestinationCityName());
                // The pay date is derived from the arrival time through TimeUtils.subdate, not
                // from the departure time.
                intent.putExtra("PayDate", TimeUtils.subdate(view.orderDetailBeanResponse.getDestinationTime()));
                ((BranchActivity) view.mContext).setmIntent(intent);
                view.sendGoBroadcast(BranchActivity.PAYSTATE);
            }
            @Override
            public void onError(String respressJson) {
                // Errors and failures only log and release the progress dialog; the page is left
                // unchanged.
                FeibaLog.e(respressJson);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String respressJson) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(respressJson);
            }
        };
        return listener;
    }

    /**
     * 显示退改签详情
     */
    public void initArgue() {
        // The dialog takes the detail stored on BranchActivity, which getListener(0) sets after a
        // successful load, not the presenter's own bean field.
        EndorseRefundDetailDialog detailDialog = new EndorseRefundDetailDialog(view.mContext);
        detailDialog.setOrderDetailBean(((BranchActivity) view.mContext).getOrderDetailBeanResponse());
        detailDialog.show();
    }

    /**
     * 初始化资源
     *
     * @return
     */
    public List<AddPass> initData() {
        // Passes straight through to the model.
        return model.initData();
    }

    /**
     * 确定订单更新
     */
    public void getConfirmed(String orderId, String isAgreeDifferent) {
        // isAgreeDifferent is forwarded unchanged to the model with the order id.
        model.confirmOrderUpdate(confirmOrderUpdateListener(), orderId, isAgreeDifferent);
    }

    /**
     * 确认订单更新回调
     *
     * @return
     */
    private CommonResponseLogoListener confirmOrderUpdateListener() {
        // On success, turns the pay button into a grey label reading the confirmed text.
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String respressJson) {
                view.meorderdet_not_pay_pay.setText("已确认");
                view.meorderdet_not_pay_pay.setBackgroundResource(R.drawable.five_gray_shape);
                // Clearing the click listener stops the same order from being confirmed a second
                // time from this button.
                view.meorderdet_not_pay_pay.setOnClickListener(null);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onError(String respressJson) {
                FeibaLog.e(respressJson);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String respressJson) {
                FeibaLog.e(respressJson);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }

    /***
     * 配置列表
     *
     * @param rlv
     */
    public void initRecyclerView(RecyclerView rlv) {
        Context context = view.mContext;
        // The divider thickness is read from a dimension resource in pixels, and its colour from
        // color_line.
        int vertical = context.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        // Declares that adapter changes do not alter the RecyclerView's own size, so it can skip a
        // full relayout on item changes.
        rlv.setHasFixedSize(true);
        rlv.setLayoutManager(new LinearLayoutManager(context));
        rlv.addItemDecoration(new DividerItemDecoration(context, 1, vertical, context.getResources().getColor(R.color.color_line)));
    }

    /**
     * 导入航班
     *
     * @param rlv
     */
    public void importRecyclerView(RecyclerView rlv) {
        Context context = view.mContext;
        // Same setup as initRecyclerView but with a different spacing resource and colour;
        // getListener(0) uses it for the multi-segment transfer list.
        int vertical = context.getResources().getDimensionPixelSize(R.dimen.login_ll);
        rlv.setHasFixedSize(true);
        rlv.setLayoutManager(new LinearLayoutManager(context));
        rlv.addItemDecoration(new DividerItemDecoration(context, 1, vertical, context.getResources().getColor(R.color.approval_fly)));
    }

    /**
     * 保险明细
     *
     * @param rlv
     */
    public void initInsuDetailRecyclerView(RecyclerView rlv) {
        Context context = view.mContext;
        // Same setup with no divider decoration added.
        rlv.setHasFixedSize(true);
        rlv.setLayoutManager(new LinearLayoutManager(context));
    }

    /***
     * 配置列表
     *
     * @param rlv
     */
    public void initPolicyRecyclerView(RecyclerView rlv) {
        Context context = view.mContext;
        LinearLayoutManager mgr = new LinearLayoutManager(context);
        mgr.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The list is laid out as a two-column grid.
        GridLayoutManager mgr2 = new GridLayoutManager(view.mContext, 2);
        rlv.setLayoutManager(mgr2);
    }

    /*****
     * 异步获取
     * @return
     */
    private CommonResponseLogoListener getListener(final int which) {
        // which picks the flow: 0 is the detail load from prepareDetailListener, and 1 is the
        // cancel from prepareOrderCancel or orderCancelGovernment. The whole success path runs
        // inside one try, so any exception while parsing or filling views ends in the catch below.
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String respressJson) {
                try {
                    if (which == 0) {
                        // A body of exactly "[]" means no detail. Loading ends with the last flag
                        // set to true, and the method returns before any parsing or view filling.
                        if (respressJson.equals("[]")) {
                            view.isNetFinish = 1;
                            view.initLayListEndsLoading(2, false, false, true);
                            return;
                        }
                        // The parsed bean is published to the presenter and the fragment before
                        // any view is filled, so later callbacks and dialogs see the same object.
                        bean = new Gson().fromJson(respressJson, OrderDetailBeanResponse.class);
                        view.orderDetailBeanResponse = bean;
                        // With more than one transfer segment the header is just a plain title.
                        // Otherwise, including a null list or a list of size one, the header is
                        // built from the bean.
                        if (bean.getOrderFlightTransferModelList() != null && bean.getOrderFlightTransferModelList().size() > 1) {
                            view.initTitleManagerBaseFrament("订单详情");
                        } else {
                            view.initOrderListHomeManager(bean);
                        }
                        view.isNetFinish = 1;
                        ((BranchActivity) view.mContext).setBeanResponse(view.orderDetailBeanResponse);
                        ((BranchActivity) view.mContext).setOrderDetailBeanResponse(view.orderDetailBeanResponse);
                        if (respressJson.equals("[]")) {
                            view.initLayListEndsLoading(2, false, false, true);
                        } else {
                            // The insurance row is only made visible when there is at least one
                            // insurance; otherwise its visibility is left as it was.
                            view.insurancesList = bean.getInsurances();
                            if (view.insurancesList != null && view.insurancesList.size() > 0) {
                                view.rl_ins_detail.setVisibility(View.VISIBLE);
                            }
                            // Multi-segment orders hide the normal flight block and show the
                            // transfer list, filled by an OrderDetailImportAdapter that takes the
                            // fragment and the segment list.
                            if (bean.getOrderFlightTransferModelList() != null && bean.getOrderFlightTransferModelList().size() > 1) {
                                view.ll_normal.setVisibility(View.GONE);
                                view.ll_import_head.setVisibility(View.VISIBLE);
                                importRecyclerView(view.recycler_import);
                                OrderDetailImportAdapter adapter = new OrderDetailImportAdapter(view);
                                adapter.setDatas(bean.getOrderFlightTransferModelList());
                                view.recycler_import.setAdapter(adapter);
                            }
                            // stripTrailingZeros followed by toPlainString drops trailing zeros
                            // without scientific notation: 1280.50 becomes "1280.5", and 1200.00
                            // becomes 1.2E+3 internally but prints as "1200".
                            view.meorderdet_allpays.setText(bean.getOrderPay().stripTrailingZeros().toPlainString());
                            // initState runs before initValue. initValue decides how the two
                            // action buttons behave from the text already in tv_first_name and
                            // tv_second_name.
                            view.initState(bean);
                            initValue(bean);
                            // Only the value "1" shows the change-pay bar. Any other value leaves
                            // its visibility untouched; that visibility later decides the list
                            // margin below.
                            if (!TextUtils.isEmpty(bean.getIsShowChangePayButton()))
                                if (bean.getIsShowChangePayButton().equals("1")) {  //退改签按钮
                                    view.meorder_not_pay_details.setVisibility(View.VISIBLE);
                                }
                            String portUrl = "http://img.airline-logos.example/airline/";  //航空公司logo
                            // The logo address is the fixed base plus the airline code and ".png",
                            // loaded asynchronously by Glide into the sign image.
                            Glide.with(view.mContext).load(portUrl + bean.getAirlineCode() + ".png").into(view.image_fly_sign);
                            view.meorderdet_createtime.setText(TimeUtils.cut2DateDetail(bean.getCreateTime()));  //创建时间
                            view.meorderdet_ordernumber.setText(bean.getOrderNumber());  //订单编号
                            view.groupOrderNumber = bean.getGroupOrderNumber();  //团队订单编号
                            view.orderNumber = bean.getOrderNumber();  //订单编号
                            // The carrier short name and the flight number are joined with no
                            // separator.
                            view.meorderdet_flight_number.setText(bean.getAirlineShortName() + bean.getFlightNumber());  //航空公司名称和航班号
                            // The big-customer code row is touched only when vipIsSelf is "1". It
                            // is then shown with the code when the code is non-empty and hidden
                            // otherwise. Other vipIsSelf values leave the row unchanged.
                            if (!TextUtils.isEmpty(bean.getVipIsSelf()))
                                if (bean.getVipIsSelf().equals("1")) {
                                    if (!TextUtils.isEmpty(bean.getCorpVipCode())) {
                                        view.ll_meorder_big_customer.setVisibility(View.VISIBLE);
                                        view.tv_meorder_big_customer.setText(bean.getCorpVipCode());
                                        view.image_vipcode.setVisibility(View.VISIBLE);
                                    } else {
                                        view.image_vipcode.setVisibility(View.GONE);
                                        view.ll_meorder_big_customer.setVisibility(View.GONE);
                                    }
                                }  //大客户编码
                            // Departure and arrival timestamps are both formatted through
                            // TimeUtils.gtmTime before display.
                            String startime = TimeUtils.gtmTime(bean.getDepartureTime());
                            String timend = TimeUtils.gtmTime(bean.getDestinationTime());
                            view.airdetail_timestart.setText(startime);  //起始时间

                            view.airdetail_timend.setText(timend);  //到达时间
                            view.meorderdet_seat_type.setText(bean.getMainClassName());  //舱位名称
                            // For a code-share flight, the main carrier's logo code is the first
                            // two characters of its flight number, so "CA1234" loads the "CA"
                            // logo. A main flight number shorter than two characters throws, which
                            // lands in the catch and ends loading.
                            if (bean.getIsShare().equals("1")) {  //判断是否有主航信息
                                view.orderwrite_share_ll.setVisibility(View.VISIBLE);
                                view.share_to_company.setText(bean.getMainAirlineShortName() + bean.getMainFlightNumber());
                                Glide.with(view.mContext).load(portUrl + bean.getMainFlightNumber().substring(0, 2) + ".png").into(view.image_main_fly_sign);
                                view.orderwrite_share_ll.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ShareDialog dialog = new ShareDialog(v.getContext(), bean.getAirlineShortName(), bean.getFlightNumber(), bean.getMainAirlineShortName(), bean.getMainFlightNumber());
                                        dialog.show();
                                    }
                                });
                            } else {
                                view.orderwrite_share_ll.setVisibility(View.GONE);
                            }
                            // A government order shows its authentication row. Type "1" prefixes
                            // the budget-unit label and "2" the official-card label, each with the
                            // number in parentheses. Any other type, or a missing value, leaves
                            // the label text unchanged.
                            if (!TextUtils.isEmpty(bean.getIsGovernmentOrder()) && bean.getIsGovernmentOrder().equals("1")) {  //判断是否是政采单
                                view.ll_zhengcai_type.setVisibility(View.VISIBLE);
                                String authenticationType = bean.getAuthenticationType();  //认证方式
                                String authenticationMethod = bean.getAuthenticationMethod();  //政采单号
                                if (!TextUtils.isEmpty(authenticationType) && !TextUtils.isEmpty(authenticationMethod)) {
                                    if (authenticationType.equals("1")) {  //预算单位
                                        view.tv_authentication_method.setText("预算单位(" + authenticationMethod + ")");
                                    } else if (authenticationType.equals("2")) {  //公务卡
                                        view.tv_authentication_method.setText("公务卡(" + authenticationMethod + ")");
                                    }
                                }
                            } else {
                                view.ll_zhengcai_type.setVisibility(View.GONE);
                            }
                            // A terminal is appended directly after the airport name with no
                            // separator, for example an airport name followed by "T2". It falls
                            // back to an empty suffix when missing.
                            String start_airname_space = "";
                            if (!TextUtils.isEmpty(bean.getDepartureTerminal())) { //如果航站楼不为空把航站楼赋值
                                start_airname_space = bean.getDepartureTerminal();
                            }
                            view.meorderdet_space_start.setText(bean.getDepartureAirportName() + start_airname_space);  //起始航站楼
                            String end_airname_space = "";
                            if (!TextUtils.isEmpty(bean.getDestinationTerminal())) {
                                end_airname_space = bean.getDestinationTerminal();
                            }
                            view.airdetail_spacend.setText(bean.getDestinationAirportName() + end_airname_space);  //到达航站楼
                            // The flight duration is computed by TimeUtils from the departure and
                            // arrival times.
                            view.airdetail_longsday.setText(TimeUtils.getintervalTime(bean.getDepartureTime(), bean.getDestinationTime()));  //飞行时长
                            // "0" shows a plain arrow. "1" shows the stop icon and makes the
                            // middle block tappable. Any other value leaves both the icon and the
                            // click handling unchanged.
                            if (bean.getIsStop().equals("0")) {  //不是经停
                                view.head_airdetail_stop_icon.setImageResource(R.mipmap.train_arrow_icon);
                            } else if (bean.getIsStop().equals("1")) {  //是经停
                                view.head_airdetail_stop_icon.setImageResource(R.mipmap.ticket_arrow2);
                                view.airdetail_midlay.setOnClickListener(new View.OnClickListener() { //点击经停信息
                                    @Override
                                    public void onClick(View v) {
                                        // The stop list is checked at tap time, so an order with
                                        // the stop flag set but no stopover entries shows a toast
                                        // instead of an empty dialog.
                                        if (bean.getStopoverInfo() != null && bean.getStopoverInfo().size() > 0) {
                                            CityStopingDialog dialog = new CityStopingDialog(view.mContext);
                                            dialog.show();
                                            dialog.initRecyclerView();
                                            dialog.setAdapter(bean.getStopoverInfo());
                                        } else {
                                            ToastUtils.show("暂无经停信息");
                                        }
                                    }
                                });
                            }
                            if (!TextUtils.isEmpty(bean.getOrderPayType())) {
                                // Any non-empty value other than "1" shows the corporate-advance
                                // label, not only a specific second code.
                                view.tv_pay_type.setText(bean.getOrderPayType().equals("1") ? "个人支付" : "企业垫付");  //支付方式
                                view.ll_pay_type.setVisibility(View.VISIBLE);
                            } else {
                                view.ll_pay_type.setVisibility(View.GONE);
                            }
                            // The note row is only ever shown here, never hidden, so it keeps
                            // whatever visibility it had when the memo is empty.
                            if (!TextUtils.isEmpty(bean.getTmcMemo())) {
                                view.ll_order_note.setVisibility(View.VISIBLE);
                                view.tv_order_note.setText(bean.getTmcMemo());
                            }
                            if (bean.getFlightDate() != null) {
                                Date data = new Date();
                                // The flight date string is read as epoch milliseconds. A
                                // non-numeric value throws NumberFormatException, which ends in
                                // the catch. The shown date is the month and day followed by the
                                // weekday of that instant.
                                data.setTime(Long.valueOf(bean.getFlightDate()));
                                view.meorderdet_write_data.setText(TimeUtils.mMonthDay(bean.getFlightDate()) + TimeUtils.getWeekOfDate(data));  //起飞日期
                            }
                            view.meorderdet_plane_type.setText(bean.getPlaneType());  //飞机型号
                            // The agency name is read from stored user data under "tmcName", not
                            // from the response.
                            view.tv_feiba.setText(SharedPreferencesUtils.getUserLogoData(view.mContext, "tmcName"));  //飞吧
                            // The normal path ends loading with the last flag false. The
                            // empty-body path at the top passes true instead.
                            view.initLayListEndsLoading(2, false, false, false);
                        }
                    } else if (which == 1) {
                        // A successful cancel releases the progress dialog, hides the pay-limit
                        // text and the change-pay bar, marks the state as cancelled in the muted
                        // colour, and stores a return Intent on the host. It also persists an
                        // "orderCancel" flag before broadcasting back and toasting.
                        DialogProgress.getInstance().unRegistDialogProgress();
                        int color = view.mContext.getResources().getColor(R.color.meorderdet_txts);
                        view.meorderdet_limit_time.setVisibility(View.GONE);
                        view.meorder_not_pay_details.setVisibility(View.GONE);
                        view.meorderdet_state.setTextColor(color);
                        view.meorderdet_state.setText("已取消");
                        Intent intent = new Intent();
                        intent.putExtra("meorder_cancel_goback", "1");
                        ((BranchActivity) view.mContext).setmIntent(intent);
                        SharedPreferencesUtils.putOrderData(view.mContext, "orderCancel", "1");
                        view.sendBackBroadcast();
                        ToastUtils.show("取消订单成功");
                    }
                    // This runs after either flow. When the change-pay bar is visible, the
                    // passenger list gets a 54dp bottom margin, converted to pixels by
                    // DipForPxUtil. Nothing here removes that margin once the bar is hidden.
                    if (view.meorder_not_pay_details.getVisibility() == View.VISIBLE) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.meorderdet_coact.getLayoutParams();
                        params.setMargins(0, 0, 0, DipForPxUtil.dipForPx(view.mContext, 54));
                    }
                } catch (Exception e) {
                    // Only the message and exception are logged; the page keeps whatever part was
                    // filled before the failing step.
                    FeibaLog.e(e.getMessage(), e);
                    // A detail that cannot be filled still ends loading, as a failed load does.
                    if (which == 0) {
                        view.initLayListEndsLoading(2, false, false, false);
                    }
                    if (which == 1) {
                        DialogProgress.getInstance().unRegistDialogProgress();
                    }
                }
            }

            @Override
            public void onError(String respressJson) {
                // A failed detail load still ends the loading state and hides the change button.
                // onFailure below does the same.
                if (which == 0) {
                    view.initLayListEndsLoading(2, false, false, false);
                    view.meorder_not_pay_details.setVisibility(View.GONE);
                }
                if (which == 1) {
                    DialogProgress.getInstance().unRegistDialogProgress();
                }
            }

            @Override
            public void onFailure(String respressJson) {
                // Unlike onError, the failure path logs the body before ending loading.
                FeibaLog.e(respressJson);
                if (which == 0) {
                    view.initLayListEndsLoading(2, false, false, false);
                    view.meorder_not_pay_details.setVisibility(View.GONE);
                }
                if (which == 1) {
                    DialogProgress.getInstance().unRegistDialogProgress();
                }
            }
        };
        return li;
    }

    /**
     * 获取订单详情
     *
     * @param orderId
     */
    public void prepareDetailListener(String orderId) {
        // Starts the detail load with the which-0 listener; everything on the page is filled from
        // its response.
        model.getDetail(getListener(0), orderId);
    }

    /**
     * Returns null instead of throwing when the body does not parse, logging the message.
     */
    private OrderDetailBeanResponse parseJson(String respressJson) {
        OrderDetailBeanResponse ret = null;
        try {
            ret = new Gson().fromJson(respressJson, OrderDetailBeanResponse.class);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
        return ret;
    }

    /**
     * 配置数据
     *
     * @param ret
     */
    private void initValue(OrderDetailBeanResponse ret) {
        // Both action buttons start grey and unclickable, then the passenger loop re-enables them.
        // The fragment is their click listener. An empty passenger list leaves both disabled.
        List<OrderDetailBeanResponse.Passengers> list = ret.getPassengers();
        //改退签
        view.rl_first.setOnClickListener(null);
        view.rl_first.setBackgroundResource(R.drawable.five_gray_shape);
        view.rl_second.setOnClickListener(null);
        view.rl_second.setBackgroundResource(R.drawable.five_gray_shape);
        for (int i = 0; i < list.size(); i++) {
            //改签是付过的不显示也不能点击
            if (view.tv_first_name.getText().toString().equals("改签")) {
                String status = list.get(i).getTicketStatus();
                if (status.equals("1") || status.equals("10") || status.equals("11") || status.equals("12") || status.equals("13")) {
                    view.rl_first.setOnClickListener(view);
                    view.rl_first.setBackgroundResource(R.drawable.five_78c0ff_shape);
                }
            } else {
                view.rl_first.setOnClickListener(view);
                view.rl_first.setBackgroundResource(R.drawable.five_e26a6a_shape);
            }
            //退票出票就显示
            if (view.tv_second_name.getText().toString().equals("退票")) {
                String status = list.get(i).getTicketStatus();  //只要有一个人的票状态符合那么就显示退票可点击
                if (status.equals("1") || status.equals("10") || status.equals("11") || status.equals("12") || status.equals("13")) {
                    view.rl_second.setOnClickListener(view);
                    view.rl_second.setBackgroundResource(R.drawable.five_78c0ff_shape);
                }
            } else {
                view.rl_second.setOnClickListener(view);
                view.rl_second.setBackgroundResource(R.drawable.five_d9d9d9_shape);
            }
        }
        ret.getInsurances();
        OrderDetailBeanResponse.Contacts con = ret.getContact();
        OrderDetailBeanResponse.ExpressInfo express = ret.getExpress();
        if (!TextUtils.isEmpty(ret.getPayLimitTime())) {
            // The pay deadline is formatted twice, first by cut2DateDetail and then cut2time, and
            // shown only when the limit time is non-empty.
            view.meorderdet_limit_time.setText("请于" + TimeUtils.cut2time(TimeUtils.cut2DateDetail(String.valueOf(ret.getPayLimitTime()))) + "前完成支付，超时将取消订单");
        }
        view.meorderdet_type.setText("联系人");
        view.meorderdet_phone.setText(con.getPhone());
        view.meorderdet_name.setText(con.getName());
        // The delivery block is hidden when there is no express info or no receiver. Otherwise
        // every comma is removed from the address, so "A,B,C" shows as "ABC", and the receiver
        // name and phone are joined with no separator.
        if (express != null) {
            if (express.getReceiver() == null) {
                view.me_order_delivery_rl.setVisibility(View.GONE);
            } else {
                view.meorderdet_send_adress.setText(express.getAddress().replace(",", ""));
                view.meorderdet_send_name.setText(express.getReceiver() + express.getReceivePhone());
            }
        } else {
            view.me_order_delivery_rl.setVisibility(View.GONE);
        }
        // The passengers are handed to the fragment's coact adapter before it is attached to the
        // list.
        view.meOrderDetCoactAdapter.addDatas(list);
        view.meorderdet_coact.setAdapter(view.meOrderDetCoactAdapter);
        // Only the first policy's over reason is shown, and the row appears only when the policy
        // list is non-empty; it is never hidden here.
        if (ret.getPolicys().size() != 0) {
            view.foot_meorderdet_policy_rl.setVisibility(View.VISIBLE);
            view.tv_weigui_msg.setText(ret.getPolicys().get(0).getOverReason());
        }
        // A private order ("1") hides the cost block. Cost type "1" shows the cost center and
        // department, with "-" as the department fallback. Any other non-empty cost type shows the
        // passenger-split label. An empty cost type leaves the inner rows unchanged. An empty
        // private flag hides the block.
        if (!TextUtils.isEmpty(ret.getIsPrivate())) {
            if (ret.getIsPrivate().equals("1")) {  //私密
                view.rl_feiyong_content.setVisibility(View.GONE);
            } else {
                view.rl_feiyong_content.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(ret.getCostType())) {  //费用归属
                    if (ret.getCostType().equals("1")) {  //成本中心
                        view.meorder_costcentcell.setText("成本中心:  " + ret.getCostCenterName());
                        if (!TextUtils.isEmpty(ret.getDepartmentName())) {
                            view.tv_cost_dep_name.setText("费用承担部门:  " + ret.getDepartmentName());
                        } else {
                            view.tv_cost_dep_name.setText("费用承担部门:  -");
                        }
                        view.ll_cost_department.setVisibility(View.VISIBLE);
                        view.tv_cost_type.setVisibility(View.GONE);
                        view.rl_line_spacing_msg.setVisibility(View.GONE);
                    } else {  //均摊
                        view.tv_cost_type.setText("乘机人分摊");
                        view.ll_cost_department.setVisibility(View.GONE);
                        view.tv_cost_type.setVisibility(View.VISIBLE);
                        view.rl_line_spacing_msg.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            view.rl_feiyong_content.setVisibility(View.GONE);
        }
    }

    /**
     * Removes later duplicates by insurance id in place, keeping the first occurrence, and returns
     * the same list. j walks downward so a removal never shifts an index still to be checked. Ids
     * [A,B,A,C,B] become [A,B,C,B] after i=0 and [A,B,C] after i=1, and the loop then stops.
     */
    public List<OrderDetailBeanResponse.Insurances> removeInsurances(List<OrderDetailBeanResponse.Insurances> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if ((list.get(j).getInsuranceId()).equals(list.get(i).getInsuranceId())) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * Builds one PolicyMessageBean per passenger who has at least one policy whose passengerId
     * equals their orderPassengerId, in passenger order. Passengers with no matching policy are
     * left out.
     */
    public List<PolicyMessageBean> getPolicyPersonName(OrderDetailBeanResponse orderDetailBeanResponse) {
        List<OrderDetailBeanResponse.Passengers> list = orderDetailBeanResponse.getPassengers();  //乘机人
        List<OrderDetailBeanResponse.Policys> list2 = orderDetailBeanResponse.getPolicys();  //政策
        List<String> nameList = new ArrayList<>();
        List<PolicyMessageBean> policyMessageBeanList = new ArrayList<>();
        for (int i = 0; i < list2.size(); i++) {
            nameList.add(list2.get(i).getPassengerId());  //獲取政策數據
        }
        for (int i = 0; i < list.size(); i++) {
            if (nameList.contains(list.get(i).getOrderPassengerId())) {  //如果包含id在寫入
                String policyContent = "";
                int count = 1;
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j).getPassengerId().equals(list.get(i).getOrderPassengerId())) {
                        // Each matching policy adds a numbered block of the policy item and the
                        // actual violation, each ending in a newline. A passenger with two
                        // policies gets text that begins "1、" and then "2、".
                        policyContent = policyContent + count + "、违规政策项内容：" + list2.get(j).getOverContent() + "\n实际违规内容：" + list2.get(j).getFactInfo() + "\n";
                        count++;
                    }
                }
                policyMessageBeanList.add(new PolicyMessageBean(list.get(i).getName(), policyContent));

            }
        }
        return policyMessageBeanList;
    }

    /***
     * 初始化页面
     * @param ret
     */
    private void initDetailDialog(OrderDetailBeanResponse ret) {
        // Fills the price-detail view. The passenger count is the multiplier shown next to fare,
        // tax and service fee, and tax is oil tax plus airport fee.
        view.detailsView.initTitles(ret.getAirlineShortName() + ret.getFlightNumber());  //初始化顶部显示
        view.detailsView.initOilAllprize("¥" + getOilanBuild(ret.getOilTax(), ret.getBuildFee()));  //总的税
        view.detailsView.initPrizeCount("x" + ret.getPassengers().size() + "人");  //总人数
        view.detailsView.initPrizeOilCount("x" + ret.getPassengers().size() + "人");  //总人数
        view.meorder_buttom_insu_adapter.setDatas(ret.getInsurances());
        view.meorder_buttom_insu_adapter.setPassengerNumber(String.valueOf(ret.getPassengers().size()));
        view.meorder_details_insur.setAdapter(view.meorder_buttom_insu_adapter);
        view.detailsView.initAllprize("¥" + ret.getTicketPrice().stripTrailingZeros().toPlainString());  //总的价格
        view.meorderdet_allpays.setText(ret.getOrderPay().stripTrailingZeros().toPlainString());  //总支付金额
        if (ret.getServiceFee() != null) {
            // A null or zero service fee both show "¥0"; any other amount is shown with trailing
            // zeros stripped.
            if (ret.getServiceFee().compareTo(BigDecimal.ZERO) != 0) {
                view.detailsView.initServiceAllprize("¥" + ret.getServiceFee().stripTrailingZeros().toPlainString());  //服务费的总钱
            } else {
                view.detailsView.initServiceAllprize("¥" + 0);
            }
        } else {
            view.detailsView.initServiceAllprize("¥" + 0);
        }

        view.detailsView.initPrizeServiceCount("x" + ret.getPassengers().size() + "人"); //服务费的总人数
        if (ret.getExpress() != null) {
            // The express cost is appended as returned, without stripping trailing zeros.
            view.detailsView.initExpress("¥" + ret.getExpress().getExpressCost());
        }
        // The discount row appears only for a non-null, non-zero amount, with a minus sign and the
        // passenger count.
        if (ret.getDiscountMoney() != null) { //优惠金额
            if (ret.getDiscountMoney().compareTo(BigDecimal.ZERO) != 0) {
                view.detailsView.initDiscountMoney("-¥" + ret.getDiscountMoney().stripTrailingZeros().toPlainString(), "x" + ret.getPassengers().size());
            }
        }
    }

    /**
     * Sums the two fees and strips trailing zeros, so 50.00 plus 10.00 gives "60". Both values
     * must be non-null.
     */
    private String getOilanBuild(BigDecimal oilTax, BigDecimal buildFee) {
        return oilTax.add(buildFee).stripTrailingZeros().toPlainString();
    }

    public void prepareOrderCancel(String orderId) {
        // Uses the which-1 listener, so success marks the order cancelled and broadcasts back.
        model.orderCancelDelete(getListener(1), orderId);

    }

    /**
     * 政采的取消订单
     *
     * @param orderId
     */
    public void orderCancelGovernment(String orderId) {
        // Government orders call a different model endpoint but share the same which-1 cancel
        // handling.
        model.orderCancelGovern(getListener(1), orderId);
    }

    public void getTmcPhone() {
        // The callback dials the agency number, or explains that none is set.
        model.getTmcTel(getTmcTelListener());
    }

    private CommonResponseLogoListener getTmcTelListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String respressJson) {
                try {
                    // A TypeToken keeps the element type, so Gson can build a List of
                    // TmcTelResponse, not raw maps.
                    Type type = new TypeToken<List<TmcTelResponse>>() {
                    }.getType();
                    List<TmcTelResponse> list = new Gson().fromJson(respressJson, type);
                    // The first entry's service number wins. A null or empty list falls back to
                    // the "tmcTel" value in stored user data.
                    if (list != null && list.size() != 0) {
                        view.tmcTel = list.get(0).getServiceTel();
                    } else {
                        view.tmcTel = SharedPreferencesUtils.getUserLogoData(view.mContext, "tmcTel");
                    }
                    if (view.phoneType == 1) {
                    }
                    // With no number from either source, an information dialog with an empty
                    // callback is shown instead of dialing. It cannot be dismissed by touching
                    // outside.
                    if (view.tmcTel == null || view.tmcTel.length() == 0) {
                        NotCancelDialog notCancelDialog = new NotCancelDialog(view.mContext, "温馨提示", "代理人电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean ret, Bundle bundle) {
                            }
                        }, true, "确定");
                        notCancelDialog.setCanceledOnTouchOutside(false);
                        notCancelDialog.show();
                    } else {
                        view.call(view.tmcTel);
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String respressJson) {
                FeibaLog.e(respressJson);
            }

            @Override
            public void onFailure(String respressJson) {
                FeibaLog.e(respressJson);
            }
        };
        return li;
    }

    /**
     * 获取航班动态
     *
     * @param orderId
     */
    public void getDynamicInfo(String orderId) {
        model.getDynamicInfo(getDynamicInfoListener(), orderId);
    }

    /**
     * Fills the flight-status row. Gson returns null for an empty body, in which case the row
     * stays hidden. isNetFinish is set before parsing, so it is set even when parsing then throws.
     */
    private CommonResponseLogoListener getDynamicInfoListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String respressJson) {
                try {
                    view.isNetFinish = 1;
                    FlightDynamicBean dynamicBean = new Gson().fromJson(respressJson, FlightDynamicBean.class);
                    if (dynamicBean != null) {
                        view.dynamicBean = dynamicBean;
                        String status = dynamicBean.getFlightStatus();
                        if (!TextUtils.isEmpty(status)) {
                            // Status "1", "2" and "3" each pick a colour, and any other non-empty
                            // value reuses the colour of "1". An empty status keeps the current
                            // colour.
                            if (status.equals("1")) {
                                view.meorderdet_fly_dynamic.setTextColor(view.mContext.getResources().getColor(R.color.addshipdist_lines));
                            } else if (status.equals("2")) {
                                view.meorderdet_fly_dynamic.setTextColor(view.mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                            } else if (status.equals("3")) {
                                view.meorderdet_fly_dynamic.setTextColor(view.mContext.getResources().getColor(R.color.train_order_time_table));
                            } else {
                                view.meorderdet_fly_dynamic.setTextColor(view.mContext.getResources().getColor(R.color.addshipdist_lines));
                            }
                        }
                        // The displayed text comes from getStatus, a field other than the flight
                        // status code above, with a fallback text when it is empty.
                        if (!TextUtils.isEmpty(dynamicBean.getStatus())) {
                            view.meorderdet_fly_dynamic.setText(dynamicBean.getStatus());
                        } else {
                            view.meorderdet_fly_dynamic.setText("暂无");
                        }
                        view.rl_fly_dynamic.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String respressJson) {
                FeibaLog.e(respressJson);
            }

            @Override
            public void onFailure(String respressJson) {
                FeibaLog.e(respressJson);
            }
        };
        return listener;
    }

    /**
     * 删除订单
     *
     * @param orderId
     */
    public void orderDelete(String orderId) {
        model.getOrderDelete(orderDeleteListener(), orderId);
    }

    /**
     * On success, toasts, releases the progress dialog, hides the delete icon in the title manager
     * and broadcasts back. Errors and failures only release the progress dialog.
     */
    private CommonResponseLogoListener orderDeleteListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String respressJson) {
                ToastUtils.show("订单已删除成功");
                DialogProgress.getInstance().unRegistDialogProgress();
                view.managerincl.setImageDeleteGone();
                view.sendBackBroadcast();
            }

            @Override
            public void onError(String respressJson) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String respressJson) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }

    /**
     * Asks before deleting, and the dialog cannot be dismissed by touching outside. The progress
     * dialog is registered only when the callback reports true. orderDeleteListener then releases
     * it on every outcome.
     */
    public void showDialog(final String orderId) {
        PublicDialog dialog = new PublicDialog(view.mContext, "提示", "确认要删除订单吗?", null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean ret, Bundle bundle) {
                if (ret) {
                    DialogProgress.getInstance().registDialogProgress(view.mContext);
                    orderDelete(orderId);
                }
            }
        }, true, "取消", "确认");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
