/*
 * Shows each available seat class of a train as a selectable cell, with its seat name, remaining
 * tickets and lowest price. setData must supply the list before the widget asks for getCount,
 * because every accessor dereferences data. setSeclection records the chosen index, and getView
 * highlights only that row, provided it still has tickets.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;

import java.util.List;

/**
 * 描述： 订单填写→选择坐席 列表
 */

public class TrainOrderWriteSelectSeatAdapter extends BaseAdapter {
    private Context context;
    private List<TrainListResponse.TicketType> data;
    public LayoutInflater li;
    /**
     * -1 means no seat is selected, and it never equals a real position.
     */
    public int clickTemp = -1;
    /**
     * Only stores the index; the caller has to refresh the list for the new highlight to appear.
     */
    public void setSeclection(int position) {
        clickTemp = position;
    }

    public void setData(List<TrainListResponse.TicketType> data) {
        this.data = data;
    }

    public TrainOrderWriteSelectSeatAdapter(Context context) {
        li = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new view is inflated only when there is none to recycle. Its holder is kept in the tag
        // so that reused views skip findViewById.
        if (view == null) {
            view = li.inflate(R.layout.item_train_order_write_select_seat, viewGroup, false);
            holder = new ViewHolder();
            holder.seat = (TextView) view.findViewById(R.id.tv_seat);
            holder.number = (TextView) view.findViewById(R.id.tv_number);
            holder.price = (TextView) view.findViewById(R.id.tv_price);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String seatType = data.get(position).getSeatType();
        // Uses the same code-to-name table as the passenger rows: "10" and unknown codes both show
        // "其他".
        switch (seatType){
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

        holder.seat.setText(seatType);
        // "0" shows "无票", "100" shows "有票", and any other count is shown as itself plus "张": "12"
        // gives "12张".
        if(data.get(position).getTicketNum().equals("0")){
            holder.number.setText("无票");
        }else if(data.get(position).getTicketNum().equals("100")){
            holder.number.setText("有票");
        }else{
            holder.number.setText(data.get(position).getTicketNum() + "张");
        }
        holder.price.setText("¥ " + data.get(position).getLowestPrice().stripTrailingZeros().toPlainString());

        //根据余票是否大于0决定坐席是否可选
        if(!data.get(position).getTicketNum().equals("0")){
            //当前坐席被选中状态
            if(clickTemp == position){
                view.setBackgroundResource(R.drawable.blue_two_shape);
                holder.seat.setTextColor(context.getResources().getColor(R.color.white));
                holder.number.setTextColor(context.getResources().getColor(R.color.white));
                holder.price.setTextColor(context.getResources().getColor(R.color.white));
            }else {
                view.setBackgroundResource(R.drawable.two_gray_shape);
                holder.seat.setTextColor(context.getResources().getColor(R.color.train_order_reminder));
                holder.number.setTextColor(context.getResources().getColor(R.color.train_order_reminder));
                holder.price.setTextColor(context.getResources().getColor(R.color.train_order_reminder));
            }
        }
        return view;
    }

    public class ViewHolder {
        TextView seat;
        TextView number;
        TextView price;
    }
}
