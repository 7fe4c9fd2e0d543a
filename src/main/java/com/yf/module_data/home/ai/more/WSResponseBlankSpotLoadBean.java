/*
 * Lombok @Data bean holding an integer type and a list of progress entries, each with an id, two
 * headings and a completion flag.
 */
package com.yf.module_data.home.ai.more;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class WSResponseBlankSpotLoadBean implements Serializable {

    private int type;
    private List<ProgressBean> progress;

    @Data
    public static class ProgressBean implements Serializable {

        private int id;
        private String mainHeading;
        private String subheading;
        /**
         * Primitive boolean, so a new entry starts as false.
         */
        private boolean completed;

    }
}
