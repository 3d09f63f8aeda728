package com.telvarix.pay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Starts a wallet payment: 18 Alipay, 19 WeChat. The wallet apps' own SDKs are not part of this
 * build, so a payment never completes by itself here: without the wallet app the listener hears
 * state 20 with errCode 4 (what callers show as "not installed"); with it, the order waits for the
 * wallet's answer, which is handed back through onPayResp. Callers then confirm the order with
 * their server; nothing here marks an order paid.
 */
public class PayManager {

    public static final int TARGET_ALI = 18;
    public static final int TARGET_WX = 19;

    static final String PKG_ALI = "com.eg.android.AlipayGphone";
    static final String PKG_WX = "com.tencent.mm";

    private static OnPayStateListener sListener;

    public static void pay(Activity activity, int target, PayObj obj, OnPayStateListener listener) {
        sListener = listener;
        String walletPkg = target == TARGET_ALI ? PKG_ALI : target == TARGET_WX ? PKG_WX : null;
        if (walletPkg == null || obj == null || activity == null) {
            PayResult result = new PayResult(PayResult.STATE_FAIL);
            result.setErrCode(PayResult.ERR_PARAMS);
            result.setMsg("无效的支付参数");
            onPayResp(result);
            return;
        }
        if (!isInstalled(activity, walletPkg)) {
            PayResult result = new PayResult(PayResult.STATE_FAIL);
            result.setErrCode(PayResult.ERR_NOT_INSTALLED);
            result.setMsg(target == TARGET_ALI ? "支付宝未安装" : "微信未安装");
            onPayResp(result);
        }
        // Otherwise the order is pending until the wallet answers through onPayResp.
    }

    /**
     * The wallet's answer to the pending payment. It reaches the listener once; later answers
     * without a new pay are dropped.
     */
    public static void onPayResp(PayResult result) {
        OnPayStateListener listener = sListener;
        sListener = null;
        if (listener != null) {
            listener.onState(result);
        }
    }

    /** Drops the pending listener, so a late wallet answer reaches no closed screen. */
    public static void release() {
        sListener = null;
    }

    static boolean isInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
