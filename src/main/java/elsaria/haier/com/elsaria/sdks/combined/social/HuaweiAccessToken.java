package elsaria.haier.com.elsaria.sdks.combined.social;

import com.telvarix.social.core.model.token.AccessToken;

/**
 * Only the login target is overridden; all other token data is inherited.
 */
public class HuaweiAccessToken extends AccessToken {

    // login target id used for Huawei
    @Override
    public int getLoginTarget() {
        return 403;
    }
}
