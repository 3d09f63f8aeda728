/*
 * Loads the filter tag tree, pre-selects the children named in the incoming filter, and turns the
 * selection into the JSON string used to fetch a result count. The @Lookup fields must be filled
 * and init run before loadDatas, which needs the list, the cache and the parsed filter map.
 * mCheckCache holds a snapshot of the check flags; onResultPublish refreshes it, and
 * updateDataOnShow rolls the live flags back to it before redrawing.
 */
package elsaria.haier.com.elsaria.modules.filter;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.common.beans.TagBean;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.pool.ExecutorsPool;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.JsonX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterTagPresenter extends QuameniaPresenter implements FilterTagContract.P {

  @Lookup("MVP_V")
  FilterTagContract.V   mView;
  @Lookup("REPO")
  FilterTagRepository   mRepo;
  @Lookup("type")
  int                   mType;
  @Lookup("filterId")
  String                mFilterId;
  @Lookup("pageOrigin")
  String                mPageOrigin;

  private List<TagBean> mTagBeans;
  private Map<String, Boolean> mCheckCache; // filterTagV 选中状态缓存
  /**
   * Maps a parent tag id to one selected child id and is parsed from the mFilterId JSON in init;
   * for example {"3":"17"} pre-checks child 17 under parent 3.
   */
  private Map<String, String>  mFilterMap;

  @Override
  public void init() {
    mTagBeans = new ArrayList<>();
    mCheckCache = new HashMap<>(10);
    mFilterMap = JsonX.toMap(mFilterId, String.class, String.class);
  }

  @Override
  public void loadDatas() {
    mRepo.getFilterTag(mType, mPageOrigin)
        .subscribe(
          Observers.make(
            mView,
            list -> {
              // Replaces any earlier load, and parents without children are dropped, so the other
              // loops over getChildrenNode only see parents that have children.
              mTagBeans.clear();
              for (TagBean tagBean : list) {
                if (!EmptyX.isEmpty(tagBean.getChildrenNode())) {
                  String filterId = mFilterMap.get(String.valueOf(tagBean.getId()));
                  if (!EmptyX.isEmpty(filterId)) {
                    // The map holds one id per parent, so pre-selection checks only the children
                    // whose id equals that parsed value.
                    int tagId = SafeType.integer(filterId);
                    for (TagBean tag : tagBean.getChildrenNode()) {
                      if (tagId == tag.getId()) {
                        tag.setCheck(true);
                      }
                    }
                  }
                  mTagBeans.add(tagBean);
                }
              }
              // The snapshot is taken and state 259 is sent even when the list is empty; only a
              // non-empty list is shown and counted.
              updateCache();
              if (!EmptyX.isEmpty(mTagBeans)) {
                mView.updateTagsShow(mTagBeans);
                getFilterCount();
              }
              mView.handleRequestState(259);
            },
            e -> {
              // On failure the error is reported, state 262 is sent, and mTagBeans keeps its
              // earlier contents.
              report(e);
              mView.handleRequestState(262);
            }
          )
        );
  }

  private void updateCache() {
    // This runs on a background thread, so the snapshot fills after the method returns. Keys join
    // parent and child ids: parent 3 with child 17 gives "3_17".
    ExecutorsPool.bg(
      () -> {
        mCheckCache.clear();
        for (TagBean tag : mTagBeans) {
          for (TagBean tagItem : tag.getChildrenNode()) {
            mCheckCache.put(tag.getId() + "_" + tagItem.getId(), tagItem.isCheck());
          }
        }
      }
    );
  }

  @Override
  public void getFilterCount() {
    // Sends the current selection as getClassifyStr and passes data.count from the reply to the
    // view; errors are only reported.
    mRepo
        .getFilterCount(mType, getClassifyStr())
        .subscribe(Observers.make(mView, dto -> mView.updateCount(dto.data.count), this::report));
  }

  @Override
  public List<TagBean> getTagBeans() {
    return mTagBeans;
  }

  @Override
  public void updateDataOnShow() {
    for (TagBean tag : mTagBeans) {
      for (TagBean tagChild : tag.getChildrenNode()) {
        // A child with no cache entry comes back unchecked.
        Boolean pre = mCheckCache.get(tag.getId() + "_" + tagChild.getId());
        tagChild.setCheck(pre != null && pre);
      }
    }
    mView.updateTagsShow(mTagBeans);
    getFilterCount();
  }

  @Override
  public void onResultPublish() {
    updateCache();
  }

  @Override
  public String getClassifyStr() {
    // Maps each parent id to its checked child ids, and a comma follows an id only when that child
    // is multiple-check. Children 11 and 12, both multiple-check, give "11,12,", while a
    // single-check child 7 gives "7". Parents with nothing checked are left out.
    Map<String, String> classNodes = new HashMap<>();
    for (TagBean tag : mTagBeans) {
      StringBuilder ids = new StringBuilder();
      for (TagBean tagChild : tag.getChildrenNode()) {
        if (tagChild.isCheck()) {
          ids.append(tagChild.getId());
          if (tagChild.isMultipleCheck()) {
            ids.append(",");
          }
        }
      }
      if (!EmptyX.isEmpty(ids)) {
        classNodes.put(String.valueOf(tag.getId()), ids.toString());
      }
    }
    // Two page origins add a fixed entry under key "-100" with value "1" or "2"; other origins add
    // none.
    if ("FREE".equals(mPageOrigin)) {
      classNodes.put("-100", "1");
    } else if ("QUALITYGOODS".equals(mPageOrigin)) {
      classNodes.put("-100", "2");
    }
    return JsonX.toJson(classNodes);
  }
}
