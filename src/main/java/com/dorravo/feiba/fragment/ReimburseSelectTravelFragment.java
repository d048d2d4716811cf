/*
 * Shows travel approval forms in pages, with pull-to-refresh and load-more. Each page of ROWS
 * items is requested through ReimburseSelectTravelPresenter.travelApprovalList. Load-more compares
 * the local page counter against the public totalPage to decide whether another request is made.
 * The first page is requested when the view is set up.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.ReimburseSelectTravelAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.TravelApprovalListResponse;
import com.dorravo.feiba.fragment.presenter.ReimburseSelectTravelPresenter;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择出差申请单
 */
public class ReimburseSelectTravelFragment extends BaseFragment {
    /**
     * Page size sent with every request.
     */
    private static final int ROWS = 10;
    private ReimburseSelectTravelPresenter presenter;
    public RefreshLayout mRefreshLayout;
    public ListView listView;
    public LinearLayout ll_no_msg;
    public ReimburseSelectTravelAdapter travelAdapter;
    public List<TravelApprovalListResponse> responseList = new ArrayList<>();
    /**
     * Stays 0 until set from outside; at 0, the first load-more stops at once because 1 >= 0.
     */
    public int totalPage = 0;
    /**
     * Pages count from 1, the first page being requested in stepView.
     */
    private int page = 1;

    public static ReimburseSelectTravelFragment newInstance() {
        ReimburseSelectTravelFragment fragment = new ReimburseSelectTravelFragment();
        fragment.presenter = new ReimburseSelectTravelPresenter(fragment);
        return fragment;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reimburse_select_travel, container, false);
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        listView = (ListView) view.findViewById(R.id.listView);
        ll_no_msg = (LinearLayout) view.findViewById(R.id.ll_no_msg);
    }

    @Override
    protected void stepView() {
        if (presenter == null) {
            presenter = new ReimburseSelectTravelPresenter(this);
        }
        travelAdapter = new ReimburseSelectTravelAdapter(mContext, this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always goes back to page 1.
                page = 1;
                presenter.travelApprovalList(page, ROWS);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, load-more fetches pages 2 and 3; on page 3 the next pull shows
                // the toast and marks no more data.
                if (page >= totalPage) {
                    ToastUtils.show("到底了,没有更多数据");
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    presenter.travelApprovalList(page, ROWS);
                    // Loading is marked finished as soon as the request is issued, not when its
                    // result arrives.
                    refreshLayout.finishLoadMore();
                }
            }
        });
        presenter.travelApprovalList(page, ROWS);
    }
}
