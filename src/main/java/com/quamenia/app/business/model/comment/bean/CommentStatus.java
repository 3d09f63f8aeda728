/*
 * Decides whether the comment input may be used by combining three flags that callers set
 * separately.
 */
package com.quamenia.app.business.model.comment.bean;

public class CommentStatus {

    private boolean hasPermission;
    private boolean inputEnable      = true;  // 输入是否可用
    private boolean commentLoaded;            // 评论是否加载完成
    /**
     * Public and written directly rather than through a setter; while it is true, isCanInput
     * returns false.
     */
    public boolean waitingStatus   = false; // 发送状态

    // 可评论
    public boolean isCanInput() {
        // True only when input is enabled, comments have loaded and no send is waiting;
        // hasPermission has no effect on the result.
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
