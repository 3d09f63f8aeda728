/*
 * Adapts a Huawei sign-in result to the SocialUser model: the constructor stores the open id, head
 * image URL, nickname and access token, and the getters return them. The single open id serves as
 * user id, union id and open id, while the large head URL, province and city return null and
 * gender returns zero.
 */
package elsaria.haier.com.elsaria.sdks.combined.social;

import com.telvarix.social.core.model.user.SocialUser;

public class HuaWeiUser extends SocialUser {

    private String openId;
    private String userHeadUrl;
    private String userNickName;
    private String accessToken;

    public HuaWeiUser(String openId,String userHeadUrl,String userNickName,String accessToken){
        this.openId=openId;
        this.userHeadUrl=userHeadUrl;
        this.userNickName=userNickName;
        this.accessToken=accessToken;
    }

    @Override
    public String getUserId() {
        return openId;
    }

    @Override
    public String getUserHeadUrlLarge() {
        return null;
    }

    @Override
    public int getUserGender() {
        return 0;
    }

    @Override
    public String getUserProvince() {
        return null;
    }

    @Override
    public String getUserCity() {
        return null;
    }

    @Override
    public String getUnionId() {
        return openId;
    }

    @Override
    public String getOpenId() {
        return openId;
    }

    @Override
    public String getUserNickName() {
        return userNickName;
    }

    /**
     * Changing this field changes what getUserId, getUnionId and getOpenId return, since all three
     * read it.
     */
    public void setOpenId(String openId) {
        this.openId = openId;
    }

    @Override
    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }


    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
