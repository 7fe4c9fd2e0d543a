/*
 * Holds typed references to the views of the item_natural_collection layout, whose root is a
 * LinearLayout. inflate builds that layout and bind resolves ten child ids in turn. It returns a
 * binding only when all ten are present and otherwise throws a NullPointerException that names the
 * first absent id.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ItemNaturalCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the root, content is a child view found by R.id.content, so it is a separate object
   * from getRoot().
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvAuthors;

  @NonNull
  public final TextView tvJournalName;

  @NonNull
  public final TextView tvOrganization;

  @NonNull
  public final TextView tvSbtitle;

  @NonNull
  public final TextView tvSubjectAreas;

  @NonNull
  public final TextView tvSupportType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after it has null-checked every argument. Seven parameters are
   * TextViews, so argument order must match the field order.
   */
  private ItemNaturalCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout content, @NonNull ImageView ivSelected, @NonNull TextView tvAuthors,
      @NonNull TextView tvJournalName, @NonNull TextView tvOrganization,
      @NonNull TextView tvSbtitle, @NonNull TextView tvSubjectAreas,
      @NonNull TextView tvSupportType, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.content = content;
    this.ivSelected = ivSelected;
    this.tvAuthors = tvAuthors;
    this.tvJournalName = tvJournalName;
    this.tvOrganization = tvOrganization;
    this.tvSbtitle = tvSbtitle;
    this.tvSubjectAreas = tvSubjectAreas;
    this.tvSupportType = tvSupportType;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root LinearLayout that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNaturalCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNaturalCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment off gives the root proper layout parameters while still
    // returning the root itself to bind; the root is added by hand only on request.
    View root = inflater.inflate(R.layout.item_natural_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNaturalCollectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break jumps straight to the throw after this block, with id holding the failed lookup. If
    // tv_organization is missing, four lookups succeed first and the message names
    // R.id.tv_organization.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_authors;
      TextView tvAuthors = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthors == null) {
        break missingId;
      }

      id = R.id.tv_journal_name;
      TextView tvJournalName = ViewBindings.findChildViewById(rootView, id);
      if (tvJournalName == null) {
        break missingId;
      }

      id = R.id.tv_organization;
      TextView tvOrganization = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganization == null) {
        break missingId;
      }

      id = R.id.tv_sbtitle;
      TextView tvSbtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSbtitle == null) {
        break missingId;
      }

      id = R.id.tv_subject_areas;
      TextView tvSubjectAreas = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectAreas == null) {
        break missingId;
      }

      id = R.id.tv_support_type;
      TextView tvSupportType = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout; this is reached only
      // after all ten lookups have succeeded.
      return new ItemNaturalCollectionBinding((LinearLayout) rootView, content, ivSelected,
          tvAuthors, tvJournalName, tvOrganization, tvSbtitle, tvSubjectAreas, tvSupportType,
          tvTime, tvTitle);
    }
    // Turns the failed id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
