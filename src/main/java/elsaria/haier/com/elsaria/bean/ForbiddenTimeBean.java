/*
 * Loads the weekday and weekend time windows from shared preferences and splits each boundary into
 * separate hour and minute strings. The constructor runs time() once, so an instance keeps the
 * values stored at creation, and later preference changes reach it only through the setters. The
 * two SecondDay checks combine the day type of a given date with those hours to tell whether the
 * active window runs past midnight into the next day.
 */
package elsaria.haier.com.elsaria.bean;

import android.text.TextUtils;

import java.util.Date;

import elsaria.haier.com.elsaria.utils.DateUtils;
import elsaria.haier.com.elsaria.utils.SpUtils;

public class ForbiddenTimeBean {
    // 工作日开始时间
    String wedayStartHour;
    String wedayStartMin;
    // 工作日结束时间
    String wedayEndtHour;
    String wedayEndtMin;
    // 周末开始时间
    String wendStartHour;
    String wendStarttMin;
    // 周末结束时间
    String wendEndHour;
    String wendEndMin;


    String start = "22:00";
    String end = "06:00";

    public ForbiddenTimeBean() {
        time();
    }

    /**
     * All four keys are read the same way. An empty value (the default passed to get) falls back
     * to 22:00 for a start and 06:00 for an end, and the string is then trimmed and split on the
     * colon. A stored value needs the HH:MM form, because element 1 of the split is read without a
     * length check.
     */
    private void time() {
        String wedayStart;
        String wedayEnd;
        String wendStart;
        String wendEnd;

        if(TextUtils.isEmpty((String)SpUtils.getInstance().get("WEEKDAY_USE_START",""))){
            wedayStart = "22:00";
            String[] w_s = wedayStart.trim().split(":");
            wedayStartHour = w_s[0];
            wedayStartMin = w_s[1];
        }else {
            wedayStart = (String)SpUtils.getInstance().get("WEEKDAY_USE_START","");
            String[] w_s = wedayStart.trim().split(":");
            wedayStartHour = w_s[0];
            wedayStartMin = w_s[1];
        }

        if(TextUtils.isEmpty((String)SpUtils.getInstance().get("WEEKDAY_USE_END",""))){
            wedayEnd = "06:00";
            String[] w_e = wedayEnd.trim().split(":");
            wedayEndtHour = w_e[0];
            wedayEndtMin = w_e[1];
        }else {
            wedayEnd = (String)SpUtils.getInstance().get("WEEKDAY_USE_END","");
            String[] w_e = wedayEnd.trim().split(":");
            wedayEndtHour = w_e[0];
            wedayEndtMin = w_e[1];
        }

        if(TextUtils.isEmpty((String)SpUtils.getInstance().get("WEEKEND_USE_START",""))){
            wendStart = "22:00";
            String[] w_s = wendStart.trim().split(":");
            wendStartHour = w_s[0];
            wendStarttMin = w_s[1];
        }else {
            wendStart = (String)SpUtils.getInstance().get("WEEKEND_USE_START","");
            String[] w_s = wendStart.trim().split(":");
            wendStartHour = w_s[0];
            wendStarttMin = w_s[1];
        }

        if(TextUtils.isEmpty((String)SpUtils.getInstance().get("WEEKEND_USE_END",""))){
            wendEnd = "06:00";
            String[] w_e = wendEnd.trim().split(":");
            wendEndHour = w_e[0];
            wendEndMin = w_e[1];
        }else {
            wendEnd = (String)SpUtils.getInstance().get("WEEKEND_USE_END","");
            String[] w_e = wendEnd.trim().split(":");
            wendEndHour = w_e[0];
            wendEndMin = w_e[1];
        }


    }


    /**
     * 是否是非周末 并且下一天的时间
     */
    public boolean isWeekDaySecondDay(Date currentTime) {

        // DateUtils.date2string turns the Date into a string, and DateUtils.isWeekend on that
        // string decides which day type applies.
        boolean weekEnd = DateUtils.isWeekend(DateUtils.date2string(currentTime));
        //判断是不是周六或者周日

        if(!weekEnd){

            // Only the hours are compared, as integers. With the defaults, 22 > 6, so the window
            // crosses midnight and the result is true; for 08:00 to 18:00, 8 > 18 is false. Equal
            // hours, as in 22:00 to 22:45, also give false, and a non-numeric hour throws
            // NumberFormatException.
            if(Integer.parseInt(wedayStartHour)>Integer.parseInt(wedayEndtHour)){
                return true;
            }
        }

        return false;
    }

    /**
     * 是否是周末 并且下一天的时间
     */
    public boolean isWeekendSecondDay(Date currentTime) {

        boolean weekEnd = DateUtils.isWeekend(DateUtils.date2string(currentTime));
        //判断是不是周六或者周日
        if(weekEnd){

            // This is the weekday hour test applied to the weekend window, and only when the date
            // counts as a weekend; on any weekday this returns false.
            if(Integer.parseInt(wendStartHour)>Integer.parseInt(wendEndHour)){
                return true;
            }
        }

        return false;
    }

    /**
     * The setters overwrite the values parsed in the constructor and do not write them back to
     * preferences.
     */
    public void setWedayStartHour(String wedayStartHour) {
        this.wedayStartHour = wedayStartHour;
    }

    public void setWedayStartMin(String wedayStartMin) {
        this.wedayStartMin = wedayStartMin;
    }

    public void setWedayEndtHour(String wedayEndtHour) {
        this.wedayEndtHour = wedayEndtHour;
    }

    public void setWedayEndtMin(String wedayEndtMin) {
        this.wedayEndtMin = wedayEndtMin;
    }

    public void setWendStartHour(String wendStartHour) {
        this.wendStartHour = wendStartHour;
    }

    public void setWendStarttMin(String wendStarttMin) {
        this.wendStarttMin = wendStarttMin;
    }

    public void setWendEndHour(String wendEndHour) {
        this.wendEndHour = wendEndHour;
    }

    public void setWendEndMin(String wendEndMin) {
        this.wendEndMin = wendEndMin;
    }


    public String getWedayStartHour() {
        return wedayStartHour;
    }

    public String getWedayStartMin() {
        return wedayStartMin;
    }

    public String getWedayEndtHour() {
        return wedayEndtHour;
    }

    public String getWedayEndtMin() {
        return wedayEndtMin;
    }

    public String getWendStartHour() {
        return wendStartHour;
    }

    public String getWendStarttMin() {
        return wendStarttMin;
    }

    public String getWendEndHour() {
        return wendEndHour;
    }

    public String getWendEndMin() {
        return wendEndMin;
    }
}
