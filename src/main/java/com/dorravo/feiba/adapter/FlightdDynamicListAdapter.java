/*
 * Binds flight-status rows in a RecyclerView, one item_flight_dynamic_list row per
 * FlightDynamicBean held in the base adapter's mDatas. Each bind fills the number, airline,
 * airports and planned times, then picks images and colours from the bean's share, focus and
 * flight-status flags. It also attaches two listeners. One sends a focus request through the
 * presenter. The other stores the bean on the hosting BranchActivity and broadcasts navigation to
 * the detail page. The presenter is shared by all rows and supplies the Context used for inflation
 * and resource colours.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicBean;
import com.dorravo.feiba.fragment.presenter.FlightdDynamicListPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.NoDoubleClickListener;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class FlightdDynamicListAdapter extends BaseRecyclerAdapter<FlightDynamicBean> {

    /**
     * Must be non-null before the first onCreate, since presenter.view.mContext is dereferenced
     * for inflation, for colours and in the click handlers.
     */
    public FlightdDynamicListPresenter presenter;
    private View getView;

    public FlightdDynamicListAdapter(FlightdDynamicListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header holder is supplied by this adapter.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflates with the presenter's context rather than the parent's, so the row is themed by
        // whatever Context the presenter's view holds.
        getView = LayoutInflater.from(presenter.view.mContext).inflate(R.layout.item_flight_dynamic_list, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewHolder, int RealPosition, FlightDynamicBean data) {
        try {
            if (viewHolder instanceof MyHolder) {
                final MyHolder holder = (MyHolder) viewHolder;
                // The position is stored on tv_state's tag and parsed straight back, so the bean
                // comes from mDatas at RealPosition rather than from the data argument.
                holder.tv_state.setTag(RealPosition);
                int position = Integer.parseInt(String.valueOf(holder.tv_state.getTag()));
                final FlightDynamicBean mdata = mDatas.get(position);
                holder.tv_fly_num.setText(mdata.getFlightNumber());
                holder.tv_airline_name.setText(mdata.getAirlineShortName());

                //共享航班
                if (mdata.getIsShare() != null && mdata.getIsShare().equals("1")) {
                    holder.image_isshare.setVisibility(View.VISIBLE);
                } else {
                    holder.image_isshare.setVisibility(View.GONE);
                }

                holder.tv_airport_name.setText(mdata.getDepartureAirportName());
                holder.tv_arrive_airline.setText(mdata.getDestinationAirportName());
                // Missing planned times show "--" so a recycled row never keeps the previous
                // flight's time.
                if (!TextUtils.isEmpty(mdata.getPlanDepartureTime())) {
                    holder.tv_from_time.setText(mdata.getPlanDepartureTime());
                } else {
                    holder.tv_from_time.setText("--");
                }
                if (!TextUtils.isEmpty(mdata.getPlanDestinationTime())) {
                    holder.tv_arrive_time.setText(mdata.getPlanDestinationTime());
                } else {
                    holder.tv_arrive_time.setText("--");
                }

                // Only "1" counts as followed, and any other non-empty value shows the add state.
                // An empty value leaves icon and label exactly as the recycled holder had them.
                if (!TextUtils.isEmpty(mdata.getIsFocus())) {
                    if (mdata.getIsFocus().equals("1")) {
                        holder.image_cancel.setImageResource(R.mipmap.flight_status_follow);
                        holder.tv_focus_cancle.setText("已关注");
                        holder.tv_focus_cancle.setTextColor(presenter.view.mContext.getResources().getColor(R.color.addshipdist_lines));
                    } else {
                        holder.image_cancel.setImageResource(R.mipmap.flight_status_add);
                        holder.tv_focus_cancle.setText("关注");
                        holder.tv_focus_cancle.setTextColor(presenter.view.mContext.getResources().getColor(R.color.approval_green));
                    }
                }

                if (!TextUtils.isEmpty(mdata.getFlightStatus())) {
                    // Status "1" uses the gray background, "3" the red one, and "2" or any other
                    // value, including empty, uses the default flight_status_status style with the
                    // blue text colour.
                    if (mdata.getFlightStatus().equals("1")) {
                        holder.rl_airline_state.setBackgroundResource(R.mipmap.flightstatus_gray_status);
                        holder.tv_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.addshipdist_lines));
                    } else if (mdata.getFlightStatus().equals("2")) {
                        holder.rl_airline_state.setBackgroundResource(R.mipmap.flight_status_status);
                        holder.tv_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                    } else if (mdata.getFlightStatus().equals("3")) {
                        holder.rl_airline_state.setBackgroundResource(R.mipmap.flight_status_redstatus);
                        holder.tv_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                    } else {
                        //其他标示均使用默认样式
                        holder.rl_airline_state.setBackgroundResource(R.mipmap.flight_status_status);
                        holder.tv_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                    }
                } else {
                    holder.rl_airline_state.setBackgroundResource(R.mipmap.flight_status_status);
                    holder.tv_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                }

                // The date line is hidden on every row regardless of data.
                holder.tv_flight_date.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mdata.getStatus())) {
                    //超过2个字时在第2个字后换行显示
                    if (mdata.getStatus().length() > 2 && !mdata.getStatus().contains("\n")) {
                        String substring = mdata.getStatus().substring(1, 2);
                        mdata.setStatus(mdata.getStatus().replaceFirst(substring, substring + "\n"));
                    }
                    holder.tv_state.setText(mdata.getStatus());
                } else {
                    holder.tv_state.setText("--");
                }

                //关注
                holder.rl_focus.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Acts only while the label reads the not-followed text. The bean is
                        // flagged "1" at once, but the icon and label change only when the row is
                        // bound again.
                        if (holder.tv_focus_cancle.getText().equals("关注")) {
                            presenter.getFocus(mdata.getDynamicId());
                            mdata.setIsFocus("1");
                        }
                    }
                });

                //进入详情
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BranchActivity) presenter.view.mContext).setFlightDynamicBean(mdata);
                        presenter.view.sendGoBroadcast(BranchActivity.FLIGHTDYNAMICDETAIL);
                    }
                });
            }
        } catch (Exception e) {
            // Any exception during binding is only logged, so the row may be left partly filled
            // with values from its previous item.
            FeibaLog.e(e.getMessage());
        }

    }

    /**
     * Caches every child view of the row once per holder, so binding does no lookups. The ids must
     * exist in item_flight_dynamic_list or the fields stay null and onBind falls into its catch.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView tv_fly_num, tv_airline_name, tv_airport_name, tv_arrive_airline, tv_from_time, tv_arrive_time, tv_state,tv_focus_cancle,tv_flight_date;
        public ImageView image_isshare,image_cancel;
        public RelativeLayout rl_airline_state,rl_focus;

        public MyHolder(View itemView) {
            super(itemView);
            tv_fly_num = (TextView) itemView.findViewById(R.id.tv_fly_num);
            tv_airline_name = (TextView) itemView.findViewById(R.id.tv_airline_name);
            tv_airport_name = (TextView) itemView.findViewById(R.id.tv_airport_name);
            tv_arrive_airline = (TextView) itemView.findViewById(R.id.tv_arrive_airline);
            tv_from_time = (TextView) itemView.findViewById(R.id.tv_from_time);
            tv_arrive_time = (TextView) itemView.findViewById(R.id.tv_arrive_time);
            image_isshare = (ImageView) itemView.findViewById(R.id.image_isshare);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            rl_airline_state = (RelativeLayout) itemView.findViewById(R.id.rl_airline_state);
            rl_focus = (RelativeLayout) itemView.findViewById(R.id.rl_focus);
            image_cancel = (ImageView) itemView.findViewById(R.id.image_cancel);
            tv_focus_cancle = (TextView) itemView.findViewById(R.id.tv_focus_cancle);
            tv_flight_date = (TextView) itemView.findViewById(R.id.tv_flight_date);
        }
    }

}
