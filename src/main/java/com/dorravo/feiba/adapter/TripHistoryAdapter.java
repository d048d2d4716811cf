/*
 * Binds trip-history rows for a schedule list. Each SheduleResponse becomes one of two things,
 * chosen by its route type string: a travel-approval card with a nested list of its own routes, or
 * a single order card for a car, flight, hotel or train route. onCreate inflates one row layout,
 * and MyHolder looks up that layout's views once. onBind then shows or hides sections, fills text
 * and attaches click handlers that open detail screens. The owning ScheduleFragment supplies the
 * context, presenter and tripType that binding reads, and the costTime field carries a split
 * duration from one step of a bind to a later one.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.BusinessTripApplyActivity;
import com.dorravo.feiba.activity.CarFourthActivity;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.fragment.ScheduleFragment;
import com.dorravo.feiba.fragment.model.bean.CarOrderDidiData;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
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
import java.util.Map;

public class TripHistoryAdapter extends BaseRecyclerAdapter<ScheduleBeanString.SheduleResponse> {

    public Context context;
    /**
     * Read on every bind and click: its mContext supplies colors and intents, its presenter sets
     * up nested lists, and its tripType decides whether rows are drawn grey.
     */
    public ScheduleFragment fragment;
    /**
     * Overwritten by each onCreate, so it refers only to the most recently inflated row, not to
     * any particular bound row.
     */
    public View getview;
    public List<LoginUserString.EnterpriseImage> imageList;
    public LoginUserString response;
    public int postions;
    /**
     * Holds the two parts split from the last cost time that contained a colon. It is shared
     * across binds and never cleared, so the flight and train branches read it only after
     * repeating the same colon check on the current item, which means the parts always come from
     * this bind.
     */
    private String[] costTime = null;


    /**
     * The fragment is required: both the approval and order branches of onBind read its fields, so
     * a null fragment makes every bind throw.
     */
    public TripHistoryAdapter(Context context,ScheduleFragment fragment) {
        super();
        this.context = context;
        this.fragment =fragment;
    }
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // Returns null, so this adapter offers no header holder of its own.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Every row uses the same layout, which contains the approval, order, car, air and hotel
        // sections; onBind picks among them by visibility rather than by separate view types.
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_recycler, parent, false);
        MyHolder holder = new MyHolder(getview);
        return holder;
    }

    /**
     * Reads the item from mDatas at the bound position instead of using the data argument. It then
     * resets the row's shared sections, because holders are recycled, and branches on route type:
     * "7" renders an approval card, and every other value renders the order card, where "2", "1",
     * "3" and "4" each fill their own fields.
     */
    @Override
    public void onBind(final RecyclerView.ViewHolder viewHolder, int RealPosition, ScheduleBeanString.SheduleResponse data) {


        if (viewHolder instanceof MyHolder) {
            final int RealPositions = RealPosition;
            final MyHolder holder = (MyHolder) viewHolder;
            // The position is stored as image_sign's tag and read straight back, so realPosition
            // always equals RealPosition; it must lie within mDatas or get throws.
            holder.image_sign.setTag(RealPositions);
            int realPosition = Integer.parseInt(String.valueOf(holder.image_sign.getTag()));
            final ScheduleBeanString.SheduleResponse data1 = mDatas.get(realPosition);
            // With five items, only position 4 shows the bottom view. Every other row hides it
            // explicitly, which matters because a recycled holder may have been the last row
            // before.
            if((realPosition) == mDatas.size()-1) {//最后一项显示底部视图
                holder.view_bottom.setVisibility(View.VISIBLE);
            }else {
                holder.view_bottom.setVisibility(View.GONE);
            }
            // These five calls restore the default state (order card and air section shown;
            // approval, recent-trip and hotel sections hidden) so a holder reused from another
            // route type does not keep that type's visibility.
            holder.ll_trip_content.setVisibility(View.VISIBLE);
            holder.rl_approval_content.setVisibility(View.GONE);
            holder.ll_the_recent_trip.setVisibility(View.GONE);
            holder.rl_air.setVisibility(View.VISIBLE);
            holder.rl_hotel.setVisibility(View.GONE);
            // The route type must be non-null, because equals is called on it directly here and
            // again in the click listener.
            final String orderType  = data1.getRouteType();
            if(orderType.equals("7")){
                holder.ll_trip_content.setVisibility(View.GONE);
                // The approval card needs getCorpTravelApprovalData to be non-null, and every text
                // on it is drawn in title_gray.
                holder.rl_approval_content.setVisibility(View.VISIBLE);
                final CorpTravelApprovalData approvalData = data1.getCorpTravelApprovalData();
                holder.tv_travel_purpose.setText(approvalData.getTravelPurpose());
                holder.tv_approval_city.setText(approvalData.getTravelDeparture() + " → " + approvalData.getTravelDestination());
                // Produces the start month-day, " - ", the end month-day, two spaces, then the day
                // count followed by the day character; the month-day format is whatever
                // TimeUtils.mMonthDay returns.
                holder.tv_approval_date.setText(TimeUtils.mMonthDay(approvalData.getTravelStartTime()) + " - " + TimeUtils.mMonthDay(approvalData.getTravelEndTime()) + "  " + approvalData.getTravelDays() +"天");
                holder.tv_travel_purpose.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
                holder.tv_approval_status.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
                holder.tv_approval_city.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
                holder.tv_approval_date.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));

                List<ScheduleBeanString.SheduleResponse> corpUserRoutesDatas = data1.getCorpUserRoutesDatas();
                // When the approval has linked routes, a fresh TripHistoryOrderAdapter is built
                // for them on each bind. The list starts expanded, with the collapse label and the
                // up arrow. A null or empty route list hides the whole order area.
                if(corpUserRoutesDatas != null && corpUserRoutesDatas.size() > 0) {
                    holder.ll_approval_order.setVisibility(View.VISIBLE);
                    TripHistoryOrderAdapter tripOrderAdapter = new TripHistoryOrderAdapter(fragment);
                    tripOrderAdapter.setDatas(corpUserRoutesDatas);
                    holder.recycler_order.setAdapter(tripOrderAdapter);
                    // The adapter is attached before the presenter configures the nested
                    // RecyclerView; what initRecycler sets up is decided by the presenter.
                    fragment.presenter.initRecycler(holder.recycler_order);
                    holder.recycler_order.setVisibility(View.VISIBLE);
                    holder.tv_more.setText("点击收起");
                    holder.image_more.setBackgroundResource(R.mipmap.hoteldetailsarrowup);
                }else{
                    holder.ll_approval_order.setVisibility(View.GONE);
                }
                // The label text itself is the expand state. If it reads the view-itinerary text,
                // the list is shown and the label flips to the collapse text with the up arrow;
                // any other text hides the list and flips the label back with the plain arrow.
                // Changing either string without the other breaks the toggle.
                holder.ll_get_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (holder.tv_more.getText().toString().equals("点击查看行程")) {
                            holder.recycler_order.setVisibility(View.VISIBLE);
                            holder.tv_more.setText("点击收起");
                            holder.image_more.setBackgroundResource(R.mipmap.hoteldetailsarrowup);
                        } else {
                            holder.recycler_order.setVisibility(View.GONE);
                            holder.tv_more.setText("点击查看行程");
                            holder.image_more.setBackgroundResource(R.mipmap.hoteldetailsarrow);
                        }


                    }
                });
                // Tapping the card passes the whole route item, not just its approval data, under
                // the "corpTravelApprovalData" extra, so the item type must be one that Intent
                // extras accept.
                holder.rl_approval_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(fragment.mContext, BusinessTripApplyActivity.class);
                        intent.putExtra("corpTravelApprovalData",data1);
                        fragment.mContext.startActivity(intent);
                    }
                });
            }else {
                // By default the order card shows the generic route view and hides the car
                // section; only route type "2" reverses this.
                holder.view_rc.setVisibility(View.VISIBLE);
                holder.rl_car_content.setVisibility(View.GONE);;
                // isShow must be non-null; only "1" shows the date header row above the card.
                if(data1.getIsShow().equals("1")){
                    holder.rl_head_time.setVisibility(View.VISIBLE);
                }else {
                    holder.rl_head_time.setVisibility(View.GONE);
                }
                String[] startTime = new String[3];
                // The departure date is split on "-", and its second and third parts become the
                // month and day, so a value of the form Y-M-D shows as M月D日. A non-empty date
                // needs at least three parts or indexing throws. With an empty date the header
                // date text is not set, and startTime stays an array of three nulls.
                if (!TextUtils.isEmpty(data1.getDepartureDate())) {
                    startTime = data1.getDepartureDate().split("-");
                    holder.tv_head_date.setText(startTime[1] + "月" + startTime[2] + "日");
                }
                // The week text is built even when the departure date is empty; DateUtils.getWeek
                // receives that value as it is.
                holder.tv_head_week.setText("周" + DateUtils.getWeek(data1.getDepartureDate()));
                // Example: a cost time of "2:35" splits into {"2","35"}, which the flight and
                // train branches render as "2h35m"; a value without a colon is shown unchanged
                // there.
                if(!TextUtils.isEmpty(data1.getCostTime()) && data1.getCostTime().contains(":")){
                   costTime = data1.getCostTime().split(":");
                }
                // A car route hides the generic view, shows the car section and requires
                // getCarOrderDidiData to be non-null.
                if(orderType.equals("2")){
                    holder.view_rc.setVisibility(View.GONE);
                    holder.rl_car_content.setVisibility(View.VISIBLE);
                    CarOrderDidiData carOrderDidiData =  data1.getCarOrderDidiData();
                    holder.tv_channel_name.setText(carOrderDidiData.getChannelName());
                    // The channel name is compared against one fixed channel string. Only that
                    // channel maps its local status codes "1" to "5" to labels (in progress,
                    // completed, awaiting payment, cancelled, cancelling), and it requires a
                    // non-null status. Every other channel gets the other small logo and always
                    // reads as completed.
                    if("曹操专车".equals(carOrderDidiData.getChannelName())){
                        holder.image_car_channel.setBackgroundResource(R.mipmap.caocao_small);
                        String localOrderStatus = carOrderDidiData.getLocalOrderStatus();
                        if(localOrderStatus.equals("1")){
                            holder.tv_car_state.setText("行程中");
                        }else if(localOrderStatus.equals("2")){
                            holder.tv_car_state.setText("已完成");
                        }else if(localOrderStatus.equals("3")){
                            holder.tv_car_state.setText("待支付");
                        }else if(localOrderStatus.equals("4")){
                            holder.tv_car_state.setText("已取消");
                        }else if(localOrderStatus.equals("5")){
                            holder.tv_car_state.setText("取消中");
                        }
                    }else{
                        holder.image_car_channel.setBackgroundResource(R.mipmap.didi_small);
                        holder.tv_car_state.setText("已完成");
                    }

                    // Builds the request time, two spaces, then the from address, adding " - " and
                    // the to address only when a to address is present; an order with no to
                    // address shows just the time and the from address.
                    StringBuffer timeAddress = new StringBuffer();
                    timeAddress.append(TimeUtils.msToTime(carOrderDidiData.getRequestTime()));
                    timeAddress.append("  ");
                    timeAddress.append(carOrderDidiData.getFromAddress());
                    if(!TextUtils.isEmpty(carOrderDidiData.getToAddress())){
                        timeAddress.append(" - ");
                        timeAddress.append(carOrderDidiData.getToAddress());
                    }
                    holder.tv_car_time_address.setText(timeAddress.toString());
                }

                else if(orderType.equals("1")){
                    // A flight route's title joins the from city and to city with "-", and its
                    // content line joins the airline short name and the vehicle number with no
                    // separator.
                    holder.image_type.setBackgroundResource(R.mipmap.trip_airticket_arrow);
                    holder.tv_title.setText(data1.getFromCity()+"-"+data1.getToCity());
                    holder.tv_content.setText(data1.getAirlineShortName()+data1.getVehicleNumber());
                    holder.tv_date.setText(data1.getDepartureDate());
                    // When present, the terminal is appended directly to the airport name, with no
                    // space between them.
                    if(!TextUtils.isEmpty(data1.getDepartureTerminal())){
                        holder.tv_fly_add.setText(data1.getDepartureAirportName()+data1.getDepartureTerminal());
                    }else {
                        holder.tv_fly_add.setText(data1.getDepartureAirportName());
                    }
                    if(!TextUtils.isEmpty(data1.getCostTime()) && data1.getCostTime().contains(":")){
                        holder.tv_train_cost_time.setText(costTime[0]+"h"+costTime[1]+"m");
                    }else {
                        holder.tv_train_cost_time.setText(data1.getCostTime());
                    }

                    // Shown explicitly because the train branch hides this view and the holder may
                    // be reused.
                    holder.tv_fly_end.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(data1.getDestinationTerminal())){
                        holder.tv_fly_end.setText(data1.getDestinationAirportName()+data1.getDestinationTerminal());
                    }else {
                        holder.tv_fly_end.setText(data1.getDestinationAirportName());
                    }
                    holder.tv_from_time.setText(data1.getDepartureTime());
                    holder.tv_end_time.setText(data1.getDestinationTime());
                    holder.tv_foot_one.setText(data1.getSeatName());
                    String  mealType;
                    // Meal type must be non-null; only "1" reads as meal included, and every other
                    // value reads as no meal.
                    if(data1.getMealType().equals("1")){
                        mealType = "含餐";
                    }else{
                        mealType = "不含餐";
                    }
                    holder.tv_meal_type.setText(mealType);
                }

                else if(orderType.equals("3")){
                    // A hotel route swaps the air section for the hotel section. Check-in reuses
                    // startTime from the header step, while check-out splits the destination date
                    // the same way, so the destination date must be non-null with at least three
                    // "-" parts.
                    holder.rl_hotel.setVisibility(View.VISIBLE);
                    holder.rl_air.setVisibility(View.GONE);
                    holder.tv_title.setText(data1.getAddress());
                    String[] endTime = data1.getDestinationDate().split("-");
                    holder.tv_hotel_from_time.setText(startTime[1] + "月" + startTime[2] + "日"+" "+"周"+DateUtils.getWeek(data1.getDepartureDate()));
                    holder.tv_hotel_end_time.setText(endTime[1] + "月" + endTime[2] + "日"+" "+"周"+DateUtils.getWeek(data1.getDestinationDate()));
                    // The cost time is shown with the nights character appended, as a count of
                    // nights rather than a split duration.
                    holder.tv_hotel_cost_time.setText(data1.getCostTime() + "晚");
                    holder.tv_room_type.setText(data1.getVehicleType() + " " + data1.getVehicleNumber());
                }

                else if(orderType.equals("4")){
                    holder.image_type.setBackgroundResource(R.mipmap.trip_trainticket_arrow);
                    // For a train route, the title uses the departure and destination airport-name
                    // fields when the departure one is set; otherwise it uses the from and to
                    // cities.
                    if(!TextUtils.isEmpty(data1.getDepartureAirportName())){
                        holder.tv_title.setText(data1.getDepartureAirportName()+"-"+data1.getDestinationAirportName());
                    }else {
                        holder.tv_title.setText(data1.getFromCity()+"-"+data1.getToCity());
                    }
                    holder.tv_content.setText(data1.getVehicleNumber());
                    holder.tv_date.setText(data1.getDepartureDate());
                    if(!TextUtils.isEmpty(data1.getCostTime()) && data1.getCostTime().contains(":")){
                        holder.tv_train_cost_time.setText(costTime[0]+"h"+costTime[1]+"m");
                    }else {
                        holder.tv_train_cost_time.setText(data1.getCostTime());
                    }
                    // A train reuses the flight views: the vehicle number fills the
                    // departure-airport line, the arrival line is hidden, and the meal line
                    // carries the seat number.
                    holder.tv_fly_add.setText(data1.getVehicleNumber());
                    holder.tv_fly_end.setVisibility(View.GONE);
                    holder.tv_from_time.setText(data1.getDepartureTime());
                    holder.tv_end_time.setText(data1.getDestinationTime());
                    holder.tv_foot_one.setText(data1.getSeatName());
                    holder.tv_meal_type.setText(data1.getSeatNumber());
                }

                // When the fragment's tripType is "2", the order card's texts, the date header
                // background and the type icon switch to their grey variants; a hotel row changes
                // image_type_hotel instead of image_type.
                if(fragment.tripType.equals("2")){
                    holder.tv_title.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
                    holder.tv_fly_add.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
                    holder.tv_fly_end.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
                    holder.tv_from_time.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
                    holder.tv_train_cost_time.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
                    holder.tv_end_time.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
                    holder.tv_ruzhu.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
                    holder.tv_lidian.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
                    holder.tv_hotel_from_time.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
                    holder.tv_hotel_cost_time.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
                    holder.tv_hotel_end_time.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
                    holder.rl_head_time.setBackgroundResource(R.drawable.four_a0a4a8_shape);
                    if(orderType.equals("1")){
                        holder.image_type.setBackgroundResource(R.mipmap.history__tripair_ticketarrow);
                    }else if(orderType.equals("2")){
                        holder.image_type.setBackgroundResource(R.mipmap.stroke_car_gray);
                    }else if(orderType.equals("3")){
                        holder.image_type_hotel.setBackgroundResource(R.mipmap.history_trip_hotel);
                    }else if(orderType.equals("4")){
                        holder.image_type.setBackgroundResource(R.mipmap.history_trip_train_ticketarrow);
                    }
                }
                // Decides whose order this is, then opens BranchActivity through the foreground
                // activity, with a branch type chosen from the route type.
                holder.view_rc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int type = 0;//自己预定
                        try {
                            // If the stored login userId equals bookUserId, type stays 0 and the
                            // route-specific detail opens; a different or empty bookUserId gives
                            // 1, and the general trip detail opens instead.
                            if (!TextUtils.isEmpty(data1.getBookUserId())) {
                                if (!data1.getBookUserId().equals(SharedPreferencesUtils.getUserLogoData(fragment.mContext, "userId"))) {
                                    type = 1;
                                } else {
                                    type = 0;
                                }
                            } else {
                                type = 1;
                            }
                            // This flag is written to order preferences before any screen opens,
                            // on every tap that gets past the ownership check.
                            SharedPreferencesUtils.putOrderData(fragment.mContext, "schedulekeysdata", "1");
                            // For the user's own orders, only route types "1" to "4" open a
                            // screen; any other type does nothing after the flag is written.
                            if (type == 0) {
                                if (data1.getRouteType().equals("1")) {
                                    BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class, "branchType", BranchActivity.MeORDERDET, 1, data1);
                                } else if (data1.getRouteType().equals("2")) {
                                    BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class, "branchType", BranchActivity.CARORDERDETAIL, 1, data1);
                                } else if (data1.getRouteType().equals("3")) {
                                    BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class, "branchType", BranchActivity.HOTELORDERDETALIS, 1, data1);
                                } else if (data1.getRouteType().equals("4")) {
                                    BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class, "branchType", BranchActivity.TRAINORDERDETAIL, 1, data1);
                                }
                            } else {
                                  BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class, "branchType", BranchActivity.TRIPDETAIL, 1, data1);
                            }
                        } catch (Exception e) {
                            // Any exception thrown while deciding or opening, such as one from a
                            // null route type, is only logged by its message, so the tap then does
                            // nothing further.
                            FeibaLog.e(e.getMessage());
                        }
                    }
                });
                // This is the same object as data1, captured for the car listener.
                final  ScheduleBeanString.SheduleResponse  finalData = data1;
                holder.rl_car_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The car data is read at tap time, so it must be non-null then. The fixed
                        // channel opens CarFourthActivity with the car data as an extra; any other
                        // channel hands control to DIOpenSDK.showDDPage with an empty extras map.
                        CarOrderDidiData carOrderDidiData =  finalData.getCarOrderDidiData();
                        if("曹操专车".equals(carOrderDidiData.getChannelName())){
                            Intent intent  = new Intent(fragment.mContext, CarFourthActivity.class);
                            intent.putExtra("carOrderDidiData",carOrderDidiData);
                            fragment.mContext.startActivity(intent);
                        }else {
                            Map<String,String> extras = new HashMap<>();
                            DIOpenSDK.showDDPage(fragment.mContext, extras);
                        }
                    }
                });
            }
        }

    }

    /**
     * Holds every view of the shared row layout, looked up by id once per holder, so binds only
     * change visibility and content.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        private   RelativeLayout rl_city,view_rc;
        private LinearLayout ll_the_recent_trip, ll_trip_content, ll_approval_content, ll_approval_order;
        private RecyclerView recycler_order;
        private TextView tv_more;
        private ImageView image_more;
        private LinearLayout ll_get_more;
        private  View view_bottom;
        private RelativeLayout rl_approval_content;
        private RelativeLayout rl_head_time;
        private TextView tv_head_date, tv_head_week;
        private ImageView image_sign,image_type;
        private TextView tv_title;
        private RelativeLayout rl_order_detail;
        private TextView tv_content,tv_date,tv_train_cost_time;
        private TextView tv_fly_add,tv_fly_end,tv_from_time,tv_end_time;
        private RelativeLayout  rl_air,rl_hotel,rl_foot;
        private TextView tv_hotel_from_time,tv_hotel_cost_time,tv_hotel_end_time,tv_room_type;
        private TextView tv_foot_one,tv_meal_type;
        private  TextView tv_travel_purpose,tv_approval_status,tv_approval_city,tv_approval_date;
        private  TextView tv_order_fly,tv_order_train,tv_order_hotel;
        private  RelativeLayout rl_car_content;
        private ImageView image_car_channel;
        private TextView tv_channel_name,tv_car_time_address,tv_car_state
                ,tv_ruzhu,tv_lidian;
        private ImageView image_type_hotel;
        /**
         * Each cast must match the view type declared for that id in item_schedule_recycler, or a
         * ClassCastException is thrown here; an id missing from the layout leaves its field null
         * until binding uses it.
         */
        public MyHolder(View itemView) {
            super(itemView);
            rl_city = (RelativeLayout) itemView.findViewById(R.id.rl_city);
            view_rc = (RelativeLayout) itemView.findViewById(R.id.view_rc);
            ll_the_recent_trip = (LinearLayout) itemView.findViewById(R.id.ll_the_recent_trip);
            rl_approval_content = (RelativeLayout) itemView.findViewById(R.id.rl_approval_content);
            ll_trip_content = (LinearLayout) itemView.findViewById(R.id.ll_trip_content);
            ll_approval_content = (LinearLayout) itemView.findViewById(R.id.ll_approval_content);
            ll_approval_order = (LinearLayout) itemView.findViewById(R.id.ll_approval_order);
            recycler_order = (RecyclerView) itemView.findViewById(R.id.recycler_order);
            tv_more = (TextView) itemView.findViewById(R.id.tv_more);
            image_more = (ImageView) itemView.findViewById(R.id.image_more);
            ll_get_more = (LinearLayout) itemView.findViewById(R.id.ll_get_more);
            view_bottom = itemView.findViewById(R.id.view_bottom);
            rl_head_time = (RelativeLayout) itemView.findViewById(R.id.rl_head_time);
            tv_head_date = (TextView) itemView.findViewById(R.id.tv_head_date);
            tv_head_week = (TextView) itemView.findViewById(R.id.tv_head_week);
            image_sign = (ImageView) itemView.findViewById(R.id.image_sign);
            image_type = (ImageView) itemView.findViewById(R.id.image_type);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            rl_order_detail = (RelativeLayout) itemView.findViewById(R.id.rl_order_detail);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_train_cost_time = (TextView) itemView.findViewById(R.id.tv_train_cost_time);
            tv_fly_add = (TextView) itemView.findViewById(R.id.tv_fly_add);
            tv_fly_end = (TextView) itemView.findViewById(R.id.tv_fly_end);
            tv_from_time = (TextView) itemView.findViewById(R.id.tv_from_time);
            tv_end_time = (TextView) itemView.findViewById(R.id.tv_end_time);
            rl_air = (RelativeLayout) itemView.findViewById(R.id.rl_air);
            rl_hotel = (RelativeLayout) itemView.findViewById(R.id.rl_hotel);
            rl_foot = (RelativeLayout) itemView.findViewById(R.id.rl_foot);
            tv_hotel_from_time = (TextView) itemView.findViewById(R.id.tv_hotel_from_time);
            tv_hotel_cost_time = (TextView) itemView.findViewById(R.id.tv_hotel_cost_time);
            tv_hotel_end_time = (TextView) itemView.findViewById(R.id.tv_hotel_end_time);
            tv_room_type = (TextView) itemView.findViewById(R.id.tv_room_type);
            tv_foot_one = (TextView) itemView.findViewById(R.id.tv_foot_one);
            tv_meal_type = (TextView) itemView.findViewById(R.id.tv_meal_type);
            tv_travel_purpose  = (TextView) itemView.findViewById(R.id.tv_travel_purpose);
            tv_approval_status  = (TextView) itemView.findViewById(R.id.tv_approval_status);
            tv_approval_city  = (TextView) itemView.findViewById(R.id.tv_approval_city);
            tv_approval_date  = (TextView) itemView.findViewById(R.id.tv_approval_date);
            tv_order_fly  = (TextView) itemView.findViewById(R.id.tv_order_fly);
            tv_order_train  = (TextView) itemView.findViewById(R.id.tv_order_train);
            tv_order_hotel  = (TextView) itemView.findViewById(R.id.tv_order_hotel);
            rl_car_content = (RelativeLayout) itemView.findViewById(R.id.rl_car_content);
            image_car_channel = (ImageView) itemView.findViewById(R.id.image_car_channel);
            tv_channel_name = (TextView) itemView.findViewById(R.id.tv_channel_name);
            tv_car_time_address = (TextView) itemView.findViewById(R.id.tv_car_time_address);
            tv_car_state = (TextView) itemView.findViewById(R.id.tv_car_state);
            tv_ruzhu = (TextView) itemView.findViewById(R.id.tv_ruzhu);
            tv_lidian = (TextView) itemView.findViewById(R.id.tv_lidian);
            image_type_hotel = (ImageView) itemView.findViewById(R.id.image_type_hotel);
        }
    }
}
