/*
 * First-level comment entry of type 1, holding the content, like state, poster and its list of
 * second-level replies, with Lombok field-based equality.
 */
package com.example.infoxmed_android.bean.community.comment;

import com.example.infoxmed_android.bean.MultiItemEntity;

import java.util.List;

import lombok.Data;

/**
 * @Description 一级评论
 */
@Data
public class FirstLevelBean implements MultiItemEntity {

    /**
     * 评论id
     */
    private int id;
    /**
     * 评论省份
     */
    private String province;
    /**
     * 评论内容
     */
    private String content;

    /**
     * 评论时间
     */
    private String createTime;

    /**
     * 评论点赞数
     */
    private long likeCount;

    /**
     * 评论点赞
     */
    private int isLike;

    /**
     * Lombok names the getter for this boolean isAuthor().
     */
    private boolean author;

    /**
     * 用户信息
     */
    private GetCommentBean.DataBean.UserBean user;


    /**
     * Part of the generated equals and hashCode, so changing the replies changes this bean's hash.
     */
    private List<SecondLevelBean> secondLevelBeans;

    /**
     * 类型
     */
    @Override
    public int getItemType() {
        return 1;
    }

}
