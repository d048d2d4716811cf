package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.AirDetailsDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.SeatsDialog;
import com.dorravo.feiba.fragment.ChangeAirOrderWriteFragment;
import com.dorravo.feiba.fragment.model.ChangeAirOrderModel;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.ApplyChangeChannelParams;
import com.dorravo.feiba.fragment.model.bean.ChangeAirOrderFeeResponse;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.ChangeFlightFeeInfo;
import com.dorravo.feiba.fragment.model.bean.ChangeInsurInfoRequest;
import com.dorravo.feiba.fragment.model.bean.ChangeInsurInfoResponse;
import com.dorravo.feiba.fragment.model.bean.ChangeInsuranceInfosBean;
import com.dorravo.feiba.fragment.model.bean.ChangeRefundFlightOrder;
import com.dorravo.feiba.fragment.model.bean.FlightIsNeedAuditRequest;
import com.dorravo.feiba.fragment.model.bean.FlightIsNeedAuditResponse;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.PolicCheckPostString;
import com.dorravo.feiba.fragment.model.bean.PolicCheckResponse;
import com.dorravo.feiba.fragment.model.bean.Policys;
import com.dorravo.feiba.fragment.model.bean.QunarApplyChangeParams;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.SubmitApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.utils.sqlite.bean.Resons;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.qianhai.app_sdk.util.DensityUtil;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.io.File;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 申请改签
 */

public class ChangeAirOrderPresenter {

    /**
     * Passed as the second argument of the DividerItemDecoration built in initRecyclerView, which
     * is its only use here.
     */
    private static final int ITEMSPAN = 1;
    /**
     * Written by the audit reply with the passenger user id of the last policy-check entry that
     * listed at least one violation; it starts empty.
     */
    public String passengerUserId = "";
    public final OkHttpClient client = new OkHttpClient();
    /**
     * The fragment whose public views and fields every callback below reads and writes directly,
     * so the presenter must not outlive it.
     */
    public ChangeAirOrderWriteFragment view;
    public ChangeAirOrderModel model;

    public ChangeAirOrderPresenter(ChangeAirOrderWriteFragment view) {

        this.view = view;
        // The model is built on the same fragment, so requests and UI updates work against one
        // shared screen.
        model = new ChangeAirOrderModel(view);
    }

    /**
     * 获取改签手续费
     *
     * @param searchMap
     * @param changeAirlistRequest
     */
    public void searchChangeFee(String searchMap,
                                ChangeAirlistRequest changeAirlistRequest) {
        // The reply goes to postListener, which renders the fees and then hands off to
        // view.insChangeInfo to continue the loading chain.
        model.searchOrderFeePost(searchMap, postListener(), changeAirlistRequest);
    }

    /**
     * 改签
     *
     * @param changeAirlistRequest
     */
    public void postChangeFlightOrder(ChangeAirlistRequest changeAirlistRequest) {

        // The reply goes to postChangeOrderListener: result "2" shows a failure dialog and result
        // "1" moves the host activity to its pay-state screen.
        model.postChangeFlightOrder(postChangeOrderListener(), changeAirlistRequest);
    }

    public void postChangeInsurInfo(String searchMap,
                                    ChangeInsurInfoRequest changeInsurInfoRequest) {
        // The reply goes to postChangeInsurInfoListener, which adds the insurance total to the
        // shown amount and then starts the audit pre-check with isNeedAudit(0).
        model.postInsurInfo(searchMap, postChangeInsurInfoListener(), changeInsurInfoRequest);


    }

    private CommonResponseLogoListener postChangeInsurInfoListener() {
        // Handles the insurance reply; whether or not insurance is present, it ends by calling
        // isNeedAudit(0), so the audit pre-check follows every successful insurance reply.
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String responses) {
                ChangeInsurInfoResponse changeInsurInfoResponse = new Gson().fromJson(responses, ChangeInsurInfoResponse.class);
                List<ChangeInsuranceInfosBean> changeInsuranceInfosBean = changeInsurInfoResponse.getInsuranceInfos();
                // A null or empty insurance list takes the else branch, which hides both insurance
                // sections.
                if ((changeInsuranceInfosBean != null) && (changeInsuranceInfosBean.size() > 0)) {
                    view.ll_ins.setVisibility(View.VISIBLE);
                    view.ll_ins_change.setVisibility(View.VISIBLE);

                    // The total is shown without trailing zeros or exponent, for example "120.50"
                    // becomes "¥120.5" and "100.00" becomes "¥100".
                    view.tv_ins_money.setText("¥" + new BigDecimal(changeInsurInfoResponse.getNewInsuranceTotalFee()).stripTrailingZeros().toPlainString());
                    // The refund line appears only when the old refund fee text is non-empty; an
                    // empty value hides the line instead.
                    if (!TextUtils.isEmpty(changeInsurInfoResponse.getOldInsuranceRefundFee())) {
                        view.tv_tuikuan.setText("原保险退款:" + "¥" + new BigDecimal(changeInsurInfoResponse.getOldInsuranceRefundFee()).stripTrailingZeros().toPlainString() + "(按原支付路径退回)");
                    } else {
                        view.tv_tuikuan.setVisibility(View.GONE);
                    }
                    // Merges entries that share an insurance order id into one row with names
                    // joined by "、". The list is a new ArrayList, so removals do not shrink the
                    // reply's list, but the entries are the same objects, so setName also changes
                    // the reply's beans.
                    List<ChangeInsuranceInfosBean> changeInsuranceInfosBeanNewList = new ArrayList<>();
                    changeInsuranceInfosBeanNewList.addAll(changeInsuranceInfosBean);
                    // The inner loop walks from the end back to i, so removing index b never
                    // shifts an index still to be visited, and size() is read again on each pass.
                    // For ids [1,1,1] with names X,Y,Z, b=2 gives "X、Z", b=1 gives "X、Z、Y",
                    // leaving one row; later duplicates are appended in reverse order.
                    for (int i = 0; i < changeInsuranceInfosBeanNewList.size() - 1; i++) {
                        for (int b = changeInsuranceInfosBeanNewList.size() - 1; b > i; b--) {
                            if (changeInsuranceInfosBeanNewList.get(b).getInsOrderId().equals(changeInsuranceInfosBeanNewList.get(i).getInsOrderId())) {
                                changeInsuranceInfosBeanNewList.get(i).setName(changeInsuranceInfosBeanNewList.get(i).getName() + "、" + changeInsuranceInfosBeanNewList.get(b).getName());
                                changeInsuranceInfosBeanNewList.remove(b);
                            }
                        }
                    }
                    // This adds the insurance total onto whatever endorse_pays already shows, so
                    // it must run once, after the fee response has written a number there. A
                    // second run adds the fee again. The "待确认" text set when the fee response is
                    // null is left as it is, since no total is known.
                    if (!"待确认".equals(view.endorse_pays.getText().toString())) {
                        view.endorse_pays.setText(new BigDecimal(view.endorse_pays.getText().toString())
                                .add(new BigDecimal(changeInsurInfoResponse.getNewInsuranceTotalFee())).stripTrailingZeros().toPlainString());
                    }
                    // Data is set before the adapter is attached, so the list appears already
                    // filled.
                    view.insAdapter.setDatas(changeInsuranceInfosBeanNewList);
                    view.recycler_ins.setAdapter(view.insAdapter);


                } else {

                    // With no insurance both sections are hidden and endorse_pays keeps the fee
                    // total unchanged.
                    view.ll_ins_change.setVisibility(View.GONE);
                    view.ll_ins.setVisibility(View.GONE);

                }
                // Called from both branches, so the audit pre-check is the next step of loading
                // whether or not insurance exists.
                isNeedAudit(0);

            }

            @Override
            public void onError(String e) {
                FeibaLog.e(e);
                // Reveals the content and footer and ends loading with the same arguments as the
                // audit success path, but the audit pre-check is skipped, so the submit mode and
                // approvers keep their previous values.
                view.rl_content.setVisibility(View.VISIBLE);
                view.orderwrite_footlay.setVisibility(View.VISIBLE);
                view.initLayListEndsLoading(2, false, false, false);
            }

            @Override
            public void onFailure(String e) {
                // Only logs; the layout and loading state are left as they were.
                FeibaLog.e(e);
            }
        };
        return listener;
    }

    /**
     * 改签--listener
     *
     * @return
     */
    private CommonResponseLogoListener postChangeOrderListener() {
        // Handles the reply to a direct change submission.
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String responses) {
                // The progress dialog is dismissed first in all three callbacks, so it never stays
                // up after a reply or error.
                DialogProgress.getInstance().unRegistDialogProgress();
                ChangeRefundFlightOrder changeRefundFlightOrder = new Gson().fromJson(responses, ChangeRefundFlightOrder.class);
                if (changeRefundFlightOrder != null) {
                    // Result "2" shows the server's resultInfo in a dialog whose callback does
                    // nothing, so confirming only closes it. Results other than "1" and "2" leave
                    // the screen unchanged.
                    if (!TextUtils.isEmpty(changeRefundFlightOrder.getResult()) && changeRefundFlightOrder.getResult().equals("2")) {
                        NotCancelDialog dialog = new NotCancelDialog(view.mContext, "改签失败", changeRefundFlightOrder.getResultInfo(), null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirmed, Bundle bundle) {

                            }
                        }, true, "确定");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                    // Result "1" stores an Intent carrying jumpType "0" on the host activity and
                    // then broadcasts PAYSTATE. view.mContext must be a BranchActivity, or the
                    // cast fails.
                    if (!TextUtils.isEmpty(changeRefundFlightOrder.getResult()) && changeRefundFlightOrder.getResult().equals("1")) {
                        Intent intent = new Intent();
                        intent.putExtra("jumpType", "0");
                        ((BranchActivity) view.mContext).setmIntent(intent);
                        view.sendGoBroadcast(BranchActivity.PAYSTATE);
                    }

                }


            }

            @Override
            public void onError(String e) {
                DialogProgress.getInstance().unRegistDialogProgress();

            }

            @Override
            public void onFailure(String e) {
                DialogProgress.getInstance().unRegistDialogProgress();

            }
        };

    }

    /**
     * 获取改签手续费--listener
     *
     * @return
     */
    private CommonResponseLogoListener postListener() {

        // Handles the fee reply; on success it renders the fee rows and continues the chain
        // through view.insChangeInfo.
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String responses) {

                try {
                    // Any parse or number error is logged and loading ends in the error state.
                    // insChangeInfo is inside the try, so the follow-up step is skipped too.
                    ChangeAirOrderFeeResponse changeAirOrderFeeResponse = new Gson().fromJson(responses, ChangeAirOrderFeeResponse.class);
                    if (changeAirOrderFeeResponse != null) {
                        // Stored on the fragment because isNeedAudit later reads its change,
                        // upgrade and service fees for orders that are not channel 1020.
                        view.changeAirOrderFeeResponse = changeAirOrderFeeResponse;
                        // The per-passenger fee is change + upgrade + service, and each value must
                        // parse as a BigDecimal, since null or non-numeric text throws and lands
                        // in the catch. For example, "50", "0" and "20" give 70.
                        view.endorsePay = BigDecimal.ZERO;
                        view.endorsePay = view.endorsePay
                                .add(new BigDecimal(changeAirOrderFeeResponse.getChangeFee()))
                                .add(new BigDecimal(changeAirOrderFeeResponse.getUpgradeFee()))
                                .add(new BigDecimal(changeAirOrderFeeResponse.getServiceFee()));

                        // The total is the per-passenger fee times the passenger count, for
                        // example 70 × 3 shows "210". The insurance reply later adds its own total
                        // to this same text.
                        view.endorse_pays.setText(view.endorsePay.multiply(new BigDecimal(view.passengers.size())).stripTrailingZeros().toPlainString());
                        view.details_endorse_prize.setText("¥" + new BigDecimal(changeAirOrderFeeResponse.getChangeFee()).stripTrailingZeros().toPlainString());
                        view.details_endorse_count.setText("x" + view.passengers.size() + "人");
                        view.details_upgrades_fee.setText("¥" + new BigDecimal(changeAirOrderFeeResponse.getUpgradeFee()).stripTrailingZeros().toPlainString());
                        view.details_upgrades_num.setText("x" + view.passengers.size() + "人");
                        view.details_service_fee.setText("¥" + new BigDecimal(changeAirOrderFeeResponse.getServiceFee()).stripTrailingZeros().toPlainString());
                        view.details_service_num.setText("x" + view.passengers.size() + "人");
                        // The channel sections start hidden and the reason chooser visible, so
                        // only the branch below can switch them.
                        view.tv_waicai.setVisibility(View.GONE);
                        view.ll_waicai.setVisibility(View.GONE);
                        view.choose_reasons.setVisibility(View.VISIBLE);


                        // Only when the reply flags a channel order with "1" and the new flight's
                        // channel id is "1020" are the channel sections shown. The reason is then
                        // fixed to "自愿改签", which the submit path maps to change way "1", and the
                        // reason chooser is hidden.
                        if (!TextUtils.isEmpty(changeAirOrderFeeResponse.getIsChannelOrder())) {
                            if (changeAirOrderFeeResponse.getIsChannelOrder().equals("1") &&
                                    view.detailResponse.getChannelId().equals("1020")) {
                                view.tv_waicai.setVisibility(View.VISIBLE);
                                view.ll_waicai.setVisibility(View.VISIBLE);
                                view.endorse_reason.setText("自愿改签");
                                view.choose_reasons.setVisibility(View.GONE);
                            }
                        }


                    } else {

                        // A null parse result, as from an empty body, hides the fee details and
                        // shows "待确认"; the insurance step then leaves that text alone. The
                        // fragment's stored fee response is not updated here.
                        view.detail_content.setVisibility(View.GONE);
                        view.endorse_pays.setText("待确认");
                    }

                    // Runs after either branch, so the next step of loading starts whether or not
                    // fee data arrived.
                    view.insChangeInfo();

                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                    // Any parse or number error ends loading with the last argument true, the same
                    // variant onError uses.
                    view.initLayListEndsLoading(2, false, false, true);
                }
            }

            @Override
            public void onError(String e) {
                FeibaLog.e(e);
                view.initLayListEndsLoading(2, false, false, true);
            }

            @Override
            public void onFailure(String e) {
                // Only logs; loading is not ended here.
                FeibaLog.e(e);
            }
        };

    }

    //外采数据显示
    public void showView(ChangeFlightFeeInfo changeAirOrderFeeResponse) {

        // Renders fees from an already-held fee object in the same way as postListener, but
        // without the channel-order check and without storing a fee response on the fragment. It
        // is not wrapped in a try, so a non-numeric fee throws to the caller. The per-passenger
        // fee is change + upgrade + service, multiplied by the passenger count for the total.
        view.endorsePay = BigDecimal.ZERO;
        view.endorsePay = view.endorsePay
                .add(new BigDecimal(changeAirOrderFeeResponse.getChangeFee()))
                .add(new BigDecimal(changeAirOrderFeeResponse.getUpgradeFee()))
                .add(new BigDecimal(changeAirOrderFeeResponse.getServiceFee()));

        view.endorse_pays.setText(view.endorsePay.multiply(new BigDecimal(view.passengers.size())).stripTrailingZeros().toPlainString());
        view.details_endorse_prize.setText("¥" + new BigDecimal(changeAirOrderFeeResponse.getChangeFee()).stripTrailingZeros().toPlainString());
        view.details_endorse_count.setText("x" + view.passengers.size() + "人");
        view.details_upgrades_fee.setText("¥" + new BigDecimal(changeAirOrderFeeResponse.getUpgradeFee()).stripTrailingZeros().toPlainString());
        view.details_upgrades_num.setText("x" + view.passengers.size() + "人");
        view.details_service_fee.setText("¥" + new BigDecimal(changeAirOrderFeeResponse.getServiceFee()).stripTrailingZeros().toPlainString());
        view.details_service_num.setText("x" + view.passengers.size() + "人");
        view.tv_waicai.setVisibility(View.GONE);
        view.ll_waicai.setVisibility(View.GONE);
        view.choose_reasons.setVisibility(View.VISIBLE);

        // Continues the same loading chain as the fee reply does.
        view.insChangeInfo();


    }

    public void getTmcPhone() {
        // The reply either dials the service number or explains that none is set.
        model.getTmcTel(getTmcTelListener());
    }

    private CommonResponseLogoListener getTmcTelListener() {

        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String responses) {
                try {

                    // TypeToken keeps the element type, so Gson builds a List of TmcTelResponse
                    // and not a list of maps.
                    Type listType = new TypeToken<List<TmcTelResponse>>() {
                    }.getType();
                    List<TmcTelResponse> arrayList = new Gson().fromJson(responses, listType);
                    // The first entry's service number is used. A null or empty list falls back to
                    // the "tmcTel" value stored in user preferences.
                    if (arrayList != null && arrayList.size() != 0) {
                        view.tmcTel = arrayList.get(0).getServiceTel();
                    } else {
                        view.tmcTel = SharedPreferencesUtils.getUserLogoData(view.mContext, "tmcTel");
                    }

                    // A null or empty number from both sources shows a notice dialog and does not
                    // dial; otherwise view.call gets the number.
                    if (view.tmcTel == null || view.tmcTel.length() == 0) {
                        NotCancelDialog notCancelDialog = new NotCancelDialog(view.mContext, "温馨提示", "代理人电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirmed, Bundle bundle) {

                            }
                        }, true, "确定");
                        notCancelDialog.setCanceledOnTouchOutside(false);
                        notCancelDialog.show();

                    } else {
                        view.call(view.tmcTel);
                    }

                } catch (Exception e) {
                    // Any error, such as a reply that is not a JSON array, is only logged, so the
                    // user sees no dialog and no call is made.
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                FeibaLog.e(e);
            }

            @Override
            public void onFailure(String e) {
                FeibaLog.e(e);
            }
        };

    }

    private void isNeedAudit(String search, final FlightIsNeedAuditRequest flightIsNeedAuditRequest) {
        // Sends the serialized pre-check request; the reply goes to auditListener, which ends the
        // loading chain.
        model.postIsNeedAudit(search, auditListener(), flightIsNeedAuditRequest);

    }

    private CommonResponseLogoListener auditListener() {

        // Handles the audit pre-check reply: it sets the submit mode, approvers, reasons and
        // per-passenger violation text, then reveals the form.
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String responses) {

                // An empty reply skips all updates, but the form is still revealed below with
                // loading ended normally.
                if (!TextUtils.isEmpty(responses)) {
                    FlightIsNeedAuditResponse flightIsNeedAuditResponse = new Gson().fromJson(responses, FlightIsNeedAuditResponse.class);
                    // A non-empty message is shown in the error line; otherwise the line is
                    // hidden.
                    if (!TextUtils.isEmpty(flightIsNeedAuditResponse.getMessage())) {
                        view.tv_err_msg.setText(flightIsNeedAuditResponse.getMessage());
                        view.tv_err_msg.setVisibility(View.VISIBLE);

                    } else {
                        view.tv_err_msg.setVisibility(View.GONE);
                    }

                    // Audit flag "1" sets orderType 1, labels the button "提交审批" and shows the
                    // approver section; any other value sets orderType 0 and "提交改签".
                    if (flightIsNeedAuditResponse.getIsNeedAudit().equals("1")) {
                        view.orderType = 1;
                        view.confirm_change.setText("提交审批");
                        view.ll_approval.setVisibility(View.VISIBLE);
                    } else {
                        view.orderType = 0;
                        view.confirm_change.setText("提交改签");
                        view.ll_approval.setVisibility(View.GONE);

                    }
                    // When the form edits an existing approval, the button always reads "提交审批",
                    // even if orderType was set to 0 above.
                    if (view.approvalListDetailsResponse != null) {
                        view.confirm_change.setText("提交审批");
                    }
                    // Default approvers replace approvalList. The adapter is refreshed only for a
                    // non-empty list, so an empty or null list leaves the old rows on screen.
                    view.approvalList = flightIsNeedAuditResponse.getAuditingDefaultPersonDatas();
                    if (view.approvalList != null && view.approvalList.size() > 0) {
                        view.applyApproverAdapter.setDatas(view.approvalList);
                        view.recycler_apply.setAdapter(view.applyApproverAdapter);
                    }
                    // The reason list from this reply replaces whatever getReasonList stored, so
                    // whichever reply arrives last decides the list.
                    view.getResonsList = flightIsNeedAuditResponse.getCorpPolicyReasonDatas();

                    List<PolicCheckResponse> serialDetails = flightIsNeedAuditResponse.getUserPolicyOverCheckDataList();


                    // The violation list is kept on the host activity, where setPolicy reads it at
                    // submission time.
                    if (serialDetails != null && serialDetails.size() > 0) {
                        ((BranchActivity) view.mContext).setPolicCheckResponseLists(serialDetails);
                        // Rebuilds every passenger as a fresh copy with desc reset to "", so
                        // violation text from an earlier check does not carry over.
                        List<OrderDetailBeanResponse.Passengers> newserialDetails = new ArrayList<OrderDetailBeanResponse.Passengers>();
                        for (OrderDetailBeanResponse.Passengers getserialDetails : view.passengersList) {
                            OrderDetailBeanResponse.Passengers passengers = new OrderDetailBeanResponse.Passengers();
                            passengers.setName(getserialDetails.getName());
                            passengers.setIdcardType(getserialDetails.getIdcardType());
                            passengers.setIdcardCode(getserialDetails.getIdcardCode());
                            passengers.setOrderPassengerId(getserialDetails.getOrderPassengerId());
                            passengers.setPassengerId(getserialDetails.getPassengerId());
                            passengers.setSex(getserialDetails.getSex());
                            passengers.setBirthday(getserialDetails.getBirthday());
                            passengers.setDepartmentName(getserialDetails.getDepartmentName());
                            passengers.setCostCenterName(getserialDetails.getCostCenterName());
                            passengers.setPhone(getserialDetails.getPhone());
                            passengers.setFlightSegmentFee(getserialDetails.getFlightSegmentFee());
                            passengers.setIsPrimary(getserialDetails.getIsPrimary());
                            passengers.setType(getserialDetails.getType());
                            passengers.setPassengerUserId(getserialDetails.getPassengerUserId());
                            passengers.setOrderNumber(getserialDetails.getOrderNumber());
                            passengers.setOrderId(getserialDetails.getOrderId());
                            passengers.setRefundId(getserialDetails.getRefundId());
                            passengers.setChangeId(getserialDetails.getChangeId());
                            passengers.setTicketId(getserialDetails.getTicketId());
                            passengers.setTicketNumber(getserialDetails.getTicketNumber());
                            passengers.setTicketStatus(getserialDetails.getTicketStatus());
                            passengers.setPassengerType(getserialDetails.getPassengerType());
                            passengers.setDesc("");

                            // Violation text is built only when the "typeStyle" order preference
                            // is "0"; otherwise each copy keeps an empty desc and markPostResult
                            // is not touched in this branch.
                            if (SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle").equals("0")) {
                                StringBuffer getStringBuffer = new StringBuffer();
                                // num runs across all check entries for one passenger. Two entries
                                // for the same passenger with two and one violations produce items
                                // 1, 2 and 3 in a single desc. Each item reads "n、违规政策项内容：…"
                                // followed by "实际违规内容：…" on separate lines.
                                int num = 1;
                                for (PolicCheckResponse newserialDetailsgets : serialDetails) {
                                    int policount = 0;
                                    if (newserialDetailsgets.getPassengerUserId().equals(getserialDetails.getPassengerUserId())) {
                                        if (newserialDetailsgets.getOverData().size() == 0) {

                                        } else {
                                            for (PolicCheckResponse.OverData setOverData : newserialDetailsgets.getOverData()) {
                                                policount++;
                                                // Any single violation marks the result -1.
                                                view.markPostResult = -1;

                                                getStringBuffer.append(num + "、违规政策项内容：" + setOverData.getOverContent() + "\n" + "实际违规内容：" + setOverData.getFactInfo() + "\n");
                                                num = num + 1;
                                                passengers.setDesc(getStringBuffer.toString());
                                            }
                                            // Set only for entries with violations, so after the
                                            // loops it holds the id from the last such entry
                                            // matched.
                                            passengerUserId = newserialDetailsgets.getPassengerUserId();
                                        }

                                    }
                                }
                            }
                            newserialDetails.add(passengers);
                        }
                        // passengersList now holds the copies, so later requests and the adapter
                        // use the objects that carry desc.
                        view.passengersList = newserialDetails;
                        view.writeAdapter.setDatas(newserialDetails);
                        view.recycler_passenger.setAdapter(view.writeAdapter);

                    } else {
                        // An empty or null violation list marks the result 0; an empty reply body
                        // reaches neither branch and leaves markPostResult unchanged.
                        view.markPostResult = 0;
                    }

                }
                // Runs after every reply, empty or not, and reveals the form and ends loading.
                view.ll_call_baoxian.setVisibility(View.VISIBLE);
                view.rl_content.setVisibility(View.VISIBLE);
                view.orderwrite_footlay.setVisibility(View.VISIBLE);
                view.initLayListEndsLoading(2, false, false, false);

            }

            @Override
            public void onError(String e) {
                FeibaLog.e(e);
                // Ends loading with the error variant without revealing the content or footer.
                view.initLayListEndsLoading(2, false, false, true);

            }

            @Override
            public void onFailure(String e) {
                FeibaLog.e(e);
            }
        };


    }

    /**
     * Builds one request for two uses: searchNeedMap 0 sends the audit pre-check during loading,
     * and any other value validates the form and submits for approval.
     */
    public void isNeedAudit(int searchNeedMap) {
        FlightIsNeedAuditRequest flightIsNeedAuditRequest = new FlightIsNeedAuditRequest();
        // A new change from an order uses the order's ids with an empty audit order id. A
        // resubmission from an approval uses the business order id, the old flight's id and the
        // approval's own order id. If both sources are null, these three fields are not set.
        if (view.orderDetailBean != null) {
            flightIsNeedAuditRequest.setOrderId(view.orderDetailBean.getOrderId());
            flightIsNeedAuditRequest.setOrderFlightId(view.orderDetailBean.getFlightId());
            flightIsNeedAuditRequest.setAuditOrderId("");
        } else if (view.approvalListDetailsResponse != null) {
            flightIsNeedAuditRequest.setOrderId(view.approvalListDetailsResponse.getBusinessOrderId());
            flightIsNeedAuditRequest.setOrderFlightId(view.oldFlight.getFlightId());
            flightIsNeedAuditRequest.setAuditOrderId(view.approvalListDetailsResponse.getOrderId());

        }

        // detailResponse is the chosen new flight and must be set before this call, because its
        // ids, prices and channel data are read throughout.
        flightIsNeedAuditRequest.setFlightId(view.detailResponse.getFlightId());
        flightIsNeedAuditRequest.setTicketId(view.detailResponse.getTicketId());
        if (!TextUtils.isEmpty(view.detailResponse.getChannelInfoId())) {
            flightIsNeedAuditRequest.setChannelInfoId(view.detailResponse.getChannelInfoId());
        } else {
            flightIsNeedAuditRequest.setChannelInfoId("");
        }
        // Ids are joined with commas and the trailing comma is cut, for example "11,12," becomes
        // "11,12". passengersList must hold at least one passenger, because with none the
        // substring end would be -1.
        String orderPassengerId = "";
        for (int i = 0; i < view.passengersList.size(); i++) {
            orderPassengerId = orderPassengerId + view.passengersList.get(i).getOrderPassengerId() + ",";
        }
        orderPassengerId = orderPassengerId.substring(0, orderPassengerId.length() - 1);
        flightIsNeedAuditRequest.setOrderPassengerId(orderPassengerId);
        // Channel 1020 orders take their fees from the new flight's fee info. All other orders
        // read the fee response stored by postListener, which must have arrived first.
        if (view.orderDetailBean != null && !TextUtils.isEmpty(view.orderDetailBean.getChannelId()) && view.orderDetailBean.getChannelId().equals("1020")) {
            //外采
            flightIsNeedAuditRequest.setChangeFee(view.detailResponse.getChangeFlightFeeInfo().getChangeFee());
            flightIsNeedAuditRequest.setUpgradeFee(view.detailResponse.getChangeFlightFeeInfo().getUpgradeFee());
            flightIsNeedAuditRequest.setServiceFee(view.detailResponse.getChangeFlightFeeInfo().getServiceFee());
        } else {
            //非外采
            flightIsNeedAuditRequest.setChangeFee(view.changeAirOrderFeeResponse.getChangeFee());
            flightIsNeedAuditRequest.setUpgradeFee(view.changeAirOrderFeeResponse.getUpgradeFee());
            flightIsNeedAuditRequest.setServiceFee(view.changeAirOrderFeeResponse.getServiceFee());
        }
        flightIsNeedAuditRequest.setTicketPrice(view.detailResponse.getTicketPrice());
        flightIsNeedAuditRequest.setVipCode(view.detailResponse.getVipCode());
        flightIsNeedAuditRequest.setVipPrice(view.detailResponse.getVipPrice());
        flightIsNeedAuditRequest.setVipIsSelf(view.detailResponse.getVipIsSelf());
        ApplyChangeChannelParams applyChangeChannelParams = new ApplyChangeChannelParams();


        // Only when the order carries a change-cause code is channel data attached. It combines
        // the new flight's fee info (total, change and upgrade fees, unique key) with the flight
        // number, date and times from airListResponseString, and the order number is left empty.
        if (view.orderDetailBean != null && !TextUtils.isEmpty(view.orderDetailBean.getQunarCode())) {
            applyChangeChannelParams.setChannelCode("qunar_flight");
            applyChangeChannelParams.setChannelId(view.detailResponse.getChannelId());
            QunarApplyChangeParams qunarApplyChangeParams = new QunarApplyChangeParams();
            qunarApplyChangeParams.setAllFee(view.detailResponse.getChangeFlightFeeInfo().getAllFee());
            qunarApplyChangeParams.setOrderNo("");
            qunarApplyChangeParams.setChangeCauseId(view.orderDetailBean.getQunarCode());
            qunarApplyChangeParams.setApplyRemarks("不想飞了");
            qunarApplyChangeParams.setUniqKey(view.detailResponse.getChangeFlightFeeInfo().getUniqKey());
            qunarApplyChangeParams.setGqFee(view.detailResponse.getChangeFlightFeeInfo().getChangeFee());
            qunarApplyChangeParams.setUpgradeFee(view.detailResponse.getChangeFlightFeeInfo().getUpgradeFee());
            qunarApplyChangeParams.setFlightNo(view.airListResponseString.getFlightNumber());
            qunarApplyChangeParams.setCabinCode(view.detailResponse.getSeatClassCode());
            qunarApplyChangeParams.setStartDate(view.airListResponseString.getFlightDate());
            qunarApplyChangeParams.setStartTime(view.airListResponseString.getDepartureTime());
            qunarApplyChangeParams.setEndTime(view.airListResponseString.getDestinationTime());
            applyChangeChannelParams.setQunarApplyChangeParams(qunarApplyChangeParams);

            flightIsNeedAuditRequest.setApplyChangeChannelParams(applyChangeChannelParams);
        }
        // The passenger list is attached in both modes and has the violation descriptions if the
        // pre-check set them.
        flightIsNeedAuditRequest.setPassengers(view.passengersList);
        if (searchNeedMap == 0) {

            List<PolicCheckPostString.PolicyOverParams> setpolicyOverParamsList = new ArrayList<>();
            // The array is sized for every passenger but filled only for those with a non-empty
            // user id, in order, so trailing slots stay null. For example, three passengers with
            // the middle id empty give ["a","c",null].
            int setPassengerUserIdListSize = view.passengersList.size();
            String[] setPassengerUserIdList = new String[setPassengerUserIdListSize];
            PolicCheckPostString mPolicCheckPostString = new PolicCheckPostString();
            List<OrderDetailBeanResponse.Passengers> userResList = new ArrayList<>();
            for (int i = 0; i < view.passengersList.size(); i++) {
                if (!TextUtils.isEmpty(view.passengersList.get(i).getPassengerUserId())) {
                    userResList.add(view.passengersList.get(i));
                }
            }
            int counts = 0;
            for (OrderDetailBeanResponse.Passengers getsetInfoList : userResList) {
                setPassengerUserIdList[counts] = getsetInfoList.getPassengerUserId();
                counts++;
            }

            // One policy-check entry describes the new flight by its flight, ticket and channel
            // ids.
            PolicCheckPostString.PolicyOverParams policyOverParams = new PolicCheckPostString.PolicyOverParams();

            policyOverParams.setFlightId(view.detailResponse.getFlightId());

            policyOverParams.setTicketId(view.detailResponse.getTicketId());
            policyOverParams.setChannelId(view.detailResponse.getChannelId());
            setpolicyOverParamsList.add(policyOverParams);

            mPolicCheckPostString.setPassengerUserId(setPassengerUserIdList);
            mPolicCheckPostString.setPolicyOverParams(setpolicyOverParamsList);
            flightIsNeedAuditRequest.setUserPolicyOverCheckParams(mPolicCheckPostString);
            isNeedAudit(GsonTools.createGsonString(flightIsNeedAuditRequest), flightIsNeedAuditRequest);
        } else {
            // Submit mode sends the approvers currently held on the fragment.
            flightIsNeedAuditRequest.setAuditingPersonString(view.approvalList);
            if (!TextUtils.isEmpty(view.detailResponse.getChannelInfoId())) {
                flightIsNeedAuditRequest.setChannelInfoId(view.detailResponse.getChannelInfoId());

            } else {
                flightIsNeedAuditRequest.setChannelInfoId("");
            }
            // Maps the reason text to a change way and reason code, for example "选错日期、选错航班" gives
            // way "1" and reason "2". Any other text, including empty, shows a toast and returns
            // before anything is sent.
            String reason = view.endorse_reason.getText().toString();
            if (reason.equals("自愿改签")) {
                flightIsNeedAuditRequest.setChangeWay("1");
                flightIsNeedAuditRequest.setChangeReason("1");
            } else if (reason.equals("非自愿(航班延误或取消)")) {
                flightIsNeedAuditRequest.setChangeWay("2");
                flightIsNeedAuditRequest.setChangeReason("2");
            } else if (reason.equals("非自愿(个人健康原因)")) {
                flightIsNeedAuditRequest.setChangeWay("2");
                flightIsNeedAuditRequest.setChangeReason("3");
            } else if (reason.equals("非自愿(其他)")) {
                flightIsNeedAuditRequest.setChangeWay("2");
                flightIsNeedAuditRequest.setChangeReason("4");
            } else if (reason.equals("我要改变行程、我要改航班")) {
                flightIsNeedAuditRequest.setChangeWay("1");
                flightIsNeedAuditRequest.setChangeReason("1");
            } else if (reason.equals("选错日期、选错航班")) {
                flightIsNeedAuditRequest.setChangeWay("1");
                flightIsNeedAuditRequest.setChangeReason("2");
            } else if (reason.equals("航班延误或取消、航班时刻变更")) {
                flightIsNeedAuditRequest.setChangeWay("2");
                flightIsNeedAuditRequest.setChangeReason("3");
            } else {
                ToastUtils.show("请选择改签原因");
                return;
            }

            // An empty memo is the default. Way "2" requires a non-empty explanation, or the
            // method shows a toast and returns without submitting.
            flightIsNeedAuditRequest.setMemo("");
            if (flightIsNeedAuditRequest.getChangeWay().equals("2")) {
                if (TextUtils.isEmpty(view.edit_change_explain.getText().toString())) {
                    ToastUtils.show("请填写改签说明");
                    return;
                }
                flightIsNeedAuditRequest.setMemo(view.edit_change_explain.getText().toString());
            }


            // Violations saved on the host activity by the audit reply are copied into the request
            // before it is serialized.
            List<Policys> getPolicyOvers = new ArrayList<>();
            setPolicy(flightIsNeedAuditRequest, getPolicyOvers);
            if (view.selectedPhotos.size() > 0) {
                view.listFile.clear();
                // Luban skips compressing images under 100 KB and writes its output to the
                // external storage root.
                Luban.with(view.mContext)
                        .load(view.selectedPhotos)                     //传人要压缩的图片列表
                        .ignoreBy(100)                                  //忽略不压缩图片的大小
                        .setTargetDir(Environment.getExternalStorageDirectory().getPath())
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                view.listFile.add(file);
                                // Submission waits until every selected photo has compressed.
                                // listFile was cleared first so the count starts from zero. If any
                                // photo reaches onError, the count never matches, nothing is
                                // submitted and the user is told. The request is serialized at
                                // this moment.
                                if (view.listFile.size() == view.selectedPhotos.size()) {
                                    auditSubmit((GsonTools.createGsonString(flightIsNeedAuditRequest)), flightIsNeedAuditRequest);
                                }


                            }

                            @Override
                            public void onError(Throwable e) {
                                FeibaLog.e(e.getMessage());
                                ToastUtils.show("图片压缩失败，请重试");
                            }
                        }).launch();    //启动压缩

            } else {
                // With no photos attached, the request is serialized and submitted at once.
                auditSubmit((GsonTools.createGsonString(flightIsNeedAuditRequest)), flightIsNeedAuditRequest);
            }

        }

    }

    private void auditSubmit(String search, final FlightIsNeedAuditRequest submitMap) {
        // The progress dialog is shown before the request and is dismissed by the three callbacks
        // of submitListener.
        DialogProgress.getInstance().registDialogProgress(view.mContext);
        // A new change posts the serialized string along with the request object. A resubmission
        // from an approval posts only the object through the resubmit call.
        if (view.orderDetailBean != null) {
            model.postAuditSubmit(search, submitListener(), submitMap);
        } else if (view.approvalListDetailsResponse != null) {
            model.postAuditReSubmit(submitListener(), submitMap);
        }

    }

    private CommonResponseLogoListener submitListener() {

        // Handles the approval submission reply.
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String responses) {
                FeibaLog.e(responses);
                DialogProgress.getInstance().unRegistDialogProgress();
                SubmitApprovalResponse approvalResponse = new Gson().fromJson(responses, SubmitApprovalResponse.class);
                String result = approvalResponse.getResult();
                String resultInfo = approvalResponse.getMessage();
                // The audit time is converted from milliseconds with TimeUtils before it is put
                // into the Intent.
                String auditTime = TimeUtils.msTodate(approvalResponse.getAuditTime());
                // Result "1" stores an Intent with isApproval "1", the order id and the audit time
                // on the host activity, then broadcasts PAYSTATE. Any other result shows the
                // server message in a dialog that only closes.
                if (result.equals("1")) {
                    Intent intent = new Intent();
                    intent.putExtra("isApproval", "1");
                    intent.putExtra("orderId", approvalResponse.getOrderId());
                    intent.putExtra("approvalAuditTime", auditTime);
                    ((BranchActivity) view.mContext).setmIntent(intent);
                    view.sendGoBroadcast(BranchActivity.PAYSTATE);
                } else {
                    NotCancelDialog dialog = new NotCancelDialog(view.mContext, "提示", resultInfo, null, new NotCancelDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirmed, Bundle bundle) {

                        }
                    }, true, "确定");
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }

            }

            @Override
            public void onError(String e) {
                FeibaLog.e(e);
                DialogProgress.getInstance().unRegistDialogProgress();

            }

            @Override
            public void onFailure(String e) {
                FeibaLog.e(e);
                DialogProgress.getInstance().unRegistDialogProgress();


            }
        };
    }

    /**
     * With no stored violations an empty list is attached. Otherwise one Policys entry is added
     * per violation item of every check entry, so two passengers with two and one items give three
     * entries, each with the reason in view.violationsGo.
     */
    private void setPolicy(FlightIsNeedAuditRequest flightIsNeedAuditRequest, List<Policys> getPolicyOvers) {


        if (((BranchActivity) view.mContext).getPolicCheckResponseLists().size() == 0) {


            flightIsNeedAuditRequest.setPolicyOvers(getPolicyOvers);
        } else {
            int count = 0;

            for (PolicCheckResponse newInfoList : ((BranchActivity) view.mContext).getPolicCheckResponseLists()) {

                for (PolicCheckResponse.OverData setOverData : newInfoList.getOverData()) {


                    setPolicyPolics(getPolicyOvers, newInfoList, setOverData, view.violationsGo);


                }
                count = count + 1;
            }
            flightIsNeedAuditRequest.setPolicyOvers(getPolicyOvers);

        }
    }

    private void setPolicyPolics(List<Policys> getPolicyOvers, PolicCheckResponse newInfoList, PolicCheckResponse.OverData setOverData, String reason) {
        // Copies the passenger id from the check entry and the policy, item, content and fact
        // fields from the item; the same reason text is used for every entry.
        Policys mPolicyOvers = new Policys();
        mPolicyOvers.setOverReason(reason);
        mPolicyOvers.setPassengerUserId(newInfoList.getPassengerUserId());
        mPolicyOvers.setPolicyId(setOverData.getPolicyId());
        mPolicyOvers.setItemId(setOverData.getItemId());
        mPolicyOvers.setOverContent(setOverData.getOverContent());
        mPolicyOvers.setFactInfo(setOverData.getFactInfo());
        getPolicyOvers.add(mPolicyOvers);

    }

    /**
     * 获取审批人数据
     *
     * @param searchMapss
     */
    public void getUserInfo(String searchMapss) {
        // The reply goes to getInfo, which replaces the approver list when approvers are returned.
        model.getUserListInfo(getInfo(), searchMapss);
    }

    /**
     * 获取审批人数据--listener
     *
     * @return
     */
    public CommonResponseLogoListener getInfo() {
        CommonResponseLogoListener list = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String responses) {

                // A reply of "[]" or "" is only logged and leaves approvalList as it was. Any
                // other reply replaces the list, and the adapter is refreshed only when the result
                // is non-empty.
                if (responses.equals("[]") || responses.equals("")) {

                    FeibaLog.e(responses);
                } else {


                    Type listType = new TypeToken<List<SelectApprovalResponse>>() {
                    }.getType();
                    List<SelectApprovalResponse> arrayList = new Gson().fromJson(responses, listType);
                    view.approvalList = arrayList;
                    if (view.approvalList != null && view.approvalList.size() > 0) {
                        view.applyApproverAdapter.setDatas(view.approvalList);
                        view.recycler_apply.setAdapter(view.applyApproverAdapter);
                    }
                }
            }

            @Override
            public void onError(String msgParam) {
                FeibaLog.e(msgParam);
            }

            @Override
            public void onFailure(String error) {
                FeibaLog.e(error);

            }
        };
        return list;
    }

    public void getReasonList() {
        // The reply replaces view.getResonsList; the audit pre-check reply writes the same field.
        model.getReasonList(getReasonListListener());
    }

    private CommonResponseLogoListener getReasonListListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String responses) {
                // The parsed list is stored as is, without a null or empty check, so a "null"
                // reply clears the field.
                Type listType = new TypeToken<List<Resons>>() {
                }.getType();
                List<Resons> arrayList = new Gson().fromJson(responses, listType);
                view.getResonsList = arrayList;

            }

            @Override
            public void onFailure(String error) {
                FeibaLog.e(error);

            }

            @Override
            public void onError(String msgParam) {
                FeibaLog.e(msgParam);

            }
        };
        return li;
    }

    /*
       判断违规状态
     */
    public void initPolicResult(int type) {

        // The dialog lists view.getResonsList. Its choice is stored only when SeatsDialog.flyType
        // is "1": the confirmed value becomes markPostResult and the reason text becomes
        // violationsGo, which setPolicy later attaches to each violation. The button text is set
        // after every choice.
        SeatsDialog seatsDialog = new SeatsDialog(view.mContext, new SeatsDialog.AlertDialogUserResult() {
            @Override
            public void onResultResons(Integer confirmed, Resons bundle) {
                if (SeatsDialog.flyType.equals("1")) {
                    view.markPostResult = confirmed;
                    view.violationsGo = bundle.getReasonInfo();
                }
                view.orderwrite_resultchose.setText("查看违规内容");

            }
        }, true, type, -1, 1, view.getResonsList);
        seatsDialog.show();

    }

    /*
       违规查看报备 改签使用传0
     */
    public void initNewArgue(AirDetailsPagerResponse airDetailsPagerResponse) {

        // Opens a read-only details dialog for the given data; its callback does nothing.
        AirDetailsDialog seatsDialog = new AirDetailsDialog(view.mContext, new AirDetailsDialog.AlertDialogUser() {
            @Override
            public void onResult(Integer confirmed) {

            }
        }, true, airDetailsPagerResponse, 0);
        seatsDialog.show();


    }

    public void initDetailsOnclick() {
        // Opening the fee detail panel hides the call bar, points the arrow down and switches the
        // title state. Closing it does the reverse.
        if (view.details_dialogs.getVisibility() == View.GONE) {
            view.ll_call_baoxian.setVisibility(View.GONE);
            view.details_dialogs.setVisibility(View.VISIBLE);
            DataBinding.loadImageUrl(view.detail_icon, R.drawable.orderwrite_arrowfoot_down, view.mContext);
            view.managerincl.setTitleOrderWriteLay(true);
        } else {

            view.details_dialogs.setVisibility(View.GONE);
            view.ll_call_baoxian.setVisibility(View.VISIBLE);
            DataBinding.loadImageUrl(view.detail_icon, R.drawable.orderwrite_arrowfoot_height, view.mContext);
            view.managerincl.setTitleOrderWriteLay(false);
        }

    }

    public void initBackDialogs() {

        // A back press first closes an open detail panel. Only when the panel is already closed is
        // the back broadcast sent, which leaves the screen.
        if (view.details_dialogs.getVisibility() == View.VISIBLE) {

            view.details_dialogs.setVisibility(View.GONE);
            DataBinding.loadImageUrl(view.detail_icon, R.drawable.orderwrite_arrowfoot_height, view.mContext);
            view.managerincl.setTitleOrderWriteLay(false);

        } else {
            view.details_dialogs.setVisibility(View.GONE);
            DataBinding.loadImageUrl(view.detail_icon, R.drawable.orderwrite_arrowfoot_height, view.mContext);
            view.managerincl.setTitleOrderWriteLay(false);
            view.sendBackBroadcast();
        }

    }

    /**
     * 布局不受滑动影响
     *
     * @param recyclerView
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        Context mContext = view.mContext;

        recyclerView.setHasFixedSize(true);
        // With nested scrolling off and a layout manager that refuses vertical scrolling, the list
        // lays out at full height inside the outer scrolling view and never scrolls on its own.
        recyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        };


        recyclerView.setLayoutManager(mLayoutManager);
        // Adds a 0.5 dp divider in the add_person_view color, converted to pixels for the device
        // density. Each call adds another decoration, so it should run once per RecyclerView.
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, ITEMSPAN, DensityUtil.Dp2Px(mContext, 0.5f), mContext.getResources().getColor(R.color.add_person_view)));

    }


}
