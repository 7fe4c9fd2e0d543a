/*
 * Maps the layout_medical_friends_circle layout, rooted in a LinearLayout, to two list views: a
 * CustomRefreshRecyclerView and a plain RecyclerView. inflate builds the tree, then calls bind;
 * bind resolves customRecyclerView before head_recyclerView and either returns a fully populated
 * binding or throws NullPointerException with the resource name of the first id it could not find.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;

public final class LayoutMedicalFriendsCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRefreshRecyclerView customRecyclerView;

  @NonNull
  public final RecyclerView headRecyclerView;

  /**
   * Only bind calls this, after confirming both views are non-null.
   */
  private LayoutMedicalFriendsCircleBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRefreshRecyclerView customRecyclerView,
      @NonNull RecyclerView headRecyclerView) {
    this.rootView = rootView;
    this.customRecyclerView = customRecyclerView;
    this.headRecyclerView = headRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMedicalFriendsCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMedicalFriendsCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; the root is added to it below if
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_medical_friends_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMedicalFriendsCircleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.customRecyclerView;
      // The lookup is typed by this assignment; a view with this id but an incompatible class
      // throws ClassCastException rather than breaking out to the missing-id path.
      CustomRefreshRecyclerView customRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customRecyclerView == null) {
        break missingId;
      }

      id = R.id.head_recyclerView;
      RecyclerView headRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (headRecyclerView == null) {
        break missingId;
      }

      return new LayoutMedicalFriendsCircleBinding((LinearLayout) rootView, customRecyclerView,
          headRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
