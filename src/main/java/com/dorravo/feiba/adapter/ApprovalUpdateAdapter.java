/*
 * Lists the travel-policy violations on an approval form, one row per Policys item showing policy
 * name, passenger name, over-limit content and the stated reason. Passenger names come from the
 * flight detail given through setBeanResponse, so that detail must be set before any row binds.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.Policys;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * 查看审批单页面
 *
 */

public class ApprovalUpdateAdapter extends BaseRecyclerAdapter<Policys>{
    /**
     * Flight detail whose passenger list maps each violation's passenger user id to a display
     * name.
     */
    public  ApprovalListDetailsResponse.FlightDetail beanResponse;

    public ApprovalListDetailsResponse.FlightDetail getBeanResponse() {
        return beanResponse;
    }

    public void setBeanResponse(ApprovalListDetailsResponse.FlightDetail beanResponse) {
        this.beanResponse = beanResponse;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header holder is built; this returns null.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflates from the parent's own context, so the adapter needs no context of its own.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_violation_detail, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, Policys data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;

            holder.tv_department.setText(data.getPolicyName());

            // Linear scan of the passengers matching userId with equals; if several match, the
            // last one's name wins, and if none matches the name view is not set in this bind and
            // keeps its previous text.
            for(int i=0;i<beanResponse.getPassengers().size();i++){
                if(data.getPassengerUserId().equals(beanResponse.getPassengers().get(i).getUserId())){
                    holder.tv_pass_name.setText(beanResponse.getPassengers().get(i).getName());
                }
            }

            holder.tv_policy.setText(data.getOverContent());
            holder.tv_reason.setText(data.getFactInfo());
        }

    }
    /**
     * Caches the text views of item_violation_detail for reuse across binds.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_department,tv_policy,tv_reason,tv_pass_name;
        private RecyclerView recycler_content;
        public MyHolder(View itemView) {
            super(itemView);

            tv_pass_name = (TextView)itemView.findViewById(R.id.tv_pass_name);
            tv_department = (TextView) itemView.findViewById(R.id.tv_department);
            tv_policy = (TextView) itemView.findViewById(R.id.tv_policy);
            tv_reason = (TextView) itemView.findViewById(R.id.tv_reason);
            recycler_content = (RecyclerView) itemView.findViewById(R.id.recycler_content);
        }
    }
}
