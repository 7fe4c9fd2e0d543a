/*
 * Holds a pipeline response that Gson deserializes: per-phase values and counts at the top, plus a
 * list of records and a list of sponsors, each with its own phase counts and records. Lombok @Data
 * generates accessors, equals, hashCode and toString.
 */
package com.example.infoxmed_android.bean.home.ai;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ProductPipelineDataBean {
    /**
     * SerializedName binds the upper-case JSON key to this field. Fields without it, such as count
     * and sponsorList, are matched by their own names.
     */
    @SerializedName("PHASE4")
    public String pHASE4;
    @SerializedName("PHASE3")
    public String pHASE3;
    /**
     * A boxed Integer stays null when the key is absent, instead of defaulting to zero.
     */
    @SerializedName("PHASE1Num")
    public Integer pHASE1Num;
    public Integer count;
    @SerializedName("EARLY_PHASE1")
    public String eARLY_PHASE1;
    @SerializedName("EARLY_PHASE1Num")
    public Integer eARLY_PHASE1Num;
    @SerializedName("list")
    public List<ListData> list;
    @SerializedName("PHASE2")
    public String pHASE2;
    @SerializedName("PHASE1")
    public String pHASE1;
    public List<SponsorListData> sponsorList;
    @SerializedName("PHASE3Num")
    public Integer pHASE3Num;
    @SerializedName("PHASE2Num")
    public Integer pHASE2Num;
    @SerializedName("PHASE4Num")
    public Integer pHASE4Num;

    @Data
    public static class SponsorListData implements Serializable {
        public String sponsor;
        public Integer num;
        public Integer earlyPhase1;
        public Integer phase1;
        public Integer phase2;
        public Integer phase3;
        public Integer phase4;
        public Integer zdywNum;
        public List<ZdywListData> zdywList;

        @Data
        public static class ZdywListData implements Serializable {
            public Integer id;
            public String gene;
            public String adjustedStage;
            public String drugNames;
            public String sponsor;
            public String indication;
            public Long startTime;
            /**
             * As Object, this takes whatever JSON type arrives: a number becomes Double, text a
             * String, an object a map.
             */
            public Object endTime;
            public Object marketAmount;
            public Long createTime;
        }
    }

    @Data
    public static class ListData implements Serializable {
        public Integer id;
        public String gene;
        public String adjustedStage;
        public String drugNames;
        public String sponsor;
        public String indication;
        public Long startTime;
        /**
         * Typed Object as in ZdywListData, so check the runtime type before use.
         */
        public Object endTime;
        public Object marketAmount;
        public Long createTime;
        public String newIndication;
        public String startTimeStr;
        public Object endTimeStr;
    }
}
