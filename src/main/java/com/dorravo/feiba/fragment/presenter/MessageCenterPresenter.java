/*
 * Fetches the unread counts for the message center and shows each of the three on its own badge.
 * One request through the model returns system, order and approval counts. Each nonzero count is
 * written as text on its view, and a zero count hides that view. Parse errors are caught and
 * logged, and errors and failures only log the result, so the badges keep whatever they showed
 * before.
 */
package com.dorravo.feiba.fragment.presenter;

import android.view.View;

import com.dorravo.feiba.fragment.MessageCenterFragment;
import com.dorravo.feiba.fragment.model.MessageCenterModel;
import com.dorravo.feiba.fragment.model.bean.UserMessageNumResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;

public class MessageCenterPresenter {

    public MessageCenterFragment view;
    public MessageCenterModel model;

    public MessageCenterPresenter(MessageCenterFragment fragment) {
        this.view = fragment;
        model = new MessageCenterModel(view);
    }

    public void getMessageNum() {
        model.getList(getMessageListener());
    }

    private CommonResponseLogoListener getMessageListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                try {
                    // A null response or a parse error throws here and is caught below, so no
                    // badge changes.
                    UserMessageNumResponse response = new Gson().fromJson(result, UserMessageNumResponse.class);
                    int sysNum = response.getSysNum();
                    int orderNum = response.getOrderNum();
                    int auditNum = response.getAuditNum();

                    // Badges use GONE, not INVISIBLE, so a hidden badge takes no layout space;
                    // sysNum 7 shows "7", while 0 hides the view.
                    if(sysNum != 0) {
                        view.tv_system_num.setVisibility(View.VISIBLE);
                        view.tv_system_num.setText("" + sysNum);
                    } else {
                        view.tv_system_num.setVisibility(View.GONE);
                    }

                    if(orderNum != 0) {
                        view.tv_order_num.setVisibility(View.VISIBLE);
                        view.tv_order_num.setText("" + orderNum);
                    } else {
                        view.tv_order_num.setVisibility(View.GONE);
                    }

                    // The approval badge is driven by auditNum.
                    if(auditNum != 0) {
                        view.tv_approval_num.setVisibility(View.VISIBLE);
                        view.tv_approval_num.setText("" + auditNum);
                    } else {
                        view.tv_approval_num.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    FeibaLog.e(e.getMessage(), e);
                }

            }

            @Override
            public void onError(String result) {
                FeibaLog.e(result);
            }

            @Override
            public void onFailure(String result) {
                FeibaLog.e(result);
            }
        };
        return listener;
    }

}
