/*
 * Local replacement for the app's HTTP API (see ApiServer): the server's own seed data. Field names
 * follow the app's beans (StoryBean, StoryItemBean, VideoBean, VideoItemBean, ExperSubsetBean,
 * TagBean, BannerBean, ModuleBean ...). Keys starting with "_" are the server's own bookkeeping
 * and never leave it. "@/" in a string is the server's own base URL (ApiServer fills it in).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Seed {

    private Seed() {
    }

    static String img(String kind, int id) {
        return "@/img/" + kind + "/" + id + ".png";
    }

    static String audio(int id) {
        return "@/media/audio/" + id + ".wav";
    }

    static String video(int id, String df) {
        return "@/media/video/" + id + "_" + df + ".mp4";
    }

    static String route(String path) {
        return "quamenia://app" + path;
    }

    // ---- categories (TagBean trees); applySource 0 story, 1 video, 2 experiment ----

    static JsonObject tag(int id, String parentId, String content, boolean multiple, JsonObject... children) {
        JsonArray kids = new JsonArray();
        for (JsonObject c : children) {
            kids.add(c);
        }
        return J.o("id", id, "parentId", parentId, "content", content, "imgUrl", img("tag", id),
                "multipleCheck", multiple, "childrenNode", kids);
    }

    static JsonObject leaf(int id, int parentId, String content) {
        return J.o("id", id, "parentId", String.valueOf(parentId), "content", content,
                "imgUrl", img("tag", id), "multipleCheck", true, "childrenNode", new JsonArray());
    }

    static JsonArray storyClassify() {
        return J.a(
                tag(1, "0", "年龄", true, leaf(11, 1, "0-3岁"), leaf(12, 1, "3-6岁"), leaf(13, 1, "6岁以上")),
                tag(2, "0", "主题", true, leaf(21, 2, "童话故事"), leaf(22, 2, "科普百科"),
                        leaf(23, 2, "成长习惯"), leaf(24, 2, "国学经典")));
    }

    static JsonArray videoClassify() {
        return J.a(
                tag(3, "0", "年龄", true, leaf(31, 3, "0-3岁"), leaf(32, 3, "3-6岁"), leaf(33, 3, "6岁以上")),
                tag(4, "0", "类型", true, leaf(41, 4, "益智动画"), leaf(42, 4, "科普动画"), leaf(43, 4, "儿歌")));
    }

    static JsonArray experimentClassify() {
        return J.a(
                tag(5, "0", "学科", true, leaf(51, 5, "物理"), leaf(52, 5, "化学"), leaf(53, 5, "生物")),
                tag(6, "0", "难度", true, leaf(61, 6, "入门"), leaf(62, 6, "进阶")));
    }

    // ---- stories ----

    /**
     * An album with its episodes under "_details"; price 0 means free. Its descTag "1" gives the
     * cover page an intro tab (the classics albums).
     */
    static JsonObject story(int id, String name, String intro, float price, boolean single,
                            int[] classify, String[] episodes, int freeEpisodes) {
        JsonArray details = new JsonArray();
        for (int i = 0; i < episodes.length; i++) {
            int eid = id * 10 + i + 1;
            details.add(J.o("id", eid, "name", episodes[i], "cover", img("story", eid),
                    "content", episodes[i] + "：" + intro, "frameOrder", i, "audioUrl", audio(eid),
                    "duration", 180 + 30 * i, "audioSize", String.valueOf(1200 + 100 * i),
                    "freeTag", price == 0 || i < freeEpisodes ? "1" : "0", "scienceTag", "1",
                    "type", 0, "source", 1, "single", single ? "1" : "0",
                    "storyId", id, "storyName", name, "storyCover", img("story", id), "storyIntro", intro,
                    "timeStamp", 1700000000000L + eid * 1000L, "validTime", ""));
        }
        return J.o("id", id, "name", name, "intro", intro, "linkTitle", name,
                "cover", img("story", id), "bigCover", img("storybig", id),
                "pages", episodes.length, "age", ageOf(classify), "price", price,
                "showPrice", price == 0 ? "" : String.format(Locale.ROOT, "%.1f", price),
                "formatPrice", price == 0 ? "免费" : String.format(Locale.ROOT, "¥%.1f", price),
                "showOff", "", "single", single ? "1" : "0", "descTag", ints(classify).contains(24) ? "1" : "0",
                "description", intro + "。适合亲子共听。", "descriptionEs", intro,
                "pics", J.a(img("storypic", id)), "tags", J.a(tagName(classify)),
                "buyNotice", price == 0 ? "" : "购买后可收听全部内容", "showFlag", 1,
                "timeStamp", 1700000000000L + id * 100000L, "totalPage", episodes.length, "showExperiment", 0,
                "courseTag", 0, "redirect", "",
                "_classify", J.list(ints(classify)), "_details", details);
    }

    static List<JsonObject> stories() {
        List<JsonObject> l = new ArrayList<>();
        l.add(story(101, "小熊的森林冒险", "小熊和朋友们在森林里的奇妙旅程", 0, false, new int[]{12, 21},
                new String[]{"迷路的小熊", "会说话的大树", "河边的新朋友", "暴风雨之夜", "找到回家的路", "森林音乐会"}, 0));
        l.add(story(102, "月亮船晚安故事", "伴宝宝入睡的温柔故事", 0, false, new int[]{11, 21},
                new String[]{"月亮船起航", "星星的摇篮曲", "云朵枕头", "小羊数星星", "晚安，月亮"}, 0));
        l.add(story(103, "十万个为什么·动物篇", "回答孩子关于动物的好奇问题", 9.9f, false, new int[]{13, 22},
                new String[]{"长颈鹿的脖子为什么长", "企鹅为什么不怕冷", "蝙蝠怎么看路", "大象用鼻子做什么",
                        "变色龙为什么变色", "鱼儿怎么睡觉"}, 2));
        l.add(story(104, "好习惯养成记", "刷牙、整理、分享的小故事", 6.0f, false, new int[]{12, 23},
                new String[]{"爱刷牙的小河马", "玩具回家啦", "分享真快乐", "早睡早起"}, 1));
        l.add(story(105, "三字经故事", "用故事讲国学经典", 0, false, new int[]{13, 24},
                new String[]{"人之初", "孟母三迁", "香九龄", "融四岁"}, 0));
        l.add(story(106, "恐龙星球", "走进恐龙生活的远古世界", 12.0f, false, new int[]{12, 22},
                new String[]{"霸王龙来了", "会飞的翼龙", "温柔的梁龙", "三角龙的角", "恐龙蛋的秘密"}, 1));
        l.add(story(107, "小兔子的一天", "小兔子从早到晚的生活", 0, true, new int[]{11, 23},
                new String[]{"小兔子的一天"}, 0));
        l.add(story(108, "宇宙大发现", "太阳系和星空的奥秘", 15.0f, false, new int[]{13, 22},
                new String[]{"太阳有多热", "月亮的脸", "火星上的红色沙漠", "银河是什么"}, 1));
        return l;
    }

    /** Daily science audio (StoryItemBean, scienceTag "2"), newest first, one a day. */
    static List<JsonObject> science(Date today) {
        String[] titles = {"为什么天空是蓝色的", "彩虹从哪里来", "雪花为什么是六边形", "蚂蚁怎样认路",
                "为什么会打雷", "植物怎么喝水", "冰为什么浮在水上", "声音是怎么传播的",
                "磁铁为什么能吸铁", "影子为什么会变长", "蜜蜂怎样酿蜜", "风是怎样形成的"};
        return dailyItems(5000, titles, today, "2", 3);
    }

    static List<JsonObject> wakeup(Date today) {
        String[] titles = {"早安，太阳", "起床小闹钟", "晨光里的鸟鸣", "元气早餐歌", "新的一天"};
        return dailyItems(6000, titles, today, "1", 4);
    }

    static List<JsonObject> sleep(Date today) {
        String[] titles = {"海浪轻轻", "森林夜曲", "星空摇篮曲", "雨滴小夜曲", "晚安小熊"};
        return dailyItems(7000, titles, today, "1", 5);
    }

    private static List<JsonObject> dailyItems(int base, String[] titles, Date today, String scienceTag,
                                               int source) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        List<JsonObject> l = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            int id = base + i + 1;
            String day = fmt.format(new Date(today.getTime() - (long) (i / 2) * 24 * 3600 * 1000));
            l.add(J.o("id", id, "name", titles[i], "cover", img("daily", id), "content", titles[i],
                    "audioUrl", audio(id), "duration", 120 + 10 * i, "audioSize", "900", "freeTag", "1",
                    "priceStrategy", "2", "scienceTag", scienceTag, "type", 0, "source", source,
                    "single", "1", "storyId", 0, "validTime", day, "frameOrder", i,
                    "timeStamp", today.getTime() - (long) i * 12 * 3600 * 1000));
        }
        return l;
    }

    // ---- videos ----

    static JsonObject videoAlbum(int id, String title, String intro, float price, int[] classify,
                                 String[] parts, int freeParts) {
        JsonArray items = new JsonArray();
        for (int i = 0; i < parts.length; i++) {
            int pid = id * 10 + i + 1;
            items.add(J.o("id", pid, "vid", "v" + pid, "vTitle", parts[i], "itemTitle", parts[i],
                    "playTitle", title + " 第" + (i + 1) + "集", "intro", parts[i], "vDf", "0",
                    "playId", id, "playDramas", i + 1, "totalDramas", parts.length, "playTime", (300 + 20 * i) * 1000,
                    "playAddr", video(pid, "sd"), "playFilesize", "13107200",
                    "highPlayAddr", video(pid, "hd"), "highPlayFilesize", "26004684",
                    "cutPlayAddr", video(pid, "ld"), "cutPlayFilesize", "6396313",
                    "uhdPlayAddr", video(pid, "uhd"), "uhdPlayFilesize", "50331648",
                    "isDownload", 1, "isFree", price == 0 || i < freeParts ? 1 : 0, "price", (double) price,
                    "state", 1, "playSource", 1, "itemAuditFlag", 1, "fileId", img("videopart", pid),
                    "filePath", img("videopart", pid), "createTime", 1700000000000L + pid * 1000L,
                    "updateTime", 1700000000000L + pid * 1000L, "userId", 1, "isShow", 1,
                    "quantity", "0", "defaultQuantity", String.valueOf(100 + pid % 97)));
        }
        return J.o("id", id, "title", title, "intro", intro, "describeInfo", intro + "。",
                "fileId", img("video", id), "filePath", img("video", id), "filePathTwo", img("videowide", id),
                "fileItemPath", img("videotall", id), "author", 1, "sizes", parts.length,
                "totleDramas", String.valueOf(parts.length), "tagId", classify[classify.length - 1],
                "publiclong", 1700000000000L + id * 100000L, "auditFlag", 1, "state", 1, "type", 1,
                "compilationsPrice", price,
                "showPrice", price == 0 ? "" : String.format(Locale.ROOT, "%.1f", price),
                "formatPrice", price == 0 ? "免费" : String.format(Locale.ROOT, "¥%.1f", price),
                "courseTag", 0, "classifyList", J.a(tagName(classify)),
                "_classify", J.list(ints(classify)), "_parts", items);
    }

    static List<JsonObject> videos() {
        List<JsonObject> l = new ArrayList<>();
        l.add(videoAlbum(201, "小小探险家", "跟着小探险家认识世界", 0, new int[]{32, 41},
                new String[]{"出发去沙漠", "海底的宝藏", "雪山上的脚印", "雨林里的声音"}, 0));
        l.add(videoAlbum(202, "数字王国", "在动画里认识数字", 0, new int[]{31, 41},
                new String[]{"1像铅笔", "2像小鸭", "3像耳朵", "4像小旗", "5像钩子"}, 0));
        l.add(videoAlbum(203, "科学小实验室", "动画讲解生活中的科学", 19.9f, new int[]{33, 42},
                new String[]{"会跳舞的盐", "看不见的空气", "彩色的水", "浮起来的鸡蛋"}, 1));
        l.add(videoAlbum(204, "宝宝儿歌", "朗朗上口的儿歌", 0, new int[]{31, 43},
                new String[]{"小星星", "两只老虎", "拔萝卜", "数鸭子", "小燕子", "世上只有妈妈好"}, 0));
        l.add(videoAlbum(205, "身体的秘密", "认识我们的身体", 9.9f, new int[]{32, 42},
                new String[]{"心脏砰砰跳", "肚子里的旅行", "牙齿的故事"}, 1));
        l.add(videoAlbum(206, "交通工具总动员", "汽车火车飞机大集合", 0, new int[]{32, 41},
                new String[]{"消防车出动", "火车过山洞", "飞机起飞啦", "轮船远航"}, 0));
        return l;
    }

    // ---- experiment packs (ExperUnionBean) and experiments (ExperSubsetBean) ----

    static JsonObject pack(int id, String title, String intro, int difficulty, int[] classify,
                           String[] experiments, float price) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < experiments.length; i++) {
            int eid = id * 10 + i + 1;
            JsonArray steps = new JsonArray();
            for (int s = 1; s <= 3; s++) {
                steps.add(J.o("id", eid * 10 + s, "sort", s, "title", "第" + s + "步",
                        "content", experiments[i] + "：第" + s + "步", "imgUrl", img("step", eid * 10 + s)));
            }
            JsonObject playItem = J.o("id", eid, "vid", "e" + eid, "vTitle", experiments[i],
                    "itemTitle", experiments[i], "playTitle", experiments[i], "playId", eid, "playDramas", 1,
                    "totalDramas", 1, "vDf", "0", "playAddr", video(eid, "sd"), "playFilesize", "8388608",
                    "highPlayAddr", video(eid, "hd"), "highPlayFilesize", "16777216",
                    "cutPlayAddr", video(eid, "ld"), "cutPlayFilesize", "4194304", "playTime", 240, "isFree", 1, "isDownload", 1,
                    "fileId", img("exper", eid), "filePath", img("exper", eid), "quantity", "0",
                    "defaultQuantity", "50");
            list.add(J.o("id", eid, "title", experiments[i], "intro", experiments[i] + "，动手试一试",
                    "iconUrl", img("exper", eid), "imageUrl", img("exper", eid), "needTime", 5 + 5 * i,
                    "difficulty", difficulty, "tip", "请在家长陪同下完成", "sort", i + 1,
                    "createTime", 1700000000000L + eid * 1000L, "validTime", 0, "state", "normal",
                    "creator", 1, "stepList", steps, "packName", title, "packId", id,
                    "propLink", "", "propTitle", title + "教具", "pages", experiments.length, "hits", 0,
                    "videoTag", "", "priceStrategy", price == 0 || i == 0 ? "2" : "1",
                    "playItem", playItem, "_classify", J.list(ints(classify))));
        }
        return J.o("id", id, "title", title, "intro", intro, "imageUrl", img("pack", id),
                "iconUrl", img("pack", id), "cover", img("pack", id), "difficulty", difficulty,
                "count", experiments.length, "price", price,
                "showPrice", price == 0 ? "" : String.format(Locale.ROOT, "%.1f", price),
                "priceStrategy", price == 0 ? "2" : "1", "_classify", J.list(ints(classify)),
                "_experiments", list);
    }

    static List<JsonObject> packs() {
        List<JsonObject> l = new ArrayList<>();
        l.add(pack(301, "神奇的水", "水的浮力、表面张力和颜色", 1, new int[]{51, 61},
                new String[]{"浮起来的鸡蛋", "胡椒粉逃跑了", "彩虹水塔"}, 0));
        l.add(pack(302, "厨房化学家", "用厨房里的材料做化学实验", 2, new int[]{52, 62},
                new String[]{"小苏打火山", "紫甘蓝变色", "会吹气球的醋"}, 29.0f));
        l.add(pack(303, "植物观察日记", "种子发芽和叶子的秘密", 1, new int[]{53, 61},
                new String[]{"豆子发芽", "叶子的呼吸", "芹菜喝彩色水"}, 0));
        l.add(pack(304, "光与影", "镜子、影子和彩虹", 2, new int[]{51, 62},
                new String[]{"手影游戏", "自制万花筒", "水杯里的彩虹"}, 19.0f));
        return l;
    }

    // ---- subjects (StorySubjectBean) ----

    static List<JsonObject> subjects() {
        List<JsonObject> l = new ArrayList<>();
        l.add(J.o("id", 401, "title", "睡前故事精选", "intro", "温柔入睡的故事合集", "tip", "睡前必听",
                "cover", img("subj", 401), "type", 1, "offRate", 0.8f, "_stories", J.a(102, 107, 101)));
        l.add(J.o("id", 402, "title", "小小科学家", "intro", "从故事里学科学", "tip", "科普启蒙",
                "cover", img("subj", 402), "type", 1, "offRate", 0.7f, "_stories", J.a(103, 106, 108)));
        l.add(J.o("id", 403, "title", "国学与习惯", "intro", "经典和好习惯", "tip", "成长必备",
                "cover", img("subj", 403), "type", 1, "offRate", 1.0f, "_stories", J.a(105, 104)));
        return l;
    }

    // ---- banners and ads (BannerBean) ----

    static JsonObject banner(int id, String name, String url, int ratio) {
        return J.o("id", id, "adPositionId", String.valueOf(id), "adName", name, "title", name,
                "imgUrl", img("banner", id), "image", img("banner", id), "url", url, "adType", "0",
                "imgRatio", ratio, "fixImg", img("banner", id), "jumpPath", url);
    }

    static List<JsonObject> storyBanners() {
        List<JsonObject> l = new ArrayList<>();
        l.add(banner(801, "小熊的森林冒险", route("/story/page/cover?id=101"), 3));
        l.add(banner(802, "睡前故事精选", route("/subj/page/detail?id=401&type=1"), 3));
        l.add(banner(803, "故事排行榜", route("/home/page/ranking"), 3));
        return l;
    }

    static List<JsonObject> videoBanners() {
        List<JsonObject> l = new ArrayList<>();
        l.add(banner(811, "小小探险家", route("/video/page/play?id=201"), 3));
        l.add(banner(812, "宝宝儿歌", route("/video/page/play?id=204"), 3));
        return l;
    }

    static List<JsonObject> techBanners() {
        List<JsonObject> l = new ArrayList<>();
        l.add(banner(821, "神奇的水", route("/tech/page/union/detail?id=301"), 3));
        l.add(banner(822, "植物观察日记", route("/tech/page/union/detail?id=303"), 3));
        return l;
    }

    // ---- small lists ----

    static JsonArray tabs() {
        return J.a(J.o("id", 1, "code", "story", "name", "故事", "sort", 1, "icon", img("tab", 1), "url", ""),
                J.o("id", 2, "code", "video", "name", "动画", "sort", 2, "icon", img("tab", 2), "url", ""),
                J.o("id", 3, "code", "experiment", "name", "小实验", "sort", 3, "icon", img("tab", 3), "url", ""));
    }

    static JsonArray menuOptions() {
        return J.a(J.o("id", 11, "code", "myNotice", "name", "我的消息", "sort", 1, "icon", img("menu", 11),
                        "url", route("/user/page/notice")),
                J.o("id", 12, "code", "myCollect", "name", "我的收藏", "sort", 2, "icon", img("menu", 12),
                        "url", route("/user/page/collect")),
                J.o("id", 13, "code", "download", "name", "我的下载", "sort", 3, "icon", img("menu", 13),
                        "url", route("/download/page/index")));
    }

    static List<JsonObject> activities() {
        List<JsonObject> l = new ArrayList<>();
        l.add(J.o("id", 901, "content", "亲子实验挑战赛", "iconUrl", img("act", 901), "state", "3",
                "linkUrl", route("/tech/page/union/detail?id=301"), "linkTitle", "去参加"));
        l.add(J.o("id", 902, "content", "睡前故事打卡", "iconUrl", img("act", 902), "state", "2",
                "linkUrl", route("/subj/page/detail?id=401&type=1"), "linkTitle", "去看看"));
        l.add(J.o("id", 903, "content", "春季绘画展", "iconUrl", img("act", 903), "state", "4",
                "linkUrl", "", "linkTitle", ""));
        return l;
    }

    /** Three-level address tree for the order address picker: {id, parentId, name, shortName}. */
    static List<JsonObject> cities() {
        List<JsonObject> l = new ArrayList<>();
        String[][] rows = {
                {"110000", "0", "北京市", "北京"}, {"110100", "110000", "北京市市辖区", "北京"},
                {"110101", "110100", "东城区", "东城"}, {"110105", "110100", "朝阳区", "朝阳"},
                {"370000", "0", "山东省", "山东"}, {"370200", "370000", "青岛市", "青岛"},
                {"370202", "370200", "市南区", "市南"}, {"370212", "370200", "崂山区", "崂山"},
                {"370100", "370000", "济南市", "济南"}, {"370102", "370100", "历下区", "历下"},
                {"440000", "0", "广东省", "广东"}, {"440300", "440000", "深圳市", "深圳"},
                {"440305", "440300", "南山区", "南山"}};
        for (String[] r : rows) {
            l.add(J.o("id", r[0], "parentId", r[1], "name", r[2], "shortName", r[3], "code", r[0]));
        }
        return l;
    }

    /** {kind, type, content}: type "1" is a default word, "2" a hot word (SearchWd.TYPE_*). */
    static String[][] searchWords() {
        return new String[][]{
                {"story", "1", "恐龙"}, {"story", "2", "小熊"}, {"story", "2", "晚安"},
                {"story", "2", "为什么"}, {"story", "2", "三字经"},
                {"video", "1", "儿歌"}, {"video", "2", "探险"}, {"video", "2", "数字"}, {"video", "2", "交通"},
                {"experiment", "1", "水"}, {"experiment", "2", "鸡蛋"}, {"experiment", "2", "彩虹"},
                {"experiment", "2", "发芽"}};
    }

    private static List<Integer> ints(int[] a) {
        List<Integer> l = new ArrayList<>();
        for (int v : a) {
            l.add(v);
        }
        return l;
    }

    private static String ageOf(int[] classify) {
        for (int c : classify) {
            switch (c) {
                case 11: return "0-3岁";
                case 12: return "3-6岁";
                case 13: return "6岁以上";
                default: break;
            }
        }
        return "";
    }

    private static String tagName(int[] classify) {
        String[] names = {"", "童话故事", "科普百科", "成长习惯", "国学经典"};
        for (int c : classify) {
            if (c >= 21 && c <= 24) {
                return names[c - 20];
            }
            if (c >= 41 && c <= 43) {
                return new String[]{"益智动画", "科普动画", "儿歌"}[c - 41];
            }
        }
        return "";
    }
}
