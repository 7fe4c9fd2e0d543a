/*
 * Shows a white bubble anchored to a view, listing the not-yet-entered items from notDef in a
 * vertical list with dividers, at most 350dp tall. A tap on a row sends the row index from
 * HomeSearchAddPopupwindowAdapter to the listener set here, then closes the bubble.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.HomeSearchAddPopupwindowAdapter;
import com.example.infoxmed_android.bean.DefsBean;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class HomeSearchAddPopupWindow extends BubbleAttachPopupView {
    /**
     * Passed straight to the adapter in onCreate; this class does not copy or change it.
     */
    private List<DefsBean.DataBean.DefBean> notDef; // 未录入
    private HomeSearchAddPopupwindowAdapter.onListener listener;

    /**
     * 构造函数，初始化未录入列表数据
     *
     * @param context 上下文对象
     * @param notDef  未录入列表
     */
    public HomeSearchAddPopupWindow(@NonNull Context context, List<DefsBean.DataBean.DefBean> notDef) {
        super(context);
        this.notDef = notDef; // 初始化未录入列表
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Bubble background, shadow size and shadow colour are set before the list is built.
        setBubbleBgColor(getContext().getColor(R.color.color_FFFFFF)); // 设置背景颜色为白色
        setBubbleShadowSize(XPopupUtils.dp2px(getContext(), 5)); // 设置气泡阴影大小为5dp
        setBubbleShadowColor(getContext().getColor(R.color.color_F5F7FB)); // 设置阴影颜色

        RecyclerView mRecyclerView = findViewById(R.id.rv_id); // 获取RecyclerView控件
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)); // 设置线性布局为垂直滚动
        HomeSearchAddPopupwindowAdapter adapter = new HomeSearchAddPopupwindowAdapter(getContext(), notDef); // 初始化适配器
        mRecyclerView.setAdapter(adapter); // 设置适配器
        mRecyclerView.addItemDecoration(new ItemDecorationPowerful(RecyclerView.VERTICAL, getContext().getColor(R.color.color_1A979797), ConvertUtils.dp2px(1f))); // 添加自定义分割线

        // 点击回调，返回当前点击位置
        adapter.setListener(new HomeSearchAddPopupwindowAdapter.onListener() {
            @Override
            public void OnListener(int i) {
                // With no listener set, a tap neither reports nor closes the popup.
                if (listener != null) {
                    listener.OnListener(i); // 调用监听器回调方法
                    dismiss(); // 关闭弹窗
                }
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // The popup never grows beyond 350dp, whatever the number of rows.
        return ConvertUtils.dp2px(350); // 设置最大高度为350dp
    }

    /**
     * 设置点击事件监听器
     *
     * @param listener 点击事件回调接口
     */
    public void setListener(HomeSearchAddPopupwindowAdapter.onListener listener) {
        this.listener = listener; // 初始化监听器
    }

    /**
     * 获取布局资源ID
     *
     * @return 返回布局文件ID
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.home_search_add_layout; // 返回布局资源ID
    }

    /**
     * 定义点击事件回调接口
     */
    public interface onListener {
        /**
         * 点击事件回调方法
         *
         * @param i 点击项的索引位置
         */
        void OnListener(int i);
    }
}
