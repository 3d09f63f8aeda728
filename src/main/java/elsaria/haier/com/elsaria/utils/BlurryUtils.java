/*
 * Lays a blurred, tinted overlay of a view group's content on top of it through the Blurry
 * library, and removes it again when deleteBlur gets the same view group.
 */
package elsaria.haier.com.elsaria.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import jp.wasabeef.blurry.Blurry;

/**
 * Describe: 模糊化处理
 */

public class BlurryUtils {

    public static void blurView(Context context, ViewGroup decorView) {
        Blurry.with(context)
                .radius(15)
                .sampling(5)
                .color(Color.argb(170, 48, 50, 57))
                .onto(decorView);
    }

    public static void deleteBlur(ViewGroup decorView){
        Blurry.delete(decorView);
    }
}
