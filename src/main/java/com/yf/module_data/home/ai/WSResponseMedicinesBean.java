/*
 * A drug approval record. Every field is a String except the int type, including the two approval
 * dates, so nothing here parses dates.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;

import lombok.Data;

/**
 * 药品上市信息
 */
@Data
public class WSResponseMedicinesBean implements Serializable {

    private String name;
    private String subName;
    private int type;
    private String activeIngredient;
    private String specification;
    private String applicant;
    private String applyNum;
    private String applyType;
    private String marketState;
    private String proNum;
    private String proNumApproDate;
    private String provisionalApprovalDate;
    private String rld;
    private String rs;
}
