/*
 * Gives typed access to the views of the activity_publishing_communities layout under a
 * LinearLayout root: two EditTexts, a LinearLayout and a RelativeLayout container, and five
 * TextViews. Instances come from inflate, which builds the tree and passes it straight to bind, or
 * from bind alone on an existing tree. bind resolves all nine ids in turn and either returns a
 * fully populated binding or throws naming the first id that was absent, so nothing is ever
 * partially bound.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ActivityPublishingCommunitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSubTitle;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final LinearLayout relativeLayoutSubTitle;

  @NonNull
  public final RelativeLayout relativeLayouttitle;

  @NonNull
  public final TextView tvRelease;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubTitleNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleNumber;

  /**
   * Only bind calls this, and only after all nine lookups succeeded, so no field is ever null.
   */
  private ActivityPublishingCommunitiesBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSubTitle, @NonNull EditText etTitle,
      @NonNull LinearLayout relativeLayoutSubTitle, @NonNull RelativeLayout relativeLayouttitle,
      @NonNull TextView tvRelease, @NonNull TextView tvSubTitle, @NonNull TextView tvSubTitleNumber,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleNumber) {
    this.rootView = rootView;
    this.etSubTitle = etSubTitle;
    this.etTitle = etTitle;
    this.relativeLayoutSubTitle = relativeLayoutSubTitle;
    this.relativeLayouttitle = relativeLayouttitle;
    this.tvRelease = tvRelease;
    this.tvSubTitle = tvSubTitle;
    this.tvSubTitleNumber = tvSubTitleNumber;
    this.tvTitle = tvTitle;
    this.tvTitleNumber = tvTitleNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishingCommunitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element are not turned into layout
    // params, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishingCommunitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so inflate returns the new root rather than parent. When
    // attachToParent is true the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_publishing_communities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishingCommunitiesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this order and stop at the first miss, so several absent ids still produce a
      // single message.
      id = R.id.et_sub_title;
      EditText etSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (etSubTitle == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.relativeLayout_sub_title;
      // findChildViewById's result is cast to the declared type. If relativeLayout_sub_title were
      // some view other than a LinearLayout, this assignment would throw ClassCastException rather
      // than break out.
      LinearLayout relativeLayoutSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSubTitle == null) {
        break missingId;
      }

      id = R.id.relativeLayouttitle;
      RelativeLayout relativeLayouttitle = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayouttitle == null) {
        break missingId;
      }

      id = R.id.tv_release;
      TextView tvRelease = ViewBindings.findChildViewById(rootView, id);
      if (tvRelease == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_number;
      TextView tvSubTitleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_number;
      TextView tvTitleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNumber == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the cast requires the layout's top view to be
      // a LinearLayout.
      return new ActivityPublishingCommunitiesBinding((LinearLayout) rootView, etSubTitle, etTitle,
          relativeLayoutSubTitle, relativeLayouttitle, tvRelease, tvSubTitle, tvSubTitleNumber,
          tvTitle, tvTitleNumber);
    }
    // id is whatever the last lookup tried: if tv_title_number alone is absent, the message ends
    // with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
