/*
 * Shows a scanned string under a fixed title. The text arrives as the KEY_ITEM_DATA extra set by
 * startActivity, and the LOOKUP class copies it into mData.
 */
package elsaria.haier.com.elsaria.modules.tools;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.view.TitleView;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;

@Layout(R.layout.tools_text_display_activity)
public class TextDisplayActivity extends QuameniaActivity {

    @BindView(R.id.title_view)
    TitleView mTitleView;

    @BindView(R.id.text_tv)
    TextView  mTextView;

    @Lookup("KEY_ITEM_DATA")
    String    mData;

    public static void startActivity(Context context, String text) {
        Intent intent = new Intent(context, TextDisplayActivity.class);
        intent.putExtra("KEY_ITEM_DATA", text);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        mTitleView.setTitle("扫描结果");
        mTitleView.setClickLeftFinish(this);
        if (!EmptyX.isEmpty(mData)) {
            // Texts over 200 characters are aligned to the start, while shorter ones keep the
            // layout's gravity; an empty value leaves the view untouched.
            if (mData.length() > 200) {
                mTextView.setGravity(Gravity.START);
            }
            mTextView.setText(mData);
        }
    }

}
