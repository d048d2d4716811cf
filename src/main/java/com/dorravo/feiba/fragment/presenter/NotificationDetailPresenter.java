/*
 * Presenter for a paged message list. getMessageList records whether the request is a refresh and
 * asks NotificationDetailModel for one page of a given push type. The listener then parses the
 * reply into the fragment's totalPage and adapter: a refresh replaces the adapter data, and any
 * other page appends to it. Every outcome, including parse errors and failed requests, ends with a
 * call to view.initLayListEndsLoading.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.NotificationDetailFragment;
import com.dorravo.feiba.fragment.model.NotificationDetailModel;
import com.dorravo.feiba.fragment.model.bean.MessageCenterListResponse;
import com.dorravo.feiba.fragment.model.bean.NotificationDetailResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.util.List;

public class NotificationDetailPresenter {
    public NotificationDetailFragment view;
    /**
     * Shared with the response callback, which reads whatever value the latest getMessageList call
     * stored.
     */
    private boolean isRefresh;
    public NotificationDetailModel model;

    public NotificationDetailPresenter(NotificationDetailFragment view) {
        this.view = view;
        model = new NotificationDetailModel(view);
    }

    public void getMessageList(int index, int mPagesize, String msgPushType, boolean isRefresh) {
        this.isRefresh = isRefresh;
        model.getMessageList(getMessageListener(), index, mPagesize, msgPushType);
    }

    /**
     * @Description 获取消息中心列表回调
     */
    private CommonResponseLogoListener getMessageListener() {
        CommonResponseLogoListener iCommonListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    NotificationDetailResponse detailResponse = new Gson().fromJson(response, NotificationDetailResponse.class);
                    // totalPage comes from a string field; a missing or non-numeric value throws
                    // into the catch, which ends loading and leaves the list unchanged.
                    view.totalPage = Integer.parseInt(detailResponse.getTotalPage());
                    List<MessageCenterListResponse> messageInfoList = detailResponse.getRows();
                    if (null != messageInfoList && messageInfoList.size() != 0) {
                        if (isRefresh) {
                            view.adapter.setDatas(messageInfoList);
                        } else {
                            view.adapter.addDatas(messageInfoList);
                        }
                        // The adapter is attached only when it isn't attached yet, because setting
                        // it again would reset the list and its scroll position.
                        if (view.recyclerView.getAdapter() != view.adapter) {
                            view.recyclerView.setAdapter(view.adapter);
                        }
                        view.isLoading(false);
                        view.message_layscontent.setVisibility(View.VISIBLE);
                        view.noContentManager.nocontent_updates.setVisibility(View.GONE);
                        view.initLayListEndsLoading(2, false, false, false);
                    } else {
                        // An empty or missing page is the only path that passes true as the last
                        // flag; the list content stays as it was.
                        view.initLayListEndsLoading(2, false, false, true);
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage(), e);
                    view.initLayListEndsLoading(2, false, false, false);
                }
            }


            @Override
            public void onError(String error) {
                view.initLayListEndsLoading(2, false, false, false);
            }

            @Override
            public void onFailure(String failure) {
                view.initLayListEndsLoading(2, false, false, false);
            }
        };
        return iCommonListener;
    }


    /**
     * @param recyclerView
     * @Description 初始RecyclerView, 设置布局和分隔线
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        // A plain vertical list with a divider decoration in color_line. The size argument here is
        // 0, unlike the 1dp one in the reimbursement screen.
        Context mContext = view.mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        Resources res = mContext.getResources();
        //设置Item之间的间隔
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1, 0, res.getColor(R.color.color_line)));

    }
}
