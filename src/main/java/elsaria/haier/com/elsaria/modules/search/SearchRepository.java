package elsaria.haier.com.elsaria.modules.search;

import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import elsaria.haier.com.elsaria.modules.search.dtos.SearchResultDTO;

/**
 * Search requests for the result tabs and the more-lists.
 */
public class SearchRepository extends QuameniaRepository {

    /**
     * Items per page of each result list; the paged lists ask for 10 a page too.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * @param type 1 综合, 2 动画, 3 故事, 5 小实验
     * @param page 页码，从 1 开始
     */
    public Observable<SearchResultDTO> search(int type, String key, int page) {
        return Api.use(SearchApiService.class)
                  .search(type, key, page, PAGE_SIZE)
                  .compose(ApiTransformers.composeBaseDTO(true));
    }
}
