/*
 * Binds the views of the item_ai_leading_edge_list layout, whose root is a RelativeLayout: a
 * LinearLayout, six text views and two plain views. inflate creates the tree and delegates to
 * bind, which checks nine ids in a fixed order and builds the object only when each is found. The
 * first missing id ends the checks and is named in a NullPointerException. The public fields are
 * final, so a binding stays tied to the tree it was built from.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ItemAiLeadingEdgeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linTitle;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvOverview;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Declared as plain View, so only View methods are available without a cast, and bind accepts
   * any view type carrying this id.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  private ItemAiLeadingEdgeListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linTitle, @NonNull TextView tvAuthor, @NonNull TextView tvOverview,
      @NonNull TextView tvSource, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvType, @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.linTitle = linTitle;
    this.tvAuthor = tvAuthor;
    this.tvOverview = tvOverview;
    this.tvSource = tvSource;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiLeadingEdgeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiLeadingEdgeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_leading_edge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiLeadingEdgeListBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id first. If tv_source is missing after lin_title, tv_author and
    // tv_overview are found, id stays R.id.tv_source and the remaining five ids are skipped.
    missingId: {
      id = R.id.lin_title;
      LinearLayout linTitle = ViewBindings.findChildViewById(rootView, id);
      if (linTitle == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_overview;
      TextView tvOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvOverview == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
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

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeed; the root cast requires a RelativeLayout root.
      return new ItemAiLeadingEdgeListBinding((RelativeLayout) rootView, linTitle, tvAuthor,
          tvOverview, tvSource, tvTime, tvTitle, tvType, view, view2);
    }
    // getResourceName yields the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
