/*
 * Sample presenter whose @MvpP names HaierRepository while its generic repository type is
 * SampleRepository; init asks the view for its data and loadDatas does nothing.
 */
package elsaria.haier.com.elsaria.modules.sample;

import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;
import com.telvarix.mantis.annotation.LookUp;

import elsaria.haier.com.elsaria.app.HaierPresenter;
import elsaria.haier.com.elsaria.app.HaierRepository;
import elsaria.haier.com.elsaria.modules.tech.model.TechPackBean;

//针对各项目模型抽取一个自己的基类，这里是 HaierRepository
@MvpP(repo = HaierRepository.class)
// 针对模型抽取自己的基类，这里的模型基类是这个 SampleRepository
public class SampleMvpPresenter extends HaierPresenter<SampleRepository, SampleContract.V> implements SampleContract.P {

    /**
     * Set by SampleMvpPresenter$$MantisAutoWired from the parcelable under this same key, so the
     * string must match in both places.
     */
    @LookUp("AUDIO_ANIM_FLAG")
    TechPackBean data;

    @Override
    public void init() {
        mView.getData();
    }

    @Override
    public void loadDatas() {

    }

}
