/*
 * Loads pages of hotel orders through OrderHotelListModel and applies each JSON reply to the pager
 * fragment it was built with. prepareListListener hands the model a new listener bound to the tab
 * index and refresh flag. On a reply the listener parses an OrderHotelResponseBean with Gson,
 * stores the total page count in view.countPage and appends the rows to view.rowsBeanList, then
 * fills or extends the adapter for that tab. All shared state lives in the view's public fields,
 * so its adapters, list and row list must exist before a reply arrives. initRecyclerView prepares
 * the list's layout and dividers.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.OrderHodelListPagerFragment;
import com.dorravo.feiba.fragment.OrderHotelListFragment;
import com.dorravo.feiba.fragment.model.OrderHotelListModel;
import com.dorravo.feiba.fragment.model.bean.OrderHotelResponseBean;
import com.dorravo.feiba.fragment.model.bean.OrderHotelResponseRowsBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;
import com.google.gson.Gson;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.util.List;

public class OrderHotelListPresenter {
    /**
     * Pager fragment whose public fields (row list, adapters, list_all, countPage, isNetFinish)
     * the listener reads and writes.
     */
    public OrderHodelListPagerFragment   view;
    /**
     * In the one-argument constructor this comes from view.getParentFragment(), and the cast
     * throws ClassCastException if that parent is another fragment type.
     */
    public OrderHotelListFragment   commonView;
    public OrderHotelListModel        model;


    public  OrderHotelListPresenter(OrderHodelListPagerFragment view,OrderHotelListFragment commonView){
        this.view	  	   = view;
        this.commonView   = commonView;
        // The model is always built with the pager view, not with commonView.
        model        =new OrderHotelListModel(view);
    }

    public  OrderHotelListPresenter(OrderHodelListPagerFragment view){
        this.view	  	   = view;
        this.commonView    =(OrderHotelListFragment)view.getParentFragment();
        model        =new OrderHotelListModel(view);
    }


    /**
     * status, page and rows go to the model unchanged; isRefresh becomes the listener's isLoading
     * flag, so true appends rows to the current adapter and false replaces its data and sets it on
     * the list again.
     */
    public void prepareListListener(String status,final int which,boolean isRefresh,int page,int rows){
        model.getList(getListListener(which, isRefresh), status, page,rows);
    }


    private CommonResponseLogoListener getListListener(final int which, final boolean isLoading){
        CommonResponseLogoListener	 li 	=	new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                try {
                    OrderHotelResponseBean responseBean;
                    Gson  gson;
                    gson  =   new Gson();
                    // A parse failure, a non-numeric totalPage or a missing rows list all end in
                    // the catch below, which sets isNetFinish to 0 and calls
                    // initLayListEndsLoading(2, false, false, true).
                    responseBean  =  gson.fromJson(json, OrderHotelResponseBean.class);
                    view.countPage =Integer.parseInt(responseBean.getTotalPage());
                    List<OrderHotelResponseRowsBean>  responseRowsBeen=responseBean.getRows();
                    // Rows are appended to the shared list before any branching, so it grows by
                    // each page whichever branch follows.
                    view.rowsBeanList.addAll(responseRowsBeen);
                    if (json.equals("")){
                        view.initLayListEndsLoading(2, false, false, true);
                        view.isNetFinish=1;
                    }else if(responseRowsBeen==null||responseRowsBeen.size()==0){
                        if (view.rowsBeanList==null||view.rowsBeanList.size()==0){
                            view.initLayListEndsLoading(1, false, false, true);
                        }else{
                            ToastUtils.showToast(view.mContext, "没有更多数据");
                        }
                        view.isNetFinish=0;
                    }else{
                        view.isNetFinish=1;
                        view.initLayListEndsLoading(1, true, false,false);
                        // which picks the tab's adapter: for a first load it gets this page and is
                        // set on list_all, for a later page the rows are added to it. Example:
                        // which=1 with isLoading true appends to adapterPay without changing the
                        // list's adapter; a which outside 0 to 2 touches no adapter.
                        switch (which){
                            case 0:      // 全部
                                if (!isLoading) {
                                    view.adapterAll.setDatas(responseRowsBeen);
                                    view.list_all.setAdapter(view.adapterAll);
                                } else {
                                    view.adapterAll.addDatas(responseRowsBeen);
                                }
                                break ;
                            case 1:   // 待支付
                                if (!isLoading) {
                                    view.adapterPay.setDatas(responseRowsBeen);
                                    view.list_all.setAdapter(view.adapterPay);
                                } else {
                                    view.adapterPay.addDatas(responseRowsBeen);
                                }
                                break ;
                            case 2:   // 已完成
                                if (!isLoading) {
                                    view.adapterComplete.setDatas(responseRowsBeen);
                                    view.list_all.setAdapter(view.adapterComplete);
                                }else {
                                    view.adapterComplete.addDatas(responseRowsBeen);
                                }
                                break ;
                            default:
                                break ;
                        }
                        view.isNetError(1,true);
                    }
                }catch (Exception e){
                    view.isNetFinish=0;
                    view.initLayListEndsLoading(2,false,false,true);
                }
            }
            @Override
            public void onError(String error) {
                // Logs the error and calls initLayListEndsLoading(2, false, false, false), leaving
                // isNetFinish unchanged.
                FeibaLog.e(error);
                view.initLayListEndsLoading(2, false, false, false);
            }

            @Override
            public void onFailure(String msg) {
                // Same handling as onError: log, then initLayListEndsLoading(2, false, false,
                // false).
                FeibaLog.e(msg);
                view.initLayListEndsLoading(2, false, false, false);
            }
        } ;
        return li;
    }

    /**
     * Call once per list, since each call adds another divider decoration; any exception, such as
     * a missing resource, is logged with a prefix and the list may be left only partly set up.
     */
    public  void  initRecyclerView(RecyclerView recyclerView){
        try{
            Context context = view.mContext;
            int spacingInPixels = context.getResources().getDimensionPixelSize(R.dimen.rll_footer_content_margin);
            recyclerView.setHasFixedSize(true);
            // Default item params span the full width and wrap their height.
            recyclerView.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            });
            recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, spacingInPixels, context.getResources().getColor(R.color.background)));
        } catch(Exception e){
            FeibaLog.e("酒店订单列表：" + e.getMessage());
        }
    }
}
