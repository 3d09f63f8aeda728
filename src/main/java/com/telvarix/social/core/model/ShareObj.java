package com.telvarix.social.core.model;

import android.os.Bundle;

/**
 * What is shared: a web page (title, summary, thumb image path or url, link), the text copied by
 * the copy-link target, and free extras for the caller.
 */
public class ShareObj {

    public static final int SHARE_TYPE_WEB = 1;

    private int shareObjType;
    private String title;
    private String summary;
    private String thumbImagePath;
    private String targetUrl;
    private String clipboardText;
    private Bundle extra;

    public static ShareObj buildWebObj(String title, String summary, String thumbImagePath, String targetUrl) {
        ShareObj obj = new ShareObj();
        obj.shareObjType = SHARE_TYPE_WEB;
        obj.title = title;
        obj.summary = summary;
        obj.thumbImagePath = thumbImagePath;
        obj.targetUrl = targetUrl;
        return obj;
    }

    public int getShareObjType() {
        return shareObjType;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getThumbImagePath() {
        return thumbImagePath;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    /** Text the copy-link target puts on the clipboard. */
    public void setClipboardParams(String text) {
        this.clipboardText = text;
    }

    public String getClipboardText() {
        return clipboardText;
    }

    public Bundle getExtra() {
        return extra;
    }

    public void setExtra(Bundle extra) {
        this.extra = extra;
    }
}
