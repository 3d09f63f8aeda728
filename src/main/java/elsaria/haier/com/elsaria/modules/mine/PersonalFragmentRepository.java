/*
 * Gives the personal center four data streams. Each one asks PersonalFragmentApiService through
 * Api.use and passes the reply through ApiTransformers.composeBaseDTO(true), so callers receive
 * the bean rather than its wrapper. The methods share no state, so they can be called in any order
 * or side by side, and each call returns a new Observable.
 */
package elsaria.haier.com.elsaria.modules.mine;

import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import elsaria.haier.com.elsaria.modules.mine.beans.H5ExchangeBean;
import elsaria.haier.com.elsaria.modules.mine.beans.PersonalDataBean;
import elsaria.haier.com.elsaria.modules.mine.beans.StarInfoBean;
import elsaria.haier.com.elsaria.modules.mine.beans.UserInfoBean;

/**
 * Data of the personal center tab: profile, counts, exchange page and star info, each unwrapped
 * from its BaseDTO.
 */
public class PersonalFragmentRepository extends QuameniaRepository {

    /**
     * Profile from user/info. The three methods below follow the same pattern and differ only in
     * the endpoint and bean type.
     */
    public Observable<UserInfoBean> getUserInfo() {
        return Api.use(PersonalFragmentApiService.class).getUserInfo()
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * Counts from user/data that fill the personal center's numbers.
     */
    public Observable<PersonalDataBean> getUserData() {
        return Api.use(PersonalFragmentApiService.class).getUserData()
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * Data from user/h5Exchange for the goods exchange entry.
     */
    public Observable<H5ExchangeBean> getH5ExchangeData() {
        return Api.use(PersonalFragmentApiService.class).getH5ExchangeData()
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * Star data from star/info.
     */
    public Observable<StarInfoBean> getStarInfo() {
        return Api.use(PersonalFragmentApiService.class).getStarInfo()
                .compose(ApiTransformers.composeBaseDTO(true));
    }
}
