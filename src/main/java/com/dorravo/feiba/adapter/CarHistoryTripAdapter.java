/*
 * Binds a list of past car trips to rows of a BaseAdapter, inflating one item layout per trip and
 * recycling it through a ViewHolder kept in the view's tag. For each row, getView turns coded
 * string fields into display text. Pay type and order type build a combined title, order status
 * picks a label and colour, and the row also shows the created time, both endpoints and the
 * passenger. setData supplies the list that getCount, getItem and getView all read, so it must be
 * called before the list is shown. Tapping a row shows the shared progress dialog and asks the
 * presenter for that order's details by id.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.bean.CarHistoryTripResponse;
import com.dorravo.feiba.activity.presenter.CarHistoryTripPresenter;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.DialogProgress;

import java.util.List;

public class CarHistoryTripAdapter extends BaseAdapter {

    private LayoutInflater li;
    private Context context;
    /**
     * Backing list, replaced by reference in setData; it is null until setData runs, and getCount
     * reads its size directly.
     */
    private List<CarHistoryTripResponse.CarHistoryTripBean> data;
    /**
     * Receives the order-detail request when a row is tapped.
     */
    private CarHistoryTripPresenter presenter;

    public CarHistoryTripAdapter(Context context, CarHistoryTripPresenter presenter) {
        this.li = LayoutInflater.from(context);
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Stores the list as given without calling notifyDataSetChanged, so a caller swapping data on
     * a visible list must notify the adapter itself.
     */
    public void setData(List<CarHistoryTripResponse.CarHistoryTripBean> data) {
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
        // Position doubles as the id, so an id changes whenever items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder vh;
        StringBuffer title = null;
        // A fresh row inflates the layout with no parent and caches every child view in a
        // ViewHolder on its tag; a recycled row reuses that holder and skips the findViewById
        // lookups.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = li.inflate(R.layout.item_car_history_trip, null);
            vh.tv_pay_type = (TextView) convertView.findViewById(R.id.tv_pay_type);
            vh.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            vh.tv_use_car_time = (TextView) convertView.findViewById(R.id.tv_use_car_time);
            vh.tv_chartered_bus_time = (TextView) convertView.findViewById(R.id.tv_chartered_bus_time);
            vh.tv_origin = (TextView) convertView.findViewById(R.id.tv_origin);
            vh.tv_destination = (TextView) convertView.findViewById(R.id.tv_destination);
            vh.tv_user_phone = (TextView) convertView.findViewById(R.id.tv_user_phone);
            vh.ll_baoche = (LinearLayout) convertView.findViewById(R.id.ll_baoche);
            vh.ll_destination = (LinearLayout) convertView.findViewById(R.id.ll_destination);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        String orderPayType = data.get(position).getOrderPayType();
        String orderType = data.get(position).getOrderType();
        // The title is rebuilt on each bind: the pay-type label first, then the bracketed
        // order-type tag. For pay type "2" and order type "5" it is the second pay label followed
        // by the charter tag; unknown or empty codes add nothing, and if both are empty the title
        // is an empty string.
        title = new StringBuffer();
        if (!TextUtils.isEmpty(orderPayType)) {
            if (orderPayType.equals("1")) {
                title.append("个人现付");
            } else if (orderPayType.equals("2")) {
                title.append("企业垫付");
            } else if (orderPayType.equals("3")) {
                title.append("企业预付");
            }
        }
        if (!TextUtils.isEmpty(orderType)) {
            // The destination row is shown by default and hidden only for the two charter types,
            // which show the charter-duration row instead; types 1 to 4 hide that row. Setting
            // visibility on every bind keeps a recycled row from keeping the previous trip's
            // layout.
            vh.ll_destination.setVisibility(View.VISIBLE);
            if (orderType.equals("1")) {
                title.append(" [实时]");
                vh.ll_baoche.setVisibility(View.GONE);
            } else if (orderType.equals("2")) {
                title.append(" [预约]");
                vh.ll_baoche.setVisibility(View.GONE);
            } else if (orderType.equals("3")) {
                title.append(" [接机]");
                vh.ll_baoche.setVisibility(View.GONE);
            } else if (orderType.equals("4")) {
                title.append(" [送机]");
                vh.ll_baoche.setVisibility(View.GONE);
            } else if (orderType.equals("5")) {
                title.append(" [包车]");
                // Types 5 and 6 share the same title tag and differ only in the fixed duration and
                // distance text.
                vh.tv_chartered_bus_time.setText("8小时（含100公里）");
                vh.ll_baoche.setVisibility(View.VISIBLE);
                vh.ll_destination.setVisibility(View.GONE);
            } else if (orderType.equals("6")) {
                title.append(" [包车]");
                vh.tv_chartered_bus_time.setText("4小时（含50公里）");
                vh.ll_destination.setVisibility(View.GONE);
                vh.ll_baoche.setVisibility(View.VISIBLE);
            }
        }
        vh.tv_pay_type.setText(title.toString());
        String orderStatus = data.get(position).getOrderStatus();
        // Statuses 1 and 3 use the highlight colour, and 2 and 4 use the grey title colour.
        if (!TextUtils.isEmpty(orderStatus)) {
            if (orderStatus.equals("1")) {
                vh.tv_state.setText("行程中");
                vh.tv_state.setTextColor(context.getResources().getColor(R.color.train_order_time_table));
            } else if (orderStatus.equals("2")) {
                vh.tv_state.setText("已完成");
                vh.tv_state.setTextColor(context.getResources().getColor(R.color.title_gray));
            } else if (orderStatus.equals("3")) {
                vh.tv_state.setText("待支付");
                vh.tv_state.setTextColor(context.getResources().getColor(R.color.train_order_time_table));
            } else if (orderStatus.equals("4")) {
                vh.tv_state.setText("已取消");
                vh.tv_state.setTextColor(context.getResources().getColor(R.color.title_gray));
            }
        }
        // The created time is formatted by TimeUtils.msToday, and the passenger line is built as
        // "phone (name)".
        vh.tv_use_car_time.setText(TimeUtils.msToday(data.get(position).getCreateTime()));
        vh.tv_origin.setText(data.get(position).getStartName());
        vh.tv_destination.setText(data.get(position).getEndName());
        vh.tv_user_phone.setText(data.get(position).getPassengerPhone() + " (" + data.get(position).getPassengerName() + ")");
        // A new listener is attached on every bind, replacing the one from the row's earlier
        // position, so a click uses the position this view currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogProgress.getInstance().registDialogProgress(context);
                presenter.orderDetail(data.get(position).getOrderId());
            }
        });
        return convertView;
    }

    /**
     * Child views of one row, looked up once per inflated view and kept in its tag.
     */
    private class ViewHolder {
        public TextView tv_pay_type;
        public TextView tv_state;
        public TextView tv_use_car_time;
        public TextView tv_chartered_bus_time;
        public TextView tv_origin;
        public TextView tv_destination;
        public TextView tv_user_phone;
        private LinearLayout ll_baoche;
        private LinearLayout ll_destination;
    }
}
