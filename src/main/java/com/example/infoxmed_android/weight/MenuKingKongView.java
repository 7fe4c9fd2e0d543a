/*
 * Builds a one-row, paged icon menu from a list of custom menu entries. Each constructor stores
 * the entry list and calls initView. initView inflates the container, gives it a rounded white
 * background, converts the entries into NavBean items with loadData, then configures the pager and
 * attaches it in setMenu. Tapping an item records a user action with the item's text and opens the
 * item's URL. loadData must run before setMenu, because setMenu reads navs both for loading and in
 * the click handler.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.NavAdapterViewHolder;
import com.example.infoxmed_android.bean.HomeCustomMenuBean;
import com.example.infoxmed_android.bean.home.NavBean;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.JumpUtil;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.zaaach.transformerslayout.TransformersLayout;
import com.zaaach.transformerslayout.TransformersOptions;
import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;
import com.zaaach.transformerslayout.listener.OnTransformersItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单
 */
public class MenuKingKongView extends LinearLayout {
    /**
     * Paged grid that shows the menu items. It is created in initView and added inside
     * transformersLayout, not directly to this view.
     */
    private TransformersLayout<NavBean> header;
    /**
     * Items built from mList in the same order, so a click position indexes both lists alike.
     */
    private List<NavBean> navs;
    private TransformersOptions options;
    /**
     * Items per row, passed to spanCount. With lines(1), each page holds at most this many items.
     */
    private int count = 5;
    private List<HomeCustomMenuBean.DataBean> mList;
    private FrameLayout transformersLayout;
    private Context context;

    /**
     * All four constructors differ only in the super call. The entry list must be non-null,
     * because loadData calls size() on it during construction.
     */
    public MenuKingKongView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, List<HomeCustomMenuBean.DataBean> mNavDataBeen) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        mList = mNavDataBeen;
        initView();
    }

    public MenuKingKongView(Context context, AttributeSet attrs, int defStyleAttr, List<HomeCustomMenuBean.DataBean> mNavDataBeen) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mList = mNavDataBeen;
        initView();
    }

    public MenuKingKongView(Context context, AttributeSet attrs, List<HomeCustomMenuBean.DataBean> mNavDataBeen) {
        super(context, attrs);
        this.context = context;
        mList = mNavDataBeen;
        initView();
    }

    public MenuKingKongView(Context context, List<HomeCustomMenuBean.DataBean> mNavDataBeen) {
        super(context);
        this.context = context;
        mList = mNavDataBeen;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_nav, this);
        transformersLayout = findViewById(R.id.layout_transformer);
        int color = ContextCompat.getColor(getContext(), R.color.color_FFFFFF);
        transformersLayout.setBackground(ShapeUtils.createRoundRect(color));
        header = new TransformersLayout<>(context);
        // loadData has to come first: setMenu hands navs to load() and reads it on click, and navs
        // is still null until loadData assigns it.
        loadData();
        setMenu();
    }


    private void setMenu() {

        // The scroll bar thumb has a fixed 15dp width inside a 25dp track. The radius is half the
        // 3dp height, so both ends are fully rounded.
        options = new TransformersOptions.Builder()
                .lines(1)//1行
                .spanCount(count)
                .pagingMode(true)
                .scrollBarWidth(ConvertUtils.dp2px(25))
                .scrollBarHeight(ConvertUtils.dp2px(3))
                .scrollBarRadius(ConvertUtils.dp2px(3) / 2f)
                .scrollBarTopMargin(ConvertUtils.dp2px(10))
                .scrollBarTrackColor(Color.parseColor("#66769AF4"))
                .scrollBarThumbColor(Color.parseColor("#3268EF"))
                .scrollBarThumbFixedMode(true)
                .scrollBarThumbWidth(ConvertUtils.dp2px(15))
                .build();

        header.apply(options)
                .addOnTransformersItemClickListener(new OnTransformersItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The action is logged as "[APP]" plus the item text before the jump is
                        // made to the same item's URL.
                        DotUtile.addUserUA(context, "[APP]" + navs.get(position).getText());
                        JumpUtil.mNewJump(getContext(), navs.get(position).getUrl());
                    }
                })
                .load(navs, new TransformersHolderCreator<NavBean>() {

                    @Override
                    public Holder<NavBean> createHolder(View itemView) {
                        // Each item view is inflated from item_nav_list and bound through
                        // NavAdapterViewHolder.
                        return new NavAdapterViewHolder(itemView, getContext());
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_nav_list;
                    }
                });


        transformersLayout.addView(header);
    }


    /**
     * Replaces navs with a fresh list, making one NavBean per entry in order from its picture,
     * night picture, title, Android URL and subtitle. An empty entry list gives an empty menu.
     */
    public List<NavBean> loadData() {
        navs = new ArrayList<>();

        for (int i = 0; i < mList.size(); i++) {
            navs.add(new NavBean(mList.get(i).getPic(), mList.get(i).getPicNight(), mList.get(i).getTitle(), mList.get(i).getAndroidUrl(), mList.get(i).getSubtitle()));
        }
        return navs;
    }

}
