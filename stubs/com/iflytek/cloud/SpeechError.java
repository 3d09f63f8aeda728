package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's error: a code and its description.
 */
public class SpeechError extends Exception {

    private final int mErrorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
