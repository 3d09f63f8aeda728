/*
 * Stand-in for com.danikula.videocache.HttpProxyCacheServer (AndroidVideoCache, not served by the
 * registry). getProxyUrl gives a media URL to play through a small HTTP server on 127.0.0.1: it
 * fetches the original and passes it on while writing it to the app's cache, so the next time the
 * cached file is played instead (getProxyUrl then gives its file URI). Range requests of cached
 * files are answered from the file; others go to the original as they are.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpProxyCacheServer {

    private static final String TAG = "HttpProxyCacheServer";
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");
    private static final OutputStream DISCARD = new OutputStream() {
        @Override
        public void write(int b) {
        }

        @Override
        public void write(byte[] b, int off, int len) {
        }
    };

    private final File cacheDir;
    private ServerSocket serverSocket;

    public HttpProxyCacheServer(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // Files here are never removed. The library keeps its cache under a size limit, 512 MB by
        // default, and deletes the least recently used files.
        cacheDir = new File(base, "video-cache");
        cacheDir.mkdirs();
    }

    /**
     * The URL to play: the cached file when the whole media is cached, else the local proxy's URL
     * for it. URLs that aren't http(s), and all of them when the proxy can't start, stay as they are.
     */
    public String getProxyUrl(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        File cached = cacheFile(url);
        if (cached.exists()) {
            return Uri.fromFile(cached).toString();
        }
        int port = port();
        if (port <= 0) {
            return url;
        }
        try {
            return "http://127.0.0.1:" + port + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    private File cacheFile(String url) {
        String name = md5(url);
        String path = Uri.parse(url).getLastPathSegment();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot >= 0 && path.length() - dot <= 5) {
            name += path.substring(dot).toLowerCase(Locale.US);
        }
        return new File(cacheDir, name);
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.US, "%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(s.hashCode());
        }
    }

    /** Starts the proxy on first use; its port, or -1 when it can't listen. */
    private synchronized int port() {
        // The proxy starts only when a URL first needs it. The library's constructor opens its
        // server socket at once.
        if (serverSocket == null) {
            try {
                serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
            } catch (IOException e) {
                Log.w(TAG, "proxy not started", e);
                return -1;
            }
            ServerSocket server = serverSocket;
            Thread accept = new Thread(() -> acceptLoop(server), "video-cache-proxy");
            accept.setDaemon(true);
            accept.start();
        }
        return serverSocket.getLocalPort();
    }

    /** Stops the proxy; its accept loop ends. */
    public synchronized void shutdown() {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException ignored) {
            }
            serverSocket = null;
        }
    }

    private void acceptLoop(ServerSocket server) {
        while (true) {
            final Socket socket;
            try {
                socket = server.accept();
            } catch (IOException e) {
                return;
            }
            Thread worker = new Thread(() -> serve(socket), "video-cache-request");
            worker.setDaemon(true);
            worker.start();
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            String range = null;
            for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine()) {
                if (line.toLowerCase(Locale.US).startsWith("range:")) {
                    range = line.substring(6).trim();
                }
            }
            String[] parts = requestLine.split(" ");
            if (parts.length < 2 || parts[1].length() < 2) {
                return;
            }
            String url = URLDecoder.decode(parts[1].substring(1), "UTF-8");
            OutputStream out = s.getOutputStream();
            File cached = cacheFile(url);
            if (cached.exists()) {
                serveFile(cached, range, out);
            } else {
                serveOrigin(url, range, cached, out);
            }
        } catch (IOException e) {
            Log.d(TAG, "request ended: " + e.getMessage());
        }
    }

    private static void serveFile(File file, String range, OutputStream out) throws IOException {
        long length = file.length();
        long start = 0;
        long end = length - 1;
        boolean partial = false;
        Matcher m = range == null ? null : RANGE.matcher(range);
        if (m != null && m.matches()) {
            partial = true;
            if (!m.group(1).isEmpty()) {
                start = Long.parseLong(m.group(1));
            }
            if (!m.group(2).isEmpty()) {
                end = Math.min(end, Long.parseLong(m.group(2)));
            }
        }
        if (start > end) {
            out.write(("HTTP/1.1 416 Range Not Satisfiable\r\nContent-Range: bytes */" + length
                    + "\r\nContent-Length: 0\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            return;
        }
        StringBuilder head = new StringBuilder(partial ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
        head.append("Accept-Ranges: bytes\r\nContent-Length: ").append(end - start + 1).append("\r\n");
        if (partial) {
            head.append("Content-Range: bytes ").append(start).append('-').append(end).append('/').append(length).append("\r\n");
        }
        head.append("\r\n");
        out.write(head.toString().getBytes(StandardCharsets.US_ASCII));
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.seek(start);
            byte[] buffer = new byte[8192];
            long left = end - start + 1;
            while (left > 0) {
                int n = raf.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (n < 0) {
                    break;
                }
                out.write(buffer, 0, n);
                left -= n;
            }
        }
        out.flush();
    }

    /** Passes the original on; a whole (not ranged) answer is also written to the cache. */
    private static void serveOrigin(String url, String range, File cacheFile, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(true);
        if (range != null) {
            connection.setRequestProperty("Range", range);
        }
        int code = connection.getResponseCode();
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(code).append(' ')
                .append(connection.getResponseMessage() == null ? "" : connection.getResponseMessage()).append("\r\n");
        for (String name : new String[]{"Content-Type", "Content-Length", "Content-Range", "Accept-Ranges"}) {
            String value = connection.getHeaderField(name);
            if (value != null) {
                head.append(name).append(": ").append(value).append("\r\n");
            }
        }
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.US_ASCII));
        boolean cache = code == HttpURLConnection.HTTP_OK;
        // Each request writes its own part file; two requests for one URL don't mix.
        File partFile = new File(cacheFile.getPath() + "." + System.nanoTime() + ".download");
        long expected = connection.getContentLengthLong();
        long copied = 0;
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        try (InputStream body = in; OutputStream part = cache ? new FileOutputStream(partFile) : null) {
            if (body != null) {
                byte[] buffer = new byte[8192];
                for (int n = body.read(buffer); n >= 0; n = body.read(buffer)) {
                    if (part != null) {
                        part.write(buffer, 0, n);
                    }
                    copied += n;
                    try {
                        out.write(buffer, 0, n);
                    } catch (IOException playerGone) {
                        // The player stopped reading; the cache copy still needs the rest.
                        if (part == null) {
                            throw playerGone;
                        }
                        out = DISCARD;
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
        out.flush();
        if (cache && (expected < 0 || copied == expected)) {
            // Only a complete copy becomes the cached file.
            if (!partFile.renameTo(cacheFile)) {
                partFile.delete();
            }
        } else if (cache) {
            partFile.delete();
        }
    }
}
