/*
 * A fixed panel view: the only constructor inflates R.layout.layout_graphic_professional_edition
 * into itself and styles its inner linearlayout. Having no (Context, AttributeSet) constructor, it
 * can be created only in code, not from XML.
 */
package com.example.infoxmed_android.weight.literature.tranlation;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.shape.ShapeUtils;

public class DeeplTranslationOnlineView extends LinearLayout {

    public DeeplTranslationOnlineView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_graphic_professional_edition, this, true);

        LinearLayout linearlayout = this.findViewById(R.id.linearlayout);
        // Both colour arguments get the same color_F5F7FB value, and dp2px turns 10dp into pixels
        // for the current screen density.
        linearlayout.setBackground(ShapeUtils.createRoundRect(0,0, ConvertUtils.dp2px(10),ConvertUtils.dp2px(10),getContext().getColor(R.color.color_F5F7FB),  getContext().getColor(R.color.color_F5F7FB), 0));
    }
}
