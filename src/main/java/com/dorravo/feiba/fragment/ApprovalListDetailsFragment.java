package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.ApprovalListResponse;
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.dorravo.feiba.fragment.presenter.ApprovalListDetailsPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批详情
 */
public class ApprovalListDetailsFragment extends BaseFragment implements View.OnClickListener {
    public ApprovalListDetailsPresenter presenter;
    public ScrollView scroll_content;
    public TextView tv_apply_status, tv_business_title, tv_time_table, tv_total_amount, tv_pay;
    public LinearLayout ll_flights, ll_policy, ll_insurance, ll_bottom;
    public RecyclerView recycler_passenger, recycler_policy, recycler_insurance, recycler_approval;
    public ApprovalListResponse approvalListResponse;
    public ApprovalListDetailsResponse detailsResponse;
    public List<ApprovalListDetailsResponse.FlightDetail.Flight> flightList = new ArrayList<>();
    public List<InsurLists> insurances = new ArrayList<>();
    public String orderId, type, personId;

    public static ApprovalListDetailsFragment newInstance() {
        ApprovalListDetailsFragment fragment = new ApprovalListDetailsFragment();
        fragment.presenter = new ApprovalListDetailsPresenter(fragment);
        return fragment;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_approval_list_details, container, false);
    }

    @Override
    protected void initView(View view) {
        ifVisableNet = true;
        scroll_content = (ScrollView) view.findViewById(R.id.scroll_content);
        tv_apply_status = (TextView) view.findViewById(R.id.tv_apply_status);
        tv_business_title = (TextView) view.findViewById(R.id.tv_business_title);
        tv_time_table = (TextView) view.findViewById(R.id.tv_time_table);
        tv_total_amount = (TextView) view.findViewById(R.id.tv_total_amount);
        tv_pay = (TextView) view.findViewById(R.id.tv_pay);
        ll_flights = (LinearLayout) view.findViewById(R.id.ll_flights);
        ll_policy = (LinearLayout) view.findViewById(R.id.ll_policy);
        ll_insurance = (LinearLayout) view.findViewById(R.id.ll_insurance);
        ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        recycler_passenger = (RecyclerView) view.findViewById(R.id.recycler_passenger);
        recycler_policy = (RecyclerView) view.findViewById(R.id.recycler_policy);
        recycler_insurance = (RecyclerView) view.findViewById(R.id.recycler_insurance);
        recycler_approval = (RecyclerView) view.findViewById(R.id.recycler_approval);
        presenter.initRecyclerView(recycler_passenger);
        presenter.initRecyclerView(recycler_policy);
        presenter.initRecyclerView(recycler_insurance);
        presenter.initRecyclerView(recycler_approval);
        tv_time_table.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        view.findViewById(R.id.tv_violation).setOnClickListener(this);
        view.findViewById(R.id.btn_agree).setOnClickListener(this);
        view.findViewById(R.id.btn_refused).setOnClickListener(this);
    }

    @Override
    protected void stepView() {
        approvalListResponse = ((BranchActivity) mContext).getApprovalListResponse();
        if (approvalListResponse != null) {
            orderId = approvalListResponse.getOrderId();
            type = approvalListResponse.getType();
            personId = approvalListResponse.getPersonId();
        } else {
            Intent intent = mContext.getIntent();
            orderId = intent.getStringExtra("orderId");
            type = intent.getStringExtra("auditType");
            personId = intent.getStringExtra("personId");
        }
        if (!"2".equals(type)) {
            personId = "";
        }
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1, false, true, false);
                presenter.getDetail();
            }
        });
        initLayListEndsLoading(1, false, true, false);
        presenter.getDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_agree:
                presenter.initAgree();
                break;
            case R.id.btn_refused:
                presenter.initRefuse();
                break;
            case R.id.tv_pay:
                presenter.toPay();
                break;
            case R.id.tv_violation:
                ((BranchActivity) mContext).setApprovalListDetailsResponse(detailsResponse);
                sendGoBroadcast(BranchActivity.VIOLATIONDETAIL);
                break;
            case R.id.tv_time_table:
                ((BranchActivity) mContext).setTrainDetail(detailsResponse.getTrainDetail());
                SharedPreferencesUtils.putOrderData(mContext, "TrainCode", detailsResponse.getTrainDetail().getTrainNumber());
                sendGoBroadcast(BranchActivity.TRAINTIMETABLE);
                break;
            default:
                break;
        }
    }

    public void onBackActivityResult() {
        sendBackBroadcast();
    }
}
