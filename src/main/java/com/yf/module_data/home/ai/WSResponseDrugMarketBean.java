/*
 * Carries one drug market record as a serializable Lombok @Data object with generated accessors
 * and an implicit no-argument constructor.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;

import lombok.Data;

@Data
public class WSResponseDrugMarketBean implements Serializable {

    private int id;
    private int type;
    private String approvalNumber;
    private String productName;
    private String englishName;
    private String marketName;
    private String dosageForm;
    private String specification;
    private String marketingAuthorization;
    private String productionUnit;
    private String productionAddress;
    private String productCategory;
    /**
     * approvalDate stays a String, unlike the long createdTime, and nothing here parses it.
     */
    private String approvalDate;
    private String originalApprovalNumber;
    private String drugCode;
    private String remarkDrugCode;
    private long   createdTime;

}
