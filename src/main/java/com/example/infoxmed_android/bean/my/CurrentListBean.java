/*
 * Models a response holding an int code, a message and a data object whose data carries four int
 * counters and a list of records, each a flat set of profile, account and membership fields.
 * Lombok's @Data on each of the three nested levels generates the getters, setters, equals,
 * hashCode and toString at compile time. All three levels implement Serializable, so the whole
 * tree can go through Java serialization together.
 */
package com.example.infoxmed_android.bean.my;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CurrentListBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    /**
     * Must stay Serializable along with RecordsBean, because Java serialization of the outer bean
     * throws NotSerializableException if any object it reaches does not implement the interface.
     */
    @Data
    public static class DataBean implements Serializable {

        private int total;
        private int size;
        private int current;
        private int pages;
        private List<RecordsBean> records;

        @Data
        public static class RecordsBean implements Serializable {

            private int id;
            private String name;
            private String header;
            private int sex;
            private String phone;
            private String password;
            private String hospital;
            private String company;
            private int departmentId;
            private long birthday;
            private String trueName;
            private String title;
            private String education;
            private String email;
            private String inviteCode;
            private int tikuCategoryId;
            private String school;
            private String major;
            private String skilledField;
            private int certificationType;
            private int identityType;
            private int enterpriseId;
            private int enterpriseAdmin;
            private int type;
            private long createdTime;
            private long modifiedTime;
            private long vipExpireTime;
            private String guipeiCategoryName;
            private int signScore;
            private int isVip;
            private String todayMood;
            private String registerFrom;
            private String province;
            private String gzTime;
            private int isFollowedBack;
        }
    }
}
