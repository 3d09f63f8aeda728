/*
 * Stand-in for com.zhy.autolayout.utils.AutoUtils (AndroidAutoLayout, not served by the registry).
 * Layouts for it are drawn at a design size, named by the manifest's meta-data "design_width" and
 * "design_height" (px); autoSize scales a view tree's sizes, margins, paddings and text from that
 * design to the screen. Without the meta-data the sizes stay as laid out.
 */
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import elsaria.haier.com.elsaria.R;

public class AutoUtils {

    public static void autoSize(View view) {
        float[] scale = scale(view.getContext());
        if (scale == null) {
            return;
        }
        autoSize(view, scale[0], scale[1]);
    }

    private static void autoSize(View view, float sx, float sy) {
        if (view.getTag(R.id.autolayout_scaled) == null) {
            // A view is scaled once.
            view.setTag(R.id.autolayout_scaled, Boolean.TRUE);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                if (lp.width > 0) {
                    lp.width = Math.round(lp.width * sx);
                }
                if (lp.height > 0) {
                    lp.height = Math.round(lp.height * sy);
                }
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                    mlp.leftMargin = Math.round(mlp.leftMargin * sx);
                    mlp.rightMargin = Math.round(mlp.rightMargin * sx);
                    mlp.topMargin = Math.round(mlp.topMargin * sy);
                    mlp.bottomMargin = Math.round(mlp.bottomMargin * sy);
                }
                view.setLayoutParams(lp);
            }
            view.setPadding(Math.round(view.getPaddingLeft() * sx), Math.round(view.getPaddingTop() * sy),
                    Math.round(view.getPaddingRight() * sx), Math.round(view.getPaddingBottom() * sy));
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * sx);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                autoSize(group.getChildAt(i), sx, sy);
            }
        }
    }

    /** Screen size over design size, across and down; null without a design size. */
    private static float[] scale(Context context) {
        int designWidth = 0;
        int designHeight = 0;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                designWidth = metaData.getInt("design_width", 0);
                designHeight = metaData.getInt("design_height", 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (designWidth <= 0 || designHeight <= 0) {
            return null;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = Math.min(dm.widthPixels, dm.heightPixels);
        int screenHeight = Math.max(dm.widthPixels, dm.heightPixels);
        return new float[]{screenWidth / (float) designWidth, screenHeight / (float) designHeight};
    }
}
