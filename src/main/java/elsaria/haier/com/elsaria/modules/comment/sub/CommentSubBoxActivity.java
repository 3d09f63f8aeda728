/*
 * Hosts the sub-comment screen: startActivity packs CommentParams into the intent under
 * "KEY_COMMENT_PARAMS", the @Lookup field reads it back, and init sets the title and adds a
 * CommentSubFragment built from the same params into container_fl. onResume and onPause bracket
 * page statistics only when itemType is "5". mCommentParams is read without a null check in all
 * three lifecycle methods.
 */
package elsaria.haier.com.elsaria.modules.comment.sub;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.view.TitleView;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;

@Layout(R.layout.comment_detail_container_activity)
public class CommentSubBoxActivity extends QuameniaActivity {

    public static void startActivity(Context context, CommentParams params) {
        Intent intent = new Intent(context, CommentSubBoxActivity.class);
        intent.putExtra("KEY_COMMENT_PARAMS", params);
        context.startActivity(intent);
    }

    @BindView(R.id.title_view) TitleView mTitleView;

    @Lookup("KEY_COMMENT_PARAMS") CommentParams mCommentParams;

    @Override
    protected void onResume() {
        super.onResume();
        // page statistics only for story comments
        switch (mCommentParams.itemType) {
            case "5":
                TkDataMgr.onPageStart(getActivity(), "留言详情（故事）");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the same page label that onResume started, so both switches must keep the same case
        // and label.
        switch (mCommentParams.itemType) {
            case "5":
                TkDataMgr.onPageEnd(getActivity(), "留言详情（故事）");
                break;
            default:
                break;
        }
    }

    @Override
    public void init() {
        mTitleView.initTitleView("评论详情");
        mTitleView.setClickLeftFinish(getActivity());
        CommentSubFragment fragment = CommentSubFragment.newInstance(mCommentParams);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // With animLayout set, the fragment slides in and out from the bottom; otherwise the
        // transaction uses the default transition.
        if (mCommentParams.animLayout) {
            transaction.setCustomAnimations(R.anim.act_bottom_in, R.anim.act_bottom_out);
        }
        // commit schedules the transaction rather than running it at once, so the fragment's views
        // are not present when init returns.
        transaction.add(R.id.container_fl, fragment)
                   .show(fragment)
                   .commit();
    }
}
