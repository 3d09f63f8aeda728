/*
 * Local replacement for the app's HTTP API (see ApiServer): favourites, likes, comments with
 * replies, and the notices replies send.
 */
package localserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class SocialRoutes {

    private SocialRoutes() {
    }

    static void register(ApiServer api, Store s) {
        api.post("collect/put", r -> {
            Store.User u = s.needUser(r);
            s.collect(u, Routes.need(r, "type"), Routes.id(r, "collected"));
            return Resp.ok(1);
        });
        api.post("collect/del", r -> {
            Store.User u = s.needUser(r);
            s.uncollect(u, Routes.need(r, "type"), Routes.id(r, "collected"));
            return Resp.ok(1);
        });
        api.get("collect/count", r -> {
            Store.User u = s.needUser(r);
            return Resp.ok(J.o("story", s.collectedIds(u, Store.COLLECT_STORY).size(),
                    "detail", s.collectedIds(u, Store.COLLECT_STORY_ITEM).size(),
                    "video", s.collectedIds(u, Store.COLLECT_VIDEO).size(),
                    "experiment", s.collectedIds(u, Store.COLLECT_EXPERIMENT).size(),
                    "pack", s.collectedIds(u, Store.COLLECT_PACK).size()));
        });
        api.post("like/addlike", r -> {
            Store.User u = s.needUser(r);
            s.toggleLike(u, Routes.need(r, "type"), Routes.id(r, "liked"));
            return Resp.ok(1);
        });

        api.post("comment_v2/list", r -> Routes.paged(r, s.commentViews(s.user(r),
                s.topComments(Routes.need(r, "type"), Routes.id(r, "playId")), true)));
        api.post("comment_v2/list2", r -> {
            int id = Routes.id(r, "commentId");
            if (Store.find(s.comments, id) == null) {
                return Routes.notFound("评论");
            }
            return Routes.paged(r, s.commentViews(s.user(r), s.replies(id), false));
        });
        // no replies in list: the replies page appends them from comment_v2/list2's pages
        api.get("comment_v2/detail/{id}", r -> {
            JsonObject c = Store.find(s.comments, Routes.id(r, "id"));
            return c == null ? Routes.notFound("评论") : Resp.ok(s.commentView(s.user(r), c, false));
        });
        api.post("comment_v2/add", r -> {
            Store.User u = s.needUser(r);
            int parentId = r.num("parentId", 0);
            String type = r.str("type", "");
            int playId = r.num("playId", 0);
            if (parentId <= 0 && !targetExists(s, type, playId)) {
                return Routes.notFound("评论的内容");
            }
            String content = r.str("content", "").trim();
            String audioUrl = null;
            int audioSec = 0;
            if (!r.files.isEmpty()) {
                audioUrl = "@/files/" + s.putUpload(r.files.get(0));
                audioSec = r.num("audioSec", 0);
            } else if (content.isEmpty()) {
                throw new Resp.Error(Resp.BAD_REQUEST, "评论内容不能为空");
            }
            if (content.length() > 500) {
                throw new Resp.Error(Resp.BAD_REQUEST, "评论最多500字");
            }
            JsonObject c = s.addComment(u, type, playId, parentId, content, audioUrl, audioSec);
            return Resp.ok(s.commentView(u, c, true));
        });
        api.post("comment_v2/del", r -> {
            s.deleteComment(s.needUser(r), Routes.id(r, "id"));
            return Resp.ok(1);
        });
        api.get("comment_v2/mylist", r -> {
            Store.User u = s.needUser(r);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : s.comments) {
                if (J.num(c, "creator") == u.id) {
                    // a reply carries the comment it answers in its list
                    mine.add(0, J.num(c, "parentId") == 0 ? s.commentView(u, c, true) : s.replyView(u, c));
                }
            }
            return Routes.paged(r, mine);
        });

        api.get("notice/mylist", r -> {
            Store.User u = s.needUser(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject n : u.notices) {
                l.add(s.noticeView(u, n));
            }
            return Routes.paged(r, l);
        });
        api.post("notice/read", r -> {
            Store.User u = s.needUser(r);
            JsonObject n = Store.find(u.notices, Routes.id(r, "noticeId"));
            if (n == null) {
                return Routes.notFound("消息");
            }
            n.addProperty("readFlag", 1);
            return Resp.ok(1);
        });
        api.post("notice/del", r -> {
            Store.User u = s.needUser(r);
            JsonObject n = Store.find(u.notices, Routes.id(r, "noticeId"));
            if (n == null) {
                return Routes.notFound("消息");
            }
            u.notices.remove(n);
            return Resp.ok(1);
        });
    }

    static boolean targetExists(Store s, String type, int playId) {
        switch (type) {
            case "s":
            case "5":
                return s.storyById.containsKey(playId) || s.episodeById.containsKey(playId);
            case "1":
                return s.videoById.containsKey(playId) || s.partById.containsKey(playId);
            case "w":
                return Store.find(s.works, playId) != null;
            case "e":
                return s.experimentById.containsKey(playId);
            default:
                return false;
        }
    }
}
