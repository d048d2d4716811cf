/*
 * Shows one row per Policys entry of a hotel order, inflated from item_violation_detail and filled
 * with the policy name, the matching passenger's name, the over content and the fact info. The
 * passenger name comes from the HotelOrderDetailsResponse held by the adapter. Each policy's order
 * passenger id is compared with the customer id of every customer in it. setResponse must be
 * called before any row is bound, because onBind reads the response without a null check.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.HotelOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.Policys;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class ViolationHotelDetailAdapter extends BaseRecyclerAdapter<Policys>{

    /**
     * Order details that supply the customer list for the name lookup; null until setResponse is
     * called.
     */
    private HotelOrderDetailsResponse response;

    public HotelOrderDetailsResponse getResponse() {
        return response;
    }

    public void setResponse(HotelOrderDetailsResponse response) {
        this.response = response;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header holder is created; null is returned for the head view type.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_violation_detail, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, Policys data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder)viewHolder;
            holder.tv_department.setText(data.getPolicyName());
            // Linear scan over all customers. When several share the id, the last one's name is
            // shown. When none match, tv_pass_name keeps the text it had from an earlier bind of
            // this recycled holder.
            for (int i = 0; i < response.getCustomers().size(); i++) {
                if (data.getOrderPassengerId().equals(response.getCustomers().get(i).getCustomerId())) {
                    holder.tv_pass_name.setText(response.getCustomers().get(i).getName());
                }
            }
            holder.tv_policy.setText(data.getOverContent());
            holder.tv_reason.setText(data.getFactInfo());
        }
    }


    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_pass_name;
        private TextView tv_department;
        private TextView tv_policy;
        private TextView tv_reason;
        private RecyclerView recycler_content;

        public MyHolder(View itemView) {
            super(itemView);
            tv_pass_name = (TextView)itemView.findViewById(R.id.tv_pass_name);
            tv_department = (TextView)itemView.findViewById(R.id.tv_department);
            tv_policy = (TextView)itemView.findViewById(R.id.tv_policy);
            tv_reason = (TextView)itemView.findViewById(R.id.tv_reason);
            recycler_content = (RecyclerView)itemView.findViewById(R.id.recycler_content);
        }
    }
}
