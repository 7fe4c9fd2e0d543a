/*
 * Gives fragments a ViewModel whose class the subclass names, fetched from a ViewModelProvider
 * scoped to this fragment so the same instance survives view recreation. A LoadingPopupManager is
 * created per view from the current context. Observers on loadingEvent and errorEvent use the view
 * lifecycle owner, so they stop delivering once the view is destroyed. onDestroyView dismisses any
 * popup still on screen.
 */
package com.example.infoxmed_android.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;

/**
 * 带 ViewModel 的 Fragment 基类
 * mViewModel is obtained before BasesFragment inflates and calls initViews/loadData, so both may
 * use it. Loading and error events of the ViewModel are shown the same way as in BaseVMActivity.
 */
public abstract class BasesVMFragment<VM extends BaseViewModel> extends BasesFragment {

    /**
     * Scoped to this fragment, not to its view: repeated onCreateView calls get the same instance.
     */
    protected VM mViewModel;
    private LoadingPopupManager loadingPopupManager;

    protected abstract Class<VM> getViewModelClass();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(getViewModelClass());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fallback so initViews and loadData, run by the super call below, never see it unset;
        // while it is already set nothing is fetched.
        if (mViewModel == null) {
            mViewModel = new ViewModelProvider(this).get(getViewModelClass());
        }
        // A new manager per view, made before super inflates so initViews and loadData can already
        // call showLoading.
        loadingPopupManager = new LoadingPopupManager(requireContext());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers attach only after loadData has run inside onCreateView, so a value set during
        // loadData reaches them only if the event type replays its latest value.
        observeBaseEvents();
    }

    //基础事件观察
    private void observeBaseEvents() {
        mViewModel.loadingEvent.observe(getViewLifecycleOwner(), isLoading -> {
            // Both null and false hide the popup, so an unset value never leaves it showing.
            if (isLoading != null && isLoading) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        // Each message goes to showError, which is protected so a subclass can render errors its
        // own way.
        mViewModel.errorEvent.observe(getViewLifecycleOwner(), this::showError);
    }

    protected void showLoading() {
        loadingPopupManager.showLoadingPopup(0L);
    }

    protected void hideLoading() {
        loadingPopupManager.dismissLoadingPopup();
    }

    protected void showError(String msg) {
        ToastUtil.showTextErrorToast(getContext(), msg);
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps a popup from outliving the view it was shown over.
        if (loadingPopupManager != null) {
            loadingPopupManager.dismissLoadingPopup();
        }
        super.onDestroyView();
    }
}
