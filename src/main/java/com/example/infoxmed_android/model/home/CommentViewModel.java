/*
 * Loads comments for one PMID twenty at a time. commentPage holds the next page to request; it
 * resets to 1 on refresh and advances only after a reply whose list is non-empty. Each reply is a
 * CommentBean whose list becomes pageCommentLiveData and is merged into allCommentsLiveData. The
 * merge replaces the list on refresh or when nothing is held, and appends otherwise. An error sets
 * only the page value to null.
 */
package com.example.infoxmed_android.model.home;

import androidx.lifecycle.MutableLiveData;

import com.example.infoxmed_android.base.BaseViewModel;
import com.example.infoxmed_android.bean.home.CommentBean;
import com.example.infoxmed_android.data.repository.home.CommentRepository;
import com.example.infoxmed_android.net.utils.RxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentViewModel extends BaseViewModel {

        private CommentRepository repository;
        public MutableLiveData<List<CommentBean.ListBean>> pageCommentLiveData = new MutableLiveData<>();
        public MutableLiveData<List<CommentBean.ListBean>> allCommentsLiveData = new MutableLiveData<>();
        private int commentPage = 1;
    private static final int PAGE_SIZE = 20;
    public CommentViewModel() {
        repository = new CommentRepository();
    }

    /**
     * 获取评论列表
     * @param pmid 文献PMID
     * @param isRefresh 是否是刷新操作（下拉刷新）
     */
    public void fetchComments(String pmid, boolean isRefresh) {
        if (isRefresh) {
            commentPage = 1;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", commentPage);
        params.put("pageSize", PAGE_SIZE);
        params.put("pmid", pmid);

        addDisposable(repository.getCommentByPmid(params)
                .compose(RxUtils.applyResult())  // 先处理错误和结果提取
                .compose(RxUtils.applyViewModel(this, isRefresh))  // 再设置加载状态
                .subscribe(
                        page -> {
                            // page.get() is used without a null check, so the reply must carry a
                            // CommentBean. Only its inner list may be null; the branches below
                            // then use an empty list when replacing and skip both the append and
                            // the page advance.
                            CommentBean commentBean=page.get();
                            pageCommentLiveData.setValue(commentBean.getList());
                            List<CommentBean.ListBean> currentList = allCommentsLiveData.getValue();

                            if (isRefresh || currentList == null) {
                                // 刷新情况或第一页，直接替换数据
                                allCommentsLiveData.setValue(commentBean.getList() != null ? commentBean.getList() : new ArrayList<>());
                            } else {
                                // 加载更多，将新数据添加到现有列表
                                if (commentBean.getList() != null && !commentBean.getList().isEmpty()) {
                                    // Appending changes the held list itself, and setting it again
                                    // is what notifies observers.
                                    currentList.addAll(commentBean.getList());
                                    allCommentsLiveData.setValue(currentList);
                                }
                            }

                            // 更新页码
                            if (commentBean.getList() != null && !commentBean.getList().isEmpty()) {
                                commentPage++;
                            }
                        },
                        error -> {
                            pageCommentLiveData.setValue(null);
                        }
                )
        );
    }
}
