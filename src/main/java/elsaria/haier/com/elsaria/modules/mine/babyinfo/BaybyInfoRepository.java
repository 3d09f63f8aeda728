/*
 * Turns the two BabyInfoApiService calls into streams of BabyInfoBean. Each method gets the
 * service through Api.use and applies ApiTransformers.composeBaseDTO(true), which changes the
 * BaseDTO-wrapped response into the bare bean that the presenter subscribes to.
 */
package elsaria.haier.com.elsaria.modules.mine.babyinfo;

import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import elsaria.haier.com.elsaria.modules.mine.beans.BabyInfoBean;

public class BaybyInfoRepository extends QuameniaRepository {

    public Observable<BabyInfoBean> updateBabyInfo(String birthday,
                                                   String gender) {
        return Api.use(BabyInfoApiService.class).updateBabyInfo(birthday, gender)
                .compose(ApiTransformers.composeBaseDTO(true));
    }


    public Observable<BabyInfoBean> getBabyInfo() {
        return Api.use(BabyInfoApiService.class).getBabyInfo()
                .compose(ApiTransformers.composeBaseDTO(true));
    }
}
