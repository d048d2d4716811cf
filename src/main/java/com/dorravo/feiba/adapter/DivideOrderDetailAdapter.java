/*
 * Shows each passenger of an order as a cost-split row built from item_divide_detail, with name,
 * cost center, paying department and apportioned fee. Binding reads the passenger from the
 * inherited mDatas list. It uses the owning DivideDetailFragment twice: its mContext reads
 * fallback names through SharedPreferencesUtils, and its orderDetailBeanResponse decides whether
 * the first row shows tv_kuaidi.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.DivideDetailFragment;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class DivideOrderDetailAdapter extends BaseRecyclerAdapter<OrderDetailBeanResponse.Passengers> {
    /**
     * Read on every bind. mContext is needed for the preference fallbacks, and
     * orderDetailBeanResponse must be set before any row with a fee is bound.
     */
    private DivideDetailFragment fragment;
    /**
     * Holds the view from the most recent onCreate; each new row overwrites it.
     */
    private View getView;

    public DivideOrderDetailAdapter(DivideDetailFragment fragment ){
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // Returns null in place of a header holder.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_divide_detail, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, OrderDetailBeanResponse.Passengers data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            // The position goes into the name view's tag and is parsed back, so itemPosition
            // equals RealPosition. The row comes from mDatas at that index, not from the data
            // argument.
            holder.tv_name.setTag(RealPosition);
            int itemPosition = Integer.parseInt(String.valueOf(holder.tv_name.getTag()));
            OrderDetailBeanResponse.Passengers moudle = mDatas.get(itemPosition);
            holder.tv_name.setText(moudle.getName());
            // The emptiness test uses getCostCenterName, but the text comes from
            // getCostAttributionCostCenterName. If the test value is null or empty, the label uses
            // the user value stored under "costCenterName".
            if (!TextUtils.isEmpty(moudle.getCostCenterName())) {
                holder.tv_costcentername.setText("成本中心：" + moudle.getCostAttributionCostCenterName());
            } else {
                holder.tv_costcentername.setText("成本中心：" + SharedPreferencesUtils.getUserLogoData(fragment.mContext, "costCenterName"));
            }

            // Same pattern for the paying department, with "departmentName" as the fallback key.
            if (!TextUtils.isEmpty(moudle.getDepartmentName())) {
                holder.tv_departmentname.setText("费用承担部门：" + moudle.getCostAttributionDepartmentName());
            } else {
                holder.tv_departmentname.setText("费用承担部门：" + SharedPreferencesUtils.getUserLogoData(fragment.mContext, "departmentName"));
            }
            holder.ll_bottom.setVisibility(View.VISIBLE);
            // The fee is a string, so only null or empty gives "¥--"; a fee of "0" shows as "¥0".
            if (!TextUtils.isEmpty(moudle.getAttributionFee())) {

                // Starts hidden and is shown only on row 0 when the order has express info. For
                // example, with two passengers row 0 shows it and row 1 hides it.
                holder.tv_kuaidi.setVisibility(View.GONE);
                OrderDetailBeanResponse.ExpressInfo mExpresssInfo = fragment.orderDetailBeanResponse.getExpress();
                if (mExpresssInfo != null) {
                    if (itemPosition == 0) {
                        holder.tv_kuaidi.setVisibility(View.VISIBLE);
                    }
                }
                holder.tv_money.setText("¥" + moudle.getAttributionFee());
            } else {
                holder.tv_money.setText("¥--");
            }
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_departmentname;
        private TextView tv_costcentername;
        private TextView tv_money;
        private LinearLayout ll_bottom;
        private TextView tv_kuaidi;

        public MyHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_departmentname = (TextView) itemView.findViewById(R.id.tv_departmentname);
            tv_costcentername = (TextView) itemView.findViewById(R.id.tv_costcentername);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            ll_bottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
            tv_kuaidi = (TextView) itemView.findViewById(R.id.tv_kuaidi);
        }
    }
}
