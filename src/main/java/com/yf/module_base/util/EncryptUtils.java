/*
 * Static helper that returns the MD5 digest of a string's UTF-8 bytes as lowercase hex text.
 */
package com.yf.module_base.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密工具
 */
public class EncryptUtils {

    private EncryptUtils() {
    }

    /**
     * MD5，32 位小写十六进制；null 视为空串
     */
    public static String encryptMD5(String data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Fixing UTF-8 makes the same text give the same digest on every device, whatever its
            // default charset.
            byte[] bytes = digest.digest((data == null ? "" : data).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking with 0xff makes the byte unsigned, so (byte) -1 formats as "ff" instead
                // of "ffffffff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }
    }
}
