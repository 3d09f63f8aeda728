/*
 * Loads paged science stories from the repository and turns each page into adapter models, with
 * section labels where the date changes. On page 1 it also adds a header showing the total count
 * and the first story's date label. Dates are labelled today, yesterday or month-day, based on
 * strings fixed when the presenter is built.
 */
package elsaria.haier.com.elsaria.modules.story.science;

import com.quamenia.app.business.adapter.bean.NoName;
import com.quamenia.app.business.common.paged.PagefulPresenter;
import com.quamenia.app.business.constant.ItemTypes;
import com.quamenia.app.business.model.story.StoryRepo;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.model.story.dto.PopularScienceDTO;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.lxadapter.LxList;
import com.telvarix.lxadapter.data.LxModel;
import com.telvarix.lxadapter.helper.LxPacker;
import com.telvarix.mantis.annotation.Lookup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import elsaria.haier.com.elsaria.modules.story.StoryContract;

public class StorySciencePresenter extends PagefulPresenter implements StoryContract.SciencePresenter {

    @Lookup("REPO")
    StoryRepo mRepo;
    /**
     * Today and yesterday are formatted once in the constructor, so labels compare against the day
     * the presenter was created. Yesterday is now minus 86,400,000 ms.
     */
    private SimpleDateFormat mSimpleDateFormat;
    private String mTodayStr;
    private String mYesterdayStr;

    public StorySciencePresenter() {
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        mTodayStr = mSimpleDateFormat.format(new Date(System.currentTimeMillis()));
        mYesterdayStr = mSimpleDateFormat.format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
    }

    @Override
    protected void loadDataImpl(int pageNo, int pageSize) {
        mRepo.getPopularScience(pageNo)
                .subscribe(Observers.make(mView, dto -> {
                    List<LxModel> lxModels = packModels(pageNo, dto);
                    onLxPagedDataResponse(pageNo, lxModels, dto.page);
                    // The header is built only for a non-empty first page; later pages and empty
                    // results add nothing to it.
                    if (EmptyX.isEmpty(lxModels) || pageNo != 1) {
                        return;
                    }
                    // The header goes into the list's extra data for SCIENCE_HEADER, separate from
                    // the paged items.
                    LxList header = mList.getExtTypeData(ItemTypes.SCIENCE_HEADER);
                    NoName noName = new NoName();
                    noName.title = "共" + dto.page.totalRecord + "个故事";
                    // details.get(0) is safe here because a non-empty model list needs non-empty
                    // details.
                    noName.subTitle = calcTodayShow(dto.details.get(0).getValidTime());
                    header.updateAdd(LxPacker.pack(ItemTypes.SCIENCE_HEADER, noName));
                }, e -> {
                    onPagedDataFail();
                }));
    }

    @Override
    public Opts newOpts() {
        return new Opts(-1);
    }

    /**
     * Returns "今日" or "昨天" for exact matches; otherwise substring(5) drops the "yyyy-" prefix and
     * leaves "MM-dd".
     */
    private String calcTodayShow(String date) {
        if (date.equals(mTodayStr)) {
            return "今日";
        } else if (date.equals(mYesterdayStr)) {
            return "昨天";
        }
        return date.substring(5);
    }

    private List<LxModel> packModels(int pageNo, PopularScienceDTO dto) {
        List<LxModel> models = new ArrayList<>();
        // A null or empty result gives an empty list, which is still passed to the paging
        // response.
        if (dto == null || EmptyX.isEmpty(dto.dates) || EmptyX.isEmpty(dto.details)) {
            return models;
        }
        List<StoryItemBean> details = dto.details;
        StoryItemBean preStory = null;
        for (StoryItemBean detail : details) {
            // On page 1 the first story gets no label because the header shows its date, and later
            // stories get one when the date changes. On later pages the first story always gets a
            // label, even if its date matches the previous page's last story. For example, page 1
            // dates A, A, B produce story, story, section B, story.
            if ((pageNo != 1 || preStory != null)
                    && (preStory == null || !preStory.getValidTime().equals(detail.getValidTime()))) {
                // 小标签
                NoName noName = new NoName();
                noName.title = calcTodayShow(detail.getValidTime());
                models.add(LxPacker.pack(ItemTypes.SCIENCE_SECTION, noName));
            }
            // 故事
            models.add(LxPacker.pack(ItemTypes.SCIENCE_STORY, detail));
            preStory = detail;
        }
        return models;
    }

}
