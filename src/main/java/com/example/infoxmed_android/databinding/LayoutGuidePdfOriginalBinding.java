/*
 * Binds the layout_guide_pdf_original view tree, whose root is a RelativeLayout, to an object with
 * one final typed field for each required child view. inflate builds the tree, optionally adds it
 * to a parent, and hands it to bind. bind finds all nine children in a fixed order and either
 * returns a binding or throws on the first one that is absent. The constructor is private and only
 * bind calls it, so every instance has all fields set.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.literature.pdf.LiveWebView;

public final class LayoutGuidePdfOriginalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final LiveWebView liveWebView;

  @NonNull
  public final LinearLayout switcher;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvInterpret;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvRotation;

  @NonNull
  public final TextView tvSplitScreen;

  /**
   * Receives views that bind has already found and checked for null; it does no lookups of its
   * own.
   */
  private LayoutGuidePdfOriginalBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearlayout,
      @NonNull LiveWebView liveWebView, @NonNull LinearLayout switcher,
      @NonNull TextView tvDownload, @NonNull TextView tvInterpret, @NonNull TextView tvNotes,
      @NonNull TextView tvRotation, @NonNull TextView tvSplitScreen) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.linearlayout = linearlayout;
    this.liveWebView = liveWebView;
    this.switcher = switcher;
    this.tvDownload = tvDownload;
    this.tvInterpret = tvInterpret;
    this.tvNotes = tvNotes;
    this.tvRotation = tvRotation;
    this.tvSplitScreen = tvSplitScreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuidePdfOriginalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuidePdfOriginalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in the inflater call and is done by addView below instead, so a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_guide_pdf_original, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuidePdfOriginalBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Checking stops at the first absent view. For example, if frameLayout through tv_interpret
    // are found but tv_notes is not, id stays at R.id.tv_notes and the message names only it, even
    // if tv_rotation is also absent.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Unlike the other binding whose linearlayout is the root itself, this linearlayout is a
      // descendant found by its id.
      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.liveWebView;
      // The lookup returns the view under an unchecked cast, so a view with this id that is not a
      // LiveWebView throws ClassCastException on this assignment.
      LiveWebView liveWebView = ViewBindings.findChildViewById(rootView, id);
      if (liveWebView == null) {
        break missingId;
      }

      id = R.id.switcher;
      LinearLayout switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_interpret;
      TextView tvInterpret = ViewBindings.findChildViewById(rootView, id);
      if (tvInterpret == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_rotation;
      TextView tvRotation = ViewBindings.findChildViewById(rootView, id);
      if (tvRotation == null) {
        break missingId;
      }

      id = R.id.tv_split_screen;
      TextView tvSplitScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitScreen == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new LayoutGuidePdfOriginalBinding((RelativeLayout) rootView, frameLayout, linearlayout,
          liveWebView, switcher, tvDownload, tvInterpret, tvNotes, tvRotation, tvSplitScreen);
    }
    // The int id is turned into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
