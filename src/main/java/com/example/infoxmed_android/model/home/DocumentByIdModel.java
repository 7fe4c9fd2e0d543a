/*
 * Gathers one document's detail data into a single DocumentByIdBean. It first fetches the document
 * by id, then uses the document's numeric id and pmid to run material, figure and comment
 * requests. It combines all four results and posts the bean to documentByIdBeanMutableLiveData on
 * the main thread. Any failure along the way is only logged, so the LiveData keeps its previous
 * value.
 */
package com.example.infoxmed_android.model.home;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.base.BaseViewModel;
import com.example.infoxmed_android.data.model.bean.home.DocumentBean;
import com.example.infoxmed_android.data.model.bean.home.DocumentByIdBean;
import com.example.infoxmed_android.data.repository.home.DocumentByIdRepository;
import com.example.infoxmed_android.net.utils.RxUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

public class DocumentByIdModel extends BaseViewModel {
    private final DocumentByIdRepository documentByIdRepository;
    public MutableLiveData<DocumentByIdBean> documentByIdBeanMutableLiveData = new MutableLiveData<>();

    public DocumentByIdModel() {
        documentByIdRepository = new DocumentByIdRepository();
    }

    public void fetchDocumentByIdData(String id,String keyPassWord) {
        addDisposable(documentByIdRepository.getDocumentById(id)
                .compose(RxUtils.applyResult())
                .flatMap(documentOptional -> {
                    // An empty result is turned into an error, which ends the chain before the
                    // three follow-up requests start.
                    if (!documentOptional.isPresent()) {
                        return Observable.error(new Exception("暂无数据"));
                    }
                    DocumentBean documentBean = documentOptional.get();
                    String docId = String.valueOf(documentBean.getId());
                    int pmid = documentBean.getPmid();
                    // zip waits for one item from each source, so the bean is built only when
                    // every request succeeds. An error in any of them ends the whole chain.
                    return Observable.zip(
                            Observable.just(documentOptional),
                            documentByIdRepository.getDocumentMaterialById(docId).compose(RxUtils.applyResult()),
                            documentByIdRepository.getDocumentFigureListById(docId).compose(RxUtils.applyResult()),
                            documentByIdRepository.getCommentByPmid(String.valueOf(pmid),keyPassWord).compose(RxUtils.applyResult()),
                            (doc, material, figure, comment) -> new DocumentByIdBean(doc.get(), material.get(), figure.get(), comment.get())
                    );
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.applyViewModel(this, true))
                .subscribe(
                        result -> {
                            // observeOn(mainThread) is applied before subscribe, which is why
                            // setValue can be used here rather than postValue.
                            documentByIdBeanMutableLiveData.setValue(result);
                        },
                        error -> {
                            // 错误时处理
                            LogUtils.e("获取文献详情失败: " + error.getMessage());
                        }
                )
        );

    }


}
