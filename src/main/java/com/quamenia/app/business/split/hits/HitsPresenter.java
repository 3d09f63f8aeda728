/*
 * Reports hits through an injected StatisticRepo: each public call checks its input, asks the repo
 * for an Observable and subscribes to it with an observer made from this presenter.
 * HitsPresenter_LOOKUP fills the repo field from the REPO key, so it has to run before any call,
 * or the field is still null and the call throws NullPointerException.
 */
package com.quamenia.app.business.split.hits;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.model.statistic.StatisticRepo;
import com.allevia.common.Common;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

public class HitsPresenter extends QuameniaPresenter implements HitsContract.IHitsPresenter {

	@Lookup("REPO")
	StatisticRepo mStatisticRepo;

	@Override
	public void init() {

	}

	@Override
	public void postModuleHit(int id) {
		// An id of 0 is dropped only when the app config reports a dev build; other builds still
		// post id 0.
		if (id == 0 && Common.appConfig()
							 .isDev()) {
			return;
		}
		mStatisticRepo.postModuleHits(id)
					  .subscribe(Observers.make(this));
	}

	@Override
	public void postSearchRecordHit(String id) {
		// Empty ids are dropped before any request is built; postCategoryHit applies the same
		// check to id but not to collectionId.
		if (EmptyX.isEmpty(id)) {
			return;
		}
		mStatisticRepo.getSearchRecordHits(id)
					  .subscribe(Observers.make(this));
	}

	@Override
	public void requestGetTechPlayHit(String id) {

	}

	@Override
	public void requestExperJiaoyu(int albumId, int sort, String subSetId) {
		mStatisticRepo.requestExperJiaoyu(albumId, sort, subSetId)
					  .subscribe(Observers.make(this));
	}

	@Override
	public void requestExperUploadWork(int albumId, int sort, String subSetId) {

		mStatisticRepo.requestExperUploadWork(albumId, sort, subSetId)
					  .subscribe(Observers.make(this));
	}

	@Override
	public void postCategoryHit(String id, String collectionId) {
		if (EmptyX.isEmpty(id)) {
			return;
		}
		mStatisticRepo.postCategoryId(id, collectionId)
					  .subscribe(Observers.make(this));
	}
}
