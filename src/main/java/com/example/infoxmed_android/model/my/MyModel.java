/*
 * Sends user feedback to the repository and publishes the response on sysFeedbackMutableLiveData.
 * A failed request is ignored and leaves the LiveData unchanged.
 */
package com.example.infoxmed_android.model.my;

import androidx.lifecycle.MutableLiveData;

import com.example.infoxmed_android.base.BaseViewModel;
import com.example.infoxmed_android.data.repository.my.MyRepository;
import com.example.infoxmed_android.net.utils.RxUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;

public class MyModel extends BaseViewModel {

    private MyRepository myRepository = new MyRepository();
    public MutableLiveData sysFeedbackMutableLiveData=new MutableLiveData();

    /**
     * The params map is passed to the repository as given. Because sysFeedbackMutableLiveData is a
     * raw type, it holds whatever applyResult emits.
     */
    public void insertSysFeedback(HashMap<String,Object> params){
        Disposable disposable= myRepository.insertSysFeedback(params).compose(RxUtils.applyResult())
                .compose(RxUtils.applyViewModel(this))
                .subscribe(result->{
                    sysFeedbackMutableLiveData.setValue(result);

                },throwable -> {

                });

        addDisposable(disposable);
    }



}
