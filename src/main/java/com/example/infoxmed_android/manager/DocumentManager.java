/*
 * Converts literature records from the newer response shape into the older bean type, normalizing
 * publish dates to yyyy-MM-dd along the way. It also parses a JSON array of attachment URLs,
 * classifies each URL by extension and labels it with a type name, numbered when a type repeats.
 * hasSupplement, getAllUrls and getUrlsByType each reparse the string through processFiles on
 * every call, and nothing is cached.
 */
package com.example.infoxmed_android.manager;

import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.bean.home.NewLiteratureBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 文献管理器，支持：
 * 1. 新结构文献数据转换为旧结构
 * 2. 文献附件文件的解析、分类和查询
 */
public class DocumentManager {


    private DocumentManager() {
    }
    /**
     * Created lazily by getInstance. The class has no instance fields, so every instance method
     * works only from its arguments.
     */
    private static DocumentManager instance;


    /**
     * Copies each record field by field into a new old-style bean. A null root, data or record
     * list yields an empty list.
     */
    public static List<LiteratureBean.DataBean> mapFromNew(NewLiteratureBean root) {
        List<LiteratureBean.DataBean> out = new ArrayList<>();
        if (root == null || root.getData() == null) return out;
        List<NewLiteratureBean.DataBean.RecordsBean> recs =
                root.getData().getRecords();
        if (recs == null) return out;

        for (NewLiteratureBean.DataBean.RecordsBean r : recs) {


            LiteratureBean.DataBean dst = new LiteratureBean.DataBean();
            dst.setId(r.getId());
            dst.setPmid(r.getPmid());
            dst.setCategory(r.getCategory());
            dst.setDocTitle(r.getDocTitle());
            dst.setHighLightDocTitle(r.getHighLightDocTitle());
            dst.setHighLightDocAuthor(r.getHighLightDocAuthor());
            dst.setHighLightDocKeywords(r.getHighLightDocKeywords());
            dst.setDocAuthor(r.getDocAuthor());
            dst.setCitedBy(r.getCitedBy());
            dst.setDocIf(r.getDocIf());
            dst.setDocDoi(r.getDocDoi());
            dst.setDocPublishType(r.getDocPublishType());
            // Publish time is the only copied field that is transformed; every other one passes
            // through unchanged.
            dst.setDocPublishTime(formatDate(r.getDocPublishTime()));
            dst.setDocAbstract(r.getDocAbstract());
            dst.setDocKeywords(r.getDocKeywords());
            dst.setDocSourceJournal(r.getDocSourceJournal());
            dst.setIllness(r.getIllness());
            dst.setCreatedTime(r.getCreatedTime());
            dst.setModifiedTime(r.getModifiedTime());
            dst.setQiniuUrl(r.getQiniuUrl());
            dst.setDocTitleZh(r.getDocTitleZh());
            dst.setZkyArea(r.getZkyArea());
            // 单文件字段在新结构不存在
            dst.setFilename(null);
            dst.setFilepath(null);
            dst.setTotalHits(null);
            dst.setLetMeSelect(0);
            dst.setClick(false);
            dst.setSelected(false);
            dst.setIsNew(0);
            dst.setSelectVisibility(false);
            out.add(dst);
        }
        return out;
    }

    // 可能的日期格式
    private static final List<String> DATE_PATTERNS = Arrays.asList(
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss",
            "yyyy/MM/dd",
            "yyyy.MM.dd HH:mm:ss",
            "yyyy.MM.dd"
    );

    /**
     * Returns an empty string for null or blank input, and the raw text when no format fits.
     */
    public static String formatDate(String raw) {
        if (raw == null || raw.trim().isEmpty()) {
            return "";
        }

        // 1. 纯数字的时间戳
        if (raw.matches("\\d+")) {
            long ts = Long.parseLong(raw);
            // Values below 10^12 are read as seconds. A 10-digit epoch value is multiplied by
            // 1000, while a 13-digit millisecond value is used as is.
            if (ts < 1000_000_000_000L) {
                ts *= 1000L;        // 秒级时间戳补齐到毫秒
            }
            Date date = new Date(ts);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);

        }

        try {
            // 2. 带 T 的 ISO 8601 时间
            if (raw.contains("T")) {
                // A text with no zone or offset makes Instant.parse throw. The outer catch
                // swallows that, and the raw string is returned.
                Instant ins = Instant.parse(raw);
                LocalDate ld = ins.atZone(ZoneId.systemDefault()).toLocalDate();
                return ld.toString();
            } else {
                // A date-only string fails each pattern that expects a time and falls through to
                // the next one.
                for (String ptn : DATE_PATTERNS) {
                    try {
                        SimpleDateFormat f = new SimpleDateFormat(ptn, Locale.getDefault());
                        // SimpleDateFormat is lenient by default, and parse stops at the first
                        // unmatched character, so trailing text after a matched date is accepted.
                        Date d = f.parse(raw);
                        if (d != null) {
                            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(d);
                        }
                    } catch (ParseException ignored) {
                    }
                }
            }
        } catch (Exception ignored) {
        }

        // 全部解析失败就原样返回
        return raw;
    }


    public static DocumentManager getInstance() {
        if (instance == null) {
            synchronized (DocumentManager.class) {
                if (instance == null) {
                    instance = new DocumentManager();
                }
            }
        }
        return instance;
    }

    /**
     * 解析 JSON 数组形式的文件 URL 列表并分类文件。
     *
     * @param jsonStr      原始 JSON 字符串
     * @return 文件分类结果（key: 文件URL, value: 类型+序号，如"图片1"）
     */
    public static Map<String, String> processFiles(String jsonStr) {
        // LinkedHashMap keeps entries in array order, which is the order getAllUrls returns.
        Map<String, String> result = new LinkedHashMap<>();

        if (jsonStr == null || jsonStr.isEmpty()) return result;

            try {
                JSONArray urlArray = new JSONArray(jsonStr);

                // 用双List存储文件类型和URL
                Map<String, Integer> typeGroupCount = new HashMap<>();
                List<String> urlList = new ArrayList<>();
                List<String> typeList = new ArrayList<>(); // 类型列表存储

                // 第一次遍历：统计类型分布并存储数据
                for (int i = 0; i < urlArray.length(); i++) {
                    String url = urlArray.getString(i);
                    String extension = getFileExtension(url);
                    String type = getFileType(extension, url);

                    urlList.add(url);
                    typeList.add(type); // 存储每个URL对应的类型

                    // The first pass only counts URLs per type, because the label form depends on
                    // that total before any label is written.
                    typeGroupCount.put(type, typeGroupCount.getOrDefault(type, 0) + 1);
                }

                // 第二次遍历：生成最终结果
                Map<String, Integer> currentIndex = new HashMap<>();

                for (int i = 0; i < urlList.size(); i++) {
                    String url = urlList.get(i);
                    String type = typeList.get(i); // 直接获取存储的类型

                    int totalInType = typeGroupCount.get(type);
                    int currentIdx = currentIndex.getOrDefault(type, 0) + 1;
                    currentIndex.put(type, currentIdx);

                    // A type seen once keeps its bare name, and a repeated type is numbered in
                    // order. Example: URLs ending .png, .jpg and .pdf give 图片1, 图片2 and PDF.
                    String typeName = (totalInType == 1) ? type : type + currentIdx;
                    // A URL listed twice keeps one entry with its later label, while its type's
                    // count still includes both copies.
                    result.put(url, typeName);
                }

            } catch (JSONException e) {
           // Entries are added only after the first pass completes, so malformed JSON leaves the
           // result empty.
           e.printStackTrace();
            }
        return result;
    }

    public boolean hasSupplement(String jsonUrlQn) {
        Map<String, String> processFiles = processFiles(jsonUrlQn);
        return processFiles != null && !processFiles.isEmpty();
    }


    private static String getFileExtension(String url) {
        if (url == null) return "";
        // The extension is whatever follows the last dot of the whole URL, lowercased, so a query
        // string after the file name becomes part of it.
        int dotIndex = url.lastIndexOf('.');
        if (dotIndex == -1) return "";
        return url.substring(dotIndex + 1).toLowerCase();
    }


    private static String getFileType(String extension, String url) {
        switch (extension) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "tif":
             case "tiff":
                return "图片";
            case "pdf":
                return "PDF";
            case "ppt":
            case "pptx":
                return "PPT";
            case "txt":
            case "csv":
            case "xml":
                return "文本";
            case "doc":
            case "docx":
                return "文档";
            case "xls":
            case "xlsx":
                return "表格";
            case "avi":
            case "mp4":
                return "视频";
            case "xyz":
                return "数据";
            default:
                // Unknown extensions become 网页 when the URL contains ".org", otherwise the
                // extension itself, or the whole URL when there is no extension.
                if (url.contains(".org")) return "网页";
                return extension.isEmpty() ? url : extension;
        }
    }


    public List<String> getAllUrls(String jsonUrlQn) {
        return new ArrayList<>(processFiles(jsonUrlQn).keySet());
    }

    public List<String> getUrlsByType(String jsonUrlQn, String fileType) {
        Map<String, String> fileMap = processFiles(jsonUrlQn);
        List<String> urls = new ArrayList<>();
        for (Map.Entry<String, String> entry : fileMap.entrySet()) {
            // Matches the exact label, so for a repeated type the numbered form such as 图片2 must
            // be passed. 图片 alone matches only when that type occurs once.
            if (entry.getValue().equals(fileType)) {
                urls.add(entry.getKey());
            }
        }
        return urls;
    }
}
