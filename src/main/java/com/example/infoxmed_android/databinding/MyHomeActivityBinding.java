/*
 * Binds the my_home_activity layout to typed fields for its 23 required child views. Both inflate
 * overloads turn the layout resource into a view tree and pass its root to bind. bind finds each
 * child view by resource id and hands all of them, with the LinearLayout root, to the private
 * constructor. The constructor is called only from bind, so a binding exists only when every
 * listed view was found. A missing view stops bind with a NullPointerException naming the first
 * absent id. A view of the wrong type, or a root that is not a LinearLayout, fails with a
 * ClassCastException at its assignment or cast.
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
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.tablayout.CommonTabLayout;

/**
 * Holds one final reference per required view, so callers reach each view directly instead of
 * searching the tree again. No field changes once bind has returned.
 */
public final class MyHomeActivityBinding implements ViewBinding {
  /**
   * The outermost view of the layout, the same object passed to bind. It is kept private and
   * exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as LinearLayout, so the view with id fl_content must be a LinearLayout or a subclass
   * of it, or bind throws when it assigns the lookup result.
   */
  @NonNull
  public final LinearLayout flContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linearUserInfo;

  @NonNull
  public final LinearLayout linearUserTitle;

  @NonNull
  public final RelativeLayout relative1;

  @NonNull
  public final RelativeLayout relative2;

  @NonNull
  public final RelativeLayout relative3;

  @NonNull
  public final CustomRefreshRecyclerView rvContent;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvAttentionCount;

  @NonNull
  public final TextView tvAuthentication;

  @NonNull
  public final TextView tvDepartmentName;

  @NonNull
  public final TextView tvForAttentionCount;

  @NonNull
  public final TextView tvHospitalName;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvZanCount;

  /**
   * Private, so bind is the only caller and every argument has already been checked non-null. It
   * only stores its arguments, which come in the same order as the fields.
   */
  private MyHomeActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout flContent,
      @NonNull ImageView ivBack, @NonNull ImageView ivHead, @NonNull LinearLayout linear,
      @NonNull LinearLayout linearUserInfo, @NonNull LinearLayout linearUserTitle,
      @NonNull RelativeLayout relative1, @NonNull RelativeLayout relative2,
      @NonNull RelativeLayout relative3, @NonNull CustomRefreshRecyclerView rvContent,
      @NonNull CommonTabLayout tabLayout, @NonNull TextView tv, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvAttention, @NonNull TextView tvAttentionCount,
      @NonNull TextView tvAuthentication, @NonNull TextView tvDepartmentName,
      @NonNull TextView tvForAttentionCount, @NonNull TextView tvHospitalName,
      @NonNull TextView tvIp, @NonNull TextView tvName, @NonNull TextView tvZanCount) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.linear = linear;
    this.linearUserInfo = linearUserInfo;
    this.linearUserTitle = linearUserTitle;
    this.relative1 = relative1;
    this.relative2 = relative2;
    this.relative3 = relative3;
    this.rvContent = rvContent;
    this.tabLayout = tabLayout;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAttention = tvAttention;
    this.tvAttentionCount = tvAttentionCount;
    this.tvAuthentication = tvAuthentication;
    this.tvDepartmentName = tvDepartmentName;
    this.tvForAttentionCount = tvForAttentionCount;
    this.tvHospitalName = tvHospitalName;
    this.tvIp = tvIp;
    this.tvName = tvName;
    this.tvZanCount = tvZanCount;
  }

  /**
   * Returns the root that the fields were found under, the same reference bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller attaches it.
   */
  @NonNull
  public static MyHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so that it can build layout params for the root, and always
   * with attach set to false. The root is then added here only when attachToParent is true, which
   * requires a non-null parent because addView is called on it directly.
   */
  @NonNull
  public static MyHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_home_activity, parent, false);
    // Attaching here rather than through the inflater keeps the returned view the layout root;
    // inflating with attach set to true would return parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // Running bind on the fresh root makes a layout that lacks any required id fail right here,
    // not later when a field is first used.
    return bind(root);
  }

  /**
   * Looks up each required id among the views below rootView, in the fixed order written here, and
   * returns a binding only when all 23 are present.
   */
  @NonNull
  public static MyHomeActivityBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // A labeled block used as a jump target: each failed lookup breaks out to the throw after the
    // block, so only a run in which every view is found reaches the return.
    missingId: {
      // The lookup order decides which id is reported. If both fl_content and tv_name are missing,
      // the message names fl_content, and tv_name is never searched.
      id = R.id.fl_content;
      LinearLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linear_user_info;
      LinearLayout linearUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearUserInfo == null) {
        break missingId;
      }

      id = R.id.linear_user_title;
      LinearLayout linearUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearUserTitle == null) {
        break missingId;
      }

      id = R.id.relative1;
      RelativeLayout relative1 = ViewBindings.findChildViewById(rootView, id);
      if (relative1 == null) {
        break missingId;
      }

      id = R.id.relative2;
      RelativeLayout relative2 = ViewBindings.findChildViewById(rootView, id);
      if (relative2 == null) {
        break missingId;
      }

      id = R.id.relative3;
      RelativeLayout relative3 = ViewBindings.findChildViewById(rootView, id);
      if (relative3 == null) {
        break missingId;
      }

      id = R.id.rv_content;
      CustomRefreshRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_attention_count;
      TextView tvAttentionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionCount == null) {
        break missingId;
      }

      id = R.id.tv_authentication;
      TextView tvAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthentication == null) {
        break missingId;
      }

      id = R.id.tv_department_name;
      TextView tvDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartmentName == null) {
        break missingId;
      }

      id = R.id.tv_for_attention_count;
      TextView tvForAttentionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvForAttentionCount == null) {
        break missingId;
      }

      id = R.id.tv_hospital_name;
      TextView tvHospitalName = ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalName == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_zan_count;
      TextView tvZanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvZanCount == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; any other root type throws
      // ClassCastException even when every child view was found.
      return new MyHomeActivityBinding((LinearLayout) rootView, flContent, ivBack, ivHead, linear,
          linearUserInfo, linearUserTitle, relative1, relative2, relative3, rvContent, tabLayout,
          tv, tv1, tv2, tvAttention, tvAttentionCount, tvAuthentication, tvDepartmentName,
          tvForAttentionCount, tvHospitalName, tvIp, tvName, tvZanCount);
    }
    // Reached only through a break, so id is the first missing view. getResourceName turns it into
    // a package:type/entry string, for example one ending in id/tv_ip when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws an unchecked exception, so callers of inflate and bind need no try block, and the
    // failure surfaces where the binding is first created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
