package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

/**
 * Holds the views of R.layout.include_toolbar_close, the collapsed home toolbar; the include id
 * replaces the root id.
 */
public final class IncludeToolbarCloseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout includeToolbarClose;

  @NonNull
  public final ImageView ivCloseScan;

  private IncludeToolbarCloseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout includeToolbarClose, @NonNull ImageView ivCloseScan) {
    this.rootView = rootView;
    this.includeToolbarClose = includeToolbarClose;
    this.ivCloseScan = ivCloseScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_toolbar_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarCloseBinding bind(@NonNull View rootView) {
    // id holds the last lookup, so a failure names the missing view.
    int id;
    missingId: {
      // The root itself, taken by cast: findChildViewById searches only below it.
      LinearLayout includeToolbarClose = (LinearLayout) rootView;

      id = R.id.iv_close_scan;
      ImageView ivCloseScan = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseScan == null) {
        break missingId;
      }

      return new IncludeToolbarCloseBinding((LinearLayout) rootView, includeToolbarClose,
          ivCloseScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
