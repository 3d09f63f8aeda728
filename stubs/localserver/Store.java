/*
 * Local replacement for the app's HTTP API (see ApiServer): the data the server holds and the
 * rules over it. Catalogue items are JSON objects from Seed; what depends on the caller (favourite,
 * liked, bought, play counts) is filled in when an item is shown. Users, tokens, verification codes,
 * comments, works, orders and uploads live in memory for the life of the server.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Store {

    /** How long a token stays valid after index/freshToken replaced it (requests in flight). */
    static final long OLD_TOKEN_GRACE_MS = 60_000;
    static final long CODE_TTL_MS = 5 * 60_000;
    static final int CODE_MAX_TRIES = 5;

    // collect types the app sends (collect/put, collect/del)
    static final String COLLECT_STORY = "5";
    static final String COLLECT_STORY_ITEM = "s";
    static final String COLLECT_VIDEO = "1";
    static final String COLLECT_EXPERIMENT = "e";
    static final String COLLECT_SUBJECT = "9";
    static final String COLLECT_PACK = "p";

    static final class User {
        final int id;
        String mobile;
        String nickname;
        String headImg;
        int balance;
        String seedTag = "0";
        boolean gotBigGift;
        final Map<String, Long> collects = new LinkedHashMap<>();
        final Set<String> likes = new HashSet<>();
        final List<JsonObject> videoHistory = new ArrayList<>();
        final List<JsonObject> notices = new ArrayList<>();
        final List<String> searches = new ArrayList<>();
        final Set<String> thirdIds = new HashSet<>();
        /** Third-party nickname by login type: 1 WeChat, 2 Weibo, 3 QQ. */
        final Map<String, String> thirdNames = new HashMap<>();
        JsonObject children;

        User(int id) {
            this.id = id;
        }
    }

    static final class Token {
        final int userId;
        long expiresAt;

        Token(int userId) {
            this.userId = userId;
        }
    }

    static final class Code {
        final String mobile;
        final String code;
        final long expiresAt;
        int tries;
        boolean used;

        Code(String mobile, String code, long expiresAt) {
            this.mobile = mobile;
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    static final class Upload {
        final String type;
        final byte[] bytes;

        Upload(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    final SecureRandom random = new SecureRandom();
    final Date today = new Date();

    // catalogue
    final List<JsonObject> stories = Seed.stories();
    final Map<Integer, JsonObject> storyById = new HashMap<>();
    final Map<Integer, JsonObject> episodeById = new HashMap<>();
    final List<JsonObject> science = Seed.science(today);
    final List<JsonObject> wakeup = Seed.wakeup(today);
    final List<JsonObject> sleep = Seed.sleep(today);
    final List<JsonObject> videos = Seed.videos();
    final Map<Integer, JsonObject> videoById = new HashMap<>();
    final Map<Integer, JsonObject> partById = new HashMap<>();
    final List<JsonObject> packs = Seed.packs();
    final Map<Integer, JsonObject> packById = new HashMap<>();
    final Map<Integer, JsonObject> experimentById = new HashMap<>();
    final List<JsonObject> subjects = Seed.subjects();
    final Map<Integer, JsonObject> subjectById = new HashMap<>();
    final Map<Integer, JsonArray> classify = new HashMap<>();
    final List<JsonObject> cities = Seed.cities();

    // counters
    final Map<String, Integer> counts = new HashMap<>();

    // users and sessions
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    private int mNextUserId = 10001;

    // user content
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> works = new ArrayList<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, Integer> searchRecords = new HashMap<>();
    private int mNextId = 1;

    Store() {
        for (JsonObject s : stories) {
            storyById.put(J.num(s, "id"), s);
            for (JsonElement e : J.arr(s, "_details")) {
                episodeById.put(J.num(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            }
        }
        for (List<JsonObject> daily : java.util.Arrays.asList(science, wakeup, sleep)) {
            for (JsonObject d : daily) {
                episodeById.put(J.num(d, "id"), d);
            }
        }
        for (JsonObject v : videos) {
            videoById.put(J.num(v, "id"), v);
            for (JsonElement e : J.arr(v, "_parts")) {
                partById.put(J.num(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            }
        }
        for (JsonObject p : packs) {
            packById.put(J.num(p, "id"), p);
            for (JsonElement e : J.arr(p, "_experiments")) {
                experimentById.put(J.num(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            }
        }
        for (JsonObject s : subjects) {
            subjectById.put(J.num(s, "id"), s);
        }
        classify.put(0, Seed.storyClassify());
        classify.put(1, Seed.videoClassify());
        classify.put(2, Seed.experimentClassify());
        seedCommunity();
    }

    int nextId() {
        return mNextId++;
    }

    // ---------------------------------------------------------------- sessions

    User user(Req r) {
        String t = r.token();
        if (t == null) {
            return null;
        }
        Token tok = tokens.get(t);
        if (tok == null) {
            return null;
        }
        if (tok.expiresAt != 0 && tok.expiresAt < System.currentTimeMillis()) {
            tokens.remove(t);
            return null;
        }
        return users.get(tok.userId);
    }

    /** The caller, or the app's "token invalid" answer (result_num 302). */
    User needUser(Req r) {
        User u = user(r);
        if (u == null) {
            throw new Resp.Error(Resp.TOKEN_INVALID, "登录已失效，请重新登录");
        }
        return u;
    }

    String newToken(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format(Locale.ROOT, "%02x", x));
        }
        String t = sb.toString();
        tokens.put(t, new Token(u.id));
        return t;
    }

    /** index/freshToken: a new token; the old one keeps working for OLD_TOKEN_GRACE_MS. */
    String refreshToken(Req r) {
        User u = needUser(r);
        Token old = tokens.get(r.token());
        if (old != null && old.expiresAt == 0) {
            old.expiresAt = System.currentTimeMillis() + OLD_TOKEN_GRACE_MS;
        }
        return newToken(u);
    }

    static boolean isMobile(String m) {
        return m != null && m.matches("1\\d{10}");
    }

    /** Issues a 6-digit code for the mobile; returns its verify_code_id. The code goes to the log. */
    String issueCode(String mobile) {
        if (!isMobile(mobile)) {
            throw new Resp.Error(Resp.BAD_REQUEST, "请输入正确的手机号");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        String id = "vc" + nextId() + "_" + Integer.toHexString(random.nextInt());
        codes.put(id, new Code(mobile, code, System.currentTimeMillis() + CODE_TTL_MS));
        System.err.println("[localserver] verification code for " + mobile + ": " + code
                + " (verify_code_id " + id + ")");
        return id;
    }

    String issuedCode(String verifyCodeId) {
        Code c = codes.get(verifyCodeId);
        return c == null ? null : c.code;
    }

    /** Accepts a code once: right id, same mobile, same digits, not expired, few wrong tries. */
    void checkCode(String mobile, String verifyCodeId, String code) {
        Code c = verifyCodeId == null ? null : codes.get(verifyCodeId);
        if (c == null || c.used || c.expiresAt < System.currentTimeMillis()) {
            throw new Resp.Error(Resp.BAD_REQUEST, "验证码已失效，请重新获取");
        }
        if (!c.mobile.equals(mobile)) {
            throw new Resp.Error(Resp.BAD_REQUEST, "手机号与验证码不匹配");
        }
        if (code == null || !c.code.equals(code.trim())) {
            c.tries++;
            if (c.tries >= CODE_MAX_TRIES) {
                c.used = true;
            }
            throw new Resp.Error(Resp.BAD_REQUEST, "验证码错误");
        }
        c.used = true;
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    User newUser(String mobile) {
        User u = new User(mNextUserId++);
        u.mobile = mobile;
        u.nickname = mobile == null ? "小朋友" + u.id : "用户" + mobile.substring(mobile.length() - 4);
        users.put(u.id, u);
        return u;
    }

    /** LoginResultBean: {id, token, mobile, seedTag, nickname, headImg}. */
    JsonObject loginResult(User u) {
        return J.o("id", u.id, "userId", u.id, "token", newToken(u), "mobile", u.mobile,
                "seedTag", u.seedTag, "nickname", u.nickname, "headImg", u.headImg);
    }

    // ---------------------------------------------------------------- counters

    int count(String key) {
        Integer v = counts.get(key);
        return v == null ? 0 : v;
    }

    int bump(String key, int by) {
        int v = count(key) + by;
        counts.put(key, v);
        return v;
    }

    // ---------------------------------------------------------------- views

    static JsonObject strip(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                c.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return c;
    }

    boolean collected(User u, String type, int id) {
        return u != null && u.collects.containsKey(type + ":" + id);
    }

    boolean storyPaid(JsonObject s) {
        return J.dbl(s, "price") > 0;
    }

    boolean ownsStory(User u, int storyId) {
        if (u == null) {
            return false;
        }
        for (JsonObject o : orders.values()) {
            if (J.num(o, "_userId") == u.id && "1".equals(J.str(o, "payState"))
                    && J.hasInt(J.arr(o, "_stories"), storyId)) {
                return true;
            }
        }
        return false;
    }

    boolean ownsVideo(User u, int videoId) {
        if (u == null) {
            return false;
        }
        for (JsonObject o : orders.values()) {
            if (J.num(o, "_userId") == u.id && "1".equals(J.str(o, "payState"))
                    && J.hasInt(J.arr(o, "_videos"), videoId)) {
                return true;
            }
        }
        return false;
    }

    /** Price strategy the app reads: 0 bought, 1 to pay, 2 free. */
    String storyStrategy(User u, JsonObject s) {
        if (!storyPaid(s)) {
            return "2";
        }
        return ownsStory(u, J.num(s, "id")) ? "0" : "1";
    }

    int storyPlayCount(JsonObject s) {
        int sum = 0;
        for (JsonElement e : J.arr(s, "_details")) {
            sum += count("play:" + J.num(e.getAsJsonObject(), "id"));
        }
        return 100 + J.num(s, "id") % 50 * 37 + sum;
    }

    JsonObject storyView(User u, JsonObject s, boolean withDetails) {
        JsonObject v = strip(s);
        int id = J.num(s, "id");
        String strategy = storyStrategy(u, s);
        v.addProperty("priceStrategy", strategy);
        v.addProperty("ownType", "0".equals(strategy) ? "1" : "2");
        v.addProperty("favo", collected(u, COLLECT_STORY, id) ? "1" : "0");
        v.addProperty("playCount", storyPlayCount(s));
        if (withDetails) {
            JsonArray details = new JsonArray();
            for (JsonElement e : J.arr(s, "_details")) {
                details.add(episodeView(u, e.getAsJsonObject()));
            }
            v.add("details", details);
            JsonArray exps = new JsonArray();
            for (JsonObject ex : relatedExperiments(s)) {
                exps.add(experimentView(u, ex));
            }
            v.add("experimentList", exps);
            v.addProperty("showExperiment", exps.size() > 0 ? 1 : 0);
        }
        return v;
    }

    JsonObject episodeView(User u, JsonObject e) {
        JsonObject v = strip(e);
        int id = J.num(e, "id");
        JsonObject story = storyById.get(J.num(e, "storyId"));
        if (story != null) {
            v.addProperty("priceStrategy", storyStrategy(u, story));
        }
        v.addProperty("favo", collected(u, COLLECT_STORY_ITEM, id) ? "1" : "0");
        v.addProperty("playCount", 50 + id % 40 * 11 + count("play:" + id));
        v.addProperty("commentCount", commentCount("s", id));
        v.addProperty("playTime", 0);
        return v;
    }

    List<JsonObject> storyViews(User u, List<JsonObject> list) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject s : list) {
            l.add(storyView(u, s, false));
        }
        return l;
    }

    List<JsonObject> episodeViews(User u, List<JsonObject> list) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : list) {
            l.add(episodeView(u, e));
        }
        return l;
    }

    /** Video pay status the app reads: 0 bought, 1 to pay, 2 free. */
    int videoPayStatus(User u, JsonObject v) {
        if (J.dbl(v, "compilationsPrice") <= 0) {
            return 2;
        }
        return ownsVideo(u, J.num(v, "id")) ? 0 : 1;
    }

    int videoQuantity(JsonObject v) {
        int sum = 0;
        for (JsonElement e : J.arr(v, "_parts")) {
            sum += partQuantity(e.getAsJsonObject());
        }
        return sum;
    }

    int partQuantity(JsonObject p) {
        return Integer.parseInt(J.str(p, "defaultQuantity")) + count("quantity:" + J.num(p, "id"));
    }

    JsonObject videoView(User u, JsonObject s, boolean withParts) {
        JsonObject v = strip(s);
        int id = J.num(s, "id");
        v.addProperty("payStatus", String.valueOf(videoPayStatus(u, s)));
        v.addProperty("isCollect", collected(u, COLLECT_VIDEO, id) ? "1" : "0");
        v.addProperty("quantity", videoQuantity(s));
        if (withParts) {
            v.add("playItemList", J.list(partViews(s)));
        }
        return v;
    }

    List<JsonObject> videoViews(User u, List<JsonObject> list) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : list) {
            l.add(videoView(u, v, false));
        }
        return l;
    }

    JsonObject partView(JsonObject p) {
        JsonObject v = strip(p);
        v.addProperty("quantity", String.valueOf(count("quantity:" + J.num(p, "id"))));
        return v;
    }

    List<JsonObject> partViews(JsonObject video) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : J.arr(video, "_parts")) {
            l.add(partView(e.getAsJsonObject()));
        }
        return l;
    }

    JsonObject experimentView(User u, JsonObject e) {
        JsonObject v = strip(e);
        int id = J.num(e, "id");
        v.addProperty("favo", collected(u, COLLECT_EXPERIMENT, id) ? 1 : 0);
        v.addProperty("hits", count("exper:" + id));
        int workCount = 0;
        boolean played = false;
        for (JsonObject w : works) {
            if (J.num(w, "experimentId") == id) {
                workCount++;
                played |= u != null && J.num(w, "creator") == u.id;
            }
        }
        v.addProperty("workCount", workCount);
        // 1: the user has a work for this experiment (the page offers to edit it, not upload one)
        v.addProperty("played", played ? 1 : 0);
        return v;
    }

    List<JsonObject> experimentViews(User u, List<JsonObject> list) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : list) {
            l.add(experimentView(u, e));
        }
        return l;
    }

    List<JsonObject> allExperiments() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : packs) {
            for (JsonElement e : J.arr(p, "_experiments")) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    /** ExperUnionBean (list form, without its experiments). */
    JsonObject packView(User u, JsonObject p) {
        JsonObject v = strip(p);
        v.addProperty("favo", collected(u, COLLECT_PACK, J.num(p, "id")) ? 1 : 0);
        v.addProperty("hits", count("pack:" + J.num(p, "id")));
        return v;
    }

    /** ExperDetailBean: the pack with its experimentList. */
    JsonObject packDetail(User u, JsonObject p) {
        JsonObject v = packView(u, p);
        List<JsonObject> exps = new ArrayList<>();
        for (JsonElement e : J.arr(p, "_experiments")) {
            exps.add(e.getAsJsonObject());
        }
        v.add("experimentList", J.list(experimentViews(u, exps)));
        v.add("list", J.list(experimentViews(u, exps)));
        return v;
    }

    List<JsonObject> relatedExperiments(JsonObject story) {
        List<JsonObject> l = new ArrayList<>();
        if (!J.hasInt(J.arr(story, "_classify"), 22)) {
            return l;
        }
        for (JsonObject e : allExperiments()) {
            if (l.size() < 2) {
                l.add(e);
            }
        }
        return l;
    }

    JsonObject subjectView(User u, JsonObject s, boolean withStories) {
        JsonObject v = strip(s);
        int id = J.num(s, "id");
        boolean c = collected(u, COLLECT_SUBJECT, id);
        v.addProperty("collect", c);
        v.addProperty("isCollect", c);
        JsonArray ids = J.arr(s, "_stories");
        v.addProperty("pages", ids.size());
        float total = 0;
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : ids) {
            JsonObject story = storyById.get(e.getAsInt());
            total += J.dbl(story, "price");
            list.add(storyView(u, story, false));
        }
        v.addProperty("price", total);
        if (withStories) {
            v.add("stories", J.list(list));
            v.add("list", J.list(list));
        }
        return v;
    }

    // ---------------------------------------------------------------- filters and search

    static boolean matchesClassify(JsonObject item, String classifyStr) {
        if (classifyStr == null || classifyStr.trim().isEmpty()) {
            return true;
        }
        JsonObject groups;
        try {
            groups = new JsonParser().parse(classifyStr).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Resp.Error(Resp.BAD_REQUEST, "classifyStr 格式错误");
        }
        JsonArray own = J.arr(item, "_classify");
        for (Map.Entry<String, JsonElement> g : groups.entrySet()) {
            String value = g.getValue().getAsString();
            if ("-100".equals(g.getKey())) {
                boolean paid = J.dbl(item, "price") > 0 || J.dbl(item, "compilationsPrice") > 0;
                if ("1".equals(value) && paid || "2".equals(value) && !paid) {
                    return false;
                }
                continue;
            }
            boolean any = false;
            for (String id : value.split(",")) {
                if (!id.trim().isEmpty() && J.hasInt(own, Integer.parseInt(id.trim()))) {
                    any = true;
                }
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    static List<JsonObject> filter(List<JsonObject> items, String classifyStr) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : items) {
            if (matchesClassify(o, classifyStr)) {
                l.add(o);
            }
        }
        return l;
    }

    static List<JsonObject> withTag(List<JsonObject> items, int tagId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : items) {
            if (J.hasInt(J.arr(o, "_classify"), tagId)) {
                l.add(o);
            }
        }
        return l;
    }

    static boolean hit(JsonObject o, String key, String... fields) {
        String k = key.toLowerCase(Locale.ROOT);
        for (String f : fields) {
            String v = J.str(o, f);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Search over the server's own data. type 1 all (first page of each kind), 2 videos and their
     * parts, 3 stories and their episodes, 5 experiments. Albums come whole on page 1; the single
     * items (episodes, parts, experiments) are paged.
     */
    JsonObject search(User u, int type, String key, int pageNo, int pageSize) {
        JsonObject dto = J.o("story", new JsonArray(), "storyItems", new JsonArray(),
                "video", new JsonArray(), "videoItems", new JsonArray(),
                "experiment", new JsonArray(), "post", new JsonArray());
        if (key == null || key.trim().isEmpty()) {
            return dto;
        }
        key = key.trim();
        if (u != null) {
            u.searches.remove(key);
            u.searches.add(0, key);
        }
        boolean all = type == 1;
        if (all || type == 3) {
            List<JsonObject> albums = new ArrayList<>();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject s : stories) {
                if (hit(s, key, "name", "intro")) {
                    albums.add(s);
                }
                for (JsonElement e : J.arr(s, "_details")) {
                    if (hit(e.getAsJsonObject(), key, "name", "content")) {
                        items.add(e.getAsJsonObject());
                    }
                }
            }
            for (JsonObject d : science) {
                if (hit(d, key, "name")) {
                    items.add(d);
                }
            }
            if (pageNo <= 1) {
                dto.add("story", J.list(storyViews(u, albums)));
            }
            dto.add("storyItems", J.list(episodeViews(u, Resp.page(items, pageNo, pageSize).items)));
        }
        if (all || type == 2) {
            List<JsonObject> albums = new ArrayList<>();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject v : videos) {
                if (hit(v, key, "title", "intro")) {
                    albums.add(v);
                }
                for (JsonElement e : J.arr(v, "_parts")) {
                    if (hit(e.getAsJsonObject(), key, "vTitle", "playTitle")) {
                        items.add(e.getAsJsonObject());
                    }
                }
            }
            if (pageNo <= 1) {
                dto.add("video", J.list(videoViews(u, albums)));
            }
            List<JsonObject> parts = new ArrayList<>();
            for (JsonObject p : Resp.page(items, pageNo, pageSize).items) {
                parts.add(partView(p));
            }
            dto.add("videoItems", J.list(parts));
        }
        if (all || type == 5) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject e : allExperiments()) {
                if (hit(e, key, "title", "intro", "packName")) {
                    items.add(e);
                }
            }
            dto.add("experiment", J.list(experimentViews(u, Resp.page(items, pageNo, pageSize).items)));
        }
        return dto;
    }

    /**
     * SearchWd items of one kind (story, video, experiment; null for all) and type ("1" default,
     * "2" hot; null for both). Words searched more often (search/record) come first.
     */
    List<JsonObject> searchWords(String kind, String type) {
        List<JsonObject> l = new ArrayList<>();
        int id = 1;
        for (String[] w : Seed.searchWords()) {
            if ((kind == null || kind.equals(w[0])) && (type == null || type.equals(w[1]))) {
                l.add(J.o("id", id, "type", w[1], "content", w[2], "hotType", 3));
            }
            id++;
        }
        final Map<String, Integer> rec = searchRecords;
        Collections.sort(l, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                Integer ca = rec.get(J.str(a, "content"));
                Integer cb = rec.get(J.str(b, "content"));
                return Integer.compare(cb == null ? 0 : cb, ca == null ? 0 : ca);
            }
        });
        return l;
    }

    // ---------------------------------------------------------------- collect, like

    /** collect/put: true if newly added. The id must name something the server holds. */
    boolean collect(User u, String type, int id) {
        if (!exists(type, id)) {
            throw new Resp.Error(Resp.NOT_FOUND, "内容不存在");
        }
        String key = type + ":" + id;
        if (u.collects.containsKey(key)) {
            return false;
        }
        u.collects.put(key, System.currentTimeMillis());
        return true;
    }

    boolean uncollect(User u, String type, int id) {
        return u.collects.remove(type + ":" + id) != null;
    }

    boolean exists(String type, int id) {
        switch (type) {
            case COLLECT_STORY:
                return storyById.containsKey(id);
            case COLLECT_STORY_ITEM:
                return episodeById.containsKey(id);
            case COLLECT_VIDEO:
                return videoById.containsKey(id);
            case COLLECT_EXPERIMENT:
                return experimentById.containsKey(id);
            case COLLECT_SUBJECT:
                return subjectById.containsKey(id);
            case COLLECT_PACK:
                return packById.containsKey(id);
            default:
                return false;
        }
    }

    /** Ids the user collected under type, newest first. */
    List<Integer> collectedIds(User u, String type) {
        List<Integer> l = new ArrayList<>();
        for (String key : u.collects.keySet()) {
            if (key.startsWith(type + ":")) {
                l.add(0, Integer.parseInt(key.substring(type.length() + 1)));
            }
        }
        return l;
    }

    int collectCount(User u) {
        return u.collects.size();
    }

    /** like/addlike toggles the caller's like on a comment ("4") or a work ("w"). */
    void toggleLike(User u, String type, int id) {
        JsonObject target;
        if ("w".equals(type)) {
            target = find(works, id);
        } else {
            target = find(comments, id);
        }
        if (target == null) {
            throw new Resp.Error(Resp.NOT_FOUND, "内容不存在");
        }
        String key = type + ":" + id;
        if (u.likes.remove(key)) {
            target.addProperty("likeCount", Math.max(0, J.num(target, "likeCount") - 1));
        } else {
            u.likes.add(key);
            target.addProperty("likeCount", J.num(target, "likeCount") + 1);
        }
    }

    static JsonObject find(List<JsonObject> list, int id) {
        for (JsonObject o : list) {
            if (J.num(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- comments

    private void seedCommunity() {
        User a = new User(1);
        a.nickname = "乐乐妈妈";
        a.headImg = Seed.img("head", 1);
        User b = new User(2);
        b.nickname = "豆豆爸爸";
        b.headImg = Seed.img("head", 2);
        users.put(a.id, a);
        users.put(b.id, b);
        JsonObject c1 = addComment(a, "5", 101, 0, "孩子每天晚上都要听小熊的故事！", null, 0);
        addComment(b, "5", 101, J.num(c1, "id"), "我们家也是，百听不厌。", null, 0);
        addComment(b, "5", 103, 0, "问题都是孩子真的会问的，讲得很清楚。", null, 0);
        addComment(a, "1", 201, 0, "画面很漂亮，孩子看得很认真。", null, 0);
        addComment(b, "s", 1011, 0, "迷路的那一集最喜欢。", null, 0);
        JsonObject w = J.o("id", nextId(), "experimentId", 3011, "content", "鸡蛋真的浮起来了！",
                "images", Seed.img("work", 1), "imageSize", "160*120", "imageList", J.a(Seed.img("work", 1)),
                "recom", 1, "createTime", System.currentTimeMillis() - 3600_000L, "state", "normal",
                "creator", a.id, "likeCount", 3, "commentCount", 0);
        works.add(w);
    }

    int commentCount(String type, int playId) {
        if ("s".equals(type)) {
            type = "5";
        }
        int n = 0;
        for (JsonObject c : comments) {
            if (J.num(c, "playId") == playId && type.equals(J.str(c, "type"))) {
                n++;
            }
        }
        return n;
    }

    /** Title and image of what a comment is about, for CommentObj and my-comment lists. */
    JsonObject commentTarget(String type, int playId) {
        String title = "";
        String image = "";
        int dramas = 0;
        JsonObject o;
        if (("5".equals(type) || "s".equals(type)) && (o = storyById.get(playId)) != null) {
            title = J.str(o, "name");
            image = J.str(o, "cover");
        } else if (("5".equals(type) || "s".equals(type)) && (o = episodeById.get(playId)) != null) {
            title = J.str(o, "name");
            image = J.str(o, "cover");
        } else if ("1".equals(type) && (o = videoById.get(playId)) != null) {
            title = J.str(o, "title");
            image = J.str(o, "filePath");
        } else if ("1".equals(type) && (o = partById.get(playId)) != null) {
            title = J.str(o, "playTitle");
            image = J.str(o, "fileId");
            dramas = J.num(o, "playDramas");
        } else if ("w".equals(type) && (o = find(works, playId)) != null) {
            title = J.str(o, "content");
            image = J.str(o, "images");
        } else if ("e".equals(type) && (o = experimentById.get(playId)) != null) {
            title = J.str(o, "title");
            image = J.str(o, "iconUrl");
        }
        return J.o("id", playId, "playId", playId, "title", title, "image", image, "type", type,
                "playDramas", dramas);
    }

    JsonObject addComment(User u, String type, int playId, int parentId, String content, String audioUrl,
                          int audioSec) {
        JsonObject parent = parentId > 0 ? find(comments, parentId) : null;
        if (parentId > 0 && parent == null) {
            throw new Resp.Error(Resp.NOT_FOUND, "回复的评论不存在");
        }
        if (parent != null) {
            type = J.str(parent, "type");
            playId = J.num(parent, "playId");
        }
        if ("s".equals(type)) {
            // the story pages comment as "s"; stored as "5", the story code my-comment and
            // my-notice lists switch on
            type = "5";
        }
        int id = nextId();
        // a top-level comment heads its own thread: the app opens a thread at its topParentId
        int top = parent == null ? id : J.num(parent, "topParentId");
        User to = parent == null ? null : users.get(J.num(parent, "creator"));
        JsonObject target = commentTarget(type, playId);
        JsonObject c = J.o("id", id, "creator", u.id, "content", content == null ? "" : content,
                "audioId", 0, "audioSec", audioSec, "audioUrl", audioUrl, "type", type, "playId", playId,
                "createTime", System.currentTimeMillis(), "state", 1, "parentId", parentId,
                "topParentId", top, "recom", 0, "toUserId", to == null ? 0 : to.id,
                "toUserName", to == null ? null : to.nickname, "title", J.str(target, "title"),
                "likeCount", 0);
        comments.add(c);
        if (to != null && to.id != u.id) {
            to.notices.add(0, notice(to, 1, "收到新回复", u.nickname + " 回复了你：" + J.str(c, "content"),
                    J.num(c, "id"), c));
        }
        return c;
    }

    List<JsonObject> replies(int topId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : comments) {
            if (J.num(c, "topParentId") == topId && J.num(c, "id") != topId) {
                l.add(c);
            }
        }
        return l;
    }

    /** CommentBean for the caller: author, liked, reply count and the first two replies. */
    JsonObject commentView(User u, JsonObject c, boolean withReplies) {
        JsonObject v = strip(c);
        User author = users.get(J.num(c, "creator"));
        v.addProperty("creatorName", author == null ? "" : author.nickname);
        v.addProperty("creatorHeadUrl", author == null || author.headImg == null ? Seed.img("head", 0)
                : author.headImg);
        v.addProperty("isLike", u != null && u.likes.contains("4:" + J.num(c, "id")) ? 1 : 0);
        v.add("commentObj", commentTarget(J.str(c, "type"), J.num(c, "playId")));
        if (J.num(c, "parentId") == 0) {
            List<JsonObject> rs = replies(J.num(c, "id"));
            v.addProperty("child", rs.size());
            if (withReplies) {
                JsonArray list = new JsonArray();
                for (int i = 0; i < rs.size() && i < 2; i++) {
                    list.add(commentView(u, rs.get(i), false));
                }
                v.add("list", list);
            }
        }
        return v;
    }

    List<JsonObject> commentViews(User u, List<JsonObject> list, boolean withReplies) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : list) {
            l.add(commentView(u, c, withReplies));
        }
        return l;
    }

    /** Top-level comments on one item, newest first ("s" and "5" both name stories). */
    List<JsonObject> topComments(String type, int playId) {
        if ("s".equals(type)) {
            type = "5";
        }
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : comments) {
            if (J.num(c, "playId") == playId && type.equals(J.str(c, "type")) && J.num(c, "parentId") == 0) {
                l.add(0, c);
            }
        }
        return l;
    }

    /** Deletes the caller's own comment with its replies. */
    void deleteComment(User u, int id) {
        JsonObject c = find(comments, id);
        if (c == null) {
            throw new Resp.Error(Resp.NOT_FOUND, "评论不存在");
        }
        if (J.num(c, "creator") != u.id) {
            throw new Resp.Error(Resp.BAD_REQUEST, "只能删除自己的评论");
        }
        comments.remove(c);
        if (J.num(c, "parentId") == 0) {
            comments.removeAll(replies(id));
        }
    }

    /** MyMsgItemBean, type 1: a reply to the user's comment (the app's notice rows show a comment). */
    JsonObject notice(User to, int type, String title, String content, int refId, JsonObject comment) {
        return J.o("id", nextId(), "userId", to.id, "type", type, "title", title, "content", content,
                "refId", refId, "readFlag", 0, "createTime", System.currentTimeMillis(), "creator", 0,
                "_comment", comment);
    }

    JsonObject noticeView(User u, JsonObject n) {
        JsonObject v = strip(n);
        JsonElement c = n.get("_comment");
        if (c != null && c.isJsonObject() && comments.contains(c.getAsJsonObject())) {
            v.add("comment", replyView(u, c.getAsJsonObject()));
        } else {
            v.add("comment", JsonNull.INSTANCE);
        }
        return v;
    }

    /** A reply, with the comment it answers in its list (empty once that one is gone). */
    JsonObject replyView(User u, JsonObject reply) {
        JsonObject parent = find(comments, J.num(reply, "parentId"));
        JsonObject view = commentView(u, reply, false);
        JsonArray list = new JsonArray();
        if (parent != null) {
            list.add(commentView(u, parent, false));
        }
        view.add("list", list);
        return view;
    }

    // ---------------------------------------------------------------- orders

    /** A new unpaid order. Only a paid order (markPaid, or balancePay with coins) gives access. */
    JsonObject newOrder(User u, String orderType, String name, float fee, List<Integer> storyIds,
                        List<Integer> videoIds, int plat) {
        String id = String.format(Locale.ROOT, "%d%06d", System.currentTimeMillis() / 1000, nextId());
        JsonObject o = J.o("id", id, "orderId", id, "orderType", orderType, "name", name, "fee", fee,
                "payState", "0", "needAddress", "0", "address", JsonNull.INSTANCE,
                "balance", u.balance, "createTime", System.currentTimeMillis(), "plat", plat,
                "_userId", u.id, "_stories", J.list(storyIds), "_videos", J.list(videoIds));
        orders.put(id, o);
        return o;
    }

    JsonObject order(User u, String orderId) {
        JsonObject o = orderId == null ? null : orders.get(orderId);
        if (o == null || J.num(o, "_userId") != u.id) {
            throw new Resp.Error(Resp.NOT_FOUND, "订单不存在");
        }
        return o;
    }

    JsonObject orderView(User u, JsonObject o) {
        JsonObject v = strip(o);
        v.addProperty("balance", u.balance);
        return v;
    }

    boolean markPaid(String orderId) {
        JsonObject o = orders.get(orderId);
        if (o == null) {
            return false;
        }
        paid(o);
        return true;
    }

    private void paid(JsonObject o) {
        if ("1".equals(J.str(o, "payState"))) {
            return;
        }
        o.addProperty("payState", "1");
        o.addProperty("payTime", System.currentTimeMillis());
        if ("charge".equals(J.str(o, "orderType"))) {
            User u = users.get(J.num(o, "_userId"));
            u.balance += coins(o);
        }
    }

    /** Coins an order costs or brings: ten to the yuan, rounded up. */
    static int coins(JsonObject o) {
        return (int) Math.ceil(J.dbl(o, "fee") * 10 - 1e-6);
    }

    /** pay/balancePay: pays from the coin balance if it covers the order; else refuses. */
    void payWithBalance(User u, String orderId) {
        JsonObject o = order(u, orderId);
        if ("1".equals(J.str(o, "payState"))) {
            throw new Resp.Error(Resp.BAD_REQUEST, "订单已支付");
        }
        if ("charge".equals(J.str(o, "orderType"))) {
            throw new Resp.Error(Resp.BAD_REQUEST, "充值订单不能用星币支付");
        }
        int need = coins(o);
        if (u.balance < need) {
            throw new Resp.Error(Resp.BAD_REQUEST, "星币余额不足");
        }
        u.balance -= need;
        paid(o);
    }

    List<JsonObject> paidOrders(User u, String type) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (J.num(o, "_userId") == u.id && "1".equals(J.str(o, "payState"))
                    && (type == null || type.equals(J.str(o, "orderType")))) {
                l.add(0, o);
            }
        }
        return l;
    }

    // ---------------------------------------------------------------- uploads

    String putUpload(Req.Part p) {
        String id = String.valueOf(nextId());
        uploads.put(id, new Upload(p.contentType == null ? "application/octet-stream" : p.contentType,
                p.bytes));
        return id;
    }

    Upload upload(String id) {
        synchronized (this) {
            return uploads.get(id);
        }
    }
}
