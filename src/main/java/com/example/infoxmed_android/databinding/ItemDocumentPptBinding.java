/*
 * Binds the item_document_ppt layout to typed fields: one image, two RelativeLayout containers and
 * three text views, all required. inflate builds the tree and hands it to bind, which checks each
 * child in a fixed order and throws on the first one that is absent. Every public field of a
 * returned instance is therefore non-null.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ItemDocumentPptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageview1;

  @NonNull
  public final RelativeLayout linearlayout;

  @NonNull
  public final RelativeLayout rlPpt;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private ItemDocumentPptBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageview1,
      @NonNull RelativeLayout linearlayout, @NonNull RelativeLayout rlPpt,
      @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.imageview1 = imageview1;
    this.linearlayout = linearlayout;
    this.rlPpt = rlPpt;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentPptBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot turn the root's XML layout attributes into layout
    // parameters, so the root comes back detached and without them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_document_ppt, parent, false);
    // addView attaches the root here instead of the inflater doing it. Passing true with a null
    // parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentPptBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order imageview1, linearlayout, rl_ppt, tv_name, tv_time, tv_type. id
    // holds the one being checked, so only the first missing view is reported even when several
    // are absent.
    missingId: {
      id = R.id.imageview1;
      ImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      // The generic result is cast to the declared type on assignment, so a view with this id that
      // is not a RelativeLayout throws ClassCastException here.
      RelativeLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.rl_ppt;
      RelativeLayout rlPpt = ViewBindings.findChildViewById(rootView, id);
      if (rlPpt == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws.
      return new ItemDocumentPptBinding((RelativeLayout) rootView, imageview1, linearlayout, rlPpt,
          tvName, tvTime, tvType);
    }
    // getResourceName gives the id in package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
