/*
 * Fills item_order_list rows with flight orders from the inherited mDatas. Each row shows the
 * route, a departure time formatted by TimeUtils.subdate, the pay amount prefixed with "¥" and the
 * airline short name. Share controls appear and are enabled only when isShare is "1". A
 * government-order icon appears only when isGovernmentOrder is "1". A status label is picked from
 * groups of orderStatus codes. Tapping a row stores its bean in the hosting BranchActivity and
 * broadcasts MeORDERDET. Tapping the share area opens a ShareDialog. Three helpers turn decimal
 * strings into whole-number strings by truncation.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.ShareDialog;
import com.dorravo.feiba.fragment.model.bean.OrderListResponseBean;
import com.dorravo.feiba.fragment.presenter.OrderPagerListPresenter;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class OrderListAdapter extends BaseRecyclerAdapter<OrderListResponseBean> {

    /**
     * Holds the most recently inflated row view; each onCreate call overwrites it.
     */
    private View getView;
    private OrderPagerListPresenter presenter;

    public OrderListAdapter(OrderPagerListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header holder is supplied for this list.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewHolder, int RealPosition, final OrderListResponseBean data) {
        // The cast relies on onCreate producing only MyHolder instances.
        final MyHolder holder = (MyHolder) viewHolder;
        // The time view's tag carries the row position, which the click handlers below read back
        // at click time.
        holder.time.setTag(RealPosition);
        int index = Integer.parseInt(String.valueOf(holder.time.getTag()));
        final OrderListResponseBean bean = mDatas.get(index);
        holder.cityFrom.setText(bean.getDepartureCityName() + " - " + bean.getDestinationCityName());
        holder.cityTo.setText(bean.getDestinationCityName());
        // Stores the same value again, since index was read from this tag.
        holder.time.setTag(index);
        holder.time.setText(TimeUtils.subdate(bean.getDepartureTime()));
        // Any value other than "1" hides both share views and disables their container, and a
        // disabled view does not call its click listener.
        if (bean.getIsShare().equals("1")) {
            holder.shareIv.setVisibility(View.VISIBLE);
            holder.shareTv.setVisibility(View.VISIBLE);
            holder.share_ll.setEnabled(true);
        } else {
            holder.shareTv.setVisibility(View.GONE);
            holder.shareIv.setVisibility(View.GONE);
            holder.share_ll.setEnabled(false);
        }

        // A null or empty flag hides the icon; of the non-empty values, only "1" shows it.
        if (TextUtils.isEmpty(bean.getIsGovernmentOrder())) {
            holder.image_government.setVisibility(View.GONE);
        } else {
            if (bean.getIsGovernmentOrder().equals("1")) {
                holder.image_government.setVisibility(View.VISIBLE);
            } else {
                holder.image_government.setVisibility(View.GONE);
            }

        }
        String state = bean.getOrderStatus();
        // "5" is tested first. Several codes share a label, e.g. "7", "10", "17", "22", "25" and
        // "26" all show the same text. A code in none of the branches, such as "28", leaves the
        // text from the holder's previous bind.
        if (state.equals("5")){
            holder.state.setText("预留中");
        }else if (state.equals("7") || state.equals("10") || state.equals("17") || state.equals("22") || state.equals("25") || state.equals("26")) {
            holder.state.setText("出票中");
        } else {
            if (state.equals("0")) {
                holder.state.setText("待支付");
            }else if (state.equals("2") || state.equals("18") || state.equals("19") || state.equals("20") || state.equals("21")) {
                holder.state.setText("退改签");
            }else if (state.equals("3")) {
                holder.state.setText("已完成");
            } else if (state.equals("4")) {
                holder.state.setText("已取消");
            } else if (state.equals("8")) {
                holder.state.setText("需要补款");
            } else if (state.equals("1") || state.equals("11") || state.equals("23") || state.equals("27")) {
                holder.state.setText("出票失败");
            } else if (state.equals("12")) {
                holder.state.setText("退票中");
            } else if (state.equals("13")) {
                holder.state.setText("退票失败");
            } else if (state.equals("14")) {
                holder.state.setText("退票成功");
            } else if (state.equals("15")) {
                holder.state.setText("待确认");
            } else if (state.equals("6") || state.equals("9") || state.equals("16")) {
                holder.state.setText("等待出票");
            } else if (state.equals("24")) {
                holder.state.setText("预订中");
            }
        }

        // The pay value is shown exactly as it arrives from the bean, with no rounding or
        // formatting.
        holder.price.setText("¥" + bean.getOrderPay());
        holder.company.setText(bean.getAirlineShortName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at click time, so the bean is the one this holder currently
                // shows.
                int index = Integer.parseInt(String.valueOf(holder.time.getTag()));
                OrderListResponseBean bean = mDatas.get(index);
                ((BranchActivity) presenter.view.mContext).setOrderListResponseBeanDetails(bean);
                // The bean must be set on BranchActivity before this broadcast. The presenter's
                // context is cast to that activity, so the adapter only works when hosted there.
                presenter.view.sendGoBroadcast(BranchActivity.MeORDERDET);
            }
        });
        holder.share_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = Integer.parseInt(String.valueOf(holder.time.getTag()));
                OrderListResponseBean clickedBean = mDatas.get(index);
                // The dialog gets the airline short name and flight number plus the main airline
                // short name and main flight number from the bean captured at bind time.
                ShareDialog shareDialog = new ShareDialog(presenter.view.mContext, bean.getAirlineShortName(), bean.getFlightNumber(),
                        bean.getMainAirlineShortName(), bean.getMainFlightNumber());
                shareDialog.show();
            }
        });
    }

    /**
     * Double.valueOf then an int cast truncates toward zero, e.g. "199.9" gives "199" and "-3.7"
     * gives "-3". A non-numeric string throws NumberFormatException.
     */
    public String getRealPrice(String price) {
        double absPrice = Double.valueOf(price);
        int i = (int) absPrice;
        return String.valueOf(i);
    }

    /**
     * Same steps and results as getRealPrice.
     */
    public String getPriceInt(String data) {
        double absPrice = Double.valueOf(data);
        int i = (int) absPrice;
        return String.valueOf(i);
    }

    /**
     * Each value is truncated before adding, e.g. "10.6" and "20.7" give 10 + 20 = "30", not 31.
     */
    public String getOilanBuild(String data1, String data2) {
        double absPrice = Double.valueOf(data1);
        double dAuildPrice = Double.valueOf(data2);
        int i = (int) absPrice;
        int iAuildPrice = (int) dAuildPrice;
        return String.valueOf(i + iAuildPrice);
    }


    /**
     * Looks up each row's views once, when onCreate creates the holder, so onBind can reuse them.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView cityFrom, cityTo, time, company, state, price, shareTv;
        /**
         * Kept as a plain View because only its visibility is changed.
         */
        View shareIv;
        LinearLayout share_ll;
        ImageView image_government;

        public MyHolder(View itemView) {
            super(itemView);
            cityFrom = (TextView) itemView.findViewById(R.id.item_orderlist_cityform);
            cityTo = (TextView) itemView.findViewById(R.id.item_orderlist_to);
            time = (TextView) itemView.findViewById(R.id.item_order_list_time);
            company = (TextView) itemView.findViewById(R.id.item_order_list_company);
            state = (TextView) itemView.findViewById(R.id.item_order_list_state);
            price = (TextView) itemView.findViewById(R.id.item_order_list_price);
            shareTv = (TextView) itemView.findViewById(R.id.orderlist_share);
            shareIv = itemView.findViewById(R.id.orderlist_share_view);
            share_ll = (LinearLayout) itemView.findViewById(R.id.orderlist_share_ll);
            image_government = (ImageView) itemView.findViewById(R.id.image_government);
        }
    }

}
