/*
 * Local replacement for the app's HTTP API, which has no server here. It listens on 127.0.0.1,
 * holds its own data (Seed) and per-user state (Store), and computes each answer in the app's two
 * envelopes (Resp). It serves only the endpoints the app calls (Routes), plus the images and audio
 * its own data points at and the files uploaded to it. The app finds it through the system
 * property "elsaria.api" (default http://127.0.0.1:8321/).
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {

    public static final int DEFAULT_PORT = 8321;

    interface Handler {
        JsonElement handle(Req r);
    }

    private static final class Route {
        final String method;
        final String[] segs;
        final boolean compat;
        final Handler handler;

        Route(String method, String path, boolean compat, Handler handler) {
            this.method = method;
            this.segs = path.split("/");
            this.compat = compat;
            this.handler = handler;
        }

        boolean match(Req r, String[] parts) {
            if (parts.length != segs.length) {
                return false;
            }
            for (int i = 0; i < segs.length; i++) {
                if (!segs[i].startsWith("{") && !segs[i].equals(parts[i])) {
                    return false;
                }
            }
            for (int i = 0; i < segs.length; i++) {
                if (segs[i].startsWith("{")) {
                    r.vars.put(segs[i].substring(1, segs[i].length() - 1), parts[i]);
                }
            }
            return true;
        }
    }

    private final Gson mGson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final List<Route> mRoutes = new ArrayList<>();
    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    final Store store;
    private final boolean mLog = Boolean.getBoolean("localserver.log");

    private ApiServer(HttpServer server) {
        mServer = server;
        store = new Store();
        Routes.register(this, store);
        mExecutor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "localserver");
            t.setDaemon(true);
            return t;
        });
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", this::serve);
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port (see port()). */
    public static ApiServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ApiServer api = new ApiServer(server);
        server.start();
        return api;
    }

    private static ApiServer sShared;

    /**
     * One server for this JVM (any free port), started on first use, with the system property
     * "elsaria.api" pointed at it: what the app's tests and the start command call before the
     * app starts.
     */
    public static synchronized ApiServer shared() throws IOException {
        if (sShared == null) {
            sShared = start(0);
            System.setProperty("elsaria.api", sShared.baseUrl());
        }
        return sShared;
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    /** The base URL the app takes through -Delsaria.api=... */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /** Test hook: the code the server issued under this verify_code_id (null if none). */
    public String issuedCode(String verifyCodeId) {
        return store.issuedCode(verifyCodeId);
    }

    /** Test hook: a counter the server keeps (plays, visits, listening seconds "listen:<user>" ...). */
    public int count(String key) {
        return store.count(key);
    }

    /** Test hook: marks an order paid. Nothing else in the server ever pays an order. */
    public boolean markPaid(String orderId) {
        return store.markPaid(orderId);
    }

    void get(String path, Handler h) {
        mRoutes.add(new Route("GET", path, false, h));
    }

    void post(String path, Handler h) {
        mRoutes.add(new Route("POST", path, false, h));
    }

    void getCompat(String path, Handler h) {
        mRoutes.add(new Route("GET", path, true, h));
    }

    void postCompat(String path, Handler h) {
        mRoutes.add(new Route("POST", path, true, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = Req.read(ex);
            if (mLog) {
                System.err.println("[localserver] " + r.method + " /" + r.path + " " + r.params);
            }
            if (r.method.equals("GET") && Media.serves(r.path)) {
                Media.Content c = Media.get(r.path, store);
                long[] range = c == null ? null : Media.range(r.header("Range"), c.bytes.length);
                if (c == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else if (range != null) {
                    ex.getResponseHeaders().set("Content-Range",
                            "bytes " + range[0] + "-" + range[1] + "/" + c.bytes.length);
                    send(ex, 206, c.type, java.util.Arrays.copyOfRange(c.bytes, (int) range[0], (int) range[1] + 1));
                } else {
                    send(ex, 200, c.type, c.bytes);
                }
                return;
            }
            String[] parts = r.path.split("/");
            Route route = null;
            boolean pathKnown = false;
            for (Route candidate : mRoutes) {
                if (candidate.match(r, parts)) {
                    pathKnown = true;
                    if (candidate.method.equals(r.method)) {
                        route = candidate;
                        break;
                    }
                }
            }
            if (route == null) {
                JsonElement body = Resp.fail(pathKnown ? 405 : Resp.NOT_FOUND,
                        (pathKnown ? "method not allowed: " : "no such endpoint: ") + r.path);
                sendJson(ex, pathKnown ? 405 : 404, body);
                return;
            }
            JsonElement body;
            try {
                synchronized (store) {
                    body = route.handler.handle(r);
                }
            } catch (Resp.Error e) {
                body = route.compat ? Resp.compatFail(e.num, e.stateCode, e.getMessage())
                        : Resp.fail(e.num, e.getMessage());
            }
            String host = r.header("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/";
            String json = mGson.toJson(body).replace("\"@/", "\"" + base);
            send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, Resp.fail(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void sendJson(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json;charset=UTF-8",
                mGson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Listens on 127.0.0.1 at the port given as first argument (default 8321) until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        ApiServer api = start(port);
        System.out.println("local server listening at " + api.baseUrl()
                + " (run the app with -Delsaria.api=" + api.baseUrl() + ")");
    }
}
