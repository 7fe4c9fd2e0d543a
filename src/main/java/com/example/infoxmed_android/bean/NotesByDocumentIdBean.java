/*
 * Holds a code, a message and a list of note records, each linking an id, userId and documentId to
 * an original text, a note text, a type, a category and two timestamps; Lombok @Data generates the
 * accessors.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class NotesByDocumentIdBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private int userId;
        private int documentId;
        private String originalText;
        private String noteText;
        private int type;
        private int category;
        private long createdTime;
        private long modifiedTime;
    }
}
