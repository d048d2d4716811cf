/*
 * Shows the car's trip history as a paged list with pull-to-refresh and pull-up load-more.
 * onCreate binds the views, builds a presenter and adapter that both receive this activity, and
 * asks the presenter for page 1 of `row` items. The `page` field is shared state: refresh resets
 * it to 1 and reloads, while load-more increments it and requests the next page only while it does
 * not exceed `totalPage`. `beanList`, `adapter`, `ll_no_data` and `existResponse` are public, so
 * other classes can reach them through the activity.
 */
package com.dorravo.feiba.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.bean.CarHistoryTripResponse;
import com.dorravo.feiba.activity.model.bean.CarIsExistResponse;
import com.dorravo.feiba.activity.presenter.CarHistoryTripPresenter;
import com.dorravo.feiba.adapter.CarHistoryTripAdapter;
import com.dorravo.feiba.utils.DynamicTimeFormat;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.MyListViewUtils;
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
import java.util.Random;

public class CarHistoryTripActivity extends Activity {
    /**
     * One-based page number sent with every request; refresh sets it back to 1 and load-more
     * increments it.
     */
    public int page = 1;
    /**
     * Upper bound checked by load-more; with the initial value 1, the first load-more moves page
     * to 2, requests nothing and marks the list as having no more data.
     */
    public int totalPage = 1;
    public CarHistoryTripAdapter adapter;
    public MyListViewUtils listview_trip;
    public List<CarHistoryTripResponse.CarHistoryTripBean> beanList = new ArrayList<>();
    public LinearLayout ll_no_data;
    private ImageButton iv_return;
    private CarHistoryTripPresenter presenter;
    private RefreshLayout mRefreshLayout;
    public ListView listView;
    /**
     * Page size passed with every getCarRouteList call, so each request asks for 20 rows.
     */
    private int row = 20;
    private ClassicsHeader mClassicsHeader;
    public CarIsExistResponse existResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_history_trip);
        listview_trip = (MyListViewUtils) findViewById(R.id.listview_trip);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        iv_return = (ImageButton) findViewById(R.id.iv_return);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        listView = (ListView) findViewById(R.id.listView);
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The presenter is built before the adapter because the adapter constructor takes it.
        presenter = new CarHistoryTripPresenter(this);
        adapter = new CarHistoryTripAdapter(this, presenter);
        DialogProgress.getInstance().registDialogProgress(this);
        // The first page is requested here, before the refresh and load-more listeners are
        // attached.
        presenter.getCarRouteList(page, row);
        new Random().nextInt(7 * 24 * 3600 * 1000);
        // The cast requires the layout's refresh header to be a ClassicsHeader; any other header
        // type throws ClassCastException here.
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The reload runs 2000 ms later on the layout's view. finishRefresh is called as
                // soon as getCarRouteList returns, not from any result callback.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        presenter.getCarRouteList(page, row);
                        refreshLayout.finishRefresh();
                        // Clears the no-more-data state that load-more may have set, so paging
                        // works again after a refresh.
                        refreshLayout.resetNoMoreData();
                    }
                }, 2000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // The page is incremented before the bound check, so hitting the end still
                // advances it. For example, with totalPage 3 and page 3, page becomes 4 and no
                // request is made; the next refresh resets it.
                page++;
                if (page > totalPage) {
                    ToastUtils.show("到底了,没有更多数据");
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    presenter.getCarRouteList(page, row);
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration newConfig = new Configuration();
        newConfig.setToDefaults();
        resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        return resources;
    }
}
