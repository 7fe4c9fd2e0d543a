/*
 * Displays a list of fund-project attachments in a RecyclerView whose layout manager follows the
 * chosen layout type, a grid of two columns unless changed. Delete events from the adapter come
 * back through onDelete and are passed on to the delete listener set by the caller. The view never
 * calls triggerUploadClick itself; an outside caller does, and it reaches the upload listener.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.FundProjectAttachmentAdapter;
import com.example.infoxmed_android.bean.home.FundProjectBean;

import java.util.List;

public class AttachmentFilesView extends FrameLayout implements FundProjectAttachmentAdapter.OnItemDeleteListener {
    private RecyclerView rvFiles;
    private FundProjectAttachmentAdapter adapter;
    /**
     * Read by updateLayoutManager; changing it through setLayoutType rebuilds the manager at once.
     */
    private LayoutType layoutType = LayoutType.GRID; // 默认为网格布局
    /**
     * Used only when a GridLayoutManager is built.
     */
    private int gridSpanCount = 2; // 默认为2列

    // 布局类型枚举
    public enum LayoutType {
        VERTICAL, // 垂直列表
        HORIZONTAL, // 水平列表
        GRID // 网格布局
    }

    private OnItemDeleteListener deleteListener;// 文件删除回调接口
    private OnUploadClickListener uploadListener;// 文件上传回调接口

    /**
     * The other two constructors chain here, so initView runs exactly once per instance.
     */
    public AttachmentFilesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public AttachmentFilesView(Context context) {
        this(context, null);
    }

    public AttachmentFilesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_attachment_files, this, true);
        rvFiles = findViewById(R.id.rv_files);

        // 初始化适配器
        adapter = new FundProjectAttachmentAdapter();
        // The adapter reports deletions to this view, which relays them in onDelete.
        adapter.setOnItemDeleteListener(this);
        rvFiles.setAdapter(adapter);

        // 设置默认布局管理器
        updateLayoutManager();

        // 添加装饰
        ItemDecorationPowerful decoration = new ItemDecorationPowerful(
                2,
                ContextCompat.getColor(getContext(), R.color.color_00000000),
                ConvertUtils.dp2px(8F),
                true,
                false
        );
        // Added once here; a later setLayoutManager call does not remove it, so switching layouts
        // keeps the same decoration.
        rvFiles.addItemDecoration(decoration);
    }

    // 根据布局类型更新布局管理器
    private void updateLayoutManager() {
        RecyclerView.LayoutManager layoutManager;
        // Any switch replaces the whole manager, and GRID uses the current gridSpanCount.
        switch (layoutType) {
            case VERTICAL:
                layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                break;
            case HORIZONTAL:
                layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                break;
            case GRID:
            default:
                layoutManager = new GridLayoutManager(getContext(), gridSpanCount);
                break;
        }
        rvFiles.setLayoutManager(layoutManager);
    }

    // 设置布局类型
    public void setLayoutType(LayoutType layoutType) {
        this.layoutType = layoutType;
        updateLayoutManager();
    }

    // 设置网格布局的列数
    public void setGridSpanCount(int spanCount) {
        this.gridSpanCount = spanCount;
        // In list modes only the count is stored, and it takes effect on a later
        // setLayoutType(GRID).
        if (layoutType == LayoutType.GRID) {
            updateLayoutManager();
        }
    }

    // 设置文件列表
    public void setFileList(List<FundProjectBean.Attachment> attachments) {
        // A null list is ignored, so the adapter keeps its previous items.
        if (attachments != null) {
            adapter.setNewData(attachments);
        }
    }

    // 获取数据数量
    public int getDataSize() {
        return adapter.getDataSize();
    }

    @Override
    public void onDelete(int position) {
        if (deleteListener != null) {
            // The position comes unchanged from the adapter, and nothing happens when no listener
            // is set.
            deleteListener.onDelete(position);
        }
    }

    // 触发上传操作
    public void triggerUploadClick() {
        // Does nothing until setOnUploadClickListener has supplied a listener.
        if (uploadListener != null) {
            uploadListener.onUploadClick();
        }
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setOnUploadClickListener(OnUploadClickListener listener) {
        this.uploadListener = listener;
    }

    // 定义文件删除监听器接口
    public interface OnItemDeleteListener {
        void onDelete(int position);
    }

    // 定义文件上传监听器
    public interface OnUploadClickListener {
        void onUploadClick();
    }

    // 获取适配器
    public FundProjectAttachmentAdapter getAdapter() {
        // Gives callers direct access to the adapter's data, bypassing setFileList's null check.
        return adapter;
    }

}
