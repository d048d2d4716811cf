/*
 * Shows one tab of an order list, picked by the "position" argument, over four RecyclerView and
 * adapter pairs, and gets its data through OrderPagerListPresenter.prepareListListener.
 * initAdapter turns the tab index into a status code, a page index, a time string and a load-more
 * flag. A first-page load runs on each resume, on pull-to-refresh, on the error and no-content
 * retry buttons, and when the fragment is shown again while the host intent carries the cancel
 * flag. Scrolling to the end of list_all loads more with orderTime. The presenter must be set
 * before initView runs; otherwise initView creates one.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.OrderListAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.OrderListResponseBean;
import com.dorravo.feiba.fragment.presenter.OrderPagerListPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one list, adapter and container set for each of the four tab indexes 0 to 3. Only list_all
 * gets swipe and scroll listeners here.
 */
public class OrderListPagerFragment extends BaseFragment {

    //全部
    public RecyclerView list_all;
    public OrderListAdapter adapterAll;
    public RelativeLayout orderlist_laysall;
    /**
     * Set in onScrolled and read in onScrollStateChanged to decide whether the end of list_all was
     * reached.
     */
    private int lastVisibleItemPosition;
    public SwipeRefreshLayout swipeRefreshLayout_all;

    //待付款
    public RecyclerView list_pay;
    public OrderListAdapter adapterPay;
    public RelativeLayout orderlist_layspay;

    //已取消
    public RecyclerView list_cancel;
    public OrderListAdapter adapterCancel;
    public RelativeLayout orderlist_layscancel;

    //已完成
    public RecyclerView list_complete;
    public OrderListAdapter adapterComplete;
    public RelativeLayout orderlist_layscomplete;


    public int isNetFinish = 0;

    /**
     * Tab index read from the "position" argument in initView. Only 0 to 3 match a case in
     * initAdapter, so any other value requests nothing.
     */
    public int which = 0;
    /**
     * Set once in stepView to the current formatted time. Resume and load-more reuse it, so later
     * pages keep the same reference time.
     */
    public String orderTime = "";

    public boolean isRefresh = false;

    /**
     * The index is stored under "position" and read back in initView, so it survives recreation,
     * unlike the presenter set below.
     */
    public static OrderListPagerFragment newInstance(int which) {

        OrderListPagerFragment fragment = new OrderListPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", which);
        fragment.setArguments(bundle);
        // The presenter is attached here rather than through arguments. initView creates one if
        // it is missing, as after the system recreates the fragment.
        fragment.setPresenter(new OrderPagerListPresenter(fragment));
        return fragment;
    }
    public OrderPagerListPresenter presenter;

    /**
     * Emptied only when initAdapter is called with isSwitch true.
     */
    public List<OrderListResponseBean> beens = new ArrayList<>();

    @Override
    protected void stepView() {

        // SUCCESS comes from BaseFragment. When it equals 1, all four lists are made visible and
        // isLoading(true) is called.
        if (SUCCESS == 1) {
            list_all.setVisibility(View.VISIBLE);
            list_pay.setVisibility(View.VISIBLE);
            list_cancel.setVisibility(View.VISIBLE);
            list_complete.setVisibility(View.VISIBLE);
            isLoading(true);
        }

        // The epoch value from getNowDates is turned into a string before mills2data formats it.
        orderTime = TimeUtils.mills2data("" + TimeUtils.getNowDates());

        initNetworkManager(which);
        ifLoadNullLay(false);
        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The no-content retry resets the list state, then loads the first page for this
                // tab with a fresh time instead of orderTime.
                initLayListEndsLoading(1,true,true,false);

                //获取数据
                initAdapter(which, TimeUtils.mills2data("" + TimeUtils.getNowDates()),false, false);

            }
        });
    }



    @Override
    protected void initView(View view) {

        ifVisableNet = true;

        // get returns an Object that is unboxed to int. This throws if the arguments or the key
        // are missing.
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

        // After the system recreates the fragment, only the Bundle comes back, so the presenter
        // set in newInstance is gone.
        if (presenter == null) {
            presenter = new OrderPagerListPresenter(this);
        }

        // Each list is set up by the presenter before the adapters are built, and all four
        // adapters share that presenter.
        presenter.initRecyclerView(list_all);
        presenter.initRecyclerView(list_pay);
        presenter.initRecyclerView(list_cancel);
        presenter.initRecyclerView(list_complete);



        adapterAll = new OrderListAdapter(presenter);
        adapterPay = new OrderListAdapter(presenter);
        adapterCancel = new OrderListAdapter(presenter);
        adapterComplete = new OrderListAdapter(presenter);


        swipeRefreshLayout_all.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the first page with the current time.
                initAdapter(which, TimeUtils.mills2data("" + TimeUtils.getNowDates()),false, false);
                // The spinner stops right after the request starts, not when the response arrives.
                swipeRefreshLayout_all.setRefreshing(false);
            }
        });
        list_all.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                currentScrollState = newState;


                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager ();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // Loads more only when items are showing, scrolling has stopped and the last
                // visible position reaches the final item. With 20 items, a last visible position
                // of 19 meets 19 >= 19. The visibleItemCount check stops an empty list from asking
                // for more.
                if( visibleItemCount > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount -1){


                    // Uses orderTime, not a fresh time, and sets the load-more flag.
                    initAdapter(which, orderTime,true, false);
                    swipeRefreshLayout_all.setRefreshing(false);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                //Determine the layout manager type on first scroll
                if (layoutManagerType == null) {
                    if (layoutManager instanceof LinearLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
                    } else if (layoutManager instanceof GridLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
                    } else {
                        // Any other layout manager throws on the first scroll.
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
                        // The array is sized to the span count on first use and reused after that.
                        // It gets one last position per span, and the largest is kept. For spans
                        // holding 7 and 9, the result is 9.
                        if (lastPositions == null) {
                            lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        }
                        staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                        lastVisibleItemPosition = findMax(lastPositions);
                        break;
                    default:
                        break;
                }


            }
        });
    }


    //当前滚动状态
    private int currentScrollState = 0;

    /**
     * 布局类型
     */
    protected LAYOUT_MANAGER_TYPE layoutManagerType;

    /**
     * 最后的items位置数组
     */
    private int[] lastPositions;

    /**
     * 布局的枚举类
     */
    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }

    /**
     * 获取最后可见item的位置
     *
     * @param lastPositions
     * @return
     */
    public int findMax(int[] lastPositions) {
        // The array must not be empty, or reading index 0 throws. Negative entries, such as for a
        // span with nothing visible, lose to any larger value.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }



    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null root, the layout attributes on the XML root are not applied against the
        // container.
        return inflater.inflate(R.layout.recycler_order_list, null);
    }

    public void setPresenter(OrderPagerListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the first page for this tab with the stored orderTime.
        initAdapter(which, orderTime, false, false);
    }

    /**
     * Tab index maps to a status code and page index: 0 to "0", 1 to "1", 2 to "3", 3 to "2". For
     * example, which=2 sends ("3", 2, time). isLoading picks the load-more flag, and isSwitch
     * empties beens first.
     */
    public void initAdapter(int which, String time, boolean isLoading, boolean isSwitch){

        if (isSwitch) {
            beens.clear();
        }



        if (!isLoading) {
            switch (which) {
                case 0:
                    presenter.prepareListListener("0", 0, time,false);
                    break;
                case 1:
                    presenter.prepareListListener("1", 1, time,false);
                    break;
                case 2:

                    presenter.prepareListListener("3", 2, time,false);
                    break;
                case 3:

                    presenter.prepareListListener("2", 3, time,false);
                    break;

            }

        }

        else if (isLoading) {

            //加载

            switch (which) {
                case 0:
                    presenter.prepareListListener("0", 0, time,true);
                    break;
                case 1:
                    presenter.prepareListListener("1", 1, time,true);
                    break;
                case 2:

                    presenter.prepareListListener("3", 2, time,true);
                    break;
                case 3:

                    presenter.prepareListListener("2", 3, time,true);
                    break;

            }


        }




    }



    /**
     * The error-page retry resets the list state and reloads this tab with
     * TimeUtil.getCurrentTime, a different helper from the TimeUtils formatting used elsewhere.
     */
    private void initNetworkManager(final int which) {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {

                initLayListEndsLoading(1,true,true,false);

                //获取数据
                initAdapter(which, TimeUtil.getCurrentTime(), false, false);

            }
        });
    }

    Handler handler = new Handler();

    @Override
    public void onHiddenChanged(boolean hidden) {


        // When shown again, this checks the host intent for the "meorder_cancel_goback" extra. If
        // the extra is "1", it reloads tabs 0 and 2, which are status codes "0" and "3".
        if (!hidden) {

            try {
                // The cast fails if mContext is not a BranchActivity. That exception, like any
                // other here, is caught and logged below, and nothing is reloaded.
                String close = ((BranchActivity) mContext).getmIntent().getStringExtra("meorder_cancel_goback");
                if (!TextUtils.isEmpty(close)) {
                    if (close.equals("1")) {
                        initAdapter(0, TimeUtil.getCurrentTime(), false, false);
                        initAdapter(2, TimeUtil.getCurrentTime(), false, false);
                    }
                }
            } catch (Exception e) {
                FeibaLog.e(e.getMessage());
            }





        }
    }
}
