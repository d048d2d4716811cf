/*
 * Shows one category of train orders, chosen by the "position" argument (0 to 3), in RecyclerViews
 * fed by a shared TrainOrderPagerListPresenter. Every load goes through initAdapter. A refresh, a
 * retry or a tab selection requests page 1, and reaching the end of list_all requests the next
 * page, 10 items at a time, with the category passed to the presenter as both a string and an int.
 * Instances must come from newInstance, which stores the argument and attaches the presenter that
 * initView uses at once. The scroll listener keeps the last visible position updated in onScrolled
 * and checks it when scrolling stops.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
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
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.TrainOrderListAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.TrainOrderListResponseBean;
import com.dorravo.feiba.fragment.presenter.TrainOrderPagerListPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.FeibaLog;

import java.util.ArrayList;
import java.util.List;

public class TrainOrderListPagerFragment extends BaseFragment {
    /**
     * One container and one list per category. stepView makes all four lists visible when SUCCESS
     * is 1.
     */
    public RelativeLayout orderlist_laysall, orderlist_layspay, orderlist_layscancel, orderlist_layscomplete;
    public SwipeRefreshLayout swipeRefreshLayout_all;
    public RecyclerView list_all, list_pay, list_cancel, list_complete;
    /**
     * All four adapters share the one presenter created in newInstance.
     */
    public TrainOrderListAdapter adapterAll, adapterPay, adapterCancel, adapterComplete;
    public TrainOrderPagerListPresenter presenter;
    public int isNetFinish = 0;
    public int which = 0;
    public List<TrainOrderListResponseBean> responseBeenList = new ArrayList<>();
    /**
     * Current page number. Every reload sets it back to 1 and every load-more adds one.
     */
    public int page = 1;
    public int countPage = 0;
    /**
     * Latest scroll state from onScrollStateChanged, compared with IDLE to decide on load-more.
     */
    private int currentScrollState = RecyclerView.SCROLL_STATE_IDLE;

    public static TrainOrderListPagerFragment newInstance(int which) {
        TrainOrderListPagerFragment fragment = new TrainOrderListPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", which);
        fragment.setArguments(bundle);
        // The presenter receives this fragment and must exist before initView calls
        // presenter.initRecyclerView. A fragment built with the plain constructor would throw a
        // NullPointerException there.
        fragment.setPresenter(new TrainOrderPagerListPresenter(fragment));
        return fragment;
    }

    public void setPresenter(TrainOrderPagerListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {

        if (SUCCESS == 1) {
            list_all.setVisibility(View.VISIBLE);
            list_pay.setVisibility(View.VISIBLE);
            list_cancel.setVisibility(View.VISIBLE);
            list_complete.setVisibility(View.VISIBLE);
            isLoading(true);
        }
        // First load fetches page 1 of this page's category.
        initAdapter(which, false);
        initNetworkManager(which);
        ifLoadNullLay(false);

        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry on the no-content view repeats the network-error retry: a
                // loading-state call followed by a fresh page-1 request.
                initLayListEndsLoading(1, true, true, false);
                initAdapter(which, false);
            }
        });
    }

    @Override
    protected void initView(View view) {
        // get returns Object and the cast unboxes it, so a missing "position" argument fails with
        // a NullPointerException.
        which = (int) getArguments().get("position");
        orderlist_laysall = (RelativeLayout) view.findViewById(R.id.orderlist_laysall);
        orderlist_layspay = (RelativeLayout) view.findViewById(R.id.orderlist_layspay);
        orderlist_layscancel = (RelativeLayout) view.findViewById(R.id.orderlist_layscancel);
        orderlist_layscomplete = (RelativeLayout) view.findViewById(R.id.orderlist_layscomplete);
        swipeRefreshLayout_all = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_all);
        list_all = (RecyclerView) view.findViewById(R.id.list_all);
        list_pay = (RecyclerView) view.findViewById(R.id.list_pay);
        list_cancel = (RecyclerView) view.findViewById(R.id.list_cancel);
        list_complete = (RecyclerView) view.findViewById(R.id.list_complete);
        // Each list is configured by the presenter before the scroll listener reads its layout
        // manager.
        presenter.initRecyclerView(list_all);
        presenter.initRecyclerView(list_pay);
        presenter.initRecyclerView(list_cancel);
        presenter.initRecyclerView(list_complete);
        adapterAll = new TrainOrderListAdapter(presenter);
        adapterPay = new TrainOrderListAdapter(presenter);
        adapterCancel = new TrainOrderListAdapter(presenter);
        adapterComplete = new TrainOrderListAdapter(presenter);
        ifVisableNet = true;
        /**下拉刷新*/
        swipeRefreshLayout_all.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // initAdapter(false) also resets page. The spinner is hidden right after the
                // request is sent, without waiting for the result.
                page = 1;
                initAdapter(which, false);
                swipeRefreshLayout_all.setRefreshing(false);
            }
        });
        // Load-more paging is attached to list_all alone.
        list_all.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // Example: 10 items loaded, the last visible position is 9 and the total is 10, so
                // 9 >= 9 and page 2 is requested. visibleItemCount > 0 skips empty lists. Each
                // idle stop at the end sends another request and adds one to page.
                if (visibleItemCount > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition >= totalItemCount - 1) {
                    initAdapter(which, true);
                    swipeRefreshLayout_all.setRefreshing(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // The type is worked out on the first scroll and cached. GridLayoutManager extends
                // LinearLayoutManager, so a grid matches the first test and is read through
                // findLastVisibleItemPosition, which both types share.
                if (layoutManagerType == null) {
                    if (layoutManager instanceof LinearLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
                    } else if (layoutManager instanceof GridLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
                    } else {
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
                        // Sized once to the span count and reused on every scroll.
                        if (lastPositions == null) {
                            lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        }
                        staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                        // A staggered grid reports one last position per span, and the largest
                        // counts. Spans at [7, 9], for example, give 9.
                        lastVisibleItemPosition = findMax(lastPositions);
                        break;
                    default:
                        break;
                }
            }
        });

    }



    /**
     * 找到最后一个可见的position
     */
    public int findMax(int[] lastPositions) {
        // Starts from the first element, so an empty array throws ArrayIndexOutOfBoundsException.
        // For [3, 8, 5] the result is 8.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
    /**
     * 布局管理器类型
     */
    protected LAYOUT_MANAGER_TYPE layoutManagerType;
    /**
     * 最后的可视项目
     */
    private int lastVisibleItemPosition;
    /**
     * 布局管理器类型的枚举
     */
    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }
    /**
     * 最后一个位置
     */
    private int[] lastPositions;
    /**
     * isLoading false resets to page 1 and passes false to the presenter. True advances page and
     * passes true. Example: on page 1 of category 0, a load-more sends ("0", 0, true, 2, 10). A
     * which outside 0 to 3 changes page but sends no request.
     */
    public void initAdapter(int which, boolean isLoading) {
        if (!isLoading) {
            page = 1;
            switch (which) {
                case 0:
                    presenter.prepareListListener("0", 0, false, page, 10);
                    break;
                case 1:
                    presenter.prepareListListener("1", 1, false, page, 10);
                    break;
                case 2:
                    presenter.prepareListListener("2", 2, false, page, 10);
                    break;
                case 3:
                    presenter.prepareListListener("3", 3, false, page, 10);
                    break;
            }
        } else if (isLoading) {
            page++;
            switch (which) {
                case 0:
                    presenter.prepareListListener("0", 0, true, page, 10);
                    break;
                case 1:
                    presenter.prepareListListener("1", 1, true, page, 10);
                    break;
                case 2:
                    presenter.prepareListListener("2", 2, true, page, 10);
                    break;
                case 3:
                    presenter.prepareListListener("3", 3, true, page, 10);
                    break;
            }
        }
    }

    /**
     * which is captured as final, so the error-view retry always reloads page 1 of the category
     * given here.
     */
    private void initNetworkManager(final int which) {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1, true, true, false);
                initAdapter(which, false);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        try {
            if (!hidden) {
                // Only when the activity's train intent carries "train_order_list_cancle" equal to
                // "1" does the "all" category (0) reload, whatever this page's own category. A
                // missing extra gives null, and the exception is caught and logged.
                if (((BranchActivity) mContext).getTrainIntent().getStringExtra("train_order_list_cancle").equals("1")) {
                    initAdapter(0, false);
                }
            }
        }catch (Exception e){
            FeibaLog.e(e.getMessage(),e);
        }
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must provide every view id looked up in initView.
        return inflater.inflate(R.layout.fragment_train_order_list_pager, container, false);
    }

}
