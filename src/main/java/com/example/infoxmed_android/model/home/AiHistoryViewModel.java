/*
 * Loads chat history twenty items at a time for a function, a document id, keywords and a time
 * filter. commentPage is the next page to request: a refresh resets it to 1, and it advances only
 * when a non-empty page arrives, so loading more after an empty page asks for the same page again.
 * Each result sets pageCommentLiveData to that page and replaces or extends allCommentsLiveData.
 * An error sets only the page value to null.
 */
package com.example.infoxmed_android.model.home;

import androidx.lifecycle.MutableLiveData;

import com.example.infoxmed_android.base.BaseViewModel;
import com.example.infoxmed_android.bean.home.ai.ChatHistoryList3Bean;
import com.example.infoxmed_android.data.repository.home.AiHistoryRepository;
import com.example.infoxmed_android.net.utils.RxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * AI聊天历史ViewModel
 */
public class AiHistoryViewModel extends BaseViewModel {

        private AiHistoryRepository repository;
        public MutableLiveData<List<ChatHistoryList3Bean>> pageCommentLiveData = new MutableLiveData<>();
        public MutableLiveData<List<ChatHistoryList3Bean>> allCommentsLiveData = new MutableLiveData<>();
        private int commentPage = 1;
    private static final int PAGE_SIZE = 20;
    public AiHistoryViewModel() {
        repository = new AiHistoryRepository();
    }

    /**
     * 获取聊天历史列表
     * @param functionId 功能ID
     * @param docId 参数
     * @param keywords 关键词
     * @param timeType 时间类型
     * @param isRefresh 是否是刷新操作（下拉刷新）
     */
    public void fetchComments(String functionId, String docId, String keywords, String timeType, boolean isRefresh) {
        // The page number moves on only inside the result callback, so a second call made before
        // the first result arrives sends the same pageNum.
        if (isRefresh) {
            commentPage = 1;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", commentPage);
        params.put("pageSize", PAGE_SIZE);
        params.put("functionId", functionId);
        params.put("parameter", docId);
        params.put("keywords", keywords);
        params.put("timeType", timeType);


        addDisposable(repository.getChatHistoryList3(params)
                .compose(RxUtils.applyResult())  // 先处理错误和结果提取
                .compose(RxUtils.applyViewModel(this, isRefresh))  // 再设置加载状态
                .subscribe(
                        page -> {
                            List< ChatHistoryList3Bean> ss=page.get();
                            pageCommentLiveData.setValue(page.get());
                            List< ChatHistoryList3Bean> currentList = allCommentsLiveData.getValue();

                            // A refresh, or no list held yet, replaces the list. Otherwise a
                            // non-empty page is appended in place, and the same list is set again
                            // so observers fire.
                            if (isRefresh || currentList == null) {
                                // 刷新情况或第一页，直接替换数据
                                allCommentsLiveData.setValue(page.get() != null ? page.get() : new ArrayList<>());
                            } else {
                                // 加载更多，将新数据添加到现有列表
                                if (page.get() != null && !page.get().isEmpty()) {
                                    currentList.addAll(page.get());
                                    allCommentsLiveData.setValue(currentList);
                                }
                            }

                            // 更新页码
                            if (page.get() != null && !page.get().isEmpty()) {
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
