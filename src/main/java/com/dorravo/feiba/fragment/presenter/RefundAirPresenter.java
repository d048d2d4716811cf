/*
 * Drives a flight refund screen by sending requests through RefundAirModel and writing the replies
 * straight into the RefundAirFragment's public widgets and fields. searchRefundDetail's listener
 * parses the refund quote, fills each fee label and works out three totals by scaling
 * per-passenger amounts by the passenger count and adding the fragment's insurance totals.
 * postRefundOrder submits the refund and either shows a failure dialog or hands off to
 * BranchActivity with a broadcast. getTmcPhone finds a phone number and dials it. The remaining
 * methods configure RecyclerViews that never scroll vertically on their own.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.RefundAirFragment;
import com.dorravo.feiba.fragment.model.RefundAirModel;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.ChangeRefundFlightOrder;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.RefundAirResponse;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.util.DensityUtil;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.List;

import okhttp3.OkHttpClient;

public class RefundAirPresenter {
    /**
     * The fragment whose fields the listeners read and write, so its widgets and data such as
     * orderDetailBean and passengerList must be set up before any reply arrives.
     */
    public RefundAirFragment view;
    public RefundAirModel model;
    public final OkHttpClient client = new OkHttpClient();
    private static final int ITEMSPAN = 0;

    public RefundAirPresenter(RefundAirFragment fragment){
        this.view = fragment;
        // The model gets the same fragment, so both sides share one view.
        model = new RefundAirModel(view);
    }

    //退票
    public void searchRefundDetail(String type, ChangeAirlistRequest airRequest){

        // type and airRequest are passed through unchanged, and the reply goes to the listener
        // built below.
        model.searchRefundDetailPost(type,getRefundDetailListener(),airRequest);
    }

    private CommonResponseLogoListener getRefundDetailListener(){
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                RefundAirResponse refundDetailResponse = null;
                try {
                    refundDetailResponse = new Gson()
                            .fromJson(response, RefundAirResponse.class);
                     // Gson returns null for an empty body, and then this whole block is skipped,
                     // so neither the success call nor the error call to initLayListEndsLoading
                     // runs.
                     if(refundDetailResponse!=null){
                         if(!TextUtils.isEmpty(refundDetailResponse.getPaidTicketFee())){
                             // stripTrailingZeros plus toPlainString drops zero decimals without
                             // scientific notation, so "500.00" shows as " ¥500" and "12.50" as "
                             // ¥12.5".
                             view.tv_ticket_prize.setText(" ¥"+(new BigDecimal(refundDetailResponse.getPaidTicketFee()).stripTrailingZeros().toPlainString()));
                         }
                         if(!TextUtils.isEmpty(refundDetailResponse.getPaidTaxFee())){
                             view.tv_machine_build_fuel.setText(" ¥"+(new BigDecimal(refundDetailResponse.getPaidTaxFee()).stripTrailingZeros().toPlainString()));
                         }
                         if(!TextUtils.isEmpty(refundDetailResponse.getPaidServiceFee())){
                             view.tv_service_fee.setText(" ¥"+(new BigDecimal(refundDetailResponse.getPaidServiceFee()).stripTrailingZeros().toPlainString()));
                             // The same service fee appears twice, once as a positive paid amount
                             // and once as a negative entry.
                             view.tv_service_fee_two.setText("-¥"+(new BigDecimal(refundDetailResponse.getPaidServiceFee()).stripTrailingZeros().toPlainString()));
                         }
                         BigDecimal discountMoney = BigDecimal.ZERO;
                         // The discount is used only when present and non-zero. Otherwise it stays
                         // ZERO and the discount row's visibility is left untouched.
                         if(view.orderDetailBean.getDiscountMoney()!=null&&view.orderDetailBean.getDiscountMoney().compareTo(BigDecimal.ZERO)!=0){
                             discountMoney = view.orderDetailBean.getDiscountMoney();
                             view.ll_youhui.setVisibility(View.VISIBLE);
                             view.tv_youhui_fee.setText("-¥"+(discountMoney.stripTrailingZeros().toPlainString()));
                         }
                         if(!TextUtils.isEmpty(refundDetailResponse.getDeductTicketFee())){
                             view.tv_refund_money.setText("-¥"+(new BigDecimal(refundDetailResponse.getDeductTicketFee()).stripTrailingZeros().toPlainString()));
                         }
                         if(!TextUtils.isEmpty(refundDetailResponse.getDeductServiceFee())){
                             view.tv_refund_service_money.setText("-¥"+(new BigDecimal(refundDetailResponse.getDeductServiceFee()).stripTrailingZeros().toPlainString()));
                         }
                         if(!TextUtils.isEmpty(refundDetailResponse.getDeductServiceFee())){
                             view.tv_refund_date.setText(refundDetailResponse.getFlightDate());
                         }
                        if(!TextUtils.isEmpty(refundDetailResponse.getDeductServiceFee())){
                            view.tv_refund_city.setText(refundDetailResponse.getDepCityName()+" - "+refundDetailResponse.getArrCityName());
                        }
                        if(!TextUtils.isEmpty(refundDetailResponse.getDeductServiceFee())){
                            view.tv_refund_time.setText(refundDetailResponse.getDepTime());
                        }
                         // insDetail is called before the totals below read view.insTotalPrice and
                         // view.insNotTotalPrice, so any values it sets there are the ones those
                         // totals use.
                         view.insuranceRefundInfo = refundDetailResponse.getInsuranceRefundInfo();
                         view.insDetail(refundDetailResponse.getInsuranceRefundInfo());
                         // The refunded total is refundTotalMoney × passengerList size +
                         // (insTotalPrice − insNotTotalPrice), e.g. 480 × 2 + (60 − 20) = 1000.
                         // When the field is empty, refundPay and the label keep their previous
                         // values.
                         if(!TextUtils.isEmpty(refundDetailResponse.getRefundTotalMoney())){
                               view.refundPay = new BigDecimal(refundDetailResponse.getRefundTotalMoney());
                              //费用明细 已退金额（退）
                              view.tv_refund_allpays.setText("¥"+(view.refundPay.multiply((new BigDecimal(view.passengerList.size()))).add(view.insTotalPrice.subtract(view.insNotTotalPrice)).stripTrailingZeros().toPlainString()));
                         }
                         // Counts come from newPassengersList, while the totals in this method
                         // multiply by passengerList's size.
                         setView(view.newPassengersList);

                        view.actualPayment = BigDecimal.ZERO;
                        // Each paid fee here is parsed without an empty check. An empty or null
                        // value throws, and the catch below logs it and ends loading in the error
                        // state. Per passenger this is ticket + tax + service − discount, e.g.
                        // 500 + 50 + 20 − 10 = 560.
                        view.actualPayment = view.actualPayment.add((new BigDecimal(refundDetailResponse.getPaidTicketFee()))).add(new BigDecimal(refundDetailResponse.getPaidTaxFee())).add(new BigDecimal(refundDetailResponse.getPaidServiceFee())).subtract(discountMoney);
                        // The shown payment is the per-passenger amount times passengerList size
                        // plus all insurance, e.g. 560 × 2 + 60 = 1180.
                        view.tv_actual_payment.setText(" ¥"+(view.actualPayment.multiply((new BigDecimal(view.passengerList.size()))).add(view.insTotalPrice).stripTrailingZeros().toPlainString()));

                        view.deductionFee = BigDecimal.ZERO;
                        // The deducted fee per passenger is deducted ticket + deducted service +
                        // paid service, e.g. 100 + 10 + 20 = 130. Like the paid fees, these are
                        // parsed without an empty check, and a failure lands in the catch.
                        view.deductionFee = view.deductionFee.add((new BigDecimal(refundDetailResponse.getDeductTicketFee()))).add(new BigDecimal(refundDetailResponse.getDeductServiceFee())).add(new BigDecimal(refundDetailResponse.getPaidServiceFee()));
                        // Scaled by passenger count plus the insurance not refunded, e.g. 130 × 2
                        // + 20 = 280.
                        view.tv_deduction_fee.setText("-¥"+(view.deductionFee.multiply((new BigDecimal(view.passengerList.size()))).add(view.insNotTotalPrice).stripTrailingZeros().toPlainString()));

                        // The content and footer appear only when every step above succeeded. An
                        // exception before this point leaves them as they were.
                        view.scrollview_content.setVisibility(View.VISIBLE);
                        view.orderwrite_footlay.setVisibility(View.VISIBLE);
                        // This differs from the error calls only in the last argument, false here
                        // and true on failure.
                        view.initLayListEndsLoading(2, false, false, false);
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                    // Any parse or arithmetic exception above ends here, so a partly filled screen
                    // can remain behind the error state.
                    view.initLayListEndsLoading(2, false, false, true);
                }
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                view.initLayListEndsLoading(2, false, false, true);
            }

            @Override
            public void onFailure(String error) {
                // Logs and ends loading in the error state, as onError does.
                FeibaLog.e(error);
                view.initLayListEndsLoading(2, false, false, true);
            }
        };
        return listener;
    }

    /**
     * Every count label shows the list size, e.g. 3 passengers gives "x3人", while the discount
     * label has no suffix ("x3") and the summary reads "(共3人)". A null list throws.
     */
    public void setView(List<OrderDetailBeanResponse.Passengers> passengers){
        view.tv_ticket_count.setText("x" + passengers.size() + "人");
        view.tv_machine_num.setText("x" + passengers.size() + "人");
        view.tv_refund_num.setText("x" + passengers.size() + "人");
        view.tv_service_num.setText("x" + passengers.size() + "人");
        view.tv_service_num_two.setText("x" + passengers.size() + "人");
        view.tv_refund_service_num.setText("x" + passengers.size() + "人");
        view.tv_youhui_num.setText("x"+passengers.size());

        //费用明细 乘客人数（总）（退）
        view.tv_num.setText("(共" + passengers.size() + "人)");
    }
    //未退保险总金额
    public  void baoxianMoney(){
        // For each insurance whose order passenger id matches a passenger in newPassengersList,
        // adds unitPrice × number. If a passenger id appears twice in that list, the matching
        // insurance is counted twice.
        List<OrderDetailBeanResponse.Insurances> insurances = view.orderDetailBean.getInsurances();
        // The label appears whenever insurance exists, even if nothing matches, and then reads
        // "未含保险¥0". With no insurance, tv_baoxian keeps its current visibility.
        if(insurances!=null&&insurances.size()>0){
            BigDecimal moneyIns = BigDecimal.ZERO;
            for(int i=0;i<insurances.size();i++){
                for(int j=0;j<view.newPassengersList.size();j++){
                    if(insurances.get(i).getOrderPassengerId().equals(view.newPassengersList.get(j).getOrderPassengerId())){
                        // E.g. a unit price of 30 with number 2 adds 60.
                        moneyIns = moneyIns.add(insurances.get(i).getUnitPrice().multiply(new BigDecimal(insurances.get(i).getNumber())));
                    }
                }
            }
            view.tv_baoxian.setVisibility(View.VISIBLE);
            view.tv_baoxian.setText("未含保险¥"+moneyIns.stripTrailingZeros().toPlainString());
        }
    }
    //申请退款
    public void postRefundOrder(ChangeAirlistRequest airlistRequest){

        // The outcome is handled by postRefundOrderListener, which closes the progress dialog in
        // each of its callbacks.
        model.postRefundFlightOrder(postRefundOrderListener(),airlistRequest);
    }

    private CommonResponseLogoListener postRefundOrderListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // The progress dialog is dismissed first, so it closes whatever the result turns
                // out to be.
                DialogProgress.getInstance().unRegistDialogProgress();
                ChangeRefundFlightOrder changeRefundFlightOrder = new Gson().fromJson(response, ChangeRefundFlightOrder.class);
                if(changeRefundFlightOrder != null&&!TextUtils.isEmpty(changeRefundFlightOrder.getResult())){
                    // Only the results "2" and "1" are acted on. Any other value, or an empty one,
                    // leaves the screen unchanged apart from the dismissed progress dialog.
                    if(changeRefundFlightOrder.getResult().equals("2")){//失败

                        // The callback is empty, so the dialog only shows the server's resultInfo
                        // and closes on its single button.
                        NotCancelDialog notCancelDialog = new NotCancelDialog(view.mContext, "退票失败", changeRefundFlightOrder.getResultInfo(), null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean isCancel, Bundle bundle) {
                            }
                        }, true, "确定");
                        notCancelDialog.setCanceledOnTouchOutside(false);
                        notCancelDialog.show();


                    }else if(changeRefundFlightOrder.getResult().equals("1")){

                        // On success, an intent with jumpType "0" is stored on the hosting
                        // activity before the PAYSTATE broadcast is sent. The cast means mContext
                        // must be a BranchActivity.
                        Intent intent = new Intent();
                        intent.putExtra("jumpType","0");
                        ((BranchActivity)view.mContext).setmIntent(intent);
                        view.sendGoBroadcast(BranchActivity.PAYSTATE);
                    }

                }

            }

            @Override
            public void onError(String error) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String error) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }
    //获取代理人电话号码
    public void getTmcPhone(){
        // The result is handled by getTmcTelListener.
        model.getTmcTel(getTmcTelListener());
    }

    private CommonResponseLogoListener getTmcTelListener(){
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // A TypeToken keeps the element type of the list for Gson, which a plain
                    // List.class would lose.
                    Type listType = new TypeToken<List<TmcTelResponse>>() {
                    }.getType();
                    List<TmcTelResponse> list = new Gson().fromJson(response, listType);
                    if(list == null || list.size() == 0){
                        // The stored "tmcTel" value is used only when the reply has no entries. A
                        // first entry with an empty number skips this fallback and leads to the
                        // dialog below.
                        view.tmcTel = SharedPreferencesUtils.getUserLogoData(view.mContext, "tmcTel");
                    }else {
                        // Only the first entry's number is used, and any others are ignored.
                        view.tmcTel = list.get(0).getServiceTel();
                    }

                    // A missing number shows a notice and does not dial. Otherwise the fragment's
                    // call handles the number.
                    if (view.tmcTel == null || view.tmcTel.length() == 0){
                        NotCancelDialog notCancelDialog = new NotCancelDialog(view.mContext, "温馨提示", "代理人电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean isCancel, Bundle bundle) {
                            }
                        }, true, "确定");
                        notCancelDialog.setCanceledOnTouchOutside(false);
                        notCancelDialog.show();
                    }else{
                        view.call(view.tmcTel);
                    }

                }catch (Exception e){
                    // Parse failures and the error callbacks only log, so the user sees no
                    // feedback.
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String error) {
                FeibaLog.e(error);
            }
        };
        return listener;
    }

    public void initRecyclerView(RecyclerView recyclerView){
        Context mContext = view.mContext;
        // Fixed size and disabled nested scrolling, together with a layout manager that refuses
        // vertical scrolling, keep the list itself from scrolling.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        // Adds a 0.5dp divider in the add_person_view color, with the size converted from dp to
        // pixels for the device.
        recyclerView.addItemDecoration(
                new DividerItemDecoration(
                        mContext,
                        1,
                        DensityUtil.Dp2Px(mContext, 0.5f),
                        mContext.getResources().getColor(R.color.add_person_view)));
    }
    /**
     * Sets up the same non-scrolling list as initRecyclerView but adds no divider.
     */
    public void initRecyclerIns(RecyclerView recyclerView) {
        Context mContext = view.mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
    }
    public void initRecyclerViewIns(RecyclerView recyclerView){
        Context mContext = view.mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        // Uses an 8dp white divider, so items appear separated by white space rather than by a
        // line.
        recyclerView.addItemDecoration(
                new DividerItemDecoration(
                        mContext,
                        1,
                        DensityUtil.Dp2Px(mContext, 8f),
                        mContext.getResources().getColor(R.color.white)));
    }
}
