/*
 * Ties the views of the layout_literature_pdf_original layout to typed fields. inflate builds the
 * view tree and hands its root to bind, which looks up nine child views by id and passes them,
 * with the root cast to RelativeLayout, to the private constructor. An instance therefore exists
 * only once every listed view has been found; if any is absent, bind throws instead of returning a
 * partial binding.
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

/**
 * Instances are immutable holders: every view field is final and set once by the constructor, so a
 * binding always reflects the tree it was bound to, and a new tree needs a new call to bind.
 */
public final class LayoutLiteraturePdfOriginalBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout rather than
   * plain View.
   */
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
   * Private, so bind is the only way to create an instance, and bind calls it only after all nine
   * lookups succeeded.
   */
  private LayoutLiteraturePdfOriginalBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutLiteraturePdfOriginalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not resolved against
    // any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiteraturePdfOriginalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
    // root rather than the parent; parent is still passed so the root gets layout params made for
    // that parent's type.
    View root = inflater.inflate(R.layout.layout_literature_pdf_original, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiteraturePdfOriginalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id
    // holding the first view that was not found, in the order below.
    missingId: {
      id = R.id.frameLayout;
      // findChildViewById searches the views beneath rootView, not rootView itself.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.liveWebView;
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

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new LayoutLiteraturePdfOriginalBinding((RelativeLayout) rootView, frameLayout,
          linearlayout, liveWebView, switcher, tvDownload, tvInterpret, tvNotes, tvRotation,
          tvSplitScreen);
    }
    // Example: if tv_notes is absent but the views before it exist, id is R.id.tv_notes and the
    // message ends with its full resource name, of the form package:id/tv_notes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
