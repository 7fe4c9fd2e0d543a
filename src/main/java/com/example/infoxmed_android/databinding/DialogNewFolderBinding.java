/*
 * Holds typed references to the views of the dialog_new_folder layout: an EditText, three
 * TextViews and a plain View under a LinearLayout root. Either inflate overload builds the layout
 * and passes its root to bind. bind can also be called directly on a root inflated elsewhere. It
 * finds each child by id and returns an instance with every field set, or throws a
 * NullPointerException naming the first id not found.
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

public final class DialogNewFolderBinding implements ViewBinding {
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

  @NonNull
  public final View view1;

  private DialogNewFolderBinding(@NonNull LinearLayout rootView, @NonNull EditText etFolder,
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
  public static DialogNewFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters on the root are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout parameters;
    // addView below does the attaching, and passing true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_new_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewFolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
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

      // The cast throws ClassCastException if the root is not a LinearLayout, such as when bind is
      // given a view from another layout.
      return new DialogNewFolderBinding((LinearLayout) rootView, etFolder, negativeButton,
          positiveButton, tvTitle, view1);
    }
    // Reached only through a break, so id holds the failing lookup; if et_folder is absent, id is
    // R.id.et_folder and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
