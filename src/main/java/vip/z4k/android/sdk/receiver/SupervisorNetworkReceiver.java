/*
 * On each network broadcast, reports the current type from NetworkUtil.getNetWorkType to the
 * listener given at construction, and first reports 0 when NetworkUtil.isSwitched says the network
 * changed; with a null listener the broadcast is ignored.
 */
package vip.z4k.android.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import vip.z4k.android.sdk.util.NetworkUtil;

/**
 * 网络状态监控接收器 p2p 使用
 */
public class SupervisorNetworkReceiver extends BroadcastReceiver {

    private OnNetworkStatusListener mNetworkStatusListener;

    public SupervisorNetworkReceiver(OnNetworkStatusListener listener) {
        mNetworkStatusListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mNetworkStatusListener != null) {

            // 网络发生变化 切换网络
            if (NetworkUtil.isSwitched(context)) {
                // On a switch, the listener is therefore called twice: once with 0, then with the
                // new network type.
                mNetworkStatusListener.onNetworkStatusChanged(0);
            }
            mNetworkStatusListener.onNetworkStatusChanged(NetworkUtil.getNetWorkType(context));
        }
    }

    public static interface OnNetworkStatusListener {
        /**
         * 网络状态发生变化监听
         * @param netStatus 网络状态
         */
        void onNetworkStatusChanged(int netStatus);
    }
}
