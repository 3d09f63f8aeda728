package com.quamenia.app.business.util;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Text forms of durations, counts, prices and times shown in the lists.
 */
public class FormatUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR   = 60 * MINUTE;
    private static final long DAY    = 24 * HOUR;

    /**
     * 75 gives "01:15", 3725 gives "01:02:05"; a negative length counts as 0.
     */
    public static String formatSeconds(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, secs);
    }

    /**
     * 9999 gives "9999", 12345 gives "1.2万", 123456789 gives "1.2亿".
     */
    public static String formatPlayCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        if (count < 100000000) {
            return formatDouble(count / 10000.0, 1) + "万";
        }
        return formatDouble(count / 100000000.0, 1) + "亿";
    }

    /**
     * A count sent as text; text that is no number counts as 0.
     */
    public static String formatPlayCount(String count) {
        return formatPlayCount(SafeType.integer(count, 0));
    }

    /**
     * How many took part: the same form as a play count.
     */
    public static String formatPlayedNum(long count) {
        return formatPlayCount(count);
    }

    /**
     * Rounded half up to scale decimals: 23.96 at 1 gives 24.0.
     */
    public static double formatDouble(double value, int scale) {
        return new BigDecimal(String.valueOf(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Time since a moment (ms): "刚刚" under a minute, then "5分钟前", "3小时前", "昨天", "4天前" up
     * to a week, and the date after that.
     */
    public static String formatFriendlyTime(long time) {
        long now = System.currentTimeMillis();
        long diff = now - time;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        long days = daysBetween(time, now);
        if (days <= 1) {
            return "昨天";
        }
        if (days < 7) {
            return days + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /**
     * When something was played (ms): "今天", "昨天", the month and day this year ("03-08"), or
     * the full date of an earlier year.
     */
    public static String setPlayDate(long time) {
        long now = System.currentTimeMillis();
        long days = daysBetween(time, now);
        if (days <= 0) {
            return "今天";
        }
        if (days == 1) {
            return "昨天";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        String pattern = then.get(Calendar.YEAR) == today.get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Calendar days from the day of one moment to the day of a later one.
     */
    private static long daysBetween(long from, long to) {
        // Rounded, so a daylight-saving hour does not move the count by a day.
        return Math.round((startOfDay(to) - startOfDay(from)) / (double) DAY);
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
