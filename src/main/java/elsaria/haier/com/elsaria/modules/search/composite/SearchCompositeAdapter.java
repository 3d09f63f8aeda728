/*
 * Binds SearchCompositeBean rows into a six-span grid, using one layout per item type. Every type
 * takes the full row width. convert reads the item type and calls the bind method that reads the
 * one matching payload field. Each bind method fills text, loads a cover through loadImage and
 * attaches click handlers. Those handlers route to a detail screen or run a callback. Any
 * exception during binding is caught, so one malformed item only shows a debug toast and the rest
 * of the list still binds.
 */
package elsaria.haier.com.elsaria.modules.search.composite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.StringX;

import java.util.List;
import java.util.Locale;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.search.beans.SearchCompositeBean;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;
import elsaria.haier.com.elsaria.utils.HUtils;
import elsaria.haier.com.elsaria.x.HViewX;

public class SearchCompositeAdapter extends BaseMultiItemQuickAdapter<SearchCompositeBean, BaseViewHolder> {

    /**
     * Pixel sizes converted from dp once in the constructor, then passed to loadImage as the
     * requested image size: 70x70 for teaching and story covers, 137x77 for video covers.
     */
    private int dp70;
    private int dp77;
    private int dp137;

    private float ratio9x16 = 9 / 16f;

    /**
     * Six is divisible by both 2 and 3, so SPAN_HALF (3) gives two items per row and SPAN_A_THIRD
     * (2) gives three items per row in a grid of SPAN_ALL columns.
     */
    public static final int SPAN_ALL = 6;
    public static final int SPAN_HALF = 3;
    public static final int SPAN_A_THIRD = 2;

    public SearchCompositeAdapter(List<SearchCompositeBean> dataList) {
        super(dataList);
        dp70 = SizeX.dp2px(70);
        dp77 = SizeX.dp2px(77);
        dp137 = SizeX.dp2px(137);
        // Links each SearchCompositeBean type constant to its row layout. A type needs both a
        // mapping here and a case in convert to render.
        addItemType(SearchCompositeBean.CUTOFF, R.layout.search_composite_cutoff);
        addItemType(SearchCompositeBean.VIDEO, R.layout.search_composite_video);
        addItemType(SearchCompositeBean.STORY, R.layout.search_composite_story);
        addItemType(SearchCompositeBean.TEACH, R.layout.search_composite_teach);
        addItemType(SearchCompositeBean.CUTOFF_TITLE, R.layout.search_composite_cutoff_title);

        // Every branch returns SPAN_ALL, so each row fills the six-span grid set up by the
        // fragment and the grid behaves as a single column. A type that should sit side by side
        // would return SPAN_HALF or SPAN_A_THIRD here instead.
        setSpanSizeLookup((gridLayoutManager, position) -> {
            switch (getItemViewType(position)) {
                case SearchCompositeBean.CUTOFF:
                    return SPAN_ALL;
                case SearchCompositeBean.VIDEO:
                    return SPAN_ALL;
                case SearchCompositeBean.STORY:
                    return SPAN_ALL;
                case SearchCompositeBean.TEACH:
                    return SPAN_ALL;
                case SearchCompositeBean.CUTOFF_TITLE:
                    return SPAN_ALL;
                default:
                    return SPAN_ALL;
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCompositeBean compositeBean) {
        // A type with no case, for example 0, falls through and binds nothing. An exception from a
        // null payload or a bad field is caught: it is printed and reported through HToast.debug
        // together with the item type.
        try {
            switch (compositeBean.getItemType()) {
                case SearchCompositeBean.VIDEO:
                    bindVideo(helper, compositeBean);
                    break;
                case SearchCompositeBean.STORY:
                    bindAudioCol(helper, compositeBean);
                    break;
                case SearchCompositeBean.CUTOFF:
                    bindCutOff(helper, compositeBean);
                    break;
                case SearchCompositeBean.TEACH:
                    bindTechScience(helper, compositeBean);
                    break;
                case SearchCompositeBean.CUTOFF_TITLE:
                    bindCutOffTitle(helper, compositeBean);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            HToast.debug("数据绑定异常，" + e.getMessage() + " , type = " + compositeBean.getItemType());
        }
    }

    /**
     * Both the whole row and the cover image check hasRemoved before navigating. A removed
     * experiment shows a toast and stays put. Otherwise both open the experiment screen with its
     * pack id, its own id and the two search source labels.
     */
    private void bindTechScience(BaseViewHolder helper, SearchCompositeBean compositeBean) {
        ExperSubsetBean practiceBean = compositeBean.mPracticeBean;
        String imageUrl = practiceBean.getIconUrl();

        helper.itemView.setOnClickListener(v -> {
            if (practiceBean.hasRemoved()) {
                HToast.show("小实验已下架");
                return;
            }
            AppPhoneRouter.startTechExperAct(mContext, practiceBean.getPackId(), practiceBean.getId(), "exper_view_from_search", "search");
        });

        ImageView coverIv = helper.getView(R.id.cover_iv);
        coverIv.setOnClickListener(view -> {
            if (practiceBean.hasRemoved()) {
                HToast.show("小实验已下架");
                return;
            }
            AppPhoneRouter.startTechExperAct(mContext, practiceBean.getPackId(), practiceBean.getId(), "exper_view_from_search", "search");
        });

        // Type 2 selects the story-list placeholder. The 70x70 request matches dp70 set in the
        // constructor.
        loadImage(imageUrl, coverIv, dp70, dp70, 2);

        // Difficulty goes through SafeType.integer before %d formatting. getNeedTime is formatted
        // directly with %d, so it must already be an integer value.
        helper
                .setText(R.id.title_tv, practiceBean.getTitle())
                .setText(R.id.summary_tv, "来源：《" + practiceBean.getPackName() + "》")
                .setText(R.id.time_tv, StringX.format("耗时：%d分钟", practiceBean.getNeedTime()))
                .setText(R.id.grade_tv, StringX.format("难度：%d星", SafeType.integer(practiceBean.getDifficulty())));
        // 播放情况
        if (!EmptyX.isEmpty(practiceBean.getPlayed())) {
            // The played marker appears only for a count of at least 1. For example, 0 hides it
            // and 3 shows it. The else branch also hides it when the value is empty.
            helper.getView(R.id.play_sign_iv).setVisibility(practiceBean.getPlayed() < 1 ? View.GONE : View.VISIBLE);
        } else {
            helper.getView(R.id.play_sign_iv).setVisibility(View.GONE);
        }
        // 视频标签
        HViewX.bindTechVideoTag(helper.getView(R.id.video_sign_tv), SafeType.integer(practiceBean.getVideoTag()));
    }

    private void bindCutOffTitle(BaseViewHolder helper, SearchCompositeBean compositeBean) {
        TextView titleTv = helper.getView(R.id.cutoff_title_tv);
        titleTv.setText(compositeBean.cutOffTitle);
    }

    /**
     * Clicking the row opens the course screen when courseTag parses to 1 and the play screen
     * otherwise. Clicking the cover always opens the play screen. Both handlers first write the
     * search source into the static TkDataMgr.ANIM_VIEW_EVENT_ID that the next screen can read.
     */
    private void bindVideo(BaseViewHolder helper, SearchCompositeBean compositeBean) {
        VideoBean vi = compositeBean.videoBean;
        String imageUrl = vi.getFilePathTwo();
        String title = vi.getTitle();
        String desc = vi.getIntro();

        helper.itemView.setOnClickListener(v -> {
            TkDataMgr.ANIM_VIEW_EVENT_ID = "anim_view_from_search";
            if (SafeType.integer(vi.getCourseTag()) == 1) {
                HRouter.startVideoCourseAct(mContext, vi.getId());
            } else {
                HRouter.startVideoPlayAct(mContext, vi.getId());
            }
        });

        ImageView coverIv = helper.getView(R.id.cover_iv);
        coverIv.setOnClickListener(view -> {
            TkDataMgr.ANIM_VIEW_EVENT_ID = "anim_view_from_search";
            HRouter.startVideoPlayAct(mContext, vi.getId());
        });


        // Type 1 selects the main-page video placeholder at 137x77, roughly a wide video frame
        // rather than the square used for stories.
        loadImage(imageUrl, coverIv, dp137, dp77, 1);

        ((TextView) helper.getView(R.id.title_tv)).setText(title);
        ((TextView) helper.getView(R.id.summary_tv)).setText(desc);
        ((TextView) helper.getView(R.id.view_count_tv)).setText(FormatUtils.formatPlayCount(vi.getQuantity()));
        // A missing or non-numeric value hides the count. A value of "1"
        // hides the count; "12" shows "12集".
        int totleDramas = SafeType.integer(vi.getTotleDramas());
        helper.getView(R.id.drama_count_tv).setVisibility(totleDramas <= 1 ? View.GONE : View.VISIBLE);
        ((TextView) helper.getView(R.id.drama_count_tv)).setText(vi.getTotleDramas() + "集");

        // The pay tag gets the pay status parsed by SafeType.integer with -1 as its second
        // argument, plus whether HViewX judges the show price to be a discount.
        HViewX.bindPayTag(helper.getView(R.id.pay_sign_tv),
                SafeType.integer(vi.getPayStatus(), -1),
                HViewX.isOnDiscount(vi.getShowPrice()));
    }


    /**
     * Fills a story row from a StoryBean. The page count is formatted with the device locale plus
     * the 集 suffix.
     */
    private void bindAudioCol(BaseViewHolder helper, SearchCompositeBean compositeBean) {
        ImageView imgStory = helper.getView(R.id.cover_iv);
        StoryBean item = compositeBean.storyBean;

        loadImage(item.getCover(), imgStory, dp70, dp70, 1);
        ((TextView) helper.getView(R.id.title_tv)).setText(item.getName());
        ((TextView) helper.getView(R.id.summary_tv)).setText(item.getIntro());
        ((TextView) helper.getView(R.id.view_count_tv)).setText(FormatUtils.formatPlayCount(item.getPlayCount()));
        ((TextView) helper.getView(R.id.drama_count_tv)).setText(String.format(Locale.getDefault(), "%d集", item.getPages()));

        // Sets the play and cover tracking ids on the story before opening it, so the opened
        // screen records the search as its source.
        helper.itemView.setOnClickListener(v -> {
            item.setTkEventId("storyplay_view_from_search", "storycover_view_from_search");
            HUtils.openStory(mContext, item);
        });
        // The cover forwards its click to the row, so both share the one handler above and cannot
        // drift apart.
        imgStory.setOnClickListener(v -> helper.itemView.performClick());

        HViewX.bindPayTag(helper.getView(R.id.pay_sign_tv),
                SafeType.integer(item.getPriceStrategy(), -1),
                HViewX.isOnDiscount(item.getShowPrice()));
    }


    /**
     * A cutoff row binds no text. A click runs the bean's moreRunnable only when one was set, so a
     * cutoff with no runnable ignores taps.
     */
    private void bindCutOff(BaseViewHolder helper, SearchCompositeBean compositeBean) {
        helper.itemView.setOnClickListener(v -> {
            if (compositeBean.cutOffBean.moreRunnable != null) {
                compositeBean.cutOffBean.moreRunnable.run();
            }
        });
    }

    /**
     * Chooses the placeholder by type: 1 for the main-page video placeholder and 2 for the
     * story-list placeholder. Any other type returns without loading, leaving the view unchanged.
     */
    private void loadImage(String imageUrl, ImageView imageView, int w, int h, int type) {
        switch (type) {
            case 1:
                ImageX.load(ImageX.Img
                        .of(imageUrl)
                        .view(imageView)
                        .size(w, h)
                        .holder(R.drawable.place_holder_main_page_video));
                break;
            case 2:
                ImageX.load(ImageX.Img
                        .of(imageUrl)
                        .view(imageView)
                        .size(w, h)
                        .holder(R.drawable.place_holder_story_list));
                break;
        }
    }
}
