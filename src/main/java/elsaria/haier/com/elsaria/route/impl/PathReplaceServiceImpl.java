/*
 * Path-rewrite service registered at /app/service/pathRewrite. Both hooks return their argument
 * unchanged, so every path and Uri is used exactly as given.
 */
package elsaria.haier.com.elsaria.route.impl;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.PathReplaceService;

/**
 * <p>
 * 路径重定向
 */

@Route(path = "/app/service/pathRewrite")
public class PathReplaceServiceImpl implements PathReplaceService {

    @Override
    public String forString(String path) {
        return path;
    }

    @Override
    public Uri forUri(Uri uri) {
        return uri;
    }

    @Override
    public void init(Context context) {

    }
}
