/*
 * Carries one drug's summary as scalar fields, string lists and a list of similar-drug entries,
 * with Lombok @Data generating accessors, equals, hashCode and toString for both classes.
 */
package com.example.infoxmed_android.bean.home.ai;

import java.util.List;

import lombok.Data;

@Data
public class MedicineSeeDataBean {
    public Integer id;
    public String drugName;
    public String title;
    public String publicationTrendYear;
    public String publicationTrendCount;
    public Integer activePatentCount;
    public Integer patentGrowthRate;
    public String diseaseDistributionName;
    public String diseaseDistributionCount;
    /**
     * Each list sits beside a same-named String field; nothing here derives one from the other, so
     * they are set and read independently.
     */
    public List<String> publicationTrendYearList;
    public List<String> publicationTrendCountList;
    public List<String> diseaseDistributionNameList;
    public List<String> diseaseDistributionCountList;
    /**
     * No initializer, so this stays null until set.
     */
    public List<SimilarityDrugListData> similarityDrugList;

    /**
     * Static, so entries can be built without an outer instance.
     */
    @Data
    public static class SimilarityDrugListData {
        public Integer id;
        public Integer similarity;
        public String relatedDrug;
        public String cateName;
        public String dosage;
        public String form;
        public String companyName;
        public String queryDrug;
    }

}
