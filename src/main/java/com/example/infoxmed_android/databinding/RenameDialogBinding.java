/*
 * Gives typed, final references to the views of the rename_dialog layout: an EditText, three
 * TextViews and a plain View, all under a LinearLayout root. Get an instance through inflate,
 * which inflates the layout and calls bind, or through bind on an existing root. bind finds
 * et_folder, negativeButton, positiveButton, tv_title and view1 by ID in that order. The first one
 * not found stops the search and is reported in a NullPointerException.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class RenameDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFolder;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so a widget of any class with ID view1 satisfies the lookup; only its
   * absence can fail.
   */
  @NonNull
  public final View view1;

  private RenameDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText etFolder,
      @NonNull TextView negativeButton, @NonNull TextView positiveButton,
      @NonNull TextView tvTitle, @NonNull View view1) {
    this.rootView = rootView;
    this.etFolder = etFolder;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.tvTitle = tvTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rename_dialog, parent, false);
    // The root is added here only after inflating with attachToParent false, so a true flag needs
    // a non-null parent or this call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenameDialogBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    // If positiveButton and view1 are both absent, the break at positiveButton leaves id set to
    // its ID, so only positiveButton appears in the message.
    missingId: {
      id = R.id.et_folder;
      EditText etFolder = ViewBindings.findChildViewById(rootView, id);
      if (etFolder == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Every field comes from a non-null lookup result, so callers can use them without null
      // checks; the root cast throws if the root is not a LinearLayout.
      return new RenameDialogBinding((LinearLayout) rootView, etFolder, negativeButton,
          positiveButton, tvTitle, view1);
    }
    // Converts the numeric ID into its resource name, such as one ending in :id/et_folder, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
