/*
 * Shows in-progress downloads of one kind, "v" for animation or "s" for story, with buttons to
 * pause or start them all and to clear them all. init adds the matching subset fragment, built
 * with first argument 2 and item id -1, and keeps it in mFragment. The buttons reach that fragment
 * only through DownloadingCallback. mPausedAll records which action the toggle offers: a click
 * flips it right away, and UPDATE_STATE_MANTUAL events recompute it from the real task states.
 */
package elsaria.haier.com.elsaria.modules.download;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.dialog.MsgDialog;
import com.quamenia.app.business.download.beans.TaskKey;
import com.quamenia.app.business.download.event.DownloadPublishEvent;
import com.quamenia.app.business.download.service.DownloadMgr;
import com.quamenia.app.business.view.TitleView;
import com.telvarix.component.basic.app.Layout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.download.func.anim.DownloadAnimSubsetFragment;
import elsaria.haier.com.elsaria.modules.download.func.story.DownloadStorySubsetFragment;

@Layout(value = R.layout.download_ing_activity, name = "下载中")
public class DownloadingActivity extends QuameniaActivity {

    /**
     * The type must be "v" or "s" for a list to appear; any other value leaves mFragment null, and
     * then every button does nothing.
     */
    public static void startActivity(Context ctx, String type) {
        Intent intent = new Intent(ctx, DownloadingActivity.class);
        intent.putExtra("KEY_TYPE", type);
        ctx.startActivity(intent);
    }

    @BindView(R.id.pause_all_tv)
    TextView mPauseAllTv;
    @BindView(R.id.title_view)
    TitleView mTitleView;

    /**
     * true means the toggle button will start everything. It begins false, so the first tap
     * pauses.
     */
    private boolean mPausedAll;
    private QuameniaFragment mFragment;
    private String mType;

    @Override
    public void init() {
        mTitleView.initTitleView("正在下载");
        mTitleView.setClickLeftFinish(getActivity());
        mType = getData().getString("KEY_TYPE", "");
        QuameniaFragment fragment = null;
        // There is no default branch; an unknown type just leaves fragment null.
        switch (mType){
            case "v":
                fragment = DownloadAnimSubsetFragment.newInstance(2, -1);
                break;
            case "s":
                fragment = DownloadStorySubsetFragment.newInstance(2, -1);
                break;
        }
        if(fragment != null) {
            mFragment = fragment;
            getSupportFragmentManager().beginTransaction().add(R.id.container_fl, fragment).show(fragment).commit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadPublishEvent event) {
        switch (event.msg)
        {
            // Recomputed from DownloadMgr. It starts true, and the loop sets it false at the first
            // task of this page's link type (1 for "v", 2 for "s") that is downloading or pending.
            // Example: with type "s" and one pending story task it becomes false and the button
            // offers pausing. Tasks of the other type never affect the result.
            case "UPDATE_STATE_MANTUAL":
                List<TaskKey> taskKeyList = DownloadMgr.tasks4Read();
                mPausedAll = true;
                for(TaskKey taskKey : taskKeyList){
                    boolean sameType = (mType.equals("v") && taskKey.getLinkType() == 1) ||
                            (mType.equals("s") && taskKey.getLinkType() == 2);
                    // A task of this page's type that is still active means not everything is paused
                    if(sameType && (taskKey.getDownloadState() == TaskKey.STATE_DOWNLOADING || taskKey.getDownloadState() == TaskKey.STATE_PENDING)) {
                        mPausedAll = false;
                        break;
                    }
                }

                int resId = mPausedAll ? R.drawable.icon_play : R.drawable.icon_pause;
                mPauseAllTv.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
                mPauseAllTv.setText(mPausedAll ? "全部开始" : "全部暂停");
                break;
        }
    }

    @OnClick({R.id.pause_all_tv, R.id.clear_download_tv})
    public void clickView(View view){
        // Without a hosted fragment there is nothing for the buttons to act on.
        if(mFragment == null) return;
        switch (view.getId()){
            case R.id.pause_all_tv:
                // A fragment that does not implement the callback makes the toggle do nothing, and
                // the label stays as it was.
                if(mFragment instanceof DownloadingCallback) {
                    if (mPausedAll) {
                        ((DownloadingCallback) mFragment).startAll();
                    } else {
                        ((DownloadingCallback) mFragment).pauseAll();
                    }

                    // The flag flips without waiting for the tasks to change. The next
                    // UPDATE_STATE_MANTUAL event corrects it if the tasks disagree.
                    mPausedAll = !mPausedAll;
                    int resId = mPausedAll ? R.drawable.icon_play : R.drawable.icon_pause;
                    mPauseAllTv.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
                    mPauseAllTv.setText(mPausedAll ? "全部开始" : "全部暂停");
                }
                break;
            case R.id.clear_download_tv:
                // clearAll runs only from the confirm button; cancel just closes the dialog.
                MsgDialog.create(getContext())
                        .setContent("确认清空下载？")
                        .setConfirm("确认", dialog -> {
                            if (mFragment instanceof DownloadingCallback) {
                                ((DownloadingCallback) mFragment).clearAll();
                            }
                        })
                        .setCancel("取消")
                        .show();
                break;
        }
    }

    /**
     * The contract a hosted fragment must implement for the page's buttons to act on its tasks.
     */
    public interface DownloadingCallback{
        void pauseAll();
        void startAll();
        void clearAll();
    }

}
