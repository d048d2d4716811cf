/*
 * Drives the paged train-order list inside a tabbed fragment. It sets up the RecyclerView, asks
 * TrainOrderListModel for one page of orders for one status tab, and turns each reply into adapter
 * and layout updates on the fragment. A new response listener is built for each request. It
 * captures the tab index and whether the call appends a further page. It writes straight into the
 * fragment's public fields: countPage, responseBeenList, isNetFinish, the four adapters and
 * list_all. initRecyclerView should run before any page arrives, since replies attach adapters to
 * list_all.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.TrainOrderListFragment;
import com.dorravo.feiba.fragment.TrainOrderListPagerFragment;
import com.dorravo.feiba.fragment.model.TrainOrderListModel;
import com.dorravo.feiba.fragment.model.bean.TrainOrderListResponseBean;
import com.dorravo.feiba.fragment.model.bean.TrainOrderResponseBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;
import com.google.gson.Gson;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.util.List;

public class TrainOrderPagerListPresenter {

    public TrainOrderListPagerFragment view;
    public TrainOrderListFragment commonView;
    public TrainOrderListModel model;
    public String orderTime;

    public TrainOrderPagerListPresenter(TrainOrderListPagerFragment view,TrainOrderListFragment commonView) {
        this.view = view;
        this.commonView = commonView;
        model = new TrainOrderListModel(view);
    }

    public TrainOrderPagerListPresenter(TrainOrderListPagerFragment view) {
        this.view = view;
        // The pager fragment must be nested in a TrainOrderListFragment; any other parent fails
        // this cast with ClassCastException.
        commonView= (TrainOrderListFragment) view.getParentFragment();
        model = new TrainOrderListModel(view);
    }

    public void initRecyclerView(RecyclerView recycleView){
        try {
            Context context = view.mContext;
            // Divider spacing comes from a dimension resource. Any exception during setup is only
            // logged, which leaves the list partly or wholly unconfigured.
            int spacingInPixels = context.getResources().getDimensionPixelSize(R.dimen.rll_footer_content_margin);
            recycleView.setHasFixedSize(true);
            recycleView.setLayoutManager(new LinearLayoutManager(context));
            recycleView.addItemDecoration(new DividerItemDecoration(context, 1, spacingInPixels, context.getResources().getColor(R.color.background)));
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    public void prepareListListener(String type,int typePosition,boolean isLoading,int page,int rows) {
        // typePosition picks which adapter receives the rows. isLoading true means the page is
        // appended to what is shown instead of replacing it.
        model.getTrainOrderList(getListListener(typePosition, isLoading), type,page,rows);
    }


    private CommonResponseLogoListener getListListener(final int which,final boolean isLoading){
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson=new Gson();
                    TrainOrderResponseBean trainOrderResponseBean=gson.fromJson(response,TrainOrderResponseBean.class);
                    // A totalPage that is not a number throws NumberFormatException, which lands
                    // in the catch block below.
                    view.countPage=Integer.parseInt(trainOrderResponseBean.getTotalPage());
                    List<TrainOrderListResponseBean> responseBeenList = trainOrderResponseBean.getRows();

                    // Rows are appended to the fragment's running list before the branches, so the
                    // empty-page check below sees every row loaded so far.
                    view.responseBeenList.addAll(responseBeenList);

                   if (response.equals("")) {
                       view.initLayListEndsLoading(2, false, false, true);
                       view.isNetFinish=1;
                   } else if (responseBeenList != null&&responseBeenList.size()!=0) {
                       view.isNetFinish=1;
                    view.initLayListEndsLoading(1,true,false,false);
                    switch (which){
                        case 0://全部
                            // On a first page (isLoading false) the adapter's data is replaced and
                            // the adapter is attached to list_all, so changing tabs swaps the
                            // adapter. Later pages only append rows. A which value outside 0 to 3
                            // changes no adapter.
                            if(!isLoading){
                                view.adapterAll.setDatas(responseBeenList);
                                view.list_all.setAdapter(view.adapterAll);
                            }else{
                                view.adapterAll.addDatas(responseBeenList);
                            }
                            break;
                        case 1://待支付
                            if(!isLoading){
                                view.adapterPay.setDatas(responseBeenList);
                                view.list_all.setAdapter(view.adapterPay);
                            }else{
                                view.adapterPay.addDatas(responseBeenList);
                            }
                            break;
                        case 2://已完成
                            if(!isLoading){
                                view.adapterComplete.setDatas(responseBeenList);
                                view.list_all.setAdapter(view.adapterComplete);
                            }else{
                                view.adapterComplete.addDatas(responseBeenList);
                            }
                            break;
                        case 3://已取消
                            if(!isLoading){
                                view.adapterCancel.setDatas(responseBeenList);
                                view.list_all.setAdapter(view.adapterCancel);
                            }else{
                                view.adapterCancel.addDatas(responseBeenList);
                            }
                            break;
                    }

                    view.isLoading(false);
                    view.isNetError(1, true);
                    } else{
                           // An empty page means one of two things. If nothing has accumulated
                           // yet, there are no orders at all and the empty layout is shown. If
                           // rows are already on screen, paging has reached its end and only a
                           // toast is shown.
                           if(view.responseBeenList==null|| view.responseBeenList.size() == 0){
                            view.initLayListEndsLoading(1,false,false,true);
                           }else{
                               ToastUtils.showToast(view.mContext, "没有更多数据");
                           }
                        // isNetFinish is set to 0 for a reply without rows; it is 1 only after a
                        // page with rows or an empty response string.
                        view.isNetFinish=0;
                    }
                }catch (Exception e){
                    // Any exception while parsing or updating clears isNetFinish and calls
                    // initLayListEndsLoading with the same arguments as the empty-response branch.
                    view.isNetFinish=0;
                    view.initLayListEndsLoading(2,false,false,true);

                }

            }
            @Override
            public void onFailure(String hint) {
                FeibaLog.e(hint);
                // Failures and errors both call initLayListEndsLoading with the same arguments,
                // and isNetFinish is left as it was.
                view.initLayListEndsLoading(2,true,false,false);
            }
            @Override
            public void onError(String errorMsg) {
                view.initLayListEndsLoading(2,true,false,false);
            }
        };
        return li;

    }


}
