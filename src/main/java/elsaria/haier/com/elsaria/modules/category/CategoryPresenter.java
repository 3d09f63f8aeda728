/*
 * Loads category groups for the view, first from a local key-value cache and then from the
 * network. loadDatas derives a judge type from the injected oneType and type. That judge type
 * names the cache key and picks the request: 1 asks classify with applySource 1, 2 asks the
 * experiment classify, and any other value asks classify with applySource 0. Both network handlers
 * keep only groups with children, then cache and show them when any remain, and report request
 * state 259. init must run before loadDatas because it creates the list both paths share.
 */
package elsaria.haier.com.elsaria.modules.category;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.common.beans.TagBean;
import com.quamenia.app.business.util.KvUtil;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.utils.HUtils;

public class CategoryPresenter extends QuameniaPresenter implements CategoryContract.P{

    @Lookup("MVP_V")        CategoryContract.V        mView;
    @Lookup("REPO")         CategoryRepository        mRepo;

    @Lookup("oneType") int mOneType = 100;
    @Lookup("type")        int mType = 0;

    /**
     * The same list instance is handed to the view, cleared and refilled on every cache read and
     * response.
     */
    private ArrayList<TagBean> mTagBeans;
    private int mJudgeType;

    @Override
    public void init() {
        mTagBeans = new ArrayList<>();
    }

    /**
     * For example, judge type 2 gives "KEY_TAGS_2", so each source keeps its own cached list.
     */
    private String getKey() {
        return "KEY_TAGS_" + mJudgeType;
    }

    @Override
    public void loadDatas() {
        // Recomputed on every call so getKey in the later callbacks matches the current type
        // values.
        mJudgeType = HUtils.judgeType(mOneType, mType);
        List<TagBean> cache = KvUtil.getList(getKey(), TagBean.class);
        mTagBeans.clear();
        // Cached groups are shown and state 259 is reported before the request; the request still
        // runs, so the view can be updated twice.
        if (!EmptyX.isEmpty(cache)) {
            mTagBeans.addAll(cache);
            mView.updateCategoryShow(mTagBeans);
            mView.handleRequestState(259);
        }
        // the judge type decides which classify source is requested
        switch (mJudgeType) {
            case 1:
                loadVideoAudioCategory(1);
                break;
            case 2:
                loadTechCategory();
                break;
            default:
                loadVideoAudioCategory(0);
                break;
        }
    }

    private void loadTechCategory() {
        mRepo.getTechClassify()
                .subscribe(Observers.make(mView, datas -> {
                    // If the response is empty or every group is childless, the cache is left
                    // untouched and the view keeps its earlier cards, yet 259 is still reported;
                    // request errors go to report instead.
                    mTagBeans.clear();
                    for (TagBean bean : datas) {
                        if (!EmptyX.isEmpty(bean.getChildrenNode())) {
                            mTagBeans.add(bean);
                        }
                    }
                    if (!EmptyX.isEmpty(mTagBeans)) {
                        KvUtil.putObj(getKey(), mTagBeans);
                        mView.updateCategoryShow(mTagBeans);
                    }
                    mView.handleRequestState(259);
                }, this::report));
    }

    /**
     * Same handling as loadTechCategory; only the request differs, with applySource passed
     * straight to getClassify.
     */
    private void loadVideoAudioCategory(int applySource) {
        mRepo.getClassify(applySource)
                .subscribe(Observers.make(mView, datas -> {
                    mTagBeans.clear();
                    for (TagBean bean : datas) {
                        if (!EmptyX.isEmpty(bean.getChildrenNode())) {
                            mTagBeans.add(bean);
                        }
                    }
                    if (!EmptyX.isEmpty(mTagBeans)) {
                        KvUtil.putObj(getKey(), mTagBeans);
                        mView.updateCategoryShow(mTagBeans);
                    }
                    mView.handleRequestState(259);
                }, this::report));
    }

}
