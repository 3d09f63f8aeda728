/*
 * Keeps a page number and post cache for each tab type and feeds the visible tab's posts into one
 * list that the view's adapter displays. loadDatas fetches the current tab's page and appends it
 * to that tab's cache. When that tab is still shown, it also appends to mDataList with matching
 * adapter notifications. refresh and loadMore set the page number before calling loadDatas, and
 * init must run first because it creates the map, the list and the default tab.
 */
package elsaria.haier.com.elsaria.modules.community.post;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.common.beans.PostBean;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import elsaria.haier.com.elsaria.modules.community.CommunityRepository;

public class CommunityPostPresenter extends QuameniaPresenter implements CommunityPostContract.P {

    @Lookup("REPO") CommunityRepository     mRepo;
    @Lookup("MVP_V") CommunityPostContract.V mView;

    /**
     * Keyed by the same type strings the fragment's tabs carry; changeTabType expects one of these
     * three.
     */
    private Map<String, TypeData> mDataMap;
    /**
     * The one list the adapter shows; it is cleared and refilled, never replaced, because the
     * adapter holds this instance.
     */
    private List<PostBean>        mDataList;
    /**
     * The tab that loads and page moves apply to; it starts as "hot".
     */
    private TypeData              mTypeData;

    @Override
    public void init() {
        mDataMap = new HashMap<>();
        mDataMap.put("hot", new TypeData("hot"));
        mDataMap.put("latest", new TypeData("latest"));
        mDataMap.put("best", new TypeData("best"));
        mTypeData = mDataMap.get("hot");
        mDataList = new ArrayList<>();
    }

    @Override
    public void loadDatas() {
        final TypeData typeData = mTypeData;
        mRepo
                .getPostList(typeData.type, typeData.pageNo)
                .subscribe(Observers.make(
                                mView,
                                postBean -> {
                                    // The first page replaces instead of appending. Both lists and
                                    // lastCount are cleared before the insert, so the insert
                                    // starts at row 0. The page goes to the tab it was asked for;
                                    // only the tab on screen redraws.
                                    if (postBean.page.isFirstPage()) {
                                        typeData.datas.clear();
                                        typeData.lastCount = 0;
                                    }
                                    typeData.datas.addAll(postBean.list);
                                    if (postBean.page.noMoreData()) {
                                        typeData.noMoreData = true;
                                    }
                                    if (typeData == mTypeData) {
                                        if (postBean.page.isFirstPage()) {
                                            mDataList.clear();
                                            mView.getContentAdapter().notifyDataSetChanged();
                                        }
                                        mDataList.addAll(postBean.list);
                                        // Inserts at the row count left by the previous response:
                                        // with 20 rows shown and a page of 10, rows 20 to 29 are
                                        // announced, and lastCount then becomes 30.
                                        mView.getContentAdapter().notifyItemRangeInserted(typeData.lastCount, postBean.list.size());
                                        if (postBean.page.noMoreData()) {
                                            mView.setLoadMoreEnable(false);
                                        }
                                    }
                                    typeData.lastCount = typeData.datas.size();
                                    mView.finishRefresh();
                                    mView.finishLoadMore(true);
                                },
                                e -> {
                                    // Undoes the increment from loadMore so the next load-more
                                    // asks for the same page again, e.g. a failed load of page 3
                                    // leaves pageNo at 2; page 1 stays 1.
                                    if (typeData.pageNo > 1) {
                                        typeData.pageNo--;
                                    }
                                    mView.finishRefresh();
                                    mView.finishLoadMore(false);
                                }
                        )
                );
    }

    @Override
    public void changeTabType(String s) {
        // s must be a key put in init; any other yields null here, and the next line throws.
        mTypeData = mDataMap.get(s);
        mDataList.clear();
        mDataList.addAll(mTypeData.datas);

        mView.setLoadMoreEnable(!mTypeData.noMoreData);
        mView.getContentAdapter().notifyDataSetChanged();
        // Only a tab with nothing cached fetches; a cached tab shows its posts unchanged until it
        // is refreshed.
        if (EmptyX.isEmpty(mDataList)) {
            loadDatas();
        }
    }

    @Override
    public void loadMore() {
        // Moved before the request; the error path moves it back.
        mTypeData.pageNo++;
        loadDatas();
    }

    @Override
    public void refresh() {
        // Only the current tab is reset to page 1; other tabs keep their pages and caches.
        mView.setLoadMoreEnable(true);
        mTypeData.noMoreData = false;
        mTypeData.pageNo = 1;
        loadDatas();
    }

    @Override
    public List<PostBean> getListDatas() {
        return mDataList;
    }

    /**
     * Per-tab state: the next page to request, the cached posts, whether the last page was
     * reached, and the row count after the last response.
     */
    static class TypeData {
        int            pageNo      = 1;
        List<PostBean> datas       = new ArrayList<>();
        boolean        noMoreData  = false;
        int            lastCount   = 0;
        String         type;

        public TypeData(String type) {
            this.type = type;
        }
    }
}
