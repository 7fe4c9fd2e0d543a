/*
 * Gives typed access to the views of the aisearchjournal_document_item_layout resource, whose root
 * is a LinearLayout holding a custom author text view, several containers and the text fields of a
 * document entry. The inflate overloads load the layout and hand its root to bind. bind resolves
 * nineteen children one after another, in the order the constructor takes them, and builds the
 * instance only if all are present. A missing child ends the lookups and raises an exception
 * naming its ID, so no instance carries a null field.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.view.DocumentListAuthorTextView;

/**
 * 结果文章item的数据绑定
 */
public final class AisearchjournalDocumentItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DocumentListAuthorTextView documentListAuthorTextView;

  @NonNull
  public final FrameLayout frameLayoutBottom;

  @NonNull
  public final ImageView ivCorner;

  @NonNull
  public final LinearLayout linSub;

  @NonNull
  public final LinearLayout linTitle;

  @NonNull
  public final LinearLayout linear;

  /**
   * Holds the same object as rootView. bind fills it by casting the root rather than by an ID
   * lookup, so it needs no child ID of its own.
   */
  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCitedBy;

  @NonNull
  public final TextView tvDoi;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvJournal;

  @NonNull
  public final TextView tvKeywords;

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
   * Typed as a plain View, so callers can use only View methods on it unless they cast.
   */
  @NonNull
  public final View view;

  /**
   * Only reached from bind after every lookup has succeeded, and it just stores the references.
   * Adding a view to the layout means adding a field above, a parameter here, a lookup in bind and
   * an argument in bind's return.
   */
  private AisearchjournalDocumentItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull DocumentListAuthorTextView documentListAuthorTextView,
      @NonNull FrameLayout frameLayoutBottom, @NonNull ImageView ivCorner,
      @NonNull LinearLayout linSub, @NonNull LinearLayout linTitle, @NonNull LinearLayout linear,
      @NonNull LinearLayout linearlayout, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView tvAuthor, @NonNull TextView tvCitedBy, @NonNull TextView tvDoi,
      @NonNull TextView tvInfo, @NonNull TextView tvJournal, @NonNull TextView tvKeywords,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvType,
      @NonNull TextView tvZhTitle, @NonNull TextView tvZky, @NonNull View view) {
    this.rootView = rootView;
    this.documentListAuthorTextView = documentListAuthorTextView;
    this.frameLayoutBottom = frameLayoutBottom;
    this.ivCorner = ivCorner;
    this.linSub = linSub;
    this.linTitle = linTitle;
    this.linear = linear;
    this.linearlayout = linearlayout;
    this.relativeLayout = relativeLayout;
    this.tvAuthor = tvAuthor;
    this.tvCitedBy = tvCitedBy;
    this.tvDoi = tvDoi;
    this.tvInfo = tvInfo;
    this.tvJournal = tvJournal;
    this.tvKeywords = tvKeywords;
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
  public static AisearchjournalDocumentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AisearchjournalDocumentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params suited to that
    // parent. The addView below then attaches it explicitly, so the binding's root stays the
    // inflated view and not the parent.
    View root = inflater.inflate(R.layout.aisearchjournal_document_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AisearchjournalDocumentItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A failed lookup breaks out of this block with id set to the ID it tried. That skips the
    // return and leads to the exception below.
    missingId: {
      // Lookups run in this order, so when several views are missing, only the first one in this
      // order is reported.
      id = R.id.documentListAuthorTextView;
      DocumentListAuthorTextView documentListAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (documentListAuthorTextView == null) {
        break missingId;
      }

      id = R.id.frameLayoutBottom;
      FrameLayout frameLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutBottom == null) {
        break missingId;
      }

      id = R.id.iv_corner;
      ImageView ivCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivCorner == null) {
        break missingId;
      }

      id = R.id.lin_sub;
      LinearLayout linSub = ViewBindings.findChildViewById(rootView, id);
      if (linSub == null) {
        break missingId;
      }

      id = R.id.lin_title;
      LinearLayout linTitle = ViewBindings.findChildViewById(rootView, id);
      if (linTitle == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      // The root doubles as this field. The cast throws ClassCastException if the inflated root is
      // not a LinearLayout, before the remaining lookups run.
      LinearLayout linearlayout = (LinearLayout) rootView;

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_citedBy;
      TextView tvCitedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvCitedBy == null) {
        break missingId;
      }

      id = R.id.tv_doi;
      TextView tvDoi = ViewBindings.findChildViewById(rootView, id);
      if (tvDoi == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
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

      id = R.id.tv_zky;
      TextView tvZky = ViewBindings.findChildViewById(rootView, id);
      if (tvZky == null) {
        break missingId;
      }

      // Because the variable is a plain View, the layout may declare any view class under this ID
      // without a ClassCastException.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new AisearchjournalDocumentItemLayoutBinding((LinearLayout) rootView,
          documentListAuthorTextView, frameLayoutBottom, ivCorner, linSub, linTitle, linear,
          linearlayout, relativeLayout, tvAuthor, tvCitedBy, tvDoi, tvInfo, tvJournal, tvKeywords,
          tvTime, tvTitle, tvType, tvZhTitle, tvZky, view);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, a
    // missing tv_doi yields a message ending in id/tv_doi, which points to the layout entry to
    // restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
