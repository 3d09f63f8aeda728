/*
 * Two public boolean flags, both true until a caller changes them.
 */
package com.quamenia.app.business.common.beans;

public class ConfigInfo {

  public boolean titan = true;
  public boolean abc   = true;

}
