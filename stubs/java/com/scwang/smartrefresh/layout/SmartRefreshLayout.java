// A small working replacement for the SmartRefreshLayout library, written from the project's callers:
// a vertical layout holding a ClassicsHeader and its content view. Pulling down at the top of the content
// (or autoRefresh) starts a refresh, pulling up at its end (or scrolling to its end) starts a load-more;
// each calls its listener and lasts until finishRefresh / finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private ClassicsHeader header;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData;
    private int state = IDLE;
    private final int touchSlop;
    private final int pullDistance;
    private float downY;
    private int pulling;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                header = (ClassicsHeader) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header == null) {
            header = new ClassicsHeader(getContext());
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        header.setVisibility(GONE);
        if (content != null) {
            content.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                    if (enableAutoLoadMore && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public ClassicsHeader getRefreshHeader() {
        return header;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
    }

    @Override
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    private void refresh() {
        if (state != IDLE) {
            return;
        }
        state = REFRESHING;
        noMoreData = false;
        header.setTitle("正在刷新...");
        header.setVisibility(VISIBLE);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /**
     * No footer is shown while a load-more runs here, unlike SmartRefreshLayout, which reveals its
     * load-more footer until finishLoadMore.
     */
    private void loadMore() {
        if (state != IDLE || noMoreData || loadMoreListener == null) {
            return;
        }
        state = LOADING;
        loadMoreListener.onLoadMore(this);
    }

    @Override
    public void finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
        }
        header.setLastUpdateTime(new Date());
        header.setTitle("下拉可以刷新");
        // The header is hidden at once here, while SmartRefreshLayout animates it closed.
        header.setVisibility(GONE);
    }

    @Override
    public void finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
        }
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
    }

    @Override
    public void resetNoMoreData() {
        noMoreData = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == IDLE && content != null) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && !content.canScrollVertically(-1)) {
                pulling = 1;
            } else if (dy < -touchSlop && !content.canScrollVertically(1) && !noMoreData) {
                pulling = -1;
            }
        }
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Only the header's text and visibility follow the pull here; SmartRefreshLayout
                // instead moves the header and content with the finger.
                if (pulling == 1) {
                    header.setTitle(dy >= pullDistance ? "释放立即刷新" : "下拉可以刷新");
                    header.setVisibility(VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int pulled = pulling;
                pulling = 0;
                if (state != REFRESHING) {
                    header.setVisibility(GONE);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled == 1 && dy >= pullDistance) {
                    refresh();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled == -1 && -dy >= pullDistance) {
                    loadMore();
                }
                return true;
        }
        return pulling != 0 || super.onTouchEvent(ev);
    }
}
