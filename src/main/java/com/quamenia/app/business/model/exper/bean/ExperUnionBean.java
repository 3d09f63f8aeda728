package com.quamenia.app.business.model.exper.bean;

import com.quamenia.app.business.db.exper.ExperHistoryDBO;

/**
 * An experiment pack: its id, title, cover and difficulty (stars). lastHistoryDBO, the latest
 * watched experiment of the pack, is set by the app from the local history.
 */
public class ExperUnionBean {

    private int     id;
    private String  title;
    private String  imageUrl;
    private Integer difficulty;

    private transient ExperHistoryDBO lastHistoryDBO;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getDifficulty() {
        return difficulty;
    }

    public ExperHistoryDBO getLastHistoryDBO() {
        return lastHistoryDBO;
    }

    public void setLastHistoryDBO(ExperHistoryDBO lastHistoryDBO) {
        this.lastHistoryDBO = lastHistoryDBO;
    }
}
