/*
 * Shows each hotel order customer's name, cost center, bearing department and attributionFee,
 * using the same row layout as the flight split list. A stored value from the logged-in user's
 * data is used when the customer's name field is empty. There is no split-type branching: the
 * amount area is always visible, and the express marker is never shown.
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
import com.dorravo.feiba.fragment.model.bean.HotelOrderDetailsResponse;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class DivideHotelOrderDetailAdapter extends BaseRecyclerAdapter<HotelOrderDetailsResponse.Customers> {

    private View getView;
    private DivideDetailFragment fragment;

    public DivideHotelOrderDetailAdapter(DivideDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header holder is created.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_divide_detail, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, HotelOrderDetailsResponse.Customers data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            //绑定tag
            holder.tv_name.setTag(RealPosition);
            // The tag round-trip leaves RealPosition unchanged, so data1 is the item for this row.
            RealPosition = Integer.parseInt(String.valueOf(holder.tv_name.getTag()));
            HotelOrderDetailsResponse.Customers data1 = mDatas.get(RealPosition);
            holder.tv_name.setText(data1.getName());//显示名称
            // The check uses getCostCenterName, but the text shown comes from
            // getCostAttributionCostCenterName. When the check finds an empty name, the
            // "costCenterName" stored in user data is shown instead.
            if (!TextUtils.isEmpty(data1.getCostCenterName())) {
                holder.tv_costcentername.setText("成本中心：" + data1.getCostAttributionCostCenterName());//成本中心
            } else {
                holder.tv_costcentername.setText("成本中心：" + SharedPreferencesUtils.getUserLogoData(fragment.mContext, "costCenterName"));//成本中心
            }

            if (!TextUtils.isEmpty(data1.getDepartmentName())) {
                // Likewise, the check uses getDepartmentName while the text shown comes from
                // getCostAttributionDepartmentName, with "departmentName" from user data as the
                // fallback.
                holder.tv_departmentname.setText("费用承担部门：" + data1.getCostAttributionDepartmentName());//费用承担部门
            } else {
                holder.tv_departmentname.setText("费用承担部门：" + SharedPreferencesUtils.getUserLogoData(fragment.mContext, "departmentName"));//费用承担部门
            }
            holder.ll_bottom.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data1.getAttributionFee())) {

                holder.tv_money.setText("¥" + data1.getAttributionFee());
            } else {
                // When attributionFee is empty, only the "¥" sign is shown.
                holder.tv_money.setText("¥");
            }

        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;//名称
        private TextView tv_departmentname;//费用承担部门
        private TextView tv_costcentername;//成本中心
        private TextView tv_money;//金额
        private LinearLayout ll_bottom;//底部布局


        private TextView tv_kuaidi;//快递

        public MyHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_departmentname = itemView.findViewById(R.id.tv_departmentname);
            tv_costcentername = itemView.findViewById(R.id.tv_costcentername);
            tv_money = itemView.findViewById(R.id.tv_money);
            ll_bottom = itemView.findViewById(R.id.ll_bottom);
            tv_kuaidi = itemView.findViewById(R.id.tv_kuaidi);
        }
    }
}
