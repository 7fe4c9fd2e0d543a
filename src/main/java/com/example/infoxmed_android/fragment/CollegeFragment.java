/*
 * Shows a two-tab screen whose frame swaps between a community view and a college view, with a
 * create button visible only on the community tab. Tapping create sends a logged-in user to a
 * server check. When the server confirms the user, a popup offers two post types, each opening the
 * post editor with its own type value; otherwise a dialog leads to the authentication screen.
 * `loadData` fills the frame with the community view to match the first tab.
 */
package com.example.infoxmed_android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.CollegeSearchActivity;
import com.example.infoxmed_android.activity.college.UserPostsEditActivity;
import com.example.infoxmed_android.activity.my.authentication.AuthenticationActivity;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.LogUtil;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.weight.NewCollegeView;
import com.example.infoxmed_android.weight.OldCollegeTabView;
import com.example.infoxmed_android.weight.dialog.TaskManagementDialog;
import com.example.infoxmed_android.weight.popupwindow.PublishContentPopupWindow;
import com.example.infoxmed_android.weight.tablayout.CommonTabLayout;
import com.example.infoxmed_android.weight.tablayout.listener.CustomTabEntity;
import com.example.infoxmed_android.weight.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * 学院
 */
public class CollegeFragment extends BasesFragment {
    private LinearLayout linearlayout;
    private FrameLayout mFragment;
    private CommonTabLayout tab_layout;
    private ImageView ivCommunityCreate;

    @Override
    public void initViews(View view) {
        linearlayout = view.findViewById(R.id.linearlayout);
        mFragment = view.findViewById(R.id.fragment);
        tab_layout = view.findViewById(R.id.tab_layout);
        ivCommunityCreate = view.findViewById(R.id.iv_community_create);

        // Records a usage event before opening search with a custom transition.
        view.findViewById(R.id.iv_search).setOnClickListener(v -> {
            DotUtile.addUserUA(getActivity(), getResources().getString(R.string.ua_College_search_page));
            startActivity(new Intent(getActivity(), CollegeSearchActivity.class));
            getActivity().overridePendingTransition(R.anim.search_in, R.anim.search_out);
        });

        // Pushes the header below the status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(linearlayout);
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        list.add(newTab("社区"));
        list.add(newTab("学院"));

        tab_layout.setTabData(list);
        tab_layout.setCurrentTab(0);
        tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tabs are matched by title, so the labels added above and these cases must stay
                // identical. Each selection builds a fresh view, losing the old one's state.
                switch (list.get(position).getTabTitle()) {
                    case "社区":
                        ivCommunityCreate.setVisibility(View.VISIBLE);
                        mFragment.removeAllViews();
                        mFragment.addView(new NewCollegeView(getContext()));
                        break;
                    case "学院":
                        ivCommunityCreate.setVisibility(View.GONE);
                        mFragment.removeAllViews();
                        mFragment.addView(new OldCollegeTabView(getContext()));
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        ivCommunityCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in go to login and never reach the server check.
                if (SystemUtil.isLogin()) {
                    getData();
                } else {
                    IntentUtils.getIntents().toLoginActivity(getContext());
                }
            }
        });
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "3");
        OkHttpUtils.build().postAsync(Urls.BASEURL + "identity/getUserCheck", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                // A blank response shows nothing. Network errors show a short toast from onError.
                if (StringUtils.isNotBlank(result)) {
                    LogUtil.d("getAppShareList", "result = " + result);
                    final SuccessBean mSuccessBean = new Gson().fromJson(result, SuccessBean.class);
                    // Only a Boolean true counts as confirmed; false, null or any other data type
                    // shows the authentication dialog.
                    if (mSuccessBean.getData() instanceof Boolean && (Boolean) mSuccessBean.getData()) {
                        PublishContentPopupWindow creationSharePopupWindow = new PublishContentPopupWindow(getContext());
                        new XPopup.Builder(getContext())
                                .enableDrag(false)
                                .asCustom(creationSharePopupWindow)
                                .show();
                        creationSharePopupWindow.setListener(new PublishContentPopupWindow.onListener() {
                            @Override
                            public void onWriteShareListener() {
                                // The popup is dismissed at once and the editor opens 200 ms later
                                // on the main thread.
                                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                    Bundle bun = new Bundle();
                                    // Type 1 is sent for the write-share choice and type 2 for the
                                    // questions choice.
                                    bun.putInt(UserPostsEditActivity.TYPE, 1);
                                    IntentUtils.getIntents().Intent(getContext(), UserPostsEditActivity.class, bun);
                                }, 200);
                                creationSharePopupWindow.dismiss();
                            }

                            @Override
                            public void OnQuestionsListener() {
                                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                    Bundle bun = new Bundle();
                                    bun.putInt(UserPostsEditActivity.TYPE, 2);
                                    IntentUtils.getIntents().Intent(getContext(), UserPostsEditActivity.class, bun);
                                }, 200);
                                creationSharePopupWindow.dismiss();
                            }
                        });
                    } else {
                        //用户未认证，提示去认证
                        TaskManagementDialog dialog = new TaskManagementDialog(getContext());
                        dialog.mOnListener(new TaskManagementDialog.OnListener() {
                            @Override
                            public void onChecked() {
                                IntentUtils.getIntents().Intent(getContext(), AuthenticationActivity.class, null);
                            }
                        });
                        dialog.show();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort("网络异常，请稍后重试");
            }
        });
    }

    private CustomTabEntity newTab(String title) {
        // Titles only: both icon ids are 0.
        return new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return title;
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        };
    }

    @Override
    public void loadData() {

        // Starts on the community view, matching tab 0 and the visible create button.
        mFragment.removeAllViews();
        mFragment.addView(new NewCollegeView(getContext()));
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_college;
    }
}
