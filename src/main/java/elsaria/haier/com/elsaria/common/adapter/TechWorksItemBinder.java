/*
 * Binds one user's work on an experiment: avatar, name, text, time, comment count, recommend flag,
 * photos, like state, an optional delete button and an optional card for the parent experiment.
 * Detail mode (mIsWorkDetail) swaps the small praise/comment/share row for the larger vote views
 * and turns off the whole-item jump to the detail screen. A single photo is sized from the work's
 * "w*h" imageSize string, while several photos go to the nine-grid. Both open the full-screen
 * viewer at the tapped image. Sharing builds a web share object carrying the work type and id as
 * extras. Liking goes through the presenter, and the result is rebound onto the vote views.
 */
package elsaria.haier.com.elsaria.common.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.adapter.ImageCallback;
import com.quamenia.app.business.constant.Urls;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.exper.bean.ExperWorkBean;
import com.quamenia.app.business.split.like.ILikeable;
import com.quamenia.app.business.split.like.LikeContract;
import com.quamenia.app.business.util.EmojiUutil;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.SizeX;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.LightItemBinder;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.Ids;
import com.telvarix.adapter.model.ModelType;
import com.telvarix.social.core.model.ShareObj;
import com.telvarix.social.core.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.dialog.ShareDialog;
import elsaria.haier.com.elsaria.modules.imageshow.ImageShowActivity;
import elsaria.haier.com.elsaria.modules.imageshow.ImageShowBean;
import elsaria.haier.com.elsaria.modules.imageshow.ImageShowDTO;
import elsaria.haier.com.elsaria.modules.tech.detail.ExperWorkDetailActivity;
import elsaria.haier.com.elsaria.modules.tech.model.TechWrapBean;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;
import elsaria.haier.com.elsaria.view.NineGridTestLayout;

public class TechWorksItemBinder extends LightItemBinder<TechWrapBean> {

    /**
     * The avatar request size is 30dp. The 200dp singleWidth field is what the nine-grid receives,
     * because the single-image branch declares its own local of the same name.
     */
    int widthHeight = SizeX.dp2px(30);
    int singleWidth = SizeX.dp2px(200);

    private boolean                 mIsWorkDetail;
    private boolean                 mShowExper   = false;
    private boolean                 mSupportDelete = false;
    private LikeContract.ILikePresenter mILikePresenter;

    /**
     * This context is used for the share dialog, for the launcher-icon path and for starting the
     * image viewer, not the holder's context.
     */
    private Context mContext;

    public TechWorksItemBinder(Context context) {
        this.mContext = context;
    }

    @Override
    public ModelType newModelType() {
        return new ModelType(10, R.layout.tech_exper_works_item);
    }

    @Override
    public void onBindView(LightHolder holder, TechWrapBean bean, Extra extra) {
        ExperWorkBean worksBean = bean.getWorksBean();
        // A wrapper without a work returns before any view is touched.
        if (worksBean == null) {
            return;
        }
        NineGridTestLayout nineGridLayout = holder.getView(R.id.photo_iv);
        ImageView           singleImage    = holder.getView(R.id.photo_single_iv);
        // The name and content are decoded from non-lossy ASCII escapes before display.
        holder.setCallback(R.id.avatar_iv, new ImageCallback(ImageX.Img.of(worksBean.getUserImage()).size(widthHeight).holder(R.drawable.place_holder_story_list)))
                .setText(R.id.nick_tv, EmojiUutil.decodeFromNonLossyAscii(worksBean.getUserName()))
                .setText(R.id.content_tv, EmojiUutil.decodeFromNonLossyAscii(worksBean.getContent()))
                .setText(R.id.create_time_tv, FormatUtils.formatFriendlyTime(worksBean.getCreateTime()))
                .setClick(R.id.praise_tv)
                .setText(R.id.comment_tv, worksBean.getComment())
                .setGone(R.id.photo_single_iv, R.id.photo_iv)
                .setVisibility(R.id.recom_tv, worksBean.getRecom() > 0 ? View.VISIBLE : View.GONE)
                .setVisibleGone(R.id.content_tv, !EmptyX.isEmpty(worksBean.getContent()))
                .setVisibleGone(R.id.tech_works_photo, !EmptyX.isEmpty(worksBean.getImageList()))
                .setClick(R.id.comment_tv, v -> ExperWorkDetailActivity.startActivity(v.getContext(), worksBean.getId()))
                .setClick(R.id.share_tv, v -> showShareDialog(worksBean))
                .setClick(v -> { // 整个item点击
                    if (mIsWorkDetail) {
                        return;
                    }
                    ExperWorkDetailActivity.startActivity(holder.getContext(), worksBean.getId());
                });

        // 点赞
        bindVoteShow(holder, worksBean);
        // The presenter's callback passes the updated likeable back, and bindVoteShow rewrites the
        // same holder's praise and vote views with it.
        if (mILikePresenter != null) {
            holder.setClick(Ids.all(R.id.praise_tv, R.id.vote_iv, R.id.vote_tv)
                    , v -> mILikePresenter.toggleLike(worksBean, like -> bindVoteShow(holder, like)));
        }

        if (!EmptyX.isEmpty(worksBean.getImageList())) {
            if (1 == worksBean.getImageList().size()) { // 显示单张图片
                ViewGroup.LayoutParams layoutParams = singleImage.getLayoutParams();

                String imageSize = worksBean.getImageSize();
                // Both limits scale with the screen width: on a 1080px screen, width is 450 and
                // singleWidth is 600.
                int width  = SizeX.WIDTH * 150 / 360;
                int singleWidth = SizeX.WIDTH * 200 / 360;
                int w, h;
                if (EmptyX.isEmpty(imageSize)) {
                    h = singleWidth;
                    w = singleWidth;
                } else {
                    String widthStr  = imageSize.substring(0, imageSize.indexOf("*"));
                    String heightStr = imageSize.substring(imageSize.indexOf("*") + 1);

                    // An unparsable width falls back to singleWidth, and an unparsable height
                    // falls back to w, which gives a square.
                    w = SafeType.integer(widthStr, singleWidth);
                    h = SafeType.integer(heightStr, w);
                }

                // Portrait images get width as their width. The long casts keep the
                // cross-multiplied comparison from overflowing. For example, 600x1200 gives 540000
                // >= 360000 and becomes 450x600, while 800x900 gives 405000 < 480000 and becomes
                // 450x506.
                if (w < h) {//竖图
                    if ((long) h * width >= (long) singleWidth * w) {
                        h = singleWidth * width / width;
                        w = width;
                    } else {
                        h = h * width / w;
                        w = width;
                    }

                } else if (w > h) {//横图
                    // Landscape images are scaled to singleWidth wide: 1600x900 becomes 600x337.
                    h = h * singleWidth / w;
                    w = singleWidth;

                } else {
                    //正方形
                    w = width;
                    // Square images use width on both sides, so 450x450 on a 1080px screen.
                    h = width;
                }

                layoutParams.width = w;
                layoutParams.height = h;

                singleImage.setLayoutParams(layoutParams);

                // The request override matches the computed view size, so the decoded image has
                // the same dimensions as the layout params.
                holder.setCallback(R.id.photo_single_iv, new ImageCallback(worksBean.getImageList().get(0), new RequestOptions().override(w, h).placeholder(R.drawable.place_holder_music_play)));

                singleImage.setOnClickListener(v -> showImage(worksBean, 0));
                holder.setVisible(R.id.photo_single_iv);

            } else {
                nineGridLayout.setIsShowAll(false);// 当传入的图片数大于9张时，是否全部显示。
                // This passes the 200dp field, because the screen-based local exists only in the
                // single-image branch.
                nineGridLayout.setNewWidth(singleWidth);
                nineGridLayout.setUrlList(worksBean.getImageList());
                // The cast picks the grid's own position-based listener instead of
                // View.OnClickListener, and the tapped index is passed to showImage.
                nineGridLayout.setOnClickListener((NineGridTestLayout.OnClickListener) position -> showImage(worksBean, position));
                holder.setVisible(R.id.photo_iv);
            }
        }

        // 显示分隔线
        holder.setVisibleGone(Ids.all(R.id.division_view, R.id.praise_tv, R.id.comment_tv, R.id.share_tv), !mIsWorkDetail);
        // The two visibility calls are exact complements: detail mode shows the big divider and
        // vote views, and list mode shows the small divider and the action row.
        holder.setVisibleGone(Ids.all(R.id.division_big_view, R.id.vote_tv, R.id.vote_iv), mIsWorkDetail);

        // 显示删除
        holder.setVisibleGone(R.id.delete_iv, mSupportDelete);
        if (mSupportDelete) {
            holder.setClick(R.id.delete_iv);
        }

        // 显示小实验
        ExperSubsetBean experiment = worksBean.getExperiment();
        // The card shows only where the list asks for it (mShowExper); there a missing experiment
        // still shows the card with the deleted text.
        holder.setVisibleGone(R.id.tech_cl, mShowExper);
        if (mShowExper) {
            if (experiment != null) {
                holder.setVisible(R.id.tech_cl)
                        .setVisible(R.id.tech_cl_group)
                        .setGone(R.id.tech_has_delete_tv)
                        .setText(R.id.tech_title_tv, experiment.getTitle())
                        .setClick(R.id.tech_cl, v -> {
                            if (experiment.hasRemoved()) {
                                HToast.show("小实验已下架");
                                return;
                            }
                            // This entry point always sends a fixed event id and the "works"
                            // source.
                            AppPhoneRouter.startTechExperAct(holder.getContext(), experiment.getPackId(), experiment.getId(), "exper_view_from_my_experwork","works");
                        })
                        .setText(R.id.tech_summary_tv, experiment.getIntro())
                        .setCallback(R.id.tech_cover_iv, new ImageCallback(ImageX.Img.of(experiment.getIconUrl()).size(SizeX.dp2px(36))));
            } else {
                holder.setVisible(R.id.tech_cl)
                        .setVisible(R.id.tech_has_delete_tv)
                        .setGone(R.id.tech_cl_group)
                        .setText(R.id.tech_has_delete_tv, "实验已被删除")
                        .setClick(R.id.tech_cl, v -> HToast.show("实验已被删除"));
            }
        }
    }

    private void bindVoteShow(LightHolder holder, ILikeable model) {
        // 点击比较小的点赞
        holder.setText(R.id.praise_tv, model.getLikeNum() == 0 ? "点赞" : String.valueOf(model.getLikeNum()))
                .setSelect(R.id.praise_tv, model.isLikeYes());
        // 点击比较大的点赞
        holder.setText(R.id.vote_tv, String.valueOf(model.getLikeNum()))
                .setSelect(Ids.all(R.id.vote_tv, R.id.vote_iv), model.isLikeYes());
    }

    private void showShareDialog(ExperWorkBean worksBean) {
        String content = worksBean.getContent();
        String shareImg;
        if (!EmptyX.isEmpty(worksBean.getImageList())) {
            shareImg = worksBean.getImageList().get(0);
        } else {
            // With no images, the launcher icon is mapped to a local file path and used as the
            // share image.
            shareImg = FileUtil.mapResId2LocalPath(mContext, R.mipmap.ic_launcher);
        }
        // Empty content falls back to a default share sentence, and the same decoding runs on
        // either text.
        String txt = EmojiUutil.decodeFromNonLossyAscii(EmptyX.isEmpty(content) ? "这是一个非常有意思的实验，玩了停不下来的那种。" : content);
        ShareObj shareObj = ShareObj.buildWebObj(txt, "开心玩实验，认真学科学。", shareImg, Urls.makeTechWorksWebUrl(worksBean.getId()));
        Bundle extra = shareObj.getExtra();
        // The share object may carry no extras, so a new Bundle is created before the type "w" and
        // the work id are added.
        if (extra == null) {
            extra = new Bundle();
        }
        extra.putString("KEY_TYPE", "w");
        extra.putString("KEY_ITEM_ID", String.valueOf(worksBean.getId()));
        shareObj.setExtra(extra);
        new ShareDialog(mContext).show(shareObj);
    }

    private void showImage(ExperWorkBean worksBean, int position) {
        ImageShowDTO dto = new ImageShowDTO();

        List<ImageShowBean> imageShowBeanList = new ArrayList<>();
        ImageShowBean       imageShowBean;
        // Every viewer page carries the same work content, and position only chooses the page the
        // viewer opens on.
        for (int i = 0; i < worksBean.getImageList().size(); i++) {
            imageShowBean = new ImageShowBean();
            imageShowBean.setUrls(worksBean.getImageList().get(i));
            imageShowBean.setContents(worksBean.getContent());
            imageShowBeanList.add(imageShowBean);
        }

        dto.setShowBeanList(imageShowBeanList);
        dto.setCurPos(position);
        ImageShowActivity.startActivity(mContext, dto);
    }

    public void setWorkDetail(boolean workDetail) {
        this.mIsWorkDetail = workDetail;
        // Entering detail mode also turns on the experiment card, so setShowExper(false) only
        // hides the card when it is called after setWorkDetail.
        this.mShowExper = true;
    }

    public void setSupportDelete(boolean supportDelete) {
        this.mSupportDelete = supportDelete;
    }

    public void setShowExper(boolean showExper) {
        this.mShowExper = showExper;
    }

    public void setLikePresenter(LikeContract.ILikePresenter likePresenter) {
        mILikePresenter = likePresenter;
    }
}
