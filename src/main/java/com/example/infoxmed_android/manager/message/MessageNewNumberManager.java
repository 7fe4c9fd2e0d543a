/*
 * Keeps three unread counts and adds them into one total. The common count is summed from a
 * per-type map; community and feedback each come from their own setter. Each setter replaces only
 * its own count.
 */
package com.example.infoxmed_android.manager.message;

import java.util.Map;

/**
 * 未读消息数汇总：常规消息（按类型的数量表）+ 社区消息 + 反馈消息
 */
public class MessageNewNumberManager {

    private int commonMsgNumber;
    private int communityMsgNumber;
    private int feedbackMsgNumber;

    public MessageNewNumberManager() {
    }

    /**
     * 常规消息各类型未读数之和；null 视为 0
     */
    public void initCommonMsg(Map<String, Integer> commonData) {
        int sum = 0;
        if (commonData != null) {
            // Null and negative per-type counts are skipped, so {a:3, b:null, c:-1} gives 3.
            for (Integer count : commonData.values()) {
                if (count != null && count > 0) {
                    sum += count;
                }
            }
        }
        commonMsgNumber = sum;
    }

    public void setCommunityMsgNumber(int communityMsgNumber) {
        // Negative input is stored as 0, so the total never drops because of a bad count.
        this.communityMsgNumber = Math.max(communityMsgNumber, 0);
    }

    public void setFeedbackMsgNumber(int feedbackMsgNumber) {
        this.feedbackMsgNumber = Math.max(feedbackMsgNumber, 0);
    }

    public int getTotalMsgCount() {
        return commonMsgNumber + communityMsgNumber + feedbackMsgNumber;
    }
}
