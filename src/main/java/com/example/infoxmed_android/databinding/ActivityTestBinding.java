/*
 * Binds the test screen layout: a LinearLayout root holding a Button, the app's EditTextField, an
 * ImageView, a NestedScrollView and a TestLinearLayout. inflate builds the layout and calls bind,
 * which finds the children in order. The root itself is also exposed as drawerLayout, so that
 * field and getRoot return the same object. The first child not found aborts bind with an
 * exception naming its id.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.test.TestLinearLayout;
import com.example.infoxmed_android.weight.edittext.EditTextField;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Holds the root, not a child; bind assigns it from rootView without a lookup.
   */
  @NonNull
  public final LinearLayout drawerLayout;

  @NonNull
  public final EditTextField etContext;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TestLinearLayout testLinearLayout;

  /**
   * Private; bind passes rootView for both the rootView and drawerLayout parameters.
   */
  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull LinearLayout drawerLayout, @NonNull EditTextField etContext,
      @NonNull ImageView ivScan, @NonNull NestedScrollView scrollView,
      @NonNull TestLinearLayout testLinearLayout) {
    this.rootView = rootView;
    this.button = button;
    this.drawerLayout = drawerLayout;
    this.etContext = etContext;
    this.ivScan = ivScan;
    this.scrollView = scrollView;
    this.testLinearLayout = testLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens below and only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing when the block is left early.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root is cast directly, so a root that is not a
      // LinearLayout throws ClassCastException at this point, after button is found and before
      // et_context is searched for.
      LinearLayout drawerLayout = (LinearLayout) rootView;

      id = R.id.et_context;
      // EditTextField is an app class, and the cast happens at this assignment, so a plain
      // EditText with this id fails with ClassCastException.
      EditTextField etContext = ViewBindings.findChildViewById(rootView, id);
      if (etContext == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.testLinearLayout;
      // TestLinearLayout is also an app class; a plain LinearLayout with this id would fail the
      // cast at this assignment.
      TestLinearLayout testLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (testLinearLayout == null) {
        break missingId;
      }

      return new ActivityTestBinding((LinearLayout) rootView, button, drawerLayout, etContext,
          ivScan, scrollView, testLinearLayout);
    }
    // Example: if iv_scan is absent, id holds R.id.iv_scan, set just before its lookup, and the
    // message ends with package:id/iv_scan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
