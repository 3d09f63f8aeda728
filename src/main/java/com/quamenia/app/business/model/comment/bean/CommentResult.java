/*
 * Holds one comment to send, either text or an audio path with its length in seconds; each
 * constructor sets type to the matching Types constant, which marks the fields that are filled.
 */
package com.quamenia.app.business.model.comment.bean;

import com.quamenia.app.business.constant.Types;

public class CommentResult {

    public String text;
    public int    type;

    public String audioPath;
    public int    audioSec;

    public CommentResult(String text) {
        this.text = text;
        type = Types.COMMENT_TEXT;
    }

    public CommentResult(String audioPath, int audioSec) {
        this.audioPath = audioPath;
        this.audioSec = audioSec;
        type = Types.COMMENT_AUDIO;
    }
}
