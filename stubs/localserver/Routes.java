/*
 * Local replacement for the app's HTTP API (see ApiServer): the endpoint table. Paths are the ones
 * the app's Retrofit services name, relative to the base URL; a few app paths end with a space,
 * which Req trims. Each handler reads the request, asks the Store and wraps the answer in the
 * envelope the app's service declares.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class Routes {

    private Routes() {
    }

    static void register(ApiServer api, Store store) {
        StartRoutes.register(api, store);
        StoryRoutes.register(api, store);
        VideoRoutes.register(api, store);
        ExperRoutes.register(api, store);
        UserRoutes.register(api, store);
        SocialRoutes.register(api, store);
        OrderRoutes.register(api, store);
    }

    // ---- helpers shared by the route groups ----

    static int pageNo(Req r) {
        return r.num("pageNo", 1);
    }

    static int pageSize(Req r) {
        return r.num("pageSize", Resp.DEFAULT_PAGE_SIZE);
    }

    static JsonObject paged(Req r, List<JsonObject> all) {
        return Resp.paged(Resp.page(all, pageNo(r), pageSize(r)));
    }

    static int id(Req r, String name) {
        int id = r.num(name, Integer.MIN_VALUE);
        if (id == Integer.MIN_VALUE) {
            throw new Resp.Error(Resp.BAD_REQUEST, "缺少参数 " + name);
        }
        return id;
    }

    static String need(Req r, String name) {
        String v = r.str(name);
        if (v == null || v.trim().isEmpty()) {
            throw new Resp.Error(Resp.BAD_REQUEST, "缺少参数 " + name);
        }
        return v.trim();
    }

    static JsonObject notFound(String what) {
        throw new Resp.Error(Resp.NOT_FOUND, what + "不存在");
    }

    static List<JsonObject> sortedDesc(List<JsonObject> items, final Comparator<JsonObject> key) {
        List<JsonObject> l = new ArrayList<>(items);
        Collections.sort(l, Collections.reverseOrder(key));
        return l;
    }

    static Comparator<JsonObject> byLong(final String field) {
        return new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(a.get(field).getAsLong(), b.get(field).getAsLong());
            }
        };
    }

    static List<Integer> ints(String csv) {
        List<Integer> l = new ArrayList<>();
        if (csv == null) {
            return l;
        }
        for (String s : csv.split(",")) {
            s = s.trim();
            if (!s.isEmpty()) {
                try {
                    l.add(Integer.parseInt(s));
                } catch (NumberFormatException e) {
                    throw new Resp.Error(Resp.BAD_REQUEST, "参数格式错误：" + s);
                }
            }
        }
        return l;
    }

    static List<String> strs(String csv) {
        List<String> l = new ArrayList<>();
        if (csv != null) {
            for (String s : csv.split(",")) {
                l.add(s.trim());
            }
        }
        return l;
    }

    static JsonArray jsonList(String raw) {
        if (raw == null || raw.trim().isEmpty()) {
            return new JsonArray();
        }
        try {
            JsonElement e = new com.google.gson.JsonParser().parse(raw);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            throw new Resp.Error(Resp.BAD_REQUEST, "list 格式错误");
        }
    }
}
