/*
 * Shows one page of the home order list in a RecyclerView with pull-to-refresh and load-more on
 * scroll. The page's index, read from the "position" argument, becomes the request status.
 * initAdapter is the single entry point: it builds an OrderListHomeRequest with page, 300 rows,
 * businessType and status, turns it into JSON with GsonTools, and passes it to
 * presenter.businessList together with the flags. Refresh, the no-content button, the
 * network-error retry and the "orderCancel" check in onResume all restart from page 1; only
 * load-more moves to the next page.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.OrderListHomeAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeRequest;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeResponse;
import com.dorravo.feiba.fragment.presenter.OrderListHomePresenter;
import com.dorravo.feiba.listener.EndLessOnScrollListener;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OrderListHomePagerFragment extends BaseFragment {
    private LinearLayoutManager manager;
    public int isNetFinish=0;
    /**
     * 全部
     */
    public RecyclerView list_all;
    public SwipeRefreshLayout swipeRefreshLayout_all;
    public OrderListHomePresenter presenter;
    public RelativeLayout orderlist_laysall;
    /**
     * 适配器
     */
    public OrderListHomeAdapter allAdapter,processingAdapter,completedAdapter;

    /**
     * 区别全部、处理中、已完成
     */
    public int which=0;
    /***
     * 页数
     */
    public int page=0;
    /***
     * 总页数
     */
    public int countPage=0;
    public String businessType = "0";
    public List<OrderListHomeResponse> beens=new ArrayList<>();
    public boolean isRefresh=false;
    public boolean isDropDown=false;
    public int count=0;


    public static OrderListHomePagerFragment newInstance(int which){
        OrderListHomePagerFragment fragment = new OrderListHomePagerFragment();
        // The presenter is bound here, and the index goes into the arguments so initView can read
        // it even after the fragment is recreated.
        fragment.setPresenter(new OrderListHomePresenter(fragment));
        Bundle bundle = new Bundle();
        bundle.putInt("position", which);
        fragment.setArguments(bundle);
        return fragment;
    }
    public void setPresenter(OrderListHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_order_list_home_pager,container,false);
        return view;
    }
    /**
     * 填充视图
     */
    @Override
    protected void stepView() {
        // A fragment recreated through its no-argument constructor skips newInstance, so a
        // presenter is built here in that case.
        if (presenter == null) {
            presenter = new OrderListHomePresenter(this);
        }
        allAdapter =new OrderListHomeAdapter(presenter);
        processingAdapter =new OrderListHomeAdapter(presenter);
        completedAdapter =new OrderListHomeAdapter(presenter);
        // Reads the stored type and clears it, so only the first page to reach stepView takes it;
        // pages set up later keep their businessType until initAdapter passes one.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(mContext, "orderListType"))) {
            businessType = SharedPreferencesUtils.getOrderData(mContext, "orderListType");
            SharedPreferencesUtils.clear(mContext, "orderListType");
        }
        // The first load sets no loading layout, and ifLoadNullLay(false) follows right after.
        initAdapter(which,businessType,false,false,false);
        initNetworkManager(which);
        ifLoadNullLay(false);
        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        // The no-content button reloads page 1 and shows the loading layout.
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initAdapter(which, businessType, false, false, true);
            }
        });
    }
    @Override
    protected void initView(View view) {
        ifVisableNet=true;
        // which must be set here before stepView uses it for the first request and the retry
        // listener.
        which= (Integer)getArguments().get("position");
        orderlist_laysall = (RelativeLayout)view.findViewById(R.id.orderlist_laysall);
        list_all = (RecyclerView) view.findViewById(R.id.list_all);
        swipeRefreshLayout_all=(SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshLayout_all);

        manager=new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        int spacing = mContext.getResources().getDimensionPixelSize(R.dimen.rll_footer_content_margin);
        list_all.setHasFixedSize(true);
        list_all.setLayoutManager(manager);
        list_all.addItemDecoration(new DividerItemDecoration(mContext,
                LinearLayoutManager.VERTICAL, spacing, mContext.getResources().getColor(R.color.background)));
        swipeRefreshLayout_all.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1; the spinner is stopped as soon as the request is sent,
                // not when the reply arrives.
                initAdapter(which, businessType, false, false, false);
                swipeRefreshLayout_all.setRefreshing(false);
            }
        });
        list_all.addOnScrollListener(new EndLessOnScrollListener( manager) {
            @Override
            public void onLoadMore(int current_page) {
                // isLoading true makes initAdapter add one to this fragment's page counter;
                // current_page is not used.
                initAdapter(which, businessType, true, true, false);
                swipeRefreshLayout_all.setRefreshing(false);
            }
        });
    }
    /**
     * init适配器
     */
    public void initAdapter(final int which,String businessType,boolean isLoading,boolean isDropDown,boolean isShow){
        // Hides the list and shows the loading layout before the request is sent.
        if(isShow){
            orderlist_laysall.setVisibility(View.GONE);
            initLayListEndsLoading(1,true,true,false);
        }
        // The type is kept so that later refresh, scroll and retry calls reuse it.
        this.businessType = businessType;
        OrderListHomeRequest request = new OrderListHomeRequest();
        // This value is overwritten in both branches below before any request is sent.
        request.setPage(""+page);
        request.setRows("300");
        request.setBusinessType(businessType);
        // Status is the tab index as a string, from "0" to "2".
        request.setStatus(which+"");
        if(!isLoading){
            // Example: the first load sends page 1, two scroll loads send 2 and then 3, and a
            // refresh sends 1 again.
            page=1;
            request.setPage(""+page);
            // All three cases make the same call; a which outside 0 to 2 sends no request.
            switch (which) {
                case 0:
                    presenter.businessList(GsonTools.createGsonString(request), request, isLoading, isDropDown, which);
                    break;
                case 1:
                    presenter.businessList(GsonTools.createGsonString(request), request, isLoading, isDropDown, which);
                    break;
                case 2:
                    presenter.businessList(GsonTools.createGsonString(request), request, isLoading, isDropDown, which);
                    break;
            }
        }else if(isLoading){
            page+=1;
            request.setPage(""+page);
            switch (which) {
                case 0:
                    presenter.businessList(GsonTools.createGsonString(request), request, isLoading, isDropDown, which);
                    break;
                case 1:
                    presenter.businessList(GsonTools.createGsonString(request), request, isLoading, isDropDown, which);
                    break;
                case 2:
                    presenter.businessList(GsonTools.createGsonString(request), request, isLoading, isDropDown, which);
                    break;
            }
        }
    }
    /**
     * networkmanager
     * @param whichNet
     */
    private void initNetworkManager(final  int whichNet){
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                // The retry shows the loading layout and reloads page 1, using the index captured
                // when stepView ran.
                initLayListEndsLoading(1,true,true,false);
                initAdapter(whichNet, businessType, false, false, false);
            }
        });

    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            FeibaLog.e("");
        }
    }
    /**
     * 更改订单状态，重新刷新列表
     */
    @Override
    public void onResume() {
        super.onResume();
        try{
            String orderCancel=SharedPreferencesUtils.getOrderData(mContext,"orderCancel");
            // The key is cleared after the check, so only the first page to resume after it was
            // set reloads; any exception is logged.
            if (!TextUtils.isEmpty(orderCancel)&&orderCancel.equals("1")){
                SharedPreferencesUtils.clear(mContext,"orderCancel");
                initAdapter(which, businessType, false, false, true);
            }
        }catch (Exception mE){
            FeibaLog.e(mE.getMessage());
        }
    }
}
