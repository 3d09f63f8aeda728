/*
 * Local replacement for the app's HTTP API (see ApiServer): stories, their episodes, the daily
 * audio (science, wake-up, sleep), subjects and the play statistics the player reports.
 */
package localserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class StoryRoutes {

    private StoryRoutes() {
    }

    static List<JsonObject> hot(final Store s) {
        return Routes.sortedDesc(s.stories, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(s.storyPlayCount(a), s.storyPlayCount(b));
            }
        });
    }

    static List<JsonObject> latest(Store s) {
        return Routes.sortedDesc(s.stories, Routes.byLong("timeStamp"));
    }

    static List<JsonObject> free(Store s, boolean free) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : s.stories) {
            if (s.storyPaid(o) != free) {
                l.add(o);
            }
        }
        return l;
    }

    /** Albums sharing classify ids with what the user collected come first, then the newest. */
    static List<JsonObject> forUser(Store s, Store.User u) {
        List<Integer> liked = new ArrayList<>();
        if (u != null) {
            for (Integer id : s.collectedIds(u, Store.COLLECT_STORY)) {
                for (com.google.gson.JsonElement e : J.arr(s.storyById.get(id), "_classify")) {
                    liked.add(e.getAsInt());
                }
            }
        }
        return StartRoutes.rank(latest(s), liked);
    }

    static JsonObject story(Store s, int id) {
        JsonObject o = s.storyById.get(id);
        return o != null ? o : Routes.notFound("故事");
    }

    static JsonObject episode(Store s, int id) {
        JsonObject o = s.episodeById.get(id);
        return o != null ? o : Routes.notFound("故事");
    }

    /** A page of daily items as both PopularScienceDTO and DateStoryPageBean read it. */
    static JsonObject daily(Store s, Req r, List<JsonObject> items) {
        Resp.Page<JsonObject> p = Resp.page(items, Routes.pageNo(r), Routes.pageSize(r));
        List<JsonObject> views = s.episodeViews(s.user(r), p.items);
        Set<String> dates = new LinkedHashSet<>();
        for (JsonObject v : views) {
            dates.add(J.str(v, "validTime"));
        }
        return Resp.ok(J.o("dates", J.list(dates), "details", J.list(views), "list", J.list(views),
                "page", p.cursorJson()));
    }

    static void register(ApiServer api, Store s) {
        ApiServer.Handler detail = r -> Resp.ok(s.storyView(s.user(r), story(s, Routes.id(r, "id")), true));
        api.get("story/detail/{id}", detail);
        api.get("story/detailRaw/{id}", detail);
        ApiServer.Handler item = r -> Resp.ok(s.episodeView(s.user(r), episode(s, Routes.id(r, "detailId"))));
        api.get("story/picbookDetail/{detailId}", item);
        api.get("story/storyDetailInfo/{detailId}", item);
        api.get("story/relatedStory/{id}", r -> {
            Store.User u = s.user(r);
            JsonObject story = story(s, Routes.id(r, "id"));
            List<Integer> tags = new ArrayList<>();
            for (com.google.gson.JsonElement e : J.arr(story, "_classify")) {
                tags.add(e.getAsInt());
            }
            List<JsonObject> related = new ArrayList<>();
            for (JsonObject o : StartRoutes.rank(s.stories, tags)) {
                if (o != story && StartRoutes.score(o, tags) > 0 && related.size() < 4) {
                    related.add(o);
                }
            }
            return Resp.ok(J.o("story", s.storyView(u, story, false),
                    "relatedStory", J.list(s.storyViews(u, related))));
        });

        api.get("story/userRecom", r -> Routes.paged(r, s.storyViews(s.user(r), forUser(s, s.user(r)))));
        api.get("story/latest", r -> Routes.paged(r, s.storyViews(s.user(r), latest(s))));
        api.get("story/latestStory", r -> Routes.paged(r, s.storyViews(s.user(r), latest(s))));
        api.get("story/recomStory", r -> Routes.paged(r, s.storyViews(s.user(r), s.stories)));
        api.get("story/hotStory", r -> Routes.paged(r, s.storyViews(s.user(r), hot(s))));
        api.get("story/freeStory", r -> Routes.paged(r, s.storyViews(s.user(r), free(s, true))));
        api.get("story/bestStory", r -> {
            List<JsonObject> best = new ArrayList<>();
            for (JsonObject o : hot(s)) {
                if (s.storyPaid(o)) {
                    best.add(o);
                }
            }
            return Routes.paged(r, s.storyViews(s.user(r), best));
        });
        api.get("story/category/{id}", r -> Routes.paged(r,
                s.storyViews(s.user(r), Store.withTag(s.stories, Routes.id(r, "id")))));
        api.post("story/getListByCategory", r -> {
            List<JsonObject> items = s.stories;
            String origin = r.str("pageOrigin", "");
            if ("FREE".equals(origin)) {
                items = free(s, true);
            } else if ("QUALITYGOODS".equals(origin)) {
                items = free(s, false);
            }
            return Routes.paged(r, s.storyViews(s.user(r), Store.filter(items, r.str("classifyStr"))));
        });

        api.get("story/science", r -> daily(s, r, s.science));
        api.get("story/science/total", r -> Resp.ok(J.list(s.episodeViews(s.user(r), s.science))));
        api.get("audiopack/wakeup", r -> daily(s, r, s.wakeup));
        api.get("audiopack/sleep", r -> daily(s, r, s.sleep));
        api.get("audiopack/wakeup/all", r -> Resp.ok(J.list(s.episodeViews(s.user(r), s.wakeup))));
        api.get("audiopack/sleep/all", r -> Resp.ok(J.list(s.episodeViews(s.user(r), s.sleep))));

        api.get("story/favo", r -> {
            Store.User u = s.needUser(r);
            List<JsonObject> l = new ArrayList<>();
            for (Integer id : s.collectedIds(u, Store.COLLECT_STORY)) {
                l.add(s.storyView(u, s.storyById.get(id), false));
            }
            return Routes.paged(r, l);
        });
        api.get("story/detailFavo", r -> {
            Store.User u = s.needUser(r);
            List<JsonObject> l = new ArrayList<>();
            for (Integer id : s.collectedIds(u, Store.COLLECT_STORY_ITEM)) {
                l.add(s.episodeView(u, s.episodeById.get(id)));
            }
            return Routes.paged(r, l);
        });
        api.get("story/own", r -> {
            Store.User u = s.needUser(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : s.stories) {
                if (s.storyPaid(o) && s.ownsStory(u, J.num(o, "id"))) {
                    l.add(s.storyView(u, o, false));
                }
            }
            return Routes.paged(r, l);
        });

        api.get("subject/list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : s.subjects) {
                l.add(s.subjectView(s.user(r), o, false));
            }
            return Routes.paged(r, l);
        });
        api.get("subject/detail/{id}", r -> {
            JsonObject o = s.subjectById.get(Routes.id(r, "id"));
            return o == null ? Routes.notFound("专题") : Resp.ok(s.subjectView(s.user(r), o, true));
        });

        api.post("story/history/addPlayCount", r -> {
            List<Integer> details = Routes.ints(r.str("detailIds"));
            int n = 0;
            for (Integer id : details) {
                if (s.episodeById.containsKey(id)) {
                    s.bump("play:" + id, 1);
                    n++;
                }
            }
            return Resp.ok(n);
        });
        api.post("playduration/add", r -> {
            Store.User u = s.user(r);
            List<String> users = Routes.strs(r.str("userIds"));
            List<String> durations = Routes.strs(r.str("durations"));
            int total = 0;
            for (int i = 0; i < durations.size(); i++) {
                int d;
                try {
                    d = Integer.parseInt(durations.get(i));
                } catch (NumberFormatException e) {
                    throw new Resp.Error(Resp.BAD_REQUEST, "durations 格式错误");
                }
                String who = u != null ? String.valueOf(u.id) : i < users.size() ? users.get(i) : "0";
                s.bump("listen:" + who, Math.max(0, d));
                total++;
            }
            return Resp.ok(total);
        });
        api.post("download/add", r -> {
            List<String> types = Routes.strs(r.str("types"));
            List<String> ids = Routes.strs(r.str("itemIds"));
            for (int i = 0; i < ids.size(); i++) {
                s.bump("download:" + (i < types.size() ? types.get(i) : "") + ":" + ids.get(i), 1);
            }
            return Resp.ok(ids.size());
        });
    }
}
