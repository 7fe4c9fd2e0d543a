/*
 * Binds the item_famous_doctors layout's LinearLayout root and three text views, one of them the
 * project's BaseTextView, into a single object with final fields. inflate creates the layout and
 * passes its root to bind, which fails with a NullPointerException naming the first id it cannot
 * find.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseTextView;

/**
 * 用于绑定名医信息列表项的布局类
 * 包含标题、时间等文本视图
 */
public final class ItemFamousDoctorsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvKs;
    @NonNull
    public final TextView tvTime;
    /**
     * Typed as BaseTextView, so the view under R.id.tv_title must be that class or a subclass, or
     * the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final BaseTextView tvTitle;

    private ItemFamousDoctorsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvKs,
            @NonNull TextView tvTime, @NonNull BaseTextView tvTitle) {
        this.rootView = rootView;
        this.tvKs = tvKs;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 创建并返回ItemFamousDoctorsBinding实例
     * 
     * @param inflater 用于加载布局的LayoutInflater，不能为空
     * @return 返回ItemFamousDoctorsBinding实例，用于显示名医信息项
     */
    @NonNull
    public static ItemFamousDoctorsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 膨胀并返回ItemFamousDoctorsBinding对象
     * 
     * @param inflater 用于膨胀视图的LayoutInflater对象
     * @param parent 父视图组，用于承载膨胀后的视图
     * @param attachToParent 是否将膨胀后的视图附加到父视图上
     * @return 返回膨胀后的ItemFamousDoctorsBinding对象
     */
    @NonNull
    public static ItemFamousDoctorsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view, so the returned view is always the layout root;
        // parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.item_famous_doctors, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 绑定视图绑定方法，将布局中的视图元素绑定到对应的成员变量
     * 
     * @param rootView 根视图，不能为空，用于查找子视图
     * @return 返回绑定后的ItemFamousDoctorsBinding对象，包含所有子视图的引用
     * @throws NullPointerException 当缺少必需的视图时抛出，显示缺失的视图ID
     */
    @NonNull
    public static ItemFamousDoctorsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookups follow the order tv_ks, tv_time, tv_title. If tv_time and tv_title are
            // both absent, the message names only tv_time, because the break happens there with id
            // still set to R.id.tv_time.
            id = R.id.tv_ks;
            TextView tvKs = ViewBindings.findChildViewById(rootView, id);
            if (tvKs == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All three views were found; the root must be a LinearLayout for this cast to
            // succeed.
            return new ItemFamousDoctorsBinding((LinearLayout) rootView, tvKs, tvTime, tvTitle);
        }
        // Resolves the id left by the failed lookup to a package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
