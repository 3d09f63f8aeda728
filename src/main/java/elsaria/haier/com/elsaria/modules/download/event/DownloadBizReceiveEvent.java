/*
 * Carries download requests for story or video items over the event bus to whatever handles them.
 * Each factory builds a new event tagged with the story or video action, fills only the matching
 * list and posts it, so the other list stays null.
 */
package elsaria.haier.com.elsaria.modules.download.event;

import com.telvarix.component.basic.foundation.event.BusEvent;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.common.beans.VideoItemBean;

public class DownloadBizReceiveEvent extends BusEvent {

  public static final String DOWNLOAD_STORY = "DOWNLOAD_STORY";
  public static final String DOWNLOAD_VIDEO = "DOWNLOAD_VIDEO";

  public List<StoryItemBean>  mStoryItemBeans;
  public List<VideoItemBean>  mVideoItemBeans;

  /**
   * The constructor is private so every event comes from a factory and always has its action set.
   */
  private DownloadBizReceiveEvent(String action) {
    super(action);
  }

  public static void postDownloadVideoEvent(List<VideoItemBean> itemBeans) {
    DownloadBizReceiveEvent event = new DownloadBizReceiveEvent(DOWNLOAD_VIDEO);
    // The list is copied, so later changes to the caller's list do not reach the posted event.
    event.mVideoItemBeans = new ArrayList<>(itemBeans);
    BusEvent.post(event);
  }

  public static void postDownloadVideoEvent(VideoItemBean itemBean) {
    DownloadBizReceiveEvent event = new DownloadBizReceiveEvent(DOWNLOAD_VIDEO);
    event.mVideoItemBeans = new ArrayList<>();
    event.mVideoItemBeans.add(itemBean);
    BusEvent.post(event);
  }



  public static void postDownloadStoryEvent(List<StoryItemBean> itemBeans) {
    DownloadBizReceiveEvent event = new DownloadBizReceiveEvent(DOWNLOAD_STORY);
    event.mStoryItemBeans = new ArrayList<>(itemBeans);
    BusEvent.post(event);
  }

  public static void postDownloadStoryEvent(StoryItemBean itemBean) {
    DownloadBizReceiveEvent event = new DownloadBizReceiveEvent(DOWNLOAD_STORY);
    event.mStoryItemBeans = new ArrayList<>();
    event.mStoryItemBeans.add(itemBean);
    BusEvent.post(event);
  }

}
