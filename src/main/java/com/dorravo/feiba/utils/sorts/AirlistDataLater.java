/*
 * Orders flight entries by departure time, latest first. It uses the same HHmm-on-a-fixed-date
 * parsing as the earliest-first comparator, with the sign of the result reversed.
 */
package com.dorravo.feiba.utils.sorts;

import com.dorravo.feiba.fragment.model.bean.AirListResponseString;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/*****
 * 起飞时间最晚到最早
 */
public class AirlistDataLater implements Comparator<AirListResponseString> {
    @Override
    public int compare(AirListResponseString lhs, AirListResponseString rhs) {
        int num = 0;
        // For example "1845" becomes "2012-12-10 18:45"; only the first four characters are read,
        // and fewer than four throw.
        Date date_one = stringToDate("2012-12-10 "+lhs.getDepartureTime().substring(0, 2)+":"+lhs.getDepartureTime().substring(2, 4));
        Date date_two = stringToDate("2012-12-10 "+rhs.getDepartureTime().substring(0, 2)+":"+rhs.getDepartureTime().substring(2, 4));
        // When lhs is later the difference is positive and the result is -1, so later departures
        // come first; for example 18:45 against 09:30 returns -1.
        if (date_one.getTime() - date_two.getTime()> 0) {
            num = -1;
        } else if (date_one.getTime() - date_two.getTime() < 0) {
            num = 1;
        } else {
            num = 0;
        }
        return num;
    }
    private Date stringToDate(String dateString) {
        ParsePosition position = new ParsePosition(0);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Returns null rather than throwing when the text does not match yyyy-MM-dd HH:mm.
        Date dateValue = simpleDateFormat.parse(dateString, position);
        return dateValue;
    }
}
