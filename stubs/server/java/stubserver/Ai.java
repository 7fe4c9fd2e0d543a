package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import static stubserver.Db.*;
import static stubserver.Server.on;

/**
 * Stands in for the AI service: the SSE chat stream (answers built plainly from the seeded
 * documents, guidelines and other tables, no model), chat history, feedback, prompt examples,
 * background tasks (PPT, blank-spot mining) with their WebSocket pushes, writing drafts, frontier
 * tracking, the keyword feed and enterprise insight lists.
 */
class Ai {
    /** Running streams by link id; true once cancelled. */
    private static final Map<String, Boolean> LINKS = new ConcurrentHashMap<>();

    static void register() {
        on("app20sse/sseEndpoint", Ai::stream);
        on("infoxmed20sse/cancelSse", r -> {
            String link = r.s("linkId");
            if (!LINKS.containsKey(link)) throw new Server.Fail(1, "对话已结束");
            LINKS.put(link, true);
            return null;
        });

        // ---- history ----
        on("infoxmed20/getChatHistoryFunctionCount", r -> {
            Map<Integer, Integer> c = new LinkedHashMap<>();
            for (JsonObject s : mine("chats", r.uid())) c.merge(num(s, "functionId"), 1, Integer::sum);
            return c.entrySet().stream().map(e -> obj("functionId", e.getKey(), "total", e.getValue())).collect(Collectors.toList());
        });
        on("infoxmed20/getChatHistoryList3", r -> grouped(sessions(r, r.s("keywords"))));
        on("infoxmed20/getChatHistoryList4", r -> page(sessions(r, r.s("keywords")), r));
        on("infoxmed20/searchChatHistory2", r -> grouped(sessions(r, r.s("keywords", "content"))));
        on("infoxmed20/getChatDetailBySessionId", r -> {
            int uid = r.uid();
            return where("chatRows", x -> num(x, "userId") == uid && str(x, "sessionId").equals(r.s("sessionId")));
        });
        on("infoxmed20/deleteChatBySessionId", r -> {
            int uid = r.uid();
            Set<String> ids = Literature.ids(r, "sessionIds", "sessionId");
            t("chats").removeIf(s -> num(s, "userId") == uid && ids.contains(str(s, "sessionId")));
            t("chatRows").removeIf(s -> num(s, "userId") == uid && ids.contains(str(s, "sessionId")));
            return null;
        });
        on("infoxmed20/chatFeedback", r -> {
            JsonObject o = copy(r.body);
            o.addProperty("userId", r.uid());
            return num(insert("chatFeedback", o), "id");
        });
        on("infoxmed20/deleteChatFeedback", r -> {
            int uid = r.uid();
            t("chatFeedback").removeIf(f -> num(f, "userId") == uid && (str(f, "id").equals(r.s("id"))
                    || str(f, "sessionId").equals(r.s("sessionId")) && !r.has("id")));
            return null;
        });
        on("infoxmed20/getPromptExamples", r -> {
            List<JsonObject> l = where("prompts", p -> str(p, "functionId").equals(r.s("functionId")));
            return l.isEmpty() ? where("prompts", p -> num(p, "functionId") == 8) : l;
        });
        on("infoxmed20/saveChatDetailPartBySid", r -> {
            JsonObject o = copy(r.body);
            o.addProperty("userId", r.uid());
            o.addProperty("sender", 1);
            return num(insert("chatRows", o), "id");  // the share id the app puts in the answer's link
        });

        // ---- tasks ----
        on("home/getGeneratedPpt", r -> {
            Literature.requireMember(r);
            JsonObject d = Literature.doc(r);
            return "@BASE@files/ppt/doc-" + num(d, "id") + (r.s("isEnglish").matches("1|true") ? "-en" : "") + ".pdf";
        });
        on("infoxmed20/getSparkPptTemplate", r -> t("pptTemplates"));
        on("infoxmed20/getSparkPpt", r -> {
            JsonObject u = r.user();
            Literature.requireMember(r);
            String id = "spark-" + UUID.randomUUID().toString().substring(0, 8);
            int uid = num(u, "userId");
            new Thread(() -> {
                Literature.sleep(5000);
                Push.send(uid, "3", "PPT生成成功", Server.GSON.toJson(obj("code", 1, "pptUrl", "http://" + r.host + "/files/ppt/" + id + ".pdf")));
            }).start();
            return id;
        });
        on("infoxmed20/getWenxiansudu", r -> {
            JsonObject d = Literature.doc(r);
            return "# " + str(d, "docTitleZh") + "\n\n- 研究类型：" + str(d, "docPublishType") + "\n- 期刊：" + str(d, "docSourceJournal") + "（IF "
                    + str(d, "docIf") + "）\n- 疾病：" + str(d, "illness") + "\n\n## 要点\n\n" + String.join("\n", sentences(str(d, "docAbstractZh")).stream()
                    .map(s -> "- " + s).collect(Collectors.toList()));
        });

        // ---- writing ----
        on("infoxmed20/getAllCanvasDocList", r -> page(where("canvasDocs", d -> num(d, "userId") == r.uid()
                && (!r.has("functionId") || str(d, "functionId").equals(r.s("functionId"))) && (!r.has("type") || str(d, "type").equals(r.s("type")))), r));
        on("infoxmed20/saveAllCanvasDoc", r -> num(insert("canvasDocs", doc(r)), "id"));
        on("infoxmed20/updateAllCanvasDoc", r -> update("canvasDocs", r));
        on("infoxmed20/delAllCanvasDoc", r -> remove("canvasDocs", r));
        on("infoxmed20/getZszxHistory", r -> page(mine("reviewDocs", r.uid()), r));
        on("infoxmed20/saveZszxHistory", r -> num(insert("reviewDocs", doc(r)), "id"));
        on("infoxmed20/updateZszxHistory", r -> update("reviewDocs", r));
        on("infoxmed20/delZszxHistory", r -> remove("reviewDocs", r));

        // ---- frontier tracking and keyword feed ----
        on("infoxmed20/getMySubtoDocumentJournal", r -> mine("frontierSubs", r.uid()).stream().map(s -> {
            JsonObject c = copy(s);
            c.addProperty("unreadCount", feed(s).size() > 0 ? 1 : 0);
            if (num(s, "type") == 2) c.add("journal", byId("journals", str(s, "journalId")));
            return c;
        }).collect(Collectors.toList()));
        on("infoxmed20/saveMySubtoDocumentJournal", r -> {
            int type = r.has("journalId") && !r.has("keywords") ? 2 : r.i("type", 1);
            if (mine("frontierSubs", r.uid()).size() >= 20) throw new Server.Fail(1, "最多关注20项");
            return num(insert("frontierSubs", obj("userId", r.uid(), "type", type, "keywords", r.s("keywords"),
                    "keywordsShow", r.s("keywordsShow", "keywords"), "journalId", r.s("journalId"), "modifiedTime", ms())), "id");
        });
        on("infoxmed20/delMySubtoDocumentJournal", r -> remove("frontierSubs", r));
        on("infoxmed20/getMySubtoDocumentJournalListNew21", r -> {
            List<JsonObject> subs = r.has("id") ? List.of(Literature.owned("frontierSubs", r.s("id"), r.uid())) : mine("frontierSubs", r.uid());
            Set<JsonObject> all = new LinkedHashSet<>();
            for (JsonObject s : subs) all.addAll(feed(s));
            List<JsonObject> l = new ArrayList<>(all);
            JsonObject page = records(Literature.docs(l, l.size()), r);
            return obj("records", page, "status", subs.isEmpty() ? -1 : 0);
        });
        on("infoxmed20/getMySubtoJournalSearch", r -> {
            List<JsonObject> l = search(t("journals"), r.s("keywords"), "fullName", "shortName", "issn", "tags").stream().map(j -> {
                JsonObject c = copy(j);
                c.addProperty("isInterest", mine("frontierSubs", r.uid()).stream().anyMatch(s -> str(s, "journalId").equals(str(j, "id"))) ? 1 : 0);
                return c;
            }).collect(Collectors.toList());
            return obj("total", l.size(), "records", page(l, r));
        });
        on("infoxmed20/getMySubtoDocumentKeywordsCount", r -> Literature.pubmed(r.s("keywords")).size());
        on("infoxmed20/getMySubtoDocumentJournalByIdList", r -> {
            List<JsonObject> l = Literature.byJournal(r.s("journalId", "id"));
            return Literature.docs(page(l, r), l.size());
        });
        on("infoxmed20/getMySubtoDocumentJournalListNewCount", r -> {
            JsonObject u = r.userOrNull();
            return u == null ? 0 : mine("frontierSubs", num(u, "userId")).stream().mapToInt(s -> feed(s).size()).sum();
        });
        on("infoxmed20/saveMySubtoDocumentJournalDayUser", r -> null);
        on("infoxmed20/getWxydFollowWordsList", r -> mine("followWords", r.uid()));
        on("infoxmed20/addWxydFollowWords", r -> {
            String w = r.s("followWords", "words", "keywords", "word").trim();
            if (w.isEmpty()) throw new Server.Fail(1, "请输入关键词");
            if (mine("followWords", r.uid()).stream().anyMatch(f -> str(f, "words").equals(w))) throw new Server.Fail(1, "关键词已存在");
            return num(insert("followWords", obj("userId", r.uid(), "words", w, "keywords", w, "followWords", w)), "id");
        });
        on("infoxmed20/deleteWxydFollowWords", r -> {
            // the app names the word by followWordsId
            Set<String> ids = Literature.ids(r, "followWordsId", "ids", "id");
            int uid = r.uid();
            t("followWords").removeIf(f -> num(f, "userId") == uid && ids.contains(str(f, "id")));
            return null;
        });
        on("infoxmed20/getWxydDocumentList", r -> {
            Set<JsonObject> all = new LinkedHashSet<>();
            for (JsonObject f : mine("followWords", r.uid())) {
                if (!r.has("id") || str(f, "id").equals(r.s("id"))) all.addAll(search(t("documents"), str(f, "words"), Literature.DOC_TEXT));
            }
            List<JsonObject> l = new ArrayList<>(all);
            return Literature.docs(page(l, r), l.size());
        });

        // ---- enterprise insight and agent side lists ----
        on("userEnterprise/getSpecialList", r -> {
            List<JsonObject> l = search(where("experts", e -> str(e, "eid").equals(r.s("eid"))), r.s("keywords"), "name", "hospital", "department", "field");
            return Db.list(l, r);
        });
        on("system/dept/getids", r -> t("experts").stream().map(e -> num(e, "id")).collect(Collectors.toList()));
        on("system/dept/getDeptTree", r -> t("expertDepts"));
        on("infoxmed20/getDoctorSearchByIdNewList", r -> {
            JsonObject e = need("experts", r.s("id", "doctorId"));
            List<JsonObject> l = search(t("documents"), str(e, "field"), Literature.DOC_TEXT);
            return Literature.docs(page(l, r), l.size());
        });
        on("infoxmed20/doctorSearchQuoteByIdList", r -> {
            JsonObject e = need("experts", r.s("id", "doctorId"));
            return search(t("documents"), str(e, "field"), Literature.DOC_TEXT).stream().limit(5).map(d -> obj("id", num(d, "id"),
                    "name", str(e, "name"), "fnoHospital", str(e, "hospital"), "number", num(d, "citedBy"), "pmid", str(d, "pmid"),
                    "doctorAuthorsId", num(e, "id"), "fnoHospitalList", List.of(str(e, "hospital")))).collect(Collectors.toList());
        });
        on("infoxmed20/getOperationVideoList", r -> page(t("surgeryVideos"), r));
        on("infoxmed20/clinicalVideoSearch", r -> page(search(t("surgeryVideos"), r.s("keywords"), "titleZh", "author"), r));
        on("infoxmed20/searchOperationVideo", r -> page(search(t("surgeryVideos"), r.s("keywords"), "titleZh", "author"), r));
        on("infoxmed20/getOperationVideoById", r -> need("surgeryVideos", r.s("id")));
        on("infoxmed20/getClinicalVideoById", r -> need("surgeryVideos", r.s("id")));
        on("infoxmed20/getAscoPostMeetingHomeList", r -> page(t("ascoSummaries"), r));
        on("infoxmed20/getAscoPostMeetingListByCategory", r -> page(where("ascoSummaries", a -> !r.has("categoryZh") && !r.has("category")
                || str(a, "categoryDetailCn").equals(r.s("categoryZh", "category"))), r));
        // the summaries' categories, for the summaries screen's tabs
        on("infoxmed20/getAscoPostMeetingCategoryDict", r -> t("ascoSummaries").stream().map(a -> str(a, "categoryDetailCn")).distinct().collect(Collectors.toList()));
        on("infoxmed20/getListByMeetingId", r -> page(where("ascoSummaries", a -> str(a, "ascoPastMeetingId").equals(r.s("meetingId", "id"))
                && (!r.has("category") || str(a, "categoryDetailCn").equals(r.s("category")))), r));
        on("infoxmed20/searchAscoPostMeetingAbstract", r -> page(search(t("ascoSummaries"), r.s("keywords"), "title", "titleCn", "categoryDetailCn"), r));
        on("infoxmed20/ascoMeetingSearch", r -> page(search(t("conferences"), r.s("keywords"), "title", "titleCn", "host", "address"), r));
        on("infoxmed20/searchAscoGuideline", r -> page(search(t("guidelines"), r.s("keywords"), Literature.GUIDE_TEXT), r));
    }

    // ---- the stream ----

    private static Object stream(Server.Req r) {
        JsonObject u = r.user();
        int uid = num(u, "userId");
        int fid = r.i("functionId", 8);
        String question = r.s("content");
        String sid = r.s("sessionId");
        if (sid.isEmpty() || sid.equals("null") || sid.equals("0")) sid = UUID.randomUUID().toString().replace("-", "");
        final String sessionId = sid;
        JsonElement att = r.body.get("attachment");
        boolean reasoning = att != null && att.toString().contains("reasoning");
        JsonObject session = where("chats", s -> str(s, "sessionId").equals(sessionId)).stream().findFirst().orElse(null);
        if (session == null) {
            session = insert("chats", obj("sessionId", sessionId, "sessionTitle", question.length() > 30 ? question.substring(0, 30) : question,
                    "userId", uid, "functionId", fid, "status", 1, "parameter", att == null || att.isJsonNull() ? "" : att.toString(),
                    "lastChatTime", ms(), "modifiedTime", ms()));
        }
        session.addProperty("lastChatTime", ms());
        session.addProperty("modifiedTime", ms());
        insert("chatRows", obj("userId", uid, "sessionId", sessionId, "functionId", fid, "sender", 0, "responseMessageType", 0,
                "message", question, "attachment", att == null || att.isJsonNull() ? "" : att.isJsonPrimitive() ? att.getAsString() : att.toString(),
                "calledResult", null));
        String link = UUID.randomUUID().toString().replace("-", "");
        LINKS.put(link, false);
        // The AI tabs of a paper name it in the attachment: {"documentId":…} (interpretation, speed-read), or the mind map
        // (10) and the chat with the PDF (11) as its bare id.
        JsonObject paper = att != null && att.isJsonObject() && att.getAsJsonObject().has("documentId")
                ? byId("documents", att.getAsJsonObject().get("documentId").getAsString())
                : (fid == 10 || fid == 11) && att != null && att.isJsonPrimitive() ? byId("documents", att.getAsString()) : null;
        Answer a = paper != null ? paperAnswer(paper, question) : answer(fid, question);
        String route = paper == null && (fid == 8 || fid == 110 || fid == 1) ? route(question) : null;
        return (Server.Stream) out -> {
            try {
                event(out, obj("linkId", link));
                if (fid == 3131 && att != null && att.isJsonObject()) {
                    fund(out, link, sessionId, uid, att.getAsJsonObject());
                    return;
                }
                if (fid == 319 || fid == 5538134) {
                    task(out, link, sessionId, fid, uid, question);
                    return;
                }
                if (route != null) {
                    // the general chat hands the question to the agent it asks for: a routing card (type 39) the app opens
                    JsonObject card = obj("function", route, "userInput", question);
                    chunk(out, link, sessionId, fid, 39, card, null);
                    insert("chatRows", obj("userId", uid, "sessionId", sessionId, "functionId", fid, "sender", 1, "responseMessageType", 39,
                            "message", Server.GSON.toJson(card), "attachment", "", "calledResult", Server.GSON.toJson(card)));
                    out.write("data: [DONE]\n\n".getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    return;
                }
                StringBuilder sent = new StringBuilder();
                if (reasoning) {
                    chunk(out, link, sessionId, fid, 8, "", null);
                    List<String> lines = new ArrayList<>(a.reasoning);
                    for (int i = 0; i < lines.size(); i++) {
                        if (LINKS.get(link)) break;
                        JsonObject c = base(link, sessionId, fid, 8, null);
                        c.addProperty("reasoningContent", (i == 0 ? "<think>" : "\n") + lines.get(i) + (i == lines.size() - 1 ? "</think>" : ""));
                        event(out, c);
                        pause();
                    }
                }
                for (Map.Entry<Integer, List<JsonObject>> card : a.cards.entrySet()) {
                    if (LINKS.get(link)) break;
                    chunk(out, link, sessionId, fid, card.getKey(), Server.GSON.toJsonTree(card.getValue()), obj("keywords", question));
                    insert("chatRows", obj("userId", uid, "sessionId", sessionId, "functionId", fid, "sender", 1, "responseMessageType", card.getKey(),
                            "message", Server.GSON.toJson(obj("arguments", obj("keywords", question))), "attachment", "",
                            "calledResult", Server.GSON.toJson(card.getValue())));
                }
                for (String part : pieces(a.text)) {
                    if (LINKS.get(link)) break;
                    chunk(out, link, sessionId, fid, 8, new com.google.gson.JsonPrimitive(part), null);
                    sent.append(part);
                    pause();
                    // standin.stream.hold (set by a test) stands for a slow model: the answer waits after its first
                    // part until it is cancelled or the hold is lifted
                    while (Boolean.getBoolean("standin.stream.hold") && !LINKS.get(link)) Literature.sleep(10);
                }
                boolean cancelled = LINKS.get(link);
                insert("chatRows", obj("userId", uid, "sessionId", sessionId, "functionId", fid, "sender", 1, "responseMessageType", 1,
                        "message", sent.toString(), "attachment", "", "calledResult", null));
                if (cancelled) {
                    out.write("data: [CANCEL]\n\n".getBytes(StandardCharsets.UTF_8));
                } else {
                    chunk(out, link, sessionId, fid, 8, new com.google.gson.JsonPrimitive("[stop]"), null);
                    out.write("data: [DONE]\n\n".getBytes(StandardCharsets.UTF_8));
                }
                out.flush();
            } finally {
                LINKS.remove(link);
            }
        };
    }

    /**
     * Fund application drafts (3131), from the form's fields and the matching documents and funded projects. Type 0
     * ("生成选题"): a round per candidate title, first its keywords (current_title "k/n"), then the accepted title with
     * hypothesis, basis and path (verdict ACCEPT, current_title "k+1/n"). Type 2: the draft as text (messageType 60),
     * ending with "[stop]" (which the generation screen waits for).
     */
    private static void fund(OutputStream out, String link, String sessionId, int uid, JsonObject p) throws IOException {
        String direction = str(p, "discipline").trim();
        List<JsonObject> docs = rank(t("documents"), terms(direction + " " + str(p, "research_basis")), Literature.DOC_TEXT);
        docs = docs.subList(0, Math.min(3, docs.size()));
        List<JsonObject> funded = rank(t("nsfc"), terms(direction), "title", "keyword", "categoryName3");
        if (num(p, "type") != 2) {
            int n = Math.max(1, docs.size());
            for (int k = 0; k < n && !LINKS.get(link); k++) {
                JsonObject d = docs.isEmpty() ? null : docs.get(k);
                List<String> keywords = new ArrayList<>();
                keywords.add(d == null ? direction : str(d, "illness"));
                if (d != null) for (String w : str(d, "docKeywords").split(";\\s*")) if (!keywords.contains(w)) keywords.add(w);
                chunk(out, link, sessionId, 3131, 60, obj("progress", obj("round", k, "current_title", k + "/" + n),
                        "responseMessage", obj("flag", "关键词", "data", String.join("、", keywords))), null);
                pause();
                List<String> s = d == null ? List.of() : sentences(str(d, "docAbstractZh"));
                JsonObject draft = obj("标题", (d == null ? direction : str(d, "docTitleZh").split("：")[0]) + "的机制研究",
                        "假设", s.isEmpty() ? "「" + direction + "」存在尚未阐明的作用机制。" : s.get(s.size() - 1).replaceFirst("^结论：", ""),
                        "依据", d == null ? str(p, "research_basis") : str(d, "docTitleZh") + "（" + str(d, "docSourceJournal") + "，" + str(d, "year") + "）",
                        "路径", "在" + str(p, "project_duration") + "内依托现有工作条件，开展" + (d == null ? "临床与机制" : str(d, "docPublishType")) + "研究。",
                        "关键词", keywords,
                        "备注", "国家自然科学基金已资助相关项目 " + funded.size() + " 项");
                chunk(out, link, sessionId, 3131, 60, obj("progress", obj("round", k, "current_title", (k + 1) + "/" + n),
                        "responseMessage", obj("flag", "生成标题及摘要", "verdict", "ACCEPT", "data", draft)), null);
                pause();
            }
        } else {
            StringBuilder sb = new StringBuilder("# ").append(str(p, "title")).append("\n\n项目类别：").append(str(p, "project_type"))
                    .append("；项目年限：").append(str(p, "project_duration")).append("\n\n## 一、立项依据\n\n");
            for (JsonObject d : docs) {
                sb.append(str(d, "docTitleZh")).append("（").append(str(d, "docSourceJournal")).append("，").append(str(d, "year")).append("）：")
                        .append(str(d, "docAbstractZh")).append("\n\n");
            }
            sb.append("国家自然科学基金已资助相关项目 ").append(funded.size()).append(" 项").append(funded.isEmpty() ? "。" : "，如「" + str(funded.get(0), "title") + "」。")
                    .append("\n\n## 二、研究内容\n\n围绕「").append(direction).append("」开展研究。\n\n## 三、研究基础\n\n").append(str(p, "research_basis"))
                    .append("\n\n## 四、工作条件\n\n").append(str(p, "working_conditions")).append("\n");
            String text = sb.toString();
            StringBuilder sent = new StringBuilder();
            for (String part : pieces(text)) {
                if (LINKS.get(link)) break;
                chunk(out, link, sessionId, 3131, 60, new com.google.gson.JsonPrimitive(part), null);
                sent.append(part);
                pause();
            }
            insert("chatRows", obj("userId", uid, "sessionId", sessionId, "functionId", 3131, "sender", 1, "responseMessageType", 60,
                    "message", sent.toString(), "attachment", "", "calledResult", null));
        }
        if (LINKS.get(link)) {
            out.write("data: [CANCEL]\n\n".getBytes(StandardCharsets.UTF_8));
        } else {
            if (num(p, "type") == 2) chunk(out, link, sessionId, 3131, 60, new com.google.gson.JsonPrimitive("[stop]"), null);
            out.write("data: [DONE]\n\n".getBytes(StandardCharsets.UTF_8));
        }
        out.flush();
    }

    /**
     * Background task (319 blank-spot mining, 5538134 meeting PPT): the stream answers the step list (type 1, read as an
     * object by both chat screens), then a step done (type 2) over time, then the PPT's link (type 7), as the open chat
     * reads them; then the push. The report (43) is not streamed: the app raises its own notice from a streamed report
     * (FloatDotView), a second one beside the push's. A made PPT is kept in the PPT document records (canvasDocs,
     * 文档记录). Each goes into the history rows too; the task runs to its end when the chat stops reading.
     * Rows keep their JSON as text (the history reads message / calledResult as a string): the step list first, the
     * report (43) as an object too.
     */
    private static void task(OutputStream out, String link, String sessionId, int fid, int uid, String question) {
        boolean ppt = fid == 5538134;
        int steps = ppt ? 6 : 10;
        int rowType = ppt ? 45 : 42;
        boolean[] open = {true};
        for (int i = 0; i <= steps; i++) {
            if (i > 0) Literature.sleep(800);
            JsonObject p = progress(i, steps, question);
            String row = Server.GSON.toJson(p);
            insert("chatRows", obj("userId", uid, "sessionId", sessionId, "functionId", fid, "sender", 1, "responseMessageType", rowType,
                    "message", row, "attachment", "", "calledResult", row));
            taskChunk(out, open, link, sessionId, fid, rowType, p);
        }
        String base = "http://127.0.0.1:" + Server.currentPort() + "/";
        if (ppt) {
            String url = base + "files/ppt/" + sessionId + ".pdf";
            insert("chatRows", obj("userId", uid, "sessionId", sessionId, "functionId", fid, "sender", 1, "responseMessageType", 7,
                    "message", url, "attachment", "", "calledResult", url));
            int size = Literature.pdf("Slides: " + sessionId + ".pdf", "Generated by the stand-in server").length;
            insert("canvasDocs", obj("userId", uid, "functionId", String.valueOf(fid), "content", question, "type", "pdf",
                    "param", Server.GSON.toJson(obj("link", url, "size", size < 1024 ? String.format("%.2f B", (double) size) : String.format("%.2f KB", size / 1024.0))), "modifiedTime", ms()));
            taskChunk(out, open, link, sessionId, fid, 7, url);
            Push.send(uid, "3", "PPT生成成功", Server.GSON.toJson(obj("code", 1, "pptUrl", url, "sessionId", sessionId)));
        } else {
            String report = Server.GSON.toJson(obj("title", "科研空白点挖掘报告：" + question, "content", answer(111, question).text));
            insert("chatRows", obj("userId", uid, "sessionId", sessionId, "functionId", fid, "sender", 1, "responseMessageType", 43,
                    "message", report, "attachment", "", "calledResult", report));
            Push.send(uid, "10", "科研空白点挖掘报告已生成", Server.GSON.toJson(obj("sessionId", sessionId, "functionId", fid, "title", question)));
        }
        try {
            if (open[0] && !LINKS.get(link)) {
                out.write("data: [DONE]\n\n".getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException e) {
            // the chat has stopped reading
        }
    }

    /** A task's chunk while the chat reads the stream (not stopped, not gone). */
    private static void taskChunk(OutputStream out, boolean[] open, String link, String sessionId, int fid, int type, Object content) {
        if (!open[0] || LINKS.get(link)) return;
        try {
            chunk(out, link, sessionId, fid, type, content, null);
        } catch (IOException e) {
            open[0] = false;
        }
    }

    /** Step 0: the whole step list (type 1); step n: that step done (type 2). */
    private static JsonObject progress(int step, int steps, String q) {
        String[] names = steps == 6 ? new String[]{"解析会议主题", "检索相关文献", "生成大纲", "撰写内容", "排版设计", "导出PPT"}
                : new String[]{"理解研究方向", "检索文献", "检索基金", "提取研究热点", "统计研究趋势", "识别研究空白", "评估可行性", "形成建议", "撰写报告", "完成"};
        List<JsonObject> l = new ArrayList<>();
        for (int i = step == 0 ? 1 : step; i <= (step == 0 ? steps : step); i++) {
            l.add(obj("id", i, "mainHeading", names[i - 1], "subheading", q, "completed", step != 0));
        }
        return obj("type", step == 0 ? 1 : 2, "progress", l);
    }

    private static JsonObject base(String link, String sessionId, int fid, int type, JsonElement content) {
        return obj("linkId", link, "sessionId", sessionId, "functionId", fid, "messageType", type, "ts", ms(),
                "content", content, "reasoningContent", null, "attachment", null);
    }

    private static void chunk(OutputStream out, String link, String sessionId, int fid, int type, Object content, Object attachment) throws IOException {
        JsonObject c = base(link, sessionId, fid, type, Server.GSON.toJsonTree(content));
        c.add("attachment", Server.GSON.toJsonTree(attachment));
        event(out, c);
    }

    private static void event(OutputStream out, JsonObject o) throws IOException {
        String json = Server.GSON.toJson(o).replace("@BASE@", "http://127.0.0.1:" + Server.currentPort() + "/");
        out.write(("data: " + json + "\n\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static void pause() {
        Literature.sleep(30);
    }

    private static final java.util.regex.Pattern PIECE = java.util.regex.Pattern.compile("\n+|[^\n]{1,16}");

    /** Streamed text in a model's pieces: a run of line breaks is a piece of its own, the text between comes in pieces of at most 16 characters. */
    private static List<String> pieces(String text) {
        List<String> parts = new ArrayList<>();
        for (java.util.regex.Matcher m = PIECE.matcher(text); m.find(); ) parts.add(m.group());
        return parts;
    }

    // ---- answers computed from the data ----

    static class Answer {
        final List<String> reasoning = new ArrayList<>();
        final Map<Integer, List<JsonObject>> cards = new LinkedHashMap<>();
        String text = "";
    }

    /** The agent a general-chat question asks for by its words, as the app's routing card names it (TZ_…), or null. */
    static String route(String q) {
        String[][] routes = {{"(?i).*(?<![a-z])ppt(?![a-z]).*", "TZ_PPT"}, {".*(论文撰写|撰写论文|写论文|写一篇论文).*", "TZ_LWZX"}, {".*综述.*", "TZ_ZSZX_CANVAS"},
                {".*(基金撰写|基金申请|标书).*", "TZ_JJZX"}, {".*查新.*", "TZ_CXPG"}, {".*(选刊|投稿).*", "TZ_ZNXK"},
                {".*(科研统计|空白点).*", "TZ_KBDWJ"}, {".*专家.*", "TZ_ZJDC"}};
        for (String[] r : routes) if (q.matches("(?s)" + r[0])) return r[1];
        return null;
    }

    /** Words of the question the data can match: English words, known Chinese terms it contains, and its Chinese words as given. */
    static List<String> terms(String q) {
        List<String> out = new ArrayList<>();
        for (String w : q.toLowerCase(Locale.ROOT).split("[^a-z0-9-]+")) {
            if (w.length() > 3 && !List.of("with", "from", "that", "this", "what", "about", "which", "patients").contains(w)) out.add(w);
        }
        for (JsonObject g : t("glossary")) {
            String zh = str(g, "zh");
            if (zh.length() > 1 && q.contains(zh)) out.add(str(g, "en").toLowerCase(Locale.ROOT));
        }
        for (JsonObject d : t("documents")) if (q.contains(str(d, "illness")) && !out.contains(str(d, "illness"))) out.add(str(d, "illness"));
        for (String w : q.split("[^\\u4e00-\\u9fa5]+")) if (w.length() > 1 && !out.contains(w)) out.add(w);
        return out;
    }

    /** Rows matching any term, best matches first. */
    static List<JsonObject> rank(List<JsonObject> rows, List<String> terms, String... fields) {
        Map<JsonObject, Integer> score = new LinkedHashMap<>();
        for (JsonObject o : rows) {
            StringBuilder sb = new StringBuilder();
            for (String f : fields) sb.append(str(o, f)).append(' ');
            String text = sb.toString().toLowerCase(Locale.ROOT);
            int n = 0;
            for (String t : terms) if (text.contains(t)) n++;
            if (n > 0) score.put(o, n);
        }
        return score.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).map(Map.Entry::getKey).collect(Collectors.toList());
    }

    static List<String> sentences(String s) {
        List<String> out = new ArrayList<>();
        for (String x : s.split("(?<=[。!?！？])\\s*|(?<=\\.)(?!\\d)\\s*")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    /** An answer about one paper, from its record: what it studied and found, or what it says on the question. */
    static Answer paperAnswer(JsonObject d, String q) {
        Answer a = new Answer();
        a.reasoning.add("阅读文献：" + str(d, "docTitle"));
        a.text = "**" + str(d, "docTitleZh") + "**（" + str(d, "docSourceJournal") + "，" + str(d, "year") + "）\n\n"
                + (q.trim().isEmpty() ? "" : "关于「" + q.trim() + "」，本文的相关内容如下：\n\n") + str(d, "docAbstractZh");
        return a;
    }

    static Answer answer(int fid, String q) {
        Answer a = new Answer();
        List<String> terms = terms(q);
        a.reasoning.add("分析问题：" + (terms.isEmpty() ? "未识别到库内关键词" : "关键词 " + String.join("、", terms)));
        if (fid == 112) {
            a.reasoning.add("按术语表逐词翻译");
            a.text = "**译文：**\n\n" + (q.matches("(?s).*[\\u4e00-\\u9fa5].*") ? toEnglish(q) : Literature.translate(q));
            return a;
        }
        if (fid == 211 || fid == 215 || fid == 216) {
            String polished = q.trim().replaceAll("\\s+", " ").replaceAll(" ([,.;:])", "$1");
            if (!polished.isEmpty()) polished = Character.toUpperCase(polished.charAt(0)) + polished.substring(1);
            if (!polished.matches("(?s).*[.。!?！？]$")) polished += q.matches("(?s).*[\\u4e00-\\u9fa5].*") ? "。" : ".";
            a.reasoning.add("检查空格、标点与句首大写");
            a.text = "**润色后：**\n\n" + polished + "\n\n**修改说明：**\n- 统一空格与标点\n- 句首大写、补全句末标点";
            return a;
        }
        List<JsonObject> docs = rank(t("documents"), terms, Literature.DOC_TEXT);
        List<JsonObject> guides = rank(t("guidelines"), terms, Literature.GUIDE_TEXT);
        a.reasoning.add("检索文献库：命中 " + docs.size() + " 篇");
        a.reasoning.add("检索指南库：命中 " + guides.size() + " 篇");
        StringBuilder sb = new StringBuilder();
        switch (fid) {
            case 311:
            case 317: {
                List<JsonObject> funds = rank(t(fid == 311 ? "nsfc" : "localFunds"), terms, "title", "keyword", "categoryName3", "subject", "organization", "unit");
                a.reasoning.add("检索基金项目：命中 " + funds.size() + " 项");
                sb.append("共找到 ").append(funds.size()).append(" 个相关基金项目：\n\n");
                for (JsonObject f : funds.subList(0, Math.min(5, funds.size()))) {
                    sb.append("- **").append(str(f, "title")).append("**，").append(str(f, "owner").isEmpty() ? str(f, "leader") : str(f, "owner")).append("，")
                            .append(str(f, "organization").isEmpty() ? str(f, "unit") : str(f, "organization")).append("，").append(str(f, "approveYear")).append("年\n");
                }
                break;
            }
            case 811:
            case 812: {
                List<JsonObject> meets = rank(t("conferences"), terms.isEmpty() ? List.of("") : terms, "title", "titleCn", "host");
                if (!meets.isEmpty()) a.cards.put(14, meets.subList(0, Math.min(5, meets.size())));
                sb.append("为您找到 ").append(meets.size()).append(" 个相关国际会议。");
                break;
            }
            case 821:
            case 832:
            case 833:
            case 834:
            case 835: {
                List<JsonObject> news = rank(t("news"), terms.isEmpty() ? List.of("") : terms, "title", "subtitle", "content");
                sb.append("相关资讯 ").append(news.size()).append(" 条：\n\n");
                for (JsonObject n : news.subList(0, Math.min(5, news.size()))) sb.append("- ").append(str(n, "title")).append("（").append(str(n, "publishDate")).append("）\n");
                break;
            }
            case 616:
            case 617: {
                List<JsonObject> v = rank(t("surgeryVideos"), terms.isEmpty() ? List.of("") : terms, "titleZh", "author");
                if (!v.isEmpty()) a.cards.put(29, v.subList(0, Math.min(4, v.size())));
                sb.append("为您找到 ").append(v.size()).append(" 个临床操作视频。");
                break;
            }
            case 2131:
            case 2144: {
                // writing agents: a draft from the matching documents, with the marker the app turns into edit/save buttons
                sb.append("# ").append(q.trim()).append(fid == 2131 ? "\n\n## 引言\n\n" : "：文献综述\n\n## 研究现状\n\n");
                if (docs.isEmpty()) sb.append("库内没有找到与「").append(q.trim()).append("」相关的文献。\n");
                for (JsonObject d : docs.subList(0, Math.min(4, docs.size()))) {
                    sb.append("### ").append(str(d, "docTitleZh")).append("\n\n").append(str(d, "docAbstractZh"))
                            .append("（").append(str(d, "docSourceJournal")).append("，").append(str(d, "year")).append("）\n\n");
                }
                sb.append("## 结论\n\n现有证据提示上述研究方向值得进一步开展高质量研究。\n")
                        .append(fid == 2131 ? "[full_text_document]" : "[document-review]");
                break;
            }
            case 415:
                if (!guides.isEmpty()) a.cards.put(11, guides.subList(0, Math.min(5, guides.size())).stream().map(g -> {
                    JsonObject c = copy(g);
                    c.addProperty("docPublishTime", ms());
                    return c;
                }).collect(Collectors.toList()));
                summarize(sb, q, new ArrayList<>(), guides);
                break;
            default:
                if (!docs.isEmpty() && (fid == 111 || fid == 3 || fid == 110 || fid == 1 || fid == 8 || fid == 6)) {
                    a.cards.put(2, Literature.docs(docs.subList(0, Math.min(5, docs.size())), docs.size()));
                }
                summarize(sb, q, docs, guides);
        }
        a.reasoning.add("按相关度排序，提取结论并组织回答");
        a.text = sb.toString();
        return a;
    }

    private static void summarize(StringBuilder sb, String q, List<JsonObject> docs, List<JsonObject> guides) {
        if (docs.isEmpty() && guides.isEmpty()) {
            sb.append("库内没有找到与「").append(q).append("」相关的文献或指南。可以换用疾病名称、药物或英文关键词再试。");
            return;
        }
        sb.append("关于「").append(q).append("」，库内有 ").append(docs.size()).append(" 篇相关文献、").append(guides.size()).append(" 篇相关指南。要点如下：\n\n");
        int n = 1;
        for (JsonObject d : docs.subList(0, Math.min(4, docs.size()))) {
            List<String> s = sentences(str(d, "docAbstractZh"));
            sb.append(n++).append(". **").append(str(d, "docTitleZh")).append("**（").append(str(d, "docSourceJournal")).append("，")
                    .append(str(d, "year")).append("）：").append(s.size() > 2 ? s.get(2) : str(d, "docAbstractZh")).append("\n");
        }
        for (JsonObject g : guides.subList(0, Math.min(2, guides.size()))) {
            sb.append(n++).append(". **").append(str(g, "titleCn")).append("**（").append(str(g, "framer")).append("）：").append(str(g, "docAbstractZh")).append("\n");
        }
        sb.append("\n以上内容由库内资料整理，仅供参考。");
    }

    private static String toEnglish(String q) {
        String out = q;
        List<JsonObject> g = new ArrayList<>(t("glossary"));
        g.sort(Comparator.comparingInt((JsonObject e) -> -str(e, "zh").length()));
        for (JsonObject e : g) if (!str(e, "zh").isEmpty()) out = out.replace(str(e, "zh"), " " + str(e, "en") + " ");
        return out.replaceAll("\\s+", " ").trim();
    }

    // ---- helpers ----

    private static List<JsonObject> sessions(Server.Req r, String keywords) {
        int uid = r.uid();
        List<JsonObject> l = where("chats", s -> num(s, "userId") == uid && (!r.has("functionId") || str(s, "functionId").equals(r.s("functionId"))));
        if (!keywords.isEmpty()) {
            Set<String> hit = search(mine("chatRows", uid), keywords, "message").stream().map(x -> str(x, "sessionId")).collect(Collectors.toSet());
            l.removeIf(s -> !hit.contains(str(s, "sessionId")) && !str(s, "sessionTitle").contains(keywords));
        }
        int timeType = r.i("timeType", 0);
        if (timeType > 0) {
            long since = ms() - (timeType == 1 ? 86400000L : timeType == 2 ? 7 * 86400000L : 30 * 86400000L);
            l.removeIf(s -> s.get("lastChatTime").getAsLong() < since);
        }
        l.sort(Comparator.comparingLong((JsonObject s) -> -s.get("lastChatTime").getAsLong()));
        return l;
    }

    private static List<JsonObject> grouped(List<JsonObject> l) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        long today = c.getTimeInMillis();
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject s : l) {
            long t = s.get("lastChatTime").getAsLong();
            String g = t >= today ? "今天" : t >= today - 7 * 86400000L ? "7天内" : t >= today - 30 * 86400000L ? "30天内" : "更早";
            groups.computeIfAbsent(g, k -> new JsonArray()).add(s);
        }
        return groups.entrySet().stream().map(e -> obj("groupName", e.getKey(), "groupList", e.getValue())).collect(Collectors.toList());
    }

    private static JsonObject doc(Server.Req r) {
        JsonObject o = copy(r.body);
        o.addProperty("userId", r.uid());
        o.addProperty("modifiedTime", ms());
        if (!o.has("content")) o.addProperty("content", "");
        return o;
    }

    private static Object update(String table, Server.Req r) {
        JsonObject d = Literature.owned(table, r.s("id"), r.uid());
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) if (!e.getKey().equals("id") && !e.getKey().equals("userId")) d.add(e.getKey(), e.getValue());
        d.addProperty("modifiedTime", ms());
        return null;
    }

    private static Object remove(String table, Server.Req r) {
        Set<String> ids = Literature.ids(r, "ids", "id");
        int uid = r.uid();
        t(table).removeIf(d -> num(d, "userId") == uid && ids.contains(str(d, "id")));
        return null;
    }

    /** Documents a frontier subscription (keyword query or journal) points at. */
    private static List<JsonObject> feed(JsonObject s) {
        if (num(s, "type") == 2) return Literature.byJournal(str(s, "journalId"));
        return Literature.pubmed(str(s, "keywords"));
    }
}
