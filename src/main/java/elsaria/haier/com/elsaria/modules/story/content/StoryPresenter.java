/*
 * Keeps the state for one story album screen. It reads the album id from the view's arguments,
 * loads the album through the repository, copies album-level fields into each episode, and keeps
 * the episode list plus a subset that may be played for free. The view reads the album and list
 * through getters, can reorder the list by frame order, and asks for episodes to be played.
 * Playing refuses with a toast when the free subset is empty and the user's seed tag isn't 1;
 * otherwise it routes to the player with song list 0, which a successful load fills with the
 * episodes. init must run first because it creates both lists.
 */
package elsaria.haier.com.elsaria.modules.story.content;

import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import elsaria.haier.com.elsaria.app.HaierPresenter;
import elsaria.haier.com.elsaria.common.beans.StoryBean;
import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.common.mgrs.UserMgr;
import elsaria.haier.com.elsaria.modules.music.data.SongsListDbUtils;
import elsaria.haier.com.elsaria.modules.music.service.MusicService;
import elsaria.haier.com.elsaria.modules.story.StoryContract;
import elsaria.haier.com.elsaria.modules.story.StoryRepository;
import elsaria.haier.com.elsaria.modules.story.event.StoryCoverEvent;
import elsaria.haier.com.elsaria.route.HRouter;
import com.quamenia.app.business.util.SafeType;
import com.quamenia.app.business.util.HToast;

/**
 * Describe: 故事专辑内容
 */
@MvpP(repo = StoryRepository.class)
public class StoryPresenter extends HaierPresenter<StoryRepository, StoryContract.V> implements StoryContract.P {

    /**
     * Set to -1 when the arguments lack KEY_ITEM_ID, and in that case loadDatas requests id -1.
     */
    private int                mStoryId;
    private StoryBean          mStoryBean;
    /**
     * Replaced by the album's details list on each successful load, so callers of getStoryBeanList
     * see the same object that sortBeanList reorders.
     */
    private List<StoryItemBean> mStoryItemBean;
    /**
     * With price strategy "0" or "2" this becomes the same list object as mStoryItemBean, not a
     * copy.
     */
    private List<StoryItemBean> mFreeStoryItemBean;

    @Override
    public void init() {
        mStoryId = mView.getData().getInt("KEY_ITEM_ID",-1);
        mStoryItemBean = new ArrayList<>();
        mFreeStoryItemBean = new ArrayList<>();
    }

    /**
     * Reads the argument directly instead of mStoryId, so the result does not depend on init
     * having run.
     */
    public int getStoryId() {
        return mView.getData().getInt("KEY_ITEM_ID",-1);
    }

    @Override
    public int getCurrentCount() {
        if (EmptyX.isEmpty(mStoryItemBean)){
            return 0;
        }else {
            return mStoryItemBean.size();
        }
    }

    @Override
    public StoryBean getStoryBean() {
        return mStoryBean;
    }

    @Override
    public List<StoryItemBean> getStoryBeanList() {
        return mStoryItemBean;
    }

    @Override
    public void playScienceSongs(int position, int playType) {
        //无免费试听状态时
        if (mFreeStoryItemBean.size() <= 0 && SafeType.integer(UserMgr.getUser().getSeedTag())!=1){
            HToast.show("没有免费试听哟~");
            return;
        }
        // Types 0 and 1 always start the episode. Type 2 re-sets the current service song by its
        // own id while music is playing and starts the episode otherwise. Any other type does
        // nothing.
        switch (playType) {
            case 0:
            case 1:
                setPlaySong(position);
                break;
            case 2:
                if (MusicService.getMediaPlayingState()) {
                    SongsListDbUtils.setServiceSongInfo(SongsListDbUtils.getServiceSongInfo().getId());
                } else {
                    setPlaySong(position);
                }
                break;
        }
    }


    @Override
    public void sortBeanList(boolean up) {
        // When up is true the order is descending, so frame orders 1,3,2 become 3,2,1; false gives
        // 1,2,3. The sort is done in place, which also reorders the free list whenever it is the
        // same object.
        Collections.sort(mStoryItemBean, new Comparator<StoryItemBean>() {
            @Override
            public int compare(StoryItemBean o1, StoryItemBean o2) {
                if (up) {
                    return Integer.valueOf(o2.getFrameOrder()).compareTo(Integer.valueOf(o1.getFrameOrder()));
                } else {
                    return Integer.valueOf(o1.getFrameOrder()).compareTo(Integer.valueOf(o2.getFrameOrder()));
                }
            }
        });
    }

    private void setPlaySong(final int position) {
        // The count goes up only when the episode has a play count, a service song exists, and
        // that song is a different episode, so tapping the current song again adds nothing.
        if (mStoryItemBean.get(position).getPlayCount() != null && SongsListDbUtils.getServiceSongInfo() != null
                && !mStoryItemBean.get(position).getId().equals(SongsListDbUtils.getServiceSongInfo().getId())) {
            // The count is updated only in the local bean, for example 5 becomes 6, so the list
            // can show it right away.
            int count = mStoryItemBean.get(position).getPlayCount() + 1;
            mStoryItemBean.get(position).setPlayCount(count);

            // The single-album fragment refreshes just this row through its adapter; the other
            // cover fragment is told through an event.
            if (mView instanceof StoryCoverSingleFragment){
                mView.getContentAdapter().notifyItemChanged(position);
            }else if (mView instanceof StoryCoverFragment){
                StoryCoverEvent.postAdapterEvent();
            }

        }

        StoryItemBean songInfo = mStoryItemBean.get(position);
        // Hands the player the chosen episode id, song list 0 and position 0.
        // saveFreeStoryListInfo saved list 0 in the episodes' order at load time.
        HRouter.playMusicComm(mView.getActivity(), songInfo.getId(), SongsListDbUtils.getSongsList(0), 0);
    }

    @Override
    public void loadDatas() {
        // On failure setError reports state 3. On success the handler reports state 7 and then
        // takes the new album.
        mRepo.getStory(mStoryId).subscribe(Observers.make(mView, (storyBean) -> {
            mView.handleRequestState(7);
            mStoryBean = null;
            mStoryBean = storyBean;
            // Each episode gets its own copy of the album's price strategy, name, cover and intro,
            // so it can be passed on without the album.
            for (int i = 0; i < storyBean.getDetails().size(); i++) {
                storyBean.getDetails().get(i).setPriceStrategy(storyBean.getPriceStrategy());
                storyBean.getDetails().get(i).setStoryName(storyBean.getName());
                storyBean.getDetails().get(i).setStoryCover(storyBean.getCover());
                storyBean.getDetails().get(i).setStoryIntro(storyBean.getIntro());
            }
            mStoryItemBean = storyBean.getDetails();
            // The adapter is refreshed before the empty check, so an empty album still updates the
            // list while the free list keeps its old contents.
            mView.updatePopularStoryAdapter();

            if (EmptyX.isEmpty(mStoryItemBean)) {
                return;
            }
            saveFreeStoryListInfo();
        }, e -> setError()));

    }

    private void saveFreeStoryListInfo() {
        mFreeStoryItemBean.clear();
        // Strategy "1" keeps only episodes whose trimmed free tag is "1". Strategies "0" and "2"
        // alias the whole list. Any other value leaves the free list empty after the clear.
        switch (mStoryBean.getPriceStrategy()){
            case "0":
                //免费
                mFreeStoryItemBean = mStoryItemBean;
                break;
            case "1":
                //部分收费
                for (StoryItemBean bean : mStoryItemBean){
                    // Trimming makes a tag such as " 1" count as free.
                    if ("1".equals(bean.getFreeTag().trim())){
                        mFreeStoryItemBean.add(bean);
                    }
                }
                break;
            case "2":
                //全部收费
                mFreeStoryItemBean = mStoryItemBean;
                break;
        }

        // Every episode is tagged "1" before the whole list is saved as song list 0, which
        // setPlaySong later plays from.
        for (StoryItemBean bean : mStoryItemBean) {
            bean.setScienceTag("1");
        }
        SongsListDbUtils.resetSongsList(mStoryItemBean,0);
    }

    private void setError() {
        mView.handleRequestState(3);
    }

}
