/*
 * Fills each search post row with counts, title, group name, summary and a 24dp head image from
 * getCoverImage. It then lays out zero, one, two, or three or more pictures by toggling a fixed
 * set of four image views and changing the summary's line count and height. The image sizes
 * requested from ImageX are computed once, from SizeX.WIDTH, when the adapter is created.
 */
package elsaria.haier.com.elsaria.modules.post;

import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamenia.app.business.common.beans.PostBean;
import com.quamenia.app.business.util.ImageX;
import com.allevia.common.x.SizeX;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import elsaria.haier.com.elsaria.R;

public class PostAdapter extends BaseQuickAdapter<PostBean, BaseViewHolder> {

    private int dp24 = SizeX.dp2px(24);
    /**
     * Picture request sizes use a 2:3 width to height. For example, a WIDTH of 1080 gives 540×810
     * here and 360×540 for the third-width pair.
     */
    private int halfWidth = SizeX.WIDTH / 2;
    private int halfHeight = (int) (halfWidth * 1.5);

    private int aThirdWidth = SizeX.WIDTH / 3;
    private int aThirdHeight = (int) (aThirdWidth * 1.5);


    public PostAdapter(@Nullable List<PostBean> data) {
        super(R.layout.search_post_item, data);
    }


    /**
     * False uses GONE rather than INVISIBLE, so hidden images give up their space.
     */
    void setVisibility(boolean visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PostBean item) {
        // The view figure sums getQuantity and getQuantity1; for example, 120 and 30 with 4
        // comments and 9 likes gives 浏览150  评论4  点赞9.
        helper.setText(R.id.count_tv, String.format(Locale.getDefault(), "浏览%d  评论%d  点赞%d",
                (item.getQuantity() + item.getQuantity1()),
                item.getCommentCount(),
                item.getLikeCount()))
                .setText(R.id.group_name_tv, item.getGroupName())
                .setText(R.id.summary_tv, item.getContentEs())
                .setText(R.id.title_tv, item.getTitle());

        ImageView headIv = helper.getView(R.id.head_iv);
        ImageX.load(ImageX.Img.of(item.getCoverImage()).view(headIv).size(dp24, dp24));


        List<String> pics = item.getPics();
        // With no picture list, the row is laid out as for zero pictures.
        if (pics == null) {
            pics = Collections.emptyList();
        }

        TextView summaryTv = helper.getView(R.id.summary_tv);
        ImageView onePicIv = helper.getView(R.id.one_pic_iv);
        ImageView multipleIv1 = helper.getView(R.id.multi_pic_iv_1);
        ImageView multipleIv2 = helper.getView(R.id.multi_pic_iv_2);
        ImageView multipleIv3 = helper.getView(R.id.multi_pic_iv_3);
        // Every branch sets the visibility of all four images and the summary's height and line
        // count, because rows are reused and would otherwise keep the previous post's layout.
        if (pics.size() == 0) {
            summaryTv.setMaxLines(3);
            summaryTv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setVisibility(false, onePicIv, multipleIv1, multipleIv2, multipleIv3);
        } else if (pics.size() == 1) {
            summaryTv.setMaxLines(3);
            // With one picture the summary gets a fixed 72dp height beside the single image.
            summaryTv.getLayoutParams().height = SizeX.dp2px(72);
            setVisibility(false, multipleIv1, multipleIv2, multipleIv3);
            setVisibility(true, onePicIv);
            ImageX.load(ImageX.Img.of(pics.get(0)).view(onePicIv).size(aThirdWidth, aThirdHeight));
        } else if (pics.size() == 2) {
            summaryTv.setMaxLines(2);
            summaryTv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Two pictures use the outer slots 1 and 3 with a 163:96 ratio and hide the middle
            // slot.
            setVisibility(false, onePicIv, multipleIv2);
            setVisibility(true, multipleIv1, multipleIv3);
            ((ConstraintLayout.LayoutParams) multipleIv1.getLayoutParams()).dimensionRatio = "163:96";
            ((ConstraintLayout.LayoutParams) multipleIv3.getLayoutParams()).dimensionRatio = "163:96";
            ImageX.load(ImageX.Img.of(pics.get(0)).view(multipleIv1).size(halfWidth, halfHeight));
            ImageX.load(ImageX.Img.of(pics.get(1)).view(multipleIv3).size(halfWidth, halfHeight));
        } else if (pics.size() >= 3) {
            ((ConstraintLayout.LayoutParams) multipleIv1.getLayoutParams()).dimensionRatio = "107:72";
            ((ConstraintLayout.LayoutParams) multipleIv3.getLayoutParams()).dimensionRatio = "107:72";
            // The ratio is set back to 107:72 above because a reused row may still carry the
            // two-picture ratio; only the first three pictures are shown.
            summaryTv.setMaxLines(2);
            summaryTv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setVisibility(false, onePicIv);
            setVisibility(true, multipleIv1, multipleIv2, multipleIv3);
            ImageX.load(ImageX.Img.of(pics.get(0)).view(multipleIv1).size(halfWidth, halfHeight));
            ImageX.load(ImageX.Img.of(pics.get(1)).view(multipleIv2).size(halfWidth, halfHeight));
            ImageX.load(ImageX.Img.of(pics.get(2)).view(multipleIv3).size(halfWidth, halfHeight));
        }
    }
}
