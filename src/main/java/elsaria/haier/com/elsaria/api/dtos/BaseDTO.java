/*
 * Generic response envelope holding a result code, a numeric status, a message and a typed
 * payload; status 200 means success and 302 means the token is invalid.
 */
package elsaria.haier.com.elsaria.api.dtos;

/**
 * 基础的数据类
 */
public class BaseDTO<D> {

    public static final int FAIL    = 0;
    public static final int SUCCESS = 1;

    public String result_code;
    public int    result_num;
    public String result_msg;
    public D      data;

    /**
     * 判断请求是否成功
     *
     * @return 是否
     */
    public boolean isSuccess() {
        return result_num == 200;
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
