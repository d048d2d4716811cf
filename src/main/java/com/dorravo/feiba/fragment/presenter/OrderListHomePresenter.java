/*
 * Loads the home order list from a caller-given URL through OrderListHomeModel and places each
 * JSON array reply in the tab adapter of the pager fragment. businessList builds a listener bound
 * to the tab index, the loading flag and the dropdown flag. Every callback dismisses the shared
 * DialogProgress; in onResponse the exact reply "[]" is handled as empty, and any other reply is
 * parsed by parseJson, appended to view.beens and shown. The presenter works only through the
 * view's public fields. initRecyclerView and importRecyclerView prepare lists that differ only in
 * divider color.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.OrderListHomeFragment;
import com.dorravo.feiba.fragment.OrderListHomePagerFragment;
import com.dorravo.feiba.fragment.model.OrderListHomeModel;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeRequest;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

public class OrderListHomePresenter {

    public OrderListHomePagerFragment view;
    public OrderListHomeFragment    pagerView;
    public OrderListHomeModel    model;

    public OrderListHomePresenter(OrderListHomePagerFragment view) {
        this.view = view;
        // The cast throws ClassCastException if the parent fragment is not an
        // OrderListHomeFragment.
        pagerView=(OrderListHomeFragment)view.getParentFragment();
        model = new OrderListHomeModel(view);
    }


    /**
     * businessUrl and request go to the model unchanged; isLoading selects append versus replace,
     * and isDropDown decides how an empty reply is shown.
     */
    public void businessList(String businessUrl,OrderListHomeRequest request,boolean isLoading,boolean isDropDown,int which) {
        model.businessList(businessUrl,businessListener(which, isLoading, isDropDown), request);
    }

    private CommonResponseLogoListener businessListener(final int which, final boolean isLoading, final boolean isDropDown){
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {

            @Override
            public void onResponse(String json) {
                // Dismissed before parsing, so the progress dialog closes whether the reply is
                // empty, valid or unparseable.
                DialogProgress.getInstance().unRegistDialogProgress();
                try {
                    view.isNetFinish = 1;
                    // Only the exact text "[]" counts as empty: with isDropDown true the list
                    // container stays visible, a no-more-data toast appears and
                    // view.isLoading(false) is called; otherwise the container is hidden and
                    // initLayListEndsLoading(2, false, false, true) is called.
                    if(json.equals("[]")){
                        if(isDropDown){
                            view.orderlist_laysall.setVisibility(View.VISIBLE);
                            ToastUtils.showToast(view.mContext, "没有更多数据");
                            view.isLoading(false);
                        }else{
                            view.orderlist_laysall.setVisibility(View.GONE);
                            view.initLayListEndsLoading(2, false, false, true);
                        }
                        return;
                    }
                    List<OrderListHomeResponse> responseBeanList = parseJson(json);
                    // Parsed rows are added to view.beens before the tab adapter is chosen.
                    view.beens.addAll(responseBeanList);
                    view.orderlist_laysall.setVisibility(View.VISIBLE);
                    if(responseBeanList.size()>0){
                        // Example: a two-row array with which=2 and isLoading false replaces
                        // completedAdapter's data and sets it on list_all; with isLoading true the
                        // two rows are appended instead. Any which outside 0 to 2 changes no
                        // adapter.
                        switch (which){
                            case 0:           // 全部
                                if (!isLoading) {
                                    view.allAdapter.setDatas(responseBeanList);
                                    view.list_all.setAdapter(view.allAdapter);
                                } else {
                                    view.allAdapter.addDatas(responseBeanList);
                                }
                                break;
                            case 1:           // 处理中
                                if (!isLoading) {
                                    view.processingAdapter.setDatas(responseBeanList);
                                    view.list_all.setAdapter(view.processingAdapter);
                                } else {
                                    view.processingAdapter.addDatas(responseBeanList);
                                }
                                break;
                            case 2:          // 已完成
                                if (!isLoading) {
                                    view.completedAdapter.setDatas(responseBeanList);
                                    view.list_all.setAdapter(view.completedAdapter);
                                } else {
                                    view.completedAdapter.addDatas(responseBeanList);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    // These run for every parsed reply, including an empty list written other than
                    // as exactly "[]", such as "[ ]".
                    view.isNetError(1,true);
                    view.initLayListEndsLoading(1, false, false,false);
                }catch (Exception e){
                    // isNetFinish was already set to 1 at the top of the try; it is set again
                    // here.
                    FeibaLog.e(e.getMessage());
                    view.initLayListEndsLoading(2, false, false,true);
                    view.isNetFinish =1;
                }
            }

            @Override
            public void onError(String msg) {
                // Logs, dismisses the dialog and calls initLayListEndsLoading(2, true, false,
                // false); isNetFinish is left as it was.
                FeibaLog.e(msg);
                DialogProgress.getInstance().unRegistDialogProgress();
                view.initLayListEndsLoading(2, true, false,false);
            }

            @Override
            public void onFailure(String json) {
                FeibaLog.e(json);
                DialogProgress.getInstance().unRegistDialogProgress();
                view.initLayListEndsLoading(2, true, false,false);
            }
        };
        return listener;
    }

    /**
     * Vertical list with background-colored dividers; each call adds another decoration, and
     * exceptions are only logged.
     */
    public  void  initRecyclerView(RecyclerView recyclerView){
        try{
            Context context = view.mContext;
            int spacingInPixels = context.getResources().getDimensionPixelSize(R.dimen.rll_footer_content_margin);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, spacingInPixels, context.getResources().getColor(R.color.background)));
        } catch(Exception e){
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Same setup as initRecyclerView except that the divider color is white.
     */
    public  void  importRecyclerView(RecyclerView recyclerView){
        try{
            Context context = view.mContext;
            int spacingInPixels = context.getResources().getDimensionPixelSize(R.dimen.rll_footer_content_margin);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, spacingInPixels, context.getResources().getColor(R.color.white)));
        } catch(Exception e){
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * The TypeToken gives Gson the generic element type so it builds OrderListHomeResponse
     * objects; on any exception the error is logged with its stack trace and null is returned.
     */
    public List<OrderListHomeResponse> parseJson(String jsonData) {
        List<OrderListHomeResponse> beanList = null;
        try {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<OrderListHomeResponse>>(){}.getType();
            beanList = gson.fromJson(jsonData, listType);
        } catch(Exception e) {
            FeibaLog.e(e.getMessage(), e);
        }
        return beanList;
    }
	}
