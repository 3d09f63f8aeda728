/*
 * Holds the story history list the fragment shows and keeps it in step with the audio history
 * table. loadDatas replaces the list from the database. A single delete removes a row by layout
 * position and deletes by category id, and clear-all empties both. Each path reports the result to
 * the view through handleRequestState.
 */
package elsaria.haier.com.elsaria.modules.mine.recent.story;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.db.history.AudioHistoryDBO;
import com.allevia.common.x.EmptyX;
import com.telvarix.adapter.collections.LightDiffList;
import com.telvarix.adapter.collections.LightList;
import com.telvarix.adapter.model.Extra;
import com.telvarix.mantis.annotation.Lookup;

import java.util.List;

import elsaria.haier.com.elsaria.modules.mine.recent.RecentContract;
import elsaria.haier.com.elsaria.modules.mine.recent.RecentRepository;

public class RecentStoryPresenter extends QuameniaPresenter implements RecentContract.RecentStoryP {

    @Lookup("MVP_V")
    RecentContract.RecentStoryV mView;

    @Lookup("REPO")
    RecentRepository            mRepo;

    /**
     * Assigned in init, so getListDatas returns null if called earlier. The fragment's adapter
     * holds this same object.
     */
    private LightList<AudioHistoryDBO>       mItemBeans;

    @Override
    public void init() {
        mItemBeans     = new LightDiffList<>();
    }

    @Override
    public void loadDatas() {

        List<AudioHistoryDBO> audioHistoryDBOS = AppDB.audioHistoryDao().findAllGroupByAlbumOrderByTime();
        mItemBeans.update(audioHistoryDBOS);

        // 259 hides the empty layout, 261 shows it
        if (!EmptyX.isEmpty(mItemBeans)) {
            mView.handleRequestState(259);
            // The adapter is refreshed only for a non-empty result; an empty result only switches
            // the state.
            mView.getContentAdapter().notifyDataSetChanged();
        } else {
            mView.handleRequestState(261);
        }
    }

    @Override
    public List<AudioHistoryDBO> getListDatas() {
        return mItemBeans;
    }

    @Override
    public void postStoryDeletePlayId(int categoryId, Extra ext) {
        // The list row goes by layout position and the database row by category id, so this relies
        // on list order matching the adapter. The database delete runs after the list has changed.
        mItemBeans.updateRemove(ext.layoutIndex);
        if (EmptyX.isEmpty(mItemBeans)) {
            mView.handleRequestState(261);
        }
        AppDB.audioHistoryDao().deleteByCategoryId(categoryId);
    }

    @Override
    public void postStoryDeleteAll() {
        // Clears the database first, then the in-memory list, and reports the empty state whatever
        // the list held before.
        AppDB.audioHistoryDao().deleteAll();
        mItemBeans.updateClear();
        mView.handleRequestState(261);
    }
}
