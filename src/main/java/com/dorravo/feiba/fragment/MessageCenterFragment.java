/*
 * Shows a message centre with three rows (system, order and approval notifications), each with its
 * own unread-count label. newInstance builds the fragment and a MessageCenterPresenter around it,
 * and links the two. stepView uses the rows bound in initView, so initView must run first.
 * stepView then attaches the click handlers and asks the presenter for the counts, and
 * onHiddenChanged asks again whenever the fragment is shown. A row click stores an Intent with a
 * MessageType code on the hosting BranchActivity, then sends a go broadcast to the message detail
 * page.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.MessageCenterPresenter;

/**
 * @description 消息中心fragment
 */

public class MessageCenterFragment extends BaseFragment implements View.OnClickListener {

    //系统通知
    public RelativeLayout rl_system_notification;
    //订单通知;
    public RelativeLayout rl_order_notification;
    //审批通知
    public RelativeLayout rl_approval_notification;
    //系统通知消息数
    public TextView tv_system_num;
    //订单通知消息数
    public TextView tv_order_num;
    //审批通知消息数
    public TextView tv_approval_num;

    /**
     * Set only by setPresenter, which newInstance calls. A fragment created any other way has no
     * presenter, so every use checks for null.
     */
    public MessageCenterPresenter presenter;

    /**
     * Wires both ways: the presenter is built with this fragment, and the fragment then receives
     * that presenter.
     */
    public static MessageCenterFragment newInstance() {
        MessageCenterFragment messageCenterFragment = new MessageCenterFragment();
        MessageCenterPresenter presenter = new MessageCenterPresenter(messageCenterFragment);
        messageCenterFragment.setPresenter(presenter);
        return messageCenterFragment;
    }

    public void setPresenter(MessageCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        rl_system_notification.setOnClickListener(this);
        rl_order_notification.setOnClickListener(this);
        rl_approval_notification.setOnClickListener(this);
        // First request for the counts. It is skipped when no presenter was set.
        if (presenter != null) presenter.getMessageNum();
    }

    /**
     * @description 绑定控件
     */
    @Override
    protected void initView(View rootView) {
        rl_system_notification = (RelativeLayout) rootView.findViewById(R.id.rl_system_notification);
        rl_order_notification = (RelativeLayout) rootView.findViewById(R.id.rl_order_notification);
        rl_approval_notification = (RelativeLayout) rootView.findViewById(R.id.rl_approval_notification);
        tv_system_num = (TextView) rootView.findViewById(R.id.tv_system_num);
        tv_order_num = (TextView) rootView.findViewById(R.id.tv_order_num);
        tv_approval_num = (TextView) rootView.findViewById(R.id.tv_approval_num);
    }

    /**
     * fragment隐藏/显示的回调
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only reacts when hidden is false, that is when the fragment becomes visible again, so
        // the counts are refreshed on every return to this screen.
        if (!hidden && presenter != null) {
            presenter.getMessageNum();
        }
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is returned and is not added to the
        // container here.
        return inflater.inflate(R.layout.fragment_message_center, container, false);
    }

    /**
     * 点击事件处理
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // All three rows lead to the same MESSAGECENTERDETAIL page and differ only by the
        // MessageType extra: system "2", order "1", approval "3". Clicks on other ids do nothing.
        switch (view.getId()) {
            //系统通知
            case R.id.rl_system_notification:
                // This Intent is never started. It only carries the MessageType extra, and the
                // cast below requires mContext to be a BranchActivity.
                Intent systemIntent = new Intent();
                systemIntent.putExtra("MessageType", "2");
                ((BranchActivity) mContext).setmIntent(systemIntent);
                // The Intent is stored on the activity before the broadcast is sent.
                sendGoBroadcast(BranchActivity.MESSAGECENTERDETAIL);
                break;
            //订单通知
            case R.id.rl_order_notification:
                Intent orderIntent = new Intent();
                orderIntent.putExtra("MessageType", "1");
                ((BranchActivity) mContext).setmIntent(orderIntent);
                sendGoBroadcast(BranchActivity.MESSAGECENTERDETAIL);
                break;
            //审批通知
            case R.id.rl_approval_notification:
                Intent approvalIntent = new Intent();
                approvalIntent.putExtra("MessageType", "3");
                ((BranchActivity) mContext).setmIntent(approvalIntent);
                sendGoBroadcast(BranchActivity.MESSAGECENTERDETAIL);
                break;
        }
    }
}
