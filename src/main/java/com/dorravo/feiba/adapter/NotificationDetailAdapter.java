/*
 * Lists message-center entries with a time, a title and content text, and turns a tap on an entry
 * into a screen launch driven by the entry's JSON parameters. A tap reads businessType and
 * businessParam from messageParams, chooses the target activity and its extras from the business
 * type, stores the tapped message on the hosting BranchActivity, and starts the activity through
 * the presenter's view. Any parse or cast failure on tap is logged and no screen opens.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.BusinessTripApplyActivity;
import com.dorravo.feiba.fragment.model.bean.MessageCenterListResponse;
import com.dorravo.feiba.fragment.presenter.NotificationDetailPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;
import com.qianhai.app_sdk.util.TimeUtil;

/**
 * The presenter supplies both the context and the view used to start screens from a tapped
 * message.
 */
public class NotificationDetailAdapter extends BaseRecyclerAdapter<MessageCenterListResponse> {

    public View getView;
    public NotificationDetailPresenter presenter;

    public NotificationDetailAdapter(NotificationDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header row is created for this list.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_notification, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final MessageCenterListResponse data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            holder.tv_system_content.setTag(RealPosition);
            // Round trip through the view tag, so position always equals RealPosition.
            int position = Integer.parseInt(String.valueOf(holder.tv_system_content.getTag()));
            final MessageCenterListResponse mCenterListResponse = mDatas.get(position);

            // A message published on the current date shows "今天 " followed by the shorter time
            // text; any other date shows the full date-and-time text.
            if (TimeUtils.dateMsToDate(mCenterListResponse.getPublishTime()).equals(TimeUtil.getNowDate())) {
                holder.tv_system_time.setText("今天 " + TimeUtils.subTime(mCenterListResponse.getPublishTime()));
            } else {
                holder.tv_system_time.setText(TimeUtils.msTodateMessage(mCenterListResponse.getPublishTime()));
            }
            holder.tv_system_type.setText(mCenterListResponse.getMessageTitle());
            holder.tv_system_content.setText(mCenterListResponse.getMessageContent());

            holder.rl_message_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // messageParams must be a JSON object; a missing key makes get return
                        // null, and the resulting exception is caught below.
                        JsonObject jsonMessage = new JsonParser().parse(mCenterListResponse.getMessageParams()).getAsJsonObject();
                        // businessType is read as a string and then parsed, so "68" becomes 68; a
                        // value that is not a number ends up in the catch.
                        int type = Integer.parseInt(jsonMessage.get("businessType").getAsString());
                        String orderId = jsonMessage.getAsJsonObject("businessParam").get("orderId").getAsString();
                        Intent mIntent = new Intent();
                        // Sent as an empty string unless auditType is "2", in which case it comes
                        // from businessParam.personId.
                        String personId = "";
                        // Type 68 opens BranchActivity with the raw type as branchType, plus
                        // auditType and personId.
                        if (type == 68) {
                            mIntent = new Intent(presenter.view.mContext, BranchActivity.class);
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            String auditType = jsonMessage.getAsJsonObject("businessParam").get("auditType").getAsString();
                            if (auditType.equals("2")) {
                                personId = jsonMessage.getAsJsonObject("businessParam").get("personId").getAsString();
                            }
                            mIntent.putExtra("auditType", auditType);
                            mIntent.putExtra("personId", personId);
                            mIntent.putExtra("branchType", type);
                        } else if (type == 69) {
                            mIntent = new Intent(presenter.view.mContext, BusinessTripApplyActivity.class);
                            String auditType = jsonMessage.getAsJsonObject("businessParam").get("auditType").getAsString();
                            if (auditType.equals("2")) {
                                personId = jsonMessage.getAsJsonObject("businessParam").get("personId").getAsString();
                            }
                            mIntent.putExtra("auditType", auditType);
                            mIntent.putExtra("personId", personId);
                        } else if (type == 70) {
                            mIntent = new Intent(presenter.view.mContext, BranchActivity.class);
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            String auditType = jsonMessage.getAsJsonObject("businessParam").get("auditType").getAsString();
                            if (auditType.equals("2")) {
                                personId = jsonMessage.getAsJsonObject("businessParam").get("personId").getAsString();
                            }
                            mIntent.putExtra("auditType", auditType);
                            mIntent.putExtra("personId", personId);
                            mIntent.putExtra("branchType", BranchActivity.REIMBURSEAPPROVALDETAIL);
                        } else {
                            mIntent = new Intent(presenter.view.mContext, BranchActivity.class);
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mIntent.putExtra("branchType", type);
                        }
                        // Every branch carries the orderId from businessParam.
                        mIntent.putExtra("orderId", orderId);
                        ((BranchActivity) presenter.view.mContext).setMessageCenterListResponse(mCenterListResponse);
                        // Reached only after the presenter's context has been cast to
                        // BranchActivity; if that cast fails, the catch below logs it and nothing
                        // is started.
                        presenter.view.startActivity(mIntent);
                    } catch (Exception e) {
                        FeibaLog.e(e.getMessage(), e);
                    }
                }
            });
        }

    }

    /**
     * Holds the four row views found by id.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        public TextView tv_system_time;
        public TextView tv_system_type;
        public TextView tv_system_content;
        public RelativeLayout rl_message_content;

        public MyHolder(View itemView) {
            super(itemView);
            tv_system_time = (TextView) itemView.findViewById(R.id.tv_system_time);
            tv_system_type = (TextView) itemView.findViewById(R.id.tv_system_type);
            tv_system_content = (TextView) itemView.findViewById(R.id.tv_system_content);
            rl_message_content = (RelativeLayout) itemView.findViewById(R.id.rl_message_content);
        }
    }
}
