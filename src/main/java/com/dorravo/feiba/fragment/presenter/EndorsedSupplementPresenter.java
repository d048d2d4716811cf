/*
 * Loads change-flight fee details and a total into the fragment, fetches payment parameters and
 * pays them through the Alipay SDK, then reports the result to the hosting activity.
 * searchChangeFee fills the list, total and pay bar. initPays requests payment parameters and
 * hands them to pays, which runs the SDK on a worker thread; the result comes back through
 * mHandler as a pay-state Intent plus a broadcast. The response field links these steps: the
 * pay-result handler reads its total, so a search response must have parsed before a payment
 * completes. getTmcPhone separately finds an agent phone number and either dials it or shows a
 * notice.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.EndorsedSupplementFragment;
import com.dorravo.feiba.fragment.model.EndorsedSupplementModel;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.ChangeFlightDetail;
import com.dorravo.feiba.fragment.model.bean.EndorsedSupplementPayResponse;
import com.dorravo.feiba.fragment.model.bean.EndorsedSupplementResponse;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.PayResult;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class EndorsedSupplementPresenter {
    public EndorsedSupplementFragment view;
    public EndorsedSupplementModel model;

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Last parsed search result. It stays null until a search response parses, and mHandler reads
     * its total when a payment finishes.
     */
    private EndorsedSupplementResponse response;

    /**
     * The model is built with the same fragment, so the presenter and the model both hold the
     * view.
     */
    public EndorsedSupplementPresenter(EndorsedSupplementFragment view) {
        this.view = view;
        model = new EndorsedSupplementModel(view);
    }

    public void searchChangeFee(String url, ChangeAirlistRequest request){
        model.searchFlightChangePayPost(url,postSearchChangeListener(), request);
    }

    /**
     * The list is filled only when the parsed response has at least one detail; a null or empty
     * detail list leaves every view as it was.
     */
    private CommonResponseLogoListener postSearchChangeListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                try {
                    // Kept in the field rather than a local so the pay-result handler can later
                    // put its total into the pay-state Intent.
                    response = JSON.parseObject(result, EndorsedSupplementResponse.class);
                    if (null !=response){
                        List<ChangeFlightDetail> changeFlightDetail = response.getChangeFlightDetail();
                        if (changeFlightDetail !=null && changeFlightDetail.size() >0){
                            view.supplementAdapter.setDatas(changeFlightDetail);
                            view.recycler_change_fee.setAdapter(view.supplementAdapter);

                            view.scrollview_content.setVisibility(View.VISIBLE);
                            view.rl_not_pay.setVisibility(View.VISIBLE);

                            // A missing total shows ¥0. Otherwise stripTrailingZeros plus
                            // toPlainString trims the decimal: 120.50 becomes ¥120.5, and 100.00
                            // becomes ¥100 rather than 1E+2.
                            if (response.getTotalMoney() == null ){
                                view.pay_price.setText("¥0");
                            }else {
                                view.pay_price.setText("¥"+response.getTotalMoney().stripTrailingZeros().toPlainString());
                            }
                            view.initLayListEndsLoading(2, false, false, false);
                        }
                    }
                } catch (Exception e) {
                    // Parse or view errors are only logged, so the screen keeps its previous
                    // state.
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String result) {
                FeibaLog.e(result);
                // Loading ends with the last flag true here and false on the success path;
                // onFailure only logs.
                view.initLayListEndsLoading(2, false, false, true);
            }

            @Override
            public void onFailure(String result) {
                FeibaLog.e(result);
            }
        };
        return listener;
    }

    public void getTmcPhone() {
        model.getTmcTel(getTmcTelListener());
    }

    /**
     * Uses the first server entry's service number, or the value cached under tmcTel when the list
     * is null or empty. The result is stored in view.tmcTel, and that field is what gets dialed.
     */
    private CommonResponseLogoListener getTmcTelListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                try {
                    Type type = new TypeToken<List<TmcTelResponse>>() {
                    }.getType();
                    List<TmcTelResponse> response = new Gson().fromJson(result,type);
                    if (response == null || response.size() ==0) {
                        view.tmcTel = SharedPreferencesUtils.getUserLogoData(view.mContext, "tmcTel");
                    }else {
                        view.tmcTel = response.get(0).getServiceTel();
                    }

                    // With no number from either source, a notice dialog that can't be dismissed
                    // by an outside touch is shown instead of dialing; its callback does nothing.
                    if (view.tmcTel == null || view.tmcTel.length()==0){
                        NotCancelDialog notCancelDialog = new NotCancelDialog(view.mContext, "温馨提示", "代理人电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean isCancel, Bundle bundle) {

                            }
                        }, true, "确定");
                        notCancelDialog.setCanceledOnTouchOutside(false);
                        notCancelDialog.show();
                    }else {
                        view.call(view.tmcTel);
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String result) {
                FeibaLog.e(result);
            }

            @Override
            public void onFailure(String result) {
                FeibaLog.e(result);
            }
        };
        return listener;
    }

    public void initPays(String orderId, String type){
        model.getPays(getPaysListListener(), orderId,type);
    }
    /**
     * Every outcome except onFailure ends the shared progress dialog, either here or, when
     * parameters are present, in mHandler after the SDK returns.
     */
    private CommonResponseLogoListener getPaysListListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                try {
                    EndorsedSupplementPayResponse response = new Gson().fromJson(result, EndorsedSupplementPayResponse.class);
                    // An empty parameter string ends the flow without paying. A null one throws
                    // and reaches the catch, which also dismisses the progress dialog.
                    if (response.getPayParams().equals("")) {
                        DialogProgress.getInstance().unRegistDialogProgress();
                    } else {
                        pays(response.getPayParams());
                    }
                } catch (Exception e) {
                    DialogProgress.getInstance().unRegistDialogProgress();
                }
            }

            @Override
            public void onError(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String result) {

            }
        };
        return li;
    }


    /**
     * payV2 blocks until the SDK finishes, so it runs on a new thread. Its result map is sent back
     * as a message tagged SDK_PAY_FLAG.
     */
    public void pays(final String payParam){
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(view.mContext);
                Map<String,String> result = alipay.payV2(payParam,true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * created the presenter; that is what lets handleMessage touch views and the activity.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    DialogProgress.getInstance().unRegistDialogProgress();
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" sends PayType "2" and any other status sends PayType "3". Both
                    // carry PayState "2", isApproval "0" and the stored total, and both cast
                    // view.mContext to BranchActivity.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent();
                        intent.putExtra("PayType", "2");
                        intent.putExtra("PayState", "2");
                        intent.putExtra("PayPrizes", response.getTotalMoney());
                        intent.putExtra("isApproval", "0");
                        ((BranchActivity)view.mContext).setmIntent(intent);
                        // The Intent is set on the activity before the broadcast goes out.
                        view.sendGoBroadcast(BranchActivity.PAYSTATE);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("isApproval", "0");
                        intent.putExtra("PayType", "3");
                        intent.putExtra("PayState", "2");
                        intent.putExtra("PayPrizes", response.getTotalMoney());
                        ((BranchActivity)view.mContext).setmIntent(intent);
                        view.sendGoBroadcast(BranchActivity.PAYSTATE);
                    }
                    break;
                }

                default:
                    break;
            }
        };
    };

    /**
     * Vertical linear list with a divider decoration sized by rll_footer_content_margin and
     * colored with the background color.
     */
    public void initRecyclerView(RecyclerView recycler_list) {
        int spacingInPixels = view.mContext.getResources().getDimensionPixelSize(R.dimen.rll_footer_content_margin);

        final Context context = view.mContext;
        recycler_list.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recycler_list.setLayoutManager(linearLayoutManager);

        recycler_list.addItemDecoration(new DividerItemDecoration(context, 1, spacingInPixels, context.getResources().getColor(R.color.background)));
    }

    /**
     * Same layout setup as initRecyclerView but with no divider; any exception is only logged.
     */
    public void initDetailRecycler(RecyclerView recycler_list) {
        try {
            final Context context = view.mContext;
            recycler_list.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recycler_list.setLayoutManager(linearLayoutManager);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }
}
