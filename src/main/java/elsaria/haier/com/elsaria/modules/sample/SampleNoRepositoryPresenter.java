/*
 * Presenter sample typed on the base HaierRepository rather than a subclass, implementing the
 * sample presenter contract with empty init and loadDatas.
 */
package elsaria.haier.com.elsaria.modules.sample;

import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;

import elsaria.haier.com.elsaria.app.HaierPresenter;
import elsaria.haier.com.elsaria.app.HaierRepository;

// 这里的 Presenter 没有模型
@MvpP(repo = HaierRepository.class)
public class SampleNoRepositoryPresenter extends HaierPresenter<HaierRepository, SampleContract.V> implements SampleContract.P{

    @Override
    public void init() {

    }
    @Override
    public void loadDatas() {

    }

}
