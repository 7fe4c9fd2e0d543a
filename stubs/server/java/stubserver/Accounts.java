package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import static stubserver.Db.*;
import static stubserver.Server.on;

/** Stand-in endpoints for app init, accounts and login, profile and identity, messages and settings. */
class Accounts {
    static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The code every SMS carries when the server is started with --code (a steps file can then type it); random otherwise. */
    static volatile String fixedCode;
    /** Users whose bound number's code was checked (validateCode), which changePhone needs first. */
    static final java.util.Set<Integer> OLD_PHONE_CHECKED = ConcurrentHashMap.newKeySet();

    static void register() {
        // ---- app init ----
        on("system/getInitInfo", r -> {
            JsonObject o = copy(t("initInfo").get(0));
            boolean vipday = vipday();
            JsonObject u = r.userOrNull();
            boolean birthday = u != null && str(u, "birthday").endsWith(today().substring(4));
            o.addProperty("isVipday", vipday);
            o.addProperty("vipday", vipday);
            o.addProperty("isBirthday", birthday);
            o.addProperty("birthday", birthday);
            return o;
        });
        on("system/getBannerList", r -> where("banners", b -> str(b, "category").equals(r.s("category"))));
        on("system/getHomeCustomMenu2", r -> where("menus", m -> str(m, "category").equals(r.s("category").isEmpty() ? "1" : r.s("category"))));
        for (String p : new String[]{"system/putPageView", "system/putViewcount", "system/putPageShare", "system/upsertUsedTime",
                "user/upsertDevice", "home/uploadLog"}) {
            on(p, r -> {
                insert("events", obj("path", r.path, "userId", r.userOrNull() == null ? 0 : r.uid(), "body", r.body));
                return null;
            });
        }

        // ---- codes and login ----
        on("user/sendVerifyCode", r -> {
            String phone = phone(r);
            // Without --code, each send draws a new six-digit code padded with zeros (nextInt
            // giving 4821 becomes "004821"). It replaces any earlier code for that number, and it
            // is only written to the server log.
            String code = fixedCode != null ? fixedCode : String.format("%06d", RANDOM.nextInt(1000000));
            CODES.put(phone, code);
            Server.log("verification code for " + phone + ": " + code);
            return null;
        });
        on("user/checkCerifyCode", r -> {
            checkCode(r);
            return obj("verifyCode", r.s("verifyCode", "code"));
        });
        on("user/validateCode", r -> {
            checkCode(r);
            JsonObject me = r.userOrNull();
            if (me != null && str(me, "phone").equals(phone(r))) OLD_PHONE_CHECKED.add(num(me, "userId"));
            return true;
        });
        on("user/isRegister", r -> userByPhone(phone(r)) != null);
        on("user/login", r -> {
            checkCode(r);
            JsonObject u = userByPhone(phone(r));
            if (u == null) u = newUser(phone(r), "");
            return loginReply(u, r);
        });
        on("user/loginByPassword", r -> {
            JsonObject u = userByPhone(phone(r));
            if (u == null || !str(u, "passWord").equals(r.s("passWord", "password"))) throw new Server.Fail(1, "手机号或密码错误");
            return loginReply(u, r);
        });
        on("user/loginByEnterpriseId", r -> {
            JsonObject u = userByPhone(phone(r));
            if (u == null) throw new Server.Fail(1, "用户不存在");
            // "code" is what the user just logged in with: the SMS code or the password.
            String code = r.s("code", "verifyCode", "passWord");
            if (!code.equals(str(u, "passWord")) && !code.equals(CODES.get(phone(r)))) throw new Server.Fail(1, "验证码或密码错误");
            JsonObject e = need("enterprises", r.s("enterpriseId", "id"));
            if (!enterprisesOf(u).contains(e)) throw new Server.Fail(1, "不是该企业的成员");
            u.addProperty("enterpriseId", str(e, "id"));
            u.addProperty("enterpriseName", str(e, "enterpriseName"));
            u.addProperty("enterpriseLogo", str(e, "logo"));
            return loginData(u, r);
        });
        on("user/onelogin", r -> {
            String token = r.s("accessToken");
            if (token.isEmpty()) throw new Server.Fail(1, "一键登录失败");
            // The one-click stand-in's token may carry the number; otherwise the first seeded user.
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("1\\d{10}").matcher(token);
            String phone = m.find() ? m.group() : str(t("users").get(0), "phone");
            JsonObject u = userByPhone(phone);
            if (u == null) u = newUser(phone, "");
            return loginData(u, r);
        });
        on("user/registerByPassword", r -> {
            checkCode(r);
            if (userByPhone(phone(r)) != null) throw new Server.Fail(1, "该手机号已注册");
            return loginData(newUser(phone(r), r.s("passWord", "password")), r);
        });
        on("user/resetPassword", r -> {
            checkCode(r);
            JsonObject u = userByPhone(phone(r));
            if (u == null) throw new Server.Fail(1, "该手机号未注册");
            u.addProperty("passWord", r.s("passWord", "password"));
            return null;
        });
        on("system/scanqr", r -> {
            r.user();
            if (r.s("info").isEmpty()) throw new Server.Fail(1, "二维码无效");
            insert("qrLogins", obj("userId", r.uid(), "info", r.s("info")));
            // The app shows msg in its dialog.
            return new Server.Reply(0, "网页端登录已确认", null);
        });
        on("user/changePhone", r -> {
            JsonObject u = r.user();
            if (!OLD_PHONE_CHECKED.contains(num(u, "userId"))) throw new Server.Fail(1, "请先验证原手机号");
            checkCode(r);
            if (userByPhone(phone(r)) != null) throw new Server.Fail(1, "该手机号已被使用");
            OLD_PHONE_CHECKED.remove(num(u, "userId"));
            u.addProperty("phone", phone(r));
            logout(r.token());
            return null;
        });
        on("user/deleteAccount", r -> {
            JsonObject u = r.user();
            String code = r.s("verifyCode", "code");
            if (!code.equals(CODES.get(str(u, "phone")))) throw new Server.Fail(1, "验证码错误");
            CODES.remove(str(u, "phone"));
            t("users").remove(u);
            logout(r.token());
            return null;
        });
        on("userTokens/getLoginDeviceList", r -> {
            String token = r.token();
            return mine("devices", r.uid()).stream().map(d -> {
                JsonObject c = copy(d);
                c.addProperty("currentDevice", token.equals(str(d, "fullToken")));
                return c;
            }).collect(Collectors.toList());
        });
        on("userTokens/removeLoginDevice", r -> {
            JsonObject d = need("devices", r.s("id"));
            if (num(d, "userId") != r.uid()) throw new Server.Fail(1, "无权操作");
            logout(str(d, "fullToken"));
            return null;
        });

        // ---- profile ----
        on("user/getUserInfo", r -> view(r.user()));
        on("user/getUserInfoAll", r -> {
            JsonObject u = r.has("userId") ? userById(r.i("userId", 0)) : r.user();
            if (u == null) throw new Server.Fail(1, "用户不存在");
            JsonObject v = view(u);
            v.remove("token");
            v.remove("phone");
            return v;
        });
        on("user/changeSex", r -> set(r, "sex", r.i("sex", 0)));
        on("user/changeName", r -> set(r, "name", r.s("name", "value")));
        on("user/changeHeader", r -> set(r, "header", r.s("header", "value", "url")));
        on("user/changeTodayMood", r -> set(r, "todayMood", r.s("todayMood")));
        on("user/changeProfile", r -> {
            JsonObject u = r.user();
            if (r.has("key")) u.addProperty(r.s("key"), r.s("value"));
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                if (!e.getKey().equals("key") && !e.getKey().equals("value") && u.has(e.getKey())
                        && !e.getKey().equals("userId") && !e.getKey().equals("isHy") && !e.getKey().equals("passWord")) {
                    u.add(e.getKey(), e.getValue());
                }
            }
            if (r.s("key").equals("departmentId")) {
                JsonObject d = byId("departments", r.s("value"));
                if (d != null) u.addProperty("departmentName", str(d, "secondLevel"));
            }
            return null;
        });
        // grouped by first level: [{"内科": [departments…]}, …]
        on("system/getDepartmentList", r -> t("departments").stream()
                .collect(Collectors.groupingBy(d -> str(d, "firstLevel"), java.util.LinkedHashMap::new, Collectors.toList())).entrySet().stream()
                .map(e -> obj(e.getKey(), e.getValue())).collect(Collectors.toList()));
        on("system/searchDepartment", r -> search(t("departments"), r.s("keywords"), "firstLevel", "secondLevel"));
        on("system/getLibSchoolList", r -> page(search(t("schools"), r.s("keywords"), "schoolName"), r));
        on("system/searchLibSchool", r -> page(search(t("schools"), r.s("keywords"), "schoolName"), r));
        on("system/getLibMajorList", r -> page(search(t("majors"), r.s("keywords"), "professional"), r));
        // The hospital picker reads hospitalName: the stand-in's hospitals are its schools.
        on("system/getLibHospitalList", r -> page(search(t("schools"), r.s("keywords"), "schoolName"), r).stream()
                .map(s -> obj("id", num(s, "id"), "hospitalName", str(s, "schoolName"))).collect(Collectors.toList()));
        on("system/searchLibHospital", r -> page(search(t("schools"), r.s("keywords"), "schoolName"), r).stream()
                .map(s -> obj("id", num(s, "id"), "hospitalName", str(s, "schoolName"))).collect(Collectors.toList()));
        on("user/getVipdayGiftStatus", r -> {
            JsonObject u = r.user();
            boolean got = !mine("vipdayGifts", r.uid()).stream().filter(g -> str(g, "day").equals(today())).collect(Collectors.toList()).isEmpty();
            return obj("status", got, "isHy", member(u), "document", t("documents").get(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % t("documents").size()));
        });
        on("user/getVipdayGift", r -> {
            JsonObject u = r.user();
            if (!member(u)) throw new Server.Fail(1, "会员日礼包仅限会员领取");
            if (!vipday()) throw new Server.Fail(1, "今天不是会员日");
            if (!where("vipdayGifts", g -> num(g, "userId") == r.uid() && str(g, "day").equals(today())).isEmpty()) throw new Server.Fail(1, "今日已领取");
            insert("vipdayGifts", obj("userId", r.uid(), "day", today()));
            u.addProperty("signScore", num(u, "signScore") + 50);
            return null;
        });
        on("user/activity38", r -> {
            r.user();
            return false;
        });

        // ---- identity ----
        on("identity/getCheckStatus", r -> {
            JsonObject info = identity(r.user());
            int st = info == null ? -1 : num(info, "checkStatus");
            return obj("status", st, "msg", info == null ? "" : str(info, "checkComment"));
        });
        on("identity/getInfoNew", r -> {
            JsonObject info = identity(r.user());
            // Never certified: no identity type yet ("0" is the user's "none", not an identity).
            String type = str(r.user(), "certificationType");
            return info != null ? info : obj("userId", r.uid(), "checkStatus", -1, "certificationType", type.equals("0") ? "" : type);
        });
        on("identity/getTitle", r -> {
            String type = r.s("certificationType").isEmpty() ? "1" : r.s("certificationType");
            for (JsonObject t : t("titles")) if (str(t, "certificationType").equals(type)) return t.get("names");
            return new JsonArray();
        });
        on("identity/uploadInfo", r -> uploadIdentity(r));
        on("identity/uploadCertification", r -> uploadIdentity(r));
        on("identity/getUserCheck", r -> {
            JsonObject u = r.user();
            return !str(u, "certificationType").isEmpty() && !str(u, "certificationType").equals("0");
        });
        on("system/getTokenBybucket", r -> obj("token", "stub-upload-token-" + r.uid(), "bucket", r.s("bucket"),
                "domain", r.base() + "files/upload/"));
        on("infoxmed20/getQiniuUploadToken", r -> obj("token", "stub-upload-token-" + r.uid(), "domain", r.base() + "files/upload/"));

        // ---- messages, feedback ----
        on("system/message/getReleasedMessageNewCount", r -> {
            JsonObject count = new JsonObject();
            JsonObject content = new JsonObject();
            List<JsonObject> msgs = t("messages");
            // The released messages are rows of the 系统消息 list, so getMessageCount's ststemCount counts them unread;
            // the My badge adds both replies, so they are not counted here a second time.
            count.addProperty("系统通知", 0);
            if (!msgs.isEmpty()) content.add("系统通知", msgs.get(msgs.size() - 1));
            return obj("count", count, "content", content);
        });
        on("system/message/getReleasedMessageNew", r -> {
            int uid = r.uid();
            t("readMessages").removeIf(m -> num(m, "userId") == uid);
            for (JsonObject m : t("messages")) insert("readMessages", obj("userId", uid, "messageId", num(m, "id")));
            List<JsonObject> l = new ArrayList<>(t("messages"));
            java.util.Collections.reverse(l);
            return page(l, r);
        });
        on("system/message/all/isRead", r -> {
            int uid = r.uid();
            t("readMessages").removeIf(m -> num(m, "userId") == uid);
            for (JsonObject m : t("messages")) insert("readMessages", obj("userId", uid, "messageId", num(m, "id")));
            for (JsonObject n : mine("notices", uid)) n.addProperty("status", 1);
            for (JsonObject f : mine("feedback", uid)) f.addProperty("isRead", 1);
            return true;
        });
        on("infoxmed20/forums/app/getMessageCount", r -> {
            List<JsonObject> unread = where("notices", n -> num(n, "userId") == r.uid() && num(n, "status") == 0);
            // Unread system messages are the message count minus this user's read rows. For
            // example, 5 messages and 3 read rows give 2. getReleasedMessageNew, all/isRead and a
            // type-4 getMessageList each rebuild one read row per message, so any of these calls
            // brings the count to 0.
            int unreadMessages = Math.max(0, t("messages").size() - mine("readMessages", r.uid()).size());
            JsonObject o = obj("likeAndSaveCount", count(unread, 1), "addAttentionCount", count(unread, 2),
                    "commentCount", count(unread, 3), "ststemCount", count(unread, 4) + unreadMessages);
            List<JsonObject> sys = where("notices", n -> num(n, "userId") == r.uid() && num(n, "selectType") == 4);
            o.add("ststemContent", sys.isEmpty() ? null : sys.get(sys.size() - 1));
            return o;
        });
        on("infoxmed20/forums/app/getMessageList", r -> {
            int type = r.i("selectType", 4);
            List<JsonObject> l = type == 4 ? systemNotices(r.uid()) : where("notices", n -> num(n, "userId") == r.uid() && num(n, "selectType") == type);
            java.util.Collections.reverse(l);
            JsonObject page = records(l, r);
            for (JsonObject n : l) n.addProperty("status", 1);
            if (type == 4) {
                int uid = r.uid();
                t("readMessages").removeIf(m -> num(m, "userId") == uid);
                for (JsonObject m : t("messages")) insert("readMessages", obj("userId", uid, "messageId", num(m, "id")));
            }
            return page;
        });
        on("system/feedback/insertSysFeedback", r -> {
            insert("feedback", obj("userId", r.uid(), "feedbackType", r.s("feedbackType"), "feedbackContent", r.s("feedbackContent"),
                    "deviceName", r.s("deviceName"), "appVersion", r.s("appVersion"), "isRead", 1, "createdTime", ms(),
                    "status", 0, "reply", ""));
            Server.log("feedback from user " + r.uid() + ": " + r.s("feedbackContent"));
            return null;
        });
        on("system/feedback/getMyFeedback", r -> {
            List<JsonObject> l = mine("feedback", r.uid());
            java.util.Collections.reverse(l);
            return page(l, r);
        });
        on("system/feedback/updateIsRead", r -> {
            for (JsonObject f : mine("feedback", r.uid())) {
                if (!r.has("id") || str(f, "id").equals(r.s("id"))) f.addProperty("isRead", 1);
            }
            return null;
        });
        on("system/feedback/insertDocumentFeedback", r -> {
            insert("documentFeedback", obj("userId", r.uid(), "documentId", r.s("documentId"), "feedbackType", r.s("feedbackType"),
                    "feedbackContent", r.s("feedbackContent")));
            return null;
        });
        on("infoService/serviceRegister", r -> {
            if (r.s("name").isEmpty() || r.s("phone").isEmpty()) throw new Server.Fail(1, "请填写姓名和手机号");
            JsonObject o = copy(r.body);
            o.addProperty("userId", r.userOrNull() == null ? 0 : r.uid());
            insert("serviceOrders", o);
            return null;
        });
        on("system/generateDocx", r -> {
            String name = (r.s("filename").isEmpty() ? "document" : r.s("filename")).replaceAll("[^\\w\\u4e00-\\u9fa5.-]", "_");
            JsonObject f = insert("generatedFiles", obj("userId", r.userOrNull() == null ? 0 : r.uid(), "filename", name, "content", r.s("content")));
            // the app (BaseWebViewActivity.export) saves the reply body itself as the document
            return new Server.Raw("application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    str(f, "content").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        on("userEnterprise/getUserEnterpriseInfo", r -> {
            JsonObject u = r.user();
            JsonObject e = byId("enterprises", str(u, "enterpriseId"));
            if (e == null) return null;
            JsonObject o = pick(e, "enterpriseName", "logo", "roleName", "introduction", "deptId", "deptName", "isDisabled", "isSale");
            o.addProperty("roleName", str(u, "enterpriseAdmin").equals("1") ? "管理员" : "成员");
            return o;
        });
        on("system/getPartnerIpInfo", r -> obj("partnerName", "", "vipExpiredTime", "", "isPartnerIp", false));
        on("system/checkSecretKeyStatus", r -> false);
    }

    static JsonObject view(JsonObject u) {
        JsonObject v = copy(u);
        v.remove("passWord");
        v.addProperty("isHy", member(u));
        return v;
    }

    private static String phone(Server.Req r) {
        // The enterprise choice sends the number as typed, with the 3-4-4 spaces.
        String p = r.s("phone", "mobile", "newPhone").replace(" ", "");
        if (!p.matches("1\\d{10}")) throw new Server.Fail(1, "请输入正确的手机号");
        return p;
    }

    private static void checkCode(Server.Req r) {
        String code = r.s("verifyCode", "code");
        String want = CODES.get(phone(r));
        if (want == null || !want.equals(code)) throw new Server.Fail(1, "验证码错误");
    }

    private static JsonObject newUser(String phone, String password) {
        int id = 10001;
        for (JsonObject u : t("users")) id = Math.max(id, num(u, "userId") + 1);
        // A new user is a copy of the second seeded user row, so the seed data needs at least two
        // users. The id is one past the highest existing id and never below 10001. The display
        // name ends with the number's last four digits.
        JsonObject u = copy(t("users").get(1));
        u.addProperty("userId", id);
        u.addProperty("phone", phone);
        u.addProperty("passWord", password);
        u.addProperty("name", "用户" + phone.substring(7));
        u.addProperty("trueName", "");
        u.addProperty("certificationType", "0");
        u.addProperty("checkStatus", 0);
        u.addProperty("isNewUser", 1);
        u.addProperty("signScore", 0);
        u.addProperty("createdTime", ms());
        t("users").add(u);
        Server.log("registered user " + id + " " + phone);
        return u;
    }

    private static List<JsonObject> enterprisesOf(JsonObject u) {
        return where("enterprises", e -> e.getAsJsonArray("userIds").contains(u.get("userId")));
    }

    /** LoginBean data: type 2 with the enterprise list when the user belongs to several. */
    private static JsonObject loginReply(JsonObject u, Server.Req r) {
        List<JsonObject> ents = enterprisesOf(u);
        // With more than one enterprise, no token is issued here; the reply lists the enterprises,
        // and a token comes only from loginByEnterpriseId or loginData.
        if (ents.size() > 1) {
            JsonArray list = new JsonArray();
            for (JsonObject e : ents) {
                JsonObject c = pick(e, "id", "enterpriseName", "logo");
                c.addProperty("enterpriseId", num(e, "id"));
                c.addProperty("enterpriseLogo", str(e, "logo"));
                list.add(c);
            }
            return obj("type", 2, "list", list, "obj", null);
        }
        return loginData(u, r);
    }

    private static JsonObject loginData(JsonObject u, Server.Req r) {
        String token = login(u, r.headers.getOrDefault("x-device-model", ""));
        return obj("type", 1, "list", new JsonArray(), "obj", obj("token", token, "userId", num(u, "userId"),
                "isShowTrialVipTips", false, "showTrialVipTips", false));
    }

    private static Object set(Server.Req r, String key, Object value) {
        r.user().add(key, Server.GSON.toJsonTree(value));
        return null;
    }

    private static JsonObject identity(JsonObject u) {
        List<JsonObject> l = where("identities", i -> num(i, "userId") == num(u, "userId"));
        if (l.isEmpty()) {
            if (str(u, "certificationType").equals("0") || str(u, "certificationType").isEmpty()) return null;
            return obj("userId", num(u, "userId"), "trueName", str(u, "trueName"), "certificationType", str(u, "certificationType"),
                    "hospital", str(u, "hospital"), "departmentName", str(u, "departmentName"), "title", str(u, "title"), "checkStatus", 1);
        }
        JsonObject i = l.get(l.size() - 1);
        // The stand-in's reviewer approves a submission a few seconds after it arrives.
        if (num(i, "checkStatus") == 0 && ms() - i.get("createdTime").getAsLong() > 10000) {
            i.addProperty("checkStatus", 1);
            u.addProperty("certificationType", str(i, "certificationType"));
            for (String k : new String[]{"trueName", "hospital", "company", "school", "major", "education", "title", "departmentName"}) {
                if (!str(i, k).isEmpty()) u.addProperty(k, str(i, k));
            }
        }
        return i;
    }

    private static Object uploadIdentity(Server.Req r) {
        JsonObject u = r.user();
        JsonObject i = copy(r.body);
        i.addProperty("userId", num(u, "userId"));
        i.addProperty("checkStatus", 0);
        if (!i.has("certificationType")) i.addProperty("certificationType", "7");
        i.addProperty("createdTime", ms());
        i.addProperty("modifiedTime", ms());
        t("identities").removeIf(x -> num(x, "userId") == num(u, "userId"));
        insert("identities", i);
        return null;
    }

    /** The user's system notices, oldest first: the released system messages (as rows of the notice list), then notices of type 4. */
    private static List<JsonObject> systemNotices(int uid) {
        List<JsonObject> l = new ArrayList<>();
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (JsonObject m : t("messages")) {
            String time = f.format(new java.util.Date(m.get("modifiedTime").getAsLong()));
            l.add(obj("id", num(m, "id"), "userId", uid, "actionType", 4, "selectType", 4, "chatForumsId", 0, "contentSnapshot", str(m, "title"),
                    "actorContentSnapshot", str(m, "subtitle"), "status", 1, "createdTime", time, "modifiedTime", time, "userData", null,
                    "reportData", obj("content", str(m, "subtitle"), "contentLabel", str(m, "title")), "images", new JsonArray(), "isGz", 0));
        }
        l.addAll(where("notices", n -> num(n, "userId") == uid && num(n, "selectType") == 4));
        return l;
    }

    private static int count(List<JsonObject> l, int type) {
        return (int) l.stream().filter(n -> num(n, "selectType") == type).count();
    }

    /** Adds a message-centre notice for a user (selectType 1 like/collect, 2 follow, 3 comment, 4 system). */
    static void notice(int toUser, int actorId, int selectType, int forumId, String snapshot) {
        notice(toUser, actorId, selectType, selectType, forumId, snapshot);
    }

    /** The same with its own actionType: a like/collect row reads 3 for a collect and 4 for a like. */
    static void notice(int toUser, int actorId, int selectType, int actionType, int forumId, String snapshot) {
        // Notices are dropped when users act on their own content, and when the target is user 0,
        // the id that anonymous requests are stored under elsewhere in this file.
        if (toUser == actorId || toUser == 0) return;
        JsonObject actor = userById(actorId);
        JsonObject userData = actor == null ? null : pick(actor, "name", "header", "hospital", "title", "company", "school", "major", "education");
        if (userData != null) userData.addProperty("id", actorId);
        insert("notices", obj("userId", toUser, "actorId", actorId, "actionType", actionType, "selectType", selectType,
                "chatForumsId", forumId, "contentSnapshot", snapshot, "actorContentSnapshot", snapshot, "status", 0,
                "createdTime", now(), "modifiedTime", now(), "userData", userData, "images", new JsonArray(), "isGz", 0));
    }
}
