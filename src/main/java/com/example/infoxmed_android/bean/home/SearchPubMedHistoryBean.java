/*
 * Holds a parsed history response: a list of stored queries, each with its id, the owning user id,
 * a type string and two time values. The fields are public, and Lombok @Data also generates
 * accessors, equals, hashCode and toString. Unlike the other beans here, this one uses boxed types
 * throughout, so a key missing from a response leaves its field null rather than zero.
 */
package com.example.infoxmed_android.bean.home;

import java.util.List;

import lombok.Data;

@Data
public class SearchPubMedHistoryBean {

    /**
     * code : 0
     * msg : 请求成功
     * data : [{"id":22,"query":"Alzheimer Disease","userId":123,"type":"subject","createdTime":1560929701736,"modifiedTime":1560929701736},{"id":21,"query":"Cancer","userId":123,"type":"subject","createdTime":1560929698398,"modifiedTime":1560929698398},{"id":20,"query":"COVID","userId":123,"type":"subject","createdTime":1560929695838,"modifiedTime":1560929695838},{"id":19,"query":"(covid[ti]) AND (2019[DP] : 3000[DP])","userId":123,"type":"subject","createdTime":1560916097486,"modifiedTime":1560916097486},{"id":18,"query":"TNF","userId":123,"type":"subject","createdTime":1560556071799,"modifiedTime":1560556071799},{"id":17,"query":"2","userId":123,"type":"journal_ID","createdTime":1560048012113,"modifiedTime":1560048012113},{"id":16,"query":"4","userId":123,"type":"source","createdTime":1560047999240,"modifiedTime":1560047999240},{"id":15,"query":"1","userId":123,"type":"authorID","createdTime":1560047964886,"modifiedTime":1560047964886},{"id":14,"query":"1","userId":123,"type":"author","createdTime":1560047952124,"modifiedTime":1560047952124},{"id":13,"query":"None","userId":123,"type":"subject","createdTime":1560047813717,"modifiedTime":1560047813717}]
     */

    public Integer code;
    public String msg;
    /**
     * This is null when the response carries no data, so check it before iterating.
     */
    public List<DataData> data;

    @Data
    public static class DataData {
        /**
         * id : 22
         * query : Alzheimer Disease
         * userId : 123
         * type : subject
         * createdTime : 1560929701736
         * modifiedTime : 1560929701736
         */

        public Integer id;
        public String query;
        public Integer userId;
        /**
         * This is a free-form string; the sample already holds several distinct values, and
         * nothing here limits them to a fixed set.
         */
        public String type;
        /**
         * This is a Long rather than an Integer because values such as 1560929701736 exceed
         * Integer.MAX_VALUE, which is 2147483647.
         */
        public Long createdTime;
        public Long modifiedTime;

    }
}
