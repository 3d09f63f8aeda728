package elsaria.haier.com.elsaria.modules.tech.works.mine;

import com.quamenia.app.business.common.paged.QuameniaLightPagePresenter;
import com.allevia.common.x.ListX;
import com.allevia.common.x.ToastX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.modules.tech.TechContract;
import elsaria.haier.com.elsaria.modules.tech.TechRepository;
import elsaria.haier.com.elsaria.modules.tech.model.TechWrapBean;

public class ExperMyWorkPresenter extends QuameniaLightPagePresenter<TechWrapBean>
		implements TechContract.IMyExperWorkPresenter {

	@Lookup("MVP_V")
	TechContract.IMyExperWorkView mView;
	@Lookup("REPO")
	TechRepository mRepo;


	@Override
	public int getPageSize() {
		// Each call to getMyWorks asks for 15 items per page.
		return 15;
	}

	@Override
	public void loadPagedDatas(int page) {
		mRepo.getMyWorks(page, getPageSize())
				.subscribe(Observers.make(this, resp -> {
							// Each item is wrapped through TechWrapBean::work. The paging state is
							// taken from resp.page.
							onPagedDataResponse(page, ListX.map(resp.list, TechWrapBean::work), resp.page);
						}, e -> onPagedDataFail())
				);
	}

	@Override
	public void deleteWork(int position, int worksId) {
		mRepo.deleteWorks(worksId)
				.subscribe(Observers.make(mView, dto -> {
					// 删除成功
					ToastX.show("删除成功");
					// The row is found by its work id when the server replies, so a reload in
					// between removes the right row or none. It is removed only after the server
					// deletes it.
					getPagedDatas().remove(ListX.find(getPagedDatas(),
							w -> w.getWorksBean() != null && w.getWorksBean().getId() == worksId));
					mView.getPagedAdapter().notifyDataSetChanged();
				}, e ->{
					// On failure the list stays as it was, and only a toast is shown.
					ToastX.show("删除失败");
				}));
	}


}
