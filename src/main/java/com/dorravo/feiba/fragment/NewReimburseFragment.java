/*
 * Builds and submits an expense reimbursement claim. In stepView the host BranchActivity decides
 * the mode: editing an existing claim, a claim linked to a travel approval, or a free claim. The
 * presenter loads data, and three text watchers keep a running total of paid amounts, subsidy and
 * advance. When the fragment is shown again after a sub-screen, onHiddenChanged reads that
 * screen's result from the activity, choosing the path by goType. Save and submit both go through
 * check(), which validates and builds a ReimburseSubmitRequest. check() then compresses every
 * attached image with Luban and asks for confirmation in dialog() before the presenter sends the
 * request.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.BusinessTripApplyApproverAdapter;
import com.dorravo.feiba.adapter.NewReimburseAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.NewReimburseDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.AddReimburseOrderListRequest;
import com.dorravo.feiba.fragment.model.bean.AddReimburseOrderListResponse;
import com.dorravo.feiba.fragment.model.bean.ImportOrderListResponse;
import com.dorravo.feiba.fragment.model.bean.NewReimburseBean;
import com.dorravo.feiba.fragment.model.bean.ReimbursableResponse;
import com.dorravo.feiba.fragment.model.bean.ReimburseSubmitRequest;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.TravelApprovalListResponse;
import com.dorravo.feiba.fragment.presenter.NewReimbursePresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.widget.DialogProgress;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class NewReimburseFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Creates the fragment and its presenter and links them to each other. stepView calls
     * presenter methods straight away, so an instance made with the plain constructor would have a
     * null presenter there.
     */
    public static NewReimburseFragment newInstance() {
        NewReimburseFragment fragment = new NewReimburseFragment();
        NewReimbursePresenter presenter = new NewReimbursePresenter(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }

    public LinearLayout ll_input, ll_travel_content, ll_travel_name;
    public RelativeLayout rl_reimbursement_for, rl_add_detail;
    public EditText edit_subsidy_amount, edit_subsidy_days, edit_input, edit_reimbursable_reason;
    public TextView tv_company_subsidies, tv_advance_amount, tv_reimbursable_amount, tv_total_amount,
            tv_travel_purpose, tv_travel_city, tv_travel_data, tv_company_has_paid, tv_travel_name;
    public EditText edit_advance_amount;
    public RecyclerView recycler_apply, recycler_reimburse_list;
    public BusinessTripApplyApproverAdapter applyApproverAdapter;
    //差旅报销适配器
    public NewReimburseAdapter newReimburseAdapter;
    public TextView tv_save, tv_submit_approval;

    public NewReimbursePresenter presenter;

    public void setPresenter(NewReimbursePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * When non-null the claim is tied to a travel approval, and check() then sends reimbursable
     * type "2" with the travel info and purpose.
     */
    public TravelApprovalListResponse travelApprovalListResponse;
    /**
     * Holds every imported batch from all visits to the import screen. It is handed back to
     * BranchActivity each time the import screen is opened again.
     */
    public List<ImportOrderListResponse> importOrderListResponseAll = new ArrayList<>();
    public List<ImportOrderListResponse> importOrderListResponseList;

    /**
     * Detail lines shown in the list and sent with the claim. Submitting (not saving) needs at
     * least one, and each line's file list is gathered for compression.
     */
    public List<AddReimburseOrderListResponse> responseList = new ArrayList<>();
    public List<SelectApprovalResponse> approvalList = new ArrayList<>();
    public List<CostCenter> getCostCenterList = new ArrayList<>();
    public List<DepartmentBean> departmentList = new ArrayList<>();
    //报销总金额
    public BigDecimal totalAmount = BigDecimal.ZERO;
    //报销费用
    public BigDecimal reimbursable_amount = BigDecimal.ZERO;
    /**
     * Subtracted from reimbursable_amount in every total recalculation done by the watchers below.
     */
    public BigDecimal hasPaid = BigDecimal.ZERO;
    //图片压缩集合
    public List<File> listFile = new ArrayList<>();
    /**
     * Compressed outputs of listFile. The confirm dialog opens only once this list is as long as
     * listFile.
     */
    public List<File> orderFile = new ArrayList<>();
    public int isDraft;
    //进入下一层时传的值（0：进入订单，1：进入帅选页）
    public int goType = 0;
    public String approvalId = "";

    // 报销类型 0：差旅申请报销，1：审批报销，2：自由报销
    public int inType = 0;

    //编辑时根据订单id查询携带机票火车结果集合
    public List<AddReimburseOrderListResponse> noCheckableList = new ArrayList<>();
    /**
     * Non-null means an existing claim is being edited. It wins over a travel approval in stepView
     * and supplies the approval id in check().
     */
    public ReimbursableResponse reimbursableResponse;
    public List<NewReimburseBean> newReimburseBeanList = new ArrayList<>();

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_new_reimburse, container, false);
    }

    private NewReimburseDialog reimburseDialog;

    @Override
    protected void initView(View rootView) {
        managerincl.setRightTxt("");
        ll_input = (LinearLayout) rootView.findViewById(R.id.ll_input);
        ll_travel_content = (LinearLayout) rootView.findViewById(R.id.ll_travel_content);
        ll_travel_name = (LinearLayout) rootView.findViewById(R.id.ll_travel_name);
        rl_reimbursement_for = (RelativeLayout) rootView.findViewById(R.id.rl_reimbursement_for);
        edit_subsidy_amount = (EditText) rootView.findViewById(R.id.edit_subsidy_amount);
        edit_subsidy_days = (EditText) rootView.findViewById(R.id.edit_subsidy_days);

        tv_company_subsidies = (TextView) rootView.findViewById(R.id.tv_company_subsidies);
        tv_advance_amount = (TextView) rootView.findViewById(R.id.tv_advance_amount);
        edit_advance_amount = (EditText) rootView.findViewById(R.id.edit_advance_amount);
        tv_company_has_paid = (TextView) rootView.findViewById(R.id.tv_company_has_paid);
        tv_reimbursable_amount = (TextView) rootView.findViewById(R.id.tv_reimbursable_amount);
        tv_total_amount = (TextView) rootView.findViewById(R.id.tv_total_amount);
        tv_travel_purpose = (TextView) rootView.findViewById(R.id.tv_travel_purpose);
        tv_travel_city = (TextView) rootView.findViewById(R.id.tv_travel_city);
        tv_travel_data = (TextView) rootView.findViewById(R.id.tv_travel_data);
        tv_travel_name = (TextView) rootView.findViewById(R.id.tv_travel_name);
        rl_add_detail = (RelativeLayout) rootView.findViewById(R.id.rl_add_detail);
        recycler_apply = (RecyclerView) rootView.findViewById(R.id.recycler_apply);
        edit_input = (EditText) rootView.findViewById(R.id.edit_input);
        recycler_reimburse_list = (RecyclerView) rootView.findViewById(R.id.recycler_reimburse_list);
        tv_save = (TextView) rootView.findViewById(R.id.tv_save);
        tv_submit_approval = (TextView) rootView.findViewById(R.id.tv_submit_approval);
        // The approver grid has four columns and never scrolls vertically itself, with nested
        // scrolling off, so it lays out all its rows at full height.
        recycler_apply.setHasFixedSize(true);
        recycler_apply.setNestedScrollingEnabled(false);
        recycler_apply.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        edit_reimbursable_reason = (EditText) rootView.findViewById(R.id.edit_reimbursable_reason);
    }

    @Override
    protected void stepView() {
        // All four views share this listener, and onClick tells them apart by view id.
        ll_input.setOnClickListener(this);
        rl_add_detail.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_submit_approval.setOnClickListener(this);
        applyApproverAdapter = new BusinessTripApplyApproverAdapter();
        newReimburseAdapter = new NewReimburseAdapter(this);
        presenter.initRecyclerView(recycler_reimburse_list);
        // mContext is cast to BranchActivity, so this fragment must be hosted by that activity or
        // the cast throws.
        travelApprovalListResponse = ((BranchActivity) mContext).getTravelApprovalListResponse();
        reimbursableResponse = ((BranchActivity) mContext).getReimbursableResponse();
        presenter.getUserInfo("3");
        presenter.getCostCenterList();
        presenter.getDepartmentList();
        //编辑
        if (reimbursableResponse != null) {
            //编辑
            inType = 1;
            DialogProgress.getInstance().registDialogProgress(mContext);
            presenter.getReimbursableDetail(reimbursableResponse);
        } else if (travelApprovalListResponse != null) {
            //差旅申请报销
            inType = 0;
            approvalId = travelApprovalListResponse.getApprovalId();
            tv_travel_purpose.setText(travelApprovalListResponse.getTravelPurpose());
            tv_travel_city.setText(travelApprovalListResponse.getTravelDeparture() + " - " + travelApprovalListResponse.getTravelDestination());
            tv_travel_data.setText(TimeUtils.subdate(travelApprovalListResponse.getTravelStartTime()) + " - " + TimeUtils.subdate(travelApprovalListResponse.getTravelEndTime()));
            // The travel name row is made visible only for a non-empty name, so without one it
            // keeps its layout visibility.
            if (!TextUtils.isEmpty(travelApprovalListResponse.getTravelName())){
                tv_travel_name.setText(travelApprovalListResponse.getTravelName());
                ll_travel_name.setVisibility(View.VISIBLE);
            }
            ll_travel_content.setVisibility(View.VISIBLE);
            // The reason row is hidden here because, for a travel-linked claim, check() takes the
            // reason from the travel purpose.
            rl_reimbursement_for.setVisibility(View.GONE);
            DialogProgress.getInstance().registDialogProgress(mContext);
            // Loads the orders linked to this approval. The progress dialog is registered just
            // before the request.
            presenter.approvalOrderId(approvalId);
        } else {
            inType = 2;
        }

        // Recomputes the total as reimbursable_amount - hasPaid + days*subsidy - advance. Example:
        // 500 - 100 + 3*50 - 200 = 350.00. The advance is read back from its label by dropping the
        // first character, so the label must be "¥" followed by a number, as every setText in
        // these watchers writes.
        edit_subsidy_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String days = edit_subsidy_days.getText().toString();
                String subsidy = edit_subsidy_amount.getText().toString();
                // isNumber fails on empty text, so clearing either field makes the subsidy count
                // as 0 instead of throwing from new BigDecimal.
                if (isNumber(days) && isNumber(subsidy)) {
                    // Only the label is rounded, HALF_UP to 2 places, while the total uses the
                    // exact product. For example, 1.5 days × 33.333 = 49.9995 shows as ¥50.00.
                    tv_company_subsidies.setText("¥" + new BigDecimal(days).multiply(new BigDecimal(subsidy)).setScale(2, BigDecimal.ROUND_HALF_UP));
                    totalAmount = reimbursable_amount.subtract(hasPaid).add(new BigDecimal(days).multiply(new BigDecimal(subsidy)))
                            .subtract(new BigDecimal(tv_advance_amount.getText().toString().substring(1)));
                } else {
                    tv_company_subsidies.setText("¥0");
                    totalAmount = reimbursable_amount.subtract(hasPaid).subtract(new BigDecimal(tv_advance_amount.getText().toString().substring(1)));
                }
                tv_total_amount.setText(totalAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Uses the same formula as the amount watcher, because changing either days or amount
        // changes the product.
        edit_subsidy_days.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String days = edit_subsidy_days.getText().toString();
                String subsidy = edit_subsidy_amount.getText().toString();
                if (isNumber(days) && isNumber(subsidy)) {
                    tv_company_subsidies.setText("¥" + new BigDecimal(days).multiply(new BigDecimal(subsidy)).setScale(2, BigDecimal.ROUND_HALF_UP));
                    totalAmount = reimbursable_amount.subtract(hasPaid).add(new BigDecimal(days).multiply(new BigDecimal(subsidy)))
                            .subtract(new BigDecimal(tv_advance_amount.getText().toString().substring(1)));
                } else {
                    tv_company_subsidies.setText("¥0");
                    totalAmount = reimbursable_amount.subtract(hasPaid).subtract(new BigDecimal(tv_advance_amount.getText().toString().substring(1)));
                }
                tv_total_amount.setText(totalAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Takes the subsidy back from the tv_company_subsidies label. For example, advance "80.5"
        // shows ¥80.50 and is subtracted from the total.
        edit_advance_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String advance = edit_advance_amount.getText().toString();
                if (isNumber(advance)) {
                    tv_advance_amount.setText("¥" + new BigDecimal(advance).setScale(2, BigDecimal.ROUND_HALF_UP));
                    totalAmount = reimbursable_amount.subtract(hasPaid).add(new BigDecimal(tv_company_subsidies.getText().toString().substring(1)))
                            .subtract(new BigDecimal(advance));
                } else {
                    // Writing "¥0" rather than an empty label keeps substring(1) parseable as zero
                    // in the other two watchers.
                    tv_advance_amount.setText("¥0");
                    totalAmount = reimbursable_amount.subtract(hasPaid).add(new BigDecimal(tv_company_subsidies.getText().toString().substring(1)));
                }
                // toPlainString keeps the total in plain digits, with no exponent form, because
                // check() sends this text as the amount.
                tv_total_amount.setText(totalAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Results from sub-screens are picked up when this fragment is shown again. goType, set before
     * leaving, decides which result is read.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (goType == 0) {
                Intent intent = ((BranchActivity) mContext).getmIntent();
                if (intent != null) {
                    String isImport = intent.getStringExtra("isImport");
                    // Imports only when the activity's intent carries a non-empty isImport extra.
                    if (!TextUtils.isEmpty(isImport)) {
                        importOrderListResponseList = ((BranchActivity) mContext).getImportOrderListResponseList();
                        if (importOrderListResponseList != null) {
                            importOrderListResponseAll.addAll(importOrderListResponseList);
                            DialogProgress.getInstance().registDialogProgress(mContext);
                            AddReimburseOrderListRequest request = new AddReimburseOrderListRequest();
                            request.setCorpReimbursableDetailParamsList(importOrderListResponseList);
                            ((BranchActivity) mContext).setmIntent(null);
                            // The presenter gets the request both as a JSON string and as the
                            // object.
                            presenter.orderDetail(GsonTools.createGsonString(request), request);
                        }
                    }
                }
            } else if (goType == 1) {
                List<AddReimburseOrderListResponse> orderListResponseList = ((BranchActivity) mContext).getCorpReimbursableDetailModelList();
                if (orderListResponseList != null && orderListResponseList.size() > 0) {
                    noCheckableList.addAll(orderListResponseList);
                    // responseList ends up equal to noCheckableList, so any lines not also in
                    // noCheckableList are dropped.
                    responseList.clear();
                    responseList.addAll(noCheckableList);
                    presenter.setMapAdapter(responseList);
                }
            } else if (goType == 2) {
                List<AddReimburseOrderListResponse> orderListResponseList = ((BranchActivity) mContext).getCorpReimbursableDetailModelList();
                if (orderListResponseList != null && orderListResponseList.size() > 0) {
                    // Unlike goType 1, the returned lines are appended straight onto the current
                    // list.
                    responseList.addAll(orderListResponseList);
                    presenter.setMapAdapter(responseList);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_input:
                //导入审核单
                goType = 0;
                // The current approval and all earlier imports are passed back to the activity
                // before navigating, so the import screen can see them.
                if (travelApprovalListResponse != null) {
                    ((BranchActivity) mContext).setTravelApprovalListResponse(travelApprovalListResponse);
                }
                //预定完成后已经选过的行程
                if (importOrderListResponseAll != null) {
                    ((BranchActivity) mContext).setImportOrderListResponseList(importOrderListResponseAll);
                }
                sendGoBroadcast(BranchActivity.IMPORTORDERLIST);
                break;
            case R.id.rl_add_detail:
                //添加订单
                reimburseDialog = new NewReimburseDialog(mContext, this);
                reimburseDialog.show();
                break;
            case R.id.tv_save:
                // Save sends isDraft 1 and submit sends 0. check() uses its parameter, not this
                // field.
                isDraft = 1;
                check(1);
                break;
            case R.id.tv_submit_approval:
                isDraft = 0;
                check(0);
                break;
        }
    }

    /**
     * Validates the reason and the detail count, then fills the request. Validation failures only
     * show a toast and return.
     */
    private void check(int isDraft) {
        ReimburseSubmitRequest request = new ReimburseSubmitRequest();
        //自由报销
        request.setReimbursableType("1");
        request.setTravelApprovalId("");
        //事由
        String reimbursableRemark = edit_reimbursable_reason.getText().toString();
        //自由报销
        if (inType == 2) {
            request.setReimbursableReason("");
            if (TextUtils.isEmpty(reimbursableRemark)) {
                ToastUtils.show("报销事由不能为空");
                return;
            } else {
                request.setReimbursableReason(reimbursableRemark);
            }
        }
        //编辑报销
        if (reimbursableResponse != null && travelApprovalListResponse == null) {
            if (TextUtils.isEmpty(reimbursableRemark)) {
                ToastUtils.show("报销事由不能为空");
                return;
            } else {
                request.setReimbursableReason(reimbursableRemark);
            }
        }
        // Drafts may have no lines, but submitting for approval needs at least one.
        if (isDraft == 0 && responseList.size() == 0) {
            ToastUtils.show("至少添加一条报销明细");
        } else {
            //从差旅申请过来
            if (travelApprovalListResponse != null) {
                request.setTravelApprovalId(approvalId);
                //关联报销
                request.setReimbursableType("2");
                request.setTravelInfo(travelApprovalListResponse);
                request.setReimbursableReason(travelApprovalListResponse.getTravelPurpose());
            }
            //编辑
            if (reimbursableResponse != null) {
                // Reuses the edited claim's approval id. A new claim sends an empty id.
                request.setApprovalId(reimbursableResponse.getApprovalId());
            } else {
                request.setApprovalId("");
            }
            request.setSubsidyAmount(edit_subsidy_amount.getText().toString());
            request.setSubsidyDays(edit_subsidy_days.getText().toString());
            request.setAdvanceAmount(edit_advance_amount.getText().toString());
            // The total label holds plain digits, so it is sent as is. The two labels below drop
            // their first character, the currency sign.
            request.setReimbursableAmount(tv_total_amount.getText().toString());
            request.setPaidAmount(tv_reimbursable_amount.getText().toString().substring(1));
            request.setCorpPaidAmount(tv_company_has_paid.getText().toString().substring(1));
            request.setAuditingRemark(edit_input.getText().toString());
            request.setAuditingPersonParams(approvalList);
            if (responseList != null && responseList.size() > 0) {
                request.setCorpReimbursableDetailModelParams(responseList);
            }

            request.setIsDraft(isDraft + "");
            // Both lists are emptied so a repeated tap starts counting from zero. Otherwise the
            // size match in onSuccess would be thrown off.
            listFile.clear();
            orderFile.clear();
            List<String> photos = new ArrayList<>();
            // Gathers the attached files of every detail line into one list for a single
            // compression run.
            for (int i = 0; i < responseList.size(); i++) {
                if (responseList.get(i).getFileList() != null) {
                    listFile.addAll(responseList.get(i).getFileList());
                }
            }
            for (int i = 0; i < listFile.size(); i++) {
                FeibaLog.e(listFile.get(i).getName());
            }
            if (listFile.size() > 0) {
                for (int i = 0; i < listFile.size(); i++) {
                    String path = listFile.get(i).getPath();
                    photos.add(path);
                }
                // Luban compresses each path in the background, skips images below the 100 KB
                // threshold, and reports each result through onSuccess.
                Luban.with(mContext)
                        .load(photos)                                   //传人要压缩的图片列表
                        .ignoreBy(100)                                  //忽略不压缩图片的大小
                        .setRenameListener(new OnRenameListener() {
                            @Override
                            public String rename(String filePath) {
                                FeibaLog.e(filePath);
                                // Keeps the source file's name, the last path segment, for the
                                // compressed output.
                                String[] path = filePath.split("/");
                                return path[path.length - 1];
                            }
                        })                                              //设置压缩后文件命名
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // Called once per image. The confirm dialog opens when the last
                                // one arrives. After an error the count never matches, so no
                                // dialog opens until the user taps again.
                                orderFile.add(file);
                                if (orderFile.size() == listFile.size()) {
                                    dialog(isDraft, request);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.show("图片压缩失败，请重试");
                            }
                        }).launch();    //启动压缩

            } else {
                // With no images orderFile stays empty and the confirm dialog opens straight away.
                dialog(isDraft, request);
            }

        }

    }

    /**
     * Confirming attaches the compressed files and submits through the presenter. Cancelling
     * clears orderFile so the next attempt can compress again.
     */
    private void dialog(final int isDraft, final ReimburseSubmitRequest request) {
        // The message asks whether to submit for approval when isDraft is 0 and whether to save
        // otherwise.
        String str = isDraft == 0 ? "确定要提交审批吗?" : "确定要保存吗?";
        PublicDialog dialog = new PublicDialog(mContext, "提示", str, null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                if (confirm) {
                    DialogProgress.getInstance().registDialogProgress(mContext);
                    request.setFiles(orderFile);
                    presenter.submitReimburse(request);
                } else {
                    orderFile.clear();
                }
            }
        }, true, "取消", "确定");
        // Touching outside does not close the dialog, so the user must pick one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Accepts any text that BigDecimal can parse, including "-5" and "1e3". Empty text or a lone
     * "." returns false.
     */
    private static boolean isNumber(String s) {
        try {
            new BigDecimal(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

}
