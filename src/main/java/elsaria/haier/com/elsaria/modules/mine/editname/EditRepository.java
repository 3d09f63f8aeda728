/*
 * Posts the new nickname as a form field through EditNickNameApiService and applies the project's
 * API thread transformer. It returns the observable unsubscribed for the presenter.
 */
package elsaria.haier.com.elsaria.modules.mine.editname;

import com.quamenia.app.business.api.dtos.compat.CompatBaseDTO;
import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

public class EditRepository extends QuameniaRepository {

    public Observable<CompatBaseDTO<Integer>> editNickname(String nickname) {
        return Api.use(EditNickNameApiService.class)
                .updateUserHead(nickname)
                .compose(ApiTransformers.checkOutApiThread());
    }
}
