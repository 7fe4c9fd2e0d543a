/*
 * Turns an RxJava Consumer of Optional values into two callbacks. A present value goes to
 * onSuccess; an empty one goes to onEmptyData, which does nothing unless overridden.
 */
package com.example.infoxmed_android.data.model;

import io.reactivex.rxjava3.functions.Consumer;

public abstract class ResultConsumer<T> implements Consumer<Optional<T>> {

    @Override
    public void accept(Optional<T> result) throws Exception {
        if (result.isPresent()) {
            onSuccess(result.get());
        } else {
            onEmptyData();
        }
    }

    public void onEmptyData() {
    }

    public abstract void onSuccess(T result);

}
