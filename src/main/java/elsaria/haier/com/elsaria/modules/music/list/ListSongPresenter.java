/*
 * Fetches story lists (popular science, hot listening, morning and sleep), tags each item with a
 * source and science tag, and writes them through SongsListDbUtils under numeric list types: 1 for
 * hot, 2 for science, 7 for morning and 8 for sleep. The paged loaders chain requests one page
 * after another, and each page is appended both to memory and to the database. The whole-list
 * loaders replace or fill a stored list in one go. Whenever the KV key
 * "KEYS_MUSIC_SERVICE_SONG_LIST_TYPE" names the list being written, the service song list and
 * current song are also updated. init must run before any loader, and onDestroy drops the lists.
 */
package elsaria.haier.com.elsaria.modules.music.list;

import com.allevia.common.x.EmptyX;
import com.allevia.common.x.LogX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import elsaria.haier.com.elsaria.api.dtos.BaseListDTO;
import elsaria.haier.com.elsaria.api.dtos.PageBean;
import elsaria.haier.com.elsaria.app.HaierPresenter;
import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.modules.music.data.ConverBeanMgr;
import elsaria.haier.com.elsaria.modules.music.data.SongsListDbUtils;
import elsaria.haier.com.elsaria.modules.music.event.MusicEvent;
import elsaria.haier.com.elsaria.modules.science.dtos.PopularScienceDTO;
import com.quamenia.app.business.util.KvUtil;
import com.quamenia.app.business.util.SafeType;

@MvpP(repo = ListSongRepository.class)
public class ListSongPresenter extends HaierPresenter<ListSongRepository, ListSongContract.V> implements ListSongContract.P {
    /**
     * These two values only pick a branch in loadDatas; they are not database list types, since
     * science is stored as type 2 and hot as type 1.
     */
    private static final int LIST_SCIENCE = 0;
    private static final int LIST_HOT = 1;
    /**
     * Each counter holds the last page requested, and the loaders pre-increment it, so passing 0
     * makes the first request ask for page 1.
     */
    private int mPageNo = 0;
    private int mHotPageNo = 0;
    protected int mPageSize = 1000;
    /**
     * In-memory accumulators. They are created in init and set to null in onDestroy, so the
     * loaders that add to them need init to have run first.
     */
    private List<StoryItemBean> mScienceList;
    private List<StoryItemBean> mMorningList;
    private List<StoryItemBean> mSleepList;
    private List<StoryItemBean> mHotListeningList;

    @Override
    public void init() {
        mScienceList = new ArrayList();
        mMorningList = new ArrayList();
        mSleepList = new ArrayList();
        mHotListeningList = new ArrayList();
    }

    @Override
    public void getPopularScienceList(int pageNO) {
        mPageNo = pageNO;
        loadDatas(LIST_SCIENCE);
    }

    @Override
    public void getHotListenList(int pageNO) {
        mHotPageNo = pageNO;
        loadDatas(LIST_HOT);
    }

    private void loadDatas(int type) {
        // Any other type value does nothing.
        switch (type) {
            case LIST_SCIENCE:
                loadScienceData();
                break;
            case LIST_HOT:
                loadHotData();
                break;
        }
    }

    @Override
    public void getTotalScienceList(final int position) {
        // The whole science list arrives in one response. An empty response returns before any
        // database write, so the stored list is kept.
        mRepo.getTotalScienceList()
                .subscribe(Observers.make(mView, (BaseListDTO<StoryItemBean> dto) -> {
                    if (EmptyX.isEmpty(dto.data)) {
                        return;
                    }
                    List<StoryItemBean> storyItemBeans = updateSource(dto.data, 3);
                    mScienceList = new ArrayList<>();
                    mScienceList.addAll(storyItemBeans);
                    // Position 0 replaces stored list type 2 with this response, while any other
                    // position appends it.
                    if (position == 0) {
                        SongsListDbUtils.resetSongsList(mScienceList,2);
                    } else {
                        SongsListDbUtils.insertSingleStoryList(mScienceList,2);
                    }
                    // At position 0 the service list is seeded from stored list 2 and the first
                    // item's id. This is skipped when a non-empty service list and a service song
                    // already exist, so an existing selection is kept.
                    if (position == 0) {
                        if (SongsListDbUtils.getServiceSongListInfo() != null &&
                                SongsListDbUtils.getServiceSongListInfo().size() > 0 && SongsListDbUtils.getServiceSongInfo() != null)
                            return;
                        SongsListDbUtils.setServiceSongsListInfo(SongsListDbUtils.getSongsList(2));
                        SongsListDbUtils.setServiceSongInfo(mScienceList.get(0).getId());
                    } else if (KvUtil.getInt("KEYS_MUSIC_SERVICE_SONG_LIST_TYPE", -1) == 2) {
                        SongsListDbUtils.setServiceSongsListInfo(SongsListDbUtils.getSongsList(2));
                        SongsListDbUtils.setServiceSongInfo(position);
                    }
                }, e->{
                    LogX.e("请求小科普全部数据失败");
                }));
    }

    @Override
    public void getTotalMorningList(int position) {
        mRepo.getWeakupAll()
                .subscribe(Observers.make(mView, (BaseListDTO<StoryItemBean> dto) -> {
                    // The list is replaced before the empty check, so an empty response leaves it
                    // empty without touching the database.
                    mMorningList = new ArrayList<>();
                    List<StoryItemBean> storyItemBeans = dto.data;
                    if (EmptyX.isEmpty(storyItemBeans)) {
                        return;
                    }
                    mMorningList.addAll(storyItemBeans);
                    for (StoryItemBean storyItemBean : mMorningList) {
                        // Same source and tag as updateSource with source 1.
                        storyItemBean.setSource(1);
                        storyItemBean.setScienceTag("3");
                        // Only ids not yet in the database are inserted under type 7; existing
                        // records keep their stored fields.
                        if (SongsListDbUtils.getSongInfoById(storyItemBean.getId()) == null)
                            SongsListDbUtils.insertSingleSong(storyItemBean,7);
                    }
                    if (KvUtil.getInt("KEYS_MUSIC_SERVICE_SONG_LIST_TYPE", -1) == 7) {
                        SongsListDbUtils.setServiceSongsListInfo(SongsListDbUtils.getSongsList(7));
                        SongsListDbUtils.setServiceSongInfo(position);
                    }
                }, e->{
                    LogX.e("请求叫早全部数据失败");
                }));
    }

    @Override
    public void getTotalSleepList(int position) {
        mRepo.getSleepAll()
                .subscribe(Observers.make(mView, (BaseListDTO<StoryItemBean> dto) -> {
                    mSleepList = new ArrayList<>();
                    List<StoryItemBean> storyItemBeans = dto.data;
                    if (EmptyX.isEmpty(storyItemBeans)) {
                        return;
                    }
                    mSleepList.addAll(storyItemBeans);
                    for (StoryItemBean storyItemBean : mSleepList) {
                        // Like the morning loop, but with source 2 and tag "4" under type 8, and
                        // again only for ids not already stored.
                        storyItemBean.setSource(2);
                        storyItemBean.setScienceTag("4");
                        if (SongsListDbUtils.getSongInfoById(storyItemBean.getId()) == null)
                            SongsListDbUtils.insertSingleSong(storyItemBean,8);
                    }
                    if (KvUtil.getInt("KEYS_MUSIC_SERVICE_SONG_LIST_TYPE", -1) == 8) {
                        SongsListDbUtils.setServiceSongsListInfo(SongsListDbUtils.getSongsList(8));
                        SongsListDbUtils.setServiceSongInfo(position);
                    }
                },e->{
                    LogX.e("请求哄睡全部数据失败");
                }));
    }


    private void loadScienceData() {
        // The counter is pre-incremented and then capped, so requests stop after page 100. With
        // the repository's page size of 10 that is at most 1000 items; for example,
        // getPopularScienceList(0) asks for pages 1 through 100.
        mPageNo++;
        if (mPageNo > 100) {
            LogX.e("最多请求 " + (100 * 10) + "条数据哦");
            return;
        }
        mRepo.getPopularScience(mPageNo)
                .subscribe(Observers.make(mView, (PopularScienceDTO dto) -> {
                    if (!EmptyX.isEmpty(dto.details)) {
                        List<StoryItemBean> storyItemBeans = updateSource(dto.details, 3);
                        mScienceList.addAll(storyItemBeans);
                        // Only the new page is written: every write below appends.
                        SongsListDbUtils.insertSongsList(storyItemBeans,2);
                        // When list 2 is the active service list, the new page is also appended to
                        // the service list and posted through MusicEvent.
                        if (KvUtil.getInt("KEYS_MUSIC_SERVICE_SONG_LIST_TYPE", -1) == 2) {
                            SongsListDbUtils.insertServiceSongListInfo(ConverBeanMgr.converSBeanToCommSongItemBean(storyItemBeans));
                            MusicEvent.postInsertSongList(ConverBeanMgr.converSBeanToCommSongItemBean(storyItemBeans));
                        }
                    }
                    // On the last page the in-memory list is cleared, while the database keeps
                    // every page written. Otherwise the next page is requested from inside this
                    // callback, so pages load strictly in order, and a failed request ends the
                    // chain at that page.
                    if (dto.page.noMoreData()) {
                        mScienceList.clear();
                        return;
                    }
                    loadScienceData();
                },e->{
                    LogX.e("拉取小科普据失败 page = " + mPageNo);
                }));
    }

    private void loadHotData() {
        // Unlike the science loader there is no page cap here; the chain ends only on noMoreData
        // or on an error. The repository fetches 20 items per page.
        mHotPageNo++;
        mRepo.getHotListenListBean(mHotPageNo)
                .subscribe(Observers.make(mView, (PageBean<StoryItemBean> bean) -> {
                    if (!EmptyX.isEmpty(bean.getList())) {
                        List<StoryItemBean> storyItemBeans = bean.getList();
                        // 过滤掉 需要vip 的歌曲
                        for (Iterator<StoryItemBean> ite = storyItemBeans.iterator(); ite.hasNext(); ) {
                            StoryItemBean beanTemp = ite.next();
                            // An item is dropped only when its free tag is 0 and its price
                            // strategy is 1. The fallback of -1 matches neither test.
                            if (SafeType.integer(beanTemp.getFreeTag(),-1) == 0 &&
                                    SafeType.integer(beanTemp.getPriceStrategy(),-1) == 1
                                    ) {
                                ite.remove();
                            }
                        }
                        mHotListeningList.addAll(storyItemBeans);
                        // As for the science list, only the current page is written here.
                        SongsListDbUtils.insertSongsList(storyItemBeans,1);
                        if (KvUtil.getInt("KEYS_MUSIC_SERVICE_SONG_LIST_TYPE", -1) == 1) {
                            SongsListDbUtils.insertServiceSongListInfo(ConverBeanMgr.converSBeanToCommSongItemBean(storyItemBeans));
                            MusicEvent.postInsertSongList(ConverBeanMgr.converSBeanToCommSongItemBean(storyItemBeans));
                        }
                    }
                    if (bean.page.noMoreData()) {
                        mHotListeningList.clear();
                        return;
                    }
                    loadHotData();
                }, e -> {
                    LogX.e("拉取热听数据失败 page = " + mHotPageNo);
                }));
    }

    @Override
    public void getScienceStoryList() {
        // Unlike getTotalScienceList, there is no empty check and nothing is tracked in memory:
        // the response replaces stored list 2 and errors are ignored.
        mRepo.getTotalScienceList().
                subscribe(Observers.make(mView, (BaseListDTO<StoryItemBean> dto) -> {
                    List<StoryItemBean> scienceStoryList = updateSource(dto.data, 3);
                    saveSongList(scienceStoryList, 2);
                }, e -> {
                }));

    }

    @Override
    public void getSleepStoryList() {
        mRepo.getSleepAll().
                subscribe(Observers.make(mView, (BaseListDTO<StoryItemBean> dto) -> {
                    // Source 2 gives tag "4", stored as list type 8.
                    List<StoryItemBean> sleepStoryList = updateSource(dto.data, 2);
                    saveSongList(sleepStoryList, 8);
                }, e -> {
                }));
    }

    @Override
    public void getMorningStoryList() {
        mRepo.getWeakupAll().
                subscribe(Observers.make(mView, (BaseListDTO<StoryItemBean> dto) -> {
                    // Source 1 sets tag "3", and the result is stored as list type 7.
                    List<StoryItemBean> morningStoryList = updateSource(dto.data, 1);
                    saveSongList(morningStoryList, 7);
                }, e -> {
                }));
    }

    /**
     * Mutates the given items in place and returns the same list. Source 1 tags "3", 2 tags "4" and
     * 3 tags "2". Any other source sets only the source.
     */
    private List<StoryItemBean> updateSource(List<StoryItemBean> scienceList, int source) {
        for (StoryItemBean storyItemBean : scienceList) {
            storyItemBean.setSource(source);
            switch (source) {
                case 1:
                    storyItemBean.setScienceTag("3");
                    break;
                case 2:
                    storyItemBean.setScienceTag("4");
                    break;
                case 3:
                    storyItemBean.setScienceTag("2");
                    break;
            }
        }
        return scienceList;
    }

    private void saveSongList(List<StoryItemBean> songList, int type) {
        // This always replaces the stored list, whereas the paged loaders append through
        // insertSongsList.
        SongsListDbUtils.resetSongsList(songList, type);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the science and hot lists are cleared before all four references are set to null.
        mScienceList.clear();
        mHotListeningList.clear();
        mScienceList = null;
        mMorningList = null;
        mSleepList = null;
        mHotListeningList = null;
    }
}
