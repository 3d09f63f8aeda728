/*
 * Turns source URLs into P2P addresses through ServiceProxy.getUrl, choosing a protocol and, for
 * some overloads, first following HTTP redirects. getUrlLocation resolves redirects one hop at a
 * time: it requests a URL without following redirects and reads its Location header. YSAsyncTask
 * repeats this while callers block on its result, and YSThread repeats it on its own thread and
 * reports the P2P address to a listener. The rate-limit methods forward to the ServiceProxy
 * singleton.
 */
package vip.z4k.android.sdk.manager;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutionException;

public class BusinessManager {
    private static final String
            PROTOCOL_DOWNLOAD = "download",
            PROTOCOL_HLS = "hls",
            PROTOCOL_VOD = "vod";
    private static BusinessManager instance;
    public static final String CHARACTERISTIC_FILE_ID = "fuid";
    // Same as the default redirect limit of HttpURLConnection.
    private static final int MAX_REDIRECTS = 20;

    /**
     * Created lazily on the first call and reused afterwards; the object holds no instance state.
     */
    public static BusinessManager getInstance() {
        if (null == instance) {
            instance = new BusinessManager();
        }

        return instance;
    }

    private String getUrlLocation(String src) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(src);

            Log.d("p2p", "get redirect url for " + src);

            // 跳转逻辑处理
            conn = (HttpURLConnection) url.openConnection();
            // Redirects must not be followed here, or the response would be the final page and
            // carry no Location header to read.
            conn.setInstanceFollowRedirects(false);

            // Reading a header sends the request, and a missing header gives null, which callers
            // treat as the end of the chain.
            String location = conn.getHeaderField("Location");

            final boolean found = !TextUtils.isEmpty(location);
            if (found) {
                location = new URL(url, location).toString();
                Log.d("p2p", "url " + src + " redirect to " + location);
            } else {
                Log.w("p2p", "url " + src + " isnot redirected");
            }

            return location;

        } catch (IOException e) {
            // Network or URL errors end the lookup with null, which stops the redirect loop at the
            // current URL.
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return null;
    }

    /**
     * 清除限速信息
     *
     * @return
     */
    public int clearUploadRlim() {
        return ServiceProxy.getInstance().clearUploadRlim();
    }

    /**
     * 获取文件地址.<br/>
     * 只需传递文件ID, 不指定协议
     *
     * @param fileId
     * @param originUrl
     * @return
     */
    public String getP2PUrl(String fileId, String originUrl) {
        // Protocol and session are passed as null, so only the file ID and origin URL reach the
        // proxy.
        return ServiceProxy.getUrl(originUrl, null, null, fileId, null, null, null);
    }

    /**
     * 获取文件地址.
     *
     * @param fileId
     * @param originUrl
     * @param protocol
     * @return
     */
    public String getP2PUrl(String fileId, String originUrl, String protocol) {
        return ServiceProxy.getUrl(originUrl, null, null, fileId, protocol, null, null);
    }

    /**
     * 获取文件地址, 带 sessionId.<br/>
     *
     * @param fileId
     * @param originUrl
     * @param protocol
     * @param sessionId
     * @return
     */
    public String getP2PUrl(String fileId, String originUrl, String protocol, String sessionId) {
        return ServiceProxy.getUrl(originUrl, null, null, fileId, protocol, null, sessionId);
    }

    /**
     * Utils 获取管理url 302之后的重定向url
     *
     * @param originUrl
     * @return
     */
    public String getRedirectUrl(String originUrl) {
        String redirectUrl = originUrl;
        try {
            // Blocks the calling thread until the task has followed the redirect chain; on
            // interruption, failure or a null result the original URL is returned.
            Object ret = new YSAsyncTask().execute(originUrl).get();
            if (ret != null) {
                redirectUrl = ret.toString();
            }
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }

        return redirectUrl;
    }

    /**
     * 获取文件地址.
     *
     * @param fileId
     * @param originUrl
     * @return
     */
    public String getUrl(String fileId, String originUrl) {
        return ServiceProxy.getUrl(originUrl, null, null, fileId, PROTOCOL_DOWNLOAD, null, null);
    }

    /**
     * 获取文件地址.
     *
     * @param fileId
     * @param originUrl
     * @param characteristic
     * @return
     */
    public String getUrl(String fileId, String originUrl, String characteristic) {
        return getUrl(fileId, originUrl, characteristic, true);
    }

    /**
     * 获取文件地址.
     *
     * @param fileId
     * @param originUrl
     * @param characteristic
     * @param is302Redirect
     * @return
     */
    public String getUrl(String fileId, String originUrl, String characteristic, boolean is302Redirect) {
        // The fuid key is sent only with a non-empty characteristic; otherwise both key and value
        // stay null.
        String characteristicKey = null;

        if (!TextUtils.isEmpty(characteristic)) {
            characteristicKey = CHARACTERISTIC_FILE_ID;
        }

        String url = originUrl;
        do {
            if (!is302Redirect) {
                break;
            }

            try {
                Log.d("p2p", "new task to redirect url " + originUrl);
                // Waits on the task; if it yields a URL, that URL replaces the original, and
                // otherwise control falls through to restore the original.
                Object ret = new YSAsyncTask().execute(originUrl).get();
                if (ret != null) {
                    Log.d("p2p", "got redirected url " + ret.toString());

                    url = ret.toString();

                    break;
                }
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }

            // Reached only when the task gave null or threw.
            url = originUrl;
        } while (false);

        return ServiceProxy.getUrl(url, characteristicKey, characteristic, fileId, PROTOCOL_DOWNLOAD, null, null);
    }

    /**
     * 获取文件地址 通过监听
     *
     * @param fileId
     * @param url
     * @param listener
     */
    public String getUrl(String fileId, String url, OnUrlRedirectedListener listener) {
        // With a listener, the call returns the unchanged input URL at once and the P2P address
        // arrives later through the callback. Without a listener, no redirect is followed.
        if (null != listener) {
            YSThread thread = new YSThread(fileId, url, listener);
            thread.start();

            return url;
        }

        return getUrl(fileId, url);
    }

    /**
     * 获取文件地址.
     *
     * @param fileId
     * @param originUrl
     * @param is302Redirect
     * @return
     */
    public String getUrl(String fileId, String originUrl, boolean is302Redirect) {
        return getUrl(fileId, originUrl, null, is302Redirect);
    }

    /**
     * 设置限速.
     *
     * @param rlim
     */
    public void setUploadRlim(int rlim) {
        ServiceProxy.getInstance().setUploadRlim(rlim);
    }

    /**
     * Called on YSThread's own thread, not the caller's, once the redirect chain is resolved.
     */
    public interface OnUrlRedirectedListener {
        public void onUrlRedirected(String url);
    }

    class YSAsyncTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object... params) {
            String url = null;
            boolean success;

            // A null first argument ends the task with null, so getRedirectUrl and getUrl keep
            // their original URL.
            success = params[0] != null;
            if (!success) {
                Log.e("p2p", "url is must");
                return null;
            }

            url = params[0].toString();
            // Each hop's Location replaces the URL until a response carries none or MAX_REDIRECTS
            // hops are taken. The last URL reached is returned; for a -> b -> c the result is c.
            int hops = 0;
            do {
                String l = getUrlLocation(url);
                if (TextUtils.isEmpty(l)) {
                    break;
                }

                url = l;
            } while (++hops < MAX_REDIRECTS);

            return url;
        }
    }

    /**
     * 在后台线程跟随302重定向, 并回调p2p地址
     */
    class YSThread extends Thread {
        /**
         * mFileId is the file ID that getUrl was given; it goes back to getUrl with the redirected
         * URL.
         */
        private String
                mUrl = null,
                mFileId;
        private OnUrlRedirectedListener mListener;

        public YSThread(String fileId, String url, OnUrlRedirectedListener listener) {
            mFileId = fileId;
            mUrl = url;
            mListener = listener;
        }

        @Override
        public void run() {
            // An empty URL ends the thread without calling the listener.
            if (TextUtils.isEmpty(mUrl)) {
                Log.e("p2p", "url cannot be empty");
                return;
            }

            final String src = mUrl;
            String url = src;

            int hops = 0;
            do {
                String l = getUrlLocation(url);
                if (TextUtils.isEmpty(l)) {
                    break;
                }

                url = l;
            } while (++hops < MAX_REDIRECTS);

            if (mListener != null) {
                // The final URL becomes a download-protocol P2P address for the file ID given at
                // construction.
                final String newUrl = getUrl(mFileId, url);
                mListener.onUrlRedirected(newUrl);
            }
        }
    }
}
