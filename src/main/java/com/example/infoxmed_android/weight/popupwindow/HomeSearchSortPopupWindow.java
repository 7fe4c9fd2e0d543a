/*
 * Presents a full-width drop-down for choosing how search results are sorted, and keeps that
 * choice in the PERMANENT storage of SearchScreenListManager. On creation it reads back the first
 * stored "sort" entry to decide which row to highlight, falling back to the constructor's value. A
 * row tap updates mSortType and repaints the rows through judgMentView. It then rewrites the
 * stored sort entries, saves the sort code with setSort, reports the code to the listener and
 * closes. Closing normally runs a slide-out animation first. The drop-down methods are overridden
 * so the window fills only the screen space below the anchor.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.SearchAgeBean;
import com.example.infoxmed_android.manager.list.SearchScreenListManager;
import com.example.infoxmed_android.util.AnimationUtil;

import java.util.List;
import java.util.stream.Collectors;

/**
 * @Description 排序
 */
public class HomeSearchSortPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Root of the inflated layout; it is passed with lin_id to AnimationUtil so the opening and
     * closing animations play on the inner panel.
     */
    View mView;
    private Activity activity;
    private LinearLayout lin_id;
    private RelativeLayout rlPertinence, rlIf, rlReleaseDate, rlAdopted, rlApprove;
    private ImageView ivPertinence, ivIf, ivReleaseDate, ivAdopted, ivApprove;
    private TextView tvDependency, tvIf, tvDate, tvAdopted, tvDefault;
    /**
     * Receives the chosen sort code; when it is null, a tap still saves the choice but leaves the
     * window open.
     */
    private onListener listener;

    /**
     * 类型 0 相关性 1 IF值 2 发布日期 3 被引用 5 默认
     */
    private int mSortType;

    public interface onListener {
        void OnListener(int state);
    }

    /**
     * Acts as a toggle, so the same button can open and close the window; the open path plays the
     * entry animation with no end callback.
     */
    public void showPopupWindow(View anchorView) {
        if (!isShowing()) {
            showAsDropDown(anchorView);
            AnimationUtil.createAnimation(true, mView, lin_id, null);
        } else {
            dismissPopup();
        }
    }

    /**
     * Closes at once through PopupWindow's own dismiss; the animation callback at 65 must use this
     * rather than dismiss(), which would start the closing animation again without end.
     */
    public void dismissPopup() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        AnimationUtil.createAnimation(false, mView, lin_id, new AnimationUtil.AnimInterface() {
            @Override
            public void animEnd() {
                dismissPopup();
            }
        });
    }

    /**
     * sortType is only a starting value: initView replaces it when a matching sort entry is
     * already stored.
     */
    public HomeSearchSortPopupWindow(Activity activity, int sortType) {
        this.activity = activity;
        mSortType = sortType;
        initView();
    }

    private void initView() {
        // 设置PopupWindow的宽和高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Placeholder height; both showAsDropDown overrides replace it before each show.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 获取自定义布局文件的视图
        mView = LayoutInflater.from(activity).inflate(R.layout.home_popupwindow_sort_layout, null);
        // 设置PopupWindow的视图内容
        setContentView(mView);
        // 设置透明背景
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // 设置PopupWindow的出入动画
        setAnimationStyle(R.style.pop_anim);
        // Together with focusable, touches outside and the back key close the window through the
        // animated dismiss().
        setOutsideTouchable(true);
        setFocusable(true);


        lin_id = (LinearLayout) mView.findViewById(R.id.lin_id);
        rlPertinence = (RelativeLayout) mView.findViewById(R.id.rl_pertinence);
        ivPertinence = (ImageView) mView.findViewById(R.id.iv_pertinence);
        rlIf = (RelativeLayout) mView.findViewById(R.id.rl_if);
        ivIf = (ImageView) mView.findViewById(R.id.iv_if);
        rlReleaseDate = (RelativeLayout) mView.findViewById(R.id.rl_release_date);
        ivReleaseDate = (ImageView) mView.findViewById(R.id.iv_release_date);
        rlAdopted = (RelativeLayout) mView.findViewById(R.id.rl_adopted);
        ivAdopted = (ImageView) mView.findViewById(R.id.iv_adopted);
        rlApprove = (RelativeLayout) mView.findViewById(R.id.rl_approve);
        ivApprove = (ImageView) mView.findViewById(R.id.iv_approve);
        tvDependency = mView.findViewById(R.id.tv_dependency);
        tvIf = mView.findViewById(R.id.tv_if);
        tvDate = mView.findViewById(R.id.tv_date);
        tvAdopted = mView.findViewById(R.id.tv_adopted);
        tvDefault = mView.findViewById(R.id.tv_default);
        // The area outside the panel; tapping it closes with the animation.
        View viewId = mView.findViewById(R.id.view_id);

        rlPertinence.setOnClickListener(this);
        rlIf.setOnClickListener(this);
        rlReleaseDate.setOnClickListener(this);
        rlAdopted.setOnClickListener(this);
        rlApprove.setOnClickListener(this);
        viewId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Restores the last chosen sort from storage. Only the first "sort" entry is read, and its
        // title must equal one of the four labels; any other title leaves mSortType as given, as
        // does an empty list.
        List<SearchAgeBean> listForType = SearchScreenListManager.getInstance().getListForType("sort", SearchScreenListManager.StorageType.PERMANENT);
        if (!listForType.isEmpty()) {
            switch (listForType.get(0).getTitle()) {
                case "相关性":
                    mSortType = 0;
                    break;
                case "IF值（影响因子）":
                    mSortType = 1;
                    break;
                case "发表日期":
                    mSortType = 2;
                    break;
                case "被引用":
                    mSortType = 3;
                    break;
            }
        }
        judgMentView();
    }

    /**
     * Each row sets its own code, with 0 to 3 for the sort rows and 5 for the default row. The
     * text shown on the row is stored as the entry title, so it must match the labels checked in
     * initView for the choice to be restored next time.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_pertinence:
                mSortType = 0;
                judgMentView();
                addSortData(tvDependency.getText().toString());
                break;
            case R.id.rl_if:
                mSortType = 1;
                judgMentView();
                addSortData(tvIf.getText().toString());
                break;
            case R.id.rl_release_date:
                mSortType = 2;
                judgMentView();
                addSortData(tvDate.getText().toString());
                break;
            case R.id.rl_adopted:
                mSortType = 3;
                judgMentView();
                addSortData(tvAdopted.getText().toString());
                break;
            // Choosing the default removes the stored sort entry instead of adding one, and no
            // title is stored for code 5.
            case R.id.rl_approve:
                mSortType = 5;
                judgMentView();
                if (!SearchScreenListManager.getInstance().getListForType("sort", SearchScreenListManager.StorageType.PERMANENT).isEmpty()) {
                    SearchScreenListManager.getInstance().removeIfForSort(SearchScreenListManager.StorageType.PERMANENT);
                    //删除排序条件的同时判断集合是否只剩下select或clear，是的话一并清除
                    List<SearchAgeBean> collect = SearchScreenListManager.getInstance().getList(SearchScreenListManager.StorageType.PERMANENT).stream()
                            .filter(item -> !item.getType().equals("select") && !item.getType().equals("clear"))
                            .collect(Collectors.toList());
                    // Example: if the remaining entries are only of type "select" and "clear", the
                    // filtered list is empty and the whole stored list is wiped.
                    if (collect.isEmpty())
                        SearchScreenListManager.getInstance().clear(SearchScreenListManager.StorageType.PERMANENT);
                }
                break;
        }
        // Runs for every branch, including code 5, so the sort code is stored even when no sort
        // entry is kept.
        SearchScreenListManager.getInstance().setSort(mSortType, SearchScreenListManager.StorageType.PERMANENT);
        // dismiss() sits inside this check, so without a listener the window stays open after a
        // tap.
        if (listener != null) {
            listener.OnListener(mSortType);
            dismiss();
        }
    }

    /**
     * Keeps at most one "sort" entry. If the list is empty or holds no sort entry yet, it appends
     * a "sortType" header entry and then the "sort" entry. If a sort entry exists, it drops the
     * old one and appends the new one without another header.
     */
    private void addSortData(String content) {
        if (!SearchScreenListManager.getInstance().getList(SearchScreenListManager.StorageType.PERMANENT).isEmpty()) {
            if (!SearchScreenListManager.getInstance().getListForType("sort", SearchScreenListManager.StorageType.PERMANENT).isEmpty()) {
                // The earlier sort item gives way to the new one; the add below saves the change.
                SearchScreenListManager.getInstance().getList(SearchScreenListManager.StorageType.PERMANENT).removeIf(item -> "sort".equals(item.getType()));
                SearchScreenListManager.getInstance().add(new SearchAgeBean(content, "", "", false, "sort"), SearchScreenListManager.StorageType.PERMANENT);
            } else {
                SearchScreenListManager.getInstance().add(new SearchAgeBean("排序:", "", "", false, "sortType"), SearchScreenListManager.StorageType.PERMANENT);
                SearchScreenListManager.getInstance().add(new SearchAgeBean(content, "", "", false, "sort"), SearchScreenListManager.StorageType.PERMANENT);
            }
        } else {
            SearchScreenListManager.getInstance().add(new SearchAgeBean("排序:", "", "", false, "sortType"), SearchScreenListManager.StorageType.PERMANENT);
            SearchScreenListManager.getInstance().add(new SearchAgeBean(content, "", "", false, "sort"), SearchScreenListManager.StorageType.PERMANENT);
        }
    }

    /**
     * 根据数据更新View显示
     */
    private void judgMentView() {
        // Resets every row to hidden check, grey and normal weight before the switch highlights
        // just one. A code other than 0, 1, 2, 3 or 5 leaves all rows plain.
        ivPertinence.setVisibility(View.GONE);
        ivIf.setVisibility(View.GONE);
        ivReleaseDate.setVisibility(View.GONE);
        ivAdopted.setVisibility(View.GONE);
        ivApprove.setVisibility(View.GONE);

        tvDependency.setTextColor(Color.parseColor("#666666"));
        tvIf.setTextColor(Color.parseColor("#666666"));
        tvDate.setTextColor(Color.parseColor("#666666"));
        tvAdopted.setTextColor(Color.parseColor("#666666"));
        tvDefault.setTextColor(Color.parseColor("#666666"));
        tvDependency.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvIf.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvDate.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvAdopted.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvDefault.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        switch (mSortType) {
            case 0:
                ivPertinence.setVisibility(View.VISIBLE);
                tvDependency.setTextColor(Color.parseColor("#4B639F"));
                tvDependency.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 1:
                ivIf.setVisibility(View.VISIBLE);
                tvIf.setTextColor(Color.parseColor("#4B639F"));
                tvIf.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 2:
                ivReleaseDate.setVisibility(View.VISIBLE);
                tvDate.setTextColor(Color.parseColor("#4B639F"));
                tvDate.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 3:
                ivAdopted.setVisibility(View.VISIBLE);
                tvAdopted.setTextColor(Color.parseColor("#4B639F"));
                tvAdopted.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 5:
                ivApprove.setVisibility(View.VISIBLE);
                tvDefault.setTextColor(Color.parseColor("#4B639F"));
                tvDefault.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }


    //设置Popupwindow的显示位置，原始showAsDropDown()的anchor是以该方法的调用者的顶部为基准（即会覆盖调用者），而实际想要显示在下面，所以重新设置当前窗口的height
    @Override
    public void showAsDropDown(View anchor) {
        //获取anchor的全局位置
        Rect visibleFrame = new Rect();
        // The anchor's visible bounds in window coordinates; their bottom edge is where the
        // drop-down begins.
        anchor.getGlobalVisibleRect(visibleFrame);
        //获取屏幕 高度
        int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
        //设置当前窗口的height
        setHeight(screenHeight - visibleFrame.bottom);
        //调用父类开放的api
        super.showAsDropDown(anchor);
    }

    /**
     * Same height rule as the one-argument overload; xoff and yoff do not affect the height.
     * Example: screen 2400 px, anchor visible bottom 600 gives 2400 − 600
     * = 1800.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        Rect visibleFrame = new Rect();
        anchor.getGlobalVisibleRect(visibleFrame);
        int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
        setHeight(screenHeight - visibleFrame.bottom);
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
