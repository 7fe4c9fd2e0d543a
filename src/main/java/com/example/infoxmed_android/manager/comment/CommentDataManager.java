/*
 * Turns a server comment response into a two-level comment tree, then flattens it into the row
 * list that a RecyclerView adapter shows: each top-level comment, up to two of its replies, then a
 * "more" row that carries the hidden count. The tree held in firstLevelBeanList is the source, and
 * data is the shown list. The expand, insert and delete methods edit data in place, and each edit
 * is followed by the matching adapter notification. Locating a comment walks the tree and reads
 * the adapter's list to learn how many replies are visible. It expands a collapsed group if
 * needed, scrolls the inner RecyclerView, then scrolls the outer NestedScrollView to the row and
 * pulses it. These scroll steps are chained through posted and delayed callbacks so that each runs
 * after the previous layout pass.
 */
package com.example.infoxmed_android.manager.comment;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.CommentsComponentAdapter;
import com.example.infoxmed_android.bean.MultiItemEntity;
import com.example.infoxmed_android.bean.community.comment.CommentMoreBean;
import com.example.infoxmed_android.bean.community.comment.FirstLevelBean;
import com.example.infoxmed_android.bean.community.comment.GetCommentBean;
import com.example.infoxmed_android.bean.community.comment.SecondLevelBean;

import dev.utils.app.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentDataManager {
    private final NestedScrollView mNestedScrollView;
    /**
     * Flattened rows of first-level comments, replies, "more" rows or one empty placeholder. Every
     * notify call below assumes the adapter shows this same list, so index changes here must match
     * the notifications.
     */
    private final List<MultiItemEntity> data;
    private final RecyclerView.Adapter<?> adapter;
    private final RecyclerView recyclerView;
    /**
     * Tree that the rows are built from. It stays null until setFirstLevelBeanList is called, and
     * the lookup methods return early while it is null or empty.
     */
    private List<FirstLevelBean> firstLevelBeanList;
    private int mCommentId;

    public CommentDataManager(NestedScrollView nestedScrollView, List<MultiItemEntity> data, RecyclerView.Adapter<?> adapter, RecyclerView recyclerView) {
        this.mNestedScrollView = nestedScrollView;
        this.data = data;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    /**
     * Null or empty input gives an empty, non-null list. Like count and like flag are reset to
     * zero for every comment and reply, whatever the response holds.
     */
    public static List<FirstLevelBean> mapToFirstLevel(List<GetCommentBean.DataBean> dataBeans) {
        List<FirstLevelBean> firstLevelList = new ArrayList<>();

        if (dataBeans == null || dataBeans.isEmpty()) {
            return firstLevelList;
        }

        for (GetCommentBean.DataBean dataBean : dataBeans) {
            FirstLevelBean firstLevel = new FirstLevelBean();
            // 1. 设置 FirstLevelBean 基础字段
            firstLevel.setId(dataBean.getId());
            firstLevel.setContent(dataBean.getContent());
            firstLevel.setCreateTime(dataBean.getCreatedTime());
            firstLevel.setAuthor(dataBean.isAuthor());
            firstLevel.setProvince(dataBean.getProvince());

            // The user is only copied when present, so a missing user keeps whatever default
            // FirstLevelBean has.
            if (dataBean.getUser() != null) {
                firstLevel.setUser(dataBean.getUser());
            }
            // Like state is not taken from the response here, so every mapped comment starts
            // unliked with a count of zero.
            firstLevel.setLikeCount(0L);
            firstLevel.setIsLike(0);

            // 2. 转换子评论（SecondData）
            List<SecondLevelBean> secondLevelList = new ArrayList<>();
            // A null children list still gives an empty reply list, not null, because
            // secondLevelList is set below in either case.
            if (dataBean.getChildren() != null) {
                for (GetCommentBean.DataBean.ChildrenBean child : dataBean.getChildren()) {
                    SecondLevelBean secondLevel = new SecondLevelBean();
                    secondLevel.setId(child.getId());
                    secondLevel.setContent(child.getContent());
                    secondLevel.setCreateTime(child.getCreatedTime());
                    secondLevel.setUser(child.getUser());
                    secondLevel.setCommentId(child.getCommentId());
                    secondLevel.setAuthor(child.isAuthor());
                    secondLevel.setProvince(child.getProvince());
                    // 2.3 处理回复人（ReplyUser）：非空则标记为回复，空则标记为非回复
                    if (child.getReplyUser() instanceof GetCommentBean.DataBean.ChildrenBean.ReplyUserBean) {
                        GetCommentBean.DataBean.ChildrenBean.ReplyUserBean replyUser = child.getReplyUser();
                        secondLevel.setIsReply(1);
                        secondLevel.setReplyUserBean(replyUser);
                    }else {
                        secondLevel.setIsReply(0);
                    }

                    // 2.5 子评论默认字段初始化
                    if (child.getUser() != null) {
                        secondLevel.setUser(child.getUser());
                    }
                    secondLevel.setLikeCount(0L);
                    secondLevel.setIsLike(0);
                    secondLevelList.add(secondLevel);
                }
            }
            firstLevel.setSecondLevelBeans(secondLevelList);

            // 3. 添加到一级列表
            firstLevelList.add(firstLevel);
        }
        return firstLevelList;
    }

    /**
     * Replaces the tree and rebuilds every row at once, because sortData(0) clears data before
     * adding.
     */
    public void setFirstLevelBeanList(List<FirstLevelBean> firstLevelBeanList) {
        this.firstLevelBeanList = firstLevelBeanList;
        // 立即进行排序和显示
        sortData(0);
    }

    /**
     * An empty or missing tree always shows only the placeholder row. Otherwise, a value of zero
     * or less clears data first. A positive value keeps the existing rows and appends only the
     * tree entries whose index is not below it.
     */
    public void sortData(int parentCommentId) {
        if (firstLevelBeanList == null || firstLevelBeanList.isEmpty()) {
            data.clear();
            // 无评论占位项
            data.add(new MultiItemEntity() {
                @Override
                public int getItemType() {
                    return CommentsComponentAdapter.TYPE_COMMENT_EMPTY;
                }
            });
            adapter.notifyDataSetChanged();
        } else {
            if (parentCommentId <= 0) {
                // 如果是添加一级评论，清空现有数据
                data.clear();
            }

            // Counts rows from the current list size, so after a clear the first comment lands at
            // index 0.
            int currentPositionCount = data.size();

            for (int i = 0; i < firstLevelBeanList.size(); i++) {
                if(i < parentCommentId) {
                    continue;
                }
                FirstLevelBean firstCommentBean = firstLevelBeanList.get(i);
                if (firstCommentBean != null) {
                    data.add(firstCommentBean);
                    currentPositionCount++;

                    List<SecondLevelBean> secondLevelBeanList = firstCommentBean.getSecondLevelBeans();
                    if (secondLevelBeanList != null && !secondLevelBeanList.isEmpty()) {
                        // At most two replies are shown inline. The rest are hidden behind a
                        // CommentMoreBean.
                        int showCount = Math.min(secondLevelBeanList.size(), 2);
                        for (int j = 0; j < showCount; j++) {
                            data.add(secondLevelBeanList.get(j));
                            currentPositionCount++;
                        }

                        // Example: three replies give the rows comment, reply, reply, more. When
                        // it is added, currentPositionCount is 3, which is the more row's own
                        // index, and totalCount is 1.
                        if (secondLevelBeanList.size() > 2) {
                            CommentMoreBean commentMoreBean = new CommentMoreBean();
                            commentMoreBean.setParentId(firstCommentBean.getId());
                            commentMoreBean.setPositionCount(currentPositionCount);
                            commentMoreBean.setTotalCount(secondLevelBeanList.size() - 2); // 显示剩余未显示的数量
                            data.add(commentMoreBean);
                            currentPositionCount++;
                        }
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 展开指定一级评论下的所有二级评论
     *
     * @param parentCommentId 一级评论的ID
     */
    public void expandSecondLevelComments(int parentCommentId) {
        // Does nothing if the id is 0, the parent is unknown, the parent has two or fewer replies,
        // or no "more" row for it is in data.
        if (parentCommentId == 0 || firstLevelBeanList == null || firstLevelBeanList.isEmpty()) {
            return;
        }

        // 找到对应的一级评论对象
        FirstLevelBean parentBean = null;
        for (FirstLevelBean bean : firstLevelBeanList) {
            if (parentCommentId == bean.getId()) {
                parentBean = bean;
                break;
            }
        }

        if (parentBean == null) {
            return;
        }

        List<SecondLevelBean> secondLevelBeanList = parentBean.getSecondLevelBeans();
        if (secondLevelBeanList == null || secondLevelBeanList.size() <= 2) {
            return;
        }

        // 找到 CommentMoreBean 的位置
        int moreBeanPosition = -1;
        // The more row is found by its parentId, not by its stored positionCount, so earlier
        // inserts or deletes that shifted the rows do not break the lookup.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof CommentMoreBean) {
                CommentMoreBean moreBean = (CommentMoreBean) data.get(i);
                if (parentCommentId == moreBean.getParentId()) {
                    moreBeanPosition = i;
                    break;
                }
            }
        }

        if (moreBeanPosition == -1) {
            return;
        }

        // 移除 CommentMoreBean
        data.remove(moreBeanPosition);
        adapter.notifyItemRemoved(moreBeanPosition);

        // 添加剩余的二级评论
        List<SecondLevelBean> remainingComments = secondLevelBeanList.subList(2, secondLevelBeanList.size());
        data.addAll(moreBeanPosition, remainingComments);
        adapter.notifyItemRangeInserted(moreBeanPosition, remainingComments.size());
    }

    /**
     * A negative position puts new top-level comments at the top. Otherwise, position is read as
     * the id of the parent comment, and the new rows go after that parent's run of replies.
     */
    public void insertComments(List<MultiItemEntity> newData, int position) {
        if (newData == null || newData.isEmpty()) {
            return;
        }

        if (position < 0) {
            // 插入到列表最前面（一级评论）
            // 如果当前只有占位符数据，清空列表
            if (data.size() == 1 && data.get(0).getItemType() == CommentsComponentAdapter.TYPE_COMMENT_EMPTY) {
                data.clear();
                adapter.notifyDataSetChanged();
            }
            // 直接插入到最前面
            data.addAll(0, newData);

            if(newData.size() == 1){
                adapter.notifyItemInserted(0);
            }else {
                adapter.notifyItemRangeInserted(0, newData.size());
            }
            // 滚动到顶部
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        } else {

            // 找到父评论的位置
            int parentPosition = findParentPositionById(String.valueOf(position));
            // 找到父评论下的所有二级评论的结束位置
            int insertPosition = parentPosition + 1; // 先到一级评论的下一个位置
            // Steps past consecutive reply rows. A more row or the next comment stops the scan, so
            // new replies go before a more row.
            while (insertPosition < data.size() &&
                    data.get(insertPosition) instanceof SecondLevelBean) {
                insertPosition++;
            }

            // 在父评论的最后一个二级评论之后插入新评论
            data.addAll(insertPosition, newData);
            adapter.notifyItemRangeInserted(insertPosition, newData.size());
        }
    }

    /**
     * A top-level comment is removed together with the reply and more rows right after it that
     * point to it. A reply removes only its own row. An id of 0 is ignored.
     */
    public void deleteCommentById(int commentId) {
        if (data == null || data.isEmpty() || commentId == 0) {
            return;
        }

        int deletePosition = -1;
        int deleteCount = 0;

        // 1. 先找到要删除的评论的位置
        for (int i = 0; i < data.size(); i++) {
            MultiItemEntity item = data.get(i);

            if (item instanceof FirstLevelBean) {
                FirstLevelBean firstLevelBean = (FirstLevelBean) item;
                if (commentId == firstLevelBean.getId()) {
                    deletePosition = i;
                    // 计算需要删除的总数量（一级评论 + 所有子评论）
                    deleteCount = 1; // 一级评论本身

                    // 查找后续的所有子评论
                    for (int j = i + 1; j < data.size(); j++) {
                        MultiItemEntity nextItem = data.get(j);
                        if (nextItem instanceof SecondLevelBean) {
                            SecondLevelBean secondLevelBean = (SecondLevelBean) nextItem;
                            // A reply whose commentId does not match this comment ends the scan,
                            // so only the contiguous block of its own replies is counted.
                            if (secondLevelBean.getCommentId() == firstLevelBean.getId()) {
                                deleteCount++;
                            } else {
                                break; // 不属于当前一级评论的子评论，停止查找
                            }
                        } else if (nextItem instanceof CommentMoreBean) {
                            CommentMoreBean moreBean = (CommentMoreBean) nextItem;
                            if (moreBean.getParentId() == firstLevelBean.getId()) {
                                deleteCount++;
                            } else {
                                break; // 不属于当前一级评论的子评论，停止查找
                            }
                        } else if (nextItem instanceof FirstLevelBean) {
                            break; // 遇到下一个一级评论，停止查找
                        } else {
                            break; // 其他类型，停止查找
                        }
                    }
                    // Stops the outer scan at the first match, so only one comment and its block
                    // are removed.
                    break;
                }
            } else if (item instanceof SecondLevelBean) {
                SecondLevelBean secondLevelBean = (SecondLevelBean) item;
                if (commentId == secondLevelBean.getId()) {
                    deletePosition = i;
                    deleteCount = 1; // 只删除该二级评论本身
                    break;
                }
            }
        }

        // 2. 执行删除操作
        if (deletePosition >= 0 && deleteCount > 0) {
            // 删除指定范围的数据
            for (int i = 0; i < deleteCount; i++) {
                // Each removal shifts the later rows left, so removing at the same index
                // deleteCount times clears the whole block.
                data.remove(deletePosition);
            }

            // 通知适配器删除范围
            adapter.notifyItemRangeRemoved(deletePosition, deleteCount);
        }

        // 3. 检查是否需要显示占位符
        if (data.isEmpty()) {
            // Deleting the last row leaves the list empty, so the placeholder is put back just as
            // sortData does for an empty tree.
            data.add(new MultiItemEntity() {
                @Override
                public int getItemType() {
                    return CommentsComponentAdapter.TYPE_COMMENT_EMPTY;
                }
            });
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据ID查找父评论的position
     */
    private int findParentPositionById(String parentId) {
        // Only top-level rows are compared, and the index of the first match is returned.
        for (int i = 0; i < data.size(); i++) {
            MultiItemEntity item = data.get(i);
            if (item instanceof FirstLevelBean) {
                FirstLevelBean firstLevelBean = (FirstLevelBean) item;
                if (parentId.equals(String.valueOf(firstLevelBean.getId()))) {
                    return i;
                }
            }
        }
        return -1;
    }

    // 添加获取数据的方法
    public List<FirstLevelBean> getFirstLevelBeanList() {
        return firstLevelBeanList;
    }

    // 获取排序后的显示数据
    public List<MultiItemEntity> getData() {
        return data;
    }

    /**
     * Adds hidden replies from each more row to the shown comments. Example: one comment with five
     * replies shows comment, two replies and a more row with totalCount 3, giving 1 + 2 + 3 = 6.
     */
    public int getFirstAndSecondCommentsCount() {
        if (data == null || data.isEmpty()) {
            return 0;
        }
        int count = 0;
        for (MultiItemEntity item : data) {
            if (item instanceof FirstLevelBean || item instanceof SecondLevelBean) {
                count++;
            } else if (item instanceof CommentMoreBean) {
                count += ((CommentMoreBean) item).getTotalCount();
            }
        }
        return count;
    }

    /**
     * Stores the id, then starts the scroll with smooth scrolling and highlight.
     */
    public void setCommentId(int commentId) {
        this.mCommentId = commentId;
        scrollToCommentAndHighlightOptimized(commentId, true);
    }

    /**
     * 简化版的滚动到指定评论并高亮的方法
     *
     * @param commentId 要定位的评论ID
     * @param smoothScroll 是否使用平滑滚动动画
     */
    public void scrollToCommentAndHighlightOptimized(int commentId, boolean smoothScroll) {
        // If the comment is a reply still hidden behind its parent's more row, the parent is
        // expanded first. The position is then worked out 200 ms later, after the inserted rows
        // are in the adapter list.
        if (firstLevelBeanList == null || firstLevelBeanList.isEmpty()) {
            return;
        }

        // 1. 找到目标评论的父评论
        FirstLevelBean parentBean = findParentBean(commentId);
        // An id that matches no comment or reply in the tree does nothing.
        if (parentBean == null) return;

        // 2. 检查评论是否在"更多"状态中
        if (parentBean.getId() != commentId && isCommentInMore(parentBean.getId(), commentId)) {
            // 展开整个父评论的二级评论
            expandSecondLevelComments(parentBean.getId());
            // 延迟后重新查找
            recyclerView.postDelayed(() -> {
                int targetPosition = findCommentPositionPureFirstList(commentId);
                if (targetPosition != -1) {
                    doScrollAndHighlight(targetPosition, smoothScroll, commentId);
                }
            }, 200);
        } else {
            // 评论已在显示的二级评论中
            int targetPosition = findCommentPositionPureFirstList(commentId);
            if (targetPosition != -1) {
                doScrollAndHighlight(targetPosition, smoothScroll, commentId);
            }
        }
    }

    /**
     * Returns the top-level comment itself for a top-level id, or the comment that owns a matching
     * reply. The first match in tree order wins.
     */
    private FirstLevelBean findParentBean(int commentId) {
        for (FirstLevelBean bean : firstLevelBeanList) {
            if (bean.getId() == commentId) return bean;
            List<SecondLevelBean> secondLevels = bean.getSecondLevelBeans();
            if (secondLevels != null) {
                for (SecondLevelBean second : secondLevels) {
                    if (second.getId() == commentId) return bean;
                }
            }
        }
        return null;
    }

    /**
     * True only when the parent still has a more row in the adapter list and the reply is not
     * among the shown rows. This method casts the adapter to CommentsComponentAdapter.
     */
    private boolean isCommentInMore(int parentId, int commentId) {
        if (adapter == null) return false;

        boolean hasMoreBean = false;
        boolean isCommentExpanded = false;

        List<MultiItemEntity> adapterDataList = ((CommentsComponentAdapter) adapter).getDataList();
        for (MultiItemEntity item : adapterDataList) {
            if (item instanceof CommentMoreBean &&
                    ((CommentMoreBean) item).getParentId() == parentId) {
                hasMoreBean = true;
            }
            if (item instanceof SecondLevelBean &&
                    ((SecondLevelBean) item).getId() == commentId) {
                isCommentExpanded = true;
            }
        }

        return hasMoreBean && !isCommentExpanded;
    }

    /**
     * Rebuilds the row index from the tree, using the same layout as sortData: the comment, its
     * shown replies, then one slot if a more row exists. Example: A with three replies and B give
     * A at 0, replies at 1 and 2, more at 3, and B at 4.
     */
    private int findCommentPositionPureFirstList(int targetCommentId) {
        int position = 0;

        for (FirstLevelBean firstLevel : firstLevelBeanList) {
            // 检查是否是目标一级评论
            if (firstLevel.getId() == targetCommentId) {
                return position;
            }
            position++;

            // 检查二级评论
            List<SecondLevelBean> secondLevels = firstLevel.getSecondLevelBeans();
            if (secondLevels != null && !secondLevels.isEmpty()) {
                // 获取Adapter中实际显示的二级评论数量（包含已展开的）
                int visibleSecondCount = getVisibleSecondCountInAdapter(firstLevel.getId());

                // 遍历显示的二级评论
                for (int i = 0; i < visibleSecondCount && i < secondLevels.size(); i++) {
                    SecondLevelBean second = secondLevels.get(i);
                    if (second.getId() == targetCommentId) {
                        return position;
                    }
                    position++;
                }
            }

            // 检查是否还有隐藏的更多二级评论
            if (hasMoreBeanInAdapter(firstLevel.getId())) {
                position++; // 加一个位置给"查看更多"按钮
            }
        }

        // A result of -1 means the id is not found or is hidden. The callers then skip the scroll.
        return -1;
    }

    /**
     * Counts replies in the adapter list whose commentId equals the parent id, so replies are
     * assigned to their parent by that field.
     */
    private int getVisibleSecondCountInAdapter(int parentId) {
        if (adapter == null) return 0;

        int count = 0;
        List<MultiItemEntity> adapterDataList = ((CommentsComponentAdapter) adapter).getDataList();
        for (MultiItemEntity item : adapterDataList) {
            if (item instanceof SecondLevelBean &&
                    ((SecondLevelBean) item).getCommentId() == parentId) {
                count++;
            }
        }
        return count;
    }

    private boolean hasMoreBeanInAdapter(int parentId) {
        if (adapter == null) return false;

        List<MultiItemEntity> adapterDataList = ((CommentsComponentAdapter) adapter).getDataList();
        for (MultiItemEntity item : adapterDataList) {
            if (item instanceof CommentMoreBean &&
                    ((CommentMoreBean) item).getParentId() == parentId) {
                return true;
            }
        }
        return false;
    }

    /**
     * The scroll is posted so that it runs after any pending layout. Rows are brought in with a
     * top offset of 0 when a LinearLayoutManager is used.
     */
    private void doScrollAndHighlight(int rvPosition, boolean smoothScroll, int commentId) {
        // 1. RecyclerView 滚动
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return;

        recyclerView.post(() -> {
            // 先滚动 RecyclerView
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(rvPosition, 0);
            } else {
                recyclerView.scrollToPosition(rvPosition);
            }

            // 等待 RecyclerView 滚动完成后，进行外层 NestedScrollView 的滚动
            recyclerView.postDelayed(() -> {
                // 2. 找到目标 ViewHolder 并滚动外层 NestedScrollView
                performNestedScrollToTarget(rvPosition, smoothScroll);
            }, 100);
        });
    }

    /**
     * If the row's view is not yet laid out, it retries once after another 100 ms. If the view is
     * still missing, nothing is scrolled or highlighted.
     */
    private void performNestedScrollToTarget(int rvPosition, boolean smoothScroll) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return;

        // 获取目标 View
        View targetView = layoutManager.findViewByPosition(rvPosition);
        if (targetView == null) {
            // ViewHolder 可能还未创建，延迟重试
            recyclerView.postDelayed(() -> {
                View delayedTarget = layoutManager.findViewByPosition(rvPosition);
                if (delayedTarget != null) {
                    scrollNestedToTargetAndHighlight(delayedTarget, smoothScroll);
                }
            }, 100);
            return;
        }

        scrollNestedToTargetAndHighlight(targetView, smoothScroll);
    }

    private void scrollNestedToTargetAndHighlight(View targetView, boolean smoothScroll) {
        // 获取目标 View 在外层 NestedScrollView 中的位置
        int[] targetLocation = new int[2];
        int[] nestedLocation = new int[2];
        mNestedScrollView.getLocationInWindow(nestedLocation);
        targetView.getLocationInWindow(targetLocation);

        // 计算目标 View 相对 NestedScrollView 顶部的距离
        int scrollDistance = targetLocation[1] - nestedLocation[1];
        // 目标 View 上方保留 50dp 的距离
        int adjustPixels = (int) (ResourceUtils.getResources().getDisplayMetrics().density * 50.0f);
        // Leaves 50 dp above the row and never scrolls above the top. Example: density 3 gives 150
        // px, and scrollY 400 with a 700 px gap scrolls to 950.
        int finalScrollY = Math.max(0, mNestedScrollView.getScrollY() + scrollDistance - adjustPixels);

        if (smoothScroll) {
            mNestedScrollView.smoothScrollTo(0, finalScrollY);

            // Waits 300 ms for the smooth scroll before highlighting. The instant scroll
            // highlights at once.
            mNestedScrollView.postDelayed(() -> {
                highlightTarget(targetView);
            }, 300);
        } else {
            mNestedScrollView.scrollTo(0, finalScrollY);
            highlightTarget(targetView);
        }
    }

    /**
     * A ColorDrawable background is restored by its color. Any other background, or a color of 0,
     * is restored by putting the saved Drawable back after 3 seconds.
     */
    private void highlightTarget(View targetView) {
        Drawable originalBackground = targetView.getBackground();
        int originalColor = (originalBackground instanceof ColorDrawable) ?
                ((ColorDrawable) originalBackground).getColor() : 0;

        // 设置高亮
        targetView.setBackgroundColor(ContextCompat.getColor(targetView.getContext(), R.color.color_F5F7FBS));

        // 开始闪烁动画
        startFlickerAnimation(targetView, 0);

        // 恢复背景
        int restoreColor = originalColor;
        targetView.postDelayed(() -> {
            if (restoreColor == 0) {
                targetView.setBackground(originalBackground);
            } else {
                targetView.setBackgroundColor(restoreColor);
            }
        }, 3000);
    }

    /**
     * Each round scales to 1.05 over 200 ms, back to 1.0 over 200 ms, then waits 300 ms before
     * calling itself with a count one higher. After two rounds it ends with a 150 ms reset to full
     * size.
     */
    private void startFlickerAnimation(View view, int flickerCount) {
        final int totalFlickers = 2;
        if (flickerCount >= totalFlickers) {
            view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start();
            return;
        }
        // 简单的缩放动画：放大 -> 缩小
        view.animate()
                .scaleX(1.05f).scaleY(1.05f)
                .setDuration(200)
                .withEndAction(() -> {
                    view.animate()
                            .scaleX(1.0f).scaleY(1.0f)
                            .setDuration(200)
                            .withEndAction(() -> {
                                // 延迟开始下一次闪烁
                                view.postDelayed(() -> startFlickerAnimation(view, flickerCount + 1), 300);
                            })
                            .start();
                })
                .start();
    }
}
