/*
 * Prepares and submits a train ticket change for an existing order, using the fragment's public
 * fields as shared state. sumPrice totals the passengers' new fares, subtracts their original
 * fares into view.payPrice, and groups passengers by seat name and price for the detail list.
 * isNeedAudit posts the change request and stores in view.needAudit whether approval is required.
 * submit then branches on needAudit and payPrice, so sumPrice and isNeedAudit must have run first.
 * The branches are an approval submission, a jump to checkout, or a direct change order.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.ChangeTrainOrderWriteFragment;
import com.dorravo.feiba.fragment.model.ChangeTrainOrderWriteModel;
import com.dorravo.feiba.fragment.model.bean.ChangeOrderAuditSubmitRequest;
import com.dorravo.feiba.fragment.model.bean.ChangeTrainRequest;
import com.dorravo.feiba.fragment.model.bean.FlightIsNeedAuditResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChangeTrainOrderWritePresenter {
    /**
     * Numeric seat codes 0 through 10 index this array directly; its last entry is also the
     * fallback name in seatName.
     */
    private static final String[] SEATS = {"商务座", "特等座", "一等座", "二等座", "高级软卧", "软卧", "硬卧", "软座", "硬座", "无座", "其他"};
    /**
     * Sleeper codes are offset by 20, so codes 20, 21 and 22 map to these entries.
     */
    private static final String[] SLEEPERS = {"动卧", "一等卧", "二等卧"};

    public ChangeTrainOrderWriteFragment view;
    public ChangeTrainOrderWriteModel model;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public ChangeTrainOrderWritePresenter(ChangeTrainOrderWriteFragment view) {
        this.view = view;
        model = new ChangeTrainOrderWriteModel(view);
    }

    /**
     * Example: "2" gives "一等座" and "21" gives "一等卧"; "15", "-1", "abc" or null give "其他", because
     * Integer.parseInt throws NumberFormatException for null as well as for non-numeric text.
     */
    private static String seatName(String seatType) {
        try {
            int code = Integer.parseInt(seatType);
            if (code >= 0 && code < SEATS.length) {
                return SEATS[code];
            }
            if (code >= 20 && code < 20 + SLEEPERS.length) {
                return SLEEPERS[code - 20];
            }
        } catch (NumberFormatException e) {
            FeibaLog.e(e.getMessage());
        }
        return "其他";
    }

    /**
     * Each changeOrderPrice must be non-empty decimal text because new BigDecimal rejects anything
     * else, while an empty orderPrice is skipped and counts as zero.
     */
    public void sumPrice(List<TrainOrderPassengerResponse> passengers) {
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal old = BigDecimal.ZERO;
        // LinkedHashMap keeps the groups in first-seen passenger order, which becomes the order of
        // the detail list.
        Map<String, Integer> index = new LinkedHashMap<>();
        for (TrainOrderPassengerResponse passenger : passengers) {
            total = total.add(new BigDecimal(passenger.getChangeOrderPrice()));
            if (!TextUtils.isEmpty(passenger.getOrderPrice())) {
                old = old.add(new BigDecimal(passenger.getOrderPrice()));
            }
            // Two passengers with seat "3" and price "120.5" give the key "二等座-120.5" with count
            // 2; the raw price text is used, so "120.5" and "120.50" form separate groups.
            String key = seatName(passenger.getSeatType()) + "-" + passenger.getChangeOrderPrice();
            index.put(key, index.containsKey(key) ? index.get(key) + 1 : 1);
        }
        // Example: new fares 250 and old fares 300 give payPrice -50, shown as "退还差价 ¥50";
        // stripTrailingZeros plus toPlainString turns "50.00" into "50" rather than "5E+1".
        view.payPrice = total.subtract(old);
        view.orderwrite_allpays.setText(total.stripTrailingZeros().toPlainString());
        String difference = "¥" + view.payPrice.abs().stripTrailingZeros().toPlainString();
        view.tv_price_difference.setText(view.payPrice.signum() > 0 ? "需补差价 " + difference
                : view.payPrice.signum() < 0 ? "退还差价 " + difference : "无差价");
        view.detailAdapter.setDatas(new ArrayList<>(index.entrySet()));
        view.recycler_train_detail.setAdapter(view.detailAdapter);
    }

    /**
     * Reads detailBean, trainResponse, trainDate and passengersList from the fragment, so all of
     * them must be set before isNeedAudit or submit is called.
     */
    private ChangeTrainRequest buildRequest() {
        ChangeTrainRequest request = new ChangeTrainRequest();
        request.setOrderId(view.detailBean.getOrderId());
        request.setTrainNumber(view.trainResponse.getTrainCode());
        request.setFromStation(view.trainResponse.getFromStation());
        request.setToStation(view.trainResponse.getArriveStation());
        request.setFromTime(view.trainResponse.getFromTime());
        request.setToTime(view.trainResponse.getArriveTime());
        request.setTrainDate(view.trainDate);
        request.setPassengers(view.passengersList);
        return request;
    }

    /**
     * needAudit becomes true only when the reply's isNeedAudit is exactly "1"; any other value or
     * an empty reply leaves the button reading "提交改签".
     */
    public void isNeedAudit() {
        ChangeTrainRequest request = buildRequest();
        model.isNeedAuditTrain(gson.toJson(request), new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                view.initLayListEndsLoading(2, false, false, false);
                view.rl_content.setVisibility(View.VISIBLE);
                // An empty reply skips parsing, so response stays null and needAudit falls back to
                // false.
                FlightIsNeedAuditResponse response = TextUtils.isEmpty(json) ? null : gson.fromJson(json, FlightIsNeedAuditResponse.class);
                view.needAudit = response != null && "1".equals(response.getIsNeedAudit());
                view.tv_submit.setText(view.needAudit ? "提交审批" : "提交改签");
                if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                    view.tv_err_msg.setText(response.getMessage());
                    view.tv_err_msg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String e) {
                FeibaLog.e(e);
                // Error and failure both log and pass true as the second argument, unlike the
                // success path, and leave rl_content untouched.
                view.initLayListEndsLoading(2, true, false, false);
            }

            @Override
            public void onFailure(String e) {
                FeibaLog.e(e);
                view.initLayListEndsLoading(2, true, false, false);
            }
        }, request);
    }

    /**
     * The order of checks matters: approval wins regardless of price, a positive difference goes
     * to checkout, and a zero or negative difference posts the change directly.
     */
    public void submit() {
        ChangeTrainRequest request = buildRequest();
        if (view.needAudit) {
            // The progress dialog is registered only on the two network branches, and
            // submittedListener unregisters it on every outcome.
            DialogProgress.getInstance().registDialogProgress(view.mContext);
            ChangeOrderAuditSubmitRequest submit = new ChangeOrderAuditSubmitRequest();
            submit.setOrderId(view.detailBean.getOrderId());
            submit.setChangeData(request);
            model.postAuditSubmit(gson.toJson(submit), submittedListener(), submit);
        } else if (view.payPrice.signum() > 0) {
            // The checkout branch makes no request here; it stores the order data in shared
            // preferences and hands the built request to the activity before navigating.
            SharedPreferencesUtils.putOrderData(view.mContext, "jumpType", "6");
            SharedPreferencesUtils.putOrderData(view.mContext, "change_pay_price", view.payPrice.stripTrailingZeros().toPlainString());
            SharedPreferencesUtils.putOrderData(view.mContext, "departure_city", view.trainResponse.getFromStation());
            SharedPreferencesUtils.putOrderData(view.mContext, "reach_city", view.trainResponse.getArriveStation());
            ((BranchActivity) view.mContext).setChangeTrainRequest(request);
            view.sendGoBroadcast(BranchActivity.CHECKSTAND);
        } else {
            DialogProgress.getInstance().registDialogProgress(view.mContext);
            model.postOrderTrain(gson.toJson(request), submittedListener(), request);
        }
    }

    /**
     * Shared by the approval and direct-change paths. On success it passes the order number and
     * the "2" flag to the activity and navigates to REFUSESTATE; on error or failure it only
     * dismisses the dialog and shows no message.
     */
    private CommonResponseLogoListener submittedListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                DialogProgress.getInstance().unRegistDialogProgress();
                Intent intent = new Intent();
                intent.putExtra("train_orderId", view.detailBean.getOrderNumber());
                intent.putExtra("isTrainRefund", "2");
                ((BranchActivity) view.mContext).setTrainIntent(intent);
                view.sendGoBroadcast(BranchActivity.REFUSESTATE);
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
}
