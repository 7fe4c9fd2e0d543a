package com.example.infoxmed_android.enums;

/**
 * 用户认证身份。MyFragment 用 values()[certificationType] 取值，certificationType 为服务端的
 * "0"（未认证）到 "8"（企业），所以常量顺序与服务端编号一致，NONE 占第 0 位。
 */
public enum CertificationType {
    NONE,
    DOCTOR,
    PHARMACIST,
    NURSE,
    TECHNICIAN,
    RESEARCHER,
    TEACHING,
    STUDENT,
    ENTERPRISE
}
