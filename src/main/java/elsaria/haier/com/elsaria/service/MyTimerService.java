/*
 * Counts down a usage allowance read from SpUtils as a number of minutes. Each second it
 * broadcasts the seconds left, and when the time runs out it opens EyeProtectActivity. Each start
 * command cancels any running countdown and starts a fresh one from the stored value. The ticker
 * stops the service as soon as the app leaves the foreground, and onDestroy cancels the countdown,
 * so time is only counted while the app is visible. Receivers listen for the IN_RUNNING and
 * END_RUNNING actions.
 */
package elsaria.haier.com.elsaria.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;

import elsaria.haier.com.elsaria.ui.activity.personal_center.EyeProtectActivity;
import elsaria.haier.com.elsaria.utils.MyLifecycleHandler;
import elsaria.haier.com.elsaria.utils.SpUtils;

public class MyTimerService extends Service {

    public static final String IN_RUNNING = "SERVICE_IN_RUNNING";
    public static final String END_RUNNING = "SERVICE_END_RUNNING";

    private int time;
    private static Handler mHandler;

    /**
     * The timer is static, so a later service instance can cancel a countdown left running by an
     * earlier one.
     */
    private static CountDownTimer mCodeTimer;



    public MyTimerService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The stored value is in minutes and is cast to int. It defaults to 0 when nothing has
        // been saved.
        time = (int) SpUtils.getInstance().get("USING_TIME_IN_SERVICE",0);
        if (mCodeTimer != null)
            mCodeTimer.cancel();
                // A stored 20 gives 1,200,000 ms, with a tick each second. A stored 0 gives a
                // zero-length timer, which goes straight to onFinish when started.
                mCodeTimer = new CountDownTimer(time*60*1000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The seconds are sent as a truncated string, so 59,999 ms remaining is
                        // broadcast as "59".
                        broadcastUpdate(IN_RUNNING,millisUntilFinished/1000+"");
                        //应用在前台时当切换界面时计时器应该继续计时，当应用处于后台时计时器应该停止计时
                        if (!MyLifecycleHandler.isApplicationInForeground())
                                stopSelf();

                    }

                    @Override
                    public void onFinish() {

                        // This broadcast carries no "time" extra, only the action itself.
                        broadcastUpdate(END_RUNNING);

                        stopSelf();
                        // A new-task flag is needed because the activity is started from a service
                        // context.
                        Intent i = new Intent(getBaseContext(), EyeProtectActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplication().startActivity(i);

                    }
                };

                mCodeTimer.start();

        return super.onStartCommand(intent, flags, startId);
    }

    private void broadcastUpdate(final String action) {
        final Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    /**
     * The "time" extra holds the remaining seconds as a string.
     */
    private void broadcastUpdate(final String action, String time) {
        final Intent intent = new Intent(action);
        intent.putExtra("time", time);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCodeTimer.cancel();
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
