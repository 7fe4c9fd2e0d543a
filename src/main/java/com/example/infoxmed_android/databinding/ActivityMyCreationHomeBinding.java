/*
 * Holds typed references to the views of the activity_my_creation_home layout, so callers read
 * fields instead of making repeated findViewById calls. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up twenty-six child views by id in a fixed order and stops
 * at the first one that is absent, throwing with that id's resource name. Only when every lookup
 * succeeds does bind call the private constructor, so each public field of a returned binding is
 * non-null. The layout's root must be a LinearLayout, because bind casts it.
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
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.tablayout.CommonTabLayout;

/**
 * Every field is final and set once by the constructor, and only bind reaches that constructor, so
 * the references never change after a binding is returned.
 */
public final class ActivityMyCreationHomeBinding implements ViewBinding {
  /**
   * The outermost view of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout flContent;

  @NonNull
  public final RecyclerView headRecyclerView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout linHead;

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

  /**
   * This tab strip is the app's own CommonTabLayout from the weight.tablayout package, not the
   * com.flyco.tablayout class of the same name.
   */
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
   * Only bind calls this, after checking each argument for null, and it passes the arguments in
   * the same order the fields are declared.
   */
  private ActivityMyCreationHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout flContent, @NonNull RecyclerView headRecyclerView,
      @NonNull ImageView ivBack, @NonNull ImageView ivBg, @NonNull ImageView ivHead,
      @NonNull LinearLayout linHead, @NonNull LinearLayout linear,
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
    this.headRecyclerView = headRecyclerView;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivHead = ivHead;
    this.linHead = linHead;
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
   * Returns the LinearLayout that bind received, narrowing the View return type of
   * ViewBinding.getRoot so callers can use it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument overload with no parent and no attachment, so the returned
   * root is not added to any view group.
   */
  @NonNull
  public static ActivityMyCreationHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to LayoutInflater only so it can build LayoutParams for the root;
   * attachToRoot stays false, so this method, not the inflater, adds the view, and only when
   * attachToParent is true. That branch calls parent.addView, so a true flag needs a non-null
   * parent.
   */
  @NonNull
  public static ActivityMyCreationHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_creation_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a required view is missing the exception is thrown
    // while the root is already inside parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree that carries this layout's ids, not only one from inflate.
   * Each step stores the id it is about to search for in id before the lookup, so when a lookup
   * returns null the break leaves id naming exactly the missing view.
   */
  @NonNull
  public static ActivityMyCreationHomeBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block used as a jump target: any break skips the constructor call and falls
    // through to the exception code below the block.
    missingId: {
      id = R.id.fl_content;
      // findChildViewById searches the root's descendants, and its result is cast to the declared
      // type of the local variable.
      RelativeLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.head_recyclerView;
      RecyclerView headRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (headRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.lin_head;
      LinearLayout linHead = ViewBindings.findChildViewById(rootView, id);
      if (linHead == null) {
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
      // A view that has this id but a different class throws a ClassCastException at this
      // assignment instead of reaching the null check.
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

      // Reached only after all twenty-six lookups return non-null. Casting rootView to
      // LinearLayout throws a ClassCastException if the layout's root element is another type.
      return new ActivityMyCreationHomeBinding((LinearLayout) rootView, flContent,
          headRecyclerView, ivBack, ivBg, ivHead, linHead, linear, linearUserInfo,
          linearUserTitle, relative1, relative2, relative3, rvContent, tabLayout, tv, tv1, tv2,
          tvAttention, tvAttentionCount, tvAuthentication, tvDepartmentName, tvForAttentionCount,
          tvHospitalName, tvIp, tvName, tvZanCount);
    }
    // Example: if tv_ip is absent, id still holds R.id.tv_ip from its last assignment,
    // getResourceName turns it into a package:type/entry string, and the message ends with that
    // name. Only the first missing id in lookup order is reported, even if later ones are missing
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
