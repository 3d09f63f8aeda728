/*
 * Shows the hot search words for one type in a vertical list that does not scroll by itself, and
 * turns a tap on a word into an ACTION_SEARCH event carrying its text. The type travels in the
 * fragment arguments under "type" and is read back into mType by the lookup injector. After init
 * builds the list, each UPDATE_SEARCH_HOT event received on the main thread reloads the words for
 * that type into the same list and adapter.
 */
package elsaria.haier.com.elsaria.modules.search.hot;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.common.beans.SearchWd;
import com.quamenia.app.business.manager.AppMgr;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.collections.LightDiffList;
import com.telvarix.adapter.collections.LightList;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.search.event.SearchEvent;
import elsaria.haier.com.elsaria.utils.HUtils;

@Layout(R.layout.search_hot_story_fragment)
public class SearchHotWdsFragment extends QuameniaFragment {

    @BindView(R.id.content_rv) RecyclerView mContentRv;

    @Lookup("type") int                mType;
    /**
     * Handed to the adapter on the first build, so later updates to this list are what change the
     * shown rows.
     */
    private LightList<SearchWd> mSearchWds;

    public static SearchHotWdsFragment newInstance(int type) {
        Bundle               args = new Bundle();
        args.putInt("type", type);
        SearchHotWdsFragment fragment = new SearchHotWdsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        mSearchWds = new LightDiffList<>();
        initContent();
    }

    /**
     * The first call builds the layout manager and the adapter over the current hot words. Later
     * calls, such as on UPDATE_SEARCH_HOT, push the current hot words into the diff list.
     */
    private void initContent() {
        List<SearchWd> searchHotWds = AppMgr.getAppInfo().getSearchHotWds(mType);
        if (mContentRv.getAdapter() == null) {
            mContentRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    // Returning false stops the list from scrolling vertically by itself.
                    return false;
                }
            });
            // The words are put into the list before the adapter is created, so its first layout
            // already shows them.
            mSearchWds.update(searchHotWds);
            LightAdapter<SearchWd> wdLightAdapter = new LightAdapter<>(mSearchWds, R.layout.search_hot_item);
            wdLightAdapter.setBindCallback((holder, searchWd, extra) -> {
                holder.setText(R.id.hot_tv, searchWd.getContent())
                        .setImage(R.id.hot_icon_tv, HUtils.getHotImg(searchWd));
            });
            wdLightAdapter.setClickEvent((holder, searchWd, extra) -> SearchEvent.postActionSearch(searchWd.getContent()));
            mContentRv.setAdapter(wdLightAdapter);
        } else {
            mSearchWds.update(searchHotWds);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(SearchEvent event) {
        // Only UPDATE_SEARCH_HOT is handled; other search messages are ignored here.
        switch (event.msg) {
            case SearchEvent.UPDATE_SEARCH_HOT:
                initContent();
                break;
        }
    }
}
