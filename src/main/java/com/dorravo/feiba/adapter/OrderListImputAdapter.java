/*
 * Shows the legs of a multi-leg flight order inside an OrderListHomeAdapter row. Each
 * OrderFlightTransferBean becomes one item_order_list_import row with a 1-based sequence number
 * and a "departure - destination" city pair.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.OrderFlightTransferBean;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class OrderListImputAdapter extends BaseRecyclerAdapter<OrderFlightTransferBean> {

    /**
     * Last inflated row view, replaced on each onCreate.
     */
    public View getView;

    //头部视图
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    //条目视图
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list_import, parent, false);
        MyHolder holder = new MyHolder(v);
        getView = v;
        return holder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, OrderFlightTransferBean data) {
        // Holders of any other type, such as a head holder, are left untouched.
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            holder.tv_serial_num.setTag(RealPosition);
            int position = Integer.parseInt(String.valueOf(holder.tv_serial_num.getTag()));
            OrderFlightTransferBean item = mDatas.get(position);
            // The number shown is the position plus one, e.g. position 0 shows "1".
            holder.tv_serial_num.setText((position + 1) + "");
            holder.tv_city.setText(item.getDepartureCityName() + " - " + item.getDestinationCityName());
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_serial_num;
        TextView tv_city;
        public MyHolder(View v) {
            super(v);
            tv_serial_num = (TextView) v.findViewById(R.id.tv_serial_num);
            tv_city = (TextView) v.findViewById(R.id.tv_city);
        }
    }
}
