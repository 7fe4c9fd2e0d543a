/*
 * Groups account flags, a certification number and CertificationType, and a list of content items
 * typed as Object into one plain holder. The nested HeadData, BannerData, CommonData, AreaData and
 * EntryData classes are independent holders; nothing in this file links them to contentData, so
 * whatever code fills that list decides which of them it contains.
 */
package com.example.infoxmed_android.bean.my;

import com.example.infoxmed_android.bean.HomeCustomMenuBean;
import com.example.infoxmed_android.enums.CertificationType;
import com.example.infoxmed_android.enums.FunctionModule;

import java.util.List;

public class MyFragmentBean {
    /**
     * certification and certificationType are stored separately, and setting one never updates the
     * other, so the two can disagree.
     */
    private int certification;
    private CertificationType certificationType;
    private boolean isLogin = false;      //默认未登录
    private boolean isVip = false;        //默认非vip
    private boolean enterprise = false;   //默认非企业
    private boolean isStudentVip = false; //默认非学生vip

    public int getCertification() {
        return certification;
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }

    public CertificationType getCertificationType() {
        return certificationType;
    }

    /**
     * Sets the value that getCertificationType returns, despite the different spelling of the
     * name.
     */
    public void setCertificationTypes(CertificationType certificationType) {
        this.certificationType = certificationType;
    }


    /**
     * Declared as List<Object>, so items of any type can be mixed and readers must check each
     * element's type before casting; it stays null until setData is called.
     */
    private List<Object> contentData;

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public boolean isEnterprise() {
        return enterprise;
    }

    public void setEnterprise(boolean enterprise) {
        this.enterprise = enterprise;
    }

    public boolean isStudentVip() {
        return isStudentVip;
    }

    public void setStudentVip(boolean studentVip) {
        isStudentVip = studentVip;
    }

    public List<Object> getContentData() {
        return contentData;
    }

    /**
     * Writes contentData by reference, so later changes to the caller's list show up through
     * getContentData.
     */
    public void setData(List<Object> data) {
        this.contentData = data;
    }

    public static class HeadData {
        String name;
        String headUrl;
        /**
         * Starts as true, unlike the outer class's flags, which all start false.
         */
        boolean isCheckIn = true;

        String userExpire;

        public String getUserExpire() {
            return userExpire;
        }

        public void setUserExpire(String userExpire) {
            this.userExpire = userExpire;
        }

        public boolean isCheckIn() {
            return isCheckIn;
        }

        public void setCheckIn(boolean checkIn) {
            isCheckIn = checkIn;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }
    }

    public static class BannerData {
        /**
         * An int that reads 0 until set.
         */
        private int todayUserTime ;//今日学习时长

        public int getTodayUserTime() {
            return todayUserTime;
        }

        public void setTodayUserTime(int todayUserTime) {
            this.todayUserTime = todayUserTime;
        }
    }

    public static class CommonData {
        /**
         * data and data1 are separate lists with different element types; setting one leaves the
         * other untouched, and both start null.
         */
        private List<FunctionModule> data;
        private List<HomeCustomMenuBean.DataBean> data1;

        public List<HomeCustomMenuBean.DataBean> getData1() {
            return data1;
        }

        public void setData1(List<HomeCustomMenuBean.DataBean> data1) {
            this.data1 = data1;
        }

        public List<FunctionModule> getData() {
            return data;
        }

        public void setData(List<FunctionModule> data) {
            this.data = data;
        }
    }

    /**
     * Has no fields, so instances carry no data, and equals falls back to Object's identity
     * comparison.
     */
    public static class AreaData {
    }

    public static class EntryData {
    }
}
