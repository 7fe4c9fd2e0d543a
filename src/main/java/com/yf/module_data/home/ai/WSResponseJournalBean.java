package com.yf.module_data.home.ai;

import java.io.Serializable;

import lombok.Data;

/**
 * 期刊
 */
@Data
public class WSResponseJournalBean implements Serializable {

}
