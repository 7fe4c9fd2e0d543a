/*
 * Shows the user's order records under two header tabs, purchase orders and redemption orders,
 * each fetched from a different endpoint through MyPresenterImpl. initData loads the purchase list
 * first. A tab tap arrives in OnListener, which posts the same JSON body to the path for that tab.
 * Replies come back through the MyView methods: success builds a fresh OrderRecordAdapter for a
 * non-empty list or otherwise shows the empty view. error stops refreshing and shows the empty
 * view.
 */
package com.example.infoxmed_android.activity.my;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.OrderRecordAdapter;
import com.example.infoxmed_android.adapter.base.CategoryTabAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.my.OLpenVipListBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderRecordActivity extends BaseActivity implements MyView, CategoryTabAdapter.onListener {
    /**
     * Built with this activity as the MyView it reports to.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Serialized by Gson as the request body; nothing in this class adds entries, so every request
     * posts {}.
     */
    private HashMap<String, Object> map = new HashMap<>();

    private CustomRefreshRecyclerView mCustomRefreshRecyclerView;

    private CategoryTabAdapter mHeadClassificationAdapter; //头文件部门分类适配器
    private RecyclerView mHeadRecyclerView; //头部分类

    @Override
    public void initView() {
        new TitleBuilder(this)
                .setTitleText("订单记录")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        mCustomRefreshRecyclerView = findViewById(R.id.customRefreshRecyclerView);
//   调节列表底部和上边间隙
        mCustomRefreshRecyclerView.setItemDecoration(RecyclerView.VERTICAL, getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
// 头文件左侧底部分类标签
        mHeadRecyclerView = findViewById(R.id.head_recyclerView);
        mHeadRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The labels double as keys: OnListener compares the clicked name with these exact
        // strings. Renaming one here without changing OnListener leaves that tab sending no
        // request.
        List<String> list = new ArrayList<>();
        list.add("购买订单");
        list.add("兑换订单");
        mHeadClassificationAdapter = new CategoryTabAdapter(this, list);
        mHeadRecyclerView.setAdapter(mHeadClassificationAdapter);//设置头部适配器
        mHeadClassificationAdapter.setListener(this);// 回调点击事件监听器
        ItemDecorationPowerful itemDecorationPowerful = new ItemDecorationPowerful(0, ContextCompat.getColor(this, R.color.color_FFFFFF), ConvertUtils.dp2px(10));
        mHeadRecyclerView.addItemDecoration(itemDecorationPowerful);//头部的间隙
    }

    /**
     * Loads purchase orders as the default list, using the same path and body as the first branch
     * of OnListener.
     */
    @Override
    public void initData() {
        //获取订单记录信息
        presenter.getpost("/user/getOLpenVipList", RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), new Gson().toJson(map)), OLpenVipListBean.class);

    }

    // 头文件分类切换
    @Override
    public void OnListener(String departmentName) {
        // Any name other than the two labels falls through without a request. Both branches expect
        // OLpenVipListBean, so success handles either reply the same way.
        if ("购买订单".equals(departmentName)){
            //获取订单记录信息
            presenter.getpost("/user/getOLpenVipList", RequestBody.create(MediaType.parse(
                    "application/json; charset=utf-8"), new Gson().toJson(map)), OLpenVipListBean.class);

        }else if ("兑换订单".equals(departmentName)){
            //获取订单记录信息
            presenter.getpost("/projectList/getOLpenVipList", RequestBody.create(MediaType.parse(
                    "application/json; charset=utf-8"), new Gson().toJson(map)), OLpenVipListBean.class);

        }

    }

    /**
     * Replies of any other type are ignored.
     */
    @Override
    public void success(Object object) {
        // 获取订单的
        if (object instanceof OLpenVipListBean) {
            OLpenVipListBean olpenVipListBean = (OLpenVipListBean) object;
            // With at least one item, a new adapter is built, refreshing is stopped, and load-more
            // is turned off, since the request carries no paging fields. A null or empty list
            // shows the empty view instead. For example, switching to a tab with zero orders shows
            // the empty view rather than the previous tab's list.
            if (olpenVipListBean.getData() != null && olpenVipListBean.getData().size() > 0) {
                OrderRecordAdapter orderRecordAdapter = new OrderRecordAdapter(this, olpenVipListBean.getData());
                mCustomRefreshRecyclerView.showRecyclerView();
                mCustomRefreshRecyclerView.setRefreshing(false);
                mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                mCustomRefreshRecyclerView.setAdapter(orderRecordAdapter);//设置需要渲染的适配器
            } else {
                mCustomRefreshRecyclerView.showEmptyView();
            }
        }
    }

    @Override
    public void error(String error) {
        // Refreshing is stopped before the empty view is shown, so a failed request does not leave
        // the refresh indicator running.
        mCustomRefreshRecyclerView.setRefreshing(false);
        mCustomRefreshRecyclerView.showEmptyView();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_order_record;
    }
}
