package com.telvarix.component.basic.app.view;

import android.content.Intent;
import android.support.annotation.NonNull;

public interface IOnResultView {

    /**
     * Mirrors Activity.onActivityResult; requestCode tells which request this answers, and data
     * may be null.
     */
    void onActivityResult(final int requestCode, final int resultCode, final Intent data);

    /**
     * 权限请求结果回调
     *
     * @param requestCode  请求码
     * @param permissions  请求的权限
     * @param grantResults 对应权限的授予结果
     */
    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults);

}
