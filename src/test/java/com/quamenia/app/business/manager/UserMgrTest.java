/*
 * Checks that UserMgr keeps a login across re-initialisation and that LoginCheckInterceptor guards
 * requests marked requireLogin. A client with only that interceptor calls the test server while
 * logged out, after a stored login, and after logout. Each UserMgr.init call stands for a fresh
 * app start reading what was flushed. The Authorization header in Api.config is checked at each
 * stage.
 */
package com.quamenia.app.business.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.allevia.common.x.JsonX;
import com.quamenia.app.business.BizComponent;
import com.quamenia.app.business.TestInjector;
import com.quamenia.app.business.api.LoginCheckInterceptor;
import com.quamenia.app.business.constant.Urls;
import com.quamenia.app.business.model.login.beans.LoginResultBean;
import com.telvarix.component.basic.app.AppApplication;
import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.component.basic.foundation.api.exception.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import localserver.ApiServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class UserMgrTest {

    /**
     * Sends a request marked requireLogin, carrying the current user's token, and returns its HTTP
     * status. The try-with-resources closes the response.
     */
    private static int callNeedingLogin(OkHttpClient client) throws Exception {
        Request request = new Request.Builder().url(Urls.apiBase() + "collect/count")
                .header("requireLogin", "true")
                .header("Authorization", UserMgr.getUser().getToken())
                .build();
        try (Response response = client.newCall(request).execute()) {
            return response.code();
        }
    }

    @Test
    public void aLoginIsKeptAcrossRestartsAndChecksTheRequestsThatNeedIt() throws Exception {
        ApiServer.shared();
        BizComponent.init(RuntimeEnvironment.getApplication(), new TestInjector());
        // The client has no other interceptors, so any refusal comes from the login check.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new LoginCheckInterceptor()).build();

        UserMgr.init();
        assertFalse(UserMgr.getUser().isLogin());
        // Logged out, the call must throw instead of sending; reaching fail means the request went
        // out.
        try {
            callNeedingLogin(client);
            fail("a request that needs a login went out without one");
        } catch (ApiException e) {
            // The interceptor signals the missing login with an ApiException whose code is 2.
            assertEquals(2, e.code);
        }

        LoginResultBean result = JsonX.toObj(
                "{\"id\":32,\"token\":\"t-32\",\"mobile\":\"13000000000\",\"seedTag\":\"1\"}",
                LoginResultBean.class);
        // flush writes the updated user, so the next UserMgr.init can read it back.
        UserMgr.getUser().updateUseLoginResultBean(result).flush();

        // the next start reads the stored user back
        UserMgr.init();
        assertTrue(UserMgr.getUser().isLogin());
        assertEquals(32, UserMgr.getUser().getUserId());
        // Init copies the stored token into the shared Api headers.
        assertEquals("t-32", Api.config().getHeaders().get("Authorization"));
        // With a login the same request passes the interceptor and the test server answers 200.
        assertEquals(200, callNeedingLogin(client));

        UserMgr.logout();
        UserMgr.init();
        assertFalse(UserMgr.getUser().isLogin());
        // After logout the header is the empty string, not absent.
        assertEquals("", Api.config().getHeaders().get("Authorization"));
    }
}
