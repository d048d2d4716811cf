/*
 * Loads one trip's detail and fills TripDetailFragment's views according to the route type.
 * routeDetail gives the model a route id and a listener. The listener parses one
 * ScheduleBeanString.SheduleResponse, stores it on view.responseDetail, then fills either the
 * transport block for types "1" and "4" or the hotel block for type "3". Contact, passenger and
 * insurance sections are filled for any type, and the scroll view appears only if every step
 * succeeds. initRecyclerView prepares the lists the adapters are later attached to.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.TripDetailFragment;
import com.dorravo.feiba.fragment.model.TripDetailModel;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.recymanage.FullyLinearLayoutManager;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.List;

public class TripDetailPresenter {

    private TripDetailFragment view;
    private TripDetailModel model;


    public TripDetailPresenter(TripDetailFragment view) {
        this.view = view;
        model = new TripDetailModel(view);
    }

    /**
     * 获取行程详情
     *
     * @param routeld
     */
    public void routeDetail(String routeld) {
        // Passes the id through unchanged; a new listener handles each response.
        model.getRouteDetail(getDetailListener(), routeld);
    }


    /**
     * 获取详情网络请求返回值
     *
     * @return CommonResponseLogoListener
     */
    private CommonResponseLogoListener getDetailListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // The parsed object is stored on the fragment before any view is filled. Any
                    // exception below is logged and ends the loading state as an error, without
                    // showing scrollview.
                    ScheduleBeanString.SheduleResponse detailDatas = new Gson().fromJson(response, ScheduleBeanString.SheduleResponse.class);
                    view.responseDetail = detailDatas;
                    // getRouteType must not be null: equals is called on it, and a null throws
                    // into the catch, giving the error state.
                    String  routeType=detailDatas.getRouteType();
                    // Types "1" and "4" share the transport layout; "1" adds the flight icon and
                    // meal text, "4" hides airport lines and shows the seat number. Any other type
                    // skips both blocks and only fills contact, passengers and insurance.
                    if (routeType.equals("1") || routeType.equals("4")) {
                        if (routeType.equals("1")){
                            //航班
                            view.image_arrow.setBackgroundResource(R.mipmap.fly_trip);
                        }
                        view.rl_air.setVisibility(View.VISIBLE);
                        view.ll_air_code.setVisibility(View.VISIBLE);
                        view.rl_hotel.setVisibility(View.GONE);
                        //出发地 - 目的地
                        view.tv_title.setText(detailDatas.getFromCity() + " - " + detailDatas.getToCity());
                        //班次号
                        // 如果航空公司简称为空,则只显示班次号
                        if (!TextUtils.isEmpty(detailDatas.getAirlineShortName())) {
                            // Short name and vehicle number are joined with no separator.
                            view.tv_content.setText(detailDatas.getAirlineShortName() +detailDatas.getVehicleNumber() );
                        } else {
                            view.tv_content.setText(detailDatas.getVehicleNumber());
                        }
                        //出发日期
                        view.tv_date.setText(detailDatas.getDepartureDate());
                        // For "4" the airport and terminal lines are hidden rather than left
                        // blank.
                        if (routeType.equals("4")) {
                            view.tv_fly_add.setVisibility(View.GONE);
                            view.tv_fly_end.setVisibility(View.GONE);
                        } else {
                            view.tv_fly_add.setVisibility(View.VISIBLE);
                            view.tv_fly_end.setVisibility(View.VISIBLE);
                            //出发机场及航站楼
                            String terminalFrom = "";
                            // An empty terminal adds nothing, so the line shows the airport name
                            // alone.
                            if (!TextUtils.isEmpty(detailDatas.getDepartureTerminal())) {
                                terminalFrom = detailDatas.getDepartureTerminal();
                            }
                            view.tv_fly_add.setText(detailDatas.getDepartureAirportName() + terminalFrom);
                            //目的地
                            String strTo = "";
                            if (!TextUtils.isEmpty(detailDatas.getDestinationTerminal())) {
                                strTo = detailDatas.getDestinationTerminal();
                            }
                            view.tv_fly_end.setText(detailDatas.getDestinationAirportName() + strTo);
                        }

                        // For transport, costTime must contain ":" with hours before it and
                        // minutes after it. For example, "2:35" gives "约2小时35分". A missing
                        // one leaves the duration blank.
                        if (!TextUtils.isEmpty(detailDatas.getCostTime())) {
                            // The split on ":" is expected to give at least two parts; index 1 is
                            // read directly.
                            String[] strCostTime = detailDatas.getCostTime().split(":");
                            //时长
                            view.tv_cost_time.setText("约" + strCostTime[0] + "小时" + strCostTime[1] + "分");
                        }
                        //出发时间
                        view.tv_from_time.setText(detailDatas.getDepartureTime());
                        //到达时间
                        view.tv_end_time.setText(detailDatas.getDestinationTime());
                        //座位类型
                        view.tv_foot_one.setText(detailDatas.getSeatName());
                        // foot stays empty when the meal type is empty, so tv_meal_type is cleared
                        // instead of keeping old text.
                        String foot="";
                        if (routeType.equals("1")) {
                            //膳食 0 不含餐，其他含餐
                            if (!TextUtils.isEmpty(detailDatas.getMealType())) {
                                // Only "0" means no meal; any other non-empty value shows 含餐.
                                if (detailDatas.getMealType().equals("0")) {
                                    foot= "不含餐";
                                } else {
                                    foot= "含餐";
                                }
                            }
                            view.tv_meal_type.setText(foot);
                        }else {
                            //座位号
                            view.tv_meal_type.setText(detailDatas.getSeatNumber());
                        }
                    } else if (routeType.equals("3")) {
                        //酒店
                        view.rl_air.setVisibility(View.GONE);
                        // The hotel layout hides the insurance list along with the transport
                        // views; a later non-empty insurance list still gets an adapter.
                        view.recycler_ins.setVisibility(View.GONE);
                        view.ll_air_code.setVisibility(View.GONE);
                        view.rl_hotel.setVisibility(View.VISIBLE);
                        view.rl_hotel.setBackgroundResource(R.drawable.eight_bottom_shape);
                        //酒店名称
                        view.tv_title.setText(detailDatas.getAddress());
                        //开始时间
                        String[] start = detailDatas.getDepartureDate().split("-");
                        //结束时间
                        String[] end = detailDatas.getDestinationDate().split("-");
                        // Both hotel dates must be yyyy-MM-dd: they are split on "-" for month and
                        // day and parsed again for the weekday, and a ParseException goes to the
                        // catch.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        //开始时间
                        view.tv_hotel_from_time.setText(start[1] + "月" + start[2] + "日 " + TimeUtils.getWeekOfDate(simpleDateFormat.parse(detailDatas.getDepartureDate())));
                        //间隔多少晚
                        view.tv_hotel_cost_time.setText(detailDatas.getCostTime() + "晚");
                        //结束时间
                        view.tv_hotel_end_time.setText(end[1] + "月" + end[2] + "日 " + TimeUtils.getWeekOfDate(simpleDateFormat.parse(detailDatas.getDestinationDate())));
                        //房型
                        view.tv_room_type.setText(detailDatas.getVehicleNumber());
                    }
                    // Name, then four spaces, then phone; if both are empty the contact line is
                    // set to empty text.
                    StringBuffer buffer = new StringBuffer();
                    if (!TextUtils.isEmpty(detailDatas.getContactName())) {
                        buffer.append(detailDatas.getContactName() + "    ");
                    }
                    if (!TextUtils.isEmpty(detailDatas.getContactPhone())) {
                        buffer.append(detailDatas.getContactPhone());
                    }
                    view.tv_contact_person.setText(buffer);
                    //出行人
                    List<ScheduleBeanString.SheduleResponse.Passenger> passenger = detailDatas.getPassengers();
                    // getPassengers must not be null, as size() is called without a check; an
                    // empty list leaves the passenger adapter unattached.
                    if (passenger.size() > 0) {
                        view.passAdapter.setDatas(passenger);
                        view.recycler_passenger.setAdapter(view.passAdapter);
                    }
                    //保险
                    List<ScheduleBeanString.SheduleResponse.Insurances> insurances = detailDatas.getOrderInsDatas();
                    // Insurances are null-checked, so a missing list just leaves that section
                    // without an adapter.
                    if (insurances != null && insurances.size() > 0) {
                        view.insAdapter.setDatas(insurances);
                        view.recycler_ins.setAdapter(view.insAdapter);
                    }
                    // Reached only when every step above succeeded, so a partial failure never
                    // shows the scroll view.
                    view.scrollview.setVisibility(View.VISIBLE);
                    view.initLayListEndsLoading(2, false, false, false);
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                    // Errors end loading with the second flag true, where success sets the last
                    // flag pattern to all false.
                    view.initLayListEndsLoading(2, true, false, false);
                }
            }

            @Override
            public void onError(String message) {
                FeibaLog.e(message);
                view.initLayListEndsLoading(2, true, false, false);
            }

            @Override
            public void onFailure(String error) {
                FeibaLog.e(error);
                view.initLayListEndsLoading(2, true, false, false);
            }
        };

        return listener;
    }

    /**
     * 初始化列表
     *
     * @param recyclerView
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        try {
            Context mContext = view.mContext;
            // Looks up the common_marg_onepx dimension on the fragment's context; any exception
            // here is logged and the layout manager is not set.
            mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);

            recyclerView.setHasFixedSize(true);
            // setHasFixedSize is set first, then a FullyLinearLayoutManager built on the
            // fragment's context.
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));

        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

}
