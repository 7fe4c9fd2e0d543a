package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import static stubserver.Db.*;
import static stubserver.Server.on;

/**
 * Stand-in endpoints for the college and community (posts, comments, follows, videos, courses,
 * documents, masters), conferences, membership orders (never paid) and points.
 */
class College {
    static void register() {
        // ---- community ----
        on("infoxmed20/forums/app/appGetShareNewList", r -> {
            List<JsonObject> l = where("posts", p -> approved(p) && ofTypes(p, r)
                    && (!r.has("department") || r.s("department").equals("全部") || department(p).equals(r.s("department"))));
            l = search(l, r.s("title", "keywords"), "title", "content", "label");
            l.sort(Comparator.comparingLong((JsonObject p) -> -p.get("createdTime").getAsLong()));
            return Db.list(posts(page(l, r), r), l.size());
        });
        // tabs: one {name: post count} per department that has approved posts of these types (the app adds 全部)
        on("infoxmed20/forums/getDepartmentList", r -> where("posts", p -> approved(p) && ofTypes(p, r)).stream()
                .collect(Collectors.groupingBy(College::department, java.util.TreeMap::new, Collectors.counting())).entrySet().stream()
                .filter(e -> !e.getKey().isEmpty()).map(e -> obj(e.getKey(), e.getValue())).collect(Collectors.toList()));
        on("infoxmed20/forums/app/getLabelList", r -> t("labels").stream().map(l -> str(l, "name")).collect(Collectors.toList()));
        on("infoxmed20/forums/shareById", r -> {
            JsonObject p = need("posts", r.s("id"));
            p.addProperty("pageView", num(p, "pageView") + 1);
            return posts(List.of(p), r).get(0);
        });
        on("infoxmed20/forums/shareSave", r -> {
            JsonObject u = r.user();
            int verify = r.i("verify", 0);
            if (verify == 0 && (str(u, "certificationType").isEmpty() || str(u, "certificationType").equals("0"))) throw new Server.Fail(1, "请先完成身份认证");
            if (r.s("title").trim().isEmpty() && r.s("content").trim().isEmpty()) throw new Server.Fail(1, "请输入内容");
            JsonObject p = r.has("id") ? Literature.owned("posts", r.s("id"), r.uid()) : insert("posts", obj("userId", r.uid(), "likeNum", 0, "collectNum", 0,
                    "commentNum", 0, "shareNum", 0, "pageView", 0, "status", true));
            for (String k : new String[]{"type", "title", "content", "imageUrl", "label", "departmentId", "introduction"}) if (r.has(k)) p.addProperty(k, r.s(k));
            p.addProperty("type", r.i("type", 1));
            p.addProperty("verify", verify);
            p.add("mediaList", r.s("imageUrl").isEmpty() ? new JsonArray() : arr(List.of(r.s("imageUrl").split(","))));
            p.addProperty("iconImg", r.s("imageUrl").split(",")[0]);
            if (!p.has("introduction")) p.addProperty("introduction", r.s("content").replaceAll("<[^>]+>", "").substring(0, Math.min(40, r.s("content").replaceAll("<[^>]+>", "").length())));
            p.addProperty("modifiedTime", ms());
            return num(p, "id");
        });
        // a WeChat share page (not a community post); the app adds the share id to its link
        on("infoxmed20/forums/shareWxSave", r -> {
            JsonObject p = insert("wxShares", obj("userId", r.uid(), "type", r.i("type", 3), "title", "AI 回答分享", "content", r.s("content"), "modifiedTime", ms()));
            return num(p, "id");
        });
        on("infoxmed20/forums/user/getShareList", r -> {
            int uid = r.has("userId") ? r.i("userId", 0) : r.uid();
            List<JsonObject> l = where("posts", p -> num(p, "userId") == uid && (approved(p) || uid == uidOf(r) && num(p, "verify") != 3)
                    && (!r.has("type") || r.s("type").equals("1") || str(p, "type").equals(r.s("type"))));  // my creations: type 1 = 全部
            if (r.s("showType").equals("2")) l = collectedPosts(uid);
            l.sort(Comparator.comparingLong((JsonObject p) -> -p.get("createdTime").getAsLong()));
            return Db.list(posts(page(l, r), r), l.size());
        });
        on("infoxmed20/forums/user/getShareListCgx", r -> {
            List<JsonObject> l = where("posts", p -> num(p, "userId") == r.uid() && num(p, "verify") == 3);
            l.sort(Comparator.comparingLong((JsonObject p) -> -p.get("modifiedTime").getAsLong()));
            return Db.list(posts(page(l, r), r), l.size());
        });
        on("infoxmed20/forums/user/delShareIds", r -> {
            java.util.Set<String> ids = Literature.ids(r, "ids", "id");
            int uid = r.uid();
            t("posts").removeIf(p -> num(p, "userId") == uid && ids.contains(str(p, "id")));
            return true;
        });
        on("infoxmed20/forums/app/addShareNum", r -> {
            JsonObject p = need("posts", r.s("id"));
            p.addProperty("shareNum", num(p, "shareNum") + 1);
            return null;
        });
        on("infoxmed20/forums/app/addReport", r -> {
            if (r.s("content", "contentLabel").isEmpty()) throw new Server.Fail(1, "请选择举报原因");
            insert("reports", obj("userId", r.uid(), "tableId", r.s("tableId"), "content", r.s("content"), "contentLabel", r.s("contentLabel"), "status", 0));
            return null;
        });

        // ---- comments ----
        on("infoxmed20/forums/app/getComment", r -> {
            JsonObject me = r.userOrNull();
            List<JsonObject> all = where("comments", c -> str(c, "chatForumsId").equals(r.s("chatForumsId", "docId")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : all) {
                if (num(c, "commentId") != 0) continue;
                JsonObject v = comment(c, me);
                JsonArray children = new JsonArray();
                for (JsonObject ch : all) if (num(ch, "commentId") == num(c, "id")) children.add(comment(ch, me));
                v.add("children", children);
                out.add(v);
            }
            return out;
        });
        on("infoxmed20/forums/app/addComment", r -> {
            JsonObject p = need("posts", r.s("chatForumsId"));
            if (r.s("content").trim().isEmpty()) throw new Server.Fail(1, "请输入评论内容");
            JsonObject c = insert("comments", obj("userId", r.uid(), "chatForumsId", num(p, "id"), "content", r.s("content"),
                    "commentId", r.i("commentId", 0), "replyCommentId", r.i("replyCommentId", 0), "status", 1, "province", "北京",
                    "createdTime", now(), "modifiedTime", now()));
            p.addProperty("commentNum", num(p, "commentNum") + 1);
            int to = num(p, "userId");
            if (r.i("replyCommentId", 0) != 0) {
                JsonObject parent = byId("comments", r.s("replyCommentId"));
                if (parent != null) to = num(parent, "userId");
            }
            Accounts.notice(to, r.uid(), 3, num(p, "id"), r.s("content"));
            return c;
        });
        on("infoxmed20/forums/app/delComment", r -> {
            JsonObject c = Literature.owned("comments", r.s("id"), r.uid());
            JsonObject p = byId("posts", str(c, "chatForumsId"));
            t("comments").removeIf(x -> x == c || num(x, "commentId") == num(c, "id"));
            if (p != null) p.addProperty("commentNum", where("comments", x -> str(x, "chatForumsId").equals(str(p, "id"))).size());
            return null;
        });
        on("infoxmed20/forums/user/getMyCommentList", r -> {
            int uid = r.has("userId") ? r.i("userId", 0) : r.uid();
            List<JsonObject> l = where("comments", c -> num(c, "userId") == uid).stream().map(c -> {
                JsonObject v = copy(c);
                JsonObject p = byId("posts", str(c, "chatForumsId"));
                v.add("aiChatForums", p == null ? null : posts(List.of(p), r).get(0));
                return v;
            }).collect(Collectors.toList());
            java.util.Collections.reverse(l);
            return records(l, r);
        });

        // ---- follows ----
        on("infoxmed20/forums/user/isGz", r -> follows(r.uid(), r.i("gzUserId", 0)));
        on("infoxmed20/forums/user/addGz", r -> {
            int to = r.i("gzUserId", 0);
            if (userById(to) == null || to == r.uid()) throw new Server.Fail(1, "无法关注该用户");
            if (!follows(r.uid(), to)) {
                insert("follows", obj("userId", r.uid(), "gzUserId", to, "gzTime", now()));
                Accounts.notice(to, r.uid(), 2, 0, "关注了你");
            }
            counts();
            return true;
        });
        on("infoxmed20/forums/user/delGz", r -> {
            int uid = r.uid();
            t("follows").removeIf(f -> num(f, "userId") == uid && num(f, "gzUserId") == r.i("gzUserId", 0));
            counts();
            return false;
        });
        on("infoxmed20/forums/user/getByUserIdList", r -> people(r, where("follows", f -> num(f, "userId") == r.uid()).stream().map(f -> num(f, "gzUserId")).collect(Collectors.toList())));
        on("infoxmed20/forums/user/getByGzUserIdList", r -> people(r, where("follows", f -> num(f, "gzUserId") == r.uid()).stream().map(f -> num(f, "userId")).collect(Collectors.toList())));
        on("infoxmed20/forums/user/getByUserIdListAll", r -> people(r, where("follows", f -> num(f, "userId") == r.uid() && follows(num(f, "gzUserId"), r.uid()))
                .stream().map(f -> num(f, "gzUserId")).collect(Collectors.toList())));

        // ---- videos, articles, courses, documents ----
        on("college/shortVideo/getShortVideoList", r -> likes(page(t("shortVideos"), r), r, "8", "isLike"));
        on("college/shortVideo/searchShortVideo", r -> likes(page(search(t("shortVideos"), r.s("keywords"), "title", "videoIntroduction", "userName"), r), r, "8", "isLike"));
        on("college/shortVideo/likedShortVideo", r -> {
            int uid = r.has("userId") ? r.i("userId", 0) : r.uid();
            List<JsonObject> l = where("likes", x -> num(x, "userId") == uid && str(x, "category").equals("8")).stream()
                    .map(x -> byId("shortVideos", str(x, "itemId"))).filter(v -> v != null).collect(Collectors.toList());
            return likes(page(l, r), r, "8", "isLike");
        });
        on("college/new/getKpVideoList", r -> Db.list(likes(search(t("kpVideos"), r.s("keywords"), "title", "videoIn", "author"), r, "10", "ifLike"), r));  // like category 10 (collect 12)
        on("college/new/getKpVideoInfo", r -> {
            JsonObject v = need("kpVideos", r.s("id"));
            v.addProperty("viewCount", num(v, "viewCount") + 1);
            JsonObject c = likes(List.of(v), r, "10", "ifLike").get(0);
            c.addProperty("ifCollect", collectedBy(r, "12", str(v, "id")) ? 1 : 0);
            c.addProperty("collectCount", num(v, "collectCount") + where("collects", x -> str(x, "category").equals("12") && str(x, "itemId").equals(str(v, "id"))).size());
            return c;
        });
        on("college/new/getKpArticleList", r -> Db.list(search(t("kpArticles"), r.s("keywords"), "title", "subtitle", "details").stream().map(a -> {
            JsonObject c = copy(a);
            c.addProperty("ifCollect", collectedBy(r, "13", str(a, "id")) ? 1 : 0);
            return c;
        }).collect(Collectors.toList()), r));
        on("college/document/getAllCategory", r -> t("medDocCategories"));
        on("college/document/getByClassify", r -> page(where("medDocs", d -> !r.has("classify") || str(d, "categoryId").equals(r.s("classify"))), r));
        on("college/meetMaster/getMasterList", r -> page(t("masters"), r));
        // the app reads the booked state from the message
        on("college/meetMaster/getSubscribeStatus", r -> {
            boolean booked = !where("masterSubs", s -> num(s, "userId") == r.uid() && str(s, "meetMasterId").equals(r.s("meetMasterId"))).isEmpty();
            return new Server.Reply(0, booked ? "已预约" : "未预约", booked);
        });
        on("college/meetMaster/subscribeMaster", r -> {
            need("masters", r.s("meetMasterId"));
            if (!member(r.user())) throw new Server.Fail(403, "预约名医为会员专享，请开通会员");
            int uid = r.uid();
            t("masterSubs").removeIf(s -> num(s, "userId") == uid && str(s, "meetMasterId").equals(r.s("meetMasterId")));
            insert("masterSubs", obj("userId", uid, "meetMasterId", r.s("meetMasterId"), "remark", r.s("remark", "content")));
            return true;
        });
        on("college/meetMaster/cancelSubscribeMaster", r -> {
            int uid = r.uid();
            t("masterSubs").removeIf(s -> num(s, "userId") == uid && str(s, "meetMasterId").equals(r.s("meetMasterId")));
            return false;
        });
        on("harvard/getNewsBySource", r -> page(where("news", n -> str(n, "sourceId").equals(r.s("source"))), r));  // a school menu entry's news
        on("harvard/getHarvardVideo", r -> page(t("hwVideos"), r));
        on("college/new/getHwVideoMenu", r -> t("hwVideoMenu"));
        on("college/new/getHwVideoList", r -> {
            String ids = r.s("departmentIds").replaceAll("[\\[\\]\" ]", "");
            List<JsonObject> l = where("hwVideos", v -> ids.isEmpty() || List.of(ids.split(",")).contains(str(v, "menuId")));
            return Db.list(search(l, r.s("keywords"), "title", "subTitle", "author"), r);
        });
        on("college/new/getKcCourseType", r -> t("courseTypes"));
        on("college/new/getKcCourseList", r -> Db.list(likes(search(where("courses", c -> !r.has("departmentId") || r.s("departmentId").equals("0")
                || str(c, "departmentId").equals(r.s("departmentId"))), r.s("keywords"), "titleOne", "titleTwo", "department"), r, "12", "ifLike"), r));  // like category 12 (collect 14)
        on("college/new/getKcCourseInfo", r -> {
            JsonObject c = need("courses", r.s("id"));
            c.addProperty("viewCount", num(c, "viewCount") + 1);
            JsonObject v = likes(List.of(c), r, "12", "ifLike").get(0);
            v.addProperty("ifCollect", collectedBy(r, "14", str(c, "id")) ? 1 : 0);
            v.addProperty("collectCount", where("collects", x -> str(x, "category").equals("14") && str(x, "itemId").equals(str(c, "id"))).size());
            return v;
        });
        on("college/meeting/getPlaybackList", r -> page(t("playbacks"), r));
        on("college/meeting/getPlaybackById", r -> need("playbacks", r.s("id")));
        on("college/meeting/getGlobalMeetingList", r -> page(search(t("playbacks"), r.s("keywords", "keyword"), "title", "meetingDepartment", "meetingCountry"), r));
        on("college/searchCourse", r -> {
            String q = r.s("keyword", "keywords");
            List<JsonObject> l = new ArrayList<>(search(t("medDocs"), q, "title", "author", "ejks"));
            if (!r.s("category").equals("2")) l.addAll(search(t("playbacks"), q, "title", "meetingDepartment"));
            return page(l, r);
        });
        on("college/video/getById", r -> {
            // overseas videos (hwVideos, ids of their own) are college videos to the app: opened here, collected as category 3
            String id = r.s("videoId", "id");
            JsonObject v = copy(need(byId("collegeVideos", id) != null ? "collegeVideos" : "hwVideos", id));
            if (num(v, "isVip") == 1 && !member(r.userOrNull())) v.addProperty("videoUrl", "");
            return v;
        });

        // ---- conferences ----
        on("infoxmed20/getMettingTypeList", r -> t("mettingTypes"));
        on("infoxmed20/getMettingByTypeList", r -> {
            long now = ms();
            List<JsonObject> l = where("mettingEditions", e -> (!r.has("typeId") || str(e, "meetingListTypeId").equals(r.s("typeId")))
                    && (!r.has("endWill") || (r.s("endWill").equals("1") ? e.get("endTime").getAsLong() >= now : e.get("endTime").getAsLong() < now)));
            return page(l, r);
        });
        on("infoxmed20/getMettingAndAgendaList", r -> {
            List<JsonObject> l = where("mettingSessions", s -> (!r.has("editionId") || str(s, "meetingEditionId").equals(r.s("editionId")))
                    && (!r.has("mettingType") || num(s, "type") == (r.s("mettingType").equals("1") ? 1 : 0)));  // search tabs: 1 meetings (with agenda), 2 single talks
            // list filter: 2 abstracts only (no materials), 3 with materials; -1 all
            if (r.s("type").equals("2") || r.s("type").equals("3")) l.removeIf(x -> hasMaterials(x) != r.s("type").equals("3"));
            if (r.has("meetingTypeId")) {
                java.util.Set<String> eds = where("mettingEditions", e -> str(e, "meetingListTypeId").equals(r.s("meetingTypeId"))).stream().map(e -> str(e, "id")).collect(Collectors.toSet());
                l.removeIf(s -> !eds.contains(str(s, "meetingEditionId")));
            }
            l = search(l, r.s("keywords"), "title", "titleZh", "speaker", "author", "topic", "category");
            List<String> words = List.of(r.s("keywords").trim().split("\\s+"));
            return page(l, r).stream().map(s -> {
                JsonObject c = copy(s);
                c.addProperty("highLightTitle", words.get(0).isEmpty() ? str(s, "title") : Literature.mark(str(s, "title"), words));
                c.addProperty("highLightTitleZh", words.get(0).isEmpty() ? str(s, "titleZh") : Literature.mark(str(s, "titleZh"), words));
                return c;
            }).collect(Collectors.toList());
        });
        on("infoxmed20/getMettingEditionById", r -> need("mettingEditions", r.s("id")));
        on("infoxmed20/getMettingSessionById", r -> need("mettingSessions", r.s("id")));
        on("infoxmed20/getMettingById", r -> need("mettingSessions", r.s("id")));

        // ---- membership (orders are never paid here) ----
        on("wallet/buyCardByWxPay", r -> {
            JsonObject o = order(r, "微信支付");
            // These pay parameters carry a fixed placeholder sign and made-up app, partner and
            // prepay ids, so the order is only recorded with status 0 and is never paid; WeChat
            // Pay checks the sign of app payment requests and would not accept them.
            return obj("appid", "wx-stub-app", "partnerid", "stub-partner", "prepayid", "prepay-" + str(o, "orderNo"),
                    "noncestr", UUID.randomUUID().toString().substring(0, 16), "timestamp", String.valueOf(ms() / 1000), "sign", "unsigned-stub",
                    "package", "Sign=WXPay");
        });
        on("wallet/buyCardByZfbPay", r -> {
            JsonObject o = order(r, "支付宝");
            // This order string is not signed, so the Alipay app SDK cannot complete a payment
            // with it; the order recorded above stays at status 0, unpaid.
            return "app_id=stub&biz_content={\"out_trade_no\":\"" + str(o, "orderNo") + "\",\"total_amount\":\"" + str(o, "price")
                    + "\"}&method=alipay.trade.app.pay&sign=unsigned-stub";
        });
        on("user/getOLpenVipList", r -> orders(r, false));
        on("projectList/getOLpenVipList", r -> orders(r, true)); // 兑换订单: cards got without paying (price 0)

        // ---- points and tasks ----
        on("sign/getTaskStatus", r -> taskStatus(r.user()));
        on("sign/finishDailyTask", r -> {
            JsonObject u = r.user();
            String name = r.s("taskName");
            int score = name.contains("签到") ? 5 : name.contains("海报") ? 50 : name.contains("早报") ? 5 : 2;
            if (!award(u, name, score)) throw new Server.Fail(1, "今日已完成");
            return num(u, "signScore");
        });
        on("sign/finishNewhandTask", r -> {
            JsonObject u = r.user();
            String name = r.s("taskName");
            if (name.startsWith("功能引导")) u.addProperty("gnydStep", Math.max(num(u, "gnydStep"), r.s("taskName").replaceAll("\\D", "").isEmpty() ? 1 : Integer.parseInt(name.replaceAll("\\D", ""))));
            boolean done = !where("pointLog", p -> num(p, "userId") == num(u, "userId") && str(p, "task").equals(name)).isEmpty();
            if (!done) {
                insert("pointLog", obj("userId", num(u, "userId"), "task", name, "score", 10, "day", today(), "createdTime", ms()));
                u.addProperty("signScore", num(u, "signScore") + 10);
            }
            return null;
        });
        on("sign/getSignRecord", r -> {
            List<JsonObject> l = mine("pointLog", r.uid()).stream().map(p -> obj("id", num(p, "id"), "name", str(p, "task"), "taskName", str(p, "task"),
                    "score", String.valueOf(num(p, "score")), "createdTime", p.get("createdTime").getAsLong(), "day", str(p, "day"))).collect(Collectors.toList());
            java.util.Collections.reverse(l);
            return page(l, r);
        });
        on("sign/getProductList", r -> t("products"));
        on("sign/getExchangeList", r -> {
            List<JsonObject> l = mine("exchanges", r.uid());
            java.util.Collections.reverse(l);
            return page(l, r);
        });
        on("sign/exchangeProduct", r -> {
            JsonObject u = r.user();
            JsonObject p = need("products", r.s("productId", "id"));
            if (num(u, "signScore") < num(p, "score")) throw new Server.Fail(1, "积分不足");
            u.addProperty("signScore", num(u, "signScore") - num(p, "score"));
            insert("pointLog", obj("userId", num(u, "userId"), "task", "兑换" + str(p, "productName"), "score", -num(p, "score"), "day", today()));
            insert("exchanges", obj("userId", num(u, "userId"), "productName", str(p, "productName"), "productImg", str(p, "productImg"),
                    "expendScore", num(p, "score"), "createdTime", now()));
            return null;
        });
    }

    // ---- points ----

    /** Adds points for a task once a day; returns false when already done today. */
    static boolean award(JsonObject u, String task, int score) {
        int uid = num(u, "userId");
        if (!where("pointLog", p -> num(p, "userId") == uid && str(p, "task").equals(task) && str(p, "day").equals(today())).isEmpty()) return false;
        insert("pointLog", obj("userId", uid, "task", task, "score", score, "day", today(), "createdTime", ms()));
        u.addProperty("signScore", num(u, "signScore") + score);
        return true;
    }

    private static JsonObject taskStatus(JsonObject u) {
        int uid = num(u, "userId");
        List<JsonObject> log = mine("pointLog", uid);
        java.util.function.BiPredicate<String, Boolean> done = (name, todayOnly) -> log.stream()
                .anyMatch(p -> str(p, "task").contains(name) && (!todayOnly || str(p, "day").equals(today())));
        JsonObject daily = obj("userId", uid, "taskSign", done.test("签到", true) ? 1 : 0, "taskFxhb", done.test("海报", true) ? 1 : 0,
                "taskFxwx", done.test("早报", true) ? 1 : 0, "taskPtss", 0, "taskGjss", 0, "taskXzwx", 0, "taskScwx", 0, "taskZybfywx", 0, "taskYqhy", 0,
                "day", ms(), "weekday", String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)));
        JsonObject newhand = obj("userId", uid, "taskGnyd", num(u, "gnydStep") > 0 ? 1 : 0, "taskXrzc", 1, "taskSzmm", str(u, "passWord").isEmpty() ? 0 : 1,
                "taskWsxx", str(u, "hospital").isEmpty() ? 0 : 1, "taskSfrz", str(u, "certificationType").matches("0|") ? 0 : 1,
                "taskZyss", done.test("检索", false) ? 1 : 0, "taskTkdt", 0, "taskYdss", 0, "taskGzrss", 0, "taskDyqk", 0);
        JsonArray week = new JsonArray();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String[] names = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        for (int i = 0; i < 7; i++) {
            String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            boolean signed = log.stream().anyMatch(p -> str(p, "task").contains("签到") && str(p, "day").equals(day));
            week.add(obj("sgintype", signed ? 1 : 0, "taskSign", signed, "weekday", names[i]));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return obj("signScore", num(u, "signScore"), "newhandTask", newhand, "dailyTask", daily, "weekStatus", week);
    }

    /** A session with conference materials (files in its resource entries). */
    private static boolean hasMaterials(JsonObject s) {
        if (!s.has("resourceJson") || !s.get("resourceJson").isJsonArray()) return false;
        for (com.google.gson.JsonElement e : s.getAsJsonArray("resourceJson")) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("resource") && r.get("resource").isJsonArray() && r.getAsJsonArray("resource").size() > 0) return true;
        }
        return false;
    }

    // ---- membership ----

    private static JsonObject order(Server.Req r, String channel) {
        JsonObject card = need("vipCards", r.s("cardId"));
        JsonObject o = insert("orders", obj("userId", r.uid(), "orderNo", "NO" + ms(), "cardName", str(card, "cardName"), "cardType", num(card, "cardType"),
                "price", card.get("price"), "channel", channel, "status", 0, "statusName", "未支付", "modifiedTime", ms()));
        Server.log("order " + str(o, "orderNo") + " created (" + channel + "), stays unpaid");
        return o;
    }

    private static Object orders(Server.Req r, boolean exchanged) {
        List<JsonObject> l = where("orders", o -> num(o, "userId") == r.uid() && (o.get("price").getAsDouble() == 0) == exchanged);
        java.util.Collections.reverse(l);
        return page(l, r);
    }

    // ---- community helpers ----

    /** Post rows as the lists show them: author fields, live counts, ifLike/ifCollect for the caller. */
    private static List<JsonObject> posts(List<JsonObject> l, Server.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : l) {
            JsonObject c = copy(p);
            JsonObject a = userById(num(p, "userId"));
            if (a != null) {
                for (String k : new String[]{"name", "header", "hospital", "company", "major", "school"}) c.addProperty(k, str(a, k));
                c.addProperty("userTitle", str(a, "title"));
                c.addProperty("certificationtype", num(a, "certificationType"));
                c.addProperty("firstLevel", "");
                c.addProperty("secondLevel", str(a, "departmentName"));
            }
            int likes = where("likes", x -> str(x, "category").equals("0") && str(x, "itemId").equals(str(p, "id"))).size();
            int collects = where("collects", x -> str(x, "category").equals("0") && str(x, "itemId").equals(str(p, "id"))).size();
            c.addProperty("likeCount", likes);
            c.addProperty("likeNum", likes);
            c.addProperty("collectCount", collects);
            c.addProperty("collectNum", collects);
            c.addProperty("commentNum", where("comments", x -> str(x, "chatForumsId").equals(str(p, "id"))).size());
            c.addProperty("ifLike", Literature.liked(uidOf(r), "0", str(p, "id")) ? 1 : 0);
            c.addProperty("ifCollect", Literature.collected(uidOf(r), "0", str(p, "id")) ? 1 : 0);
            c.addProperty("secondLevelForums", department(p));
            out.add(c);
        }
        return out;
    }

    /** Published posts (verify 1). A submitted post (verify 0) stands for review and is approved ~3 s later. */
    private static boolean approved(JsonObject p) {
        if (num(p, "verify") == 0 && ms() - p.get("modifiedTime").getAsLong() > 3000) p.addProperty("verify", 1);
        return num(p, "verify") == 1;
    }

    /** The app sends "types" as a list (0–4 shares, 5 questions) or one value. */
    private static boolean ofTypes(JsonObject p, Server.Req r) {
        if (!r.has("types")) return true;
        com.google.gson.JsonElement t = r.body.get("types");
        List<String> types = new ArrayList<>();
        if (t.isJsonArray()) t.getAsJsonArray().forEach(e -> types.add(e.getAsString()));
        else types.addAll(List.of(t.getAsString().replaceAll("[\\[\\] ]", "").split(",")));
        return types.contains(str(p, "type"));
    }

    /** The post's department name (system department of its departmentId). */
    private static String department(JsonObject p) {
        return str(byId("departments", str(p, "departmentId")), "secondLevel");
    }

    private static List<JsonObject> collectedPosts(int uid) {
        return where("collects", c -> num(c, "userId") == uid && str(c, "category").equals("0")).stream()
                .map(c -> byId("posts", str(c, "itemId"))).filter(p -> p != null).collect(Collectors.toList());
    }

    private static int uidOf(Server.Req r) {
        JsonObject u = r.userOrNull();
        return u == null ? 0 : num(u, "userId");
    }

    private static boolean collectedBy(Server.Req r, String category, String id) {
        return Literature.collected(uidOf(r), category, id);
    }

    /** Copies with live like counts and the caller's like flag under the given key. */
    private static List<JsonObject> likes(List<JsonObject> l, Server.Req r, String category, String flag) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : l) {
            JsonObject c = copy(v);
            int n = where("likes", x -> str(x, "category").equals(category) && str(x, "itemId").equals(str(v, "id"))).size();
            c.addProperty("likeCount", num(v, "likeCount") + n);
            c.addProperty(flag, Literature.liked(uidOf(r), category, str(v, "id")) ? 1 : 0);
            out.add(c);
        }
        return out;
    }

    private static JsonObject comment(JsonObject c, JsonObject me) {
        JsonObject v = copy(c);
        v.add("user", person(num(c, "userId")));
        v.add("replyUser", num(c, "replyCommentId") == 0 ? null : person(num(byId("comments", str(c, "replyCommentId")), "userId")));
        JsonObject p = byId("posts", str(c, "chatForumsId"));
        v.addProperty("author", p != null && num(p, "userId") == num(c, "userId"));
        if (num(c, "replyCommentId") == 0) v.add("replyCommentId", null);
        return v;
    }

    private static JsonObject person(int uid) {
        JsonObject u = userById(uid);
        if (u == null) return null;
        JsonObject p = pick(u, "name", "header", "hospital", "title", "education", "major", "school", "company");
        p.addProperty("id", uid);
        p.addProperty("certificationType", num(u, "certificationType"));
        p.addProperty("firstLevel", "");
        p.addProperty("secondLevel", str(u, "departmentName"));
        return p;
    }

    static boolean follows(int uid, int to) {
        return !where("follows", f -> num(f, "userId") == uid && num(f, "gzUserId") == to).isEmpty();
    }

    private static void counts() {
        for (JsonObject u : t("users")) {
            int id = num(u, "userId");
            u.addProperty("gzCount", where("follows", f -> num(f, "userId") == id).size());
            u.addProperty("fansCount", where("follows", f -> num(f, "gzUserId") == id).size());
        }
    }

    /** CurrentListBean records for these user ids. */
    private static Object people(Server.Req r, List<Integer> ids) {
        int me = r.uid();
        List<JsonObject> l = new ArrayList<>();
        for (int id : ids) {
            JsonObject u = userById(id);
            if (u == null) continue;
            JsonObject c = Accounts.view(u);
            c.remove("token");
            c.remove("phone");
            c.addProperty("id", id);
            c.addProperty("certificationType", num(u, "certificationType"));
            c.addProperty("isVip", member(u) ? 1 : 0);
            c.addProperty("isFollowedBack", follows(me, id) && follows(id, me) ? 1 : 0);
            c.addProperty("enterpriseId", num(u, "enterpriseId"));
            c.addProperty("enterpriseAdmin", num(u, "enterpriseAdmin"));
            c.addProperty("identityType", num(u, "identityType"));
            c.addProperty("departmentId", num(u, "departmentId"));
            c.addProperty("birthday", 0L);
            for (JsonObject f : t("follows")) if (num(f, "userId") == id || num(f, "gzUserId") == id) c.addProperty("gzTime", str(f, "gzTime"));
            l.add(c);
        }
        return records(l, r);
    }

    // ---- hooks from likes/collects ----

    static void onLike(Server.Req r) {
        if (r.s("category").equals("0")) {
            JsonObject p = byId("posts", r.s("itemId", "id"));
            if (p != null) Accounts.notice(num(p, "userId"), r.uid(), 1, 4, num(p, "id"), "赞了你的帖子");
        }
    }

    static void onCollect(Server.Req r, String category, String itemId) {
        if (category.equals("0")) {
            JsonObject p = byId("posts", itemId);
            if (p != null) Accounts.notice(num(p, "userId"), r.uid(), 1, 3, num(p, "id"), "收藏了你的帖子");
        }
    }
}
