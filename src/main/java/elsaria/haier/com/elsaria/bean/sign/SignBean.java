/*
 * Carries the server's reply to a sign request (status code, message, href and page, as in the
 * sample above) and is Serializable, so it can be stored in an Intent or Bundle.
 */
package elsaria.haier.com.elsaria.bean.sign;

import java.io.Serializable;

public class SignBean implements Serializable {
    /**
     * state_code : 1
     * state_msg : 签到成功
     * href :
     * page : null
     */

    private int state_code;
    private String state_msg;
    private String href;
    /**
     * Typed as Object because the sample reply sends null here, so no concrete type is fixed.
     */
    private Object page;

    public int getState_code() {
        return state_code;
    }

    public void setState_code(int state_code) {
        this.state_code = state_code;
    }

    public String getState_msg() {
        return state_msg;
    }

    public void setState_msg(String state_msg) {
        this.state_msg = state_msg;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }
}
