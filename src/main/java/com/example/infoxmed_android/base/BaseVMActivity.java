/*
 * Base screen that owns a ViewModel of the class a subclass names. It turns that ViewModel's
 * loading and error LiveData into a loading popup and an error toast, and subclasses can override
 * those three UI hooks.
 */
package com.example.infoxmed_android.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;

public abstract class BaseVMActivity<VM extends BaseViewModel> extends BaseActivity {

    protected VM mViewModel;
    private LoadingPopupManager loadingPopupManager;

    protected abstract Class<VM> getViewModelClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ViewModel 初始化逻辑（在 super.onCreate 之前）
        mViewModel = new ViewModelProvider(this).get(getViewModelClass());
        // super.onCreate runs initView and initData, so the ViewModel is created before it for
        // subclasses to use there.
        super.onCreate(savedInstanceState);

        // 监听 ViewModel 中的基础事件
        observeBaseEvents();

        // LiveData delivers values only once the screen is started, after onCreate returns, so
        // this manager exists before showLoading can run.
        loadingPopupManager = new LoadingPopupManager(this);
    }

    //基础事件观察
    private void observeBaseEvents() {
        // Loading 事件
        mViewModel.loadingEvent.observe(this, isLoading -> {
            if (isLoading) {
                showLoading();
            } else {
                hideLoading();
            }
        });

        mViewModel.errorEvent.observe(this, this::showError);
    }

    // --- 默认 UI 实现 (可被子类重写) ---

    protected void showLoading() {
        loadingPopupManager.showLoadingPopup(0L);
    }

    protected void hideLoading() {
        loadingPopupManager.dismissLoadingPopup();
    }

    protected void showError(String msg) {
        ToastUtil.showTextErrorToast(this, this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
