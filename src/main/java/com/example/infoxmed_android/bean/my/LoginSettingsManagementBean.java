/*
 * Holds a response made of an int code, a message and a list of entries, each describing one
 * login: ids, a channel string, two token values, device text, login and expiry time strings, a
 * status and a flag for the current device. The outer class owns the list and hands equality,
 * hashing and text output to List methods, which reach each DataBean's own methods. Fields are
 * written and read through unchecked setters and getters, so any reference may be null and any
 * number zero. Both classes are Serializable, but serializing a full response also needs the list
 * and any objects held in the two Object-typed fields to be Serializable.
 */
package com.example.infoxmed_android.bean.my;

import java.io.Serializable;
import java.util.List;

@lombok.Data
public class LoginSettingsManagementBean implements Serializable {

    private int code;
    private String msg;
    /**
     * Entry list stored and returned by reference. Edits made through the returned list change
     * this object's equals and hashCode results.
     */
    private List<DataBean> data;

    protected  boolean canEqual(final Object other) {
        return other instanceof LoginSettingsManagementBean;
    }

    /**
     * Checks in the same order as the other response bean: identity, type, canEqual for symmetry
     * with subclasses, then code, msg and data. Nulls equal only nulls, and the data comparison is
     * element by element and order-sensitive.
     */
    public  boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof LoginSettingsManagementBean)) return false;
        final LoginSettingsManagementBean other = (LoginSettingsManagementBean) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getCode() != other.getCode()) return false;
        final Object this$msg = this.getMsg();
        final Object other$msg = other.getMsg();
        if (this$msg == null ? other$msg != null : !this$msg.equals(other$msg)) return false;
        final Object this$data = this.getData();
        final Object other$data = other.getData();
        if (this$data == null ? other$data != null : !this$data.equals(other$data)) return false;
        return true;
    }

    /**
     * Starts at 1 and, for each field, computes result*59 + value, using 43 for a null. Example:
     * code 0 with both references null gives 1*59+0 = 59, then 59*59+43 = 3524, then 3524*59+43 =
     * 207959.
     */
    public  int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getCode();
        final Object $msg = this.getMsg();
        result = result * PRIME + ($msg == null ? 43 : $msg.hashCode());
        final Object $data = this.getData();
        result = result * PRIME + ($data == null ? 43 : $data.hashCode());
        return result;
    }

    public  void setCode(final int code) {
        this.code = code;
    }

    public  void setMsg(final String msg) {
        this.msg = msg;
    }

    public  void setData(final List<DataBean> data) {
        this.data = data;
    }

    public  String toString() {
        return "LoginSettingsManagementBean(code=" + this.getCode() + ", msg=" + this.getMsg() + ", data=" + this.getData() + ")";
    }

    public  int getCode() {
        return this.code;
    }

    public  String getMsg() {
        return this.msg;
    }

    public  List<DataBean> getData() {
        return this.data;
    }

    /**
     * One login entry. All eleven fields take part in equals, hashCode and toString.
     */
    @lombok.Data
    public static class DataBean implements Serializable {

        private int id;
        private int userId;
        private String channel;
        /**
         * Typed Object, so its equality and hash come from whatever runtime type is stored in it.
         * For example, an Integer and a Long holding the same number are not equal.
         */
        private Object tokenUuid;
        private String fullToken;
        private String deviceInfo;
        /**
         * Kept as text, and equals compares it as a string, so the same moment written in two
         * formats counts as different.
         */
        private String loginTime;
        /**
         * Also typed Object, with the same runtime-type equality as tokenUuid.
         */
        private Object lastActiveTime;
        private String expiresAt;
        private int status;
        /**
         * Read through isCurrentDevice, the is-prefixed getter form for a boolean property.
         */
        private boolean currentDevice;

        protected  boolean canEqual(final Object other) {
            return other instanceof LoginSettingsManagementBean.DataBean;
        }

        /**
         * Compares id, userId, status and currentDevice first, then the seven reference fields
         * null-aware, returning false at the first mismatch.
         */
        public  boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof LoginSettingsManagementBean.DataBean)) return false;
            final LoginSettingsManagementBean.DataBean other = (LoginSettingsManagementBean.DataBean) o;
            if (!other.canEqual((Object) this)) return false;
            if (this.getId() != other.getId()) return false;
            if (this.getUserId() != other.getUserId()) return false;
            if (this.getStatus() != other.getStatus()) return false;
            if (this.isCurrentDevice() != other.isCurrentDevice()) return false;
            final Object this$channel = this.getChannel();
            final Object other$channel = other.getChannel();
            if (this$channel == null ? other$channel != null : !this$channel.equals(other$channel)) return false;
            final Object this$tokenUuid = this.getTokenUuid();
            final Object other$tokenUuid = other.getTokenUuid();
            if (this$tokenUuid == null ? other$tokenUuid != null : !this$tokenUuid.equals(other$tokenUuid))
                return false;
            final Object this$fullToken = this.getFullToken();
            final Object other$fullToken = other.getFullToken();
            if (this$fullToken == null ? other$fullToken != null : !this$fullToken.equals(other$fullToken))
                return false;
            final Object this$deviceInfo = this.getDeviceInfo();
            final Object other$deviceInfo = other.getDeviceInfo();
            if (this$deviceInfo == null ? other$deviceInfo != null : !this$deviceInfo.equals(other$deviceInfo))
                return false;
            final Object this$loginTime = this.getLoginTime();
            final Object other$loginTime = other.getLoginTime();
            if (this$loginTime == null ? other$loginTime != null : !this$loginTime.equals(other$loginTime))
                return false;
            final Object this$lastActiveTime = this.getLastActiveTime();
            final Object other$lastActiveTime = other.getLastActiveTime();
            if (this$lastActiveTime == null ? other$lastActiveTime != null : !this$lastActiveTime.equals(other$lastActiveTime))
                return false;
            final Object this$expiresAt = this.getExpiresAt();
            final Object other$expiresAt = other.getExpiresAt();
            if (this$expiresAt == null ? other$expiresAt != null : !this$expiresAt.equals(other$expiresAt))
                return false;
            return true;
        }

        public  int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getId();
            result = result * PRIME + this.getUserId();
            result = result * PRIME + this.getStatus();
            // A boolean adds 79 when true and 97 when false, so flipping the flag changes the hash
            // even when every other field matches.
            result = result * PRIME + (this.isCurrentDevice() ? 79 : 97);
            final Object $channel = this.getChannel();
            result = result * PRIME + ($channel == null ? 43 : $channel.hashCode());
            final Object $tokenUuid = this.getTokenUuid();
            result = result * PRIME + ($tokenUuid == null ? 43 : $tokenUuid.hashCode());
            final Object $fullToken = this.getFullToken();
            result = result * PRIME + ($fullToken == null ? 43 : $fullToken.hashCode());
            final Object $deviceInfo = this.getDeviceInfo();
            result = result * PRIME + ($deviceInfo == null ? 43 : $deviceInfo.hashCode());
            final Object $loginTime = this.getLoginTime();
            result = result * PRIME + ($loginTime == null ? 43 : $loginTime.hashCode());
            final Object $lastActiveTime = this.getLastActiveTime();
            result = result * PRIME + ($lastActiveTime == null ? 43 : $lastActiveTime.hashCode());
            final Object $expiresAt = this.getExpiresAt();
            result = result * PRIME + ($expiresAt == null ? 43 : $expiresAt.hashCode());
            return result;
        }

        /**
         * Setters store values unchecked, and the two Object-typed setters accept a value of any
         * type.
         */
        public  void setId(final int id) {
            this.id = id;
        }

        public  void setUserId(final int userId) {
            this.userId = userId;
        }

        public  void setChannel(final String channel) {
            this.channel = channel;
        }

        public  void setTokenUuid(final Object tokenUuid) {
            this.tokenUuid = tokenUuid;
        }

        public  void setFullToken(final String fullToken) {
            this.fullToken = fullToken;
        }

        public  void setDeviceInfo(final String deviceInfo) {
            this.deviceInfo = deviceInfo;
        }

        public  void setLoginTime(final String loginTime) {
            this.loginTime = loginTime;
        }

        public  void setLastActiveTime(final Object lastActiveTime) {
            this.lastActiveTime = lastActiveTime;
        }

        public  void setExpiresAt(final String expiresAt) {
            this.expiresAt = expiresAt;
        }

        public  void setStatus(final int status) {
            this.status = status;
        }

        public  void setCurrentDevice(final boolean currentDevice) {
            this.currentDevice = currentDevice;
        }

        /**
         * Prints all eleven fields in declaration order. Object-typed fields are rendered by their
         * own toString, and nulls appear as null.
         */
        public  String toString() {
            return "LoginSettingsManagementBean.DataBean(id=" + this.getId() + ", userId=" + this.getUserId() + ", channel=" + this.getChannel() + ", tokenUuid=" + this.getTokenUuid() + ", fullToken=" + this.getFullToken() + ", deviceInfo=" + this.getDeviceInfo() + ", loginTime=" + this.getLoginTime() + ", lastActiveTime=" + this.getLastActiveTime() + ", expiresAt=" + this.getExpiresAt() + ", status=" + this.getStatus() + ", currentDevice=" + this.isCurrentDevice() + ")";
        }

        public  int getId() {
            return this.id;
        }

        public  int getUserId() {
            return this.userId;
        }

        public  String getChannel() {
            return this.channel;
        }

        public  Object getTokenUuid() {
            return this.tokenUuid;
        }

        public  String getFullToken() {
            return this.fullToken;
        }

        public  String getDeviceInfo() {
            return this.deviceInfo;
        }

        public  String getLoginTime() {
            return this.loginTime;
        }

        public  Object getLastActiveTime() {
            return this.lastActiveTime;
        }

        public  String getExpiresAt() {
            return this.expiresAt;
        }

        public  int getStatus() {
            return this.status;
        }

        public  boolean isCurrentDevice() {
            return this.currentDevice;
        }
    }
}
