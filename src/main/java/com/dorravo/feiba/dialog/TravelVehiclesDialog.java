/*
 * Starts the flight search in BranchActivity from one travel leg of a business trip approval. The
 * two buttons differ only in the "government" order flag, "0" for btn_booking and "1" for
 * btn_zhengcai. order then stores the leg's start date, weekday, city names and city codes in
 * shared preferences before starting the activity. setTravelVehicles must be called before a
 * button is tapped, because order reads travelVehicles directly.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.BusinessTripApplyActivity;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TravelVehiclesDialog extends Dialog {

    /**
     * The travel leg copied into the order preferences; it is null until setTravelVehicles is
     * called.
     */
    private CorpTravelApprovalData.TravelVehicles travelVehicles;
    private BusinessTripApplyActivity applyActivity;

    public CorpTravelApprovalData.TravelVehicles getTravelVehicles() {
        return travelVehicles;
    }

    public void setTravelVehicles(CorpTravelApprovalData.TravelVehicles travelVehicles) {
        this.travelVehicles = travelVehicles;
    }

    public TravelVehiclesDialog(Context context,
                                BusinessTripApplyActivity applyActivity) {
        super(context, R.style.updateWindowStyle);
        // Unlike the seat dialog, a touch outside closes this one.
        TravelVehiclesDialog.this.setCanceledOnTouchOutside(true);
        this.applyActivity = applyActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_travel_vehicles);
        Window window = getWindow();
        Button btn_booking = ((Button) window.findViewById(R.id.btn_booking));
        Button btn_zhengcai = ((Button) window.findViewById(R.id.btn_zhengcai));

         btn_booking.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                order(0);
            }
        });
        btn_zhengcai.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                order(1);
            }
        });
    }

    /**
     * type 0 stores "government" as "0" and any other value stores "1"; wayMark and airMark are
     * always reset to "0".
     */
    private void order(int type) {
        Intent intent = new Intent(applyActivity, BranchActivity.class);
        Date mDateNew = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd") ;
        intent.putExtra("branchType", BranchActivity.AIRLIST);
        // 政采
        if(type == 0) {
            SharedPreferencesUtils.putOrderData(applyActivity,
                    "government", "0");
        } else {
            SharedPreferencesUtils.putOrderData(applyActivity,
                    "government", "1");
        }
        SharedPreferencesUtils.putOrderData(applyActivity,
                "wayMark", "0");
        SharedPreferencesUtils.putOrderData(applyActivity,
                "airMark", "0");
        // 是否隔天
        long startTime =TimeUtils.date2mills(TimeUtils.subdate(travelVehicles.getDepartureTime()));
        try {
            if (TimeUtils.getNowDates() >= startTime) {
                SharedPreferencesUtils.putOrderData(applyActivity,
                        "airStarttime",
                        TimeUtil.getNowDate());
                // 当天算入截止时间判断
                mDateNew = sdf.parse(TimeUtil.getNowDate());
            } else {
                SharedPreferencesUtils.putOrderData(applyActivity,
                        "airStarttime", TimeUtils.dateMsToDate(travelVehicles.getDepartureTime()));
                // 隔天算入截止时间判断
                mDateNew = sdf.parse(TimeUtils.subdate(travelVehicles.getDepartureTime()));
            }
        } catch (Exception e) {
            // A parse failure is only logged, and the preferences below are still written.
            FeibaLog.e(e.getMessage());
        }
        // The weekday comes from mDateNew, the date chosen in the branch above.
        String week = TimeUtils.getWeekOfDate(mDateNew);

        SharedPreferencesUtils.putOrderData(applyActivity, "airStarttimeweek",
                week);
        // Keys ending in One and Onecode hold the departure, and keys ending in Two and Twocode
        // hold the destination.
        SharedPreferencesUtils.putOrderData(applyActivity, "airStartcityOne",
                travelVehicles.getDepartureName());
        SharedPreferencesUtils.putOrderData(applyActivity, "airStartcityTwo",
                travelVehicles.getDestinationName());
        SharedPreferencesUtils.putOrderData(applyActivity,
                "airStartcityOnecode", travelVehicles.getFromCityCode());
        SharedPreferencesUtils.putOrderData(applyActivity,
                "airStartcityTwocode", travelVehicles.getToCityCode());
        // The activity is started from applyActivity with branchType AIRLIST; the dialog is not
        // dismissed here.
        applyActivity.startActivity(intent);
    }
}
