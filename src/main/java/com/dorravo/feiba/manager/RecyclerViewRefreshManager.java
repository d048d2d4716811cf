/*
 * Connects a SwipeRefreshLayout and a RecyclerView to caller callbacks for pull-to-refresh,
 * load-more and a scroll-driven alpha value. The constructor stores the views and adapter and
 * clears isLoading whenever the adapter reports onChanged. initRefreshView must run after the
 * RecyclerView has its layout manager, because it caches that manager, sets the refresh colours
 * and listener, then calls checkLoadMore. The scroll listener keeps a running offset to report
 * alpha. When the last visible row reaches the adapter's end, it requests more data once, until
 * the adapter changes again.
 */
package com.dorravo.feiba.manager;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseActivity;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;
import com.qianhai.app_sdk.util.DensityUtil;

/**
 * 功 能：RecyclerView 刷新、上拉加载管理类
 */
public class RecyclerViewRefreshManager {
    public boolean loadMore = false;

    /**
     * Cleared only by onChanged, which notifyDataSetChanged triggers; item-range calls such as
     * notifyItemInserted go to other observer methods and leave the flag set.
     */
    private boolean isLoading = false;//防止重复加载
    private Handler handler = new Handler();

    //显示设置
    public final int maxAlpha = 0xff;
    private int minTranslucenceScale = 3;//头部控件向上滑动的最低透明比例
    private int minTranslucenceHeight = 0;//头部控件向上滑动的最低透明高度
    private int currentAlpha = 0;
    public int end = 0;
    private SwipeRefreshLayout refreshView;
    private RecyclerView list;
    private int totalDY;
    private RecyclerView.LayoutManager layoutManager;
    public BaseRecyclerAdapter adapter;
    public RecyclerViewRefreshManager(View view, BaseRecyclerAdapter mAdapter, boolean isLoad, SwipeRefreshLayout mSMR, RecyclerView mRV) {
        this.refreshView = mSMR;
        this.list = mRV;
        // The threshold is the negative of the screen height divided by minTranslucenceScale, so a
        // 1920-pixel screen gives -640.
        minTranslucenceHeight = -DensityUtil.getScreenHeight(BaseActivity.getForegroundActivity()) / minTranslucenceScale;
        loadMore = isLoad;
        adapter = mAdapter;
        // A load-more ends when its rows, or the end of paging, reach the adapter.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                isLoading = false;
            }
        });
    }

    /**
     *
     * 设置刷新状态
     *
     * @param refreshing
     */
    public void setRefresh(boolean refreshing) {
        refreshView.setRefreshing(refreshing);
    }

    public void initRefreshView() {
        // The manager is read once here, so a layout manager set on the list later is not seen by
        // the scroll listener.
        layoutManager = list.getLayoutManager();
        adapter.setLoadMore(loadMore);
        //设置刷新的颜色
        refreshView.setColorSchemeColors(refreshView.getResources().getColor(R.color.app_color), refreshView.getResources().getColor(R.color.red), refreshView.getResources()
                .getColor(R.color.btn_green_noraml), refreshView.getResources().getColor(R.color.btn_blue_normal));
        //设置滚动监听，实现下拉刷新的监听接口
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {


                    // The refresh is only forwarded; nothing in this class stops the spinner
                    // except setRefresh(false).
                    if(refreshListener != null) {
                        refreshListener.onRefresh();
                    }


            }
        });
        checkLoadMore();
    }

    /**
     * Each call adds another scroll listener, so calling it twice makes every scroll run both.
     * With loadMore false no listener is added, so neither load-more nor alpha is reported.
     */
    public void checkLoadMore() {
        adapter.setLoadMore(loadMore);
        if (loadMore) {
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Subtracting dy makes totalDY negative as the list moves down. With a
                    // threshold of -640 and totalDY at -320, alpha is -320*255/-640 = 127 after
                    // integer truncation. Past -640 no further value is reported.
                    totalDY -= dy;
                    if(totalDY>minTranslucenceHeight){
                        currentAlpha = totalDY*maxAlpha/minTranslucenceHeight;
                        if(scrollChangeListener!=null){
                            scrollChangeListener.OnScrollChange(currentAlpha);
                        }
                    }
                    int lastVisibleItemPosition = 0;

                    // For staggered grids the position stays 0, so the end check passes only when
                    // the adapter has at most one item. Any other manager is cast to
                    // LinearLayoutManager, so it must be one.
                    if (layoutManager instanceof GridLayoutManager) {
                        lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        //瀑布流布局不计算最后可见位置
                    } else {
                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    }
                    // The +1 turns a position into a count; with 20 items and last visible
                    // position 19, 20 >= 20 means the end is reached.
                    if (lastVisibleItemPosition + 1 >= adapter.getItemCount()) {
                        if (loadMore) {
                            // While a pull refresh is running, no load is requested; instead the
                            // adapter is told the row at position getItemCount() was removed.
                            if (refreshView.isRefreshing()) {
                                adapter.notifyItemRemoved(adapter.getItemCount());
                            } else {
                                if (loadMoreListener != null && !isLoading) {
                                    // isLoading stays set until the adapter's data changes, so
                                    // a load still running in the background is not asked again.
                                    isLoading = true;
                                    loadMoreListener.onLoadMore();
                                }
                            }
                        }
                    }
                }
            });
        }
    }
    //设置下拉刷新监听
    private OnRefreshListener refreshListener;
    //设置上拉加载监听
    private OnLoadMoreListener loadMoreListener;
    //滚动变化监听
    private OnScrollChangeListener scrollChangeListener;
    /**
     * 设置上拉加载监听
     */
    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }
    /**
     * 下拉刷新接口类
     */
    public interface OnRefreshListener {
        public void onRefresh();
    }
    public void setRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }


    /**
     * 上拉加载接口类
     */
    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

    /**
     * 设置滚动变换监听
     */
    public void setScrollChangeListener(OnScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }
    /**
     * 滚动变换接口类
     */
    public interface OnScrollChangeListener {
        /**
         * scale is currentAlpha, which lies between 0 and just under maxAlpha while the offset
         * stays between zero and the threshold.
         */
        public void OnScrollChange(int scale);
    }
}
