/*
 * Shows a list of comments, each with its author, time, like count, a delete button, a nested
 * non-scrolling list of replies, and either text or a tappable voice clip. Delete and like taps
 * first store the comment's index in the data on the comment, then call the presenter. Taps on a
 * row or on a reply's text go to the reply listener. One shared MediaPlayMgr plays every clip. The
 * adapter remembers the last started comment and the holder that currently shows it, so a new
 * start, a play error or the end of playback can reset that clip's animation.
 */
package elsaria.haier.com.elsaria.modules.comment;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.quamenia.app.business.util.EmojiUutil;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.view.EmptyLayout;
import com.allevia.common.able.Releasable;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.RecycleX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.StringX;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.comment.media.MediaPlayMgr;

public class CommentListAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> implements Releasable {
  /**
   * The second argument is null when the whole parent row is tapped, and it is the reply when a
   * reply's text is tapped.
   */
  public interface OnReplyListener {
    void clickComment(CommentBean parentComment, @Nullable CommentBean toChildComment);
  }

  /**
   * Pixel sizes are computed once per adapter: 30dp for avatars and 60dp as the minimum width of a
   * voice bubble.
   */
  private int mDp30 = SizeX.dp2px(30);
  private int mDp60 = SizeX.dp2px(60);

  private OnReplyListener mOnReplyListener;
  /**
   * Must be set before the user taps delete or vote, because those click handlers call it without
   * a null check.
   */
  private CommentContract.CommentP mCommentPresenter;

  // 音频播放相关
  private MediaPlayMgr mMediaPlayMgr;
  /**
   * These two fields track the last clip that was started. bindPlayStatusShow moves the holder to
   * whichever view holder binds that bean next, so the reset still reaches the visible row after
   * recycling.
   */
  private BaseViewHolder mLastPlayHolder;
  private CommentBean mLastPlayBean;

  public CommentListAdapter(@Nullable List<CommentBean> data) {
    super(R.layout.post_reply_detail_item, data);
    mMediaPlayMgr = MediaPlayMgr.make();
    // When a clip finishes on its own, the same reset runs as when another clip is started.
    mMediaPlayMgr.setOnPlayEndListener(this::pauseLastPlay);
  }

  public MediaPlayMgr getMediaPlayMgr() {
    return mMediaPlayMgr;
  }

  ////////////////////////////////////////////////////////////////////////////
  //
  // 设置数据和事件
  //
  ////////////////////////////////////////////////////////////////////////////
  public void setCommentPresenter(CommentContract.CommentP commentPresenter) {
    this.mCommentPresenter = commentPresenter;
  }

  public void setOnReplyListener(OnReplyListener onReplyListener) {
    this.mOnReplyListener = onReplyListener;
  }

  ////////////////////////////////////////////////////////////////////////////
  //
  // 主体内容绘制
  //
  ////////////////////////////////////////////////////////////////////////////
  // 绑定点赞状态
  private void bindVoteStatus(CommentBean item, BaseViewHolder holder) {
    // 点赞数
    TextView vt = holder.getView(R.id.vote_tv);
    vt.setText(String.valueOf(item.getLikeCount()));
    vt.setSelected(item.checkIsLike());

    ImageView iv = holder.getView(R.id.vote_iv);
    iv.setSelected(item.checkIsLike());
  }

  @Override
  protected void convert(BaseViewHolder helper, final CommentBean item) {
    EmptyLayout emptyLayout = helper.getView(R.id.empty_comment_layout);
    // A placeholder bean makes the row show only the small empty layout, and the early return
    // skips all comment binding.
    if (item.isNoData()) {
      emptyLayout.handleRequestState(265);
      emptyLayout.setSmall();
      helper.setGone(R.id.comment_cl, false);
      return;
    } else {
      helper.setGone(R.id.comment_cl, true);
      emptyLayout.setVisibility(View.GONE);
    }

    // This turns the adapter position into an index in getData() by removing the headers. For
    // example, with one header, adapter position 3 is data index 2.
    int pos = helper.getAdapterPosition() - getHeaderLayoutCount();
    // 来源标题
    TextView fromTV = helper.getView(R.id.from_tv);
    if (EmptyX.isEmpty(item.getTitle())) {
      fromTV.setVisibility(View.GONE);
    } else {
      fromTV.setVisibility(View.VISIBLE);
      fromTV.setText(StringX.format("来自 · %s", item.getTitle()));
    }
    // 底部分割线
    helper.setGone(R.id.division_view, pos == getData().size() - 1 ? false : true);
    String timeText = FormatUtils.formatFriendlyTime(item.getCreateTime());
    helper
      .setText(R.id.name_tv, EmojiUutil.decodeFromNonLossyAscii(item.getCreatorName()))
      .setText(R.id.summary_tv, timeText);

    // 删除按钮
    helper.setGone(R.id.remove_tv, item.getCreator() == UserMgr.getUser().getUserId());
    helper.setOnClickListener(R.id.remove_tv, v -> {
      // The index is looked up at click time rather than bind time, so it stays correct after
      // earlier items are deleted or inserted.
      item.setModelPosition(getData().indexOf(item));
      mCommentPresenter.deleteOneComment(item, null);
    });

    // 点赞
    bindVoteStatus(item, helper);
    View.OnClickListener clickListener = v -> {
      // A like is one-way here: once the comment is liked, tapping again sends nothing.
      if (item.checkIsLike()) return; // 已点赞过
      item.setModelPosition(getData().indexOf(item));
      mCommentPresenter.toggleLiked(item);
    };
    helper.setOnClickListener(R.id.vote_tv, clickListener);
    helper.setOnClickListener(R.id.vote_iv, clickListener);

    // 回复的事件
    helper.itemView.setOnClickListener((v) -> {
      item.setModelPosition(getData().indexOf(item));
      if (mOnReplyListener != null) {
        mOnReplyListener.clickComment(item, null);
      }
    });

    // 头像
    ImageView headIv = helper.getView(R.id.head_iv);
    ImageX.load(ImageX.Img.of(item.getCreatorHeadUrl()).view(headIv).size(mDp30, mDp30));

    // 子评论列表
    final RecyclerView childRv = helper.getView(R.id.reply_rv);
    if (item.getList() == null || item.getList().isEmpty()) {
      childRv.setVisibility(View.GONE);
    } else {
      childRv.setVisibility(View.VISIBLE);
      // Vertical scrolling is turned off so the replies grow to full height and scroll with the
      // outer list.
      childRv.setLayoutManager(new LinearLayoutManager(mContext) {
        @Override
        public boolean canScrollVertically() {
          return false;
        }
      });

      // A new child adapter is built on every bind over the parent's own reply list, so each reply
      // cell can report both the parent and itself.
      childRv.setAdapter(new BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.post_reply_detail_reply_item, item.getList()) {
        @Override
        protected void convert(BaseViewHolder cHelper, CommentBean cItem) {
          bindChildCommentContent(cHelper, item, cItem);
        }
      });
    }
    // 父评论内容
    bindParentCommentContent(helper, item);
  }

  // 子评论
  private void bindChildCommentContent(BaseViewHolder helper, final CommentBean item, final CommentBean childItem) {
    helper.setOnClickListener(R.id.content_text_tv, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        item.setModelPosition(getData().indexOf(item)); // modelIndex
        // The reply's index inside the parent's list is stored along with the parent's index, so
        // the listener can find both.
        item.setChildModelPosition(item.getList().indexOf(childItem)); // modelChildIndex
        if (mOnReplyListener != null) {
          mOnReplyListener.clickComment(item, childItem);
        }
      }
    });
    // 绑定播放器
    bindPlayStatusShow(helper, childItem);
    // Text replies show only the formatted name-and-content line. Any other type is treated as
    // audio and shows the voice bubble as well.
    if (childItem.getCommentType() == CommentBean.TYPE_TEXT) { // 文本消息的展示
      helper.setGone(R.id.content_voice_tv, false)
        .setGone(R.id.voice_anim_left_iv, false)
        .setGone(R.id.content_text_tv, true)
        .setText(R.id.content_text_tv, Html.fromHtml(getReplyShowText(childItem), null, null));
    } else { // 音频消息的展示
      helper
        .setGone(R.id.content_voice_tv, true)
        .setText(R.id.content_voice_tv, String.valueOf(childItem.getAudioSec() + "\""))
        .setGone(R.id.voice_anim_left_iv, true)
        .setText(R.id.content_text_tv, Html.fromHtml(getReplyShowText(childItem), null, null));

      View fl = helper.getView(R.id.content_voice_tv);
      int minw = mDp60;
      float maxw = SizeX.WIDTH * 0.3f;
      // The bubble width grows linearly with length. If mDp60 is 180 px and SizeX.WIDTH is 1080, a
      // 30-second clip gives 180 + 324 * 30 / 60 = 342 px, and a 60-second clip adds the full 30%
      // of the width.
      int width = (int) (minw + maxw * childItem.getAudioSec() / 60f);
      fl.getLayoutParams().width = width;
      helper.setOnClickListener(R.id.content_voice_tv, v -> {
        // 如果正在播放
        if (childItem.isPlaying()) {
          HToast.debug("播放结束");
          mMediaPlayMgr.stop();
          childItem.setPlaying(false);
          bindPlayStatusShow(helper, childItem);
        } else {
          // The previous clip's bean and animation are reset before the last-played fields are
          // overwritten. Doing it after would reset the new clip instead.
          pauseLastPlay();
          mMediaPlayMgr.startRemote(childItem.getAudioUrl(), () -> {
              HToast.show("播放失败请重试");
              childItem.setPlaying(false);
              // The error callback may run after this holder was recycled. If this bean is still
              // the last one played, the holder recorded most recently for it is used instead of
              // the captured one.
              bindPlayStatusShow(childItem == mLastPlayBean ? mLastPlayHolder : helper, childItem);
          });

          mLastPlayHolder = helper;
          mLastPlayBean = childItem;
          childItem.setPlaying(true);
          bindPlayStatusShow(helper, childItem);
        }
      });
    }
  }

  // 父评论、回复
  private void bindParentCommentContent(BaseViewHolder helper, final CommentBean item) {
    // 绑定播放器
    bindPlayStatusShow(helper, item);
    if (item.getCommentType() == CommentBean.TYPE_TEXT) { // 文本消息的展示
      helper.setGone(R.id.content_voice_tv, false)
        .setGone(R.id.voice_anim_left_iv, false)
        .setGone(R.id.content_text_tv, true)
        .setText(R.id.content_text_tv, EmojiUutil.decodeFromNonLossyAscii(item.getContent()));
    } else { // 音频消息的展示
      helper
        .setGone(R.id.content_voice_tv, true)
        .setText(R.id.content_voice_tv, String.valueOf(item.getAudioSec() + "\""))
        .setGone(R.id.voice_anim_left_iv, true)
        .setGone(R.id.content_text_tv, false);

      View fl = helper.getView(R.id.content_voice_tv);
      int minw = mDp60;
      float maxw = SizeX.WIDTH * 0.3f;
      int width = (int) (minw + maxw * item.getAudioSec() / 60f);
      fl.getLayoutParams().width = width;
      helper.setOnClickListener(R.id.content_voice_tv, v -> {
        // 如果正在播放
        if (item.isPlaying()) {
          HToast.debug("播放结束");
          mMediaPlayMgr.stop();
          item.setPlaying(false);
          bindPlayStatusShow(helper, item);
        } else {
          pauseLastPlay();
          // 远程播放音频
          mMediaPlayMgr.startRemote(item.getAudioUrl(), () -> {
              HToast.show("播放失败请重试");
              item.setPlaying(false);
              bindPlayStatusShow(item == mLastPlayBean ? mLastPlayHolder : helper, item);
          });

          item.setPlaying(true);
          mLastPlayHolder = helper;
          mLastPlayBean = item;
          bindPlayStatusShow(helper, item);
        }
      });
    }
  }

  ////////////////////////////////////////////////////////////////////////////
  //
  // 工具，用于音频播放
  //
  ////////////////////////////////////////////////////////////////////////////
  // 根据播放状态切换语音动画
  private void bindPlayStatusShow(BaseViewHolder helper, CommentBean item) {
    // Rebinding the last played bean in a different holder updates the stored holder, so later
    // resets draw on the view that actually shows it.
    if (item == mLastPlayBean) mLastPlayHolder = helper;
    ImageView voice = helper.getView(R.id.voice_anim_left_iv);
    Drawable drawable = voice.getDrawable();
    if (item.isPlaying()) {
      if (drawable instanceof AnimationDrawable) {
        AnimationDrawable anim = (AnimationDrawable) drawable;
        if (!anim.isRunning())
          anim.run();
      } else {
        // The first time a row plays, it swaps in the animated drawable and starts it. Later binds
        // reuse the running animation.
        voice.setImageResource(R.drawable.anim_voice);
        ((AnimationDrawable) voice.getDrawable()).start();
      }
    } else {
      if (drawable instanceof AnimationDrawable) {
        AnimationDrawable anim = (AnimationDrawable) drawable;
        if (anim.isRunning()) anim.stop();
      }
      // The static wave icon is put back whenever the comment is not playing, replacing any
      // animation drawable.
      voice.setImageResource(R.drawable.voice_wave_3);
    }
  }

  /**
   * 暂停其他音频播放
   */
  public void pauseOtherAudioPlay(CommentBean item) {
    // Only top-level comments are checked, and equality uses equals. Each playing one is cleared
    // and its row refreshed at the index plus the header count. For example, data index 2 with one
    // header refreshes position 3.
    for (int i = 0; i < mData.size(); i++) {
      CommentBean model = mData.get(i);
      if (!model.equals(item) && model.isPlaying()) {
        model.setPlaying(false);
        notifyItemChanged(getHeaderLayoutCount() + i);
      }
    }
  }

  /**
   * 暂停最近一次播放
   */
  public void pauseLastPlay() {
    // The last-played fields are not cleared here, so a later call marks the same bean as stopped
    // again and redraws it.
    if (mLastPlayBean != null && mLastPlayHolder != null) {
      mLastPlayBean.setPlaying(false);
      bindPlayStatusShow(mLastPlayHolder, mLastPlayBean);
    }
  }

  // 转义用户文本，避免混入 HTML 标签
  private static String escapeHtml(String text) {
    // Entity-encodes characters such as angle brackets and quotes, so user names and content
    // cannot add their own tags to the Html.fromHtml markup.
    return text == null ? null : TextUtils.htmlEncode(text);
  }

  /**
   * Builds the colored HTML for a reply line: the creator's name in grey, then " 回复 " and the
   * target name when it is a reply to a user, then " : ". Content in dark grey is added only for
   * text replies. For example, A replying to B with "hi" renders as "A 回复 B : hi".
   */
  private String getReplyShowText(CommentBean item) {
    StringBuilder builder = new StringBuilder();
    // 回复 xxx
    if (item.getToUserName() != null) {
      builder.append("<font color=\"#999999\">");
      builder.append(escapeHtml(EmojiUutil.decodeFromNonLossyAscii(item.getCreatorName())));
      builder.append("</font>");
      builder.append("<font color=\"#333333\">");
      builder.append(" 回复 ");
      builder.append("</font>");
      builder.append("<font color=\"#999999\">");
      builder.append(escapeHtml(EmojiUutil.decodeFromNonLossyAscii(item.getToUserName())));
      builder.append(" : ");
      builder.append("</font>");
      if (item.getCommentType() == CommentBean.TYPE_TEXT) {
        builder.append("<font color=\"#333333\">");
        builder.append(escapeHtml(EmojiUutil.decodeFromNonLossyAscii(item.getContent())));
        builder.append("</font>");
      }
    } else { // 发表
      builder.append("<font color=\"#999999\">");
      builder.append(escapeHtml(EmojiUutil.decodeFromNonLossyAscii(item.getCreatorName())));
      builder.append(" : ");
      builder.append("</font>");
      if (item.getCommentType() == CommentBean.TYPE_TEXT) {
        builder.append("<font color=\"#333333\">");
        builder.append(escapeHtml(EmojiUutil.decodeFromNonLossyAscii(item.getContent())));
        builder.append("</font>");
      }
    }
    return builder.toString();
  }

  ////////////////////////////////////////////////////////////////////////////
  //
  // 释放内存
  //
  ////////////////////////////////////////////////////////////////////////////
  @Override
  public void release() {
    // Frees the shared player through RecycleX. The owner should call this when the list is no
    // longer shown.
    RecycleX.recycle(mMediaPlayMgr);
  }
}
