/*
 * Binds the my_repository_activity2 layout to typed fields. inflate builds the view tree from the
 * resource, and bind finds five required views under the LinearLayout root and hands them to the
 * private constructor. A binding exists only when all five were found; otherwise the first missing
 * id becomes a NullPointerException that names it.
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

public final class MyRepositoryActivity2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRepository;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView titleLeftIco;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvNewRepository;

  /**
   * Private, so bind is the only way to get an instance, and each stored reference has already
   * been checked non-null.
   */
  private MyRepositoryActivity2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvRepository, @NonNull RelativeLayout titleBar,
      @NonNull ImageView titleLeftIco, @NonNull TextView titleText,
      @NonNull TextView tvNewRepository) {
    this.rootView = rootView;
    this.rvRepository = rvRepository;
    this.titleBar = titleBar;
    this.titleLeftIco = titleLeftIco;
    this.titleText = titleText;
    this.tvNewRepository = tvNewRepository;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRepositoryActivity2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyRepositoryActivity2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params and never attaches the root. The root
    // is added below only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.my_repository_activity2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyRepositoryActivity2Binding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Lookups run in order, and the first one that returns null breaks out with id still set to
    // that view's id. For example, with title_bar missing, title_leftIco and the later ids are
    // never searched.
    missingId: {
      id = R.id.rv_repository;
      RecyclerView rvRepository = ViewBindings.findChildViewById(rootView, id);
      if (rvRepository == null) {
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

      id = R.id.tv_new_repository;
      TextView tvNewRepository = ViewBindings.findChildViewById(rootView, id);
      if (tvNewRepository == null) {
        break missingId;
      }

      // Casting requires the root to be a LinearLayout, otherwise a ClassCastException is thrown
      // after all lookups have succeeded.
      return new MyRepositoryActivity2Binding((LinearLayout) rootView, rvRepository, titleBar,
          titleLeftIco, titleText, tvNewRepository);
    }
    // Reached only through a break; getResourceName gives the full resource name for the message,
    // such as one ending in id/tv_new_repository.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
