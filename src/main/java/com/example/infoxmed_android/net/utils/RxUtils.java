/*
 * Turns Observables of the backend's response wrapper into streams of its data. There are three
 * variants, which differ in how a success with null data comes out: as an empty Optional, as a
 * completion with no item, or as an error. Each variant raises ApiException for a non-zero code.
 * applyViewModel then moves results to the main thread, drives loadingEvent, and turns any error
 * into text for errorEvent through messageOf.
 */
package com.example.infoxmed_android.net.utils;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.example.infoxmed_android.base.BaseViewModel;
import com.example.infoxmed_android.data.model.Optional;
import com.example.infoxmed_android.data.repository.BaseResponse;
import com.example.infoxmed_android.net.exception.ExceptionHandle;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;

/**
 * Rx 结果处理
 * The backend wraps every reply as {code, msg, data}; code 0 is success. A failed code becomes an
 * ApiException carrying msg, which applyViewModel shows as is; other errors are turned into text
 * by ExceptionHandle.
 */
public class RxUtils {

    private RxUtils() {
    }

    /**
     * 成功时取出 data 包成 Optional（data 为 null 时是空的 Optional），失败时抛出 ApiException
     */
    public static <T, R extends BaseResponse<T>> ObservableTransformer<R, Optional<T>> applyResult() {
        // flatMap lets each response become either one item or an error. Wrapping data in Optional
        // keeps a null data away from Observable.just, which rejects null.
        return upstream -> upstream.flatMap(response -> {
            if (response.getCode() == 0) {
                return Observable.just(new Optional<T>(response.getData()));
            }
            return Observable.error(new ApiException(response.getCode(), response.getMsg()));
        });
    }

    /**
     * 成功时直接发出 data；data 为 null 时只结束不发数据，失败时抛出 ApiException
     */
    public static <T, R extends BaseResponse<T>> ObservableTransformer<R, T> applyResultNull() {
        return upstream -> upstream.flatMap(response -> {
            if (response.getCode() != 0) {
                return Observable.error(new ApiException(response.getCode(), response.getMsg()));
            }
            T data = response.getData();
            // Because Observable.just rejects null, a success with null data completes empty, and
            // subscribers see onComplete with no onNext.
            return data == null ? Observable.<T>empty() : Observable.just(data);
        });
    }

    /**
     * 给直接更新界面的订阅者用：成功且有 data 时在主线程发出 data，其余情况（含 data 为 null）走 onError
     */
    public static <T, R extends BaseResponse<T>> ObservableTransformer<R, T> applyResultUI() {
        return upstream -> upstream.flatMap(response -> {
            // Only a success that has data emits. Code 0 with null data becomes an ApiException
            // with code 0 and a fixed no-data message, not an empty completion.
            if (response.getCode() == 0 && response.getData() != null) {
                return Observable.just(response.getData());
            }
            if (response.getCode() == 0) {
                return Observable.<T>error(new ApiException(0, "暂无数据"));
            }
            return Observable.<T>error(new ApiException(response.getCode(), response.getMsg()));
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 不显示加载框，只把错误交给 ViewModel 的 errorEvent
     */
    public static <T> ObservableTransformer<T, T> applyViewModel(BaseViewModel viewModel) {
        return applyViewModel(viewModel, false);
    }

    /**
     * 结果切到主线程；showLoading 为 true 时请求期间 loadingEvent 为 true；错误文案发到 errorEvent
     */
    public static <T> ObservableTransformer<T, T> applyViewModel(BaseViewModel viewModel, boolean showLoading) {
        return upstream -> upstream
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // doOnSubscribe runs on the subscribing thread, which observeOn does not
                    // change, so set may have to post instead of setting directly.
                    if (showLoading) {
                        set(viewModel.loadingEvent, true);
                    }
                })
                .doOnError(throwable -> set(viewModel.errorEvent, messageOf(throwable)))
                .doFinally(() -> {
                    // doFinally also fires on dispose, so the loading flag is cleared when the
                    // subscriber cancels as well as on success or error.
                    if (showLoading) {
                        set(viewModel.loadingEvent, false);
                    }
                });
    }

    private static String messageOf(Throwable throwable) {
        // An ApiException carrying a message shows it unchanged. An ApiException with a null
        // message, and every other error, gets its text from ExceptionHandle.
        if (throwable instanceof ApiException && throwable.getMessage() != null) {
            return throwable.getMessage();
        }
        return ExceptionHandle.handleException(throwable);
    }

    private static <V> void set(MutableLiveData<V> liveData, V value) {
        // setValue is allowed only on the main thread. From any other thread, postValue queues the
        // value, and only the last value posted before the main thread runs is delivered.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }

    /**
     * 业务错误（code 非 0）
     */
    public static class ApiException extends RuntimeException {
        /**
         * 0 marks the no-data case raised by applyResultUI; other values are the failing code from
         * the response.
         */
        private final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
