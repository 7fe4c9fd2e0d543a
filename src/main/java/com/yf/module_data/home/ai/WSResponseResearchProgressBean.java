/*
 * A research progress item: an int id, a title and a department.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;

import lombok.Data;

/**
 * 研究进展
 */
@Data
public class WSResponseResearchProgressBean implements Serializable {

    private int id;
    private String title;
    private String department;
}
