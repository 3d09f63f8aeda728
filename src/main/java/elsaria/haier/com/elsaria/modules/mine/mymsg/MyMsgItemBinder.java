package elsaria.haier.com.elsaria.modules.mine.mymsg;

import android.text.Html;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.adapter.ImageCallback;
import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.quamenia.app.business.model.comment.bean.CommentObj;
import com.quamenia.app.business.util.EmojiUutil;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.ImageX;
import com.allevia.common.x.SizeX;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.LightItemBinder;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.ModelType;

import elsaria.haier.com.elsaria.R;

/**
 * Binds a MyMsgItemBean to my_comment_item: the HTML text, the time, the cover of the item
 * commented on, and the unread marker.
 */
public class MyMsgItemBinder extends LightItemBinder<MyMsgItemBean> {

    private static final String MY_COMMENT_VOICE = "[语音]";
    private static final String MY_COMMENT_REPLY = "   回复  ";
    private static final String MY_COMMENT_HAS_DELETE = " 【评论已删除】 ";

    private final String color333333 = "<font color=\"#333333\">";
    private final String color888888 = "<font color=\"#888888\">";
    private final String colorFD6257 = "<font color=\"#FD6257\">";
    private RequestOptions mStoryROpts;
    private RequestOptions mVideoROpts;
    /**
     * Converted to pixels once per binder instance, not on every bind.
     */
    private int mdp36 = SizeX.dp2px(36);
    private int mdp65 = SizeX.dp2px(65);

    public MyMsgItemBinder(){
        // Story covers are square at 36dp; video covers are 65dp wide by 36dp high.
        mStoryROpts = RequestOptions.overrideOf(mdp36)
                .placeholder(R.drawable.place_holder_story_cover);
        mVideoROpts = RequestOptions.overrideOf(mdp65, mdp36)
                .placeholder(R.drawable.place_holder_story_cover);
    }

    @Override
    public ModelType newModelType() {
        return ModelType.singleType(R.layout.my_comment_item);
    }

    @Override
    public void onBindView(LightHolder holder, MyMsgItemBean item, Extra extra) {
        // A row without a comment is left unbound and keeps whatever its recycled holder last
        // showed.
        if(item == null)
            return;
        CommentBean comment = item.getComment();
        if(comment == null)
            return;
        holder.setText(R.id.my_comment_tv, Html.fromHtml(item.getCacheMyMsgShowText(), null, null))
                .setText(R.id.time_tv, FormatUtils.setPlayDate(item.getCreateTime()));

        ImageView ivCover = holder.getView(R.id.theme_cover_iv);
        CommentObj commentObj = comment.getCommentObj();
        if(commentObj != null){
            //根据类型设置封面图信息
            int width = mdp36;
            // Type "1" gets the wide cover. The same test picks the Glide options below, so both
            // checks must stay in step.
            if ("1".equals(commentObj.getType())) {
                width = mdp65;
            } else {
                width = mdp36;
            }
            ViewGroup.LayoutParams lp = ivCover.getLayoutParams();
            lp.width = width;
            ivCover.setLayoutParams(lp);
            holder.setGone(R.id.theme_has_delete_tv)
                    .setVisible(R.id.Theme_has_group)
                    .setText(R.id.theme_title_tv, EmojiUutil.decodeFromNonLossyAscii(commentObj.getTitle()))
                    .setText(R.id.theme_tag,  commentObj.getTypeName(commentObj.getType()) )
                    .setCallback(R.id.theme_cover_iv, new ImageCallback(ImageX.Img.of(commentObj.getImage())
                            .options("1".equals(commentObj.getType()) ? mVideoROpts : mStoryROpts)));
        }else {
            holder.setGone(R.id.Theme_has_group)
                    .setVisible(R.id.theme_has_delete_tv)
                    .setText(R.id.theme_has_delete_tv, comment.getTypeName(comment.getType()) + "已删除");
        }
        // These two views fire the child click events handled in the fragment.
        holder.setClick(new int[]{R.id.theme_cl, R.id.delete_iv});
        // The unread marker is shown only while readFlag is 0.
        holder.setVisibleGone(R.id.msg_no_read_cl, item.isNoRead());

    }
}
