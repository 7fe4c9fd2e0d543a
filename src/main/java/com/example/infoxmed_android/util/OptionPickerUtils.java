/*
 * Opens a single-column picker from the pickerview library over a list of strings. Its select
 * listener passes the chosen first-column index to the callback when the user confirms. The dialog
 * is built, filled and shown in one call, starting on selectedIndex. Cancelling or tapping outside
 * closes it.
 */
package com.example.infoxmed_android.util;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

/**
 * 单列选择器
 */
public class OptionPickerUtils {

    private OptionPickerUtils() {
    }

    public static void showOptionPicker(Context context, List<String> options, int selectedIndex, OptionPickerCallback callback) {
        // With one column only options1 matters; options2, options3 and the view are ignored, and
        // a null callback turns the selection into a no-op.
        OptionsPickerView<String> pickerView = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            if (callback != null) {
                callback.onOptionSelected(options1);
            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubmitColor(Color.parseColor("#3A7CFE"))
                .setCancelColor(Color.parseColor("#999999"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setLineSpacingMultiplier(2.0f)
                .setOutSideCancelable(true)
                .setSelectOptions(selectedIndex)
                .build();
        pickerView.setPicker(options);
        pickerView.show();
    }

    public interface OptionPickerCallback {
        void onOptionSelected(int selectedIndex);
    }
}
