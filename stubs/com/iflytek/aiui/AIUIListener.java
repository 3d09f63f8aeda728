package com.iflytek.aiui;

/**
 * Stand-in for iFlytek AIUI's event callback.
 */
public interface AIUIListener {

    void onEvent(AIUIEvent event);
}
