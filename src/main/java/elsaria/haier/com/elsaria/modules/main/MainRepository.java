/*
 * Wraps the main screen's network calls as Observables for the presenter. Each method gets a
 * service proxy through Api.use, then applies a transformer. The first three pass through
 * checkOutApiThread and keep their BaseDTO or BaseListDTO wrapper. getIndexTabs and getSearchKey
 * use composeBaseDTO(true) and are declared to return the payload type itself.
 */
package elsaria.haier.com.elsaria.modules.main;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.BaseListDTO;
import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import java.util.List;

import elsaria.haier.com.elsaria.common.CommApiService;
import elsaria.haier.com.elsaria.modules.home.HomeApiService;
import elsaria.haier.com.elsaria.modules.home.beans.OptionBean;
import elsaria.haier.com.elsaria.modules.search.dtos.SearchKeysDTO;

public class MainRepository extends QuameniaRepository {

    public Observable<BaseDTO> refreshToken() {
        return Api.use(MainApiService.class)
                .refreshToken()
                .compose(ApiTransformers.checkOutApiThread());
    }

    public Observable<BaseDTO> requestGuessUlikeData() {
        return Api.use(MainApiService.class)
                .requestGuessUlikeData()
                .compose(ApiTransformers.checkOutApiThread());
    }

    public Observable<BaseListDTO<OptionBean>> getMenuOptions() {
        return Api.use(HomeApiService.class)
                .getMenuOptions()
                .compose(ApiTransformers.checkOutApiThread());
    }

    /**
     * The presenter's error callback for this call falls back to default tabs, so failures here
     * change what is shown and cached.
     */
    public Observable<List<OptionBean>> getIndexTabs() {
        return Api.use(CommApiService.class)
                .getIndexTabs()
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<SearchKeysDTO> getSearchKey() {
        return Api.use(CommApiService.class)
                .getSearchKey()
                .compose(ApiTransformers.composeBaseDTO(true));
    }
}
