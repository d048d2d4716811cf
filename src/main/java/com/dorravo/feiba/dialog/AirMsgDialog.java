/*
 * Flight detail popup that reads the current flight from the hosting BranchActivity in onCreate
 * and formats its date, weekday, cities, airports with terminals, times, duration, stop icon and
 * flight number into the dialog_air_msg views. The context must be a BranchActivity whose
 * getAirListResponseDetails() returns a flight, or onCreate throws.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.common.StopInfoCommon;

/**
 * 航班信息
 *
 */
public class AirMsgDialog extends Dialog
{
    public Context context;
    private AirListResponseString airListResponseString;

    public AirMsgDialog(Context context)
    {
        super(context, R.style.updateWindowStyle);
        this.context = context;

        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_air_msg);
        this.getWindow();
        TextView tv_fly_go_msg = (TextView) findViewById(R.id.tv_fly_go_msg);
        TextView airdetail_timestart = (TextView) findViewById(R.id.airdetail_timestart);
        TextView airdetail_spacestart = (TextView) findViewById(R.id.airdetail_spacestart);
        TextView airdetail_timend = (TextView) findViewById(R.id.airdetail_timend);
        TextView airdetail_spacend = (TextView) findViewById(R.id.airdetail_spacend);
        TextView airdetail_longsday = (TextView) findViewById(R.id.airdetail_longsday);
        TextView tv_fly_num = (TextView) findViewById(R.id.tv_fly_num);
        ImageView head_airdetail_stop_icon = (ImageView) findViewById(R.id.head_airdetail_stop_icon);
        airListResponseString = ((BranchActivity) context).getAirListResponseDetails();
        // The flight date is split on '-' and needs at least three parts; parts 1 and 2 are shown
        // joined by '-', followed by " 周" and the weekday text from DateUtils.getWeek.
        String[] airStarttime = airListResponseString.getFlightDate().split("-");
        String weeks = DateUtils.getWeek(airListResponseString.getFlightDate());

        tv_fly_go_msg.setText(airStarttime[1] + "-" + airStarttime[2] + " 周" + weeks + " " + airListResponseString.getDepartureCityName() + "-" + airListResponseString.getDestinationCityName());
        airdetail_spacestart.setText(airListResponseString.getDepartureAirport() + airListResponseString.getDepartureTerminal());
        airdetail_spacend.setText(airListResponseString.getDestinationAirport() + airListResponseString.getDestinationTerminal());
        // Times are read as four leading digits, so "0830" shows as "08:30"; a value shorter than
        // four characters throws.
        airdetail_timestart.setText(airListResponseString.getDepartureTime().substring(0, 2) + ":" + airListResponseString.getDepartureTime().substring(2, 4));
        airdetail_timend.setText(airListResponseString.getDestinationTime().substring(0, 2) + ":" + airListResponseString.getDestinationTime().substring(2, 4));

        // A duration such as "2:35" becomes "2小时35分钟"; one without ':' is shown unchanged.
        if (airListResponseString.getFlyingTime().contains(":")) {

            String[] flyTime = airListResponseString.getFlyingTime().split(":");
            airdetail_longsday.setText(flyTime[0] + "小时" + flyTime[1] +"分钟");

        } else {
            airdetail_longsday.setText(airListResponseString.getFlyingTime());
        }

        // The stop icon is chosen by StopInfoCommon from the flight's stopover value.
        StopInfoCommon.getInstance().stopInfoCommonChoseDetails(airListResponseString.getIsStopover(), head_airdetail_stop_icon);
        // The flight label is the airline short name directly followed by the flight number.
        tv_fly_num.setText(airListResponseString.getAirlineShortName() + airListResponseString.getFlightNumber());


    }

}
