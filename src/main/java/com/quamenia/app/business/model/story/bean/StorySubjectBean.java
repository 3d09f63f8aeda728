package com.quamenia.app.business.model.story.bean;

import java.util.List;

/**
 * A story subject (a themed set of stories): its cover and texts, how many stories it holds
 * (pages), its stories, the discount on buying them together (offRate, 0.8 is 20% off), and
 * whether the user collected it.
 */
public class StorySubjectBean {

    private int             id;
    private String          type;
    private String          title;
    private String          tip;
    private String          intro;
    private String          cover;
    private int             pages;
    private float           offRate;
    private boolean         collect;
    private List<StoryBean> stories;
    // position in the home list, set by the page
    private int             index;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    public String getIntro() {
        return intro;
    }

    public String getCover() {
        return cover;
    }

    public int getPages() {
        return pages;
    }

    public float getOffRate() {
        return offRate;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public List<StoryBean> getStories() {
        return stories;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
