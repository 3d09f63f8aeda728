/*
 * Turns prepared story and video items into download requests. Each download method makes sure
 * every item carries a parent bean, built fresh from the item's own fields, a given parent or one
 * fetched from the server, then posts a DownloadBizReceiveEvent, reports true to the consumer and
 * finally sends a statistics report through the repository. The consumer is answered before the
 * statistics call, so its result does not affect the outcome.
 */
package elsaria.haier.com.elsaria.modules.download.prepare;

import com.allevia.common.funcs.Consumer;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ListX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.app.HaierPresenter;
import elsaria.haier.com.elsaria.common.beans.StoryBean;
import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.common.beans.VideoBean;
import elsaria.haier.com.elsaria.common.beans.VideoItemBean;
import elsaria.haier.com.elsaria.modules.download.event.DownloadBizReceiveEvent;
import elsaria.haier.com.elsaria.modules.download.service.Downloadable;
import com.quamenia.app.business.util.HToast;

@MvpP(repo = PrepareRepository.class)
public class PreparePresenter extends HaierPresenter<PrepareRepository, PrepareContract.V>
  implements PrepareContract.P {

  @Override
  public void init() {
  }

  @Override
  public void addDownloadStatistic(List<Downloadable> bean) {

    // The success handler is empty; the report's result is not used.
    mRepo.addDownload(bean).subscribe(Observers.make(mView, it ->{

    }));
  }

  @Override
  public void downloadStories(
    List<StoryItemBean> storyItemBeans, StoryBean storyBean,
    Consumer<Boolean> consumer) {
    List<StoryItemBean> validItems = new ArrayList<>();
    // Items missing a story id or audio url are skipped with a debug toast; if all are skipped an
    // empty list is still posted and the consumer still gets true.
    for (StoryItemBean temp : storyItemBeans) {
      if (temp.getStoryId() == null || EmptyX.isEmpty(temp.getAudioUrl())) {
        HToast.debug("合集信息不完整");
        continue;
      }
      // The parent is built from the item's own story fields rather than the storyBean argument,
      // so items from different stories each get their own parent.
      StoryBean fakeStoryBean = new StoryBean();
      fakeStoryBean.setId(temp.getStoryId());
      fakeStoryBean.setName(temp.getStoryName());
      fakeStoryBean.setCover(temp.getStoryCover());
      fakeStoryBean.setIntro(temp.getStoryIntro());
      temp.setParentBean(fakeStoryBean);
      validItems.add(temp);

    }
    DownloadBizReceiveEvent.postDownloadStoryEvent(validItems);

    consumer.accept(true);

    ArrayList<Downloadable> bean = new ArrayList<>(validItems);
    addDownloadStatistic(bean);

  }

  @Override
  public void downloadStory(StoryItemBean storyItemBean, StoryBean storyBean, Consumer<Boolean> consumer) {

    // Copies the parent into a fresh bean and attaches it before posting; shared by all three
    // parent sources below.
    Consumer<StoryBean> downloadWithParent = it -> {
      StoryBean fakeStoryBean = new StoryBean();
      fakeStoryBean.setId(it.getId());
      fakeStoryBean.setCover(it.getCover());
      fakeStoryBean.setName(it.getName());
      fakeStoryBean.setIntro(it.getIntro());
      fakeStoryBean.setPlayCount(it.getPlayCount());
      storyItemBean.setParentBean(fakeStoryBean);
      DownloadBizReceiveEvent.postDownloadStoryEvent(storyItemBean);
      consumer.accept(true);

      addDownloadStatistic(ListX.listOf(new Downloadable[]{storyItemBean}));

    };

    // Parent source order: science items use the fixed science parent, then a given storyBean,
    // otherwise the story is fetched by the item's story id, and a fetch error shows a toast and
    // reports false.
    if (storyItemBean.isScience()){
      downloadWithParent.accept(StoryBean.makeScienceStoryBean());
    }else if(storyBean != null) {
      downloadWithParent.accept(storyBean);
    }else {
      mRepo.getStory(storyItemBean.getStoryId())
        .subscribe(Observers.make(mView, downloadWithParent::accept, it -> {
          HToast.show("添加下载失败"+it.getMessage());
          consumer.accept(false);
        }));
    }
  }




  @Override
  public void downloadVideos(
    List<VideoItemBean> videoItemBeans, VideoBean parentBean,
    Consumer<Boolean> consumer) {
    // Without a parent nothing is posted and the consumer gets false.
    if (parentBean == null){
       consumer.accept(false);
       return;
    }
    // One copied parent is shared by every item in the list.
    VideoBean fakeVideoBean = new VideoBean();
    fakeVideoBean.setId(parentBean.getId());
    fakeVideoBean.setTitle(parentBean.getTitle());
    fakeVideoBean.setFileId(parentBean.getFileId());
    fakeVideoBean.setFilePathTwo(parentBean.getFilePathTwo());
    fakeVideoBean.setFilePath(parentBean.getFilePath());
    fakeVideoBean.setIntro(parentBean.getIntro());
    fakeVideoBean.setQuantity(parentBean.getQuantity());
    for (VideoItemBean videoItemBean : videoItemBeans) {
      videoItemBean.setParentBean(fakeVideoBean);
    }
    DownloadBizReceiveEvent.postDownloadVideoEvent(videoItemBeans);

    consumer.accept(true);
    ArrayList<Downloadable> bean = new ArrayList<>(videoItemBeans);
    addDownloadStatistic(bean);
  }

  @Override
  public void downloadVideo(VideoItemBean itemBean, VideoBean bean, Consumer<Boolean> consumer) {
    // Same copying as downloadVideos, applied to a single item.
    Consumer<VideoBean> downloadWithParent = it -> {
      VideoBean fakeVideoBean = new VideoBean();
      fakeVideoBean.setId(it.getId());
      fakeVideoBean.setTitle(it.getTitle());
      fakeVideoBean.setFileId(it.getFileId());
      fakeVideoBean.setFilePathTwo(it.getFilePathTwo());
      fakeVideoBean.setFilePath(it.getFilePath());
      fakeVideoBean.setIntro(it.getIntro());
      fakeVideoBean.setQuantity(it.getQuantity());
      itemBean.setParentBean(fakeVideoBean);
      DownloadBizReceiveEvent.postDownloadVideoEvent(itemBean);
      consumer.accept(true);
      addDownloadStatistic(ListX.listOf(new Downloadable[]{itemBean}));
    };

    // When no parent is given it is fetched by the item's own id; a failure shows a toast.
    if(bean != null){
      downloadWithParent.accept(bean);
    }else {

      mRepo.getVideo(itemBean.getId()).subscribe(Observers.make(mView, downloadWithParent::accept,
          it -> HToast.show("添加下载失败"+it.getMessage())));
    }





  }

}
