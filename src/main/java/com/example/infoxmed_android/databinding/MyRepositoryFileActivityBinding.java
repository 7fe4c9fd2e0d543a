/*
 * Binds the my_repository_file_activity layout, rooted in a RelativeLayout, to thirteen required
 * entries. Twelve are plain views; the thirteenth, noDataLin, is wrapped in its own
 * NoDatalayoutBinding instead of being stored as a View. inflate creates the tree and calls bind,
 * which looks up each id in a fixed order and binds the nested layout as soon as its view is
 * found. bind then passes everything to the private constructor. A missing id makes bind throw a
 * NullPointerException that names the first absent one.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class MyRepositoryFileActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddFile;

  @NonNull
  public final ImageView ivAllSelect;

  /**
   * A nested binding built in bind from the view with id noDataLin; the included layout's own
   * views are reached through it rather than through this class.
   */
  @NonNull
  public final NoDatalayoutBinding noDataLin;

  @NonNull
  public final RelativeLayout relativeMove;

  @NonNull
  public final RelativeLayout rlAllSelect;

  @NonNull
  public final RecyclerView rvRepositoryFile;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView titleLeftIco;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final TextView tvCancelSelect;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvMove;

  /**
   * Private, so only bind builds an instance, and only after every lookup has succeeded.
   */
  private MyRepositoryFileActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAddFile, @NonNull ImageView ivAllSelect,
      @NonNull NoDatalayoutBinding noDataLin, @NonNull RelativeLayout relativeMove,
      @NonNull RelativeLayout rlAllSelect, @NonNull RecyclerView rvRepositoryFile,
      @NonNull RelativeLayout titleBar, @NonNull ImageView titleLeftIco,
      @NonNull TextView titleText, @NonNull TextView tvAllSelect, @NonNull TextView tvCancelSelect,
      @NonNull TextView tvDelete, @NonNull TextView tvMove) {
    this.rootView = rootView;
    this.ivAddFile = ivAddFile;
    this.ivAllSelect = ivAllSelect;
    this.noDataLin = noDataLin;
    this.relativeMove = relativeMove;
    this.rlAllSelect = rlAllSelect;
    this.rvRepositoryFile = rvRepositoryFile;
    this.titleBar = titleBar;
    this.titleLeftIco = titleLeftIco;
    this.titleText = titleText;
    this.tvAllSelect = tvAllSelect;
    this.tvCancelSelect = tvCancelSelect;
    this.tvDelete = tvDelete;
    this.tvMove = tvMove;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params and is not attached to
   * anything.
   */
  @NonNull
  public static MyRepositoryFileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyRepositoryFileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the layout root. Parent, if given, only
    // shapes the root's layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.my_repository_file_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the views under rootView in the order written here, so an absent id is
   * reported only if every id checked before it was found.
   */
  @NonNull
  public static MyRepositoryFileActivityBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.iv_add_file;
      ImageView ivAddFile = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFile == null) {
        break missingId;
      }

      id = R.id.iv_all_select;
      ImageView ivAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAllSelect == null) {
        break missingId;
      }

      // Looked up as a plain View, so any widget type passes this check; the nested binding is
      // built from it on the next step.
      id = R.id.noDataLin;
      View noDataLin = ViewBindings.findChildViewById(rootView, id);
      if (noDataLin == null) {
        break missingId;
      }
      // Called before the remaining lookups, so anything NoDatalayoutBinding.bind throws leaves
      // this method at once, is not caught by the labeled block, and skips the message below.
      NoDatalayoutBinding binding_noDataLin = NoDatalayoutBinding.bind(noDataLin);

      id = R.id.relative_move;
      RelativeLayout relativeMove = ViewBindings.findChildViewById(rootView, id);
      if (relativeMove == null) {
        break missingId;
      }

      id = R.id.rl_all_select;
      RelativeLayout rlAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlAllSelect == null) {
        break missingId;
      }

      id = R.id.rv_repository_file;
      RecyclerView rvRepositoryFile = ViewBindings.findChildViewById(rootView, id);
      if (rvRepositoryFile == null) {
        break missingId;
      }

      // The title_bar, title_leftIco and title_text lookups repeat ids also found in the second
      // repository layout, but here they are searched under this layout's own root.
      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_leftIco;
      ImageView titleLeftIco = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftIco == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_all_select;
      TextView tvAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSelect == null) {
        break missingId;
      }

      id = R.id.tv_cancel_select;
      TextView tvCancelSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSelect == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_move;
      TextView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, and binding_noDataLin, not the raw
      // noDataLin view, is what goes into the constructor.
      return new MyRepositoryFileActivityBinding((RelativeLayout) rootView, ivAddFile, ivAllSelect,
          binding_noDataLin, relativeMove, rlAllSelect, rvRepositoryFile, titleBar, titleLeftIco,
          titleText, tvAllSelect, tvCancelSelect, tvDelete, tvMove);
    }
    // id is the first lookup that came back null. For example, if the layout has the three ids
    // checked before relative_move but not relative_move itself, id is R.id.relative_move and the
    // message ends in id/relative_move.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
