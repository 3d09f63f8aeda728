package elsaria.haier.com.elsaria.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * The InputMethodManager keeps the last focused views (mCurRootView, mServedView,
 * mNextServedView) after their activity is gone. fixLeak, called from onDestroy, clears those that
 * belong to the given context. Fields a platform version lacks or hides are skipped.
 */
public class FixInputLeak {

    private static final String[] FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};

    public static void fixLeak(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : FIELDS) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View && ((View) value).getContext() == context) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
                // Not present or not accessible on this version: nothing to clear.
            }
        }
    }
}
