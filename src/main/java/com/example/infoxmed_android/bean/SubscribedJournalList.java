/*
 * Wraps a code/msg envelope around a list of DataDTO journal entries. updateCount is a string, so
 * counting with it requires parsing.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 已订阅期刊
 */
@Data
public class SubscribedJournalList implements Serializable {

    private int code;
    private String msg;
    private List<DataDTO> data;

    @Data
    public static class DataDTO implements Serializable {

        private int id;
        private String fullName;
        private String cover;
        private String updateCount;
    }
}
