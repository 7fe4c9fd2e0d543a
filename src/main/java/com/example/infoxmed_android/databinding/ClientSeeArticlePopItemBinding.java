/*
 * Binds the client_see_article_pop_item layout: a RelativeLayout root holding a selection
 * ImageView, two LinearLayout rows and twelve TextViews for an article entry. bind first casts the
 * root to content, then resolves fifteen children in order and builds the instance only if all are
 * present. The first missing child aborts with an exception naming its ID. Both inflate overloads
 * route through bind, which is the only caller of the private constructor.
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

public final class ClientSeeArticlePopItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView and getRoot(), exposed under a second name. bind sets it from the root
   * cast rather than by an ID lookup.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView ivLetMeSelect;

  @NonNull
  public final LinearLayout linSub;

  @NonNull
  public final LinearLayout linTitle;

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
   * Stores the references found by bind. Its parameter order must match the argument list in
   * bind's return, since many arguments share the TextView type and a swap would still compile.
   */
  private ClientSeeArticlePopItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull ImageView ivLetMeSelect,
      @NonNull LinearLayout linSub, @NonNull LinearLayout linTitle, @NonNull TextView tvCitedBy,
      @NonNull TextView tvDoo, @NonNull TextView tvInfo, @NonNull TextView tvJournal,
      @NonNull TextView tvKeywords, @NonNull TextView tvPmid, @NonNull TextView tvSbtitle,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvType,
      @NonNull TextView tvZhTitle, @NonNull TextView tvZky) {
    this.rootView = rootView;
    this.content = content;
    this.ivLetMeSelect = ivLetMeSelect;
    this.linSub = linSub;
    this.linTitle = linTitle;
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
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientSeeArticlePopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientSeeArticlePopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root that parent's layout params.
    // The explicit addView then attaches it, so the view handed to bind is the inflated root and
    // not the parent.
    View root = inflater.inflate(R.layout.client_see_article_pop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientSeeArticlePopItemBinding bind(@NonNull View rootView) {
    // The root view itself is the content view.
    RelativeLayout content = (RelativeLayout) rootView;

    // Stops at the first missing child view and reports its ID.
    int id;
    // Because content is cast before this block, a root that is not a RelativeLayout throws
    // ClassCastException before any child is checked. Inside the block, each failed lookup breaks
    // out with id set to the ID it tried.
    missingId: {
      // Lookups run in this order, so only the first missing view in it is reported even when
      // several are absent.
      id = R.id.iv_let_me_select;
      ImageView ivLetMeSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivLetMeSelect == null) {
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

      // rootView is cast again for the rootView field, so rootView and content end up referring to
      // the same object.
      return new ClientSeeArticlePopItemBinding((RelativeLayout) rootView, content, ivLetMeSelect,
          linSub, linTitle, tvCitedBy, tvDoo, tvInfo, tvJournal, tvKeywords, tvPmid, tvSbtitle,
          tvTime, tvTitle, tvType, tvZhTitle, tvZky);
    }
    // The numeric ID is turned into its resource name for the message. For example, a row layout
    // lacking tv_pmid produces a message ending in id/tv_pmid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
