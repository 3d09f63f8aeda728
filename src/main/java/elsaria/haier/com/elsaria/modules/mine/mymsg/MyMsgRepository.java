/*
 * Wraps three message endpoints of MyMsgApiService as RxJava observables: a paged comment list, a
 * delete and a read. The list is reshaped by composeBaseDTO(true) into a PageBean, while delete
 * and read keep the raw BaseDTO after filterApiError(false) and checkOutApiThread.
 */
package elsaria.haier.com.elsaria.modules.mine.mymsg;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

public class MyMsgRepository extends QuameniaRepository {
    public Observable<PageBean<MyMsgItemBean>> getCommentList(int pn,int rn){
        // pn and rn go to the service unchanged; the caller gets the PageBean rather than the
        // envelope.
        return Api.use(MyMsgApiService.class).getCommentList(pn,rn).compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<BaseDTO> deleteMsg(int loginId){
        return Api.use(MyMsgApiService.class).deleteMsg(loginId).compose(ApiTransformers.filterApiError(false)).compose(ApiTransformers.checkOutApiThread());
    }

    public Observable<BaseDTO> readMsg(int id){
        return Api.use(MyMsgApiService.class).readMsg(id).compose(ApiTransformers.filterApiError(false)).compose(ApiTransformers.checkOutApiThread());
    }
}
