/*
 * Renders each saved post as a list row and sends its delete clicks to the presenter. convert
 * fills the text fields and loads a small avatar. It then picks one of four picture layouts from
 * the size of the picture list. Every branch sets the visibility of all four image views, so a
 * recycled row never keeps a picture slot from the post it showed before. The delete click passes
 * the post id and the row's current position to the presenter, which removes the row once the
 * repository call succeeds.
 */
package elsaria.haier.com.elsaria.modules.collect.post;

import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamenia.app.business.common.beans.PostBean;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.ImageX;
import com.allevia.common.x.SizeX;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.collect.CollectContract;

/**
 * Binds one saved post per row: title, counts and avatar, plus a layout picked by how many
 * pictures the post has (0, 1, 2, or 3 and more showing the first three).
 */
public class CollectPostAdapter extends BaseQuickAdapter<PostBean, BaseViewHolder> {

    /**
     * Square request size for the avatar: 24 dp converted to pixels.
     */
    private int dp24        = SizeX.dp2px(24);
    /**
     * Half of SizeX.WIDTH, with a height 1.5 times that. For example, a WIDTH of 1080 gives
     * halfWidth 540 and halfHeight (int)(540 * 1.5) = 810.
     */
    private int halfWidth   = SizeX.WIDTH / 2;
    private int halfHeight  = (int) (halfWidth * 1.5);

    /**
     * A third of SizeX.WIDTH and 1.5 times that as the height, used only for the single-picture
     * layout. A WIDTH of 1080 gives 360 by 540.
     */
    private int aThirdWidth   = SizeX.WIDTH / 3;
    private int aThirdHeight  = (int) (aThirdWidth * 1.5);

    /**
     * Receives delete requests together with the row position.
     */
    private CollectContract.PostP mPresenter;

    public CollectPostAdapter(@Nullable List<PostBean> data, CollectContract.PostP presenter) {
        super(R.layout.collect_post_item, data);
        this.mPresenter = presenter;
    }

    /**
     * GONE takes each view out of layout, not just out of sight. The other views in the row are
     * then laid out as if it were absent.
     */
    void setVisibility(boolean visible, View... views) {
        for (View view : views) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PostBean item) {
        // The counts are formatted in the default locale: the comment count fills the first %d and
        // the like count the second.
        helper.setText(R.id.count_tv, String.format(Locale.getDefault(), "评论%d  点赞%d", item.getCommentCount(), item.getLikeCount()))
                .setText(R.id.group_name_tv, item.getGroupName())
                .setText(R.id.category_tv, item.getCategory())
                .setText(R.id.summary_tv, item.getSummary())
                .setText(R.id.title_tv, item.getTitle());

        helper.itemView.setOnClickListener(v -> HToast.show("详情"));
        // getAdapterPosition is read when the click happens, not at bind time. A row that shifted
        // after an earlier deletion therefore still reports its current index.
        helper.getView(R.id.delete_iv).setOnClickListener(v -> mPresenter.delCollect(item.getId(), helper.getAdapterPosition()));

        ImageView coverIv   = helper.getView(R.id.head_iv);
        // The avatar comes from the post's cover image.
        ImageX.load(ImageX.Img.of(item.getCoverImage()).view(coverIv).size(dp24, dp24));

        List<String> pics = item.getPics();
        // A null list is bound like an empty one.
        if (pics == null) {
            pics = Collections.emptyList();
        }
        TextView summaryTv  = helper.getView(R.id.summary_tv);
        ImageView onePicIv  = helper.getView(R.id.one_pic_iv);
        ImageView picIv0    = helper.getView(R.id.multi_pic_iv_1);
        ImageView picIv1    = helper.getView(R.id.multi_pic_iv_2);
        ImageView picIv2    = helper.getView(R.id.multi_pic_iv_3);

        // With no pictures, the summary may show up to three lines and grows to fit them.
        if (pics.size() == 0) {
            summaryTv.setMaxLines(3);
            summaryTv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setVisibility(false, onePicIv, picIv0, picIv1, picIv2);
        } else if (pics.size() == 1) {
            summaryTv.setMaxLines(3);
            // With one picture, the summary is fixed at 72 dp in pixels while still allowing three
            // lines.
            summaryTv.getLayoutParams().height = SizeX.dp2px(72);
            setVisibility(false, picIv0, picIv1, picIv2);
            setVisibility(true, onePicIv);
            ImageX.load(ImageX.Img.of(pics.get(0)).view(onePicIv).size(aThirdWidth, aThirdHeight));
        } else if (pics.size() == 2) {
            summaryTv.setMaxLines(2);
            summaryTv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Two pictures use the first and third slots and hide the middle one, so no empty gap
            // is left between them.
            setVisibility(false, onePicIv, picIv1);
            setVisibility(true, picIv0, picIv2);
            ((ConstraintLayout.LayoutParams) picIv0.getLayoutParams()).dimensionRatio = "163:96";
            ((ConstraintLayout.LayoutParams) picIv2.getLayoutParams()).dimensionRatio = "163:96";

            // The first two pictures go to the first and third slots, after both slots have been
            // given a 163:96 ratio.
            ImageX.load(ImageX.Img.of(pics.get(0)).view(picIv0).size(halfWidth, halfHeight));
            ImageX.load(ImageX.Img.of(pics.get(1)).view(picIv2).size(halfWidth, halfHeight));
        } else if (pics.size() >= 3) {
            ((ConstraintLayout.LayoutParams) picIv0.getLayoutParams()).dimensionRatio = "107:72";
            ((ConstraintLayout.LayoutParams) picIv2.getLayoutParams()).dimensionRatio = "107:72";
            // Three or more pictures show only the first three, each slot requested at half-width
            // size. Any further pictures are not shown.
            summaryTv.setMaxLines(2);
            summaryTv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setVisibility(false, onePicIv);
            setVisibility(true, picIv0, picIv1, picIv2);

            ImageX.load(ImageX.Img.of(pics.get(0)).view(picIv0).size(halfWidth, halfHeight));
            ImageX.load(ImageX.Img.of(pics.get(1)).view(picIv1).size(halfWidth, halfHeight));
            ImageX.load(ImageX.Img.of(pics.get(2)).view(picIv2).size(halfWidth, halfHeight));
        }
    }
}
