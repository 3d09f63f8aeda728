/*
 * Requests downloads of story or video items by posting an event whose msg is DOWNLOAD_STORY or
 * DOWNLOAD_VIDEO and whose matching list holds the items, while the other list stays null. The
 * constructor is private, so events come only from the four static helpers.
 */
package com.quamenia.app.business.download.event;

import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.telvarix.component.basic.foundation.event.BusEvent;

import java.util.ArrayList;
import java.util.List;

public class DownloadBizReceiveEvent extends BusEvent {

    public static final String DOWNLOAD_STORY = "DOWNLOAD_STORY_PAGE";
    public static final String DOWNLOAD_VIDEO = "DOWNLOAD_VIDEO";

    public List<StoryItemBean> mStoryItemBeans;
    public List<VideoItemBean> mVideoItemBeans;


    private DownloadBizReceiveEvent(String msg) {
        super(msg);
    }

    public static void postDownloadVideoEvent(List<VideoItemBean> videoItemBeans) {
        DownloadBizReceiveEvent event = new DownloadBizReceiveEvent(DOWNLOAD_VIDEO);
        // Copies the caller's list, so changes the caller makes after posting do not reach the
        // event; a null list throws NullPointerException from the ArrayList constructor.
        event.mVideoItemBeans = new ArrayList<>(videoItemBeans);
        post(event);
    }

    public static void postDownloadVideoEvent(VideoItemBean itemBean) {
        DownloadBizReceiveEvent event = new DownloadBizReceiveEvent(DOWNLOAD_VIDEO);
        // The single-item form wraps the bean in a one-element list so receivers only ever read a
        // list; a null bean gives a list holding one null.
        event.mVideoItemBeans = new ArrayList<>();
        event.mVideoItemBeans.add(itemBean);
        post(event);
    }

    public static void postDownloadStoryEvent(List<StoryItemBean> storyItemBeans) {
        DownloadBizReceiveEvent event = new DownloadBizReceiveEvent(DOWNLOAD_STORY);
        event.mStoryItemBeans = new ArrayList<>(storyItemBeans);
        post(event);
    }

    public static void postDownloadStoryEvent(StoryItemBean storyItemBean) {
        DownloadBizReceiveEvent event = new DownloadBizReceiveEvent(DOWNLOAD_STORY);
        event.mStoryItemBeans = new ArrayList<>();
        event.mStoryItemBeans.add(storyItemBean);
        post(event);
    }
}
