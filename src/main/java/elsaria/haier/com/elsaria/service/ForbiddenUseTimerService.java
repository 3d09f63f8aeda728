/*
 * Blocks app use during a configured daily window by opening ForbiddenUseActivity whenever the
 * current time falls inside it. Each start command loads the window from a new ForbiddenTimeBean
 * and checks the time right away. It then schedules one more check at today's window start on a
 * daemon Timer. The timer task only posts message 1 to a Handler, so the check itself runs on the
 * main thread rather than on the timer thread. Weekends and weekdays use separate start and end
 * hour and minute strings from the bean, chosen through DateUtils.isWeekend on today's date.
 */
package elsaria.haier.com.elsaria.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import elsaria.haier.com.elsaria.bean.ForbiddenTimeBean;
import elsaria.haier.com.elsaria.ui.activity.personal_center.ForbiddenUseActivity;
import elsaria.haier.com.elsaria.utils.DateUtils;

public class ForbiddenUseTimerService extends Service {

    /**
     * Replaced by a fresh bean on every start command, and read both there and in
     * startForbiddenTimeUse.
     */
    ForbiddenTimeBean timeBean;

        private Timer timer;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the service, which
     * is the main thread. Only message code 1 triggers a check.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Log.e("print", "任务执行了");
                startForbiddenTimeUse();
            }
        }
    };



    public ForbiddenUseTimerService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        timeBean = new ForbiddenTimeBean();
        startForbiddenTimeUse();

        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf1=new SimpleDateFormat(" HH:mm");
        Date date=new Date(System.currentTimeMillis());
        String nowtime=sdf1.format(date);//小时和分钟
        String time = sdf.format(date);//年月日


        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };


        String aa;
        String a;
        // The scheduled time uses the same weekend or weekday choice as the check. For a weekday
        // start of "22" and "30", the string becomes today's date followed by " 22:30:00".
        if (DateUtils.isWeekend(DateUtils.date2string(date))) {
            aa=timeBean.getWendStartHour()+":"+timeBean.getWendStarttMin();

        } else {
            aa=timeBean.getWedayStartHour()+":"+timeBean.getWedayStartMin();
        }

        a=time+" "+aa;
        a=a+":00";
        Log.e( "onStartCommand: ",a );
        // Cancelling first stops a timer from an earlier start command from firing alongside the
        // new one.
        if (timer != null) {
            timer.cancel();
        }
        // A daemon timer thread does not keep the process alive on its own.
        timer = new Timer(true);
        //在今天的禁用开始时间再检查一次
        timer.schedule(task,strToDateLong(a));

        return super.onStartCommand(intent, flags, startId);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    /**
     * The ParsePosition form of parse returns null on failure instead of throwing, and it ignores
     * any text after the seconds.
     */
    public static Date strToDateLong(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }

    //onStartCommand中会调用一次，到了禁用开始时间后，会再次调用
    private void startForbiddenTimeUse( ) {
        SimpleDateFormat sdf2=new SimpleDateFormat(" HH:mm");
        Date date=new Date(System.currentTimeMillis());
        String time=sdf2.format(date);

        // The " HH:mm" pattern adds a leading space, and trim removes it before the split. For
        // example, " 07:05" becomes 7 and 5.
        String[] finalTimeStrings = time.trim().split(":");

        int hour=Integer.parseInt(finalTimeStrings[0]);//小时
        int min=Integer.parseInt(finalTimeStrings[1]);//分钟

        if (DateUtils.isWeekend(DateUtils.date2string(date))) {
            // Integer.parseInt throws NumberFormatException if a bean value is not a plain number.
            int startHour=Integer.parseInt(timeBean.getWendStartHour());
            int endHour=Integer.parseInt(timeBean.getWendEndHour());
            int startMin=Integer.parseInt(timeBean.getWendStarttMin());
            int endMin=Integer.parseInt(timeBean.getWendEndMin());
            // A start hour later than the end hour means the window crosses midnight. For 22:30 to
            // 06:15, hours 23 and 3 are blocked outright, hour 22 is blocked from minute 30, hour
            // 6 is blocked through minute 15, and hour 12 is allowed.
            if (startHour>endHour){//时间段跨越零点
                if ((startHour<=hour&&hour<=24)||(hour>=0&&hour<=endHour)){
                    if (hour==startHour){
                        if (min>=startMin){
                            // Starting an activity from a service context requires
                            // FLAG_ACTIVITY_NEW_TASK.
                            Intent i = new Intent(getBaseContext(), ForbiddenUseActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplication().startActivity(i);
                        }
                    } else if (hour==endHour){
                        if (min<=endMin){
                            Intent i = new Intent(getBaseContext(), ForbiddenUseActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplication().startActivity(i);
                        }
                    } else{
                        Intent i = new Intent(getBaseContext(), ForbiddenUseActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplication().startActivity(i);
                    }
                }
            } else if (startHour<endHour){
                if (startHour<=hour&&hour<=endHour){
                    if (hour==startHour){
                        if (min>=startMin){
                            Intent i = new Intent(getBaseContext(), ForbiddenUseActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplication().startActivity(i);
                        }
                    } else if (hour==endHour){
                        if (min<=endMin){
                            Intent i = new Intent(getBaseContext(), ForbiddenUseActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplication().startActivity(i);
                        }
                    } else{
                        Intent i = new Intent(getBaseContext(), ForbiddenUseActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplication().startActivity(i);
                    }

                }
            } else{//小时相同，则判断大小分钟
                // With start 10 and end 40, minutes 10 to 40 inclusive of the start hour are
                // blocked.
                if (startMin<endMin){
                    if (hour==startHour&&startMin<=min&&min<=endMin){
                        Intent i = new Intent(getBaseContext(), ForbiddenUseActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplication().startActivity(i);
                    }
                } else if (startMin>endMin){//跨天的情况：不在结束分钟与开始分钟之间时禁止使用
                    // With start 50 and end 10, every other hour is blocked, and in the start hour
                    // minutes 0 to 9 and 51 to 59 are blocked, while 10 and 50 stay allowed.
                    if (hour!=startHour||!(endMin<=min&&min<=startMin)){
                        Intent i = new Intent(getBaseContext(), ForbiddenUseActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplication().startActivity(i);
                    }
                } else{//小时和分钟都相同时（天荒）

                }
            }
        } else {//工作日：

            // The weekday window follows exactly the same hour and minute rules as the weekend
            // branch, but it reads the weekday getters instead.
            int startHour=Integer.parseInt(timeBean.getWedayStartHour());
            int endHour=Integer.parseInt(timeBean.getWedayEndtHour());
            int startMin=Integer.parseInt(timeBean.getWedayStartMin());
            int endMin=Integer.parseInt(timeBean.getWedayEndtMin());

            // This is the midnight-crossing case, traced as for the weekend window.
            if (startHour>endHour){//时间段跨越零点
                if ((startHour<=hour&&hour<=24)||(hour>=0&&hour<=endHour)){
                    if (hour==startHour){
                        if (min>=startMin){
                            Intent i = new Intent(getBaseContext(), ForbiddenUseActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplication().startActivity(i);
                        }
                    } else if (hour==endHour){
                        if (min<=endMin){
                            Intent i = new Intent(getBaseContext(), ForbiddenUseActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplication().startActivity(i);
                        }
                    } else{
                        Intent i = new Intent(getBaseContext(), ForbiddenUseActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplication().startActivity(i);
                    }
                }
            } else if (startHour<endHour){
                if (startHour<=hour&&hour<=endHour){
                    if (hour==startHour){
                        if (min>=startMin){
                            Intent i = new Intent(getBaseContext(), ForbiddenUseActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplication().startActivity(i);
                        }
                    } else if (hour==endHour){
                        if (min<=endMin){
                            Intent i = new Intent(getBaseContext(), ForbiddenUseActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplication().startActivity(i);
                        }
                    } else{
                        Intent i = new Intent(getBaseContext(), ForbiddenUseActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplication().startActivity(i);
                    }

                }
            } else{//小时相同，则判断大小分钟
                // This is the single-hour window, blocked only inside the start hour between the
                // two minutes.
                if (startMin<endMin){
                    if (hour==startHour&&startMin<=min&&min<=endMin){
                        Intent i = new Intent(getBaseContext(), ForbiddenUseActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplication().startActivity(i);
                    }
                } else if (startMin>endMin){//跨天的情况：不在结束分钟与开始分钟之间时禁止使用
                    if (hour!=startHour||!(endMin<=min&&min<=startMin)){
                        Intent i = new Intent(getBaseContext(), ForbiddenUseActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplication().startActivity(i);
                    }
                } else{//小时和分钟都相同时（天荒）

                }
            }
        }

    }

    /**
     * Binding is not supported, so the service is driven only by start commands.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
