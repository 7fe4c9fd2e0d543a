/*
 * A drug record. Its snake_case fields give Lombok accessors getOrigin_name() and
 * getCompany_name().
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;

import lombok.Data;

/**
 * 药品
 */
@Data
public class WSResponseDrugBean implements Serializable {

    private int id;
    private String origin_name;
    private String company_name;
}
