/*
 * Shared UI helpers. The route methods turn a url into navigation: an injected router gets the
 * first try. Otherwise the url, stripped of spaces, goes by scheme to the app Router or to a web
 * page through HRouter, or through LandingActivity when only the application context is at hand;
 * any exception yields false. The other methods press-scale views on touch, color the status bar,
 * hash strings to MD5 hex, read a pixel without its alpha and find an activity for a context.
 */
package com.quamenia.app.business.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.quamenia.app.business.BizComponent;
import com.quamenia.app.business.app.LandingActivity;
import com.quamenia.app.business.route.HRouter;
import com.allevia.common.mgrs.ActivityMgr;
import com.allevia.common.x.BarUI;
import com.allevia.common.x.EmptyX;
import com.meituan.android.walle.WalleChannelReader;
import com.telvarix.component.basic.route.Router;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.annotation.Nullable;

public class CommUtil {

    public static String readChannel(Context context) {
        return WalleChannelReader.getChannel(context);
    }

    public static boolean route(final Context context, final String url) {
        // Same as the three-argument form with no referer.
        return route(context, url, null);
    }

    @SuppressWarnings("all")
    public static boolean route(final Context context, final String url, String referer) {
        try {
            if (EmptyX.isEmpty(url)) {
                return false;
            }
            // 注入路由
            if (BizComponent.getInjector().route(context, url)) {
                return true;
            }
            // 去掉 url 中的空格
            final String newUrl = url.replaceAll(" ", "");
            final Uri uri = Uri.parse(newUrl);
            // -----------------
            // 如果 context 为application，使用LandingActivity中转
            // -----------------
            if (context.equals(context.getApplicationContext())) {
                // With an application context and a live top activity, routing starts over from
                // that activity with the stripped url; the referer is dropped because the
                // two-argument form passes null.
                if (ActivityMgr.getInst()
                               .getTopActivity() != null) {
                    return route(ActivityMgr.getInst()
                                            .getTopActivity(), newUrl);
                }
                // 启动中转activity
                Intent intent = new Intent(context, LandingActivity.class);
                intent.setData(uri);
                // NEW_TASK is required because the activity is started from a non-activity
                // context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } else {
                // 如果不是 activity 寻找一个activity
                Context finalContext = (context instanceof Activity)
                        ? context
                        : ActivityMgr.getInst()
                                     .getTopActivity() == null
                        ? context
                        : ActivityMgr.getInst()
                                     .getTopActivity();
                String scheme = uri.getScheme();
                // A url with no scheme, such as "/path", returns false without opening anything.
                if (EmptyX.isEmpty(scheme) || scheme == null) {
                    // 没有scheme跳转
                    return false;
                } else {
                    // scheme 直接路由，不再拼接
                    if ("quamenia".equals(scheme)) {
                        // quamenia urls go straight to Router with the parsed uri.
                        Router.open(finalContext, uri);
                        return true;
                    }
                    // http 走web跳转
                    if (scheme.startsWith("http")) {
                        String appUrl = uri.getQueryParameter("appUrl");
                        // An appUrl query parameter starting with quamenia is routed instead of
                        // opening a web page; this call passes no referer.
                        if (appUrl != null && appUrl.startsWith("quamenia")) {
                            // 如果是嵌套路由，特此处理
                            return route(context, appUrl);
                        }
                        // Any http or https url without a quamenia appUrl opens in the web
                        // activity, and the referer is passed along.
                        HRouter.startWebAct(finalContext, newUrl, referer);
                        return true;
                    }
                    // Schemes other than quamenia and http-prefixed ones, such as mailto, return
                    // false.
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public static void setViewTouch(View view, float scale) {
        // Returning false leaves the event unconsumed, so the view's own click and press handling
        // still runs after the scale change.
        view.setOnTouchListener((v, event) -> {
            touchScaleView(v, event, scale);
            return false;
        });
    }


    //设置状态栏颜色
    public static void setStatusBarColorCompat(Activity activity, int color) {
        try {
            // Runs only above KitKat, that is API 20 and later; older devices keep their bar as it
            // is.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                // One device model, matched case-insensitively on Build.MODEL, also gets a black
                // bottom bar.
                if (Build.MODEL.toLowerCase()
                          .contains("oppo a83")) {
                    BarUI.setBottomBarColor(activity, Color.BLACK);
                }
                // When light status-bar mode can be set, the requested color is used; otherwise a
                // fixed fallback color replaces whatever was passed.
                if (BarUI.setStatusBarLightMode(activity)) {
                    BarUI.setStatusBarColor(activity, color);
                } else {
                    BarUI.setStatusBarColor(activity, Color.parseColor("#bbbbbb"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void touchScaleView(View v, MotionEvent event, float size) {
        // Only DOWN shrinks and UP or CANCEL restores; other actions change nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            scaleView(true, size, v);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            scaleView(false, size, v);
        }
    }

    /**
     * Each view is set to size on both axes when pressed and back to 1 when released, so size 0.95
     * shrinks a view by 5% until release.
     */
    public static void scaleView(boolean isDown, float size, View... views) {
        for (View view : views) {
            if (isDown) {
                view.setScaleX(size);
                view.setScaleY(size);
            } else {
                view.setScaleX(1f);
                view.setScaleY(1f);
            }
        }
    }

    public static String getMD5(String key) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            // A null key throws NullPointerException here, and neither catch clause handles it.
            digest.update(key.getBytes("UTF-8"));
            byte[] messageDigest = digest.digest();
            StringBuilder hex = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                int b = 0xFF & aMessageDigest;
                // Pads single-digit bytes so every byte gives two characters: 0x0A becomes "0a",
                // not "a", and the result is always 32 lowercase hex characters.
                if (Integer.toHexString(b)
                           .length() == 1) {
                    hex.append("0");
                    hex.append(Integer.toHexString(b));
                } else {
                    hex.append(Integer.toHexString(b));
                }
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Both checked failures give an empty string instead of an exception.
            return "";
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }


    public static int getColor(Bitmap sampledBitmap, int x, int y) {
        int color = sampledBitmap.getPixel(x, y);
        // Keeps the pixel's red, green and blue but forces full opacity, so 0x80FF0000 comes back
        // as 0xFFFF0000; x and y must lie inside the bitmap.
        return Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
    }

    @Nullable
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // Non-activity contexts fall back to the tracked top activity, which may be null.
        return ActivityMgr.getInst()
                          .getTopActivity();
    }
}
