/*
 * Plain holder of a document's id, title and text; Lombok's @Data adds accessors even though the
 * fields are public.
 */
package com.example.infoxmed_android.bean.home;

import lombok.Data;

@Data
public class AiDocItem {
    public String id;
    public String docTitle;
    public String text;
}
