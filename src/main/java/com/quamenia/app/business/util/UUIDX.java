/*
 * Produces a device identifier by trying its sources in a fixed order, and keeps the result in the
 * app info preferences through AppMgr. getUUID prefers brand, model and the Android ID. Failing
 * that, it reads an id file on external storage, then the stored preference, and finally generates
 * an MD5-based id that is saved to preferences and written to the file on a background thread. The
 * static alreadySave2File flag stops repeated writes. updateUUID puts the result in the API
 * headers.
 */
package com.quamenia.app.business.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.quamenia.app.business.manager.AppMgr;
import com.allevia.common.pool.ExecutorsPool;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.FileX;
import com.allevia.common.x.RecycleX;
import com.allevia.common.x.StreamX;
import com.telvarix.component.basic.foundation.api.Api;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Random;

public class UUIDX {

    /**
     * Path relative to the external storage root; both reader and writer create its parent folder
     * first.
     */
    public static final String UUID_FILE = "/tencent/.system";

    /**
     * Process-wide and not persisted; set by a successful file read in getUUID or by a successful
     * write, and cleared after a failed write.
     */
    private static boolean alreadySave2File;

    /**
     * 把 UUID 写入到磁盘文件，提高惟一性和持久性
     *
     * @param uuid uuid
     */
    private static void saveUUIDToFile(Context context, String uuid) {
        if (alreadySave2File) {
            return;
        }
        // Runtime permission checks exist only from API 23; below that the permission is treated
        // as granted.
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
            }
        }
        // The folder is created even without permission; only the write itself is skipped.
        String dir = new File(Environment.getExternalStorageDirectory(), "tencent").getAbsolutePath();
        FileX.newDir(dir);
        File file = new File(Environment.getExternalStorageDirectory(), UUID_FILE);
        if (hasPermission) {
            FileOutputStream fos = null;
            BufferedWriter writer = null;
            try {
                fos = new FileOutputStream(file);
                writer = new BufferedWriter(new OutputStreamWriter(fos));
                // The file is overwritten with just the id text, with no newline.
                writer.write(uuid, 0, uuid.length());
                writer.flush();
                alreadySave2File = true;
            } catch (Exception e) {
                e.printStackTrace();
                alreadySave2File = false;
            } finally {
                RecycleX.recycle(fos, writer);
            }
        }
    }

    /**
     * 生成 UUID
     *
     * @return uuid
     */
    private static String generateUUID() {
        String timestamp = String.valueOf(System.currentTimeMillis());
        Random random = new Random();
        // The product of three ints wraps around in int arithmetic, so it can be negative or zero;
        // the timestamp prefix still varies the input before MD5.
        String randomProduct = String.valueOf(random.nextInt() * random.nextInt() * random.nextInt());
        return CommUtil.getMD5(timestamp.concat(randomProduct));
    }

    /**
     * 读取存储在磁盘中的 UUID
     *
     * @return uuid
     */
    private static String readUUIDFromFile(Context context) {
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
            }
        }
        String dir = new File(Environment.getExternalStorageDirectory(), "tencent").getAbsolutePath();
        FileX.newDir(dir);
        File file = new File(Environment.getExternalStorageDirectory(), UUID_FILE);
        // Returns "" when permission is missing, the file is absent or opening fails; getUUID
        // treats empty as not found.
        if (hasPermission && !FileX.isNotExist(file)) {
            try {
                return StreamX.saveStreamToString(new FileInputStream(file));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 获取用户 UUID
     *
     * @param context context
     * @return uuid
     */
    public static String getUUID(Context context) {
        String uuid;
        // 1. 使用安卓特定方式生成 AUUID
        String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!EmptyX.isEmpty(androidId)) {
            uuid = Build.BRAND + Build.MODEL + androidId;
            AppMgr.getAppInfo().setUuid(uuid).flush();
            return uuid;
        }
        // 2. 从磁盘文件读取 UUID，可以使 UUID 一直存在一份
        uuid = readUUIDFromFile(context);
        if (!EmptyX.isEmpty(uuid)) {
            // The id already exists in the file, so the flag blocks a needless rewrite.
            alreadySave2File = true;
            AppMgr.getAppInfo().setUuid(uuid).flush();
            return uuid;
        }
        // 3. 使用 sp 方式生成，存储流程见 3.1 和 3.2
        String spUuid = AppMgr.getAppInfo().getUuid();
        // 3.1 从 SP 获取 UUID
        if (!EmptyX.isEmpty(spUuid)) {
            // An id found in preferences is returned without writing the file.
            return spUuid;
        }
        // 3.2 重新生成一个 UUID 并且存储在 SP
        spUuid = generateUUID();
        if (!EmptyX.isEmpty(spUuid)) {
            AppMgr.getAppInfo().setUuid(spUuid).flush();
            // 3.3 将第一次生成的 UUID 写入磁盘
            String newUuid = spUuid;
            // Copied into a variable that is never reassigned so the lambda can capture it; the
            // write runs on a background thread, possibly after this method returns.
            ExecutorsPool.bg(() -> saveUUIDToFile(context, newUuid));
            return newUuid;
        }
        // Fixed fallback used only when generation yields an empty string; it is not stored.
        uuid = "iqhebjswnehrrlemkck";
        return uuid;
    }

    /**
     * 1. 更新 UUID 并应用到 Header
     * 2. 存储在 SP 中
     */
    public static String updateUUID(Context context) {
        String uuid = UUIDX.getUUID(context);
        if (EmptyX.isEmpty(uuid)) {
            uuid = UUIDX.generateUUID();
            AppMgr.getAppInfo().setUuid(uuid).flush();
        }
        // Adds or replaces the "UUID" header on the shared API config, so later requests carry the
        // id.
        Api.config().getHeaders().put("UUID", uuid);
        return uuid;
    }
}
