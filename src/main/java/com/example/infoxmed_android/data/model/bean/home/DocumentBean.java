package com.example.infoxmed_android.data.model.bean.home;

import lombok.Data;

@Data
public class DocumentBean {
    /**
     * The row id, kept apart from pmid.
     */
    private int id ;//id

    private int pmid ;//文档id

    private int category ;// 数据分类

    private String journalId ;//期刊id

    private String docTitle ;//标题

    private String docAuthor ;//作者

    /**
     * Held as a String, so parse it before comparing numerically.
     */
    private String docIf ;//影响因子

    private String docDoi ;//DOI

    private String docPublishTime ;//发表时间

    private String docAbstract ;//摘要英文

    private String docKeywords ;//关键词

    private String docHtml ;//html

    private String docSourceJournal ;//来源期刊

    private String illness ;//疾病

    private String qiniuUrl ;//原文链接

    private String docPublishType ;//发表类型

    private int textStatus ;//文摘状态

    private String docTitleZh ;//标题中文

    private String docAbstractZh ;//摘要中文

    private String zkyArea ;// 知识元领域

    private String docMeshTerms ;//MESH词条

    /**
     * The int counters default to 0, so an unset count reads the same as zero.
     */
    private int citedBy ;//被引用次数

    private int views ;//被浏览次数

    private int shareCount ;//被分享次数

    private int ckCount ;//被收藏次数

    private int yyCount ;//被点赞次数


}
