/*
 * Shows the about screen. The layout and screen name come from @Layout, and init sets up the title
 * bar so its left button finishes the screen. init also writes the version label from
 * Common.appConfig().
 */
package elsaria.haier.com.elsaria.modules.mine.about;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.view.TitleView;
import com.allevia.common.Common;
import com.telvarix.component.basic.app.Layout;

import elsaria.haier.com.elsaria.R;

/**
 * desc: 关于我们: the app's name and version (from Settings).
 */
@Layout(value = R.layout.about_us_activity, name = "关于我们")
public class AboutUsActivity extends QuameniaActivity {

    /**
     * Starts the screen with a plain intent and no extras. It needs none, because init reads only
     * the app config.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    public void init() {
        TitleView titleView = findViewById(R.id.about_title_view);
        titleView.setClickLeftFinish(this);
        titleView.initTitleView("关于我们");
        // Makes the title bar's bottom line visible on this screen.
        titleView.getLineView().setVisibility(View.VISIBLE);
        TextView versionTv = findViewById(R.id.about_version_tv);
        // The label is "版本 " followed by VERSION_NAME exactly as the config stores it, with no
        // further formatting.
        versionTv.setText("版本 " + Common.appConfig().VERSION_NAME);
    }
}
