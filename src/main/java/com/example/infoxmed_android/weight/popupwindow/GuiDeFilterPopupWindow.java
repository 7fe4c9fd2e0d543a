/*
 * Drops a filter grid below an anchor as a plain PopupWindow, with a content panel and a tappable
 * mask. The constructor inflates the layout, sizes the window to the given LinearLayout and wires
 * GuiDeFilterAdapter to the caller's filter list. It also registers itself as the adapter's change
 * listener, and those callbacks switch the reset button between enabled blue and disabled grey.
 * show slides the panel in. dismiss fades the mask before removing the window, which then fires
 * onListener.OnDismissListener. Confirm returns the same filter list that the adapter was given.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.guide.GuiDeClinicalActivity;
import com.example.infoxmed_android.adapter.home.GuiDeFilterAdapter;
import com.example.infoxmed_android.bean.home.GuiDeFilterBean;
import com.example.infoxmed_android.config.guide.GuiDeFilterConfig;
import com.example.infoxmed_android.weight.GuiDeFilterItemDecoration;

import java.util.List;

public class GuiDeFilterPopupWindow extends PopupWindow implements GuiDeFilterAdapter.OnFilterChangedListener {
    private onListener listener;
    private final RecyclerView mRecyclerView;
    private final GuiDeFilterAdapter adapter;
    private List<GuiDeFilterBean> mGuiDeFilterBeans;
    private LinearLayout mLinearLayout;
    private int spanCount;
    private TextView btnReset;
    private Activity activity;
    private View mContentLayout;      // 内容容器
    private View mMask;

    /**
     * Width is read from the given LinearLayout here, so that layout must already be laid out;
     * otherwise the width is 0.
     */
    public GuiDeFilterPopupWindow(Activity context, LinearLayout mLlFristCierove, int spanCount, List<GuiDeFilterBean> mGuiDeFilterBeans) {
        super(context);
        this.activity = context;
        this.mLinearLayout = mLlFristCierove;
        this.spanCount = spanCount;
        this.mGuiDeFilterBeans = mGuiDeFilterBeans;

        View contentView = LayoutInflater.from(context).inflate(R.layout.custom_part_guidelines_shadow_popup, null);
        setContentView(contentView);

        setWidth(mLinearLayout.getWidth());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        // A transparent background leaves all visuals to the inflated mask and content views.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 禁用PopupWindow默认动画
        setAnimationStyle(0);

        mContentLayout = contentView.findViewById(R.id.ll_content);
        mRecyclerView = contentView.findViewById(R.id.recyclerView);
        mMask =  contentView.findViewById(R.id.v_mask);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter gets the same list object that confirm later hands out, so the callback sees
        // whatever state the grid left in it.
        adapter = new GuiDeFilterAdapter(context, this.mGuiDeFilterBeans, new GuiDeFilterConfig(2, true), spanCount);
        GuiDeFilterItemDecoration guiDeFilterItemDecoration = new GuiDeFilterItemDecoration(ContextCompat.getColor(context, R.color.color_FFFFFF), ConvertUtils.dp2px(8));
        mRecyclerView.addItemDecoration(guiDeFilterItemDecoration);
        adapter.setOnFilterChangedListener(this);
        adapter.setGridLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);

        initView(contentView);
        initListener();
    }

    @Override
    public void onChanged(List<GuiDeFilterBean> currentFilters) {
        // Called by the adapter on a filter change: reset becomes clickable and blue.
        btnReset.setEnabled(true);
        btnReset.setTextColor(ContextCompat.getColor(activity, R.color.color_286BE7));
    }

    @Override
    public void onAllSelected() {
        // Called by the adapter when everything is selected: reset greys out, the same look as the
        // no-filter case set in initView.
        btnReset.setEnabled(false);
        btnReset.setTextColor(ContextCompat.getColor(activity, R.color.color_BFD3F8));
    }

    private void initView(View view) {
        btnReset = view.findViewById(R.id.tv_reset);
        TextView btnConfirm = view.findViewById(R.id.tv_sure);

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when a listener is set: it passes the shared list to the activity's
                // reset helper, then redraws the whole grid because any cell may change.
                if (listener != null) {
                    GuiDeClinicalActivity.performResetLogic(mGuiDeFilterBeans);
                    adapter.notifyDataSetChanged();
                    btnReset.setEnabled(false);
                    btnReset.setTextColor(ContextCompat.getColor(activity, R.color.color_BFD3F8));
                }
            }
        });

        // The initial reset state follows whether the incoming list already holds an effective
        // filter.
        if (GuiDeClinicalActivity.hasEffectiveFilter(this.mGuiDeFilterBeans)) {
            btnReset.setEnabled(true);
            btnReset.setTextColor(ContextCompat.getColor(activity, R.color.color_286BE7));
        } else {
            btnReset.setEnabled(false);
            btnReset.setTextColor(ContextCompat.getColor(activity, R.color.color_BFD3F8));
        }

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnConfirmListener(mGuiDeFilterBeans);
                    dismiss();
                }
            }
        });
        // The mask is the area below the panel; with setOutsideTouchable(false), this tap is how
        // touches there close the popup.
        mMask.setOnClickListener(view1 -> {
            // 点击遮罩区域：关闭PopupWindow
            dismiss();
        });
    }

    private void initListener() {
        // Runs when the window is actually removed, which in dismiss happens only after the mask
        // fade.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.OnDismissListener();
                }
            }
        });
    }

    /**
     * 显示PopupWindow并播放动画
     */
    public void show(View anchor) {
        if (isShowing()) return;
        // Repeated calls while the popup is open are ignored. The panel opens below the anchor
        // with no offset, and the animation is posted so the height is measured first.
        showAsDropDown(anchor, 0, 0);

        // 确保内容已经测量完成后再播放动画
        mContentLayout.post(() -> startEnterAnim());
    }

    /**
     * 入场动画：从上到下
     */
    private void startEnterAnim() {
        // 获取内容高度（已经测量完成）
        int contentHeight = mContentLayout.getHeight();

        // For a panel 400px tall, it starts at translationY -400 and fully transparent, then
        // slides to 0 and fades in over 300 ms.
        mContentLayout.setTranslationY(-contentHeight);
        mContentLayout.setAlpha(0f);

        mContentLayout.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(300)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    @Override
    public void dismiss() {
        // With no mask view, the window closes at once with no fade.
        if (mMask == null) {
            // 如果 mMask 为空，直接执行 super.dismiss()
            super.dismiss();
            return; // 添加 return 防止后续代码执行
        }

        // Fades only the mask, over 120 ms; the real close runs in the end action, so the dismiss
        // callback fires after the fade.
        mMask.animate()
                .alpha(0f)
                .setDuration(120)
                .withEndAction(() -> {
                    // Restores full opacity so the mask is visible again on the next show.
                    mMask.setAlpha(1f);
                    // 播放完动画后再真正关闭PopupWindow
                    super.dismiss();
                })
                .start();
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnDismissListener();

        void OnConfirmListener(List<GuiDeFilterBean> list);

        void OnResetListener();
    }
}
