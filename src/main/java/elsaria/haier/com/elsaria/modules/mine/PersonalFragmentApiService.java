package elsaria.haier.com.elsaria.modules.mine;

import com.quamenia.app.business.api.dtos.BaseDTO;

import io.reactivex.Observable;

import retrofit2.http.GET;

import elsaria.haier.com.elsaria.modules.mine.beans.H5ExchangeBean;
import elsaria.haier.com.elsaria.modules.mine.beans.PersonalDataBean;
import elsaria.haier.com.elsaria.modules.mine.beans.StarInfoBean;
import elsaria.haier.com.elsaria.modules.mine.beans.UserInfoBean;

/**
 * 个人中心接口
 */
public interface PersonalFragmentApiService {

    // 用户信息
    @GET("user/info")
    Observable<BaseDTO<UserInfoBean>> getUserInfo();

    // 星币余额、已购、收藏、消息、评论、作品数量
    @GET("user/data")
    Observable<BaseDTO<PersonalDataBean>> getUserData();

    // 商品兑换
    @GET("user/h5Exchange")
    Observable<BaseDTO<H5ExchangeBean>> getH5ExchangeData();

    // 星星数据
    @GET("star/info")
    Observable<BaseDTO<StarInfoBean>> getStarInfo();
}
