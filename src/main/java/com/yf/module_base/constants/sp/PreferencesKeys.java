/*
 * Names the keys of stored user and app values as string constants. The stored text, not the
 * constant name, is what identifies an entry, so two constants with the same text read and write
 * the same value.
 */
package com.yf.module_base.constants.sp;

public interface PreferencesKeys {
    /**
     * Holds the same text as CERTIFICATION_TYPE below, so either constant reaches one stored
     * entry.
     */
    String USER_CERTIFICATION_TYPE = "certificationType";

    /**
     * 是否为新用户
     */
    String NEW_USER = "isNewUser";

    /**
     * 用户过期时间
     */
    String USER_EXPIRE = "userExpire";

    /**
     * 用户ID
     */
    String USERID = "userId";


    String CERTIFICATION_TYPE = "certificationType";

    String IS_HY = "ishy";

    String NAME = "name";

    String SEX = "sex";

    String NICKNAME = "nickName";

    String BIRTHDAY = "birthday";

    String IS_BIRTHDAY = "isBirthday";

    String TASK_SIGN = "task_sign";

    String GUIDELINE_DATA = "guideline_data";

    /**
     * 解锁新的女性福利
     */
    String HAS_TRIGGERED_NEW_FEMALE_BENEFIT = "has_triggered_new_female_benefit";

    /**
     * 定制分类
     */
    String HAS_CUSTOM_CATEGORY = "hasCustomCategory";
    /**
     * 标签
     */
    String PERIODICALS_DATA = "data";

    String USER_CREATED_TIME = "createdTime";
    String USER_IDENTITY_TYPE = "identityType";
    String SIGN_SCORE = "signScore";
    String TITLE = "title";
    String COMPANY = "company";
    String READING_SAID = "readingSaid";
    String GNYD_STEP = "gnydStep";
    String SKILLED_FIELD = "skilledField";
    String TOKEN_NUM = "tokenNum";
    String TODAY_MOOD = "todayMood";
    String VIPEXPIREDTIME = "vipExpiredTime";
    String TOTALUSEDTIME = "totalUsedTime";
    /**
     * The stored key is isFirstUse, which does not match the constant's name.
     */
    String FIRST_OPEN = "isFirstUse";

    /**
     * Unlike the other constants here, this name is in camel case, but it is still a plain key
     * string.
     */
    String isPartnerIp = "isPartnerIp";

    String PartnerIp_Name = "isPartnerIpName";

    String departmentid = "departmentId";

    String HOSPITAL = "hospital";
    String PHONE = "phone";

    String HEADER = "header";
}
