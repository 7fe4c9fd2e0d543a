package com.example.infoxmed_android.data.model;

/**
 * 包装应答的 data，data 为 null 时 isPresent 为 false。RxJava 不允许发射 null，所以空结果也用它传递。
 */
public class Optional<T> {

    private final T value;

    public Optional(T value) {
        this.value = value;
    }

    public boolean isPresent() {
        return value != null;
    }

    /**
     * 为空时返回 null，调用前先判断 isPresent。
     */
    public T get() {
        return value;
    }
}
