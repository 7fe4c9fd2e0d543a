/*
 * Binds the layout_morning_paper_prompt layout to sixteen typed child views under a RelativeLayout
 * root: two image views, three linear layouts, a LyricView, a ScrollView, a SeekBar and eight text
 * views. inflate builds the tree and hands its root to bind, which looks each view up by id in
 * field order and stops at the first miss. The private constructor is reached only when all
 * sixteen lookups succeed, so every public field of a returned binding refers to a view in that
 * one tree.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.home.LyricView;

public final class LayoutMorningPaperPromptBinding implements ViewBinding {
  /**
   * rootView is the one field not looked up; bind receives it as a parameter and casts it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout linHead;

  @NonNull
  public final LinearLayout linHeadTitle;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The lookup only requires that the view with id lyricView be an instance of LyricView or a
   * subclass.
   */
  @NonNull
  public final LyricView lyricView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvHeadTitle;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Parameters follow the same order as the lookups in bind, which matters because several share a
   * type and are passed by position; swapping two TextView arguments would compile but bind the
   * wrong views.
   */
  private LayoutMorningPaperPromptBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivStatus, @NonNull LinearLayout linHead,
      @NonNull LinearLayout linHeadTitle, @NonNull LinearLayout linearLayout,
      @NonNull LyricView lyricView, @NonNull ScrollView scrollView, @NonNull SeekBar seekBar,
      @NonNull TextView tvEndTime, @NonNull TextView tvHeadTitle, @NonNull TextView tvSource,
      @NonNull TextView tvSpeed, @NonNull TextView tvStartTime, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivStatus = ivStatus;
    this.linHead = linHead;
    this.linHeadTitle = linHeadTitle;
    this.linearLayout = linearLayout;
    this.lyricView = lyricView;
    this.scrollView = scrollView;
    this.seekBar = seekBar;
    this.tvEndTime = tvEndTime;
    this.tvHeadTitle = tvHeadTitle;
    this.tvSource = tvSource;
    this.tvSpeed = tvSpeed;
    this.tvStartTime = tvStartTime;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMorningPaperPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that attach getRoot to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMorningPaperPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated value the layout root; parent still lets the root's layout
    // attributes be resolved against the parent's type.
    View root = inflater.inflate(R.layout.layout_morning_paper_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMorningPaperPromptBinding bind(@NonNull View rootView) {
    int id;
    // Every branch below sets id before searching, so when a lookup returns null the break leaves
    // id naming that view, and views later in the list are never searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.lin_head;
      LinearLayout linHead = ViewBindings.findChildViewById(rootView, id);
      if (linHead == null) {
        break missingId;
      }

      id = R.id.lin_head_title;
      LinearLayout linHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (linHeadTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.lyricView;
      LyricView lyricView = ViewBindings.findChildViewById(rootView, id);
      if (lyricView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // Like every lookup here, the result is cast to the declared type on assignment, so a view
      // with id seekBar that is not a SeekBar throws ClassCastException instead of reaching the
      // error path below.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_head_title;
      TextView tvHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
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

      // Reached only after all sixteen checks pass; argument order must match the constructor's
      // parameter list.
      return new LayoutMorningPaperPromptBinding((RelativeLayout) rootView, ivBack, ivStatus,
          linHead, linHeadTitle, linearLayout, lyricView, scrollView, seekBar, tvEndTime,
          tvHeadTitle, tvSource, tvSpeed, tvStartTime, tvSubTitle, tvTitle, tvType);
    }
    // Example: with tv_speed missing but all earlier views present, id holds R.id.tv_speed and the
    // thrown message names that resource, of the form package:id/tv_speed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
