/*
 * Feeds a ListView of video comments using two row layouts, text and voice, told apart by whether
 * the comment's audio id is zero. getView picks the layout through getItemViewType and inflates it
 * only when no convertView is offered. It keeps the child views in a holder stored as the row's
 * tag, then fills avatar, name and friendly time. Text rows add the content; voice rows add an
 * animated play icon and the duration. Taps on a voice row's play icon go to the constructor's
 * MyClickListener, which reads back the position saved in the icon's tag.
 */
package elsaria.haier.com.elsaria.adapter.video;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.bean.video.VideoCommentBean;
import elsaria.haier.com.elsaria.utils.DateUtils;

public class VideoCommentAdapter extends BaseAdapter {

    /**
     * The list is held by reference, not copied, so the owner's changes show after
     * notifyDataSetChanged. It must be non-null, because getCount reads its size directly.
     */
    List<VideoCommentBean.DataBean> commentList;
    /**
     * ListView requires view types in the range 0 to count minus 1. MSG_TYPE 0 and VOICE_TYPE 1
     * fill exactly that range.
     */
    private final int VIEW_TYPE_COUNT = 2;
    private final int VOICE_TYPE = 1;
    private final int MSG_TYPE = 0;

    private MyClickListener mListener;
    private Context mContext;

    public VideoCommentAdapter (Context context, ArrayList<VideoCommentBean.DataBean> data, MyClickListener listener) {
        mListener = listener;
        mContext = context;
        commentList = data;
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        VideoCommentBean.DataBean msg = commentList.get(position);
        // An audio id of 0 marks a plain text comment; any other id, for example 57, makes it a
        // voice comment.
        if (msg.getAudioId() == 0) {
            type = MSG_TYPE;
        } else {
            type = VOICE_TYPE;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoCommentBean.DataBean msg = commentList.get(position);

        TextViewHolder textHolder;
        VoiceViewHolder voiceHolder;

        int type = getItemViewType(position);
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Because the view type count is declared, ListView hands back only a convertView of the
        // same type. That makes the tag cast in each branch match the holder created there.
        switch (type) {
            case MSG_TYPE:
                if (convertView == null) {
                    textHolder = new TextViewHolder();
                    convertView = mInflater.inflate(R.layout.item_layout_comment_text, parent, false);
                    textHolder.commentImage = convertView.findViewById(R.id.item_iv_header);
                    textHolder.commentName = convertView.findViewById(R.id.item_tv_name);
                    textHolder.commentContent = convertView.findViewById(R.id.item_tv_content);
                    textHolder.publishTime = convertView.findViewById(R.id.item_tv_publish_time);
                    convertView.setTag(textHolder);
                    // Auto-sizing runs once, when the row is inflated; reused rows skip it.
                    AutoUtils.autoSize(convertView);
                } else { // 取出holder
                    textHolder = (TextViewHolder) convertView.getTag();
                }
                // A null or empty avatar URL, or the value "0", falls back to the default head
                // image. Any other value is loaded as a URL.
                if (TextUtils.isEmpty(msg.getCreatorHeadUrl())) {
                    Glide.with(mContext).load(R.drawable.ic_head).into(textHolder.commentImage);
                } else if (msg.getCreatorHeadUrl().equals("0")) {
                    Glide.with(mContext).load(R.drawable.ic_head).into(textHolder.commentImage);
                } else {
                    Glide.with(mContext).load(msg.getCreatorHeadUrl()).into(textHolder.commentImage);
                }
                String timeText = DateUtils.getFriendlyTime(msg.getCreateTime());
                textHolder.publishTime.setText(timeText);
                textHolder.commentName.setText(msg.getCreatorName());
                textHolder.commentContent.setText(msg.getContent() + "");
                break;
            case VOICE_TYPE:
                if (convertView == null) {
                    voiceHolder = new VoiceViewHolder();
                    convertView = mInflater.inflate(R.layout.item_layout_comment_voice, parent, false);
                    voiceHolder.commentImage = convertView.findViewById(R.id.item_iv_header);
                    voiceHolder.commentName = convertView.findViewById(R.id.item_tv_name);
                    voiceHolder.publishTime = convertView.findViewById(R.id.item_tv_publish_time);
                    voiceHolder.iv_bg_voice = convertView.findViewById(R.id.iv_sound_play);
                    voiceHolder.voiceTime = convertView.findViewById(R.id.tv_sound_duration);
                    convertView.setTag(voiceHolder);
                    AutoUtils.autoSize(convertView);
                } else { // 取出holder
                    voiceHolder = (VoiceViewHolder) convertView.getTag();
                }
                String timeVoice = DateUtils.getFriendlyTime(msg.getCreateTime());
                voiceHolder.publishTime.setText(timeVoice);
                // setOneShot(false) makes the animation repeat once something starts it; nothing
                // in this method starts it.
                AnimationDrawable animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.ar_sound_play_animation);
                voiceHolder.iv_bg_voice.setImageDrawable(animationDrawable);
                animationDrawable.setOneShot(false);
                // The position goes into the icon's tag so the one shared listener can tell which
                // comment was tapped. It is reset on every bind because the view moves between
                // positions.
                voiceHolder.iv_bg_voice.setTag(position);
                voiceHolder.iv_bg_voice.setOnClickListener(mListener);
                voiceHolder.commentName.setText(msg.getCreatorName());
                // Seconds are followed by two apostrophes, so 12 seconds displays as 12''.
                voiceHolder.voiceTime.setText(msg.getAudioSec() + "''");
                if (TextUtils.isEmpty(msg.getCreatorHeadUrl())) {
                    Glide.with(mContext).load(R.drawable.ic_head).into(voiceHolder.commentImage);
                } else if (msg.getCreatorHeadUrl().equals("0")) {
                    Glide.with(mContext).load(R.drawable.ic_head).into(voiceHolder.commentImage);
                } else {
                    Glide.with(mContext).load(msg.getCreatorHeadUrl()).into(voiceHolder.commentImage);
                }
                break;
        }
        return convertView;
    }

    /**
     * Views of a text row, stored as the row's tag at inflation.
     */
    private class TextViewHolder{
        ImageView commentImage;
        TextView commentName;
        TextView commentContent;
        TextView publishTime;
    }

    /**
     * Voice rows have no content text but add the play icon and the duration label.
     */
    private class VoiceViewHolder{
        ImageView commentImage;
        TextView commentName;
        ImageView iv_bg_voice;
        TextView voiceTime;
        TextView publishTime;
    }

    /**
     * Turns a plain click into myOnClick(position, view) by reading the Integer tag set during
     * binding. Attach it only to views tagged with an Integer, or the cast fails.
     */
    public static abstract class MyClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            myOnClick((Integer) v.getTag(), v);
        }

        public abstract void myOnClick(int position, View v);

    }


}
