/*
 * One tab page of the order import list. It loads orders of one business type page by page through
 * ImportOrderListPresenter and shows them in a pull-to-refresh RecyclerView. stepView builds the
 * request, reads the approval and the already-imported orders from the hosting BranchActivity,
 * creates the four adapters the parent reads selections from, and starts an automatic refresh.
 * Refresh resets page to 1 and load-more advances it. Refresh, load-more and initAdapter all go
 * through setImportOrderListRequest, which fills the shared request and passes it as JSON to the
 * presenter.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ImportOrderListAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.BusinessOrderListBean;
import com.dorravo.feiba.fragment.model.bean.ImportOrderListRequest;
import com.dorravo.feiba.fragment.model.bean.ImportOrderListResponse;
import com.dorravo.feiba.fragment.model.bean.TravelApprovalListResponse;
import com.dorravo.feiba.fragment.presenter.ImportOrderListPresenter;
import com.dorravo.feiba.utils.DynamicTimeFormat;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.toast.ToastUtils;
import com.qianhai.app_sdk.widget.DividerItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ImportOrderListPageFragment extends BaseFragment {

    public RecyclerView recycler_order;

    public TextView tv_no_msg;

    public List<ImportOrderListResponse> flyResponseList = new ArrayList<>();

    public List<ImportOrderListResponse> trainResponseList = new ArrayList<>();

    public List<ImportOrderListResponse> hotelResponseList = new ArrayList<>();

    public List<ImportOrderListResponse> carResponseList = new ArrayList<>();

    /**
     * One adapter per order kind. ImportOrderListFragment reads flyAdapter of the first page,
     * trainAdapter of the second, hotelAdapter of the third and carAdapter of the fourth.
     */
    public ImportOrderListAdapter flyAdapter;
    public ImportOrderListAdapter trainAdapter;
    public ImportOrderListAdapter hotelAdapter;
    public ImportOrderListAdapter carAdapter;

    private ImportOrderListPresenter presenter;

    /**
     * Tab position from 0 to 3. It stays 0 until initAdapter sets it, so any request sent before
     * then asks for business type 1.
     */
    public int which = 0;

    public int page = 1;//current page
    public int totalPage=1;//total pages
    private int row=10;

    private ImportOrderListRequest importOrderListRequest;

    private TravelApprovalListResponse travelApprovalListResponse;

    private List<ImportOrderListResponse> importOrderListResponseList;

    public RefreshLayout mRefreshLayout;

    private ClassicsHeader mClassicsHeader;

    public void setPresenter(ImportOrderListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Each page gets its own presenter, created with a reference back to that page.
     */
    public static ImportOrderListPageFragment newInstance(int flag) {
        ImportOrderListPageFragment f = new ImportOrderListPageFragment();
        f.setPresenter(new ImportOrderListPresenter(f));
        return f;
    }

    @Override
    protected void stepView() {

        importOrderListRequest = new ImportOrderListRequest();

        // Either value may be null; setImportOrderListRequest adds the approval and order filters
        // only when they are present.
        travelApprovalListResponse = ((BranchActivity)mContext).getTravelApprovalListResponse();

        importOrderListResponseList = ((BranchActivity)mContext).getImportOrderListResponseList();

        flyAdapter = new ImportOrderListAdapter();

        trainAdapter = new ImportOrderListAdapter();

        hotelAdapter = new ImportOrderListAdapter();

        carAdapter = new ImportOrderListAdapter();

        //LayoutManager
        recycler_order.setHasFixedSize(true);//使RecyclerView保持固定的大小,这样会提高RecyclerView的性能
        recycler_order.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));

        recycler_order.addItemDecoration(new DividerItemDecoration(mContext,1,10,mContext.getResources().getColor(R.color.background)));

        mRefreshLayout.setEnableAutoLoadMore(true);

        mRefreshLayout.autoRefresh();

        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();

        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));

        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));

        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));//自定义格式

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page.
                page = 1;
                setImportOrderListRequest(page);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is incremented before the check and never stepped back. With totalPage 3
                // and page 3, page becomes 4, and since 4 > 3 the end message shows and no request
                // is sent. While totalPage is 1, the first load-more ends at once.
                page++;
                if (page > totalPage){
                    ToastUtils.show("到底了,没有更多数据");
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    setImportOrderListRequest(page);
                    // finishLoadMore runs right after the request is issued, not when its result
                    // arrives.
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void initView(View v) {

        recycler_order = v.findViewById(R.id.recycler_order);

        tv_no_msg = v.findViewById(R.id.tv_no_msg);

        mRefreshLayout = v.findViewById(R.id.refreshLayout);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_import_order_list_page, container, false);
    }

    /**
     * Called by the parent when its tab is selected. It records the position in which and requests
     * the current page value, which is not reset here, alongside an auto refresh.
     */
    public void initAdapter(int tag){

        mRefreshLayout.setEnableAutoLoadMore(true);

        mRefreshLayout.autoRefresh();

        which = tag;
        setImportOrderListRequest(page);

    }

    private void setImportOrderListRequest(int page){

        importOrderListRequest.setPage(page);

        importOrderListRequest.setRows(row);

        // Maps tab position to business type as 0→1, 1→2, 2→3 and 3→5, the same codes
        // ImportOrderTypeFragment sends. Any other value keeps the previous type in the reused
        // request.
        if (which == 0){
            importOrderListRequest.setBusinessType(1);
        }else if (which == 1){
            importOrderListRequest.setBusinessType(2);
        }else if (which == 2){
            importOrderListRequest.setBusinessType(3);
        }else if (which == 3){
            importOrderListRequest.setBusinessType(5);
        }

        importOrderListRequest.setTimeHorizon("");

        // Filters by the single approval id of the approval held by the activity.
        if (travelApprovalListResponse != null){
            List<String> approvalIdList = new ArrayList<>();
            approvalIdList.add(travelApprovalListResponse.getApprovalId());
            importOrderListRequest.setApprovalId(approvalIdList);
        }

        // Sends the orders already imported as id plus business type. Long.parseLong throws
        // NumberFormatException if an order id is not a decimal number.
        if (importOrderListResponseList != null){
            List<BusinessOrderListBean> orderList = new ArrayList<>();
            for (int i=0;i<importOrderListResponseList.size();i++){

                BusinessOrderListBean orderListBean = new BusinessOrderListBean();
                orderListBean.setOrderId(Long.parseLong(importOrderListResponseList.get(i).getOrderId()));
                orderListBean.setBusinessType(importOrderListResponseList.get(i).getBusinessType());
                orderList.add(orderListBean);
            }
            importOrderListRequest.setOrderIdList(orderList);
        }

        // With HTML escaping off, characters such as <, > and & go into the JSON literally instead
        // of as unicode escapes.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();

        // The presenter receives both the JSON text and the request object itself.
        presenter.getOrderList(gson.toJson(importOrderListRequest),importOrderListRequest);

    }

}
