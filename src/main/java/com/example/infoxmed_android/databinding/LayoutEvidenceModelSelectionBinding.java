/*
 * Binds the evidence model-selection layout to typed fields: a FrameLayout root, a collapsed
 * RelativeLayout, an expanded LinearLayout menu and a title label. inflate builds the tree
 * detached, adds it to a parent if asked, then calls bind. bind verifies the three children in
 * order and throws a NullPointerException with the first missing ID's name. The root also fills
 * rootContainer, since it carries that ID itself.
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

public final class LayoutEvidenceModelSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout collapsedView;

  @NonNull
  public final LinearLayout expandedMenu;

  /**
   * Refers to the same FrameLayout as rootView and getRoot().
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final TextView tvCurrentTitle;

  /**
   * Private; bind supplies every argument after its null checks.
   */
  private LayoutEvidenceModelSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout collapsedView, @NonNull LinearLayout expandedMenu,
      @NonNull FrameLayout rootContainer, @NonNull TextView tvCurrentTitle) {
    this.rootView = rootView;
    this.collapsedView = collapsedView;
    this.expandedMenu = expandedMenu;
    this.rootContainer = rootContainer;
    this.tvCurrentTitle = tvCurrentTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEvidenceModelSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEvidenceModelSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the addView below performs the attach, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_evidence_model_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEvidenceModelSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in this order, so a missing collapsed_view is reported even when expanded_menu is
      // missing too.
      RelativeLayout collapsedView = ViewBindings.findChildViewById(rootView, R.id.collapsed_view);
      if (collapsedView == null) {
        id = R.id.collapsed_view;
        break missingId;
      }

      LinearLayout expandedMenu = ViewBindings.findChildViewById(rootView, R.id.expanded_menu);
      if (expandedMenu == null) {
        id = R.id.expanded_menu;
        break missingId;
      }

      // No lookup is needed because the root is this view. If the root is not a FrameLayout, the
      // cast throws ClassCastException.
      FrameLayout rootContainer = (FrameLayout) rootView;

      TextView tvCurrentTitle = ViewBindings.findChildViewById(rootView, R.id.tv_current_title);
      if (tvCurrentTitle == null) {
        id = R.id.tv_current_title;
        break missingId;
      }

      // rootView and rootContainer receive the identical object.
      return new LayoutEvidenceModelSelectionBinding((FrameLayout) rootView, collapsedView,
          expandedMenu, rootContainer, tvCurrentTitle);
    }
    // The message carries the full resource name, for example package:id/tv_current_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
