/*
 * Loads paged travel approval forms into the fragment's list so one can be selected.
 * travelApprovalList passes page and row count to the model. The listener built for that page
 * replaces the fragment's responseList on page 1 or appends to it on later pages, and stores
 * totalPage on the fragment each time. The empty-state view ll_no_msg is hidden at the start of
 * every reply and shown only when page 1 returns nothing or when an error is reported.
 */
package com.dorravo.feiba.fragment.presenter;

import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.fragment.ReimburseSelectTravelFragment;
import com.dorravo.feiba.fragment.model.ReimburseSelectTravelModel;
import com.dorravo.feiba.fragment.model.bean.TravelApprovalListBean;
import com.dorravo.feiba.fragment.model.bean.TravelApprovalListResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;

import java.util.List;

public class ReimburseSelectTravelPresenter {

    private ReimburseSelectTravelFragment view;
    private ReimburseSelectTravelModel model;

    public ReimburseSelectTravelPresenter(ReimburseSelectTravelFragment view){
        this.view = view;
        this.model = new ReimburseSelectTravelModel(view);
    }

    /**
     * 获取差旅审批单列表
     */
    public void travelApprovalList(int page, int rows){
        // The page is captured in the listener, so the choice between replacing and appending
        // follows this request, not the fragment's page field.
        model.getTravelApprovalList(travelApprovalListener(page), page, rows);
    }

    private CommonResponseLogoListener travelApprovalListener(int page){
        CommonResponseLogoListener commonResponseListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // Logs the raw body, then stops the refresh and hides the empty state before
                // parsing.
                FeibaLog.e(response);
                view.mRefreshLayout.finishRefresh();
                view.mRefreshLayout.resetNoMoreData();
                view.ll_no_msg.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(response)){
                    TravelApprovalListBean listBean = new Gson().fromJson(response, TravelApprovalListBean.class);
                    view.totalPage = listBean.getTotalPage();
                    List<TravelApprovalListResponse> rows = listBean.getRows();
                    // Page 1 replaces the list and rebinds the adapter, while later pages append
                    // and only notify; an empty later page changes nothing, leaving the current
                    // items shown.
                    if(rows != null && rows.size() > 0){
                        if(page == 1){
                            view.responseList.clear();
                            view.responseList.addAll(rows);
                            view.travelAdapter.setRows(view.responseList);
                            view.listView.setAdapter(view.travelAdapter);
                        }else {
                            view.responseList.addAll(rows);
                            view.travelAdapter.notifyDataSetChanged();
                        }
                    }else if(page == 1){
                        view.ll_no_msg.setVisibility(View.VISIBLE);
                    }
                }else if(page == 1){
                    view.ll_no_msg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String code) {
                FeibaLog.e(code);
                view.mRefreshLayout.finishRefresh();
                view.mRefreshLayout.resetNoMoreData();
                // An error shows the empty state whatever page was requested, even when items are
                // already listed.
                view.ll_no_msg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String msg) {
                // Failures are only logged; nothing on the view changes.
                FeibaLog.e(msg);
            }
        };
        return commonResponseListener;
    }

}
