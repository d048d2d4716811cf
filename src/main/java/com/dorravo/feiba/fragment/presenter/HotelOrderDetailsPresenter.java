/*
 * Fetches a hotel order's details, cancels the order and looks up a TMC phone number, sending each
 * request through HotelOrderDetailsModel with a listener built here. The details listener parses
 * the JSON reply with Gson and fills the fragment's fields and views: names, dates, nights, price,
 * status label and buttons, policy violations, cost bearer, remark and payment type. It then tells
 * the fragment whether loading ended normally or with an error. The cancel listener closes the
 * progress dialog and confirms success. The TMC listener either dials the number or warns that it
 * is missing. All results are written straight into public fields of the fragment, so the fragment
 * reads them only after the matching callback has run.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.HotelOrderDetalisFragment;
import com.dorravo.feiba.fragment.model.HotelOrderDetailsModel;
import com.dorravo.feiba.fragment.model.bean.HotelOrderCancleBean;
import com.dorravo.feiba.fragment.model.bean.HotelOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.PolicyMessageBean;
import com.dorravo.feiba.fragment.model.bean.Policys;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Presenter that pairs the fragment with its model; each public request method hands the model a
 * fresh listener whose callbacks update the fragment.
 */
public class HotelOrderDetailsPresenter {
    public HotelOrderDetailsModel model;
    public HotelOrderDetalisFragment view;
    /**
     * Parts of the formatted arrival date split on "-" (year, month, day), kept after the details
     * callback runs.
     */
    String[] strTime = null;
    /**
     * Parts of the formatted departure date split on "-", filled in the same callback as strTime.
     */
    String[] endTime = null;
    /**
     * Label built from the arrival date's month and day; it stays null until order details have
     * loaded.
     */
    public String goTime;
    /**
     * Label built from the departure date's month and day; it stays null until order details have
     * loaded.
     */
    public String backTime;

    /**
     * The model is built with the same fragment, so both share one view instance.
     */
    public HotelOrderDetailsPresenter(HotelOrderDetalisFragment view) {
        this.view = view;
        model = new HotelOrderDetailsModel(view);
    }


    /**
     * Requests the order's details; the reply is handled by the listener from getListListener,
     * which fills the whole screen.
     */
    public void getOrderDetails(String orderNumber) {
        model.getDetailsDaoLv(getListListener(),orderNumber);
    }

    /**
     * Requests cancellation for the user; the caller is expected to have shown DialogProgress,
     * since every callback of getListener closes it.
     */
    public void postOrderCancle(String userId, HotelOrderCancleBean hotelOrderCancleBean) {
        model.orderRefund(userId, getListener(), hotelOrderCancleBean);
    }

    /**
     * Asks the model for the TMC service phone; the reply either dials it or shows a notice.
     */
    public void getTmcPhone(){
        model.getTmcTel(getTmcTelListener());
    }

    /**
     * 订单详情
     */
    private CommonResponseLogoListener getListListener() {
        // Any exception thrown while parsing or binding is caught below and turned into the error
        // state, so a missing field or a bad number fails the whole screen rather than part of it.
        CommonResponseLogoListener commonResponseListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    HotelOrderDetailsResponse hotelOrderDetailsResponse1 = gson.fromJson(response, HotelOrderDetailsResponse.class);
                    view.hotelOrderDetailsResponse = hotelOrderDetailsResponse1;
                    ((BranchActivity) view.mContext).setHotelOrderDetailsResponse(hotelOrderDetailsResponse1);
                    // The cancellation policy text is shown later when the user confirms a cancel;
                    // a generic confirmation question is the fallback when the server sends none.
                    if (!TextUtils.isEmpty(hotelOrderDetailsResponse1.getCancellationPolicy())) {
                        view.cancellationPolicy = hotelOrderDetailsResponse1.getCancellationPolicy();
                    }else {
                        view.cancellationPolicy = "确定要取消订单吗?";
                    }


                    // Guest names arrive comma-separated and are shown one per line.
                    String customerName = hotelOrderDetailsResponse1.getCustomerName().replaceAll(",", "\n");
                    view.order_check_name.setText(customerName);
                    view.orderNumber.setText(hotelOrderDetailsResponse1.getOrderNumber());
                    if (!TextUtils.isEmpty(hotelOrderDetailsResponse1.getHotelName())) {
                        view.order_hotel_name.setText(hotelOrderDetailsResponse1.getHotelName());
                    } else {
                        view.order_hotel_name.setText("");
                    }
                    view.hotelOrderNumber = hotelOrderDetailsResponse1.getOrderNumber();
                    String bedType = "";
                    String capacity = "";
                    String roomName = hotelOrderDetailsResponse1.getRoomName();
                    // A bed type equal to the literal "未知" is treated the same as an empty one and
                    // left out of the room summary.
                    if (!TextUtils.isEmpty(hotelOrderDetailsResponse1.getBedType())&&!hotelOrderDetailsResponse1.getBedType().equals("未知")) {
                        bedType = hotelOrderDetailsResponse1.getBedType();
                    }
                    // A capacity of "0" or an empty capacity is omitted; otherwise it adds a "max
                    // occupants" phrase.
                    if (!TextUtils.isEmpty(hotelOrderDetailsResponse1.getCapacity())&&!hotelOrderDetailsResponse1.getCapacity().equals("0")) {
                        capacity = "    最多入住" + hotelOrderDetailsResponse1.getCapacity() + "人";
                    }
                    // For orders marked external ("1"), bed type and capacity are blanked, the
                    // detail and breakdown views are hidden and the price row loses its click
                    // handler.
                    if(!TextUtils.isEmpty(hotelOrderDetailsResponse1.getIsExternal())&&hotelOrderDetailsResponse1.getIsExternal().equals("1")){
                        view.tv_hotel_detail.setVisibility(View.GONE);
                        bedType = "";
                        capacity = "";
                        view.tv_mingxi.setVisibility(View.GONE);
                        view.orderwrite_address_icon.setVisibility(View.INVISIBLE);
                        view.rl_price_detail.setOnClickListener(null);
                    }
                    // Summary has the form room name, room count with 间, then bed type and
                    // capacity, separated by four spaces; the last two may be empty.
                    String order_details_content = roomName + "    " + hotelOrderDetailsResponse1.getRoomCount() + "间" + "    " + bedType + capacity;
                    view.order_details_content.setText(order_details_content);

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    // Both dates are epoch milliseconds in string form; Long.parseLong throws
                    // NumberFormatException on a non-numeric value, which falls to the catch
                    // block.
                    long   gotime2 = Long.parseLong(hotelOrderDetailsResponse1.getDepartureDate());
                    long   backtime = Long.parseLong(hotelOrderDetailsResponse1.getArrivalDate());
                    Date date = new Date(backtime);
                    // goTime and order_details_time come from the arrival date; backTime and
                    // order_details_gotime come from the departure date.
                    strTime = (simpleDateFormat.format(date)).split("-");
                    // Builds month-then-day text from the split parts; leading zeros from the "MM"
                    // and "dd" pattern are kept.
                    goTime = strTime[1] + "月" + strTime[2] + "号";
                    view.order_details_time.setText(goTime);

                    Date date1 = new Date(gotime2);
                    endTime = (simpleDateFormat.format(date1)).split("-");
                    backTime = endTime[1] + "月" + endTime[2] + "号";
                    view.order_details_gotime.setText(backTime);

                    // Night count is the millisecond gap divided by one day (86,400,000 ms), using
                    // integer division. For example, a departure exactly 172,800,000 ms after
                    // arrival gives 2 and shows 共2晚; a partial day is truncated.
                    String interval = "共" + (gotime2 - backtime) / (60 * 60 * 24 * 1000) + "晚";
                    view.order_details_interval.setText(interval);

                    view.tv_hotelDetails_address.setText(hotelOrderDetailsResponse1.getHotelAddress());
                    if(!TextUtils.isEmpty(hotelOrderDetailsResponse1.getCreateTime())){
                        view.tv_create_time.setText(TimeUtils.mills2data(hotelOrderDetailsResponse1.getCreateTime()));
                    }
                    view.order_contacts_num.setText(hotelOrderDetailsResponse1.getContactName() + "\n" + hotelOrderDetailsResponse1.getContactPhone());
                    view.tv_end_time.setText("最晚到店 " + TimeUtils.msToday(hotelOrderDetailsResponse1.getLatestArrivalTime()));
                    // The service and front desk numbers are stored on the fragment for dialing
                    // only when present; otherwise earlier values stay.
                    if (!TextUtils.isEmpty(hotelOrderDetailsResponse1.getServicePhone())) {
                        view.order_custom_service_phone.setText(hotelOrderDetailsResponse1.getServicePhone());
                        view.kefuPhone = hotelOrderDetailsResponse1.getServicePhone();
                    }
                    if (!TextUtils.isEmpty(hotelOrderDetailsResponse1.getHotelPhone())) {
                        view.order_reception_phone.setText(hotelOrderDetailsResponse1.getHotelPhone());
                        view.qiantaiPhone = hotelOrderDetailsResponse1.getHotelPhone();
                    }

                    // Total price is parsed as BigDecimal so trailing zeros can be dropped without
                    // float rounding: "300.00" shows as "300" and "299.50" as "299.5".
                    BigDecimal bd = new BigDecimal(hotelOrderDetailsResponse1.getTotalPrice());
                    view.order_totalPrice.setText(bd.stripTrailingZeros().toPlainString());
                    final String state = hotelOrderDetailsResponse1.getShowStatus();
                    // Maps status codes "0" to "12" to labels; an unlisted code leaves the label
                    // text unchanged. A null status makes this switch throw, which ends in the
                    // error state.
                    switch (state) {
                        case "0":
                            view.order_state.setText("待提交");
                            break;
                        case "1":
                            view.order_state.setText("待确认");
                            break;
                        case "2":
                            view.order_state.setText("已确认");
                            break;
                        case "3":
                            view.order_state.setText("未成功");
                            break;
                        case "4":
                            view.order_state.setText("已入住");
                            break;
                        case "5":
                            view.order_state.setText("未入住");
                            break;
                        case "6":
                            view.order_state.setText("已离店");
                            break;
                        case "7":
                            view.order_state.setText("已取消");
                            break;
                        case "8":
                            view.order_state.setText("待支付");
                            // Unpaid orders ("8") replace any server cancellation text with the
                            // generic question and reveal the pay row.
                            view.cancellationPolicy = "确定要取消订单吗?";
                            view.rl_pay.setVisibility(View.VISIBLE);
                            break;
                        case "9":
                            view.order_state.setText("取消中");
                            break;
                        case "10":
                            view.order_state.setText("预订中");
                            break;
                        case "11":
                            view.order_state.setText("已离店(导入订单)");
                            break;
                        case "12":
                            view.order_state.setText("取消失败");
                            break;
                    }
                    // Statuses 3 to 7, 9 and 10 hide the cancel row and offer rebooking. Status 8
                    // keeps cancel and offers payment in a red style. Status 11 hides cancel and
                    // detail and greys the rebooking button. All other statuses, including 0 to 2
                    // and 12, keep cancel with rebooking.
                    if (state.equals("3") || state.equals("4") || state.equals("5") || state.equals("6") || state.equals("7") || state.equals("9") || state.equals("10")) {
                        view.rl_hotel_order_cancel.setVisibility(View.GONE);
                        view.setBackgroundName("再次预订", R.drawable.five_78c0ff_shape);
                        view.order_state.setTextColor(view.mContext.getResources().getColor(R.color.train_list_black));
                    } else if (state.equals("8")) {
                        view.rl_hotel_order_cancel.setVisibility(View.VISIBLE);
                        view.setBackgroundName("去付款", R.drawable.five_e26a6a_shape);
                        view.order_state.setTextColor(view.mContext.getResources().getColor(R.color.train_order_time_table));
                    } else if (state.equals("11")) {
                        view.rl_hotel_order_cancel.setVisibility(View.GONE);
                        view.rl_pay.setOnClickListener(null);
                        view.tv_hotel_detail.setVisibility(View.GONE);
                        view.setBackgroundName("再次预订", R.drawable.five_gray_shape);
                    } else {
                        view.rl_hotel_order_cancel.setVisibility(View.VISIBLE);
                        view.order_state.setTextColor(view.mContext.getResources().getColor(R.color.train_list_black));
                        view.setBackgroundName("再次预订", R.drawable.five_78c0ff_shape);

                    }
                    // The policy block is hidden when there are no violations; otherwise it lists
                    // them per guest through getPolicyPersonName.
                    List<Policys> policysList = hotelOrderDetailsResponse1.getPolicys();
                    if (policysList == null || policysList.size() == 0) {
                        view.ll_policy.setVisibility(View.GONE);
                    } else {
                        view.foot_meorderdet_policy_rl.setVisibility(View.VISIBLE);
                        // The reason line is filled from the first policy's over-reason only when
                        // that policy's fact info is non-null.
                        if( hotelOrderDetailsResponse1.getPolicys().get(0).getFactInfo()!=null)
                            view.meorderdet_policy_reson.setText(hotelOrderDetailsResponse1.getPolicys().get(0).getOverReason());
                        view.ll_policy.setVisibility(View.VISIBLE);
                        view.meorderdet_policy_adapter.setDatas(getPolicyPersonName(hotelOrderDetailsResponse1));
                        view.meorderdet_policy_name.setAdapter(view.meorderdet_policy_adapter);
                    }

                    // A missing isPrivate value or one equal to "1" hides the cost section.
                    // Otherwise costType "1" shows cost center and department, with "-" when no
                    // department is given, and any other non-empty costType shows the per-guest
                    // split label. An empty costType leaves those sub-views as they were.
                    if (!TextUtils.isEmpty(hotelOrderDetailsResponse1.getIsPrivate())) {
                        if (hotelOrderDetailsResponse1.getIsPrivate().equals("1")) {
                            view.rl_feiyong_content.setVisibility(View.GONE);
                        } else {
                            view.rl_feiyong_content.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(hotelOrderDetailsResponse1.getCostType())) {
                                if (hotelOrderDetailsResponse1.getCostType().equals("1")) {
                                    view.tv_cost_center_name.setText("成本中心: " + hotelOrderDetailsResponse1.getCostCenterName());
                                    if (!TextUtils.isEmpty(hotelOrderDetailsResponse1.getDepartmentName())) {
                                        view.tv_cost_dep_name.setText("费用承担部门: " + hotelOrderDetailsResponse1.getDepartmentName());
                                    } else {
                                        view.tv_cost_dep_name.setText("费用承担部门: -");
                                    }
                                    view.ll_cost_department.setVisibility(View.VISIBLE);
                                    view.tv_cost_type.setVisibility(View.GONE);
                                    view.rl_line_spacing_msg.setVisibility(View.GONE);
                                } else {
                                    view.tv_cost_type.setText("入住人分摊");
                                    view.ll_cost_department.setVisibility(View.GONE);
                                    view.tv_cost_type.setVisibility(View.VISIBLE);
                                    view.rl_line_spacing_msg.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        view.rl_feiyong_content.setVisibility(View.GONE);
                    }

                    // The remark row is only ever made visible here, never hidden, so its default
                    // visibility comes from the layout.
                    if (!TextUtils.isEmpty(hotelOrderDetailsResponse1.getRemark())){
                        view.ll_order_note.setVisibility(View.VISIBLE);
                        view.tv_order_note.setText(hotelOrderDetailsResponse1.getRemark());
                    }

                    if (!TextUtils.isEmpty(hotelOrderDetailsResponse1.getPayType())){
                        // Pay types "1", "3" and "4" are labelled as personal payment; any other
                        // non-empty value is labelled as company advance payment.
                        if(hotelOrderDetailsResponse1.getPayType().equals("1") || hotelOrderDetailsResponse1.getPayType().equals("3") || hotelOrderDetailsResponse1.getPayType().equals("4")){
                            view.tv_pay_type.setText("个人支付");
                        }else{
                            view.tv_pay_type.setText("企业垫付");
                        }
                        view.ll_pay_type.setVisibility(View.VISIBLE);
                    }else{
                        view.ll_pay_type.setVisibility(View.GONE);
                    }
                    // The first boolean marks whether loading ended in error: false after a full
                    // bind, true in the catch block and in both failure callbacks.
                    view.initLayListEndsLoading(2, false,false,false);
                    view.rl_order_detail.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // Logs only the exception message, so the stack trace is not recorded.
                    view.initLayListEndsLoading(2,true,false,false);
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                view.initLayListEndsLoading(2,true,false,false);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
                view.initLayListEndsLoading(2,true,false,false);
            }
        };

        return commonResponseListener;
    }

    /**
     * 取消订单
     */
    private CommonResponseLogoListener getListener() {

        // Every callback closes the shared progress dialog. Only a successful reply informs the
        // user, and transport or server errors close it silently.
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();
                NotCancelDialog alertDialog = new NotCancelDialog(view.mContext, "提示", "订单取消成功", null, new NotCancelDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean status, Bundle bundle) {
                        // On confirming, the details screen is finished and the foreground
                        // activity opens BranchActivity on the hotel order list, so the user sees
                        // the updated list.
                        view.mContext.finish();
                        BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.HOTELORDER, 1);

                    }
                }, true, "确定");
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }

            @Override
            public void onError(String error) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String message) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }

    private CommonResponseLogoListener getTmcTelListener(){

        CommonResponseLogoListener commonResponseLogoListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                try {
                    Gson gson = new Gson();
                    // The reply is a JSON array, so a TypeToken supplies the generic list type
                    // Gson needs.
                    Type type = new TypeToken<List<TmcTelResponse>>(){
                    }.getType();
                    List<TmcTelResponse> tmcTelResponse1 = gson.fromJson(result, type);
                    // The first entry's service phone wins; an empty or null list falls back to
                    // the "tmcTel" value saved with the user's login data.
                    if (tmcTelResponse1 != null && tmcTelResponse1.size() != 0) {
                      view.tmcTel = tmcTelResponse1.get(0).getServiceTel();
                    }else{
                        view.tmcTel = SharedPreferencesUtils.getUserLogoData(view.mContext,"tmcTel");
                    }
                    // With no number from either source, a notice dialog is shown and nothing is
                    // dialed; otherwise the fragment places the call.
                    if (view.tmcTel == null || view.tmcTel.length() == 0) {
                        NotCancelDialog notCancelDialog = new NotCancelDialog(view.mContext, "温馨提示", "TMC电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean status, Bundle bundle) {

                            }
                        }, true, "确定");
                        notCancelDialog.setCanceledOnTouchOutside(false);
                        notCancelDialog.show();
                    }else{
                        view.call(view.tmcTel);
                    }

                } catch (Exception e) {
                    FeibaLog.e( e.getMessage());
                }

            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String message) {
                FeibaLog.e(message);
            }
        };

        return commonResponseLogoListener;
    }


    /**
     * 获取违规入住人名字及违规内容
     */
    public List<PolicyMessageBean> getPolicyPersonName(HotelOrderDetailsResponse beanResponse) {
        // Builds one entry per guest who has at least one violation, in the order guests appear in
        // the customer list; guests whose id matches no policy's passenger id are skipped.
        List<HotelOrderDetailsResponse.Customers> passengerses = beanResponse.getCustomers();
        List<Policys> policyses = beanResponse.getPolicys();

        // Collects each policy's passenger id first so that a guest without violations can be
        // skipped with a single contains check.
        List<String> policyIdList = new ArrayList<>();
        List<PolicyMessageBean> policyNameList = new ArrayList<>();
        for(int i = 0 ; i < policyses.size() ; i++){
            policyIdList.add(policyses.get(i).getOrderPassengerId());
        }

        for (int i = 0; i < passengerses.size(); i++) {
            if (policyIdList.contains(passengerses.get(i).getCustomerId())) {
                String infact ="";
                int num = 1;
                // Numbers this guest's violations from 1. For example, two matching policies give
                // text starting "1、" and then "2、", each with the policy content and the actual
                // content on separate lines.
                for (int j = 0; j < policyses.size(); j++) {
                    if (policyses.get(j).getOrderPassengerId().equals(passengerses.get(i).getCustomerId())) {
                        infact = infact+num+"、违规政策项内容："+policyses.get(j).getOverContent()+"\n实际违规内容："+policyses.get(j).getFactInfo()+"\n";
                        num++;
                    }
                }
                policyNameList.add(new PolicyMessageBean(passengerses.get(i).getName(), infact));
            }
        }

        return policyNameList;
    }

    /**
     * Lays the policy list out as a two-column grid using the fragment's context.
     */
    public void initPolicyRecyclerView(RecyclerView recyclerView){
        Context context=view.mContext;
        LinearLayoutManager mgr = new LinearLayoutManager(context);
        mgr.setOrientation(LinearLayoutManager.HORIZONTAL);
        GridLayoutManager mgr1 = new GridLayoutManager(view.mContext, 2);
        recyclerView.setLayoutManager(mgr1);
    }





}
