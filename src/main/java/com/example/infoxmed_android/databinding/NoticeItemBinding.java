/*
 * Holds typed references to the views of the notice_item layout so callers avoid repeated ID
 * lookups. Callers get an instance from inflate, which inflates the layout and hands its root to
 * bind, or call bind directly on a root that is already inflated. bind resolves each required
 * child by ID in a fixed order and then builds the binding, or throws an error naming the first
 * absent ID. Every field is final and set once in the private constructor, so the binding reflects
 * the view tree as it was at bind time.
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

public final class NoticeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout lin;

  /**
   * This is the same object as rootView: bind assigns the cast root here instead of looking it up,
   * so this field can never be reported missing.
   */
  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final TextView tvSeeView;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private NoticeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull LinearLayout lin, @NonNull LinearLayout linearlayout,
      @NonNull TextView tvSeeView, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.lin = lin;
    this.linearlayout = linearlayout;
    this.tvSeeView = tvSeeView;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout parameters be resolved from it, but attaching is
    // always false here; the root is added below only when asked, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    // If iv_img is found but lin is not, the break leaves id equal to R.id.lin, and the message
    // below names only that ID, even when later views are also absent.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      // The root itself is cast and reused; a root that is not a LinearLayout throws
      // ClassCastException here, before the remaining lookups run.
      LinearLayout linearlayout = (LinearLayout) rootView;

      id = R.id.tv_see_view;
      TextView tvSeeView = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeView == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NoticeItemBinding((LinearLayout) rootView, ivImg, lin, linearlayout, tvSeeView,
          tvSubTitle, tvTitle);
    }
    // getResourceName gives the full package:type/entry form, so the message ends with something
    // like :id/tv_title instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
