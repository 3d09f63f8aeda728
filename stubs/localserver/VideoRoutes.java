/*
 * Local replacement for the app's HTTP API (see ApiServer): animation videos and their parts
 * (playVersionTwo/*), play counts and the user's watch history.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class VideoRoutes {

    private VideoRoutes() {
    }

    static List<JsonObject> latest(Store s) {
        return Routes.sortedDesc(s.videos, Routes.byLong("publiclong"));
    }

    static List<JsonObject> hot(final Store s) {
        return Routes.sortedDesc(s.videos, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(s.videoQuantity(a), s.videoQuantity(b));
            }
        });
    }

    static List<JsonObject> free(Store s) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : s.videos) {
            if (J.dbl(v, "compilationsPrice") <= 0) {
                l.add(v);
            }
        }
        return l;
    }

    static JsonObject video(Store s, int id) {
        JsonObject v = s.videoById.get(id);
        return v != null ? v : Routes.notFound("视频");
    }

    /** The user's history entries (VideoItemEntity) for one video, newest first. */
    static List<JsonObject> history(Store.User u, int playId) {
        List<JsonObject> l = new ArrayList<>();
        if (u != null) {
            for (JsonObject h : u.videoHistory) {
                if (playId == 0 || J.num(h, "playId") == playId) {
                    l.add(h);
                }
            }
        }
        return l;
    }

    static void register(ApiServer api, Store s) {
        api.get("playVersionTwo/getPlayNew", r -> Routes.paged(r, s.videoViews(s.user(r), latest(s))));
        api.get("playVersionTwo/recommend", r -> Routes.paged(r, s.videoViews(s.user(r), s.videos)));
        api.get("playVersionTwo/getPlayFree", r -> Routes.paged(r, s.videoViews(s.user(r), free(s))));
        api.get("playVersionTwo/getPlayHot", r -> Routes.paged(r, s.videoViews(s.user(r), hot(s))));
        api.get("playVersionTwo/getPlayByTagId", r -> Routes.paged(r,
                s.videoViews(s.user(r), Store.withTag(s.videos, Routes.id(r, "id")))));
        api.post("playVersionTwo/getListByCategory", r -> Routes.paged(r,
                s.videoViews(s.user(r), Store.filter(s.videos, r.str("classifyStr")))));
        api.get("playVersionTwo/favo", r -> {
            Store.User u = s.needUser(r);
            List<JsonObject> l = new ArrayList<>();
            for (Integer id : s.collectedIds(u, Store.COLLECT_VIDEO)) {
                l.add(s.videoView(u, s.videoById.get(id), false));
            }
            return Routes.paged(r, l);
        });
        api.get("playVersionTwo/bought", r -> {
            Store.User u = s.needUser(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : s.videos) {
                if (s.videoPayStatus(u, v) == 0) {
                    l.add(s.videoView(u, v, false));
                }
            }
            return Routes.paged(r, l);
        });

        api.get("playVersionTwo/selectPartDetail", r -> {
            Store.User u = s.user(r);
            JsonObject v = video(s, Routes.id(r, "playId"));
            int id = J.num(v, "id");
            int defaults = 0;
            for (JsonElement e : J.arr(v, "_parts")) {
                defaults += Integer.parseInt(J.str(e.getAsJsonObject(), "defaultQuantity"));
            }
            List<JsonObject> watched = new ArrayList<>();
            for (JsonObject h : history(u, id)) {
                JsonObject part = s.partById.get(J.num(h, "playItemId"));
                if (part != null) {
                    watched.add(s.partView(part));
                }
            }
            return Resp.ok(J.o("id", id, "title", J.str(v, "title"), "intro", J.str(v, "intro"),
                    "describeInfo", J.str(v, "describeInfo"), "imgUrl", J.str(v, "filePathTwo"),
                    "totle", J.arr(v, "_parts").size(), "defaultQuantitySum", defaults,
                    "quantitySum", s.videoQuantity(v), "payStatus", s.videoPayStatus(u, v),
                    "isCollect", s.collected(u, Store.COLLECT_VIDEO, id) ? 1 : 0, "vDf", "0",
                    "playSource", 1, "tagName", J.arr(v, "classifyList").size() > 0
                            ? J.arr(v, "classifyList").get(0).getAsString() : "",
                    "showPrice", J.str(v, "showPrice"), "isDownload", 1,
                    "compilationsPrice", J.dbl(v, "compilationsPrice"),
                    "playItemList", J.list(s.partViews(v)), "listPlayItemHistory", J.list(watched),
                    "commentCount", s.commentCount("1", id)));
        });
        api.get("playVersionTwo/getPlayItemVersionTwo", r -> {
            Store.User u = s.user(r);
            JsonObject v = video(s, Routes.id(r, "playId"));
            List<JsonObject> h = history(u, J.num(v, "id"));
            JsonObject last = h.isEmpty() ? null : s.partById.get(J.num(h.get(0), "playItemId"));
            JsonObject lastView = last == null ? null : s.partView(last);
            if (lastView != null) {
                lastView.addProperty("playTime", J.num(h.get(0), "playTime"));
            }
            return Resp.ok(J.o("history", lastView, "playItemList", J.list(s.partViews(v))));
        });
        api.get("playVersionTwo/courseDetail/{playId}", r -> {
            Store.User u = s.user(r);
            JsonObject v = video(s, Routes.id(r, "playId"));
            int id = J.num(v, "id");
            JsonObject c = s.videoView(u, v, true);
            c.addProperty("id", String.valueOf(id));
            c.addProperty("fileIdTwo", J.str(v, "filePathTwo"));
            c.addProperty("courseDesc", J.str(v, "describeInfo"));
            c.addProperty("courseImg", J.str(v, "filePathTwo"));
            c.addProperty("buyNotice", "购买后可观看全部课程");
            c.addProperty("publicDate", J.num(v, "publiclong"));
            c.addProperty("giftTag", 0);
            c.add("commentList", J.list(s.commentViews(u, s.topComments("1", id), true)));
            return Resp.ok(c);
        });

        api.post("playVersionTwo/addQuantityNew", r -> {
            int id = Routes.id(r, "id");
            JsonObject part = s.partById.get(id);
            if (part == null) {
                return Routes.notFound("视频");
            }
            s.bump("quantity:" + id, 1);
            return Resp.ok(s.partQuantity(part));
        });
        api.post("playVersionTwo/addQuantity", r -> {
            int n = 0;
            for (JsonElement e : Routes.jsonList(r.str("list"))) {
                int part = J.num(e.getAsJsonObject(), "playId");
                if (s.partById.containsKey(part)) {
                    s.bump("quantity:" + part, 1);
                    n++;
                } else if (s.experimentById.containsKey(part)) {
                    s.bump("exper:" + part, 1);
                    n++;
                }
            }
            return Resp.ok(String.valueOf(n));
        });
        api.post("playVersionTwo/addPlayHistory", r -> {
            Store.User u = s.needUser(r);
            int n = 0;
            for (JsonElement e : Routes.jsonList(r.str("list"))) {
                JsonObject in = e.getAsJsonObject();
                JsonObject part = s.partById.get(J.num(in, "playItemId"));
                if (part == null) {
                    continue;
                }
                JsonObject v = s.videoById.get(J.num(part, "playId"));
                long up = in.has("uptime") ? in.get("uptime").getAsLong() : System.currentTimeMillis();
                int playTime = J.num(in, "playTime");
                int length = J.num(part, "playTime");
                JsonArray old = new JsonArray();
                for (JsonObject h : history(u, J.num(v, "id"))) {
                    old.add(h);
                }
                for (JsonElement h : old) {
                    u.videoHistory.remove(h.getAsJsonObject());
                }
                u.videoHistory.add(0, J.o("id", s.nextId(), "uptime", up, "playId", J.num(v, "id"),
                        "picBookName", J.str(v, "title"), "channel", "app", "playItemId", J.num(part, "id"),
                        "playItemName", J.str(part, "vTitle"), "createTime", up, "startTime", up,
                        "endTime", up, "fileItemPath", J.str(v, "fileItemPath"), "playItemTime", length,
                        "playDramas", J.num(part, "playDramas"),
                        "percent", length == 0 ? 0 : Math.min(1.0, playTime * 1000.0 / length),
                        "playTime", playTime));
                n++;
            }
            return Resp.ok(String.valueOf(n));
        });
        api.get("playVersionTwo/selectHistoryByUserId", r -> Resp.ok(J.list(history(s.user(r), 0))));
        // called by the recent-videos page (mine/recent), which the story tab's history opens
        api.post("playVersionTwo/deleteHistory", r -> {
            Store.User u = s.needUser(r);
            List<Integer> ids = Routes.ints(Routes.need(r, "ids"));
            int before = u.videoHistory.size();
            for (JsonObject h : new ArrayList<>(u.videoHistory)) {
                if (ids.contains(J.num(h, "playId")) || ids.contains(J.num(h, "id"))) {
                    u.videoHistory.remove(h);
                }
            }
            return Resp.ok(String.valueOf(before - u.videoHistory.size()));
        });
        api.post("playVersionTwo/deleteHistoryAll", r -> {
            Store.User u = s.needUser(r);
            int n = u.videoHistory.size();
            u.videoHistory.clear();
            return Resp.ok(String.valueOf(n));
        });
    }
}
