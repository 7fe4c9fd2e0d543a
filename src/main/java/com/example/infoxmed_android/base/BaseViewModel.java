/*
 * Base ViewModel that gives subclasses a container for RxJava subscriptions, cleared along with
 * the ViewModel, and public LiveData for loading and error events, which BaseVMActivity observes.
 */
package com.example.infoxmed_android.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public class BaseViewModel extends ViewModel {

    //管理 RxJava 订阅
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    public MutableLiveData<Boolean> loadingEvent = new MutableLiveData<>();
    public MutableLiveData<String> errorEvent = new MutableLiveData<>();


    @Override
    protected void onCleared() {
        super.onCleared();
        // 重要：防止内存泄漏
        if (compositeDisposable != null) {
            // clear disposes every added subscription but, unlike dispose, keeps the container
            // usable.
            compositeDisposable.clear(); // 取消订阅
        }
    }

    // 添加请求（供子类调用）
    protected void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }
}
