/*
 * Shows a two-row, four-column paged grid of home menu shortcuts whose entries come from a server
 * request started during construction. The constructor inflates the layout and creates the grid,
 * then getMenu posts the request. When the response arrives, entries with status 1 are copied into
 * navs, and setMenu configures the grid, loads navs and attaches it to the container. Tapping an
 * entry either posts an AI-assistant selection event or records the tap and opens the entry's URL.
 * setNavs changes only the first entry's subtitle and redraws the grid, so it has no effect until
 * the menu has loaded.
 */
package com.example.infoxmed_android.weight.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.NavAdapterViewHolder;
import com.example.infoxmed_android.bean.HomeCustomMenuBean;
import com.example.infoxmed_android.bean.home.NavBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.JumpUtil;
import com.google.gson.Gson;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.zaaach.transformerslayout.TransformersLayout;
import com.zaaach.transformerslayout.TransformersOptions;
import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;
import com.zaaach.transformerslayout.listener.OnTransformersItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KingKongView extends LinearLayout {
    private Context context;
    /**
     * Filled once, in server order, by the response callback, and shared with the grid through
     * load and notifyDataChanged; it stays empty if the request fails or returns no data.
     */
    private List<NavBean> navs = new ArrayList<>();
    /**
     * Container from the inflated layout that receives the grid once the menu data has arrived.
     */
    private FrameLayout transformersLayout;
    private TransformersLayout<NavBean> header;
    private TransformersOptions options;

    /**
     * Column count per row; with the two lines set in setMenu, a page shows up to 2 × 4 = 8
     * entries.
     */
    private int count = 4;

    public KingKongView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_nav, this);
        transformersLayout = findViewById(R.id.layout_transformer);
        // The grid is created here but is not attached to the view tree until setMenu runs after a
        // successful response.
        header = new TransformersLayout<>(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = ConvertUtils.dp2px(15);
        params.rightMargin = ConvertUtils.dp2px(15);
        header.setLayoutParams(params);

        // Runs only from construction, so each instance requests the menu once and adds the grid
        // at most once.
        getMenu();

    }

    /**
     * Sets or clears the first entry's subtitle as an update badge, depending on the flag. When
     * navs is empty, for example before the response or after an empty one, the call does nothing.
     */
    public void setNavs(boolean visable) {
        if (navs != null && navs.size() > 0) {
            if (visable) {
                navs.get(0).setSubTitle("有更新");
            } else {
                navs.get(0).setSubTitle("");
            }
            header.notifyDataChanged(navs);
        }
    }

    private void setMenu() {
        options = new TransformersOptions.Builder()
                .lines(2)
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

        // Click handling and loading are chained on the same grid so both use the options just
        // built; taps read the entry from the grid's own data list by position.
        header.apply(options)
                .addOnTransformersItemClickListener(new OnTransformersItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // The entry whose text equals this fixed label is handled inside the app
                        // by a global event with no payload. Every other entry is recorded as a
                        // user action, prefixed with "[APP]", and then opened through its URL.
                        if (header.getDataList().get(i).getText().equals("AI助手")) {
                            EventMessageBean eventMessageBean = new EventMessageBean(null, EventBusCode.SELECT_AI_ASSISTANT);
                            EventBus.getDefault().post(eventMessageBean);
                        } else {
                            DotUtile.addUserUA(getContext(),"[APP]" + header.getDataList().get(i).getText());
                            JumpUtil.mNewJump(getContext(), header.getDataList().get(i).getUrl());

                        }
                    }
                })
                .load(navs, new TransformersHolderCreator<NavBean>() {
                    @Override
                    public Holder<NavBean> createHolder(View itemView) {
                        return new NavAdapterViewHolder(itemView, getContext());
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_nav_list;
                    }
                });
        // Adds the configured grid to the container only after load, so the grid is never shown
        // without data.
        transformersLayout.addView(header);
    }

    private void getMenu() {
        // Both request flags are sent as the integer 1.
        HashMap<String, Object> map = new HashMap<>();
        map.put("category", 1);
        map.put("fullHomeMenu", 1);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "system/getHomeCustomMenu2", map)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.d("getHomeCustomMenu2", response);
                        if (response != null) {
                            // Parses the whole JSON body; a null data list ends the callback
                            // before the grid is built.
                            HomeCustomMenuBean homeCustomMenuBean = new Gson().fromJson(response, HomeCustomMenuBean.class);
                            if (homeCustomMenuBean.getData() == null) {
                                return;
                            } else {
                                for (int i = 0; i < homeCustomMenuBean.getData().size(); i++) {
                                    // Only entries with status 1 become menu items. The NavBean
                                    // arguments are image, night image, title, Android URL and
                                    // subtitle, in that order.
                                    if (homeCustomMenuBean.getData().get(i).getStatus() == 1) {
                                        navs.add(new NavBean(homeCustomMenuBean.getData().get(i).getPic(), homeCustomMenuBean.getData().get(i).getPicNight(), homeCustomMenuBean.getData().get(i).getTitle(), homeCustomMenuBean.getData().get(i).getAndroidUrl(), homeCustomMenuBean.getData().get(i).getSubtitle()));
                                    }
                                }
                                // Builds and attaches the grid after all active entries are
                                // collected, so the first draw already holds the full list.
                                setMenu();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

}
