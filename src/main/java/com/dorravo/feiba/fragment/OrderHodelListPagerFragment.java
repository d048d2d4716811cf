/*
 * Shows one tab of the hotel order list, chosen by the "position" argument (0, 1 or 2), which goes
 * to the presenter both as a status string and as an int. initAdapter is the single entry point
 * for loading: a fresh load sets page back to 1 and a load-more raises it by one. Refresh, the
 * retry buttons, the first stepView call and the parent fragment's tab listener all go through it.
 * The layout holds three lists, each with its own adapter and all sharing one presenter, but only
 * list_all has a scroll listener and only swipeRefreshLayout_all a refresh listener. onScrolled
 * stores the last visible position that onScrollStateChanged then checks.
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
import com.dorravo.feiba.adapter.OrderHotelListAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.OrderHotelResponseRowsBean;
import com.dorravo.feiba.fragment.presenter.OrderHotelListPresenter;
import com.dorravo.feiba.manager.NetErrorManager;

import java.util.ArrayList;
import java.util.List;

public class OrderHodelListPagerFragment extends BaseFragment {
    public RelativeLayout orderlist_laysall;
    public RelativeLayout orderlist_layspay;
    public RelativeLayout orderlist_layscomplete;
    public SwipeRefreshLayout swipeRefreshLayout_all;
    public RecyclerView list_all;
    public RecyclerView list_pay;
    public RecyclerView list_complete;
    public OrderHotelListPresenter presenter;
    public OrderHotelListAdapter adapterAll;
    public OrderHotelListAdapter adapterPay;
    public OrderHotelListAdapter adapterComplete;
    public int isNetFinish = 0;
    /**
     * Tab index copied from the arguments so the listeners and the retry handlers can pass it to
     * initAdapter.
     */
    public int which = 0;
    Handler handler = new Handler();
    /**
     * 1-based page of the latest request; a fresh load resets it to 1 and each load-more raises it
     * by one.
     */
    public int page = 1;
    public int countPage = 0;

    /**
     * Stores the tab index in the arguments and attaches a presenter; initView reads both, so a
     * fragment built any other way leaves getArguments() or presenter null and initView fails.
     */
    public static OrderHodelListPagerFragment newInstance(int which) {
        OrderHodelListPagerFragment fragment = new OrderHodelListPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", which);
        fragment.setArguments(bundle);
        fragment.setPresenter(new OrderHotelListPresenter(fragment));
        return fragment;
    }

    public void setPresenter(OrderHotelListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initView(View view) {
        // The int put by newInstance comes back boxed from Bundle.get, so it is cast to Integer.
        which = (Integer) getArguments().get("position");
        orderlist_laysall = (RelativeLayout) view.findViewById(R.id.orderlist_laysall);
        orderlist_layspay = (RelativeLayout) view.findViewById(R.id.orderlist_layspay);
        orderlist_layscomplete = (RelativeLayout) view.findViewById(R.id.orderlist_layscomplete);
        swipeRefreshLayout_all = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_all);
        list_all = (RecyclerView) view.findViewById(R.id.list_all);
        list_pay = (RecyclerView) view.findViewById(R.id.list_pay);
        list_complete = (RecyclerView) view.findViewById(R.id.list_complete);
        // All three lists go to the presenter before any load is started.
        presenter.initRecyclerView(list_all);
        presenter.initRecyclerView(list_pay);
        presenter.initRecyclerView(list_complete);
        adapterAll = new OrderHotelListAdapter(presenter);
        adapterPay = new OrderHotelListAdapter(presenter);
        adapterComplete = new OrderHotelListAdapter(presenter);
        ifVisableNet = true;
        swipeRefreshLayout_all.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // initAdapter(which, false) sets page to 1 as well, so a refresh always restarts
                // at the first page; the spinner is hidden as soon as the call returns.
                page = 1;
                initAdapter(which, false);
                swipeRefreshLayout_all.setRefreshing(false);
            }
        });
        list_all.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动时
                currentScrollState = newState;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();//获取可见的数量
                int totalItemCount = layoutManager.getItemCount();//获取item总数
                // Loads more when idle on the last item: with 40 items, a resting last position of
                // 39 passes 39 >= 40 - 1 and initAdapter moves page, say, from 2 to 3. No upper
                // page bound is checked here, so each such rest asks for one more page.
                if (visibleItemCount > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount - 1) {
                    initAdapter(which, true);
                    swipeRefreshLayout_all.setRefreshing(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Worked out once and cached; a GridLayoutManager also matches the
                // LinearLayoutManager test, since it is a subclass, and is queried the same way.
                if (layoutManagerType == null) {
                    if (layoutManager instanceof LinearLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
                    } else if (layoutManager instanceof GridLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
                    } else {
                        throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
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
                        // One entry per span, sized on first use and reused; the largest entry is
                        // the last visible item.
                        if (lastPositions == null) {
                            lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        }
                        staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                        lastVisibleItemPosition = findMax(lastPositions);
                        break;
                }

            }
        });
    }

    private int[] lastPositions;
    private int lastVisibleItemPosition;
    private int currentScrollState = 0;
    protected LAYOUT_MANAGER_TYPE layoutManagerType;

    /**
     * Largest value in the array, e.g. {2, 5, 3} gives 5; an empty array throws at
     * lastPositions[0].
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

    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }
    @Override
    protected void stepView() {
        // SUCCESS comes from the base class; only when it equals 1 are all three lists made
        // visible, otherwise they keep their visibility from the layout.
        if(SUCCESS == 1) {
            list_all.setVisibility(View.VISIBLE);
            list_pay.setVisibility(View.VISIBLE);
            list_complete.setVisibility(View.VISIBLE);
        }
        // First load of this tab, at page 1.
        initAdapter(which, false);
        initNetworkManager(which);
        ifLoadNullLay(false);
        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from page 1 through initAdapter, unlike the notification screen's
                // retry.
                initLayListEndsLoading(1, true, true, false);
                initAdapter(which, false);
            }
        });
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.fragment_order_hodel_pager, null);
        return view;
    }

    public List<OrderHotelResponseRowsBean> rowsBeanList = new ArrayList<OrderHotelResponseRowsBean>();
    /**
     * 初始化adapter
     *
     * @param which       哪个type
     * @param isLoadMore  是否加载更多，是：true，否：false.
     */
    public void initAdapter(int which, final boolean isLoadMore) {
        // A fresh load forces page to 1 whatever it was: after paging to 3, a tab switch or
        // refresh asks for page 1 again. The third argument carries the same flag as isLoadMore.
        if(!isLoadMore){
            page = 1;
            // Each case passes the tab index as a string and as an int; a which outside 0 to 2
            // matches no case and requests nothing, though page has already been reset.
            switch (which) {
                case 0:
                    presenter.prepareListListener("0", 0, false, page, 20);
                    break;
                case 1:
                    presenter.prepareListListener("1", 1, false, page, 20);
                    break;
                case 2:
                    presenter.prepareListListener("2", 2, false, page, 20);
                    break;
            }
        }
        else if(isLoadMore){
            // page is raised before the request, so the first load-more asks for page 2.
            page++;
            switch (which) {
                case 0:
                    presenter.prepareListListener("0", 0, true, page, 20);
                    break;
                case 1:
                    presenter.prepareListListener("1", 1, true, page, 20);
                    break;
                case 2:
                    presenter.prepareListListener("2", 2, true, page, 20);
                    break;
            }
        }
    }

    /**
     * 网络异常布局点击刷新
     *
     * @param which 不同列表
     */
    private void initNetworkManager(final int which) {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                // Same reload as the no-content retry: reset loading state through the base class,
                // then reload this tab from page 1.
                initLayListEndsLoading(1, true, true, false);
                initAdapter(which, false);
            }
        });
    }
}
