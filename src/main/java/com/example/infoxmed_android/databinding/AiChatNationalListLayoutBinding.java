/*
 * Binds the ai_chat_national_list_layout layout, mirroring the literature list binding without its
 * title row, screen and related-schemes views. inflate creates the tree, and bind resolves five
 * required children by id before wrapping them with the LinearLayout root. A missing child ends
 * binding with an exception naming its id.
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

public final class AiChatNationalListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvAnalysi;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNumber;

  private AiChatNationalListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearlayout, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView tvAnalysi, @NonNull TextView tvMore, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.linearlayout = linearlayout;
    this.relativeLayout = relativeLayout;
    this.tvAnalysi = tvAnalysi;
    this.tvMore = tvMore;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatNationalListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatNationalListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root afterwards returns the binding's own
    // root instead of parent; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.ai_chat_national_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatNationalListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out with id left at the view just tried; the five lookups run in
    // the order below, so the earliest missing one is named.
    missingId: {
      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_analysi;
      TextView tvAnalysi = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysi == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Reached only after all five children are non-null; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new AiChatNationalListLayoutBinding((LinearLayout) rootView, linearlayout,
          relativeLayout, tvAnalysi, tvMore, tvNumber);
    }
    // Example: without tv_analysi, id stays R.id.tv_analysi and the message ends in
    // "com.example.infoxmed_android:id/tv_analysi"; getResourceName throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
