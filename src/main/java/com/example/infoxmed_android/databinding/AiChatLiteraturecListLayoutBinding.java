/*
 * Binds the ai_chat_literaturec_list_layout layout. inflate builds the view tree and hands its
 * root to bind, which looks up eight required children by id and wraps them, with the LinearLayout
 * root, in a binding whose references never change. A missing child stops binding with a
 * NullPointerException naming the first absent id, so a binding with a null field is never
 * returned.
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

public final class AiChatLiteraturecListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final LinearLayout linearlayoutTitle;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvAnalysi;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRelatedSchemes;

  @NonNull
  public final TextView tvScreen;

  /**
   * Private; only bind calls it, after every child has been found.
   */
  private AiChatLiteraturecListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearlayout, @NonNull LinearLayout linearlayoutTitle,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView tvAnalysi, @NonNull TextView tvMore,
      @NonNull TextView tvNumber, @NonNull TextView tvRelatedSchemes, @NonNull TextView tvScreen) {
    this.rootView = rootView;
    this.linearlayout = linearlayout;
    this.linearlayoutTitle = linearlayoutTitle;
    this.relativeLayout = relativeLayout;
    this.tvAnalysi = tvAnalysi;
    this.tvMore = tvMore;
    this.tvNumber = tvNumber;
    this.tvRelatedSchemes = tvRelatedSchemes;
    this.tvScreen = tvScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatLiteraturecListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatLiteraturecListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; attaching happens on the next lines,
    // and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ai_chat_literaturec_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatLiteraturecListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported: if both tv_more and tv_screen are absent,
    // tv_more is hit first and is the one named, and tv_screen is never searched.
    missingId: {
      // Unlike the root-level linearlayout of the literature item binding, this linearlayout is a
      // child found by id, not the root itself.
      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.linearlayoutTitle;
      LinearLayout linearlayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutTitle == null) {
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

      id = R.id.tv_related_schemes;
      TextView tvRelatedSchemes = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedSchemes == null) {
        break missingId;
      }

      id = R.id.tv_screen;
      TextView tvScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvScreen == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here even though
      // every child was found.
      return new AiChatLiteraturecListLayoutBinding((LinearLayout) rootView, linearlayout,
          linearlayoutTitle, relativeLayout, tvAnalysi, tvMore, tvNumber, tvRelatedSchemes,
          tvScreen);
    }
    // Example: a layout lacking tv_number leaves id at R.id.tv_number, giving "Missing required
    // view with ID: com.example.infoxmed_android:id/tv_number".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
