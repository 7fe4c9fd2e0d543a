/*
 * Maps a response that holds a status code, a message and a list of academic meeting entries; each
 * entry carries meeting metadata plus two selection booleans, and Lombok supplies their accessors.
 */
package com.example.infoxmed_android.bean.college;

import java.util.List;

import lombok.Data;

@Data
public class AcademicMeetingBean {
    public Integer code;
    public String msg;
    public List<DataData> data;

    @Data
    public static class DataData {
        public Integer id;

        public String type;
        public String meetingYear;
        public String title;

        public String year;

        /**
         * Declared as Object, so this field and endTime can hold a value of any type.
         */
        public Object meetingAbstract;
        public int meetingTime;

        public String content;

        public String titleZh;
        public String firstCategory;

        public String primaryTag;
        public String secondaryTag;

        public String relatedArticle;
        public Object endTime;
        public String coverImg;
        public String titleMd5;

        // UI 状态字段
        public boolean isSelected;
        public boolean isSelectVisibility;
    }
}
