/*
 * Binds one row per passenger in a ticket-change payment list, showing the passenger's name, the
 * seat class of the changed ticket and its price. onCreate inflates item_train_change_pay into a
 * MyHolder that caches the three text views. onBind then fills those views from the base class's
 * mDatas list. No header holders are built.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class TrainChangePayAdapter extends BaseRecyclerAdapter<TrainOrderPassengerResponse>{
    /**
     * Reassigned on every onCreate call, so it refers only to the most recently inflated row.
     */
    public View getview;

    /**
     * Returns null for every head type, so this adapter supplies no header holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int headType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int type) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_change_pay, parent ,false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, TrainOrderPassengerResponse data) {
        if (holder instanceof MyHolder){
            MyHolder vh = (MyHolder) holder;
            vh.tv_name.setTag(RealPosition);
            // The position is stored as a tag on the name view and read straight back, so index
            // always equals RealPosition. The row's data is then taken from mDatas at that index.
            final int index = Integer.parseInt(String.valueOf(vh.tv_name.getTag()));

            TrainOrderPassengerResponse passengerResponse = mDatas.get(index);
            vh.tv_name.setText(passengerResponse.getName());

            // A null or empty change seat type stays as "" and falls to the default branch, so it
            // is shown as 其他. An unlisted code such as "15" also ends there, and "10" maps to the
            // same label explicitly.
            String seatType = "";
            if(!TextUtils.isEmpty(passengerResponse.getChangeSeatType())){
                seatType = passengerResponse.getChangeSeatType();
            }
            switch (seatType) {
                case "0":
                    seatType = "商务座";
                    break;
                case "1":
                    seatType = "特等座";
                    break;
                case "2":
                    seatType = "一等座";
                    break;
                case "3":
                    seatType = "二等座";
                    break;
                case "4":
                    seatType = "高级软卧";
                    break;
                case "5":
                    seatType = "软卧";
                    break;
                case "6":
                    seatType = "硬卧";
                    break;
                case "7":
                    seatType = "软座";
                    break;
                case "8":
                    seatType = "硬座";
                    break;
                case "9":
                    seatType = "无座";
                    break;
                case "10":
                    seatType = "其他";
                    break;
                case "20":
                    seatType = "动卧";
                    break;
                case "21":
                    seatType = "一等卧";
                    break;
                case "22":
                    seatType = "二等卧";
                    break;
                default:
                    seatType = "其他";
                    break;
            }
            vh.tv_seat_name.setText(seatType);
            // The price is prefixed with ¥ and printed without trailing zeros or exponent
            // notation. For example, 120.50 shows as ¥120.5, and 100.00 shows as ¥100 rather than
            // ¥1E+2 because toPlainString is used.
            vh.tv_money.setText("¥"+new BigDecimal(passengerResponse.getChangeOrderPrice()).stripTrailingZeros().toPlainString());
        }
    }

    /**
     * Caches the name, seat and price views, which are looked up once per inflated row.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        private TextView tv_name,tv_seat_name,tv_money;

        public MyHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_seat_name = itemView.findViewById(R.id.tv_seat_name);
            tv_money = itemView.findViewById(R.id.tv_money);
        }
    }
}
