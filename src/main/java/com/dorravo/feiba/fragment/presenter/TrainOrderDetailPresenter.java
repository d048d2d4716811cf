/*
 * Drives a train-order detail screen: it sends requests through the model and, in the listener
 * callbacks, writes the results straight into the fragment's public widgets and fields. Loading
 * details parses the JSON into a response object kept on the fragment, then fills labels,
 * visibility and the two action buttons from the order status and each passenger's status.
 * Cancelling an order updates the state label in place and notifies the activity, while cancelling
 * a change reloads the whole detail. Other methods set up RecyclerView layouts, count seat types,
 * build per-passenger policy text and look up a phone number to dial.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.TrainOrderWriteArgueDialog;
import com.dorravo.feiba.fragment.TrainOrderDetailFragment;
import com.dorravo.feiba.fragment.model.TrainOrderDetailModel;
import com.dorravo.feiba.fragment.model.bean.PolicyMessageBean;
import com.dorravo.feiba.fragment.model.bean.Policys;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.recymanage.FullyLinearLayoutManager;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.util.DensityUtil;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own besides its two collaborators; shared state such as the parsed
 * response, the passenger list and the phone number lives on the fragment, so callers read those
 * fields after the asynchronous callbacks have run.
 */
public class TrainOrderDetailPresenter {

   /**
    * The fragment whose widgets and fields every callback reads and writes; it is also the click
    * listener attached to the action buttons.
    */
   public TrainOrderDetailFragment view;

    /**
     * Built from the fragment, so requests are tied to that fragment's lifetime.
     */
    public TrainOrderDetailModel model;

    public TrainOrderDetailPresenter(TrainOrderDetailFragment view){
        this.view = view;
        model = new TrainOrderDetailModel(view);
    }

    /**
     * 获取订单详细信息
     */
    public void getOrderDetails(String orderId) {
        // A fresh listener is made per request, so overlapping requests each get their own
        // callbacks, all writing to the same fragment fields.
        model.getOrderDetails(getListListener(), orderId);
    }

    /**
     * 获取订单详细信息请求Listener
     */
    private CommonResponseLogoListener getListListener() {
        // Every branch of onResponse depends on the response fields parsed below, so it must stay
        // the first thing that runs on success.
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                // The progress dialog is dismissed before parsing, so it closes even if a later
                // step throws.
                DialogProgress.getInstance().unRegistDialogProgress();
                // Stored on the fragment, so a later call such as getPolicyPersonName can be given
                // the same object.
                view.response = JSONObject.parseObject(json, TrainOrderDetailsResponse.class);
                // A body of exactly "[]" means no order; that case, like a null parse, goes to the
                // empty-state call at the end instead of filling the screen.
                if (!json.equals("[]") && view.response != null) {

                    ((BranchActivity) view.mContext).setTrainOrderDetailsResponse(view.response);

                    //出发时间
                    long fromGoLong = Long.parseLong(view.response.getFromTime());
                    //到达时间
                    long arrArriveLong = Long.parseLong(view.response.getToTime());

                    // The response times are millisecond strings; parseLong throws
                    // NumberFormatException on anything else. The Date objects are only used to
                    // get the weekday shown after each month-day label.
                    Date fromDate = new Date(fromGoLong);
                    Date arrDate = new Date(arrArriveLong);

                    //出发站
                    view.tv_go_city.setText(view.response.getFromStation());
                    //班次
                    view.tv_serial_number.setText(view.response.getTrainNumber());
                    //火车车次
                    SharedPreferencesUtils.putOrderData(view.mContext,"TrainCode",view.response.getTrainNumber());
                    //到达站
                    view.tv_arrive_city.setText(view.response.getToStation());
                    //出发时间
                    view.tv_go_time.setText(TimeUtils.msToTime(view.response.getFromTime()));
                    //到达时间
                    view.tv_arrive_time.setText(TimeUtils.msToTime(view.response.getToTime()));
                    //出发日期
                    view.tv_go_date.setText(TimeUtils.mMonthDay(view.response.getFromTime()) + " " + TimeUtils.getWeekOfDate(fromDate));
                    //间隔时间
                    view.tv_interval.setText(view.response.getCostTime());
                    //到达日期
                    view.tv_arrive_date.setText(TimeUtils.mMonthDay(view.response.getToTime()) + " " + TimeUtils.getWeekOfDate(arrDate));
                    //订单编号
                    view.meorderdet_order_number.setText(view.response.getOrderNumber());

                    //险种
                    if(view.response.getOrderInsDatas()!=null && view.response.getOrderInsDatas().size() > 0){
                        // Only ever set to visible here, so the row keeps its layout visibility
                        // when there is no insurance.
                        view.rl_ins_detail.setVisibility(View.VISIBLE);
                    }

                    //政策
                    List<Policys> policysList = view.response.getPolicys();
                    // A non-empty policy list shows both policy rows; otherwise the footer row and
                    // the policy block are hidden.
                    if (policysList != null && policysList.size() > 0) {
                        view.foot_meorderdet_policy_rl.setVisibility(View.VISIBLE);
                        view.ll_travel_irregularities.setVisibility(View.VISIBLE);
                    } else {
                        view.foot_meorderdet_policy_rl.setVisibility(View.GONE);
                        view.ll_policy.setVisibility(View.GONE);
                    }

                    //出错原因
                    if (!TextUtils.isEmpty(view.response.getFailReason())) {
                        // The failure-info icon follows whether a fail reason is present, so a
                        // reload with no reason hides it again.
                        view.image_order_fail_info.setVisibility(View.VISIBLE);
                    } else {
                        view.image_order_fail_info.setVisibility(View.GONE);
                    }

                    //支付方式
                    if(!TextUtils.isEmpty(view.response.getOrderPayType())){
                        // Codes "1" and "3" mean personal payment; any other non-empty code shows
                        // company advance. An empty code hides the whole row.
                        if(view.response.getOrderPayType().equals("1") || view.response.getOrderPayType().equals("3")){
                            view.tv_pay_type.setText("个人支付");
                        }else{
                            view.tv_pay_type.setText("企业垫付");
                        }
                        view.ll_pay_type.setVisibility(View.VISIBLE);
                    }else{
                        view.ll_pay_type.setVisibility(View.GONE);
                    }

                    // The change row is shown only when refunds or changes are allowed and the
                    // order belongs to the logged-in user; the status switch below can override
                    // this, since case "0" forces it visible and cases "14" and default hide it.
                    if (view.response.getIsRefundChange().equals("1")&& view.response.getCorpUserId().equals(SharedPreferencesUtils.getUserLogoData(view.mContext,"userId"))) {
                        view.meorderdet_change_ll.setVisibility(View.VISIBLE);
                    } else {
                        view.meorderdet_change_ll.setVisibility(View.GONE);
                    }

                    //0 已创建 1 支付成功 2 已经取消 3 等待出票 4 出票成功 5 出票失败 6 改签中 7 改签成功 8 退票中 9 退票成功
                    String orderStatus=view.response.getOrderStatus();
                    // Reset on every load, because only status "15" shows this bottom bar; a
                    // reload after the status moves on hides it again.
                    view.ll_change_bottom.setVisibility(View.GONE);

                    // A switch on a String throws NullPointerException if the status is null.
                    // Cases that do not call setBackgroundName leave the two buttons' labels as
                    // they already are, which matters to the label checks further down.
                    switch (orderStatus){
                        case "0":{
                            //待付款
                            view.meorderdet_state.setVisibility(View.GONE);
                            view.meorderdet_state.setText("待付款");
                            view.ll_pay_time.setVisibility(View.VISIBLE);

                            view.meorderdet_change_ll.setVisibility(View.VISIBLE);
                            // Arguments are the two button labels, their background drawables,
                            // then their text colors; the labels chosen here decide whether the
                            // passenger-status loops below run.
                            view.setBackgroundName(
                                    "去付款","取消订单",
                                    R.drawable.five_e26a6a_shape,
                                    R.drawable.five_d9d9d9_shape,
                                    R.color.white,
                                    R.color.train_order_reminder);
                            // Pay deadline is formatted from the millisecond string in the
                            // response.
                            view.meorderdet_state_pay_time.setText("请于" + TimeUtils.msTodate(view.response.getPayLimitTime()) + "之前完成支付，超时将取消订单");
                            break;
                        }
                        // Paid, completed, changing, changed, refunding and the later mixed states
                        // all show the same pair of change and refund buttons; which of them stay
                        // clickable is decided per passenger below.
                        case "1":{
                            //已支付
                            view.meorderdet_state.setText("已支付");
                            view.setBackgroundName(
                                    "改签","退票",
                                    R.drawable.five_78c0ff_shape,
                                    R.drawable.five_78c0ff_shape,
                                    R.color.train_list_black,
                                    R.color.train_list_black);
                            break;
                        }
                        // No button styling here, so these statuses keep whatever labels the
                        // buttons already had.
                        case "2":
                            //已取消
                            view.meorderdet_state.setText("已取消");
                            break;
                        case "3":
                            //出票中
                            view.meorderdet_state.setText("出票中");
                            break;
                        case "4":{//出票成功
                            view.meorderdet_state.setText("已完成");
                            view.setBackgroundName(
                                    "改签","退票",
                                    R.drawable.five_78c0ff_shape,
                                    R.drawable.five_78c0ff_shape,
                                    R.color.train_list_black,
                                    R.color.train_list_black);
                            break;

                        }

                        case "5":
                            //出票失败
                            view.meorderdet_state.setText("出票失败");
                            break;
                        case "6":{
                            //改签中
                            view.meorderdet_state.setText("改签中");
                            view.setBackgroundName(
                                    "改签","退票",
                                    R.drawable.five_78c0ff_shape,
                                    R.drawable.five_78c0ff_shape,
                                    R.color.train_list_black,
                                    R.color.train_list_black);
                            break;
                        }
                        case "7": {
                            //改签成功
                            view.meorderdet_state.setText("已改签");
                            view.setBackgroundName(
                                    "改签","退票",
                                    R.drawable.five_78c0ff_shape,
                                    R.drawable.five_78c0ff_shape,
                                    R.color.train_list_black,
                                    R.color.train_list_black);
                            break;
                        }
                        case "8":{
                            //退票中
                            view.meorderdet_state.setText("退票中");
                            view.setBackgroundName(
                                    "改签","退票",
                                    R.drawable.five_78c0ff_shape,
                                    R.drawable.five_78c0ff_shape,
                                    R.color.train_list_black,
                                    R.color.train_list_black);
                            break;
                        }
                        case  "9":
                            //退票成功
                            view.meorderdet_state.setText("已退票");
                            break;
                        // Status codes 10 to 15 continue the numbering listed in the comment above
                        // the status variable.
                        case "10":{
                            //订单状态：10 部分退改  11 退改失败  12 部分出票  13 退改中 14 已完成(导入订单)   15改签待付款
                            view.meorderdet_state.setText("部分退改");
                            view.setBackgroundName(
                                    "改签","退票",
                                    R.drawable.five_78c0ff_shape,
                                    R.drawable.five_78c0ff_shape,
                                    R.color.train_list_black,
                                    R.color.train_list_black);
                            break;
                        }
                        case "11":{
                            //退改失败
                            view.meorderdet_state.setText("退改失败");
                            view.setBackgroundName(
                                    "改签","退票",
                                    R.drawable.five_78c0ff_shape,
                                    R.drawable.five_78c0ff_shape,
                                    R.color.train_list_black,
                                    R.color.train_list_black);
                            break;
                        }
                        case "12":{
                            //部分出票
                            view.meorderdet_state.setText("部分出票");
                            break;
                        }
                        case "13":{
                            //退改中
                            view.meorderdet_state.setText("退改中");
                            view.setBackgroundName(
                                    "改签","退票",
                                    R.drawable.five_78c0ff_shape,
                                    R.drawable.five_78c0ff_shape,
                                    R.color.train_list_black,
                                    R.color.train_list_black);
                            break;
                        }
                        case  "14":
                            //已完成(导入订单)
                            view.meorderdet_state.setText("已完成(导入订单)");
                            // Imported orders never get the change row, whatever was decided
                            // above.
                            view.meorderdet_change_ll.setVisibility(View.GONE);
                            break;

                        case  "15":
                            //改签待付款
                            view.meorderdet_state.setText("改签待付款");
                            // The only status that shows the change bottom bar hidden earlier.
                            view.ll_change_bottom.setVisibility(View.VISIBLE);
                            view.setBackgroundName(
                                    "改签","退票",
                                    R.drawable.five_78c0ff_shape,
                                    R.drawable.five_78c0ff_shape,
                                    R.color.train_list_black,
                                    R.color.train_list_black);
                            break;
                        default:
                            // Unknown codes show a generic label and hide the change row.
                            view.meorderdet_state.setText("其他");
                            view.meorderdet_change_ll.setVisibility(View.GONE);
                            break;
                    }

                    //创建时间
                    view.meorderdet_create_time.setText(TimeUtils.msTodate(view.response.getCreateTime()));
                    view.tv_contact_name.setText(view.response.getContactName());
                    view.tv_contact_phone.setText(view.response.getContactPhone());

                    //总金额
                    view.meorderdet_allpays.setText(new BigDecimal(view.response.getActualPay()).stripTrailingZeros().toPlainString());

                    // The adapter and the fragment field share this list.
                    view.orderPassengerList = view.response.getPassengerList();
                    view.orderwrite_coact.setVisibility(View.VISIBLE);
                    view.meOrderDetCoactAdapter.setDatas(view.orderPassengerList);
                    view.orderwrite_coact.setAdapter(view.meOrderDetCoactAdapter);

                    view.tv_feiba.setText(SharedPreferencesUtils.getUserLogoData(view.mContext,"tmcName"));

                    // Checks the label set by the switch. The change button starts disabled and
                    // grey, then becomes enabled if any passenger has status "1" or "7"; for
                    // example statuses ["4","7"] enable it. The loop does not stop early, but the
                    // result is the same for any match.
                    if(view.tv_first_name.getText().toString().equals("改签")){
                        //改签
                        view.rl_first.setOnClickListener(null);
                        view.rl_first.setBackgroundResource(R.drawable.five_gray_shape);

                        for(TrainOrderPassengerResponse orderPassenger:view.response.getPassengerList()){
                            if(orderPassenger.getStatus().equals("1") || orderPassenger.getStatus().equals("7")){
                                //已支付 已改签  改签按钮可用
                                view.rl_first.setOnClickListener(view);
                                view.rl_first.setBackgroundResource(R.drawable.five_78c0ff_shape);
                            }
                        }
                    }

                    // Same pattern as the change button, but refunds are also allowed for
                    // passenger status "5", so ["5"] enables refund while leaving change disabled.
                    if(view.tv_second_name.getText().toString().equals("退票")){
                        //退票
                        view.rl_second.setOnClickListener(null);
                        view.rl_second.setBackgroundResource(R.drawable.five_gray_shape);
                        for(TrainOrderPassengerResponse orderPassenger:view.response.getPassengerList()){
                            if(orderPassenger.getStatus().equals("1") || orderPassenger.getStatus().equals("7") || orderPassenger.getStatus().equals("5")){
                                //已支付 已改签 出票失败 退票按钮可用
                                view.rl_second.setOnClickListener(view);
                                view.rl_second.setBackgroundResource(R.drawable.five_78c0ff_shape);
                            }
                        }
                    }

                    // isPrivate "1" hides the expense section. Otherwise costType "1" shows cost
                    // center and department, with "-" for an empty department, and any other
                    // non-empty type shows the cost-type line; an empty costType leaves those rows
                    // as they were.
                    if(!TextUtils.isEmpty(view.response.getIsPrivate())){
                        if(view.response.getIsPrivate().equals("1")){
                            view.rl_feiyong_content.setVisibility(View.GONE);
                        }else {
                            view.rl_feiyong_content.setVisibility(View.VISIBLE);
                            if(!TextUtils.isEmpty(view.response.getCostType())){
                                if(view.response.getCostType().equals("1")){
                                    view.tv_cost_center_name.setText("成本中心: " + view.response.getCostCenterName());

                                    if(TextUtils.isEmpty(view.response.getDepartmentName())){
                                        view.tv_cost_dep_name.setText("费用承担部门: -");
                                    }else {
                                        view.tv_cost_dep_name.setText("费用承担部门: " + view.response.getDepartmentName());
                                    }
                                    view.ll_cost_department.setVisibility(View.VISIBLE);
                                    view.tv_cost_type.setVisibility(View.GONE);
                                    view.rl_line_spacing_msg.setVisibility(View.GONE);

                                }else {
                                    view.ll_cost_department.setVisibility(View.GONE);
                                    view.tv_cost_type.setVisibility(View.VISIBLE);
                                    view.rl_line_spacing_msg.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }else {
                        view.rl_feiyong_content.setVisibility(View.GONE);
                    }

                    //是否有信用卡标识
                    if(!TextUtils.isEmpty(view.response.getIsSupportCard()) && "1".equals(view.response.getIsSupportCard())){
                        // Only shown, never hidden here, so the icon keeps its layout visibility
                        // when the flag is absent.
                        view.image_card.setVisibility(View.VISIBLE);
                    }

                    // The success, empty and error paths pass the same first argument and differ
                    // only in which boolean is true: none here, the last one for empty, the first
                    // one in onError.
                    view.initLayListEndsLoading(2,false,false,false);
                    view.orderwrite_scro.setVisibility(View.VISIBLE);

                } else {
                    view.initLayListEndsLoading(2,false,false,true);
                }
            }

            @Override
            public void onError(String json) {
                FeibaLog.e(json);
                DialogProgress.getInstance().unRegistDialogProgress();
                view.initLayListEndsLoading(2,true,false,false);
            }

            @Override
            public void onFailure(String json) {
                // Unlike onError, a failure only logs and closes the dialog, leaving the loading
                // view unchanged.
                FeibaLog.e(json);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return li;
    }


    /**
     * 撤销改签
     */

    public void cancelChange(String orderId) {
        // The response body is ignored; success is shown by reloading the detail.
        model.orderCancelChange(cancelChangeListener(),orderId);
    }

    private CommonResponseLogoListener cancelChangeListener(){
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                //重新请求数据，获得最新的订单状态，刷新UI
                getOrderDetails(view.orderId);
                ToastUtils.showToast(view.mContext,"取消改签成功");
            }

            @Override
            public void onError(String json) {
                FeibaLog.e(json);
                // Errors only log and close the dialog; the screen keeps the old state.
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String json) {
                FeibaLog.e(json);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }

    /**
     * 设置票类名称
     */
    public void setTicketName(Map<String,Integer> index,TrainOrderPassengerResponse orderPassengers){
        // Maps the seat-type code to a name, appends "-" and the order price, and counts that key
        // in index. For example, two passengers with type "3" and the same price P give one key
        // "二等座-P" with count 2. Codes "10" and any unknown code both give "其他", so they share a
        // key at equal prices, and code "1" gives an empty name, so its key is "-P".
        String ticketName = "";
        switch (orderPassengers.getSeatType()){
            case "0":
                ticketName = "商务座";
                break ;
            case "1":
                ticketName = "" ;
                break ;
            case "2":
                ticketName = "一等座" ;
                break ;
            case "3":
                ticketName = "二等座" ;
                break ;
            case "4":
                ticketName = "高级软卧" ;
                break ;
            case "5":
                ticketName = "软卧" ;
                break ;
            case "6":
                ticketName = "硬卧" ;
                break ;
            case "7":
                ticketName = "软座" ;
                break ;
            case "8":
                ticketName = "硬座" ;
                break ;
            case "9":
                ticketName = "无座" ;
                break ;
            case "10":
                ticketName = "其他" ;
                break ;
            case "20":
                ticketName = "动卧" ;
                break ;
            case "21":
                ticketName = "一等卧";
                break;
            case "22":
                ticketName = "二等卧" ;
                break;
            default:
                ticketName = "其他";
                break;
        }

        ticketName += "-" + orderPassengers.getOrderPrice();

        // Types 4, 5 and 6 show the berth hint. There is one hint view for all passengers, so each
        // call overwrites it and the last passenger processed decides its visibility.
        if(orderPassengers.getSeatType().equals("4") || orderPassengers.getSeatType().equals("5") || orderPassengers.getSeatType().equals("6")){
            view.tv_is_lower_ticket.setVisibility(View.VISIBLE);
        }else {
            view.tv_is_lower_ticket.setVisibility(View.GONE);
        }

        // A missing key starts at 1; an existing one is incremented.
        index.put(ticketName, index.get(ticketName) == null ? 1 : index.get(ticketName) + 1);
    }

    /**
     * 取消订单
     */
    public void prepareOrderCancel(String orderId) {
        // Uses the order-cancel listener below, which updates the screen without a reload.
        model.orderCancelDelete(getListener(),orderId);
    }

    /**
     * 取消订单请求Listener
     */
    private CommonResponseLogoListener getListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                // The screen is updated in place instead of being refetched: the pay-deadline row
                // is hidden and the state label is recolored and set to cancelled.
                int color = view.mContext.getResources()
                        .getColor(R.color.meorderdet_txts);
                view.ll_pay_time.setVisibility(View.GONE);
                view.meorderdet_state.setTextColor(color);
                view.meorderdet_state.setText("已取消");

                // The "1" flag is handed to the activity, and a broadcast follows, so other
                // screens can see that the order was cancelled.
                Intent intent = new Intent();
                intent.putExtra("train_order_list_cancle", "1");
                ((BranchActivity) view.mContext).setTrainIntent(intent);

                view.sendBackBroadcast();

                ToastUtils.showToast(view.mContext,"取消订单成功");
            }

            @Override
            public void onError(String json) {
                // Errors and failures only log here; no dialog is dismissed and the state label is
                // not changed.
                FeibaLog.e(json);
            }

            @Override
            public void onFailure(String json) {
                FeibaLog.e(json);
            }
        };
        return listener;
    }

    /**
     * 获取每个旅客的违规政策信息
     */
    public List<PolicyMessageBean> getPolicyPersonName(TrainOrderDetailsResponse beanResponse) {
        // Builds one entry per passenger who has at least one policy record, in passenger-list
        // order; passengers without records are left out. Both lists must be non-null, since
        // size() is called on each. A passenger with two records gets text numbered "1、..." and
        // "2、...", each giving the policy item, then the actual violation on a new line, with a
        // newline after each.
        List<TrainOrderPassengerResponse> passengerses = beanResponse.getPassengerList();
        List<Policys> policyses = beanResponse.getPolicys();
        List<String> policyIdList = new ArrayList<String>();
        List<PolicyMessageBean> policyNameList = new ArrayList<PolicyMessageBean>();
        // The counter is declared outside the loops so the same variable can be reused for the
        // passenger loop.
        int i = 0;
        for (; i < policyses.size(); i++) {
            policyIdList.add(policyses.get(i).getOrderPassengerId());
        }

        for (i = 0; i < passengerses.size(); i++) {
            // The id list only filters passengers; the inner loop then rescans every policy to
            // collect and number the ones for this passenger.
            if (policyIdList.contains(passengerses.get(i).getOrderPassengerId())) {
                int num = 1;
                String infact = "";
                for (int j = 0; j < policyses.size(); j++) {
                    if (policyses.get(j).getOrderPassengerId()
                            .equals(passengerses.get(i).getOrderPassengerId())) {

                        infact += num + "、违规政策项内容：" + policyses.get(j).getOverContent()
                                + "\n实际违规内容：" + policyses.get(j).getFactInfo()
                                + "\n";
                        ++num;
                    }
                }
                policyNameList.add(new PolicyMessageBean(passengerses.get(i).getName(),
                        infact));
            }
        }
        return policyNameList;
    }

    /**
     * Sets up a list that cannot scroll vertically by itself, with dividers whose thickness comes
     * from a dimension resource. Any exception during setup is logged and the list is left partly
     * configured.
     */
    public void initRecyclerView(RecyclerView recyclerView){
        try {
            Context context = view.mContext;
            int divHeight = context.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
            recyclerView.setHasFixedSize(true);

            recyclerView.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    // Returning false turns off the list's own vertical scrolling.
                    return false;
                }
            });

            recyclerView.addItemDecoration(new DividerItemDecoration(
                    context, 1, divHeight, context.getResources().getColor(R.color.addshipdist_lines)));
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Uses the project's FullyLinearLayoutManager and a divider with zero dp thickness; exceptions
     * are only logged.
     */
    public void initDetailRecycler(RecyclerView recyclerView){
        try {
            Context context = view.mContext;
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(context));
            recyclerView.addItemDecoration(new DividerItemDecoration(
                    context, 1, DensityUtil.Dp2Px(context,0), context.getResources().getColor(R.color.addshipdist_lines)));
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }

    }

    /**
     * A plain vertical list with no divider, and no exception handling.
     */
    public void initRecyclerViewDetails(RecyclerView mRecyclerView){
        Context context = view.mContext;
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * 初始化政策recyclerview
     **/
    public void initPolicyRecyclerView(RecyclerView mRecyclerView){
        Context context = view.mContext;
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The policy list is laid out as a two-column grid; this grid is the layout manager
        // actually set on the list.
        GridLayoutManager mgr=new GridLayoutManager(view.mContext,2);
        mRecyclerView.setLayoutManager(mgr);
    }

    public void getTmcPhone(){
        // The result goes either to a dial call on the fragment or to a notice dialog when no
        // number is found.
        model.getTmcTel(getTmcTelListener());
    }

    private CommonResponseLogoListener getTmcTelListener(){
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                try{
                    // An anonymous TypeToken subclass keeps the generic type List<TmcTelResponse>,
                    // which a plain class literal would lose, so Gson can build typed elements.
                    Type listType = new TypeToken<List<TmcTelResponse>>() {}.getType();
                    List<TmcTelResponse> tmcTelList=new Gson().fromJson(json, listType);
                    // An empty or null list falls back to the stored tmcTel preference; otherwise
                    // the first entry's service number is used and the rest are ignored.
                    if(tmcTelList==null || tmcTelList.size()==0){
                        //列表没有数据时，使用公司设置的电话
                        view.tmcTel= SharedPreferencesUtils.getUserLogoData(view.mContext,"tmcTel");
                    }else {
                        view.tmcTel= tmcTelList.get(0).getServiceTel();
                    }

                    // A null or empty number shows a notice that cannot be dismissed by touching
                    // outside and has a no-op callback; any other value is passed to the fragment
                    // to dial.
                    if(view.tmcTel==null || view.tmcTel.length() == 0){

                        NotCancelDialog notCancelDialog = new NotCancelDialog(view.mContext, "提示", "代理人电话暂未设置", null,
                                new NotCancelDialog.AlertDialogUser() {
                                    @Override
                                    public void onResult(boolean confirmed, Bundle bundle) {
                                    }
                                }, true, "确定");
                        notCancelDialog.setCanceledOnTouchOutside(false);
                        notCancelDialog.show();
                    }else {
                        view.call(view.tmcTel);
                    }
                }catch (Exception e){
                    // Parse and UI errors are only logged, so the user sees nothing when the
                    // response is malformed.
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String json) {
                // Network errors are only logged, with no fallback to the stored number.
                FeibaLog.e(json);
            }

            @Override
            public void onFailure(String json) {
                FeibaLog.e(json);
            }
        };
        return listener;
    }

    /**
     * Shows the dialog; its callback is empty, so the selected result is not used here.
     */
    public void initArgue(){
        TrainOrderWriteArgueDialog dialog = new TrainOrderWriteArgueDialog(view.mContext,
                new TrainOrderWriteArgueDialog.AlertDialogUser() {
                    @Override
                    public void onResult(Integer confirmed) {

                    }
                },true);
        dialog.show();
    }

}
