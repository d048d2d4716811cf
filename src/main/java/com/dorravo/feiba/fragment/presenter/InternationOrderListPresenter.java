/*
 * Loads pages of international flight orders through the model and shows them in the fragment's
 * list. getInterOrderList saves whether the request is a refresh, then hands the model a new
 * listener. When the response arrives, that listener reads the saved flag to decide whether to
 * replace or append the adapter's rows. Every outcome ends with a call to initLayListEndsLoading
 * on the fragment, including empty pages, parse exceptions, failures and errors. initRecyclerView
 * sets up the list's layout manager and divider and is separate from loading.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.InternationOrderListFragment;
import com.dorravo.feiba.fragment.model.InternationOrderListModel;
import com.dorravo.feiba.fragment.model.bean.InternationAirResponse;
import com.dorravo.feiba.fragment.model.bean.InternationOrderListResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.util.List;

public class InternationOrderListPresenter {

    public InternationOrderListFragment view;
    public InternationOrderListModel model;
    private boolean isRefresh;

    public InternationOrderListPresenter(InternationOrderListFragment fragment) {
        this.view = fragment;
        model = new InternationOrderListModel(view);

    }

    /**
     * 机票列表
     */
    public void getInterOrderList(int pageIndex, int pageSize, boolean isRefresh) {
        // The flag is kept in a field because the callback reads it later. A second call made
        // before the first response arrives overwrites it, so both responses are then handled with
        // the newer value.
        this.isRefresh = isRefresh;
        model.getList(getInterOrderListener(), pageIndex, pageSize);
    }

    private CommonResponseLogoListener getInterOrderListener() {
        CommonResponseLogoListener interOrderlistener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String content) {
                try {
                    if (content != null && !content.equals("")) {
                        // Gson throws on malformed JSON. That lands in the catch below, which logs
                        // the exception and ends loading with false as the last argument.
                        InternationOrderListResponse mInternationAirResponse = new Gson().fromJson(content, InternationOrderListResponse.class);
                        List<InternationAirResponse> rows = mInternationAirResponse.getRows();
                        if (rows != null && rows.size() != 0) {
                            // A refresh replaces the shown rows with this page. A later page
                            // appends its rows, so page 2 follows the rows of page 1.
                            if (isRefresh) {
                                view.adapter.setDatas(rows);
                            } else {
                                view.adapter.addDatas(rows);
                            }

                            // The adapter is attached only when the list does not already hold it,
                            // so pages after the first reuse the attached adapter.
                            if (view.inter_fly_order_list.getAdapter() != view.adapter) {
                                view.inter_fly_order_list.setAdapter(view.adapter);//添加adapter
                            }
                            view.isLoading(false);
                            view.inter_layscontent.setVisibility(View.VISIBLE);  //列表内容布局
                            view.noContentManager.nocontent_updates.setVisibility(View.GONE);  //异常空显示状态布局
                            view.initLayListEndsLoading(2, false, false, false);
                        } else {
                            // An empty page ends loading and leaves the rows already shown in
                            // place; the empty layout shows only when there are none.
                            view.initLayListEndsLoading(2, false, false, isRefresh || view.adapter.getDatas().isEmpty());
                        }


                    } else {
                        // A null or empty body takes the same path as an empty page, but it always
                        // passes true as the last argument, even when earlier pages are still
                        // shown.
                        view.initLayListEndsLoading(2, false, false, true);
                    }

                } catch (Exception e) {
                    FeibaLog.e(e.getMessage(), e);
                    view.initLayListEndsLoading(2, false, false, false);
                }
            }

            @Override
            public void onFailure(String content) {
                view.initLayListEndsLoading(2, false, false, false);
            }

            @Override
            public void onError(String content) {
                view.initLayListEndsLoading(2, false, false, false);
            }
        };

        return interOrderlistener;
    }

    /**
     * RecyclerView初始化各种必备内容
     */
    public void initRecyclerView(RecyclerView hotelview) {
        // The divider height is read in pixels from a dimension resource, so it follows the device
        // density.
        int divider_height = view.mContext.getResources().getDimensionPixelSize(R.dimen.meorder_linesheight);
        Context mContext = view.mContext;
        hotelview.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        hotelview.setLayoutManager(mLayoutManager);
        hotelview.addItemDecoration(new DividerItemDecoration(mContext, 1, divider_height,
                (mContext.getResources().getColor(R.color.hotel_list_rr))));
    }



}
