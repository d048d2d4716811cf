/*
 * Handles the train refund confirmation screen. It fetches the agent service phone number and
 * places a call, posts the refund request, and lays out the refund detail list. Each network call
 * gets its own listener, which acts on the fragment's mContext and fields. After a successful
 * refund post, the listener hands an Intent to BranchActivity and broadcasts the REFUSESTATE page.
 * mContext must therefore be a BranchActivity, or the cast fails.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.TrainRefundConfirmFragment;
import com.dorravo.feiba.fragment.model.TrainRefundConfirmModel;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderRefundRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.util.DensityUtil;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

public class TrainRefundConfirmPresenter {
    private TrainRefundConfirmFragment view;
    private TrainRefundConfirmModel model;
    /**
     * Divider height in dp; 0 makes the white divider take no space.
     */
    private static final int ITEMSPAN = 0;//分割线高度

    public TrainRefundConfirmPresenter(TrainRefundConfirmFragment view) {
        this.view = view;
        model = new TrainRefundConfirmModel(view);
    }
    public void getTmcPhone() {
        model.getTmcTel(getTmcTelListener());
    }

    private CommonResponseLogoListener getTmcTelListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    //取代理人电话，没有时用本地保存的
                    Type listType = new TypeToken<List<TmcTelResponse>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // Only the first entry's service number is used. An empty or null list falls
                    // back to the tmcTel value saved with the user's login data.
                    List<TmcTelResponse> tmcTelResponseList=gson.fromJson(response,listType);
                    if (tmcTelResponseList != null && tmcTelResponseList.size() != 0) {
                        view.tmcTel=tmcTelResponseList.get(0).getServiceTel();
                    }else{
                        view.tmcTel= SharedPreferencesUtils.getUserLogoData(view.mContext,"tmcTel");
                    }
                    // A non-empty number starts the call. Otherwise a one-button notice says no
                    // agent phone is set, and its callback does nothing.
                    if(view.tmcTel!=null&&view.tmcTel.length()!=0) {
                     view.call(view.tmcTel);
                    }else{
                        NotCancelDialog dialog=new NotCancelDialog(view.mContext, "温馨提示", "代理人电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirm, Bundle bundle) {

                            }
                        },true,"确定");
                        // Touching outside does not close the notice, so the user has to press the
                        // button.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }

                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Errors and failures are only logged, so neither a call nor a notice follows.
                FeibaLog.e(errorMsg);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        };
        return listener;
    }

    public void refundPost(String type, TrainOrderRefundRequest beanString) {
        model.refundOrderPost(type,refundPostListener(), beanString);
    }

    private CommonResponseLogoListener refundPostListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // On success the shared progress dialog is dismissed. The order number and
                // isTrainRefund "1" are then passed to the activity before the page changes.
                ToastUtils.showToast(view.mContext, "申请成功");
                DialogProgress.getInstance().unRegistDialogProgress();
                Intent intent=new Intent() ;
                intent.putExtra("train_orderId",view.detailBean.getOrderNumber());
                intent.putExtra("isTrainRefund","1");
                ((BranchActivity)view.mContext).setTrainIntent(intent);
                // setTrainIntent runs before this broadcast, so the intent is already set on the
                // activity when the page change is requested.
                view.sendGoBroadcast(BranchActivity.REFUSESTATE);
            }

            @Override
            public void onFailure(String hint) {
                // Failure and error only close the progress dialog; no message is shown from here.
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onError(String errorMsg) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return li;
    }


    public void initRecyclerView(RecyclerView airRefundDetail_list) {
        Context context = view.mContext;
        airRefundDetail_list.setHasFixedSize(true);
        airRefundDetail_list.setNestedScrollingEnabled(false);
        // Both vertical scrolling and nested scrolling are turned off, so this list does not
        // scroll on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        airRefundDetail_list.setLayoutManager(linearLayoutManager);
        airRefundDetail_list.addItemDecoration(new DividerItemDecoration(context, 1, DensityUtil.Dp2Px(context, ITEMSPAN), context.getResources().getColor(R.color.white)));
    }

}
