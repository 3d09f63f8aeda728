/*
 * Tracks whether the comment input can be used by combining an enable flag, the load state and a
 * public waiting flag.
 */
package elsaria.haier.com.elsaria.modules.comment.beans;

public class CommentStatus {

    private boolean hasPermission;

    private boolean inputEnable = true;

    public boolean waitingStatus = false;

    private boolean commentLoaded;

    /**
     * Input is allowed only when it is enabled, comments have loaded and no wait is pending;
     * hasPermission plays no part.
     */
    public boolean isCanInput() {
        return inputEnable && commentLoaded && !waitingStatus;
    }

    public boolean isHasPermission() {
        return hasPermission;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    public boolean isInputEnable() {
        return inputEnable;
    }

    public void setInputEnable(boolean inputEnable) {
        this.inputEnable = inputEnable;
    }

    public boolean isCommentLoaded() {
        return commentLoaded;
    }

    public void setCommentLoaded(boolean commentLoaded) {
        this.commentLoaded = commentLoaded;
    }
}
