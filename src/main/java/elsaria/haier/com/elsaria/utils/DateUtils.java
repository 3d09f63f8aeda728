package elsaria.haier.com.elsaria.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the older screens: day strings (yyyy-MM-dd), the weekend test of the time limits, and
 * the times shown under posts and comments.
 */
public class DateUtils {

    private static final String DAY_PATTERN  = "yyyy-MM-dd";
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR   = 60 * MINUTE;
    private static final long DAY    = 24 * HOUR;

    /**
     * The day of date, e.g. "2019-03-02".
     */
    public static String date2string(Date date) {
        return new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).format(date);
    }

    /**
     * Whether the day (yyyy-MM-dd) is a Saturday or a Sunday; a string that is no such day is not.
     */
    public static boolean isWeekend(String day) {
        try {
            Date date = new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).parse(day);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            return dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * A time in milliseconds as "yyyy-MM-dd HH:mm".
     */
    public static String stringToDate(long time) {
        return new SimpleDateFormat(TIME_PATTERN, Locale.getDefault()).format(new Date(time));
    }

    /**
     * How long ago a time in milliseconds was: "刚刚" under a minute, then minutes, hours and days
     * (up to 30 days) ago; older times, and times in the future, as "yyyy-MM-dd HH:mm".
     */
    public static String getFriendlyTime(long time) {
        long diff = System.currentTimeMillis() - time;
        if (diff < 0 || diff >= 30 * DAY) {
            return stringToDate(time);
        }
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        return diff / DAY + "天前";
    }
}
