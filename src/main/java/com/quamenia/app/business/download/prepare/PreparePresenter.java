/*
 * Turns story and video items chosen for download into download requests. Each item gets a parent
 * bean attached, and the items are posted as a download event. The caller's callback then gets the
 * outcome, and the items are reported to a statistics request through the repository. Batch and
 * single-item paths exist for both kinds, and the single paths may fetch the parent through the
 * repository when none is supplied. The view and repository fields must be filled by the companion
 * injector before any method runs.
 */
package com.quamenia.app.business.download.prepare;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.download.event.DownloadBizReceiveEvent;
import com.quamenia.app.business.download.service.Downloadable;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.funcs.Consumer;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ListX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;
import java.util.List;

public class PreparePresenter extends QuameniaPresenter implements PrepareContract.P {

    /**
     * Injected under the key MVP_V, and also passed to Observers.make so request results are tied
     * to this view.
     */
    @Lookup("MVP_V")
    PrepareContract.V         mView;
    @Lookup("REPO")
    PrepareRepository         mRepo;

    @Override
    public void init() {

    }

    @Override
    public void addDownloadStatistic(List<Downloadable> downloadables) {
        // The success handler is empty, so the returned count is ignored and a failed report never
        // changes what callers already told their callback.
        mRepo.addDownload(downloadables)
                .subscribe(Observers.make(mView, msg -> {
                }));
    }

    @Override
    public void downloadStories(List<StoryItemBean> itemList, StoryBean curBean, Consumer<Boolean> accept) {
        List<StoryItemBean> storyItemBeans = new ArrayList<>();
        for (StoryItemBean itemBean : itemList) {
            // Items without a story id or audio URL are dropped with a debug toast. If every item
            // is dropped, an empty list is still posted and accept still gets true.
            if (itemBean.getStoryId() == null || EmptyX.isEmpty(itemBean.getAudioUrl())) {
                HToast.debug("合集信息不完整");
                continue;
            }
            // The parent is rebuilt from the story fields carried on each item, so items from
            // different stories each get their own parent.
            StoryBean storyBean = new StoryBean();
            storyBean.setId(itemBean.getStoryId());
            storyBean.setName(itemBean.getStoryName());
            storyBean.setCover(itemBean.getStoryCover());
            storyBean.setIntro(itemBean.getStoryIntro());
            itemBean.setParentBean(storyBean);
            storyItemBeans.add(itemBean);
        }
        DownloadBizReceiveEvent.postDownloadStoryEvent(storyItemBeans);
        // The callback fires right after the event is posted, before the statistics request is
        // sent.
        accept.accept(true);
        addDownloadStatistic(new ArrayList<Downloadable>(storyItemBeans));
    }

    @Override
    public void downloadStory(StoryItemBean itemBean, StoryBean curBean, Consumer<Boolean> accept) {
        // Shared tail of the three paths below. It copies id, cover, name, intro and play count
        // into a fresh parent bean, then posts the item, reports true and records the statistic.
        Consumer<StoryBean> downloadConsumer = storyBean -> {
            StoryBean parentBean = new StoryBean();
            parentBean.setId(storyBean.getId());
            parentBean.setCover(storyBean.getCover());
            parentBean.setName(storyBean.getName());
            parentBean.setIntro(storyBean.getIntro());
            parentBean.setPlayCount(storyBean.getPlayCount());
            itemBean.setParentBean(parentBean);
            DownloadBizReceiveEvent.postDownloadStoryEvent(itemBean);
            accept.accept(true);
            addDownloadStatistic(ListX.listOf(itemBean));
        };
        // Checked first, so a science item ignores curBean and never triggers a fetch.
        if (itemBean.isScience()) {
            downloadConsumer.accept(StoryBean.makeScienceStoryBean());
            return;
        }
        if (curBean != null) {
            downloadConsumer.accept(curBean);
            return;
        }
        mRepo.getStory(itemBean.getStoryId())
                .subscribe(Observers.make(mView, storyBean -> {
                    downloadConsumer.accept(storyBean);
                }, e -> {
                    // On a failed fetch a toast is shown and accept receives false.
                    HToast.show("添加下载失败" + e.getMessage());
                    accept.accept(false);
                }));

    }

    @Override
    public void downloadVideos(List<VideoItemBean> itemBeanList, VideoBean curVideoBean, Consumer<Boolean> accept) {
        // Without a current video, nothing is posted or reported and the callback gets false.
        if (curVideoBean == null) {
            accept.accept(false);
            return;
        }
        // One copy is shared as the parent by every item in the list.
        VideoBean videoBean = new VideoBean();
        videoBean.setId(curVideoBean.getId());
        videoBean.setTitle(curVideoBean.getTitle());
        videoBean.setFileId(curVideoBean.getFileId());
        videoBean.setFilePathTwo(curVideoBean.getFilePathTwo());
        videoBean.setFilePath(curVideoBean.getFilePath());
        videoBean.setIntro(curVideoBean.getIntro());
        videoBean.setQuantity(curVideoBean.getQuantity());

        for (VideoItemBean itemBean : itemBeanList) {
            itemBean.setParentBean(videoBean);
        }
        DownloadBizReceiveEvent.postDownloadVideoEvent(itemBeanList);
        accept.accept(true);
        addDownloadStatistic(new ArrayList<Downloadable>(itemBeanList));
    }

    @Override
    public void downloadVideo(VideoItemBean itemBean, VideoBean curVideoBean, Consumer<Boolean> accept) {
        Consumer<VideoBean> downloadConsumer = videoBean -> {
            VideoBean curParentBean = new VideoBean();
            curParentBean.setId(videoBean.getId());
            curParentBean.setTitle(videoBean.getTitle());
            curParentBean.setFileId(videoBean.getFileId());
            curParentBean.setFilePathTwo(videoBean.getFilePathTwo());
            curParentBean.setFilePath(videoBean.getFilePath());
            curParentBean.setIntro(videoBean.getIntro());
            curParentBean.setQuantity(videoBean.getQuantity());

            itemBean.setParentBean(curParentBean);
            DownloadBizReceiveEvent.postDownloadVideoEvent(itemBean);
            accept.accept(true);
            addDownloadStatistic(ListX.listOf(itemBean));
        };
        if (curVideoBean != null) {
            downloadConsumer.accept(curVideoBean);
            return;
        }
        // Reached only when no current video is given; the fetched bean goes through the same tail
        // as the local case.
        mRepo.getVideo(itemBean.getId())
                .subscribe(Observers.make(mView, videoBean -> {
                    downloadConsumer.accept(videoBean);
                }, err -> HToast.show("添加下载失败" + err.getMessage())));
    }

}
