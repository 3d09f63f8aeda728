/*
 * Holds the list of recently played videos and keeps it in step with the local database for the
 * view in mView. init must run first, because it creates the list that the other methods and the
 * fragment's adapter use. loadDatas replaces the contents from VideoListDbUtils and sets state 259
 * when there are rows and 261 when there are none. The delete methods change the database, then
 * the list, then notify the view's adapter.
 */
package elsaria.haier.com.elsaria.modules.mine.recent.video;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.allevia.common.x.EmptyX;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.modules.mine.recent.RecentContract;
import elsaria.haier.com.elsaria.modules.mine.recent.RecentRepository;
import elsaria.haier.com.elsaria.modules.video.data.VideoItemEntity;
import elsaria.haier.com.elsaria.modules.video.data.VideoListDbUtils;

public class RecentVideoPresenter extends QuameniaPresenter implements RecentContract.RecentVideoP {

    private List<VideoItemEntity> mItemEntities;

    @Lookup("MVP_V") RecentContract.RecentVideoV mView;
    @Lookup("REPO") RecentRepository            mRepo;

    @Override public void init() {
        mItemEntities = new ArrayList<>();
    }

    /**
     * The list is cleared and refilled in place rather than replaced, so getListDatas returns the
     * same object across reloads.
     */
    @Override public void loadDatas() {
        mItemEntities.clear();
        mItemEntities.addAll(VideoListDbUtils.getVideoListInfo());

        if (!EmptyX.isEmpty(mItemEntities)) {
            mView.handleRequestState(259);
            mView.getContentAdapter().notifyDataSetChanged();
        } else {
            mView.handleRequestState(261);
        }
    }

    @Override public List<VideoItemEntity> getListDatas() {
        return mItemEntities;
    }

    /**
     * Works only on local data: it deletes the database row for playId, then removes index
     * position, which must be valid or remove throws IndexOutOfBoundsException.
     */
    @Override public void postVideoDeletePlayId(int playId, int position) {
        VideoListDbUtils.deleteVideoItemByPlayId(playId);

        getListDatas().remove(position);
        mView.getContentAdapter().notifyItemRangeRemoved(position, 1);
        if (EmptyX.isEmpty(getListDatas())) {
            mView.handleRequestState(261);
        }
    }

    /**
     * Clears the database and the list, then always shows state 261, since nothing remains.
     */
    @Override public void postVideoDeleteAll() {
        VideoListDbUtils.deleteAllVideo();

        getListDatas().clear();
        mView.getContentAdapter().notifyDataSetChanged();
        mView.handleRequestState(261);
    }
}
