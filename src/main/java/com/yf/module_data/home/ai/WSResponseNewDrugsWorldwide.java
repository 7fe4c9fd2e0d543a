/*
 * A new drug record: name, company, target, three highstat strings and an int type.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;

import lombok.Data;

/**
 * 全球新药
 */
@Data
public class WSResponseNewDrugsWorldwide implements Serializable {

    private int id;
    private String drugName;
    private String drugcomp;
    private String target;
    private String highstatGlobal;
    private String highstatCn;
    private String highstatFo;
    private int type;
}
