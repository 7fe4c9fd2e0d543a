/*
 * A response model that lists citation entries, each with an id, a name, a hospital string and
 * list, a count and a pmid.
 */
package com.example.infoxmed_android.bean;

import java.util.List;

import lombok.Data;

@Data
public class ClientSeeQuoteDataBean {

    /**
     * Boxed Integer fields stay null when a value was never set, so unboxing them can throw.
     */
    private Integer code;
    private String msg;
    private List<DataData> data;

    @Data
    public static class DataData {

        private Integer id;
        private String name;
        private String fnoHospital;
        private Integer number;
        private String pmid;
        private Integer doctorAuthorsId;
        private List<String> fnoHospitalList;
    }
}
