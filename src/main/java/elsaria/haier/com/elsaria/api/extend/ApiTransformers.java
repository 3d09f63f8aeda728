/*
 * RxJava transformers that turn response envelopes into their payloads for UI code. Each compose
 * method runs three steps in order: an error filter, a payload mapping and a thread switch.
 * Failing envelopes throw (BizException or ApiException), so they arrive as onError; envelopes
 * that pass are unwrapped to their data. The work runs on the io scheduler, and results are
 * delivered on the Android main thread.
 */
package elsaria.haier.com.elsaria.api.extend;

import android.text.TextUtils;

import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.api.exception.ApiException;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.api.dtos.BaseDTO;
import elsaria.haier.com.elsaria.api.dtos.BasePagedDTO;
import elsaria.haier.com.elsaria.api.dtos.compat.CompatBaseDTO;
import elsaria.haier.com.elsaria.api.exception.BizException;
import com.quamenia.app.business.util.HToast;

/**
 * api 过滤器
 */
public class ApiTransformers {

    /**
     * Same as composeCompatBaseDTO(true), so an empty or failed envelope becomes an error.
     */
    @Deprecated
    public static <D, DTO extends CompatBaseDTO<D>>
    ObservableTransformer<DTO, D> composeCompatBaseDTO() {
        return composeCompatBaseDTO(true);
    }

    public static <D, DTO extends CompatBaseDTO<D>>
    ObservableTransformer<DTO, D> composeCompatBaseDTO(boolean checkData) {
        return observable -> observable
                .filter(dto -> {
                    // With checkData false every envelope passes the filter, but the map step
                    // below still throws ApiException(9) when data is null or empty.
                    if(!checkData){
                        return true;
                    }
                    // A null dto, a state_code other than 400200, an empty list or a null first
                    // item all throw, with state_code as the error code, or FAIL (0) when dto is
                    // null.
                    if (dto == null || !dto.isSuccess() || EmptyX.isEmpty(dto.data) || dto.data.get(0) == null) {
                        throw new ApiException(dto != null ? dto.state_code : CompatBaseDTO.FAIL, "compat base dto request error");
                    }
                    return true;
                })
                .map(dto -> {
                    if(dto == null || dto.data == null || dto.data.size() <= 0) {
                        // 业务错误码
                        throw new ApiException(9);
                    }
                    return dto.data.get(0);
                })
                .compose(checkOutApiThread());
    }

    public static <D, DTO extends BaseDTO<D>>
    ObservableTransformer<DTO, D> composeBaseDTO(boolean checkData) {
        // The filter runs before unwrapping, so mapDTO2Bean only sees envelopes that passed
        // isSuccess().
        return observable -> observable
                .compose(filterApiError(checkData))
                .compose(mapDTO2Bean())
                .compose(checkOutApiThread());
    }

    public static <D, DTO extends BasePagedDTO<D>>
    ObservableTransformer<DTO, List<D>> composeBasePagedDTO(boolean checkData) {
        // Only the page's item list is emitted; the PageCursor is not passed downstream.
        return observable -> observable
                .compose(filterApiError(checkData))
                .compose(mapPagedDTO2Bean())
                .compose(checkOutApiThread());
    }

    /**
     * Subscription and disposal happen on the io scheduler, and onNext/onError are delivered on
     * the main thread, so observers may touch views.
     */
    public static  <T> ObservableTransformer<T, T> checkOutApiThread() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 过滤 api 固定错误
     *
     * @param checkData 是否校验接口部分数据
     * @param <DTO>     DTO
     * @return ObservableTransformer
     */
    public static <DTO extends BaseDTO> ObservableTransformer<DTO, DTO> filterApiError(boolean checkData) {
        // Passes an empty fallback message, so a failure without a result_msg shows no toast.
        return filterApiError(checkData, "");
    }

    public static <DTO extends BaseDTO> ObservableTransformer<DTO, DTO> filterApiError(boolean checkData, String failMsg) {
        return upstream -> upstream.filter(new Predicate<DTO>() {
            @Override
            public boolean test(DTO dto) throws Exception {
                if (dto == null) {
                    throw new IllegalStateException("请求失败");
                }
                // Passes only when isSuccess() holds and, if checkData is set, data is non-null;
                // e.g. result_num 200 with null data fails under checkData true but passes under
                // false.
                if (!(dto.isSuccess() && (!checkData || dto.data != null))) {
                    // The server message is preferred; failMsg is shown only when result_msg is
                    // empty, and nothing is shown when both are empty.
                    if (!EmptyX.isEmpty(dto.result_msg)) {
                        HToast.show(dto.result_msg);
                    } else if (!TextUtils.isEmpty(failMsg)) {
                        HToast.show(failMsg);
                    }
                    BizException e = new BizException(dto.result_msg != null ? dto.result_msg : "请求失败");
                    // Attaching the envelope lets error handlers read result_num and result_code
                    // from the exception.
                    e.setBaseDto(dto);
                    throw e;
                }
                return true;
            }
        });
    }

    /**
     * 数据类型映射
     * 或者直接使用 dto -> dto.data
     *
     * @param <D> D
     * @return Function
     */
    public static <D> ObservableTransformer<BaseDTO<D>, D> mapDTO2Bean() {
        return upstream -> upstream.map(new Function<BaseDTO<D>, D>() {
            @Override
            public D apply(BaseDTO<D> dto) throws Exception {
                // A null payload is replaced by a plain Object cast to D; inside composeBaseDTO
                // this is reached only with checkData false.
                if(dto.data == null) {
                    return (D) new Object();
                }
                return dto.data;
            }
        });
    }

    /**
     * 数据类型映射
     *
     * @param <D> D
     * @return Function
     */
    public static <D> ObservableTransformer<BasePagedDTO<D>, List<D>> mapPagedDTO2Bean() {
        return upstream -> upstream.map(new Function<BasePagedDTO<D>, List<D>>() {
            @Override
            public List<D> apply(BasePagedDTO<D> dto) throws Exception {
                // A null dto.data maps to an empty list. filterApiError(true) rejects it earlier;
                // filterApiError(false) does not. getList() itself never returns null.
                if (dto.data == null) {
                    return new ArrayList<>();
                }
                return dto.data.getList();
            }
        });
    }
}
