/*
 * Drives the approval detail screen by reading and writing the fragment's public fields directly.
 * getDetail sends the fragment's orderId, type and personId, parses the reply with Gson and fills
 * the views through showDetail, which picks a flight, hotel or train layout by business type. The
 * parsed response is stored on the fragment and on the hosting BranchActivity, and later steps
 * read it from there. To approve, initAgree may run a price check; showPopub relies on the
 * checkResponse that initAgree stored and can update the order price, and showAgreeDialog then
 * leads to operator. Refusal goes from initRefuse to operator. toPay saves cities to preferences
 * and broadcasts BranchActivity.CHECKSTAND.
 */
package com.dorravo.feiba.fragment.presenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.adapter.AppDetailPolicyPersonAdapter;
import com.dorravo.feiba.adapter.ApprovalDetailAdapter;
import com.dorravo.feiba.adapter.ApprovalDetailInsurAdapter;
import com.dorravo.feiba.adapter.ApprovalDetailsHotelPassengersAdapter;
import com.dorravo.feiba.adapter.ApprovalDetailsPassengersAdapter;
import com.dorravo.feiba.adapter.ApprovalDetailsTrainPassengersAdapter;
import com.dorravo.feiba.dialog.ApprovalDetailAgreeDialog;
import com.dorravo.feiba.dialog.ApprovalListDetailDialog;
import com.dorravo.feiba.dialog.ApprovalTimeOutPriceDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.ApprovalListDetailsFragment;
import com.dorravo.feiba.fragment.model.ApprovalListDetailsModel;
import com.dorravo.feiba.fragment.model.bean.ApprovalAgreeRefuseRequest;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailRequest;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.AuditCheckResponse;
import com.dorravo.feiba.fragment.model.bean.AuditOrderUpdateBean;
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.dorravo.feiba.fragment.model.bean.PolicyMessageBean;
import com.dorravo.feiba.fragment.model.bean.Policys;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ApprovalListDetailsPresenter {
    /**
     * The index is the numeric auditing status: showDetail maps status "0" to the first entry and
     * "6" to the last, and any other value gives an empty label.
     */
    private static final String[] STATUS = {"待审批", "已通过", "已拒绝", "已终结", "已过期", "处理中", "同意并终结"};

    public ApprovalListDetailsFragment view;
    public ApprovalListDetailsModel model;
    private AuditCheckResponse checkResponse;
    /**
     * One shared Gson with HTML escaping turned off, so characters such as <, >, & and = stay
     * literal in the request JSON instead of becoming unicode escapes.
     */
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public ApprovalListDetailsPresenter(ApprovalListDetailsFragment view) {
        this.view = view;
        model = new ApprovalListDetailsModel(view);
    }

    /**
     * Turning off nested scrolling lets the list move with the enclosing scroll container instead
     * of scrolling by itself. showPopub also uses this method for the list it builds in code.
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.mContext));
    }

    public void getDetail() {
        ApprovalListDetailRequest request = new ApprovalListDetailRequest();
        request.setOrderId(view.orderId);
        request.setType(view.type);
        request.setPersonId(view.personId);
        model.getApprovalList(gson.toJson(request), new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                // Gson returns null for an empty body, and that case is handled as an empty
                // result, not as an error.
                ApprovalListDetailsResponse response = gson.fromJson(json, ApprovalListDetailsResponse.class);
                if (response == null) {
                    // The null case passes true as the last flag, while the error paths pass true
                    // as the second, so the fragment gets different signals for an empty reply and
                    // a failed one.
                    view.initLayListEndsLoading(2, false, false, true);
                    return;
                }
                view.detailsResponse = response;
                // showDetail only adds insurances and flight rows, so clearing them first keeps a
                // repeated getDetail call from stacking duplicates.
                view.insurances.clear();
                view.ll_flights.removeAllViews();
                ((BranchActivity) view.mContext).setApprovalListDetailsResponse(response);
                showDetail(response);
                view.scroll_content.setVisibility(View.VISIBLE);
                view.initLayListEndsLoading(2, false, false, false);
            }

            @Override
            public void onError(String e) {
                FeibaLog.e(e);
                view.initLayListEndsLoading(2, true, false, false);
            }

            @Override
            public void onFailure(String e) {
                FeibaLog.e(e);
                view.initLayListEndsLoading(2, true, false, false);
            }
        }, request);
    }

    private void showDetail(ApprovalListDetailsResponse response) {
        // String.valueOf turns a null status into the text null, which fails the single-digit
        // match below and gives an empty label.
        String status = String.valueOf(response.getAuditingStatus());
        // Example: status "2" matches [0-6], and charAt(0) - '0' is 2, so the third label is
        // shown; "7" or "12" fail the match and give an empty label.
        view.tv_apply_status.setText(status.matches("[0-6]") ? STATUS[status.charAt(0) - '0'] : "");
        view.tv_total_amount.setText("¥" + response.getTotalAmount());
        // Policy breaches from whichever branch runs are collected here and shown together after
        // the branches.
        List<Policys> policys = new ArrayList<>();
        String businessType = String.valueOf(response.getBusinessType());
        // The branches are tried in order. Flight is used for business types 1 and 7 when a flight
        // detail exists, and hotel for type 2. The train branch checks no type and runs whenever a
        // train detail exists and neither earlier case matched.
        if (response.getFlightDetail() != null && (businessType.equals("1") || businessType.equals("7"))) {
            ApprovalListDetailsResponse.FlightDetail flightDetail = response.getFlightDetail();
            // This is kept on the fragment because toPay later reads the first flight's cities
            // from it.
            view.flightList = flightDetail.getFlight();
            // This needs at least one flight, because the title is taken from element 0.
            view.tv_business_title.setText(flightDetail.getFlight().get(0).getDepartureCityName() + " - " + flightDetail.getFlight().get(0).getDestinationCityName());
            for (ApprovalListDetailsResponse.FlightDetail.Flight flight : view.flightList) {
                addFlight(flight);
                if (flight.getPolicys() != null) {
                    policys.addAll(flight.getPolicys());
                }
            }
            // distinct keeps one entry per insuranceId for the insurance list, while
            // view.insurances keeps every passenger's copy. Example: if two passengers each hold
            // insurance A, view.insurances gets two entries and distinct gets one.
            List<InsurLists> distinct = new ArrayList<>();
            for (ApprovalListDetailsResponse.FlightDetail.Passengers passenger : flightDetail.getPassengers()) {
                if (passenger.getInsurances() == null) {
                    continue;
                }
                for (InsurLists insurance : passenger.getInsurances()) {
                    view.insurances.add(insurance);
                    if (!containsInsurance(distinct, insurance)) {
                        distinct.add(insurance);
                    }
                }
            }
            ApprovalDetailsPassengersAdapter adapter = new ApprovalDetailsPassengersAdapter(this);
            adapter.setDatas(flightDetail.getPassengers());
            view.recycler_passenger.setAdapter(adapter);
            if (distinct.size() > 0) {
                ApprovalDetailInsurAdapter insurAdapter = new ApprovalDetailInsurAdapter(this);
                // The passenger count is passed as text, for example "2" for two passengers.
                insurAdapter.setPassengerNumber(String.valueOf(flightDetail.getPassengers().size()));
                insurAdapter.setDatas(distinct);
                view.recycler_insurance.setAdapter(insurAdapter);
                view.ll_insurance.setVisibility(View.VISIBLE);
            }
        } else if (response.getHotelDetail() != null && businessType.equals("2")) {
            view.tv_business_title.setText(response.getHotelDetail().getHotelName());
            // When the detail has no hotel name, the title falls back to the hotel name from the
            // list entry the fragment was opened with, if there is one.
            if (TextUtils.isEmpty(response.getHotelDetail().getHotelName()) && view.approvalListResponse != null && view.approvalListResponse.getHotel() != null) {
                view.tv_business_title.setText(view.approvalListResponse.getHotel().getHotelName());
            }
            if (response.getHotelDetail().getPolicys() != null) {
                policys.addAll(response.getHotelDetail().getPolicys());
            }
            ApprovalDetailsHotelPassengersAdapter adapter = new ApprovalDetailsHotelPassengersAdapter(this);
            adapter.setDatas(response.getHotelDetail().getCustomerInfo());
            view.recycler_passenger.setAdapter(adapter);
        } else if (response.getTrainDetail() != null) {
            ApprovalListDetailsResponse.TrainDetail trainDetail = response.getTrainDetail();
            ((BranchActivity) view.mContext).setTrainDetail(trainDetail);
            // nonNull stops a missing train number from printing as null; the city names have no
            // such guard.
            view.tv_business_title.setText(trainDetail.getFromCity() + " - " + trainDetail.getToCity() + " " + nonNull(trainDetail.getTrainNumber()));
            view.tv_time_table.setVisibility(View.VISIBLE);
            for (ApprovalListDetailsResponse.TrainDetail.PassengerList passenger : trainDetail.getPassengerList()) {
                if (passenger.getPolicyOvers() != null) {
                    policys.addAll(passenger.getPolicyOvers());
                }
            }
            ApprovalDetailsTrainPassengersAdapter adapter = new ApprovalDetailsTrainPassengersAdapter(this);
            adapter.setDatas(trainDetail.getPassengerList());
            view.recycler_passenger.setAdapter(adapter);
        }
        // The policy section is shown only when at least one breach was collected, and this method
        // never hides it again.
        if (policys.size() > 0) {
            AppDetailPolicyPersonAdapter policyAdapter = new AppDetailPolicyPersonAdapter(this);
            policyAdapter.setDatas(policyMessages(policys));
            view.recycler_policy.setAdapter(policyAdapter);
            view.ll_policy.setVisibility(View.VISIBLE);
        }
        if (response.getAuditingApprovalPersonDates() != null) {
            ApprovalDetailAdapter approvalAdapter = new ApprovalDetailAdapter(view);
            approvalAdapter.setDatas(response.getAuditingApprovalPersonDates());
            view.recycler_approval.setAdapter(approvalAdapter);
        }
        // Type "2" marks the viewer as approver. The approve and refuse bar shows only for an
        // approver on a status "0" order, and the pay button only for a non-approver when
        // needPayAgain is "1".
        boolean approver = "2".equals(view.type);
        view.ll_bottom.setVisibility(approver && "0".equals(status) ? View.VISIBLE : View.GONE);
        view.tv_pay.setVisibility(!approver && "1".equals(response.getNeedPayAgain()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Compares by insuranceId only, so two insurances with the same id count as one even if their
     * other fields differ.
     */
    private boolean containsInsurance(List<InsurLists> list, InsurLists insurance) {
        for (InsurLists item : list) {
            if (item.getInsuranceId().equals(insurance.getInsuranceId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds one clickable text row per flight. The first line holds airline, flight number and
     * class; the second holds the date, departure time, airport and terminal, an arrow, then
     * arrival time, airport and terminal. A click hands the flight to BranchActivity and opens
     * ApprovalListDetailDialog for it.
     */
    private void addFlight(final ApprovalListDetailsResponse.FlightDetail.Flight flight) {
        TextView tv = new TextView(view.mContext);
        // setPadding takes pixels, so the 12 px gap does not scale with screen density.
        tv.setPadding(0, 12, 0, 12);
        tv.setText(flight.getAirlineShortName() + flight.getFlightNumber() + "  " + flight.getMainClassName() + "\n"
                + TimeUtils.mMonthDay(flight.getDepartureTime()) + " " + TimeUtils.gtmTime(flight.getDepartureTime()) + " "
                + flight.getDepartureAirportName() + nonNull(flight.getDepartureTerminal())
                + " → " + TimeUtils.gtmTime(flight.getDestinationTime()) + " " + flight.getDestinationAirportName() + nonNull(flight.getDestinationTerminal()));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BranchActivity) view.mContext).setFlightResponse(flight);
                ApprovalListDetailDialog dialog = new ApprovalListDetailDialog(view.mContext, null, 0);
                dialog.setOrderDetailBean(flight);
                dialog.show();
            }
        });
        view.ll_flights.addView(tv);
    }

    /**
     * Used for optional parts of display text, so a null adds nothing instead of the word null.
     */
    private String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Turns each breach into its policy name and a multi-line body: the policy item content, the
     * actual breach, and a reason line only when overReason is non-empty. Example: a null
     * overReason gives two lines, and a non-empty one gives three.
     */
    private List<PolicyMessageBean> policyMessages(List<Policys> policys) {
        List<PolicyMessageBean> messages = new ArrayList<>();
        for (Policys policy : policys) {
            messages.add(new PolicyMessageBean(policy.getPolicyName(),
                    "违规政策项内容：" + policy.getOverContent() + "\n实际违规内容：" + policy.getFactInfo()
                            + (TextUtils.isEmpty(policy.getOverReason()) ? "" : "\n违规原因：" + policy.getOverReason())));
        }
        return messages;
    }

    /**
     * Only flight business types 1 and 7 go through the server price check, and other types open
     * the agree dialog at once. detailsResponse is read without a null check, so getDetail must
     * have succeeded first.
     */
    public void initAgree() {
        String businessType = view.detailsResponse.getBusinessType();
        if (!"1".equals(businessType) && !"7".equals(businessType)) {
            showAgreeDialog();
            return;
        }
        // The progress dialog is removed in each of the three callbacks, so it does not stay on
        // screen after the check.
        DialogProgress.getInstance().registDialogProgress(view.mContext);
        model.getAuditCheck(new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                DialogProgress.getInstance().unRegistDialogProgress();
                // An empty reply leaves checkResponse null and goes straight to the agree dialog.
                // A reply with a non-empty message opens ApprovalTimeOutPriceDialog instead, and
                // checkResponse is kept for showPopub.
                checkResponse = TextUtils.isEmpty(json) ? null : gson.fromJson(json, AuditCheckResponse.class);
                if (checkResponse != null && !TextUtils.isEmpty(checkResponse.getMessage())) {
                    ApprovalTimeOutPriceDialog dialog = new ApprovalTimeOutPriceDialog(view.mContext, view);
                    dialog.setResponse(checkResponse);
                    dialog.show();
                } else {
                    showAgreeDialog();
                }
            }

            // On error or failure nothing else is shown, and the user stays on the detail screen.
            @Override
            public void onError(String e) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String e) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        }, view.detailsResponse.getOrderId());
    }

    /**
     * This must run after initAgree has stored a non-null checkResponse. It merges the two breach
     * lists, either of which may be null, into one list for the dialog.
     */
    public void showPopub() {
        List<Policys> overs = new ArrayList<>();
        if (checkResponse.getPolicyOvers() != null) {
            overs.addAll(checkResponse.getPolicyOvers());
        }
        if (checkResponse.getReturnPolicyOvers() != null) {
            overs.addAll(checkResponse.getReturnPolicyOvers());
        }
        RecyclerView recyclerView = new RecyclerView(view.mContext);
        initRecyclerView(recyclerView);
        AppDetailPolicyPersonAdapter adapter = new AppDetailPolicyPersonAdapter(this);
        adapter.setDatas(policyMessages(overs));
        recyclerView.setAdapter(adapter);
        new AlertDialog.Builder(view.mContext)
                .setTitle("新价格违反差旅政策")
                .setView(recyclerView)
                .setNegativeButton("取消", null)
                .setPositiveButton("继续提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On continue, the ticket prices from the check are sent as an order
                        // update, and updateListener opens the agree dialog only after the update
                        // succeeds.
                        DialogProgress.getInstance().registDialogProgress(view.mContext);
                        AuditOrderUpdateBean updateBean = new AuditOrderUpdateBean();
                        updateBean.setAuditOrderId(view.detailsResponse.getOrderId());
                        updateBean.setTicketPrice(checkResponse.getTicketPrice());
                        updateBean.setReturnTicketPrice(checkResponse.getReturnTicketPrice());
                        model.orderUpdate(gson.toJson(updateBean), updateListener(), updateBean);
                    }
                }).show();
    }

    /**
     * On success it shows a toast and continues to the agree dialog; on error or failure it only
     * hides the progress dialog.
     */
    public CommonResponseLogoListener updateListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                DialogProgress.getInstance().unRegistDialogProgress();
                ToastUtils.show("订单价格已更新");
                showAgreeDialog();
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

    private void showAgreeDialog() {
        // canEnd depends on the stored rightIds text containing "1002". contains is a substring
        // test, so any longer id that includes those digits also matches.
        boolean canEnd = SharedPreferencesUtils.getUserLogoData(view.mContext, "rightIds").contains("1002");
        ApprovalDetailAgreeDialog dialog = new ApprovalDetailAgreeDialog(view.mContext, null, new ApprovalDetailAgreeDialog.AlertDialogUser() {
            @Override
            public void onResult(int result, Bundle bundle) {
                // Result 0 sends operation "3" and result 1 sends "1"; any other result does
                // nothing.
                if (result == 0) {
                    operator("3");
                } else if (result == 1) {
                    operator("1");
                }
            }
        }, canEnd);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void initRefuse() {
        // Refusal asks for confirmation and sends operation "2" only when the user confirms.
        new PublicDialog(view.mContext, "提示", "确定拒绝审批吗?", null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                if (confirm) {
                    operator("2");
                }
            }
        }, true, "取消", "确定").show();
    }

    /**
     * Sends the chosen operation for this order and person. On success it shows the refused toast
     * for "2" and the passed toast for any other code, then opens MainActivity with the approval
     * extra and finishes the current activity. On error or failure it only hides the progress
     * dialog.
     */
    private void operator(final String operation) {
        DialogProgress.getInstance().registDialogProgress(view.mContext);
        ApprovalAgreeRefuseRequest request = new ApprovalAgreeRefuseRequest();
        request.setOrderId(view.detailsResponse.getOrderId());
        request.setPersonId(view.personId);
        request.setType(operation);
        model.operator(gson.toJson(request), new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                DialogProgress.getInstance().unRegistDialogProgress();
                ToastUtils.show(operation.equals("2") ? "审批已拒绝" : "审批已通过");
                Intent intent = new Intent(view.mContext, MainActivity.class);
                intent.putExtra("approval", "approval");
                // This is written before startActivity, so the value is already stored when
                // MainActivity opens.
                SharedPreferencesUtils.putOrderData(view.mContext, "approvalType", "2");
                view.startActivity(intent);
                view.mContext.finish();
            }

            @Override
            public void onError(String e) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String e) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        }, request);
    }

    /**
     * Prepares a repeat payment. Type 1 uses the first flight's cities, type 3 uses the train
     * detail's cities, and type 2 passes the displayed title as the departure and clears
     * hotel_desc; any other type, including 7, leaves both cities empty. It then saves jumpType 8
     * and both cities and hands the response to the activity before broadcasting.
     */
    public void toPay() {
        ApprovalListDetailsResponse response = view.detailsResponse;
        String businessType = response.getBusinessType();
        String from = "", to = "";
        if ("1".equals(businessType)) {
            // flightList is set only by showDetail's flight branch, so a flight order must have
            // been shown first.
            from = view.flightList.get(0).getDepartureCityName();
            to = view.flightList.get(0).getDestinationCityName();
        } else if ("3".equals(businessType)) {
            from = response.getTrainDetail().getFromCity();
            to = response.getTrainDetail().getToCity();
        } else if ("2".equals(businessType)) {
            // Uses the title as displayed, which already holds the fallback hotel name when the
            // detail had none.
            from = view.tv_business_title.getText().toString();
            SharedPreferencesUtils.putOrderData(view.mContext, "hotel_desc", "");
        }
        SharedPreferencesUtils.putOrderData(view.mContext, "jumpType", "8");
        SharedPreferencesUtils.putOrderData(view.mContext, "departure_city", from);
        SharedPreferencesUtils.putOrderData(view.mContext, "reach_city", to);
        ((BranchActivity) view.mContext).setApprovalListDetailsResponse(response);
        view.sendGoBroadcast(BranchActivity.CHECKSTAND);
    }
}
