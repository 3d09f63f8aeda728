/*
 * Sends multipart image uploads through OkHttp on behalf of the social component's request
 * adapter. The constructor builds one client, and every postData call reuses it. postData sends
 * the file at path under fileKey, plus each map entry as a text field. It returns the response
 * body as a string, or null when no path is given or the call throws an IOException.
 */
package elsaria.haier.com.elsaria.common;

import android.text.TextUtils;

import com.telvarix.social.core.adapter.impl.DefaultRequestAdapter;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpRequestAdapter extends DefaultRequestAdapter {

    private OkHttpClient mOkHttpClient;

    public OkHttpRequestAdapter() {
        mOkHttpClient = buildOkHttpClient();
    }

    /**
     * Connect, read and write are each capped at 5 seconds, and OkHttp may retry an attempt that
     * failed to connect.
     */
    private OkHttpClient buildOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(5000, TimeUnit.MILLISECONDS);
        builder.readTimeout(5000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(5000, TimeUnit.MILLISECONDS);
        builder.retryOnConnectionFailure(true);
        return builder.build();
    }

    @Override
    public String postData(String url, Map<String, String> map, String fileKey, String path) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // With a null or empty path nothing is sent and the method returns null, so the text
        // fields are never posted on their own.
        if (!TextUtils.isEmpty(path)) {
            File requestBody = new File(path);
            RequestBody file = RequestBody.create(MediaType.parse("image/*"), requestBody);
            builder.addFormDataPart(fileKey, requestBody.getName(), file);
            builder.setType(MultipartBody.FORM);
            Set<String> keys = map.keySet();
            for (String key : keys) {
                builder.addFormDataPart(key, map.get(key));
            }
            RequestBody multipartBody = builder.build();
            Request request = new Request.Builder().url(url).post(multipartBody).build();
            try {
                // execute() blocks the calling thread until the response arrives or a timeout is
                // hit.
                Response response = mOkHttpClient.newCall(request).execute();
                return response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
