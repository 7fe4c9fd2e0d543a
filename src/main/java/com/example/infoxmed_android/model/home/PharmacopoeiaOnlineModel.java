/*
 * Drives a paged pharmacopoeia screen: it loads the department list, then pages of sub-items
 * filtered by department or by search keywords, plus clinical path detail and collect state for
 * one item. Each request goes through the repository and the RxUtils transformers, and its result
 * is published on a MutableLiveData field. Department paging and search paging keep separate page
 * counters and separate list and page-result LiveData pairs, so one does not reset the other.
 * Errors end in empty handlers, so a failed request leaves each LiveData at its previous value.
 */
package com.example.infoxmed_android.model.home;

import androidx.lifecycle.MutableLiveData;

import com.example.infoxmed_android.base.BaseViewModel;
import com.example.infoxmed_android.data.model.DataWrapper;
import com.example.infoxmed_android.data.model.bean.home.ClinicalPathInfoBean;
import com.example.infoxmed_android.data.model.bean.home.PharmacopoeiaSubItemBean;
import com.example.infoxmed_android.data.repository.home.PharmacopoeiaOnlineRepository;
import com.example.infoxmed_android.net.utils.RxUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class PharmacopoeiaOnlineModel extends BaseViewModel {
    private PharmacopoeiaOnlineRepository repository = new PharmacopoeiaOnlineRepository(); // 数据仓库
    public MutableLiveData<List<String>> keShiBeanMutableLiveData = new MutableLiveData<>(); // 科室数据
    public MutableLiveData<List<PharmacopoeiaSubItemBean>> subItemsLiveData = new MutableLiveData<>(); // 项目数据
    public MutableLiveData<List<PharmacopoeiaSubItemBean>> pageResultLiveData = new MutableLiveData<>(); // 返回的项目数据
    /**
     * Next department page to request. selectKs resets it to 1, and a successful load moves it
     * forward.
     */
    private int pharmacopoeiaSubPage = 1; // 页数
    private int PAGE_SIZE = 20; // 每页数量
    /**
     * Starts as an empty string, so fetClinicalPathKS sends an empty department unless selectKs
     * ran first. selectKs("") is also ignored until another id has been chosen.
     */
    private String currentKsId = ""; // 当前点击的科室id
    public MutableLiveData<List<PharmacopoeiaSubItemBean>> subItemsSearchLiveData = new MutableLiveData<>(); // 项目搜索数据
    public MutableLiveData<List<PharmacopoeiaSubItemBean>> pageSearchResultLiveData = new MutableLiveData<>(); // 返回的项目搜索数据
    private int subItemsSearchPage = 1; // 搜索页数
    /**
     * Starts as null, so the first search with any non-null keywords counts as new. A first call
     * with null keywords counts as the same search, but the null current list still makes its
     * result replace the list.
     */
    private String currentSearchKeyWords = null; // 当前搜索关键词
    public MutableLiveData<ClinicalPathInfoBean> clinicalPathInfo = new MutableLiveData<>(); // 临床路径详情
    public MutableLiveData<Boolean> successStatusMutableLiveData = new MutableLiveData<>(); // 收藏状态请求
    public MutableLiveData<DataWrapper> cancelMutableLiveData = new MutableLiveData<>(); // 取消收藏状态请求

    /**
     * Chains two requests. The department list is published first, and the first sub-item page for
     * currentKsId is fetched only if that list is non-empty. An empty list becomes an error that
     * the empty handler drops, so subItemsLiveData stays unchanged.
     */
    public void fetClinicalPathKS() {
        Disposable handelPathKS = repository.getClinicalPathKS()
                .compose(RxUtils.applyResult())
                .compose(RxUtils.applyViewModel(this, true))
                .doOnNext(result -> {
                    // postValue may be called from any thread, so this does not depend on the
                    // scheduler the earlier transformers leave the stream on. The later setValue
                    // runs only after observeOn(mainThread), as LiveData.setValue requires.
                    keShiBeanMutableLiveData.postValue(result.get());
                })
                .observeOn(Schedulers.io())
                .flatMap(result -> {
                    if (result != null && !result.get().isEmpty()) {
                        HashMap<String,Object> params = new HashMap<>();
                        params.put("department",currentKsId);
                        params.put("pageNum",pharmacopoeiaSubPage);
                        params.put("pageSize",PAGE_SIZE);
                      return   repository.getPharmacopoeiaSubList(params)
                                .compose(RxUtils.applyResult());
                    } else {
                        return Observable.error(new Exception("暂无科室数据"));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            // Unlike fetchSubItemsInternal, the counter advances here even when
                            // the returned page is empty, e.g. from 1 to 2.
                            pharmacopoeiaSubPage++;// 刷新默认请求第一页 所以用单独的变量 ++;
                            subItemsLiveData.setValue(result.get());
                        },
                        throwable -> {
                            // 处理错误
                        }
                );
        addDisposable(handelPathKS);
    }


    /**
     * Choosing a different department resets paging to page 1 and replaces the list. Choosing the
     * same id again returns without a request, so selectKs("7") twice sends one request.
     */
    public void selectKs(String ksId) {
        if (Objects.equals(currentKsId, ksId)){
            return;
        }
        currentKsId=ksId;
        pharmacopoeiaSubPage=1;
        fetchSubItemsInternal(true);

    }

    /**
     * True only while the counter is at 1, that is, before any load since the last reset has
     * advanced it.
     */
    public boolean isFirstPage() {
        return this.pharmacopoeiaSubPage ==1;
    }

    /**
     * Requests the current page for currentKsId. When isFirst is true the page replaces
     * subItemsLiveData, and when it is false the page is appended. pageResultLiveData always
     * receives just this page, even when it is empty.
     */
    public void fetchSubItemsInternal(boolean isFirst) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("department",currentKsId);
        params.put("pageNum",pharmacopoeiaSubPage);
        params.put("pageSize",PAGE_SIZE);
       Disposable disposable= repository.getPharmacopoeiaSubList(params)
                .compose(RxUtils.applyResult())
                .compose(RxUtils.applyViewModel(this,isFirst))
                .subscribe(result -> {
                    pageResultLiveData.setValue(result.get());
                    if (isFirst) {
                        subItemsLiveData.setValue(result.get());
                    } else {
                        List<PharmacopoeiaSubItemBean> currentList = subItemsLiveData.getValue();
                        if (currentList != null && result != null && !result.get().isEmpty()) {
                            // Builds a new list so the list already held by subItemsLiveData is
                            // not mutated. For example, 20 current items plus 20 new give a fresh
                            // 40-item list.
                            List<PharmacopoeiaSubItemBean> newList = new ArrayList<>(currentList);
                            newList.addAll(result.get());
                            subItemsLiveData.setValue(newList);
                        }
                    }
                    // Advances only on a non-empty page, so the next call after an empty page asks
                    // for the same page again. A page 3 that returns nothing keeps the counter at
                    // 3.
                    if (result!=null&&!result.get().isEmpty()){
                        pharmacopoeiaSubPage++;
                    }
                }, throwable -> {
                    // 处理错误
                });
        addDisposable(disposable);
    }


    /**
     * Sends keywords without a department. New keywords restart at page 1 and replace
     * subItemsSearchLiveData; the same keywords load the next page into the same list.
     */
    public void fetchSubItemsInternalSearch(String keyWords) {
        // Computed before the request and captured by the lambda, so the result handler uses the
        // decision made at call time.
        boolean isNewSearch = !Objects.equals(currentSearchKeyWords, keyWords);
        if (isNewSearch) {
            currentSearchKeyWords = keyWords;
            subItemsSearchPage = 1;
        }
        HashMap<String,Object> params = new HashMap<>();
        params.put("pageNum",subItemsSearchPage);
        params.put("pageSize",PAGE_SIZE);
        params.put("keywords",keyWords);
        Disposable disposable= repository.getPharmacopoeiaSubList(params)
                .compose(RxUtils.applyResult())
                .compose(RxUtils.applyViewModel(this,true))
                .subscribe(result -> {
                    pageSearchResultLiveData.setValue(result.get());
                    List<PharmacopoeiaSubItemBean> currentList = subItemsSearchLiveData.getValue();
                    if (currentList == null || isNewSearch) {
                        // A first or new-keyword result is stored as is. A null result stores an empty list.
                        subItemsSearchLiveData.setValue(result != null ? result.get() : new ArrayList<>());
                    } else if (result != null && !result.get().isEmpty()) {
                        // Unlike the department list, this appends into the list instance already
                        // held by the LiveData and then sets that same instance again.
                        currentList.addAll(result.get());
                        subItemsSearchLiveData.setValue(currentList);
                    }
                    if (result!=null&&!result.get().isEmpty()){
                        subItemsSearchPage++;
                    }
                }, throwable -> {
                    // 处理错误
                });
        addDisposable(disposable);
    }

    /**
     * Requests one clinical path by id and publishes the unwrapped result on clinicalPathInfo.
     */
    public void fetchClinicalPathInfo(String id) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("id",id);
        Disposable disposable= repository.getClinicalPathInfo(params)
                .compose(RxUtils.applyResult())
                .compose(RxUtils.applyViewModel(this,true))
                .subscribe(result -> {
                    clinicalPathInfo.setValue(result.get());
                }, throwable -> {
                    // 处理错误
                });
        addDisposable(disposable);
    }


    /**
     * Uses applyResultNull and the one-argument applyViewModel, unlike the list requests. The
     * emitted value goes to successStatusMutableLiveData as is, and a failure leaves it unchanged.
     */
    public void getCollectStatus(String category, String itemId) {

        Disposable disposable= repository.getCollectStatus(category,itemId).compose(RxUtils.applyResultNull())
                .compose(RxUtils.applyViewModel(this))
                .subscribe(result->{
                    successStatusMutableLiveData.setValue(result);

                },throwable -> {

                });

        addDisposable(disposable);
    }

    /**
     * Same shape as getCollectStatus, but publishes the emitted DataWrapper on
     * cancelMutableLiveData.
     */
    public void removeCollect(String category,String itemId) {
        Disposable disposable= repository.removeCollect(category,itemId).compose(RxUtils.applyResultNull())
                .compose(RxUtils.applyViewModel(this))
                .subscribe(result->{
                    cancelMutableLiveData.setValue(result);
                },throwable -> {

                });
        addDisposable(disposable);
    }
}
