/*
 * Shows a fixed-width, focusable drop-down popup whose rows come from OptionBean items. The
 * constructor inflates the layout and configures the window, initView prepares the RecyclerView,
 * and setOptionBeans fills it. Each row shows a name and an icon, and a tap routes to that bean's
 * URL and then closes the popup.
 */
package elsaria.haier.com.elsaria.modules.home.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quamenia.app.business.adapter.ImageCallback;
import com.quamenia.app.business.util.CommUtil;
import com.quamenia.app.business.util.ImageX;
import com.allevia.common.x.SizeX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.callback.BindCallback;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.home.beans.OptionBean;

public class HomeMenuPw extends PopupWindow {

    private RecyclerView mContentRv;

    public HomeMenuPw(Context context) {
        super(context);
        View contentView = generateView(context);
        setContentView(contentView);
        // Width is fixed at 122 dp converted to pixels, while the height follows the list content.
        setWidth(SizeX.dp2px(122));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        initView(contentView);
    }

    private View generateView(Context ctx) {
        View contentView = LayoutInflater.from(ctx).inflate(R.layout.homepage_dropdown_menu, null, false);
        setAnimationStyle(R.style.video_charging_popup_anim);
        setTouchable(true);
        setOutsideTouchable(true);
        // A non-null background is what lets outside touches dismiss a PopupWindow on older
        // Android versions, and a transparent one keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return contentView;
    }

    private void initView(View contentView) {
        mContentRv = contentView.findViewById(R.id.content_rv);
        // The list is vertical and linear; the layout manager has to be set here because
        // setOptionBeans only attaches an adapter.
        mContentRv.setLayoutManager(new LinearLayoutManager(contentView.getContext()));
    }

    public void setOptionBeans(List<OptionBean> optionBeans) {
        // Each call builds a fresh adapter that replaces the one before, so the list shows only
        // the beans from the last call.
        LightAdapter<OptionBean> adapter = new LightAdapter<>(optionBeans,
                R.layout.home_drop_menu_item);
        adapter.setBindCallback((BindCallback<OptionBean>) (holder, data, extra)
                ->
                holder.setText(R.id.menu_option_text, data.getName())
                        .setCallback(R.id.menu_option_icon, new ImageCallback(ImageX.Img.of(data.getIcon())))
                        .setClick(v -> {
                            // Routing uses the clicked row's context and runs before dismiss
                            // closes the popup.
                            CommUtil.route(v.getContext(), data.getUrl());
                            dismiss();
                        })
        );
        mContentRv.setAdapter(adapter);
    }
}
