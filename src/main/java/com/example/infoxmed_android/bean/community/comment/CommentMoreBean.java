/*
 * Describes a "more replies" entry for one parent comment, holding its id, total reply count and
 * the parent's list position.
 */
package com.example.infoxmed_android.bean.community.comment;

import com.example.infoxmed_android.bean.MultiItemEntity;

import lombok.Data;

/**
 * @Description 更多回复
 */
@Data
public class CommentMoreBean implements MultiItemEntity {

    /**
     * 父评论 id
     */
    private int parentId;

    /**
     * 总回复数
     */
    private int totalCount;

    /**
     * 需要配置的 position (一级评论position)
     */
    private int positionCount;

    /**
     * 类型
     */
    @Override
    public int getItemType() {
        // Type code 3, after first-level (1) and second-level (2).
        return 3;
    }

}
