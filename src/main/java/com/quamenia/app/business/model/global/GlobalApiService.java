/*
 * Retrofit declarations for the global switch list and the image configuration, both fetched by
 * GET with no parameters.
 */
package com.quamenia.app.business.model.global;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.BaseListDTO;
import com.quamenia.app.business.common.beans.ConfigBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface GlobalApiService {

    String GET_PARAM_SWITCH = "param/switch";
    String GET_ALI_IMG_CONFIG = "index/imageConfig";

    @GET(GET_PARAM_SWITCH)
    Observable<BaseListDTO<ConfigBean>> getConfigList();

    @GET(GET_ALI_IMG_CONFIG)
    Observable<BaseDTO<AliConfig>> getAliConfig();

    /**
     * Body of the image config response; aliOpen is an int flag that GlobalApiFetcher passes
     * through SafeType.bool.
     */
    class AliConfig {
        public int startId;
        public String path;
        public int aliOpen;
    }
}
