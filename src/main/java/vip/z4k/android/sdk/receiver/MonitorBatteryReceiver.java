/*
 * Turns each battery broadcast's level and scale extras into a whole percentage and passes it to
 * the listener given at construction, if that listener is non-null.
 */
package vip.z4k.android.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 电量改变接收者
 */
public class MonitorBatteryReceiver extends BroadcastReceiver {
    private OnBatteryValueListener mBatteryListener;

    public MonitorBatteryReceiver(OnBatteryValueListener listener) {
        mBatteryListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra("level", 0);
        int scale = intent.getIntExtra("scale", 100);
        // Integer math truncates, e.g. level 45 with scale 50 gives 90.
        level = level * 100 / scale;
        // A result of 0 or below (including a missing level extra) and anything at or above 100
        // are both reported as 100.
        if (level <= 0 || level >= 100) {
            level = 100;
        }
        if(mBatteryListener != null ) {
            mBatteryListener.onBatteryValueChanged(level);
        }
    }

    public interface OnBatteryValueListener {

        /**
         *  电量值改变监听
         * @param value 电量
         */
        void onBatteryValueChanged(int value);
    }
}
