/*
 * Shows the policy violations of an order detail, one row per Policys entry. Each row shows the
 * policy name, the matching passenger's name, the overrun content and the stated reason.
 * setBeanResponse must be called before rows bind, because onBind reads the passenger list from
 * beanResponse to resolve names.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class ViolationDetailAdapter extends BaseRecyclerAdapter<OrderDetailBeanResponse.Policys> {

    /**
     * The order detail whose passengers are searched; it stays null until setBeanResponse is
     * called.
     */
    public OrderDetailBeanResponse beanResponse;

    public OrderDetailBeanResponse getBeanResponse() {
        return beanResponse;
    }

    public void setBeanResponse(OrderDetailBeanResponse beanResponse) {
        this.beanResponse = beanResponse;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_violation_detail, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, OrderDetailBeanResponse.Policys data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;

            // Unlike the approval adapter, which hides this view, this one puts the policy name in
            // the department field.
            holder.tv_department.setText(data.getPolicyName());

            // Matches the violation's passenger id against each passenger's order passenger id. If
            // several match, the last one's name wins; if none does, the name view is left as it
            // was. getPassengerId must be non-null, since equals is called on it.
            for (int i=0;i<beanResponse.getPassengers().size();i++){

                if(data.getPassengerId().equals(beanResponse.getPassengers().get(i).getOrderPassengerId())){
                    holder.tv_pass_name.setText(beanResponse.getPassengers().get(i).getName());
                }
            }
            // The overrun content and stated reason are copied from the violation entry as they
            // are.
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

            tv_pass_name = (TextView) itemView.findViewById(R.id.tv_pass_name);
            tv_department = (TextView) itemView.findViewById(R.id.tv_department);
            tv_policy = (TextView) itemView.findViewById(R.id.tv_policy);
            tv_reason = (TextView) itemView.findViewById(R.id.tv_reason);
            recycler_content = (RecyclerView) itemView.findViewById(R.id.recycler_content);

        }
    }


}
