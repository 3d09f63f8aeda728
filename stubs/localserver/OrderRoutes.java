/*
 * Local replacement for the app's HTTP API (see ApiServer): orders, payment starts, coins and the
 * delivery address. Orders stay unpaid: the payment starts only hand back what a payment SDK
 * would take, and nothing here completes a payment except pay/balancePay with enough coins (coins
 * come only from paid charge orders) and the ApiServer.markPaid test hook.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class OrderRoutes {

    private OrderRoutes() {
    }

    static JsonObject storyOrder(Store s, Store.User u, List<Integer> ids, String type, String name, float off,
                                 int plat) {
        List<Integer> toPay = new ArrayList<>();
        float fee = 0;
        for (Integer id : ids) {
            JsonObject st = StoryRoutes.story(s, id);
            if (s.storyPaid(st) && !s.ownsStory(u, id)) {
                toPay.add(id);
                fee += (float) J.dbl(st, "price");
            }
        }
        if (toPay.isEmpty()) {
            throw new Resp.Error(Resp.BAD_REQUEST, "无需购买");
        }
        fee = Math.round(fee * off * 100) / 100f;
        return s.newOrder(u, type, name, fee, toPay, Collections.<Integer>emptyList(), plat);
    }

    static JsonObject unpaid(Store s, Req r) {
        JsonObject o = s.order(s.needUser(r), Routes.need(r, "orderId"));
        if ("1".equals(J.str(o, "payState"))) {
            throw new Resp.Error(Resp.BAD_REQUEST, "订单已支付");
        }
        return o;
    }

    static void register(ApiServer api, Store s) {
        api.post("order/story", r -> {
            Store.User u = s.needUser(r);
            int id = Routes.id(r, "storyId");
            JsonObject st = StoryRoutes.story(s, id);
            return Resp.ok(s.orderView(u, storyOrder(s, u, Collections.singletonList(id), "story",
                    J.str(st, "name"), 1, r.num("plat", 0))));
        });
        api.post("order/package", r -> {
            Store.User u = s.needUser(r);
            List<Integer> ids = Routes.ints(Routes.need(r, "storyStr"));
            return Resp.ok(s.orderView(u, storyOrder(s, u, ids, "package", "故事合集（" + ids.size() + "个）", 1,
                    r.num("plat", 0))));
        });
        api.post("order/subject", r -> {
            Store.User u = s.needUser(r);
            JsonObject subj = s.subjectById.get(Routes.id(r, "subjectId"));
            if (subj == null) {
                return Routes.notFound("专题");
            }
            List<Integer> ids = new ArrayList<>();
            for (com.google.gson.JsonElement e : J.arr(subj, "_stories")) {
                ids.add(e.getAsInt());
            }
            return Resp.ok(s.orderView(u, storyOrder(s, u, ids, "subject", J.str(subj, "title"),
                    (float) J.dbl(subj, "offRate"), r.num("plat", 0))));
        });
        api.post("order/cartoon", r -> {
            Store.User u = s.needUser(r);
            JsonObject v = VideoRoutes.video(s, Routes.id(r, "cartoonId"));
            if (s.videoPayStatus(u, v) != 1) {
                throw new Resp.Error(Resp.BAD_REQUEST, "无需购买");
            }
            return Resp.ok(s.orderView(u, s.newOrder(u, "cartoon", J.str(v, "title"),
                    (float) J.dbl(v, "compilationsPrice"), Collections.<Integer>emptyList(),
                    Collections.singletonList(J.num(v, "id")), r.num("plat", 0))));
        });
        // Unlike a real server, which would create a travel order, this route checks the login and
        // then always answers not found, so no travel order can be made here.
        api.post("order/travel", r -> {
            s.needUser(r);
            return Routes.notFound("商品");
        });
        api.post("order/charge", r -> {
            Store.User u = s.needUser(r);
            int fee = r.num("fee", 0);
            if (fee <= 0 || fee > 10000) {
                throw new Resp.Error(Resp.BAD_REQUEST, "充值金额错误");
            }
            return Resp.ok(s.orderView(u, s.newOrder(u, "charge", "充值" + fee * 10 + "星币", fee,
                    Collections.<Integer>emptyList(), Collections.<Integer>emptyList(), r.num("plat", 0))));
        });
        api.get("order/detail/{orderId}", r -> {
            Store.User u = s.needUser(r);
            return Resp.ok(s.orderView(u, s.order(u, r.str("orderId"))));
        });
        api.post("order/charge_list", r -> {
            Store.User u = s.needUser(r);
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : s.paidOrders(u, "charge")) {
                l.add(J.o("id", J.str(o, "id"), "name", J.str(o, "name"),
                        "payTimeStr", fmt.format(new Date(o.get("payTime").getAsLong())),
                        "payFee", J.dbl(o, "fee"), "payStar", Store.coins(o)));
            }
            return Routes.paged(r, l);
        });

        // Payment starts: what each payment SDK takes to open its own page. The order stays
        // unpaid; only the SDK's success (which the stand-ins never report) would lead to a paid
        // order on a real server.
        api.post("pay/weiXinPay", r -> {
            // Unlike the real payment service, whose parameters carry the merchant's own app and
            // partner ids and a signature keyed with the merchant's secret, these carry the fixed
            // id "local", and sign() is only the hex String hashCode of the order id and fee, so a
            // real payment SDK would not accept them.
            JsonObject o = unpaid(s, r);
            String id = J.str(o, "id");
            return Resp.ok(J.o("appid", "local", "partnerid", "local", "prepayid", "wx" + id,
                    "package", "Sign=WXPay", "noncestr", Integer.toHexString(s.random.nextInt()),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", sign(o)));
        });
        api.post("pay/weiXinNativePay", r -> Resp.ok(J.o("code_url",
                "weixin://wxpay/bizpayurl?pr=" + J.str(unpaid(s, r), "id"))));
        // Unlike a real payment order string, which is signed with the merchant's private key,
        // this one ends with the same unkeyed hash from sign().
        api.post("pay/aliPay", r -> {
            JsonObject o = unpaid(s, r);
            return Resp.ok(String.format(Locale.ROOT, "out_trade_no=%s&total_amount=%.2f&subject=%s&sign=%s",
                    J.str(o, "id"), J.dbl(o, "fee"), J.str(o, "name"), sign(o)));
        });
        ApiServer.Handler vendor = r -> {
            JsonObject o = unpaid(s, r);
            return Resp.ok(J.o("orderId", J.str(o, "id"), "amount", J.dbl(o, "fee"), "productName",
                    J.str(o, "name"), "sign", sign(o)).toString());
        };
        api.post("pay/hwPay", vendor);
        api.post("pay/oppoPay", vendor);
        api.post("pay/vivoPay", vendor);
        api.post("pay/balancePay", r -> {
            s.payWithBalance(s.needUser(r), Routes.need(r, "orderId"));
            return Resp.ok(1);
        });

        api.get("address/cityListByParent", r -> {
            String parent = r.str("parentId", "0");
            JsonArray l = new JsonArray();
            for (JsonObject c : s.cities) {
                if (parent.equals(J.str(c, "parentId"))) {
                    l.add(c.deepCopy());
                }
            }
            return Resp.ok(l);
        });
        api.post("address/orderAddressAdd", r -> {
            Store.User u = s.needUser(r);
            JsonObject o = s.order(u, Routes.need(r, "orderId"));
            String mobile = Routes.need(r, "mobile");
            if (!Store.isMobile(mobile)) {
                throw new Resp.Error(Resp.BAD_REQUEST, "请输入正确的手机号");
            }
            String code = Routes.need(r, "cityCode");
            JsonObject city = null;
            for (JsonObject c : s.cities) {
                if (code.equals(J.str(c, "id"))) {
                    city = c;
                }
            }
            if (city == null) {
                return Routes.notFound("地区");
            }
            StringBuilder full = new StringBuilder();
            for (JsonObject c = city; c != null; c = parentOf(s, c)) {
                full.insert(0, J.str(c, "name"));
            }
            JsonObject address = J.o("name", Routes.need(r, "name"), "mobile", mobile,
                    "city", J.str(city, "name"), "cityFullName", full.toString(),
                    "address", Routes.need(r, "address"));
            o.add("address", address);
            return Resp.ok(address.deepCopy());
        });
    }

    static JsonObject parentOf(Store s, JsonObject city) {
        for (JsonObject c : s.cities) {
            if (J.str(c, "id").equals(J.str(city, "parentId"))) {
                return c;
            }
        }
        return null;
    }

    static String sign(JsonObject order) {
        return Integer.toHexString((J.str(order, "id") + ":" + J.dbl(order, "fee")).hashCode());
    }
}
