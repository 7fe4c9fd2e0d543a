/*
 * Holds one condition row whose fields use snake_case. Lombok keeps that spelling, which gives
 * getStrat_tiem() and getEnd_tiem().
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 高级检索的一行条件
 */
@Data
public class SeniorSearchBean implements Serializable {

    private int type;
    private String content;
    private int primary_type;
    private String primary_title;
    private String strat_tiem;
    private String end_tiem;
    private int candelete;
}
