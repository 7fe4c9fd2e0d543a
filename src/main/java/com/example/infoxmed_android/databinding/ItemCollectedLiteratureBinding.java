/*
 * Binds the item_collected_literature layout: a LinearLayout root holding sixteen required
 * children. These are a DocumentListAuthorTextView, an ImageView, a nested LinearLayout, twelve
 * TextViews and a plain View. Both inflate overloads inflate the layout and pass its root to bind.
 * bind searches the children one by one in a fixed order. It builds the binding only when every
 * child is present; otherwise it throws a NullPointerException naming the first absent id. Callers
 * then fill the rows through the public fields without any further lookups.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.view.DocumentListAuthorTextView;

public final class ItemCollectedLiteratureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the custom view class, so bind fails with ClassCastException if the view with this id
   * in the layout has a different class.
   */
  @NonNull
  public final DocumentListAuthorTextView documentListAuthorTextView;

  @NonNull
  public final ImageView ivSelected;

  /**
   * A nested LinearLayout found by id among the root's children, distinct from rootView.
   */
  @NonNull
  public final LinearLayout linSub;

  @NonNull
  public final TextView tvCitedBy;

  @NonNull
  public final TextView tvCollectTime;

  @NonNull
  public final TextView tvDoi;

  @NonNull
  public final TextView tvIf;

  @NonNull
  public final TextView tvJournal;

  @NonNull
  public final TextView tvKeywords;

  @NonNull
  public final TextView tvSbtitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvZhTitle;

  @NonNull
  public final TextView tvZky;

  /**
   * Bound from the id named view, and kept as a plain View with no narrower type.
   */
  @NonNull
  public final View view;

  private ItemCollectedLiteratureBinding(@NonNull LinearLayout rootView,
      @NonNull DocumentListAuthorTextView documentListAuthorTextView,
      @NonNull ImageView ivSelected, @NonNull LinearLayout linSub, @NonNull TextView tvCitedBy,
      @NonNull TextView tvCollectTime, @NonNull TextView tvDoi, @NonNull TextView tvIf,
      @NonNull TextView tvJournal, @NonNull TextView tvKeywords, @NonNull TextView tvSbtitle,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvType,
      @NonNull TextView tvZhTitle, @NonNull TextView tvZky, @NonNull View view) {
    this.rootView = rootView;
    this.documentListAuthorTextView = documentListAuthorTextView;
    this.ivSelected = ivSelected;
    this.linSub = linSub;
    this.tvCitedBy = tvCitedBy;
    this.tvCollectTime = tvCollectTime;
    this.tvDoi = tvDoi;
    this.tvIf = tvIf;
    this.tvJournal = tvJournal;
    this.tvKeywords = tvKeywords;
    this.tvSbtitle = tvSbtitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvZhTitle = tvZhTitle;
    this.tvZky = tvZky;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectedLiteratureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes from the XML are dropped rather than
    // applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectedLiteratureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the row root, then added to parent
    // by hand only when attachToParent is true. That case needs a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.item_collected_literature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectedLiteratureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Storing the id before each lookup keeps id naming the child being checked, so a break
      // leaves the right id for the message.
      id = R.id.documentListAuthorTextView;
      // The result is typed by the assignment target. A view with this id but of another class
      // throws ClassCastException here instead of reaching the missing-id path.
      DocumentListAuthorTextView documentListAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (documentListAuthorTextView == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.lin_sub;
      LinearLayout linSub = ViewBindings.findChildViewById(rootView, id);
      if (linSub == null) {
        break missingId;
      }

      // The id name mixes camel case with underscores, so it is referenced exactly as tv_citedBy.
      id = R.id.tv_citedBy;
      TextView tvCitedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvCitedBy == null) {
        break missingId;
      }

      id = R.id.tv_collect_time;
      TextView tvCollectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectTime == null) {
        break missingId;
      }

      id = R.id.tv_doi;
      TextView tvDoi = ViewBindings.findChildViewById(rootView, id);
      if (tvDoi == null) {
        break missingId;
      }

      id = R.id.tv_if;
      TextView tvIf = ViewBindings.findChildViewById(rootView, id);
      if (tvIf == null) {
        break missingId;
      }

      id = R.id.tv_journal;
      TextView tvJournal = ViewBindings.findChildViewById(rootView, id);
      if (tvJournal == null) {
        break missingId;
      }

      id = R.id.tv_keywords;
      TextView tvKeywords = ViewBindings.findChildViewById(rootView, id);
      if (tvKeywords == null) {
        break missingId;
      }

      id = R.id.tv_sbtitle;
      TextView tvSbtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSbtitle == null) {
        break missingId;
      }

      // Later checks run only after every earlier one passed. If tv_time and tv_title are both
      // absent, the message names only tv_time.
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

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_zh_title;
      TextView tvZhTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZhTitle == null) {
        break missingId;
      }

      // After this passes, fifteen of the sixteen children have been found, and only the View with
      // id view remains.
      id = R.id.tv_zky;
      TextView tvZky = ViewBindings.findChildViewById(rootView, id);
      if (tvZky == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast only here, after all sixteen children are found, so a root that is not a
      // LinearLayout is reported after any missing child. The argument order must match the
      // constructor, because several neighbouring parameters share the TextView type and a swap
      // would still compile.
      return new ItemCollectedLiteratureBinding((LinearLayout) rootView,
          documentListAuthorTextView, ivSelected, linSub, tvCitedBy, tvCollectTime, tvDoi, tvIf,
          tvJournal, tvKeywords, tvSbtitle, tvTime, tvTitle, tvType, tvZhTitle, tvZky, view);
    }
    // For example, if tv_doi is the first absent child, id holds R.id.tv_doi and the message ends
    // in package:id/tv_doi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
