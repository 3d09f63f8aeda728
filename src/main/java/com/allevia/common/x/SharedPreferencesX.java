/*
 * Returns the app's default SharedPreferences from the application context, so every caller shares
 * one store.
 */
package com.allevia.common.x;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.allevia.common.Common;

/**
 * 应用默认的 SharedPreferences
 */
public final class SharedPreferencesX {

  private SharedPreferencesX() {
  }

  public static SharedPreferences get() {
    return PreferenceManager.getDefaultSharedPreferences(Common.app());
  }
}
