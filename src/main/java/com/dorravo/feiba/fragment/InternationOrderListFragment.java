/*
 * Shows a paged list of international orders in a RecyclerView, asking the presenter for 20 items
 * per page. stepView sets up three reload paths: the no-content retry button, the network-error
 * refresh and swipe-to-refresh. Each one resets page to 1 before requesting the first page. A
 * scroll listener records the last visible position in onScrolled, and onScrollStateChanged reads
 * it: when scrolling stops at the end of the list it requests the next page while page is below
 * countPage. stepView uses the views that initView looks up, so initView has to have run first.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.InternationOrderListAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.InternationOrderListPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;

public class InternationOrderListFragment extends BaseFragment{


    public Handler handler = new Handler();
    //自定义的布局参数和到达底部的标记
    public int loadNext = 0;
    /**
     * 1-based page number sent to the presenter; it only grows through the bottom-of-list load and
     * goes back to 1 on every refresh path.
     */
    public int page= 1;//第几页，
    /**
     * With the default 0, page < countPage is never true, so reaching the bottom only shows the
     * no-more-data toast until countPage is raised above page.
     */
    public int countPage = 0;//默认不使用count

    private SwipeRefreshLayout refreshView ;
    /**
     * Written by onScrolled and read by onScrollStateChanged, so the end-of-list check uses the
     * position from the latest scroll.
     */
    private int lastVisibleItemPosition;//标记上次滑动位置
    /**
     * Holds the newest scroll state; 0 is RecyclerView.SCROLL_STATE_IDLE, the only state in which
     * the next page is requested.
     */
    private int currentScrollState = 0;
    public RecyclerView inter_fly_order_list;
    public RelativeLayout inter_layscontent;
    /**
     * Layout管理器
     */
    protected LAYOUT_MANAGER_TYPE layoutManagerType;
    /**
     * Buffer for the staggered grid's per-span last positions, allocated once at the span count.
     */
    private int[] lastPositions;

    /**
     * 布局的展示样式
     */
    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }


    public InternationOrderListAdapter adapter;

    public InternationOrderListPresenter presenter;

    public static InternationOrderListFragment newInstance() {
        InternationOrderListFragment fragment = new InternationOrderListFragment();
        // The presenter holds this fragment, so it can reach the public list, adapter and paging
        // fields.
        fragment.setPresenter(new InternationOrderListPresenter(fragment));
        return fragment;
    }

    public void setPresenter(InternationOrderListPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    protected void stepView() {

        // Covers instances not created through newInstance, which would otherwise have no
        // presenter here.
        if (presenter == null) {
            presenter = new InternationOrderListPresenter(this);
        }
        presenter.initRecyclerView(inter_fly_order_list);
        adapter = new InternationOrderListAdapter(presenter);
        // Initial load of page 1; swipe-to-refresh passes true as the third argument, while the
        // initial load and the retry paths pass false.
        presenter.getInterOrderList(page,20,false);
        initNetworkManager();
        ifLoadNullLay(false);
        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry resets the loading layout before requesting page 1 again.
                initLayListEndsLoading(1, true, true, false);
                page = 1;
                presenter.getInterOrderList(page,20,false);

            }
        });

        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                page = 1;
                presenter.getInterOrderList(page,20,true);
                // The spinner is hidden right after the request is sent, not when the data
                // arrives.
                refreshView.setRefreshing(false);
            }

        });

/**
 * 到达底部auto load
 * */
        inter_fly_order_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                currentScrollState = newState;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();

                // Loads only when at least one child is laid out, scrolling is idle and the last
                // visible item is the last one; with 20 items, a last visible position of 19 meets
                // 19 >= 20 - 1.
                if (visibleItemCount>0&&currentScrollState==0&&lastVisibleItemPosition>=totalItemCount - 1) {

                        // Example: page 1 and countPage 3 request page 2, then page 3; at page 3 a
                        // further scroll to the bottom only shows the toast.
                        if (page < countPage) {
                            page++;
                            presenter.getInterOrderList(page,20,false);
                        } else {
                            ToastUtils.showToast(mContext, "没有更多数据");
                        }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManagerType == null) {
                    // GridLayoutManager extends LinearLayoutManager, so grids also match here as
                    // LINEAR; both call findLastVisibleItemPosition, so the result is the same.
                    if (layoutManager instanceof LinearLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
                    } else if (layoutManager instanceof GridLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
                    } else {
                        // Any other layout manager throws on the first scroll callback.
                        throw new RuntimeException(
                                "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
                    }
                }

                switch (layoutManagerType) {
                    case LINEAR:
                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        break;
                    case GRID:
                        lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                        break;
                    case STAGGERED_GRID:
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        if (lastPositions == null) {
                            lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        }
                        staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                        // In a staggered grid each span ends at its own position; the largest one
                        // is the list's last visible item.
                        lastVisibleItemPosition = findMax(lastPositions);
                        break;
                    default:
                        break;
                }
            }

        });

    }

    /**
     * Returns the largest value, for example 9 for {7, 9, 8}; the array must have at least one
     * element, because element 0 is read first.
     */
    public int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @Override
    protected void initView(View view){
        ifVisableNet = true;
        inter_fly_order_list = (RecyclerView) view.findViewById(R.id.inter_fly_order_list);
        inter_layscontent = (RelativeLayout) view.findViewById(R.id.inter_layscontent);
        refreshView = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
    }

    private void initNetworkManager() {

        // The network-error refresh repeats the retry steps: reset the loading layout, then
        // request page 1.
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {

                initLayListEndsLoading(1, true, true, false);

                page = 1;
                presenter.getInterOrderList(page, 20, false);

            }
        });

    }
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_internation_order_list, container, false);
    }

}
