/*
 * Binds the client_see_article_pop layout, whose LinearLayout root holds a close ImageView, a
 * RecyclerView for the article list and a SmartRefreshLayout from the SmartRefresh library.
 * Instances come only from bind, reached directly or through the inflate overloads. bind resolves
 * the three children in order and throws on the first one absent, so callers can use ivClose,
 * rvPublishArticle and smartRefreshLayout without null checks.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 作用
 * 这个类的作用是在视图层和代码之间建立一个桥梁，方便开发者以类型安全的方式引用布局中的视图，避免手动调用 findViewById 可能导致的错误。
 */
public final class ClientSeeArticlePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvPublishArticle;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ClientSeeArticlePopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvPublishArticle, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvPublishArticle = rvPublishArticle;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientSeeArticlePopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientSeeArticlePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params for that parent while keeping the
    // inflated view as the returned root. The addView below does the attaching, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.client_see_article_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientSeeArticlePopBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each failed lookup breaks out of this block with id holding the ID it tried. The return is
    // skipped, and the throw below reports that ID.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_publish_article;
      RecyclerView rvPublishArticle = ViewBindings.findChildViewById(rootView, id);
      if (rvPublishArticle == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      // The variable type fixes the class expected for this ID. If the layout declares a different
      // class here, the assignment fails with ClassCastException rather than the missing-view
      // exception.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new ClientSeeArticlePopBinding((LinearLayout) rootView, ivClose, rvPublishArticle,
          smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
