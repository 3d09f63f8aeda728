package elsaria.haier.com.elsaria.modules.mine.editname;

import com.quamenia.app.business.api.dtos.compat.CompatBaseDTO;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 修改昵称接口
 */
public interface EditNickNameApiService {
    // 修改昵称
    @FormUrlEncoded
    @POST("user/updateParent")
    Observable<CompatBaseDTO<Integer>> updateUserHead(
            @Field("nickname") String name
    );
}
