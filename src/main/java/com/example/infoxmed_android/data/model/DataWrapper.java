package com.example.infoxmed_android.data.model;

import java.io.Serializable;

/**
 * 取消收藏等接口的 data。调用方只关心请求成功与否，不读取其中的字段。
 */
public class DataWrapper implements Serializable {
}
