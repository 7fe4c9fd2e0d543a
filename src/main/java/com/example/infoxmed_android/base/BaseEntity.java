package com.example.infoxmed_android.base;

import java.io.Serializable;

import lombok.Data;

/**
 * 只取应答的 code 和 msg，TokenInterceptor 用它判断登录过期（401）和会员过期（403）。
 */
@Data
public class BaseEntity implements Serializable {

    private int code;
    private String msg;
}
