/*
 * Pairs a subject's integer id with its display name.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;

import lombok.Data;

/**
 * 本地保存的学科
 */
@Data
public class SubjectBean implements Serializable {

    private int id;
    private String name;
}
