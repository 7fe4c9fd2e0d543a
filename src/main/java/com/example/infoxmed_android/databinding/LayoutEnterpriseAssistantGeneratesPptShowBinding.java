/*
 * Binds the PPT-show layout, whose root is a RelativeLayout, to typed fields for its image views,
 * text labels, inner containers and a divider view. inflate inflates the layout detached,
 * optionally adds it to a parent, then calls bind. bind looks up fifteen child views one at a time
 * in a fixed order and constructs the binding only when every one is found. The first absent ID
 * ends the search and becomes a NullPointerException carrying that ID's resource name. The root
 * itself is never searched for; it is cast and stored twice, as rootView and as relativeLayout.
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

public final class LayoutEnterpriseAssistantGeneratesPptShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageview1;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final ImageView ivRebuild;

  @NonNull
  public final ImageView ivTread;

  /**
   * Typed as a plain View, so the lookup accepts whatever widget carries this ID.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout linearlayout;

  @NonNull
  public final RelativeLayout linearlayoutCopy;

  /**
   * Holds the same object as rootView, because bind assigns it from the root instead of searching
   * for it.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rlPpt;

  @NonNull
  public final TextView tvAiChatHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvType;

  /**
   * Private; bind is the only caller and passes only views it has already found. Argument order
   * must match the field order exactly, because many parameters share a type and a swap would
   * still compile.
   */
  private LayoutEnterpriseAssistantGeneratesPptShowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageview1, @NonNull ImageView ivCopy, @NonNull ImageView ivPraise,
      @NonNull ImageView ivRebuild, @NonNull ImageView ivTread, @NonNull View line,
      @NonNull RelativeLayout linearlayout, @NonNull RelativeLayout linearlayoutCopy,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout rlPpt,
      @NonNull TextView tvAiChatHint, @NonNull TextView tvName, @NonNull TextView tvPreview,
      @NonNull TextView tvSave, @NonNull TextView tvShare, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.imageview1 = imageview1;
    this.ivCopy = ivCopy;
    this.ivPraise = ivPraise;
    this.ivRebuild = ivRebuild;
    this.ivTread = ivTread;
    this.line = line;
    this.linearlayout = linearlayout;
    this.linearlayoutCopy = linearlayoutCopy;
    this.relativeLayout = relativeLayout;
    this.rlPpt = rlPpt;
    this.tvAiChatHint = tvAiChatHint;
    this.tvName = tvName;
    this.tvPreview = tvPreview;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnterpriseAssistantGeneratesPptShowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterpriseAssistantGeneratesPptShowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only contributes layout parameters. The explicit addView below
    // does the attaching. A true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_enterprise_assistant_generates_ppt_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnterpriseAssistantGeneratesPptShowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null stores its ID and breaks out of this block, which skips the
    // constructor call and reaches the throw below.
    missingId: {
      // Checks run top to bottom, so when several views are missing only the first is reported.
      // With iv_copy and tv_type both absent, the message names iv_copy.
      ImageView imageview1 = ViewBindings.findChildViewById(rootView, R.id.imageview1);
      if (imageview1 == null) {
        id = R.id.imageview1;
        break missingId;
      }

      ImageView ivCopy = ViewBindings.findChildViewById(rootView, R.id.iv_copy);
      if (ivCopy == null) {
        id = R.id.iv_copy;
        break missingId;
      }

      ImageView ivPraise = ViewBindings.findChildViewById(rootView, R.id.iv_praise);
      if (ivPraise == null) {
        id = R.id.iv_praise;
        break missingId;
      }

      ImageView ivRebuild = ViewBindings.findChildViewById(rootView, R.id.iv_rebuild);
      if (ivRebuild == null) {
        id = R.id.iv_rebuild;
        break missingId;
      }

      ImageView ivTread = ViewBindings.findChildViewById(rootView, R.id.iv_tread);
      if (ivTread == null) {
        id = R.id.iv_tread;
        break missingId;
      }

      // Unlike the others, this reference is not narrowed to a widget class.
      View line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        id = R.id.line;
        break missingId;
      }

      RelativeLayout linearlayout = ViewBindings.findChildViewById(rootView, R.id.linearlayout);
      if (linearlayout == null) {
        id = R.id.linearlayout;
        break missingId;
      }

      RelativeLayout linearlayoutCopy = ViewBindings.findChildViewById(rootView, R.id.linearlayoutCopy);
      if (linearlayoutCopy == null) {
        id = R.id.linearlayoutCopy;
        break missingId;
      }

      // The root carries this field's ID itself, so it is reused with no lookup and no null check.
      // A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      RelativeLayout rlPpt = ViewBindings.findChildViewById(rootView, R.id.rl_ppt);
      if (rlPpt == null) {
        id = R.id.rl_ppt;
        break missingId;
      }

      TextView tvAiChatHint = ViewBindings.findChildViewById(rootView, R.id.tv_ai_chat_hint);
      if (tvAiChatHint == null) {
        id = R.id.tv_ai_chat_hint;
        break missingId;
      }

      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      TextView tvPreview = ViewBindings.findChildViewById(rootView, R.id.tv_preview);
      if (tvPreview == null) {
        id = R.id.tv_preview;
        break missingId;
      }

      TextView tvSave = ViewBindings.findChildViewById(rootView, R.id.tv_save);
      if (tvSave == null) {
        id = R.id.tv_save;
        break missingId;
      }

      TextView tvShare = ViewBindings.findChildViewById(rootView, R.id.tv_share);
      if (tvShare == null) {
        id = R.id.tv_share;
        break missingId;
      }

      TextView tvType = ViewBindings.findChildViewById(rootView, R.id.tv_type);
      if (tvType == null) {
        id = R.id.tv_type;
        break missingId;
      }

      // rootView and relativeLayout receive the same object.
      return new LayoutEnterpriseAssistantGeneratesPptShowBinding((RelativeLayout) rootView,
          imageview1, ivCopy, ivPraise, ivRebuild, ivTread, line, linearlayout,
          linearlayoutCopy, relativeLayout, rlPpt, tvAiChatHint, tvName, tvPreview, tvSave,
          tvShare, tvType);
    }
    // getResourceName expands the numeric ID to its full name, for example package:id/rl_ppt, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
