/*
 * Asks a remote build-distribution endpoint whether a newer internal build exists and offers to
 * download it. init stores the options, and checkPgy does nothing until they are set and enabled;
 * it then sends an asynchronous request with the running version code. When the reply reports a
 * newer build, a dialog over the top activity offers ignore, cancel or update, and update queues
 * the file with the system DownloadManager. Ignoring sets a static flag that stops all later
 * checks in the process.
 */
package com.telvarix.component.basic.util;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.allevia.common.Common;
import com.allevia.common.mgrs.ActivityMgr;
import com.allevia.common.pool.ExecutorsPool;
import com.allevia.common.x.JsonX;
import com.allevia.common.x.ToastX;
import com.telvarix.component.basic.foundation.api.Api;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PgyUtil {

    private static PgyOpts sPgyOpts;
    private static boolean sIgnoreNow;

    public static void init(PgyOpts pgyOpts) {
        PgyUtil.sPgyOpts = pgyOpts;
    }

    public static void checkPgy() {
        if (sPgyOpts == null || !sPgyOpts.enable || sIgnoreNow) {
            return;
        }

        OkHttpClient client = Api.getInst().getOkHttpClient();

        // Sends the running app's VERSION_CODE as buildVersion, together with the two configured
        // keys.
        String url = "https://www.pgyer.com/apiv2/app/check" +
                "?_api_key=" + sPgyOpts.apiKey +
                "&appKey=" + sPgyOpts.appKey +
                "&buildVersion=" + Common.appConfig().VERSION_CODE;

        // enqueue delivers these callbacks on OkHttp's background threads, so the dialog is handed
        // to ExecutorsPool.ui rather than being built in the callback.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                ToastX.show("内测检测失败-" + e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // A null body and a network failure in onFailure both end in a toast only; neither
                // case is retried.
                if (response.body() == null) {
                    ToastX.show("内测检测失败 - resp npe ～");
                    return;
                }
                // Any parse failure, including a reply with no data object, lands in the catch as
                // a toast instead of escaping the callback.
                try {
                    PgyResp resp = JsonX.toObj(response.body().string(), PgyResp.class);
                    if (resp.data.buildHaveNewVersion) {
                        ExecutorsPool.ui(() -> showUpdateRemind(resp.data));
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                    ToastX.show("内测检测失败 - " + exc.getMessage());
                }
            }
        });
    }

    private static void showUpdateRemind(PgyData data) {
        // Repeats the caller's check so that no dialog appears for a reply without a newer build.
        if (!data.buildHaveNewVersion) return;
        // sPgyOpts is non-null here because checkPgy only reaches this point after init has stored
        // the options.
        new AlertDialog.Builder(ActivityMgr.getInst().getTopActivity())
                .setTitle("内部版本更新提示")
                .setIcon(sPgyOpts.iconRes)
                .setMessage("⚠️：务必保持构建类型一致，不要在debug状态下面直接更新release包\n"
                        + "⚠️：当前：" + (Common.appConfig().isDev() ? "调试" : "正式") + "\n\n"
                        + "version = " + data.buildVersion
                        + ", code = " + data.buildVersionNo + "\n\n"
                        + "更新内容：" + data.buildUpdateDescription
                )
                .setNeutralButton("忽略", (di, i) -> {
                    di.dismiss();
                    sIgnoreNow = true;
                })
                .setNegativeButton("取消", (di, i) -> di.dismiss())
                .setPositiveButton("更新", (di, i) -> {
                    di.dismiss();
                    ToastX.show("开始下载，下载完成后点击通知栏安装应用");
                    // Names the file after the build number; for example, buildVersionNo "42"
                    // becomes Quamenia_42.apk.
                    download(Common.app(), "Quamenia_" + data.buildVersionNo + ".apk", data.downloadURL);
                })
                .create().show();
    }

    private static void download(Context context, String fileName, String downloadURL) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadURL));
        request.setDestinationInExternalPublicDir("", fileName);
        request.setVisibleInDownloadsUi(true);
        // Keeps the notification after completion so the user can tap it to install, as the toast
        // above tells them.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // getSystemService can return null; in that case nothing is downloaded and no message is
        // shown.
        if (downloadManager != null) {
            downloadManager.enqueue(request);
        }
    }

    @SuppressWarnings("all")
    public static void installApk(Context context, Uri downloadUri) {
        Intent install = new Intent();
        install.setAction(Intent.ACTION_VIEW);
        // NEW_TASK is required when an activity is started from a non-Activity context such as the
        // Application.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setDataAndType(downloadUri, "application/vnd.android.package-archive");
        context.startActivity(install);
    }

    public static class PgyOpts {
        public boolean enable;
        public String  apiKey;
        public String  appKey;
        public int     iconRes;

        /**
         * The argument order differs from the field order: iconRes comes second, before the two
         * keys.
         */
        public PgyOpts(boolean enable, int iconRes, String apiKey, String appKey) {
            this.enable = enable;
            this.apiKey = apiKey;
            this.appKey = appKey;
            this.iconRes = iconRes;
        }
    }

    public static class PgyResp {
        public int    code;
        public String message;
        public PgyData data;
    }

    /**
     * Filled from the JSON reply by JsonX; this class reads only buildHaveNewVersion,
     * buildVersion, buildVersionNo, buildUpdateDescription and downloadURL.
     */
    public static class PgyData {
        public String buildBuildVersion;
        public boolean needForceUpdate;
        public String downloadURL;
        public boolean buildHaveNewVersion;
        public String forceUpdateVersionNo;
        public String forceUpdateVersion;
        public String buildVersion;
        public String buildShortcutUrl;
        public String buildVersionNo;
        public String buildUpdateDescription;
    }

}
