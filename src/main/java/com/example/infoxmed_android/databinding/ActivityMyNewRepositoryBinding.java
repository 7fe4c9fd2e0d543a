/*
 * Binds the activity_my_new_repository layout, whose root is a LinearLayout, to three typed
 * fields. inflate builds the view tree and hands it to bind. bind resolves iv_next and tv1 by id,
 * takes ll from the root itself, and throws with the name of the first missing id.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ActivityMyNewRepositoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tv1;

  private ActivityMyNewRepositoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNext,
      @NonNull LinearLayout ll, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ll = ll;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyNewRepositoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyNewRepositoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_new_repository, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyNewRepositoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      // ll is the root cast directly rather than looked up, so this step has no null check. ll and
      // getRoot() therefore return the same object, and a root that is not a LinearLayout fails
      // here with a ClassCastException.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      return new ActivityMyNewRepositoryBinding((LinearLayout) rootView, ivNext, ll, tv1);
    }
    // id was last set to the id of whichever lookup failed, iv_next or tv1, and that resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
