/*
 * Shows a bottom sheet that lists literature items and lets the user trim a selection before
 * handing it back. The constructor copies the caller's items into two lists: one the adapter
 * shows, and one for the current selection. The adapter's see-listener reports a row position and
 * a type (1 = add, 2 = remove). That updates the selection list, the row's letMeSelect flag and
 * the count label, with MAX_SELECTION as the cap. Done passes the selection list to onListener.
 * Clear resets every row, and onDismiss drops the lists and the adapter.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.DocumentAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class FundingTypePopupwindow extends BottomPopupView {
    private onListener listener;
    /**
     * Items shown by the adapter, in row order; positions reported by the adapter index straight
     * into this list.
     */
    private List<LiteratureBean.DataBean> allDataBean; // 当前数据
    /**
     * Selection handed out on Done; it starts as a copy of every passed-in item, so the count
     * begins at the input size, even above the cap.
     */
    private List<LiteratureBean.DataBean> mReviewListSelects; // 已选择的数据
    private CustomRefreshRecyclerView mCustomRecyclerView; // recyclerview
    private DocumentAdapter mDocumentPopupwindowAdapter;
    private TextView mTvSelectNumber;
    private TextView mTvDone;
    private TextView mTvClear;
    /**
     * Checked only when adding; the three-argument constructor replaces the default of 10.
     */
    private int MAX_SELECTION = 10; // 最大选择数量

    /**
     * 构造函数
     * @param context 上下文
     * @param mDataBeanListSelect 当前选择的文献列表
     */
    public FundingTypePopupwindow(@NonNull Context context, List<LiteratureBean.DataBean> mDataBeanListSelect) {
        // The passed list is only read, and each item is cloned twice so that shown rows and
        // selection entries are separate objects.
        super(context);
        allDataBean = new ArrayList<>();
        // 深拷贝选中的列表项到当前列表
        for (LiteratureBean.DataBean dataBean : mDataBeanListSelect) {
            allDataBean.add(dataBean.clone());
        }
        mReviewListSelects = new ArrayList<>();
        // 将所有选中的文献添加到待审核列表
        for (LiteratureBean.DataBean dataBean : mDataBeanListSelect) {
            mReviewListSelects.add(dataBean.clone());
        }
    }

    /**
     * 构造函数（支持自定义最大选择数量）
     * @param context 上下文
     * @param mDataBeanListSelect 当前选择的文献列表
     * @param maxSelection 最大可选择数量
     */
    public FundingTypePopupwindow(@NonNull Context context, List<LiteratureBean.DataBean> mDataBeanListSelect, int maxSelection) {
        super(context);
        // No range check here: with 0 or less, size() < MAX_SELECTION never holds, so every add
        // shows the limit toast.
        this.MAX_SELECTION = maxSelection;
        allDataBean = new ArrayList<>();
        // 深拷贝选中的列表项到当前列表
        for (LiteratureBean.DataBean dataBean : mDataBeanListSelect) {
            allDataBean.add(dataBean.clone());
        }
        mReviewListSelects = new ArrayList<>();
        // 将所有选中的文献添加到待审核列表
        for (LiteratureBean.DataBean dataBean : mDataBeanListSelect) {
            mReviewListSelects.add(dataBean.clone());
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView mImageview = findViewById(R.id.imageview);
        mCustomRecyclerView = findViewById(R.id.customRecyclerViews); // 初始化 RecyclerView
        mTvSelectNumber = findViewById(R.id.tv_select_number);
        mTvDone = findViewById(R.id.tv_done);
        mTvClear = findViewById(R.id.tv_clear);
        // MAX_SELECTION is joined into the pattern before formatting, so with 3 selected and the
        // default cap the label reads 已选文献（3/10）.
        mTvSelectNumber.setText(String.format("已选文献（%d/" + MAX_SELECTION + "）", mReviewListSelects.size()));
        mCustomRecyclerView.setRefreshing(false); // 关闭下拉刷新
        mCustomRecyclerView.setLoadMoreEnabled(false); // 关闭上拉加载
        mCustomRecyclerView.setItemDecoration(RecyclerView.VERTICAL, getContext().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(1f)); // 设置分割线
        // The adapter is created with no data; the copied list is supplied once it is attached.
        mDocumentPopupwindowAdapter = new DocumentAdapter(getContext(), R.layout.item_homeliterature, null); // 适配器
        mCustomRecyclerView.setAdapter(mDocumentPopupwindowAdapter); // 绑定适配器
        mDocumentPopupwindowAdapter.refreshAdapter(allDataBean); // 刷新数据
        mCustomRecyclerView.showRecyclerView(); // 显示数据列表
        mCustomRecyclerView.setLoadMoreEnabled(false); // 关闭上拉加载

        mImageview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 点击条目进入文献详情
        mDocumentPopupwindowAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<LiteratureBean.DataBean>() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, LiteratureBean.DataBean dataBean, Object o) {
                // Opens details by the item's id as a string; the selection is left unchanged.
                IntentUtils.getIntents().toDocumentDetailsActivity(getContext(), String.valueOf(dataBean.getId()), null);
            }

            @Override
            public void onItemLongClick(BaseViewHolder holder, int position, LiteratureBean.DataBean dataBean, Object o) {

            }
        });

        mDocumentPopupwindowAdapter.setSeeListener(new DocumentAdapter.onSeeListener() {
            @Override
            public void OnSeeListener(int positon, int type) {
                // positon indexes allDataBean, which matches the rows because refreshAdapter
                // received this same list.
                LiteratureBean.DataBean dataBean = allDataBean.get(positon);
                int id = dataBean.getId();
                if (type == 1) { // 未选中 -> 已选中 (加入待审核)
                    // With the default cap and 10 already selected, a type 1 tap shows 最大选择10篇 and
                    // the row keeps state 1.
                    if (mReviewListSelects.size() < MAX_SELECTION) {
                        if (!mReviewListSelects.contains(dataBean)) {
                            mReviewListSelects.add(dataBean);
                            // Marks the row as selected (2) and redraws only that position.
                            allDataBean.get(positon).setLetMeSelect(2);
                            mDocumentPopupwindowAdapter.refreshAdapter(positon);
                        }
                    } else {
                        ToastUtils.show("最大选择" + MAX_SELECTION + "篇");
                    }
                } else if (type == 2) { // 已选中 -> 未选中 (从待审核中移除)
                    // Removal matches by id rather than by object, so it also drops the copy made
                    // in the constructor for the same item; when no id matches, the row is left
                    // alone.
                    if (mReviewListSelects.removeIf(data -> data.getId() == id)) {
                        allDataBean.get(positon).setLetMeSelect(1);
                        mDocumentPopupwindowAdapter.refreshAdapter(positon);
                    }
                }
                // 更新待审核数量文本
                mTvSelectNumber.setText(String.format("已选文献（%d/" + MAX_SELECTION + "）", mReviewListSelects.size()));
            }
        });

        //  重置
        mTvClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelection();
            }
        });

        // 完成
        mTvDone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, Done does nothing: no toast, and the popup stays open.
                if (listener != null) {
                    if (!mReviewListSelects.isEmpty()) {
                        // Passes the live selection list, typed as Object.
                        listener.OnListener(mReviewListSelects);
                        dismiss();
                    } else {
                        // 提示用户未选择文献
                        ToastUtils.show("请选择文献");
                    }
                }
            }
        });


        // 设置背景样式
        mTvClear.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4), getContext().getColor(R.color.color_FFFFFF), getContext().getColor(R.color.color_4B639F), ConvertUtils.dp2px(1)));
        mTvDone.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4), getContext().getColor(R.color.color_4B639F), getContext().getColor(R.color.color_4B639F), ConvertUtils.dp2px(1)));

    }

    /**
     * 清除所有选择
     */
    private void clearSelection() {
        // 重置数据项的选择状态
        if (allDataBean != null) {
            // Every row returns to 1 (unselected) and the whole list is redrawn, so the full cap
            // is free again.
            for (LiteratureBean.DataBean data : allDataBean) {
                data.setLetMeSelect(1); // 设置为未选中状态
            }
        }
        // 清空已选列表
        mReviewListSelects.clear();
        // 刷新适配器
        mDocumentPopupwindowAdapter.refreshAdapter(allDataBean);
        // 更新选择数量文本
        mTvSelectNumber.setText(String.format("已选文献（%d/" + MAX_SELECTION + "）", mReviewListSelects.size()));
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // After dismiss these fields are null, so this instance is not meant to be shown again.
        allDataBean = null;
        mReviewListSelects = null;
        mDocumentPopupwindowAdapter = null;
    }

    public interface onListener {
        /**
         * Receives the selection list as an Object.
         */
        void OnListener(Object obj);
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.funding_type_layout;
    }
}
