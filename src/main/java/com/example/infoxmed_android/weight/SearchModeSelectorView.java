/*
 * Compact chooser between two fixed search modes: a collapsed row shows the selected mode's title,
 * and an inflated menu lists every mode with its subtitle, the selected one tinted blue with a
 * check icon. init inflates the layout and builds the menu rows once. Tapping a row updates
 * selectedIndex, the collapsed title and every row's style, calls toggle, and then notifies the
 * listener. Which of the two parts is visible is decided by toggle, which flips isExpanded after
 * each call.
 */
package com.example.infoxmed_android.weight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;

import java.util.ArrayList;
import java.util.List;

public class SearchModeSelectorView extends FrameLayout {
    /**
     * Read and flipped by toggle; starts false.
     */
    private boolean isExpanded = false;
    /**
     * Index into INTERNAL_DATA, and also the position of the matching child in expandedMenu, since
     * rows are added in list order.
     */
    private int selectedIndex = 0;

    private ImageView ivArrow;
    private TextView tvCurrentTitle;
    private LinearLayout expandedMenu;
    private View collapsedView;
    private OnModeSelectedListener listener;

    // 内部数据源，包含标题和副标题
    private static final List<ModeBean> INTERNAL_DATA = new ArrayList<ModeBean>() {{
        // Double-brace initialisation builds an anonymous ArrayList subclass holding exactly two
        // modes, shared by all instances; positions 0 and 1 are what selectedIndex and the
        // listener's index refer to.
        add(new ModeBean("In 2.0 深度", "精准拆解，多轮思考"));
        add(new ModeBean("In 2.5 广域", "海量搜索，适合大部分情况"));
    }};

    /**
     * 数据模型 Bean
     */
    public static class ModeBean {
        public String title;
        public String subtitle;

        public ModeBean(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    /**
     * Only the constructor taking an AttributeSet is declared and it runs init, so every instance
     * has its layout and menu built before any other call.
     */
    public SearchModeSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // 加载布局 XML
        View view = LayoutInflater.from(context).inflate(R.layout.layout_evidence_model_selection, this, true);

        collapsedView = view.findViewById(R.id.collapsed_view);
        expandedMenu = view.findViewById(R.id.expanded_menu);
        tvCurrentTitle = view.findViewById(R.id.tv_current_title);
        
        // 初始状态：显示第一项的 title
        tvCurrentTitle.setText(INTERNAL_DATA.get(selectedIndex).title);

        renderMenuItems();

        // 点击收起状态开关展开
        collapsedView.setOnClickListener(v -> toggle());
    }

    private void renderMenuItems() {
        // Clearing first keeps child positions aligned with INTERNAL_DATA indexes, which
        // refreshListUI relies on.
        expandedMenu.removeAllViews();
        for (int i = 0; i < INTERNAL_DATA.size(); i++) {
            final ModeBean bean = INTERNAL_DATA.get(i);
            final int index = i;

            // 每一个菜单项使用 item_search_mode.xml
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_search_mode, expandedMenu, false);

            // 初始化内容和样式
            updateItemStyle(itemView, i == selectedIndex, bean);
            // Only the second row gets 16dp of top padding; setPadding replaces all four values,
            // so its other three sides become zero.
            if (i==1){
                itemView.setPadding(0, ConvertUtils.dp2px(16f),0,0);
            }
            // index and bean are copied into final locals so each lambda keeps its own row's
            // values rather than the loop variable.
            itemView.setOnClickListener(v -> {
                selectedIndex = index;
                tvCurrentTitle.setText(bean.title);
                // The listener runs after the text, styles and toggle are done, so a listener
                // reading this view sees the new selection.
                refreshListUI();
                toggle(); // 点击条目收起菜单

                if (listener != null) {
                    listener.onModeSelected(index, bean);
                }
            });

            expandedMenu.addView(itemView);
        }
    }

    /**
     * With isExpanded true the menu is shown and the collapsed row hidden, otherwise the reverse;
     * the flag is flipped afterwards, so successive calls alternate between the two branches.
     */
    public void toggle() {
        if (isExpanded) {
            // 显示菜单，隐藏收起视图
            expandedMenu.setVisibility(VISIBLE);
            collapsedView.setVisibility(GONE);
        } else {
            // 隐藏菜单，显示收起视图
            expandedMenu.setVisibility(GONE);
            collapsedView.setVisibility(VISIBLE);
        }
        isExpanded = !isExpanded;
    }

    private void expand() {
        expandedMenu.setVisibility(View.VISIBLE);
        expandedMenu.post(() -> {
            float height = expandedMenu.getHeight();
            expandedMenu.setTranslationY(height);
            expandedMenu.setAlpha(0f);

            expandedMenu.animate()
                    .translationY(0)
                    .alpha(1f)
                    .setDuration(250)
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(null)
                    .start();

            collapsedView.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            collapsedView.setVisibility(View.GONE);
                        }
                    }).start();
        });
    }

    private void collapse() {
        float height = expandedMenu.getHeight();
        collapsedView.setVisibility(View.VISIBLE);
        collapsedView.animate().alpha(1f).setDuration(200).start();

        expandedMenu.animate()
                .translationY(height)
                .alpha(0f)
                .setDuration(200)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        expandedMenu.setVisibility(View.INVISIBLE);
                    }
                }).start();
    }

    /**
     * 刷新列表中所有项的选中状态和文字颜色
     */
    private void refreshListUI() {
        // Restyles rows by position, so expandedMenu must hold exactly the rows renderMenuItems
        // added, in INTERNAL_DATA order; an extra child would make INTERNAL_DATA.get throw.
        for (int i = 0; i < expandedMenu.getChildCount(); i++) {
            View child = expandedMenu.getChildAt(i);
            updateItemStyle(child, i == selectedIndex, INTERNAL_DATA.get(i));
        }
    }

    /**
     * Sets both texts and colours each time, so one method serves the first render and later
     * refreshes. Unselected rows hide the check with INVISIBLE rather than GONE, so it keeps its
     * space and rows do not shift when the selection changes.
     */
    private void updateItemStyle(View itemView, boolean isSelected, ModeBean bean) {
        TextView title = itemView.findViewById(R.id.item_title);
        TextView subtitle = itemView.findViewById(R.id.item_subtitle);
        ImageView checkIcon = itemView.findViewById(R.id.item_check_icon);

        title.setText(bean.title);
        subtitle.setText(bean.subtitle);

        // 根据选中情况渲染变蓝逻辑
        int colorBlue = ContextCompat.getColor(getContext(), R.color.color_4485FC);
        int colorBlack = ContextCompat.getColor(getContext(), R.color.color_121826);

        title.setTextColor(isSelected ? colorBlue : colorBlack);
        subtitle.setTextColor(isSelected ? colorBlue : colorBlack);
        checkIcon.setVisibility(isSelected ? VISIBLE : INVISIBLE);
    }

    /**
     * Receives the chosen position in INTERNAL_DATA and its bean; it is called even when the user
     * taps the row that is already selected.
     */
    public interface OnModeSelectedListener {
        void onModeSelected(int index, ModeBean bean);
    }

    /**
     * Null is allowed and just silences notifications, since the click handler checks for it.
     */
    public void setOnModeSelectedListener(OnModeSelectedListener listener) {
        this.listener = listener;
    }

}
