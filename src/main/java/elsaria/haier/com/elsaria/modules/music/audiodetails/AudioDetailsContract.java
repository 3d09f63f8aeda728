/*
 * Defines the MVP contract for the audio details screen. P lists what the presenter offers:
 * uploading play records and play counts, fetching story details, and posting story sources. V
 * receives detail-request results, and HostV lets that view pass them on to its hosting screen.
 * Methods that take a Consumer deliver their result through it rather than through the view.
 */
package elsaria.haier.com.elsaria.modules.music.audiodetails;

import com.allevia.common.funcs.Consumer;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;

import java.util.List;

import elsaria.haier.com.elsaria.common.beans.StoryBean;
import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.modules.music.history.StoryHistoryBean;

public interface AudioDetailsContract extends IMvpContract {

  interface V extends DataContract.V, IMvpView {

    void getAudioDetailsRequestResult(boolean success, StoryItemBean bean);

  }

  interface P extends DataContract.P, IMvpPresenter {

    /**
     * 批量向服务器推送播放记录
     */
    void postBatchAddStoryRecord(List<StoryHistoryBean> historyBeans, boolean isFromDetail);

    void postAddStoryRecord(String storyIds, String detailIds, String playTimes, String syncTimes);

    /**
     * The presenter joins each list into a comma-separated string, so index i of all three lists
     * must describe the same entry.
     */
    void postBatchAddStoryPlayCount(List<String> sStoryIds, List<String> sDetailIds, List<String> sPlayCounts);

    /**
     * Takes strings that are already comma-joined and sends them through the same batch request as
     * the list version.
     */
    void postAddStoryPlayCount(String sStoryIds, String sDetailIds, String sPlayCounts);

    void getStoryDetails(long storyId);

    void getStory(int storyId);

    void updateStory(int storyId, Consumer<List<StoryItemBean>> consumer);

    /**
     * The consumer gets true once the server's tags are stored locally, or false on failure.
     */
    void postStorySource(Consumer<Boolean> consumer);

    void postStorySource(String storyIds, Consumer<List<String>> consumer);

    void getStoryUnion(long storyId, Consumer<StoryBean> consumer);

  }

  interface ServiceResult {
    void getAudioDetailsRequestResult(boolean result, StoryItemBean bean);
  }

  interface HostV extends IMvpView {
    void onAudioDetailsRequestResult(boolean result, StoryItemBean bean);
  }

  interface HostV1 extends IMvpView {

  }

}
