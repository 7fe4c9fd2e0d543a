/*
 * Gives typed, checked access to the views of the layout_blank_spot_load layout. inflate builds
 * the view tree from that resource and hands its root to bind, which finds nine required
 * descendants by id in a fixed order and stores them, with the LinearLayout root, in final fields.
 * The constructor is private and called only from bind, so any instance has all ten fields
 * non-null. If the layout lacks one of those views, bind throws instead of returning a binding.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class LayoutBlankSpotLoadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView ivSwitchDown;

  @NonNull
  public final RelativeLayout linLoad;

  @NonNull
  public final RelativeLayout linTitle;

  @NonNull
  public final RecyclerView rvBlankSpotLoadContent;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLoad;

  @NonNull
  public final TextView tvTitle;

  private LayoutBlankSpotLoadBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageview,
      @NonNull ImageView ivSwitchDown, @NonNull RelativeLayout linLoad,
      @NonNull RelativeLayout linTitle, @NonNull RecyclerView rvBlankSpotLoadContent,
      @NonNull TextView tvEnd, @NonNull TextView tvHint, @NonNull TextView tvLoad,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.ivSwitchDown = ivSwitchDown;
    this.linLoad = linLoad;
    this.linTitle = linTitle;
    this.rvBlankSpotLoadContent = rvBlankSpotLoadContent;
    this.tvEnd = tvEnd;
    this.tvHint = tvHint;
    this.tvLoad = tvLoad;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlankSpotLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from one until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlankSpotLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can create layout params for its type, but attaching is
    // always left to the check below. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_blank_spot_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlankSpotLoadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first absent view. If
    // tv_end and tv_title were both missing, the error names tv_end, because its lookup runs
    // first.
    missingId: {
      id = R.id.imageview;
      // The result is cast to the declared type at assignment, so a view with this id but another
      // class throws ClassCastException rather than reaching the break.
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.iv_switch_down;
      ImageView ivSwitchDown = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchDown == null) {
        break missingId;
      }

      id = R.id.lin_load;
      RelativeLayout linLoad = ViewBindings.findChildViewById(rootView, id);
      if (linLoad == null) {
        break missingId;
      }

      id = R.id.linTitle;
      RelativeLayout linTitle = ViewBindings.findChildViewById(rootView, id);
      if (linTitle == null) {
        break missingId;
      }

      id = R.id.rv_blank_spot_loadContent;
      RecyclerView rvBlankSpotLoadContent = ViewBindings.findChildViewById(rootView, id);
      if (rvBlankSpotLoadContent == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_load;
      TextView tvLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvLoad == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException when the
      // root is not a LinearLayout.
      return new LayoutBlankSpotLoadBinding((LinearLayout) rootView, imageview, ivSwitchDown,
          linLoad, linTitle, rvBlankSpotLoadContent, tvEnd, tvHint, tvLoad, tvTitle);
    }
    // Only a break gets here; getResourceName turns the numeric id into a name such as
    // com.example.infoxmed_android:id/tv_end for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
