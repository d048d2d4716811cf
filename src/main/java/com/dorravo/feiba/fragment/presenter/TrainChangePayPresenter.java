/*
 * Helper code for the train change payment fragment. One method shows TrainOrderWriteArgueDialog
 * with a callback that ignores its result; the other sets up a RecyclerView that never scrolls
 * vertically on its own.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.TrainOrderWriteArgueDialog;
import com.dorravo.feiba.fragment.TrainChangePayFragment;
import com.qianhai.app_sdk.util.DensityUtil;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

public class TrainChangePayPresenter {
    private TrainChangePayFragment view;

    public TrainChangePayPresenter(TrainChangePayFragment view) {
        this.view = view;
    }

    public void initArgue(){
        TrainOrderWriteArgueDialog dialog = new TrainOrderWriteArgueDialog(view.mContext,
                new TrainOrderWriteArgueDialog.AlertDialogUser() {
                    @Override
                    public void onResult( Integer confirmed) {

                    }
                },true);
        // Confirming or closing the dialog has no effect here, because onResult is empty.
        dialog.show();
    }

    /**
     * 初始化RecyclerView
     *
     */
    public void initRecycler( RecyclerView mRecyclerView) {
        Context mContext = view.mContext;
        // Converting 0 dp always gives 0 px, whatever the screen density.
        int spacingInPixels = DensityUtil.Dp2Px(mContext, 0.0F);
        mRecyclerView.setHasFixedSize(true);
        // Turning off nested scrolling and forcing canScrollVertically to false means the
        // RecyclerView itself never scrolls vertically and passes no nested scroll to a parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManage = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(layoutManage);
        // The divider is colored with the white color resource.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext,
                1,
                spacingInPixels,
                mContext.getResources()
                        .getColor(R.color.white)));
    }
}
