/*
 * Binds schedule entries into rows of the home fragment's trip list, choosing what to show from
 * the entry's route type. Types "1" (flight), "3" (hotel) and "4" (train) fill the shared
 * itinerary block with title, dates, times and duration. Type "2" hides that block and shows a
 * car-ride block with channel, status and a time-plus-address line. onCreate inflates the row and
 * wraps it in a MyHolder that caches its views. onBind reads the entry from mDatas, resets
 * visibility, fills text and attaches two click listeners that open a detail page or a car-channel
 * page.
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
import com.dorravo.feiba.fragment.HomeFragment;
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

/**
 * 行程页面底部的记录
 */
public class TripOrderAdapter extends BaseRecyclerAdapter<ScheduleBeanString.SheduleResponse> {
    public List<LoginUserString.EnterpriseImage> imageList;
    public LoginUserString response;
    /**
     * Hours and minutes split from the entry's cost time. Because it is a field, it keeps whatever
     * the last split produced, so every read below repeats the colon check that guarded the split
     * for the current entry.
     */
    private String[] costTime=null;
    public HomeFragment fragment;
    public int postions;
    /**
     * Holds the row view most recently inflated by onCreate; each new row replaces it.
     */
    public View getview;

    /**
     * The fragment's mContext is used later for the shared-preferences lookup of the logged-in
     * user and for starting activities from the click handlers.
     */
    public TripOrderAdapter(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches holder views itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_order, parent, false);
        getview = view;
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, ScheduleBeanString.SheduleResponse data) {
        if (viewHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) viewHolder;
            // The position goes into the title's tag and straight back out unchanged, so data1 is
            // the element of mDatas at RealPosition.
            holder.tv_title.setTag(RealPosition);
            final int positions =(int) holder.tv_title.getTag();
            final ScheduleBeanString.SheduleResponse data1 = mDatas.get(positions);

            /**
             * 2 用车 /1 飞机  3 酒店 4火车
             */
            String orderType = data1.getRouteType();
            // Holders are recycled, so each bind first restores the itinerary layout. A row last
            // used for a car entry (which hid view_rc) or a train entry (which hid tv_fly_end)
            // would otherwise keep those views hidden.
            holder.view_rc.setVisibility(View.VISIBLE);
            holder.rl_car_content.setVisibility(View.GONE);
            holder.tv_fly_end.setVisibility(View.VISIBLE);
            // Without a departure date this stays three nulls. With one, splitting on "-" gives
            // year, month and day, and indexes 1 and 2 become the month (月) and day (号) in the
            // labels.
            String[] startTime = new String[3];
            if (!TextUtils.isEmpty(data1.getDepartureDate())) {
                startTime = data1.getDepartureDate().split("-");
            }
            // For example, a cost time of "2:35" splits to {"2", "35"}, which the flight and train
            // branches render as "2h35m". Values without a colon are shown as they are.
            if (!TextUtils.isEmpty(data1.getCostTime()) && data1.getCostTime().contains(":")) {
                costTime = data1.getCostTime().split(":");
            }
            // Hidden by default; only the flight and train branches show it, and only when a
            // departure date exists.
            holder.tv_date.setVisibility(View.GONE);
            // orderType must be non-null, since equals is called on it. Codes other than 1 to 4
            // leave the row with only the resets above.
            if(orderType.equals("1")){
                    holder.image_type.setBackgroundResource(R.mipmap.trip_airticket_arrow);
                    holder.tv_title.setText(data1.getFromCity()+"-"+data1.getToCity());
                    holder.tv_content.setText(data1.getAirlineShortName()+data1.getVehicleNumber());
                    if (!TextUtils.isEmpty(data1.getDepartureDate())) {
                        holder.tv_date.setVisibility(View.VISIBLE);
                        holder.tv_date.setText(startTime[1] + "月" + startTime[2] + "号" + " 周" + DateUtils.getWeek(data1.getDepartureDate()));
                    }
                    holder.tv_fly_add.setText(data1.getDepartureAirportName() + data1.getDepartureTerminal());
                    if (!TextUtils.isEmpty(data1.getCostTime()) && data1.getCostTime().contains(":")) {
                        holder.tv_train_cost_time.setText(costTime[0] + "h" + costTime[1] + "m");
                    } else {
                        holder.tv_train_cost_time.setText(data1.getCostTime());
                    }
                    holder.tv_fly_end.setText(data1.getDestinationAirportName() + data1.getDestinationTerminal());
                    holder.tv_from_time.setText(data1.getDepartureTime());
                    holder.tv_end_time.setText(data1.getDestinationTime());



            }else if(orderType.equals("3")){
                holder.tv_fly_add.setText("入住时间");
                holder.tv_fly_end.setText("离店时间");
                holder.image_type.setBackgroundResource(R.mipmap.trip_hotel);
                holder.tv_title.setText(data1.getAddress());
                holder.tv_content.setText("");
                final String[] endTime = data1.getDestinationDate().split("-");
                holder.tv_from_time.setText(startTime[1]+"月"+startTime[2]+"号"+" 周"+DateUtils.getWeek(data1.getDepartureDate()));
                holder.tv_end_time.setText(endTime[1]+"月"+endTime[2]+"号"+" 周"+DateUtils.getWeek(data1.getDestinationDate()));
                holder.tv_train_cost_time.setBackgroundResource(R.drawable.ten_shape_line);
                holder.tv_train_cost_time.setText(data1.getCostTime()+"晚");



            }else if(orderType.equals("4")){
                holder.image_type.setBackgroundResource(R.mipmap.trip_trainticket_arrow);
                // The departure/destination airport-name fields are used as station names when the
                // departure one is present; otherwise the title falls back to the two cities.
                if (!TextUtils.isEmpty(data1.getDepartureAirportName())) {
                    holder.tv_title.setText(data1.getDepartureAirportName()+"-"+data1.getDestinationAirportName());//标题
                }else{
                    holder.tv_title.setText(data1.getFromCity()+"-"+data1.getToCity());//标题
                }

                holder.tv_content.setText(data1.getVehicleNumber());//标题副
                if (!TextUtils.isEmpty(data1.getDepartureDate())) {
                    holder.tv_date.setVisibility(View.VISIBLE);
                    holder.tv_date.setText(startTime[1] + "月" + startTime[2] + "号" + " 周" + DateUtils.getWeek(data1.getDepartureDate()));
                }
                if (!TextUtils.isEmpty(data1.getCostTime()) && data1.getCostTime().contains(":")) {
                    holder.tv_train_cost_time.setText(costTime[0]+"h"+costTime[1]+"m");
                }else{
                    holder.tv_train_cost_time.setText(data1.getCostTime());
                }
                // Train rows show the train number in the origin label and hide the destination
                // label, which the reset at the top restores for later binds.
                holder.tv_fly_add.setText(data1.getVehicleNumber());
                holder.tv_fly_end.setVisibility(View.GONE);
                holder.tv_from_time.setText(data1.getDepartureTime());
                holder.tv_end_time.setText(data1.getDestinationTime());


            }else if(orderType.equals("2")){
                // Car rows swap blocks. The car data object must be non-null, since its channel
                // name is read directly.
                holder.view_rc.setVisibility(View.GONE);
                holder.rl_car_content.setVisibility(View.VISIBLE);
                final CarOrderDidiData carOrderDidiData = data1.getCarOrderDidiData();
                holder.tv_channel_name.setText(carOrderDidiData.getChannelName());
                // Only the 曹操专车 channel maps local order status codes 1–5 to labels, and its
                // status must be non-null because equals is called on it. Any other code sets no
                // text. Every other channel gets the Didi icon and is shown as completed.
                if("曹操专车".equals(carOrderDidiData.getChannelName())){
                    holder.image_car_channel.setBackgroundResource(R.mipmap.caocao_small);
                    String orderStutes = carOrderDidiData.getLocalOrderStatus();
                    if (orderStutes.equals("1")) {
                        holder.tv_car_state.setText("行程中");
                    }else if (orderStutes.equals("2")) {
                        holder.tv_car_state.setText("已完成");
                    }else if(orderStutes.equals("3")){
                        holder.tv_car_state.setText("待支付");
                    }else if(orderStutes.equals("4")){
                        holder.tv_car_state.setText("已取消");
                    }else if(orderStutes.equals("5")){
                        holder.tv_car_state.setText("取消中");
                    }
                }else{
                    holder.image_car_channel.setBackgroundResource(R.mipmap.didi_small);
                    holder.tv_car_state.setText("已完成");
                }

                // The line is built as "request time  from address", with " - destination"
                // appended only when a destination exists. The request time is formatted by
                // TimeUtils.msToTime.
                StringBuffer timeAddress= new StringBuffer();
                timeAddress.append(TimeUtils.msToTime(carOrderDidiData.getRequestTime())).append("  ").append(carOrderDidiData.getFromAddress());
                if(!TextUtils.isEmpty(carOrderDidiData.getToAddress())){
                    timeAddress.append(" - ").append(carOrderDidiData.getToAddress());
                }
                holder.tv_car_time_address.setText(timeAddress.toString());

            }




            final ScheduleBeanString.SheduleResponse finalData = data1;
            // type 0 means the booker id matches the userId stored for the logged-in user. Any
            // other id, or an empty one, gives 1, which the click handler treats as a colleague's
            // trip.
            int type;
            if(!TextUtils.isEmpty(data1.getBookUserId())){
                if(data1.getBookUserId().equals(SharedPreferencesUtils.getUserLogoData(fragment.mContext,"userId"))){//如果行程用户id 等于登录页面的id
                    type=0;
                }else {
                    type =1;//不等于的话就是同事
                }
            }else{
                type =1;
            }
            final  int finalType = type;

            holder.view_rc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // The flag is stored before navigating, so the preference is written even
                        // if the navigation below throws.
                        SharedPreferencesUtils.putOrderData(fragment.mContext, "schedulekeysdata", "1");
                        // The user's own orders open the detail page matching the route type.
                        // Other people's trips all open the generic trip detail. Any exception,
                        // including a null route type, is logged by message and the tap does
                        // nothing more.
                        if (finalType == 0) {
                            if (finalData.getRouteType().equals("1")) {
                                BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class,"branchType", BranchActivity.MeORDERDET,1,finalData);
                            } else if (finalData.getRouteType().equals("2")) {
                                BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class,"branchType", BranchActivity.CARORDERDETAIL,1,finalData);
                            } else if (finalData.getRouteType().equals("3")) {
                                BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class,"branchType", BranchActivity.HOTELORDERDETALIS,1,finalData);
                            } else if (finalData.getRouteType().equals("4")) {
                                BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class,"branchType", BranchActivity.TRAINORDERDETAIL,1,finalData);
                            }
                        } else {
                            BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class, "branchType", BranchActivity.TRIPDETAIL,1,finalData);
                        }

                    } catch (Exception e) {
                        FeibaLog.e(e.getMessage());
                    }
                }
            });

            holder.rl_car_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CarOrderDidiData carOrderDidiData = finalData.getCarOrderDidiData();
                    // 曹操专车 orders open CarFourthActivity with the order object passed as the
                    // "carOrderDidiData" extra. Every other channel opens the Didi SDK page with
                    // an empty parameter map.
                    if("曹操专车".equals(carOrderDidiData.getChannelName())){
                        Intent intent = new Intent(fragment.mContext,CarFourthActivity.class);
                        intent.putExtra("carOrderDidiData",carOrderDidiData);
                        fragment.mContext.startActivity(intent);
                    }else{
                        DIOpenSDK.showDDPage(fragment.mContext, new HashMap<>());//跳转到滴滴页面
                    }
                }
            });
















        }
    }

    /**
     * Caches every view of the row layout; onBind toggles between view_rc (itinerary) and
     * rl_car_content (car ride) on each bind.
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

        //拼车
        private RelativeLayout rl_car_content;
        private ImageView image_car_channel;
        private TextView tv_channel_name;
        private TextView tv_car_time_address;
        private TextView tv_car_state;


        public MyHolder(View itemView) {
            super(itemView);
            view_rc=(RelativeLayout)itemView.findViewById(R.id.view_rc);
            image_type=(ImageView)itemView.findViewById(R.id.image_type);//最左边的图片
            tv_title=(TextView)itemView.findViewById(R.id.tv_title);//标题
            tv_content=(TextView)itemView.findViewById(R.id.tv_content);//标题副
            tv_date=(TextView)itemView.findViewById(R.id.tv_date);//离标题最近的日期
            tv_train_cost_time=(TextView)itemView.findViewById(R.id.tv_train_cost_time);//子标题
            tv_fly_add=(TextView)itemView.findViewById(R.id.tv_fly_add);//机场描述
            tv_fly_end=(TextView)itemView.findViewById(R.id.tv_fly_end);//机场描述
            tv_from_time=(TextView)itemView.findViewById(R.id.tv_from_time);//开始时间
            tv_end_time=(TextView)itemView.findViewById(R.id.tv_end_time);//结束时间
            rl_car_content = (RelativeLayout)itemView.findViewById(R.id.rl_car_content);
            image_car_channel=(ImageView)itemView.findViewById(R.id.image_car_channel);
            tv_channel_name=(TextView)itemView.findViewById(R.id.tv_channel_name);
            tv_car_time_address=(TextView)itemView.findViewById(R.id.tv_car_time_address);
            tv_car_state=(TextView)itemView.findViewById(R.id.tv_car_state);

        }
    }


}
