/*
 * Bottom sheet where the user picks database entries, grouped in a list, and one of two search
 * modes, then confirms the choice. onCreate first runs initView, which builds the mode rows and
 * sets the confirm button state. It then runs initData, which loads the grouped entries from the
 * raw confirmable JSON into dataList, re-marks entries whose titles appear in the json field, and
 * wires the confirm button. The adapter callback and the confirm button both scan dataList for
 * selected entries: the first enables or disables the button, the second hands the keys of the
 * selected entries to the onListener. Mode taps update selectedIndex and report the index through
 * the same listener.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.ConfirmationSelectDataBaseAdapter;
import com.example.infoxmed_android.bean.home.ConfirmationSelectDataBean;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.SearchModeSelectorView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BottomPopupView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* 确认数据 */
public class ConfirmationSelectDataPopupWindow extends BottomPopupView implements SearchModeSelectorView.OnModeSelectedListener {
    private List<ConfirmationSelectDataBean> dataList;
    private RecyclerView mSelectRecycle;
    private onListener listener;
    /**
     * Chooses the mode row highlighted on open: 0 selects the first row, 1 the second, and any
     * other value leaves selectedIndex at 0.
     */
    private int templateModel;

    /**
     * Optional JSON array of objects with a "title" field; when it is non-empty, getConfirmable
     * marks exactly the entries with those titles as selected.
     */
    String json;

    public ConfirmationSelectDataPopupWindow(@NonNull Context context) {
        super(context);
    }

    public ConfirmationSelectDataPopupWindow(@NonNull Context context, int templateModel) {
        super(context);
        this.templateModel = templateModel;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
    }

    private LinearLayout expandedMenu;
    private int selectedIndex = 0; // 默认选中深度模式

    // 核心数据源：统一管理文字展示
    private static final List<SearchModeSelectorView.ModeBean> INTERNAL_DATA = new ArrayList<SearchModeSelectorView.ModeBean>() {{
        add(new SearchModeSelectorView.ModeBean("In 2.0 深度", "精准拆解，多轮思考"));
        add(new SearchModeSelectorView.ModeBean("In 2.5 广域", "海量搜索，适合大部分情况"));
    }};
    private ImageView dismissIcon;
    private TextView mBtSure;

    private void initView() {

        mSelectRecycle = findViewById(R.id.select_recycle);
        // 初始化视图容器
        expandedMenu = findViewById(R.id.expanded_menu);
        dismissIcon = findViewById(R.id.iv_dismiss);
        mBtSure = findViewById(R.id.bt_sure);
        dismissIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // 创建垂直线性布局管理器
        mSelectRecycle.addItemDecoration(new ItemDecorationPowerful(1, ContextCompat.getColor(getContext(), R.color.color_F1F1F1), ConvertUtils.dp2px(1), true)); // 自定义装饰器


        mSelectRecycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // 执行渲染
        renderMenuItems();
        // Field initializers run before onCreate, so isEnable is still true here and the button
        // starts enabled; getConfirmable has not run yet at this point.
        if (isEnable) {
            mBtSure.setEnabled(true);
            mBtSure.setBackgroundResource(R.drawable.bg_button_enabled);
        } else {
            mBtSure.setEnabled(false);
            mBtSure.setBackgroundResource(R.drawable.bg_button_disabled);
        }
    }

    private void renderMenuItems() {
        // Cleared first so a repeated call does not append a second set of rows.
        expandedMenu.removeAllViews();

        for (int i = 0; i < INTERNAL_DATA.size(); i++) {
            SearchModeSelectorView.ModeBean data = INTERNAL_DATA.get(i);
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_search_mode, expandedMenu, false);

            updateItemStyle(itemView, i == selectedIndex, data);
            // setPadding replaces all four paddings, so the second row gets 16dp on top and zero
            // on the other sides.
            if (i == 1) {
                itemView.setPadding(0, ConvertUtils.dp2px(16), 0, 0);
            }

            final int index = i;
            // A tap moves the highlight, calls toggle() on the popup and reports the tapped index.
            // The index is copied to a final local because the lambda cannot capture the changing
            // loop variable.
            itemView.setOnClickListener(v -> {
                selectedIndex = index;
                refreshListUI();
                toggle();
                if (listener != null) {
                    listener.onModeSelected(index);
                }
            });

            expandedMenu.addView(itemView);
        }
        // Runs after the rows exist, because refreshListUI restyles the children of expandedMenu.
        switch (templateModel) {
            case 0:
                selectedIndex = 0;
                refreshListUI();
                break;
            case 1:
                selectedIndex = 1;
                refreshListUI();
                break;
        }
    }

    private void refreshListUI() {
        // Assumes expandedMenu holds exactly one child per INTERNAL_DATA entry, in the same order,
        // as renderMenuItems builds it; an extra child would index past the end of the list.
        for (int i = 0; i < expandedMenu.getChildCount(); i++) {
            updateItemStyle(expandedMenu.getChildAt(i), i == selectedIndex, INTERNAL_DATA.get(i));
        }
    }

    private void updateItemStyle(View itemView, boolean isSelected, SearchModeSelectorView.ModeBean data) {
        TextView title = itemView.findViewById(R.id.item_title);
        TextView subtitle = itemView.findViewById(R.id.item_subtitle);
        ImageView checkIcon = itemView.findViewById(R.id.item_check_icon);

        // 设置数据
        title.setText(data.title);
        subtitle.setText(data.subtitle);

        // 文字与图标颜色切换：选中蓝色
        title.setTextColor(isSelected ? ContextCompat.getColor(getContext(), R.color.color_4485FC) : ContextCompat.getColor(getContext(), R.color.color_121826));
        subtitle.setTextColor(isSelected ? ContextCompat.getColor(getContext(), R.color.color_4485FC) : ContextCompat.getColor(getContext(), R.color.color_121826));

        // 对勾可见性控制
        checkIcon.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    private void initData() {
        // Must run before the button can find data; on a read or parse failure dataList stays null
        // and the button does nothing.
        getConfirmable();


        mBtSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataList == null || dataList.isEmpty()) {
                    return; // 数据未加载完成，直接返回
                }

                // 创建一个新的 List 用于存储选中的条目
                List<ConfirmationSelectDataBean.DataBean> selectBeans = new ArrayList<>();

                // 遍历 dataList 的所有组
                for (int i = 0; i < dataList.size(); i++) {
                    ConfirmationSelectDataBean groupBean = dataList.get(i); // 获取组数据

                    // 遍历当前组的子项列表
                    for (int j = 0; j < groupBean.getSelectDataBeans().size(); j++) {
                        ConfirmationSelectDataBean.DataBean dataBean = groupBean.getSelectDataBeans().get(j);

                        // 判断当前子项是否被选中
                        if (dataBean.isSelected()) {
                            selectBeans.add(dataBean); // 将选中的子项加入列表
                        }
                    }
                }

                // 如果没有选中任何条目，直接返回
                if (selectBeans.isEmpty()) {
                    return;
                }

                Gson gson = new Gson();

                // 如果有监听器，则回调传递选中数据
                if (null != listener) {
                    // Only reached when a listener is set; without one the tap has no effect and
                    // the popup stays open.
                    dismiss();

                    // Keys are collected in group order, then item order: with item 2 of group 1
                    // and item 1 of group 3 selected, the list holds those two keys in that order.
                    List<String> strings = new ArrayList<>();
                    for (int i = 0; i < selectBeans.size(); i++) {
                        String key = selectBeans.get(i).getKey();
                        strings.add(key);
                    }

                    listener.OnListener(strings);
                }
            }
        });

    }

    private void getConfirmable() {
        // This local json shadows the json field: it holds the file text, while the field holds
        // the titles to preselect.
        String json = "";

        // 1. 读取 JSON 字符串
        try (InputStreamReader isr = new InputStreamReader(
                getResources().openRawResource(R.raw.confirmable), // 本地文件
                StandardCharsets.UTF_8);
             BufferedReader br = new BufferedReader(isr)) {

            StringBuilder sb = new StringBuilder();
            String line;
            // readLine drops line breaks, so the file text is joined into one line; JSON needs no
            // line breaks between tokens.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            json = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("getConfirmable", "读取 confirmable.json 失败", e);
        }

        // 2. 解析 JSON
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            try {
                Type type = new TypeToken<List<ConfirmationSelectDataBean>>() {
                }.getType(); // Gson 泛型解析
                // A syntax error throws before the assignment and is only logged below, leaving
                // dataList unset.
                dataList = gson.fromJson(json, type);

                if (dataList != null && !dataList.isEmpty()) {


                    List<ConfirmationSelectDataBean.DataBean> arrById = new ArrayList<>();

                    if (!StringUtils.isEmpty(this.json)) {
                        try {
                            JSONArray array = new JSONArray(this.json);
                            for (int i = 0; i < array.length(); i++) {
                                // Each element must be an object with a string "title"; a missing
                                // field throws JSONException, which is rethrown unchecked.
                                JSONObject obj = array.getJSONObject(i);
                                ConfirmationSelectDataBean.DataBean bean = new ConfirmationSelectDataBean.DataBean();
                                bean.setTitle(obj.getString("title"));
                                arrById.add(bean);
                            }

                            // 获取所有 arrById 的 title
                            Set<String> idSet = new HashSet<>();
                            for (ConfirmationSelectDataBean.DataBean bean : arrById) {
                                idSet.add(bean.getTitle());
                            }

                            // 遍历 dataList，匹配 title 并设置 selected 状态
                            for (ConfirmationSelectDataBean group : dataList) {
                                for (ConfirmationSelectDataBean.DataBean child : group.getSelectDataBeans()) {
                                    // Every child is overwritten: children whose title is in the
                                    // set become selected and all others unselected, whatever the
                                    // raw file said. Example: with json [{"title":"A"}], only
                                    // children titled "A" end up selected.
                                    child.setSelected(idSet.contains(child.getTitle()));
                                }
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    // 设置适配器
                    ConfirmationSelectDataBaseAdapter adapter =
                            new ConfirmationSelectDataBaseAdapter(getContext(), dataList, new ConfirmationSelectDataBaseAdapter.OnChildItemClickCallback() {
                                @Override
                                public void onItemClicked(ConfirmationSelectDataBean.DataBean bean, int groupPosition, int position) {

                                    // Recomputed from scratch on each click by scanning for any
                                    // selected child; break leaves only the inner loop, but once
                                    // isEnable is true it stays true for that scan.
                                    isEnable = false;
                                    for (int i = 0; i < dataList.size(); i++) {
                                        for (int j = 0; j < dataList.get(i).getSelectDataBeans().size(); j++) {
                                            if (dataList.get(i).getSelectDataBeans().get(j).isSelected()) {
                                                isEnable = true;
                                                break;
                                            }

                                        }
                                    }


                                    if (isEnable) {
                                        mBtSure.setEnabled(true);
                                        mBtSure.setBackgroundResource(R.drawable.bg_button_enabled);
                                    } else {
                                        mBtSure.setEnabled(false);
                                        mBtSure.setBackgroundResource(R.drawable.bg_button_disabled);
                                    }
                                }
                            });
                    mSelectRecycle.setAdapter(adapter);
                } else {
                    Log.w("getConfirmable", "数据为空或解析失败");
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                Log.e("getConfirmable", "JSON 解析异常", e);
            }
        } else {
            Log.w("getConfirmable", "读取的 JSON 字符串为空");
        }
    }
    /**
     * Tracks whether any entry is selected; only the adapter callback recomputes it.
     */
    private boolean isEnable = true;

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_select_database;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet 120dp short of full screen height; on a 2400px screen at density 3 that
        // is 2400 − 360 = 2040px.
        return ScreenUtils.getScreenHeight() - ConvertUtils.dp2px(120);
    }

    public interface onListener {
        /**
         * Default bodies let a caller implement only the callback it needs.
         */
        default void OnListener(List<String> dataBean) {
        }

        default void onModeSelected(int index) {
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    @Override
    public void onModeSelected(int index, SearchModeSelectorView.ModeBean selectedMode) {

    }

    /**
     * Plain pair of display texts with public fields, shaped like SearchModeSelectorView.ModeBean.
     */
    public static class ModeBean {
        public String title;
        public String subtitle;

        public ModeBean(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }
    }
}
