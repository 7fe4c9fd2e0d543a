/*
 * Gives typed access to the workflow_task_popup layout: a LinearLayout root holding two
 * ImageViews, a LinearLayout, a RecyclerView and two TextViews. Both inflate overloads create the
 * tree and pass the root to bind. bind resolves the six children in declaration order and either
 * returns a binding with all of them or throws naming the first id it could not find. The fields
 * are final and set once, so a binding keeps the views that were present when bind ran.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class WorkflowTaskPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final RecyclerView rvWorkflowTask;

  @NonNull
  public final TextView tvAllSize;

  @NonNull
  public final TextView tvClear;

  private WorkflowTaskPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView icon2, @NonNull LinearLayout llFunction,
      @NonNull RecyclerView rvWorkflowTask, @NonNull TextView tvAllSize,
      @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.icon = icon;
    this.icon2 = icon2;
    this.llFunction = llFunction;
    this.rvWorkflowTask = rvWorkflowTask;
    this.tvAllSize = tvAllSize;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkflowTaskPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkflowTaskPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A false attachToParent keeps the view detached while still using parent for layout params;
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.workflow_task_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkflowTaskPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups run icon, icon2, ll_function, rv_workflow_task, tv_all_size, then tv_clear; a
      // null at any step breaks to the throw with id naming that view, and the later ids are not
      // checked.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.ll_function;
      LinearLayout llFunction = ViewBindings.findChildViewById(rootView, id);
      if (llFunction == null) {
        break missingId;
      }

      id = R.id.rv_workflow_task;
      RecyclerView rvWorkflowTask = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkflowTask == null) {
        break missingId;
      }

      id = R.id.tv_all_size;
      TextView tvAllSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSize == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found; a root that is not a LinearLayout
      // throws ClassCastException.
      return new WorkflowTaskPopupBinding((LinearLayout) rootView, icon, icon2, llFunction,
          rvWorkflowTask, tvAllSize, tvClear);
    }
    // Converting the id through getResources gives a readable name made of its package, type and
    // entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
