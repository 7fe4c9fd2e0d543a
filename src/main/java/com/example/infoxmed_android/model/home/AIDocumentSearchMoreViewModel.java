/*
 * Loads pages of literature results and exposes them two ways. pageCommentLiveData holds only the
 * latest page, or null after an error, while allCommentsLiveData accumulates pages for a list. No
 * page number is tracked here, so the caller supplies the paging values inside data. isRefresh
 * picks between replacing and appending and is also passed on to RxUtils.applyViewModel.
 */
package com.example.infoxmed_android.model.home;

import androidx.lifecycle.MutableLiveData;

import com.example.infoxmed_android.base.BaseViewModel;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.data.repository.home.AIDocumentSearchMoreRepository;
import com.example.infoxmed_android.net.utils.RxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * AI文档搜索更多ViewModel
 */
public class AIDocumentSearchMoreViewModel extends BaseViewModel {

    private AIDocumentSearchMoreRepository repository;
    public MutableLiveData<List<LiteratureBean.DataBean>> pageCommentLiveData = new MutableLiveData<>();
    public MutableLiveData<List<LiteratureBean.DataBean>> allCommentsLiveData = new MutableLiveData<>();

    public AIDocumentSearchMoreViewModel() {
        repository = new AIDocumentSearchMoreRepository();
    }

    /**
     * 获取文献列表
     *
     * @param data      请求参数
     * @param isRefresh 是否是刷新操作（下拉刷新）
     */
    public void fetchComments(HashMap<String, Object> data, boolean isRefresh) {
        addDisposable(repository.getAiDocumentMoreList(data)
                .compose(RxUtils.applyResult())  // 先处理错误和结果提取
                .compose(RxUtils.applyViewModel(this, isRefresh))  // 再设置加载状态
                .subscribe(
                        page -> {
                            pageCommentLiveData.setValue(page.get());
                            List<LiteratureBean.DataBean> currentList = allCommentsLiveData.getValue();

                            // A refresh, or the first result when nothing is held yet, replaces
                            // the list, and a null page becomes an empty list. Otherwise a
                            // non-empty page is appended in place and the same list is set again
                            // to notify observers; for example, 20 held plus 20 new gives 40. An
                            // empty page leaves the list and its observers untouched.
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
                        },
                        error -> {
                            pageCommentLiveData.setValue(null);
                        }
                )
        );
    }
}
