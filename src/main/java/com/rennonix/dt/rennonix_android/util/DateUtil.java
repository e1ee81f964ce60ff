/*
 * Formats and parses dates by pattern, each call building a fresh SimpleDateFormat in the default
 * locale and time zone. getWeeks parses a date and maps its weekday to a Chinese name.
 */
package com.rennonix.dt.rennonix_android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * The current time in the given pattern, e.g. "yyyy-MM-dd".
     */
    public static String getSysTime(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static long stringToLong(String date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern).parse(date).getTime();
    }

    public static String longToString(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * The weekday of date, "星期日" to "星期六".
     */
    public static String getWeeks(String pattern, String date) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(stringToLong(date, pattern));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and minus one indexes WEEKS: a Monday
        // gives 2, then index 1, then "星期一".
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
