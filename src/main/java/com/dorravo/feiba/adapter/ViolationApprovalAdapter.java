/*
 * Shows the policy violations of an approval item, one row per Policys entry, with the traveler's
 * name resolved from the details response given to the constructor. onBind picks the passenger
 * list by business type: flight passengers for "1" and "7", hotel customers for "2", and the train
 * passenger list for "3" and "8". It writes the name whose id matches the entry's passenger user
 * id. The department view is hidden here, and the policy and reason texts are filled for every
 * type.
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
 *  违反公司差旅费管理
 */
public class ViolationApprovalAdapter extends BaseRecyclerAdapter<Policys> {

    /**
     * The order under approval. It must be non-null with a non-null business type before any row
     * binds, since onBind reads both without checks.
     */
    private ApprovalListDetailsResponse detailsResponse;

    public ViolationApprovalAdapter(ApprovalListDetailsResponse detailsResponse) {
        this.detailsResponse = detailsResponse;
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
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, Policys data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            // Department is hidden on every bind, so recycled rows never show it here.
            holder.tv_department.setVisibility(View.GONE);
            String businessType = detailsResponse.getBusinessType();

            if(businessType.equals("1")){ //商旅机票
                // The loop scans every passenger. If several match, the last one's name wins; if
                // none does, the name view keeps whatever text it already had. The entry's
                // passenger user id must be non-null, since equals is called on it.
                for (int i=0;i<detailsResponse.getFlightDetail().getPassengers().size();i++){

                    if(data.getPassengerUserId().equals(detailsResponse.getFlightDetail().getPassengers().get(i).getUserId())){
                        holder.tv_pass_name.setText(detailsResponse.getFlightDetail().getPassengers().get(i).getName());
                    }
                }

            }else if(businessType.equals("2")){ //酒店
                for (int i=0;i<detailsResponse.getHotelDetail().getCustomerInfo().size();i++){

                    // Hotel guests are matched on getUserId of the customer info, the same id
                    // field as flights.
                    if(data.getPassengerUserId().equals(detailsResponse.getHotelDetail().getCustomerInfo().get(i).getUserId())){
                        holder.tv_pass_name.setText(detailsResponse.getHotelDetail().getCustomerInfo().get(i).getName());
                    }
                }
            }else if(businessType.equals("3")||businessType.equals("8")){ //火车含超标  零扣

                // Train passengers carry their id in getPassengerUserId rather than getUserId, so
                // this branch matches on that field.
                for (int i=0;i<detailsResponse.getTrainDetail().getPassengerList().size();i++){

                    if(data.getPassengerUserId().equals(detailsResponse.getTrainDetail().getPassengerList().get(i).getPassengerUserId())){
                        holder.tv_pass_name.setText(detailsResponse.getTrainDetail().getPassengerList().get(i).getName());
                    }
                }

            }else if(businessType.equals("7")){//机票含超标 零扣
                // Type "7" resolves the name through the same flight passenger list as type "1".
                for (int i=0;i<detailsResponse.getFlightDetail().getPassengers().size();i++){

                    if(data.getPassengerUserId().equals(detailsResponse.getFlightDetail().getPassengers().get(i).getUserId())){
                        holder.tv_pass_name.setText(detailsResponse.getFlightDetail().getPassengers().get(i).getName());
                    }
                }

            }

            // The overrun description and the stated reason are shown whatever the business type,
            // including types with no name lookup.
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
