/*
 * Lists insurance options for a train order, one row per TrainInsurance, each showing its name and
 * a whole-number unit price times the passenger count. Tapping a row opens a dialog with that
 * insurance's description, and the dialog's result callback does nothing. setPassengerNumber must
 * be called before rows bind, or the price text shows "null" in place of the count.
 */
package com.dorravo.feiba.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.OrderWriteResultDialog;
import com.dorravo.feiba.fragment.TrainOrderDetailFragment;
import com.dorravo.feiba.fragment.model.bean.TrainInsurance;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class TrainOrderDetInsurAdapter extends BaseRecyclerAdapter<TrainInsurance> {
    /**
     * Set through setPassengerNumber and inserted as text into every price line; it is neither
     * parsed nor checked.
     */
    private String passengerNumber;
    public TrainOrderDetailFragment fragment;
    public TrainOrderDetInsurAdapter(TrainOrderDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meorderdet_insur, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, TrainInsurance data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            // The position is written to the tag and read straight back, so position always equals
            // RealPosition.
            holder.type.setTag(RealPosition);
            int position = Integer.parseInt(String.valueOf(holder.type.getTag()));
            final TrainInsurance data1 = mDatas.get(position);
            holder.type.setTextSize(14);
            holder.prize.setTextSize(14);
            holder.type.setText(data1.getInsuranceName());
            // For a unit price of "39.9" and passenger number "2" this shows ¥39x2份.
            holder.prize.setText("¥" +getRealPrice(data1.getUnitPrice()) + "x" + passengerNumber + "份");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The message is the row's insurance description; data1 is final so the
                    // listener reads the row it was bound with.
                    new OrderWriteResultDialog(fragment.mContext, "提示", data1.getInsuranceDesc(), null, new OrderWriteResultDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirm, Bundle bundle) {

                        }
                    }, true, "取消", "确定").show();
                }
            });
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView type;
        private TextView prize;

        public MyHolder(View itemView) {
            super(itemView);
            type = (TextView) itemView.findViewById(R.id.meorderdet_insurtxtlfet);
            prize = (TextView) itemView.findViewById(R.id.meorderdet_insurprize);
        }
    }
    /**
     * 金额保留整数
     */
    public String getRealPrice(String price) {
        // The int cast truncates toward zero, so "39.9" gives "39" and "-2.5" gives "-2"; a
        // non-numeric string throws NumberFormatException.
        double d_price = Double.parseDouble(price);
        int i_price = (int) d_price;
        String s_price = String.valueOf(i_price);
        return s_price;
    }

    public void setPassengerNumber(String passengerNumber) {
        this.passengerNumber = passengerNumber;
    }
}
