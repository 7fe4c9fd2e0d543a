/*
 * Shows a flat list of filter entries in a grid, where header entries span a full row and the
 * other entries are selectable chips, and applies selection rules when a chip is tapped. Entries
 * are grouped by group id. A tap runs single-select rules for the "guide_scope" group, or when the
 * config's select mode is 1 and the id is non-null; otherwise it runs multi-select rules, where
 * each group's "all" entry excludes the others. Selection is kept only in the checked flags of the
 * beans in the shared list. After each tap the whole list is redrawn and the listener receives
 * every checked entry, plus onAllSelected when each group has only its "all" entry checked.
 */
package com.example.infoxmed_android.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.GuiDeFilterBean;
import com.example.infoxmed_android.config.guide.GuiDeFilterConfig;
import com.example.infoxmed_android.util.shape.ShapeUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GuiDeFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 视图类型：0=标题，1=筛选项
    private static final int ITEM_TYPE_HEADER = 0;
    private static final int ITEM_TYPE_FILTER = 1;
    // 核心数据与上下文
    private Context mContext;
    private List<GuiDeFilterBean> mData;
    private OnFilterChangedListener mListener;
    /**
     * Read on clicks for the select mode and the reverse (deselect) flag, so it must be non-null
     * by the time a click reaches either check.
     */
    private GuiDeFilterConfig mConfig;
    /**
     * Must equal the span count of the GridLayoutManager passed to setGridLayoutManager, so that
     * each header fills exactly one row.
     */
    private int spanCount; // 网格跨度

    public GuiDeFilterAdapter(Context context, List<GuiDeFilterBean> data, GuiDeFilterConfig config, int spanCount) {
        this.mContext = context;
        // The caller's list is kept by reference, not copied, so the checked flags set by clicks
        // are written into the caller's own beans.
        this.mData = data == null ? new ArrayList<>() : data;
        this.mConfig = config;
        this.spanCount = spanCount;
    }

    // 设置监听器
    public void setOnFilterChangedListener(OnFilterChangedListener listener) {
        this.mListener = listener;
    }

    // 设置GridLayoutManager的跨度规则（标题占满一行，普通项占一格）
    public void setGridLayoutManager(GridLayoutManager layoutManager) {
        if (layoutManager != null) {
            // Without this lookup every entry takes one cell. Example: with spanCount 3, a header
            // takes 3 cells and each chip takes 1, so chips sit three to a row under their header.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 标题占满所有列，普通项占1列
                    return getItemViewType(position) == ITEM_TYPE_HEADER ? spanCount : 1;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 从数据类中获取标题标记，确定视图类型
        return mData.get(position).isHead() ? ITEM_TYPE_HEADER : ITEM_TYPE_FILTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == ITEM_TYPE_HEADER) {
            // 标题视图
            View view = inflater.inflate(R.layout.item_guide_filter_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            // 筛选项视图
            View view = inflater.inflate(R.layout.item_guide_filter, parent, false);
            return new FilterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            bindHeaderViewHolder((HeaderViewHolder) holder, mData.get(position));
        } else if (holder instanceof FilterViewHolder) {
            bindFilterViewHolder((FilterViewHolder) holder, mData.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * 绑定标题视图（仅显示标题文本，不处理选中样式）
     */
    private void bindHeaderViewHolder(HeaderViewHolder holder, GuiDeFilterBean item) {
        holder.tvFilterTitle.setText(item.getName());
    }

    /**
     * 绑定筛选项视图（仅处理选中样式和点击逻辑）
     */
    private void bindFilterViewHolder(FilterViewHolder holder, GuiDeFilterBean item) {
        holder.tvName.setText(item.getName());

        // Both states share the white fill, 8dp radius and 1dp stroke, and only the text and
        // stroke colours mark selection. Every bind sets both, so a recycled holder never keeps
        // the previous entry's look.
        if (item.isChecked()) {
            // 选中样式
            holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_286BE7));
            holder.mLinearLayout.setBackground(ShapeUtils.createRoundRect(
                    ConvertUtils.dp2px(8), ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                    ContextCompat.getColor(mContext, R.color.color_4485FC),
                    ConvertUtils.dp2px(1)
            ));
        } else {
            // 未选中样式
            holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_515767));
            holder.mLinearLayout.setBackground(ShapeUtils.createRoundRect(
                    ConvertUtils.dp2px(8), ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                    ContextCompat.getColor(mContext, R.color.color_E5E6EB),
                    ConvertUtils.dp2px(1)
            ));
        }

        // 点击事件
        holder.itemView.setOnClickListener(v -> handleItemClick(mData.indexOf(item)));
    }

    /**
     * 核心点击逻辑：根据分组和配置处理单选/多选筛选逻辑
     */
    private void handleItemClick(int position) {
        // The position comes from indexOf on the bound bean at click time, not from the bind
        // position. A bean no longer in the list gives -1, and the click is then ignored here.
        if (position < 0 || position >= mData.size()) return;

        GuiDeFilterBean clickedItem = mData.get(position);
        // 标题不响应点击
        if (clickedItem.isHead()) return;

        String groupId = clickedItem.getGroupId();
        // The "guide_scope" group is always single-select, whatever mode is configured.
        boolean isSingleSelectGroup = (groupId != null && groupId.equals("guide_scope"));

        boolean shouldNotifyListener = false;

        // A null group id always falls to multi-select, even with mode 1. An empty but non-null id
        // with mode 1 reaches the global single-select case.
        if (groupId != null && (isSingleSelectGroup || mConfig.getSelectMode() == 1)) {
            handleSingleSelect(clickedItem, groupId);
            shouldNotifyListener = true;
        } else {
            handleMultiSelect(clickedItem, groupId);
            shouldNotifyListener = true;
        }

        // 刷新列表
        notifyDataSetChanged();

        // 触发筛选变化回调和全选回调
        if (shouldNotifyListener && mListener != null) {
            // The whole list is redrawn just before this, because one click can change several
            // entries of a group. The result holds every checked non-header entry across all
            // groups, in list order.
            List<GuiDeFilterBean> selectedItems = getSelectedItems();
            mListener.onChanged(selectedItems);

            // 判断：所有分组的“全部”项是否选中
            if (isAllGroupsOnlyAllSelected()) {
                // Fired after onChanged, and only when every group (the ungrouped entries counting
                // as one group) has exactly its "all" entry checked.
                mListener.onAllSelected();
            }
        }
    }

    /**
     * 单选逻辑：
     * - 无groupId：全局仅一个选中
     * - 有groupId：组内仅一个选中
     */
    private void handleSingleSelect(GuiDeFilterBean clickedItem, String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            // 无分组：全局单选
            for (int i = 0; i < mData.size(); i++) {
                GuiDeFilterBean bean = mData.get(i);
                if (!bean.isHead()) {
                    // Compares by identity across the whole list, so every non-header entry in any
                    // group ends up unchecked except the clicked one.
                    bean.setChecked(bean == clickedItem);
                }
            }
        } else {
            // 有分组：组内单选
            for (GuiDeFilterBean bean : mData) {
                if (groupId.equals(bean.getGroupId()) && !bean.isHead()) {
                    bean.setChecked(false);
                }
            }
            // Clicking the entry that is already checked leaves it checked, so a click can never
            // empty a single-select group.
            clickedItem.setChecked(true);
        }
    }

    /**
     * 多选逻辑：
     * - "全部"互斥
     * - 子项可多选（支持反选）
     * - 子项全取消时自动选中"全部"
     */
    private void handleMultiSelect(GuiDeFilterBean clickedItem, String groupId) {
        // 1. 处理无分组的情况
        if (TextUtils.isEmpty(groupId)) {
            // A null or empty group id uses the ungrouped rules, where "all" toggles instead of
            // staying checked.
            handleEmptyGroupMultiSelect(clickedItem);
            return;
        }

                // 2. 处理有分组的情况（点击“全部”项）
        if (clickedItem.isAll()) {
            // Clicking "all" clears the rest of its group and checks "all"; clicking it while it
            // is already checked keeps it checked.
            for (GuiDeFilterBean bean : mData) {
                if (groupId.equals(bean.getGroupId()) && !bean.isHead()) {
                    bean.setChecked(false);
                }
            }
            clickedItem.setChecked(true);
            return;
        }

        // 3. 处理有分组的情况（子项被点击）
        if (clickedItem.isChecked()) {
                // 当前是选中状态 取消选中（仅当配置支持反选时）
                if (mConfig.isSupportReverse()) {
                    // Without reverse support a checked entry stays checked, so it can then only
                    // be cleared by clicking its group's "all" entry, if the group has one.
                    clickedItem.setChecked(false);
                }
            } else {
                // 当前是未选中状态 → 选中它
                clickedItem.setChecked(true);
            }

        // 4. 更新分组内的“全部”项状态
        boolean hasOtherItemChecked = false;
        // "All" is re-derived from the other entries: it is unchecked in this loop and checked
        // again below only if no other entry in the group is checked. Example with All, A and B,
        // All checked: clicking A leaves A checked and All unchecked. With reverse support,
        // clicking A again clears A, nothing else is checked, so All is checked again.
        GuiDeFilterBean allItem = null;
        for (GuiDeFilterBean bean : mData) {
            if (groupId.equals(bean.getGroupId()) && !bean.isHead()) {
                if (bean.isAll()) {
                    allItem = bean;
                    bean.setChecked(false); // 临时取消，后续根据其他项状态决定
                } else if (bean.isChecked()) {
                    hasOtherItemChecked = true;
                }
            }
        }
        //（若无任何子项选中）才选中“全部”
        if (!hasOtherItemChecked && allItem != null) {
            // A group without an "all" entry can be left with nothing checked.
            allItem.setChecked(true);
        }
    }

    /**
     * 获取当前选中的所有有效项
     */
    public List<GuiDeFilterBean> getSelectedItems() {
        List<GuiDeFilterBean> selected = new ArrayList<>();
        for (GuiDeFilterBean bean : mData) {
            if (!bean.isHead() && bean.isChecked()) {
                selected.add(bean);
            }
        }
        return selected;
    }

   // 获取指定分组下已选中的所有有效项
    public List<GuiDeFilterBean> getSelectedItemsByGroup(String targetGroupId) {
        List<GuiDeFilterBean> selected = new ArrayList<>();
        // 边界处理：分组ID为空则返回空列表
        if (TextUtils.isEmpty(targetGroupId)) return selected;
        // 遍历数据，筛选目标分组+有效+选中的项
        for (GuiDeFilterBean bean : mData) {
            if (targetGroupId.equals(bean.getGroupId()) && !bean.isHead() && bean.isChecked()) {
                selected.add(bean);
            }
        }
        return selected;
    }

    /**
     * 处理无分组的多选逻辑
     */
    private void handleEmptyGroupMultiSelect(GuiDeFilterBean clickedItem) {
        // 点击“全部”项
        if (clickedItem.isAll()) {
            // Unlike a grouped "all", the ungrouped "all" toggles. Clicking it while checked
            // unchecks it and checks nothing else.
            boolean newState = !clickedItem.isChecked();
            clickedItem.setChecked(newState);
            // 选中“全部” 取消所有其他属性（同组内）
            if (newState) {
                // 遍历数据，取消该分组内非“全部”项的选中状态
                for (GuiDeFilterBean bean : mData) {
                    // Only ungrouped entries (null or empty id) are cleared; grouped entries keep
                    // their state.
                    if (!bean.isHead() && TextUtils.isEmpty(bean.getGroupId()) && !bean.isAll()) {
                        bean.setChecked(false);
                    }
                }
            }
        } else {
            // 点击子项
            if (clickedItem.isChecked()) {
                if (mConfig.isSupportReverse()) {
                    clickedItem.setChecked(false);
                }
            } else {
                // After the toggle, the ungrouped "all" entry is re-derived from the other
                // ungrouped entries.
                clickedItem.setChecked(true);
            }
            // 更新“全部”项状态
            updateEmptyGroupAllItemState();
        }
    }

    /**
     * 更新无分组的“全部”项状态
     */
    private void updateEmptyGroupAllItemState() {
        boolean hasOtherItemChecked = false;
        GuiDeFilterBean allItem = null;
        // 遍历数据，更新分组内的“全部”项状态
        for (GuiDeFilterBean bean : mData) {
            if (!bean.isHead() && TextUtils.isEmpty(bean.getGroupId())) {
                if (bean.isAll()) {
                    // If several ungrouped "all" entries exist, only the last one in the list is
                    // set below.
                    allItem = bean;
                } else if (bean.isChecked()) {
                    hasOtherItemChecked = true;
                }
            }
        }
        if (allItem != null) {
            // Checked exactly when no other ungrouped entry is checked. With no ungrouped "all"
            // entry, nothing changes.
            allItem.setChecked(!hasOtherItemChecked);
        }
    }


    // 判断所有分组的“全部”项是否选中
    private boolean isAllGroupsOnlyAllSelected() {
        // 获取所有有效分组ID
        Set<String> allGroupIds = getAllValidGroupIds();
        // A list with no non-header entries gives an empty set, and returning false keeps
        // onAllSelected from firing.
        if (allGroupIds.isEmpty()) return false; // 无任何筛选项，不执行回调
        // 校验每个分组是否仅选中“全部”项
        for (String groupId : allGroupIds) {
            if (!isOnlyAllSelected(groupId)) {
                return false;
            }
        }
        return true;
    }

    // 获取所有有效分组ID（含无分组的""），排除标题项
    private Set<String> getAllValidGroupIds() {
        Set<String> groupSet = new HashSet<>();
        if (mData == null || mData.isEmpty()) return groupSet;
        for (GuiDeFilterBean bean : mData) {
            // Null ids are stored as "", so null and empty ids form one group, matching the
            // TextUtils.isEmpty checks in the click rules.
            if (!bean.isHead()) {
                // 无分组ID用""统一存储（避免null）
                groupSet.add(bean.getGroupId() == null ? "" : bean.getGroupId());
            }
        }
        return groupSet;
    }

    // 判断指定分组是否仅“全部”项选中
    private boolean isOnlyAllSelected(String groupId) {
        groupId = groupId == null ? "" : groupId;
        int checkedCount = 0;
        boolean hasAllChecked = false;
        for (GuiDeFilterBean bean : mData) {
            // Both sides map null to "", the same normalisation getAllValidGroupIds uses.
            if (bean.isHead() || !groupId.equals(bean.getGroupId() == null ? "" : bean.getGroupId())) {
                continue;
            }
            if (bean.isChecked()) {
                checkedCount++;
                if (bean.isAll()) {
                    hasAllChecked = true;
                }
            }
        }
        // Example: All checked alone gives count 1 and true. All plus A gives count 2 and false. A
        // alone gives count 1 but false, and a group with nothing checked also gives false.
        return checkedCount == 1 && hasAllChecked;
    }

    /**
     * 标题视图缓存
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvFilterTitle;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFilterTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * 筛选项视图缓存
     */
    static class FilterViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLinearLayout;
        TextView tvName;

        FilterViewHolder(@NonNull View itemView) {
            super(itemView);
            mLinearLayout = itemView.findViewById(R.id.linearLayout);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

    /**
     * 筛选变化监听接口
     */
    public interface OnFilterChangedListener {
        // 筛选条件变化时触发
        void onChanged(List<GuiDeFilterBean> selectedItems);

        // 所有筛选项均为“全部”时触发
        default void onAllSelected() {
        }
    }
}
