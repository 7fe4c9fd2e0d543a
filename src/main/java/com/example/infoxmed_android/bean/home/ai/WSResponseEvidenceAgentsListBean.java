/*
 * Holds a named evidence result with a count and a list of entries, each carrying a title, key,
 * URL and matched sentences; nesting three Serializable Lombok classes lets the whole tree be
 * Java-serialized as one object.
 */
package com.example.infoxmed_android.bean.home.ai;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class WSResponseEvidenceAgentsListBean implements Serializable {
    private String name;
    private String globalization;
    private String evidence_db;
    private int number;
    private List<DataBean> data;


    @Data
    public static class DataBean implements Serializable {
        private String title;
        private String key;
        private int id;
        /**
         * Lombok derives accessors from these snake_case names as they stand, for example
         * getMatch_sentence and setMatch_sentence.
         */
        private String match_sentence;
        private String url;
        private List<MatchSentencesBean> match_sentences;


        @Data
        public static class MatchSentencesBean implements Serializable {
            private String id;
            private String sentence;
            private int db_id;
            private String prefix_sentence;
            private String tail_sentence;
        }
    }
}
