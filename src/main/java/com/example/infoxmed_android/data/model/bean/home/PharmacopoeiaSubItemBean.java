/*
 * Describes one pharmacopoeia entry: its department, title, year, publisher, description, download
 * link and creation time. Lombok @Data supplies the accessors, and the class is Serializable.
 */
package com.example.infoxmed_android.data.model.bean.home;

import java.io.Serializable;

import lombok.Data;

@Data
public class PharmacopoeiaSubItemBean implements Serializable {

    private int id;  // 药典ID

    private String department;  // 科室名称
    private String departmentId;  // 科室id

    private String title;  // 药典标题
    private int year;  // 年份
    private String publisher;  // 出版社
    private String description;  // 描述

    private String downloadUrlQn;  // 下载链接(七牛云)

    private long createdTime;  // 创建时间
}
