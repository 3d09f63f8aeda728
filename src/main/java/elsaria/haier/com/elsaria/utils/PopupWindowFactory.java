package elsaria.haier.com.elsaria.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup menus of the older screens: the content at its own size, closed by a tap outside or back.
 */
public class PopupWindowFactory {

    /**
     * Shows contentView over parent's window at gravity with the offsets x and y, and returns the
     * shown window.
     */
    public static PopupWindow getPopupWindowAtLocation(View contentView, View parent, int gravity, int x, int y) {
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(parent, gravity, x, y);
        return popupWindow;
    }
}
