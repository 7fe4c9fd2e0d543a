/*
 * Response model carrying a status code, a message and a nested block of citation counts, each an
 * int that stays zero when unset.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;

import lombok.Data;

@Data
public class CitedNetBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private int coCitedBy;
        private int citedBy;
        private int citedLevel2;
        private int coCited;
        private int citedByLevel2;
        private int cited;

    }
}
