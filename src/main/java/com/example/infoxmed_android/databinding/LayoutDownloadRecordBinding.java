/*
 * Gives typed access to the download-record layout: a LinearLayout root with one
 * ExpandableListView. inflate builds the view tree detached, attaches it to the parent if asked,
 * and hands the root to bind. bind returns a fully populated instance or throws a
 * NullPointerException that names the missing ID.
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

public final class LayoutDownloadRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView expandablelistview;

  /**
   * Private, so instances come only from bind, after its null check.
   */
  private LayoutDownloadRecordBinding(@NonNull LinearLayout rootView,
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
  public static LayoutDownloadRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching, because the explicit addView below
    // does that. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_download_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadRecordBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with its ID stored, which skips the return.
    missingId: {
      ExpandableListView expandablelistview = ViewBindings.findChildViewById(rootView, R.id.expandablelistview);
      if (expandablelistview == null) {
        id = R.id.expandablelistview;
        break missingId;
      }

      return new LayoutDownloadRecordBinding((LinearLayout) rootView, expandablelistview);
    }
    // For example, a missing list produces a message ending in package:id/expandablelistview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
