/*
 * Second-level reply entry of type 2, holding the content, like and reply flags, the poster and
 * the replied-to user.
 */
package com.example.infoxmed_android.bean.community.comment;

import com.example.infoxmed_android.bean.MultiItemEntity;

import lombok.Data;

/**
 * @Description 二级评论
 */
@Data
public class SecondLevelBean implements MultiItemEntity {

    /**
     * 评论id
     */
    private int commentId;
    private int id;
    private String content;
    private String createTime;
    private String province;
    private long likeCount;
    private int isLike;
    private int isReply;
    private boolean author;
    private GetCommentBean.DataBean.ChildrenBean.ReplyUserBean replyUserBean;
    private GetCommentBean.DataBean.ChildrenBean.UserBeanX user;

    /**
     * 类型
     */

    @Override
    public int getItemType() {
        return 2;
    }

    /**
     * Two replies are equal when their ids match, whatever their other fields hold; Lombok keeps
     * this method and hashCode instead of generating its own.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (!(obj instanceof SecondLevelBean)) return false;
        if (((SecondLevelBean) obj).getId() == id) return true;
        return false;
    }

    @Override
    public int hashCode() {
        // Returning id gives equal beans equal hashes, as hash-based collections require.
        return id;
    }

}
