/*
 * Carries the data for posting a comment: the target play and parent, plus either text or a voice
 * file with its length in seconds. makeComment sets the target, and the chainable setters add the
 * content.
 */
package com.quamenia.app.business.model.comment.bean;

import java.io.File;

public class AddCommentBean {

    public String type;
    public long playId;
    public long parentId;

    public int position;

    public int    audioSec;
    public String content;
    public File   file;

    /**
     * Only type, playId and parentId are set here; position, content, file and audioSec keep their
     * defaults until they are set.
     */
    public static AddCommentBean makeComment(String type, long playId, long parentId) {
        AddCommentBean addCommentBean = new AddCommentBean();
        addCommentBean.parentId = parentId;
        addCommentBean.playId = playId;
        addCommentBean.type = type;
        return addCommentBean;
    }

    public AddCommentBean setText(String content) {
        this.content = content;
        return this;
    }

    public AddCommentBean setVoice(File file, int audioSec) {
        this.file = file;
        this.audioSec = audioSec;
        return this;
    }

}
