// A small working replacement for the app SDK's TimeUtil, written from the project's callers:
// today's date and the current time as text, and a date-time text turned into epoch milliseconds.
package com.qianhai.app_sdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static String getNowDate() {
        return now("yyyy-MM-dd");
    }

    public static String getNowDateMd() {
        return now("yyyy-MM-dd HH:mm");
    }

    public static String getNowDatehhss() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    public static String getCurrentTime() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    public static String dataString(String time) throws ParseException {
        return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime());
    }
}
