package com.yf.module_data.home.ai;

import com.example.infoxmed_android.bean.LiteratureBean;

/**
 * AI 对话返回的一篇文献。字段与 LiteratureBean.DataBean 相同（docTitle、docAuthor、docIf、
 * totalHits 等）。
 */
public class WSResponseLiteratureBean extends LiteratureBean.DataBean {
}
