/*
 * Runs HTTP requests on background threads and reports the outcome through listener callbacks, and
 * also offers a blocking probe of a local proxy. get and post each start a new thread and open the
 * connection. On status 200 they hand the response to the done listener; otherwise they call the
 * fail listener with the status code, or with no argument when an exception stops the request.
 * checkProxy creates a fresh instance whose checkProxySync starts checkProxyAsync and then waits
 * on the instance's monitor. The probe thread reports through mOnResultListener, which is the
 * instance itself, so onResult stores the verdict in mResult and wakes the waiter.
 */
package vip.z4k.android.sdk.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

public class HttpRequest implements OnResultListener {
    private static final String TAG = "p2p";
    private OnRequestDoneListener mOnRequestDoneListener;
    private OnRequestFailListener mOnRequestFailListener;
    /**
     * Points at this instance, so every probe verdict ends in onResult below and wakes the waiter
     * on the same monitor.
     */
    private OnResultListener mOnResultListener = this;
    /**
     * Shared between the probe thread and the waiting caller, and guarded by the instance monitor
     * because onResult and checkProxySync are both synchronized. It starts false, so a wait that
     * times out before any callback yields false.
     */
    private boolean mResult = false;

    // 处理请求结果的接口，以便于外面的调用处处理返回
    public interface OnRequestDoneListener {
        /**
         * Both overloads are called on the request thread, the reader first and then the raw
         * stream. Both read the connection's response, which is closed once the callbacks return,
         * so a listener must read synchronously.
         */
        void onRequestDone(InputStreamReader reader);

        void onRequestDone(InputStream is);
    }

    public interface OnRequestFailListener {
        /**
         * The no-argument form is used when an exception stops the request; the int form receives
         * the HTTP status of a non-200 response.
         */
        void onRequestFail();

        void onRequestFail(int errCode);
    }

    /**
     * Leaves both listeners null, so get and post then report nothing; checkProxy uses this form
     * because it only needs onResult.
     */
    public HttpRequest() {
    }

    public HttpRequest(OnRequestDoneListener listener,
                       OnRequestFailListener listener2) {
        mOnRequestDoneListener = listener;
        mOnRequestFailListener = listener2;
    }

    // 利用http的get请求获得数据(需要在外面先判断连接状况)
    public void get(final String url) {
        // 开启子线程
        new Thread() {
            @Override
            public void run() {
                InputStreamReader reader = null;
                // No timeouts are set here, so connect and read use the HttpURLConnection
                // defaults.
                try {
                    // 初始化一个URL连接
                    HttpURLConnection con = (HttpURLConnection) new URL(url)
                            .openConnection();
                    // 获得返回码(HTTP_OK=200说明请求成功)
                    if (HttpURLConnection.HTTP_OK == con.getResponseCode()) {
                        // 转换为输入流
                        reader = new InputStreamReader(con.getInputStream());
                        // 说明返回的是一个有效值
                        if (null != mOnRequestDoneListener) {
                            mOnRequestDoneListener.onRequestDone(reader);
                            mOnRequestDoneListener.onRequestDone(con.getInputStream());
                        }
                        // Reached only if both callbacks return normally.
                        reader.close();
                        con.getInputStream().close();
                    } else {
                        // 说明没有返回有效内容
                        if (null != mOnRequestFailListener)
                            mOnRequestFailListener
                                    .onRequestFail(con.getResponseCode());
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // A malformed URL is reported the same way as an I/O error, through the
                    // no-argument failure callback.
                    if (null != mOnRequestFailListener)
                        mOnRequestFailListener.onRequestFail();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (null != mOnRequestFailListener)
                        mOnRequestFailListener.onRequestFail();
                }
            }
        }.start();
    }


    // 利用http的post请求获得数据(需要在外面先判断连接状况)
    public void post(final String url, final String json) {
        // 开启子线程
        new Thread() {
            @Override
            public void run() {
                InputStreamReader reader = null;
                try {
                    // 初始化一个URL连接
                    HttpURLConnection con = (HttpURLConnection) new URL(url)
                            .openConnection();
                    // The body is encoded before the headers so that Content-length can carry the
                    // byte count; for example, nine ASCII characters plus one two-byte UTF-8
                    // character give 11.
                    byte[] data = json.getBytes("UTF-8");
                    con.setDoInput(true);
                    // Output must be enabled before getOutputStream for the body to be sent.
                    con.setDoOutput(true);
                    con.setUseCaches(false);
                    // 以下为了请求头
                    con.setRequestMethod("POST");
                    con.setRequestProperty("ACCEPT", "application/json");
                    con.setRequestProperty("Content-length", data.length + "");
                    con.setRequestProperty("Content-Type", "application/json");
                    // Connect and read are each capped at 2000 ms; a timeout surfaces as an
                    // exception and reaches the no-argument failure callback.
                    con.setConnectTimeout(2000);
                    con.setReadTimeout(2000);// 超时
                    // The body is written before getResponseCode, which completes the request and
                    // reads the status.
                    OutputStream os = con.getOutputStream();
                    os.write(data);
                    os.close();

                    // 获得返回码(HTTP_OK=200说明请求成功)
                    if (HttpURLConnection.HTTP_OK == con.getResponseCode()) {
                        // 转换为输入流
                        reader = new InputStreamReader(con.getInputStream());
                        // 说明返回的是一个有效值
                        if (null != mOnRequestDoneListener) {
                            mOnRequestDoneListener.onRequestDone(reader);
                            mOnRequestDoneListener.onRequestDone(con.getInputStream());
                        }
                        reader.close();
                        con.getInputStream().close();
                    } else {
                        // 说明没有返回有效内容
                        if (null != mOnRequestFailListener)
                            mOnRequestFailListener
                                    .onRequestFail(con.getResponseCode());
                    }

                } catch (Exception e) {
                    // Catches every Exception, including one thrown by a listener after a 200, so
                    // a failure callback can follow a done callback.
                    e.printStackTrace();
                    if (null != mOnRequestFailListener)
                        mOnRequestFailListener.onRequestFail();
                }
            }
        }.start();
    }

    /**
     * @param dataport        代理端口
     * @param connTimeout     连接超时
     * @param readTimeout     读超时
     * @param pingExpect      ping 期望返回的内容
     * @param timeoutDefValue 等待判定结果的超时时间（毫秒）
     * @return 判定结果
     */
    public static boolean checkProxy(int dataport, int connTimeout, int readTimeout, String pingExpect, int timeoutDefValue) {
        // A new instance per call keeps mResult and the monitor private to this check, so
        // concurrent checks don't wake each other and a late callback from an earlier check can't
        // change this result.
        HttpRequest httpRequest = new HttpRequest();
        return httpRequest.checkProxySync(dataport, connTimeout, readTimeout, pingExpect, timeoutDefValue);
    }

    /**
     * Runs on the probe thread. It blocks until checkProxySync releases the monitor by entering
     * wait, then stores the verdict and wakes the waiter.
     */
    @Override
    public synchronized void onResult(boolean result) {
        Log.d(TAG, String.format("checkProxySync: recv ok=%b.", result));
        this.mResult = result;
        this.notifyAll();
    }

    /**
     * Starts the probe thread and returns at once; the verdict reaches onResult through
     * mOnResultListener whether the probe passes or fails.
     */
    private void checkProxyAsync(int dataport, int connTimeout, int readTimeout, String pingExpect) {
        // 开启子线程
        new Thread() {
            private int conntmo = connTimeout;
            private int readtmo = readTimeout;
            private int port = dataport;
            @Override
            public void run() {
                String url;
                boolean ok = false;
                BufferedReader reader = null;
                // The probe always targets the loopback address, so only the port varies.
                url = String.format("http://127.0.0.1:%d/ajax2/ping", port);
                Log.d(TAG, String.format("checkProxyAsync: enter! url=%s, tmo=(%d, %d)", url, conntmo, readtmo));
                try {
                    // 初始化一个URL连接
                    HttpURLConnection con = (HttpURLConnection) new URL(url)
                            .openConnection();
                    con.setRequestMethod("GET");
                    con.setConnectTimeout(conntmo);
                    con.setReadTimeout(readtmo);
                    // A timeout here or on read raises SocketTimeoutException after the given
                    // milliseconds, and a refused connection raises an IOException; both leave ok
                    // false.
                    con.connect();

                    // 获得返回码(HTTP_OK=200说明请求成功)
                    int statusCode = con.getResponseCode();
                    Log.d(TAG, String.format("checkProxyAsync: connect ok! statusCode=%d", statusCode));
                    if (HttpURLConnection.HTTP_OK == statusCode) {
                        // 转换为输入流
                        InputStream is = con.getInputStream();
                        reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                        // 说明返回的是一个有效值

                        String line, response = "";
                        // readLine strips line terminators, so lines are joined without
                        // separators: a body of "po", newline, "ng" becomes "pong".
                        while ((line = reader.readLine()) != null) {
                            response += line;
                        }

                        // The match is exact and case-sensitive. A null pingExpect throws
                        // NullPointerException here, which the Throwable catch turns into a failed
                        // probe.
                        if (pingExpect.equals(response)) {
                            ok = true;
                            Log.d(TAG, String.format("checkProxyAsync: PASS: http data ok! "));
                        } else {
                            ok = false;
                            Log.e(TAG, String.format("checkProxyAsync: NO-PASS: result failed. result=%s, expection=%s",
                                    response, pingExpect));
                        }
                    } else {
                        // 说明没有返回有效内容
                        Log.e(TAG, String.format("checkProxyAsync: NO-PASS: HTTP failed. Check Proxy! statusCode=%d", statusCode));
                    }

                } catch (SocketTimeoutException e) {
                    Log.e(TAG, String.format("checkProxyAsync: NO-PASS: socket timeout. Check Proxy! message=%s", e.getMessage()));
                } catch (IOException e) {
                    Log.e(TAG, String.format("checkProxyAsync: NO-PASS: IOException found! message=%s", e.getMessage()));
                } catch (Throwable e) {
                    Log.e(TAG, String.format("checkProxyAsync: NO-PASS: Throwable found! message=%s", e.getMessage()), e);
                } finally {
                    // Only the reader is closed, and closing it also closes the response stream
                    // beneath it. On a non-200 status or an early failure the reader stays null
                    // and nothing is closed here.
                    if (null != reader)
                        try {
                            reader.close();
                            Log.d(TAG, String.format("checkProxyAsync: close socket ok"));
                        } catch (IOException e) {
                            Log.e(TAG, String.format("checkProxyAsync: Error in close input-stream: message=%s",
                                    e.getMessage()));
                        }
                }

                Log.d(TAG, String.format("checkProxyAsync: ok=%b.", ok));
                // Reached on every path because all Throwables are caught above, so the waiter is
                // woken even when the probe fails, unless checkProxySync has already timed out.
                if (mOnResultListener != null) {
                    mOnResultListener.onResult(ok);
                }
            }
        }.start();
    }

    /**
     * Holding the monitor from before the thread starts until wait releases it means onResult
     * cannot run, and its notifyAll cannot be lost, before this thread is waiting.
     */
    private synchronized boolean checkProxySync(int dataport, int connTimeout, int readTimeout, String pingExpect, int timeoutDefValue) {
        Log.d(TAG, String.format("checkProxySync: <1> enter!"));
        checkProxyAsync(dataport, connTimeout, readTimeout, pingExpect);
        boolean result = false;
        try {
            // Waits at most timeoutDefValue ms, and 0 means wait until notified. A negative value
            // throws IllegalArgumentException, which the Throwable catch turns into false. If time
            // runs out first, mResult is still false, so a slow proxy counts as failed.
            wait(timeoutDefValue);
            result = mResult;
            Log.d(TAG, String.format("checkProxySync: <2> wait ok, result=%b", result));
        } catch (InterruptedException e) {
            // An interrupt while waiting yields false.
            Log.e(TAG, String.format("checkProxySync: <3> wait interrupted, result=%b.", result));
        } catch (Throwable t) {
            Log.e(TAG, String.format("checkProxySync: <4> Throwable found! message=%s", t.getMessage()), t);
        }
        return result;
    }
}
