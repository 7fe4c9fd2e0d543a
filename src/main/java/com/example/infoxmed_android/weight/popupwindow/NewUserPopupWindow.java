/*
 * A centered welcome popup for new users. Once the background image has been laid out, the inner
 * content block is resized and positioned over it. A gradient confirm button opens MyIntroActivity
 * with a slide-in animation when possible and then closes the popup. A skip button just closes it.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.MyIntroActivity;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class NewUserPopupWindow extends CenterPopupView {
    public NewUserPopupWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivBg = findViewById(R.id.ivBg);
        LinearLayout linearLayout = findViewById(R.id.linearLayout);

        // 获取屏幕的密度因子
        float density = getResources().getDisplayMetrics().density;

        // 将 16dp 转换为像素
        int topMarginInPixels = (int) ((16 * density) + 0.5f); // +0.5f for rounding
        // 将 44dp 转换为像素
        int leftMarginInPixels = (int) ((44 * density) + 0.5f); // +0.5f for rounding
        // 测量完成后更新布局参数
        ivBg.post(() -> {
            // This runs posted to the view's queue, so it runs after layout and the measured sizes
            // are no longer zero. With density 3, the 16 dp and 44 dp offsets become 48 px and 132
            // px (rounded by adding 0.5 before truncation). For a 900 x 1200 image and a 300 px
            // tall block, the block gets width 768 and top margin 852, so its bottom sits 48 px
            // above the image's bottom.
            int ivBgWidth = ivBg.getMeasuredWidth();  // 获取 ivBg 的宽度
            int ivBgHeight = ivBg.getMeasuredHeight();  // 获取 ivBg 的高度

            int linearLayoutHeight = linearLayout.getMeasuredHeight();  // 获取 LinearLayout 的高度
            // The cast requires the block's parent in the layout to be a RelativeLayout. The
            // CENTER_HORIZONTAL and ALIGN_PARENT_TOP rules below make the top margin measure from
            // the parent's top edge.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();

            // 设置宽度
            params.width = ivBgWidth - leftMarginInPixels;  // 将 LinearLayout 的宽度设置为减去 leftMarginInPixels
            // 设置顶部边距
            params.topMargin = ivBgHeight - linearLayoutHeight - topMarginInPixels;  // 将 LinearLayout 的顶部边距设置为 ivBg 高度减去 LinearLayout 高度，再减去 topMarginInPixels
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);  // 水平居中
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);  // 顶部对齐
            linearLayout.setLayoutParams(params);  // 更新布局参数
        });
        TextView tv_skip = findViewById(R.id.tv_skip);
        TextView tv_confirmation = findViewById(R.id.tv_confirmation);

        //创建渐变shape
        tv_confirmation.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(12), getContext().getColor(R.color.color_4485FC), getContext().getColor(R.color.color_5062FF), GradientDrawable.Orientation.LEFT_RIGHT));

        // Skipping closes the popup without any other action.
        tv_skip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_confirmation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slide-in transition is applied only when the context is an Activity; any
                // other context starts the screen with its default animation. The popup closes
                // after the launch.
                Intent intent = new Intent(getContext(), MyIntroActivity.class);
                getContext().startActivity(intent);
                Context context = getContext();
                if (context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_right, 0);
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_new_user_popupwindow;
    }
}
