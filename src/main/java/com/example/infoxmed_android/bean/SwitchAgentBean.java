/*
 * Holds one agent option built by the four-argument constructor. For the boolean isSelect, Lombok
 * generates isSelect() and setSelect().
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 可切换的智能体
 */
@Data
public class SwitchAgentBean implements Serializable {

    private int id;
    private String name;
    private String icon;
    private boolean isSelect;

    public SwitchAgentBean(int id, String name, String icon, boolean isSelect) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.isSelect = isSelect;
    }
}
