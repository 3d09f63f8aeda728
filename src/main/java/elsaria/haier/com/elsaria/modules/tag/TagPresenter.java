/*
 * Loads tag groups, restores which children were chosen before, and saves the new choice.
 * loadDatas first shows the locally cached groups. It then fetches from the repository; if any
 * group with children comes back, it replaces the list, caches it and redraws. Check state lives
 * on the TagBean children in mTagBeans, which the view toggles directly. init must run before
 * loadDatas, because it creates that list and reads the saved id string.
 */
package elsaria.haier.com.elsaria.modules.tag;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.common.beans.TagBean;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.util.KvUtil;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.modules.tag.event.TagChooseEvent;

public class TagPresenter extends QuameniaPresenter implements TagContract.P {

    @Lookup("REPO")     TagRepository  mRepo;
    @Lookup("MVP_V")    TagContract.V  mView;
    @Lookup("type")     int            mType;

    private String   mOldTagIds;
    private ArrayList<TagBean> mTagBeans;

    @Override
    public void init() {
        mTagBeans = new ArrayList<>();
        // Saved selection as comma-terminated ids, e.g. "3,12,"; it is empty when nothing was
        // saved.
        mOldTagIds = KvUtil.getString("KEY_LIKE_IDS", "");
    }

    @Override
    public void loadDatas() {
        List<TagBean> localTags = KvUtil.getList("KEY_TAGS", TagBean.class);
        mTagBeans.clear();
        if (!EmptyX.isEmpty(localTags)) {
            mTagBeans.addAll(localTags);
            for (TagBean tagBean : mTagBeans) {
                if (!EmptyX.isEmpty(tagBean.getChildrenNode())) {
                    markChecked(tagBean);
                }
            }
            mView.updateTagsShow(mTagBeans);
        }
        // Groups without children are dropped from the fresh result. If none remain, the cached
        // list already shown is kept and not overwritten.
        mRepo.getTags(mType).subscribe(Observers.make(mView, tagBeans -> {
            List<TagBean> fresh = new ArrayList<>();
            for (TagBean tagBean : tagBeans) {
                if (!EmptyX.isEmpty(tagBean.getChildrenNode())) {
                    fresh.add(tagBean);
                    markChecked(tagBean);
                }
            }
            if (!EmptyX.isEmpty(fresh)) {
                mTagBeans.clear();
                mTagBeans.addAll(fresh);
                KvUtil.putObj("KEY_TAGS", mTagBeans);
                mView.updateTagsShow(mTagBeans);
            }
        }, this::report));
    }

    /**
     * Prefixing a comma bounds each saved id on both sides. With mOldTagIds "3,12,", id 12 finds
     * ",12," in ",3,12," and is checked, while id 2 looks for ",2," and is not.
     */
    private void markChecked(TagBean group) {
        for (TagBean children : group.getChildrenNode()) {
            // saved ids are stored as "id,id,", match whole entries only
            children.setCheck(("," + mOldTagIds).contains("," + children.getId() + ","));
        }
    }

    @Override
    public void finishChooseTag() {
        StringBuilder sb = new StringBuilder();
        for (TagBean tagBean : mTagBeans) {
            if (!EmptyX.isEmpty(tagBean.getChildrenNode())) {
                for (TagBean children : tagBean.getChildrenNode()) {
                    if (children.isCheck()) {
                        sb.append(children.getId());
                        sb.append(",");
                    }
                }
            }
        }
        // Writes ids in the same "id," form that markChecked parses; when nothing is checked, an
        // empty string is stored.
        KvUtil.putString("KEY_LIKE_IDS", sb.toString());
        TagChooseEvent.postChooseTagEvent();
        // Same jumpMain handling as the close button, read from the view's data.
        if (mView.getData().getBoolean("jumpMain", false)) {
            HRouter.startMainAct(mView.getContext());
        }
        X.finish(mView.getActivity());
    }

    @Override
    public ArrayList<TagBean> getTagBeans() {
        return mTagBeans;
    }
}
