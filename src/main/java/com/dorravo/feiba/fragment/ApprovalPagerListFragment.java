/*
 * Displays one page of approval records for the status chosen by its which index (0 to 3), loading
 * them through ApprovalPagerListPresenter in pages of 20. The type (1 or 2) is read from the saved
 * "approvalType" preference in initView, onResume, pull-to-refresh and the no-content retry, and
 * each of these restarts at page 1. Scrolling list_all to its last item while idle asks for the
 * next page, as long as page is below countPage. onScrolled works out the last visible position
 * for whichever layout manager is in use, and onScrollStateChanged reads it.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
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
import com.dorravo.feiba.adapter.ApprovalPagerListAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ApprovalListResponse;
import com.dorravo.feiba.fragment.presenter.ApprovalPagerListPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class ApprovalPagerListFragment
       extends BaseFragment  {

    /**
     * One RecyclerView and one adapter per status. Each list is set up by the presenter, and all
     * four adapters share that presenter.
     */
    public RecyclerView list_all,list_approval,list_pass,list_not_pass;
    public ApprovalPagerListAdapter adapterAll,adapterApproval,adapterPass,adapterNotPass;
    public RelativeLayout all_orderList,approval_orderList,pass_orderList,not_pass_orderList;
    public ApprovalPagerListPresenter presenter;
    public int isNetFinish = 0;
    /**
     * which comes from the "position" argument and selects the status string sent to the
     * presenter; type is 1 or 2.
     */
    public int which = 0;
    public int type = 1;
    /**
     * Page number of the last request: reset to 1 by a fresh load and increased by one for each
     * load-more. countPage is the upper bound checked before loading more; it is read but not
     * written in this class.
     */
    public int page = 0;
    public int countPage = 0;
    public String approvalType = "";
    public SwipeRefreshLayout swipeRefreshLayout_all;
    public List<ApprovalListResponse> responseList = new ArrayList<>();
    /**
     * Written in onScrolled and read in onScrollStateChanged to tell when the end of the list is
     * reached.
     */
    private int lastVisibleItemPosition;
    private int currentScrollState = 0;
    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }
    /**
     * Detected from the list's layout manager on the first scroll and then cached.
     */
    protected LAYOUT_MANAGER_TYPE layoutManagerType;
    /**
     * Allocated once with the staggered grid's span count and reused for each scroll.
     */
    private int[] lastPositions;
    public ApprovalPagerListFragment() {
    }

    /**
     * The presenter is attached here; initView creates one if the fragment was recreated through
     * the bare constructor.
     */
    public static ApprovalPagerListFragment newInstance(int which) {

        ApprovalPagerListFragment fragment = new ApprovalPagerListFragment();
        Bundle bundle = new Bundle();
        // Read back in initView as which, so every instance needs to be created through this
        // method to carry the argument.
        bundle.putInt("position",which);
        fragment.setArguments(bundle);
        fragment.setPresenter(new ApprovalPagerListPresenter(fragment));
        return fragment;
    }
    public void setPresenter(ApprovalPagerListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
       // When the inherited SUCCESS flag equals 1, all four lists are made visible.
       if(SUCCESS==1) {
           list_all.setVisibility(View.VISIBLE);
           list_approval.setVisibility(View.VISIBLE);
           list_pass.setVisibility(View.VISIBLE);
           list_not_pass.setVisibility(View.VISIBLE);
       }
        // which and type are copied into the retry listener here, so a network-error retry uses
        // the type as it was at this point, unlike the no-content retry below, which re-reads
        // preferences.
        initNetworkManager(which,type);
        ifLoadNullLay(false);
        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initLayListEndsLoading(1, true,true,false);
                approvalType = SharedPreferencesUtils.getOrderData(mContext,"approvalType");
                // A missing or empty saved value falls back to type 1; a non-numeric value would
                // make Integer.parseInt throw NumberFormatException.
                if(!TextUtils.isEmpty(approvalType)){
                    type = Integer.parseInt(approvalType);
                }else{
                    type = 1;
                }
                initAdapter(which,type,false);
            }
        });
    }

    @Override
    protected void initView(View view) {
        // Unboxing the argument throws NullPointerException if the "position" argument was never
        // set.
        which = (int) getArguments().get("position");
        all_orderList = (RelativeLayout) view.findViewById(R.id.orderlist_laysall);
        approval_orderList = (RelativeLayout) view.findViewById(R.id.orderlist_layspay);
        pass_orderList = (RelativeLayout) view.findViewById(R.id.orderlist_layscancel);
        not_pass_orderList = (RelativeLayout) view.findViewById(R.id.not_pass_order_list);
        swipeRefreshLayout_all = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_all);
        list_all = (RecyclerView) view.findViewById(R.id.list_all);
        list_approval = (RecyclerView) view.findViewById(R.id.list_pay);
        list_pass = (RecyclerView) view.findViewById(R.id.list_cancel);
        list_not_pass = (RecyclerView) view.findViewById(R.id.list_complete);
        // A fragment recreated without newInstance has no presenter, so one is built here before
        // the lists need it.
        if (presenter == null) {
            presenter = new ApprovalPagerListPresenter(this);
        }
        presenter.initRecyclerView(list_approval);
        presenter.initRecyclerView(list_all);
        presenter.initRecyclerView(list_pass);
        presenter.initRecyclerView(list_not_pass);
        adapterAll = new ApprovalPagerListAdapter(presenter);
        adapterApproval = new ApprovalPagerListAdapter(presenter);
        adapterPass = new ApprovalPagerListAdapter(presenter);
        adapterNotPass = new ApprovalPagerListAdapter(presenter);
        ifVisableNet = true;
        approvalType = SharedPreferencesUtils.getOrderData(mContext,"approvalType");
        if(approvalType!=null&&approvalType.length()!=0){
            type = Integer.parseInt(approvalType);
        }else {
            type = 1;
        }
        // Refresh reloads page 1 with the saved type and stops the spinner right away, without
        // waiting for the response.
        swipeRefreshLayout_all.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                approvalType = SharedPreferencesUtils.getOrderData(mContext,"approvalType");
                if(approvalType!=null&&approvalType.length()!=0){
                    type = Integer.parseInt(approvalType);
                }else {
                    type = 1;
                }
                initAdapter(which,type,false);
                swipeRefreshLayout_all.setRefreshing(false);
            }
        });

        // Only list_all gets endless scrolling; the other three lists never load more.
        list_all.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //设置scroll事件的不同状态
                currentScrollState = newState;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // Example: with 20 items loaded, totalItemCount is 20. Once scrolling stops with
                // item 19 visible (19 >= 19), a page of 1 below a countPage of 3 triggers a
                // request for page 2.
                if (visibleItemCount > 0 &&currentScrollState == RecyclerView.SCROLL_STATE_IDLE&& lastVisibleItemPosition >= totalItemCount-1) {
                    if(page<countPage){
                        initAdapter(which,type,true);
                        swipeRefreshLayout_all.setRefreshing(false);
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // The layout manager type is decided once; any manager outside the three supported
                // kinds throws at the first scroll.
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

    //取该数组内的最大值
    public int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
    //刷新数据
    public void initAdapter(int which,int type,boolean isLoading){
        if(!isLoading){
            page = 1;
            switch (which) {
                case 0:
                    presenter.getPagerListener(which,type,"0",page,20,false);
                    break;
                case 1:
                    presenter.getPagerListener(which,type,"1",page,20,false);
                    break;
                case 2:
                    presenter.getPagerListener(which,type,"2",page,20,false);
                    break;
                case 3:
                    presenter.getPagerListener(which,type,"3",page,20,false);
                    break;
            }
        }else{
            if(isLoading){
                page++;
                switch (which) {
                    case 0:
                        presenter.getPagerListener(which,type,"0",page,20,true);
                        break;
                    case 1:
                        presenter.getPagerListener(which,type,"1",page,20,true);
                        break;
                    case 2:
                        presenter.getPagerListener(which,type,"2",page,20,true);
                        break;
                    case 3:
                        presenter.getPagerListener(which,type,"3",page,20,true);
                        break;
                }
            }
        }
    }

    /**
     * The values are captured as final parameters, so later changes to the fields do not reach
     * this retry.
     */
    private void initNetworkManager(final int which,final int type) {
        // 重新刷新
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                // The list state is reset before the reload so the retry starts from a loading
                // view.
                initLayListEndsLoading(1, true,true,false);
                initAdapter(which, type,false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-reads the saved type and reloads from page 1, which picks up a toggle
        // made in the parent fragment.
        approvalType = SharedPreferencesUtils.getOrderData(mContext,"approvalType");
        if(approvalType!=null&&approvalType.length()!=0){
            type = Integer.parseInt(approvalType);
        }else {
            type = 1;
        }
        initAdapter(which,type,false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again it reloads with the current type field without
        // re-reading preferences.
        if(!hidden){
            initAdapter(which,type,false);
        }
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_approval_pager_list,container,false);
    }


}
