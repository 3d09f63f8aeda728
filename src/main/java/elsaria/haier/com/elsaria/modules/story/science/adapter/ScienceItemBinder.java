/*
 * Binds one story row of the science list. When the adapter attaches, it registers cached mappers
 * for duration, play count and download state, and each bind fills the row from those cached
 * values. An event on the row raises its local play count, refreshes that text and starts playback
 * over the science stories. The download button opens a prepare dialog only when no task exists
 * for the story. On success it clears the cached download state and tags the model with
 * CONDITION_UPDATE_LOADING, so the next bind redraws only the download icon.
 */
package elsaria.haier.com.elsaria.modules.story.science.adapter;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.constant.ItemTypes;
import com.quamenia.app.business.download.beans.TaskKey;
import com.quamenia.app.business.download.prepare.DownloadPrepareDialogFragment;
import com.quamenia.app.business.download.service.SourceDataPool;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.player.AudioWorker;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.HToast;
import com.telvarix.lxadapter.LxAdapter;
import com.telvarix.lxadapter.LxItemBinder;
import com.telvarix.lxadapter.LxViewHolder;
import com.telvarix.lxadapter.data.LxContext;
import com.telvarix.lxadapter.data.TypeOpts;
import com.telvarix.lxadapter.helper.LxCache;

import elsaria.haier.com.elsaria.R;

/**
 * @anno: 研习社条目绑定
 */
public class ScienceItemBinder extends LxItemBinder<StoryItemBean> {


    /**
     * Condition key that onBindView checks to redraw only the download icon and skip the rest of
     * the row.
     */
    public static final String CONDITION_UPDATE_LOADING = "UPDATE_LOADING";

    /**
     * Host activity used to show the download prepare dialog.
     */
    private Activity mActivity;

    public ScienceItemBinder(Activity activity) {
        mActivity = activity;
    }

    /**
     * Glide options shared by every bind: the placeholder shows while a cover image loads.
     */
    private RequestOptions mOptions = new RequestOptions()
            .placeholder(R.drawable.place_holder_popular_science);

    /**
     * Mapper results are cached per model, so a change to the bean's data must be followed by
     * LxCache.remove for that view id, or getString/getInt keep returning the old value.
     */
    @Override
    protected void onAdapterAttached(LxAdapter adapter) {
        super.onAdapterAttached(adapter);
        // 时间
        cache.addMapper(R.id.time_tv, data -> FormatUtils.formatSeconds(data.getDuration()));
        // 播放量
        cache.addMapper(R.id.play_tv, data -> FormatUtils.formatPlayCount(data.getPlayCount()));
        // 下载状态：-1 未下载，4 下载中，5 已下载
        cache.addMapper(R.id.loading_iv, data -> {
            // Tracing the download-state mapper: with no task in the pool it returns -1, a task in
            // STATE_COMPLETE returns 5, and a task in any other state returns 4.
            TaskKey key = SourceDataPool.findTask(data);
            if (key == null) {
                return -1;
            }
            if (TaskKey.STATE_COMPLETE == key.getDownloadState()) {
                return 5;
            }
            return 4;
        });
    }

    @Override
    protected TypeOpts newTypeOpts() {
        return TypeOpts.make(ItemTypes.SCIENCE_STORY, R.layout.science_item_content);
    }

    /**
     * Runs when an event reaches this item; the cover icon is wired to it through linkClick in
     * onBindView. It first overwrites the shared static TkDataMgr.STORYPLAY_VIEW_EVENT_ID, which
     * every later reader of that field then sees.
     */
    @Override
    protected void onBindEvent(LxContext context, StoryItemBean data, int position) {
        //区分播放入口类别
        TkDataMgr.STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_science";
        //改变处理后的当前对象数据
        data.setPlayCount(data.getPlayCount() + 1);
        // Drops the cached play-count string so the next full bind reformats the incremented count
        // rather than the old one.
        LxCache.remove(R.id.play_tv, context.model);
        context.holder.setText(R.id.play_tv, FormatUtils.formatPlayCount(data.getPlayCount()))
        ;
        // Plays the tapped story within the list of every SCIENCE_STORY item queried from the
        // adapter's data.
        AudioWorker.playUseRatio( adapter.getData().query().find(StoryItemBean.class, ItemTypes.SCIENCE_STORY), data, 258, true );
    }

    @Override
    protected void onBindView(LxContext context, LxViewHolder holder, StoryItemBean data) {
        // 单独处理更新 tag 操作
        if (context.bindMode == 2
                && CONDITION_UPDATE_LOADING.equals(context.conditionKey)) {
            // Returning here keeps a partial update from resetting the texts, the cover and the
            // click listener.
            bindLoading(context, holder, data);
            return;
        }
        // 全量绑定
        bindLoading(context, holder, data);

        holder.setText(R.id.title_tv, data.getName())
                .setText(R.id.intro_tv, data.getContent())
                .setText(R.id.time_tv, cache.getString(R.id.time_tv, context.model))
                .setText(R.id.play_tv, cache.getString(R.id.play_tv, context.model))
                .setImage(R.id.science_icon_iv, data.getCover(), mOptions)
                .linkClick(R.id.science_icon_iv)
                .setClick(R.id.load_iv, v -> {

                    // The pool is checked again at click time, so if a task already exists,
                    // whether running or finished, the click does nothing.
                    TaskKey find = SourceDataPool.findTask(data);
                    if (find == null) {
                        // These fields change on the shared bean before it is handed to
                        // downloadStory.
                        data.setType(2);
                        data.setScienceTag("2");
                        DownloadPrepareDialogFragment.create(
                                df -> df.downloadStory(data, null, value -> {
                                    if (value){
                                        HToast.show("已添加至下载列表");
                                        // Clearing the cached loading state makes the mapper query
                                        // the pool again on the next bind, and the condition sends
                                        // that bind down the icon-only path.
                                        adapter.getData().updateSet( context.model, m -> {
                                            LxCache.remove( R.id.loading_iv, context.model );
                                            m.setCondition( CONDITION_UPDATE_LOADING );
                                        });
                                        // The dialog is dismissed only on success; when the
                                        // callback gets false it stays open and nothing else
                                        // changes.
                                        df.dismissAllowingStateLoss();
                                    }
                                })).show( mActivity );
                    }


                });

    }

    /**
     * Draws the download icon from the cached state: 4 starts the animation, 5 shows the loaded
     * image, and -1 sets the animation without running it. Any other value leaves the icon as it
     * was.
     */
    private void bindLoading(LxContext context, LxViewHolder holder, StoryItemBean data) {
        ImageView ivLoad = holder.getView(R.id.load_iv);
        int loadState = cache.getInt(R.id.loading_iv, context.model);
        switch (loadState) {
            case 4:
                showLoading(ivLoad);
                break;
            case 5:
                hideLoading(ivLoad);
                break;
            case -1:
                holder.setImage(R.id.load_iv, R.drawable.anim_comm_downloading);
                // The cast relies on the resource being an AnimationDrawable, the same as in
                // showLoading; any other drawable type would throw ClassCastException.
                AnimationDrawable animationDrawable = (AnimationDrawable) ivLoad.getDrawable();
                animationDrawable.stop();
                break;
            default:
                break;
        }
    }

    /**
     * 下载状态显示
     */
    private void showLoading(ImageView iv) {
        iv.setImageResource(R.drawable.anim_comm_downloading);
        AnimationDrawable animationDrawable = (AnimationDrawable) iv.getDrawable();
        animationDrawable.start();
        // Colour 0 is fully transparent, so this clears any background the view had.
        iv.setBackgroundColor(0);
    }

    /**
     * 下载状态隐藏
     */
    private void hideLoading(ImageView iv) {
        // The type check is needed because a recycled view may already hold the static loaded
        // image, and the running animation is stopped before it is replaced.
        Drawable drawable = iv.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
        iv.setImageResource(R.drawable.hot_listing_loaded);
        iv.setBackgroundColor(0);
    }
}
