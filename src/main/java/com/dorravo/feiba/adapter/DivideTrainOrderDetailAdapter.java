/*
 * Shows each train-order passenger as a cost-split row built from item_divide_detail, with name,
 * cost center, paying department and apportioned fee. Binding reads the passenger from the
 * inherited mDatas list by position. The owning DivideDetailFragment supplies only mContext, which
 * SharedPreferencesUtils uses to fill in the cost center or department when the passenger has
 * none.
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
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class DivideTrainOrderDetailAdapter extends BaseRecyclerAdapter<TrainOrderPassengerResponse> {
    /**
     * Only its mContext is read, during bind, for the preference fallbacks.
     */
    private DivideDetailFragment fragment;
    /**
     * Holds the view from the most recent onCreate; each new row overwrites it.
     */
    private View getView;

    public DivideTrainOrderDetailAdapter(DivideDetailFragment fragment ){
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
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, TrainOrderPassengerResponse data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            holder.tv_name.setTag(RealPosition);
            // Parsing the tag back gives the same int as RealPosition. The row is then taken from
            // mDatas at that index, not from the data argument.
            int itemPosition = Integer.parseInt(String.valueOf(holder.tv_name.getTag()));
            TrainOrderPassengerResponse moudle = mDatas.get(itemPosition);
            holder.tv_name.setText(moudle.getName());
            // Checks getCostCenterName but shows getCostAttributionCostCenterName. Null or empty
            // falls back to the preference stored under "costCenterName".
            if (!TextUtils.isEmpty(moudle.getCostCenterName())) {
                holder.tv_costcentername.setText("成本中心：" + moudle.getCostAttributionCostCenterName());
            } else {
                holder.tv_costcentername.setText("成本中心：" + SharedPreferencesUtils.getUserLogoData(fragment.mContext, "costCenterName"));
            }

            // Checks getDepartmentName but shows getCostAttributionDepartmentName. Null or empty
            // falls back to the "departmentName" preference.
            if (!TextUtils.isEmpty(moudle.getDepartmentName())) {
                holder.tv_departmentname.setText("费用承担部门：" + moudle.getCostAttributionDepartmentName());
            } else {
                holder.tv_departmentname.setText("费用承担部门：" + SharedPreferencesUtils.getUserLogoData(fragment.mContext, "departmentName"));
            }
            // The bottom section is shown for every row.
            holder.ll_bottom.setVisibility(View.VISIBLE);
            // A null or empty fee string gives "¥--". Any other text is shown after the yuan sign,
            // so "0" becomes "¥0".
            if (!TextUtils.isEmpty(moudle.getAttributionFee())) {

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
