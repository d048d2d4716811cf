/*
 * Loads paged reimbursement records for one status into the fragment's list. getPagerListener
 * passes status, page and limit to the model along with a listener. On a reply, the listener stops
 * the pull-to-refresh, stores totalPage on the fragment, and then replaces or extends the
 * fragment's allResponseList. The list, adapter, refresh layout, page number and empty-content
 * manager are all fragment fields that the listener reads and writes. The empty-result branches
 * read the fragment's own page field, not the page passed in.
 */
package com.dorravo.feiba.fragment.presenter;

import android.text.TextUtils;

import com.dorravo.feiba.fragment.ReimbursPagerFragment;
import com.dorravo.feiba.fragment.model.ReimbursePagerModel;
import com.dorravo.feiba.fragment.model.bean.ReimbursableListResponse;
import com.dorravo.feiba.fragment.model.bean.ReimbursableResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class ReimbursePagerPresenter {

    /**
     * Built from the same fragment; it performs the list request and reports only through the
     * listener.
     */
    private ReimbursePagerModel model;
    private ReimbursPagerFragment view;

    public ReimbursePagerPresenter(ReimbursPagerFragment view){
        this.view = view;
        this.model = new ReimbursePagerModel(view);
    }

    /**
     * isAppend 0 replaces the list with the new rows and any other value appends them; e.g.
     * isAppend 0 with 10 rows gives 10 items, then isAppend 1 with 10 more gives 20 with the
     * adapter only notified.
     */
    public void getPagerListener(int reimburseStatus, int page, int limit, int isAppend){
        model.getReimburseList(reimburseListener(isAppend, reimburseStatus), reimburseStatus, page, limit);
    }

    private CommonResponseLogoListener reimburseListener(int isAppend, int reimburseStatus) {
        CommonResponseLogoListener commonResponseListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // Runs first on every reply, so the refresh indicator stops and the no-more-data
                // flag clears even when the body is empty or cannot be parsed.
                view.mRefreshLayout.finishRefresh();
                view.mRefreshLayout.resetNoMoreData();
                String noContentText = "";
                if (!TextUtils.isEmpty(response)) {
                    try {
                        ReimbursableListResponse data = new Gson().
                                fromJson(response, ReimbursableListResponse.class);
                        if(data != null){
                            // totalPage is stored before the rows are checked, so it updates even
                            // for an empty page.
                            view.totalPage = data.getTotalPage();
                            if (data.getRows() != null && data.getRows().size() > 0) {
                                List<ReimbursableResponse> rows = data.getRows();
                                if (rows != null && rows.size() > 0) {
                                    // A replace rebinds the adapter to allResponseList; an append
                                    // only notifies, so the adapter must already hold that same
                                    // list from an earlier replace. Rows from repeated requests
                                    // are not filtered for duplicates.
                                    if (isAppend == 0) {
                                        view.allResponseList.clear();
                                        view.allResponseList.addAll(rows);
                                        view.pagerAdapter.setResponseList(view.allResponseList);
                                        view.listView.setAdapter(view.pagerAdapter);
                                    } else {
                                        view.allResponseList.addAll(rows);
                                        view.pagerAdapter.notifyDataSetChanged();
                                    }
                                }
                                view.initLayListEndsLoading(2, false, false, false);
                            } else {
                                // No rows: on the fragment's first page the list is emptied and an
                                // empty message shown, its text depending on status (0 asks the
                                // user to fill in a travel reimbursement form first, others say
                                // there are no records yet); on later pages a no-more-data toast
                                // appears only if items are already listed.
                                if (view.page == 1) {
                                    view.allResponseList.clear();
                                    view.pagerAdapter.setResponseList(view.allResponseList);
                                    view.listView.setAdapter(view.pagerAdapter);
                                    view.pagerAdapter.notifyDataSetChanged();
                                    if (reimburseStatus == 0) {
                                        noContentText = "暂无待报销事项，请先填写差旅报销单";
                                    } else {
                                        noContentText = "暂时还没有记录哦~";
                                    }
                                    view.noContentManager.initNoContentTxt(noContentText);
                                    // The fourth flag of initLayListEndsLoading is true only in
                                    // these empty first-page branches.
                                    view.initLayListEndsLoading(2, false, false, true);
                                } else {
                                    if (view.allResponseList != null && view.allResponseList.size() > 0) {
                                        ToastUtils.show("没有更多数据");
                                    }
                                }
                            }
                        }else {
                            // A null parse result is handled exactly like an empty row list.
                            if (view.page == 1) {
                                view.allResponseList.clear();
                                view.pagerAdapter.setResponseList(view.allResponseList);
                                view.listView.setAdapter(view.pagerAdapter);
                                view.pagerAdapter.notifyDataSetChanged();
                                if (reimburseStatus == 0) {
                                    noContentText = "暂无待报销事项，请先填写差旅报销单";
                                } else {
                                    noContentText = "暂时还没有记录哦~";
                                }
                                view.noContentManager.initNoContentTxt(noContentText);
                                view.initLayListEndsLoading(2, false, false, true);
                            } else {
                                if (view.allResponseList != null && view.allResponseList.size() > 0) {
                                    ToastUtils.show("没有更多数据");
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A parse or rendering exception empties and rebinds the list, without
                        // changing the loading flags or showing the empty message.
                        view.allResponseList.clear();
                        view.pagerAdapter.setResponseList(view.allResponseList);
                        view.listView.setAdapter(view.pagerAdapter);
                        view.pagerAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty or null body follows the same empty-result rules as an empty row
                    // list.
                    if (view.page == 1) {
                        view.allResponseList.clear();
                        view.pagerAdapter.setResponseList(view.allResponseList);
                        view.listView.setAdapter(view.pagerAdapter);
                        view.pagerAdapter.notifyDataSetChanged();
                        if (reimburseStatus == 0) {
                            noContentText = "暂无待报销事项，请先填写差旅报销单";
                        } else {
                            noContentText = "暂时还没有记录哦~";
                        }
                        view.noContentManager.initNoContentTxt(noContentText);
                        view.initLayListEndsLoading(2, false, false, true);
                    } else {
                        if (view.allResponseList != null && view.allResponseList.size() > 0) {
                            ToastUtils.show("没有更多数据");
                        }
                    }
                }
            }

            @Override
            public void onError(String code) {
                FeibaLog.e(code);
                // Unlike onResponse, an error does not stop the refresh indicator or reset the
                // no-more-data flag.
                view.initLayListEndsLoading(2, true, false, false);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
                // Only a failure message equal to "404" stops the refresh and ends loading with
                // the error flag; other failures are only logged.
                if(msg.equals("404")){
                    view.mRefreshLayout.finishRefresh();
                    view.mRefreshLayout.resetNoMoreData();
                    view.initLayListEndsLoading(2, true, false, false);
                }
            }
        };
        return commonResponseListener;
    }
}
