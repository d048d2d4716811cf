/*
 * Loads imported order lists page by page into one of four lists held by the fragment.
 * getOrderList hands the request to the model with orderListener, and a successful body is parsed
 * with Gson into ImportOrderListBean. view.which picks the fly, train, hotel or car list and
 * adapter, and view.page decides whether the list is replaced or appended to. The fragment's
 * lists, adapters, page and which fields are shared state and must be set before the request.
 */
package com.dorravo.feiba.fragment.presenter;

import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.fragment.ImportOrderListPageFragment;
import com.dorravo.feiba.fragment.model.ImportOrderListModel;
import com.dorravo.feiba.fragment.model.bean.ImportOrderListBean;
import com.dorravo.feiba.fragment.model.bean.ImportOrderListRequest;
import com.dorravo.feiba.fragment.model.bean.ImportOrderListResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;

import java.util.List;

public class ImportOrderListPresenter{

    private ImportOrderListPageFragment view;
    private ImportOrderListModel model;

    public ImportOrderListPresenter(ImportOrderListPageFragment view) {
        this.view = view;
        model = new ImportOrderListModel(view);
    }

    public void getOrderList(String url, ImportOrderListRequest request) {
        model.importOrderList(url, orderListener(), request);
    }

    private CommonResponseLogoListener orderListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String string) {
                // The refresh is ended and the no-more-data flag is cleared before parsing. An
                // empty or malformed body therefore still leaves the layout able to load again.
                view.mRefreshLayout.finishRefresh();
                view.mRefreshLayout.resetNoMoreData();

                try {
                    // An empty body changes nothing else. Parse errors are caught below and only
                    // logged, so the previous items stay on screen.
                    if (!TextUtils.isEmpty(string)) {
                        Gson gson = new Gson();
                        ImportOrderListBean responseObj = gson.fromJson(string, ImportOrderListBean.class);

                        if (responseObj != null) {
                            List<ImportOrderListResponse> booList = responseObj.getRows();
                            if (booList != null && booList.size() > 0) {
                                view.recycler_order.setVisibility(View.VISIBLE);
                                view.tv_no_msg.setVisibility(View.GONE);
                                // A which value outside 0 to 3 matches no case: the list is made
                                // visible, but no data or adapter changes.
                                switch (view.which){
                                    case 0:
                                        // Page 1 replaces the contents and reattaches the adapter,
                                        // so a new query starts from the top. Later pages append
                                        // to the same list instance and only notify the adapter,
                                        // so the current scroll position is kept.
                                        if (view.page == 1) {
                                            view.flyResponseList.clear();
                                            view.flyResponseList.addAll(booList);
                                            view.flyAdapter.setDatas(view.flyResponseList);
                                            view.recycler_order.setAdapter(view.flyAdapter);
                                        } else {
                                            view.flyResponseList.addAll(booList);
                                            view.flyAdapter.notifyDataSetChanged();
                                        }
                                        break;
                                    case 1:
                                        if (view.page == 1) {
                                            view.trainResponseList.clear();
                                            view.trainResponseList.addAll(booList);
                                            view.trainAdapter.setDatas(view.trainResponseList);
                                            view.recycler_order.setAdapter(view.trainAdapter);
                                        } else {
                                            view.trainResponseList.addAll(booList);
                                            view.trainAdapter.notifyDataSetChanged();
                                        }
                                        break;
                                    case 2:
                                        if (view.page == 1) {
                                            view.hotelResponseList.clear();
                                            view.hotelResponseList.addAll(booList);
                                            view.hotelAdapter.setDatas(view.hotelResponseList);
                                            view.recycler_order.setAdapter(view.hotelAdapter);
                                        } else {
                                            view.hotelResponseList.addAll(booList);
                                            view.hotelAdapter.notifyDataSetChanged();
                                        }
                                        break;
                                    case 3:
                                        if (view.page == 1) {
                                            view.carResponseList.clear();
                                            view.carResponseList.addAll(booList);
                                            view.carAdapter.setDatas(view.carResponseList);
                                            view.recycler_order.setAdapter(view.carAdapter);
                                        } else {
                                            view.carResponseList.addAll(booList);
                                            view.carAdapter.notifyDataSetChanged();
                                        }
                                        break;
                                }
                            }else{
                                // Reached when the parsed rows are null or empty. A null parsed
                                // object goes to the same handling just below.
                                noMsg();
                            }
                        } else {
                            noMsg();
                        }

                    }
                } catch (Exception ex) {
                    FeibaLog.e(ex.getMessage());
                }
            }

            // Errors and failures end the pull-to-refresh and dismiss the shared progress dialog.
            @Override
            public void onError(String string) {
                view.mRefreshLayout.finishRefresh();
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String string) {
                view.mRefreshLayout.finishRefresh();
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }

    /**
     * Only page 1 switches to the empty message. An empty later page leaves the items from earlier
     * pages visible.
     */
    private void noMsg(){
        if (view.page == 1) {
            view.recycler_order.setVisibility(View.GONE);
            view.tv_no_msg.setVisibility(View.VISIBLE);
        }
    }


}
