/*
 * Requests the like status of one item and removes a collect for one item, both through
 * SystemResponse with applyResultNull. Errors end in empty handlers.
 */
package com.example.infoxmed_android.model.system;

import androidx.lifecycle.MutableLiveData;

import com.example.infoxmed_android.base.BaseViewModel;
import com.example.infoxmed_android.data.repository.SystemResponse;
import com.example.infoxmed_android.net.utils.RxUtils;

import io.reactivex.rxjava3.disposables.Disposable;

public class SystemModel extends BaseViewModel {

    private SystemResponse systemResponse = new SystemResponse();

    public MutableLiveData<Boolean> successBeanMutableLiveData = new MutableLiveData<>();

    /**
     * Calls getLikeStatus for category and itemId and publishes the emitted Boolean on
     * successBeanMutableLiveData.
     */
    public void fetchReadMessage(String category,String itemId) {

       Disposable getLikeStatusDisposable = systemResponse.getLikeStatus(category,itemId).compose(RxUtils.applyResultNull()).compose(RxUtils.applyViewModel(this))
                .subscribe(result -> {
                    successBeanMutableLiveData.setValue(result);
                }, error -> {

                });

       addDisposable(getLikeStatusDisposable);
    }


    /**
     * Both the result and any error are discarded and no LiveData is set, so callers get no signal
     * of the outcome.
     */
    public void removeCollect(String category,String itemId) {

       Disposable disposable= systemResponse.removeCollect(category,itemId).compose(RxUtils.applyResultNull())
                .compose(RxUtils.applyViewModel(this))
                .subscribe(result -> {

                }, error -> {

                });

       addDisposable(disposable);
    }




}
