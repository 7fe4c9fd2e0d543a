// Stand-in for WheelView (com.mass.wheelview), which no registry here serves: a wheel over its data (an android.widget.NumberPicker), reporting the item
// under the centre line when the data is set and whenever the wheel turns.
package com.mass.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.mass.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends NumberPicker {
    public enum Skin {
        Common, Holo, None
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private final List<T> data = new ArrayList<>();
    private ArrayWheelAdapter<T> adapter;
    private OnWheelItemSelectedListener<T> listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                report();
            }
        });
    }

    /** Number of rows shown; the platform wheel always shows three. */
    public void setWheelSize(int wheelSize) {
    }

    /**
     * The skin is ignored, so the wheel keeps the platform NumberPicker look, unlike WheelView,
     * which restyles itself for the chosen skin.
     */
    public void setSkin(Skin skin) {
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    public void setWheelData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        String[] names = new String[Math.max(1, data.size())];
        names[0] = "";
        for (int i = 0; i < data.size(); i++) {
            names[i] = adapter != null ? adapter.getItemText(data.get(i)) : String.valueOf(data.get(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(names.length - 1);
        setDisplayedValues(names);
        setValue(0);
        report();
    }

    public int getCurrentPosition() {
        return getValue();
    }

    private void report() {
        int position = getValue();
        if (listener != null && position < data.size()) {
            listener.onItemSelected(position, data.get(position));
        }
    }
}
