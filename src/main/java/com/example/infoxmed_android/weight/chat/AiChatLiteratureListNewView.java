/*
 * Builds a rounded white card that summarises the literature attached to one chat message: a title
 * reading "总结 N 篇 相关文献" with the count highlighted, and a horizontal list of the items. All of it
 * is set up once in the constructor through init; the only later change is the 展开/折叠 link toggling
 * the list's visibility. The message's attachment must be a LiteratureBean, or the cast in init
 * throws.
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
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.yf.module_data.home.ai.NewAiChartMessageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AiChatLiteratureListNewView extends FrameLayout {
    private final String TAG = "AiChatLiteratureListNewView";
    private NewAiChartMessageBean messageBean;

    public AiChatLiteratureListNewView(@NonNull Context context, NewAiChartMessageBean messageBean) {
        super(context);
        this.messageBean = messageBean;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_new_literaturec_list_layout, this, true);
        LinearLayout mLinearLayout = findViewById(R.id.linearlayout_father);
        RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
        TextView mTvTitle = findViewById(R.id.tv_title);
        TextView mTvSee = findViewById(R.id.tv_see);
        // Four equal 14 dp corners with a white fill.
        mLinearLayout.setBackground(ShapeUtils.createRoundRect(
                ConvertUtils.dp2px(14),
                ConvertUtils.dp2px(14),
                ConvertUtils.dp2px(14),
                ConvertUtils.dp2px(14),
                getContext().getColor(R.color.color_FFFFFF),
                getContext().getColor(R.color.color_FFFFFF),
                0
        ));

        // The untyped list goes straight to the adapter, and its size becomes the number in the
        // title.
        List data = ((LiteratureBean) messageBean.getAttachment()).getData();
        List<String> titles = new ArrayList<>();
        // The title is built from three fragments so displayColoredText highlights only the count;
        // for 5 papers it shows "总结 5篇 相关文献" with "5" in the highlight colour.
        titles.add("总结 ");
        titles.add(data.size() + "");
        titles.add("篇 相关文献");
        displayColoredText(mTvTitle, titles);
        // Items scroll sideways in one row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        IntelligentDialogueLiteratureAdapter mIntelligentDialogueLiteratureAdapter = new IntelligentDialogueLiteratureAdapter(getContext(), data);
        ItemDecorationPowerful mItemDecorationPowerful = new ItemDecorationPowerful(0, getContext().getColor(R.color.color_FFFFFF), ConvertUtils.dp2px(10));
        mRecyclerView.addItemDecoration(mItemDecorationPowerful);
        mRecyclerView.setAdapter(mIntelligentDialogueLiteratureAdapter);
        mTvSee.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the GONE and VISIBLE states are handled, so an INVISIBLE list ignores the
                // tap; the label always names the action the next tap performs.
                if (mRecyclerView.getVisibility() == View.GONE) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mTvSee.setText("折叠");
                } else if (mRecyclerView.getVisibility() == View.VISIBLE) {
                    mRecyclerView.setVisibility(View.GONE);
                    mTvSee.setText("展开");
                }

            }
        });

    }

    /**
     * 拼接文本片段，其中的数字高亮显示
     */
    public void displayColoredText(TextView textView, List<String> articles) {
        // Every run of digits in each fragment gets a highlight span; the spans override the
        // default colour set at the end, so calling setTextColor last does not undo them, e.g.
        // "第12篇" keeps "12" highlighted.
        int color = ContextCompat.getColor(textView.getContext(), R.color.color_333333);
        int highlightColor = ContextCompat.getColor(textView.getContext(), R.color.color_4B639F);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Pattern pattern = Pattern.compile("\\d+");
        // Fragments are joined in list order with nothing between them, so any spacing must be
        // inside the fragments themselves.
        for (String text : articles) {
            SpannableString spannableString = new SpannableString(text);
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                spannableString.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spannableStringBuilder.append(spannableString);
        }
        textView.setText(spannableStringBuilder);
        textView.setTextColor(color); // 设置默认文本颜色
    }


}
