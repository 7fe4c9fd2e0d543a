/*
 * An outline node that has a title, chapter or section type, an id, a title and an in-edit flag.
 */
package com.example.infoxmed_android.bean;

public class AiReviewWriteOutLineItem {
    public AiReviewWriteOutLineItem(Type type, String id, String title) {
        this.type = type;
        this.id = id;
        this.title = title;
    }

    /**
     * Copies each string into a new String instance, while the enum type is shared. A null id or
     * title stays null.
     */
    public AiReviewWriteOutLineItem(AiReviewWriteOutLineItem o) {
        type = o.type;
        id = o.id != null ? new String(o.id) : null;
        title = o.title != null ? new String(o.title) : null;
        isEditing = o.isEditing;
    }

    public enum Type {TITLE, CHAPTER, SECTION}

    public Type type;
    public String id;
    public String title;
    public boolean isEditing = false;  // 是否正在编辑提纲节点标题

    @Override
    public String toString() {
        // A node with id "1" and title "Intro" prints as "1: Intro".
        return id + ": " + title;
    }
}
