/*
 * Keeps typed references to the views of the item_ai_chat_information layout: an ImageView and
 * three TextViews found by ID under a RelativeLayout root. Both inflate overloads end in bind,
 * which performs the lookups in a fixed order and throws naming the first missing ID. A successful
 * bind therefore yields only non-null fields.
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

public final class ItemAiChatInformationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivId;

  /**
   * Refers to the root itself, the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvReading;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemAiChatInformationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivId,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView tvReading, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivId = ivId;
    this.relativeLayout = relativeLayout;
    this.tvReading = tvReading;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated layout root, not parent, because attachToParent false is passed.
    // Attaching happens through addView only when the flag is set, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_ai_chat_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ImageView is looked up first, so if both it and a TextView are absent, only iv_id is
      // named.
      id = R.id.iv_id;
      ImageView ivId = ViewBindings.findChildViewById(rootView, id);
      if (ivId == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; otherwise a ClassCastException escapes
      // instead of the missing-view message.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.tv_reading;
      TextView tvReading = ViewBindings.findChildViewById(rootView, id);
      if (tvReading == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAiChatInformationBinding((RelativeLayout) rootView, ivId, relativeLayout,
          tvReading, tvTime, tvTitle);
    }
    // getResourceName maps the stored ID back to its package-qualified resource name, giving a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
