/*
 * Binds the 25 child views of ai_medicine_see_data_view, plus its root, to public final fields.
 * Nothing else is set up on them: inflate only inflates and passes the root on, and bind only
 * finds each id in turn. bind then builds the binding, or throws as soon as one id is missing.
 * Every field is therefore non-null for the binding's lifetime. Callers fill the views themselves
 * through these fields.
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
import com.example.infoxmed_android.weight.view.BarChartView;

/**
 * Holds the views of R.layout.ai_medicine_see_data_view, the drug report card: the trend chart, the
 * disease slots and the similar-drug list.
 */
public final class AiMedicineSeeDataViewBinding implements ViewBinding {
  /**
   * The layout root, whose LinearLayout type bind enforces by cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the app's BarChartView, so R.id.bar_chart must hold that class; any other view
   * type fails the implicit cast in bind.
   */
  @NonNull
  public final BarChartView barChart;

  @NonNull
  public final ImageView ivWarningsAnalyse;

  @NonNull
  public final ImageView ivWarningsData;

  @NonNull
  public final ImageView ivWarningsIllness;

  /**
   * Each field name is its id in camelCase, with the numeric suffix kept; for example,
   * R.id.ll_illness1 becomes llIllness1.
   */
  @NonNull
  public final LinearLayout llIllness1;

  @NonNull
  public final LinearLayout llIllness2;

  @NonNull
  public final LinearLayout llMedicine;

  /**
   * rlIllness and rlIllness1 to rlIllness4 are five separate RelativeLayout views, each found by
   * its own id.
   */
  @NonNull
  public final RelativeLayout rlIllness;

  @NonNull
  public final RelativeLayout rlIllness1;

  @NonNull
  public final RelativeLayout rlIllness2;

  @NonNull
  public final RelativeLayout rlIllness3;

  @NonNull
  public final RelativeLayout rlIllness4;

  /**
   * Only located by bind; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rvMedicine;

  /**
   * tvIllnessName1..4 and tvIllnessValue1..4 share a type, so mixing up their ids or their
   * constructor order still compiles and binds the wrong views.
   */
  @NonNull
  public final TextView tvIllnessName1;

  @NonNull
  public final TextView tvIllnessName2;

  @NonNull
  public final TextView tvIllnessName3;

  @NonNull
  public final TextView tvIllnessName4;

  @NonNull
  public final TextView tvIllnessValue1;

  @NonNull
  public final TextView tvIllnessValue2;

  @NonNull
  public final TextView tvIllnessValue3;

  @NonNull
  public final TextView tvIllnessValue4;

  /**
   * Only two patent value views exist, with suffixes 1 and 2, unlike the four illness slots.
   */
  @NonNull
  public final TextView tvPatentValue1;

  @NonNull
  public final TextView tvPatentValue2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYear;

  /**
   * Takes the 25 children in the same order bind looks them up; keep the two lists aligned when
   * adding or removing a view.
   */
  private AiMedicineSeeDataViewBinding(@NonNull LinearLayout rootView,
      @NonNull BarChartView barChart, @NonNull ImageView ivWarningsAnalyse,
      @NonNull ImageView ivWarningsData, @NonNull ImageView ivWarningsIllness,
      @NonNull LinearLayout llIllness1, @NonNull LinearLayout llIllness2,
      @NonNull LinearLayout llMedicine, @NonNull RelativeLayout rlIllness,
      @NonNull RelativeLayout rlIllness1, @NonNull RelativeLayout rlIllness2,
      @NonNull RelativeLayout rlIllness3, @NonNull RelativeLayout rlIllness4,
      @NonNull RecyclerView rvMedicine, @NonNull TextView tvIllnessName1,
      @NonNull TextView tvIllnessName2, @NonNull TextView tvIllnessName3,
      @NonNull TextView tvIllnessName4, @NonNull TextView tvIllnessValue1,
      @NonNull TextView tvIllnessValue2, @NonNull TextView tvIllnessValue3,
      @NonNull TextView tvIllnessValue4, @NonNull TextView tvPatentValue1,
      @NonNull TextView tvPatentValue2, @NonNull TextView tvTitle, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.ivWarningsAnalyse = ivWarningsAnalyse;
    this.ivWarningsData = ivWarningsData;
    this.ivWarningsIllness = ivWarningsIllness;
    this.llIllness1 = llIllness1;
    this.llIllness2 = llIllness2;
    this.llMedicine = llMedicine;
    this.rlIllness = rlIllness;
    this.rlIllness1 = rlIllness1;
    this.rlIllness2 = rlIllness2;
    this.rlIllness3 = rlIllness3;
    this.rlIllness4 = rlIllness4;
    this.rvMedicine = rvMedicine;
    this.tvIllnessName1 = tvIllnessName1;
    this.tvIllnessName2 = tvIllnessName2;
    this.tvIllnessName3 = tvIllnessName3;
    this.tvIllnessName4 = tvIllnessName4;
    this.tvIllnessValue1 = tvIllnessValue1;
    this.tvIllnessValue2 = tvIllnessValue2;
    this.tvIllnessValue3 = tvIllnessValue3;
    this.tvIllnessValue4 = tvIllnessValue4;
    this.tvPatentValue1 = tvPatentValue1;
    this.tvPatentValue2 = tvPatentValue2;
    this.tvTitle = tvTitle;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiMedicineSeeDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are ignored, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiMedicineSeeDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ai_medicine_see_data_view, parent, false);
    // Attaching after inflating keeps root as the layout root rather than the parent, which is
    // what bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiMedicineSeeDataViewBinding bind(@NonNull View rootView) {
    // id holds the last lookup, so a failure names the missing view.
    int id;
    // Block label that every failed lookup breaks out of; falling through to the return means all
    // 25 ids resolved.
    missingId: {
      // Each findChildViewById call searches below rootView anew, a cost paid once per bind rather
      // than on each field read.
      id = R.id.bar_chart;
      BarChartView barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.iv_warnings_analyse;
      ImageView ivWarningsAnalyse = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningsAnalyse == null) {
        break missingId;
      }

      id = R.id.iv_warnings_data;
      ImageView ivWarningsData = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningsData == null) {
        break missingId;
      }

      id = R.id.iv_warnings_illness;
      ImageView ivWarningsIllness = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningsIllness == null) {
        break missingId;
      }

      // Lookup order follows field declaration order, which decides which id the error reports
      // when several are missing.
      id = R.id.ll_illness1;
      LinearLayout llIllness1 = ViewBindings.findChildViewById(rootView, id);
      if (llIllness1 == null) {
        break missingId;
      }

      id = R.id.ll_illness2;
      LinearLayout llIllness2 = ViewBindings.findChildViewById(rootView, id);
      if (llIllness2 == null) {
        break missingId;
      }

      id = R.id.ll_medicine;
      LinearLayout llMedicine = ViewBindings.findChildViewById(rootView, id);
      if (llMedicine == null) {
        break missingId;
      }

      // rlIllness is required on its own, in addition to the numbered RelativeLayout slots that
      // follow.
      id = R.id.rl_illness;
      RelativeLayout rlIllness = ViewBindings.findChildViewById(rootView, id);
      if (rlIllness == null) {
        break missingId;
      }

      id = R.id.rl_illness1;
      RelativeLayout rlIllness1 = ViewBindings.findChildViewById(rootView, id);
      if (rlIllness1 == null) {
        break missingId;
      }

      id = R.id.rl_illness2;
      RelativeLayout rlIllness2 = ViewBindings.findChildViewById(rootView, id);
      if (rlIllness2 == null) {
        break missingId;
      }

      id = R.id.rl_illness3;
      RelativeLayout rlIllness3 = ViewBindings.findChildViewById(rootView, id);
      if (rlIllness3 == null) {
        break missingId;
      }

      id = R.id.rl_illness4;
      RelativeLayout rlIllness4 = ViewBindings.findChildViewById(rootView, id);
      if (rlIllness4 == null) {
        break missingId;
      }

      // A missing list id fails the whole bind, even though every view before it was found.
      id = R.id.rv_medicine;
      RecyclerView rvMedicine = ViewBindings.findChildViewById(rootView, id);
      if (rvMedicine == null) {
        break missingId;
      }

      // The four name views are checked one at a time; for example, a missing tv_illness_name3
      // stops bind before tv_illness_value1 is ever looked up.
      id = R.id.tv_illness_name1;
      TextView tvIllnessName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIllnessName1 == null) {
        break missingId;
      }

      id = R.id.tv_illness_name2;
      TextView tvIllnessName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIllnessName2 == null) {
        break missingId;
      }

      id = R.id.tv_illness_name3;
      TextView tvIllnessName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvIllnessName3 == null) {
        break missingId;
      }

      id = R.id.tv_illness_name4;
      TextView tvIllnessName4 = ViewBindings.findChildViewById(rootView, id);
      if (tvIllnessName4 == null) {
        break missingId;
      }

      id = R.id.tv_illness_value1;
      TextView tvIllnessValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIllnessValue1 == null) {
        break missingId;
      }

      id = R.id.tv_illness_value2;
      TextView tvIllnessValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIllnessValue2 == null) {
        break missingId;
      }

      id = R.id.tv_illness_value3;
      TextView tvIllnessValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvIllnessValue3 == null) {
        break missingId;
      }

      id = R.id.tv_illness_value4;
      TextView tvIllnessValue4 = ViewBindings.findChildViewById(rootView, id);
      if (tvIllnessValue4 == null) {
        break missingId;
      }

      // Only two patent ids are required; adding a third view to the layout needs a new lookup
      // here and a new field.
      id = R.id.tv_patent_value1;
      TextView tvPatentValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPatentValue1 == null) {
        break missingId;
      }

      id = R.id.tv_patent_value2;
      TextView tvPatentValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPatentValue2 == null) {
        break missingId;
      }

      // The last two lookups; after them the binding is complete.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Arguments are passed positionally, with many TextView values in a row, so their order must
      // mirror the constructor's.
      return new AiMedicineSeeDataViewBinding((LinearLayout) rootView, barChart,
          ivWarningsAnalyse, ivWarningsData, ivWarningsIllness, llIllness1, llIllness2,
          llMedicine, rlIllness, rlIllness1, rlIllness2, rlIllness3, rlIllness4, rvMedicine,
          tvIllnessName1, tvIllnessName2, tvIllnessName3, tvIllnessName4, tvIllnessValue1,
          tvIllnessValue2, tvIllnessValue3, tvIllnessValue4, tvPatentValue1, tvPatentValue2,
          tvTitle, tvYear);
    }
    // id still holds the lookup that failed, because each assignment happens just before its
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
