/*
 * Shows the player's current queue as a bottom sheet: it highlights the track now playing, plays a
 * tapped row, and starts a purchase or a download from a row's download icon. The header cycles
 * the play-next mode, and two other buttons open the recent and download screens. initOnCreate
 * builds the adapter over mList and registers LiveAudioState observers tied to the host activity.
 * initOnShow reloads mList from the repository snapshot each time the sheet appears. Download
 * state events arrive through onDownloadEvent on the main thread and change one row's icon.
 */
package elsaria.haier.com.elsaria.player.view;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamenia.app.business.adapter.ImageCallback;
import com.quamenia.app.business.download.event.DownloadPublishEvent;
import com.quamenia.app.business.download.prepare.DownloadPrepareDialogFragment;
import com.quamenia.app.business.download.service.SourceDataPool;
import com.quamenia.app.business.manager.GlobalBuyMgr;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.player.LiveAudioState;
import com.quamenia.app.business.player.data.AudioSrc;
import com.quamenia.app.business.player.data.SongListItem;
import com.quamenia.app.business.player.source.AudioParam;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.util.StoryUtil;
import com.allevia.common.x.ListX;
import com.allevia.common.x.ResourceX;
import com.allevia.common.x.SizeX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.collections.LightDiffList;
import com.telvarix.adapter.collections.LightList;
import com.telvarix.component.basic.app.AppActivity;
import com.telvarix.component.basic.app.AppDialog;
import com.telvarix.component.basic.app.data.DialogAttr;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;

public class SongListDialog extends AppDialog {

    @BindView(R.id.play_next_mode_tv)
    TextView      mPlayModeTv;
    @BindView(R.id.content_rv)
    RecyclerView  mContentRv;

    /**
     * Shared by the adapter, the audioList observer, initOnShow and onDownloadEvent; update
     * replaces its contents as a diff list, so the adapter always reads this one instance.
     */
    private LightList<SongListItem> mList;
    /**
     * One image config with a placeholder and a 57dp size; each bind sets its url to that row's
     * cover.
     */
    private ImageX.Img              mImg = ImageX.Img.of(null)
                                                     .holder(R.drawable.place_holder_story_list)
                                                     .size(SizeX.dp2px(57));

    /**
     * Lifecycle owner for the observers in initOnCreate and host activity for the download prepare
     * fragment.
     */
    private AppActivity mAppActivity;

    public SongListDialog(AppActivity activity) {
        super(activity, null);
        mAppActivity = activity;
        mList = new LightDiffList<>();
    }

    @Override
    protected void initOnCreate() {
        AppActivity activity = mAppActivity;

        LiveAudioState audioState = HiAudioMgr.getAudioState();
        // When the adapter already exists, rows are only rebound and the method returns, so the
        // observers below are not registered a second time.
        if (mContentRv.getAdapter() != null) {
            mContentRv.getAdapter()
                      .notifyDataSetChanged();
            return;
        }

        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        LightAdapter<SongListItem> adapter = new LightAdapter<>(mList, R.layout.audio_list_item);
        adapter.setBindCallback((holder, item, extra) -> {
            // The current source is read on every bind, so a rebind after the track changes moves
            // the highlight colour to the new row.
            AudioSrc src = audioState.audioSrc.getValue();
            AudioSrc audioSrc = item.getAudioSrc();
            holder.setText(R.id.title_tv, audioSrc.title)
                  .setTextColorRes(R.id.title_tv, src.audioId == audioSrc.audioId ? R.color.colorFECC0D : R.color.color333)
                  .setCallback(R.id.cover_iv, new ImageCallback(mImg.url(audioSrc.cover)))
                  .setText(R.id.duration_tv, item.getDurationFmt())
                  .setText(R.id.play_count_tv, item.getPlayCountFmt())
                  .setText(R.id.progress_tv, item.getProgressFmt())
                  .setClick(new int[]{R.id.download_sign_iv});

            ImageView downloadSignIv = holder.getView(R.id.download_sign_iv);
            // Type 1 shows the unable icon, 3 the loaded icon and 4 the animated downloading
            // drawable; any other value shows the first static frame.
            int type = item.getDownloadTypeFmt();
            switch (type) {
                case 1:
                    downloadSignIv.setImageResource(R.drawable.icon_song_unable_down);
                    break;
                case 3:
                    downloadSignIv.setImageResource(R.drawable.hot_listing_loaded);
                    break;
                case 4:
                    downloadSignIv.setImageResource(R.drawable.anim_comm_downloading);
                    // The cast relies on anim_comm_downloading being an AnimationDrawable, and the
                    // isRunning check keeps a rebind from restarting the animation.
                    AnimationDrawable drawable = (AnimationDrawable) downloadSignIv.getDrawable();
                    if (!drawable.isRunning()) {
                        drawable.start();
                    }
                    break;
                default:
                    downloadSignIv.setImageResource(R.drawable.comm_downloading_icon_frame_1);
                    break;
            }
        });
        // Tapping a row plays that audio id with resetIndex set, then closes the sheet.
        adapter.setClickEvent((holder, item, extra) -> {
            AudioParam param = new AudioParam();
            /* 列表重置 */
            param.resetIndex = true;
            param.audioId = item.getAudioSrc().audioId;
            HiAudioMgr.getPlayer()
                      .play(param);

            dismiss();
        });
        adapter.setChildViewClickEvent((holder, item, extra) -> {
            // The download icon is the only child view given a click in the bind callback, and its
            // id is checked here.
            if (extra.viewId == R.id.download_sign_iv) {
                StoryItemBean story = item.getAudioSrc().linkBizModel;
                boolean isFreeStory = StoryUtil.testFree(story);
                GlobalBuyMgr.BuyOpts buyOpts = new GlobalBuyMgr.BuyOpts();
                buyOpts.withAudioRemind = false;
                buyOpts.subsetStory = story;
                // A story that is not free goes to the purchase flow with audio remind off, and no
                // download starts.
                if (!isFreeStory) {
                    /* 需要购买 */
                    GlobalBuyMgr.getInst()
                                .buy(buyOpts);
                    return;
                }
                /* 检查不是在下载状态 */
                if (SourceDataPool.findTask(story) == null) {
                    DownloadPrepareDialogFragment.create(fragment ->
                            fragment.downloadStory(story, story.getParentBean(), succ -> {
                                fragment.dismiss();
                                // The item's download type is reset whatever the result, but the
                                // row is rebound only on success.
                                item.setDownloadType(-1);
                                if (succ) {
                                    HToast.show("已添加至下载列表");
                                    adapter.notifyItem()
                                           .change(extra.layoutIndex);
                                }
                            })).show(mAppActivity);
                }
            }
        });
        mContentRv.setAdapter(adapter);

        // The emitted list is ignored, and each change rebuilds mList from the repository
        // snapshot, one SongListItem per entry.
        audioState.audioList.observe(activity, l -> mList.update(ListX.map(HiAudioMgr.getAudioRepo()
                                                                                     .getAudioSheetSnapshot(), SongListItem::new)));
        // Any track change rebinds every row so the highlight follows the playing audio.
        audioState.audioSrc.observe(activity, src -> {
            adapter.notifyItem()
                   .change();
        });
        // Mode 0 shows sequential, 1 single loop and 2 random; any other value leaves the label
        // unchanged.
        audioState.playNextMode.observe(activity, integer -> {
            switch (audioState.playNextMode.getValue()) {
                case 0:
                    setPlayModeView("顺序播放", R.drawable.icon_play_mode_sequence);
                    break;
                case 1:
                    setPlayModeView("单曲循环", R.drawable.icon_play_mode_loop);
                    break;
                case 2:
                    setPlayModeView("随机播放", R.drawable.icon_play_mode_random);
                    break;
            }
        });
    }

    @Override
    protected void initOnShow() {
        // Rows are reloaded on every show, then the list scrolls to the row whose audio id matches
        // the current source.
        mList.update(ListX.map(HiAudioMgr.getAudioRepo()
                                         .getAudioSheetSnapshot(), SongListItem::new));
        int currentId = HiAudioMgr.getAudioState().audioSrc.value().audioId;
        int index = ListX.indexOf(mList, item -> item.getAudioId() == currentId);
        mContentRv.scrollToPosition(index);
    }

    @Override
    protected DialogAttr getAttr() {
        // Full width, a height of 0.618 of SizeX.HEIGHT (1920 gives 1186 after truncation),
        // anchored to the bottom.
        DialogAttr attr = new DialogAttr(ViewGroup.LayoutParams.MATCH_PARENT, (int) (SizeX.HEIGHT * 0.618f), Gravity.BOTTOM);
        attr.b2cAnim = true;
        return attr;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.song_list_dialog;
    }

    @OnClick({R.id.play_next_mode_tv, R.id.history_iv, R.id.download_all_ib})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.play_next_mode_tv) {
            // Modes cycle through 0, 1 and 2 by (mode + 1) % 3, so 2 wraps back to 0.
            Integer currentNextMode = HiAudioMgr.getAudioState().playNextMode.getValue();
            HiAudioMgr.getPlayer()
                      .setPlayNextMode((currentNextMode + 1) % 3, true);
        } else if (i == R.id.history_iv) {
            // Opening another screen also closes the sheet; the download button below does the
            // same.
            HRouter.startRecentActivity(getContext());
            dismiss();
        } else if (i == R.id.download_all_ib) {
            HRouter.startDownloadStoryActivity(getContext());
            dismiss();
        }
    }

    private void setPlayModeView(String content, @DrawableRes int icon) {
        Drawable drawable = ResourceX.getDrawable(getContext(), icon);
        // setCompoundDrawables draws nothing without bounds, so they are set from the drawable's
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mPlayModeTv.setCompoundDrawables(drawable, null, null, null);
        mPlayModeTv.setText(content);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadPublishEvent event) {
        // Only "UPDATE_STATE" messages change a row; every other message is ignored.
        switch (event.msg) {
            case "UPDATE_STATE":
                int linkId = event.getTaskInfo().getLinkId();
                // A task is matched to a row by comparing its link id with the row's audio id.
                int index = ListX.indexOf(mList, item -> item.getAudioId() == linkId);
                // the task may belong to a story that is not in the current list
                if (index < 0) {
                    break;
                }
                SongListItem songListItem = mList.get(index);
                // The row's download type is reset before that single position is rebound, which
                // assumes mList indexes match adapter positions.
                songListItem.setDownloadType(-1);
                mContentRv.getAdapter()
                          .notifyItemChanged(index);
                break;
            default:
                break;
        }
    }
}
