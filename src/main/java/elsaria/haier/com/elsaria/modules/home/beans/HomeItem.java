/*
 * Describes one row of the home list. getItemType returns type, which selects the adapter layout;
 * module tags the section the row belongs to; the remaining fields carry the row's data, with
 * different fields used by different types. The three Diffable methods pass this and the other
 * object to Diffable$$CC helpers. The two static factories build tech rows through the private
 * constructor, so those rows keep module 0 (MODULE_UNDEFINED).
 */
package elsaria.haier.com.elsaria.modules.home.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quamenia.app.business.adapter.bean.ButtonBean;
import com.quamenia.app.business.adapter.bean.CutOffBean;
import com.quamenia.app.business.common.beans.BannerBean;
import com.quamenia.app.business.db.history.AudioHistoryDBO;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.exper.bean.ExperUnionBean;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.model.story.bean.StorySubjectBean;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.telvarix.adapter.data.Diffable;
import com.telvarix.adapter.data.Diffable$$CC;
import com.telvarix.adapter.data.Typeable;

import java.util.List;
import java.util.Set;

public class HomeItem implements MultiItemEntity, Typeable, Diffable {

    /**
     * Holds a TYPE_* or X_TYPE_* value; getItemType hands it to the multi-type adapter unchanged.
     */
    public int type;
    /**
     * Holds a MODULE_* value; rows built by the factories keep 0.
     */
    public int module;
    /**
     * Id of the server module the row came from, reported by the module hits.
     */
    public int moduleId;

    public int getItemType() {
        return type;
    }

    /**
     * All three diff methods hand off to Diffable$$CC with this as the first argument, so the
     * comparison rules come from there and not from this class.
     */
    @Override
    public boolean areContentsTheSame(Object o) {
        return Diffable$$CC.areContentsTheSame(this, o);
    }

    @Override
    public boolean areItemsTheSame(Object o) {
        return Diffable$$CC.areItemsTheSame(this, o);
    }

    @Override
    public Set getChangePayload(Object o) {
        return Diffable$$CC.getChangePayload(this, o);
    }

    /**
     * Sets only type and module; every payload field starts null and index starts 0.
     */
    public HomeItem(int type, int module) {
        this.type = type;
        this.module = module;
    }

    /**
     * Kept private so outside code must choose a type and module; inside the class only the two
     * factories call it.
     */
    private HomeItem() {

    }

    public CutOffBean cutOffItem;
    /**
     * banner
     */
    public BannerBean bannerItem;
    public List<BannerBean> bannerItems;

    /**
     * button
     */
    public ButtonBean mButtonBean;

    /**
     * 分区类别
     */
    public ModuleBean moduleData;

    /**
     * 精品分类
     */
    public List<ClassifyBean> classifyModule;

    /**
     * 广告数据
     */
    public List<BannerBean> adData;

    /**
     * 刷新数据
     */
    public List<StoryItemBean> latestScience;

    /**
     * 音频
     */
    public StoryBean audioItem;

    /**
     * 专辑
     */
    public StorySubjectBean storySubjItem;

    /**
     * 视频
     */
    public VideoBean videoItem;

    /**
     * 历史
     */
    public List<AudioHistoryDBO> playHistory1;


    /*
    **科技
     */
    //单一
    public ExperSubsetBean techData;

    //组合
    public ExperUnionBean techUnionBean;

    /**
     * 垂直视频
     */
    public List<VideoBean> verticalFlowVideo;

    public BigGiftBean bigGiftBean;


    /**
     * The row view types are not contiguous (4, 9, 12 and 23 to 25 are absent), and
     * TYPE_GUESS_LIKE_REFRESH = 10 is declared last, so read the whole list before picking a new
     * number.
     */
    public static final int TYPE_CUTOFF = 1; /* 切割条 */
    public static final int TYPE_BANNER = 2; /* 广告 */
    public static final int TYPE_TOP_CATEGORY = 3; /* 顶部分类 */
    public static final int TYPE_VIDEO_COL2 = 5; /* 视频，两列 */
    public static final int TYPE_AUDIO_COL3 = 6; /* 音频，三列 */
    public static final int TYPE_RECOMMEND_BANNER = 7; /* 精品轮播 */
    public static final int TYPE_SUBJ = 8; /* 专辑，主播，两列 */
    public static final int TYPE_NEW_PRODUCT_VIDEO = 11; /* 新品视频 */
    public static final int TYPE_LOADING = 13; /* 加载更多 */
    public static final int TYPE_NEW_PRODUCT = 14; /* 最新新品 */
    public static final int TYPE_TODAY_NEW = 15; /* 今日最新 */
    public static final int TYPE_QUALITY_CATEGORY = 16; /* 精品分类 */
    public static final int TYPE_UNDEFINE_LIST = 17; /* 视频列表广告 */
    public static final int TYPE_UNDEFINE_PLATE = 18;
    public static final int TYPE_LATEST_SCIENCE = 19; /* 刷新位 */
    public static final int TYPE_UNDEFINE_AD = 20; /* 定义广告 */
    public static final int TYPE_VIDEO_COL1 = 21;
    public static final int TYPE_BIGGIFT = 22; /* 有料大礼包 */
    public static final int TYPE_PLAY_HISTORY = 26; /* 播放历史 */
    public static final int TYPE_VERTICAL = 27; /* 垂直类型 */
    public static final int TYPE_VERTICAL_FLOW = 28; /* 垂直新流 */
    public static final int TYPE_MULTI_LIST_AD = 29;
    public static final int TYPE_MULTI_PLATE_AD = 30;
    public static final int TYPE_GUESS_LIKE_REFRESH=10; /* 猜你喜欢 */

    /**
     * Values 1 and 5 are absent; 0 is also the default for a row that never had module set.
     */
    public static final int MODULE_UNDEFINED = 0;
    public static final int MODULE_RECOMMEND = 2;
    public static final int MODULE_BEST_ALBUM = 3;
    public static final int MODULE_GUESS_YOU_LIKE = 4;
    public static final int MODULE_TODAY_NEW = 6; /* 今日最新 */
    public static final int MODULE_LATEST_SCIENCE = 7; /* 刷新位 */
    public static final int MODULE_UNDEFINE_AD = 8; /* 定义广告 */
    public static final int MODULE_PLAY_HISTORY = 9; /* 播放历史 */
    public static final int MODULE_VERTICAL = 10; /* 垂直 */
    public static final int MODULE_VERTICAL_FLOW = 11; /* 垂直新流 */
    public static final int MODULE_MULTI_LIST_AD = 12;
    public static final int MODULE_MULTI_PLATE_AD = 13; /* 多图广告 */

    /**
     * These share values with row types: 1 with TYPE_CUTOFF, 2 with TYPE_BANNER and 21 with
     * TYPE_VIDEO_COL1. Because getItemType returns type, rows with equal values get the same view
     * type.
     */
    public static final int X_TYPE_PLATE = 1;
    public static final int X_TYPE_LIST = 2;
    public static final int X_TYPE_TECH_UNION_PACK = 9;
    public static final int X_TYPE_LIST_SMALL = 21;

    /**
     * Only plateTechItem sets this; every other row keeps 0.
     */
    public int index;

    /**
     * For example, plateTechItem(bean, 3) gives type 1, techData bean, index 3 and module 0.
     */
    public static HomeItem plateTechItem(ExperSubsetBean techData, int index) {
        HomeItem homeItem = new HomeItem();
        homeItem.type = X_TYPE_PLATE;
        homeItem.techData = techData;
        homeItem.index = index;
        return homeItem;
    }

    /**
     * Uses TYPE_VIDEO_COL1 (21), the same value as X_TYPE_LIST_SMALL. index and module stay 0.
     */
    public static HomeItem listTechSmallItem(ExperSubsetBean experBean) {
        HomeItem homeItem = new HomeItem();
        homeItem.type = TYPE_VIDEO_COL1;
        homeItem.techData = experBean;
        return homeItem;
    }
}
