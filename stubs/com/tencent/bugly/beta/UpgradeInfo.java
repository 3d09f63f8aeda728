package com.tencent.bugly.beta;

/**
 * Stand-in for Bugly's description of a newer app version; the stand-in Beta never finds one.
 */
public class UpgradeInfo {
}
