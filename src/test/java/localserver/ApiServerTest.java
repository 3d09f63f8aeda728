/*
 * Runs one ApiServer for the whole class and drives it over real HTTP: form bodies, an
 * Authorization header carrying the token, and JSON answers parsed by call. Most tests first get a
 * token through the phone-code login, then check a feature across several endpoints: paging, login
 * itself, favourites and orders. issuedCode and markPaid let a test read the code the server sent
 * and settle an order without a real payment channel. Since the server and its state live for the
 * whole class, each test logs in with its own phone number.
 */
package localserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ApiServerTest {

    /**
     * Shared by all tests; started once in up and stopped once in down.
     */
    private static ApiServer sServer;

    @BeforeClass
    public static void up() throws IOException {
        // Port 0 lets the system pick a free port; call builds every URL from baseUrl().
        sServer = ApiServer.start(0);
    }

    @AfterClass
    public static void down() {
        sServer.stop();
    }

    @Test
    public void pagingCutsPagesAndReportsTheCursor() throws IOException {
        List<Integer> all = new ArrayList<>();
        for (int i = 0; i < 23; i++) {
            all.add(i);
        }
        // With 23 items and 10 per page, pages are 1-based: page 3 holds items 20 to 22, so 3
        // items, totalPage is 3 and cursor is 23, the index after the last item returned.
        Resp.Page<Integer> last = Resp.page(all, 3, 10);
        assertEquals(3, last.items.size());
        assertEquals(3, last.totalPage);
        assertEquals(23, last.cursor);
        // A page past the end gives an empty list rather than an error.
        assertTrue(Resp.page(all, 4, 10).items.isEmpty());
        // Page 0 and size 0 are expected to fall back to the first page and a size of 10.
        assertEquals(Integer.valueOf(0), Resp.page(all, 0, 0).items.get(0));
        assertEquals(10, Resp.page(all, 0, 0).pageSize);

        // the app's path keeps a trailing space, sent as %20
        JsonObject page = call("GET", "story/userRecom%20?pageNo=2&pageSize=3", null, null)
                .getAsJsonObject("data").getAsJsonObject("page");
        assertEquals(2, page.get("pageNo").getAsInt());
        assertEquals(3, page.get("curSize").getAsInt());
        assertEquals(3, page.get("totalPage").getAsInt());
    }

    @Test
    public void phoneLoginAcceptsOnlyTheIssuedCodeOnce() throws IOException {
        String mobile = "13900002222";
        String id = call("POST", "getLoginVerifyCode", null, "mobile=" + mobile)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("verify_code_id").getAsString();
        String code = sServer.issuedCode(id);
        // Picks a wrong code that is sure to differ from the issued one, whatever it is.
        String wrong = code.equals("000000") ? "111111" : "000000";

        // 400200 is the state code of a successful login here; a wrong code, or the right code
        // sent for another phone, must not reach it.
        JsonObject refused = call("POST", "registnew", null, login(mobile, id, wrong));
        assertNotEquals(400200, refused.get("state_code").getAsInt());
        JsonObject otherPhone = call("POST", "registnew", null, login("13900003333", id, code));
        assertNotEquals(400200, otherPhone.get("state_code").getAsInt());

        JsonObject ok = call("POST", "registnew", null, login(mobile, id, code));
        assertEquals(400200, ok.get("state_code").getAsInt());
        String token = ok.getAsJsonArray("data").get(0).getAsJsonObject().get("token").getAsString();
        // result_num is 200 for a token from registnew and 302 for an unknown or missing token.
        assertEquals(200, call("GET", "user/balance", token, null).get("result_num").getAsInt());

        // A code that has already logged in once is refused the second time.
        JsonObject again = call("POST", "registnew", null, login(mobile, id, code));
        assertNotEquals(400200, again.get("state_code").getAsInt());
        assertEquals(302, call("GET", "user/balance", "not-a-token", null).get("result_num").getAsInt());
    }

    @Test
    public void collectRoundTrip() throws IOException {
        String token = loggedIn("13700004444");
        assertEquals(302, call("POST", "collect/put", null, "collected=103&type=5").get("result_num").getAsInt());

        // Adds story 103 (type 5) as a favourite; the favourite list, the story's favo flag and
        // the count must then all agree.
        call("POST", "collect/put", token, "collected=103&type=5");
        JsonObject favo = call("GET", "story/favo?pageNo=1&pageSize=10", token, null).getAsJsonObject("data");
        assertEquals(103, favo.getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals("1", call("GET", "story/detail/103", token, null).getAsJsonObject("data").get("favo").getAsString());
        assertEquals(1, call("GET", "collect/count", token, null).getAsJsonObject("data").get("story").getAsInt());

        call("POST", "collect/del", token, "collected=103&type=5");
        assertEquals(0, call("GET", "story/favo?pageNo=1&pageSize=10", token, null)
                .getAsJsonObject("data").getAsJsonArray("list").size());
        // An id with no story behind it gives result_num 404.
        assertEquals(404, call("POST", "collect/put", token, "collected=999&type=5").get("result_num").getAsInt());
    }

    @Test
    public void ordersStayUnpaidUntilATestPaysThem() throws IOException {
        String token = loggedIn("13600005555");
        // A new order starts unpaid, with payState "0".
        JsonObject order = call("POST", "order/story", token, "storyId=103&plat=1").getAsJsonObject("data");
        String orderId = order.get("id").getAsString();
        assertEquals("0", order.get("payState").getAsString());
        // The WeChat pay call answers 200 but pays nothing, and the balance payment is refused, so
        // the order stays at payState "0" and the story still shows priceStrategy "1".
        assertEquals(200, call("POST", "pay/weiXinPay", token, "orderId=" + orderId).get("result_num").getAsInt());
        assertNotEquals(200, call("POST", "pay/balancePay", token, "orderId=" + orderId).get("result_num").getAsInt());
        assertEquals("0", call("GET", "order/detail/" + orderId, token, null)
                .getAsJsonObject("data").get("payState").getAsString());
        assertEquals("1", call("GET", "story/detail/103", token, null)
                .getAsJsonObject("data").get("priceStrategy").getAsString());

        // Only markPaid settles the order; the story then shows priceStrategy "0" and appears in
        // story/own.
        assertTrue(sServer.markPaid(orderId));
        assertEquals("0", call("GET", "story/detail/103", token, null)
                .getAsJsonObject("data").get("priceStrategy").getAsString());
        assertEquals(1, call("GET", "story/own?pageNo=1&pageSize=10", token, null)
                .getAsJsonObject("data").getAsJsonArray("list").size());
    }

    /**
     * Only the code id is URL-encoded; the mobile number and the code are digits.
     */
    private static String login(String mobile, String id, String code) {
        return "mobile=" + mobile + "&verify_code_id=" + enc(id) + "&verify_code=" + code + "&regist_source=1";
    }

    /**
     * Runs the full login (ask for a code, read it from the server, send it back) and returns the
     * token.
     */
    private static String loggedIn(String mobile) throws IOException {
        String id = call("POST", "getLoginVerifyCode", null, "mobile=" + mobile)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("verify_code_id").getAsString();
        JsonObject ok = call("POST", "registnew", null, login(mobile, id, sServer.issuedCode(id)));
        return ok.getAsJsonArray("data").get(0).getAsJsonObject().get("token").getAsString();
    }

    /**
     * Every Java platform supports UTF-8, so the checked exception is not expected and is rethrown
     * unchecked.
     */
    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends one request and returns its body as a JSON object; token and form are optional and
     * left out when null.
     */
    private static JsonObject call(String method, String path, String token, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(sServer.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", token);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Bodies of answers with status 400 or above come from the error stream, so they are
        // parsed as JSON too; assertNotNull fails the test if there is no body at all.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        assertNotNull(in);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        // The bytes are decoded only after the whole body has arrived, so a multi-byte character
        // split between two reads stays intact.
        return new JsonParser().parse(buf.toString("UTF-8")).getAsJsonObject();
    }
}
