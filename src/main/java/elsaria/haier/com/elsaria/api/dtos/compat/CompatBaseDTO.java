/*
 * Response envelope in an older layout: success is judged by a state_code of 400200 and an invalid
 * token by a result_num of 302, while the payload arrives as a list alongside loose page, count
 * and href fields.
 */
package elsaria.haier.com.elsaria.api.dtos.compat;

import java.util.List;

/**
 * 兼容格式的 DTO，数据以列表返回
 */
public class CompatBaseDTO<D> {

    public static final int FAIL            = 0;
    public static final int SUCCESS         = 1;
    public static final int THIRD_NEED_REGIS= 400102;
    public static final int PHONE_REGISTED  = 401302; // 手机号已注册

    public int    state_code;
    public String state_msg;

    public int    result_num;
    public String result_code;
    public String result_msg;

    /**
     * ApiTransformers.composeCompatBaseDTO emits only the first element of this list.
     */
    public List<D>   data;
    public Object  page;

    public int count;

    public String href;

    /**
     * 判断请求是否成功
     *
     * @return 是否
     */
    public boolean isSuccess() {
        return state_code == 400200;
    }

    /**
     * token无效
     *
     * @return 是否无效
     */
    public boolean isTokenInvalid() {
        return result_num == 302;
    }
}
