package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for iFlytek MSC's speech recognizer. There is no microphone or recognition service
 * here: what is "said" during a session is handed in with writeAudio as UTF-8 text, and when the
 * session ends (stopListening) the recognizer returns exactly that text, as the real one does for
 * recognized speech: one json result {"ws":[{"cw":[{"w":text}]}]} and then an empty last result.
 * A session that was handed nothing ends in error 10118 (no speech). Callbacks come on the main
 * thread.
 */
public class SpeechRecognizer {

    public static final int ERROR_NO_SPEECH = 10118;
    public static final int ERROR_NOT_INIT = 21001;

    private static SpeechRecognizer sRecognizer;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mParams = new HashMap<>();
    private final ByteArrayOutputStream mSpeech = new ByteArrayOutputStream();
    private RecognizerListener mListener;
    private boolean mListening;

    public static synchronized SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        sRecognizer = new SpeechRecognizer();
        final int code = SpeechUtility.getUtility() == null ? ERROR_NOT_INIT : 0;
        if (listener != null) {
            sRecognizer.mHandler.post(() -> listener.onInit(code));
        }
        return sRecognizer;
    }

    /** The recognizer created last, null before any. */
    public static SpeechRecognizer getRecognizer() {
        return sRecognizer;
    }

    public boolean setParameter(String key, String value) {
        mParams.put(key, value);
        return true;
    }

    public int startListening(RecognizerListener listener) {
        mListener = listener;
        mSpeech.reset();
        mListening = true;
        mHandler.post(listener::onBeginOfSpeech);
        return 0;
    }

    public boolean isListening() {
        return mListening;
    }

    /** What is said during the session, as UTF-8 text. */
    public int writeAudio(byte[] data, int start, int length) {
        if (!mListening) {
            return ERROR_NO_SPEECH;
        }
        mSpeech.write(data, start, length);
        return 0;
    }

    public void stopListening() {
        if (!mListening) {
            return;
        }
        mListening = false;
        final RecognizerListener listener = mListener;
        final String said = new String(mSpeech.toByteArray(), Charset.forName("UTF-8"));
        mHandler.post(() -> {
            listener.onEndOfSpeech();
            if (said.isEmpty()) {
                listener.onError(new SpeechError(ERROR_NO_SPEECH, "您好像没有说话哦"));
                return;
            }
            listener.onResult(new RecognizerResult(resultJson(said, false)), false);
            listener.onResult(new RecognizerResult(resultJson("", true)), true);
        });
    }

    private String resultJson(String text, boolean last) {
        try {
            JSONObject json = new JSONObject();
            json.put("sn", last ? 2 : 1);
            json.put("ls", last);
            json.put("bg", 0);
            json.put("ed", 0);
            JSONArray ws = new JSONArray();
            if (!text.isEmpty()) {
                JSONObject word = new JSONObject().put("w", text).put("sc", 0);
                ws.put(new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word)));
            }
            json.put("ws", ws);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void cancel() {
        mListening = false;
        mSpeech.reset();
        mHandler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        cancel();
        mListener = null;
        if (sRecognizer == this) {
            sRecognizer = null;
        }
        return true;
    }
}
