package com.dorravo.feiba.fragment.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.dialog.ApprovalDetailAgreeDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.ReimburseApprovalDetailFragment;
import com.dorravo.feiba.fragment.model.ReimburseApprovalDetailModel;
import com.dorravo.feiba.fragment.model.bean.AddReimburseOrderListResponse;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.fragment.model.bean.ReimbursableResponse;
import com.dorravo.feiba.fragment.model.bean.TravelApplyDetailRequest;
import com.dorravo.feiba.fragment.model.bean.TravelApprovalListResponse;
import com.dorravo.feiba.fragment.model.bean.ordersign.BusinessTripApplyRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ReimburseApprovalDetailPresenter {

    private ReimburseApprovalDetailFragment view;
    private ReimburseApprovalDetailModel model;

    public ReimburseApprovalDetailPresenter(ReimburseApprovalDetailFragment view) {
        this.view = view;
        model = new ReimburseApprovalDetailModel(view);
    }

    public void getReimbursableDetail(){
        TravelApplyDetailRequest request = new TravelApplyDetailRequest();
        request.setApprovalId(view.approvalId);
        request.setType(view.type);
        if (view.type != null && view.type.equals("2")) {
            request.setPersonId(view.personId);
        }else {
            request.setPersonId("");
        }
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        reimbursableDetail(gson.toJson(request),request);
    }

    private void reimbursableDetail(String value, TravelApplyDetailRequest request) {
        model.getReimbursableDetail(value, reimbursableDetailListener(),request);
    }

    private CommonResponseLogoListener reimbursableDetailListener(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                DialogProgress.getInstance().unRegistDialogProgress();
                ReimbursableResponse reimbursableResponse = new Gson().fromJson(json, ReimbursableResponse.class);
                view.reimbursableResponse = reimbursableResponse;

                String orderStatus = reimbursableResponse.getApprovalStatus();

                if (orderStatus.equals("2") || orderStatus.equals("5") || orderStatus.equals("6")) {
                    view.rl_state.setBackgroundResource(R.mipmap.mask_red);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        view.mContext.getWindow().setStatusBarColor(view.mContext.getResources().getColor(R.color.logout_normal));
                        view.managerincl.rootLayout.setBackgroundColor(view.mContext.getResources().getColor(R.color.logout_normal));
                    }
                }
                view.rl_bottom.setVisibility(View.GONE);
                view.ll_change_address.setVisibility(View.GONE);
                boolean canPrint = false;
                boolean canUndo = false;
                switch (orderStatus) {

                    case "-1":
                        view.tv_apply_status.setText("草稿");
                        break;
                    case "3":
                        canUndo = true;
                        view.tv_apply_status.setText("修改审批中");
                        view.image_timer_fff.setBackgroundResource(R.mipmap.timer_fff);
                        break;
                    case "0":
                        canUndo = true;
                        view.tv_apply_status.setText("审批中");
                        view.image_timer_fff.setBackgroundResource(R.mipmap.timer_fff);
                        break;
                    case "2":
                        canUndo = true;
                        view.tv_apply_status.setText("审批已拒绝");
                        view.image_timer_fff.setBackgroundResource(R.mipmap.approval_refuse);
                        break;
                    case "5":
                        canUndo = true;
                        view.tv_apply_status.setText("修改已拒绝");
                        view.image_timer_fff.setBackgroundResource(R.mipmap.approval_refuse);
                        break;
                    case "1":
                        canPrint = true;
                        canUndo = true;
                        view.tv_apply_status.setText("审批已同意");
                        view.image_timer_fff.setBackgroundResource(R.mipmap.approval_pass);
                        if (view.type.equals("1")) {
                            view.ll_change_address.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "4":
                        canPrint = true;
                        canUndo = true;
                        view.tv_apply_status.setText("修改已同意");
                        view.image_timer_fff.setBackgroundResource(R.mipmap.approval_pass);
                        if (view.type.equals("1")) {
                            view.ll_change_address.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "6":
                        view.tv_apply_status.setText("已撤销");
                        view.image_timer_fff.setBackgroundResource(R.mipmap.approval_refuse);
                        break;
                    case "7":
                        view.tv_apply_status.setText("修改已撤销");
                        view.image_timer_fff.setBackgroundResource(R.mipmap.approval_refuse);
                        break;
                }


                if (canPrint && view.type.equals("1")) {
                    view.rl_bottom.setVisibility(View.VISIBLE);
                }

                String auditingStatus = reimbursableResponse.getAuditingStatus();
                if (view.type.equals("2") && auditingStatus.equals("0")) {
                    if (orderStatus.equals("0") || orderStatus.equals("3")) {
                        view.rl_bottom.setVisibility(View.VISIBLE);
                        view.tv_print.setVisibility(View.GONE);
                        view.ll_bottom.setVisibility(View.VISIBLE);
                    }
                }

                if (canUndo && view.type.equals("1")) {
                    view.managerincl.setRightTxt("撤销");
                    view.managerincl.setOk(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            undo();
                        }
                    });
                }else {
                    view.managerincl.setRightTxt("");
                }

                // 添加发起人自己为审批人
                List<CorpTravelApprovalData.AuditingApprovalPersonDate> personDateList  = new ArrayList<>();
                CorpTravelApprovalData.AuditingApprovalPersonDate personDate = new CorpTravelApprovalData.AuditingApprovalPersonDate();
                personDate.setUpdateTime(reimbursableResponse.getCreateTime());
                personDate.setUserName(reimbursableResponse.getUserName());
                personDate.setAuditingLevel("0");
                personDate.setAuditingStatus("");
                personDateList.add(personDate);
                if (reimbursableResponse.getAuditingReimbursablePersonDateList() != null){
                    personDateList.addAll(reimbursableResponse.getAuditingReimbursablePersonDateList());
                }
                view.approvalPersonAdapter.setDatas(personDateList);
                view.recycler_approval.setAdapter(view.approvalPersonAdapter);

                view.tv_travel_purpose.setText(reimbursableResponse.getReimbursableReason());

                TravelApprovalListResponse travelApprovalInfo = reimbursableResponse.getTravelApprovalInfo();
                if (travelApprovalInfo != null) {
                    view.tv_travel_departure.setText(travelApprovalInfo.getTravelDeparture()+" - "+travelApprovalInfo.getTravelDestination());
                    view.tv_travel_start_time.setText(TimeUtils.subdate(travelApprovalInfo.getTravelStartTime())+" - "+ TimeUtils.subdate(travelApprovalInfo.getTravelEndTime()));
                    if (!TextUtils.isEmpty(travelApprovalInfo.getTravelName())) {
                        view.tv_travel_partners.setText(travelApprovalInfo.getTravelName());
                    }else {
                        view.ll_travel_partners.setVisibility(View.GONE);
                    }
                    view.ll_reimbursable_type.setVisibility(View.VISIBLE);
                }
                // 解析
                List<AddReimburseOrderListResponse> corpReimbursableDetailModelList = reimbursableResponse.getCorpReimbursableDetailModelList();
                if (corpReimbursableDetailModelList != null && corpReimbursableDetailModelList.size()>0){
                    view.corpReimbursableDetailModelList.clear();
                    view.corpReimbursableDetailModelList.addAll(corpReimbursableDetailModelList);

                    BigDecimal fly_reimbursable_amount = BigDecimal.ZERO, train_reimbursable_amount = BigDecimal.ZERO,
                            car_reimbursable_amount = BigDecimal.ZERO, traffic_reimbursable_amount = BigDecimal.ZERO,
                            hotel_reimbursable_amount = BigDecimal.ZERO, repast_reimbursable_amount = BigDecimal.ZERO,
                            other_reimbursable_amount = BigDecimal.ZERO;

                    int fly_count = 0, train_count = 0, car_count = 0, traffic_count = 0, hotel_count = 0, repast_count = 0,
                            other_count = 0;

                    for (int i=0;i<corpReimbursableDetailModelList.size();i++){
                        String detailType = corpReimbursableDetailModelList.get(i).getDetailType();
                        switch (detailType) {
                            case "1":
                                fly_count+=1;
                                fly_reimbursable_amount = fly_reimbursable_amount.add(new BigDecimal(corpReimbursableDetailModelList.get(i).getReimbursableAmount()));
                                view.ll_fly.setVisibility(View.VISIBLE);
                                break;
                            case "2":
                                train_count+=1;
                                view.ll_train.setVisibility(View.VISIBLE);
                                train_reimbursable_amount = train_reimbursable_amount.add(new BigDecimal(corpReimbursableDetailModelList.get(i).getReimbursableAmount()));
                                break;
                            case "3":
                                car_count+=1;
                                car_reimbursable_amount = car_reimbursable_amount.add(new BigDecimal(corpReimbursableDetailModelList.get(i).getReimbursableAmount()));
                                view.ll_car.setVisibility(View.VISIBLE);
                                break;
                            case "4":
                                traffic_count+=1;
                                traffic_reimbursable_amount = traffic_reimbursable_amount.add(new BigDecimal(corpReimbursableDetailModelList.get(i).getReimbursableAmount()));
                                view.ll_traffic_in_city.setVisibility(View.VISIBLE);
                                break;
                            case "5":
                                hotel_count+=1;
                                hotel_reimbursable_amount = hotel_reimbursable_amount.add(new BigDecimal(corpReimbursableDetailModelList.get(i).getReimbursableAmount()));
                                view.ll_hotel.setVisibility(View.VISIBLE);
                                break;
                            case "6":
                                repast_count+=1;
                                repast_reimbursable_amount = repast_reimbursable_amount.add(new BigDecimal(corpReimbursableDetailModelList.get(i).getReimbursableAmount()));
                                view.ll_repast.setVisibility(View.VISIBLE);
                                break;
                            case "7":
                                other_count+=1;
                                other_reimbursable_amount = other_reimbursable_amount.add(new BigDecimal(corpReimbursableDetailModelList.get(i).getReimbursableAmount()));
                                view.ll_other.setVisibility(View.VISIBLE);
                                break;
                        }
                    }

                    view.tv_fly_reimbursable_amount.setText("¥"+fly_reimbursable_amount.setScale(2, BigDecimal.ROUND_HALF_UP));
                    if (fly_count > 1) {
                        view.tv_fly_count.setText("共"+fly_count+"笔");
                        view.tv_fly_count.setVisibility(View.VISIBLE);
                    }
                    view.tv_train_reimbursable_amount.setText("¥"+train_reimbursable_amount.setScale(2, BigDecimal.ROUND_HALF_UP));
                    if (train_count > 1) {
                        view.tv_train_count.setText("共"+train_count+"笔");
                        view.tv_train_count.setVisibility(View.VISIBLE);
                    }
                    view.tv_car_reimbursable_amount.setText("¥"+car_reimbursable_amount.setScale(2, BigDecimal.ROUND_HALF_UP));
                    if (car_count > 1) {
                        view.tv_car_count.setText("共"+car_count+"笔");
                        view.tv_car_count.setVisibility(View.VISIBLE);
                    }
                    view.tv_traffic_reimbursable_amount.setText("¥"+traffic_reimbursable_amount.setScale(2, BigDecimal.ROUND_HALF_UP));
                    if (traffic_count > 1) {
                        view.tv_traffic_count.setText("共"+traffic_count+"笔");
                        view.tv_traffic_count.setVisibility(View.VISIBLE);
                    }
                    view.tv_hotel_reimbursable_amount.setText("¥"+hotel_reimbursable_amount.setScale(2, BigDecimal.ROUND_HALF_UP));
                    if (hotel_count > 1) {
                        view.tv_hotel_count.setText("共"+hotel_count+"笔");
                        view.tv_hotel_count.setVisibility(View.VISIBLE);
                    }
                    view.tv_repast_reimbursable_amount.setText("¥"+repast_reimbursable_amount.setScale(2, BigDecimal.ROUND_HALF_UP));
                    if (repast_count > 1) {
                        view.tv_repast_count.setText("共"+repast_count+"笔");
                        view.tv_repast_count.setVisibility(View.VISIBLE);
                    }
                    view.tv_other_reimbursable_amount.setText("¥"+other_reimbursable_amount.setScale(2, BigDecimal.ROUND_HALF_UP));
                    if (other_count > 1) {
                        view.tv_other_count.setText("共"+other_count+"笔");
                        view.tv_other_count.setVisibility(View.VISIBLE);
                    }
                }

                view.tv_subsidy_amount.setText("¥"+reimbursableResponse.getSubsidyAmount().setScale(2, BigDecimal.ROUND_HALF_UP)+" / 天");
                view.tv_subsidy_days.setText(reimbursableResponse.getSubsidyDays()+" 天");
                view.tv_advance_amount.setText("¥"+reimbursableResponse.getAdvanceAmount().setScale(2, BigDecimal.ROUND_HALF_UP));
                view.tv_paid_amount.setText("¥"+reimbursableResponse.getPaidAmount().setScale(2, BigDecimal.ROUND_HALF_UP));
                view.tv_corp_paid_amount.setText("¥"+reimbursableResponse.getCorpPaidAmount().setScale(2, BigDecimal.ROUND_HALF_UP));
                view.tv_corp_subsidy_amount.setText("¥"+ reimbursableResponse.getSubsidyAmount()
                        .multiply(new BigDecimal(reimbursableResponse.getSubsidyDays())).setScale(2));
                view.tv_corp_advance_amount.setText("¥"+reimbursableResponse.getAdvanceAmount().setScale(2, BigDecimal.ROUND_HALF_UP));

                view.tv_reimbursable_amount.setText(reimbursableResponse.getReimbursableAmount().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                view.tv_travel_remark.setText(reimbursableResponse.getAuditingRemark());

                view.scroll_content.setVisibility(View.VISIBLE);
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
        };
    }

    public void undo(){
        PublicDialog dialog = new PublicDialog(view.mContext, "提示", "确认要撤销审批吗?", null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle mBundle) {
                if (confirm) {
                    DialogProgress.getInstance().registDialogProgress(view.mContext);
                    repeal(view.approvalId);
                }
            }
        }, true, "返回", "确认");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void repeal(String approvalId) {
        model.getRepeal(undoListener(), approvalId);
    }

    private CommonResponseLogoListener undoListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                ToastUtils.show("审批单已撤销");
                getReimbursableDetail();
            }

            @Override
            public void onError(String json) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String json) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }

    public void initAgree() {
        try {
            //rightIds控制层级审批或末级审批
            String rightIds;
            rightIds = SharedPreferencesUtils.getUserLogoData(view.mContext, "rightIds");
            boolean evel = false;
            if (rightIds.contains("1002")){
                evel = true;
            }
            ApprovalDetailAgreeDialog mEffectDialog = new ApprovalDetailAgreeDialog(view.mContext, null, new ApprovalDetailAgreeDialog.AlertDialogUser() {
                @Override
                public void onResult(int messageResult, Bundle mBundle) {
                    switch (messageResult){
                        case 2:
                            break;
                        case 0:
                            setRequest("3");
                            break;
                        case 1:
                            setRequest("1");
                            break;
                    }
                }
            },evel);
            mEffectDialog.setCanceledOnTouchOutside(false);
            mEffectDialog.show();
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }

    public void initRefuse() {
        PublicDialog dialog = new PublicDialog(view.mContext, "提示", "确定拒绝审批吗?", null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle mBundle) {
                if (confirm) {
                    setRequest("2");
                }
            }
        }, true, "取消", "确定" );
        dialog.show();
    }

    private void setRequest(String type) {
        DialogProgress.getInstance().registDialogProgress(view.mContext);
        BusinessTripApplyRequest request = new BusinessTripApplyRequest();
        request.setType(type);
        request.setApprovalId(view.approvalId);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        agreeRefuseApproval(gson.toJson(request),request);
    }

    private void agreeRefuseApproval(String value, BusinessTripApplyRequest agreeRefuseRequest) {
        model.operator(value, getApprovalOperatorListener(agreeRefuseRequest.getType()),agreeRefuseRequest);
    }

    private CommonResponseLogoListener getApprovalOperatorListener(String type){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                DialogProgress.getInstance().unRegistDialogProgress();

                if (type.equals("2")){
                    ToastUtils.show("审批已拒绝");
                }else {
                    ToastUtils.show("审批已通过");
                }

                Intent intent = new Intent(view.mContext, MainActivity.class);
                intent.putExtra("approval","approval");
                SharedPreferencesUtils.putOrderData(view.mContext,"approvalType","2");
                view.startActivity(intent);
                view.mContext.finish();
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
        };
    }
}
