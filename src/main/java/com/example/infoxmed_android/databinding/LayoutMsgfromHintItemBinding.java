/*
 * Binds the views of the layout_msgfrom_hint_item layout to typed final fields, so callers reach
 * each child without searching for it themselves. Both inflate overloads build the layout and hand
 * its root to bind. bind looks up each child by id and passes them all to the private constructor
 * in one step. If any child is absent, bind stops at the first one and throws, so a binding object
 * exists only with all its fields set. Instances keep only these view references, and the root is
 * exposed through getRoot.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class LayoutMsgfromHintItemBinding implements ViewBinding {
  /**
   * The inflated item root that getRoot returns; in this layout the same object is also stored in
   * llHint.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView agentRecyclerView;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHint1;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout linChat8;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final LinearLayout linearlayoutTitle;

  @NonNull
  public final LinearLayout llChildHint;

  /**
   * Not looked up by id: bind takes it from the root view itself, so it is the same LinearLayout
   * that getRoot returns, and changes made to it, such as visibility or padding, affect the whole
   * item.
   */
  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final LinearLayout newHintLinear;

  @NonNull
  public final TextView tvChat1;

  @NonNull
  public final TextView tvChat3;

  @NonNull
  public final TextView tvChat5;

  @NonNull
  public final TextView tvChat7;

  @NonNull
  public final TextView tvChat8;

  @NonNull
  public final TextView tvChat9;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvCopyWriting;

  @NonNull
  public final TextView tvIntelligentAgent;

  @NonNull
  public final TextView tvMakeChange;

  @NonNull
  public final TextView tvPdfTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private LayoutMsgfromHintItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView agentRecyclerView, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull ImageView ivHead, @NonNull ImageView ivHint1, @NonNull ImageView ivImage,
      @NonNull LinearLayout linChat8, @NonNull LinearLayout linearlayout,
      @NonNull LinearLayout linearlayoutTitle, @NonNull LinearLayout llChildHint,
      @NonNull LinearLayout llHint, @NonNull LinearLayout newHintLinear, @NonNull TextView tvChat1,
      @NonNull TextView tvChat3, @NonNull TextView tvChat5, @NonNull TextView tvChat7,
      @NonNull TextView tvChat8, @NonNull TextView tvChat9, @NonNull TextView tvContent,
      @NonNull TextView tvContentTitle, @NonNull TextView tvCopyWriting,
      @NonNull TextView tvIntelligentAgent, @NonNull TextView tvMakeChange,
      @NonNull TextView tvPdfTitle, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.agentRecyclerView = agentRecyclerView;
    this.horizontalScrollView = horizontalScrollView;
    this.ivHead = ivHead;
    this.ivHint1 = ivHint1;
    this.ivImage = ivImage;
    this.linChat8 = linChat8;
    this.linearlayout = linearlayout;
    this.linearlayoutTitle = linearlayoutTitle;
    this.llChildHint = llChildHint;
    this.llHint = llHint;
    this.newHintLinear = newHintLinear;
    this.tvChat1 = tvChat1;
    this.tvChat3 = tvChat3;
    this.tvChat5 = tvChat5;
    this.tvChat7 = tvChat7;
    this.tvChat8 = tvChat8;
    this.tvChat9 = tvChat9;
    this.tvContent = tvContent;
    this.tvContentTitle = tvContentTitle;
    this.tvCopyWriting = tvCopyWriting;
    this.tvIntelligentAgent = tvIntelligentAgent;
    this.tvMakeChange = tvMakeChange;
    this.tvPdfTitle = tvPdfTitle;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgfromHintItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself, and the root gets no LayoutParams from a parent until then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgfromHintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because LayoutInflater would otherwise return the parent
    // rather than the item root that bind needs; a parent, when given, only supplies LayoutParams
    // for the root.
    View root = inflater.inflate(R.layout.layout_msgfrom_hint_item, parent, false);
    // Attaching is done by hand instead, so passing true with a null parent throws
    // NullPointerException from this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgfromHintItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every break in this labeled block skips the return and falls through to the error report
    // below, with id still holding the lookup that failed.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first in the
      // sequence is reported; for example, if both iv_head and tv_title are absent, the message
      // names iv_head.
      id = R.id.agentRecyclerView;
      // findChildViewById infers its return type from the variable, so a view with this id that is
      // not a RecyclerView fails here with ClassCastException rather than with the missing-view
      // error.
      RecyclerView agentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (agentRecyclerView == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_hint1;
      ImageView ivHint1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHint1 == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.lin_chat8;
      LinearLayout linChat8 = ViewBindings.findChildViewById(rootView, id);
      if (linChat8 == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.linearlayout_title;
      LinearLayout linearlayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutTitle == null) {
        break missingId;
      }

      id = R.id.ll_child_hint;
      LinearLayout llChildHint = ViewBindings.findChildViewById(rootView, id);
      if (llChildHint == null) {
        break missingId;
      }

      // No null check is made: the root is cast directly, so a root that is not a LinearLayout
      // throws ClassCastException here, before the lookups from new_hint_linear onward are tried.
      LinearLayout llHint = (LinearLayout) rootView;

      id = R.id.new_hint_linear;
      LinearLayout newHintLinear = ViewBindings.findChildViewById(rootView, id);
      if (newHintLinear == null) {
        break missingId;
      }

      id = R.id.tv_chat1;
      TextView tvChat1 = ViewBindings.findChildViewById(rootView, id);
      if (tvChat1 == null) {
        break missingId;
      }

      id = R.id.tv_chat3;
      TextView tvChat3 = ViewBindings.findChildViewById(rootView, id);
      if (tvChat3 == null) {
        break missingId;
      }

      id = R.id.tv_chat5;
      TextView tvChat5 = ViewBindings.findChildViewById(rootView, id);
      if (tvChat5 == null) {
        break missingId;
      }

      id = R.id.tv_chat7;
      TextView tvChat7 = ViewBindings.findChildViewById(rootView, id);
      if (tvChat7 == null) {
        break missingId;
      }

      id = R.id.tv_chat8;
      TextView tvChat8 = ViewBindings.findChildViewById(rootView, id);
      if (tvChat8 == null) {
        break missingId;
      }

      id = R.id.tv_chat9;
      TextView tvChat9 = ViewBindings.findChildViewById(rootView, id);
      if (tvChat9 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_copy_writing;
      TextView tvCopyWriting = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyWriting == null) {
        break missingId;
      }

      id = R.id.tv_intelligent_agent;
      TextView tvIntelligentAgent = ViewBindings.findChildViewById(rootView, id);
      if (tvIntelligentAgent == null) {
        break missingId;
      }

      id = R.id.tv_make_change;
      TextView tvMakeChange = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeChange == null) {
        break missingId;
      }

      id = R.id.tv_pdf_title;
      TextView tvPdfTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and llHint end up as one
      // object.
      return new LayoutMsgfromHintItemBinding((LinearLayout) rootView, agentRecyclerView,
          horizontalScrollView, ivHead, ivHint1, ivImage, linChat8, linearlayout, linearlayoutTitle,
          llChildHint, llHint, newHintLinear, tvChat1, tvChat3, tvChat5, tvChat7, tvChat8, tvChat9,
          tvContent, tvContentTitle, tvCopyWriting, tvIntelligentAgent, tvMakeChange, tvPdfTitle,
          tvTitle, viewLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for a missing
    // tv_chat3 the message ends with :id/tv_chat3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
