/*
 * Shows one cost-sharing row per person: the name, the cost center and the bearing department,
 * with the last two falling back to the user's stored values when empty. The amount shown depends
 * on fragment.divideType. "1" hides it, "2" splits a total evenly across
 * fragment.showResPonseList, "3" shows each person's attributionFee, and "4" shows the ticket
 * type's highest price. All split inputs are read from fields of the DivideDetailFragment passed
 * in.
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
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class DivideDetailAdapter extends BaseRecyclerAdapter<CompanyPersonResPonse> {

    private View getView;
    private DivideDetailFragment fragment;

    public DivideDetailAdapter(DivideDetailFragment fragment) {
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
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, CompanyPersonResPonse data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            //绑定tag
            holder.tv_name.setTag(RealPosition);
            RealPosition = Integer.parseInt(String.valueOf(holder.tv_name.getTag()));
            CompanyPersonResPonse data1 = mDatas.get(RealPosition);
            holder.tv_name.setText(data1.getName());//显示名称
            if (!TextUtils.isEmpty(data1.getCostCenterName())) {
                holder.tv_costcentername.setText("成本中心：" + data1.getCostCenterName());//成本中心
            } else {
                // Falls back to the "costCenterName" stored in user data.
                holder.tv_costcentername.setText("成本中心：" + SharedPreferencesUtils.getUserLogoData(fragment.mContext, "costCenterName"));//成本中心
            }

            if (!TextUtils.isEmpty(data1.getDepartmentName())) {
                holder.tv_departmentname.setText("费用承担部门：" + data1.getDepartmentName());//费用承担部门
            } else {
                holder.tv_departmentname.setText("费用承担部门：" + SharedPreferencesUtils.getUserLogoData(fragment.mContext, "departmentName"));//费用承担部门
            }
            // Hidden on every bind so that a recycled row shows it only when a branch below sets
            // it.
            holder.tv_kuaidi.setVisibility(View.GONE);

            if (fragment.divideType.equals("1")) {//个人预算
                holder.ll_bottom.setVisibility(View.GONE);//底部布局隐藏 不显示金额
            } else if (fragment.divideType.equals("2")) {//全员均分
                holder.ll_bottom.setVisibility(View.VISIBLE);
                // noKuaidiPrice is divided by the number of people, rounded half-up to 2 places,
                // and row 0 also adds expressFee, which must be numeric. For 100 shared by 3 with
                // a fee of 20, row 0 shows "¥53.33" and the others show "¥33.33". An empty
                // showResPonseList throws ArithmeticException.
                if (fragment.distStyle.equals("0")) {//不含快递费
                    if (RealPosition == 0) {//第一个
                        holder.tv_kuaidi.setVisibility(View.VISIBLE);
                        holder.tv_money.setText("¥" + fragment.noKuaidiPrice.divide(new BigDecimal(fragment.showResPonseList.size()), 2, BigDecimal.ROUND_HALF_UP).add(new BigDecimal(SharedPreferencesUtils.getUserLogoData(fragment.mContext, "expressFee"))).stripTrailingZeros().toPlainString());
                    } else {
                        holder.tv_money.setText("¥" + fragment.noKuaidiPrice.divide(new BigDecimal(fragment.showResPonseList.size()), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                    }

                } else {
                    // fragment.money is split evenly across all rows with no extra for row 0. For
                    // 200 shared by 3, each row shows "¥66.67", and stripTrailingZeros turns 25.00
                    // into "25".
                    holder.tv_money.setText("¥" + new BigDecimal(fragment.money).divide(new BigDecimal(fragment.showResPonseList.size()), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                }

            } else if (fragment.divideType.equals("3")) {//多人分配
                holder.ll_bottom.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(data1.getAttributionFee())) {
                    ApprovalListDetailsResponse.FlightDetail flightDetail = fragment.approvalListDetailsResponse.getFlightDetail();
                    if (flightDetail != null) {
                        // The express marker shows only on row 0, only when the flight's
                        // expressType is "1", and only when that row has an attributionFee.
                        if (flightDetail.getExpressType().equals("1") && RealPosition == 0) {//含快递费
                            holder.tv_kuaidi.setVisibility(View.VISIBLE);
                        }
                    }
                    holder.tv_money.setText("¥" + data1.getAttributionFee());
                } else {
                    // A person with no attributionFee shows "¥--".
                    holder.tv_money.setText("¥--");
                }

            } else if (fragment.divideType.equals("4")) {//差额分配


                holder.ll_bottom.setVisibility(View.VISIBLE);
                // The highest price is shown without trailing zeros, so 850.00 is displayed as
                // "¥850".
                holder.tv_money.setText("¥" + data1.getTicketType().getHighestPrice().stripTrailingZeros().toPlainString());//去掉末尾多余的0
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
