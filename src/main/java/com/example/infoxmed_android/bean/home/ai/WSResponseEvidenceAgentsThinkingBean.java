/*
 * Holds one thinking step, with its status, display text and function name plus keyword arguments,
 * as Lombok-generated Serializable beans.
 */
package com.example.infoxmed_android.bean.home.ai;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class WSResponseEvidenceAgentsThinkingBean implements Serializable {
    private String status;
    private String display;
    private String name;
    private String globalization;
    private String func_name;
    private ArgumentsBean arguments;
    private String id;

    @Data
    public static class ArgumentsBean implements Serializable{
        private List<String> keywords;
    }
}
