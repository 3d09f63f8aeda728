package elsaria.haier.com.elsaria.modules.trade;

import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.quamenia.app.business.common.beans.OrderBean;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

/**
 * Wraps the ChargeApiService calls and unwraps their DTOs through
 * ApiTransformers.composeBaseDTO(true). getUserBalance yields the balance as an Integer, which
 * ChargePresenter.loadBalance consumes, and getOrderList yields a PageBean of OrderBean.
 */
public class ChargeRepository extends QuameniaRepository {

    public Observable<Integer> getUserBalance() {
        return Api.use(ChargeApiService.class)
                  .getUserBalance()
                  .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<PageBean<OrderBean>> getOrderList(){
    return Api.use(ChargeApiService.class)
              .postQueryOrderList()
              .compose(ApiTransformers.composeBaseDTO(true));
    }

}
