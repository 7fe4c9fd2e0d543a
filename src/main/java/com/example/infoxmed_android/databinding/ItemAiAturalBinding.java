/*
 * Binds the item_ai_atural layout, whose RelativeLayout root holds five TextViews, to typed final
 * fields. The root is exposed twice: through getRoot and through the content field, both the same
 * object. Both inflate overloads call bind. bind first casts the root, then resolves
 * tv_project_number, tv_sbtitle, tv_subject_areas, tv_support_type and tv_title in order, throwing
 * at the first absent id.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ItemAiAturalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind assigns the root itself, so content == getRoot() for every instance.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView tvProjectNumber;

  @NonNull
  public final TextView tvSbtitle;

  @NonNull
  public final TextView tvSubjectAreas;

  @NonNull
  public final TextView tvSupportType;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and unchecked; every argument has already been obtained and null-checked by bind.
   */
  private ItemAiAturalBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content,
      @NonNull TextView tvProjectNumber, @NonNull TextView tvSbtitle,
      @NonNull TextView tvSubjectAreas, @NonNull TextView tvSupportType, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.content = content;
    this.tvProjectNumber = tvProjectNumber;
    this.tvSbtitle = tvSbtitle;
    this.tvSubjectAreas = tvSubjectAreas;
    this.tvSupportType = tvSupportType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiAturalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, because parent.addView is called
   * unconditionally in that case.
   */
  @NonNull
  public static ItemAiAturalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the new root instead of parent; attaching, when
    // asked for, is done by addView next.
    View root = inflater.inflate(R.layout.item_ai_atural, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiAturalBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any id is checked, and the missing-view message never appears in
      // that case.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.tv_project_number;
      TextView tvProjectNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectNumber == null) {
        break missingId;
      }

      id = R.id.tv_sbtitle;
      TextView tvSbtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSbtitle == null) {
        break missingId;
      }

      id = R.id.tv_subject_areas;
      TextView tvSubjectAreas = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectAreas == null) {
        break missingId;
      }

      id = R.id.tv_support_type;
      TextView tvSupportType = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again here for the rootView argument; both casts refer to the same object
      // as content.
      return new ItemAiAturalBinding((RelativeLayout) rootView, content, tvProjectNumber, tvSbtitle,
          tvSubjectAreas, tvSupportType, tvTitle);
    }
    // Example: if tv_project_number is found but tv_sbtitle is absent, id holds R.id.tv_sbtitle,
    // the three later ids are skipped, and the message ends with tv_sbtitle's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
