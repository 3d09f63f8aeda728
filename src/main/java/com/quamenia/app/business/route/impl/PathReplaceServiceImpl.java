/*
 * Path-rewrite service for the routing library. It returns both string paths and URIs unchanged,
 * so no route is rewritten.
 */
package com.quamenia.app.business.route.impl;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.PathReplaceService;

@Route(path = "/app/service/pathRewrite")
public class PathReplaceServiceImpl implements PathReplaceService {

    @Override
    public String forString(String path) {
        // Identity mapping: every path resolves exactly as written.
        return path;
    }

    @Override
    public Uri forUri(Uri uri) {
        return uri;
    }

    @Override
    public void init(Context context) {}
}
