/*
 * Carries one conference summary record as a serializable Lombok @Data object whose fields are
 * filled only through the single explicit constructor below.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;

import lombok.Data;

@Data
public class WSResponseConferenceSummaryBean implements Serializable {

    private int id;
    private int type;
    private int documentId;
    private int ascoPastMeetingId;
    private String title;
    private String titleCn;
    private String author;
    private String ascoPastMeetingTitleCn;
    private String categoryDetailCn;
    private String ascoPastMeetingTitle;
    /**
     * The three time fields are long, so values beyond the int range fit.
     */
    private long createdTime;
    private long modifiedTime;
    private long publishDate;

    /**
     * Copies each of the thirteen parameters into the field of the same name; the parameter order
     * differs from the field order (ascoPastMeetingTitle comes before ascoPastMeetingTitleCn), so
     * callers must follow this signature, and because it is declared Java supplies no no-argument
     * constructor.
     */
    public WSResponseConferenceSummaryBean(int id, int type, int documentId, int ascoPastMeetingId, String title, String titleCn, String author, String ascoPastMeetingTitle, String ascoPastMeetingTitleCn, String categoryDetailCn, long createdTime, long modifiedTime, long publishDate) {
        this.type = type;
        this.ascoPastMeetingTitle = ascoPastMeetingTitle;
        this.ascoPastMeetingTitleCn = ascoPastMeetingTitleCn;
        this.ascoPastMeetingId = ascoPastMeetingId;
        this.author = author;
        this.categoryDetailCn = categoryDetailCn;
        this.createdTime = createdTime;
        this.id = id;
        this.documentId = documentId;
        this.modifiedTime = modifiedTime;
        this.publishDate = publishDate;
        this.title = title;
        this.titleCn = titleCn;
    }
}
