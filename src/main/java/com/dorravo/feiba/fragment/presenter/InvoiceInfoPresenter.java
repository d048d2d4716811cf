/*
 * Loads the invoice list through the model and shows it in the fragment's RecyclerView, or shows
 * the "暂无发票信息" text when nothing is available. The listener treats an empty body, an empty JSON
 * array, an empty parsed list and any exception alike: it sets that text and ends loading with
 * true as the last argument. Only a non-empty list fills the adapter and shows the list. Errors
 * make the no-content layout visible and end loading with true in the second position instead.
 * initRecyclerView sets up the layout manager and a divider whose height comes from a dimension
 * resource.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.InvoiceInfoFragment;
import com.dorravo.feiba.fragment.model.InvoiceInfoModel;
import com.dorravo.feiba.fragment.model.bean.InvoiceInfoResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

public class InvoiceInfoPresenter {

    private InvoiceInfoModel model;
    public InvoiceInfoFragment view;

    public InvoiceInfoPresenter(InvoiceInfoFragment fragment) {
        this.view = fragment;
        model = new InvoiceInfoModel(view);
    }

    //获取发票列表
    public void getInvoiceList() {
        model.getInvoiceList(getInvoiceListener());
    }

    private CommonResponseLogoListener getInvoiceListener() {
        CommonResponseLogoListener invoiceListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String content) {
                try {
                    // These string checks run before parsing. A null body throws here and is
                    // handled by the catch, which shows the same empty text.
                    if (content.equals("[]") || content.equals("")) {
                        view.noContentManager.initNoContentTxt("暂无发票信息");
                        view.initLayListEndsLoading(2, false, false, true);
                    } else {
                        Type type = new TypeToken<List<InvoiceInfoResponse>>() {
                        }.getType();
                        List<InvoiceInfoResponse> invoiceList = new Gson().fromJson(content, type);
                        if (invoiceList != null && invoiceList.size() > 0) {
                            // setDatas is given the whole parsed list and the adapter is attached
                            // again on each load.
                            view.adapter.setDatas(invoiceList);
                            view.recycler_invoice.setAdapter(view.adapter);
                            view.recycler_invoice.setVisibility(View.VISIBLE);
                            view.initLayListEndsLoading(2, false, false, false);
                        } else {
                            view.noContentManager.initNoContentTxt("暂无发票信息");
                            view.initLayListEndsLoading(2, false, false, true);
                        }
                    }
                } catch (Exception e) {
                    view.noContentManager.initNoContentTxt("暂无发票信息");
                    view.initLayListEndsLoading(2, false, false, true);
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String content) {
                FeibaLog.e(content);
                view.noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
                // Unlike the empty cases, this call passes true in the second position and false
                // in the last, and it makes the no-content layout visible directly.
                view.initLayListEndsLoading(2, true, false, false);
            }

            @Override
            public void onFailure(String content) {
                // A failure is only logged; no loading call or layout change follows.
                FeibaLog.e(content);
            }
        };
        return invoiceListener;
    }

    /**
     * RecyclerView初始化各种必备内容
     */
    public void initRecyclerView(RecyclerView hotelview) {
        final int divider_height = view.mContext.getResources().getDimensionPixelSize(R.dimen.airlist_prize);
        final Context mContext = view.mContext;
        hotelview.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        hotelview.setLayoutManager(mLayoutManager);
        /**
         * 设置线样式
         */
        hotelview.addItemDecoration(new DividerItemDecoration(mContext, 1, divider_height, mContext.getResources().getColor(R.color.hotel_gray)));
    }

}
