/*
 * Binds the item_collectconsulting layout: a LinearLayout root holding two ImageViews and four
 * TextViews. The inflate overloads inflate the layout and pass its root to bind. bind searches the
 * six children in a fixed order and builds the binding only when all are present. The first absent
 * child stops the search, and its resource name goes into the NullPointerException message.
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

public final class ItemCollectconsultingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivId;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvReading;

  @NonNull
  public final TextView tvSutitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemCollectconsultingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivId,
      @NonNull ImageView ivSelected, @NonNull TextView tvReading, @NonNull TextView tvSutitle,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivId = ivId;
    this.ivSelected = ivSelected;
    this.tvReading = tvReading;
    this.tvSutitle = tvSutitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectconsultingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectconsultingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the row root is returned, then adds it to parent
    // by hand when asked. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_collectconsulting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectconsultingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first stores its id, so when a check breaks out, id already names the failed
      // child.
      id = R.id.iv_id;
      // findChildViewById returns its result typed by the assignment target. If the view with this
      // id is not an ImageView, the assignment throws ClassCastException rather than being
      // reported as missing.
      ImageView ivId = ViewBindings.findChildViewById(rootView, id);
      if (ivId == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_reading;
      TextView tvReading = ViewBindings.findChildViewById(rootView, id);
      if (tvReading == null) {
        break missingId;
      }

      // The order of checks decides which id is reported. If tv_sutitle and tv_time are both
      // absent, only tv_sutitle appears in the message.
      id = R.id.tv_sutitle;
      TextView tvSutitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSutitle == null) {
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

      // The root is cast only here, after all six children are found, so a wrong root type is
      // reported after any missing child.
      return new ItemCollectconsultingBinding((LinearLayout) rootView, ivId, ivSelected, tvReading,
          tvSutitle, tvTime, tvTitle);
    }
    // id holds the last id assigned before the break. getResourceName expands it to
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
