/*
 * Holds an outline of top-level entries, each with text and child section texts, plus a list of id
 * strings.
 */
package com.example.infoxmed_android.bean.home.ai;

import java.util.List;

import lombok.Data;

@Data
public class AiReviewWriteOutLineBean {

    private List<OutLineData> data;
    private List<String> pmidList;

    @Data
    public static class OutLineData {
        private String content;
        private List<SectionData> child;
    }

    @Data
    public static class SectionData {
        private String content;
    }

}
