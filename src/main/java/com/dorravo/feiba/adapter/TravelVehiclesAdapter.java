/*
 * Binds the flight, train and other transport legs of a business-trip approval into RecyclerView
 * rows. Each row shows outbound or return with the departure month-day, an icon chosen by vehicle
 * type, and the two city names. The booking control follows the same type "1" and status "1"/"4"
 * rule as the hotel rows, and legs that are neither type "1" nor "2" hide the booking area. A
 * click on a flight either opens TravelVehiclesDialog for government corporations or writes the
 * air search into SharedPreferences and opens AIRLIST. A click on a train either shows a notice or
 * writes the train search and opens TRAINLIST. In both search paths, a departure day already
 * reached is replaced by today.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.os.Bundle;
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
import com.dorravo.feiba.activity.BusinessTripApplyActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.TravelVehiclesDialog;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;
import com.qianhai.app_sdk.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 机票、火车票、其他
 */
public class TravelVehiclesAdapter extends BaseRecyclerAdapter<CorpTravelApprovalData.TravelVehicles> {

    /**
     * Owning screen; it supplies type, approvalData and resources, and serves as the Context for
     * preferences, dialogs and startActivity.
     */
    private BusinessTripApplyActivity applyActivity;


    private View view;
    /**
     * Replaced with a new dialog each time showDialog runs.
     */
    public NotCancelDialog notCancelDialog;


    public TravelVehiclesAdapter(BusinessTripApplyActivity applyActivity) {
        this.applyActivity = applyActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int i) {
        //LayoutInflater 布局转换器
        view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_travel_vehicles, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewHolder, final int RealPosition, CorpTravelApprovalData.TravelVehicles data) {
        if (viewHolder instanceof MyHolder) {

            try {
                MyHolder holder = (MyHolder) viewHolder;
                holder.tv_date_type.setTag(RealPosition);
                // The tag round-trip yields the same position, and the leg is then read from
                // mDatas at that index.
                int realPosition = Integer.parseInt(String.valueOf(holder.tv_date_type.getTag()));
                final CorpTravelApprovalData.TravelVehicles vehicles = mDatas.get(realPosition);
                StringBuffer stringBuffer = new StringBuffer();
                // Voyage "1" is labelled outbound (去程); any other value, including "2", is
                // labelled return (回程).
                if (vehicles.getVoyage().equals("1")) {
                    stringBuffer.append("去程" + "  ");
                } else {
                    stringBuffer.append("回程" + "  ");
                }
                stringBuffer.append(TimeUtils.mMonthDay(vehicles.getDepartureTime()));
                holder.tv_date_type.setText(stringBuffer);
                // Rows are recycled, so visibility is reset here before the vehicle type may hide
                // it again.
                holder.rl_booking.setVisibility(View.VISIBLE);
                // Type "1" gets the flight icon and type "2" the train icon; any other type gets a
                // generic icon and no booking area.
                if (vehicles.getVehicleType().equals("1")) {
                    holder.image_sign.setBackgroundResource(R.mipmap.order_air);
                } else if (vehicles.getVehicleType().equals("2")) {
                    holder.image_sign.setBackgroundResource(R.mipmap.order_train);
                } else {
                    holder.image_sign.setBackgroundResource(R.mipmap.else_image);
                    holder.rl_booking.setVisibility(View.GONE);
                }
                holder.tv_city.setText(vehicles.getDepartureName() + " - " + vehicles.getDestinationName());
                if (applyActivity.type.equals("1")) {
                    String orderStatus = applyActivity.approvalData.getApprovalStatus();
                    holder.tv_booking.setVisibility(View.VISIBLE);
                    // Only statuses "1" and "4" enable booking and attach the listener; any other
                    // status leaves a grey control.
                    if (orderStatus.equals("1") || orderStatus.equals("4")) {
                        holder.tv_booking.setBackgroundResource(R.drawable.two_one_51a6f0_shape);
                        holder.tv_booking.setTextColor(applyActivity.getResources().getColor(R.color.approval_fly));
                        OnViewClickListener(holder, realPosition, vehicles);
                    } else {
                        holder.tv_booking.setBackgroundResource(R.drawable.two_one_a0a4a8_shape);
                        holder.tv_booking.setTextColor(applyActivity.getResources().getColor(R.color.train_order_reminder));
                    }
                } else {
                    holder.tv_booking.setBackgroundResource(R.drawable.two_one_a0a4a8_shape);
                    holder.tv_booking.setTextColor(applyActivity.getResources().getColor(R.color.train_order_reminder));
                    holder.tv_booking.setVisibility(View.GONE);
                }
            } catch (Exception e) {

                // Any exception while binding, such as a null voyage, vehicle type or status, is
                // logged by message and leaves the row partly bound.
                FeibaLog.e(e.getMessage());
            }

        }

    }

    /**
     * Routes a click on rl_booking by vehicle type; legs that are neither "1" nor "2" do nothing
     * apart from the preference writes above the branches.
     */
    private void OnViewClickListener(final MyHolder holder, final int realPosition, final CorpTravelApprovalData.TravelVehicles data) {
        holder.rl_booking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String fromDate = TimeUtil.getNowDate();
                String  toDate = TimeUtils.dateMsToDate(data.getDepartureTime());//出发日期
                DateUtils.wayData(fromDate, toDate);
                // Departure day in milliseconds; both the flight and train branches compare it
                // with the current time to clamp the date.
                long departureTime = TimeUtils.date2mills(TimeUtils.subdate(data.getDepartureTime()));

                // Marks the booking as business-trip ("0") before the branch is chosen.
                SharedPreferencesUtils.putOrderData(applyActivity, "typeStyle", "0");
                if (data.getVehicleType().equals("1")) {
                    String isGovernmentCorp = SharedPreferencesUtils.getUserLogoData(applyActivity, "isGovernmentCorp");
                    // A null or empty flag falls through to the normal flight search, and only the
                    // exact value "1" opens the dialog.
                    if (!TextUtils.isEmpty(isGovernmentCorp) && isGovernmentCorp.equals("1")) {
                        TravelVehiclesDialog vehiclesDialog = new TravelVehiclesDialog(applyActivity, applyActivity);
                        // The dialog receives this leg and takes over the flight booking instead
                        // of the flight list.
                        vehiclesDialog.setTravelVehicles(data);
                        vehiclesDialog.show();
                    } else {
                        Intent intent = new Intent(applyActivity, BranchActivity.class);
                        Date mDateNew = null;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        intent.putExtra("branchType", BranchActivity.AIRLIST);
                        // Both wayMark and airMark are set to "0" for this search.
                        SharedPreferencesUtils.putOrderData(applyActivity, "wayMark", "0");
                        SharedPreferencesUtils.putOrderData(applyActivity, "airMark", "0");
                        try {
                            // Example: a flight that departed yesterday is searched for today, and
                            // its weekday is computed from today.
                            if (TimeUtils.getNowDates() >= departureTime) {
                                //如果当前时间大于等于出发日期
                                SharedPreferencesUtils.putOrderData(applyActivity, "airStarttime", TimeUtil.getNowDate());
                                mDateNew = sdf.parse(TimeUtil.getNowDate());
                            } else {
                                SharedPreferencesUtils.putOrderData(applyActivity, "airStarttime", TimeUtils.dateMsToDate(data.getDepartureTime()));
                                // The weekday comes from the subdate form of the departure, parsed
                                // as yyyy-MM-dd, while the stored start date uses dateMsToDate.
                                mDateNew = sdf.parse(TimeUtils.subdate(data.getDepartureTime()));//出发日期
                            }
                        } catch (Exception e) {
                            FeibaLog.e(e.getMessage());
                        }

                        String week = TimeUtils.getWeekOfDate(mDateNew);
                        // The weekday, city names and city codes are written in every flight-list
                        // case, whichever date was chosen.
                        SharedPreferencesUtils.putOrderData(applyActivity, "airStarttimeweek", week);//总是存入
                        SharedPreferencesUtils.putOrderData(applyActivity, "airStartcityOne", data.getDepartureName());//总是存入
                        SharedPreferencesUtils.putOrderData(applyActivity, "airStartcityTwo", data.getDestinationName());//总是存入

                        SharedPreferencesUtils.putOrderData(applyActivity, "airStartcityOnecode", data.getFromCityCode());//总是存入
                        SharedPreferencesUtils.putOrderData(applyActivity, "airStartcityTwocode", data.getToCityCode());//总是存入

                        applyActivity.startActivity(intent);
                    }
                } else if (data.getVehicleType().equals("2")) {
                    String isTrainOpen = SharedPreferencesUtils.getUserLogoData(applyActivity, "trainIsOpen");
                    // Only the exact value "0" blocks train booking with a notice; any other value
                    // continues to the train search.
                    if (isTrainOpen.equals("0")) {
                        showDialog("代理人尚未开通火车功能");
                    } else {
                        Intent intent = new Intent(applyActivity, BranchActivity.class);
                        Date mDateNew = null;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            if (TimeUtils.getNowDates() >= departureTime) {
                                //如果当前时间大于等于出发日期
                                SharedPreferencesUtils.putOrderData(applyActivity, "trainDate",TimeUtil.getNowDate());
                                mDateNew = sdf.parse(TimeUtil.getNowDate());
                            } else {
                                // Unlike the flight branch, the stored train date and the parsed
                                // weekday date both use the subdate form.
                                SharedPreferencesUtils.putOrderData(applyActivity, "trainDate", TimeUtils.subdate(data.getDepartureTime()));//出发日期
                                mDateNew = sdf.parse(TimeUtils.subdate(data.getDepartureTime()));//出发日期
                            }
                        } catch (Exception e) {
                            FeibaLog.e(e.getMessage());
                        }

                        String week = TimeUtils.getWeekOfDate(mDateNew);
                        SharedPreferencesUtils.putOrderData(applyActivity, "startweeks", week);//总是存入
                        SharedPreferencesUtils.putOrderData(applyActivity, "trainCityStart", data.getDepartureName());//总是存入
                        SharedPreferencesUtils.putOrderData(applyActivity, "trainCityEnd", data.getDestinationName());//总是存入

                        SharedPreferencesUtils.putOrderData(applyActivity, "trainCityStartCode", data.getFromCityCode());//总是存入
                        SharedPreferencesUtils.putOrderData(applyActivity, "trainCityEndCode", data.getToCityCode());//总是存入
                        // Tells BranchActivity to open the train list; all train preferences are
                        // written before the activity starts.
                        intent.putExtra("branchType", BranchActivity.TRAINLIST);//branchType 业务跳转标志
                        applyActivity.startActivity(intent);
                    }
                }

            }
        });


    }

    /**
     * Caches the date, booking, city, icon and booking-area views of one transport row.
     */
    class MyHolder extends RecyclerView.ViewHolder {


        private TextView tv_date_type;//出差时间

        private TextView tv_booking;//预定

        private TextView tv_city;//城市

        private ImageView image_sign;//飞机、火车或其他图标

        private RelativeLayout rl_booking;//预定按钮

        public MyHolder(View itemView) {
            super(itemView);
            tv_date_type = itemView.findViewById(R.id.tv_date_type);
            tv_city = itemView.findViewById(R.id.tv_city);
            tv_booking = itemView.findViewById(R.id.tv_booking);
            image_sign = itemView.findViewById(R.id.image_sign);
            rl_booking = itemView.findViewById(R.id.rl_booking);
        }
    }

    /**
     * Shows a notice with a single confirm button; its result callback does nothing, so the dialog
     * only informs the user.
     */
    public void showDialog(String message) {
        notCancelDialog = new NotCancelDialog(applyActivity, "温馨提示", message, null, new NotCancelDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean isLeftButton, Bundle data) {

            }
        }, true, "确定");
        // The notice is not dismissed by a touch outside it.
        notCancelDialog.setCanceledOnTouchOutside(false);
        notCancelDialog.show();
    }
}
