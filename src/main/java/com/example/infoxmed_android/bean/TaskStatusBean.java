/*
 * Models a code, a message and one data object with a signScore, a newhandTask record, a dailyTask
 * record and a list of weekday status entries. Lombok adds getters, setters and a public
 * no-argument constructor at each level, but no equals, hashCode or toString, so instances compare
 * by identity.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class TaskStatusBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Getter
    @Setter
    @NoArgsConstructor
    public static class DataBean implements Serializable {

        private int signScore;
        private NewhandTaskBean newhandTask;
        private DailyTaskBean dailyTask;
        private List<WeekStatusBean> weekStatus;


        /**
         * Holds an id, a userId, ten int task fields and long creation and modification times.
         */
        @Getter
        @Setter
        @NoArgsConstructor
        public static class NewhandTaskBean implements Serializable {

            private int id;
            private int userId;
            private int taskGnyd;
            private int taskXrzc;
            private int taskSzmm;
            private int taskWsxx;
            private int taskSfrz;
            private int taskZyss;
            private int taskTkdt;
            private int taskYdss;
            private int taskGzrss;
            private int taskDyqk;
            private long createdTime;
            private long modifiedTime;
        }

        /**
         * Shaped like NewhandTaskBean but with nine int task fields of its own, plus a weekday
         * string and a day held as a long.
         */
        @Getter
        @Setter
        @NoArgsConstructor
        public static class DailyTaskBean  implements Serializable{

            private int id;
            private int userId;
            private int taskSign;
            private int taskPtss;
            private int taskGjss;
            private int taskFxwx;
            private int taskXzwx;
            private int taskScwx;
            private int taskFxhb;
            private String weekday;
            private long day;
            private long createdTime;
            private long modifiedTime;
            private int taskZybfywx;
            private int taskYqhy;
        }


        @Getter
        @Setter
        @NoArgsConstructor
        public static class WeekStatusBean implements Serializable {

            private int sgintype;
            /**
             * A boolean here, unlike the int taskSign in DailyTaskBean, so Lombok names its getter
             * isTaskSign rather than getTaskSign.
             */
            private boolean taskSign;
            private String weekday;
        }
    }
}
