/*
 * Declares the presenter side of the hit-reporting MVP pair: six calls, each naming one statistic
 * to report by id, with the two album calls also taking an album id, sort and subset id; the view
 * interface adds nothing.
 */
package com.quamenia.app.business.split.hits;

import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

public interface HitsContract extends IMvpContract {

    interface IHitsPresenter extends IMvpPresenter {

        void postModuleHit(int id);

        void postCategoryHit(String id, String collectionId);

        void postSearchRecordHit(String id);

        void requestGetTechPlayHit(String id);

        void requestExperJiaoyu(int albumId, int sort, String subSetId);

        void requestExperUploadWork(int albumId, int sort, String subSetId);
    }

    interface IHitsView extends IMvpView {

    }
}
