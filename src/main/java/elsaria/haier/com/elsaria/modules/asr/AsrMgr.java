/*
 * Wraps the iFlytek SpeechRecognizer for one screen. init must run once with the Application
 * before any AsrMgr is built; the constructor creates the recogniser and reports a non-zero setup
 * code to the OnAsrListener. Each startListening call sets Mandarin Chinese with JSON output and
 * uses a new RecognizerListenerImpl, which joins the recognised words and passes the text or an
 * error to the same listener. recycle stops, cancels and destroys the recogniser.
 */
package elsaria.haier.com.elsaria.modules.asr;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.allevia.common.able.Recyclable;

import java.util.List;

public class AsrMgr implements Recyclable {

    private SpeechRecognizer mSpeechRecognizer;

    public static final String APPID = "YOUR_IFLYTEK_APPID";

    private OnAsrListener mOnAsrListener;

    public static final String TAG = "AsrMgr";

    /**
     * Gson fills these fields by name from the JSON result, so ws, cw and w must match the keys
     * sent by the service.
     */
    private class SpeechModel {
        public int          bg;
        public boolean      ls;
        public int          sn;
        public int          ed;
        public List<WsBean> ws;
    }

    private class WsBean {
        public int          bg;
        public List<CwBean> cw;
    }

    private class CwBean {
        public String w;
        public double sc;
    }

    public static void init(Application application) {
        SpeechUtility.createUtility(application, SpeechConstant.APPID + "=" + APPID);
    }

    public AsrMgr(Activity activity, OnAsrListener listener) {
        mOnAsrListener = listener;
        // A code of 0 means setup succeeded, and any other code reaches onFailure with the code in
        // the message.
        mSpeechRecognizer = SpeechRecognizer.createRecognizer(activity, code -> {
            if (code != 0) {
                mOnAsrListener.onFailure(new RuntimeException("updateStyle fail code is " + code));
            }
        });
    }

    public interface OnAsrListener {
        void onSuccess(String msg);

        void onFailure(Exception e);
    }

    public void startListening() {
        startListening(new RecognizerListenerImpl());
    }

    @SuppressWarnings("WeakerAccess")
    public void startListening(RecognizerListenerImpl listener) {
        if (mSpeechRecognizer == null) {
            return;
        }
        setParameter();
        listener.setOnAsrListener(mOnAsrListener);
        mSpeechRecognizer.startListening(listener);
    }

    public void stopListening() {
        if (mSpeechRecognizer == null) {
            return;
        }
        // stopListening is called only while recording is active, so it can be called repeatedly
        // or after a result.
        if (mSpeechRecognizer.isListening()) {
            mSpeechRecognizer.stopListening();
        }
    }

    private void setParameter() {
        if (mSpeechRecognizer == null) {
            return;
        }
        // 设置语言
        mSpeechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        mSpeechRecognizer.setParameter(SpeechConstant.ACCENT, "mandarin");
        // 设置返回结果格式
        mSpeechRecognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");
    }

    @Override
    public void recycle() {
        // Stops any active session before cancelling and destroying the recogniser.
        if (mSpeechRecognizer != null) {
            stopListening();
            mSpeechRecognizer.cancel();
            mSpeechRecognizer.destroy();
        }
    }

    static class RecognizerListenerImpl implements RecognizerListener {

        OnAsrListener mOnAsrListener;

        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
            log("音量 " + i);
        }

        @Override
        public void onBeginOfSpeech() {
            log("开始说话");
        }

        @Override
        public void onEndOfSpeech() {
            log("结束说话");
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            log("返回结果");
            // Results flagged by the second argument return before parsing, so only results where
            // it is false reach the listener.
            if (b) {
                return;
            }
            Gson gson = new Gson();
            SpeechModel object = gson.fromJson(recognizerResult.getResultString(), SpeechModel.class);
            try {
                StringBuilder stringBuilder = new StringBuilder();
                // Takes the first candidate of each segment: ws of
                // [{cw:[{w:"神奇"}]},{cw:[{w:"的海洋"}]}] gives "神奇的海洋"; a missing ws throws inside the
                // try and is reported as a failure.
                for (WsBean wsBean : object.ws) {
                    if (wsBean.cw != null && wsBean.cw.get(0) != null) {
                        String word = wsBean.cw.get(0).w;
                        if (!TextUtils.isEmpty(word)) {
                            stringBuilder.append(word);
                        }
                    }
                }
                mOnAsrListener.onSuccess(stringBuilder.toString());
            } catch (Exception e) {
                mOnAsrListener.onFailure(e);
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            // SpeechError is passed on directly as the failure exception.
            mOnAsrListener.onFailure(speechError);
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }

        private void setOnAsrListener(OnAsrListener onAsrListener) {
            mOnAsrListener = onAsrListener;
        }
    }

    private static void log(String msg) {
    }

    @Override
    public boolean isRecycled() {
        return false;
    }
}
