/*
 * Answers network questions from the active network reported by the connectivity service, which is
 * queried afresh on each call. A missing service or no active network makes every check false; the
 * Wi-Fi check also needs the network to be connected and of Wi-Fi type.
 */
package com.allevia.common.x;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.allevia.common.Common;

/**
 * 网络状态
 */
public final class NetX {

  private NetX() {
  }

  private static NetworkInfo activeNetwork() {
    ConnectivityManager cm = (ConnectivityManager) Common.app().getSystemService(Context.CONNECTIVITY_SERVICE);
    // Null when the service is unavailable or no network is active.
    return cm == null ? null : cm.getActiveNetworkInfo();
  }

  /**
   * 有可用的网络（可能仍在连接中）
   */
  public static boolean isNetworkAvailable() {
    NetworkInfo info = activeNetwork();
    return info != null && info.isAvailable();
  }

  /**
   * 网络已连接
   */
  public static boolean isNetworkConnected() {
    NetworkInfo info = activeNetwork();
    return info != null && info.isConnected();
  }

  /**
   * 当前连接的是 Wi-Fi
   */
  public static boolean isWifiConnected() {
    NetworkInfo info = activeNetwork();
    return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
  }
}
