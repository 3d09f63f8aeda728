/*
 * Contract a host supplies to the business layer: a user-state check, a shared Opts settings
 * object, a view to add when an activity's view is set up, a string-keyed event sink that carries
 * a JSON payload, and URL routing with a boolean result.
 */
package com.quamenia.app.business;

import android.content.Context;
import android.view.View;

import com.quamenia.app.business.manager.GlobalBuyMgr;
import com.quamenia.app.business.pay.PayHandler;
import com.allevia.common.funcs.Consumer;
import com.allevia.common.funcs.Function;
import com.telvarix.component.basic.app.AppActivity;

import org.json.JSONObject;

public interface IBizInjector {

  /**
   * Platform codes stored in Opts.platformType; a fresh Opts starts with APP (1).
   */
  int TV    = 0;
  int APP   = 1;
  int ROBOT = 2;

  String KEY_URL   = "KEY_URL";
  String KEY_TITLE = "KEY_TITLE";

  /**
   * 扫码事件
   */
  String SCAN_QR_CODE = "SCAN_QR_CODE";

  String ON_ASSISTANT_CLEAR = "ON_ASSISTANT_CLEAR";

  String ON_OPEN_URL = "ON_OPEN_URL";

  /**
   * Mutable settings object with public fields and no validation; callers such as
   * BizComponent.getOpts read the instance the injector returns, so changes made to that instance
   * are seen by every holder of the same reference.
   */
  class Opts {
    public       String                                                       osType           = "1";
    public       PayHandler                                                   payHandler;
    public       Consumer<Object>                                             buglySettingConsumer;
    public       int                                                          buglyLayoutId;
    public       boolean                                                      supportGif       = true;
    public       boolean                                                      settingStatusBar = true;
    public       boolean                                                      fullScreen       = false;
    public       int                                                          platformType     = IBizInjector.APP;
    public       Function<GlobalBuyMgr.BuyOpts, GlobalBuyMgr.BuyHandler> buyHandlerMapper;
  }

  boolean checkUserState();

  Opts getOpts();

  View addViewOnViewInit(AppActivity activity);

  void onEvent(String event, JSONObject jsonObject);

  boolean route(Context context, String url);

}
