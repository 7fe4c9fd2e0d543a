/*
 * Binds the item_evolution_step layout, whose root is a LinearLayout, to five typed child
 * references: a FrameLayout, two ImageViews, an inner LinearLayout and a TextView. inflate builds
 * the layout and delegates to bind. bind resolves each id under the root and builds the instance
 * only when none of them is absent; otherwise it throws a NullPointerException with the first
 * unresolved id's name.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

/**
 * 进化步骤布局绑定类，用于管理进化步骤界面的UI元素
 * 该类负责绑定进化步骤相关的视图组件
 */
public final class ItemEvolutionStepBinding implements ViewBinding {
    /**
     * Returned by getRoot; because bind casts the root to LinearLayout, the layout's root element
     * must be of that type.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final ImageView ivStatus;
    /**
     * Found under R.id.linearLayout, this is a different view from the LinearLayout root.
     */
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView tvContent;

    private ItemEvolutionStepBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout frameContainer, @NonNull ImageView ivRight, @NonNull ImageView ivStatus,
            @NonNull LinearLayout linearLayout, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.ivRight = ivRight;
        this.ivStatus = ivStatus;
        this.linearLayout = linearLayout;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 创建并返回ItemEvolutionStepBinding实例
     * 
     * @param inflater 用于加载布局的LayoutInflater，不能为空
     * @return 返回ItemEvolutionStepBinding对象
     */
    @NonNull
    public static ItemEvolutionStepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 膨胀并返回ItemEvolutionStepBinding对象
     * 
     * @param inflater 用于膨胀视图的LayoutInflater对象，不能为空
     * @param parent 父视图组，用于承载膨胀后的视图，可以为空
     * @param attachToParent 是否将膨胀后的视图附加到父视图中
     * @return 返回膨胀后的ItemEvolutionStepBinding对象，包含已绑定的视图
     */
    @NonNull
    public static ItemEvolutionStepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root instead of parent, which is
        // what bind needs to search.
        View root = inflater.inflate(R.layout.item_evolution_step, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then parent must be non-null or a
            // NullPointerException is thrown.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 绑定视图方法，将布局中的视图组件绑定到对象属性
     * 
     * @param rootView 根视图，包含需要绑定的子视图
     * @return 返回绑定后的ItemEvolutionStepBinding对象，包含所有视图引用
     */
    @NonNull
    public static ItemEvolutionStepBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup first records its id. For example, if iv_status is absent, the break
            // leaves id at R.id.iv_status, and iv_right, which was checked earlier, is not
            // reported.
            id = R.id.frame_container;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.iv_status;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // tvContent is bound to the snake_case id tv_content.
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; a root that is not a LinearLayout
            // throws a ClassCastException at the cast.
            return new ItemEvolutionStepBinding((LinearLayout) rootView, frameContainer, ivRight, ivStatus, linearLayout,
                    tvContent);
        }
        // Turns the recorded id into a name such as one ending in id/tv_content for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
