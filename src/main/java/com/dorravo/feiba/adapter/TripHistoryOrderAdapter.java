/*
 * Binds schedule entries to the rows of a trip-history list, choosing the row layout by route
 * type: "1" flight, "2" car, "3" hotel, "4" train. onCreate inflates a row and wraps it in
 * MyHolder, which caches its views. onBind fills either the general travel block or the car block,
 * greys the row when the fragment's tripType is "2", and attaches click listeners. The general
 * block opens a detail screen picked by route type and by whether the logged-in user booked the
 * order; the car block opens a car screen or the DiDi SDK page. The constructor's fragment
 * supplies the context, the stored user id and tripType used throughout.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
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
import com.dorravo.feiba.activity.CarFourthActivity;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.fragment.ScheduleFragment;
import com.dorravo.feiba.fragment.model.bean.CarOrderDidiData;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;
import com.sdu.didi.openapi.DIOpenSDK;

import java.util.HashMap;
import java.util.List;

public class TripHistoryOrderAdapter extends
        BaseRecyclerAdapter<ScheduleBeanString.SheduleResponse> {

    /**
     * Hours and minutes split from a cost time, shared by every row this adapter binds. It is
     * replaced only when the current row's cost time contains ":" and otherwise keeps the last
     * value written. It is read only under that same check, so the parts read always belong to the
     * row being bound.
     */
    private String[] costTime = null;
    public List<LoginUserString.EnterpriseImage> imageList;
    public LoginUserString response;
    public int postions;
    public ScheduleFragment fragment;
    public View getview;

    /**
     * The fragment is kept for its mContext, used for resources, preferences and starting
     * activities, and for its tripType, which selects the greyed style.
     */
    public TripHistoryOrderAdapter(ScheduleFragment Fragment) {
        this.fragment = Fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header holder is created here; the method returns null.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params, and attachToRoot is false so the
        // RecyclerView can attach the row itself. getview ends up holding the most recently
        // inflated row.
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_order, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final ScheduleBeanString.SheduleResponse data) {

        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            // The position is stored as a tag on tv_title and parsed back. The item is then read
            // from mDatas at that index, which is the same index as RealPosition, rather than
            // taken from the data parameter.
            holder.tv_title.setTag(RealPosition);
            int mPosition = Integer.parseInt(String.valueOf(holder.tv_title.getTag()));
            final ScheduleBeanString.SheduleResponse data1 = mDatas.get(mPosition);
            String orderType = data1.getRouteType();
            // Holders are recycled, so each bind first restores the default of general block
            // visible and car block hidden; only car rows swap them.
            holder.view_rc.setVisibility(View.VISIBLE);
            holder.rl_car_content.setVisibility(View.GONE);
            // If the departure date is empty this stays an array of three nulls. Otherwise the
            // "-"-separated parts are used, with indexes 1 and 2 shown as month and day.
            String[] startTime = new String[3];
            if (!TextUtils.isEmpty(data1.getDepartureDate())) {
                startTime = data1.getDepartureDate().split("-");
            }
            if (!TextUtils.isEmpty(data1.getCostTime())) {
                // A cost time of "2:30" splits to ["2", "30"], which the flight and train branches
                // render as "2h30m".
                if (data1.getCostTime().contains(":")) {
                    costTime = data1.getCostTime().split(":");
                }
            }
            // The date is hidden and the arrival label shown by default; the flight and train
            // branches show the date again only when a departure date exists, and the train branch
            // hides the arrival label.
            holder.tv_date.setVisibility(View.GONE);
            holder.tv_fly_end.setVisibility(View.VISIBLE);
            // Car rows use only the car block and the CarOrderDidiData attached to the entry.
            if (orderType.equals("2")) { //用车
                holder.view_rc.setVisibility(View.GONE);
                holder.rl_car_content.setVisibility(View.VISIBLE);
                final CarOrderDidiData carOrderDidiData = data1.getCarOrderDidiData();

                holder.tv_channel_name.setText(carOrderDidiData.getChannelName());
                if ("曹操专车".equals(carOrderDidiData.getChannelName())) { //曹操
                    holder.image_car_channel.setBackgroundResource(R.mipmap.caocao_small);

                    // Local status codes "1" to "5" map to in-progress, completed, awaiting
                    // payment, cancelled and cancelling. Any other code leaves the status text
                    // from whatever row this holder showed before.
                    String localOrderStatus = carOrderDidiData.getLocalOrderStatus();
                    if (localOrderStatus.equals("1")) {
                        holder.tv_car_state.setText("行程中");
                    } else if (localOrderStatus.equals("2")) {
                        holder.tv_car_state.setText("已完成");
                    } else if (localOrderStatus.equals("3")) {
                        holder.tv_car_state.setText("待支付");
                    } else if (localOrderStatus.equals("4")) {
                        holder.tv_car_state.setText("已取消");
                    } else if (localOrderStatus.equals("5")) {
                        holder.tv_car_state.setText("取消中");
                    }
                } else { //滴滴
                    holder.image_car_channel.setBackgroundResource(R.mipmap.didi_small);
                    holder.tv_car_state.setText("已完成");
                }

                // The result has the form "request time  from" or "request time  from - to". The "
                // - to" part is added only when a destination address is present.
                StringBuffer timeAddress = new StringBuffer();
                timeAddress.append(TimeUtils.msToTime(carOrderDidiData.getRequestTime()));
                timeAddress.append("  ");
                timeAddress.append(carOrderDidiData.getFromAddress());
                if (!TextUtils.isEmpty(carOrderDidiData.getToAddress())) {
                    timeAddress.append(" - ");
                    timeAddress.append(carOrderDidiData.getToAddress());
                }
                holder.tv_car_time_address.setText(timeAddress.toString());

            } else if (orderType.equals("1")) {
                // 航空
                holder.image_type.setBackgroundResource(R.mipmap.trip_airticket_arrow);
                // Flight title is "fromCity-toCity", and the content line joins the airline short
                // name with the flight number.
                holder.tv_title.setText(data1.getFromCity() + '-'
                        + data1.getToCity());
                holder.tv_content.setText(data1.getAirlineShortName()
                        + data1.getVehicleNumber());
                if (!TextUtils.isEmpty(data1.getDepartureDate())) {
                    holder.tv_date.setVisibility(View.VISIBLE);
                    holder.tv_date.setText(startTime[1] + "月" + startTime[2] + "号"
                            + " 周" + DateUtils.getWeek(data1.getDepartureDate()));
                }
                holder.tv_fly_add.setText(data1.getDepartureAirportName()
                        + data1.getDepartureTerminal());
                // This repeats the check made when costTime was set, so costTime[0] and
                // costTime[1] are this row's hours and minutes. Any other format is shown
                // unchanged.
                if (!TextUtils.isEmpty(data1.getCostTime()) && data1.getCostTime().contains(":")) {
                    holder.tv_train_cost_time.setText(costTime[0] + "h" + costTime[1] + "m");
                } else {
                    holder.tv_train_cost_time.setText(data1.getCostTime());
                }
                holder.tv_fly_end.setText(data1.getDestinationAirportName()
                        + data1.getDestinationTerminal());
                holder.tv_from_time.setText(data1.getDepartureTime());
                holder.tv_end_time.setText(data1.getDestinationTime());

            } else if (orderType.equals("3")) {
                // 酒店
                holder.tv_fly_add.setText("入住时间");
                holder.tv_fly_end.setText("离店时间");
                holder.image_type.setBackgroundResource(R.mipmap.trip_hotel);
                holder.tv_title.setText(data1.getAddress());
                holder.tv_content.setText("");
                // The check-out date is split without an emptiness check, so it must contain at
                // least three "-"-separated parts.
                String[] endTime = data1.getDestinationDate().split("-");
                holder.tv_from_time.setText(startTime[1] + "月" + startTime[2] + "号"
                        + " 周" + DateUtils.getWeek(data1.getDepartureDate()));
                holder.tv_end_time.setText(endTime[1] + "月" + endTime[2] + "号" + " 周"
                        + DateUtils.getWeek(data1.getDestinationDate()));

                // This background is assigned only in the hotel branch.
                holder.tv_train_cost_time.setBackgroundResource(R.drawable.ten_shape_line);

                // The cost time is the number of nights, so "2" is shown as "2晚".
                holder.tv_train_cost_time.setText(data1.getCostTime()
                        + "晚");

            } else if (orderType.equals("4")) {
                // 火车
                holder.image_type.setBackgroundResource(R.mipmap.trip_trainticket_arrow);

                // Train titles prefer the departure and destination station names stored in the
                // airport-name fields, and fall back to the cities when the departure name is
                // empty.
                if (!TextUtils.isEmpty(data1.getDepartureAirportName())) {
                    holder.tv_title.setText(data1.getDepartureAirportName() + '-'
                            + data1.getDestinationAirportName());
                } else {
                    holder.tv_title.setText(data1.getFromCity() + '-'
                            + data1.getToCity());
                }
                holder.tv_content.setText(data1.getVehicleNumber());
                if (!TextUtils.isEmpty(data1.getDepartureDate())) {
                    holder.tv_date.setVisibility(View.VISIBLE);
                    holder.tv_date.setText(startTime[1] + "月" + startTime[2] + "号"
                            + " 周" + DateUtils.getWeek(data1.getDepartureDate()));
                }
                if (!TextUtils.isEmpty(data1.getCostTime()) && data1.getCostTime().contains(":")) {
                    holder.tv_train_cost_time.setText(costTime[0] + "h" + costTime[1] + "m");
                } else {
                    holder.tv_train_cost_time.setText(data1.getCostTime());
                }
                holder.tv_fly_add.setText(data1.getVehicleNumber());
                // Train rows hide the arrival label. It is shown again at the start of every bind.
                holder.tv_fly_end.setVisibility(View.GONE);
                holder.tv_from_time.setText(data1.getDepartureTime());
                holder.tv_end_time.setText(data1.getDestinationTime());
            }

            // This runs after the type branches, so the grey text colours and history icons
            // replace what those branches set. The car icon is set on image_type, which sits in
            // the general block that car rows hide.
            if (fragment.tripType.equals("2")) {
                holder.tv_title.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
                holder.tv_fly_add.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
                holder.tv_fly_end.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
                holder.tv_from_time.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
                holder.tv_train_cost_time.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
                holder.tv_end_time.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
                holder.tv_date.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
                if (orderType.equals("1")) {//机票
                    holder.image_type.setBackgroundResource(R.mipmap.history__tripair_ticketarrow);
                } else if (orderType.equals("2")) {//用车
                    holder.image_type.setBackgroundResource(R.mipmap.stroke_car_gray);
                } else if (orderType.equals("3")) {//酒店
                    holder.image_type.setBackgroundResource(R.mipmap.history_trip_hotel);
                } else if (orderType.equals("4")) {//火车
                    holder.image_type.setBackgroundResource(R.mipmap.history_trip_train_ticketarrow);
                }
            }
            // 0: order booked by the logged-in user, 1: booked by someone else
            final int finalType;
            // The booker counts as the current user only when the booker id equals the stored
            // "userId". An empty booker id or any other value gives 1.
            if (!TextUtils.isEmpty(data1.getBookUserId())) {
                if (data1.getBookUserId().equals(SharedPreferencesUtils.getUserLogoData(fragment.mContext, "userId"))) {
                    finalType = 0;
                } else {
                    finalType = 1;
                }
            } else {
                finalType = 1;
            }

            // Final copies are captured by the click listeners, which run after this bind has
            // returned.
            final ScheduleBeanString.SheduleResponse finalData = data1;
            holder.view_rc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The "schedulekeysdata" order flag is written as "1" before any screen is
                        // opened.
                        SharedPreferencesUtils.putOrderData(fragment.mContext,
                                "schedulekeysdata", "1");
                        // Orders the user booked open the detail screen for their route type, and
                        // an unrecognised type opens nothing. Orders booked by others always open
                        // the trip-detail screen. Any exception is logged and the click has no
                        // further effect.
                        if (finalType == 0) {
                            if (finalData.getRouteType().equals("1")) {
                                BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class, "branchType", BranchActivity.MeORDERDET, 1, finalData);

                            } else if (finalData.getRouteType().equals("2")) {
                                BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class, "branchType", BranchActivity.CARORDERDETAIL, 1, finalData);

                            } else if (finalData.getRouteType().equals("3")) {
                                BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class, "branchType", BranchActivity.HOTELORDERDETALIS, 1, finalData);
                            } else if (finalData.getRouteType().equals("4")) {
                                BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class, "branchType", BranchActivity.TRAINORDERDETAIL, 1, finalData);

                            }
                        } else {
                            BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class, "branchType", BranchActivity.TRIPDETAIL, 1, finalData);
                        }
                    } catch (Exception e) {
                        FeibaLog.e(e.getMessage());
                    }
                }
            });

            // This listener is attached to every row but can fire only where the car block is
            // visible, which is car rows. It reads the car data at click time.
            holder.rl_car_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CarOrderDidiData carOrderDidiData = finalData.getCarOrderDidiData();
                    if ("曹操专车".equals(carOrderDidiData.getChannelName())) { //曹操
                        // Orders from the named channel open CarFourthActivity, passing the whole
                        // order object as an extra.
                        Intent intent = new Intent(fragment.mContext, CarFourthActivity.class);
                        intent.putExtra("carOrderDidiData", carOrderDidiData);
                        fragment.mContext.startActivity(intent);
                    } else { //滴滴
                        // Other channels open the DiDi SDK page with an empty parameter map.
                        DIOpenSDK.showDDPage(fragment.mContext, new HashMap<String, String>());
                    }
                }
            });

        }
    }

    /**
     * Looks up each row view once per inflated row, so onBind can fill recycled rows without
     * repeating findViewById.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        private RelativeLayout view_rc;
        private ImageView image_type;
        private TextView tv_title;
        private TextView tv_content;
        private TextView tv_date;
        private TextView tv_train_cost_time;
        private TextView tv_fly_add;
        private TextView tv_fly_end;
        private TextView tv_from_time;
        private TextView tv_end_time;
        private RelativeLayout rl_car_content;
        private ImageView image_car_channel;
        private TextView tv_channel_name;
        private TextView tv_car_time_address;
        private TextView tv_car_state;

        public MyHolder(View itemView) {
            super(itemView);
            // view_rc and the fields up to tv_end_time form the general travel block.
            // rl_car_content and the fields after it form the car block, and onBind shows only one
            // of the two.
            view_rc = ((RelativeLayout) itemView.findViewById(R.id.view_rc));
            image_type = (ImageView) itemView.findViewById(R.id.image_type);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_train_cost_time = (TextView) itemView.findViewById(R.id.tv_train_cost_time);
            tv_fly_add = (TextView) itemView.findViewById(R.id.tv_fly_add);
            tv_fly_end = (TextView) itemView.findViewById(R.id.tv_fly_end);
            tv_from_time = (TextView) itemView.findViewById(R.id.tv_from_time);
            tv_end_time = (TextView) itemView.findViewById(R.id.tv_end_time);

            rl_car_content = (RelativeLayout) itemView.findViewById(R.id.rl_car_content);
            image_car_channel = (ImageView) itemView.findViewById(R.id.image_car_channel);
            tv_channel_name = (TextView) itemView.findViewById(R.id.tv_channel_name);
            tv_car_time_address = (TextView) itemView.findViewById(R.id.tv_car_time_address);
            tv_car_state = (TextView) itemView.findViewById(R.id.tv_car_state);
        }
    }
}
