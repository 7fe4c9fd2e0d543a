/*
 * Holds direct references to the views of the item_evidence_card layout, so callers can reach each
 * one without repeated lookups. A caller gets an instance from one of the two inflate methods,
 * which build the layout and pass its root to bind, or from bind itself on a view that already
 * exists. bind looks up all twenty-six child views in a fixed order. It constructs the object only
 * when every view is present; otherwise it throws a NullPointerException naming the first id it
 * could not find. Every field is final and is set once in the private constructor, so the
 * references never change after binding.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.InterceptScrollView;

/**
 * 证据卡片数据绑定类，用于管理证据卡片布局中的所有视图元素
 * 包括文本视图、容器布局和滚动视图
 */
public final class ItemEvidenceCardBinding implements ViewBinding {
    /**
     * The layout root is the only private field and is exposed through getRoot. Its RelativeLayout
     * type matches the cast that bind performs.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView btnExpand;
    @NonNull
    public final LinearLayout linApplicableGroup;
    @NonNull
    public final LinearLayout linApplicableGroupContainer;
    @NonNull
    public final LinearLayout linBasisRecommendation;
    @NonNull
    public final LinearLayout linBasisRecommendationContainer;
    @NonNull
    public final LinearLayout linBottom;
    @NonNull
    public final LinearLayout linCorrelationEffect;
    @NonNull
    public final LinearLayout linRecommendationLevel;
    @NonNull
    public final LinearLayout linearLayout1;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final LinearLayout linearLayout3;
    /**
     * bind requests these two scrolling containers with these exact types: the AndroidX
     * NestedScrollView and the project's InterceptScrollView. If the layout declares another class
     * under these ids, the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final NestedScrollView outerScrollView;
    @NonNull
    public final InterceptScrollView redBoxScrollView;
    /**
     * Typed as LinearLayout; bind assigns the view found under R.id.relative to this type.
     */
    @NonNull
    public final LinearLayout relative;
    @NonNull
    public final TextView tvCiteEvidence;
    @NonNull
    public final TextView tvContent;
    /**
     * tvDocSource maps to the snake_case id tv_doc_source, as do tvLabels, tvProblem, tvQuality
     * and tvTime; every other field uses an id spelled the same as the field.
     */
    @NonNull
    public final TextView tvDocSource;
    @NonNull
    public final TextView tvLabels;
    @NonNull
    public final TextView tvOriginalArticle;
    @NonNull
    public final TextView tvProblem;
    @NonNull
    public final TextView tvQuality;
    @NonNull
    public final TextView tvRecommendations;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    /**
     * Bound as a plain View, so any class declared under R.id.view in the layout satisfies it.
     */
    @NonNull
    public final View view;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null; the constructor stores each reference without further checks.
     */
    private ItemEvidenceCardBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnExpand,
            @NonNull LinearLayout linApplicableGroup, @NonNull LinearLayout linApplicableGroupContainer,
            @NonNull LinearLayout linBasisRecommendation, @NonNull LinearLayout linBasisRecommendationContainer,
            @NonNull LinearLayout linBottom, @NonNull LinearLayout linCorrelationEffect,
            @NonNull LinearLayout linRecommendationLevel, @NonNull LinearLayout linearLayout1,
            @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
            @NonNull NestedScrollView outerScrollView, @NonNull InterceptScrollView redBoxScrollView,
            @NonNull LinearLayout relative, @NonNull TextView tvCiteEvidence, @NonNull TextView tvContent,
            @NonNull TextView tvDocSource, @NonNull TextView tvLabels, @NonNull TextView tvOriginalArticle,
            @NonNull TextView tvProblem, @NonNull TextView tvQuality, @NonNull TextView tvRecommendations,
            @NonNull TextView tvSubTitle, @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View view) {
        this.rootView = rootView;
        this.btnExpand = btnExpand;
        this.linApplicableGroup = linApplicableGroup;
        this.linApplicableGroupContainer = linApplicableGroupContainer;
        this.linBasisRecommendation = linBasisRecommendation;
        this.linBasisRecommendationContainer = linBasisRecommendationContainer;
        this.linBottom = linBottom;
        this.linCorrelationEffect = linCorrelationEffect;
        this.linRecommendationLevel = linRecommendationLevel;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.outerScrollView = outerScrollView;
        this.redBoxScrollView = redBoxScrollView;
        this.relative = relative;
        this.tvCiteEvidence = tvCiteEvidence;
        this.tvContent = tvContent;
        this.tvDocSource = tvDocSource;
        this.tvLabels = tvLabels;
        this.tvOriginalArticle = tvOriginalArticle;
        this.tvProblem = tvProblem;
        this.tvQuality = tvQuality;
        this.tvRecommendations = tvRecommendations;
        this.tvSubTitle = tvSubTitle;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.view = view;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same view that was passed to bind. When inflate was called with
        // attachToParent false, this is the view the caller must add to a container itself.
        return rootView;
    }

    /**
     * 通过LayoutInflater创建ItemEvidenceCardBinding实例
     *
     * @param inflater 布局填充器，不能为空
     * @return 返回绑定的视图对象
     */
    @NonNull
    public static ItemEvidenceCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater cannot build layout params for the root, so the
        // root's layout_* attributes in the XML are dropped. Use the three-argument form when
        // those attributes must apply.
        return inflate(inflater, null, false);
    }

    /**
     * 根据提供的布局填充器、父视图组和是否附加到父视图来创建ItemEvidenceCardBinding实例
     * 
     * @param inflater 布局填充器，不能为空
     * @param parent 父视图组，可以为空
     * @param attachToParent 是否将视图附加到父视图上
     * @return 返回创建的ItemEvidenceCardBinding实例
     */
    @NonNull
    public static ItemEvidenceCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed so that the inflater returns the inflated root itself rather than
        // parent, while a non-null parent still supplies the root's layout params; attaching is
        // done separately below.
        View root = inflater.inflate(R.layout.item_evidence_card, parent, false);
        // Precondition: parent must be non-null when attachToParent is true, otherwise the addView
        // call throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so the caller receives a binding for a view that is
        // already in parent.
        return bind(root);
    }

    /**
     * 绑定视图布局，将视图元素映射到对应的成员变量
     * @param rootView 根视图，不能为空，用于查找子视图
     * @return 返回绑定后的ItemEvidenceCardBinding对象，包含所有子视图的引用
     */
    @NonNull
    public static ItemEvidenceCardBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed and that id can be named in the exception.
        int id;
        // The labeled block serves as an early exit: each failed lookup breaks out past the
        // return, and leaving the block is the only way to reach the throw. The label and the
        // String local of the same name below do not clash, because Java keeps labels in a
        // separate namespace.
        missingId: {
            // Each step assigns id before its lookup, so the order of these steps decides which id
            // is reported. If both btnExpand and tvTitle are absent, only btnExpand is named.
            id = R.id.btnExpand;
            // findChildViewById searches beneath rootView and returns null when no view there has
            // the id. The result is taken as the declared type without a runtime check at the
            // call.
            TextView btnExpand = ViewBindings.findChildViewById(rootView, id);
            if (btnExpand == null) {
                break missingId;
            }

            id = R.id.linApplicableGroup;
            LinearLayout linApplicableGroup = ViewBindings.findChildViewById(rootView, id);
            if (linApplicableGroup == null) {
                break missingId;
            }

            id = R.id.linApplicableGroupContainer;
            LinearLayout linApplicableGroupContainer = ViewBindings.findChildViewById(rootView, id);
            if (linApplicableGroupContainer == null) {
                break missingId;
            }

            id = R.id.linBasisRecommendation;
            LinearLayout linBasisRecommendation = ViewBindings.findChildViewById(rootView, id);
            if (linBasisRecommendation == null) {
                break missingId;
            }

            id = R.id.linBasisRecommendationContainer;
            LinearLayout linBasisRecommendationContainer = ViewBindings.findChildViewById(rootView, id);
            if (linBasisRecommendationContainer == null) {
                break missingId;
            }

            id = R.id.linBottom;
            LinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
            if (linBottom == null) {
                break missingId;
            }

            id = R.id.linCorrelationEffect;
            LinearLayout linCorrelationEffect = ViewBindings.findChildViewById(rootView, id);
            if (linCorrelationEffect == null) {
                break missingId;
            }

            id = R.id.linRecommendationLevel;
            LinearLayout linRecommendationLevel = ViewBindings.findChildViewById(rootView, id);
            if (linRecommendationLevel == null) {
                break missingId;
            }

            id = R.id.linearLayout1;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.outerScrollView;
            NestedScrollView outerScrollView = ViewBindings.findChildViewById(rootView, id);
            if (outerScrollView == null) {
                break missingId;
            }

            id = R.id.redBoxScrollView;
            InterceptScrollView redBoxScrollView = ViewBindings.findChildViewById(rootView, id);
            if (redBoxScrollView == null) {
                break missingId;
            }

            id = R.id.relative;
            LinearLayout relative = ViewBindings.findChildViewById(rootView, id);
            if (relative == null) {
                break missingId;
            }

            id = R.id.tvCiteEvidence;
            TextView tvCiteEvidence = ViewBindings.findChildViewById(rootView, id);
            if (tvCiteEvidence == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_doc_source;
            TextView tvDocSource = ViewBindings.findChildViewById(rootView, id);
            if (tvDocSource == null) {
                break missingId;
            }

            id = R.id.tv_labels;
            TextView tvLabels = ViewBindings.findChildViewById(rootView, id);
            if (tvLabels == null) {
                break missingId;
            }

            id = R.id.tvOriginalArticle;
            TextView tvOriginalArticle = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalArticle == null) {
                break missingId;
            }

            id = R.id.tv_problem;
            TextView tvProblem = ViewBindings.findChildViewById(rootView, id);
            if (tvProblem == null) {
                break missingId;
            }

            id = R.id.tv_quality;
            TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
            if (tvQuality == null) {
                break missingId;
            }

            id = R.id.tvRecommendations;
            TextView tvRecommendations = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendations == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so a root of any other type throws a
            // ClassCastException here even when all twenty-six children exist. The arguments must
            // follow the constructor's parameter order exactly, because many share a type and a
            // swap would compile but bind the wrong view.
            return new ItemEvidenceCardBinding((RelativeLayout) rootView, btnExpand, linApplicableGroup,
                    linApplicableGroupContainer, linBasisRecommendation, linBasisRecommendationContainer, linBottom,
                    linCorrelationEffect, linRecommendationLevel, linearLayout1, linearLayout2, linearLayout3,
                    outerScrollView, redBoxScrollView, relative, tvCiteEvidence, tvContent, tvDocSource, tvLabels,
                    tvOriginalArticle, tvProblem, tvQuality, tvRecommendations, tvSubTitle, tvTime, tvTitle, view);
        }
        // Resolves the numeric id to its full resource name in the package:id/entry form. For
        // example, the name ends in id/tv_doc_source when that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a binding with an absent
        // reference.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
