/*
 * Fills a list widget with one row per reimbursement form, reusing rows through convertView and a
 * tag-stored ViewHolder. setResponseList must supply the list before the widget queries the
 * adapter, because getCount calls size on it. getView first clears the leftovers of a reused row.
 * It then maps the approval-status code to a label, colour and icon, formats the amount and times,
 * and adds a click listener. That listener records an entry flag in shared preferences and opens
 * BranchActivity, either to edit a draft or to view approval details. Any exception during binding
 * is logged, and the row is returned as it stands.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.fragment.ReimbursPagerFragment;
import com.dorravo.feiba.fragment.model.bean.ReimbursableResponse;
import com.dorravo.feiba.fragment.model.bean.TravelApprovalListResponse;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;

import java.math.BigDecimal;
import java.util.List;

public class ReimbursePagerAdapter extends BaseAdapter {
    private LayoutInflater li;

    private List<ReimbursableResponse> responseList;

    /**
     * Stores the given list. The widget is not notified here, so the caller must trigger a
     * refresh.
     */
    public void setResponseList(List<ReimbursableResponse> responseList) {
        this.responseList = responseList;
    }

    public ReimbursePagerAdapter(Context context,ReimbursPagerFragment fragment) {
        li = LayoutInflater.from(context);
        // The fragment's mContext is used later for colours and shared preferences.
        this.fragment=fragment;
    }

    @Override
    public int getCount() {
        return responseList.size();
    }

    @Override
    public Object getItem(int position) {
        return responseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = li.inflate(R.layout.item_reimburse_pager, null);
                holder.rl_content = (RelativeLayout) convertView.findViewById(R.id.rl_content);
                holder.image_sign = (ImageView) convertView.findViewById(R.id.image_sign);
                holder.tv_reimbursable_reason = (TextView) convertView.findViewById(R.id.tv_reimbursable_reason);
                holder.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
                holder.tv_approval_status = (TextView) convertView.findViewById(R.id.tv_approval_status);
                holder.tv_paid_amount=(TextView)convertView.findViewById(R.id.tv_paid_amount);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ReimbursableResponse response = responseList.get(position);
            // Clears the text, listener and icon first, because a reused convertView still holds
            // the previous row's values. Gray is the default icon, and blue is set only for
            // approved codes "1" and "4".
            holder.tv_approval_status.setText("");
            holder.tv_paid_amount.setText("");
            holder.rl_content.setOnClickListener(null);
            if (holder.image_sign != null) {
                holder.image_sign.setBackgroundResource(R.mipmap.reimburse_gray);
            }
            holder.tv_reimbursable_reason.setText(response.getReimbursableReason());
            String reimbursableType=response.getReimbursableType();

            holder.tv_create_time.setText("报销时间:" + TimeUtils.msTodate(response.getCreateTime()));
            // The default status colour is train_order_reminder. Codes "-1", "0" and "3" switch it
            // to approval_fly.
            holder.tv_approval_status.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));

            String approvalStatus=response.getApprovalStatus();
            // A null status throws NullPointerException, which the catch below handles. An unknown
            // code such as "9" is shown as the raw text "9".
            if(approvalStatus.equals("-1")){
                holder.tv_approval_status.setTextColor(fragment.mContext.getResources().getColor(R.color.approval_fly));
                approvalStatus="草稿";
                holder.tv_create_time.setText("最后保存时间:" + TimeUtils.msTodate(response.getUpdateTime()));
                //reimbursableType 2：出差申请
                if(reimbursableType.equals("2")){
                    approvalStatus="出差申请";
                    TravelApprovalListResponse infoBean = response.getTravelApprovalInfo();
                    holder.tv_create_time.setText("出差时间:"+ TimeUtils.subdate(infoBean.getTravelStartTime()) + "  -  " + TimeUtils.subdate(infoBean.getTravelEndTime()));
                }
            }else if(approvalStatus.equals("0")){
                holder.tv_approval_status.setTextColor(fragment.mContext.getResources().getColor(R.color.approval_fly));
                approvalStatus="审批中";
            }else if(approvalStatus.equals("1")){
                approvalStatus = "审批已同意";
                holder.image_sign.setBackgroundResource(R.mipmap.reimburse_blue);
            }else if(approvalStatus.equals("2")){
                approvalStatus = "审批已拒绝";
            }else if(approvalStatus.equals("3")){
                holder.tv_approval_status.setTextColor(fragment.mContext.getResources().getColor(R.color.approval_fly));
                approvalStatus="修改审批中";
            }else if(approvalStatus.equals("4")){
                approvalStatus = "修改已同意";
                holder.image_sign.setBackgroundResource(R.mipmap.reimburse_blue);
            }else if(approvalStatus.equals("5")){
                approvalStatus = "修改已拒绝";
            }else if(approvalStatus.equals("6")){
                approvalStatus = "已撤销";
            }else if(approvalStatus.equals("7")){
                approvalStatus = "修改已撤销";
            }

            holder.tv_approval_status.setText(approvalStatus);
            // Rounds half-up to two decimals, so 12.345 shows as 12.35 and 8 shows as 8.00.
            holder.tv_paid_amount.setText("¥"+response.getReimbursableAmount().setScale(2, BigDecimal.ROUND_HALF_UP));
            holder.rl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // reimbursablekeysdata  1从报销页进入的
                    SharedPreferencesUtils.putOrderData(fragment.mContext,"reimbursablekeysdata","1");
                    // 草稿与已提交的报销单进入不同页面
                    if (response.getApprovalStatus().equals("-1")) {
                        // Reads the status code from the response again, because the local
                        // approvalStatus now holds the display label. "-1" opens the draft editor,
                        // and any other code opens the approval detail view.
                        BaseActivity.getForegroundActivity().openActivityReimburse(BranchActivity.class, "branchType", BranchActivity.NEWREIMBURSE, 1, response);
                    } else {
                        BaseActivity.getForegroundActivity().openActivityReimburse(BranchActivity.class, "branchType", BranchActivity.REIMBURSEAPPROVALDETAIL, 1, response);
                    }
                }
            });
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
      }
        return convertView;
    }

    private ReimbursPagerFragment fragment;

    private class ViewHolder {
        private RelativeLayout rl_content;
        private TextView tv_reimbursable_reason;
        private TextView tv_create_time;
        private TextView tv_approval_status;
        private ImageView image_sign;
        private TextView tv_paid_amount;

    }
}
