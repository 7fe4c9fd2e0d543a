/*
 * Inflates the activity_gui_de_clinical layout and holds references to its LinearLayout root and
 * eight required views: two linear containers, a RecyclerView, a CustomRefreshRecyclerView, three
 * text views and one view kept as a plain View. Both inflate overloads pass the inflated root to
 * bind. bind resolves each ID in turn and builds the holder only after all eight are found. The
 * first ID that cannot be found ends bind with a NullPointerException carrying that ID's resource
 * name. The root must be a LinearLayout for the final cast to succeed.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;

public final class ActivityGuiDeClinicalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayoutDiseases;

  @NonNull
  public final RecyclerView recyclerViewOne;

  /**
   * Typed as the project's CustomRefreshRecyclerView, so the view with ID recyclerViewTwo must be
   * that class or a subclass. Any other widget fails with ClassCastException when bind assigns the
   * lookup result.
   */
  @NonNull
  public final CustomRefreshRecyclerView recyclerViewTwo;

  @NonNull
  public final TextView tvCategoriesGuidelines;

  @NonNull
  public final TextView tvClassificationDiseases;

  @NonNull
  public final TextView tvLatestReleases;

  /**
   * Declared as plain View, so any widget carrying the ID viewDiseases satisfies bind. Callers
   * that need more than View methods must cast it themselves.
   */
  @NonNull
  public final View viewDiseases;

  private ActivityGuiDeClinicalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayoutDiseases,
      @NonNull RecyclerView recyclerViewOne,
      @NonNull CustomRefreshRecyclerView recyclerViewTwo,
      @NonNull TextView tvCategoriesGuidelines, @NonNull TextView tvClassificationDiseases,
      @NonNull TextView tvLatestReleases, @NonNull View viewDiseases) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.linearLayoutDiseases = linearLayoutDiseases;
    this.recyclerViewOne = recyclerViewOne;
    this.recyclerViewTwo = recyclerViewTwo;
    this.tvCategoriesGuidelines = tvCategoriesGuidelines;
    this.tvClassificationDiseases = tvClassificationDiseases;
    this.tvLatestReleases = tvLatestReleases;
    this.viewDiseases = viewDiseases;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuiDeClinicalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuiDeClinicalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root can be added to parent explicitly below. With
    // attachToParent true, parent must therefore be non-null.
    View root = inflater.inflate(R.layout.activity_gui_de_clinical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuiDeClinicalBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its ID kept for the error below.
    int id;
    // The order of the checks decides which ID the error names. For example, if recyclerViewOne
    // and tv_latest_releases are both absent, the loop stops at recyclerViewOne.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayoutDiseases;
      LinearLayout linearLayoutDiseases = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDiseases == null) {
        break missingId;
      }

      id = R.id.recyclerViewOne;
      RecyclerView recyclerViewOne = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOne == null) {
        break missingId;
      }

      id = R.id.recyclerViewTwo;
      CustomRefreshRecyclerView recyclerViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTwo == null) {
        break missingId;
      }

      id = R.id.tv_categories_guidelines;
      TextView tvCategoriesGuidelines = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoriesGuidelines == null) {
        break missingId;
      }

      id = R.id.tv_classification_diseases;
      TextView tvClassificationDiseases = ViewBindings.findChildViewById(rootView, id);
      if (tvClassificationDiseases == null) {
        break missingId;
      }

      id = R.id.tv_latest_releases;
      TextView tvLatestReleases = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestReleases == null) {
        break missingId;
      }

      id = R.id.viewDiseases;
      View viewDiseases = ViewBindings.findChildViewById(rootView, id);
      if (viewDiseases == null) {
        break missingId;
      }

      // Runs only when none of the eight checks above broke out of the block. The root cast throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityGuiDeClinicalBinding((LinearLayout) rootView, linearLayout,
          linearLayoutDiseases, recyclerViewOne, recyclerViewTwo, tvCategoriesGuidelines,
          tvClassificationDiseases, tvLatestReleases, viewDiseases);
    }
    // getResourceName expands the int ID kept at the break into its full name, such as
    // package:id/viewDiseases, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
