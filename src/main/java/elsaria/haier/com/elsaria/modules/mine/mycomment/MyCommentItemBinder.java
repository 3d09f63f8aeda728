/*
 * Renders one row of the my-comments list. onBindView fills in the comment text from the bean's
 * cached HTML and the formatted time. It then shows either a card for the commented work or a
 * deleted notice when the bean has no CommentObj. The cover's width and image options depend on
 * whether the work is a video, and two child ids are registered for clicks that MyCommentFragment
 * handles.
 */
package elsaria.haier.com.elsaria.modules.mine.mycomment;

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
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.SizeX;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.LightItemBinder;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.ModelType;

import elsaria.haier.com.elsaria.R;

public class MyCommentItemBinder extends LightItemBinder<CommentBean> {

    private static final String MY_COMMENT_REPLY = "    回复  ";
    private static final String MY_COMMENT_VOICE = "[语音]";
    private static final String WORKS_NO_CONTENT = "这是一个有趣的小实验";
    private static final String MY_COMMENT_HAS_DELETE = " 【评论已删除】 ";
    private final String color333333 = "<font color=\"#333333\">";
    private final String color888888 = "<font color=\"#888888\">";
    private final String colorFD6257 = "<font color=\"#FD6257\">";

    private RequestOptions mStoryROpts;
    private RequestOptions mVideoROpts;
    /**
     * Pixel sizes are computed once per binder: 36dp for the story cover and cover height, 65dp
     * for a video cover's width.
     */
    private int mdp36 = SizeX.dp2px(36f);
    private int mdp65 = SizeX.dp2px(65f);

    public MyCommentItemBinder() {
        // overrideOf with one size requests a square 36dp image, and the video options request 65
        // by 36dp; both use the same placeholder.
        mStoryROpts = RequestOptions.overrideOf(mdp36).placeholder(R.drawable.place_holder_story_cover);
        mVideoROpts = RequestOptions.overrideOf(mdp65, mdp36).placeholder(R.drawable.place_holder_story_cover);
    }

    @Override
    public ModelType newModelType() {
        return ModelType.singleType(R.layout.my_comment_item);
    }

    @Override
    public void onBindView(LightHolder holder, CommentBean model, Extra extra) {
        // A null model skips binding entirely.
        if (model == null) return;
        // The cached text is parsed as HTML, so font colour tags in it render as colours;
        // msg_no_read_cl is hidden on every row.
        holder.setText(R.id.my_comment_tv, Html.fromHtml(model.getCacheMyCommentShowText(),null,null))
                .setText(R.id.time_tv, FormatUtils.setPlayDate(model.getCreateTime()))
                .setGone(R.id.msg_no_read_cl);

        ImageView imageView = holder.getView(R.id.theme_cover_iv);
        CommentObj commentObj = model.getCommentObj();
        if (commentObj != null){
            // 视频封面更宽
            int width = mdp36;
            if ("1".equals(commentObj.getType()))
                width = mdp65;
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = width;
            imageView.setLayoutParams(layoutParams);

            holder.setGone(R.id.theme_has_delete_tv).setVisible(R.id.Theme_has_group)
                    .setText(R.id.theme_title_tv, EmptyX.isEmpty(commentObj.getTitle()) ? WORKS_NO_CONTENT : EmojiUutil.decodeFromNonLossyAscii(commentObj.getTitle()))
                    .setText(R.id.theme_tag, commentObj.getTypeName(commentObj.getType()))
                    .setCallback(R.id.theme_cover_iv, new ImageCallback(ImageX.Img.of(commentObj.getImage()).options("1".equals(commentObj.getType()) ? mVideoROpts : mStoryROpts)));
        }else {
            // The work's group is hidden and replaced by the comment's type name followed by 已删除.
            holder.setGone(R.id.Theme_has_group).setVisible(R.id.theme_has_delete_tv)
                    .setText(R.id.theme_has_delete_tv,model.getTypeName(model.getType()) + "已删除");
        }

        // Registers both ids on every bind so MyCommentFragment's child click callback receives
        // them through extra.viewId.
        holder.setClick(new int[]{R.id.theme_cl, R.id.delete_iv});

    }
}
