/*
 * Holds what the user entered for a comment: either text, or a recorded audio path with its length
 * in seconds. The constructor used sets the matching type.
 */
package elsaria.haier.com.elsaria.modules.comment.beans;

import elsaria.haier.com.elsaria.constant.Types;

public class CommentResult {

    public String text;
    public String audioPath;
    public int audioSec;

    public int type;

    public CommentResult(String text) {
        this.text = text;
        this.type = Types.COMMENT_TEXT;
    }

    public CommentResult(String audioPath, int audioSec) {
        this.audioPath = audioPath;
        this.audioSec = audioSec;
        this.type = Types.COMMENT_AUDIO;
    }
}
