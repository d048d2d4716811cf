/*
 * Reports a banner click to the server: postBannerClick passes the URL and click data to
 * BannerModel together with a listener. That listener only logs the response, error or failure, so
 * nothing on screen changes.
 */
package com.dorravo.feiba.fragment.presenter;

import com.dorravo.feiba.fragment.BannerFragment;
import com.dorravo.feiba.fragment.model.BannerModel;
import com.dorravo.feiba.fragment.model.bean.BannerClickResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;

public class BannerPersenter {
    public BannerFragment view;
    public BannerModel model;

    public BannerPersenter(BannerFragment view) {
        this.view = view;
        model = new BannerModel(view);
    }

    public void postBannerClick(String url, BannerClickResponse responseBean){
        // Each click gets a new listener, and its result never reaches the fragment.
        model.getList(url, getListener(), responseBean);
    }


    private CommonResponseLogoListener getListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                FeibaLog.e(response);
            }

            @Override
            public void onError(String json) {
                FeibaLog.e(json);
            }

            @Override
            public void onFailure(String message) {
                FeibaLog.e(message);
            }
        };
        return listener;
    }
}
