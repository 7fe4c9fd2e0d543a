/*
 * Static facade over a single SharedPreferences file held in a static field. The getters and
 * setters are thin wrappers; writes use apply, which updates memory at once and persists in the
 * background. putUserInfo writes a whole profile in one editor batch, and clear wipes the file.
 * Every method dereferences sp, so any call before init throws NullPointerException.
 */
package com.yf.module_base.util.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.yf.module_base.constants.sp.PreferencesKeys;
import com.yf.module_base.constants.sp.PreferencesTable;
import com.yf.module_data.my.user.PersonalBean;

/**
 * 用户信息存储（登录态和用户资料）
 * Everything lives in the "user" preferences file, the same file SharedPreferencesUtil reads with
 * PreferencesTable.USER. init must run first (App.onCreate).
 */
public class SpzUtils {

    private static SharedPreferences sp;

    private SpzUtils() {
    }

    public static void init(Context context) {
        // The application context keeps this static field from holding on to an Activity.
        sp = context.getApplicationContext().getSharedPreferences(PreferencesTable.USER, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key yields "" instead of null.
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    /**
     * 用户ID，未登录时为 ""
     */
    public static String getUserID() {
        return getString(PreferencesKeys.USERID, "");
    }

    /**
     * 打点接口用的用户ID，未登录时为 ""
     */
    public static String getStringsUserId() {
        // Reads the same USERID key as getUserID.
        return getString(PreferencesKeys.USERID, "");
    }

    public static String getName() {
        return getString(PreferencesKeys.NAME, "");
    }

    public static String getHead() {
        return getString(PreferencesKeys.HEADER, "");
    }

    /**
     * 保存登录/用户信息接口返回的用户资料。Keys and value types are the ones the readers use:
     * userId and sex as text, ishy for isHy, the counters as int/long.
     */
    public static void putUserInfo(PersonalBean.DataBean data) {
        if (data == null) {
            return;
        }
        // One editor means all profile fields are applied together in a single apply.
        SharedPreferences.Editor editor = sp.edit();
        // Stored as text whatever type getUserId returns: 12345 becomes "12345".
        editor.putString(PreferencesKeys.USERID, String.valueOf(data.getUserId()));
        // 刷新用户信息的回复里可能不带 token，这时保留已登录的 token
        if (data.getToken() != null && !data.getToken().isEmpty()) {
            editor.putString("token", data.getToken());
        }
        // nonNull stores missing text fields as "", so readers never get null for these keys.
        editor.putString(PreferencesKeys.PHONE, nonNull(data.getPhone()));
        editor.putString(PreferencesKeys.NAME, nonNull(data.getName()));
        editor.putString(PreferencesKeys.HEADER, nonNull(data.getHeader()));
        // Sex is stored as text through String.valueOf, matching how readers fetch it.
        editor.putString(PreferencesKeys.SEX, String.valueOf(data.getSex()));
        editor.putString(PreferencesKeys.BIRTHDAY, nonNull(data.getBirthday()));
        editor.putString("trueName", nonNull(data.getTrueName()));
        editor.putString(PreferencesKeys.HOSPITAL, nonNull(data.getHospital()));
        editor.putString(PreferencesKeys.COMPANY, nonNull(data.getCompany()));
        // 科室名：DepartmentsActivity 选定后、评论里的科室都按 departmentId 存取科室名
        editor.putString(PreferencesKeys.departmentid, nonNull(data.getDepartmentName()));
        // The department name is also stored under a plain "departmentName" key.
        editor.putString("departmentName", nonNull(data.getDepartmentName()));
        editor.putString(PreferencesKeys.TITLE, nonNull(data.getTitle()));
        editor.putString("education", nonNull(data.getEducation()));
        editor.putString("school", nonNull(data.getSchool()));
        editor.putString("major", nonNull(data.getMajor()));
        editor.putString("email", nonNull(data.getEmail()));
        editor.putString("province", nonNull(data.getProvince()));
        // Numeric text goes through nonNullNumber, so a missing value is stored as "0" and parses
        // cleanly.
        editor.putString(PreferencesKeys.CERTIFICATION_TYPE, nonNullNumber(data.getCertificationType()));
        editor.putString("certificationTypeValue", nonNull(data.getCertificationTypeValue()));
        editor.putString(PreferencesKeys.USER_IDENTITY_TYPE, nonNullNumber(data.getIdentityType()));
        editor.putBoolean(PreferencesKeys.IS_HY, data.isHy());
        // Primitive counters are stored as int. Reading one of these keys with another getter
        // type, such as getLong, throws ClassCastException.
        editor.putInt("vipStatus", data.getVipStatus());
        editor.putString(PreferencesKeys.USER_EXPIRE, nonNull(data.getUserExpire()));
        editor.putString("expireDays", nonNull(data.getExpireDays()));
        editor.putString("enterpriseId", nonNullNumber(data.getEnterpriseId()));
        editor.putString("enterpriseName", nonNull(data.getEnterpriseName()));
        editor.putString("enterpriseAdmin", nonNull(data.getEnterpriseAdmin()));
        editor.putString("enterpriseLogo", nonNull(data.getEnterpriseLogo()));
        editor.putInt(PreferencesKeys.SIGN_SCORE, data.getSignScore());
        // TOKEN_NUM, and USER_CREATED_TIME below, are stored as long and must be read with
        // getLong.
        editor.putLong(PreferencesKeys.TOKEN_NUM, data.getTokenNum());
        editor.putString(PreferencesKeys.TODAY_MOOD, nonNull(data.getTodayMood()));
        editor.putInt("tikuCategoryId", data.getTikuCategoryId());
        editor.putString("guipeiCategoryName", nonNull(data.getGuipeiCategoryName()));
        editor.putBoolean(PreferencesKeys.HAS_CUSTOM_CATEGORY, data.isHasCustomCategory());
        editor.putBoolean(PreferencesKeys.isPartnerIp, data.isPartnerIp());
        editor.putString(PreferencesKeys.SKILLED_FIELD, nonNull(data.getSkilledField()));
        editor.putInt(PreferencesKeys.TOTALUSEDTIME, data.getTotalUsedTime());
        editor.putInt(PreferencesKeys.NEW_USER, data.getIsNewUser());
        editor.putInt(PreferencesKeys.GNYD_STEP, data.getGnydStep());
        editor.putLong(PreferencesKeys.USER_CREATED_TIME, data.getCreatedTime());
        editor.putString("userBg", nonNull(data.getUserBg()));
        editor.putString("userIcon", nonNull(data.getUserIcon()));
        editor.putInt("gzCount", data.getGzCount());
        editor.putInt("fansCount", data.getFansCount());
        editor.apply();
    }

    /**
     * 退出登录：清空整个用户信息文件
     */
    public static void clear() {
        // Removes every key in the file, including the token and any values other code stores in
        // the same "user" file.
        sp.edit().clear().apply();
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * For the numeric text values that readers pass to Integer.parseInt: missing becomes "0".
     */
    private static String nonNullNumber(String value) {
        // null and "" become "0"; "3" stays "3".
        return value == null || value.isEmpty() ? "0" : value;
    }
}
