/*
 * Binds the item_download_layout row to twenty-one typed child views plus its RelativeLayout root,
 * among them a SwipeDragLayout, a DocumentListAuthorTextView and many text views. inflate creates
 * the tree and calls bind, which resolves each child by id in a fixed sequence and throws on the
 * first one it cannot find. The private constructor runs only after every lookup succeeds, so a
 * returned instance never holds a null field. getRoot gives back the root that was passed to bind.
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

import com.ditclear.swipelayout.SwipeDragLayout;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.view.DocumentListAuthorTextView;

public final class ItemDownloadLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * Typed as SwipeDragLayout, so the view with id swip_layout must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final SwipeDragLayout swipLayout;

  @NonNull
  public final TextView trash;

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
   * Declared as plain View, so any widget that carries the id view satisfies bind, with no type
   * constraint.
   */
  @NonNull
  public final View view;

  /**
   * Private and reached only from bind, after all lookups have succeeded. The arguments are stored
   * as given.
   */
  private ItemDownloadLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content,
      @NonNull DocumentListAuthorTextView documentListAuthorTextView, @NonNull ImageView ivChIcon,
      @NonNull LinearLayout linSub, @NonNull LinearLayout linTitle, @NonNull LinearLayout linear,
      @NonNull SwipeDragLayout swipLayout, @NonNull TextView trash, @NonNull TextView tvCitedBy,
      @NonNull TextView tvDoo, @NonNull TextView tvInfo, @NonNull TextView tvJournal,
      @NonNull TextView tvKeywords, @NonNull TextView tvPmid, @NonNull TextView tvSbtitle,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvType,
      @NonNull TextView tvZhTitle, @NonNull TextView tvZky, @NonNull View view) {
    this.rootView = rootView;
    this.content = content;
    this.documentListAuthorTextView = documentListAuthorTextView;
    this.ivChIcon = ivChIcon;
    this.linSub = linSub;
    this.linTitle = linTitle;
    this.linear = linear;
    this.swipLayout = swipLayout;
    this.trash = trash;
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached with no parent, so the root's XML layout attributes are not applied
    // as layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. Attaching is left to addView, so a null
    // parent with attachToParent true fails there with NullPointerException.
    View root = inflater.inflate(R.layout.item_download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each check assigns id first, so breaking out leaves it naming the failed lookup. For
    // example, if content and the author view exist but iv_ch_icon does not, the thrown message
    // ends with id/iv_ch_icon and the later ids are never checked.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.documentListAuthorTextView;
      // findChildViewById is generic, so the returned view is cast on assignment. A view with this
      // id of another class throws ClassCastException instead of taking the missing-id path.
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

      id = R.id.swip_layout;
      // If the same id occurs in more than one subtree, findChildViewById returns the match from
      // the first direct child of the root whose subtree holds it, and only that one is bound.
      SwipeDragLayout swipLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipLayout == null) {
        break missingId;
      }

      id = R.id.trash;
      TextView trash = ViewBindings.findChildViewById(rootView, id);
      if (trash == null) {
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

      // This is the last lookup; reaching the return below means all twenty-one children were
      // found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast instead of looked up because findChildViewById only searches its
      // descendants. A root of another type throws ClassCastException.
      return new ItemDownloadLayoutBinding((RelativeLayout) rootView, content,
          documentListAuthorTextView, ivChIcon, linSub, linTitle, linear, swipLayout, trash,
          tvCitedBy, tvDoo, tvInfo, tvJournal, tvKeywords, tvPmid, tvSbtitle, tvTime, tvTitle,
          tvType, tvZhTitle, tvZky, view);
    }
    // getResources turns the id back into a package:id/name string for the message. This
    // NullPointerException is how bind reports a view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
