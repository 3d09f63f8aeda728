/*
 * Callback through which the proxy probe reports pass or fail.
 */
package vip.z4k.android.sdk.util;

interface OnResultListener {
    void onResult(boolean result);
}
