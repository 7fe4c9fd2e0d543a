/*
 * Holds one entry with a title, a subtitle, a context text, a type and a click flag, all set by
 * the single constructor because there is no no-argument one.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

public class SearchAgeBean implements Serializable {
    private String title;
    private String sub_title;
    private String context;
    /**
     * Only this flag and type can change after construction; title, sub_title and context have
     * getters but no setters.
     */
    private boolean isClick;
    private String type;

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getContext() {
        return context;
    }

    public SearchAgeBean(String title, String sub_title, String context, boolean isClick, String type) {
        this.title = title;
        this.sub_title = sub_title;
        this.context = context;
        this.isClick = isClick;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getSub_title() {
        return sub_title;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
