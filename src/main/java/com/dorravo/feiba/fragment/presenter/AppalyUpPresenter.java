/*
 * Backs the application form fragment. It sets up its three-column option grid and defers form
 * checks to AppalyUpValidation. refundPostListener builds a request listener whose success path
 * shows a toast, closes the shared progress dialog, hands the fragment's order number to
 * BranchActivity in an intent and sends the REFUSESTATE broadcast. Failures and errors only close
 * the progress dialog.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.AppalyUpFrament;
import com.dorravo.feiba.fragment.model.AppalyUpModel;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.validation.AppalyUpValidation;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

public class AppalyUpPresenter {
    public AppalyUpFrament view;
    private AppalyUpModel model;
    private AppalyUpValidation validation;
    public AppalyUpPresenter(AppalyUpFrament fragment) {
        view = fragment;
        model = new AppalyUpModel(view);
    }
    public void initRecyclerView(RecyclerView recyclerView) {
        Context context = view.mContext;
        recyclerView.setHasFixedSize(true);
        // Three fixed columns. The divider is created with 0 for both orientation and size
        // arguments and the line colour.
        recyclerView.setLayoutManager(new GridLayoutManager(view.mContext, 3));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, 0, context.getResources().getColor(R.color.color_line)));
    }

    public boolean isSuccess(String phone,int Type){
        // The validator is created on first use and reused after that.
        if(validation==null){
            validation = new AppalyUpValidation();
        }
        return validation.applyIsSuccess(phone,Type,view.mContext);
    }

    /**
     * A new listener is built per request; each path closes the progress dialog, so a request
     * started with it should have shown that dialog first.
     */
    private CommonResponseLogoListener refundPostListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {

            @Override
            public void onResponse(String s) {
                ToastUtils.showToast(view.mContext, "申请成功");
                DialogProgress.getInstance().unRegistDialogProgress();
                Intent intent = new Intent();
                // The order number is read from view.detailBean when the reply arrives, so
                // detailBean must still be set then. isTrainRefund is passed as the string "0".
                intent.putExtra("train_orderId", view.detailBean.getOrderNumber());
                intent.putExtra("isTrainRefund", "0");
                ((BranchActivity) view.mContext).setTrainIntent(intent);
                // The intent is stored on the activity before the broadcast is sent, so whatever
                // reacts to REFUSESTATE can already read it.
                view.sendGoBroadcast(BranchActivity.REFUSESTATE);
            }

            @Override
            public void onFailure(String s) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onError(String e) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return li;
    }
}
