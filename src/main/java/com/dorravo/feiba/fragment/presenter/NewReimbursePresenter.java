/*
 * Presenter for the new-reimbursement screen: it hands requests to NewReimburseModel and, in
 * CommonResponseLogoListener callbacks, writes the parsed JSON straight into the fragment's public
 * fields and widgets. Order rows, whether fetched directly or embedded in a saved reimbursement
 * detail, are appended to the fragment's responseList and then regrouped by setMapAdapter, which
 * also recomputes every total shown on screen. Other calls load cost centers and departments into
 * the hosting BranchActivity and fill the approver list. A successful submit deletes the
 * fragment's order files and returns to MainActivity. Many of the callbacks close the shared
 * DialogProgress singleton, on success as well as on error.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.fragment.NewReimburseFragment;
import com.dorravo.feiba.fragment.model.NewReimburseModel;
import com.dorravo.feiba.fragment.model.bean.AddReimburseOrderListRequest;
import com.dorravo.feiba.fragment.model.bean.AddReimburseOrderListResponse;
import com.dorravo.feiba.fragment.model.bean.NewReimburseBean;
import com.dorravo.feiba.fragment.model.bean.ReimbursableResponse;
import com.dorravo.feiba.fragment.model.bean.ReimburseSubmitRequest;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.TravelApplyDetailRequest;
import com.dorravo.feiba.fragment.model.bean.TravelApprovalListResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.qianhai.app_sdk.util.DensityUtil;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewReimbursePresenter {

    /**
     * The fragment whose public lists, totals, widgets and context every callback below reads and
     * writes directly.
     */
    private NewReimburseFragment view;
    private NewReimburseModel model;

    public NewReimbursePresenter(NewReimburseFragment view) {
        this.view = view;
        model = new NewReimburseModel(view);
    }

    /**
     * Orders tied to an approval go through the same orderListener path as orderDetail, so they
     * are appended to view.responseList rather than replacing it.
     */
    public void approvalOrderId(String approvalId) {
        model.getApprovalOrder(orderListener(), approvalId);
    }

    /**
     * 我的订单
     *
     * @param value
     */
    public void orderDetail(String value, AddReimburseOrderListRequest request) {
        // The raw request string and the request object are both passed on; results land in
        // orderListener like those of approvalOrderId.
        model.orderDetail(value, orderListener(), request);
    }


    /**
     * Each call builds a fresh listener. On success the JSON array is parsed into order rows and
     * appended to the fragment's running list, and then the whole list is regrouped. A null or
     * empty parse still triggers regrouping, which rebuilds the totals from the rows already held.
     * Error and failure only close the progress dialog.
     */
    private CommonResponseLogoListener orderListener() {
        CommonResponseLogoListener iListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                FeibaLog.e(response);
                DialogProgress.getInstance().unRegistDialogProgress();
                Type colltype = new TypeToken<List<AddReimburseOrderListResponse>>() {}.getType();
                List<AddReimburseOrderListResponse> responseList = new Gson().fromJson(response, colltype);
                if (responseList != null && responseList.size() > 0) {
                    view.responseList.addAll(responseList);
                }
                setMapAdapter(view.responseList);
            }

            @Override
            public void onError(String error) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String failure) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return iListener;
    }

    /**
     * Groups orders by detailType, parsed as an int, into one NewReimburseBean per type. Each bean
     * holds the orders, their count, the summed reimbursableAmount (orderPay) and the part with
     * orderPayType "2" (hasPaid). Groups are listed in ascending type order. Example: rows (type
     * 3, 100, pay type 2), (type 1, 50, pay type 1) and (type 3, 20, pay type 1) give [type 1: 1
     * order, 50, paid 0] and [type 3: 2 orders, 120, paid 100]. Any exception is logged and ends
     * the update at the step where it happened.
     */
    public void setMapAdapter(List<AddReimburseOrderListResponse> responseList) {
        try {
            List<NewReimburseBean> newReimburseBeanList = new ArrayList<>();
            Map<Integer, NewReimburseBean> map = new HashMap<>();
            for (int i = 0; i < responseList.size(); i++) {
                AddReimburseOrderListResponse listResponse = responseList.get(i);
                // Integer.parseInt throws on a null or non-numeric type, which aborts the whole
                // regroup through the catch at the end.
                NewReimburseBean newReimburseBean = map.get(Integer.parseInt(listResponse.getDetailType()));
                if (null == newReimburseBean) {
                    newReimburseBean = new NewReimburseBean();
                    newReimburseBean.setDetailType(listResponse.getDetailType());
                    List<AddReimburseOrderListResponse> orderListResponses = new ArrayList<>();
                    orderListResponses.add(listResponse);
                    newReimburseBean.setOrderListResponses(orderListResponses);
                    newReimburseBean.setNumber(1);
                    // The first row of a group seeds hasPaid: its own amount when the pay type is
                    // "2", and zero for any other non-empty type. An empty pay type leaves hasPaid
                    // unset here.
                    if (!TextUtils.isEmpty(listResponse.getOrderPayType())) {
                        if (listResponse.getOrderPayType().equals("2")) {
                            newReimburseBean.setHasPaid(new BigDecimal(listResponse.getReimbursableAmount()));
                        } else {
                            newReimburseBean.setHasPaid(BigDecimal.ZERO);
                        }
                    }
                    // Amounts are parsed with new BigDecimal, so a non-numeric amount string also
                    // lands in the catch.
                    newReimburseBean.setOrderPay(new BigDecimal(listResponse.getReimbursableAmount()));
                } else {
                    List<AddReimburseOrderListResponse> orderListResponses = newReimburseBean.getOrderListResponses();
                    orderListResponses.add(listResponse);
                    newReimburseBean.setOrderListResponses(orderListResponses);
                    newReimburseBean.setOrderPay(newReimburseBean.getOrderPay().add(new BigDecimal(listResponse.getReimbursableAmount())));
                    // Later rows add to hasPaid only when their pay type is "2"; every row adds to
                    // orderPay and to the count.
                    if (!TextUtils.isEmpty(listResponse.getOrderPayType())) {
                        if (listResponse.getOrderPayType().equals("2")) {
                            newReimburseBean.setHasPaid(newReimburseBean.getHasPaid().add(new BigDecimal(listResponse.getReimbursableAmount())));
                        }
                    }
                    newReimburseBean.setNumber(newReimburseBean.getNumber() + 1);
                }
                map.put(Integer.parseInt(listResponse.getDetailType()), newReimburseBean);
            }
            // HashMap iteration order is unspecified, so the keys are sorted to output the groups
            // by ascending numeric type.
            List<Integer> mapKeyList = new ArrayList<>(map.keySet());
            Collections.sort(mapKeyList);
            List<NewReimburseBean> treeList = new ArrayList<>();
            for (int i = 0; i < mapKeyList.size(); i++) {
                treeList.add(map.get(mapKeyList.get(i)));
            }
            newReimburseBeanList.addAll(treeList);
            // The totals are reset and rebuilt from the groups, so repeated calls over the growing
            // responseList don't count earlier rows twice.
            view.reimbursable_amount = BigDecimal.ZERO;
            view.hasPaid = BigDecimal.ZERO;
            for (int i = 0; i < newReimburseBeanList.size(); i++) {
                view.reimbursable_amount = view.reimbursable_amount.add(newReimburseBeanList.get(i).getOrderPay());
                view.hasPaid = view.hasPaid.add(newReimburseBeanList.get(i).getHasPaid());
            }
            view.tv_reimbursable_amount.setText("\u00A5" + view.reimbursable_amount.setScale(2, BigDecimal.ROUND_HALF_UP));
            view.tv_company_has_paid.setText("\u00A5" + view.hasPaid.setScale(2, BigDecimal.ROUND_HALF_UP));
            // Net total = reimbursable − company paid + subsidies − advance. The subsidy and
            // advance figures are read back from their labels by dropping the first character, the
            // currency prefix. Example: 120 − 100 + 60 − 30 = 50. Both labels must already hold
            // that prefix followed by a number, or BigDecimal throws after the two labels above
            // have been updated.
            view.totalAmount = view.reimbursable_amount.subtract(view.hasPaid).add(new BigDecimal(view.tv_company_subsidies.getText().toString().substring(1)))
                    .subtract(new BigDecimal(view.tv_advance_amount.getText().toString().substring(1)));
            // Unlike the two labels above, the total has no currency prefix. toPlainString keeps
            // it out of exponent notation.
            view.tv_total_amount.setText(view.totalAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            // The list is refilled in place, so the object given to the adapter stays the same.
            view.newReimburseBeanList.clear();
            view.newReimburseBeanList.addAll(newReimburseBeanList);
            view.newReimburseAdapter.setDatas(view.newReimburseBeanList);
            view.recycler_reimburse_list.setAdapter(view.newReimburseAdapter);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }

    }

    /**
     * 成本中心
     */
    public void getCostCenterList() {
        // Results go to getCostCenterListListener, which stores them on the fragment and forwards
        // them to the host activity.
        model.getCostCenterList(getCostCenterListListener());
    }

    /**
     * 部门
     */
    public void getDepartmentList() {
        model.getDepartmentList(getDepartmentListListener());
    }


    /**
     * Parsed cost centers are stored on the fragment and handed to the host activity, which must
     * be a BranchActivity for the cast to succeed. Error and failure are only logged, and none of
     * these callbacks touch the progress dialog.
     */
    private CommonResponseLogoListener getCostCenterListListener() {
        CommonResponseLogoListener iListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                Type colltype = new TypeToken<List<CostCenter>>() {}.getType();
                List<CostCenter> costCenterList = new Gson().fromJson(response, colltype);
                view.getCostCenterList = costCenterList;
                ((BranchActivity) view.mContext).setCostCenterList(view.getCostCenterList);
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String failure) {
                FeibaLog.e(failure);
            }
        };
        return iListener;
    }

    /**
     * Same flow as the cost-center listener, for departments, except that error and failure also
     * close the progress dialog.
     */
    private CommonResponseLogoListener getDepartmentListListener() {
        CommonResponseLogoListener iListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                Type colltype = new TypeToken<List<DepartmentBean>>() {}.getType();
                List<DepartmentBean> departmentBeanList = new Gson().fromJson(response, colltype);
                view.departmentList = departmentBeanList;
                ((BranchActivity) view.mContext).setDepartmentList(view.departmentList);
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String failure) {
                FeibaLog.e(failure);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return iListener;
    }

    public void getUserInfo(String approval_type) {
        model.getUserListInfo(getInfo(), approval_type);
    }

    /**
     * An empty body or an empty JSON array only gets logged. Otherwise the approver list is parsed
     * into the fragment, and the adapter is rebound only when that list is non-empty. If the parse
     * gives null or nothing, the adapter keeps the data it had before.
     */
    public CommonResponseLogoListener getInfo() {
        CommonResponseLogoListener iCommonListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                if (response.equals("[]") || response.equals("")) {
                    FeibaLog.e(response);
                } else {
                    Type colltype = new TypeToken<List<SelectApprovalResponse>>() {}.getType();
                    view.approvalList = new Gson().fromJson(response, colltype);
                    if (view.approvalList != null && view.approvalList.size() > 0) {
                        view.applyApproverAdapter.setDatas(view.approvalList);
                        view.recycler_apply.setAdapter(view.applyApproverAdapter);
                    }
                }
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String failure) {
                FeibaLog.e(failure);
            }
        };
        return iCommonListener;
    }

    public void submitReimburse(ReimburseSubmitRequest request) {
        model.submitReimburse(submitListener(), request);
    }


    /**
     * On success the dialog is closed, every file in view.orderFile is deleted, MainActivity is
     * started and the host activity is finished. isDraft == 1 marks a saved draft and adds the
     * "reimburse" extra. Any other value counts as a real submission: it adds the "approval" extra
     * and stores approvalType "1" in shared preferences before leaving.
     */
    private CommonResponseLogoListener submitListener() {
        CommonResponseLogoListener iListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                DialogProgress.getInstance().unRegistDialogProgress();
                // Files are deleted only once the server accepted the request; on error or failure
                // they stay on disk.
                for (int i = 0; i < view.orderFile.size(); i++) {
                    view.orderFile.get(i).delete();
                }

                Intent intent = new Intent(view.mContext, MainActivity.class);
                if (view.isDraft == 1) {
                    ToastUtils.show("\u4fdd\u5b58\u8349\u7a3f\u5b8c\u6210");
                    intent.putExtra("reimburse", "reimburse");
                } else {
                    ToastUtils.show("\u60a8\u7684\u62a5\u9500\u5ba1\u6279\u5df2\u6210\u529f\u63d0\u4ea4\uff01");
                    intent.putExtra("approval", "approval");
                    SharedPreferencesUtils.putOrderData(view.mContext, "approvalType", "1");
                }
                view.startActivity(intent);
                // Finishing the host activity removes this form from the back stack, so Back from
                // MainActivity doesn't return to it.
                view.mContext.finish();
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String failure) {
                FeibaLog.e(failure);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return iListener;
    }

    /**
     * 差旅关联填单信息
     */
    public void getReimbursableDetail(ReimbursableResponse reimbursableResponse) {
        // Only the approval id from the given response is sent. It is serialized with HTML
        // escaping off, so characters such as < or = stay literal in the JSON. Both the JSON
        // string and the request object go on to the model.
        TravelApplyDetailRequest applyRequest = new TravelApplyDetailRequest();
        applyRequest.setApprovalId(reimbursableResponse.getApprovalId());
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        reimbursableDetail(gson.toJson(applyRequest), applyRequest);
    }

    private void reimbursableDetail(String value, TravelApplyDetailRequest applyRequest) {
        model.getReimbursableDetail(value, reimbursableDetailListener(), applyRequest);
    }

    /**
     * Fills the form from a saved reimbursement. With travel approval info present, the approval
     * id is taken and the travel panel is shown with purpose, route, dates and an optional trip
     * name, while the reimbursement-for row is hidden. Without it, only the reason text is filled.
     * The subsidy, order and remark fields are filled in either case.
     */
    private CommonResponseLogoListener reimbursableDetailListener() {
        CommonResponseLogoListener iListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                DialogProgress.getInstance().unRegistDialogProgress();
                ReimbursableResponse reimbursableResponse = new Gson().fromJson(response, ReimbursableResponse.class);
                TravelApprovalListResponse travelApprovalListResponse = reimbursableResponse.getTravelApprovalInfo();
                view.travelApprovalListResponse = travelApprovalListResponse;
                if (null != travelApprovalListResponse) {
                    view.approvalId = travelApprovalListResponse.getApprovalId();
                    view.tv_travel_purpose.setText(travelApprovalListResponse.getTravelPurpose());
                    view.tv_travel_city.setText(travelApprovalListResponse.getTravelDeparture() + " - " + travelApprovalListResponse.getTravelDestination());
                    view.tv_travel_data.setText(TimeUtils.subdate(travelApprovalListResponse.getTravelStartTime()) + " - "
                            + TimeUtils.subdate(travelApprovalListResponse.getTravelEndTime()));
                    if (!TextUtils.isEmpty(travelApprovalListResponse.getTravelName())) {
                        view.tv_travel_name.setText(travelApprovalListResponse.getTravelName());
                        view.ll_travel_name.setVisibility(View.VISIBLE);
                    }
                    view.ll_travel_content.setVisibility(View.VISIBLE);
                    view.rl_reimbursement_for.setVisibility(View.GONE);
                } else {
                    view.edit_reimbursable_reason.setText(reimbursableResponse.getReimbursableReason());
                }
                view.edit_subsidy_amount.setText(reimbursableResponse.getSubsidyAmount().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                view.edit_subsidy_days.setText(reimbursableResponse.getSubsidyDays());
                // Company subsidies = per-day amount × days, for example 30.00 × 2 = 60.00, shown
                // with the currency prefix. setMapAdapter later strips that prefix from the label,
                // so the label has to be set before the call below.
                view.tv_company_subsidies.setText("\u00A5" + reimbursableResponse.getSubsidyAmount().multiply(new BigDecimal(reimbursableResponse.getSubsidyDays())).setScale(2, BigDecimal.ROUND_HALF_UP));
                // Embedded order rows are appended like fetched orders. setMapAdapter runs even
                // when there are none, so the net total picks up the new subsidy figure.
                List<AddReimburseOrderListResponse> responseList = reimbursableResponse.getCorpReimbursableDetailModelList();
                if (null != responseList) {
                    view.responseList.addAll(responseList);
                }
                setMapAdapter(view.responseList);
                view.edit_input.setText(reimbursableResponse.getAuditingRemark());
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String failure) {
                FeibaLog.e(failure);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return iListener;
    }

    /**
     * @param recyclerView
     * @Description 初始RecyclerView, 设置布局和分隔线
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        // Vertical list layout with its own vertical scrolling switched off. The divider
        // decoration's size is 1dp converted to pixels, drawn in addshipdist_lines.
        Context mContext = view.mContext;
        // Tells RecyclerView that adapter changes never alter its own size, so it can skip
        // re-measuring itself on updates.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        //设置Item之间的间隔
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1, DensityUtil.Dp2Px(mContext, 1.0F), mContext.getResources().getColor(R.color.addshipdist_lines)));
    }


}
