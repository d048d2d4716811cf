/*
 * Shows a paged list of notifications of one kind, read from the "MessageType" extra of the
 * hosting BranchActivity's intent, and that kind also picks the title. stepView hands the
 * RecyclerView to the presenter and asks it for page 1 at 20 items per page. Swipe-to-refresh goes
 * back to page 1, while the no-content and network-error retry buttons request the current page
 * again. A scroll listener asks for the next page once the list comes to rest on its last item.
 * The callbacks share page, type and totalPage, and onScrolled records the lastVisibleItemPosition
 * that onScrollStateChanged then checks.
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
import com.dorravo.feiba.adapter.NotificationDetailAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.NotificationDetailPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;

public class NotificationDetailFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public RelativeLayout message_layscontent;
    private SwipeRefreshLayout refreshView;
    public NotificationDetailPresenter presenter;
    public NotificationDetailAdapter adapter;
    /**
     * Default kind; stepView overwrites it from the intent extra before the first request, and
     * every later request reuses it.
     */
    public String type = "2";
    /**
     * 1-based page of the most recent request; each load-more raises it by one and a refresh sets
     * it back to 1.
     */
    public int page = 1;
    /**
     * Starts at 0 and is only read in this class; while it is not above page, reaching the end
     * shows the no-more-data toast instead of loading.
     */
    public int totalPage = 0;

    /**
     * Create instances this way, because initView and stepView use presenter without a null check.
     */
    public static NotificationDetailFragment newInstance() {
        NotificationDetailFragment fragment = new NotificationDetailFragment();
        fragment.setPresenter(new NotificationDetailPresenter(fragment));
        return fragment;
    }

    public void setPresenter(NotificationDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initView(View view) {
        ifVisableNet = true;
        message_layscontent = (RelativeLayout) view.findViewById(R.id.message_layscontent);
        recyclerView = (RecyclerView) view.findViewById(R.id.message_list);
        refreshView = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        // The adapter gets the same presenter instance the fragment uses.
        adapter = new NotificationDetailAdapter(presenter);
    }

    @Override
    protected void stepView() {
        // Uses the list found in initView; the presenter receives it before any data is requested.
        presenter.initRecyclerView(recyclerView);
        type = ((BranchActivity) mContext).getmIntent().getStringExtra("MessageType");
        // The extra picks the title: "1" gives order notifications, "2" system notifications, "3"
        // approval notifications, anything else a generic notification list.
        if (type.equals("1")) {
            initTitleManagerBaseFrament("订单通知");
        } else if (type.equals("2")) {
            initTitleManagerBaseFrament("系统通知");
        } else if (type.equals("3")) {
            initTitleManagerBaseFrament("审批通知");
        } else {
            initTitleManagerBaseFrament("通知列表");
        }
        // First load; every request in this class uses a page size of 20.
        presenter.getMessageList(page, 20, type, false);
        initNetworkManager();
        ifLoadNullLay(false);
        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry asks again for the current page number, not page 1, so after a load-more
                // it repeats the page last requested.
                initLayListEndsLoading(1, true, true, false);
                presenter.getMessageList(page, 20, type, false);
            }
        });
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over from page 1, and the spinner is hidden as soon as
                // getMessageList returns rather than when results are shown.
                page = 1;
                presenter.getMessageList(page, 20, type, true);
                refreshView.setRefreshing(false);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动时
                currentScrollState = newState;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();//获取可见的数量
                int totalItemCount = layoutManager.getItemCount();//获取item总数
                // Loads more only when the list is idle, has at least one child and rests on the
                // final item: with 20 items, a last visible position of 19 meets 19 >= 20 - 1. The
                // position comes from the latest onScrolled call.
                if (visibleItemCount > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount - 1) {
                    // Example: with totalPage 3, page 1 moves to 2 and then 3; at page 3 the test
                    // fails and the toast appears instead.
                    if (page < totalPage) {
                        page++;
                        presenter.getMessageList(page, 20, type, false);
                    } else {
                        ToastUtils.showToast(mContext, "没有更多数据");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The manager kind is worked out on the first scroll and then cached.
                // GridLayoutManager extends LinearLayoutManager, so a grid matches the first test
                // and is treated as LINEAR, which gives the same findLastVisibleItemPosition
                // result.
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
                        // Staggered grids report one last position per span; the array is sized
                        // once from the span count and reused, and its largest entry counts as the
                        // last visible item.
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
     * Returns the largest value, e.g. {4, 9, 7} gives 9; the first element seeds max, so an empty
     * array throws ArrayIndexOutOfBoundsException.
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

    /**
     * 网络异常布局点击刷新
     *
     */
    private void initNetworkManager() {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1, true, true, false);
                // Requests the current page again with the current type, as the no-content retry
                // does.
                presenter.getMessageList(page, 20, type, false);
            }
        });
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing the container with attachToRoot false lets its layout params apply without
        // attaching the view here.
        View view = inflater.inflate(R.layout.fragment_system_notification, container, false);
        return view;
    }

    /**
     * Kinds of layout manager that onScrolled knows how to ask for the last visible position.
     */
    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }
}
