/*
 * Plain data holder for one string, the verification code id, read and written through a getter
 * and setter.
 */
package elsaria.haier.com.elsaria.modules.login.beans;

/**
 * 获取验证码返回
 */
public class VerifyCodeBean {

    private String verify_code_id;


    public String getVerify_code_id() {
        return verify_code_id;
    }

    public void setVerify_code_id(String verify_code_id) {
        this.verify_code_id = verify_code_id;
    }
}
