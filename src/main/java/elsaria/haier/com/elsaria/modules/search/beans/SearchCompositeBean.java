/*
 * Represents one row of the composite search list. Each constructor stores exactly one payload and
 * sets the matching type constant: video, story, cutoff, teaching experiment or cutoff title.
 * getItemType reports that constant. The adapter uses it to pick a layout and to decide which
 * single field to read. Every other payload field stays null, so reading a field that does not
 * match the type gives null.
 */
package elsaria.haier.com.elsaria.modules.search.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quamenia.app.business.adapter.bean.CutOffBean;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.video.bean.VideoBean;

public class SearchCompositeBean implements MultiItemEntity {

    public static final int VIDEO = 1;
    public static final int STORY = 2;
    public static final int CUTOFF = 3;
    public static final int TEACH = 4;
    public static final int CUTOFF_TITLE = 5;

    /**
     * Public and mutable, unlike the payload selection made in the constructor. Changing it
     * without setting the matching field makes the adapter read a null payload.
     */
    public int type;
    public VideoBean videoBean;
    public StoryBean storyBean;
    public CutOffBean cutOffBean;
    public ExperSubsetBean mPracticeBean;
    public String cutOffTitle;

    public SearchCompositeBean(ExperSubsetBean practiceBean) {
        mPracticeBean = practiceBean;
        type = TEACH;
    }

    public SearchCompositeBean(StoryBean storyBean) {
        this.storyBean = storyBean;
        this.type = STORY;
    }

    public SearchCompositeBean(VideoBean videoBean) {
        this.videoBean = videoBean;
        this.type = VIDEO;
    }

    public SearchCompositeBean(CutOffBean cutOffBean) {
        this.cutOffBean = cutOffBean;
        this.type = CUTOFF;
    }

    /**
     * A bare null argument would be ambiguous among the five single-argument constructors. Callers
     * must pass a typed String to build a CUTOFF_TITLE row.
     */
    public SearchCompositeBean(String cutOffTitle) {
        this.cutOffTitle = cutOffTitle;
        this.type = CUTOFF_TITLE;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
