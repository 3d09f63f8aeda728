/*
 * Hit reporting in view-model form, with the same REPO field filled by HitsViewModel_LOOKUP.
 * Module, search-record and tech-play hits each become one repo request, subscribed with an
 * observer made from this view model; the two album calls do nothing here.
 */
package com.quamenia.app.business.split.hits;

import android.app.Application;
import android.support.annotation.NonNull;

import com.quamenia.app.business.app.mvvm.QuameniaViewModel;
import com.quamenia.app.business.model.statistic.StatisticRepo;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

public class HitsViewModel extends QuameniaViewModel {

	@Lookup("REPO")
	StatisticRepo mStatisticRepo;

	public HitsViewModel(@NonNull Application application) {
		super(application);
	}

	@Override
	public void init() {

	}

	/**
	 * Unlike HitsPresenter, id 0 is posted in every build.
	 */
	public void postModuleHit(int id) {
		mStatisticRepo.postModuleHits(id)
					  .subscribe(Observers.make(this));
	}

	public void postSearchRecordHit(String id) {
		if (EmptyX.isEmpty(id)) {
			return;
		}
		mStatisticRepo.getSearchRecordHits(id)
					  .subscribe(Observers.make(this));
	}

	public void requestGetTechPlayHit(String id) {
		if (EmptyX.isEmpty(id)) {
			return;
		}
		mStatisticRepo.getTechPlayHits(id)
					  .subscribe(Observers.make(this));
	}

	public void requestExperJiaoyu(int albumId, int sort) {

	}

	public void requestExperUploadWork(int albumId, int sort) {

	}

}
