/*
 * Shows a bubble popup attached to another view that displays one block of text. By default, the
 * text explains the difference between system selection and manual selection of literature; the
 * second constructor takes the text from the caller. onCreate puts the text into the layout's
 * title view and sets the bubble colour, shadow and arrow size, converting dp values to pixels.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.example.infoxmed_android.R;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * 系统选择和手动选择的说明气泡弹窗
 */
public class SelectingLiteratureWarningsPopupWindow extends BubbleAttachPopupView {

    /**
     * Set by either constructor and applied to the text view in onCreate.
     */
    private String mContent;

    public SelectingLiteratureWarningsPopupWindow(@NonNull Context context) {
        super(context);
        mContent = "系统选择：系统将根据您输入的标题自动提取关键词，执行文献检索，并优先筛选出近5年或近10年内、相关性最高且具有原文的100篇文献。\n" +
                "手动选择：从文献数据库或您的收藏夹中选择所需文献。";
    }

    public SelectingLiteratureWarningsPopupWindow(@NonNull Context context, String content) {
        super(context);
        mContent = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(mContent);

        // Shadow and arrow sizes are given in dp and converted to pixels, so the bubble looks the
        // same across screen densities.
        setBubbleBgColor(ContextCompat.getColor(getContext(), R.color.color_585858));
        setBubbleShadowSize(XPopupUtils.dp2px(getContext(), 6));
        setBubbleShadowColor(ContextCompat.getColor(getContext(), R.color.color_33000000));
        setArrowWidth(XPopupUtils.dp2px(getContext(), 8));
        setArrowHeight(XPopupUtils.dp2px(getContext(), 5));
        setArrowRadius(XPopupUtils.dp2px(getContext(), 2));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bubble_attach_popup;
    }
}
