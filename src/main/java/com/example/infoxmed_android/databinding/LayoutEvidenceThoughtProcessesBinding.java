/*
 * Binds the evidence thought-process layout, a LinearLayout root, to eleven typed child views: a
 * FrameLayout container, two image views, nested Linear and Relative layouts, a RecyclerView and
 * four text labels. inflate inflates the layout detached, adds it to a parent only when asked, and
 * passes the root to bind. bind looks up each child in a fixed order; the first missing one stops
 * the search and is reported in a NullPointerException by resource name. The constructor runs only
 * when all eleven lookups succeed, so every public field is non-null afterwards.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class LayoutEvidenceThoughtProcessesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout child looked up like the others; it is not the root.
   */
  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ImageView ivLoadOver;

  @NonNull
  public final ImageView ivSwitchDown;

  @NonNull
  public final LinearLayout linFather;

  @NonNull
  public final RelativeLayout linLoad;

  @NonNull
  public final RelativeLayout rlOver;

  @NonNull
  public final RecyclerView rvThoughtProcesses;

  @NonNull
  public final TextView tvDown;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvLoad;

  @NonNull
  public final TextView tvNumber;

  /**
   * Private, so bind is the only path to an instance. Several parameters share a type, so a
   * swapped argument would compile yet bind the wrong views.
   */
  private LayoutEvidenceThoughtProcessesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragment, @NonNull ImageView ivLoadOver,
      @NonNull ImageView ivSwitchDown, @NonNull LinearLayout linFather,
      @NonNull RelativeLayout linLoad, @NonNull RelativeLayout rlOver,
      @NonNull RecyclerView rvThoughtProcesses, @NonNull TextView tvDown, @NonNull TextView tvEnd,
      @NonNull TextView tvLoad, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.ivLoadOver = ivLoadOver;
    this.ivSwitchDown = ivSwitchDown;
    this.linFather = linFather;
    this.linLoad = linLoad;
    this.rlOver = rlOver;
    this.rvThoughtProcesses = rvThoughtProcesses;
    this.tvDown = tvDown;
    this.tvEnd = tvEnd;
    this.tvLoad = tvLoad;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEvidenceThoughtProcessesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEvidenceThoughtProcessesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does, so the root is added at most once.
    // Passing attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.layout_evidence_thought_processes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEvidenceThoughtProcessesBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup stores its ID and breaks out of this block, skipping the constructor and
    // falling through to the throw.
    missingId: {
      // The lookups run in order, so only the first absent ID is reported. With tv_down and
      // tv_number both missing, the exception names tv_down.
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, R.id.fragment);
      if (fragment == null) {
        id = R.id.fragment;
        break missingId;
      }

      ImageView ivLoadOver = ViewBindings.findChildViewById(rootView, R.id.iv_load_over);
      if (ivLoadOver == null) {
        id = R.id.iv_load_over;
        break missingId;
      }

      ImageView ivSwitchDown = ViewBindings.findChildViewById(rootView, R.id.iv_switch_down);
      if (ivSwitchDown == null) {
        id = R.id.iv_switch_down;
        break missingId;
      }

      LinearLayout linFather = ViewBindings.findChildViewById(rootView, R.id.lin_father);
      if (linFather == null) {
        id = R.id.lin_father;
        break missingId;
      }

      RelativeLayout linLoad = ViewBindings.findChildViewById(rootView, R.id.lin_load);
      if (linLoad == null) {
        id = R.id.lin_load;
        break missingId;
      }

      RelativeLayout rlOver = ViewBindings.findChildViewById(rootView, R.id.rl_over);
      if (rlOver == null) {
        id = R.id.rl_over;
        break missingId;
      }

      // The RecyclerView is only found here; no adapter or layout manager is set on it.
      RecyclerView rvThoughtProcesses = ViewBindings.findChildViewById(rootView, R.id.rv_thought_processes);
      if (rvThoughtProcesses == null) {
        id = R.id.rv_thought_processes;
        break missingId;
      }

      TextView tvDown = ViewBindings.findChildViewById(rootView, R.id.tv_down);
      if (tvDown == null) {
        id = R.id.tv_down;
        break missingId;
      }

      TextView tvEnd = ViewBindings.findChildViewById(rootView, R.id.tv_end);
      if (tvEnd == null) {
        id = R.id.tv_end;
        break missingId;
      }

      TextView tvLoad = ViewBindings.findChildViewById(rootView, R.id.tv_load);
      if (tvLoad == null) {
        id = R.id.tv_load;
        break missingId;
      }

      TextView tvNumber = ViewBindings.findChildViewById(rootView, R.id.tv_number);
      if (tvNumber == null) {
        id = R.id.tv_number;
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout, even after all child
      // lookups have succeeded.
      return new LayoutEvidenceThoughtProcessesBinding((LinearLayout) rootView, fragment,
          ivLoadOver, ivSwitchDown, linFather, linLoad, rlOver, rvThoughtProcesses, tvDown, tvEnd,
          tvLoad, tvNumber);
    }
    // The numeric ID is expanded to a full name such as package:id/rl_over for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
