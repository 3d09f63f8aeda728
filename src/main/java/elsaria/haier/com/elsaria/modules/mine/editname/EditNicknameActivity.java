/*
 * Screen for changing the user's nickname. It shows the current name passed in through start, and
 * a tap on the submit text hands the trimmed, encoded name to the presenter, which sends the
 * request and closes the screen on success. View fields and listeners are set by the ViewBinding
 * class, and mPresenter is filled through its Lookup annotation.
 */
package elsaria.haier.com.elsaria.modules.mine.editname;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.util.EmojiUutil;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.view.TitleView;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.utils.HUtils;

/**
 * 修改用户昵称
 */
@Layout(name = "修改名字", value = R.layout.edit_nickname_activity)
public class EditNicknameActivity extends QuameniaActivity implements EditNicknameContract.V {

    public static final String NICK_NAME = "NICK_NAME";

    @BindView(R.id.edit_title_view) TitleView mTitleView;
    @BindView(R.id.edit_nickname_et) EditText mNicknameEt;
    @BindView(R.id.edit_submit_tv) TextView mSubmitTv;
    @Lookup(clazz = EditNicknamePresenter.class, value = "MVP_P") EditNicknameContract.P mPresenter;

    public static void start(Context context, String name) {
        Intent intent = new Intent(context, EditNicknameActivity.class);
        intent.putExtra(NICK_NAME, name);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        mTitleView.setClickLeftFinish(this);
        mTitleView.initTitleView("修改昵称");

        // The extra is decoded from non-lossy ASCII before display, mirroring the encode done at
        // submit, so the same name goes out as came in.
        String name = EmojiUutil.decodeFromNonLossyAscii(getIntent().getStringExtra(NICK_NAME));
        if (!EmptyX.isEmpty(name)) {
            mNicknameEt.setText(name);
            // 设置光标位置
            if (!EmptyX.isEmpty(mNicknameEt.getText().toString().trim())) {
                // Puts the cursor after the last character: a 5-character name gets selection 5.
                // The inner check skips this when the name is only spaces.
                CharSequence charSequence = mNicknameEt.getText().toString();
                mNicknameEt.setSelection(charSequence.length());
            }
        }
    }

    @OnTouch(R.id.edit_submit_tv)
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.edit_submit_tv) {
            HUtils.touchScaleView(v, event, 0.95f);
        }
        // Returning false leaves the touch unconsumed, so the click listener on the same view
        // still fires after the scale effect.
        return false;
    }

    @OnClick({
            R.id.edit_title_view,
            R.id.edit_nickname_et,
            R.id.edit_submit_tv
    })
    public void onViewClicked(View view) {
        // Clicks on the title and the edit text also arrive here but match no case, so they do
        // nothing.
        switch (view.getId()) {
            case R.id.edit_submit_tv:
                // Trimming before encoding turns an all-space entry into an empty string, which
                // shows the prompt instead of sending a request.
                String nickname = EmojiUutil.encodeToNonLossyAscii(mNicknameEt.getText().toString().trim());
                if (!EmptyX.isEmpty(nickname)) {
                    mPresenter.editNickName(nickname);
                } else {
                    HToast.show("请输入昵称～");
                }
                break;
        }
    }
}
