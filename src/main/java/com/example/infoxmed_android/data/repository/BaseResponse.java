package com.example.infoxmed_android.data.repository;

import java.io.Serializable;

import lombok.Data;

/**
 * 接口统一应答 {code, msg, data}，code 为 0 表示成功。
 */
@Data
public class BaseResponse<T> implements Serializable {

    private int code;
    private String msg;
    private T data;
}
