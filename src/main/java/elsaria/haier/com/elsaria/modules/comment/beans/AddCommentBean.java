/*
 * Gathers the fields of a new comment before it is sent. makeComment fills the target ids and
 * business type, then setText or setVoice adds the body. Each returns the same bean, so the calls
 * can be chained.
 */
package elsaria.haier.com.elsaria.modules.comment.beans;

import java.io.File;

public class AddCommentBean {

    public int audioSec;
    public File file;
    public String content;
    public long playId;
    public long parentId;
    public String type;
    public int position;

    /**
     * The caller passes parentId to mark the new comment as a reply; the bean itself does not
     * interpret it.
     */
    public static AddCommentBean makeComment(String bizType, long playId, long parentId) {
        AddCommentBean commentBean = new AddCommentBean();
        commentBean.parentId = parentId;
        commentBean.playId = playId;
        commentBean.type = bizType;
        return commentBean;
    }

    public AddCommentBean setText(String text) {
        content = text;
        return this;
    }

    public AddCommentBean setVoice(File file, int audioSec) {
        this.file = file;
        this.audioSec = audioSec;
        return this;
    }
}
