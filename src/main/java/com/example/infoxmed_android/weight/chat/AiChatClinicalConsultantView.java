/*
 * Shows a collapsible card of evidence-based reference articles: a title with the article count
 * highlighted, and a horizontal list filled by AiChatClinicalConsultantAdapter. init runs once
 * from the constructor, builds the card from ai_chat_clinical_consultant and wires the toggle. The
 * list starts expanded. Tapping tv_open hides or shows the list, swaps its label and rotates the
 * arrow icon by 180 degrees.
 */
package com.example.infoxmed_android.weight.chat;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.AiChatClinicalConsultantAdapter;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.yf.module_data.home.ai.more.WSResponseConfirmableDataBean;

import java.util.List;

public class AiChatClinicalConsultantView extends FrameLayout {

    /**
     * Must be non-null, because init reads its size with no check.
     */
    private List<WSResponseConfirmableDataBean> wsResponseConfirmableDataBeanList;

    public AiChatClinicalConsultantView(Context context, List<WSResponseConfirmableDataBean> wsResponseConfirmableDataBeanList) {
        super(context);
        this.wsResponseConfirmableDataBeanList = wsResponseConfirmableDataBeanList;

        init();
    }


    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_clinical_consultant, this, true);

        LinearLayout linearlayout = findViewById(R.id.linearlayout);
        TextView titleView         = findViewById(R.id.tv_title);
        TextView tv_open         = findViewById(R.id.tv_open);
        ImageView mIvExpand         = findViewById(R.id.iv_expand);
        RecyclerView mRecycleView     = findViewById(R.id.recyclerView);

        // A horizontal list with a 10dp white gap decoration between items.
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecycleView.addItemDecoration(new ItemDecorationPowerful(RecyclerView.HORIZONTAL, ContextCompat.getColor(getContext(), R.color.color_FFFFFF), ConvertUtils.dp2px(10)));
        linearlayout.setBackground(ShapeUtils.createRoundRect(
                ConvertUtils.dp2px(14),

                ContextCompat.getColor(getContext(), R.color.color_FFFFFF),

                ContextCompat.getColor(getContext(), R.color.color_EAEAEA),
                ConvertUtils.dp2px(1)
        ));


        mRecycleView.setAdapter(new AiChatClinicalConsultantAdapter(getContext(), wsResponseConfirmableDataBeanList));


        int nums = wsResponseConfirmableDataBeanList.size();
        String desc = "参考来源 " + nums + "篇 循证医学文章";

// 用 SpannableStringBuilder，后续可继续 append
        SpannableStringBuilder builder = new SpannableStringBuilder(desc);

// 数字区域
        int start = desc.indexOf(String.valueOf(nums));
        // Example: nums = 12 gives "参考来源 12篇 循证医学文章". The prefix has no digits, so indexOf finds
        // the count at index 5, end is 7, and only "12" is colored.
        int end   = start + String.valueOf(nums).length();

// 设置数字颜色
        builder.setSpan(
                new ForegroundColorSpan(Color.parseColor("#4B639F")),
                start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        titleView.setText(builder);
        // The label names the action a tap will take; the list starts visible, so it begins as
        // "collapse".
        tv_open.setText("折叠");
        // The RecyclerView's current visibility is the only toggle state; the handler reads it to
        // choose the direction, so no separate flag needs to be kept in sync.
        tv_open.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 展开状态 -> 折叠
                if (mRecycleView.getVisibility() == VISIBLE) {
                    // Collapsing hides the list, relabels the button to "expand" and spins the
                    // arrow from 0 to 180 degrees over 250 ms.
                    tv_open.setText("展开");
                    mRecycleView.setVisibility(GONE);
                    mIvExpand.setRotation(0);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mIvExpand, "rotation", 0f, 180f);
                    animator.setDuration(250);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.start();
                }
                // 折叠状态 -> 展开
                else {
                    // Expanding shows the list, relabels the button to "collapse" and spins the
                    // arrow back from 180 to 0 degrees.
                    mRecycleView.setVisibility(View.VISIBLE);
                    tv_open.setText("折叠");
                    mIvExpand.setRotation(0);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mIvExpand, "rotation", 180f, 0f);
                    animator.setDuration(250);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.start();
                }
            }

        });
    }
}
