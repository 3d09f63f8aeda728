/*
 * Static helpers used across the app for requests, images, dates, text input and version updates.
 * Requests get the token stored under "TOKEN" as their Authorization header, and failures are
 * logged and shown to the user as a toast. In the update popup, confirming hands the download URL
 * to DownloadService and then disables the button, so one popup starts the download only once.
 */
package elsaria.haier.com.elsaria.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.http.RequestParams;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.bean.VersionBean;
import elsaria.haier.com.elsaria.service.DownloadService;

public class CommonUtils {
    /**
     * 获取token
     */
    public static String getToken() {
        return String.valueOf(SpUtils.getInstance().get("TOKEN", ""));
    }

    /**
     * 获取公共的请求体
     */
    public static RequestParams getCommonRequestParams(String url) {
        RequestParams requestParams = new RequestParams(url);
        // The stored token is sent as is, with no scheme prefix.
        requestParams.addHeader("Authorization", getToken());
        return requestParams;
    }

    public static void logAndShowError(String TAG, Throwable ex) {
        // Only the exception message is logged, not the stack trace, and the toast text is the
        // same whatever the cause.
        LogUtils.eTag(TAG, ex.getMessage());
        ToastUtils.showLong("网络异常");
    }

    /**
     * 压缩图片
     */
    public static File compressImage(String path, long size) {
        Bitmap bitmap = ImageUtils.getBitmap(path);
        // Each pass halves width and height, so the byte count drops to about a quarter:
        // 48,000,000 bytes against a 2,000,000 limit goes to 12,000,000, then 3,000,000, then
        // 750,000, and stops.
        while (bitmap.getByteCount() > size) {
            bitmap = ImageUtils.compressBySampleSize(bitmap, 2, true);
        }
        // The name is the current millis plus the source file's extension, placed at the storage
        // root, but the content is always written as JPEG.
        String newPath = SDCardUtils.getSDCardPathByEnvironment()
                + "/" + System.currentTimeMillis() + path.substring(path.lastIndexOf("."));
        File newFile = new File(newPath);
        ImageUtils.save(bitmap, newFile, Bitmap.CompressFormat.JPEG, true);
        return newFile;
    }

    /**
     * 时间转换
     */
    public static String date2String(long currentTimeMillis) {
        Date date = new Date(currentTimeMillis);
        // Uses the device's default time zone, so the same millis can give a different day
        // elsewhere.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * 限制输入Emoji，只能输入文本和符号
     */
    public static void setEmojiFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{new EmojiFilter()});
    }

    /**
     * 显示版本更新的dialog
     */
    public static void showUpdateDialog(final VersionBean.DataBean dataBean, final Context context, View anchor) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_update, null, false);
        // Full-screen and not focusable, and the only dismiss call made here is in the cancel
        // listener.
        final PopupWindow pw = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, false);
        final TextView tvContent = popupView.findViewById(R.id.tv_content);
        final TextView tvConfirm = popupView.findViewById(R.id.tv_confirm);
        TextView tvCancel = popupView.findViewById(R.id.tv_cancel);
        // Only forceUpdate "0" makes the cancel button visible. For any other value, including
        // null, its visibility is left as the layout sets it.
        if ("0".equals(dataBean.getForceUpdate())) {
            tvCancel.setVisibility(View.VISIBLE);
        }
        tvContent.setText(dataBean.getUpdateInfo());
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/font_child.ttf");
        tvConfirm.setTypeface(typeface);
        tvCancel.setTypeface(typeface);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DownloadService.class);
                intent.putExtra("DownloadUrl", dataBean.getDownloadUrl());
                context.startService(intent);
                // Disabling after starting the service keeps repeated taps from starting more
                // downloads, and the popup stays open.
                tvConfirm.setEnabled(false);
                tvConfirm.setText("正在更新...");
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
            }
        });
        pw.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
