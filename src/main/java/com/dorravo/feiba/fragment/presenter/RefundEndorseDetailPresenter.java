/*
 * Loads and renders the refund and change details of a flight order, and fetches an agent phone
 * number to dial. postDetail hands a request to the model with a listener from postDetailListener.
 * When the JSON reply arrives, that listener fills the fragment's two recycler views, its refund
 * card and the passenger name, and showEndorseDetail writes the refund fields into the card.
 * getTmcPhone follows the same model-plus-listener pattern and ends in either a phone call or a
 * notice dialog. All rendering writes straight into public view fields of the fragment, so those
 * views must exist before any reply arrives; initRecyclerView gives a list a vertical layout that
 * does not scroll by itself.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.ShareDialog;
import com.dorravo.feiba.fragment.RefundEndorseDetailFragment;
import com.dorravo.feiba.fragment.model.RefundEndorseDetailModel;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.OrderFlightChangeDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.OrderFlightRefundDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.RefundChangeOperateDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.RefundEndorseDetailResponse;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Presenter that keeps no state of its own beyond the fragment and the model built from it.
 */
public class RefundEndorseDetailPresenter {

    /**
     * The listeners write this fragment's views and adapters directly, and its mContext supplies
     * resources and dialog contexts.
     */
    public RefundEndorseDetailFragment view;
    /**
     * Built from the same fragment in the constructor; it makes the network calls and reports back
     * only through the listeners passed to it.
     */
    public RefundEndorseDetailModel model;

    public RefundEndorseDetailPresenter(RefundEndorseDetailFragment fragment){
        this.view = fragment;
        this.model = new RefundEndorseDetailModel(fragment);
    }

    /**
     * 退改签详情
     * @param orgId
     * @param changeAirlistRequest
     */
    public void postDetail(String orgId, ChangeAirlistRequest changeAirlistRequest){
        // A new listener is created for each call, and the result is rendered only through that
        // listener.
        model.postRefundChangeDetail(orgId, postDetailListener(),changeAirlistRequest);
    }

    /**
     * 退改签详情监听
     * @return
     */
    private CommonResponseLogoListener postDetailListener() {
        CommonResponseLogoListener commonResponseListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // Any exception in this block is logged and the loading state is ended as on error.
                // The remaining steps, including revealing the scroll view, are then skipped.
                try {
                    // Gson maps the whole body; a null result, which Gson returns for an empty
                    // string, makes the next line throw into the catch below.
                    RefundEndorseDetailResponse detailResponse = new Gson().
                            fromJson(response, RefundEndorseDetailResponse.class);
                    List<OrderFlightChangeDetailsResponse> changeDetailsList = detailResponse.getOrderFlightChangeDetails();
                    // Null and empty lists are treated alike: the change list is hidden instead of
                    // bound.
                    if (changeDetailsList != null && changeDetailsList.size() > 0) {
                        view.refundOrderDetailAdapter.setDatas(changeDetailsList);
                        view.recycler_change_detail.setAdapter(view.refundOrderDetailAdapter);
                    }else {
                        view.recycler_change_detail.setVisibility(View.GONE);
                    }
                    OrderFlightRefundDetailsResponse refundDetailsResponse = detailResponse.getOrderFlightRefundDetails();
                    // showEndorseDetail runs inside this try, so a failure while rendering the
                    // refund card also lands in the catch.
                    if (refundDetailsResponse != null){
                        view.ll_endorse.setVisibility(View.VISIBLE);
                        showEndorseDetail(refundDetailsResponse);
                    }else {
                        view.ll_endorse.setVisibility(View.GONE);//退改签详情信息实体类不为空则显示，否则隐藏
                    }

                    List<RefundChangeOperateDetailsResponse> operateDetailsList = detailResponse.
                            getRefundChangeOperateDetails();
                    // Same rule as the change list: the operation history is bound only when it
                    // has at least one entry.
                    if (operateDetailsList != null && operateDetailsList.size() > 0) {
                        view.operateDetailsAdapter.setDatas(operateDetailsList);
                        view.recycler_operate_detail.setAdapter(view.operateDetailsAdapter);
                    }else {
                        view.recycler_operate_detail.setVisibility(View.GONE);
                    }
                    view.tv_passenger_name.setText(detailResponse.getPassengrName());
                    // Content becomes visible only after every step above succeeded; the second
                    // argument of initLayListEndsLoading is false here and true on every failure
                    // path in this file.
                    view.scrollview_content.setVisibility(View.VISIBLE);
                    view.initLayListEndsLoading(2, false, false, false);
                }catch (Exception e){
                    FeibaLog.e(e.getMessage());
                    view.initLayListEndsLoading(2, true, false, false);
                }
            }

            @Override
            public void onError(String code) {
                // Server error codes only reach the log; loading ends with the same flags as the
                // catch block.
                FeibaLog.e(code);
                view.initLayListEndsLoading(2, true, false, false);
            }

            @Override
            public void onFailure(String msg) {
                // Failure ends the loading state the same way as an error.
                FeibaLog.e(msg);
                view.initLayListEndsLoading(2, true, false, false);
            }
        };
        return commonResponseListener;
    }

    /**
     * 退票详情数据渲染
     * @param data
     */
    private void showEndorseDetail(OrderFlightRefundDetailsResponse data) {
        // Relabels the shared ticket card for a refund: the pay and amount labels are replaced,
        // and the service, class, total and insurance fields are hidden, so only the refund amount
        // remains.
        view.tv_pay_name.setText("退票");
        view.tv_endorse_payment.setText("实际退款");
        view.tv_service_payment.setVisibility(View.GONE);
        view.tv_shengcang.setVisibility(View.GONE);
        view.tv_class_fee.setVisibility(View.GONE);
        view.tv_total_payment.setVisibility(View.GONE);
        view.tv_ins_payment.setVisibility(View.GONE);
        view.tv_ins_money.setVisibility(View.GONE);
        // The header colour set on the next line is overwritten with a bottom-rounded drawable
        // further down when the amount details are hidden.
        view.view_one.setBackground(view.mContext.getResources().getDrawable(R.drawable.orange_two_shape));
        view.orderwrite_topsdetailly.setBackgroundColor(view.mContext.getResources().getColor(R.color.orange));
        view.orderwrite_seattype.setText(data.getSeatClassName());

        // getFlightDate is treated as a string of epoch milliseconds and parsed with Long.valueOf
        // for the weekday, while TimeUtils.mMonthDay takes the raw string; a non-numeric value
        // throws NumberFormatException, which the caller's catch handles.
        Date date = new Date();
        date.setTime(Long.valueOf(data.getFlightDate()));
        view.orderwrite_datas.setText(TimeUtils.mMonthDay(data.getFlightDate()) +
                TimeUtils.getWeekOfDate(date));
        view.orderwrite_timestart.setText(TimeUtils.subTime(data.getDepartureTime()));
        view.airdetail_spacestart.setText(data.getDepartureAirportName());

        // Only the exact string "1" shows the code-share row.
        if (data.getIsShare().equals("1")) {
            view.orderwrite_share_ll.setVisibility(View.VISIBLE);
        } else {
            view.orderwrite_share_ll.setVisibility(View.GONE);
        }
        // The click listener is attached even when the row is hidden; it captures data, so the
        // dialog shows this refund's airline short name and flight number together with the main
        // airline's.
        view.orderwrite_share_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog shareDialog = new ShareDialog(view.mContext, data.getAirlineShortName(),
                        data.getFlightNumber(), data.getMainAirlineShortName(),
                        data.getMainFlightNumber());
                shareDialog.show();
            }
        });

        view.orderwrite_timend.setText(TimeUtils.subTime(data.getDestinationTime()));
        view.orderwrite_spacend.setText(data.getDestinationAirportName());
        // compareTo ignores scale, so 0, 0.0 and 0.00 all display as ¥0, as does a missing amount;
        // other amounts drop trailing zeros without an exponent, e.g. 120.50 becomes ¥120.5 and
        // 100.00 becomes ¥100.
        if (data.getRefundMoney()==null || data.getRefundMoney().compareTo(BigDecimal.ZERO)==0){
            view.tv_endorse_money.setText("¥" + 0);
        }else {
            //去掉末尾多余的0
            view.tv_endorse_money.setText("¥" + data.getRefundMoney().stripTrailingZeros().toPlainString());//退票金额
        }
        view.tv_service_money.setVisibility(View.GONE);//服务费
        view.tv_total_money.setVisibility(View.GONE);//小计
        //显示隐藏金额详情
        if (data.getIsShowDetail().equals("1")) {
            view.rl_money.setVisibility(View.VISIBLE);
            view.tv_details_content.setVisibility(View.GONE);
        } else {
            view.rl_money.setVisibility(View.GONE);
            view.tv_details_content.setVisibility(View.VISIBLE);
            // The constant comes first in equals, so a null isPnrCancel just skips the colour
            // change and the seat-cancelled, refund-in-progress notice.
            if("1".equals(data.getIsPnrCancel())) {
                view.tv_details_content.setTextColor(view.mContext.getResources().getColor(R.color.airlist_prizetxt));
                view.tv_details_content.setText("已取消机位，退票处理中…");
            }
            view.orderwrite_topsdetailly.setBackground(view.mContext.getResources().getDrawable(R.drawable.orange_bottom_five_shape));
        }
        // Maps refundStatus to a label: "0" and "4" both mean refunding, "1" refunded, "2" refund
        // cancelled, "3" ticket refunded and "5" refund failed; any other value leaves the label's
        // existing text.
        String changeStatus = data.getRefundStatus();
        if (changeStatus.equals("0") || changeStatus.equals("4")) {
            view.tv_fly_status.setText("退票中");
        } else if (changeStatus.equals("1")) {
            view.tv_fly_status.setText("已退款");
        } else if (changeStatus.equals("2")) {
            view.tv_fly_status.setText("取消退票");
            // A cancelled refund also hides the detail text, overriding the visible state set in
            // the else branch above.
            view.tv_details_content.setVisibility(View.GONE);
        } else if (changeStatus.equals("3")) {
            view.tv_fly_status.setText("已退票");
        }else if (changeStatus.equals("5")){
            view.tv_fly_status.setText("退票失败");
        }
    }

    /**
     * 获取代理人电话
     */
    public void getTmcPhone(){
        // As with postDetail, the result is handled only by the listener.
        model.getTmcTel(getTmcTelListener());
    }

    /**
     * 获取代理人电话监听
     * @return
     */
    private CommonResponseLogoListener getTmcTelListener(){
        CommonResponseLogoListener commonResponseListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // The reply is a JSON array, so a TypeToken gives Gson the generic list type.
                    Type token = new TypeToken<List<TmcTelResponse>>() {}.getType();
                    List<TmcTelResponse> tmcTelList = new Gson().fromJson(response, token);
                    // Fallback order: entry 0's service phone from the server, otherwise the value
                    // stored under "tmcTel" in the user preferences. A non-empty list uses entry 0
                    // even when its phone is empty and then does not fall back.
                    if(tmcTelList == null || tmcTelList.size() == 0){
                        view.tmcTel = SharedPreferencesUtils.getUserLogoData(view.mContext, "tmcTel");
                    }else {
                        view.tmcTel = tmcTelList.get(0).getServiceTel();
                    }
                    // Null and empty are treated alike: instead of a call, the user gets a
                    // one-button notice that the agent phone is not set.
                    if (view.tmcTel == null || view.tmcTel.length() ==0){
                        NotCancelDialog cancelDialog = new NotCancelDialog(view.mContext, "温馨提示",
                                "代理人电话暂未设置", null, new
                                NotCancelDialog.AlertDialogUser() {
                                    // The callback is empty, so confirming triggers no further
                                    // action from this code.
                                    @Override
                                    public void onResult(boolean confirm, Bundle bundle) {

                                    }
                                },true, "确定" );
                        // Touches outside the dialog do not dismiss it.
                        cancelDialog.setCanceledOnTouchOutside(false);
                        cancelDialog.show();
                    }else {
                        // tmcTel is kept on the fragment, so whichever value was chosen stays
                        // there after the call.
                        view.call(view.tmcTel);
                    }

                }catch (Exception e){
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String code) {
                // Errors and failures are only logged; the user sees neither a dialog nor a call.
                FeibaLog.e(code);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        };
        return commonResponseListener;
    }

    public void initRecyclerView(RecyclerView recyclerView){
        Context context = view.mContext;
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        // canScrollVertically returns false, so the list never scrolls on its own and vertical
        // drags are left to any enclosing scrolling view.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
    }
}
