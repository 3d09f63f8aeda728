/*
 * The menus given to the constructor are copied into the dialog's own list, so later changes to
 * the caller's list do not show. initViewOnCreate inflates one text row per menu into the
 * container, in list order. Each row's click hands the row view, its menu and this dialog to
 * whatever listener is set at tap time. setWindowParams places the sheet at the bottom and lets
 * back or a touch outside close it.
 */
package com.quamenia.app.business.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamenia.app.business.R;
import com.telvarix.component.basic.app.AppDialog2;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing menus (each a title with the data it acts on) above a cancel button. A tap
 * on a menu goes to the listener, which dismisses the dialog when it is done.
 */
public class MenuListDialog extends AppDialog2 {

    /**
     * The dialog itself is passed so the listener can close it; the menu carries the data to act
     * on.
     */
    public interface OnMenuClickListener {
        void onMenuClick(View from, Menu menu, MenuListDialog dialog);
    }

    /**
     * The dialog holds menus raw, so a listener reads data as Object and must cast it to the type
     * it put in.
     */
    public static class Menu<T> {
        public T      data;
        public String title;

        public Menu(T data, String title) {
            this.data = data;
            this.title = title;
        }
    }

    /**
     * A null list given to the constructor leaves this empty, and the sheet then shows only the
     * title and cancel.
     */
    private final List<Menu> mMenus = new ArrayList<>();
    private OnMenuClickListener mOnMenuClickListener;

    public MenuListDialog(Context context, List<? extends Menu> menus) {
        super(context, R.style.dialog_theme);
        if (menus != null) {
            mMenus.addAll(menus);
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        mOnMenuClickListener = onMenuClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_menu_list_dialog;
    }

    @Override
    protected void initViewOnCreate() {
        findViewById(R.id.tv_cancel).setOnClickListener(this::clickView);
        findViewById(R.id.tv_menu_title).setOnClickListener(this::clickView);
        ViewGroup container = findViewById(R.id.menu_container_ll);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Menu menu : mMenus) {
            // Inflated with attachToRoot false and then added, so each row keeps the layout params
            // its item layout declares inside the container.
            TextView itemTv = (TextView) inflater.inflate(R.layout.comm_menu_list_item, container, false);
            itemTv.setText(menu.title);
            itemTv.setOnClickListener(v -> {
                // The field is read on each tap, so a listener set after the views exist still
                // receives clicks; with none set, a tap does nothing.
                if (mOnMenuClickListener != null) {
                    mOnMenuClickListener.onMenuClick(v, menu, this);
                }
            });
            container.addView(itemTv);
        }
    }

    @Override
    protected void setWindowParams() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setDialogAttributes(MATCH, WRAP, Gravity.BOTTOM);
    }

    /**
     * Cancel closes the dialog; the title only shows what the menus are about.
     */
    public void clickView(View v) {
        // Title clicks also arrive here and fall through, since only the cancel id is handled.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }
}
