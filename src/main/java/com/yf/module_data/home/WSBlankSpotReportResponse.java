package com.yf.module_data.home;

import java.util.LinkedHashMap;

/**
 * 空白点挖掘报告。App 不读取其中的字段，只把整份报告原样转成 JSON 交给 H5 报告页，所以按键值保存，
 * 不丢失任何字段。
 */
public class WSBlankSpotReportResponse extends LinkedHashMap<String, Object> {
}
