/*
 * Fills a ListView of train search results. Each row shows departure and arrival station and time,
 * train code, travel duration, lowest price and a grid of seat classes with remaining tickets.
 * getView builds the row and sums the remaining tickets across seat classes. Outside ticket-change
 * mode, which is read from SharedPreferences, it swaps the grid for a sold-out label when that sum
 * is zero. Each row's grid is driven by its own TrainListSeatAdapter, and mCurrentItem, set by the
 * caller, picks which time fields are recolored.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.citylist.view.WrapHeightGridView;

import java.util.List;

/**
 * 火车票adapter
 */
public class TrainListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater li;

    /**
     * Set through setData; getCount treats a null list as empty.
     */
    public List<TrainListResponse> data;

    /**
     * A value of 1 colors the departure time and duration. A value of 2 colors the duration and
     * sets the departure time to black. Any other value, including the initial 0, keeps the
     * layout's colors. It is read in getView, so a change shows only on rows built afterwards.
     */
    public int mCurrentItem = 0;

    public int getmCurrentItem() {
        return mCurrentItem;
    }

    public void setmCurrentItem(int mCurrentItem) {
        this.mCurrentItem = mCurrentItem;
    }

    public TrainListAdapter(Context context) {
        this.context = context;
        this.li = LayoutInflater.from(context);
    }

    public void setData(List<TrainListResponse> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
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

        // Any exception while filling the row, such as a non-numeric ticket count or duration, is
        // logged through FeibaLog. The row is then returned as far as it was filled.
        try {
            ViewHolder vh = new ViewHolder();
            // A new row is inflated on every call instead of recycling convertView. As a result,
            // the text colors and the card icon's visibility, which are set only in some branches,
            // always start from the layout's defaults.
            convertView = li.inflate(R.layout.item_train_list, null);
            vh.fromStation = (TextView) convertView.findViewById(R.id.tv_go_city);
            vh.fromTime = (TextView) convertView.findViewById(R.id.tv_go_time);
            vh.trainCode = (TextView) convertView.findViewById(R.id.tv_serial);

            vh.costTime = (TextView) convertView.findViewById(R.id.tv_interval);
            vh.arriveStation = (TextView) convertView.findViewById(R.id.tv_arrive_city);
            vh.arriveTime = (TextView) convertView.findViewById(R.id.tv_arrive_time);

            vh.floorPrice = (TextView) convertView.findViewById(R.id.tv_piice);

            vh.tv_ticket_num_no = (TextView) convertView.findViewById(R.id.tv_ticket_num_no);
            vh.gridview_seating = (WrapHeightGridView) convertView.findViewById(R.id.gridview_seating);
            //火车票开卡图片显示
            vh.image_card  = (ImageView)convertView.findViewById(R.id.image_card);

            TrainListSeatAdapter seatAdapter = new TrainListSeatAdapter(convertView.getContext());;
            List<TrainListResponse.TicketType> ticketType = data.get(position).getTicketType();
            // Empty ticket counts are skipped when summing; for example, counts "5", "" and "0"
            // add up to 5.
            int totalTicketNum = 0;
            //统计所有座位的余票总数
            for (int i = 0; i < ticketType.size(); i++) {
                if(!TextUtils.isEmpty(ticketType.get(i).getTicketNum())){
                    totalTicketNum += Integer.parseInt(ticketType.get(i).getTicketNum());
                }
            }
            // For "0", a zero total hides the grid and shows the sold-out label. For any other
            // stored value, the grid is shown even when every seat class is sold out.
            String isEndorse = SharedPreferencesUtils.getOrderData(context, "isEndorse");
            if (isEndorse.equals("0")) {// 不是改签
                if (totalTicketNum == 0) {
                    vh.gridview_seating.setVisibility(View.GONE);
                    vh.tv_ticket_num_no.setVisibility(View.VISIBLE);
                }else{
                    vh.tv_ticket_num_no.setVisibility(View.GONE);
                    vh.gridview_seating.setVisibility(View.VISIBLE);
                }
            } else {
                vh.tv_ticket_num_no.setVisibility(View.GONE);
                vh.gridview_seating.setVisibility(View.VISIBLE);
            }

            // The seat adapter gets this train's ticket types and renders one grid cell per seat
            // class.
            seatAdapter.setData(ticketType);
            vh.gridview_seating.setAdapter(seatAdapter);
            // Seat cells are display-only, so the grid is made non-clickable, non-focusable (the list
            // clicks no row that holds a focusable child) and disabled.
            vh.gridview_seating.setClickable(false);
            vh.gridview_seating.setPressed(false);
            vh.gridview_seating.setEnabled(false);
            vh.gridview_seating.setFocusable(false);
            vh.fromStation.setText(data.get(position).getFromStation());
            vh.arriveStation.setText(data.get(position).getArriveStation());
            vh.fromTime.setText(TimeUtils.msToTime(data.get(position).getFromTime()));
            vh.arriveTime.setText(TimeUtils.msToTime(data.get(position).getArriveTime()));
            vh.trainCode.setText(data.get(position).getTrainCode());
            // The duration is in minutes and rendered as hours and minutes. For example, 150 gives
            // 2h30m, 120 gives 2h and 45 gives 45m, while 0 gives 0h because the whole-hour test
            // comes first.
            int cost = Integer.parseInt(data.get(position).getCostTime());

            if (cost % 60 == 0) {
                vh.costTime.setText(cost / 60 + "h");
            } else if (cost / 60 == 0) {
                vh.costTime.setText(cost % 60 + "m");
            } else {
                vh.costTime.setText(cost / 60 + "h" + cost % 60 + "m");
            }

            // 最低价格
            vh.floorPrice.setText(data.get(position).getFloorPrice().stripTrailingZeros().toPlainString());

            if(mCurrentItem==1){
                vh.fromTime.setTextColor(context.getResources().getColor(R.color.approval_fly));
                vh.costTime.setTextColor(context.getResources().getColor(R.color.train_order_reminder));
            }else if(mCurrentItem==2){
                vh.costTime.setTextColor(context.getResources().getColor(R.color.approval_fly));
                vh.fromTime.setTextColor(context.getResources().getColor(R.color.train_list_black));
            }
            // The card icon is only ever made visible here; for any value other than "1" it keeps
            // the layout's own visibility.
            if (!TextUtils.isEmpty(data.get(position).getIsSupportCard()) && data.get(position).getIsSupportCard().equals("1")){
                vh.image_card.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
        return convertView;
    }

    /**
     * Groups the row's views while a single getView call fills them; it is never stored on the row
     * as a tag.
     */
    public class ViewHolder {
        private TextView startStation;
        private TextView startTime;
        private TextView endStation;
        private TextView endTime;
        /**开卡图标*/
        private ImageView image_card;


        private TextView tv_ticket_num_no;
        private TextView fromStation, fromTime, arriveTime,
                arriveStation, trainCode, costTime, floorPrice;
        private WrapHeightGridView gridview_seating;
    }

}
