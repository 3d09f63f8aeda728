/*
 * Wraps one row of a typed experiment list. Each instance gets an item type constant from its
 * static factory, plus only the data that kind of row needs: text fields, a work, a story, a
 * banner, a video or a list of recommended experiments. The type is fixed in the constructor and
 * reported through Typeable's getItemType. Card rows can also carry their position and a shared
 * list of all cards. The three Diffable methods hand comparison over to Diffable$$CC.
 */
package elsaria.haier.com.elsaria.modules.tech.model;

import com.quamenia.app.business.common.beans.BannerBean;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.exper.bean.ExperWorkBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.allevia.common.x.EmptyX;
import com.telvarix.adapter.data.Diffable;
import com.telvarix.adapter.data.Diffable$$CC;
import com.telvarix.adapter.data.Typeable;

import java.util.List;
import java.util.Set;

public class TechWrapBean implements Typeable, Diffable {

    /**
     * The values returned by getItemType; each factory passes one of them to the constructor.
     */
    public static final int TYPE_SUBMIT                     = 1;

    public static final int TYPE_PRACTICE_CUTOFF            = 2;
    public static final int TYPE_PRACTICE_TEXT              = 3;
    public static final int TYPE_PRACTICE_ORDER_LIST        = 4;
    public static final int TYPE_PRACTICE_CARD              = 5;
    public static final int TYPE_PRACTICE_CARD_NO_IMG       = 11;
    public static final int TYPE_PRACTICE_MORE              = 7;

    public static final int TYPE_PRACTICE_HEADER            = 1;       //实验精髓

    public static final int TYPE_PRACTICE_STORY             = 6;       //故事

    public static final int TYPE_PRACTICE_EMPTY             = 8;       //空页面

    public static final int TYPE_WORK_CUTOFF                = 9;       //作品分割线
    public static final int TYPE_WORK_ITEM                  = 10;      //作品

    public static final int TYPE_PRACTICE_AD                = 13;      //广告

    public static final int TYPE_PRACTICE_RECOMMEND         = 14;      //推荐实验

    /**
     * The string fields start empty, so a factory that doesn't set one leaves "" rather than null.
     */
    private String title = "";
    private String subTitle = "";
    private String content = "";
    private String imgUrl = "";
    /**
     * This field and the ones below are filled only by their matching factory or setter, and stay
     * null for other row types.
     */
    private ExperWorkBean worksBean;
    private ExperSubsetBean mExperBean;
    private StoryItemBean story;
    private BannerBean banner;
    /**
     * allCards and cardIndex are public and also have accessors. Only the five-argument card
     * factory sets them, which ties a card to its index in a list shared with other cards.
     */
    public List<TechWrapBean> allCards;

    public int cardIndex;
    private int type;
    private VideoItemBean video;
    private List<ExperSubsetBean> recommendTech;

    /**
     * type is assigned only here and has no setter, so a bean's item type can't change after it is
     * constructed.
     */
    public TechWrapBean(int type) {
        this.type = type;
    }

    public static TechWrapBean banner(BannerBean banner){
        TechWrapBean techWrapBean = new TechWrapBean(TYPE_PRACTICE_AD);
        techWrapBean.banner = banner;
        return techWrapBean;
    }

    public static TechWrapBean recommendTech(List<ExperSubsetBean> recommendTech){
        TechWrapBean techWrapBean = new TechWrapBean(TYPE_PRACTICE_RECOMMEND);
        techWrapBean.recommendTech = recommendTech;
        return techWrapBean;
    }

    /**
     * video is set only through setVideo; no factory fills it.
     */
    public VideoItemBean getVideo() {
        return video;
    }

    public static TechWrapBean practiceHeader(ExperSubsetBean experBean){
        TechWrapBean techWrapBean = new TechWrapBean(TYPE_PRACTICE_HEADER);
        techWrapBean.mExperBean = experBean;
        return techWrapBean;
    }

    /**
     * The icon argument is stored in imgUrl.
     */
    public static TechWrapBean practiceCutOff(String icon, String title, String subTitle) {
        TechWrapBean bean = new TechWrapBean(TYPE_PRACTICE_CUTOFF);
        bean.title = title;
        bean.subTitle = subTitle;
        bean.imgUrl = icon;
        return bean;
    }

    public static TechWrapBean text(String text) {
        TechWrapBean bean = new TechWrapBean(TYPE_PRACTICE_TEXT);
        bean.content = text;
        return bean;
    }

    public static TechWrapBean order(String text) {
        TechWrapBean bean = new TechWrapBean(TYPE_PRACTICE_ORDER_LIST);
        bean.content = text;
        return bean;
    }

    /**
     * An empty icon, as EmptyX.isEmpty judges it, makes this a TYPE_PRACTICE_CARD_NO_IMG row. The
     * title argument goes into subTitle and the subTitle argument into content, so title keeps its
     * empty default.
     */
    public static TechWrapBean card(String title, String subTitle, String icon) {
        if(EmptyX.isEmpty(icon)){
            return cardNoImg(title,subTitle,icon);
        }
        TechWrapBean bean = new TechWrapBean(TYPE_PRACTICE_CARD);
        bean.subTitle = title;
        bean.content = subTitle;
        bean.imgUrl = icon;
        return bean;
    }

    /**
     * Uses the same field mapping as card and still stores icon, which is empty whenever card
     * routes here.
     */
    public static TechWrapBean cardNoImg( String title, String subTitle,String icon) {
        TechWrapBean bean = new TechWrapBean(TYPE_PRACTICE_CARD_NO_IMG);
        bean.subTitle = title;
        bean.content = subTitle;
        bean.imgUrl = icon;
        return bean;
    }

    /**
     * Works like the three-argument card but also records cardIndex and allCards. When icon is
     * empty it returns cardNoImg instead, so cardIndex stays 0 and allCards stays null.
     */
    public static TechWrapBean card(String title, String subTitle, String icon, int cardIndex, List<TechWrapBean> allCards) {
        if(EmptyX.isEmpty(icon)){
            return cardNoImg(title,subTitle,icon);
        }
        TechWrapBean bean = new TechWrapBean(TYPE_PRACTICE_CARD);
        bean.subTitle = title;
        bean.content = subTitle;
        bean.imgUrl = icon;
        bean.cardIndex = cardIndex;
        bean.allCards = allCards;
        return bean;
    }

    public static TechWrapBean work(ExperWorkBean bean) {
        TechWrapBean wrapBean = new TechWrapBean(TYPE_WORK_ITEM);
        wrapBean.worksBean = bean;
        return wrapBean;
    }

    public static TechWrapBean story(StoryItemBean story) {
        TechWrapBean wrapBean = new TechWrapBean(TYPE_PRACTICE_STORY);
        wrapBean.story = story;
        return wrapBean;
    }

    public void setVideo(VideoItemBean video) {
        this.video = video;
    }

    /**
     * workCutOff, more and empty carry no data besides their type.
     */
    public static TechWrapBean workCutOff(){
        return new TechWrapBean(TYPE_WORK_CUTOFF);
    }

    public static TechWrapBean more(){
        return new TechWrapBean(TYPE_PRACTICE_MORE);
    }

    public static TechWrapBean empty(){
        return new TechWrapBean(TYPE_PRACTICE_EMPTY);
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public ExperWorkBean getWorksBean() {
        return worksBean;
    }

    public void setWorksBean(ExperWorkBean worksBean) {
        this.worksBean = worksBean;
    }

    public int getCardIndex() {
        return cardIndex;
    }

    public void setCardIndex(int cardIndex) {
        this.cardIndex = cardIndex;
    }

    public List<TechWrapBean> getAllCards() {
        return allCards;
    }

    public void setAllCards(List<TechWrapBean> allCards) {
        this.allCards = allCards;
    }

    public StoryItemBean getStory() {
        return story;
    }

    public void setStory(StoryItemBean story) {
        this.story = story;
    }

    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public List<ExperSubsetBean> getRecommendTech() {
        return recommendTech;
    }

    public void setRecommendTech(List<ExperSubsetBean> recommendTech) {
        this.recommendTech = recommendTech;
    }

    public ExperSubsetBean getExperBean() {
        return mExperBean;
    }

    public void setExperBean(ExperSubsetBean experBean) {
        this.mExperBean = experBean;
    }

    /**
     * The three Diffable methods pass this bean and the other object to Diffable$$CC; the class
     * adds no field-by-field comparison of its own.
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
}
