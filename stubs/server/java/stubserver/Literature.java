/*
 * Answers the app's home, search, document, journal, guideline, question-bank, collection,
 * knowledge-base and record requests. register() binds a handler to each path through Server.on,
 * and each handler reads the request's fields and answers from, or changes in place, the shared
 * tables that Db's helpers reach. Search results pass through filter, sort and page, then
 * highlight or docs, which add display fields to copies of the rows, while detail reads raise the
 * stored view counters. Failures leave as Server.Fail, and requireMember and payTranslation guard
 * the paid features. file builds the served PDF, image and audio bytes on the spot.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static stubserver.Db.*;
import static stubserver.Server.on;

/**
 * Stand-in endpoints for the home dashboard, literature search and details, journals, news,
 * guidelines, clinical tools, funds, question bank, collections, knowledge base and records,
 * plus the files the server hands out (PDF, images, audio, docx).
 */
class Literature {
    static final String[] DOC_TEXT = {"docTitle", "docTitleZh", "docAuthor", "docKeywords", "docAbstract", "docAbstractZh", "docSourceJournal", "illness", "docMeshTerms"};
    static final String[] GUIDE_TEXT = {"titleCn", "titleEn", "framer", "keshi", "ejks", "diseases", "docAbstract", "docAbstractZh", "provenance"};

    static void register() {
        // ---- home and today ----
        on("home/hotDocument", r -> {
            if (r.has("event")) return null; // also the app's usage log
            List<JsonObject> l = new ArrayList<>(t("documents"));
            l.sort(Comparator.comparingInt((JsonObject d) -> -num(d, "views")));
            return docs(page(l, r), l.size());
        });
        on("todayBrief/getListByDate", r -> {
            List<JsonObject> l = where("morningNews", n -> !r.has("day") || str(n, "day").equals(r.s("day")));
            if (l.isEmpty()) l = t("morningNews").subList(Math.max(0, t("morningNews").size() - 3), t("morningNews").size());
            return l;
        });
        // Morning news: every 30 s of reading earns 10 points, at most 10 times a day; getJfCount is today's count.
        on("todayBrief/getJfCount", r -> readsToday(r.uid()));
        on("todayBrief/putSign", r -> {
            JsonObject u = r.user();
            if (readsToday(r.uid()) >= 10) throw new Server.Fail(1, "今日早报积分已领完");
            insert("pointLog", obj("userId", r.uid(), "task", "早报阅读", "score", 10, "day", today(), "createdTime", ms()));
            u.addProperty("signScore", num(u, "signScore") + 10);
            return null;
        });
        on("today/getTodayHotDocument", r -> docs(rotate("documents", 5), -1));
        on("today/getTodayHotJournal", r -> rotate("journals", 4));
        on("today/getTodayLatestJournal", r -> rotate("journals", 3));
        on("today/getTodayLatestGuideline", r -> rotate("guidelines", 4));
        on("today/getTodayLatestNews", r -> rotate("news", 4));
        on("today/getTodayDrugs", r -> obj("day", today(), "subList", rotate("drugs", 4)));
        on("today/getTodayOnlineNo", r -> 1200 + Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 37);
        on("today/getTodayLatestDocumentByJournal", r -> docs(byJournal(r.s("journalId")), -1));

        // ---- search ----
        on("home/hotSearch", r -> {
            Map<String, Integer> freq = new LinkedHashMap<>();
            for (JsonObject h : t("searchHistory")) freq.merge(str(h, "query"), 1, Integer::sum);
            List<String> words = freq.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).map(Map.Entry::getKey)
                    .filter(w -> !w.isEmpty()).limit(4).collect(Collectors.toList());
            for (JsonObject d : t("documents")) if (words.size() < 10 && !words.contains(str(d, "illness"))) words.add(str(d, "illness"));
            return words.stream().map(w -> obj("keywords", w)).collect(Collectors.toList());
        });
        on("home/getMeshSearchWords", r -> suggestions(r.s("keywords")));
        on("home/mesh/getSearchWords", r -> suggestions(r.s("keywords")).stream().map(s -> obj("id", num(s, "id"), "term", str(s, "originalText"),
                "termZh", translate(str(s, "originalText")))).collect(Collectors.toList()));
        on("search/home/keywords", r -> {
            // The advanced search sends its PubMed-style condition ("x"[Title] AND ...) here too.
            String q = r.s("keywords");
            List<JsonObject> l = sort(filter(q.contains("[") ? pubmed(q) : searchDocs(q, r.s("field")), r.s("filter")), r.i("order", 0));
            history(r, q, r.s("type").isEmpty() ? "1" : r.s("type"));  // the advanced search's type ("doc"), which its history asks for
            List<JsonObject> recs = highlight(page(l, r), r.s("keywords"));
            return obj("records", recs, "total", l.size(), "size", r.pageSize(), "current", r.pageNum());
        });
        on("home/search", r -> docs(page(searchDocs(r.s("keywords", "query", "content"), ""), r), -1));
        on("home/advancedSearchPubMed", r -> {
            List<JsonObject> l = sort(filter(pubmed(r.s("query", "keywords")), r.s("filter")), r.i("order", 0));
            history(r, r.s("query", "keywords"), r.s("type").isEmpty() ? "2" : r.s("type"));
            return docs(highlight(page(l, r), r.s("query")), l.size());
        });
        on("search/keywords/check", r -> {
            String q = r.s("keywords", "query");
            String msg = checkQuery(q);
            return obj("status", msg == null, "msg", msg == null ? "检索式正确" : msg);
        });
        on("home/getDocumentSearchHistory", r -> {
            List<JsonObject> l = where("searchHistory", h -> num(h, "userId") == r.uid()
                    && (!r.has("type") || str(h, "type").equals(r.s("type"))));
            l = search(l, r.s("keywords"), "query");
            java.util.Collections.reverse(l);
            return l;
        });
        on("home/deleteDocumentSearchHistory", r -> {
            int uid = r.uid();
            t("searchHistory").removeIf(h -> num(h, "userId") == uid && (!r.has("id") || str(h, "id").equals(r.s("id")))
                    && (!r.has("type") || str(h, "type").equals(r.s("type"))));
            return null;
        });
        on("home/getAdvanceSearchField", r -> {
            List<JsonObject> all = t("searchFields");
            return obj("def", all.stream().filter(f -> f.get("isDefault").getAsInt() == 1).collect(Collectors.toList()),
                    "notDef", all.stream().filter(f -> f.get("isDefault").getAsInt() == 0).collect(Collectors.toList()));
        });
        on("home/getAllPublishTypes", r -> t("publishTypes"));
        on("home/getCustomPublishTypes", r -> {
            JsonObject u = r.userOrNull();
            if (u == null || !u.has("publishTypeIds")) return t("publishTypes").subList(0, 4);
            Set<String> ids = new LinkedHashSet<>(List.of(str(u, "publishTypeIds").split(",")));
            return where("publishTypes", p -> ids.contains(str(p, "id")));
        });
        on("home/uploadCustomPublishTypes", r -> {
            r.user().addProperty("publishTypeIds", r.s("publishTypeIds").replaceAll("[\\[\\]\" ]", ""));
            return null;
        });

        // ---- document details ----
        on("search/getDocumentByIdNew", r -> {
            JsonObject d = copy(doc(r));
            JsonObject src = doc(r);
            src.addProperty("views", num(src, "views") + 1);
            d.addProperty("ckCount", refs(src).size());
            d.addProperty("yyCount", citing(src).size());
            d.add("commentBean", comments(num(d, "id")));
            JsonObject u = r.userOrNull();
            if (u != null) record("recentRead", u, "1", num(d, "id"));
            return d;
        });
        on("home/getdocumentMaterialById", r -> {
            JsonObject d = doc(r);
            return obj("id", num(d, "id"), "docId", num(d, "id"), "pmid", num(d, "pmid"), "pmcid", "PMC" + num(d, "pmid"),
                    "jsonUrl", "", "jsonUrlQn", "", "createdTime", ms());
        });
        on("document/getFigureListByDocId", r -> {
            JsonObject d = doc(r);
            List<JsonObject> l = new ArrayList<>();
            String[] kinds = {"Study flow chart", "Kaplan-Meier curves for the primary outcome"};
            String[] zh = {"研究流程图", "主要终点的 Kaplan-Meier 曲线"};
            for (int i = 0; i < 2; i++) {
                l.add(obj("img_path", "@BASE@files/img/fig-" + num(d, "id") + "-" + (i + 1) + ".png", "img_caption",
                        "Figure " + (i + 1) + ". " + kinds[i] + " (" + str(d, "illness") + ")", "img_caption_zh", "图" + (i + 1) + "。" + zh[i],
                        "image_width", 640, "image_height", 400));
            }
            return l;
        });
        on("college/document/userReview", r -> comments(num(doc(r), "id")));
        on("home/translateByDocumentId", r -> {
            JsonObject d = doc(r);
            return obj("docTitleZh", str(d, "docTitleZh"), "docAbstractZh", str(d, "docAbstractZh"), "id", num(d, "id"));
        });
        on("home/getCitationFormat", r -> {
            JsonObject d = doc(r);
            String[] au = str(d, "docAuthor").split(",\\s*");
            String year = str(d, "docPublishTime").substring(0, 4);
            String j = str(d, "docSourceJournal");
            String t = str(d, "docTitle");
            String etal = au.length > 3 ? String.join(", ", List.of(au).subList(0, 3)) + ", et al" : str(d, "docAuthor");
            return obj("citeNlm", etal + ". " + t + ". " + j + ". " + year + ". doi:" + str(d, "docDoi") + ". PMID: " + num(d, "pmid") + ".",
                    "citeApa", String.join(", ", au) + " (" + year + "). " + t + ". " + j + ". https://doi.org/" + str(d, "docDoi"),
                    "citeMla", au[0] + ", et al. \"" + t + ".\" " + j + " (" + year + ").",
                    "citeAma", etal + ". " + t + ". " + j + ". " + year + ". doi:" + str(d, "docDoi"));
        });
        on("home/getStatsById", r -> stats(r, r.s("id", "documentId", "itemId"),
                r.s("collectCategory").isEmpty() ? "1" : r.s("collectCategory"), r.s("likeCategory").isEmpty() ? "1" : r.s("likeCategory")));
        on("home/getAuthorAddrById", r -> {
            JsonObject d = doc(r);
            String[] hosp = {"Peking Union Medical College Hospital, Beijing, China", "Department of Medicine, University Hospital, Boston, USA",
                    "Karolinska Institutet, Stockholm, Sweden", "University of Tokyo, Tokyo, Japan"};
            List<JsonObject> l = new ArrayList<>();
            String[] au = str(d, "docAuthor").split(",\\s*");
            for (int i = 0; i < au.length; i++) l.add(obj("id", i + 1, "author", au[i], "address", hosp[(num(d, "id") + i) % hosp.length]));
            return l;
        });
        on("home/getRetractInfo", r -> new JsonArray());
        on("search/getDocAbsTtsDocId", r -> {
            requireMember(r);
            JsonObject d = doc(r);
            String text = str(d, "docAbstract");
            return obj("docId", num(d, "id"), "title", str(d, "docTitle"), "text", text, "audioUrl", "@BASE@files/audio/" + num(d, "id") + ".wav",
                    "meta", obj("jobId", "tts-" + num(d, "id"), "voice", "female", "segments", 1, "duration", 2.0, "format", "wav"),
                    "countPlay", 0, "docPublishTypeName", str(d, "docPublishType"),
                    "highlights", List.of(obj("t", 0.0, "start", 0, "end", Math.min(40, text.length()))));
        });
        on("home/getCitedNet", r -> {
            JsonObject d = doc(r);
            int cited = citing(d).size();
            int refs = refs(d).size();
            return obj("cited", refs, "citedBy", cited, "coCited", Math.min(refs, cited) + 1, "coCitedBy", cited / 2,
                    "citedLevel2", refs * 2, "citedByLevel2", cited * 2);
        });
        on("home/getSimilarDocument", r -> {
            JsonObject d = doc(r);
            List<JsonObject> l = where("documents", o -> o != d && (str(o, "illness").equals(str(d, "illness"))
                    || str(o, "docKeywords").split(";")[1].equals(str(d, "docKeywords").split(";")[1])));
            return docs(page(l, r), l.size());
        });
        on("search/getDocumentByIdNewCk", r -> {
            List<JsonObject> l = refs(doc(r));
            return docs(page(l, r), l.size());
        });
        on("search/getDocumentByIdNewYy", r -> {
            List<JsonObject> l = citing(doc(r));
            return obj("records", page(l, r), "total", l.size(), "size", r.pageSize(), "current", r.pageNum());
        });
        on("home/getPdfFileLinkView", r -> pdfLink(r, false));
        on("home/getPdfFileLink", r -> pdfLink(r, true));
        on("guideline/putDownRead", r -> {
            JsonObject u = r.user();
            String gid = r.s("guidelineId", "documentId", "docId", "id");
            JsonObject g = byId("guidelines", gid);
            boolean guide = g != null && !r.s("guidelineId").isEmpty() || r.s("category").equals("10") || r.s("category").equals("2");
            record(r.s("type").equals("1") || r.s("isSave").equals("1") ? "downloads" : "recentRead", u, guide ? "2" : "1", Integer.parseInt(gid.replaceAll("\\D", "0")));
            return "@BASE@files/" + (guide ? "guide/" : "doc/") + gid + ".pdf";
        });
        on("home/translate", r -> translate(r.s("text", "content")));
        on("document/translate", r -> translate(r.s("text", "content")));
        on("activity/translateCount", r -> {
            JsonObject u = r.user();
            long used = mine("translations", r.uid()).stream().filter(x -> str(x, "day").equals(today())).count();
            boolean done = !where("translations", x -> num(x, "userId") == r.uid() && str(x, "documentId").equals(r.s("documentId"))).isEmpty();
            return obj("todayTotal", member(u) ? 20 : 1, "total", 200, "useTotal", mine("translations", r.uid()).size(),
                    "todaUseTotal", used, "flag", member(u) ? 1 : 0, "isTranslate", done ? 1 : 0);
        });
        on("home/getChinesePdfProMax", r -> {
            JsonObject u = r.user();
            payTranslation(r, u);
            String id = r.s("documentId", "guidelineId");
            JsonObject task = insert("translationTasks", obj("userId", r.uid(), "documentId", id, "category", r.s("category"), "started", ms()));
            JsonObject d = byId("documents", id);
            new Thread(() -> {
                sleep(4000);
                Push.send(num(task, "userId"), "9", "原格式专业版翻译完成", Server.GSON.toJson(obj("code", 1, "documentId", id,
                        "title", d == null ? "" : str(d, "docTitleZh"), "content", Server.GSON.toJson(obj("percent", 100.0)))));
            }).start();
            return "task-" + num(task, "id");
        });
        on("home/getChinesePdfProMaxTaskStatus", r -> {
            JsonObject task = need("translationTasks", r.s("taskId").replace("task-", ""));
            double progress = Math.min(1.0, (ms() - task.get("started").getAsLong()) / 4000.0);
            if (progress < 1.0) return new Server.Reply(1, "翻译中", obj("progress", progress, "total", 100));
            return "@BASE@files/doc/" + str(task, "documentId") + ".pdf?lang=zh";
        });
        on("home/getChinesePdfMarkdown", r -> {
            JsonObject u = r.user();
            try {
                payTranslation(r, u);
            } catch (Server.Fail f) {
                return new Server.Reply(-1, f.getMessage(), null);
            }
            JsonObject d = doc(r);
            return new Server.Reply(1, "success", "# " + str(d, "docTitleZh") + "\n\n**" + str(d, "docAuthor") + "** · " + str(d, "docSourceJournal")
                    + " · " + str(d, "docPublishTime") + "\n\n## 摘要\n\n" + str(d, "docAbstractZh") + "\n\n## 原文摘要\n\n" + str(d, "docAbstract") + "\n");
        });
        on("home/getChinesePdfUltra", r -> {
            payTranslation(r, r.user());
            return obj("zhFile", "@BASE@files/doc/" + r.s("documentId", "guidelineId") + ".pdf?lang=zh");
        });
        on("home/note/uploadNote", r -> {
            insert("notes", obj("userId", r.uid(), "documentId", r.i("documentId", 0), "category", r.i("category", 1),
                    "originalText", r.s("originalText", "text"), "noteText", r.s("noteText"), "type", r.i("type", 1), "modifiedTime", ms()));
            return null;
        });
        // type -1 is the 全部 tab, 0 paragraph notes, 1 full-text notes.
        on("home/note/getNotesByDocumentId", r -> where("notes", n -> num(n, "userId") == r.uid() && str(n, "documentId").equals(r.s("documentId"))
                && (!r.has("type") || r.s("type").equals("-1") || str(n, "type").equals(r.s("type")))));
        on("home/note/getNotedDocuments", r -> {
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            for (JsonObject n : mine("notes", r.uid())) {
                if (r.has("category") && !str(n, "category").equals(r.s("category"))) continue;
                counts.merge(num(n, "documentId"), 1, Integer::sum);
            }
            List<JsonObject> l = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
                boolean guide = r.s("category").equals("1"); // the app's notes: 0 literature, 1 guideline
                JsonObject d = byId(guide ? "guidelines" : "documents", e.getKey());
                if (d == null) continue;
                JsonObject s = snake(d);
                s.addProperty("noteCount", e.getValue());
                s.addProperty("documentId", String.valueOf(e.getKey()));
                s.addProperty("documentTitle", guide ? str(d, "titleCn") : str(d, "docTitle"));
                l.add(s);
            }
            return l;
        });
        on("home/note/deleteNote", r -> {
            int uid = r.uid();
            t("notes").removeIf(n -> num(n, "userId") == uid && str(n, "id").equals(r.s("noteId", "id")));
            return null;
        });

        // ---- journals and news ----
        on("home/getCategoryList", r -> t("journalCategories"));
        on("home/getCustomCategoryList2", r -> {
            JsonObject u = r.userOrNull();
            String ids = u == null || !u.has("categoryIds") ? "1,2,3" : str(u, "categoryIds");
            Set<String> set = new LinkedHashSet<>(List.of(ids.split(",")));
            return where("journalCategories", c -> set.contains(str(c, "id")));
        });
        on("home/uploadCustomCategory", r -> {
            JsonObject u = r.user();
            u.addProperty("categoryIds", r.s("categories").replaceAll("[\\[\\]\" ]", ""));
            u.addProperty("hasCustomCategory", true);
            return null;
        });
        on("home/getRecommendJournalList", r -> journals(r, false));
        on("home/getJournalListByCategory", r -> journals(r, false));
        on("home/journalSearch", r -> journals(r, false));
        on("home/getSubscribedJournalList", r -> journals(r, true));
        on("home/getSubscribedJournalListByMenuId", r -> journals(r, true));
        on("home/getJournalSubscribeStatus", r -> subscribed(r.uid(), r.s("journalId")));
        on("home/subscribeJournal", r -> {
            if (!subscribed(r.uid(), r.s("journalId"))) insert("journalSubs", obj("userId", r.uid(), "journalId", r.s("journalId")));
            return true;
        });
        on("home/cancelSubscribeJournal", r -> {
            int uid = r.uid();
            t("journalSubs").removeIf(s -> num(s, "userId") == uid && str(s, "journalId").equals(r.s("journalId")));
            return false;
        });
        on("home/getDocumentListByCategory", r -> {
            Set<String> js = where("journals", j -> str(j, "menuId").equals(r.s("categoryId"))).stream().map(j -> str(j, "id")).collect(Collectors.toSet());
            List<JsonObject> l = where("documents", d -> js.isEmpty() || js.contains(str(d, "journalId")));
            return docs(page(l, r), l.size());
        });
        on("home/getDocumentListByJournal", r -> {
            List<JsonObject> l = byJournal(r.s("journalId"));
            return docs(page(l, r), l.size());
        });
        on("home/getJournalFullInfo", r -> need("journals", r.s("journalId", "id")));
        on("home/getJournalInfo", r -> need("journals", r.s("journalId", "id")));
        on("news/getLatestNewsByCategory", r -> {
            List<JsonObject> l = where("news", n -> !r.has("category") || str(n, "category").equals(r.s("category")) || str(n, "categoryName").equals(r.s("category")));
            l = search(l, r.s("keywords"), "title", "subtitle", "content");
            l.sort(Comparator.comparing((JsonObject n) -> str(n, "publishDate")).reversed());
            return page(l, r).stream().map(Literature::newsRow).collect(Collectors.toList());
        });
        on("news/getNewsById", r -> {
            JsonObject n = need("news", r.s("newsId", "id"));
            n.addProperty("viewcount", num(n, "viewcount") + 1);
            return n;
        });
        on("guideline/getKeshiNew", r -> t("keshi"));
        // ksId -1 is the 全部 tab.
        on("publicAccounts/getList", r -> page(where("famousDoctors", f -> !r.has("ksId") || r.s("ksId").equals("-1") || str(f, "deptId").equals(r.s("ksId"))), r));
        on("home/literatureAnalysis", r -> page(analyses(""), r));
        on("home/searchLiteratureAnalysis", r -> page(analyses(r.s("keywords")), r));

        // ---- guidelines ----
        on("guideline/getKeshiDis", r -> where("keshiDiseases", k -> !r.has("ksId") || str(k, "guidelineKeshiId").equals(r.s("ksId"))));
        on("guideline/getCategoryList", r -> t("guidelines").stream().map(g -> str(g, "categoryStr")).distinct().map(c -> obj("name", c, "value", c)).collect(Collectors.toList()));
        on("guideline/getYears", r -> t("guidelines").stream().map(g -> str(g, "year")).distinct().sorted(Comparator.reverseOrder())
                .map(y -> obj("name", y + "年", "value", y)).collect(Collectors.toList()));
        on("guideline/searchEs", Literature::guidelines);
        on("guideline/searchEsList", Literature::guidelines);
        on("guideline/getGuidelineTop10", r -> t("guidelines").stream().sorted(Comparator.comparingInt(g -> -num(g, "viewCount"))).limit(10)
                .map(g -> pick(g, "id", "titleCn", "titleEn")).collect(Collectors.toList()));
        on("guideline/getJigou", r -> t("framers"));
        on("guideline/searchJigou", r -> page(search(t("framers"), r.s("keywords"), "association"), r));
        on("guideline/getGuidelineById", r -> {
            JsonObject g = need("guidelines", r.s("guidelineId", "id"));
            g.addProperty("viewCount", num(g, "viewCount") + 1);
            JsonObject u = r.userOrNull();
            if (u != null) record("recentRead", u, "2", num(g, "id"));
            return g;
        });
        on("guideline/getRecordsList", r -> byDay(r.user(), r.s("type").equals("1") ? "downloads" : "recentRead", "2", r, false));
        on("medtools/new/getDepartmentList", r -> t("clinicalPaths").stream().map(c -> str(c, "department")).distinct().collect(Collectors.toList()));
        on("medtools/new/getClinicalList", r -> page(search(where("clinicalPaths", c -> !r.has("department") || str(c, "department").equals(r.s("department"))),
                r.s("keywords"), "title", "description"), r));
        on("medtools/new/getClinicalPathInfo", r -> need("clinicalPaths", r.s("id")));
        on("medtools/getResearchProgressList", r -> page(t("researchProgress"), r));
        on("medtools/searchClinicByKeywords", r -> page(search(t("clinicalTrials"), r.s("keywords"), "title", "titleZh", "disease", "registrationNumber"), r));
        on("medtools/searchResearchProgress", r -> page(search(t("researchProgress"), r.s("keywords"), "title", "titleCn", "content", "disease"), r));
        on("medtools/getNewCgyyDetailList", r -> page(where("drugs", d -> !r.has("parentId") || str(d, "parentId").equals(r.s("parentId"))), r));
        // 网上药典 (drugs, type 1) and 疾病百科: 科室 → 二级科室 → the diseases of its guidelines.
        on("medtools/searchAll", r -> page(search(t("drugs"), r.s("keywords"), "name", "origin_name"), r).stream()
                .map(d -> obj("id", num(d, "id"), "title", str(d, "name"), "type", 1)).collect(Collectors.toList()));
        on("medtools/getDiseaseFisrtLevel", r -> t("keshi").stream().map(k -> str(k, "keshi")).distinct().map(k -> obj("id", k, "name", k)).collect(Collectors.toList()));
        on("medtools/getDiseaseSecondLevel", r -> where("keshi", k -> str(k, "keshi").equals(r.s("firstLevelId"))).stream()
                .map(k -> obj("id", num(k, "id"), "name", str(k, "ejks"))).collect(Collectors.toList()));
        on("medtools/getDiseaseList", r -> diseases(page(where("keshiDiseases", k -> str(k, "guidelineKeshiId").equals(r.s("secondLevelId"))), r)));
        on("medtools/searchByDiseaseName", r -> diseases(page(search(t("keshiDiseases"), r.s("diseaseName", "keywords"), "diseases"), r)));
        on("medtools/searchAllByDiseaseName", r -> diseases(page(search(t("keshiDiseases"), r.s("diseaseName", "keywords"), "diseases"), r)));
        on("infoxmed20/searchProteinTargetHuman", r -> page(search(t("targets"), r.s("keywords"), "geneFirst", "proteinName", "diseases"), r));

        // ---- funds ----
        on("medtools/gzr/gzrjjSearch2", r -> page(search(where("nsfc", n -> has(n, "title", r.s("xmmc")) && has(n, "owner", r.s("fzr"))
                && has(n, "organization", r.s("dwmc"))), r.s("keywords"), "title", "owner", "organization", "categoryName1", "categoryName2", "categoryName3"), r));
        on("medtools/gzr/getGzrjjDetail", r -> need("nsfc", r.s("id")));
        on("medtools/gzr/getDocumentListByXmpzh", r -> {
            JsonObject f = where("nsfc", n -> str(n, "projectId").equals(r.s("xmpzh"))).stream().findFirst().orElse(null);
            if (f == null) return new JsonArray();
            return page(search(t("documents"), str(f, "keyword"), DOC_TEXT), r).stream().map(d -> obj("id", num(d, "id"), "titleZh", str(d, "docTitleZh"),
                    "authorsStr", str(d, "docAuthor"), "journalName", str(d, "docSourceJournal"), "publishDate", str(d, "docPublishTime"),
                    "organization", str(f, "organization"), "fundProject", str(f, "title"), "fieldCodeName", str(f, "categoryName2"),
                    "supportTypeName", str(f, "projectType"))).collect(Collectors.toList());
        });
        on("medtools/gzr/getGzrListByFzrAndDwmc", r -> page(where("nsfc", n -> (!r.has("fzr") || str(n, "owner").equals(r.s("fzr")))
                && (!r.has("dwmc") || str(n, "organization").equals(r.s("dwmc"))) && !str(n, "id").equals(r.s("currentItemId"))), r));
        on("medtools/gzr/dfjjSearch", r -> page(where("localFunds", f -> has(f, "title", r.s("xmmc")) && has(f, "leader", r.s("fzr"))
                && has(f, "unit", r.s("ytdw")) && has(f, "projectCode", r.s("xmpzh")) && has(f, "province", r.s("sbss"))
                && has(f, "approveYear", r.s("pzsj")) && has(f, "projectType", r.s("xmlx")) && has(f, "title", r.s("keywords"))), r));
        on("medtools/gzr/getDocumentListByFzrAndYtdw", r -> {
            List<JsonObject> l = search(t("documents"), r.s("fzr").split(" ")[0], "docAuthor");
            if (l.isEmpty()) l = rotate("documents", 3);
            return docs(page(l, r), l.size());
        });

        // ---- question bank ----
        on("tiku/getCategory", r -> t("tikuCategories"));
        // The subject's questions (the request's categoryId, else the user's), those not yet answered first.
        on("tiku/quickExercise", r -> {
            List<JsonObject> recs = mine("tikuRecords", r.uid());
            return page(tikuQuestions(r, q -> true).stream().sorted(Comparator.comparing((JsonObject q) -> recs.stream()
                    .anyMatch(x -> str(x, "questionId").equals(str(q, "id"))))).collect(Collectors.toList()), r);
        });
        // The subject's test points, each with its number of questions.
        on("tiku/keyPointList", r -> where("tikuKeyPoints", k -> str(k, "categoryId").equals(tikuCategory(r))).stream().map(k -> {
            JsonObject c = copy(k);
            c.addProperty("questionCount", where("questions", q -> str(q, "keyPointId").equals(str(k, "id"))).size());
            return c;
        }).collect(Collectors.toList()));
        on("tiku/keyPointExercise", r -> page(tikuQuestions(r, q -> str(q, "keyPointId").equals(r.s("keyPointId"))), r));
        on("tiku/search", r -> page(search(t("questions"), r.s("keywords"), "title", "explain"), r));
        on("tiku/guipei/search", r -> page(search(ykbQuestions(""), r.s("keywords"), "title", "explain"), r));
        // The subject's questions the user answered wrongly, and those collected (the answer sheet's 收藏).
        on("tiku/getWrongQuestions", r -> page(tikuQuestions(r, q -> mine("tikuRecords", r.uid()).stream()
                .anyMatch(x -> str(x, "questionId").equals(str(q, "id")) && !str(x, "isRight").equals("1") && !str(x, "isRight").equals("true"))), r));
        on("tiku/guipei/getUserCollectQuestionList", r -> page(tikuQuestions(r, q -> mine("questionCollects", r.uid()).stream()
                .anyMatch(x -> str(x, "questionId").equals(str(q, "id")))), r));
        on("tiku/guipei/userCollectQuestion", r -> {
            need("questions", r.s("questionId"));
            if (mine("questionCollects", r.uid()).stream().noneMatch(x -> str(x, "questionId").equals(r.s("questionId")))) {
                insert("questionCollects", obj("userId", r.uid(), "questionId", r.s("questionId")));
            }
            return null;
        });
        on("tiku/guipei/userCancelCollectQuestion", r -> {
            int uid = r.uid();
            t("questionCollects").removeIf(x -> num(x, "userId") == uid && str(x, "questionId").equals(r.s("questionId")));
            return null;
        });
        // An answer of the question bank, kept with the question's subject and the day.
        on("tiku/uploadExerciseRecord", r -> {
            JsonObject o = copy(r.body);
            o.addProperty("userId", r.uid());
            o.addProperty("categoryId", str(need("questions", r.s("questionId")), "categoryId"));
            o.addProperty("day", today());
            insert("tikuRecords", o);
            return null;
        });
        on("tiku/upsertUserCategoryId", r -> {
            r.user().addProperty("tikuCategoryId", r.i("categoryId", 1));
            return null;
        });
        on("tiku/getUserStatisticsInfo", r -> {
            List<JsonObject> recs = where("tikuRecords", x -> num(x, "userId") == r.uid() && str(x, "categoryId").equals(tikuCategory(r)));
            long right = recs.stream().filter(x -> str(x, "isRight").equals("1") || str(x, "isRight").equals("true")).count();
            JsonObject cat = byId("tikuCategories", tikuCategory(r));
            return obj("category", cat == null ? "" : str(cat, "name"), "totalExerciseCount", recs.size(),
                    "todayExerciseCount", recs.stream().filter(x -> str(x, "day").equals(today())).count(),
                    "wrongCount", recs.size() - right, "rightRate", recs.isEmpty() ? "0%" : (right * 100 / recs.size()) + "%",
                    "motto", "每天进步一点点");
        });
        on("tiku/getNotifications", r -> List.of(obj("id", 1, "title", "考试报名", "content", "执业医师资格考试报名将于下月开始"),
                obj("id", 2, "title", "题库更新", "content", "题库已更新2024年真题")));
        on("tiku/guipei/getYkbMenu", r -> t("ykbMenu"));
        on("tiku/guipei/upsertGuipeiCategoryName", r -> {
            r.user().addProperty("guipeiCategoryName", r.s("guipeiCategoryName"));
            return null;
        });
        on("tiku/guipei/getLastExerciseInfo", r -> {
            List<JsonObject> recs = mine("exerciseRecords", r.uid());
            String menu = recs.isEmpty() ? "1" : str(recs.get(recs.size() - 1), "ykbMenuId");
            return obj("ykbMenuId", menu, "ykbMenuLevel4", menuName(menu));
        });
        on("tiku/guipei/continueExercise", r -> ykbQuestions(r.s("ykbMenuId")));
        on("tiku/guipei/getYkbQuestionList", r -> ykbQuestions(r.s("ykbMenuId")));
        on("tiku/guipei/todayStatistics", r -> {
            List<JsonObject> recs = where("exerciseRecords", x -> num(x, "userId") == r.uid() && str(x, "day").equals(today()));
            long right = recs.stream().filter(x -> str(x, "isRight").equals("1") || str(x, "isRight").equals("true")).count();
            return obj("todayCount", recs.size(), "rightCount", right, "wrongCount", recs.size() - right,
                    "rightRate", recs.isEmpty() ? 0 : right * 100 / recs.size());
        });
        for (String kind : new String[]{"Exercise", "Error", "Collect"}) {
            on("tiku/guipei/uploadYkb" + kind + "Record", r -> {
                JsonObject o = copy(r.body);
                o.addProperty("userId", r.uid());
                o.addProperty("day", today());
                insert(kind.equals("Exercise") ? "exerciseRecords" : kind.equals("Error") ? "errorRecords" : "questionCollects", o);
                return null;
            });
        }

        // ---- collections, likes, folders ----
        on("system/getCollectStatus", r -> collected(r.uid(), r.s("category"), r.s("itemId", "id")));
        on("system/addCollect", r -> collect(r, DEFAULT_FOLDER));
        on("system/collect/addCollectToFolder", r -> collect(r, r.s("folderName").isEmpty() ? DEFAULT_FOLDER : r.s("folderName")));
        on("system/removeCollect", r -> {
            int uid = r.uid();
            Set<String> ids = ids(r, "itemIds", "itemId", "id");
            t("collects").removeIf(c -> num(c, "userId") == uid && str(c, "category").equals(r.s("category")) && ids.contains(str(c, "itemId")));
            return null;
        });
        on("system/addLike", r -> {
            if (!liked(r.uid(), r.s("category"), r.s("itemId", "id"))) {
                insert("likes", obj("userId", r.uid(), "category", r.s("category"), "itemId", r.s("itemId", "id")));
                College.onLike(r);
            }
            return null;
        });
        on("system/removeLike", r -> {
            int uid = r.uid();
            t("likes").removeIf(l -> num(l, "userId") == uid && str(l, "category").equals(r.s("category")) && str(l, "itemId").equals(r.s("itemId", "id")));
            return null;
        });
        on("system/collect/getFolderList", r -> folders(r.uid()));
        on("system/collect/addFolder", r -> {
            String name = r.s("folderName").trim();
            if (name.isEmpty()) throw new Server.Fail(1, "请输入收藏夹名称");
            if (folders(r.uid()).stream().anyMatch(f -> str(f, "folderName").equals(name))) throw new Server.Fail(1, "收藏夹已存在");
            insert("folders", obj("userId", r.uid(), "folderName", name, "modifiedTime", ms()));
            return null;
        });
        on("system/collect/renameFolder", r -> {
            String old = r.s("oldFolderName");
            String neu = r.s("newFolderName").trim();
            if (neu.isEmpty()) throw new Server.Fail(1, "请输入收藏夹名称");
            if (old.equals(DEFAULT_FOLDER)) throw new Server.Fail(1, "默认收藏夹不能重命名");
            for (JsonObject f : mine("folders", r.uid())) if (str(f, "folderName").equals(old)) f.addProperty("folderName", neu);
            for (JsonObject c : mine("collects", r.uid())) if (str(c, "folderName").equals(old)) c.addProperty("folderName", neu);
            return null;
        });
        on("system/collect/deleteFolder", r -> {
            int uid = r.uid();
            String name = r.s("folderName");
            if (name.equals(DEFAULT_FOLDER)) throw new Server.Fail(1, "默认收藏夹不能删除");
            t("folders").removeIf(f -> num(f, "userId") == uid && str(f, "folderName").equals(name));
            t("collects").removeIf(c -> num(c, "userId") == uid && str(c, "folderName").equals(name));
            return null;
        });
        on("system/collect/changeFolder", r -> {
            Set<String> ids = ids(r, "itemIds", "itemId");
            for (JsonObject c : mine("collects", r.uid())) {
                if (str(c, "category").equals(r.s("category")) && ids.contains(str(c, "itemId"))) c.addProperty("folderName", r.s("destFolderName"));
            }
            return null;
        });
        on("system/collect/getFolderCollectList", r -> collectList(r, ""));
        on("system/collect/searchFolder", r -> collectList(r, r.s("keywords")));
        on("system/collect/getDefaultFolderCollectAllCount", r -> (int) mine("collects", r.uid()).stream()
                .filter(c -> !r.has("category") || str(c, "category").equals(r.s("category"))).count());
        on("system/getCollectList", r -> collectList(r, ""));

        // ---- knowledge base ----
        on("knowledge/getFolderList", r -> mine("kbFolders", r.uid()).stream().filter(f -> (!r.has("pid") || str(f, "pid").equals(r.s("pid")))
                && has(f, "name", r.s("name"))).map(f -> {
            JsonObject c = copy(f);
            c.addProperty("fileCount", where("kbFiles", x -> num(x, "userId") == num(f, "userId") && str(x, "folderId").equals(str(f, "id"))).size());
            return c;
        }).collect(Collectors.toList()));
        on("knowledge/saveOrUpdateFolder", r -> {
            if (r.s("name").trim().isEmpty()) throw new Server.Fail(1, "请输入文件夹名称");
            if (r.has("id")) {
                JsonObject f = owned("kbFolders", r.s("id"), r.uid());
                f.addProperty("name", r.s("name"));
                f.addProperty("modifiedTime", now());
                return f;
            }
            return insert("kbFolders", obj("userId", r.uid(), "name", r.s("name"), "pid", r.i("pid", 0), "createdTime", now(), "modifiedTime", now()));
        });
        on("knowledge/removeFolder", r -> {
            owned("kbFolders", r.s("id"), r.uid());
            t("kbFolders").removeIf(f -> str(f, "id").equals(r.s("id")));
            t("kbFiles").removeIf(f -> str(f, "folderId").equals(r.s("id")));
            return null;
        });
        on("knowledge/getFileList", r -> page(search(where("kbFiles", f -> num(f, "userId") == r.uid()
                && (!r.has("folderId") || str(f, "folderId").equals(r.s("folderId")))), r.s("keywords"), "name"), r));
        on("knowledge/saveOrUpdateFile", r -> {
            if (r.has("id")) {
                JsonObject f = owned("kbFiles", r.s("id"), r.uid());
                if (r.has("name")) f.addProperty("name", r.s("name"));
                return f;
            }
            if (r.i("fileSize", 0) > 10 * 1024 * 1024) throw new Server.Fail(1, "文件不能超过10M");
            return insert("kbFiles", obj("userId", r.uid(), "name", r.s("name"), "fileSize", r.i("fileSize", 0), "fileType", r.s("fileType"),
                    "url", r.s("url"), "folderId", r.i("folderId", 0), "createdTime", now(), "modifiedTime", now()));
        });
        on("knowledge/removeFile", r -> {
            Set<String> ids = ids(r, "ids", "id");
            int uid = r.uid();
            t("kbFiles").removeIf(f -> num(f, "userId") == uid && ids.contains(str(f, "id")));
            return null;
        });
        on("knowledge/moveFiles", r -> {
            Set<String> ids = ids(r, "ids", "id");
            for (JsonObject f : mine("kbFiles", r.uid())) if (ids.contains(str(f, "id"))) f.addProperty("folderId", r.i("folderId", 0));
            return null;
        });

        // ---- records ----
        on("user/getDownloadRecords", r -> byDay(r.user(), "downloads", r.s("type").isEmpty() ? "1" : r.s("type"), r, true));
        on("user/getRecentRead", r -> byDay(r.user(), "recentRead", r.s("type").isEmpty() ? "1" : r.s("type"), r, !r.s("type").equals("2")));
        on("user/getUserChinesePdfRecordss", r -> {
            boolean guide = r.s("category").equals("2") || r.s("category").equals("10");
            Map<String, JsonArray> days = new LinkedHashMap<>();
            List<JsonObject> l = mine("translations", r.uid());
            java.util.Collections.reverse(l);
            for (JsonObject x : page(l, r)) {
                JsonObject d = byId(guide ? "guidelines" : "documents", str(x, "documentId"));
                if (d == null || guide != str(x, "category").matches("2|10")) continue;
                JsonObject s = snake(d);
                s.addProperty("doc_id", num(d, "id"));
                if (guide) {
                    s.addProperty("day", x.get("createdTime").getAsLong());
                    s.addProperty("doc_publish_time", x.get("createdTime").getAsLong());
                }
                s.addProperty("channel", 1);
                days.computeIfAbsent(str(x, "day"), k -> new JsonArray()).add(s);
            }
            return days.entrySet().stream().map(e -> obj("day", e.getKey(), "subList", e.getValue())).collect(Collectors.toList());
        });
    }

    static final String DEFAULT_FOLDER = "默认收藏夹";

    // ---- documents ----

    static JsonObject doc(Server.Req r) {
        String id = r.s("documentId", "docId", "id", "pmid");
        for (JsonObject d : t("documents")) {
            if (str(d, "id").equals(id) || str(d, "pmid").equals(id)) return d;
        }
        throw new Server.Fail(1, "文献不存在: " + id);
    }

    /** LiteratureBean rows: each carries totalHits. */
    static List<JsonObject> docs(List<JsonObject> l, int total) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : l) {
            JsonObject c = copy(d);
            c.addProperty("totalHits", String.valueOf(total < 0 ? l.size() : total));
            out.add(c);
        }
        return out;
    }

    static long readsToday(int uid) {
        return mine("pointLog", uid).stream().filter(p -> str(p, "task").equals("早报阅读") && str(p, "day").equals(today())).count();
    }

    static List<JsonObject> rotate(String table, int n) {
        List<JsonObject> all = t(table);
        List<JsonObject> out = new ArrayList<>();
        int start = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        for (int i = 0; i < Math.min(n, all.size()); i++) out.add(all.get((start + i * 3) % all.size()));
        return out;
    }

    static List<JsonObject> byJournal(String journalId) {
        List<JsonObject> l = where("documents", d -> str(d, "journalId").equals(journalId));
        l.sort(Comparator.comparing((JsonObject d) -> str(d, "docPublishTime")).reversed());
        return l;
    }

    static List<JsonObject> searchDocs(String q, String field) {
        // The search pages send the field tab's Chinese label, the advanced search its PubMed tag.
        String f = field.toLowerCase(Locale.ROOT).replace("标题", "title").replace("作者", "author").replace("期刊", "journal")
                .replace("关键词", "keyword").replace("摘要", "abstract");
        String[] fields = f.contains("title") ? new String[]{"docTitle", "docTitleZh"} : f.contains("author") ? new String[]{"docAuthor"}
                : f.contains("journal") ? new String[]{"docSourceJournal"} : f.contains("keyword") ? new String[]{"docKeywords"}
                : f.contains("abstract") ? new String[]{"docAbstract", "docAbstractZh"} : f.contains("doi") ? new String[]{"docDoi"}
                : f.contains("pmid") ? new String[]{"pmid"} : DOC_TEXT;
        return search(t("documents"), q, fields);
    }

    /** The app's filter string: groups joined by "@@AND", each "$$field$$v1$OR$v2"; ranges as "lo$$hi". */
    static List<JsonObject> filter(List<JsonObject> l, String filter) {
        if (filter == null || filter.isEmpty() || filter.equals("null")) return l;
        List<JsonObject> out = new ArrayList<>(l);
        for (String group : filter.split("@@AND")) {
            if (!group.startsWith("$$")) continue;
            String g = group.substring(2);
            int k = g.indexOf("$$");
            if (k < 0) continue;
            String field = g.substring(0, k);
            String vals = g.substring(k + 2);
            out.removeIf(d -> {
                for (String v : vals.split("\\$OR\\$")) {
                    String[] range = v.split("\\$\\$");
                    switch (field) {
                        case "doc_publish_time":
                            String t = str(d, "docPublishTime");
                            if (t.compareTo(range[0]) >= 0 && (range.length < 2 || t.compareTo(range[1] + "~") <= 0)) return false;
                            break;
                        case "doc_if":
                            double x = d.get("docIf").getAsDouble();
                            if (range.length == 2 && x >= Double.parseDouble(range[0]) && x < Double.parseDouble(range[1])) return false;
                            break;
                        case "qiniu_url":
                            if (!v.equals("1") || !str(d, "qiniuUrl").isEmpty()) return false;
                            break;
                        case "doc_publish_type":
                            if (str(d, "docPublishType").equalsIgnoreCase(v)) return false;
                            break;
                        default:
                            String all = (str(d, "docMeshTerms") + " " + str(d, "docKeywords") + " " + str(d, "illness") + " " + str(d, "zkyArea")
                                    + " " + str(d, "docAbstract")).toLowerCase(Locale.ROOT);
                            if (all.contains(v.toLowerCase(Locale.ROOT))) return false;
                    }
                }
                return true;
            });
        }
        return out;
    }

    /** order as the app's sort popups send it: 0 relevance (as stored), 1 impact factor, 2 newest, 3 most cited, 4 oldest. */
    static List<JsonObject> sort(List<JsonObject> l, int order) {
        Comparator<JsonObject> c = null;
        if (order == 1) c = Comparator.comparingDouble((JsonObject d) -> -d.get("docIf").getAsDouble());
        else if (order == 2) c = Comparator.comparing((JsonObject d) -> str(d, "docPublishTime")).reversed();
        else if (order == 3) c = Comparator.comparingInt((JsonObject d) -> -num(d, "citedBy"));
        else if (order == 4) c = Comparator.comparing((JsonObject d) -> str(d, "docPublishTime"));
        if (c != null) l.sort(c);
        return l;
    }

    static List<JsonObject> highlight(List<JsonObject> l, String q) {
        List<String> words = new ArrayList<>();
        for (String w : q.replaceAll("\\[\\w+\\]|\\b(AND|OR|NOT)\\b|[()\"]", " ").trim().split("\\s+")) if (w.length() > 1) words.add(w);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : l) {
            JsonObject c = copy(d);
            c.addProperty("highLightDocTitle", mark(str(d, "docTitle"), words));
            c.addProperty("highLightDocAuthor", mark(str(d, "docAuthor"), words));
            c.addProperty("highLightDocKeywords", mark(str(d, "docKeywords"), words));
            c.addProperty("totalHits", String.valueOf(l.size()));
            out.add(c);
        }
        return out;
    }

    static String mark(String s, List<String> words) {
        for (String w : words) s = s.replaceAll("(?i)(" + Pattern.quote(w) + ")", "<font color='#FC493A'>$1</font>");
        return s;
    }

    /** PubMed-style query: terms with [Field] tags joined by AND/OR/NOT, evaluated left to right. */
    static List<JsonObject> pubmed(String q) {
        String[] parts = q.replaceAll("[()]", " ").trim().split("\\s+(?=(?:AND|OR|NOT)\\s)|(?<=\\b(?:AND|OR|NOT))\\s+");
        List<JsonObject> result = null;
        String op = "AND";
        for (String part : parts) {
            String p = part.trim();
            if (p.matches("AND|OR|NOT")) {
                op = p;
                continue;
            }
            Matcher m = Pattern.compile("\"?([^\"\\[]+)\"?\\s*(?:\\[([^\\]]*)\\])?").matcher(p);
            if (!m.find() || m.group(1).trim().isEmpty()) continue;
            List<JsonObject> hit = searchDocs(m.group(1).trim(), m.group(2) == null ? "" : m.group(2));
            if (result == null) result = hit;
            else if (op.equals("AND")) result.retainAll(hit);
            else if (op.equals("OR")) {
                for (JsonObject d : hit) if (!result.contains(d)) result.add(d);
            } else result.removeAll(hit);
            op = "AND";
        }
        return result == null ? new ArrayList<>() : result;
    }

    static String checkQuery(String q) {
        if (q.trim().isEmpty()) return "检索式不能为空";
        int depth = 0;
        for (char ch : q.toCharArray()) {
            depth += ch == '(' ? 1 : ch == ')' ? -1 : 0;
            if (depth < 0) return "括号不匹配";
        }
        if (depth != 0) return "括号不匹配";
        if (q.trim().matches("(?s).*\\b(AND|OR|NOT)\\s*$") || q.trim().matches("(?s)^(AND|OR|NOT)\\b.*")) return "逻辑运算符位置错误";
        Matcher m = Pattern.compile("\\[([^\\]]*)\\]").matcher(q);
        Set<String> fields = t("searchFields").stream().map(f -> str(f, "pubmedName").toLowerCase(Locale.ROOT)).collect(Collectors.toSet());
        while (m.find()) if (!fields.contains(m.group(1).toLowerCase(Locale.ROOT))) return "不支持的检索字段: " + m.group(1);
        return null;
    }

    static void history(Server.Req r, String q, String type) {
        JsonObject u = r.userOrNull();
        if (u == null || q.trim().isEmpty()) return;
        int uid = num(u, "userId");
        t("searchHistory").removeIf(h -> num(h, "userId") == uid && str(h, "query").equals(q) && str(h, "type").equals(type));
        insert("searchHistory", obj("userId", uid, "query", q, "type", type, "modifiedTime", ms()));
    }

    static List<JsonObject> suggestions(String prefix) {
        Set<String> terms = new LinkedHashSet<>();
        for (JsonObject d : t("documents")) {
            for (String k : str(d, "docKeywords").split(";\\s*")) terms.add(k.trim());
            terms.add(str(d, "illness"));
        }
        List<JsonObject> out = new ArrayList<>();
        String p = prefix.toLowerCase(Locale.ROOT);
        int id = 1;
        for (String s : terms) {
            if (!p.isEmpty() && s.toLowerCase(Locale.ROOT).contains(p) && out.size() < 10) {
                out.add(obj("id", id, "originalText", s, "highlightedText", mark(s, List.of(prefix))));
            }
            id++;
        }
        return out;
    }

    /** A document's references: earlier papers on the same disease or in the same journal. */
    static List<JsonObject> refs(JsonObject d) {
        return where("documents", o -> o != d && str(o, "docPublishTime").compareTo(str(d, "docPublishTime")) < 0
                && (str(o, "illness").equals(str(d, "illness")) || str(o, "journalId").equals(str(d, "journalId"))));
    }

    static List<JsonObject> citing(JsonObject d) {
        return where("documents", o -> o != d && refs(o).contains(d));
    }

    static JsonObject comments(int docId) {
        List<JsonObject> l = where("docComments", c -> num(c, "documentId") == docId);
        return obj("count", l.size(), "zanzhushang", "", "list", l);
    }

    static JsonObject stats(Server.Req r, String id, String collectCat, String likeCat) {
        JsonObject u = r.userOrNull();
        int uid = u == null ? 0 : num(u, "userId");
        int collects = where("collects", c -> str(c, "category").equals(collectCat) && str(c, "itemId").equals(id)).size();
        int likes = where("likes", c -> str(c, "category").equals(likeCat) && str(c, "itemId").equals(id)).size();
        JsonObject d = byId("documents", id);
        return obj("shareCount", d == null ? 0 : num(d, "shareCount"), "viewCount", d == null ? 0 : num(d, "views"),
                "collectCount", collects, "likeCount", likes, "ifCollect", collected(uid, collectCat, id) ? 1 : 0, "ifLike", liked(uid, likeCat, id) ? 1 : 0);
    }

    static void requireMember(Server.Req r) {
        if (!member(r.user())) throw new Server.Fail(403, "该功能为会员专享，请开通会员");
    }

    static Object pdfLink(Server.Req r, boolean download) {
        requireMember(r);
        String gid = r.s("guidelineId");
        boolean guide = !gid.isEmpty() || r.s("category").equals("2") || r.s("category").equals("10");
        String id = guide ? (gid.isEmpty() ? r.s("documentId") : gid) : String.valueOf(num(doc(r), "id"));
        if (download || r.s("isSave").equals("1")) record("downloads", r.user(), guide ? "2" : "1", Integer.parseInt(id));
        return "@BASE@files/" + (guide ? "guide/" : "doc/") + id + ".pdf";
    }

    static void payTranslation(Server.Req r, JsonObject u) {
        String id = r.s("documentId", "guidelineId");
        boolean again = !where("translations", x -> num(x, "userId") == num(u, "userId") && str(x, "documentId").equals(id)).isEmpty();
        if (!again) {
            if (!member(u)) {
                if (!r.s("useSignScore").matches("1|true") || num(u, "signScore") < 20) throw new Server.Fail(-1, "积分不足或未开通会员");
                u.addProperty("signScore", num(u, "signScore") - 20);
                insert("pointLog", obj("userId", num(u, "userId"), "task", "全文翻译", "score", -20, "day", today()));
            }
            insert("translations", obj("userId", num(u, "userId"), "documentId", id, "category", r.s("category"), "day", today()));
        }
    }

    /** Plain glossary translation (English to Chinese) of the words the server knows; other words stay. */
    static String translate(String text) {
        if (text.isEmpty()) return "";
        if (text.matches("(?s).*[\\u4e00-\\u9fa5].*")) return text;
        Map<String, String> g = new LinkedHashMap<>();
        for (JsonObject e : t("glossary")) g.put(str(e, "en"), str(e, "zh"));
        String out = text;
        List<String> keys = new ArrayList<>(g.keySet());
        keys.sort((a, b) -> b.length() - a.length());
        for (String k : keys) out = out.replaceAll("(?i)\\b" + Pattern.quote(k) + "\\b", g.get(k));
        return out.replaceAll("(?<=[\\u4e00-\\u9fa5]) (?=[\\u4e00-\\u9fa5])", "");
    }

    static JsonObject snake(JsonObject d) {
        JsonObject s = copy(d);
        for (Map.Entry<String, JsonElement> e : d.entrySet()) {
            String k = e.getKey().replaceAll("([A-Z])", "_$1").toLowerCase(Locale.ROOT);
            if (!s.has(k)) s.add(k, e.getValue());
        }
        if (d.has("docPublishTime")) s.addProperty("doc_publish_time", str(d, "docPublishTime"));
        return s;
    }

    static void record(String table, JsonObject u, String type, int itemId) {
        int uid = num(u, "userId");
        t(table).removeIf(x -> num(x, "userId") == uid && str(x, "type").equals(type) && num(x, "itemId") == itemId);
        insert(table, obj("userId", uid, "type", type, "itemId", itemId, "day", today(), "pdftime", now()));
    }

    /** Download/read records grouped by day: [{day, subList:[…]}], documents in snake case or guidelines as stored. */
    static Object byDay(JsonObject u, String table, String type, Server.Req r, boolean snakeDocs) {
        List<JsonObject> l = where(table, x -> num(x, "userId") == num(u, "userId") && str(x, "type").equals(type));
        java.util.Collections.reverse(l);
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject x : page(l, r)) {
            boolean guide = type.equals("2");
            JsonObject d = byId(guide ? "guidelines" : "documents", num(x, "itemId"));
            if (d == null) continue;
            JsonObject row = guide ? copy(d) : snakeDocs ? snake(d) : copy(d);
            // A document's qiniuUrl is only the app's full-text flag ("1"); its file is served here.
            row.addProperty("pdfUrl", guide ? str(d, "qiniuUrl") : "@BASE@files/doc/" + num(d, "id") + ".pdf");
            row.addProperty("pdftime", str(x, "pdftime"));
            row.addProperty("day", str(x, "day"));
            row.addProperty("channel", 1);
            if (guide) row.addProperty("docPublishTime", 0L + num(d, "year"));
            days.computeIfAbsent(str(x, "day"), k -> new JsonArray()).add(row);
        }
        return days.entrySet().stream().map(e -> obj("day", e.getKey(), "subList", e.getValue())).collect(Collectors.toList());
    }

    // ---- journals ----

    static boolean subscribed(int uid, String journalId) {
        return !where("journalSubs", s -> num(s, "userId") == uid && str(s, "journalId").equals(journalId)).isEmpty();
    }

    static Object journals(Server.Req r, boolean subscribedOnly) {
        JsonObject u = r.userOrNull();
        int uid = u == null ? 0 : num(u, "userId");
        String cat = r.s("categoryId", "menuId");
        List<JsonObject> l = where("journals", j -> (!subscribedOnly || subscribed(uid, str(j, "id")))
                && (cat.isEmpty() || cat.equals("0") || str(j, "menuId").equals(cat)));
        l = search(l, r.s("keywords"), "fullName", "shortName", "issn", "tags");
        return subscribedOnly && !r.has("pageNum") ? l : page(l, r);
    }

    static List<JsonObject> analyses(String q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : search(t("documents"), q, DOC_TEXT)) {
            out.add(obj("id", num(d, "id"), "documentId", num(d, "id"), "documentTitle", str(d, "docTitle"), "title", "解读：" + str(d, "docTitleZh"),
                    "article", "本文解读" + str(d, "docSourceJournal") + "发表的研究。" + str(d, "docAbstractZh")));
        }
        return out;
    }

    // ---- guidelines ----

    static Object guidelines(Server.Req r) {
        List<JsonObject> l = search(t("guidelines"), r.s("keywords"), GUIDE_TEXT);
        l.removeIf(g -> !in(g, "year", r.s("years")) || !in(g, "diseases", r.s("diseases")) || !in(g, "categoryStr", r.s("categorys"))
                || !in(g, "ejks", r.s("departmentName")) || !in(g, "framerId", r.s("framerId"))
                || (r.has("cnStatus") && !r.s("cnStatus").equals("-1") && !str(g, "cnStatus").equals(r.s("cnStatus"))));
        if (r.i("order", 0) == 1) l.sort(Comparator.comparing((JsonObject g) -> str(g, "docPublishTime")).reversed());
        else if (r.i("order", 0) == 2) l.sort(Comparator.comparingInt((JsonObject g) -> -num(g, "viewCount")));
        List<String> words = List.of(r.s("keywords").trim().split("\\s+"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : page(l, r)) {
            JsonObject c = copy(g);
            c.addProperty("cnCtatus", num(g, "cnStatus"));
            for (String k : new String[]{"TitleCn", "TitleEn", "Framer", "Ejks", "Provenance"}) {
                String key = Character.toLowerCase(k.charAt(0)) + k.substring(1);
                c.addProperty("highLight" + k, words.get(0).isEmpty() ? str(g, key) : mark(str(g, key), words));
            }
            c.addProperty("total", l.size());
            out.add(c);
        }
        return out;
    }

    /** A filter value list ("a,b" or JSON array text) that is empty or holds the row's value. */
    static boolean in(JsonObject o, String key, String values) {
        String v = values.replaceAll("[\\[\\]\"]", "").trim();
        if (v.isEmpty() || v.equals("全部")) return true;
        for (String x : v.split("[,，]")) if (str(o, key).equals(x.trim()) || str(o, key).equals(x.trim().replace("年", ""))) return true;
        return false;
    }

    static boolean has(JsonObject o, String key, String value) {
        return value.isEmpty() || str(o, key).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
    }

    /** The name of the 规培 menu entry with this id, at any level. */
    static String menuName(String id) {
        return menuName(t("ykbMenu"), id);
    }

    static String menuName(Iterable<? extends JsonElement> level, String id) {
        for (JsonElement e : level) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "id").equals(id)) return str(m, "name");
            String found = m.has("child") ? menuName(m.getAsJsonArray("child"), id) : "";
            if (!found.isEmpty()) return found;
        }
        return "";
    }

    /** The questions of a 规培 exercise point (the seeded questions, numbered, carrying the point). */
    static List<JsonObject> diseases(List<JsonObject> l) {
        return l.stream().map(k -> obj("id", num(k, "id"), "diseaseName", str(k, "diseases"), "icdCode", str(k, "icdCode"))).collect(Collectors.toList());
    }

    /** The question-bank subject of a request: its categoryId, else the one the user chose. */
    static String tikuCategory(Server.Req r) {
        String c = r.s("categoryId");
        return c.isEmpty() || c.equals("0") ? str(r.user(), "tikuCategoryId") : c;
    }

    /** The subject's questions that pass the filter, each with the user's collectStatus (1 collected). */
    static List<JsonObject> tikuQuestions(Server.Req r, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> collects = mine("questionCollects", r.uid());
        return where("questions", q -> str(q, "categoryId").equals(tikuCategory(r)) && p.test(q)).stream().map(q -> {
            JsonObject c = copy(q);
            c.addProperty("collectStatus", collects.stream().anyMatch(x -> str(x, "questionId").equals(str(q, "id"))) ? 1 : 0);
            return c;
        }).collect(Collectors.toList());
    }

    static List<JsonObject> ykbQuestions(String menuId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : t("questions")) {
            JsonObject c = copy(q);
            c.addProperty("ykbMenuId", Integer.parseInt(menuId.isEmpty() ? "0" : menuId));
            c.addProperty("ykbMenuLevel4", menuName(menuId));
            c.addProperty("number", out.size() + 1);
            c.addProperty("order", out.size() + 1);
            out.add(c);
        }
        return out;
    }

    // ---- collections ----

    /** Tables that hold the items of each collect category. */
    static final Map<String, String> CATEGORY_TABLE = new LinkedHashMap<>();

    static {
        String[][] m = {{"0", "posts"}, {"1", "documents"}, {"2", "news"}, {"3", "collegeVideos"}, {"4", "medDocs"}, {"5", "playbacks"},
                {"6", "playbacks"}, {"7", "questions"}, {"8", "shortVideos"}, {"9", "nsfc"}, {"10", "guidelines"}, {"11", "hwVideos"},
                {"12", "kpVideos"}, {"13", "kpArticles"}, {"14", "courses"}, {"15", "agents"}, {"16", "mettingSessions"}, {"17", "clinicalPaths"}};
        for (String[] e : m) CATEGORY_TABLE.put(e[0], e[1]);
    }

    static boolean collected(int uid, String category, String itemId) {
        return !where("collects", c -> num(c, "userId") == uid && str(c, "category").equals(category) && str(c, "itemId").equals(itemId)).isEmpty();
    }

    static boolean liked(int uid, String category, String itemId) {
        return !where("likes", c -> num(c, "userId") == uid && str(c, "category").equals(category) && str(c, "itemId").equals(itemId)).isEmpty();
    }

    static Object collect(Server.Req r, String folder) {
        String cat = r.s("category");
        String item = r.s("itemId", "id");
        if (!CATEGORY_TABLE.containsKey(cat) || item.isEmpty()) throw new Server.Fail(1, "参数错误");
        if (!folder.equals(DEFAULT_FOLDER) && folders(r.uid()).stream().noneMatch(f -> str(f, "folderName").equals(folder))) {
            insert("folders", obj("userId", r.uid(), "folderName", folder, "modifiedTime", ms()));
        }
        int uid = r.uid();
        t("collects").removeIf(c -> num(c, "userId") == uid && str(c, "category").equals(cat) && str(c, "itemId").equals(item));
        insert("collects", obj("userId", uid, "category", cat, "itemId", item, "folderName", folder, "modifiedTime", ms()));
        College.onCollect(r, cat, item);
        return null;
    }

    static List<JsonObject> folders(int uid) {
        List<JsonObject> out = new ArrayList<>();
        List<String> names = new ArrayList<>();
        names.add(DEFAULT_FOLDER);
        for (JsonObject f : mine("folders", uid)) names.add(str(f, "folderName"));
        for (String n : names) {
            List<JsonObject> items = where("collects", c -> num(c, "userId") == uid && str(c, "folderName").equals(n));
            long mod = items.isEmpty() ? ms() : items.get(items.size() - 1).get("modifiedTime").getAsLong();
            out.add(obj("folderName", n, "totalCount", items.size(), "modifiedTime", mod));
        }
        return out;
    }

    static Object collectList(Server.Req r, String keywords) {
        String cat = r.s("category");
        String table = CATEGORY_TABLE.getOrDefault(cat, "documents");
        List<JsonObject> l = new ArrayList<>();
        List<JsonObject> cs = where("collects", c -> num(c, "userId") == r.uid() && str(c, "category").equals(cat)
                && (!r.has("folderName") || str(c, "folderName").equals(r.s("folderName"))));
        java.util.Collections.reverse(cs);
        for (JsonObject c : cs) {
            JsonObject item = byId(table, str(c, "itemId"));
            if (item == null && cat.equals("3")) item = byId("hwVideos", str(c, "itemId"));  // overseas videos are college videos too
            if (item == null) continue;
            JsonObject v = cat.equals("2") ? newsRow(item) : copy(item);
            if (cat.equals("16")) {
                v = pick(item, "id", "title", "titleZh", "meetingYear", "meetingType", "category");
                v.addProperty("type", str(item, "meetingType"));
                v.addProperty("year", str(item, "meetingYear"));
                v.addProperty("meetingTime", 0);
                v.addProperty("content", str(item, "abstractZh"));
            }
            v.addProperty("isSelected", false);
            v.addProperty("ifCollect", 1);
            v.addProperty("folderName", str(c, "folderName"));
            l.add(v);
        }
        List<String> texts = new ArrayList<>();
        if (!l.isEmpty()) for (String k : l.get(0).keySet()) if (l.get(0).get(k).isJsonPrimitive()) texts.add(k);
        l = search(l, keywords, texts.toArray(new String[0]));
        return cat.equals("1") ? docs(page(l, r), l.size()) : page(l, r);
    }

    /** A news row as the news lists send it: publishDate in milliseconds (the lists' adapters drop the last three digits). */
    static JsonObject newsRow(JsonObject n) {
        JsonObject v = copy(n);
        try {
            v.addProperty("publishDate", String.valueOf(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(str(n, "publishDate")).getTime()));
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
        return v;
    }

    static Set<String> ids(Server.Req r, String... keys) {
        Set<String> out = new LinkedHashSet<>();
        for (String k : keys) {
            JsonElement e = r.body.get(k);
            if (e == null || e.isJsonNull()) continue;
            if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
            else for (String s : e.getAsString().replaceAll("[\\[\\]\" ]", "").split(",")) if (!s.isEmpty()) out.add(s);
        }
        return out;
    }

    static JsonObject owned(String table, String id, int uid) {
        JsonObject o = need(table, id);
        if (num(o, "userId") != uid) throw new Server.Fail(1, "无权操作");
        return o;
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
        }
    }

    // ---- files ----

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mM4fOs/SYhhVMOohuGrAQDi8pwfYlCOQQAAAABJRU5ErkJggg==");

    /** files/doc/ID.pdf, files/guide/ID.pdf, files/img/*.png, files/audio/ID.wav, files/docx/ID/NAME. */
    static Object file(Server.Req r) {
        String p = r.path;
        if (p.startsWith("files/img/") || p.startsWith("files/upload/")) return new Server.Raw("image/png", PNG);
        if (p.startsWith("files/audio/")) return new Server.Raw("audio/wav", wav());
        if (p.startsWith("files/docx/")) {
            JsonObject f = need("generatedFiles", p.split("/")[2]);
            return new Server.Raw("application/octet-stream", str(f, "content").getBytes(StandardCharsets.UTF_8));
        }
        if (p.startsWith("files/ppt/")) return new Server.Raw("application/pdf", pdf("Slides: " + p.substring(10), "Generated by the stand-in server"));
        String id = p.replaceAll("\\D", "");
        JsonObject d = byId(p.startsWith("files/guide/") ? "guidelines" : "documents", id);
        if (d == null) return new Server.Raw("application/pdf", pdf("Document " + id, ""));
        String title = d.has("docTitle") ? str(d, "docTitle") : str(d, "titleEn");
        String body = d.has("docAbstract") ? str(d, "docAbstract") : str(d, "docAbstract");
        return new Server.Raw("application/pdf", pdf(title, body));
    }

    /** A one-page PDF showing the title and text (ASCII only). */
    static byte[] pdf(String title, String text) {
        StringBuilder content = new StringBuilder("BT /F1 14 Tf 40 800 Td ");
        List<String> lines = new ArrayList<>(wrap(title, 70));
        lines.add("");
        lines.addAll(wrap(text, 90));
        boolean first = true;
        for (String l : lines) {
            content.append(first ? "" : "0 -18 Td ").append('(').append(l.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\")
                    .replace("(", "\\(").replace(")", "\\)")).append(") Tj ");
            if (first) content.append("/F1 10 Tf ");
            first = false;
        }
        content.append("ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(sb.length());
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) sb.append(String.format("%010d 00000 n \n", o));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static List<String> wrap(String s, int width) {
        List<String> out = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String w : s.split("\\s+")) {
            if (line.length() + w.length() + 1 > width) {
                out.add(line.toString());
                line.setLength(0);
            }
            if (line.length() > 0) line.append(' ');
            line.append(w);
        }
        if (line.length() > 0) out.add(line.toString());
        return out;
    }

    /** One second of silence, 8 kHz mono 8-bit. */
    static byte[] wav() {
        int n = 8000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) 128);
        return b.array();
    }
}
