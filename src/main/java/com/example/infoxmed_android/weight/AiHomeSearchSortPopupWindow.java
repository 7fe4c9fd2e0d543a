/*
 * Shows a dropdown sort menu for AI home search results, keeping the chosen sort in the shared
 * AiSearchScreenListManager. Five rows map to sort codes: relevance 0, impact factor 1, publish
 * date 2, cited 3, default 5. initView restores the code from the first stored "sort" entry and
 * highlights it. A row tap updates the code, the highlight and the manager's entries, then tells
 * the listener. dismiss is overridden to play a closing animation before the window really closes,
 * and dismissPopup closes at once. Both showAsDropDown overloads size the window to fill the
 * screen below the anchor.
 */
package com.example.infoxmed_android.weight;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.SearchAgeBean;
import com.example.infoxmed_android.manager.list.AiSearchScreenListManager;
import com.example.infoxmed_android.util.AnimationUtil;

import java.util.List;
import java.util.stream.Collectors;

/**
 * AI首页搜索排序弹窗
 */
public class AiHomeSearchSortPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * 相关性
     */
    private RelativeLayout rlPertinence;

    private ImageView ivPertinence;

    /**
     * IF值排序
     */
    private RelativeLayout rlIf;

    private ImageView ivIf;

    /**
     * 发表时间
     */
    private RelativeLayout rlReleaseDate;

    private ImageView ivReleaseDate;

    /**
     * 被引用
     */
    private RelativeLayout rlAdopted;

    private ImageView ivAdopted;

    /**
     * 默认排序
     */
    private RelativeLayout rlApprove;

    private ImageView ivApprove;

    private TextView tvDependency;

    private TextView tvIf;

    private TextView tvDate;

    private TextView tvAdopted;

    private TextView tvDefault;

    /**
     * Current sort code, 0 to 3 or 5. judgMentView highlights a row only for these values.
     */
    private int mSortType;

    private Activity activity;

    /**
     * When no listener is set, a row tap updates state but leaves the popup open.
     */
    private onListener listener;

    private LinearLayout lin_id;

    View mView;

    /**
     * sortType is only a starting value; initView replaces it when the manager already holds a
     * sort entry with a known title.
     */
    public AiHomeSearchSortPopupWindow(Activity context, int sortType) {
        activity = context;
        mSortType = sortType;
        initView();
    }

    /**
     * Acts as a toggle: a second call on an open popup closes it at once, skipping the closing
     * animation that dismiss plays.
     */
    public void showPopupWindow(View v) {
        if (!isShowing()) {
            showAsDropDown(v);
            AnimationUtil.createAnimation(true, mView, lin_id, null);
        } else {
            dismissPopup();
        }
    }

    public void dismissPopup() {
        super.dismiss();
    }

    /**
     * Outside taps and the dim area route here, so the window is closed only when the closing
     * animation reports its end.
     */
    @Override
    public void dismiss() {
        AnimationUtil.createAnimation(false, mView, lin_id, new AnimationUtil.AnimInterface() {
            @Override
            public void animEnd() {
                dismissPopup();
            }
        });
    }

    private void initView() {
        // A placeholder size; both showAsDropDown overrides replace the height before showing.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        mView = LayoutInflater.from(activity).inflate(R.layout.home_popupwindow_sort_layout, null);
        setContentView(mView);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.pop_anim);
        setOutsideTouchable(true);
        setFocusable(true);

        lin_id = mView.findViewById(R.id.lin_id);
        rlPertinence = mView.findViewById(R.id.rl_pertinence);
        ivPertinence = mView.findViewById(R.id.iv_pertinence);
        rlIf = mView.findViewById(R.id.rl_if);
        ivIf = mView.findViewById(R.id.iv_if);
        rlReleaseDate = mView.findViewById(R.id.rl_release_date);
        ivReleaseDate = mView.findViewById(R.id.iv_release_date);
        rlAdopted = mView.findViewById(R.id.rl_adopted);
        ivAdopted = mView.findViewById(R.id.iv_adopted);
        rlApprove = mView.findViewById(R.id.rl_approve);
        ivApprove = mView.findViewById(R.id.iv_approve);
        tvDependency = mView.findViewById(R.id.tv_dependency);
        tvIf = mView.findViewById(R.id.tv_if);
        tvDate = mView.findViewById(R.id.tv_date);
        tvAdopted = mView.findViewById(R.id.tv_adopted);
        tvDefault = mView.findViewById(R.id.tv_default);

        // Tapping this area closes the popup with the animation.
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

        // Only the first "sort" entry is read, and its title must exactly match one of these
        // labels. For example, "发表日期" sets code 2. An unmatched title keeps the constructor's
        // value.
        List<SearchAgeBean> datas = AiSearchScreenListManager.getInstance().getListForType("sort");

        if (!datas.isEmpty()) {
            switch (datas.get(0).getTitle()) {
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

        // Runs after the restore so the highlight reflects the final code.
        judgMentView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_adopted:
                mSortType = 3;
                judgMentView();
                addSortData(tvAdopted.getText().toString());
                break;
            case R.id.rl_approve:
                // The default sort stores no label: it only removes existing sort entries.
                mSortType = 5;
                judgMentView();

                //当前的不为空的时候 删除所有的排序相关的数据
                if (!AiSearchScreenListManager.getInstance().getListForType("sort").isEmpty()) {

                    AiSearchScreenListManager.getInstance().removeIfForSort();

                    // If every remaining entry has type "select" or "clear", or none remain, the
                    // whole list is reset.
                    if (AiSearchScreenListManager.getInstance().getList().stream().filter(e -> !e.getType().equals("select") && !e.getType().equals("clear")).collect(Collectors.toList()).isEmpty())
                        AiSearchScreenListManager.getInstance().clear();

                }

                break;
            case R.id.rl_if:
                mSortType = 1;
                judgMentView();
                addSortData(tvIf.getText().toString());
                break;
            case R.id.rl_pertinence:
                mSortType = 0;
                judgMentView();
                addSortData(tvDependency.getText().toString());
                break;
            case R.id.rl_release_date:
                mSortType = 2;
                judgMentView();
                addSortData(tvDate.getText().toString());
                break;
        }

        // Runs for each of the five rows, including the default, so the manager always has the
        // latest code.
        AiSearchScreenListManager.getInstance().setSort(mSortType);

        if (listener != null) {
            listener.OnListener(mSortType);
            dismiss();
        }
    }

    /**
     * 添加排序条件，没有排序条件时先添加"排序:"标题
     */
    private void addSortData(String keywords) {
        // Existing sort entries are removed first, then the "排序:" header entry (type "sortType")
        // is added, so it appears once, ahead of the sort entry. An empty list and a list without sort
        // entries are treated the same.
        AiSearchScreenListManager manager = AiSearchScreenListManager.getInstance();
        if (!manager.getListForType("sort").isEmpty()) {
            manager.removeIfForSort();
        }
        manager.add(new SearchAgeBean("排序:", "", "", false, "sortType"));
        // The stored label is the row's displayed text, so initView can restore it only if the
        // layout text equals one of the titles it matches.
        manager.add(new SearchAgeBean(keywords, "", "", false, "sort"));
    }

    /**
     * 判断view的显示颜色
     */
    private void judgMentView() {
        // Every row is first reset to grey, normal weight and hidden tick, so at most one row ends
        // highlighted. A code outside the switch leaves all rows plain.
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
            default:
                break;
        }
    }

    /**
     * Callback that receives the newly chosen sort code after a row tap.
     */
    public interface onListener {
        /**
         * 监听处理
         */
        void OnListener(int selectType);
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Height is set to the screen height minus the anchor's visible bottom. For a 2000 px
        // screen and bottom 300, that gives 1700. This replaces the MATCH_PARENT height set in
        // initView.
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);

        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        // Same height rule as the single-argument version; the offsets shift the window but are
        // not taken off its height.
        setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);

        super.showAsDropDown(anchor, xoff, yoff);
    }

}
