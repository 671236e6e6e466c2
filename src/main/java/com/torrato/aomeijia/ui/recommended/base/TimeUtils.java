package com.torrato.aomeijia.ui.recommended.base;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times given in milliseconds for display.
 */
public class TimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Date and time to the second, e.g. "2017-07-14 10:40:00".
     */
    public static String getCurrentTimeMillisecond(long time) {
        return format("yyyy-MM-dd HH:mm:ss", new Date(time));
    }

    /**
     * How long ago: "刚刚" under a minute, then minutes, hours and days ago up to a week; older
     * times show their date.
     */
    public static String getTimeDesc(long time) {
        long ago = System.currentTimeMillis() - time;
        if (ago < MINUTE) {
            return "刚刚";
        } else if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        } else if (ago < DAY) {
            return ago / HOUR + "小时前";
        } else if (ago < 7 * DAY) {
            return ago / DAY + "天前";
        }
        return format("yyyy-MM-dd", new Date(time));
    }

    public static int getTimeYear(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * A day as "yyyy-MM-dd", e.g. a birthday.
     */
    public static String getBaseTime(Date date) {
        return format("yyyy-MM-dd", date);
    }

    /**
     * A day in Chinese form, e.g. "2017年07月14日".
     */
    public static String getTimeYMDCN(long time) {
        return format("yyyy年MM月dd日", new Date(time));
    }
}
