/*
 * Configures the big-customers dialog's RecyclerView with a fixed size, a linear layout and a
 * divider, all taken from the dialog's context. The dialog's context must be set before
 * initRecyclerView is called.
 */
package com.dorravo.feiba.dialog.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.BigCustomersDialog;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

public class BigCustomersPresenter {


    public BigCustomersDialog view;

    public BigCustomersPresenter(BigCustomersDialog view) {
        this.view = view;
    }

    /**
     * 初始化recyclerview
     *
     * @param rvLooper
     */
    public void initRecyclerView(RecyclerView rvLooper) {
        Resources mResources = view.context.getResources();
        int spacingInPixels = mResources.getDimensionPixelSize(R.dimen.common_marg_onepx);
        Context context = view.context;
        rvLooper.setHasFixedSize(true);
        rvLooper.setLayoutManager(new LinearLayoutManager(context));
        // The divider thickness comes from the common_marg_onepx dimension resource, and its
        // colour from orderwrite_lines.
        rvLooper.addItemDecoration(new DividerItemDecoration(context, 1, spacingInPixels, context.getResources().getColor(R.color.orderwrite_lines)));
    }
}
