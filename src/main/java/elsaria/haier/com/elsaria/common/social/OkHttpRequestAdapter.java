/*
 * Uploads one image file plus string fields as a multipart form POST and returns the response body
 * as a string. The constructor builds one OkHttp client with five-second connect, read and write
 * timeouts and retry on connection failure. postData blocks the calling thread while the request
 * runs.
 */
package elsaria.haier.com.elsaria.common.social;

import android.text.TextUtils;

import com.telvarix.social.core.adapter.impl.DefaultRequestAdapter;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpRequestAdapter extends DefaultRequestAdapter {

  private OkHttpClient mOkHttpClient;

  public OkHttpRequestAdapter() {
    mOkHttpClient = buildOkHttpClient();
  }

  private OkHttpClient buildOkHttpClient() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.connectTimeout(5 * 1000, TimeUnit.MILLISECONDS);
    builder.readTimeout(5 * 1000, TimeUnit.MILLISECONDS);
    builder.writeTimeout(5 * 1000, TimeUnit.MILLISECONDS);
    builder.retryOnConnectionFailure(true);
    return builder.build();
  }

  @Override
  public String postData(String url, Map<String, String> params, String fileKey, String image) {
    MultipartBody.Builder builder = new MultipartBody.Builder();
    // Without an image path, no request is sent and null is returned.
    if (TextUtils.isEmpty(image)) {
      return null;
    }
    File file = new File(image);
    RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
    builder.addFormDataPart(fileKey, file.getName(), fileBody);
    builder.setType(MultipartBody.FORM);
    // Each map entry becomes a plain text form field, added after the file part.
    for (String key : params.keySet()) {
      builder.addFormDataPart(key, params.get(key));
    }
    MultipartBody multipartBody = builder.build();
    Request request = new Request.Builder().url(url).post(multipartBody).build();
    try {
      // An IOException from the call, or from reading the body, is printed and yields null, the
      // same result as a missing image.
      return mOkHttpClient.newCall(request).execute().body().string();
    } catch (IOException ignore) {
      ignore.printStackTrace();
    }
    return null;
  }
}
