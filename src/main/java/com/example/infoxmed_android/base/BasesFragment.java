/*
 * Base for the app's fragments: onCreateView inflates the subclass layout and hands the view to
 * the subclass hooks, and small helpers open activities, show toasts and gate actions on login.
 * isLogin asks SystemUtil for the stored login state and, when that fails, opens the one-key login
 * screen as a side effect before returning false, so callers can just return early.
 */
package com.example.infoxmed_android.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.infoxmed_android.activity.home.OneKeyLoginActivity;
import com.example.infoxmed_android.util.SystemUtil;
import com.hjq.toast.ToastUtils;

/**
 * 所有 Fragment 的基类
 * onCreateView inflates getLayout(), then initViews(view) and loadData() run in that order on the
 * freshly inflated view, so subclasses can use their views in loadData.
 */
public abstract class BasesFragment extends Fragment {

    public BasesFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayout(), container, false);
        initViews(view);
        loadData();
        return view;
    }

    /**
     * 布局资源
     */
    public abstract int getLayout();

    /**
     * 初始化控件
     */
    public abstract void initViews(View view);

    /**
     * 加载数据
     */
    public abstract void loadData();

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(getActivity(), clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clz);
        // With a null bundle the activity still starts, only without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 是否已登录（本地存有 token）；未登录时和 BaseActivity 一样打开一键登录页
     */
    public boolean isLogin() {
        if (SystemUtil.isLogin()) {
            return true;
        }
        // When detached there is no activity to start from, so no login screen opens, yet false is
        // still returned.
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), OneKeyLoginActivity.class));
        }
        return false;
    }
}
