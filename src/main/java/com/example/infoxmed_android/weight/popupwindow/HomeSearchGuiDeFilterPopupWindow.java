/*
 * Shows the same filter grid as GuiDeFilterPopupWindow, but as an XPopup partial-shadow popup,
 * with an optional GuiDeFilterConfig. All views and the adapter are built in onCreate. The
 * adapter's change callbacks then enable or disable the reset button. Confirm passes the caller's
 * filter list to onListener and closes. Reset clears the list through the activity helper and
 * redraws the grid.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

public class HomeSearchGuiDeFilterPopupWindow extends PartShadowPopupView implements GuiDeFilterAdapter.OnFilterChangedListener {
    private RecyclerView mRecyclerView;
    private List<GuiDeFilterBean> mGuiDeFilterBeans;
    private int spanCount;
    private onListener listener;
    private TextView btnReset;
    /**
     * Optional; when null, onCreate falls back to GuiDeFilterConfig(2, true).
     */
    private GuiDeFilterConfig guiDeFilterConfig;

    /**
     * 构造函数（默认筛选配置）
     */
    public HomeSearchGuiDeFilterPopupWindow(@NonNull Context context, int spanCount, List<GuiDeFilterBean> guiDeFilterBeans) {
        // Leaves guiDeFilterConfig null, so the default config is used.
        super(context);
        this.spanCount = spanCount;
        this.mGuiDeFilterBeans = guiDeFilterBeans;
    }

    /**
     * 构造函数（自定义筛选配置）
     */
    public HomeSearchGuiDeFilterPopupWindow(@NonNull Context context, int spanCount, List<GuiDeFilterBean> guiDeFilterBeans, GuiDeFilterConfig guiDeFilterConfig) {
        super(context);
        this.spanCount = spanCount;
        this.mGuiDeFilterBeans = guiDeFilterBeans;
        this.guiDeFilterConfig = guiDeFilterConfig;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // btnReset is assigned just below, so the adapter callbacks onChanged and onAllSelected
        // rely on onCreate having run first.
        mRecyclerView = findViewById(R.id.recyclerView); // 初始化 RecyclerView

        btnReset = findViewById(R.id.tv_reset);
        TextView btnConfirm = findViewById(R.id.tv_sure);

        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm acts only with a listener set; it hands over the same list the adapter
                // edits.
                if (listener != null) {
                    listener.OnConfirmListener(mGuiDeFilterBeans); // 传递筛选列表
                    dismiss();
                }
            }
        });

        // spanCount sets both the grid columns and the adapter's layout, and the adapter receives
        // the manager itself just below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount); // 创建 GridLayoutManager
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // 创建适配器实例
        GuiDeFilterAdapter adapter = new GuiDeFilterAdapter(getContext(), mGuiDeFilterBeans, guiDeFilterConfig == null ? new GuiDeFilterConfig(2, true) : guiDeFilterConfig, spanCount);
        GuiDeFilterItemDecoration guiDeFilterItemDecoration = new GuiDeFilterItemDecoration(ContextCompat.getColor(getContext(), R.color.color_FFFFFF), ConvertUtils.dp2px(8));
        mRecyclerView.addItemDecoration(guiDeFilterItemDecoration);

        // 设置过滤器变化监听
        adapter.setOnFilterChangedListener(this);
        // The adapter receives the manager it lays out with, together with spanCount.
        adapter.setGridLayoutManager(gridLayoutManager); // 为适配器设置 GridLayoutManager
        mRecyclerView.setAdapter(adapter);
        // The initial reset state follows whether the incoming list already holds an effective
        // filter.
        if (GuiDeClinicalActivity.hasEffectiveFilter(this.mGuiDeFilterBeans)) {
            btnReset.setEnabled(true);
            btnReset.setTextColor(ContextCompat.getColor(getContext(), R.color.color_286BE7));
        } else {
            btnReset.setEnabled(false);
            btnReset.setTextColor(ContextCompat.getColor(getContext(), R.color.color_BFD3F8));
        }

        btnReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only with a listener set: it resets the shared list through the activity
                // helper, redraws every cell and greys the button out.
                if (listener != null) {
                    GuiDeClinicalActivity.performResetLogic(mGuiDeFilterBeans);
                    adapter.notifyDataSetChanged();
                    btnReset.setEnabled(false);
                    btnReset.setTextColor(ContextCompat.getColor(getContext(), R.color.color_BFD3F8));
                }
            }
        });
    }

    @Override
    protected void onShow() {
        // Only delegates; nothing is refreshed on show.
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onChanged(List<GuiDeFilterBean> currentFilters) {
        // Called by the adapter on a filter change: reset becomes clickable and blue.
        btnReset.setEnabled(true);
        btnReset.setTextColor(ContextCompat.getColor(getContext(),R.color.color_286BE7));
    }

    @Override
    public void onAllSelected() {
        // Called by the adapter when everything is selected: reset returns to its disabled grey.
        btnReset.setEnabled(false);
        btnReset.setTextColor(ContextCompat.getColor(getContext(),R.color.color_BFD3F8));
    }

    /**
     * Confirm and reset act only once this is set.
     */
    public void setListener(onListener onListener) {
        this.listener = onListener;
    }

    /**
     * 获取布局文件ID，使用的布局文件为"layout_home_search_guide_filter"
     *
     * @return 返回布局文件ID
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_home_search_guide_filter;
    }

    /**
     * The confirm callback receives the shared filter list.
     */
    public interface onListener {
        //确定
        void OnConfirmListener(List<GuiDeFilterBean> list);
        //重置
        void OnResetListener();

    }
}
