/*
 * Submits feedback through FeedBackModel and reacts to the outcome. A response shows a success
 * toast, dismisses the shared progress dialog and asks the fragment to send its back broadcast;
 * error and failure only dismiss the dialog.
 */
package com.dorravo.feiba.fragment.presenter;

import android.text.TextUtils;

import com.dorravo.feiba.fragment.FeedBackFrament;
import com.dorravo.feiba.fragment.model.FeedBackModel;
import com.dorravo.feiba.fragment.model.bean.FeedBackPostString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;

public class FeedBackPresenter {

    private FeedBackFrament view;
    private FeedBackModel model;

    public FeedBackPresenter(FeedBackFrament view) {
        this.view = view;
        model = new FeedBackModel(view);
    }

    private CommonResponseLogoListener feedBackListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                ToastUtils.showToast(view.mContext,"提交成功");
                DialogProgress.getInstance().unRegistDialogProgress();
                view.sendBackBroadcast();
            }

            @Override
            public void onError(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return li;
    }

    /**
     * A fresh listener is created for every post.
     */
    public void chagePost(String url,FeedBackPostString feedBackString){
        model.feedBackPost(url,feedBackListener(),feedBackString);
    }

    /**
     * Returns true for any non-empty text; null or "" gives false.
     */
    public Boolean loginEnable(String username){
        Boolean b;
        if(!TextUtils.isEmpty(username)){
            b=true;
        }else {
            b=false;
        }
        return b;
    }
}
