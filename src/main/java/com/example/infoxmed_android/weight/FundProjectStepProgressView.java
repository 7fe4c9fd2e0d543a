/*
 * Three-step progress indicator for fund project applications: currentStep (1 to 3) drives every
 * icon and label colour, and each method that changes it redraws through updateUI. setStep ignores
 * values outside 1 to 3, and nextStep and prevStep stop at the ends, so the step never leaves that
 * range.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;

/**
 * 类描述: 申报资金项目步骤进度条的View（共3步）
 */
public class FundProjectStepProgressView extends LinearLayout {
  private ImageView ivStep1, ivStep2, ivStep3;
  private TextView tvStep1, tvStep2, tvStep3;

  private int currentStep = 1; // 当前步骤，从1开始

  public FundProjectStepProgressView(Context context) {
    super(context);
    init(context);
  }

  public FundProjectStepProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context context) {
    LayoutInflater.from(context).inflate(R.layout.layout_fund_project_step_progress, this, true);

    ivStep1 = findViewById(R.id.iv_step1);
    ivStep2 = findViewById(R.id.iv_step2);
    ivStep3 = findViewById(R.id.iv_step3);

    tvStep1 = findViewById(R.id.tv_step1);
    tvStep2 = findViewById(R.id.tv_step2);
    tvStep3 = findViewById(R.id.tv_step3);

    updateUI();
  }

  /**
   * 设置当前步骤
   * @param step 1, 2, 或 3
   */
  public void setStep(int step) {
    if (step < 1 || step > 3) return;
    currentStep = step;
    updateUI();
  }

  /**
   * 进入下一步
   */
  public void nextStep() {
    if (currentStep < 3) {
      currentStep++;
      updateUI();
    }
  }
  /**
   * 返回上一步
   */
  public void prevStep() {
    if (currentStep >1) {
      currentStep--;
      updateUI();
    }
  }
  /**
   * 更新 UI 状态
   */
  private void updateUI() {
    // Done and active use the same colour resource, so only inactive steps differ in text colour,
    // and the icons carry the done or current difference.
    int colorDone = getContext().getResources().getColor(R.color.color_121826);
    int colorActive = getContext().getResources().getColor(R.color.color_121826);
    int colorInactive = getContext().getResources().getColor(R.color.color_999BA2);

    // 第1步
    if (currentStep > 1) {
      ivStep1.setImageResource(R.mipmap.icon_fund_project_done);
      tvStep1.setTextColor(colorDone);
    } else {
      // Step 1 is never inactive: it is either done or current.
      ivStep1.setImageResource(R.mipmap.icon_fund_project1);
      tvStep1.setTextColor(colorActive);
    }

    // 第2步
    if (currentStep > 2) {
      ivStep2.setImageResource(R.mipmap.icon_fund_project_done);
      tvStep2.setTextColor(colorDone);
    } else if (currentStep == 2) {
      ivStep2.setImageResource(R.mipmap.icon_fund_project2_select);
      tvStep2.setTextColor(colorActive);
    } else {
      ivStep2.setImageResource(R.mipmap.icon_fund_project2);
      tvStep2.setTextColor(colorInactive);
    }

    // 第3步
    if (currentStep == 3) {
      // Step 3 is never shown as done, even when it is the current step.
      ivStep3.setImageResource(R.mipmap.icon_fund_project3_select);
      tvStep3.setTextColor(colorActive);
    } else {
      ivStep3.setImageResource(R.mipmap.icon_fund_project3); // 未开始图标
      tvStep3.setTextColor(colorInactive);
    }
  }

}
