/*
 * Orders flight entries by departure time, earliest first. Each departure time is read as a
 * four-digit HHmm string, placed on one fixed date and parsed to a Date, and then the two
 * millisecond values are compared.
 */
package com.dorravo.feiba.utils.sorts;

import com.dorravo.feiba.fragment.model.bean.AirListResponseString;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/*****
 * 起飞时间最早到最晚
 */
public class AirlistDataEarly implements Comparator<AirListResponseString> {
	@Override
	public int compare(AirListResponseString lhs, AirListResponseString rhs) {
		int num = 0;
		// The time needs at least four characters; for example "0930" becomes "2012-12-10 09:30",
		// while a shorter string throws StringIndexOutOfBoundsException.
		Date date_one = stringToDate("2012-12-10 "+lhs.getDepartureTime().substring(0, 2)+":"+lhs.getDepartureTime().substring(2, 4));
		Date date_two = stringToDate("2012-12-10 "+rhs.getDepartureTime().substring(0, 2)+":"+rhs.getDepartureTime().substring(2, 4));
		// A positive difference means lhs departs earlier, so lhs sorts first with -1.
		if (date_two.getTime() - date_one.getTime() > 0) {
			num = -1;
		} else if (date_two.getTime() - date_one.getTime() < 0) {
			num = 1;
		} else {
			num = 0;
		}
		return num;
	}
	private Date stringToDate(String dateString) {
		ParsePosition position = new ParsePosition(0);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// This parse overload returns null on failure instead of throwing, and a null here makes
		// getTime throw in compare.
		Date dateValue = simpleDateFormat.parse(dateString, position);
		return dateValue;
	}
}
