/*
 * Holds typed references to the views of the item_my_translator_level_two layout, built by
 * inflating that layout and then resolving its children by id in bind. The content field is not
 * looked up: bind casts the root itself to RelativeLayout, so content and getRoot() return the
 * same view. The other eighteen ids are looked up in a fixed order. The first one missing aborts
 * bind with a NullPointerException that names it, so a returned binding never holds a null field.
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
import com.example.infoxmed_android.weight.view.DocumentListAuthorTextView;

public final class ItemMyTranslatorLevelTwoBinding implements ViewBinding {
  /**
   * Same object as content, since bind passes the cast root for both arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root rather than a child, so changing its visibility, padding or click handling
   * affects the whole item.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final DocumentListAuthorTextView documentListAuthorTextView;

  @NonNull
  public final ImageView ivChIcon;

  @NonNull
  public final LinearLayout linSub;

  @NonNull
  public final LinearLayout linTitle;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView tvCitedBy;

  @NonNull
  public final TextView tvDoo;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvJournal;

  @NonNull
  public final TextView tvKeywords;

  @NonNull
  public final TextView tvPmid;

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
   * Typed only as View, so bind accepts any view that carries R.id.view, and callers that need a
   * subclass must cast it themselves.
   */
  @NonNull
  public final View view;

  /**
   * Only bind calls this, with the root passed twice, as rootView and as content. Most parameters
   * are TextViews, so a swapped argument would compile unnoticed; keep the order in step with the
   * fields.
   */
  private ItemMyTranslatorLevelTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content,
      @NonNull DocumentListAuthorTextView documentListAuthorTextView, @NonNull ImageView ivChIcon,
      @NonNull LinearLayout linSub, @NonNull LinearLayout linTitle,
      @NonNull LinearLayout linear, @NonNull TextView tvCitedBy, @NonNull TextView tvDoo,
      @NonNull TextView tvInfo, @NonNull TextView tvJournal, @NonNull TextView tvKeywords,
      @NonNull TextView tvPmid, @NonNull TextView tvSbtitle, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvType, @NonNull TextView tvZhTitle,
      @NonNull TextView tvZky, @NonNull View view) {
    this.rootView = rootView;
    this.content = content;
    this.documentListAuthorTextView = documentListAuthorTextView;
    this.ivChIcon = ivChIcon;
    this.linSub = linSub;
    this.linTitle = linTitle;
    this.linear = linear;
    this.tvCitedBy = tvCitedBy;
    this.tvDoo = tvDoo;
    this.tvInfo = tvInfo;
    this.tvJournal = tvJournal;
    this.tvKeywords = tvKeywords;
    this.tvPmid = tvPmid;
    this.tvSbtitle = tvSbtitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvZhTitle = tvZhTitle;
    this.tvZky = tvZky;
    this.view = view;
  }

  /**
   * Returns the root RelativeLayout, the same instance held in content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyTranslatorLevelTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyTranslatorLevelTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attachment stays false, so inflate returns the
    // new root for bind; the root is added to the parent separately only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_my_translator_level_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyTranslatorLevelTwoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast runs before every lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any missing-id check can run.
      RelativeLayout content = (RelativeLayout) rootView;

      // From here each step stores the id first and then looks it up. If tv_pmid is absent, ten
      // lookups have succeeded when id is set to R.id.tv_pmid, and the break carries that id to
      // the message.
      id = R.id.documentListAuthorTextView;
      DocumentListAuthorTextView documentListAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (documentListAuthorTextView == null) {
        break missingId;
      }

      id = R.id.iv_ch_icon;
      ImageView ivChIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChIcon == null) {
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

      id = R.id.tv_citedBy;
      TextView tvCitedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvCitedBy == null) {
        break missingId;
      }

      id = R.id.tv_doo;
      TextView tvDoo = ViewBindings.findChildViewById(rootView, id);
      if (tvDoo == null) {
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

      id = R.id.tv_pmid;
      TextView tvPmid = ViewBindings.findChildViewById(rootView, id);
      if (tvPmid == null) {
        break missingId;
      }

      id = R.id.tv_sbtitle;
      TextView tvSbtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSbtitle == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemMyTranslatorLevelTwoBinding((RelativeLayout) rootView, content,
          documentListAuthorTextView, ivChIcon, linSub, linTitle, linear, tvCitedBy, tvDoo, tvInfo,
          tvJournal, tvKeywords, tvPmid, tvSbtitle, tvTime, tvTitle, tvType, tvZhTitle, tvZky,
          view);
    }
    // Converts the failed id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
