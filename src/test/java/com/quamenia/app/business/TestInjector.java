package com.quamenia.app.business;

import android.content.Context;
import android.view.View;

import com.telvarix.component.basic.app.AppActivity;

import org.json.JSONObject;

/**
 * What the app's start hands BizComponent, for tests: options, and a user check that asks
 * UserMgr whether someone is signed in.
 */
public class TestInjector implements IBizInjector {

    public final Opts opts = new Opts();

    @Override
    public boolean checkUserState() {
        return com.quamenia.app.business.manager.UserMgr.getUser().isLogin();
    }

    @Override
    public Opts getOpts() {
        return opts;
    }

    @Override
    public View addViewOnViewInit(AppActivity activity) {
        return null;
    }

    @Override
    public void onEvent(String event, JSONObject jsonObject) {
    }

    @Override
    public boolean route(Context context, String url) {
        return false;
    }
}
