/*
 * Renders one row per insured person inside a product row of InsDetailAdapter. Each row shows the
 * passenger name, the policy number, the unit price and a status label. The label's text and color
 * are chosen from the insStatus code, and colors are read through the fragment's mContext, so the
 * fragment must hold a Context when rows bind.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.InsDetailFragment;
import com.dorravo.feiba.fragment.model.bean.InsuranceDetailsResponse;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class InsDetailPersonAdapter extends BaseRecyclerAdapter<InsuranceDetailsResponse> {

    /**
     * Used only for fragment.mContext, which resolves the status colors.
     */
    private InsDetailFragment fragment;

    public InsDetailPersonAdapter(InsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ins_detail_person, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, InsuranceDetailsResponse data) {
        if (viewHolder instanceof MyHolder){
            MyHolder holder = (MyHolder) viewHolder;
            holder.tv_passenger_name.setText(data.getName());
            // A null or empty policy number is shown as "-" rather than left blank.
            if (!TextUtils.isEmpty(data.getChannelPolicyNum())){
                holder.tv_ins_id.setText(data.getChannelPolicyNum());
            }else{
                holder.tv_ins_id.setText("-");
            }
            // Trailing zeros are stripped, so 50.00 shows as "50" and 35.50 as "35.5".
            holder.tv_ins_price.setText(data.getUnitPrice().stripTrailingZeros().toPlainString());

            String insStatus = data.getInsStatus();
            // The default color is applied on every bind, so a recycled holder does not keep gray
            // from an earlier row. Only the not-insured, surrendered and cancelled branches switch
            // the color to title_gray.
            holder.tv_ins_status.setTextColor(fragment.mContext.getResources().getColor(R.color.approval_fly));
            // Code "0" means not insured; "1", "4", "5", "6", "8" and "9" mean insured and keep
            // the default color; "3" means surrendered; "2" and "7" mean cancelled. insStatus must
            // be non-null because equals is called on it.
            if (insStatus.equals("0")){
                holder.tv_ins_status.setText("未投保");
                holder.tv_ins_status.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
            }else if ((insStatus.equals("1") || insStatus.equals("4") || insStatus.equals("5") || insStatus.equals("6")) || (insStatus.equals("8") || insStatus.equals("9"))){
                holder.tv_ins_status.setText("已投保");
            }else if (insStatus.equals("3")){
                holder.tv_ins_status.setText("已退保");
                holder.tv_ins_status.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
            }else if (insStatus.equals("2") || insStatus.equals("7")){
                holder.tv_ins_status.setText("已取消");
                holder.tv_ins_status.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
            }
        }
    }

    class MyHolder extends RecyclerView.ViewHolder{

        private TextView tv_passenger_name;
        private TextView tv_ins_id;
        private TextView tv_ins_price;
        private TextView tv_ins_status;

        public MyHolder(View itemView){
            super(itemView);
            tv_passenger_name = (TextView) itemView.findViewById(R.id.tv_passenger_name);
            tv_ins_id = (TextView) itemView.findViewById(R.id.tv_ins_id);
            tv_ins_price = (TextView) itemView.findViewById(R.id.tv_ins_price);
            tv_ins_status = (TextView) itemView.findViewById(R.id.tv_ins_status);
        }

    }
}
