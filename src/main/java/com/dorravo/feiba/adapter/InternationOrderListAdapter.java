/*
 * Lists international flight orders, binding each InternationAirResponse into a row with creation
 * time, processing state, route, outbound and return dates and a trip-type label. Tapping a row
 * hands the item to BranchActivity through setInternationAirResponse before broadcasting
 * INTERNATIONALORDERDETAIL through the presenter's view. The activity therefore already holds the
 * item when the broadcast goes out.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.InternationAirResponse;
import com.dorravo.feiba.fragment.presenter.InternationOrderListPresenter;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class InternationOrderListAdapter extends BaseRecyclerAdapter<InternationAirResponse> {
    public InternationOrderListPresenter presenter;
    /**
     * Holds the last row view inflated by onCreate; each call overwrites it.
     */
    public View getView;


    public InternationOrderListAdapter(InternationOrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_international_order_list, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewHolder, final int RealPosition, InternationAirResponse data) {

        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            holder.tv_inter_state_type.setTag(RealPosition);
            // The tag is read straight back, so position equals RealPosition.
            final int position = Integer.parseInt(String.valueOf(holder.tv_inter_state_type.getTag()));

            InternationAirResponse item = mDatas.get(position);

            holder.tv_deal_with_time.setText(TimeUtils.mills2data(item.getCreateTime()));
            // Only orderStatus "0" shows the unprocessed label; every other value, including
            // unknown codes, shows the processed one.
            if(item.getOrderStatus().equals("0")){
                holder.tv_deal_with_state.setText("未处理");
            }else {
                holder.tv_deal_with_state.setText("已处理");
            }

            holder.tv_inter_city_name.setText(item.getFromCity()+"-"+item.getToCity());

            // A null or empty date writes an empty string, so a recycled row never keeps the
            // previous order's date.
            if(item.getGoDate()!=null && item.getGoDate().length() != 0){
                holder.tv_inter_from_date.setText(TimeUtils.subdate(item.getGoDate()));
            }else {
                holder.tv_inter_from_date.setText("");
            }

            if(item.getReturnDate()!=null&& item.getReturnDate().length() != 0){
                holder.tv_inter_return_date.setText(TimeUtils.subdate(item.getReturnDate()));
            }else {
                holder.tv_inter_return_date.setText("");
            }
            /**
             * 1、单程 2、往返 其他、联程
             */
            String flightType = item.getFlightType();
            // Type "1" hides the return-date row. "2" and any other value show it, so "3" is
            // labelled as a connecting trip with its return row visible.
            if (flightType.equals("1")) {
                holder.ll_return.setVisibility(View.GONE);
                holder.tv_inter_state_type.setText("单程");
            }else if (flightType.equals("2")){
                holder.ll_return.setVisibility(View.VISIBLE);
                holder.tv_inter_state_type.setText("往返");
            }else {
                holder.ll_return.setVisibility(View.VISIBLE);
                holder.tv_inter_state_type.setText("联程");
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up again at click time from mDatas by the bound position,
                    // rather than reusing the bound object.
                    InternationAirResponse airResponse = mDatas.get(position);
                    ((BranchActivity)presenter.view.mContext).setInternationAirResponse(airResponse);
                    presenter.view.sendGoBroadcast(BranchActivity.INTERNATIONALORDERDETAIL);
                }
            });
        }
    }

    /**
     * Holds the row's text views and return-date container, each looked up once per inflated row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView tv_deal_with_time;
        public TextView tv_deal_with_state;
        public TextView tv_inter_city_name;
        public TextView tv_inter_from_date;
        public TextView tv_inter_return_date;
        public TextView tv_inter_state_type;
        public LinearLayout ll_return;

        public MyHolder(View itemView) {
            super(itemView);
            tv_deal_with_time = (TextView) itemView.findViewById(R.id.tv_deal_with_time);
            tv_deal_with_state = (TextView) itemView.findViewById(R.id.tv_deal_with_state);
            tv_inter_city_name = (TextView) itemView.findViewById(R.id.tv_inter_city_name);
            tv_inter_from_date = (TextView) itemView.findViewById(R.id.tv_inter_from_date);
            tv_inter_return_date = (TextView) itemView.findViewById(R.id.tv_inter_return_date);
            tv_inter_state_type = (TextView) itemView.findViewById(R.id.tv_inter_state_type);
            ll_return = (LinearLayout) itemView.findViewById(R.id.ll_return);
        }
    }
}
