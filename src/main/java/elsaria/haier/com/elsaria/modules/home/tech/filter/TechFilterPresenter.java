/*
 * Loads filter categories for TechFilterDialogFragment in two stages. Tags cached through KvUtil
 * are shown at once, and then the repository result replaces them and is cached and shown again.
 * mTagBeans is the list object passed to the view both times.
 */
package elsaria.haier.com.elsaria.modules.home.tech.filter;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.common.beans.TagBean;
import com.quamenia.app.business.util.KvUtil;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.modules.home.HomeContract;
import elsaria.haier.com.elsaria.modules.home.HomeRepository;

public class TechFilterPresenter extends QuameniaPresenter implements HomeContract.ITechFilterPresenter {

    public static final String KEY_TECH_FILTER_TAG = "KEY_TECH_FILTER_TAG";

    @Lookup("REPO")
    HomeRepository           mRepo;
    @Lookup("MVP_V")
    HomeContract.ITechFilterView mView;

    private ArrayList<TagBean> mTagBeans;

    @Override
    public void init() {
        mTagBeans = new ArrayList<>();
    }

    @Override
    public void loadDatas() {
        loadTechCategory();
    }

    /**
     * 加载试验分类
     */
    private void loadTechCategory() {
        List<TagBean> techFilterClassify = KvUtil.getList(KEY_TECH_FILTER_TAG,TagBean.class);
        // Cleared before either source fills it, so old tags never mix with new ones.
        mTagBeans.clear();
        if (!EmptyX.isEmpty(techFilterClassify)){
            mTagBeans.addAll(techFilterClassify);
            mView.updateCategoryShow(mTagBeans);
            // Cached data on its own reports request state 259, the same state a successful fetch
            // reports.
            mView.handleRequestState(259);
        }
        mRepo.getTechFilterClassify()
             .subscribe(Observers.make(mView, tagBeans -> {
                 mTagBeans.clear();
                 // Only categories with at least one child tag are kept, since a category without
                 // children would produce a row with no chips.
                 for (TagBean tagBean : tagBeans) {
                     if (!EmptyX.isEmpty(tagBean.getChildrenNode())) {
                         mTagBeans.add(tagBean);
                     }
                 }
                 // If no fetched category has children, the cache is left untouched and the rows
                 // already shown stay on screen.
                 if (!EmptyX.isEmpty(mTagBeans)){
                     KvUtil.putObj(KEY_TECH_FILTER_TAG,mTagBeans);
                     mView.updateCategoryShow(mTagBeans);
                 }
                 mView.handleRequestState(259);
             }, e -> report(e)));
    }

}
