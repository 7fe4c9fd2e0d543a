/*
 * Gives typed access to every view of the ai_chat_literaturec_layout layout, so callers can skip
 * repeated id lookups. Either inflate method builds the view tree and passes its root to bind.
 * bind then finds each required child by id in a fixed order, and only when all are present does
 * it call the private constructor. The first absent child stops binding with an exception that
 * names its id. The LinearLayout root serves both as getRoot() and as the linearlayout field, and
 * the binding holds no other state than these final references.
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
 * All 21 fields are final and set once in the constructor, so a binding always reflects the one
 * view tree it was built from; rebinding a recycled row means calling bind again on that row's
 * root.
 */
public final class AiChatLiteraturecLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(); it is the same object stored in linearlayout
   * below.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DocumentListAuthorTextView documentListAuthorTextView;

  @NonNull
  public final FrameLayout frameLayoutBottom;

  @NonNull
  public final ImageView ivChIcon;

  @NonNull
  public final LinearLayout linSub;

  @NonNull
  public final LinearLayout linTitle;

  @NonNull
  public final LinearLayout linear;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it and getRoot() refer to
   * the same LinearLayout.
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

  @NonNull
  public final View view;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private AiChatLiteraturecLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull DocumentListAuthorTextView documentListAuthorTextView,
      @NonNull FrameLayout frameLayoutBottom, @NonNull ImageView ivChIcon,
      @NonNull LinearLayout linSub, @NonNull LinearLayout linTitle, @NonNull LinearLayout linear,
      @NonNull LinearLayout linearlayout, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView tvAuthor, @NonNull TextView tvCitedBy, @NonNull TextView tvDoi,
      @NonNull TextView tvInfo, @NonNull TextView tvJournal, @NonNull TextView tvKeywords,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvType,
      @NonNull TextView tvZhTitle, @NonNull TextView tvZky, @NonNull View view) {
    this.rootView = rootView;
    this.documentListAuthorTextView = documentListAuthorTextView;
    this.frameLayoutBottom = frameLayoutBottom;
    this.ivChIcon = ivChIcon;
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
  public static AiChatLiteraturecLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no LayoutParams from a container; the caller must
    // supply them when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatLiteraturecLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the parent shape the root's LayoutParams while the inflated
    // root, not the parent, is returned; it is attached by hand just after. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ai_chat_literaturec_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing child throws even after the
    // root has been added to parent.
    return bind(root);
  }

  @NonNull
  public static AiChatLiteraturecLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // exception below names the first missing view in this order and later views are never
    // checked.
    missingId: {
      id = R.id.documentListAuthorTextView;
      // findChildViewById searches the root's children and their subtrees, not the root view
      // itself.
      DocumentListAuthorTextView documentListAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (documentListAuthorTextView == null) {
        break missingId;
      }

      id = R.id.frameLayoutBottom;
      FrameLayout frameLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutBottom == null) {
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

      // Cast rather than looked up because it is the root; a root that is not a LinearLayout
      // throws ClassCastException here.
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all 19 lookups returned non-null; the root cast again here is the same
      // object passed as linearlayout.
      return new AiChatLiteraturecLayoutBinding((LinearLayout) rootView,
          documentListAuthorTextView, frameLayoutBottom, ivChIcon, linSub, linTitle, linear,
          linearlayout, relativeLayout, tvAuthor, tvCitedBy, tvDoi, tvInfo, tvJournal, tvKeywords,
          tvTime, tvTitle, tvType, tvZhTitle, tvZky, view);
    }
    // Example: if tv_doi is absent, id still equals R.id.tv_doi, getResourceName yields
    // "com.example.infoxmed_android:id/tv_doi", and the message reads "Missing required view with
    // ID: com.example.infoxmed_android:id/tv_doi".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
