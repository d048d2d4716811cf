/*
 * Reports banner activity on the web view screen to the backend through WebViewModel: bannerClick
 * sends a click for an event id, and bannerRead sends a read with an EventUserParam body. Each
 * call gets a new listener whose three callbacks only log the reply or error through FeibaLog, so
 * nothing is shown to the user or stored.
 */
package com.dorravo.feiba.activity.presenter;

import com.dorravo.feiba.activity.WebViewActivity;
import com.dorravo.feiba.activity.model.WebViewModel;
import com.dorravo.feiba.activity.model.bean.EventUserParam;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;

public class WebViewPresenter {
    private WebViewActivity view;
    private WebViewModel model;

    public WebViewPresenter(WebViewActivity view) {
        this.view = view;
        this.model = new WebViewModel(view);
    }

    /**
     * 根据事件id通知后台用户点击banner
     * @param eventId
     */
    public void bannerClick(String eventId) {
        // The argument order differs between the two model calls: the listener comes first here,
        // but the event id comes first in bannerRead.
        model.bannerClick(bannerClickListener(), eventId);
    }

    /**
     * 根据事件id通知后台用户阅读banner
     * @param eventId
     * @param bean
     */
    public void bannerRead(String eventId, EventUserParam bean) {
        model.bannerRead(eventId, bannerReadListener(), bean);
    }

/* ---------------------------------------------- 私有函数 ----------------------------------------------*/

    /**
     * 根据事件id通知后台用户点击banner监听
     * @return
     */
    private CommonResponseLogoListener bannerClickListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // The reply is only logged, so a failed click report is neither retried nor shown.
                FeibaLog.e(response);
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String error) {
                FeibaLog.e(error);
            }
        };
    }

    /**
     * 根据事件id通知后台用户阅读banner监听
     * @return
     */
    private CommonResponseLogoListener bannerReadListener() {
        // Handled the same way as the click listener: every outcome is only logged.
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                FeibaLog.e(response);
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String error) {
                FeibaLog.e(error);
            }
        };
    }
}
