package com.hpplay.sdk.source.api;

/**
 * Stand-in for Lelink's play request: the media url and where to start (seconds).
 */
public class LelinkPlayerInfo {

    private String url;
    private int startPosition;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getStartPosition() {
        return startPosition;
    }
}
