/*
 * Sources of mock response text for MockInterceptor. Each factory returns an anonymous provider,
 * and MockInterceptor calls provide() for every matching request. The content is therefore
 * serialized or read again on each call; nothing is cached.
 */
package com.telvarix.component.basic.foundation.api.mock;

import com.google.gson.Gson;
import com.allevia.common.Common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * mock 响应内容：对象（转 json）、字符串、assets 文件或本地文件
 */
public abstract class RespProvider {

    /**
     * Package-private, so only the mock package calls it. An IOException thrown here propagates
     * out of MockInterceptor.intercept and fails the call.
     */
    abstract String provide() throws IOException;

    public static RespProvider obj(Object obj) {
        return new RespProvider() {
            @Override
            String provide() {
                // Serialized on each call, so later changes to obj's fields show up in later mock
                // responses.
                return new Gson().toJson(obj);
            }
        };
    }

    public static RespProvider content(String content) {
        return new RespProvider() {
            @Override
            String provide() {
                return content;
            }
        };
    }

    public static RespProvider assets(String path) {
        return new RespProvider() {
            @Override
            String provide() throws IOException {
                // The path is resolved inside the assets of Common.app() and opened again for
                // every request.
                return read(Common.app().getAssets().open(path));
            }
        };
    }

    public static RespProvider file(File file) {
        return new RespProvider() {
            @Override
            String provide() throws IOException {
                return read(new FileInputStream(file));
            }
        };
    }

    /**
     * Drains the stream in 4096-byte chunks and decodes the bytes as UTF-8. The stream is consumed
     * here, and the finally block closes it even when reading fails.
     */
    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
