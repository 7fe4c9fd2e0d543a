/*
 * Binds the activity_iachoose_title layout, a LinearLayout root holding a RecyclerView, to an
 * object with typed references to both. inflate builds the view tree and passes its root to bind,
 * which finds the RecyclerView by ID and throws if it is absent, so a returned instance has no
 * null views.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ActivityIachooseTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root: bind casts rootView once and stores it both here and in rootView.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recyclerViewClassification;

  private ActivityIachooseTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull RecyclerView recyclerViewClassification) {
    this.rootView = rootView;
    this.main = main;
    this.recyclerViewClassification = recyclerViewClassification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIachooseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIachooseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so parent only supplies layout params; attachment, if
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_iachoose_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIachooseTitleBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its ID.
    LinearLayout main = (LinearLayout) rootView;

    int id;
    missingId: {
      // The only child lookup; if it fails, the break leaves id set to this ID for the message
      // below.
      id = R.id.recyclerView_classification;
      RecyclerView recyclerViewClassification = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewClassification == null) {
        break missingId;
      }

      return new ActivityIachooseTitleBinding((LinearLayout) rootView, main,
          recyclerViewClassification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
