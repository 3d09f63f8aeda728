/*
 * Reusable RxJava transformers that turn response envelopes into their payloads. The BaseDTO
 * variants chain filterApiError, a map stage that unwraps data and checkOutApiThread. The compat
 * variant uses its own inline filter, then takes the first list element. Failures end the stream
 * as exceptions thrown inside filter or map. Callers receive the results and errors on the Android
 * main thread.
 */
package com.quamenia.app.business.api.extend;

import android.text.TextUtils;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.BasePagedDTO;
import com.quamenia.app.business.api.dtos.compat.CompatBaseDTO;
import com.quamenia.app.business.api.exception.BizException;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.api.exception.ApiException;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ApiTransformers {

    // 解析 compatDTO 取第一条记录
    @Deprecated
    public static <D, DTO extends CompatBaseDTO<D>> ObservableTransformer<DTO, D> composeCompatBaseDTO() {
        // Always validates the state code and the data.
        return composeCompatBaseDTO(true);
    }

    // 解析 compatDTO 取第一条记录
    public static  <D, DTO extends CompatBaseDTO<D>> ObservableTransformer<DTO, D> composeCompatBaseDTO(boolean checkData) {
          return observable -> observable
                    .filter(dto -> {
                        // With checkData false, every envelope passes, even a failed one; the map
                        // below still throws ApiException 9 when the list is null or empty.
                        if(!checkData){
                            return true;
                        }
                        if(dto == null || !dto.isSuccess() || EmptyX.isEmpty(dto.data) || dto.data.get(0) == null){
                            // The exception carries state_code, or 0 when the envelope itself is
                            // null.
                            throw new ApiException(dto == null ? 0 : dto.state_code, "compat base dto request error");
                        }
                        return true;
                    })
                    .map(dto -> {
                        if(dto == null || dto.data == null || dto.data.size() <= 0){
                            throw new ApiException(9);
                        }
                        // Only the first record is emitted; any later elements are dropped.
                        return dto.data.get(0);
                    })
                    .compose(ApiTransformers.checkOutApiThread());
    }



    /**
     * Emits dto.data on the main thread. With checkData false, a failed envelope still reaches the
     * map and emits its data if that data is non-null.
     */
    public static <D, DTO extends BaseDTO<D>> ObservableTransformer<DTO, D> composeBaseDTO(boolean checkData) {
        return observable -> observable
                .compose(ApiTransformers.<DTO>filterApiError(checkData))
                .compose(ApiTransformers.<D>mapDTO2Bean())
                .compose(ApiTransformers.<D>checkOutApiThread());
    }

    /**
     * Same chain for paged envelopes, except that it emits only the page's list and drops its
     * cursor.
     */
    public static <D, DTO extends BasePagedDTO<D>> ObservableTransformer<DTO, List<D>> composeBasePagedDTO(boolean checkData) {
        return observable -> observable
                .compose(ApiTransformers.<DTO>filterApiError(checkData))
                .compose(ApiTransformers.<D>mapPagedDTO2Bean())
                .compose(ApiTransformers.<List<D>>checkOutApiThread());
    }

    public static <T> ObservableTransformer<T, T> checkOutApiThread() {
        // observeOn is the last operator, so the subscriber receives items and errors on the main
        // thread; subscribing and disposing happen on the io scheduler.
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <DTO extends BaseDTO> ObservableTransformer<DTO, DTO> filterApiError(final boolean checkData) {
        // An empty fallback message means no toast is shown when result_msg is empty too.
        return filterApiError(checkData, "");
    }

    public static <DTO extends BaseDTO> ObservableTransformer<DTO, DTO> filterApiError(final boolean checkData, String msg) {
        return observable -> observable.filter(dto -> {
            // A null envelope is rejected whatever checkData says.
            if (dto == null) {
                throw new IllegalStateException("请求失败");
            }
            // Success needs isSuccess and, when checkData is set, non-null data; for example,
            // result_num 200 with null data fails only under checkData.
            boolean success = dto.isSuccess() && !(checkData && dto.data == null);
            // Without checkData nothing is rejected here, and failed envelopes move on silently to
            // the map stage.
            if (!success && checkData) {
                // Toast order: the server's result_msg first, then the caller's msg, and with
                // neither no toast is shown.
                if (!EmptyX.isEmpty(dto.result_msg)) {
                    HToast.show(dto.result_msg);
                } else if (!TextUtils.isEmpty(msg)) {
                    HToast.show(msg);
                }
                // The message falls back to a fixed text when result_msg is null, and the envelope
                // is attached so subscribers can read it through getBaseDto.
                BizException bizException = new BizException(dto.result_msg == null ? "请求失败" : dto.result_msg);
                bizException.setBaseDto(dto);
                throw bizException;
            }
            return true;
        });
    }


    public static <D> ObservableTransformer<BaseDTO<D>, D> mapDTO2Bean() {
        return observable -> observable.map(new Function<BaseDTO<D>, D>() {
            @Override
            public D apply(BaseDTO<D> dto) throws Exception {
                if (dto.data == null) {
                    // Every map stage in this class uses code 9 for a missing payload.
                    throw new ApiException(9);
                }
                return dto.data;
            }
        });
    }

    public static <D> ObservableTransformer<BasePagedDTO<D>, List<D>> mapPagedDTO2Bean() {
        return observable -> observable.map(new Function<BasePagedDTO<D>, List<D>>() {
            @Override
            public List<D> apply(BasePagedDTO<D> dto) throws Exception {
                // Expects dto.data to be non-null. With checkData true, filterApiError has already
                // rejected a response without data. With checkData false a missing data field
                // ends the stream with ApiException 9.
                if (dto.data == null) {
                    throw new ApiException(9);
                }
                // getList turns a null list into an empty one, so an empty page emits an empty
                // list and not an error.
                return dto.data.getList();
            }
        });
    }

}
