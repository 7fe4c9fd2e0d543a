/*
 * Lombok @Data holder for one clinical path record. It implements Serializable, so standard Java
 * serialization can carry the whole object.
 */
package com.example.infoxmed_android.data.model.bean.home;

import java.io.Serializable;

import lombok.Data;

@Data
public class ClinicalPathInfoBean implements Serializable {
    private int id;         //唯一id

    private String department;    //科室

    private String departmentId;  //科室id

    private String title;           //标题

    private int year;         //年份

    private String publisher;  //出版方

    private String description;  //描述

    private String downloadUrlQn;   //下载地址

    private long createdTime;
}
