/*
 * Bundles what one document view needs (the main record, optional full-text material, chart list
 * and comments) into one object that the constructor fills in full. Lombok @Data adds accessors,
 * equals, hashCode and toString, and the two has-methods let callers check for parts before using
 * them.
 */
package com.example.infoxmed_android.data.model.bean.home;

import com.example.infoxmed_android.bean.home.CommentBean;

import java.util.List;

import lombok.Data;

@Data
public class DocumentByIdBean {
    private DocumentBean documentBean;
    private DocumentMaterialByIdBean materialData;
    private List<ChartBean> chartData;
    private CommentBean commentData;

    public DocumentByIdBean(DocumentBean documentBean,
                            DocumentMaterialByIdBean materialData,
                            List<ChartBean> chartData,
                            CommentBean commentData) {
        this.documentBean = documentBean;
        this.materialData = materialData;
        this.chartData = chartData;
        this.commentData = commentData;
    }

    /**
     * 判断单篇文献资料是否存在
     * @return boolean true 存在，false 不存在
     */
    public boolean hasMaterial() {
        return materialData != null;
    }

    /**
     * 判断图表是否存在
     * @return boolean true 不为空，false 为空
     */
    public boolean hasFigures() {
        // A null list and an empty list both count as having no figures.
        return chartData != null && !chartData.isEmpty();
    }
}
