/*
 * Keeps the flat list of date headers and stories that the science screen shows, filled from paged
 * repository requests. refresh starts again at page 1 and rebuilds the list, while loadMore asks
 * for the next page and appends to it. Both go through fetchDatas, which reports request state and
 * then runs a callback that merges the page, tells the adapter what changed and rebuilds the
 * stored song list of type 2. mLastCount holds the list size after the last successful fetch, so
 * the next page can report exactly which rows it inserted. Playing a row opens the player with
 * that song list.
 */
package elsaria.haier.com.elsaria.modules.science;

import com.allevia.common.funcs.Consumer;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import elsaria.haier.com.elsaria.app.HaierPresenter;
import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.modules.music.data.SongsListDbUtils;
import elsaria.haier.com.elsaria.modules.music.service.MusicService;
import elsaria.haier.com.elsaria.modules.science.adapter.PopularScienceSection;
import elsaria.haier.com.elsaria.modules.science.dtos.PopularScienceDTO;
import elsaria.haier.com.elsaria.route.HRouter;
import elsaria.haier.com.elsaria.sdks.tkdata.TkDataMgr;

@MvpP(repo = PopularScienceRepository.class)
public class PopularSciencePresenter extends HaierPresenter<PopularScienceRepository, PopularScienceContract.V> implements PopularScienceContract.P {

    /**
     * 等价于科普娱乐列表
     */
    private List<PopularScienceSection> mPopularScienceSectionList;
    /**
     * Every raw story loaded so far, across all pages, and the source for the type 2 song list. It
     * is filled before setSampleData removes matched stories from the DTO.
     */
    private List<StoryItemBean> mStoryItemBeanList;
    /**
     * 数据 页码
     */
    private int mPageNo = 1;
    /**
     * 上次总数据量
     */
    private int mLastCount = 0;
    /**
     * 总页数
     */
    private int mTotalNo = 0;

    @Override
    public void init() {
        mPopularScienceSectionList = new ArrayList<>();
        mStoryItemBeanList = new ArrayList<>();
    }

    @Override
    public void loadDatas() {
    }

    @Override
    public int getCurrentCount() {
        // Holds dto.page.cursor from the last refresh. loadMore never updates it.
        return mTotalNo;
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        // The page is bumped before the request. If the request fails, fetchDatas steps it back,
        // so a retry asks for the same page.
        mPageNo += 1;
        fetchDatas(dto -> {
            mView.finishLoadMore(true);
            if (!EmptyX.isEmpty(dto.details) || !EmptyX.isEmpty(dto.dates)) {
                // This copy must come before setSampleData, which removes matched entries from
                // dto.details. Copying afterwards would lose every story that got a header.
                mStoryItemBeanList.addAll(dto.details);
                setSampleData(dto);
            }
            // mLastCount is still the size before this page, because fetchDatas updates it only
            // after this callback. Example: 12 rows before, and a page adds 1 header and 10
            // stories, so the size is 23 and 11 rows are inserted starting at 12.
            mView.getContentAdapter().notifyItemRangeInserted(mLastCount, getListDatas().size() - mLastCount);
            SongsListDbUtils.resetSongsList(mStoryItemBeanList, 2);
        });
    }

    /**
     * 刷新
     */
    @Override
    public void refresh() {
        mPageNo = 1;
        mView.setRefreshEnable(true);
        // Clearing happens only inside the success callback, so on failure the rows already shown
        // stay on screen.
        mLastCount = getListDatas().size();
        fetchDatas(dto -> {
            mView.finishRefresh();
            mPopularScienceSectionList.clear();
            mStoryItemBeanList.clear();
            if (!EmptyX.isEmpty(dto.details) || !EmptyX.isEmpty(dto.dates)) {
                mStoryItemBeanList.addAll(dto.details);
                setSampleData(dto);
            }
            mTotalNo = dto.page.cursor;
            mView.updatePopularScience();
            mView.getContentAdapter().notifyDataSetChanged();
            SongsListDbUtils.resetSongsList(mStoryItemBeanList, 2);
            // fetchDatas has already turned load-more off when there is no more data. This call
            // turns it back on after a refresh that has more pages.
            mView.setLoadMoreEnable(!dto.page.noMoreData());
        });
    }

    /**
     * 获取数据
     *
     * @param consumer 消费者
     */
    private void fetchDatas(Consumer<PopularScienceDTO> consumer) {
        // A success reports state 7 before the consumer runs. The empty state 2 and the error
        // state 3 are shown only for page 1; a failed later page steps mPageNo back and ends load-more.
        mRepo.getPopularScience(mPageNo)
                .subscribe(Observers.make(mView, dto -> {
                    mView.handleRequestState(7);
                    if (dto.page.noMoreData()) {
                        mView.setLoadMoreEnable(false);
                    }
                    consumer.accept(dto);
                    if (mPageNo == 1) {
                        // This check runs after the callback, so it sees the rebuilt list. A page
                        // 1 that produced no rows shows the empty state.
                        if (getListDatas().isEmpty()) {
                            mView.handleRequestState(2);
                        }
                    }
                    // This is the starting point for the next loadMore's inserted range.
                    mLastCount = getListDatas().size();
                }, e -> {
                    report(e);
                    if (mPageNo == 1) {
                        mView.handleRequestState(3);
                    } else {
                        mPageNo -= 1;
                        mView.finishLoadMore(false);
                    }
                }));

    }

    /**
     * 按日期分组生成列表数据
     *
     * @param dto 接口数据
     */
    private void setSampleData(PopularScienceDTO dto) {
        // Builds, for each date in order, a header followed by the stories whose validTime equals
        // that date exactly, keeping their order in details. Example: dates [A, B] and details
        // [x(B), y(A), z(A)] give A, y, z, B, x. Matched stories are removed, so later dates scan
        // fewer items. A story whose date is not in the list never becomes a row, though it stays
        // in mStoryItemBeanList.
        List<String> dates = dto.dates;
        List<StoryItemBean> details = dto.details;
        int size = dates.size();
        for (int i = 0; i < size; i++) {
            String date = dates.get(i);
            PopularScienceSection section = new PopularScienceSection(true, date);
            mPopularScienceSectionList.add(section);
            Iterator<StoryItemBean> iterator = details.iterator();
            while (iterator.hasNext()) {
                StoryItemBean storyInfoBean = iterator.next();
                // Each story that is scanned is re-tagged here, whether or not it matches this
                // date.
                storyInfoBean.setStoryId(0);
                storyInfoBean.setSource(3);
                storyInfoBean.setScienceTag("2");
                if (storyInfoBean.getValidTime().equals(date)) {
                    PopularScienceSection storySection = new PopularScienceSection(storyInfoBean);
                    mPopularScienceSectionList.add(storySection);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 播放音乐
     * @param position 位置
     * @param type 播放类型
     */
    @Override
    public void playScienceSongs(int position, int type) {
        // position indexes the same list the adapter shows, so it must point at a story row.
        if (EmptyX.isEmpty(mPopularScienceSectionList)) return;
        int reqId = mPopularScienceSectionList.get(position).t.getId();
        // Types 0 and 1 always open the player. Type 2 opens it only when nothing is playing;
        // otherwise it writes back the id of the song the service already has.
        switch (type) {
            case 0:
            case 1:
                setPlaySong(position);
                break;
            case 2:
                if (MusicService.getMediaPlayingState()) {
                    StoryItemBean serviceSongInfo = SongsListDbUtils.getServiceSongInfo();
                    SongsListDbUtils.setServiceSongInfo(serviceSongInfo.getId());
                } else {
                    setPlaySong(position);
                }
        }
    }

    /**
     * 跳转播放页
     *
     * @param position 位置
     */
    private void setPlaySong(int position) {
        StoryItemBean storyItemBean = mPopularScienceSectionList.get(position).t;
        TkDataMgr.STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_science";
        // Opens the player with the tapped story's id and the stored type 2 song list, which
        // refresh and loadMore rebuild from mStoryItemBeanList.
        HRouter.playMusicComm(mView.getActivity(), storyItemBean.getId(), SongsListDbUtils.getSongsList(2), 2);
    }

    @Override
    public List<PopularScienceSection> getListDatas() {
        return mPopularScienceSectionList;
    }

    @Override
    public int getPageNo() {
        return mPageNo;
    }
}
