package com.telvarix.webkit.webview;

import java.util.Map;

/**
 * What a web view loads: a page from the net (with optional extra headers), an HTML string with
 * the base url its relative links resolve against, or a local file.
 */
public class LoadModel {

    public static final int TYPE_NET = 1;
    public static final int TYPE_DATA = 2;
    public static final int TYPE_FILE = 3;

    private int type;
    private String url;
    private String data;
    private Map<String, String> headers;

    public static LoadModel netOf(String url) {
        LoadModel m = new LoadModel();
        m.type = TYPE_NET;
        m.url = url;
        return m;
    }

    public static LoadModel dataOf(String baseUrl, String data) {
        LoadModel m = new LoadModel();
        m.type = TYPE_DATA;
        m.url = baseUrl;
        m.data = data;
        return m;
    }

    public static LoadModel fileOf(String path) {
        LoadModel m = new LoadModel();
        m.type = TYPE_FILE;
        m.url = path.startsWith("file://") ? path : "file://" + path;
        return m;
    }

    public int getType() {
        return type;
    }

    /** The page url, the base url of data, or the file:// url of a file. */
    public String getUrl() {
        return url;
    }

    public String getData() {
        return data;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
