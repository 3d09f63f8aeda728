/*
 * Read-only mobile number and third-party account names; each getter returns the stored value as
 * is, so callers should treat null and empty alike for an unbound account.
 */
package elsaria.haier.com.elsaria.modules.mine.beans;

/**
 * @Desc: 账号绑定信息: 手机号和已绑定的微信、微博、QQ 昵称 (未绑定为空)
 */
public class UserThirdInfoBean {

    private String mobile;
    private String wxName;
    private String sinaName;
    private String qqName;

    public String getMobile() {
        return mobile;
    }

    public String getWxName() {
        return wxName;
    }

    public String getSinaName() {
        return sinaName;
    }

    public String getQqName() {
        return qqName;
    }
}
