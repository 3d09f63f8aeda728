/*
 * Drives the home tech list. loadDataImpl fetches banners and experiment items from the
 * repository, writes the banners into a separate banner slot of the shared list, and passes the
 * items to onResponse. onResponse attaches saved history records, moves the most recently used
 * item to the front and hands the packed models to the paged base class.
 * fetchTechFilterClassifyList replaces the list with a filtered set by the same path. On each
 * resume, updateTechBeans rereads history for the items already shown, and because mHistoryDao is
 * set in init, init must run before any load or resume.
 */
package elsaria.haier.com.elsaria.modules.home.tech;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.quamenia.app.business.common.beans.BannerUnionBean;
import com.quamenia.app.business.common.paged.PagefulPresenter;
import com.quamenia.app.business.constant.ItemTypes;
import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.db.exper.ExperHistoryDBO;
import com.quamenia.app.business.db.exper.ExperHistoryDao;
import com.quamenia.app.business.model.exper.bean.ExperUnionBean;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ListX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.lxadapter.data.LxModel;
import com.telvarix.lxadapter.helper.LxPacker;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.modules.home.HomeContract;
import elsaria.haier.com.elsaria.modules.home.HomeRepository;

public class HomeTechPresenter extends PagefulPresenter implements HomeContract.IHomeTechPresenter {
    public static final String REFRESH_START = "REFRESH_START";

    @Lookup("REPO")
    HomeRepository                mRepo;
    @Lookup("MVP_V")
    HomeContract.IHomeTechView    mView;
    /**
     * Source of per-item history records; it stays null until init.
     */
    private ExperHistoryDao mHistoryDao;

    @Override
    public void init() {
        super.init();
        mHistoryDao = AppDB.experHistoryDao();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void updateTechBeans(){
            // Only models of the experiment type are touched, so the banner model is skipped.
            List<ExperUnionBean> experUnionBeans = mList.query().find(ExperUnionBean.class, ItemTypes.EXPER_HOME);
            if (EmptyX.isEmpty(experUnionBeans)){
                return;
            }
            for (ExperUnionBean experUnionBean : experUnionBeans) {
                // Items with no record keep whatever history they already carried.
                ExperHistoryDBO oneByUnionId = mHistoryDao.findOneByUnionId(experUnionBean.getId());
                if (oneByUnionId == null){
                    continue;
                }
                experUnionBean.setLastHistoryDBO(oneByUnionId);
            }
            // The beans were changed in place and the list's membership did not change, so a
            // snapshot is resubmitted to redraw the items.
            mList.updateDataSetChanged(mList.snapshot());
    }

    /**
     * 记录每项的操作历史，并把最近操作过的一项移到首位
     */
    private List<ExperUnionBean> updateExperHistory(List<ExperUnionBean> data) {
        // Null or empty input is returned unchanged.
        if (EmptyX.isEmpty(data)) {
            return data;
        }
        ExperUnionBean favoriteBean = null;
        ExperHistoryDBO experHistoryDBO = null;
        for (ExperUnionBean d : data) {
            ExperHistoryDBO dbo = mHistoryDao.findOneByUnionId(d.getId());
            if (dbo == null) {
                continue;
            }
            d.setLastHistoryDBO(dbo);
            // The first item that has a record seeds the running maximum.
            if (experHistoryDBO == null) {
                favoriteBean = d;
                experHistoryDBO = dbo;
                continue;
            }
            // The comparison is strict, so among equal timestamps the earlier item wins; records
            // with timestamps 5, 9, 9 in that order pick the second item.
            if (dbo.getTimeStamp() > experHistoryDBO.getTimeStamp()) {
                experHistoryDBO = dbo;
                favoriteBean = d;
            }
        }
        if (favoriteBean != null) {
            // Items A, B, C where C holds the newest record become C, A, B; the list is changed in
            // place, so the caller's list is reordered too.
            data.remove(favoriteBean);
            data.add(0, favoriteBean);
        }
        return data;
    }

    @Override
    protected void loadDataImpl(int offset, int limit) {
        // A full load replaces any filtered result, so the filter UI is reset first.
        mView.resetFilterState();
        mRepo.getHomeTechPack()
             .subscribe(Observers.make(mView, b -> {
                 if (!EmptyX.isEmpty(b.banner)) {
                     // All banners are packed into one model, and the slot is written only when
                     // the response has banners; otherwise the previous banner stays.
                     LxModel bannerModel = LxPacker.pack(ItemTypes.BANNER_HOME, new BannerUnionBean(b.banner));
                     mList.getExtTypeData(ItemTypes.BANNER_HOME).update(ListX.listOf(bannerModel));
                 }
                 onResponse(b.list);
             }, e -> onPagedDataFail()));
    }

    @Override
    public void fetchTechFilterClassifyList(int id) {
        mRepo.getTechFilterClassifyList(id)
                .subscribe(Observers.make(mView,l->{
                    // The toast reports the number of experiments found, taken from the result
                    // size.
                    HToast.show("共找到"+l.size()+"套实验");
                    // Filtered results follow the same path as a full load and replace the list.
                    onResponse(l);
                },e->mView.handleRequestState(262)));
    }

    private void onResponse(List<ExperUnionBean> list) {

        List<LxModel> items = new ArrayList<>();
        // The return value is not needed because the list is reordered in place.
        updateExperHistory(list);
        items.addAll(LxPacker.pack(ItemTypes.EXPER_HOME, list));
        onLxPagedDataResponse(items,true);
    }

    @Override
    public Opts newOpts() {
        return new Opts(-1);
    }

    @Override
    public void loadMore() {

    }
}
