/*
 * Loads one passenger's train refund and change details and the agency service number, and binds
 * them into the fragment it was built with. Each public call hands the model a freshly built
 * listener. That listener writes straight into the fragment's public fields and views, so the
 * fragment's adapters and views must exist before a response arrives. The detail response fills
 * the refund list, a summed refund total and the operation log, then ends loading. The phone
 * request resolves a number and either dials it or shows a blocking notice.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.TrainRefundEndordeDetailFragment;
import com.dorravo.feiba.fragment.model.TrainRefundEndordeDetailModel;
import com.dorravo.feiba.fragment.model.bean.TicketStatusLog;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerDetailBean;
import com.dorravo.feiba.fragment.model.bean.TrainRefundDetailBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TrainRefundEndordeDetailPresenter {

    private TrainRefundEndordeDetailFragment view;
    private TrainRefundEndordeDetailModel model;

    public TrainRefundEndordeDetailPresenter(TrainRefundEndordeDetailFragment view){
        this.view = view;
        // The model is built on the same fragment, so presenter and model work against one view.
        model = new TrainRefundEndordeDetailModel(view);
    }

    /**
     * 获取退改签详情
     * */
    public void getRefundDetail(String orderPassengerId) {
        // A new listener is built per request; if requests overlap, the last response to return
        // overwrites the shared views.
        model.getRefundChangeDetail(refundDetailListener(), orderPassengerId);
    }
    private CommonResponseLogoListener refundDetailListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String values) {
                // An empty body returns before any binding, leaving the loading state and content
                // visibility untouched.
                if(TextUtils.isEmpty(values)){
                    return;
                }
                Gson gson = new Gson();
                TrainOrderPassengerDetailBean detailBean = gson.fromJson(values,TrainOrderPassengerDetailBean.class);
                // The raw list is kept on the fragment, while the adapter gets the reordered copy
                // built below.
                view.refundDetailBeanList = detailBean.getRefundDetails();
                //数据处理
                List<TrainRefundDetailBean> list = new ArrayList<TrainRefundDetailBean>();
                // Entries with null refund money are skipped in the sum; for example 12.50 and
                // 3.00 give 15.50.
                BigDecimal totalRefundMoney = BigDecimal.ZERO;
                if(view.refundDetailBeanList != null && view.refundDetailBeanList.size() > 0){
                    for(int i = 0; i < view.refundDetailBeanList.size(); i++){
                        if(view.refundDetailBeanList.get(i).getRefundMoney() != null){
                            totalRefundMoney = totalRefundMoney.add(view.refundDetailBeanList.get(i).getRefundMoney());
                        }
                        // Type "2" entries are inserted at index 0, so they lead the list in
                        // reverse order of arrival: types 1,2,3,2 become second 2, first 2, 1, 3,
                        // and other types keep their order behind them.
                        if(view.refundDetailBeanList.get(i).getType().equals("2")){
                            list.add(0,view.refundDetailBeanList.get(i));
                        }else {
                            list.add(view.refundDetailBeanList.get(i));
                        }
                    }

                    // The adapter is attached only when at least one entry exists; an empty or
                    // missing list leaves the change-detail list as it was.
                    view.refundDetailAdapter.setDatas(list);
                    view.recycler_change_detail.setAdapter(view.refundDetailAdapter);
                }
                view.tv_passenger_name.setText(detailBean.getName());
                // stripTrailingZeros with toPlainString drops zero decimals without scientific
                // notation: 15.50 shows as 15.5 and 100.00 as 100, where stripTrailingZeros alone
                // would print 1E+2.
                view.tv_total_refund.setText("\u00A5"+totalRefundMoney.stripTrailingZeros().toPlainString());
                //退票改签详情
                List<TicketStatusLog> operateDetailsList = detailBean.getLogs();
                if(operateDetailsList != null && operateDetailsList.size() > 0){
                    view.statusLogAdapter.setDatas(operateDetailsList);
                    view.recycler_operate_detail.setAdapter(view.statusLogAdapter);
                }else{
                    // With no log entries the operate list is hidden rather than shown empty.
                    view.recycler_operate_detail.setVisibility(View.GONE);
                }
                // Content is revealed only after every field above is bound, then loading is
                // closed with all three flags false.
                view.scrollview_content.setVisibility(View.VISIBLE);
                view.initLayListEndsLoading(2,false,false,false);
            }

            @Override
            public void onError(String values) {
                FeibaLog.e(values);
                // Error and failure end loading with the second flag true.
                view.initLayListEndsLoading(2,true,false,false);
            }

            @Override
            public void onFailure(String values) {
                FeibaLog.e(values);
                view.initLayListEndsLoading(2,true,false,false);
            }
        };
        return li;
    }

    /**
     * 获取tmc电话
     */
    public void getTmcPhone() {
        model.getTmcTel(getTmcTelListener());
    }
    private CommonResponseLogoListener getTmcTelListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String values) {
                try {
                    Type type_adress = new TypeToken<List<TmcTelResponse>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<TmcTelResponse> tmcTel = gson.fromJson(values, type_adress);
                    // A null or empty server list falls back to the number saved under the
                    // "tmcTel" preference.
                    if (tmcTel == null || tmcTel.size() == 0) {
                        view.tmcTel = SharedPreferencesUtils.getUserLogoData(view.mContext, "tmcTel");
                    }else{
                        view.tmcTel = tmcTel.get(0).getServiceTel();
                    }
                    // If neither source yields a number, a dialog that touching outside does not
                    // close says none is set; its callback is empty, so nothing is dialed.
                    if(view.tmcTel == null ||  view.tmcTel.length() == 0){
                        NotCancelDialog dialog = new NotCancelDialog(view.mContext,"提示",
                                "代理人电话暂未设置",
                                null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean isSure, Bundle data) {

                            }
                        }, true,"确定");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        return ;
                    }else {
                        // The resolved number stays cached in view.tmcTel and is dialed through
                        // the fragment.
                        view.call(view.tmcTel);
                    }
                } catch (Exception e) {
                    // Malformed JSON or any other exception above is only logged, so the user sees
                    // neither a call nor a dialog.
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String values) {
                // Transport errors are only logged; this request has no loading state to close.
                FeibaLog.e(values);
            }

            @Override
            public void onFailure(String values) {
                FeibaLog.e(values);
            }
        };
        return li;
    }

    /**
     * 初始化RecyclerView
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        Context context = view.mContext;

        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            //禁止RecyclerView滑动
            @Override
            public boolean canScrollVertically() {
                // Returning false here stops the RecyclerView from ever scrolling vertically by
                // itself.
                return false;
            }
        };
        recyclerView.setLayoutManager(mLayoutManager);
    }

}
