/*
 * Local replacement for the app's HTTP API (see ApiServer): phone login with codes the server
 * issues and checks, third-party login and binding, the profile, child info, feedback and uploads.
 */
package localserver;

import com.google.gson.JsonObject;

import java.util.Locale;

final class UserRoutes {

    private UserRoutes() {
    }

    static String thirdKey(Req r) {
        return Routes.need(r, "type") + ":" + Routes.need(r, "openId");
    }

    /** Binds the request's third-party account (type, openId, nickname) to u, unless another user has it. */
    static void bindThird(Store s, Store.User u, Req r) {
        String key = thirdKey(r);
        for (Store.User other : s.users.values()) {
            if (other != u && other.thirdIds.contains(key)) {
                throw new Resp.Error(Resp.BAD_REQUEST, "该账号已绑定其他用户");
            }
        }
        String type = Routes.need(r, "type");
        for (String old : new java.util.ArrayList<>(u.thirdIds)) {
            if (old.startsWith(type + ":")) {
                u.thirdIds.remove(old);
            }
        }
        u.thirdIds.add(key);
        u.thirdNames.put(type, r.str("nickname", ""));
    }

    /** The text a name escaped in the app's non-lossy ASCII form (backslash u and four hex digits) stands for. */
    static String unescape(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 5 < s.length() && s.charAt(i + 1) == 'u'
                    && s.substring(i + 2, i + 6).matches("[0-9a-fA-F]{4}")) {
                b.append((char) Integer.parseInt(s.substring(i + 2, i + 6), 16));
                i += 5;
            } else {
                b.append(c);
            }
        }
        return b.toString();
    }

    static String headUrl(Store.User u) {
        return u.headImg == null ? Seed.img("head", 0) : u.headImg;
    }

    static void register(ApiServer api, Store s) {
        api.postCompat("getLoginVerifyCode", r ->
                Resp.compat(J.o("verify_code_id", s.issueCode(Routes.need(r, "mobile")))));
        api.postCompat("getRegistVerifyCode", r -> {
            String mobile = Routes.need(r, "mobile");
            if (s.userByMobile(mobile) != null) {
                throw new Resp.Error(Resp.BAD_REQUEST, Resp.COMPAT_PHONE_REGISTED, "该手机号已注册");
            }
            return Resp.compat(J.o("verify_code_id", s.issueCode(mobile)));
        });
        api.postCompat("registnew", r -> {
            String mobile = Routes.need(r, "mobile");
            s.checkCode(mobile, r.str("verify_code_id"), r.str("verify_code"));
            Store.User u = s.userByMobile(mobile);
            if (u == null) {
                u = s.newUser(mobile);
            }
            return Resp.compat(s.loginResult(u));
        });
        api.postCompat("oauth/third/new", r -> {
            String key = thirdKey(r);
            for (Store.User u : s.users.values()) {
                if (u.thirdIds.contains(key)) {
                    return Resp.compat(s.loginResult(u));
                }
            }
            throw new Resp.Error(Resp.BAD_REQUEST, Resp.COMPAT_THIRD_NEED_REGIS, "请绑定手机号");
        });
        api.postCompat("oauth/bind/mobile", r -> {
            String key = thirdKey(r);
            String mobile = Routes.need(r, "mobile");
            s.checkCode(mobile, r.str("verify_code_id"), r.str("verify_code"));
            Store.User u = s.userByMobile(mobile);
            if (u == null) {
                u = s.newUser(mobile);
                String nick = r.str("nickname");
                if (nick != null && !nick.trim().isEmpty()) {
                    u.nickname = nick.trim();
                }
                String avatar = r.str("avatarUrl");
                if (avatar != null && !avatar.trim().isEmpty()) {
                    u.headImg = avatar.trim();
                }
            }
            bindThird(s, u, r);
            return Resp.compat(s.loginResult(u));
        });
        api.postCompat("user/rebind/mobile", r -> {
            Store.User u = s.needUser(r);
            String mobile = Routes.need(r, "mobile");
            Store.User other = s.userByMobile(mobile);
            if (other != null && other != u) {
                throw new Resp.Error(Resp.BAD_REQUEST, Resp.COMPAT_PHONE_REGISTED, "该手机号已注册");
            }
            s.checkCode(mobile, r.str("verify_code_id"), r.str("verify_code"));
            u.mobile = mobile;
            return Resp.compat(1);
        });
        api.postCompat("user/updateParent", r -> {
            Store.User u = s.needUser(r);
            String nick = r.str("nickname");
            String head = r.str("headImg");
            if (nick == null && head == null) {
                throw new Resp.Error(Resp.BAD_REQUEST, "没有要修改的内容");
            }
            if (nick != null) {
                nick = nick.trim();
                // the app sends the name with non-ASCII characters escaped (\\uXXXX): count characters
                if (nick.isEmpty() || unescape(nick).length() > 16) {
                    throw new Resp.Error(Resp.BAD_REQUEST, "昵称需为1-16个字");
                }
                u.nickname = nick;
            }
            if (head != null) {
                head = head.trim();
                if (head.matches("\\d+")) {
                    if (s.upload(head) == null) {
                        throw new Resp.Error(Resp.NOT_FOUND, "文件不存在");
                    }
                    head = "@/files/" + head;
                }
                u.headImg = head;
            }
            return Resp.compat(1);
        });
        api.postCompat("file/upload", r -> {
            s.needUser(r);
            if (r.files.isEmpty()) {
                throw new Resp.Error(Resp.BAD_REQUEST, "请选择文件");
            }
            String id = s.putUpload(r.files.get(0));
            return Resp.compat(J.o("fileId", Integer.parseInt(id), "id", Integer.parseInt(id),
                    "url", "@/files/" + id, "fileName", r.files.get(0).fileName));
        });

        // The app's PersonalFragmentRepository is not in the sources; these answer its four calls.
        api.get("user/info", r -> {
            Store.User u = s.needUser(r);
            return Resp.ok(J.o("userId", u.id, "id", u.id, "nickname", u.nickname, "imgUrl", headUrl(u),
                    "headImg", headUrl(u), "mobile", u.mobile));
        });
        api.get("user/data", r -> {
            Store.User u = s.needUser(r);
            int unread = 0;
            for (JsonObject n : u.notices) {
                if (J.num(n, "readFlag") == 0) {
                    unread++;
                }
            }
            int comments = 0;
            for (JsonObject c : s.comments) {
                if (J.num(c, "creator") == u.id) {
                    comments++;
                }
            }
            int bought = 0;
            for (JsonObject o : s.paidOrders(u, null)) {
                if (!"charge".equals(J.str(o, "orderType"))) {
                    bought++;
                }
            }
            return Resp.ok(J.o("balance", u.balance, "boughtCount", bought, "favoCount", s.collectCount(u),
                    "noticeCount", unread, "commentCount", comments,
                    "workCount", ExperRoutes.worksWhere(s, 0, u.id).size()));
        });
        api.get("star/info", r -> {
            Store.User u = s.needUser(r);
            // one star per full 10 minutes listened; the next star after the rest of those 10
            int minutes = s.count("listen:" + u.id) / 60;
            return Resp.ok(J.o("myScore", minutes / 10, "minutes", minutes, "toGet", 1,
                    "toListenMins", 10 - minutes % 10, "toListenGet", 1));
        });
        // The tab opens data as the exchange page's address (the app asks for it signed in or
        // not, and keeps the first answer); a signed-in user's address carries a code naming him.
        api.get("user/h5Exchange", r -> {
            Store.User u = s.user(r);
            if (u == null) {
                return Resp.ok(J.o("code", "0", "data", "@/h5/exchange", "msg", "ok"));
            }
            String code = String.format(Locale.ROOT, "%d-%08x", u.id, s.random.nextInt());
            s.counts.put("h5:" + code, u.id);
            return Resp.ok(J.o("code", "0", "data", "@/h5/exchange?code=" + code, "msg", "ok"));
        });
        // The app's AccountPresenter (account security page) is not in the sources; these answer
        // its two calls: what is bound, and binding one more third-party account.
        api.get("user/thirdInfo", r -> {
            Store.User u = s.needUser(r);
            return Resp.ok(J.o("mobile", u.mobile, "wxName", u.thirdNames.get("1"),
                    "sinaName", u.thirdNames.get("2"), "qqName", u.thirdNames.get("3")));
        });
        api.post("user/thirdBind", r -> {
            bindThird(s, s.needUser(r), r);
            return Resp.ok(1);
        });
        api.get("user/balance", r -> Resp.ok(s.needUser(r).balance));

        api.get("children/getChildrenInfo", r -> {
            Store.User u = s.needUser(r);
            return Resp.ok(u.children == null ? new JsonObject() : u.children.deepCopy());
        });
        api.post("children/addChildrenInfo", r -> {
            Store.User u = s.needUser(r);
            String gender = Routes.need(r, "gender");
            if (!"0".equals(gender) && !"1".equals(gender)) {
                throw new Resp.Error(Resp.BAD_REQUEST, "性别参数错误");
            }
            long birthday;
            try {
                birthday = Long.parseLong(Routes.need(r, "birthday"));
            } catch (NumberFormatException e) {
                throw new Resp.Error(Resp.BAD_REQUEST, "生日参数错误");
            }
            if (birthday > System.currentTimeMillis()) {
                throw new Resp.Error(Resp.BAD_REQUEST, "生日不能晚于今天");
            }
            u.children = J.o("gender", gender, "birthday", birthday);
            return Resp.ok(u.children.deepCopy());
        });
        api.post("feedback/addfeedback", r -> {
            String content = Routes.need(r, "content");
            Store.User u = s.user(r);
            JsonObject f = J.o("id", s.nextId(), "userId", u == null ? 0 : u.id, "content", content,
                    "version", r.str("version"), "system", r.str("system"), "phoneType", r.str("phoneType"),
                    "createTime", System.currentTimeMillis());
            s.feedback.add(f);
            return Resp.ok(J.num(f, "id"));
        });
    }
}
