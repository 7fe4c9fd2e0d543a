/*
 * Builds the pages of a swipeable evidence-card pager and can turn one card into a saved long
 * image. instantiateItem inflates one card per list element and fills its labels, titles, quote,
 * evidence level and tag rows from the bean. It also wires the card's clicks, and the card's
 * scroll view ignores touches until its overlay layout is tapped. Tapping the save button first
 * checks a media or storage permission; once granted, save() stacks a header, the card info area,
 * a quote block, the quote box and a footer into one bitmap via combineViewsToLongImage and writes
 * it to the album.
 */
package com.example.infoxmed_android.adapter;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.ai.EvidenceCorroborationBean;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.PermissionUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.dialog.PermissionsAimDescribeDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Each page is a freshly inflated view that is returned as the page key, so no view holder or
 * recycling is involved.
 */
public class EvidenceAdapter extends PagerAdapter {
    private Context mContext;
    private List<EvidenceCorroborationBean> mData;
    /**
     * Reassigned on every instantiateItem call, so between calls it refers to the most recently
     * built page's quote view, not necessarily the visible one.
     */
    private TextView tvContent; // 证据原文

    /**
     * Like tvContent, this and linearLayout3 are overwritten per page; save() reads them, so they
     * must point at the card being saved when save() runs.
     */
    private LinearLayout linearLayout1; // 证据卡片信息区域
    private LinearLayout linearLayout3; // 获得证据原文框
    /**
     * The question text is shown on every card and again in the header of the saved image.
     */
    private String content; // 提问

    /**
     * Only ever assigned in instantiateItem; nothing in this class reads it back from the field.
     */
    private LinearLayout linApplicableGroupContainer;


    /**
     * The list and question are stored as given; the adapter does not copy the list, so getCount
     * reflects the list's current size.
     */
    public EvidenceAdapter(Context context, List<EvidenceCorroborationBean> data, String content) {
        this.content = content;
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than an exception.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the inflated page view itself as the key object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view, so it can be cast and removed directly from the pager.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false so the view can be added once at the end, after all
        // data and listeners are set.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_evidence_card, container, false);
        // position is expected to be below getCount(), which bounds it to the list size.
        EvidenceCorroborationBean data = mData.get(position);

        // findViewById
        linearLayout1 = view.findViewById(R.id.linearLayout1);
        linearLayout3 = view.findViewById(R.id.linearLayout3);
        TextView tvLabels = view.findViewById(R.id.tv_labels); // 卡片标签
        TextView tvQuality = view.findViewById(R.id.tv_quality); // 质量标签
        TextView tvTitle = view.findViewById(R.id.tvTitle);      // 标题
        TextView tvSubTitle = view.findViewById(R.id.tvSubTitle); // 副标题
        TextView tvDocSource = view.findViewById(R.id.tv_doc_source); // 文献来源
        TextView tvTime = view.findViewById(R.id.tv_time); // 发表时间
        TextView tvProblem = view.findViewById(R.id.tv_problem); // 提问
        View viewLine = view.findViewById(R.id.view); // 线条
        TextView btnExpand = view.findViewById(R.id.btnExpand);    // 展开按钮
        LinearLayout relativeLayout = view.findViewById(R.id.relative);  // 内容父布局

        tvContent = view.findViewById(R.id.tvContent);   // 证据原文
        TextView tvRecommendations = view.findViewById(R.id.tvRecommendations); // 证据等级标签

        LinearLayout linRecommendationLevel = view.findViewById(R.id.linRecommendationLevel); // 证据等级父布局
        LinearLayout linBasisRecommendation = view.findViewById(R.id.linBasisRecommendation); // 证据基础
        LinearLayout linApplicableGroup = view.findViewById(R.id.linApplicableGroup); // 适用人群
        LinearLayout linCorrelationEffect = view.findViewById(R.id.linCorrelationEffect); // 相关实效

        LinearLayout linBasisRecommendationContainer = view.findViewById(R.id.linBasisRecommendationContainer); // 证据基础
        linApplicableGroupContainer = view.findViewById(R.id.linApplicableGroupContainer); // 适用人群

        TextView tvOriginalArticle = view.findViewById(R.id.tvOriginalArticle); // 查看原文
        TextView tvCiteEvidence = view.findViewById(R.id.tvCiteEvidence);      // 保存证据卡片

        // 获取 ScrollView
        androidx.core.widget.NestedScrollView outerScrollView = view.findViewById(R.id.outerScrollView);

        // 绑定触摸监听器
        outerScrollView.setOnTouchListener((v, event) -> {
            // 直接返回 true，消费触摸事件，禁止滚动
            return true;
        });
        // Alias captured by the click listener below so it can re-enable touch handling on this
        // page's scroll view.
        NestedScrollView scrollView = outerScrollView;

        // Both tag sections get the same 6dp rounded background, a top-to-bottom gradient between
        // two color resources.
        linBasisRecommendation.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(mContext, R.color.color_E1EAFA), ContextCompat.getColor(mContext, R.color.color_00E1EAFA), GradientDrawable.Orientation.TOP_BOTTOM));
        linApplicableGroup.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(mContext, R.color.color_E1EAFA), ContextCompat.getColor(mContext, R.color.color_00E1EAFA), GradientDrawable.Orientation.TOP_BOTTOM));

        // 填充数据
        tvProblem.setText(content); // 设置提问

        // Each optional field follows the same rule: non-empty text is shown, and empty or null
        // text hides its view entirely.
        if (!StringUtils.isEmpty(data.getCard_label())) {
            tvLabels.setText(data.getCard_label()); // 设置卡片标签
        } else {
            tvLabels.setVisibility(View.GONE); // 设置卡片标签
        }

        if (!StringUtils.isEmpty(data.getQuality_label())) {
            tvQuality.setText(data.getQuality_label()); // 设置质量标签
        } else {
            tvQuality.setVisibility(View.GONE); // 设置质量标签
        }

        if (!StringUtils.isEmpty(data.getPublish_time())) {
            // The publish time is prefixed with a fixed label, so the view shows that label
            // followed by the raw value.
            tvTime.setText("发表时间：" + data.getPublish_time()); // 发表时间
        } else {
            tvTime.setVisibility(View.GONE); // 发表时间
        }

        if (!StringUtils.isEmpty(data.getTitle_zh())) {
            tvTitle.setText(data.getTitle_zh()); // 设置标题
        } else {
            tvTitle.setVisibility(View.GONE); // 设置标题
        }

        if (!StringUtils.isEmpty(data.getTitle())) {
            tvSubTitle.setText(data.getTitle()); // 设置副标题
        } else {
            tvSubTitle.setVisibility(View.GONE); // 设置副标题
        }

        if (!StringUtils.isEmpty(data.getEvidence_quote())) {
            tvContent.setText(data.getEvidence_quote()); // 证据原文
        } else {
            tvContent.setVisibility(View.GONE); // 证据原文
        }

        // The level text is matched by substring, and the weak check runs first. A level
        // containing "弱等级" hides the whole level row even if it also contains another grade word.
        if (!StringUtils.isEmpty(data.getEvidence_level())) {
            String level = data.getEvidence_level();

            if (level.contains("弱等级")) {
                linRecommendationLevel.setVisibility(View.GONE);
            } else {
                // "强等级" and "中等级" each pick a text color and a background for the divider. Any
                // other non-empty level keeps the layout's default colors but still shows its
                // text.
                if (level.contains("强等级")) {
                    tvRecommendations.setTextColor(ContextCompat.getColor(mContext, R.color.color_13A884));
                    viewLine.setBackground(ShapeUtils.createRoundRect(ContextCompat.getColor(mContext, R.color.color_D5EEE8)));
                } else if (level.contains("中等级")) {
                    tvRecommendations.setTextColor(ContextCompat.getColor(mContext, R.color.color_3B5FBA));
                    viewLine.setBackground(ShapeUtils.createRoundRect(ContextCompat.getColor(mContext, R.color.color_E1EAFA)));
                }

                tvRecommendations.setText(data.getEvidence_level());
            }
        } else {
            linRecommendationLevel.setVisibility(View.GONE);
        }

        // ===================== 处理 effect_values =====================
        String effectValues = data.getEffect_values();
        // Entries are separated by ASCII semicolons only. For example, "参考1; 参考2;" yields two
        // labels; trailing empty pieces are dropped by split, and blank pieces are skipped after
        // trim.
        if (effectValues != null && !effectValues.isEmpty()) {
            // 以分号分割
            String[] effectList = effectValues.split(";");

            for (String effect : effectList) {
                // 去除首尾空格（防止 "参考1; 参考2"）
                effect = effect.trim();
                if (!effect.isEmpty()) {
                    TextView tvEffect = createEffectTextView(effect);
                    linCorrelationEffect.addView(tvEffect);

                    // 设置右边距，用于区分不同的label
                    setMargin(tvEffect);
                }
            }
        }

        // Unlike effect values, these two fields accept both ASCII and full-width semicolons, and
        // an empty field shows a placeholder.
        addTagsToContainer(data.getEvidence_base(), linBasisRecommendationContainer); // 证据基础
        addTagsToContainer(data.getApplicable_population(), linApplicableGroupContainer); // 适用人群


        // ===================== 让分隔线宽度与“证据等级”一样 =====================
        View mView = viewLine;
        // The label's width is only known after layout, so the resize is posted to run after the
        // current layout pass. If the level row is GONE, the width read is 0 and the divider
        // collapses.
        tvRecommendations.post(new Runnable() {
            @Override
            public void run() {
                int targetWidth = tvRecommendations.getWidth();
                ViewGroup.LayoutParams params = mView.getLayoutParams();
                params.width = targetWidth;
                mView.setLayoutParams(params);
            }
        });

        final LinearLayout relativeLayoutRef  = relativeLayout;
        // Tapping the overlay hides it and removes the touch-consuming listener, which lets the
        // scroll view scroll from then on.
        relativeLayoutRef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeLayoutRef.setVisibility(View.GONE);
                scrollView.setOnTouchListener(null);
            }
        });

        tvOriginalArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records a user action before opening the document detail screen for this card's
                // doc id.
                DotUtile.addUserUA(mContext,"AI$037$008");

                IntentUtils.getIntents().toDocumentDetailsActivity(mContext,String.valueOf(data.getDoc_id()),null);
            }
        });

        // 保存证据卡片
        final LinearLayout cardInfoLayout = linearLayout1;
        // Final copies of this page's views, so a later save acts on this card even after other
        // pages have overwritten the shared fields.
        final LinearLayout cardQuoteLayout = linearLayout3;
        final TextView cardContent = tvContent;
        tvCiteEvidence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From API 33 (TIRAMISU), image access uses READ_MEDIA_IMAGES in place of
                // READ_EXTERNAL_STORAGE. Below API 29 (Q), saving to the album needs write access.
                String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.WRITE_EXTERNAL_STORAGE;

                // 检查权限
                PermissionUtils.checkPermission(mContext, permission, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        // 1. 当前已经有权限
                        EvidenceAdapter.this.linearLayout1 = cardInfoLayout;
                        EvidenceAdapter.this.linearLayout3 = cardQuoteLayout;
                        EvidenceAdapter.this.tvContent = cardContent;
                        save();

                        // The action is recorded after save() returns, whether or not the album
                        // write succeeded.
                        DotUtile.addUserUA(mContext,"AI$037$007");
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        //2. 当前用户已经拒绝过
                        PermissionsAimDescribeDialog permissionsAimDescribeDialog = new PermissionsAimDescribeDialog(mContext, "访问相册", "用于保存照片。");
                        permissionsAimDescribeDialog.setListener(new PermissionsAimDescribeDialog.onListener() {
                            @Override
                            public void OnListener() {
                                // Recomputes the same API-level permission choice as the outer
                                // handler.
                                String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.WRITE_EXTERNAL_STORAGE;
                                PermissionUtils.requestPermission(mContext, permission, 1); // 再次申请权限
                            }
                        });
                        permissionsAimDescribeDialog.show();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        // Same dialog and re-request as the plain denial case. Whether the request
                        // can still prompt after "don't ask again" depends on the system.
                        PermissionsAimDescribeDialog permissionsAimDescribeDialog = new PermissionsAimDescribeDialog(mContext, "访问相册", "用于保存照片。");
                        permissionsAimDescribeDialog.setListener(new PermissionsAimDescribeDialog.onListener() {
                            @Override
                            public void OnListener() {
                                String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.WRITE_EXTERNAL_STORAGE;
                                PermissionUtils.requestPermission(mContext, permission, 1); // 再次申请权限
                            }
                        });
                        permissionsAimDescribeDialog.show();
                    }
                });
            }
        });


        // The page must be added to the container before being returned, or the pager would show
        // nothing for this position.
        container.addView(view);
        return view;
    }


    // 保存证据卡片
    private void save() {
        // The on-screen width of the card info area sets the width of every inflated section, so
        // all five parts line up in the combined image.
        int width = linearLayout1.getWidth();

        // Inflated without a parent, so it has no size until measureAndLayoutView gives it one.
        View addView = LayoutInflater.from(mContext).inflate(R.layout.layout_share_redbox, null, false);
        TextView tvContentShare = addView.findViewById(R.id.tvContentShare);
        // Copies the quote text from the card's own quote view, which the save handler has just
        // pointed at the right card.
        tvContentShare.setText(tvContent.getText());

        measureAndLayoutView(addView, width);

        View bottomView = LayoutInflater.from(mContext).inflate(R.layout.layout_share_bottom, null, false);

        measureAndLayoutView(bottomView, width);

        View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_share_head, null, false);
        TextView tv_problem = headView.findViewById(R.id.tv_problem);
        tv_problem.setText(content);
        measureAndLayoutView(headView, width);


        // List order is the vertical order in the image: header, card info, quote block, quote
        // box, footer.
        List<View> list = new ArrayList<>();
        list.add(headView);      // 头部
        list.add(linearLayout1);      // 证据卡片信息区域
        list.add(addView);      // 证据原文
        list.add(linearLayout3);      // 获得证据原文框
        list.add(bottomView);      // 底部


        // The list here is never empty, so a null bitmap is not expected from this call.
        Bitmap bitmap = combineViewsToLongImage(list);
        if (bitmap != null) {
            // A non-null result from the album save is treated as success, and null as failure.
            if (ImageUtils.save2Album(bitmap, AppUtils.getAppName(), Bitmap.CompressFormat.JPEG) != null) {
                Toast.makeText(mContext, "图片已保存到相册", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 创建相关实效 Label TextView
     */
    private TextView createEffectTextView(String text) {
        // Builds one chip-style label with wrap-content LinearLayout params; setMargin relies on
        // those params being margin-capable.
        TextView textView = new TextView(mContext);

        // 设置布局参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        textView.setLayoutParams(params);

        // 设置文字样式
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_0552D5));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setText(text);

        // 设置背景资源
        textView.setBackgroundResource(R.drawable.bg_e1eafa_shape_4);

        // 设置内边距
        int horizontalPadding = (int) mContext.getResources().getDimension(R.dimen.dp_10);
        int verticalPadding = (int) mContext.getResources().getDimension(R.dimen.dp_4);
        textView.setPadding(
                horizontalPadding,  // left
                verticalPadding,    // top
                horizontalPadding,  // right
                verticalPadding     // bottom
        );

        return textView;
    }

    /**
     * 设置 View 的右边距（用于区分不同的 label）
     */
    private void setMargin(View view) {
        // Views without margin-capable params are left untouched; chips from createEffectTextView
        // always pass this check.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(
                    0,  // left
                    0,  // top
                    (int) mContext.getResources().getDimension(R.dimen.dp_10),  // right（区分不同的 label）
                    (int) mContext.getResources().getDimension(R.dimen.dp_4)   // bottom
            );
            // Needed because the params object was changed in place after the view was already
            // added.
            view.requestLayout(); // 请求重新布局
        }
    }

    // 适用人群/证据基础 数据填充
    private void addTagsToContainer(String tagString, ViewGroup container) {
        // 检查字符串是否为空
        if (tagString != null && !tagString.isEmpty()) {
            // Clears previous children so each call shows only the tags from this string.
            container.setVisibility(View.VISIBLE); // 设置可见
            container.removeAllViews();

            // 使用分号或中文分号分割字符串
            String[] tags = tagString.split("[;；]");
            for (String tag : tags) {
                // 去除两端空格
                tag = tag.trim();
                if (!tag.isEmpty()) {
                    TextView textView = createStyledTextView(tag);
                    container.addView(textView);
                }
            }

        } else {
            // 空数据提示
            TextView emptyTextView = createStyledTextView("暂无数据");
            container.addView(emptyTextView);
        }
    }

    /**
     * 设置样式，返回 TextView
     */
    private TextView createStyledTextView(String text) {
        TextView textView = new TextView(mContext);

        // 设置文字
        if (text.equals("暂无数据")) {
            textView.setText(text);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A small bottom margin separates stacked tags.
            params.setMargins(0, 0, 0, (int) mContext.getResources().getDimension(R.dimen.dp_2));
            textView.setLayoutParams(params);
            setTextWithFirstLineCenterDot(textView, text);
        }


        // 设置颜色
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_515767));

        // 设置文字大小（sp）
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

        // 设置内边距（左 5dp，右 0，垂直 2dp）
        int horizontalPadding = (int) mContext.getResources().getDimension(R.dimen.dp_5);
        int verticalPadding = (int) mContext.getResources().getDimension(R.dimen.dp_2);
        // Right padding is 0 here; the left padding adds to the dot's leading margin.
        textView.setPadding(horizontalPadding, verticalPadding, 0, verticalPadding);

        return textView;
    }

    private void setTextWithFirstLineCenterDot(TextView textView, String text) {
        // The only caller passes trimmed, non-empty tags, so this branch is not reached from
        // within this class.
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
            return;
        }
        float dotSize = mContext.getResources().getDimension(R.dimen.dp_2);   // 小点直径
        float gap = mContext.getResources().getDimension(R.dimen.dp_4);       // 点和字的间距
        int dotColor = ContextCompat.getColor(mContext, R.color.color_515767); // 深灰色
        // Extra downward offset added to the dot's vertical center so it lines up visually with
        // the text.
        float dotUp = mContext.getResources().getDimension(R.dimen.dp_1);


        SpannableString spannable = new SpannableString(text);
        // One leading-margin span over the whole text, so the single paragraph gets the dot
        // margin.
        spannable.setSpan(new AlignTextDotSpan(dotSize, gap, dotColor,dotUp),
                0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(spannable);
        // 消除默认的字体padding
        textView.setIncludeFontPadding(false);
    }

    // ==============================
    // 在首行文字左侧居中绘制小点
    // ==============================
    public static class AlignTextDotSpan implements LeadingMarginSpan {
        /**
         * All fields are fixed at construction; the paint is built once and reused for every draw.
         */
        private final float dotSize;
        private final float gap;
        private final Paint dotPaint;
        private final float up;
        private final int dotColor;

        public AlignTextDotSpan(float dotSize, float gap, int dotColor,float up) {
            this.dotSize = dotSize;
            this.gap = gap;
            this.dotColor = dotColor;
            this.up = up;

            dotPaint = new Paint();
            dotPaint.setColor(dotColor);
            dotPaint.setAntiAlias(true);
            dotPaint.setStyle(Paint.Style.FILL);
        }

        // 预留空白：给小点留的位置
        @Override
        public int getLeadingMargin(boolean first) {
            // The same margin is returned for every line, not only the first. With dotSize 4px and
            // gap 8px, every line is indented 12px, so wrapped lines align under the first line's
            // text.
            return (int) (dotSize + gap);
        }



        // 绘制小点：仅在第一行
        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x, int dir,
                                      int top, int baseline, int bottom,
                                      CharSequence text, int start, int end,
                                      boolean first, Layout layout) {
            // Only the first line of the paragraph gets a dot.
            if (first) {
                // dir is -1 for right-to-left text, so the center moves left of x by half the dot
                // diameter instead of right.
                float cx = x + dir * dotSize / 2f;
                // The dot is centered in the line's height and then shifted by up. For example,
                // top 0, bottom 20, dotSize 4 and up 2 give cy = 0 + (20 - 0 - 4) / 2 + 2 = 10.
                float cy = top + (bottom - top - dotSize) / 2f + up;
                c.drawCircle(cx, cy, dotSize / 2f, dotPaint);
            }
        }
    }

    /**
     * 将多个视图竖向合并成一张长图，并提高清晰度
     *
     * @param views 需要合并的视图列表
     * @return 合并后的长图（Bitmap）
     */
    public static Bitmap combineViewsToLongImage(List<View> views) {
        // A null or empty list yields null and no bitmap is allocated.
        if (views == null || views.isEmpty()) {
            return null; // 如果视图列表为空，返回null
        }

        // 计算所有视图的最大宽度
        int maxWidth = 0;
        // Each view is re-measured at its current width with unlimited height, so its measured
        // height covers all its content, not just the part visible on screen.
        for (View view : views) {
            // 先测量视图的宽和高
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (view.getMeasuredWidth() > maxWidth) {
                maxWidth = view.getMeasuredWidth();
            }
        }

        // 如果视图宽度为0，使用默认宽度
        if (maxWidth <= 0) {
            // Used only when every view has zero width, so the bitmap is still created with a
            // positive width.
            maxWidth = 1080; // 默认宽度
        }

        // 计算所有视图的总高度
        int totalHeight = 0;
        for (View view : views) {
            // Heights are summed, not maxed, because the views are stacked top to bottom.
            totalHeight += view.getMeasuredHeight();
        }

        // 放大倍率
        float scale = 2.0f;  // 根据需要调整倍率，数值越大，清晰度越高

        // 创建一个新的Bitmap来合并所有视图
        Bitmap longImage = Bitmap.createBitmap(
                (int) (maxWidth * scale),  // 提高清晰度后的最大宽度
                (int) (totalHeight * scale),  // 提高清晰度后的总高度
                Bitmap.Config.ARGB_8888  // 使用更高质量的颜色配置
        );

        // 关联Canvas与Bitmap
        Canvas canvas = new Canvas(longImage);
        // The background is filled before scaling and drawing, so any area a view leaves unpainted
        // comes out white.
        canvas.drawColor(Color.WHITE); // 设置背景颜色为白色
        // Drawing is doubled on both axes. A 360px-wide stack 1200px tall becomes a 720x2400
        // bitmap, which at 4 bytes per pixel is about 6.9 million bytes.
        canvas.scale(scale, scale); // 放大绘制

        // 逐个绘制每个视图
        int currentHeight = 0;
        for (View view : views) {
            // save and restore around each view keep one view's translation from carrying over to
            // the next.
            canvas.save();
            // Moves the origin down by the height already drawn and offsets the view's own
            // translation values.
            canvas.translate(-view.getTranslationX(), currentHeight - view.getTranslationY());

            // 保存原始位置
            int left = view.getLeft();
            int top = view.getTop();
            int right = view.getRight();
            int bottom = view.getBottom();

            // 确保视图已经布局
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

            // 使用软件图层，启用抗锯齿、位图过滤和抖动
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));

            // 绘制视图
            view.draw(canvas);

            // 恢复原始位置
            view.layout(left, top, right, bottom);

            // Undoes this view's translate so currentHeight alone positions the next view.
            canvas.restore();

            // Advances by the unscaled measured height; the canvas scale turns it into pixels.
            currentHeight += view.getMeasuredHeight();
        }

        // The caller is responsible for the returned bitmap; this method does not recycle it.
        return longImage;
    }

    /**
     * 测量并排列视图
     */
    private void measureAndLayoutView(View view, int width) {
        // Uses an exact width and unlimited height, then lays the view out at the origin so it has
        // real bounds for drawing.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

}
