/*
 * Binds the five ImageView buttons of the popup_ai_edit_toolbar layout to final fields on a
 * LinearLayout root. Callers get an instance from inflate, which inflates the layout and passes
 * the root to bind, or from bind on a root they inflated elsewhere. bind looks up btn_add,
 * btn_delete, btn_down_keyboard, btn_to_chapter and btn_to_section in that order and stops at the
 * first one it cannot find. The fields are set once and never reassigned, so a binding keeps
 * pointing at the views found at bind time.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class PopupAiEditToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnDownKeyboard;

  @NonNull
  public final ImageView btnToChapter;

  @NonNull
  public final ImageView btnToSection;

  private PopupAiEditToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAdd,
      @NonNull ImageView btnDelete, @NonNull ImageView btnDownKeyboard,
      @NonNull ImageView btnToChapter, @NonNull ImageView btnToSection) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.btnDownKeyboard = btnDownKeyboard;
    this.btnToChapter = btnToChapter;
    this.btnToSection = btnToSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAiEditToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAiEditToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout parameters can be resolved; the root is added to it
    // separately below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_ai_edit_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAiEditToolbarBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    // id is overwritten before each lookup, so when a break leaves this block it still holds the
    // ID that failed; with btn_delete missing, for example, the error names btn_delete even if
    // btn_to_section is also absent.
    missingId: {
      id = R.id.btn_add;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_down_keyboard;
      ImageView btnDownKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnDownKeyboard == null) {
        break missingId;
      }

      id = R.id.btn_to_chapter;
      ImageView btnToChapter = ViewBindings.findChildViewById(rootView, id);
      if (btnToChapter == null) {
        break missingId;
      }

      id = R.id.btn_to_section;
      ImageView btnToSection = ViewBindings.findChildViewById(rootView, id);
      if (btnToSection == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views; the root must also be a
      // LinearLayout, or the cast throws.
      return new PopupAiEditToolbarBinding((LinearLayout) rootView, btnAdd, btnDelete,
          btnDownKeyboard, btnToChapter, btnToSection);
    }
    // The ID is turned into its full resource name, so the thrown NullPointerException says which
    // view the layout lacks instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
