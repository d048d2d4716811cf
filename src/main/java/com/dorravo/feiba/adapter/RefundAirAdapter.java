/*
 * Lets the user pick which passengers of an order to refund and keeps the fragment's totals in
 * step with that choice. Each row shows a name and a document label decoded from idcardType.
 * Tapping a row adds or removes that passenger in fragment.newPassengersList and calls the
 * fragment's insDetail. It then rewrites the refund, paid and deduction amounts and every
 * per-passenger count label. The fragment's public fields hold all the shared state, and a tap
 * that would leave no passenger is refused.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.RefundAirFragment;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.hjq.toast.ToastUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.List;

public class RefundAirAdapter extends BaseRecyclerAdapter<OrderDetailBeanResponse.Passengers> {
    public RefundAirFragment fragment;
    /**
     * The last row view inflated; each onCreate overwrites it.
     */
    public View getView;

    public RefundAirAdapter(RefundAirFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_air_order_write, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, OrderDetailBeanResponse.Passengers data) {
        if (viewHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) viewHolder;
            // The tag is written and read back, so position equals RealPosition, and the passenger
            // shown comes from mDatas at that index.
            holder.info_name.setTag(RealPosition);
            int position = Integer.parseInt(String.valueOf(holder.info_name.getTag()));
            OrderDetailBeanResponse.Passengers bean = mDatas.get(position);
            holder.info_name.setText(bean.getName());
            String idcardType = bean.getIdcardType();
            // Codes 1 to 9 become a readable document name, and any other code is shown as the raw
            // string. A switch on a null String throws NullPointerException, so idcardType must be
            // set.
            switch (idcardType) {
                case "1":
                    idcardType = "身份证";
                    break;
                case "2":
                    idcardType = "护照";
                    break;
                case "3":
                    idcardType = "军官证";
                    break;
                case "4":
                    idcardType = "港澳通行证";
                    break;
                case "5":
                    idcardType = "台湾居民来往大陆通行证";
                    break;
                case "6":
                    idcardType = "其他";
                    break;
                case "7":
                    idcardType = "港澳台居民居住证";
                    break;
                case "8":
                    idcardType = "外国人永久居留身份证";
                    break;
                case "9":
                    idcardType = "港澳居民来往内地通行证";
                    break;
            }
            holder.info_code.setText(idcardType + "  " + bean.getIdcardCode());

            final int finalRealPosition = position;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A selected view marks a passenger left out of the refund, with the gray
                    // icon. Tapping it clears the flag, turns the icon blue and adds the passenger
                    // back.
                    if (v.isSelected()) {
                        v.setSelected(false);
                        holder.info_icon.setBackgroundResource(R.mipmap.selected_blue);
                        // The passenger is looked up in fragment.passengerList by the same index,
                        // so that list must line up with this adapter's data.
                        OrderDetailBeanResponse.Passengers passengers = fragment.passengerList.get(finalRealPosition);
                        fragment.newPassengersList.add(passengers);
                        // insDetail runs before the totals below, which read insTotalPrice and
                        // insNotTotalPrice.
                        fragment.insDetail(fragment.insuranceRefundInfo);
                        // Refund is refundPay per passenger plus insTotalPrice minus
                        // insNotTotalPrice: with 2 passengers, refundPay 500, insTotalPrice 60 and
                        // insNotTotalPrice 20 it reads ¥1040. Paid is actualPayment per passenger
                        // plus insTotalPrice. Deduction is deductionFee per passenger plus
                        // insNotTotalPrice.
                        fragment.tv_refund_allpays.setText(" ¥" + fragment.refundPay.multiply(new BigDecimal(fragment.newPassengersList.size())).add(fragment.insTotalPrice.subtract(fragment.insNotTotalPrice)).stripTrailingZeros().toPlainString());
                        fragment.tv_actual_payment.setText(" ¥" + fragment.actualPayment.multiply(new BigDecimal(fragment.newPassengersList.size())).add(fragment.insTotalPrice).stripTrailingZeros().toPlainString());
                        fragment.tv_deduction_fee.setText("-¥" + fragment.deductionFee.multiply(new BigDecimal(fragment.newPassengersList.size())).add(fragment.insNotTotalPrice).stripTrailingZeros().toPlainString());
                        setView(fragment.newPassengersList);
                    } else {
                        // Leaving a passenger out is allowed only while more than one is selected;
                        // otherwise a toast asks for at least one.
                        if (fragment.newPassengersList.size()>1){
                           //多张退款
                            v.setSelected(true);
                            holder.info_icon.setBackgroundResource(R.mipmap.selected_gray);
                            OrderDetailBeanResponse.Passengers passengers = fragment.passengerList.get(finalRealPosition);
                            // remove(Object) drops the first element equal to this passenger, then
                            // the same recalculation runs with the smaller count.
                            fragment.newPassengersList.remove(passengers);
                            fragment.insDetail(fragment.insuranceRefundInfo);
                            fragment.tv_refund_allpays.setText(" ¥" + fragment.refundPay.multiply(new BigDecimal(fragment.newPassengersList.size())).add(fragment.insTotalPrice.subtract(fragment.insNotTotalPrice)).stripTrailingZeros().toPlainString());
                            fragment.tv_actual_payment.setText(" ¥" + fragment.actualPayment.multiply(new BigDecimal(fragment.newPassengersList.size())).add(fragment.insTotalPrice).stripTrailingZeros().toPlainString());
                            fragment.tv_deduction_fee.setText("-¥" + fragment.deductionFee.multiply(new BigDecimal(fragment.newPassengersList.size())).add(fragment.insNotTotalPrice).stripTrailingZeros().toPlainString());
                            setView(fragment.newPassengersList);
                        } else {
                            ToastUtils.show("请至少选择一名乘客");
                        }

                    }
                }
            });

        }
    }

    /**
     * Writes the selected passenger count into each count label of the fragment, with 人 after
     * every count except the discount one.
     */
    public void setView(List<OrderDetailBeanResponse.Passengers> newPassengersList) {
        fragment.tv_ticket_count.setText("x" + newPassengersList.size() + "人");
        fragment.tv_machine_num.setText("x" + newPassengersList.size() + "人");
        fragment.tv_refund_num.setText("x" + newPassengersList.size() + "人");
        fragment.tv_service_num.setText("x" + newPassengersList.size() + "人");
        fragment.tv_service_num_two.setText("x" + newPassengersList.size() + "人");
        fragment.tv_refund_service_num.setText("x" + newPassengersList.size() + "人");
        fragment.tv_youhui_num.setText("x" + newPassengersList.size());
        fragment.tv_num.setText("(共" + newPassengersList.size() + "人)");

    }


    class MyHolder extends RecyclerView.ViewHolder {
        private TextView info_name;
        private TextView info_code;
        private ImageView info_icon;

        public MyHolder(View itemView) {
            super(itemView);
            info_name = (TextView) itemView.findViewById(R.id.orderwriteinfo_name);
            info_code = (TextView) itemView.findViewById(R.id.orderwriteinfo_code);
            info_icon = (ImageView) itemView.findViewById(R.id.orderwriteinfo_iconrights);
        }
    }
}
