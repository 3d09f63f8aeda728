/*
 * Serves a fixed "pong" from a JDK HttpServer on a free loopback port, fresh for each test, and
 * checks HttpRequest against it. One GET hits the served path and should reach the reader callback
 * of the done listener; a second GET hits an unserved path and should reach the fail listener with
 * the status. The test thread waits on a latch that each of the two callbacks counts down.
 */
package vip.z4k.android.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path is served; any other path, such as /missing, gets a 404 from the JDK
        // server.
        server.createContext("/ajax2/ping", exchange -> {
            byte[] body = "pong".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void getHandsTheBodyToTheListenerAndReportsAFailedStatus() throws Exception {
        // One count per request, so the wait ends only after both callbacks have run.
        CountDownLatch done = new CountDownLatch(2);
        AtomicReference<String> body = new AtomicReference<>();
        AtomicInteger failCode = new AtomicInteger();
        HttpRequest.OnRequestDoneListener ok = new HttpRequest.OnRequestDoneListener() {
            @Override
            public void onRequestDone(InputStreamReader reader) {
                try {
                    char[] buf = new char[16];
                    // One read of up to 16 chars is enough for "pong"; if read gives -1, the
                    // exception text is stored instead and the latch is still counted down, so the
                    // test fails on the body rather than waiting out the timeout.
                    body.set(new String(buf, 0, reader.read(buf)));
                } catch (Exception e) {
                    body.set(e.toString());
                }
                done.countDown();
            }

            @Override
            public void onRequestDone(InputStream is) {
            }
        };
        HttpRequest.OnRequestFailListener fail = new HttpRequest.OnRequestFailListener() {
            @Override
            public void onRequestFail() {
            }

            @Override
            public void onRequestFail(int errCode) {
                failCode.set(errCode);
                done.countDown();
            }
        };
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        new HttpRequest(ok, fail).get(base + "/ajax2/ping");
        new HttpRequest(ok, fail).get(base + "/missing");
        // await gives false after 10 seconds without both callbacks, which fails the test.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("pong", body.get());
        assertEquals(404, failCode.get());
    }
}
