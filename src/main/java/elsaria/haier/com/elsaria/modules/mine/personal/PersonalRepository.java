/*
 * Turns PersonalApiService calls into observables for the presenter: the upload result is
 * unwrapped by composeCompatBaseDTO to the PersonalFileBean, while the head update keeps the whole
 * CompatBaseDTO so the presenter can test its state_code.
 */
package elsaria.haier.com.elsaria.modules.mine.personal;

import com.quamenia.app.business.api.dtos.compat.CompatBaseDTO;
import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import elsaria.haier.com.elsaria.modules.mine.personal.beans.PersonalFileBean;

public class PersonalRepository extends QuameniaRepository {

    public Observable<PersonalFileBean> uploadHead(MultipartBody.Part part) {
        return Api.use(PersonalApiService.class).upload(part).compose(ApiTransformers.composeCompatBaseDTO());
    }

    public Observable<CompatBaseDTO<Integer>> updateUserHead(String head) {
        return Api.use(PersonalApiService.class).updateUserHead(head).compose(ApiTransformers.checkOutApiThread());
    }
}
