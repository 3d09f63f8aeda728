/*
 * Local replacement for the app's HTTP API (see ApiServer): the start chain and the home tabs
 * (index/*, param/switch, search/*, ad/*, activity/biggift, module/*, classify lists, guess-you-like).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class StartRoutes {

    // custom modules (type1 "1"): their whole list is paged by module/data, videoData, experimentData
    static final int MODULE_HOT_STORIES = 4;
    static final int MODULE_HOT_VIDEOS = 16;
    static final int MODULE_HOT_EXPERIMENTS = 31;

    private StartRoutes() {
    }

    static void register(ApiServer api, Store s) {
        api.post("index/freshToken", r -> Resp.ok(s.refreshToken(r)));
        api.get("index/preHandle", r -> {
            Store.User u = s.user(r);
            return Resp.ok(s.bump("visit:" + (u == null ? 0 : u.id), 1));
        });
        api.get("index/tabs", r -> Resp.ok(Seed.tabs()));
        api.get("index/options", r -> Resp.ok(Seed.menuOptions()));
        api.get("index/imageConfig", r -> Resp.ok(J.o("startId", 0, "path", "", "aliOpen", 0)));
        // titan (the P2P video proxy SDK) stays off: it has nothing to connect to here
        api.get("param/switch", r -> Resp.ok(J.a(J.o("optionText", "titan", "optionValue", "0"))));

        api.get("search/keys", r -> Resp.ok(J.o(
                "storyDefault", J.list(s.searchWords("story", "1")), "storyHot", J.list(s.searchWords("story", "2")),
                "videoDefault", J.list(s.searchWords("video", "1")), "videoHot", J.list(s.searchWords("video", "2")),
                "experimentDefault", J.list(s.searchWords("experiment", "1")),
                "experimentHot", J.list(s.searchWords("experiment", "2")))));
        api.post("search/record", r -> {
            String key = Routes.need(r, "key");
            Integer n = s.searchRecords.get(key);
            s.searchRecords.put(key, n == null ? 1 : n + 1);
            return Resp.ok(s.searchRecords.get(key));
        });
        // The app's SearchApiService (getSearchWds, search) is not in the sources; these two
        // answer it: a plain SearchWd list, and a SearchResultDTO.
        api.get("search/words", r -> Resp.ok(J.list(s.searchWords(null, null))));
        ApiServer.Handler search = r -> Resp.ok(s.search(s.user(r), r.num("type", 1), r.str("key"), Routes.pageNo(r),
                Routes.pageSize(r)));
        api.get("search/query", search);
        api.post("search/query", search);

        api.get("activity/biggift", r -> {
            Store.User u = s.user(r);
            boolean show = u == null || !u.gotBigGift;
            return Resp.ok(J.o("show", show, "isShow", show, "activity", J.o("id", 951, "title", "新人大礼包",
                    "fixImg", Seed.img("gift", 951), "imgRatio", 4, "jumpPath", Seed.route("/user/page/login"))));
        });

        api.getCompat("ad/get", r -> Resp.compat(Seed.banner(861, "开屏推荐", Seed.route("/story/page/cover?id=106"), 1)));
        api.getCompat("a/admanage/getPlayAdPlay", r -> {
            String code = Routes.need(r, "adCode");
            switch (code) {
                case "login_ad":
                    return Resp.compat(Seed.banner(871, "登录有礼", Seed.route("/subj/page/list"), 4));
                case "first_02":
                    return Resp.compat(Seed.banner(872, "精选专题", Seed.route("/subj/page/list"), 4));
                case "experimental_interpolation":
                case "experiment_inner":
                    return Resp.compat(Seed.banner(873, "实验挑战赛", Seed.route("/act/page/all/list?title=活动"), 4));
                default:
                    // no ad at this position: an empty data list, which the app reads as "no ad"
                    return Resp.compat(null);
            }
        });
        api.post("ad/clickCount", r -> Resp.ok(s.bump("adclick:" + Routes.need(r, "adPositionId"), 1)));
        api.post("ad/screenClickCount", r -> Resp.ok(s.bump("splashclick:" + Routes.need(r, "id"), 1)));

        api.get("index/union", r -> Resp.ok(J.o("banner", J.list(Seed.storyBanners()),
                "floatAd", J.a(Seed.banner(851, "每日科普", Seed.route("/ratio/page/index"), 1)),
                "buttons_new", buttonsAudio(), "buttons", buttonsAudio(),
                "latestScience", J.list(s.episodeViews(s.user(r), s.science.subList(0, 3))),
                "community", new JsonArray())));
        api.get("index/unionVideo", r -> Resp.ok(J.o("banner", J.list(Seed.videoBanners()),
                "floatAd", new JsonArray(), "buttons", buttonsVideo(), "buttons_new", buttonsVideo())));

        api.get("module/index", r -> {
            // dataType "all" (what the story tab asks) gives every module; another value only those
            String dataType = r.str("dataType", "all");
            JsonArray all = audioModules(s, s.user(r));
            if ("all".equals(dataType)) {
                return Resp.ok(all);
            }
            JsonArray some = new JsonArray();
            for (com.google.gson.JsonElement m : all) {
                if (dataType.equals(J.str(m.getAsJsonObject(), "dataType"))) {
                    some.add(m);
                }
            }
            return Resp.ok(some);
        });
        api.get("module/videoIndex", r -> Resp.ok(videoModules(s, s.user(r))));
        api.get("module/data", r -> {
            Store.User u = s.user(r);
            if (Routes.id(r, "id") != MODULE_HOT_STORIES) {
                return Routes.notFound("模块");
            }
            return Routes.paged(r, s.storyViews(u, StoryRoutes.hot(s)));
        });
        api.get("module/videoData", r -> {
            if (Routes.id(r, "id") != MODULE_HOT_VIDEOS) {
                return Routes.notFound("模块");
            }
            return Routes.paged(r, s.videoViews(s.user(r), VideoRoutes.hot(s)));
        });
        api.get("module/experimentData", r -> {
            if (Routes.id(r, "id") != MODULE_HOT_EXPERIMENTS) {
                return Routes.notFound("模块");
            }
            return Routes.paged(r, s.experimentViews(s.user(r), ExperRoutes.hot(s)));
        });
        api.post("module/addHits", r -> Resp.ok(s.bump("module:" + Routes.id(r, "id"), 1)));

        api.post("classify/getLikeInfoFour", r -> Resp.ok(guess(s, s.user(r), Routes.ints(r.str("likeIds")))));

        api.get("calssify/getClassify", r -> Resp.ok(classify(s, r.num("applySource", 0))));
        api.get("calssify/getExperimentClassify", r -> Resp.ok(classify(s, 2)));
        api.get("calssify/getExperimentPackClassify", r -> Resp.ok(classify(s, 2)));
        api.get("calssify/getClassifyList", r -> Resp.ok(classify(s, r.num("applySource", 0))));
        api.post("calssify/getResourceCount", r -> {
            int source = r.num("applySource", 0);
            List<JsonObject> items = source == 1 ? s.videos : source == 2 ? s.allExperiments() : s.stories;
            return Resp.ok(J.o("count", Store.filter(items, r.str("classifyStr")).size()));
        });
    }

    static JsonArray classify(Store s, int applySource) {
        JsonArray tree = s.classify.get(applySource);
        if (tree == null) {
            throw new Resp.Error(Resp.NOT_FOUND, "分类不存在");
        }
        return tree.deepCopy();
    }

    /** The children of one classify group as ClassifyBean {id, parentId, content, imgUrl}. */
    static JsonArray classifyItems(Store s, int applySource, int groupIndex) {
        return J.arr(s.classify.get(applySource).get(groupIndex).getAsJsonObject(), "childrenNode").deepCopy();
    }

    static JsonArray buttonsAudio() {
        return J.a(button(1, "排行榜", "/home/page/ranking"), button(2, "分类", "/category/page/index"),
                button(3, "专题", "/subj/page/list"), button(4, "早晚听", "/ratio/page/index"));
    }

    static JsonArray buttonsVideo() {
        return J.a(button(5, "排行榜", "/home/page/ranking/anim"), button(6, "分类", "/category/page/index?type=1"),
                button(7, "最新", "/home/page/todaynew/detail"), button(8, "活动", "/act/page/all/list?title=活动"));
    }

    static JsonObject button(int id, String title, String path) {
        return J.o("id", id, "title", title, "image", Seed.img("button", id), "type1", "3",
                "type3", Seed.route(path));
    }

    /** ModuleBean list of the story tab, in the order the tab shows it. */
    static JsonArray audioModules(Store s, Store.User u) {
        JsonArray subjects = new JsonArray();
        for (JsonObject subj : s.subjects) {
            subjects.add(s.subjectView(u, subj, false));
        }
        JsonArray classifyList = classifyItems(s, 0, 1);
        List<JsonObject> hot = s.storyViews(u, StoryRoutes.hot(s));
        return J.a(
                module(1, "0", "bestSubject", "精选专题", "plate").with("subjectList", subjects),
                module(2, "0", "classifyModule", "分类精选", "plate").with("classifyList", classifyList),
                module(3, "0", "latestScience", "每日科普", "list").build(),
                module(MODULE_HOT_STORIES, "1", "", "热门故事", "plate")
                        .with("dataList", J.list(hot.subList(0, Math.min(4, hot.size())))),
                module(5, "2", "", "推荐", "plate").with("adData",
                        J.a(Seed.banner(831, "恐龙星球", Seed.route("/story/page/cover?id=106"), 4))),
                module(6, "0", "guessInterest", "猜你喜欢", "list").build(),
                module(7, "0", "PlayHistory", "最近收听", "list").build(),
                module(8, "0", "userRecom", "为你推荐", "plate").build());
    }

    /** ModuleBean list of the video tab. */
    static JsonArray videoModules(Store s, Store.User u) {
        List<JsonObject> latest = s.videoViews(u, VideoRoutes.latest(s));
        List<JsonObject> recommend = s.videoViews(u, s.videos);
        List<JsonObject> hot = s.videoViews(u, VideoRoutes.hot(s));
        return J.a(
                module(11, "0", "todayNew", "今日新品", "plate").with("videoList",
                        J.list(latest.subList(0, Math.min(4, latest.size())))),
                module(12, "0", "specialRecom", "品牌推荐", "plate").with("videoList",
                        J.list(recommend.subList(0, Math.min(3, recommend.size())))),
                module(13, "0", "classifyModule", "品质分类", "plate").with("classifyList",
                        classifyItems(s, 1, 1)),
                module(14, "0", "guessInterest", "猜你喜欢", "plate").build(),
                module(MODULE_HOT_VIDEOS, "1", "", "热播动画", "vertical").with("videoList",
                        J.list(hot.subList(0, Math.min(4, hot.size())))),
                module(17, "4", "", "精彩活动", "plate").with("adData",
                        J.a(Seed.banner(841, "亲子实验挑战赛", Seed.route("/act/page/all/list?title=活动"), 2),
                                Seed.banner(842, "宝宝儿歌", Seed.route("/video/page/play?id=204"), 2))));
    }

    private static final class ModuleBuilder {
        final JsonObject o;

        ModuleBuilder(JsonObject o) {
            this.o = o;
        }

        JsonObject build() {
            return o;
        }

        JsonObject with(String key, JsonArray value) {
            o.add(key, value);
            return o;
        }
    }

    static ModuleBuilder module(int id, String type1, String dataType, String title, String uiType) {
        return new ModuleBuilder(J.o("id", id, "type1", type1, "type3", "", "dataType", dataType,
                "title", title, "uiType", uiType, "imgRatio", 4, "image", Seed.img("module", id),
                "dataList", new JsonArray(), "videoList", new JsonArray(), "subjectList", new JsonArray(),
                "classifyList", new JsonArray(), "adData", new JsonArray()));
    }

    private static int sGuessRound;

    /**
     * GuessULikeDTO: four stories and four videos, those sharing most of the liked classify ids
     * first; each call starts one further along the ranking, so "换一换" shows others.
     */
    static JsonObject guess(Store s, Store.User u, final List<Integer> likeIds) {
        int round = sGuessRound++;
        return J.o("storyList", J.list(s.storyViews(u, rotate(rank(s.stories, likeIds), round, 4))),
                "playList", J.list(s.videoViews(u, rotate(rank(s.videos, likeIds), round, 4))));
    }

    static List<JsonObject> rank(List<JsonObject> items, final List<Integer> likeIds) {
        List<JsonObject> l = new ArrayList<>(items);
        Collections.sort(l, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(score(b, likeIds), score(a, likeIds));
            }
        });
        return l;
    }

    static int score(JsonObject item, List<Integer> likeIds) {
        int n = 0;
        for (Integer id : likeIds) {
            if (J.hasInt(J.arr(item, "_classify"), id)) {
                n++;
            }
        }
        return n;
    }

    static List<JsonObject> rotate(List<JsonObject> l, int round, int n) {
        List<JsonObject> out = new ArrayList<>();
        if (l.isEmpty()) {
            return out;
        }
        int start = round * n % l.size();
        for (int i = 0; i < Math.min(n, l.size()); i++) {
            out.add(l.get((start + i) % l.size()));
        }
        return out;
    }
}
