package elsaria.haier.com.elsaria.modules.search;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.BaseListDTO;
import com.quamenia.app.business.common.beans.SearchWd;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import elsaria.haier.com.elsaria.modules.search.dtos.SearchResultDTO;

/**
 * Retrofit endpoints of search. Paths are relative to the configured base URL.
 */
public interface SearchApiService {

    /**
     * 热搜词：type "1" 为最佳搜索词, "2" 为热门词
     */
    @GET("search/words")
    Observable<BaseListDTO<SearchWd>> getSearchWds();

    /**
     * 搜索
     *
     * @param type 1 综合, 2 动画, 3 故事, 5 小实验
     */
    @GET("search/query")
    Observable<BaseDTO<SearchResultDTO>> search(
            @Query("type") int type,
            @Query("key") String key,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );
}
