package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's recognition result: the result text (JSON when result_type is json).
 */
public class RecognizerResult {

    private final String mResult;

    public RecognizerResult(String result) {
        mResult = result;
    }

    public String getResultString() {
        return mResult;
    }
}
