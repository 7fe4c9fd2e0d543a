/*
 * A disease record: an int id, its name and an overview text.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;

import lombok.Data;

/**
 * 疾病
 */
@Data
public class WSResponseDiseaseBean implements Serializable {

    private int id;
    private String diseaseName;
    private String overview;
}
