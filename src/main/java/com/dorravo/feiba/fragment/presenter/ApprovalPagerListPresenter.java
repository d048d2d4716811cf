/*
 * Loads pages of approval records for one of four tabs and shows them in the fragment's single
 * list. getPagerListener passes the model a listener built for a tab index and a load-more flag.
 * The listener parses the JSON page, drops rows whose business type is "5", adds the rest to the
 * fragment's responseList, and then either replaces or extends that tab's adapter. The fragment's
 * responseList, countPage, isNetFinish, page and the four adapters are shared state, and the
 * listener reads and writes them directly. initRecyclerView gives a RecyclerView its linear layout
 * and dividers.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.ApprovalPagerListFragment;
import com.dorravo.feiba.fragment.model.ApprovalPagerListModel;
import com.dorravo.feiba.fragment.model.bean.ApprovalListResponse;
import com.dorravo.feiba.fragment.model.bean.ApprovalPagerListResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ApprovalPagerListPresenter {
    public ApprovalPagerListFragment view;
    public ApprovalPagerListModel model;

    public ApprovalPagerListPresenter(ApprovalPagerListFragment view) {
        this.view = view;
        model = new ApprovalPagerListModel(view);
    }
    //获取列表数据
    public void getPagerListener(int which,int type, String tabStatus, int page, int pageSize,boolean isLoadMore) {
        model.getApprovalList(getListener(which,isLoadMore), type, tabStatus, page, pageSize);
    }

    /**
     * The parameters are final so the anonymous listener can capture them; each request gets its
     * own listener with its own tab and mode.
     */
    private CommonResponseLogoListener getListener(final int which,final boolean isLoading) {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String item) {
                try {
                    // The loading indicator is cleared first so it stops on every path through
                    // this method.
                    view.isLoading(false);
                    // An empty body means no rows came back. If rows are already shown, the user
                    // gets a "no more data" toast; otherwise the empty layout call is made. Either
                    // way isNetFinish is reset to 0.
                    if (item.equals("")) {
                        if (view.responseList != null && view.responseList.size()!=0){
                            ToastUtils.showToast(view.mContext,"没有更多数据");
                            view.isLoading(false);
                        }else{
                            view.initLayListEndsLoading(2,false,false,true);
                        }
                        view.isNetFinish = 0;
                    } else {
                        Type listType = new TypeToken<ApprovalPagerListResponse>() {
                        }.getType();
                        ApprovalPagerListResponse response = new Gson().fromJson(item, listType);
                        // countPage comes from the server's totalPage string; a non-numeric or
                        // null value throws, and the catch below handles it.
                        view.countPage = Integer.parseInt(response.getTotalPage());
                        List<ApprovalListResponse> beanTest = response.getRows();
                        List<ApprovalListResponse> responseList = new ArrayList<>();
                        // Example: rows with business types "1", "5" and "2" leave two rows. A row
                        // with a null business type throws here and ends in the catch.
                        for(int i=0;i<beanTest.size();i++){
                            //过滤掉业务类型为5的数据
                            if(!beanTest.get(i).getBusinessType().equals("5")){
                                responseList.add(beanTest.get(i));
                            }
                        }
                        // The fragment's responseList collects rows across every page loaded. It
                        // is extended before the emptiness check, so a fully filtered page adds
                        // nothing.
                        view.responseList.addAll(responseList);//所有界面的全部数据加入集合
                        if (responseList != null && responseList.size() != 0) {
                            view.list_all.setVisibility(View.VISIBLE);
                            // On a first load the tab's adapter gets the rows and is set on the
                            // shared list_all view, so changing tabs swaps adapters. On load-more
                            // the rows are appended to that same tab's adapter. A which outside 0
                            // to 3 updates no adapter but still shows the list.
                            switch (which) {
                                case 0:
                                    if (!isLoading){
                                        view.adapterAll.setDatas(responseList);
                                        view.list_all.setAdapter(view.adapterAll);
                                    }else{
                                        view.adapterAll.addDatas(responseList);
                                    }
                                    break;
                                case 1:
                                    if (!isLoading){
                                        view.adapterApproval.setDatas(responseList);
                                        view.list_all.setAdapter(view.adapterApproval);
                                    }else{
                                        view.adapterApproval.addDatas(responseList);
                                    }
                                    break;
                                case 2:
                                    if (!isLoading){
                                        view.adapterPass.setDatas(responseList);
                                        view.list_all.setAdapter(view.adapterPass);
                                    }else{
                                        view.adapterPass.addDatas(responseList);
                                    }
                                    break;
                                case 3:
                                    if (!isLoading){
                                        view.adapterNotPass.setDatas(responseList);
                                        view.list_all.setAdapter(view.adapterNotPass);
                                    }else{
                                        view.adapterNotPass.addDatas(responseList);
                                    }
                                    break;
                            }
                            view.initLayListEndsLoading(2,false,false,false);
                        }else {
                            //返回数据为空并且无加载过数据
                            if (view.page == 1){
                                view.initLayListEndsLoading(2,false,false,true);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or updating, including a null body, resets
                    // isNetFinish and calls initLayListEndsLoading with (1,true,false,true).
                    view.isNetFinish = 0;
                    view.initLayListEndsLoading(1,true,false,true);
                }
            }
            @Override
            public void onError(String json) {
                FeibaLog.e(json);
                view.initLayListEndsLoading(2,true,false,false);
            }

            @Override
            public void onFailure(String message) {
                FeibaLog.e(message);
                // Only the message "404" changes the layout; any other failure message is just
                // logged.
                if (message.equals("404")){
                    view.initLayListEndsLoading(2,true,false,false);
                }
            }
        };
        return listener;
    }

    public void initRecyclerView(RecyclerView mRecyclerView) {
        try {
            Context context = view.mContext;
            // 添加分割线
            int margin = context.getResources().getDimensionPixelSize(R.dimen.rll_header_subtitle_size);
            // A fixed size lets RecyclerView skip re-measuring itself when the adapter contents
            // change.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager
                    (context));
            mRecyclerView.addItemDecoration(new DividerItemDecoration(context,
                    1,
                    margin,
                    context.getResources().getColor(R.color.background)));
        } catch (Exception e) {
            // Setup errors are logged rather than thrown, so the list keeps whatever settings were
            // applied before the failure.
            FeibaLog.e(e.getMessage());
        }
    }
}
