/*
 * Renders one grid cell per seat class of a train, showing the class label and how many tickets
 * remain. getView reuses cells through a ViewHolder stored as the view's tag and maps the numeric
 * seat code to a Chinese label. It then picks the count text and colors from the parsed ticket
 * number. TrainListAdapter creates one instance per result row and feeds it that train's ticket
 * types.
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

public class TrainListSeatAdapter extends BaseAdapter {
    private LayoutInflater li;
    /**
     * Set through setData. getCount reads its size directly, so it must be set before the grid
     * asks for a count.
     */
    private List<TrainListResponse.TicketType> data;

    public TrainListSeatAdapter(Context context) {
        li = LayoutInflater.from(context);
    }

    public void setData(List<TrainListResponse.TicketType> data) {

        this.data = data;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = li.inflate(R.layout.item_train_list_seat, parent,
                    false);
            vh = new ViewHolder();
            vh.seat = (TextView) convertView.findViewById(R.id.tv_seating);
            vh.number = (TextView) convertView.findViewById(R.id.tv_number);
            vh.tv_ticket_num_no = (TextView) convertView.findViewById(R.id.tv_ticket_num_no);


            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        String  seatType = data.get(position).getSeatType();
        // There is no default branch, so a code outside the listed cases is shown as received; for
        // example, "15" is displayed as 15:.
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
        }

        // A colon follows the label; for example, code "3" gives 二等座:.
        vh.seat.setText(seatType+":");

        // A count of 99 or more shows 有票 instead of a number, so 120 and 99 read the same. Exactly
        // "0" shows 无票 and greys both the label and the count. Any other count, such as 15, shows
        // as 15张.
        if(Integer.parseInt(data.get(position).getTicketNum())>=99){
            vh.number.setText("有票");
            vh.number.setTextColor(convertView.getContext().getResources().getColor(R.color.train_order_reminder));
        }else if(data.get(position).getTicketNum().equals("0")){
            vh.number.setText("无票");

            vh.seat.setTextColor(convertView.getContext().getResources().getColor(R.color.addshipdist_lines));
            vh.number.setTextColor(convertView.getContext().getResources().getColor(R.color.addshipdist_lines));

        }

        else{
            vh.number.setText(data.get(position).getTicketNum()+"张");
            vh.number.setTextColor(convertView.getContext().getResources().getColor(R.color.train_order_time_table));

        }
        return convertView;
    }

    /**
     * Its views are found once per new cell and kept with the cell as its tag.
     */
    public class ViewHolder {
        TextView seat;
        TextView number;
        TextView tv_ticket_num_no;

    }
}
