// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: a one-wheel picker over the list given to setPicker.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel;
    private int selectOption;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int selectOption) {
        super(context);
        this.listener = listener;
        this.selectOption = selectOption;
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTextColorCenter(int color) {
        // Below API 29 the colour is dropped here, because NumberPicker.setTextColor only exists
        // from Android 10; the library's own wheel view takes the centre colour on any version.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(color);
        }
    }

    public void setPicker(List<T> optionsItems) {
        String[] names = new String[Math.max(1, optionsItems.size())];
        names[0] = "";
        for (int i = 0; i < optionsItems.size(); i++) {
            names[i] = String.valueOf(optionsItems.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.max(0, Math.min(selectOption, names.length - 1)));
    }

    @Override
    protected void returnData(View submitView) {
        selectOption = wheel.getValue();
        if (listener != null) {
            listener.onOptionsSelect(selectOption, 0, 0, submitView);
        }
    }
}
