/*
 * Shows one page of a five-step feature introduction, picked by the potion argument from 0 to 4.
 * initViews fills in the title, subtitle and image for that step and wires two buttons that call
 * back into the host MyIntroActivity. Skip ends the introduction directly. Next reports the step
 * to the server as a finished task. Only when the server answers with code 0 is the next step
 * number saved locally and the host asked to move on.
 */
package com.example.infoxmed_android.fragment.my;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.MyIntroActivity;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.ButtonUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.google.gson.Gson;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * 我的介绍Fragment
 */
public class MyIntroFragment extends BasesFragment {

    /**
     * potion is the zero-based step index; it is stored in the arguments and read again both in
     * initViews and in the next button's reply callback.
     */
    public static MyIntroFragment newInstance(int potion) {
        Bundle args = new Bundle();
        //potion = （0,1,2,3,4）
        args.putInt("potion", potion);
        MyIntroFragment fragment = new MyIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        //跳过
        TextView skipTextView = view.findViewById(R.id.tv_skip);
        //标题
        TextView titleTextView = view.findViewById(R.id.tv_title);
        //子标题
        TextView subTitleTextView = view.findViewById(R.id.tv_sub_title);
        //下一步
        TextView nextStepsTextView = view.findViewById(R.id.tv_next_steps);
        //配图
        ImageView fragmentTextView = view.findViewById(R.id.fragment_text);
        // Both buttons get generated drawables: skip gets a 4dp rounded fill, and next gets a 12dp
        // rounded left-to-right gradient between two colors.
        skipTextView.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4), getContext().getColor(R.color.color_EFF7FF)));
        nextStepsTextView.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(12), getContext().getColor(R.color.color_4485FC), getContext().getColor(R.color.color_5062FF), GradientDrawable.Orientation.LEFT_RIGHT));
        // A potion outside 0 to 4 matches no case and leaves the layout's own texts, image and
        // skip visibility unchanged.
        switch (getArguments().getInt("potion", 0)) {
            case 0: // potion == 0 时，显示跳过按钮，并设置标题为千万级国际医学期刊文献
                skipTextView.setVisibility(View.VISIBLE);
                titleTextView.setText("千万级国际医学期刊文献");
                subTitleTextView.setText("中英对照，可下载pdf，\n生成思维导图等功能，推荐使用");
                fragmentTextView.setImageResource(R.mipmap.icon_img_step1);
                break;
            case 1:  // potion == 1 时，显示跳过按钮，并设置标题为循证智能体
                skipTextView.setVisibility(View.VISIBLE);
                titleTextView.setText("循证智能体");
                subTitleTextView.setText("基于临床指南、系统评价、Meta 分析及\n多源循证数据库，\n提供可追溯的循证问答支持");
                fragmentTextView.setImageResource(R.mipmap.icon_img_step2);
                break;
            case 2:// potion == 2 时，显示跳过按钮，并设置标题为综述撰写
                skipTextView.setVisibility(View.VISIBLE);
                titleTextView.setText("综述撰写");
                subTitleTextView.setText("基于千万级国内外医学期刊文献，\n自有训练医学大模型，准确高效严谨逻辑闭环，\n生成无幻觉的综述大纲和全文，\n可下载文件便捷修改，您的24小时科研助手");
                fragmentTextView.setImageResource(R.mipmap.icon_img_step3);
                break;
            case 3:// potion == 3 时，显示跳过按钮，并设置标题为关注前沿动态
                skipTextView.setVisibility(View.VISIBLE);
                titleTextView.setText("关注前沿动态");
                subTitleTextView.setText("支持关注感兴趣的研究领域或期刊，\n每日推送最新相关文献，\n及时掌握研究进展");
                fragmentTextView.setImageResource(R.mipmap.icon_img_step4);
                break;
            case 4:// potion == 4 时，隐藏跳过按钮，并设置标题为0元兑原文专业版翻译
                // INVISIBLE rather than GONE keeps the skip button's space on the last page; this
                // page also relabels the next button.
                skipTextView.setVisibility(View.INVISIBLE);
                titleTextView.setText("0元兑原文专业版翻译");
                subTitleTextView.setText("Info会员年度“王炸”真金白银，\n可获取积分/会员权益及原文专业版翻译次数");
                nextStepsTextView.setText("立即体验");
                fragmentTextView.setImageResource(R.mipmap.icon_img_step5);
                break;
        }

        // 设置跳过按钮的点击事件
        skipTextView.setOnClickListener(new View.OnClickListener() {
            // The host is cast to MyIntroActivity, so this fragment works only inside that
            // activity; skipping calls mFinish without any server request.
            @Override
            public void onClick(View v) {
                ((MyIntroActivity) getActivity()).mFinish();
            }
        });
        // 设置下一步按钮的点击事件
        nextStepsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are ignored, keyed on the button's id, so one tap sends one
                // request.
                if (ButtonUtils.isFastDoubleClick(R.id.tv_next_steps)) {
                    return;
                }
                // 请求参数
                HashMap<String, String> map = new HashMap<>();
                // 下一步按钮类型
                switch (getArguments().getInt("potion", 0)) {
                    // The task name carries the one-based step number, e.g. potion 2 sends 功能引导3;
                    // any other potion sends an empty map.
                    case 0:
                        map.put("taskName", "功能引导1");
                        break;
                    case 1:
                        map.put("taskName", "功能引导2");
                        break;
                    case 2:
                        map.put("taskName", "功能引导3");
                        break;
                    case 3:
                        map.put("taskName", "功能引导4");
                        break;
                    case 4:
                        map.put("taskName", "功能引导5");
                        break;

                }
                // The request is asynchronous, so saving and advancing happen only inside the
                // callback.
                OkHttpUtils.build().postAsync(Urls.BASEURL + "sign/finishNewhandTask", map).setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String result) {
                        LogUtils.d("result", result);
                        if (StringUtils.isNotBlank(result)) {
                            try {
                                SuccessBean successBean = new Gson().fromJson(result, SuccessBean.class);
                                // On code 0 the step moves forward by one: for potion 2,
                                // "gnydStep" is stored as 3 and nextSteps(3) is called.
                                if (0 == successBean.getCode()) {
                                    //保存数据
                                    SpzUtils.putInt("gnydStep", getArguments().getInt("potion", 0) + 1);
                                    //调整下一步
                                    ((MyIntroActivity) getActivity()).nextSteps(getArguments().getInt("potion", 0) + 1);
                                    // Any toast still showing is cancelled first, so the reward
                                    // message appears at once near the top, 20dp down.
                                    ToastUtils.cancel();
                                    ToastUtils.make().setGravity(Gravity.TOP, 0, ConvertUtils.dp2px(20)).setDurationIsLong(false).show("10积分已到账");
                                } else {
                                    // On any other code the server's message is shown, and the
                                    // step is neither saved nor advanced.
                                    ToastUtils.make().setGravity(Gravity.TOP, 0, ConvertUtils.dp2px(20)).setDurationIsLong(false).show(successBean.getMsg());
                                }
                            } catch (Exception e) {
                                // Parse errors and exceptions thrown by the host calls end up here
                                // and are only logged.
                                LogUtils.e("addLike", "Error processing dialogue feedback: " + e.getMessage(), e);
                            }
                        }
                    }

                    // Network failures are ignored: nothing is saved and the page stays, so the
                    // user can tap next again.
                    @Override
                    public void onError(Exception e) {

                    }
                });
            }
        });
    }

    /**
     * Nothing is loaded here; all setup happens in initViews from the arguments.
     */
    @Override
    public void loadData() {

    }

    @Override
    public int getLayout() {
        return R.layout.layout_my_intro;
    }
}
