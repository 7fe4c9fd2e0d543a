/*
 * Gives typed access to the download-fragment layout, whose root is a LinearLayout holding one
 * ExpandableListView. Both inflate overloads build the view tree and pass its root to bind. bind
 * either returns a binding whose list field is non-null or throws a NullPointerException that
 * names the missing ID.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

/**
 * LayoutDownloadFragmentBinding类是通过ViewBinding技术生成的，它的主要作用是提供一种方便、简洁的方式来操作布局文件，并减少了手动查找视图的麻烦
 *
 * ViewBinding自动生成的绑定类
 */

public final class LayoutDownloadFragmentBinding implements ViewBinding {
  // 保存指向布局文件根视图的引用
  @NonNull
  private final LinearLayout rootView;

  // 对应于布局文件中的ExpandableListView组件的引用
  @NonNull
  public final ExpandableListView expandablelistview;

  /**
   * Private, so bind is the only caller, and it passes only views it has already checked for null.
   */
  private LayoutDownloadFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView expandablelistview) {
    this.rootView = rootView;
    this.expandablelistview = expandablelistview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached; parent only supplies layout parameters. Attaching
    // happens below, so the root is added at most once. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.layout_download_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with the missing ID
    // recorded.
    missingId: {
      ExpandableListView expandablelistview = ViewBindings.findChildViewById(rootView, R.id.expandablelistview);
      if (expandablelistview == null) {
        id = R.id.expandablelistview;
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutDownloadFragmentBinding((LinearLayout) rootView, expandablelistview);
    }
    // getResourceName gives the full name, such as package:id/expandablelistview, so the message
    // points at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
