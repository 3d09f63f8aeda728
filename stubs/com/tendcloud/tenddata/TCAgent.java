package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for TalkingData's analytics agent. The real one sends pages, events and orders to
 * TalkingData's servers; this one sends nothing and only writes them to the debug log.
 */
public class TCAgent {

    private static final String TAG = "TCAgent";

    public static void init(Context context, String appId, String channel) {
        Log.d(TAG, "init (stand-in) channel=" + channel);
    }

    public static void setReportUncaughtExceptions(boolean report) {
    }

    public static void onPageStart(Context context, String pageName) {
        Log.d(TAG, "page start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.d(TAG, "page end " + pageName);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, ?> params) {
        Log.d(TAG, "event " + eventId + " " + label + " " + params);
    }

    public static void onPlaceOrder(String accountId, Order order) {
        Log.d(TAG, "order " + order.orderId + " by " + accountId);
    }

    public static void onOrderPaySucc(String accountId, String payType, Order order) {
        Log.d(TAG, "order paid " + order.orderId + " " + payType + " by " + accountId);
    }
}
