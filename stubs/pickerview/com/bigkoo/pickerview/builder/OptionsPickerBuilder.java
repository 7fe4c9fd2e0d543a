// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: collects the options of an OptionsPickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private String submitText = "确定";
    private String cancelText = "取消";
    private int submitColor = 0xFF057DFF;
    private int cancelColor = 0xFF057DFF;
    private int textColorCenter = 0xFF2A2A2A;
    private boolean outSideCancelable = true;
    private int selectOption;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setSubmitText(String text) {
        submitText = text;
        return this;
    }

    public OptionsPickerBuilder setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    /** The wheel's own row spacing is kept. */
    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        // Android-PickerView applies the multiplier to the gap between wheel rows, while this stub
        // ignores the argument.
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1) {
        selectOption = option1;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        OptionsPickerView<T> view = new OptionsPickerView<>(context, listener, selectOption);
        view.setButtons(submitText, submitColor, cancelText, cancelColor);
        view.setOutSideCancelable(outSideCancelable);
        view.setTextColorCenter(textColorCenter);
        return view;
    }
}
