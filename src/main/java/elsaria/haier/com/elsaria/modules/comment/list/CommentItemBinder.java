/*
 * Binds one kind of comment row, delete, text or voice, chosen once by the constructor's
 * layoutType. Every row shows the author name, time and avatar. Text and voice rows add a remove
 * button for the user's own comments, a like control backed by the ILikePresenter, and a preview
 * of up to two replies. Voice rows share one MediaPlayMgr and a LastPlayCache, which records the
 * comment last started and the holder showing it. That way only one clip is marked as playing, and
 * its wave animation follows the right row as holders are recycled.
 */
package elsaria.haier.com.elsaria.modules.comment.list;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.adapter.AdapterModel;
import com.quamenia.app.business.adapter.ImageCallback;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.quamenia.app.business.split.like.ILikeable;
import com.quamenia.app.business.split.like.LikeContract;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.ImageX;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.ViewX;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.LightItemBinder;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.Ids;
import com.telvarix.adapter.model.ModelType;

import java.lang.ref.WeakReference;
import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.comment.media.MediaPlayMgr;

public class CommentItemBinder extends LightItemBinder<AdapterModel> {

  private RequestOptions                            mHeadOpts;
  private LikeContract.ILikePresenter               mPresenter;
  private int                                       mDp60;
  private int                                       mLayoutType;
  private boolean                                   mShowByDetail;
  private boolean                                   mHideVote = false;
  private MediaPlayMgr                              mMediaPlayMgr;
  /**
   * data is the comment last started; holder is the row currently displaying it, or null after
   * that row has been reused for another comment.
   */
  private LastPlayCache                             mLastPlayCache;

  public CommentItemBinder(int layoutType, LikeContract.ILikePresenter presenter) {
    this.mHeadOpts = RequestOptions.overrideOf(SizeX.dp2px(35)).placeholder(R.drawable.placeholder_squre_small);
    this.mDp60 = SizeX.dp2px(60);
    this.mLayoutType = layoutType;
    this.mPresenter = presenter;
    // only the voice layout needs a player
    if(mLayoutType == AdapterModel.TYPE_COMMENT_VOICE) {
      this.mMediaPlayMgr = MediaPlayMgr.make();
      // The end listener holds the binder only through a WeakReference, so the player's callback
      // does not keep the binder reachable; when playback ends it marks the clip stopped and
      // resets its icon.
      this.mMediaPlayMgr.setOnPlayEndListener(new OnPlayEndListenerImpl(this));
    }
    this.mLastPlayCache = new LastPlayCache();
  }

  @Override
  public ModelType newModelType() {
    if(mLayoutType == AdapterModel.TYPE_COMMENT_DELETE) {
      return new ModelType(AdapterModel.TYPE_COMMENT_DELETE, R.layout.comment_delete_item);
    } else if(mLayoutType == AdapterModel.TYPE_COMMENT_TEXT) {
      return new ModelType(AdapterModel.TYPE_COMMENT_TEXT, R.layout.comment_text_item);
    } else {
      // Any layoutType other than delete or text maps to the voice layout.
      return new ModelType(AdapterModel.TYPE_COMMENT_VOICE, R.layout.comment_voice_item);
    }
  }

  @Override
  public void onBindView(LightHolder holder, AdapterModel item, Extra extra) {
    CommentBean data = item.getData();
    if(data == null) return;

    holder
        .setText(R.id.name_tv, data.getCacheDecodeName())
        .setText(R.id.summary_tv, data.getCacheFormatTime())
        .setCallback(R.id.head_iv, new ImageCallback(ImageX.Img.of(data.getCreatorHeadUrl()).options(mHeadOpts)));

    // Delete rows show only the author header; the rest of the binding is skipped.
    if(mLayoutType == AdapterModel.TYPE_COMMENT_DELETE) {
      return;
    }

    holder
        .setVisibleGone(R.id.remove_tv, data.getCreator() == UserMgr.getUser().getUserId())
        .setVisibleGone(Ids.all(R.id.vote_tv, R.id.vote_iv), !mHideVote)
        .setClick(R.id.remove_tv)
        .setClick(Ids.all(R.id.vote_tv, R.id.vote_iv), v -> {
          // Likes only go one way here: a click on a comment that is already liked is ignored, and
          // toggleLike's callback re-renders the count and state on this holder.
          if(data.isLikeYes()) {
            // 之前点过了
            return;
          }
          mPresenter.toggleLike(data, likeable -> bindVoteShow(holder, likeable));
        });
    bindVoteShow(holder, data);

    if(mLayoutType == AdapterModel.TYPE_COMMENT_TEXT) {
      holder.setText(R.id.content_text_tv, Html.fromHtml(data.getCacheReplyShowText(), null, null));
    } else if(mLayoutType == AdapterModel.TYPE_COMMENT_VOICE) {
      // 音频
      holder.setText(R.id.content_voice_tv, data.getCacheAudioSec());
      // The bubble widens linearly with clip length, from a base of 60dp plus 30% of SizeX.WIDTH
      // per 60 seconds. For a 30 s clip with WIDTH 1080 px, that adds 1080 × 0.3 × 30 / 60 = 162
      // px.
      holder.getView(R.id.content_voice_tv).getLayoutParams().width = (int) (mDp60 + SizeX.WIDTH * 0.3f * data.getAudioSec() / 60f);
      // Keep the cache pointing at the holder that currently shows the cached item.
      if(mLastPlayCache.data == data) {
        mLastPlayCache.holder = holder;
      } else if(mLastPlayCache.holder == holder) {
        mLastPlayCache.holder = null;
      }
      if(mLastPlayCache.holder == holder) {
        bindPlayStatusShow();
      } else {
        // A row that does not hold the playing clip is forced back to the static wave frame, which
        // stops any animation left over from an earlier bind.
        ImageView ivVoice = holder.getView(R.id.voice_anim_left_iv);
        Drawable  drawable = ivVoice.getDrawable();
        if(drawable instanceof AnimationDrawable) {
          ((AnimationDrawable) drawable).stop();
        }
        ivVoice.setImageResource(R.drawable.voice_wave_3);
      }
      holder.setClick(R.id.content_voice_tv, v -> {
        // Tapping the playing clip stops it. Tapping another clip first marks the previous one
        // stopped, then starts the remote audio; if that fails, the failure callback shows a toast
        // and reverts the state.
        if(data.isPlaying()) {
          mMediaPlayMgr.stop();
          data.setPlaying(false);
          bindPlayStatusShow();
        } else {
          pauseLastPlay();
          mMediaPlayMgr.startRemote(data.getAudioUrl(), () -> {
            HToast.show("播放失败请重试");
            data.setPlaying(false);
            bindPlayStatusShow();
          });
          data.setPlaying(true);
          // The cache is pointed at this row and comment before the refresh, so bindPlayStatusShow
          // animates this row.
          mLastPlayCache.holder = holder;
          mLastPlayCache.data = data;
          bindPlayStatusShow();
        }
      });
    }
    List<CommentBean> list = data.getList();
    // The first two replies go into the two preview views, and any unused view is hidden and
    // emptied so a recycled row keeps no old text. For example, with getChild() 5 and two replies
    // listed, both views show and the all-replies link appears. With getChild() 1, the second view
    // is hidden and so is the link, which needs more than 2.
    if(EmptyX.isEmpty(list)) {
      holder.setGone(R.id.comment_top_ll);
    } else {
      holder.setVisible(R.id.comment_top_ll);
      List<View> views = holder.getViews(R.id.top_some_tv1, R.id.top_some_tv2);
      for (int i = 0; i < views.size(); i++) {
        TextView        textView = (TextView) views.get(i);
        if(i < list.size()) {
          textView.setVisibility(View.VISIBLE);
          textView.setText(Html.fromHtml(list.get(i).getCacheSummaryReplyShowText(), null, null));
        } else {
          ViewX.setVisibility(textView, View.GONE);
          textView.setText("");
        }
      }
      holder.setText(R.id.top_some_more, "全部" + data.getChild() + "条回复")
            .setVisibleGone(R.id.top_some_more, data.getChild() > 2);
    }
    if(mShowByDetail) {
      holder.setBgColorRes(R.id.item_view, R.color.colorF8F8F8);
    }
  }

  /**
   * Writes the like count and marks both vote views selected when the user has liked; used on the
   * first bind and again after toggleLike answers.
   */
  private void bindVoteShow(LightHolder holder, ILikeable data) {
    holder.setText(R.id.vote_tv, String.valueOf(data.getLikeNum()))
        .setSelect(Ids.all(R.id.vote_iv, R.id.vote_tv), data.isLikeYes());
  }

  /**
   * Acts only on the cached holder and comment, not on the row being bound, and does nothing if
   * either is missing. While the clip is playing, it keeps or starts the wave animation, loading
   * anim_voice when the image is not yet an AnimationDrawable. Once stopped, it halts any
   * animation and shows the static wave frame.
   */
  private void bindPlayStatusShow() {
    if(mLastPlayCache.holder == null || mLastPlayCache.data == null) return;
    ImageView ivVoice = mLastPlayCache.holder.getView(R.id.voice_anim_left_iv);
    Drawable  drawable = ivVoice.getDrawable();
    if(mLastPlayCache.data.isPlaying()) {
      if (drawable instanceof AnimationDrawable) {
        AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
        if(!animationDrawable.isRunning()) {
          animationDrawable.run();
        }
      } else {
        ivVoice.setImageResource(R.drawable.anim_voice);
        AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice.getDrawable();
        animationDrawable.start();
      }
    } else {
      if(drawable instanceof AnimationDrawable) {
        AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
        if(animationDrawable.isRunning()) {
          animationDrawable.stop();
        }
      }
      ivVoice.setImageResource(R.drawable.voice_wave_3);
    }
  }

  /**
   * Marks the last started comment as not playing and refreshes its row; it does not touch
   * mMediaPlayMgr.
   */
  private void pauseLastPlay() {
    if(mLastPlayCache.data == null) return;
    mLastPlayCache.data.setPlaying(false);
    bindPlayStatusShow();
  }

  static class OnPlayEndListenerImpl implements MediaPlayMgr.OnPlayEndListener {
    private WeakReference<CommentItemBinder> mReference;

    public OnPlayEndListenerImpl(CommentItemBinder binder) {
      mReference = new WeakReference<>(binder);
    }

    @Override
    public void onEnd() {
      // Returns quietly once the binder has been garbage-collected.
      if(mReference == null || mReference.get() == null) return;
      mReference.get().pauseLastPlay();
    }
  }

  private static class LastPlayCache {
    public CommentBean data;
    public LightHolder holder;
  }

  public void setShowByDetail(boolean showByDetail) {
    mShowByDetail = showByDetail;
  }

  /**
   * Read on every bind, so it should be set before rows are bound; true hides both vote views.
   */
  public void setHideVote(boolean hideVote) {
    this.mHideVote = hideVote;
  }
}
