/*
 * Keeps typed references to the five child views of the item_evidence_thought_processes layout,
 * among them a RotatingArcView and a ZFlowLayout from the project's own widget packages. The
 * inflate overloads build the layout and hand its root to bind. bind looks up each view in turn
 * and either constructs the binding or throws a NullPointerException naming the first id it could
 * not find. The references are final and fixed at construction.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.loading.RotatingArcView;
import com.example.infoxmed_android.weight.searchhistory.flowlayout.ZFlowLayout;

/**
 * 该类用于绑定证据思维过程布局中的各个组件
 * 包含线条容器、旋转弧形视图、思考标题和搜索历史标签等UI元素
 */
public final class ItemEvidenceThoughtProcessesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView ivLoadComplete;
    /**
     * Also a RelativeLayout like the root, but this is a child found by id, not the root itself.
     */
    @NonNull
    public final RelativeLayout lineContainer;
    @NonNull
    public final RotatingArcView rotatingArcView;
    @NonNull
    public final TextView tvThinkTitle;
    @NonNull
    public final ZFlowLayout zlSearchHistory;

    private ItemEvidenceThoughtProcessesBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivLoadComplete, @NonNull RelativeLayout lineContainer,
            @NonNull RotatingArcView rotatingArcView, @NonNull TextView tvThinkTitle,
            @NonNull ZFlowLayout zlSearchHistory) {
        this.rootView = rootView;
        this.ivLoadComplete = ivLoadComplete;
        this.lineContainer = lineContainer;
        this.rotatingArcView = rotatingArcView;
        this.tvThinkTitle = tvThinkTitle;
        this.zlSearchHistory = zlSearchHistory;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * 创建并返回ItemEvidenceThoughtProcessesBinding实例
     * 
     * @param inflater 用于加载布局的LayoutInflater，不能为空
     * @return 返回创建的ItemEvidenceThoughtProcessesBinding实例
     */
    @NonNull
    public static ItemEvidenceThoughtProcessesBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_* attributes from the XML are not applied by the
        // inflater.
        return inflate(inflater, null, false);
    }

    /**
     * 根据提供的布局填充器、父视图组和是否附加到父视图的标志来膨胀出ItemEvidenceThoughtProcessesBinding对象
     * 
     * @param inflater 布局填充器，不能为空
     * @param parent 父视图组，可以为空
     * @param attachToParent 是否将生成的视图附加到父视图
     * @return 返回膨胀出的ItemEvidenceThoughtProcessesBinding对象
     */
    @NonNull
    public static ItemEvidenceThoughtProcessesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root, which bind requires;
        // parent only contributes layout params.
        View root = inflater.inflate(R.layout.item_evidence_thought_processes, parent, false);
        if (attachToParent) {
            // Requires a non-null parent; with attachToParent true and a null parent, this call
            // throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 绑定视图，将布局中的控件绑定到对应的对象
     * @param rootView 根视图，不能为空，用于查找子视图
     * @return 返回绑定后的ItemEvidenceThoughtProcessesBinding对象，包含所有子视图的引用
     */
    @NonNull
    public static ItemEvidenceThoughtProcessesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookups run in the order iv_load_complete, line_container, rotatingArcView,
            // tv_think_title, zl_search_history. The first null stops the search, so later ids are
            // never checked in that case.
            id = R.id.iv_load_complete;
            ImageView ivLoadComplete = ViewBindings.findChildViewById(rootView, id);
            if (ivLoadComplete == null) {
                break missingId;
            }

            id = R.id.line_container;
            RelativeLayout lineContainer = ViewBindings.findChildViewById(rootView, id);
            if (lineContainer == null) {
                break missingId;
            }

            id = R.id.rotatingArcView;
            RotatingArcView rotatingArcView = ViewBindings.findChildViewById(rootView, id);
            if (rotatingArcView == null) {
                break missingId;
            }

            id = R.id.tv_think_title;
            TextView tvThinkTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvThinkTitle == null) {
                break missingId;
            }

            id = R.id.zl_search_history;
            ZFlowLayout zlSearchHistory = ViewBindings.findChildViewById(rootView, id);
            if (zlSearchHistory == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root type fails
            // here with a ClassCastException.
            return new ItemEvidenceThoughtProcessesBinding((RelativeLayout) rootView, ivLoadComplete, lineContainer,
                    rotatingArcView, tvThinkTitle, zlSearchHistory);
        }
        // id still holds the value from the failed lookup, for example R.id.tv_think_title when
        // that view is absent, giving a message that ends in id/tv_think_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
