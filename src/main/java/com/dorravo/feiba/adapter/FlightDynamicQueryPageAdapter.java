/*
 * Binds the list of followed flights: onCreate inflates one row per holder, MyHolder caches its
 * views, and onBind fills a row from the bean at its position in mDatas and wires two click
 * handlers. Binding and both handlers reach through presenter.view for the context, the
 * followed-flight list, the recycler, the empty-state view and the adapter. The presenter and its
 * view must therefore be set before the first row is created. Tapping the focus area removes the
 * flight from that shared list, asks the presenter to cancel it and rebinds the list. Tapping the
 * row hands the bean to BranchActivity and sends a broadcast.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicBean;
import com.dorravo.feiba.fragment.presenter.FlightDynamicQueryPagePresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * 描    述：航班动态数据源适配<br>
 */
public class FlightDynamicQueryPageAdapter extends BaseRecyclerAdapter<FlightDynamicBean> {

    /**
     * Every later inflate, color lookup and click handler goes through presenter.view, so a null
     * presenter fails on the first row created.
     */
    public FlightDynamicQueryPageAdapter(FlightDynamicQueryPagePresenter presenter) {
        this.presenter = presenter;
    }

    public FlightDynamicQueryPagePresenter presenter;
    /**
     * Refers only to the most recently inflated row; each onCreate overwrites it.
     */
    private View getView;

    /**
     * Returns null for every header type; this adapter builds no header holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int headType) {
        return null;
    }


    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(presenter.view.mContext).inflate(R.layout.item_flight_dynamic_list, parent, false);
        return new MyHolder(getView);
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        public TextView tv_fly_num, tv_airline_name, tv_from_time, tv_airport_name,
                tv_arrive_time, tv_arrive_airline, tv_focus_cancle,
                tv_state, tv_flight_date;
        public ImageView image_isshare, image_cancel;

        public RelativeLayout rl_airline_state, rl_focus;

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

    @Override
    public void onBind(final RecyclerView.ViewHolder viewHolder, int RealPosition, final FlightDynamicBean data) {
        try {
            if (viewHolder instanceof MyHolder) {
                final MyHolder holder = (MyHolder) viewHolder;
                // Stores the position on the state view's tag and parses it straight back, so
                // RealPosition keeps its value; the row is then read from mDatas at that index
                // rather than taken from the data argument.
                holder.tv_state.setTag(RealPosition);
                RealPosition = Integer.parseInt(String.valueOf(holder.tv_state.getTag()));
                final FlightDynamicBean finalData = mDatas.get(RealPosition);
                holder.tv_fly_num.setText(finalData.getFlightNumber());//航班号
                holder.tv_airline_name.setText(finalData.getAirlineShortName());//航空公司简称

                // Only the exact string "1" shows the shared-flight icon; null or any other value
                // hides it, which also clears an icon left by a recycled row.
                if (finalData.getIsShare() != null && finalData.getIsShare().equals("1")) {//共享航班
                    holder.image_isshare.setVisibility(View.VISIBLE);
                } else {
                    holder.image_isshare.setVisibility(View.GONE);
                }
                holder.tv_airport_name.setText(finalData.getDepartureAirportName());//起飞机场
                holder.tv_arrive_airline.setText(finalData.getDestinationAirportName());//到达机场
                holder.tv_from_time.setText(finalData.getPlanDepartureTime());//起飞时间
                holder.tv_arrive_time.setText(finalData.getPlanDestinationTime());//到达时间
                // The empty-state view is toggled from the view's followed-flight list, not from
                // mDatas.
                if (presenter.view.flightDynamicBeenList.size() != 0) {
                    presenter.view.nocontent_tops.setVisibility(View.GONE);
                } else {
                    presenter.view.nocontent_tops.setVisibility(View.VISIBLE);
                }
                //取消关注按钮
                holder.image_cancel.setImageResource(R.mipmap.flight_status_x);
                // Text and color are written on every bind, like the icon above, so a reused
                // holder always shows the same cancel label.
                holder.tv_focus_cancle.setText("取消关注");
                holder.tv_focus_cancle.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_reminder));
                //按航班状态设置背景与文字颜色
                if (finalData.getFlightStatus().equals("1")) {
                    // Status "1" takes the gray background, "3" the red one, and "2" or any other
                    // value the blue one; a null flight status throws here, and the catch leaves
                    // the rest of the row as it was.
                    holder.rl_airline_state.setBackgroundResource(R.mipmap.flightstatus_gray_status);
                    holder.tv_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.addshipdist_lines));
                } else if (finalData.getFlightStatus().equals("2")) {
                    holder.rl_airline_state.setBackgroundResource(R.mipmap.flight_status_status);
                    holder.tv_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                } else if (finalData.getFlightStatus().equals("3")) {
                    holder.rl_airline_state.setBackgroundResource(R.mipmap.flight_status_redstatus);
                    holder.tv_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                } else {
                    holder.rl_airline_state.setBackgroundResource(R.mipmap.flight_status_status);
                    holder.tv_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                }

                /**处理状态长度超2的换行*/
                if (finalData.getStatus().length() > 2) {//等于2不需要换行
                    // The newline check makes the wrap happen once: the split text is written back
                    // into the bean, so later binds of the same row see the newline and skip this
                    // step.
                    if (!finalData.getStatus().contains("\n")) {
                        // A newline goes after the first occurrence of the second character, e.g.
                        // a four-character status ABCD becomes AB\nCD; if the first two characters
                        // are equal, the break falls after the first one instead.
                        String twoString = finalData.getStatus().substring(1, 2);//取第二个字
                        finalData.setStatus(finalData.getStatus().replaceFirst(twoString, twoString + "\n"));//替换
                    }
                }
                holder.tv_state.setText(finalData.getStatus());
                holder.tv_flight_date.setText(TimeUtils.stringToDate(finalData.getFlightDate()));//展示条目日期
                // This handler runs later, outside the try, so its exceptions are not caught by
                // the catch below.
                holder.rl_focus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removing first matters: setDatas then receives the list without this
                        // flight, and the size check below sees the new count.
                        presenter.view.flightDynamicBeenList.remove(finalData);
                        presenter.getCancle(finalData.getDynamicId());//取消关注
                        presenter.view.rececler_flight.setVisibility(View.VISIBLE);
                        setDatas(presenter.view.flightDynamicBeenList);
                        presenter.view.rececler_flight.setAdapter(presenter.view.adapter);
                        // When the last followed flight is removed, the recycler shown just above
                        // is hidden again and the empty-state view takes its place.
                        if (presenter.view.flightDynamicBeenList.size() == 0) {//已无关注航班
                            presenter.view.rececler_flight.setVisibility(View.GONE);
                            presenter.view.nocontent_tops.setVisibility(View.VISIBLE);
                        }
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((BranchActivity) presenter.view.mContext).setFlightDynamicBean(finalData);
                        // The context must be a BranchActivity for the cast above, and the bean is
                        // set on it before the broadcast is sent.
                        presenter.view.sendGoBroadcast(BranchActivity.FLIGHTDYNAMICDETAIL);
                    }
                });//选中条目点击事件
            }
        } catch (Exception e) {
            // Any exception while binding is only logged, and the row stays partly bound.
            FeibaLog.e(e.getMessage());
        }
    }
}
