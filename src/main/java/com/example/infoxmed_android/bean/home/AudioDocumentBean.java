/*
 * Serializable holder for one document with its text, audio URL, play count, publish type, audio
 * metadata and highlight list. Lombok's @Data generates accessors, equals, hashCode and toString
 * for the outer and nested types.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AudioDocumentBean implements Serializable {

    private int docId;
    private String title;
    private String text;
    /**
     * Typed as Object, so any shape can be held; Java serialization of this bean succeeds only if
     * the runtime value is itself Serializable.
     */
    private Object html;
    private Object resource;
    private String audioUrl;
    private MetaBean meta;
    private int countPlay;
    private String docPublishTypeName;
    private List<HighlightsBean> highlights;

    @Data
    public static class MetaBean implements Serializable{

        private String jobId;
        private String voice;
        private Object sentence;
        private int segments;
        private double duration;
        private String format;

    }

    @Data
    public static class HighlightsBean implements Serializable {

        private double t;
        private int start;
        private int end;

    }

}
