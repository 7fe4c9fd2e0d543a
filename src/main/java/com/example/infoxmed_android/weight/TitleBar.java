/*
 * Builds a title bar entirely in code: a horizontal row holding a left icon group, a weighted
 * center area and a right icon group, on a white, raised background at least 44dp tall.
 * Construction creates every child view up front and hides it. The public set*State methods only
 * swap images, text and visibility, so no views are added or removed after init. Icon taps and
 * spinner selections go to one registered listener, with the icon's 1-based index or the selected
 * position and item. setTitle and setSubTitle check the last center state, so setCenterState must
 * be called first for them to have any effect.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatSpinner;

import com.example.infoxmed_android.R;

import java.lang.ref.WeakReference;

/**
 * 自定义TitleBar组件
 * 支持左右图标、中间文字/下拉菜单的灵活布局
 */
public class TitleBar extends FrameLayout {

    // 左侧图标状态
    public enum LeftState {
        EMPTY,       // 无图标
        SINGLE_ICON, // 单个图标
        DOUBLE_ICON  // 两个图标
    }
    private LeftState currentLeftState = LeftState.EMPTY;

    // 右侧图标状态
    public enum RightState {
        EMPTY,       // 无图标
        SINGLE_ICON, // 单个图标
        DOUBLE_ICON  // 两个图标
    }
    private RightState currentRightState = RightState.EMPTY;

    // 中间状态
    public enum CenterState {
        EMPTY,        // 空状态
        TITLE,        // 纯标题
        TITLE_SUBTITLE, // 标题+副标题
        SPINNER       // 下拉菜单
    }
    private CenterState currentCenterState = CenterState.EMPTY;

    // 点击事件接口
    public interface OnTitleBarClickListener {
        void onLeftIconClick(int iconIndex); // 1=第一个图标，2=第二个图标
        /**
         * Receives 1 for ivRightIcon1 and 2 for ivRightIcon2, numbered the same way as the left
         * side; inside the right group, icon 1 sits to the left of icon 2.
         */
        void onRightIconClick(int iconIndex);
        /**
         * position is the adapter position; item is the adapter's entry at that position, cast to
         * String.
         */
        void onSpinnerItemSelected(int position, String item);
    }
    /**
     * The listener is also held strongly in clickListener, so it stays alive as long as this view.
     * Every callback checks for null, so clicks are dropped while no listener is set.
     */
    private WeakReference<OnTitleBarClickListener> clickListenerRef;
    private OnTitleBarClickListener clickListener;

    // 组件引用
    private LinearLayout llLeftContainer;   // 左侧图标容器
    private FrameLayout flCenterContainer;  // 中间内容容器
    private LinearLayout llRightContainer;  // 右侧图标容器

    /**
     * Created hidden in initIconViews and only ever shown or hidden afterwards; setLeftState and
     * setRightState decide which are visible.
     */
    private ImageView ivLeftIcon1, ivLeftIcon2;
    private ImageView ivRightIcon1, ivRightIcon2;
    /**
     * Shares flCenterContainer with the title layout; setCenterState shows at most one of the two.
     */
    private AppCompatSpinner spinnerCenter;
    private TextView tvTitle, tvSubTitle;

    /**
     * Every constructor ends in init, so a bar built in code and one inflated from XML get the
     * same child tree.
     */
    public TitleBar(Context context) {
        super(context);
        init(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // 设置基础样式
        setMinimumHeight(dp2px(44)); // 最小高度
        setBackgroundColor(Color.WHITE); // 白色背景
        setElevation(dp2px(4)); // 阴影效果，提升层级感

        // 初始化主布局
        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The row fills this FrameLayout, so the three containers below share its full width and
        // height.
        addView(mainLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 1. 左侧图标容器
        llLeftContainer = new LinearLayout(context);
        llLeftContainer.setOrientation(LinearLayout.HORIZONTAL);
        llLeftContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 0);
        mainLayout.addView(llLeftContainer, leftParams);

        // 2. 中间内容容器
        flCenterContainer = new FrameLayout(context);
        // Width 0 with weight 1 gives the center all width the side groups leave over; the side
        // groups keep their content width, so long titles shrink and ellipsize rather than push
        // the icons off.
        LinearLayout.LayoutParams centerParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        mainLayout.addView(flCenterContainer, centerParams);

        // 3. 右侧图标容器
        llRightContainer = new LinearLayout(context);
        llRightContainer.setOrientation(LinearLayout.HORIZONTAL);
        llRightContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 0);
        mainLayout.addView(llRightContainer, rightParams);

        // 初始化子组件
        initIconViews(context);
        initCenterViews(context);

        // 读取自定义属性
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            a.recycle();
        }
    }

    // 初始化图标视图（左右共用逻辑）
    private void initIconViews(Context context) {
        // 左侧第一个图标
        int iconSize = dp2px(20);
        int padding = dp2px(12);
        ivLeftIcon1 = new ImageView(context);
        // The outer icon pads both sides, which is why its width adds two paddings to iconSize.
        ivLeftIcon1.setLayoutParams(new LinearLayout.LayoutParams(iconSize + 2 * padding, iconSize));
        ivLeftIcon1.setPadding(padding, 0, padding, 0);
        ivLeftIcon1.setVisibility(GONE);
        ivLeftIcon1.setOnClickListener((v) -> {
            // The listener is read through the weak reference on every tap; if none was set, or
            // get returns null, the tap does nothing.
            if (clickListenerRef != null && clickListenerRef.get() != null) {
                clickListenerRef.get().onLeftIconClick(1);
            }
        });
        llLeftContainer.addView(ivLeftIcon1);

        // 左侧第二个图标
        ivLeftIcon2 = new ImageView(context);
        // The inner icon pads only its right side, as the outer icon's right padding already
        // separates the two.
        ivLeftIcon2.setLayoutParams(new LinearLayout.LayoutParams(iconSize + padding, iconSize));
        ivLeftIcon2.setPadding(0, 0, padding, 0);
        ivLeftIcon2.setVisibility(GONE);
        ivLeftIcon2.setOnClickListener((v) -> {
            if (clickListenerRef != null && clickListenerRef.get() != null) {
                clickListenerRef.get().onLeftIconClick(2);
            }
        });
        llLeftContainer.addView(ivLeftIcon2);

        // 右侧第一个图标
        ivRightIcon1 = new ImageView(context);
        ivRightIcon1.setLayoutParams(new LinearLayout.LayoutParams(iconSize + 2 * padding, iconSize));
        ivRightIcon1.setPadding(padding, 0, padding, 0);
        ivRightIcon1.setVisibility(GONE);
        ivRightIcon1.setOnClickListener((v) -> {
            if (clickListenerRef != null && clickListenerRef.get() != null) {
                clickListenerRef.get().onRightIconClick(1);
            }
        });
        llRightContainer.addView(ivRightIcon1);

        // 右侧第二个图标
        ivRightIcon2 = new ImageView(context);
        ivRightIcon2.setLayoutParams(new LinearLayout.LayoutParams(iconSize + padding, iconSize));
        ivRightIcon2.setPadding(0, 0, padding, 0);
        ivRightIcon2.setVisibility(GONE);
        ivRightIcon2.setOnClickListener((v) -> {
            if (clickListenerRef != null && clickListenerRef.get() != null) {
                clickListenerRef.get().onRightIconClick(2);
            }
        });
        llRightContainer.addView(ivRightIcon2);
    }

    // 初始化中间内容视图
    private void initCenterViews(Context context) {
        // 标题/副标题容器（垂直排列）
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        titleLayout.setGravity(Gravity.CENTER);
        titleLayout.setVisibility(GONE);
        flCenterContainer.addView(titleLayout);

        // 标题
        tvTitle = new TextView(context);
        tvTitle.setTextSize(15);
        tvTitle.setTextColor(Color.parseColor("#121826"));
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setGravity(Gravity.CENTER);
        titleLayout.addView(tvTitle);

        // 副标题
        tvSubTitle = new TextView(context);
        tvSubTitle.setTextSize(13);
        tvSubTitle.setTextColor(Color.parseColor("#999BA2"));
        tvSubTitle.setSingleLine(true);
        tvSubTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvSubTitle.setGravity(Gravity.CENTER);
        tvSubTitle.setVisibility(GONE);
        titleLayout.addView(tvSubTitle);

        // 下拉菜单
        spinnerCenter = new AppCompatSpinner(context);
        spinnerCenter.setVisibility(GONE);
        spinnerCenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (clickListenerRef != null && clickListenerRef.get() != null) {
                    // The cast holds because setCenterState only accepts an ArrayAdapter<String>.
                    String item = (String) parent.getItemAtPosition(position);
                    clickListenerRef.get().onSpinnerItemSelected(position, item);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        flCenterContainer.addView(spinnerCenter);
    }

    /**
     * 设置左侧图标状态
     * @param state 左侧状态（空/单图标/双图标）
     * @param resId1 第一个图标资源ID
     * @param resId2 第二个图标资源ID
     */
    public void setLeftState(LeftState state, @DrawableRes int resId1, @DrawableRes int resId2) {
        currentLeftState = state;
        // Both icons are hidden first so any state change starts clean; moving from DOUBLE_ICON to
        // SINGLE_ICON therefore hides the second icon.
        ivLeftIcon1.setVisibility(GONE);
        ivLeftIcon2.setVisibility(GONE);

        switch (state) {
            case SINGLE_ICON:
                // SINGLE_ICON uses resId1 only; resId2 is ignored here and both ids are ignored
                // for EMPTY.
                ivLeftIcon1.setImageResource(resId1);
                ivLeftIcon1.setVisibility(VISIBLE);
                break;
            case DOUBLE_ICON:
                ivLeftIcon1.setImageResource(resId1);
                ivLeftIcon1.setVisibility(VISIBLE);
                ivLeftIcon2.setImageResource(resId2);
                ivLeftIcon2.setVisibility(VISIBLE);
                break;
            default: // EMPTY
                break;
        }
    }

    /**
     * 设置右侧图标状态
     * @param state 右侧状态（空/单图标/双图标）
     * @param resId1 第一个图标资源ID
     * @param resId2 第二个图标资源ID
     */
    public void setRightState(RightState state, @DrawableRes int resId1, @DrawableRes int resId2) {
        currentRightState = state;
        // Same reset-then-show order as setLeftState, applied to the right icons.
        ivRightIcon1.setVisibility(GONE);
        ivRightIcon2.setVisibility(GONE);

        switch (state) {
            case SINGLE_ICON:
                ivRightIcon1.setImageResource(resId1);
                ivRightIcon1.setVisibility(VISIBLE);
                break;
            case DOUBLE_ICON:
                ivRightIcon1.setImageResource(resId1);
                ivRightIcon1.setVisibility(VISIBLE);
                ivRightIcon2.setImageResource(resId2);
                ivRightIcon2.setVisibility(VISIBLE);
                break;
            default: // EMPTY
                break;
        }
    }

    // 设置中间内容状态
    public void setCenterState(CenterState state, String title, String subTitle, ArrayAdapter<String> spinnerAdapter) {
        currentCenterState = state;
        // 隐藏所有中间组件，再按需显示
        flCenterContainer.getChildAt(0).setVisibility(GONE); // 标题容器
        flCenterContainer.getChildAt(1).setVisibility(GONE); // 下拉菜单

        switch (state) {
            case TITLE:
                // TITLE leaves the old subtitle text in place but hides the subtitle view, so
                // subTitle may be null here.
                tvTitle.setText(title);
                tvSubTitle.setVisibility(GONE);
                flCenterContainer.getChildAt(0).setVisibility(VISIBLE);
                break;
            case TITLE_SUBTITLE:
                tvTitle.setText(title);
                tvSubTitle.setText(subTitle);
                tvSubTitle.setVisibility(VISIBLE);
                flCenterContainer.getChildAt(0).setVisibility(VISIBLE);
                break;
            case SPINNER:
                // A null adapter keeps whatever adapter the spinner already had, so switching back
                // to SPINNER can reuse an earlier list.
                if (spinnerAdapter != null) {
                    spinnerCenter.setAdapter(spinnerAdapter);
                    // Moves the spinner back to its first entry each time a new adapter is set.
                    spinnerCenter.setSelection(0);
                }
                spinnerCenter.setVisibility(VISIBLE);
                break;
            default: // EMPTY
                break;
        }
    }

    // 工具方法：dp转px
    private int dp2px(int dp) {
        // Rounds to the nearest pixel: dp 15 at density 1.5 is 22.5, plus 0.5 gives 23.0, cast to
        // 23.
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    // 对外暴露接口设置
    public void setOnTitleBarClickListener(OnTitleBarClickListener listener) {
        // Each call replaces the previous listener; passing null makes get return null, so all
        // callbacks are skipped.
        this.clickListener = listener;
        this.clickListenerRef = new WeakReference<>(listener);
    }

    /**
     * 动态修改标题（仅在TITLE/TITLE_SUBTITLE状态下有效）
     */
    public void setTitle(String title) {
        // In SPINNER or EMPTY the text is dropped, not stored, so it will not appear after a later
        // state change.
        if (currentCenterState == CenterState.TITLE || currentCenterState == CenterState.TITLE_SUBTITLE) {
            tvTitle.setText(title);
        }
    }

    /**
     * 动态修改副标题（仅在TITLE_SUBTITLE状态下有效）
     */
    public void setSubTitle(String subTitle) {
        // Only TITLE_SUBTITLE shows the subtitle, so this call has no effect in any other state.
        if (currentCenterState == CenterState.TITLE_SUBTITLE) {
            tvSubTitle.setText(subTitle);
        }
    }
}
