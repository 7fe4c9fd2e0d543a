/*
 * Binds the item_user_post_box layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which looks up the five TextView children by ID and hands them, with the root, to
 * the private constructor. Instances come only from bind, so each field is set once and is never
 * null. A missing child ends in a NullPointerException naming its ID, so a partly filled binding
 * is never returned.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ItemUserPostBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root itself, not by a child lookup.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEditing;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemUserPostBoxBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull TextView tvDelete, @NonNull TextView tvEditing, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.linear = linear;
    this.tvDelete = tvDelete;
    this.tvEditing = tvEditing;
    this.tvSubTitle = tvSubTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserPostBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the inflater returns the layout's own root rather than the
   * parent, which is the view bind needs; parent still supplies layout params. When attachToParent
   * is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ItemUserPostBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_post_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the layout root to be a LinearLayout. The cast happens before any lookup, so a wrong
   * root type throws ClassCastException before any missing child could be reported.
   */
  @NonNull
  public static ItemUserPostBoxBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    LinearLayout linear = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_editing;
      TextView tvEditing = ViewBindings.findChildViewById(rootView, id);
      if (tvEditing == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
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

      return new ItemUserPostBoxBinding((LinearLayout) rootView, linear, tvDelete, tvEditing,
          tvSubTitle, tvTime, tvTitle);
    }
    // id still holds the ID of the lookup that broke out. For example, a missing tv_time yields a
    // resource name of the form package:id/tv_time in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
