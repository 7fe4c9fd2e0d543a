/*
 * Shows one searched question, passed as the Serializable extra "data": a title with a type tag,
 * an optional image that opens a viewer, the option list, the correct answer and an explanation
 * ending in a copy icon. initView looks up the views and wires the image click; initData reads the
 * bean, stops early if it is missing, then fills the answer, explanation, title and options. The
 * image listener reads mDataDTO when clicked, so it depends on initData having stored it.
 */
package com.example.infoxmed_android.activity.home;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.SecondMessageAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.RoutineTrainingAnswerBean;
import com.example.infoxmed_android.bean.TrainingSearchBean;
import com.example.infoxmed_android.manager.glide.ImageViewerManager;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.weight.TagSpan;
import com.example.infoxmed_android.weight.span.VerticalImageSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrainingSearchDetailsActivity extends BaseActivity {


    private TextView mTvDone;
    private TextView mTvTitle;
    private TextView mTvNumber;
    private TextView mTvAnswer;
    private TextView mTvOriginal;
    private RecyclerView mRecycleAnswer;
    // 是否是多选
    private boolean isMultiSelect = false;
    private SecondMessageAdapter recycleAnswerAdapter;
    private LinearLayout mLinearParsing;
    private ImageView mIvAnswer;
    private ImageView mIvImg;
    /**
     * Stays null when the intent has no "data" extra.
     */
    private TrainingSearchBean.DataBean mDataDTO;
    private TextView mTvCorrectAnswer;

    @Override
    public void initView() {

        new TitleBuilder(this)
        .setTitleText("搜索题目")
        .setLeftIco(R.drawable.icon_back)
        .setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvDone = findViewById(R.id.tv_done);
        mTvTitle = findViewById(R.id.tv_title);
        mTvNumber = findViewById(R.id.tv_number);
        mTvAnswer = findViewById(R.id.tv_answer);
        // Without a movement method, taps never reach the ClickableSpan that setAnswerCopyImg puts
        // on the copy icon.
        mTvAnswer.setMovementMethod(LinkMovementMethod.getInstance());
        mTvOriginal = findViewById(R.id.tv_original);
        mIvAnswer = findViewById(R.id.iv_answer);
        mIvImg = findViewById(R.id.iv_img);
        mRecycleAnswer = findViewById(R.id.recycleAnswer);
        mLinearParsing = findViewById(R.id.linear_parsing);
        mTvCorrectAnswer = findViewById(R.id.tv_correct_answer);


        mIvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageViewerManager.getInstance().showImage(TrainingSearchDetailsActivity.this, mDataDTO.getTitleImg());
            }
        });
    }

    @Override
    public void initData() {

        mDataDTO = (TrainingSearchBean.DataBean) getIntent().getSerializableExtra("data");

        // A missing extra leaves every view as the layout defines it.
        if (mDataDTO == null) {
            return;
        }

        mTvCorrectAnswer.setText("正确答案："+mDataDTO.getAnswer());

        // initAnswer splits the explanation, so it must be non-null here.
        initAnswer(mDataDTO.getExplain());

        // 设置题目
        initQuesTitle();

        // 初始化答案列表
        initAnswerList();
    }

    private void initQuesTitle() {
        // The type string is placed first, so indexOf finds it at 0 and the TagSpan covers exactly
        // those leading characters, e.g. "单选" + title tags the first two characters.
        String typeStr = mDataDTO.getTypeStr() + mDataDTO.getTitle();

        SpannableString spannable = new SpannableString(typeStr);

        spannable.setSpan(new TagSpan(this, mDataDTO.getTypeStr())
                , typeStr.indexOf(mDataDTO.getTypeStr())
                , typeStr.indexOf(mDataDTO.getTypeStr()) + mDataDTO.getTypeStr().length()
                , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        mTvTitle.setText(spannable);
        // A null or empty image path hides the image view and loads nothing.
        if (mDataDTO.getTitleImg() == null || mDataDTO.getTitleImg().isEmpty()) {
            mIvImg.setVisibility(View.GONE);

        } else {
            mIvImg.setVisibility(View.VISIBLE);

            GlideUtils.loadImage(this, mDataDTO.getTitleImg(), mIvImg);
        }


    }

    private void initAnswerList() {
        // Without options, no adapter is set and isMultiSelect stays false.
        if (mDataDTO.getOptionsStr() == null) {
            return;
        }
        List<RoutineTrainingAnswerBean> mList = new ArrayList<>();

        // "[$$]" is a character class matching a single '$', so "A.x$$B.y" splits into "A.x", "",
        // "B.y"; the empty pieces are skipped below.
        List<String> stringList = Arrays.asList(mDataDTO.getOptionsStr().split("[$$]"));
        for (int i = 0; i < stringList.size(); i++) {
            if (stringList.get(i).isEmpty())
                continue;


            mList.add(new RoutineTrainingAnswerBean(stringList.get(i), mDataDTO.getAnswer(), true,
                    0, mDataDTO.getAnswer(), mDataDTO.getId() + ""));
        }

        mRecycleAnswer.setLayoutManager(new LinearLayoutManager(this));

        mRecycleAnswer.setNestedScrollingEnabled(false);

        // A multi-letter answer such as "AC" switches the adapter to multi-select; the answer must
        // be non-null.
        if (mDataDTO.getAnswer().length() > 1) {
            // 大于1 多选

            isMultiSelect = true;

        }

        recycleAnswerAdapter = new SecondMessageAdapter(this, mList, isMultiSelect, false);

        mRecycleAnswer.setAdapter(recycleAnswerAdapter);

        recycleAnswerAdapter.setMake(true);

    }

    private void initAnswer(String question) {
        // Splits on 。，; and 、, then rejoins every piece with "。", so commas and semicolons come
        // out as full stops and one is added at the end.
        List<String> stringList = Arrays.asList(question.split("。|，|;|、"));

        StringBuilder htmlBuilder = new StringBuilder();
        for (int i = 0; i < stringList.size(); i++) {
            // Clauses with an uppercase letter followed by 对 (e.g. "B对") are wrapped in bold
            // colored font tags before the HTML is parsed.
            if (stringList.get(i).toString().matches(".*[A-Z]对.*")) {
                // 关键词加粗,着色
                stringList.set(i, "<b><font color=\"#4B639F\">" + stringList.get(i).toString() + "</font></b>");
            }
            htmlBuilder.append(stringList.get(i).toString() + "。");
        }
        mTvAnswer.setText(Html.fromHtml(htmlBuilder.toString()));

        //设置答案后面的复制按钮
        setAnswerCopyImg();
    }


    //设置答案后面的复制按钮
    private void setAnswerCopyImg() {
        CharSequence content = mTvAnswer.getText();
        // The extra space is the one character the icon and click spans cover, at index
        // content.length().
        SpannableString spannableString = new SpannableString(TextUtils.concat(content, " "));
        Drawable drawable = ContextCompat.getDrawable(TrainingSearchDetailsActivity.this, R.mipmap.topic_analysis_copy);
        // If the drawable cannot be loaded, the explanation keeps its text without a copy icon.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);//创建VerticalImageSpan
            int lastCharIndex = content.length();
            spannableString.setSpan(imageSpan, lastCharIndex, lastCharIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //点击事件
                    ClipboardUtils.copyText(mTvAnswer.getText().toString());
                    ToastUtils.showShort("复制成功");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);//设置无下划线
                    ds.setColor(ds.linkColor);//设置颜色
                }
            };
            spannableString.setSpan(clickableSpan, lastCharIndex, lastCharIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvAnswer.setText(spannableString);
        }

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_training_search_details;
    }
}
