package com.hpplay.sdk.source.api;

/**
 * Stand-in for Lelink's play request: the media url, its type and where to start (seconds).
 */
public class LelinkPlayerInfo {

    public static final int TYPE_VIDEO = 102;

    private String url;
    private int type = TYPE_VIDEO;
    private int startPosition;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getStartPosition() {
        return startPosition;
    }
}
