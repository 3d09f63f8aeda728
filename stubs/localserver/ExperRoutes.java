/*
 * Local replacement for the app's HTTP API (see ApiServer): experiment packs, experiments, the
 * users' works (with image upload) and the experiment statistics.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ExperRoutes {

    private ExperRoutes() {
    }

    static List<JsonObject> hot(final Store s) {
        return Routes.sortedDesc(s.allExperiments(), new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(s.count("exper:" + J.num(a, "id")), s.count("exper:" + J.num(b, "id")));
            }
        });
    }

    static JsonObject experiment(Store s, int id) {
        JsonObject e = s.experimentById.get(id);
        return e != null ? e : Routes.notFound("实验");
    }

    static JsonObject workView(Store s, Store.User u, JsonObject w) {
        JsonObject v = Store.strip(w);
        Store.User author = s.users.get(J.num(w, "creator"));
        v.addProperty("userName", author == null ? "" : author.nickname);
        v.addProperty("userImage", author == null || author.headImg == null ? Seed.img("head", 0) : author.headImg);
        v.addProperty("likeTag", u != null && u.likes.contains("w:" + J.num(w, "id")) ? 1 : 0);
        v.addProperty("commentCount", s.commentCount("w", J.num(w, "id")));
        JsonObject e = s.experimentById.get(J.num(w, "experimentId"));
        v.add("experiment", e == null ? null : s.experimentView(u, e));
        return v;
    }

    static List<JsonObject> workViews(Store s, Store.User u, List<JsonObject> works) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject w : works) {
            l.add(workView(s, u, w));
        }
        return l;
    }

    static List<JsonObject> worksWhere(Store s, int experimentId, int creator) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject w : s.works) {
            if ((experimentId == 0 || J.num(w, "experimentId") == experimentId)
                    && (creator == 0 || J.num(w, "creator") == creator)) {
                l.add(0, w);
            }
        }
        return l;
    }

    static void register(ApiServer api, Store s) {
        api.get("experimentPack/list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : s.packs) {
                list.add(s.packView(s.user(r), p));
            }
            return Resp.ok(J.o("banner", J.list(Seed.techBanners()), "list", J.list(list)));
        });
        api.get("experimentPack/listByCategory", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : Store.withTag(s.packs, Routes.id(r, "id"))) {
                list.add(s.packView(s.user(r), p));
            }
            return Resp.ok(J.list(list));
        });
        api.get("experimentPack/detail/{packId}", r -> {
            int id = Routes.id(r, "packId");
            JsonObject p = s.packById.get(id);
            if (p == null) {
                return Routes.notFound("实验包");
            }
            s.bump("pack:" + id, 1);
            return Resp.ok(s.packDetail(s.user(r), p));
        });
        api.get("experimentPack/statistic/prop", r -> Resp.ok(
                s.bump("prop:" + Routes.id(r, "packId") + ":" + Routes.id(r, "experimentId"), 1)));
        api.get("experimentPack/statistic/work", r -> Resp.ok(
                s.bump("workclick:" + Routes.id(r, "packId") + ":" + Routes.id(r, "experimentId"), 1)));
        api.post("experimentPack/statisticCategory", r -> Resp.ok(
                s.bump("category:" + r.str("type", "") + ":" + Routes.need(r, "id"), 1)));
        api.get("classpack/addExperimentPlay/{id}", r -> {
            int id = Routes.id(r, "id");
            experiment(s, id);
            return Resp.ok(s.bump("exper:" + id, 1));
        });
        api.post("classpack/mark", r -> Resp.ok(s.bump("finished:" + Routes.id(r, "packId"), 1)));

        api.get("classpack/experimentByStory/{id}", r -> {
            int id = Routes.id(r, "id");
            JsonObject story = s.storyById.get(id);
            if (story == null && s.episodeById.containsKey(id)) {
                story = s.storyById.get(J.num(s.episodeById.get(id), "storyId"));
            }
            List<JsonObject> related = story == null ? new ArrayList<JsonObject>() : s.relatedExperiments(story);
            return related.isEmpty() ? Routes.notFound("相关实验")
                    : Resp.ok(s.experimentView(s.user(r), related.get(0)));
        });

        api.get("classpack/experiment/latest", r -> Routes.paged(r, s.experimentViews(s.user(r),
                Routes.sortedDesc(s.allExperiments(), Routes.byLong("createTime")))));
        api.get("classpack/experiment/recom", r -> Routes.paged(r, s.experimentViews(s.user(r), s.allExperiments())));
        api.get("classpack/experiment/hot", r -> Routes.paged(r, s.experimentViews(s.user(r), hot(s))));
        api.get("classpack/experiment/category", r -> Routes.paged(r, s.experimentViews(s.user(r),
                Store.withTag(s.allExperiments(), Routes.id(r, "categoryId")))));
        api.post("classpack/experimentByCategory", r -> Routes.paged(r, s.experimentViews(s.user(r),
                Store.filter(s.allExperiments(), r.str("classifyStr")))));
        api.get("classpack/activity/list", r -> Routes.paged(r, Seed.activities()));
        api.get("classpack/favo/experiment", r -> {
            Store.User u = s.needUser(r);
            List<JsonObject> l = new ArrayList<>();
            for (Integer id : s.collectedIds(u, Store.COLLECT_EXPERIMENT)) {
                l.add(s.experimentView(u, s.experimentById.get(id)));
            }
            return Routes.paged(r, l);
        });

        api.post("classpack/work/list", r -> Routes.paged(r,
                workViews(s, s.user(r), worksWhere(s, Routes.id(r, "experimentId"), 0))));
        api.get("classpack/work/mylist", r -> {
            Store.User u = s.needUser(r);
            return Routes.paged(r, workViews(s, u, worksWhere(s, 0, u.id)));
        });
        api.get("classpack/work/detail/{id}", r -> {
            JsonObject w = Store.find(s.works, Routes.id(r, "id"));
            return w == null ? Routes.notFound("作品") : Resp.ok(workView(s, s.user(r), w));
        });
        api.get("classpack/myExperimentWork/{id}", r -> {
            Store.User u = s.needUser(r);
            List<JsonObject> mine = worksWhere(s, Routes.id(r, "id"), u.id);
            return mine.isEmpty() ? Routes.notFound("作品") : Resp.ok(workView(s, u, mine.get(0)));
        });
        api.post("classpack/work/images/commit", r -> {
            Store.User u = s.needUser(r);
            JsonArray urls = new JsonArray();
            for (Req.Part p : r.files) {
                urls.add("@/files/" + s.putUpload(p));
            }
            if (urls.size() == 0) {
                throw new Resp.Error(Resp.BAD_REQUEST, "请选择图片");
            }
            s.bump("uploads:" + u.id, urls.size());
            return Resp.ok(urls);
        });
        api.post("classpack/work/data/commit", r -> {
            Store.User u = s.needUser(r);
            int experimentId = Routes.id(r, "experimentId");
            experiment(s, experimentId);
            String images = r.str("images", "");
            JsonArray list = new JsonArray();
            for (String img : Routes.strs(images)) {
                if (!img.isEmpty()) {
                    list.add(img);
                }
            }
            int workId = r.num("workId", 0);
            JsonObject w = workId > 0 ? Store.find(s.works, workId) : null;
            if (w != null && J.num(w, "creator") != u.id) {
                throw new Resp.Error(Resp.BAD_REQUEST, "只能修改自己的作品");
            }
            if (w == null) {
                w = J.o("id", s.nextId(), "experimentId", experimentId, "creator", u.id, "recom", 0,
                        "state", "normal", "likeCount", 0, "createTime", System.currentTimeMillis());
                s.works.add(w);
            }
            w.addProperty("content", r.str("content", ""));
            w.addProperty("images", images);
            w.addProperty("imageSize", r.str("imageSize", ""));
            w.add("imageList", list);
            return Resp.ok(J.num(w, "id"));
        });
        api.post("classpack/work/del", r -> {
            Store.User u = s.needUser(r);
            JsonObject w = Store.find(s.works, Routes.id(r, "workId"));
            if (w == null) {
                return Routes.notFound("作品");
            }
            if (J.num(w, "creator") != u.id) {
                throw new Resp.Error(Resp.BAD_REQUEST, "只能删除自己的作品");
            }
            s.works.remove(w);
            return Resp.ok(1);
        });
    }
}
