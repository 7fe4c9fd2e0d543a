/*
 * A mutable holder for one download task. Lombok @Data generates accessors, equals, hashCode,
 * toString and a constructor that takes the final url.
 */
package com.example.infoxmed_android.download;

import lombok.Data;

/**
 * 一个 PDF 下载任务的进度与文献信息，经 EventBus 发给下载页。downloadStatus 为
 * download、pause、cancel、over、error 之一。
 */
@Data
public class DownloadInfo {

    /**
     * Final, so it has no setter and must be given to the generated constructor.
     */
    private final String url;
    private int id;
    private String title;
    private String author;
    private String pmid;
    private String docdoi;
    private String sourcejournal;
    private String pdftime;
    private String time;
    private String zkyArea;
    private int citedBy;
    private String docPublishType;
    private String docKeywords;
    private String info;
    private String fileName;
    /**
     * 已下载的字节数。
     */
    private long progress;
    /**
     * 文件总字节数。
     */
    private long total;
    private String downloadStatus;

}
