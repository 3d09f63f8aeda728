/*
 * Robolectric tests for a Retrofit-style service made by Api.use and subscribed through
 * Observers.make, run against an HttpServer on the loopback address. setUp starts the server on a
 * free port per test and points Api's shared config at it with an Authorization header. The
 * handler echoes the name and that header back as JSON, answers 500 for "bad" and waits 500 ms for
 * "slow". The test polls by idling the main looper, because answers are expected to arrive there.
 */
package com.telvarix.component.basic.foundation.api.observer;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.component.basic.foundation.api.exception.ApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Api.use(Service) + Observers.make against a server on this machine: the common headers go out,
 * the answer (or the error as ApiException) comes back on the main thread, and a destroyed
 * anchor's request no longer answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ObserversTest {

    /**
     * Public fields matching the JSON keys the handler writes.
     */
    public static class Echo {
        public String name;
        public String token;
    }

    interface EchoService {
        @GET("echo")
        Observable<Echo> echo(@Query("name") String name);
    }

    private HttpServer mServer;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back for the base URL.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/echo", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            // The query is taken as a single parameter: everything after the first '=', e.g.
            // "name=story" gives "story".
            String name = query.substring(query.indexOf('=') + 1);
            // "bad" gets a 500 status but still gets a JSON body.
            int status = "bad".equals(name) ? 500 : 200;
            // The token echoes the request's Authorization header. String concatenation turns a
            // missing header into "null".
            byte[] body = ("{\"name\":\"" + name + "\",\"token\":\""
                    + exchange.getRequestHeaders().getFirst("Authorization") + "\"}").getBytes(StandardCharsets.UTF_8);
            if ("slow".equals(name)) {
                try {
                    // The delay leaves time for Api.cancel(3) to run before the answer exists.
                    Thread.sleep(500);
                } catch (InterruptedException ignore) {
                }
            }
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        mServer.start();
        Api.config().baseUrl("http://127.0.0.1:" + mServer.getAddress().getPort() + "/");
        // Headers added to the shared config go out on every later request, which the echoed token
        // confirms.
        Api.config().getHeaders().put("Authorization", "token-1");
    }

    @After
    public void tearDown() {
        mServer.stop(0);
    }

    @Test
    public void apiCallComesBackOnMainThread() {
        AtomicReference<Echo> result = new AtomicReference<>();
        AtomicReference<ApiException> error = new AtomicReference<>();
        List<Thread> threads = new ArrayList<>();
        List<String> finished = new ArrayList<>();

        Api.use(EchoService.class).echo("story")
           .subscribeOn(Schedulers.io())
           .subscribe(Observers.make(() -> 1, echo -> {
               threads.add(Thread.currentThread());
               result.set(echo);
           }, error::set, () -> finished.add("story")));
        // The completion callback is the signal, since it runs after onNext on the main thread.
        waitFor(() -> !finished.isEmpty());
        assertEquals("story", result.get().name);
        assertEquals("token-1", result.get().token);
        assertNull(error.get());
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));

        // an HTTP error reaches the error callback as ApiException, also on the main thread
        Api.use(EchoService.class).echo("bad")
           .subscribeOn(Schedulers.io())
           .subscribe(Observers.make(() -> 2, result::set, e -> {
               threads.add(Thread.currentThread());
               error.set(e);
           }, () -> finished.add("bad")));
        waitFor(() -> finished.size() == 2);
        // The ApiException message is expected to carry the HTTP status.
        assertTrue(error.get().getMessage().contains("500"));
        assertSame(Looper.getMainLooper().getThread(), threads.get(1));

        // the anchor is destroyed before the answer: nothing comes back
        Api.use(EchoService.class).echo("slow")
           .subscribeOn(Schedulers.io())
           .subscribe(Observers.make(() -> 3, echo -> finished.add("slow"), e -> finished.add("slow error")));
        // The anchor is cancelled right after subscribing, while the server is still sleeping.
        Api.cancel(3);
        // Idling for 1.5 s, three times the server's delay, gives a late answer time to arrive.
        // None should, so only the two earlier completions stay in finished.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, finished.size());
    }

    /**
     * Polls for up to 5 s, idling the main looper every 10 ms. On timeout it returns quietly and
     * the caller's asserts fail. An exception from the condition becomes an AssertionError.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 5000;
        try {
            while (!done.call() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
