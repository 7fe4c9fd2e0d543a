// Stand-in for WheelView (com.mass.wheelview), which no registry here serves: shows each item of the wheel's data as text.
package com.mass.wheelview.adapter;

import android.content.Context;

public class ArrayWheelAdapter<T> {
    private final Context context;

    public ArrayWheelAdapter(Context context) {
        this.context = context;
    }

    public String getItemText(T item) {
        return String.valueOf(item);
    }
}
