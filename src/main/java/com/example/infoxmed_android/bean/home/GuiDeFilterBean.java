/*
 * Describes one filter option with id, name, group and selection flags; Lombok supplies accessors
 * and an empty constructor.
 */
package com.example.infoxmed_android.bean.home;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class GuiDeFilterBean {

    private String id;
    private String name;
    private boolean head;
    private boolean checked;
    private boolean isAll;
    private String groupId;

    /**
     * Leaves head and checked false and groupId null.
     */
    public GuiDeFilterBean(String id, String name, boolean isAll) {
        this.id = id;
        this.name = name;
        this.isAll = isAll;
    }
}
