/*
 * Fetches story details from MusicRepository and reports them to the view or to caller-supplied
 * consumers. It also uploads play history and play counts as comma-joined parallel lists.
 * postStorySource reads detail ids of untagged local history into mDetailsId on the io scheduler,
 * posts them, then writes the returned tags back by index. That makes mDetailsId state shared
 * between those two steps, and init must run before it. Most upload and fetch failures are only
 * logged or ignored.
 */
package elsaria.haier.com.elsaria.modules.music.audiodetails;

import com.allevia.common.funcs.Consumer;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.LogX;
import com.telvarix.component.basic.foundation.api.exception.ApiException;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.api.dtos.BaseListDTO;
import elsaria.haier.com.elsaria.app.HaierPresenter;
import elsaria.haier.com.elsaria.common.beans.StoryBean;
import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.common.mgrs.UserMgr;
import elsaria.haier.com.elsaria.modules.music.MusicRepository;
import elsaria.haier.com.elsaria.modules.music.history.StoryHistoryBean;
import elsaria.haier.com.elsaria.modules.music.history.StoryHistoryDbUtils;

@MvpP(repo = MusicRepository.class)
public class AudioDetailsPresenter extends HaierPresenter<MusicRepository, AudioDetailsContract.V>
    implements AudioDetailsContract.P {

  /**
   * Detail ids from the last collectUntaggedDetailIds call, in the order they were sent.
   * updateScienceTag pairs the server's tags with them by index.
   */
  private List<Integer> mDetailsId;
  /**
   * Holds the last details delivered by getStoryDetails.
   */
  private StoryItemBean mStoryItemBean;

  @Override
  public void loadDatas() {

  }

  @Override
  public void init() {
    // collectUntaggedDetailIds clears this list, so it must exist before postStorySource runs.
    mDetailsId = new ArrayList<>();
  }

  @Override
  public void getStoryDetails(long storyId) {
    mRepo.getStoryDetails(storyId)
        .subscribe(Observers.make(mView, detailsBean -> {
          mStoryItemBean = detailsBean;
          mView.getAudioDetailsRequestResult(true, mStoryItemBean);
        }, throwable -> mView.getAudioDetailsRequestResult(false, null)));
  }

  @Override
  public void getStory(int storyId) {
    mRepo.getStory(storyId)
        .subscribe(Observers.make(mView, storyBean -> {
          // A story with no details, or with price strategy "1", produces no callback at all;
          // otherwise only its first detail is reported.
          if (EmptyX.isEmpty(storyBean.getDetails())) {
            return;
          }
          if (storyBean.getPriceStrategy().equals(String.valueOf(1))) {
            return;
          }
          mView.getAudioDetailsRequestResult(true, storyBean.getDetails().get(0));
        }, throwable -> {

        }));
  }

  @Override
  public void updateStory(int storyId, Consumer<List<StoryItemBean>> consumer) {
    mRepo.getStory(storyId)
        .subscribe(Observers.make(mView, storyBean -> {
          // Unlike getStory, hands over the whole detail list with no empty or price check.
          consumer.accept(storyBean.getDetails());
        }, throwable -> {

        }));
  }

  /**
   * Joins with commas and no trailing comma: ["3","5","9"] gives "3,5,9", and an empty list gives
   * "".
   */
  private String convertData(List<String> values) {
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < values.size(); i++) {
      if (i >= values.size() - 1) {
        builder.append(values.get(i));
      } else {
        builder.append(values.get(i));
        builder.append(",");
      }
    }
    return builder.toString();
  }

  @Override
  public void postBatchAddStoryPlayCount(List<String> sStoryIds, List<String> sDetailIds, List<String> sPlayCounts) {
    // Each list is joined separately, so the server pairs entries by position across the three
    // strings.
    mRepo.postBatchAddStoryPlayCount(convertData(sStoryIds), convertData(sDetailIds), convertData(sPlayCounts))
        .subscribe(Observers.make(mView,
            dto -> {
            }, throwable -> {
              LogX.e("增加播放次数失败");
            }));
  }

  @Override
  public void postAddStoryPlayCount(String sStoryIds, String sDetailIds, String sPlayCounts) {
    mRepo.postBatchAddStoryPlayCount(sStoryIds, sDetailIds, sPlayCounts)
        .subscribe(Observers.make(mView,
            dto -> {
            }, throwable -> {
              LogX.e("增加播放次数失败");
            }));
  }

  @Override
  public void postBatchAddStoryRecord(List<StoryHistoryBean> historyBeans, boolean isFromDetail) {
    // Returns silently when logged out or when the list is null, so no request is made.
    if (!UserMgr.getUser().isLogin()) {
      return;
    }
    if (historyBeans == null) {
      return;
    }
    StringBuilder sStoryIdsBuilder = new StringBuilder();
    StringBuilder sDetailIdsBuilder = new StringBuilder();
    StringBuilder sPlayTimess = new StringBuilder();
    StringBuilder sPlayCountss = new StringBuilder();
    for (int i = 0; i < historyBeans.size(); i++) {
      StoryHistoryBean historyBean = historyBeans.get(i);
      String sStoryIds = historyBean.getStringStoryIds();
      String sDetailIds = historyBean.getStringDetailIds();
      String sPlayTimes = historyBean.getPlayTimes();
      String sPlayCounts = String.valueOf(historyBean.getTimes());
      // The last bean gets no trailing comma: beans with story ids 3 and 5 give "3,5". The fourth
      // field is the play count from getTimes, not a sync time.
      if (i >= historyBeans.size() - 1) {
        sStoryIdsBuilder.append(sStoryIds);
        sDetailIdsBuilder.append(sDetailIds);
        sPlayTimess.append(sPlayTimes);
        sPlayCountss.append(sPlayCounts);
      } else {
        sStoryIdsBuilder.append(sStoryIds);
        sStoryIdsBuilder.append(",");
        sDetailIdsBuilder.append(sDetailIds);
        sDetailIdsBuilder.append(",");
        sPlayTimess.append(sPlayTimes);
        sPlayTimess.append(",");
        sPlayCountss.append(sPlayCounts);
        sPlayCountss.append(",");
      }
    }
    mRepo.postBatchAddStoryRecord(sStoryIdsBuilder.toString(), sDetailIdsBuilder.toString(), sPlayTimess.toString(), sPlayCountss.toString())
        .subscribe(Observers.make(mView,
            dto -> {
            }, throwable -> {
              LogX.e("增加播放记录失败");
            }));
  }

  /**
   * Merges the server's history list into the local database, stamps the sync time with the
   * current clock, and only then posts the local records.
   */
  private void mergeHistoryAndRecord(StringBuilder sStoryIdsBuilder, StringBuilder sDetailIdsBuilder, StringBuilder sPlayTimess, StringBuilder sPlayCountss,
                                     BaseListDTO dto) throws Exception {
    StoryHistoryDbUtils.mergeStoryHistoryList((List<StoryItemBean>) dto.data);
    StoryHistoryDbUtils.updateHistorySyncTimeStamp(System.currentTimeMillis());
    // 更新完数据后立即添加历史记录
    mRepo.postBatchAddStoryRecord(sStoryIdsBuilder.toString(),
        sDetailIdsBuilder.toString(),
        sPlayTimess.toString(),
        sPlayCountss.toString()).subscribe(Observers.make(mView,
        dto1 -> {
          LogX.e("增加播放记录222");
        }, throwable -> {
          LogX.e("增加播放记录失败222");
        })
    );
  }

  private static void logHistoryLoadError(ApiException e) throws Exception {
    LogX.e("请求历史歌单数据失败222");
  }

  @Override
  public void postAddStoryRecord(String storyIds, String detailIds, String playTimes, String syncTimes) {
    if (!UserMgr.getUser().isLogin()) {
      return;
    }
    // The four strings are passed to the batch request unchanged; only the login check is applied.
    mRepo.postBatchAddStoryRecord(storyIds, detailIds, playTimes, syncTimes)
        .subscribe(Observers.make(mView,
            dto -> {
            }, throwable -> {
              LogX.e("增加播放记录失败");
            }));
  }


  @Override
  public void postStorySource(Consumer<Boolean> consumer) {
    // A single dummy item seeds the chain so the database read in collectUntaggedDetailIds runs on
    // the io scheduler.
    Observable.just("")
        .observeOn(Schedulers.io())
        .map(data -> {
          return collectUntaggedDetailIds();
        })
        .filter(data -> {
          return !EmptyX.isEmpty(data);
        })
        .flatMap(data -> {
          return mRepo.postStorySource(data);
        })
        .observeOn(Schedulers.io())
        .map(dto -> {
          // The returned tags are paired with mDetailsId by position, so their order must follow
          // the ids that were sent.
          updateScienceTag((List<String>) dto.data);
          return true;
        })
        .subscribe(Observers.make(mView,
            result -> {
              consumer.accept(true);
            }, throwable -> {
              consumer.accept(false);
            }));
  }

  @Override
  public void postStorySource(String storyIds, Consumer<List<String>> consumer) {
    mRepo.postStorySource(storyIds)
        .subscribe(Observers.make(mView,
            dto -> {
              // dto.data is cast without a check to a list of strings and passed on.
              consumer.accept((List<String>) dto.data);
            }, throwable -> {
            }));
  }

  @Override
  public void getStoryUnion(long storyId, Consumer<StoryBean> consumer) {
    mRepo.getStoryUnion(storyId)
        .subscribe(Observers.make(mView,
            storyBean -> {
              consumer.accept(storyBean);
            }, this::report));
  }

  /**
   * Entries with detail ids 12 (untagged), 13 (tagged) and 15 (untagged) give "12,15," with a
   * trailing comma, unlike convertData. mDetailsId then becomes [12, 15]. Null entries are
   * skipped.
   */
  private String collectUntaggedDetailIds() {
    List<StoryHistoryBean> allStoryHistoryList = StoryHistoryDbUtils.getAllStoryHistoryList();
    StringBuilder stringBuilder = new StringBuilder();
    mDetailsId.clear();
    for (StoryHistoryBean bean : allStoryHistoryList) {
      if (bean != null) {
        if (!bean.hasTag()) {
          stringBuilder.append(bean.getDetailIds());
          stringBuilder.append(",");
          mDetailsId.add(bean.getDetailIds());
        }
      }
    }
    return stringBuilder.toString();
  }

  /**
   * Tag i goes to the history entry with id mDetailsId[i], so the tag list must not be longer than
   * mDetailsId. An empty or missing list changes nothing.
   */
  private void updateScienceTag(List<String> tagIds) {
    if (EmptyX.isEmpty(tagIds)) {
      return;
    }
    for (int i = 0; i < tagIds.size(); i++) {
      StoryHistoryDbUtils.updateStoryHistoryBeanScienceTagById(String.valueOf(mDetailsId.get(i)), tagIds.get(i));
    }
  }
}
