/*
 * Loads one category of reimbursement records, chosen by which, into a ListView ten rows at a
 * time, with pull-to-refresh and load-more. newInstance stores which and attaches a
 * ReimbursePagerPresenter built around the fragment. stepView wires the network-error retry,
 * creates the adapter, starts the first load and registers the refresh listeners. Every fetch goes
 * through presenter.getPagerListener with the category, page, page size and a flag: 0 for the
 * first load or a refresh, 1 for load-more. The load-more check compares page with totalPage,
 * which starts at 0 and is not set in this class.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.ReimbursePagerAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ReimbursableResponse;
import com.dorravo.feiba.fragment.presenter.ReimbursePagerPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.DynamicTimeFormat;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReimbursPagerFragment extends BaseFragment {

    public int isNetFinish = 0;
    public int which = 0;
    public int page = 1;
    /**
     * Page size sent with every request; it never changes here.
     */
    private int row = 10;
    public ListView listView;
    public ReimbursePagerAdapter pagerAdapter;
    public int totalPage = 0;
    public List<ReimbursableResponse> allResponseList = new ArrayList<>();
    private ClassicsHeader mClassicsHeader;
    public RefreshLayout mRefreshLayout;
    private ReimbursePagerPresenter presenter;

    public static ReimbursPagerFragment newInstance(int which) {
        ReimbursPagerFragment fragment = new ReimbursPagerFragment();
        fragment.which = which;
        fragment.setPresenter(new ReimbursePagerPresenter(fragment));
        return fragment;
    }

    private void setPresenter(ReimbursePagerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        ifLoadNullLay(false);
        initNetworkManager(which);
        pagerAdapter = new ReimbursePagerAdapter(mContext, this);
        initAdapter(which);

        // This cast requires the layout's refresh header to be a ClassicsHeader.
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA);
        mClassicsHeader.setTimeFormat(simpleDateFormat);
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 and passes flag 0, unlike load-more.
                page = 1;
                presenter.getPagerListener(which, page, row, 0);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is increased before the check. With totalPage 3 and page 3, page becomes 4,
                // which is more than 3, so the toast shows and the footer reports no more data.
                // page stays above totalPage until a refresh resets it. While totalPage is still
                // 0, the first load-more already reports no more data.
                page++;
                if (page > totalPage) {
                    ToastUtils.show("到底了,没有更多数据");
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    presenter.getPagerListener(which, page, row, 1);
                    // finishLoadMore is called right after the request is issued, not when its
                    // response arrives.
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void initView(View view) {
        ifVisableNet = true;
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        listView = (ListView) view.findViewById(R.id.listView);
    }

    /**
     * Called from stepView before the refresh listeners are registered, and again on retry. It
     * triggers autoRefresh and also fetches directly with the current page, which is not reset to
     * 1 here.
     */
    public void initAdapter(int which) {
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.autoRefresh();
        this.which = which;
        presenter.getPagerListener(which, page, row, 0);
    }

    private void initNetworkManager(final int which) {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                // Resets the loading layout first, then reloads the same category captured when
                // the retry was wired.
                initLayListEndsLoading(1, true, false, false);
                initAdapter(which);
            }
        });
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reimburs_pager, container, false);
    }
}
