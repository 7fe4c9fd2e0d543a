/*
 * A conference record with bilingual titles, host, address, link and long start and end dates. It
 * has both a String type and an int types.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;

import lombok.Data;

/**
 * 国际会议
 */
@Data
public class WSResponseInternationalConferenceBean implements Serializable {

    private String title;
    private String titleCn;
    private String host;
    private String address;
    private String link;
    private long startDate;
    private long endDate;
    private String type;
    private int types;
}
