/*
 * Binds the folder-list layout to typed fields. Its LinearLayout root holds a RecyclerView, a
 * RelativeLayout title bar, a title icon, a title TextView and an add-folder TextView. Both
 * inflate overloads end in bind. bind looks up the five children by id in field order and either
 * returns a populated instance or throws a NullPointerException naming the first absent id. All
 * fields are final and set once through the private constructor, which only bind calls.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ActivityFolderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView floderRecycleview;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView titleLeftIco;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvAddFolder;

  private ActivityFolderListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView floderRecycleview, @NonNull RelativeLayout titleBar,
      @NonNull ImageView titleLeftIco, @NonNull TextView titleText,
      @NonNull TextView tvAddFolder) {
    this.rootView = rootView;
    this.floderRecycleview = floderRecycleview;
    this.titleBar = titleBar;
    this.titleLeftIco = titleLeftIco;
    this.titleText = titleText;
    this.tvAddFolder = tvAddFolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFolderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach request, so the root returns detached without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFolderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. The explicit addView below does the attaching only on request.
    View root = inflater.inflate(R.layout.activity_folder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFolderListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The id is set before each lookup so the break reports the failing view. If
      // floder_recycleview and title_bar are found but title_leftIco is not, the message names
      // title_leftIco, and title_text and tv_add_folder are never searched.
      id = R.id.floder_recycleview;
      RecyclerView floderRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (floderRecycleview == null) {
        break missingId;
      }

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

      id = R.id.tv_add_folder;
      TextView tvAddFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFolder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityFolderListBinding((LinearLayout) rootView, floderRecycleview, titleBar,
          titleLeftIco, titleText, tvAddFolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
