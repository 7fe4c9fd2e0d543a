/*
 * Shows a card summarising the literature list carried in the bean's attachment. init runs once
 * from the constructor. It sets a white rounded background, writes a title such as 总结 12篇 相关文献
 * with the count highlighted, fills a horizontal RecyclerView through
 * IntelligentDialogueLiteratureAdapter, and wires tv_see to show or hide that list. The bean can
 * only be supplied through the constructor, and no AttributeSet constructor exists.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.IntelligentDialogueLiteratureAdapter;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.bean.home.SummaryAiLiteratureBean;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiteratureSummaryAiLiteratureView extends FrameLayout {
    private final String TAG = "AiChatLiteratureListNewView";
    private SummaryAiLiteratureBean bean;

    public LiteratureSummaryAiLiteratureView(@NonNull Context context, SummaryAiLiteratureBean bean) {
        super(context);
        this.bean = bean;
        init();

    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_new_literaturec_list_layout, this, true);
        LinearLayout linearlayout_father = findViewById(R.id.linearlayout_father);
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView mTvSee = findViewById(R.id.tv_see);

        // The background comes from ShapeUtils.createRoundRect, built from four 14dp values and
        // the white color resource.
        linearlayout_father.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(14), ConvertUtils.dp2px(14), ConvertUtils.dp2px(14), ConvertUtils.dp2px(14), getContext().getColor(R.color.color_FFFFFF)
                , getContext().getColor(R.color.color_FFFFFF), 0));

        // The attachment is cast to LiteratureBean, so a bean carrying any other attachment type
        // throws ClassCastException here.
        List list = ((LiteratureBean) bean.getAttachment()).getData();
        List<String> content = new ArrayList<>();
        // The title is built from three pieces so that only the count is highlighted. With 12
        // items it reads 总结 12篇 相关文献.
        content.add("总结 ");
        content.add(list.size() + "");
        content.add("篇 相关文献");
        displayColoredText(tv_title, content);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        IntelligentDialogueLiteratureAdapter intelligentStartDiscussionAdapter = new IntelligentDialogueLiteratureAdapter(getContext(), list);
        mRecyclerView.addItemDecoration(new ItemDecorationPowerful(0, getContext().getColor(R.color.color_FFFFFF), ConvertUtils.dp2px(10)));
        mRecyclerView.setAdapter(intelligentStartDiscussionAdapter);
        mTvSee.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only GONE and VISIBLE are handled, so a tap does nothing while the list is
                // INVISIBLE. The label names the next action: 折叠 while the list is shown, 展开 while
                // it is hidden.
                if (mRecyclerView.getVisibility() == GONE) {
                    // 显示列表
                    mRecyclerView.setVisibility(VISIBLE);
                    mTvSee.setText("折叠");
                } else if (mRecyclerView.getVisibility() == VISIBLE) {
                    mRecyclerView.setVisibility(GONE);
                    mTvSee.setText("展开");
                }

            }
        });
    }

    public void displayColoredText(TextView textView, List<String> articles) {
        int colorRegular = ContextCompat.getColor(textView.getContext(), R.color.color_333333);
        int colorDigitHighlight = ContextCompat.getColor(textView.getContext(), R.color.color_4B639F);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Every run of ASCII digits in each piece gets the highlight span. For the piece "12", the
        // span covers positions 0 to 2. Pieces are appended in list order.
        Pattern digitPattern = Pattern.compile("\\d+");

        for (String article : articles) {
            SpannableString spannableText = new SpannableString(article);
            Matcher digitMatcher = digitPattern.matcher(article);
            while (digitMatcher.find()) {
                spannableText.setSpan(new ForegroundColorSpan(colorDigitHighlight), digitMatcher.start(), digitMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder.append(spannableText);
        }
        textView.setText(builder);
        // setTextColor sets the color of the text outside the spans. The spans still color the
        // digits.
        textView.setTextColor(colorRegular);
    }
}
