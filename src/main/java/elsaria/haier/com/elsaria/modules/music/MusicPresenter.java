/*
 * Drives the music screen. Through MusicRepository it loads a story's experiment flag, its related
 * stories and its playable song list, and pushes each result to the MusicContract view. mSingleId
 * is filled from KEYS_MUSIC_ID by the Mantis syringe, and onViewInit uses it to start the
 * experiment request. Both getSingleStory overloads fetch a story and copy story-level fields onto
 * each song. They then store the list in song-list slot 0 through SongsListDbUtils, hand it to the
 * playback service and ask the view for the chosen song's details. init must run before
 * getRelatedStory, because it creates the list that request updates.
 */
package elsaria.haier.com.elsaria.modules.music;

import com.telvarix.adapter.collections.LightDiffList;
import com.telvarix.adapter.collections.LightList;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;
import com.telvarix.mantis.annotation.LookUp;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.app.HaierPresenter;
import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.modules.music.beans.RelatedStoryBean;
import elsaria.haier.com.elsaria.modules.music.beans.RelatedStoryBeanDTO;
import elsaria.haier.com.elsaria.modules.music.data.ConverBeanMgr;
import elsaria.haier.com.elsaria.modules.music.data.SongListUtils;
import elsaria.haier.com.elsaria.modules.music.data.SongsListDbUtils;
import elsaria.haier.com.elsaria.modules.music.event.MusicEvent;
import elsaria.haier.com.elsaria.modules.tech.model.TechExperBean;
import com.quamenia.app.business.util.SafeType;
import com.quamenia.app.business.util.HToast;

@MvpP(repo = MusicRepository.class)
public class MusicPresenter extends HaierPresenter<MusicRepository, MusicContract.V> implements MusicContract.P {

    @LookUp("KEYS_MUSIC_ID")
    int mSingleId;

    /**
     * Backing list for related stories, returned by getRelatedDatas. It is created once in init,
     * and later responses change its contents through update rather than replacing the instance.
     */
    private LightList<RelatedStoryBean> mRelatedStoryBeanLightList;
    /**
     * Null until the first experiment response arrives. A null response stores an empty bean,
     * while an error leaves the field unchanged.
     */
    private TechExperBean               mExperBean;

    @Override
    public void init() {
        mRelatedStoryBeanLightList = new LightDiffList<>();
    }

    @Override
    public void onViewInit() {
        super.onViewInit();
        getStoryExperiment(mSingleId);
    }

    @Override
    public void getStoryExperiment(int id) {
        mRepo.getStoryExper(id).subscribe(Observers.make(mView, data -> {
            if(data != null){
                mExperBean = data;
                mView.showExperiment(true);
            }else{
                mExperBean = new TechExperBean();
                mView.showExperiment(false);
            }
        }, e -> mView.showExperiment(false)));
    }

    @Override
    public void getRelatedStory(int id) {
        mRepo.relatedStory(id).subscribe(Observers.make(mView, data -> {
            if(data != null){
                // Only a non-null relatedStory replaces the list contents; otherwise the previous
                // entries stay, while the view still receives the DTO.
                if(data.relatedStory != null){
                    mRelatedStoryBeanLightList.update(data.relatedStory);
                }
                mView.onRelatedStoryUpdate(data);
            }else{
                // A null response still notifies the view, with an empty DTO, and empties the list
                // so earlier related stories are not left showing.
                RelatedStoryBeanDTO dto = new RelatedStoryBeanDTO();
                mView.onRelatedStoryUpdate(dto);
                mRelatedStoryBeanLightList.update(new ArrayList<>());
            }
        }, e -> {
        }));
    }

    @Override
    public TechExperBean getTechExperBean(){
        return mExperBean;
    }

    @Override
    public void getSingleStory(int id) {
        mRepo.getStory(id).subscribe(Observers.make(mView, data -> {
            // A missing or empty detail list shows a toast and closes the activity, since there is
            // nothing to play.
            if(data.getDetails() == null || data.getDetails().isEmpty()){
                HToast.show("没有可播放歌曲");
                mView.getActivity().finish();
                return;
            }
            // Copies the story-level price strategy, name, cover and intro onto every song, so
            // each stored item carries them on its own.
            for(int i = 0; i < data.getDetails().size(); i++){
                data.getDetails().get(i).setPriceStrategy(data.getPriceStrategy());
                data.getDetails().get(i).setStoryName(data.getName());
                data.getDetails().get(i).setStoryCover(data.getCover());
                data.getDetails().get(i).setStoryIntro(data.getIntro());
            }
            SongsListDbUtils.resetSongsList(data.getDetails(), 0);//保存歌曲列表
            // The service list is read back from slot 0 right after being written, so
            // resetSongsList must come first.
            SongsListDbUtils.setServiceSongsListInfo(SongsListDbUtils.getSongsList(0));
            SongsListDbUtils.setServiceSongInfo(data.getDetails().get(0).getId());//播放集合第一首歌
            mView.getAudioDetailInfo(data.getDetails().get(0).getId());

        }, e -> {
        }));

    }

    @Override
    public void getSingleStory(int storyId, int singleId) {
        // A zero singleId skips the fetch: the view is asked for storyId's details directly, and a
        // science song-list request is posted for storyId.
        if(singleId == 0){
            mView.getAudioDetailInfo(storyId);
            MusicEvent.postRequestScienceSongList(2, storyId);
            return;
        }
        mRepo.getStory(singleId).subscribe(Observers.make(mView, data -> {
            // Unlike the one-argument overload, this also handles a null response; an empty detail
            // list is not caught here and falls through to the filtering.
            if(data == null || data.getDetails() == null){
                HToast.show("没有可播放歌曲");
                mView.getActivity().finish();
                return;
            }
            // Copying the price strategy onto each item matters here, because canPlay reads it
            // from the item rather than from the story.
            for(int i = 0; i < data.getDetails().size(); i++){
                data.getDetails().get(i).setPriceStrategy(data.getPriceStrategy());
                data.getDetails().get(i).setStoryName(data.getName());
                data.getDetails().get(i).setStoryCover(data.getCover());
                data.getDetails().get(i).setStoryIntro(data.getIntro());
            }
            List<StoryItemBean> tempList = data.getDetails();
            List<StoryItemBean> saveList = new ArrayList<>();
            int status = SafeType.integer(data.getPriceStrategy(), -1);
            // Strategies 0 and 2 keep every song; any other value, including -1, the fallback
            // passed to SafeType.integer, keeps only the songs canPlay accepts.
            if(status == 0 || status == 2){
                saveList.addAll(tempList);
            }else{
                //只保留可以播放的歌曲
                if(tempList.size() == 1){
                    // A lone song is marked single, which makes canPlay accept it: for example,
                    // one song under strategy 1 gets single "1", passes the second check and
                    // becomes the only saved item.
                    tempList.get(0).setSingle("1");
                }
                for(StoryItemBean storyItemBean : tempList){
                    if(canPlay(storyItemBean)){
                        saveList.add(storyItemBean);
                    }
                }
            }

            SongsListDbUtils.resetSongsList(saveList, 0);//保存歌曲列表
            SongsListDbUtils.setServiceSongsListInfo(SongsListDbUtils.getSongsList(0));
            // If filtering removed every song, neither branch runs: the empty list is stored and
            // no song is selected.
            if(saveList.size() == 1){
                SongsListDbUtils.setServiceSongInfo(saveList.get(0).getId());
                mView.getAudioDetailInfo(saveList.get(0).getId());
            }else if(saveList.size() > 1){
                // With several songs, playback starts at the index SongListUtils finds for storyId
                // in the converted list, not necessarily at the first song.
                int index = SongListUtils.getIndexByStoryId(storyId, ConverBeanMgr.converSBeanToCommSongItemBean(saveList));
                SongsListDbUtils.setServiceSongInfo(saveList.get(index).getId());
                mView.getAudioDetailInfo(saveList.get(index).getId());
            }
        }, e -> {
        }));
    }

    /**
     * Checks run in order and the first match wins: science items, items whose single value is 1,
     * and free-tagged items are playable; after that, a null strategy blocks play and a strategy
     * of -1, 0 or 2 allows it. Example: strategy "1" with no free tag and single unset gives
     * false; strategy "2" gives true.
     */
    private boolean canPlay(StoryItemBean item){
        if(item.isScience()){
            return true;
        }
        if(SafeType.integer(item.getSingle(), -1) == 1){
            return true;
        }
        if(SafeType.bool(item.getFreeTag())){
            return true;
        }
        if(item.getPriceStrategy() == null){
            return false;
        }else{
            int status = SafeType.integer(item.getPriceStrategy(), -1);
            return status == -1 || status == 0 || status == 2;
        }
    }

    @Override
    public int getSingleId() {
        return mSingleId;
    }

    @Override
    public LightList<RelatedStoryBean> getRelatedDatas() {
        return mRelatedStoryBeanLightList;
    }
}
