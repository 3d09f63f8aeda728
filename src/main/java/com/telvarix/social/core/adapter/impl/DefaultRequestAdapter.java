/*
 * Sends one multipart/form-data POST made of text fields and a single file, then reads the whole
 * response as a string. The file is checked before any connection is made. The request body is
 * written and closed before the status code is read, and the connection is dropped on every path.
 */
package com.telvarix.social.core.adapter.impl;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The network calls the platforms make (an image upload for a share), done with
 * HttpURLConnection. Apps may replace it with their own client by overriding postData.
 */
public class DefaultRequestAdapter {

    /**
     * Marks where each part of the body begins; the header and every part use this same value.
     */
    private static final String BOUNDARY = "----SocialFormBoundary7MA4YWxkTrZu0gW";

    /**
     * Posts the fields of map and the file at path (under fileKey) as multipart/form-data and
     * returns the response body, or null when the file is missing or the request fails.
     */
    public String postData(String url, Map<String, String> map, String fileKey, String path) {
        // A missing path or file returns null without opening a connection.
        if (path == null || !new File(path).exists()) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and each read may take 5 seconds at most.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            try (DataOutputStream out = new DataOutputStream(conn.getOutputStream())) {
                if (map != null) {
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        // Each field is written as a boundary line, a disposition header, a blank
                        // line, then the raw value and CRLF, encoded as UTF-8 without escaping.
                        out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\""
                                + entry.getKey() + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
                    }
                }
                File file = new File(path);
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + fileKey
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: image/*\r\n\r\n").getBytes("UTF-8"));
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, out);
                }
                // The closing boundary ends with "--", which terminates the form.
                out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            }
            // For status 400 and above the error body is read, so a 404 page comes back as text; a
            // null stream gives null.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try {
                copy(in, body);
            } finally {
                in.close();
            }
            return body.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Copies in 8 KB chunks until the end of the stream, closing neither stream.
     */
    private static void copy(InputStream in, java.io.OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }
}
