package com.iflytek.aiui;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for iFlytek AIUI's agent (voice dialogue). There is no microphone, recognition or
 * speech synthesis here; the agent answers with what it is handed:
 * - start (5) reports state (3); wake-up (7) reports wake-up (4);
 * - start record (22) reports record start (11); the user's speech is handed in with write
 *   messages (2, data = pcm); stop record (23) saves it as &lt;package&gt;/aiui/wakes/&lt;time&gt;/all.pcm
 *   under external storage (the app's folder, where its configuration has the SDK keep the
 *   recordings it reads back), reports record stop (12) and answers with that same audio as the spoken
 *   reply: a result (1) whose info names a tts chunk (dts 2) whose bytes are in data;
 *   a stop with nothing handed reports error (2) 10118 instead;
 * - synthesize (27, arg1 1, data = text) answers with the handed bytes as the tts chunk;
 *   cancel (27, arg1 4) does nothing.
 * Events come on the main thread.
 */
public class AIUIAgent {

    public static final int CMD_WRITE = 2;
    public static final int CMD_START = 5;
    public static final int CMD_WAKEUP = 7;
    public static final int CMD_START_RECORD = 22;
    public static final int CMD_STOP_RECORD = 23;
    public static final int CMD_TTS = 27;

    public static final int EVENT_RESULT = 1;
    public static final int EVENT_ERROR = 2;
    public static final int EVENT_STATE = 3;
    public static final int EVENT_WAKEUP = 4;
    public static final int EVENT_START_RECORD = 11;
    public static final int EVENT_STOP_RECORD = 12;

    public static final int STATE_READY = 2;
    public static final int ERROR_NO_SPEECH = 10118;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final AIUIListener mListener;
    private final ByteArrayOutputStream mSpeech = new ByteArrayOutputStream();
    private boolean mRecording;
    private boolean mDestroyed;
    private int mSid;
    private final File mWakesDir;

    private AIUIAgent(AIUIListener listener, File wakesDir) {
        mListener = listener;
        mWakesDir = wakesDir;
    }

    public static AIUIAgent createAgent(Context context, String params, AIUIListener listener) {
        return new AIUIAgent(listener, new File(Environment.getExternalStorageDirectory(), context.getPackageName() + "/aiui/wakes"));
    }

    public void sendMessage(AIUIMessage msg) {
        if (mDestroyed) {
            return;
        }
        switch (msg.msgType) {
            case CMD_START:
                post(new AIUIEvent(EVENT_STATE, STATE_READY, 0, "", new Bundle()));
                break;
            case CMD_WAKEUP:
                post(new AIUIEvent(EVENT_WAKEUP, 0, 0, "", new Bundle()));
                break;
            case CMD_START_RECORD:
                mSpeech.reset();
                mRecording = true;
                post(new AIUIEvent(EVENT_START_RECORD, 0, 0, "", new Bundle()));
                break;
            case CMD_WRITE:
                if (mRecording && msg.data != null) {
                    mSpeech.write(msg.data, 0, msg.data.length);
                }
                break;
            case CMD_STOP_RECORD:
                if (!mRecording) {
                    break;
                }
                mRecording = false;
                byte[] pcm = mSpeech.toByteArray();
                if (pcm.length == 0 || !saveRecord(pcm)) {
                    post(new AIUIEvent(EVENT_ERROR, ERROR_NO_SPEECH, 0, "", new Bundle()));
                    break;
                }
                post(new AIUIEvent(EVENT_STOP_RECORD, 0, 0, "", new Bundle()));
                post(ttsResult(pcm));
                break;
            case CMD_TTS:
                if (msg.arg1 == 1 && msg.data != null) {
                    post(ttsResult(msg.data));
                }
                break;
            default:
                break;
        }
    }

    private boolean saveRecord(byte[] pcm) {
        File dir = new File(mWakesDir, String.valueOf(System.currentTimeMillis()));
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "all.pcm"))) {
            out.write(pcm);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** One result event carrying the whole reply audio as a last tts chunk. */
    private AIUIEvent ttsResult(byte[] audio) {
        String cntId = "0";
        String info;
        try {
            JSONObject content = new JSONObject()
                    .put("cnt_id", cntId).put("dts", 2).put("frame_id", 1).put("cancel", "0");
            JSONObject data = new JSONObject()
                    .put("params", new JSONObject().put("sub", "tts"))
                    .put("content", new JSONArray().put(content));
            info = new JSONObject().put("data", new JSONArray().put(data)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Bundle bundle = new Bundle();
        bundle.putString("sid", "sid" + (++mSid));
        bundle.putByteArray(cntId, audio);
        bundle.putInt("percent", 100);
        return new AIUIEvent(EVENT_RESULT, 0, 0, info, bundle);
    }

    private void post(AIUIEvent event) {
        mHandler.post(() -> {
            if (!mDestroyed) {
                mListener.onEvent(event);
            }
        });
    }

    public void destroy() {
        mDestroyed = true;
        mRecording = false;
    }
}
