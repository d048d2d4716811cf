/*
 * Shows one business-trip application and lets the user revoke it, or agree to or refuse it,
 * depending on its type and status. stepView takes approvalId, type and personId from one of three
 * intent shapes. getTravelDetail then fetches the record through BusinessTripApplyModel, parses it
 * into approvalData and calls showDetail, which fills the views and decides which action controls
 * appear. Clicks open a confirmation dialog before cancel or operate calls the model; a successful
 * revoke reloads the detail, while a successful agree or refuse opens MainActivity on its third
 * tab. Every request shows the shared DialogProgress, and each callback hides it.
 */
package com.dorravo.feiba.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.BusinessTripApplyModel;
import com.dorravo.feiba.adapter.TravelAccommodationsAdapter;
import com.dorravo.feiba.adapter.TravelVehiclesAdapter;
import com.dorravo.feiba.adapter.TripApprovalAdapter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.dialog.ApprovalDetailAgreeDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.ApprovalListResponse;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.fragment.model.bean.TravelApplyDetailRequest;
import com.dorravo.feiba.fragment.model.bean.ordersign.BusinessTripApplyRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BusinessTripApplyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request type. It defaults to "1" and is reset to "1" whenever the chosen intent source
     * leaves it null, so the detail request and the visibility checks in showDetail always get a
     * value.
     */
    public String type = "1";
    /**
     * Identifies the application for the detail, cancel and operate requests; it stays null if no
     * intent source supplied it.
     */
    public String approvalId;
    /**
     * Sent with the detail request only when type is "2"; otherwise an empty string is sent
     * instead.
     */
    public String personId = "";
    /**
     * The last parsed detail response. It is null until the first detail call succeeds and is
     * replaced by each reload.
     */
    public CorpTravelApprovalData approvalData;

    private BusinessTripApplyModel model;
    private TravelVehiclesAdapter vehiclesAdapter;
    private TravelAccommodationsAdapter accommodationsAdapter;
    private TripApprovalAdapter approvalAdapter;

    private TextView tv_undo, tv_apply_status, tv_user_name, tv_travel_purpose, tv_travel_city,
            tv_travel_time, tv_travel_partners, tv_cost_center, tv_travel_remark;
    private LinearLayout ll_vehicles, ll_accommodations, ll_bottom;
    private RecyclerView recycler_vehicles, recycler_accommodations, recycler_approval;

    /**
     * Binds the layout views to fields. stepView dereferences the recycler views and tv_undo, so
     * these must be bound before it runs.
     */
    @Override
    protected void createView() {
        setContentView(R.layout.activity_business_trip_apply);
        tv_undo = (TextView) findViewById(R.id.tv_undo);
        tv_apply_status = (TextView) findViewById(R.id.tv_apply_status);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_travel_purpose = (TextView) findViewById(R.id.tv_travel_purpose);
        tv_travel_city = (TextView) findViewById(R.id.tv_travel_city);
        tv_travel_time = (TextView) findViewById(R.id.tv_travel_time);
        tv_travel_partners = (TextView) findViewById(R.id.tv_travel_partners);
        tv_cost_center = (TextView) findViewById(R.id.tv_cost_center);
        tv_travel_remark = (TextView) findViewById(R.id.tv_travel_remark);
        ll_vehicles = (LinearLayout) findViewById(R.id.ll_vehicles);
        ll_accommodations = (LinearLayout) findViewById(R.id.ll_accommodations);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        recycler_vehicles = (RecyclerView) findViewById(R.id.recycler_vehicles);
        recycler_accommodations = (RecyclerView) findViewById(R.id.recycler_accommodations);
        recycler_approval = (RecyclerView) findViewById(R.id.recycler_approval);
    }

    /**
     * Takes the identifiers from the first intent source present. An ApprovalListResponse under
     * "applicationForm" supplies id, type and person. Otherwise a schedule under
     * "corpTravelApprovalData" supplies only the id, leaving type "1" and personId "". Otherwise
     * the string extras "orderId", "auditType" and "personId" are read, and any of them may be
     * null.
     */
    @Override
    protected void stepView() {
        model = new BusinessTripApplyModel(this);
        Intent intent = getIntent();
        ApprovalListResponse applicationForm = (ApprovalListResponse) intent.getSerializableExtra("applicationForm");
        ScheduleBeanString.SheduleResponse schedule = (ScheduleBeanString.SheduleResponse) intent.getSerializableExtra("corpTravelApprovalData");
        if (applicationForm != null) {
            approvalId = applicationForm.getOrderId();
            type = applicationForm.getType();
            personId = applicationForm.getPersonId();
        } else if (schedule != null && schedule.getCorpTravelApprovalData() != null) {
            approvalId = schedule.getCorpTravelApprovalData().getApprovalId();
        } else {
            approvalId = intent.getStringExtra("orderId");
            type = intent.getStringExtra("auditType");
            personId = intent.getStringExtra("personId");
        }
        // Restores the default when the chosen source had no type, for example when the
        // "auditType" extra is absent or the form's type is null.
        if (type == null) {
            type = "1";
        }
        vehiclesAdapter = new TravelVehiclesAdapter(this);
        accommodationsAdapter = new TravelAccommodationsAdapter(this);
        approvalAdapter = new TripApprovalAdapter(this);
        recycler_vehicles.setLayoutManager(new LinearLayoutManager(this));
        recycler_accommodations.setLayoutManager(new LinearLayoutManager(this));
        recycler_approval.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_agree).setOnClickListener(this);
        findViewById(R.id.btn_refused).setOnClickListener(this);
        tv_undo.setOnClickListener(this);
        // The fetch comes last, after the adapters exist, because showDetail attaches those
        // adapters to the recycler views when the response arrives.
        getTravelDetail();
    }

    /**
     * Sends the request both as JSON and as an object to the model. On success the JSON is parsed
     * into approvalData and rendered. Parse or render exceptions are only logged, which leaves the
     * previous screen contents in place. onError and onFailure only log and hide the progress
     * dialog.
     */
    private void getTravelDetail() {
        DialogProgress.getInstance().registDialogProgress(this);
        TravelApplyDetailRequest request = new TravelApplyDetailRequest();
        request.setApprovalId(approvalId);
        request.setType(type);
        // personId goes only with type "2", and as "" rather than null when absent; for example,
        // type "2" with a null personId sends "".
        request.setPersonId("2".equals(type) && personId != null ? personId : "");
        model.travelDetail(new Gson().toJson(request), new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                // Hiding the progress first means a parse failure below cannot leave it showing.
                DialogProgress.getInstance().unRegistDialogProgress();
                try {
                    // Gson returns null for an empty body; showDetail then throws, and the catch
                    // below logs it.
                    approvalData = new Gson().fromJson(json, CorpTravelApprovalData.class);
                    showDetail();
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String json) {
                FeibaLog.e(json);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String json) {
                FeibaLog.e(json);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        }, request);
    }

    /**
     * Requires a non-null approvalData. Text fields use the raw values, so a missing name or city
     * is shown as "null" through string concatenation.
     */
    private void showDetail() {
        // A null status becomes "" so that switching on it cannot throw; "" and any unknown code
        // both fall through and leave the label empty.
        String status = approvalData.getApprovalStatus() == null ? "" : approvalData.getApprovalStatus();
        String statusText = "";
        switch (status) {
            case "-1": statusText = "草稿"; break;
            case "0": statusText = "审批中"; break;
            case "1": statusText = "审批已同意"; break;
            case "2": statusText = "审批已拒绝"; break;
            case "3": statusText = "修改审批中"; break;
            case "4": statusText = "修改已同意"; break;
            case "5": statusText = "修改已拒绝"; break;
            case "6": statusText = "已撤销"; break;
            case "7": statusText = "修改已撤销"; break;
        }
        tv_apply_status.setText(statusText);
        tv_user_name.setText(approvalData.getUserName() + "  " + approvalData.getDepartmentName());
        tv_travel_purpose.setText(approvalData.getTravelPurpose());
        tv_travel_city.setText(approvalData.getTravelDeparture() + " - " + approvalData.getTravelDestination());
        // TimeUtils.subdate formats each end of the trip; the day count is shown as received, not
        // computed from the two dates.
        tv_travel_time.setText(TimeUtils.subdate(approvalData.getTravelStartTime()) + " 至 "
                + TimeUtils.subdate(approvalData.getTravelEndTime()) + "  共" + approvalData.getTravelDays() + "天");
        // Joins partner names with "、" and puts none before the first; partners A, B and C give
        // "A、B、C". A null list gives empty text.
        StringBuilder partners = new StringBuilder();
        if (approvalData.getTravelPartners() != null) {
            for (CorpTravelApprovalData.TravelPartners partner : approvalData.getTravelPartners()) {
                partners.append(partners.length() == 0 ? "" : "、").append(partner.getPartnerName());
            }
        }
        tv_travel_partners.setText(partners);
        tv_cost_center.setText(approvalData.getCostCenterName());
        tv_travel_remark.setText(approvalData.getTravelRemark());

        // Each of the vehicle and accommodation sections is hidden when its list is null or empty,
        // and its adapter is attached only when there is data.
        boolean hasVehicles = approvalData.getTravelVehicles() != null && !approvalData.getTravelVehicles().isEmpty();
        ll_vehicles.setVisibility(hasVehicles ? View.VISIBLE : View.GONE);
        if (hasVehicles) {
            vehiclesAdapter.setDatas(approvalData.getTravelVehicles());
            recycler_vehicles.setAdapter(vehiclesAdapter);
        }
        boolean hasAccommodations = approvalData.getTravelAccommodations() != null && !approvalData.getTravelAccommodations().isEmpty();
        ll_accommodations.setVisibility(hasAccommodations ? View.VISIBLE : View.GONE);
        if (hasAccommodations) {
            accommodationsAdapter.setDatas(approvalData.getTravelAccommodations());
            recycler_accommodations.setAdapter(accommodationsAdapter);
        }

        // Builds the chain shown in recycler_approval. A made-up first entry carries the
        // applicant's name with level "0" and an empty status, followed by the server's entries in
        // the order received; two server entries give three rows.
        List<CorpTravelApprovalData.AuditingApprovalPersonDate> persons = new ArrayList<>();
        CorpTravelApprovalData.AuditingApprovalPersonDate applicant = new CorpTravelApprovalData.AuditingApprovalPersonDate();
        applicant.setUserName(approvalData.getUserName());
        applicant.setAuditingLevel("0");
        applicant.setAuditingStatus("");
        persons.add(applicant);
        if (approvalData.getAuditingApprovalPersonDates() != null) {
            persons.addAll(approvalData.getAuditingApprovalPersonDates());
        }
        approvalAdapter.setDatas(persons);
        recycler_approval.setAdapter(approvalAdapter);

        // Undo is shown only for type "1" with status "0", "1", "3" or "4"; type "1" with status
        // "2", for example, hides it.
        boolean canUndo = "1".equals(type) && ("0".equals(status) || "1".equals(status) || "3".equals(status) || "4".equals(status));
        tv_undo.setVisibility(canUndo ? View.VISIBLE : View.GONE);
        // The agree/refuse bar shows only for type "2" while status is "0" or "3"; every other
        // combination hides it, and each reload recomputes this.
        ll_bottom.setVisibility("2".equals(type) && ("0".equals(status) || "3".equals(status)) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_undo:
                new PublicDialog(this, "提示", "确认要撤销出差申请吗?", null, new PublicDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {
                        if (confirm) {
                            cancel();
                        }
                    }
                }, true, "返回", "确认").show();
                break;
            case R.id.btn_agree:
                // The dialog's last flag is true only when the stored rightIds string contains
                // "1002"; a null value gives false.
                String rightIds = SharedPreferencesUtils.getUserLogoData(this, "rightIds");
                ApprovalDetailAgreeDialog agreeDialog = new ApprovalDetailAgreeDialog(this, null, new ApprovalDetailAgreeDialog.AlertDialogUser() {
                    @Override
                    public void onResult(int result, Bundle bundle) {
                        // Result 0 sends operate type "3" and result 1 sends "1"; any other result
                        // sends nothing.
                        if (result == 0) {
                            operate("3");
                        } else if (result == 1) {
                            operate("1");
                        }
                    }
                }, rightIds != null && rightIds.contains("1002"));
                agreeDialog.setCanceledOnTouchOutside(false);
                agreeDialog.show();
                break;
            case R.id.btn_refused:
                new PublicDialog(this, "提示", "确定拒绝审批吗?", null, new PublicDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {
                        if (confirm) {
                            // Refusal goes out as operate type "2", the same value the success
                            // toast in operate checks.
                            operate("2");
                        }
                    }
                }, true, "取消", "确定").show();
                break;
        }
    }

    /**
     * Sends only approvalId to the model. On success it shows a toast and reloads the detail, so
     * the status and the visible controls update; errors only hide the progress dialog, with no
     * message.
     */
    private void cancel() {
        DialogProgress.getInstance().registDialogProgress(this);
        model.travelCancle(new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                DialogProgress.getInstance().unRegistDialogProgress();
                ToastUtils.show("出差申请已撤销");
                getTravelDetail();
            }

            @Override
            public void onError(String json) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String json) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        }, approvalId);
    }

    /**
     * Sends the operation type and approvalId as JSON. On success it stores "2" under
     * "approvalType", opens MainActivity with the "approval" extra so it starts on its third tab,
     * and finishes this screen. On error or failure the user stays here with no message.
     */
    private void operate(final String operateType) {
        DialogProgress.getInstance().registDialogProgress(this);
        BusinessTripApplyRequest request = new BusinessTripApplyRequest();
        request.setType(operateType);
        request.setApprovalId(approvalId);
        model.operator(new Gson().toJson(request), new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                DialogProgress.getInstance().unRegistDialogProgress();
                // The toast shows the refusal text for "2" and the approval text for both "1" and
                // "3".
                ToastUtils.show("2".equals(operateType) ? "审批已拒绝" : "审批已通过");
                SharedPreferencesUtils.putOrderData(BusinessTripApplyActivity.this, "approvalType", "2");
                Intent intent = new Intent(BusinessTripApplyActivity.this, MainActivity.class);
                intent.putExtra("approval", "approval");
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(String json) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String json) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        }, request);
    }
}
