/*
 * Converts between epoch-millisecond strings, date texts and Date or Calendar values, using
 * SimpleDateFormat with the China locale and the device's default time zone. All formatting goes
 * through format and msFormat, and the pattern-based parsing goes through parse, which turns a
 * malformed date into 0; bad input therefore gives epoch dates rather than an exception. Many
 * public methods are aliases that return the same text as another method. Each call builds its own
 * SimpleDateFormat, so no formatter is shared.
 */
package com.dorravo.feiba.utils;

import com.qianhai.app_sdk.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The app's date and time texts; DateUtils and the picker's DateUtil are this class under other
 * names, and today's date texts come from TimeUtil. Millisecond arguments are epoch-millisecond
 * strings; dates are "yyyy-MM-dd".
 */
public class TimeUtils extends TimeUtil {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1. Calendar.SUNDAY is 1, so index 0 is Sunday.
     */
    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    private static String format(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }

    /**
     * Surrounding spaces are trimmed first. An empty or non-numeric string throws
     * NumberFormatException, and null throws NullPointerException.
     */
    private static String msFormat(String ms, String pattern) {
        return format(Long.parseLong(ms.trim()), pattern);
    }

    /**
     * Parsing is lenient and reads only a leading match. For example, "2024-02-30" becomes 1
     * March, and "2024-05-06 10:00" read as yyyy-MM-dd gives midnight on 6 May. Any failure
     * returns 0.
     */
    private static long parse(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            FeibaLog.e(e.getMessage());
            return 0;
        }
    }

    public static long getNowDates() {
        return System.currentTimeMillis();
    }

    public static long getNowTime() {
        return getNowDates();
    }

    public static String subdate(String ms) {
        return msFormat(ms, "yyyy-MM-dd");
    }

    public static String dateMsToDate(String ms) {
        return subdate(ms);
    }

    public static String msTodate(String ms) {
        return msFormat(ms, "yyyy-MM-dd HH:mm");
    }

    public static String msTodateMessage(String ms) {
        return msTodate(ms);
    }

    public static String cut2DateDetail(String ms) {
        return msTodate(ms);
    }

    /**
     * "2024-05-06 10:30" gives "10:30". With no space, indexOf returns -1 and the whole string
     * comes back.
     */
    public static String cut2time(String dateTime) {
        return dateTime.substring(dateTime.indexOf(' ') + 1);
    }

    public static String mills2data(String ms) {
        return msFormat(ms, "yyyy-MM-dd HH:mm:ss");
    }

    public static String msToTime(String ms) {
        return msFormat(ms, "HH:mm");
    }

    public static String subTime(String ms) {
        return msToTime(ms);
    }

    public static String gtmTime(String ms) {
        return msToTime(ms);
    }

    public static String mMonthDay(String ms) {
        return msFormat(ms, "MM月dd日");
    }

    public static String msTodateNoYear(String ms) {
        return mMonthDay(ms);
    }

    public static String msToNoYear(String ms) {
        return msFormat(ms, "MM-dd");
    }

    public static String msToday(String ms) {
        return msFormat(ms, "MM月dd日 HH:mm");
    }

    public static String stringToDate(String date) {
        return format(parse(date, "yyyy-MM-dd"), "MM月dd日");
    }

    /**
     * The two parts are joined with no separator, so departureTime must be HHmm. For example,
     * "2024-05-06" with "0830" gives "05月06日 08:30".
     */
    public static String getChangeAirTime(String flightDate, String departureTime) {
        return format(parse(flightDate + departureTime, "yyyy-MM-ddHHmm"), "MM月dd日 HH:mm");
    }

    public static long date2mills(String date) {
        return parse(date, "yyyy-MM-dd");
    }

    /**
     * Unlike parse, this overload passes ParseException on to the caller.
     */
    public static Date getDate(String date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
    }

    public static String getDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Adding to DAY_OF_MONTH rolls over months and years, so "2024-01-30" plus 3 gives
     * "2024-02-02". Negative days count backwards.
     */
    public static String getCalcDateFormat(String date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date2mills(date));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return getDate(calendar.getTime(), "yyyy-MM-dd");
    }

    public static String gonextDay(String date) {
        return getCalcDateFormat(date, 1);
    }

    public static String tonextThreeDay(String date) {
        return getCalcDateFormat(date, 3);
    }

    /**
     * True when end is the same day as start or later. An unparseable date counts as 0.
     */
    public static boolean wayData(String start, String end) {
        return date2mills(end) >= date2mills(start);
    }

    public static String getWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        // Nine or more digits are read as epoch milliseconds and anything else as yyyy-MM-dd.
        // "2024-05-06" is a Monday, so it gives "一".
        calendar.setTimeInMillis(date.matches("\\d{9,}") ? Long.parseLong(date) : date2mills(date));
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getWeekTwos(String date) {
        return "周" + getWeek(date);
    }

    public static String getWeekOfDate(Date date) {
        // getWeek treats the value as milliseconds only from 100,000,000 ms after the epoch
        // onward; earlier or negative times go to the date parser instead.
        return "周" + getWeek(String.valueOf(date.getTime()));
    }

    public static Date getDate(String date) {
        return new Date(date2mills(date));
    }

    /**
     * Counts local calendar days: each instant is shifted by its own zone offset (daylight saving
     * included) and then floor-divided by DAY, so the hour of day does not matter. A base of 23:00
     * on 6 May and a date of 01:00 on 7 May give 1. floorDiv keeps instants before 1970 on the
     * right day.
     */
    public static int getDayOffset(long date, long base) {
        TimeZone tz = TimeZone.getDefault();
        return (int) (Math.floorDiv(date + tz.getOffset(date), DAY) - Math.floorDiv(base + tz.getOffset(base), DAY));
    }

    public static int getGapCount(Date start, Date end) {
        return getDayOffset(end.getTime(), start.getTime());
    }

    public static long getTime(String dateTime) {
        return parse(dateTime, "yyyy-MM-dd HH:mm");
    }

    public static long getlongTime(String dateTime) {
        return parse(dateTime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Whole hours drop the minutes part: "120" gives "2h" and "135" gives "2h15m".
     */
    public static String minToHour(String minutes) {
        int min = Integer.parseInt(minutes.trim());
        return min % 60 == 0 ? min / 60 + "h" : min / 60 + "h" + min % 60 + "m";
    }

    public static String getIntervalTime(String startMs, String endMs) {
        // The gap is cut to whole minutes first, so 5,400,000 ms gives 90 and then "1h30m". Unlike
        // msFormat, the inputs are not trimmed.
        return minToHour(String.valueOf((Long.parseLong(endMs) - Long.parseLong(startMs)) / 60000));
    }

    public static String getintervalTime(String startMs, String endMs) {
        return getIntervalTime(startMs, endMs);
    }

    /**
     * Leftover seconds are dropped: "150" gives "2".
     */
    public static String scToMinutes(String seconds) {
        return String.valueOf(Long.parseLong(seconds.trim()) / 60);
    }
}
