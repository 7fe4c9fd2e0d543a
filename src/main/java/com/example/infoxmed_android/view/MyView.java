package com.example.infoxmed_android.view;

/**
 * MVP 视图层回调
 * The presenter hands the parsed reply to success and a readable message to error, both on the
 * main thread. Java screens implement it raw (success(Object)); Kotlin ones as MyView<Any>.
 */
public interface MyView<T> {

    void success(T data);

    void error(String error);
}
