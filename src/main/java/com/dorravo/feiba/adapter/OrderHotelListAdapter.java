/*
 * Shows a presenter-backed list of hotel orders, one item_hotel_order_list row per entry in the
 * inherited mDatas. Each row gets the hotel and room names, a stay range built from two
 * epoch-millisecond strings, a night count, a status label chosen from the showStatus code, and
 * the total price without trailing zeros. Tapping a row hands that row's bean to the hosting
 * BranchActivity and then broadcasts HOTELORDERDETALIS through the presenter's view. The fields
 * goTime, backTime, strTime and endTime are shared across binds, so after any bind they hold the
 * values of the last row bound.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.OrderHotelResponseRowsBean;
import com.dorravo.feiba.fragment.presenter.OrderHotelListPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderHotelListAdapter extends BaseRecyclerAdapter<OrderHotelResponseRowsBean> {

    public String goTime;
    public String backTime;
    public View getView;
    private OrderHotelListPresenter presenter;

    /**
     * Year, month and day parts of the last formatted arrival date.
     */
    String[] strTime = null;

    /**
     * Year, month and day parts of the last formatted departure date.
     */
    String[] endTime = null;

    public OrderHotelListAdapter(OrderHotelListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header holder is supplied for this list.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_order_list, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewHolder, int RealPosition, OrderHotelResponseRowsBean data) {
        // The cast relies on onCreate producing only MyHolder instances.
        final MyHolder holder = (MyHolder) viewHolder;
        // The position is stored on the time view so the click handler can find this row's bean at
        // click time.
        holder.time.setTag(RealPosition);
        int index = Integer.parseInt(String.valueOf(holder.time.getTag()));
        OrderHotelResponseRowsBean rowsBean = mDatas.get(index);
        holder.hotel_name.setText(rowsBean.getHotelName());
        holder.hotel_msg.setText(rowsBean.getRoomName());
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Both dates are parsed as millisecond timestamps; a non-numeric value throws
            // NumberFormatException, which the catch below logs, leaving the time and
            // interval_time text unchanged from the holder's previous bind.
            long departure = Long.parseLong(rowsBean.getDepartureDate());
            long arrival = Long.parseLong(rowsBean.getArrivalDate());
            // The arrival date is the start of the stay and is shown first; the departure date is
            // the end.
            Date date = new Date(arrival);
            String s = sdf.format(date);
            strTime = s.split("-");
            // Splitting a "yyyy-MM-dd" string gives year, month and day, so parts 1 and 2 are
            // month and day with their leading zeros kept, e.g. a day of 5 stays "05".
            goTime = strTime[1] + "月" + strTime[2] + "号";
            Date date1 = new Date(departure);
            String end = sdf.format(date1);
            endTime = end.split("-");
            backTime = endTime[1] + "月" + endTime[2] + "号";
            holder.time.setText(goTime + "-" + backTime);
            // Integer division by 86,400,000 ms per day truncates, so a span of 2.5 days counts as
            // 2 nights.
            long days = ((departure - arrival) / (1000 * 60 * 60 * 24));
            holder.interval_time.setText(" 共" + days + "晚");
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }

        String state = rowsBean.getShowStatus();
        // Codes "0" through "12" each map to one status label; any other value leaves the state
        // text as the recycled holder last had it.
        switch (state) {
            case "1":
                holder.state.setText("待确认");
                break;
            case "2":
                holder.state.setText("已确认");
                break;
            case "3":
                holder.state.setText("未成功");
                break;
            case "4":
                holder.state.setText("已入住");
                break;
            case "5":
                holder.state.setText("未入住");
                break;
            case "6":
                holder.state.setText("已离店");
                break;
            case "7":
                holder.state.setText("已取消");
                break;
            case "8":
                holder.state.setText("待支付");
                break;
            case "9":
                holder.state.setText("取消中");
                break;
            case "10":
                holder.state.setText("预订中");
                break;
            case "11":
                holder.state.setText("已离店(导入订单)");
                break;
            case "12":
                holder.state.setText("取消失败");
                break;
            case "0":
                holder.state.setText("待提交");
                break;
        }

        // A total of "350.00" strips to 3.5E+2, and toPlainString turns that back into "350";
        // "12.50" becomes "12.5".
        holder.price.setText(new BigDecimal(rowsBean.getTotalPrice()).stripTrailingZeros().toPlainString());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is read at click time, so the handler follows whichever position this
                // holder was last bound to.
                int i = Integer.parseInt(String.valueOf(holder.time.getTag()));
                // The activity must receive the bean through setRowsBean before the broadcast
                // fires. The presenter's context is cast to BranchActivity, so this adapter only
                // works when hosted there.
                OrderHotelResponseRowsBean data = mDatas.get(i);
                ((BranchActivity) presenter.view.mContext).setRowsBean(data);
                presenter.view.sendGoBroadcast(BranchActivity.HOTELORDERDETALIS);
            }
        });
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView hotel_name, hotel_msg, time, interval_time, price, state;

        public MyHolder(View itemView) {
            super(itemView);
            hotel_name = (TextView) itemView.findViewById(R.id.item_order_hotel_list_hotel_name);
            hotel_msg = (TextView) itemView.findViewById(R.id.item_order_hotel_msg);
            time = (TextView) itemView.findViewById(R.id.item_order_hotel_list_time);
            interval_time = (TextView) itemView.findViewById(R.id.item_order_hotel_list_interval_time);
            price = (TextView) itemView.findViewById(R.id.item_order_hotel_list_price);
            state = (TextView) itemView.findViewById(R.id.item_order_hotel_list_state);
        }
    }

}
