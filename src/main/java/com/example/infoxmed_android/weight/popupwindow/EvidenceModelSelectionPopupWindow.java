/*
 * Attach-style menu on the common layout, with the title shown, the body and buttons hidden, and
 * one row per MODES entry created in code. The choice reaches other code only through the stored
 * preference: no listener is called, and onCreate reads the same key to highlight the current row.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.lxj.xpopup.core.AttachPopupView;
import com.yf.module_base.util.sp.SpzUtils;

/**
 * Model menu of the evidence agent's input bar, attached above the model button: the search
 * modes with their descriptions. The picked mode's index is saved as "evidenceModelIndex" and the
 * menu closes.
 */
public class EvidenceModelSelectionPopupWindow extends AttachPopupView {
    /**
     * Each entry is a name and a description. Only the row index is stored, so reordering the
     * entries changes what any saved index means.
     */
    private static final String[][] MODES = {{"In 2.0 深度", "精准拆解，多轮思考"}, {"In 2.5 广域", "海量搜索，适合大部分情况"}};

    public EvidenceModelSelectionPopupWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_views_common;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText("选择模型");
        findViewById(R.id.tv_content).setVisibility(GONE);
        findViewById(R.id.lin_buttons).setVisibility(GONE);
        LinearLayout linList = findViewById(R.id.lin_list);
        // The default of 0 highlights the first mode when nothing has been saved; a saved index
        // outside MODES highlights no row.
        int current = SpzUtils.getInt("evidenceModelIndex", 0);
        for (int i = 0; i < MODES.length; i++) {
            TextView item = new TextView(getContext());
            item.setText(MODES[i][0] + "\n" + MODES[i][1]);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setTextColor(Color.parseColor(i == current ? "#286BE7" : "#121826"));
            int padding = ConvertUtils.dp2px(10);
            item.setPadding(padding, padding, padding, padding);
            // Copied into a final local so that each click handler stores its own row's index.
            final int index = i;
            item.setOnClickListener(v -> {
                SpzUtils.putInt("evidenceModelIndex", index);
                dismiss();
            });
            linList.addView(item);
        }
    }
}
