/*
 * Links the seats dialog to a SeatsModel built from it and sets up the dialog's list. Both data
 * methods pass the model's lists through unchanged. initRecyclerView styles the list using the
 * dialog's context.
 */
package com.dorravo.feiba.dialog.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.SeatsDialog;
import com.dorravo.feiba.dialog.model.SeatsModel;
import com.dorravo.feiba.dialog.model.bean.SeatsRespone;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.util.List;

public class SeatsPresenter {

    private static final int ITEMSPAN = 1;

    private SeatsDialog view;
    private SeatsModel model;


    /**
     * 初始化view和model
     *
     * @param view
     */
    public SeatsPresenter(SeatsDialog view) {
        this.view = view;
        this.model = new SeatsModel(view);
    }


    /**
     * 初始化数据
     */
    public List<SeatsRespone.DataBean> initData() {
        return model.initData();
    }


    /**
     * 初始化数据
     */
    public List<SeatsRespone.DataBean> initDataPolicReult() {
        // Returns a second data set from the model, separate from initData; the presenter does not
        // choose between the two.
        return model.initDataPolicReult();
    }


    /*
     * 初始化Recycleview
     */
    public void initRecyclerView(RecyclerView rvList) {
        int spacingInPixels = view.context.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        Context context = view.context;
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        // ITEMSPAN and the addshipdist_lines colour go to the divider, whose thickness comes from
        // the common_marg_onepx dimension.
        rvList.addItemDecoration(new DividerItemDecoration(context, ITEMSPAN, spacingInPixels, context.getResources().getColor(R.color.addshipdist_lines)));
    }


}
