/*
 * Fluent payment request. payWx or payAli picks the target, params fills one PayObj, and pay hands
 * the activity, target and PayObj to PayManager.pay. The result arrives in a callback and is
 * mapped to the three-method listener: the success state goes to onSuccess, the cancel state to
 * onCancel, and anything else to onFailure with the result's code and message.
 */
package com.allevia.pay;

import android.app.Activity;

import com.allevia.pay.common.OnPayListener;
import com.allevia.pay.common.PayError;
import com.telvarix.pay.PayManager;
import com.telvarix.pay.PayObj;
import com.telvarix.pay.PayResult;

import java.util.Map;

/**
 * The older builder form of the payment entry (payWx/payAli ... pay()). It runs through
 * com.telvarix.pay.PayManager, so both names behave the same.
 */
public class PaySdk {

    public static Request payWx(Activity activity) {
        return new Request(activity, PayManager.TARGET_WX);
    }

    public static Request payAli(Activity activity) {
        return new Request(activity, PayManager.TARGET_ALI);
    }

    public static class Request {
        private final Activity mActivity;
        private final int mTarget;
        /**
         * Created with the request and filled in place by each params call, so a later call
         * overwrites earlier values.
         */
        private final PayObj mObj = new PayObj();
        private OnPayListener mListener;

        /**
         * Package-private, so requests come only from payWx or payAli.
         */
        Request(Activity activity, int target) {
            mActivity = activity;
            mTarget = target;
        }

        /** The WeChat order fields as the server signs them (appid, package ... sign). */
        public Request params(Map<String, String> params) {
            // A null map leaves the PayObj as it was; a key missing from the map sets that field
            // to null.
            if (params != null) {
                mObj.setAppId(params.get("appid"));
                mObj.setPackageName(params.get("package"));
                mObj.setPartnerId(params.get("partnerid"));
                mObj.setPrepayId(params.get("prepayid"));
                mObj.setNonceStr(params.get("noncestr"));
                mObj.setTimeStamp(params.get("timestamp"));
                mObj.setSign(params.get("sign"));
            }
            return this;
        }

        /** One named value; "KEY_ALI_PARAMS" is the Alipay order string. */
        public Request params(String key, String value) {
            // Any other key is ignored.
            if ("KEY_ALI_PARAMS".equals(key)) {
                mObj.setAliOrderStr(value);
            }
            return this;
        }

        public Request listener(OnPayListener listener) {
            mListener = listener;
            return this;
        }

        public void pay() {
            PayManager.pay(mActivity, mTarget, mObj, result -> {
                // The listener is read when the result arrives, not when pay() is called; with
                // none set, the result is dropped.
                if (mListener == null) {
                    return;
                }
                if (result.getState() == PayResult.STATE_SUCCESS) {
                    mListener.onSuccess();
                } else if (result.getState() == PayResult.STATE_CANCEL) {
                    mListener.onCancel();
                } else {
                    mListener.onFailure(new PayError(result.getErrCode(), result.getMsg()));
                }
            });
        }
    }
}
