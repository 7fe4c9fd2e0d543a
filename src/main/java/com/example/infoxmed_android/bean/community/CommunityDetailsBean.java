/*
 * Holds the details of one community item together with its author's profile fields. Lombok's
 * @Data generates the getters, setters, equals, hashCode and toString, and Serializable lets an
 * instance go through Java object serialization.
 */
package com.example.infoxmed_android.bean.community;

import java.io.Serializable;

import lombok.Data;

@Data
public class CommunityDetailsBean implements Serializable {

    private String introduction;
    private long createdTime;
    private int type;
    private int likeCount;
    private String verifyReason;
    private int certificationtype;
    private String header;
    private int shareNum;
    private String secondLevel;
    private String hospital;
    private String firstLevel;
    private int ifCollect;
    private String content;
    /**
     * Declared as Object, so callers must check its runtime type before reading it as a string or
     * a list.
     */
    private Object imageUrl;
    private int verify;
    private String company;
    private String ext4;
    private String ext3;
    private long modifiedTime;
    private String ext2;
    private String ext1;
    private int id;
    private String name;
    private int collectCount;
    private String label;
    private int userId;
    private int pageView;
    private boolean status;
    private int commentNum;
    private String userTitle;
    private String school;
    private String iconImg;
    private String title;
    private int ifLike;
    private String major;
    private String typeValue;
}
