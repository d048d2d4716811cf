/*
 * Lists the insurance products of an order detail, one row per OrderDetailBeanResponse.Insurances
 * entry, showing the name and a price-times-count text. The count does not come from mDatas. It
 * comes from scanning the order's full insurance list, held by the presenter's view, for entries
 * with the same id. setPassengerNumber stores a value on the adapter.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.presenter.MeOrderDetPresenter;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.List;

public  class MeOrderDetInsurAdapter extends  BaseRecyclerAdapter<OrderDetailBeanResponse.Insurances>{
    private MeOrderDetPresenter presenter;

    public MeOrderDetInsurAdapter(MeOrderDetPresenter presenter) {
        this.presenter = presenter;
    }
    private String  passengerNumber;
    /**
     * 设置订单中的乘机人数
     * @param passengerNumber
     */
    public void setPassengerNumber(String passengerNumber) {
        this.passengerNumber = passengerNumber;
    }
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    class MyHeadHolder extends RecyclerView.ViewHolder{
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

    class MyHolder extends RecyclerView.ViewHolder{
        private TextView type,prize;

        public MyHolder(View itemView) {
            super(itemView);
            type = (TextView) itemView.findViewById(R.id.meorderdet_insurtxtlfet);
            prize = (TextView) itemView.findViewById(R.id.meorderdet_insurprize);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meorderdet_insur,parent,false);
        return new MyHolder(itemview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final OrderDetailBeanResponse.Insurances data) {
        if(viewHolder instanceof MyHolder){
            MyHolder holder = (MyHolder)viewHolder;
            //获得显示的数据
            holder.type.setTag(RealPosition);
            int localposition = Integer.parseInt(String.valueOf(holder.type.getTag()));
            final OrderDetailBeanResponse.Insurances localdata = mDatas.get(localposition);
            //显示描述
            holder.type.setText(localdata.getInsuranceName());
            //统计相同id数量
            List<OrderDetailBeanResponse.Insurances> insurancesList = presenter.view.orderDetailBeanResponse.getInsurances();
            // Counts each entry in the order's list whose insuranceId equals this row's. For
            // example, two passengers insured with the same product give a count of 2. Each id in
            // that list must be non-null, because equals is called on it.
            int number1 = 0;
            for(int i=0;i<insurancesList.size();i++){
                if(insurancesList.get(i).getInsuranceId().equals(localdata.getInsuranceId())){
                    number1++;
                }
            }
            //显示价格
            if(localdata.getUnitPrice()==null || localdata.getUnitPrice().compareTo(BigDecimal.ZERO) == 0){
                holder.prize.setText("¥0x" + number1 + "份");
            }else{
                holder.prize.setText("¥" + localdata.getUnitPrice().stripTrailingZeros().toPlainString() + "x" + number1 + "份");
            }

        }
    }

    /**
     * Truncates a numeric string toward zero to a whole-number string: "35.8" gives "35" and
     * "-1.5" gives "-1". A null or non-numeric string makes Double.valueOf throw.
     */
    public String getRealPrice(String orginPrice){
        String realPrice;
        double tmp = Double.valueOf(orginPrice);
        int integer = (int)tmp;
        realPrice =String.valueOf(integer);
        return realPrice;
    }
}
