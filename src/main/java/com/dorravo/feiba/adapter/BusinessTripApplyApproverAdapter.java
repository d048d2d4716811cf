/*
 * Shows the approvers of a business-trip application, one row per approver with the user name and
 * a tier label. The tier label is derived from the approver's auditing level string.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.utils.FeibaLog;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * 因公申请单审批人适配器
 */

public class BusinessTripApplyApproverAdapter extends BaseRecyclerAdapter<SelectApprovalResponse>{

    /**
     * Holds the view inflated most recently; each new row overwrites it.
     */
    private View getview;
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {

        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_trip_apply_approver, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, SelectApprovalResponse data) {
        try {
            if (viewHolder instanceof MyHolder) {
                MyHolder holder = (MyHolder) viewHolder;

                holder.name.setTag(RealPosition);
                // The tag round trip gives back RealPosition, and the approver is then read from
                // mDatas.
                int position = Integer.parseInt(String.valueOf(holder.name.getTag()));
                final SelectApprovalResponse bean = mDatas.get(position);
                holder.name.setText(bean.getUserName());

                String letter = "";
                // Levels "1" to "9" map to first- to ninth-level approver labels; any other value
                // leaves the label empty, and a null level makes the String switch throw a
                // NullPointerException, caught below, so the name is set but the tier text is not
                // updated.
                switch (bean.getAuditingLevel()){
                    case "1":
                        letter = "一级审批人";
                        break;
                    case "2":
                        letter = "二级审批人";
                        break;
                    case "3":
                        letter = "三级审批人";
                        break;
                    case "4":
                        letter = "四级审批人";
                        break;
                    case "5":
                        letter = "五级审批人";
                        break;
                    case "6":
                        letter = "六级审批人";
                        break;
                    case "7":
                        letter = "七级审批人";
                        break;
                    case "8":
                        letter = "八级审批人";
                        break;
                    case "9":
                        letter = "九级审批人";
                        break;
                }

                holder.tv_hierarchy.setText(letter);

            }
        }catch (Exception e){
            // Any binding failure is logged by its message only.
            FeibaLog.e(e.getMessage());
        }

    }
    /**
     * Caches the name and tier text views of item_business_trip_apply_approver.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        public TextView name,tv_hierarchy;
        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_hierarchy = (TextView) itemView.findViewById(R.id.tv_approver_hierarchy);
        }
    }
}
