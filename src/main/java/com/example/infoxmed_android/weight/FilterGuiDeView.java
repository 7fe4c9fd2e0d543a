/*
 * Three-tab filter bar for guideline searches: the sort, year and category headers each open a
 * popup of GuiDeFilterBean options, and each confirm or reset turns the current selections into a
 * parameter map for the registered onListener. onClick stores the tapped header in type. Sort
 * options are built in initView, while year and category options are fetched once through the
 * presenter and cached in success. The popup edits a Gson copy, and only OnConfirmListener writes
 * it back into the list picked by type. Header colour and arrow are recomputed from the lists on
 * dismiss and on request error.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.GuiDeCategoryListBean;
import com.example.infoxmed_android.bean.home.GuiDeFilterBean;
import com.example.infoxmed_android.bean.home.GuiDeYearsListBean;
import com.example.infoxmed_android.config.guide.GuiDeFilterConfig;
import com.example.infoxmed_android.mapper.filter.YearCategoryMapper;
import com.example.infoxmed_android.mapper.filter.YearTypeMapper;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.popupwindow.HomeSearchGuiDeFilterPopupWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述: 过滤的View
 */
public class FilterGuiDeView extends LinearLayout implements View.OnClickListener, MyView {

  /**
   * Given this view as its MyView. The success and error methods below are the callbacks that turn
   * fetched beans into popup lists or show a toast.
   */
  private MyPresenterImpl presenter = new MyPresenterImpl(this);

  //标题
  private TextView mTvSorting;
  private TextView mTvLatest;
  private TextView mTvCategories;

  private LinearLayout mLayoutRoot;

  //点击的哪一个View
  private int type = 0;

  /**
   * Option lists for the three headers. mYearList and mCategoryList stay null until the first
   * fetch succeeds. onClick treats null as not yet loaded and sends a request instead of showing a
   * popup, and later clicks reuse the cached list.
   */
  private List<GuiDeFilterBean> mSortList;
  private List<GuiDeFilterBean> mYearList;
  private List<GuiDeFilterBean> mCategoryList;



  //国内国外(-1:默认;0:国际；1:国内）
  private int cnStatus = -1;
  //请求的数据
  private Map<String, Object> params = new HashMap<>();
  /**
   * Reused on every requestGuideList call: they are cleared and refilled, then put into the
   * outgoing map as these same list objects. A map kept by the listener therefore has its lists
   * cleared when the next request is built.
   */
  private List<String> mYear = new ArrayList();
  private List<String> mCategoryId = new ArrayList<>();
  private Context mContext;
  /**
   * Id of the chosen sort option, or empty when none qualifies. When it is empty, no order key is
   * sent.
   */
  private String mSort;

  public FilterGuiDeView(Context context) {
    super(context);
    mContext = context;
    initView();
  }

  public FilterGuiDeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    initView();
  }

  public FilterGuiDeView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private void initView() {
    // Attaches the layout to this view, so the later findViewById calls search inside it.
    View v = LayoutInflater.from(mContext).inflate(R.layout.guide_filter_layout, this, true);

    mLayoutRoot = findViewById(R.id.linearLayout);

    //初始化控件
    mTvSorting = v.findViewById(R.id.tv_sorting);
    mTvLatest = v.findViewById(R.id.tv_latest_releases);
    mTvCategories = v.findViewById(R.id.tv_categories_guidelines);
    mTvSorting.setOnClickListener(this);
    mTvLatest.setOnClickListener(this);
    mTvCategories.setOnClickListener(this);

    //初始化values
    //排序
    mSortList = new ArrayList<>();
    // Only these two sort options exist, and relevance starts checked. In requestGuideList the id
    // of the checked option becomes the order value, unless that option is an all item.
    GuiDeFilterBean relevanceSort = new GuiDeFilterBean("-1", "相关性", true);
    relevanceSort.setChecked(true);
    mSortList.add(relevanceSort);
    GuiDeFilterBean publishTimeSort = new GuiDeFilterBean("1", "发表时间", false);
    mSortList.add(publishTimeSort);

  }


  /**
   * Each header sets type first, because the popup and presenter callbacks read type to know which
   * list and header to update. The header turns blue with the open arrow at once, and
   * updateTypeHeaderUi recomputes it when the popup closes.
   */
  @Override
  public void onClick(View v) {
    //点击相关性
    if (v.getId() == R.id.tv_sorting) {
      type = 1;
      mTvSorting.setTextColor(ContextCompat.getColor(mContext, R.color.color_286BE7));
      mTvSorting.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_guide_drop_down_true, 0);
      // The sort popup uses 2 columns plus a GuiDeFilterConfig, while the cached year and category
      // popups below use 4 columns and no config.
      showFilterPop(mSortList, 2,new GuiDeFilterConfig(1,true));
      //选择最新发布
    } else if (v.getId() == R.id.tv_latest_releases) {
      type = 2;
      mTvLatest.setTextColor(ContextCompat.getColor(mContext, R.color.color_286BE7));
      mTvLatest.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_guide_drop_down_true, 0);
      if (mYearList == null) {
        // The first tap only fetches, and the popup opens from success once the years arrive.
        // Later taps reuse mYearList.
        presenter.get1("guideline/getYears", GuiDeYearsListBean.class);
      } else {
        showFilterPop(mYearList, 4,null);
      }

      //选择分类指南
    } else if (v.getId() == R.id.tv_categories_guidelines) {
      type = 3;
      mTvCategories.setTextColor(ContextCompat.getColor(mContext, R.color.color_286BE7));
      mTvCategories.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_guide_drop_down_true, 0);
      if (mCategoryList == null) {
        presenter.get1("guideline/getCategoryList", GuiDeCategoryListBean.class);
      } else {
        showFilterPop(mCategoryList, 4,null);
      }
    }
  }

  /**
   * Maps the fetched data into filter beans and caches them so the next tap skips the fetch, then
   * opens the popup right away. From here the year popup opens with 3 columns and the category
   * popup with 2.
   */
  @Override
  public void success(Object bean) {
    if (bean instanceof GuiDeYearsListBean) {
      List<GuiDeYearsListBean.DataBean> data = ((GuiDeYearsListBean) bean).getData();
      YearTypeMapper yearTypeMapper = new YearTypeMapper();
      mYearList = yearTypeMapper.map(data);
      showFilterPop(mYearList, 3,null);
    } else if (bean instanceof GuiDeCategoryListBean) {
      List<GuiDeCategoryListBean.DataBean> data = ((GuiDeCategoryListBean) bean).getData();
      YearCategoryMapper yearCategoryMapper = new YearCategoryMapper();
      mCategoryList = yearCategoryMapper.map(data);
      showFilterPop(mCategoryList, 2,null);
    }
  }

  /**
   * After a failed fetch no popup opens, so the header highlighted in onClick is recomputed here.
   * With the list still null, hasEffectiveFilter returns false and the header goes back to the
   * inactive look.
   */
  @Override
  public void error(String e) {
    ToastUtils.show(e);
    updateTypeHeaderUi();
  }

  // 根据当前筛选类型的结果刷新标题状态
  private void updateTypeHeaderUi() {
    // type 0 (no header tapped yet) matches no case and leaves the headers as they are.
    switch (type) {
      case 1:
        updateHeaderUi(mTvSorting, hasEffectiveFilter(mSortList));
        break;
      case 2:
        updateHeaderUi(mTvLatest, hasEffectiveFilter(mYearList));
        break;
      case 3:
        updateHeaderUi(mTvCategories, hasEffectiveFilter(mCategoryList));
        break;
    }
  }

  /**
   * A null or empty list opens nothing, and the header keeps the highlight set in onClick.
   */
  private void showFilterPop(List<GuiDeFilterBean> dataList, int span, GuiDeFilterConfig guiDeFilterConfig) {
    if (dataList == null || dataList.isEmpty()) return;

    // 深拷贝一份数据给弹窗，确认后才回写
    String json = new Gson().toJson(dataList);
    List<GuiDeFilterBean> copyList = new Gson().fromJson(json, new TypeToken<List<GuiDeFilterBean>>() {
    }.getType());

    HomeSearchGuiDeFilterPopupWindow filterPop = new HomeSearchGuiDeFilterPopupWindow(getContext(),span,copyList,guiDeFilterConfig);

    filterPop.setListener(new HomeSearchGuiDeFilterPopupWindow.onListener() {
      // Reset works on the field list, not the popup copy. Only the tapped header's list is reset
      // and that header goes inactive, then a new request is sent with the other lists unchanged.
      // For categories cnStatus is also cleared, because the scope choice lives in that list.
      @Override
      public void OnResetListener() {
        // 根据当前的点击事件类型（type）来执行重置逻辑
        TextView targetTextView = null; // 定义一个目标TextView变量，用于后续更新

        switch (type) {
          case 1: // 如果type为1，表示排序
            targetTextView = mTvSorting; // 目标是排序区域的TextView
            performResetLogic(mSortList); // 执行排序列表的重置逻辑
            break;
          case 2: // 如果type为2，表示最新发布
            targetTextView = mTvLatest; // 目标是最新发布区域的TextView
            performResetLogic(mYearList); // 执行年份列表的重置逻辑
            break;
          case 3: // 如果type为3，表示分类指南
            targetTextView = mTvCategories; // 目标是分类指南区域的TextView
            performResetLogic(mCategoryList); // 执行分类列表的重置逻辑
            cnStatus = -1;
            break;
        }

        // 如果targetTextView不为空，表示有一个有效的目标TextView需要更新
        if (targetTextView != null) {
          // 调用updateHeaderUi方法来更新UI，isActive参数为false表示未激活状态
          updateHeaderUi(targetTextView, false);
        }

        // 执行请求指南的操作
        requestGuideList();
      }

      // Confirm adopts the popup's edited list as the new field list for the tapped header, then
      // derives cnStatus from it and sends a request.
      @Override
      public void OnConfirmListener(List<GuiDeFilterBean> mGuiDeFilterBeans) {
        TextView targetTextView = null;
        switch (type) {
          case 1:
            mSortList = mGuiDeFilterBeans;
            targetTextView = mTvSorting;
            break;
          case 2:
            mYearList = mGuiDeFilterBeans;
            targetTextView = mTvLatest;
            break;
          case 3:
            mCategoryList = mGuiDeFilterBeans;
            targetTextView = mTvCategories;
            break;
        }

        // Scans guide_scope items for the scope choice. A checked 国内指南 gives 1 and a checked 国际指南
        // gives 0, and either one ends the scan. Any other scope item sets -1 and the scan goes
        // on, so a later checked item still wins. Lists without guide_scope items leave cnStatus
        // as it was.
        for (GuiDeFilterBean item : mGuiDeFilterBeans) {
          if (StringUtils.isEmpty(item.getGroupId())) continue;
          if ("guide_scope".equals(item.getGroupId())) {
            String trim = item.getName().trim();
            if (item.isChecked() && "国内指南".equals(trim)) {
              cnStatus = 1;
              break;
            } else if (item.isChecked() && "国际指南".equals(trim)) {
              cnStatus = 0;
              break;
            } else {
              cnStatus = -1;
            }
          }
        }

        if (targetTextView != null) {
          // Marked active even when the confirmed choice is only the all item. When the popup is
          // dismissed, onDismiss recomputes the header from the list.
          updateHeaderUi(targetTextView, true);
        }

        requestGuideList();

      }
    });

    // Anchors the popup to the filter bar. On dismiss the header for type is recomputed, so the
    // highlight from onClick stays only while that list has a checked non-all option.
    XPopup.Builder builder = new XPopup.Builder(getContext())
        .atView(mLayoutRoot)
        .setPopupCallback(new SimpleCallback() {
          @Override
          public void onShow(BasePopupView popupView) {
          }

          @Override
          public void onDismiss(BasePopupView popupView) {
            // 弹窗关闭时根据筛选结果刷新标题状态
            updateTypeHeaderUi();
          }
        });
    builder.asCustom(filterPop)
        .show();

  }


  //1.请求指南

  private void requestGuideList() {
    //1.1拼接筛选条件


    HashMap<String, Object> map = new HashMap<>();
    //1.1.1获取选中的年份
    mYear.clear();
    // All three outputs are rebuilt from scratch on every call, so earlier selections never carry
    // over.
    mSort = "";
    mCategoryId.clear();
    if (mYearList != null && !mYearList.isEmpty()) {
      for (int i = 0; i < mYearList.size(); i++) {
        if (mYearList.get(i).isChecked() && !mYearList.get(i).isAll()) {
          // A year option whose name contains 以前 is sent as 1, and other names drop 年, so 2023年
          // becomes 2023. Checked all items are skipped, so choosing only the all item sends an
          // empty years list.
          if (mYearList.get(i).getName().contains("以前")) {
            mYear.add("1");
          } else {
            mYear.add(mYearList.get(i).getName().replace("年", ""));
          }
        }
      }
    }


    //查找选中的分类
    if (mCategoryList != null && !mCategoryList.isEmpty()) {
      for (int i = 0; i < mCategoryList.size(); i++) {
        // Sends the names of checked categories, not their ids. guide_scope items are left out
        // because they are sent as cnStatus instead.
        if (mCategoryList.get(i).isChecked() && !mCategoryList.get(i).isAll() && !"guide_scope".equals(mCategoryList.get(i).getGroupId())) {
          mCategoryId.add(mCategoryList.get(i).getName());
        }
      }
    }

    //查找选中了哪个排序
    if (mSortList != null && !mSortList.isEmpty()) {
      // If more than one option is checked, the last one's id wins.
      for (int i = 0; i < mSortList.size(); i++) {
        if (mSortList.get(i).isChecked() && !mSortList.get(i).isAll()) {
          mSort = mSortList.get(i).getId();
        }
      }
    }

    map.put("years", mYear);
    if (!StringUtils.isEmpty(mSort)) {
      map.put("order", mSort);
    }

    // cnStatus and categorys are always sent, whereas order is sent only when a sort id was found.
    map.put("cnStatus", cnStatus);
    map.put("categorys", mCategoryId);

    // With no listener registered, the map is built and then dropped.
    if (listener != null) {
      listener.OnListener(map);
    }
  }


  //筛选条件变化时的回调
  public interface onListener {
    /**
     * The map carries years, cnStatus, categorys and, when a sort id was found, order.
     */
    void OnListener(HashMap<String, Object> map); //传递筛选参数的回调
  }

  private onListener listener;


  public void setListener(onListener listener) {
    this.listener = listener;
  }


  //重置所有的筛选条件
  public void performResetAll() {

    // Resets all three headers and lists and clears cnStatus, but sends no request and does not
    // call the listener. Lists that were never fetched stay null.
    mTvSorting.setTextColor(ContextCompat.getColor(mContext, R.color.color_121826));
    mTvSorting.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_guide_drop_down, 0);


    mTvLatest.setTextColor(ContextCompat.getColor(mContext, R.color.color_121826));
    mTvLatest.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_guide_drop_down, 0);

    mTvCategories.setTextColor(ContextCompat.getColor(mContext, R.color.color_121826));
    mTvCategories.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_guide_drop_down, 0);

    // 执行所有筛选条件的重置逻辑
    performResetLogic(mSortList); // 重置排序列表
    performResetLogic(mYearList); // 重置年份列表
    performResetLogic(mCategoryList); // 重置分类列表
    cnStatus = -1;
  }


  // 更新筛选条件头部UI
  private void updateHeaderUi(TextView textView, boolean checked) {
    // 根据checked的值确定文本颜色
    int textColor = checked ? R.color.color_286BE7 : R.color.color_121826;

    // 根据checked的值确定图标
    int drawableId = checked ? R.mipmap.icon_guide_drop_open_true : R.mipmap.icon_guide_drop_down;

    // 设置文本颜色
    textView.setTextColor(ContextCompat.getColor(mContext, textColor));

    // 设置图标
    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
  }


  // 判断列表中是否存在"有效"筛选项（非“全部”且被选中）
  public static boolean hasEffectiveFilter(List<GuiDeFilterBean> list) {
    // Example: [全部 checked, 2023年 unchecked] gives false, and [全部 unchecked, 2023年 checked] gives
    // true. In a list with no all item, any checked option gives true.
    if (list == null || list.isEmpty()) {
      return false; // 如果列表为空，直接返回false
    }

    boolean hasGlobal = false;

    // 查找是否存在“全部”选项
    for (GuiDeFilterBean item : list) {
      if (item.isAll()) {
        hasGlobal = true;
        break;
      }
    }

    // 遍历列表，检查是否有有效的筛选项
    for (GuiDeFilterBean item : list) {
      // 被选中，且不存在“全部”选项或该项不是“全部”选项
      if (item.isChecked() && (!hasGlobal || !item.isAll())) {
        return true;
      }
    }

    return false;
  }

  // 重置逻辑方法
  public static void performResetLogic(List<GuiDeFilterBean> list) {
    // Example: [全部, 2023年 checked, 2022年 checked] ends with only 全部 checked, and a list with no
    // all item ends with nothing checked. The beans are changed in place, so every holder of the
    // list sees the reset.
    if (list == null || list.isEmpty()) return; // 如果列表为空，直接返回

    GuiDeFilterBean allItem = null;

    // 遍历列表，查找是否存在“全部”选项
    for (GuiDeFilterBean item : list) {
      if (item.isAll()) {
        allItem = item;
        break;
      }
    }

    // 遍历列表，根据是否找到“全部”项来设置选中状态
    for (GuiDeFilterBean item : list) {
      if (allItem != null) {
        // 如果找到了“全部”项，只选中“全部”项
        item.setChecked(item.isAll());
      } else {
        // 如果没有找到“全部”项，则取消所有选中
        item.setChecked(false);
      }
    }
  }

}
