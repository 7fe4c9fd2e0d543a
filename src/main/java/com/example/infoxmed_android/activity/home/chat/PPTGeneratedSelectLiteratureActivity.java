/*
 * Collects a selection of literature items from two tabbed fragments and hands it back through
 * EventBus. dataBeanListSelect is the single selection list. It is seeded from the "data" intent
 * extra and handed to both fragments in initData. It is then changed through addSelectData,
 * removeSelectData, the clear button and the review popup, and the count label is rewritten after
 * each change. Additions and removals post one EventBus event per item, while the done button
 * posts the whole list and closes the screen. A layout listener hides the bottom bar while the
 * soft keyboard appears to be open.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.fragment.home.chart.SelectDocumentCollectionFragment;
import com.example.infoxmed_android.fragment.home.chart.SelectDocumentLibraryFragment;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.popupwindow.FundingTypePopupwindow;
import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks literature for PPT generation from two tabs that share one selection list,
 * dataBeanListSelect. Neither tab adds to it once it holds 5.
 */
public class PPTGeneratedSelectLiteratureActivity extends BaseActivity implements View.OnClickListener {
    private SelectDocumentLibraryFragment mSelectDocumentLibraryFragment;
    private SelectDocumentCollectionFragment mSelectDocumentCollectionFragment;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private TextView mTvClear, mTvDone, mTvSelectNumber;
    private ImageView mIvSeeSelectAll;
    /**
     * Items are matched by getId, and addSelectData never adds a second entry whose id is already
     * present.
     */
    private List<LiteratureBean.DataBean> dataBeanListSelect = new ArrayList<>();
    private EditText mEtInputTopic;

    @Override
    public int intiLayout() {
        return R.layout.activity_pptgenerated_select_literature;
    }

    @Override
    public void initView() {
        //设置TITLE
        new TitleBuilder(this).setTitleText("选择文献")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        // Unchecked cast of a serializable extra; a missing or empty extra leaves the selection
        // empty.
        List<LiteratureBean.DataBean> selectedData = (List<LiteratureBean.DataBean>) getIntent().getSerializableExtra("data");
        if (selectedData != null && !selectedData.isEmpty()) {
            dataBeanListSelect.addAll(selectedData);
        }

        SlidingTabLayout mSlidingTabLayout = findViewById(R.id.slidingTabLayout);
        ViewPager mViewPager = findViewById(R.id.viewPager);
        mTvClear = findViewById(R.id.tv_clear);
        mTvDone = findViewById(R.id.tv_done);
        mTvSelectNumber = findViewById(R.id.tv_select_number);
        mIvSeeSelectAll = findViewById(R.id.iv_see_select_all);
        LinearLayout bottomRelativeLayout = findViewById(R.id.bottomRelativeLayout);
        RelativeLayout mRelativeLayoutInput = findViewById(R.id.relativeLayoutInput);
        LinearLayout mLinearlayoutEditText = findViewById(R.id.linearlayoutEditText);
        RelativeLayout mRelativeLayout = findViewById(R.id.relativeLayout);
        ImageView mClose_button = findViewById(R.id.close_button);
        mEtInputTopic = findViewById(R.id.et_input_topic);

        mSelectDocumentLibraryFragment = new SelectDocumentLibraryFragment();
        mSelectDocumentCollectionFragment = new SelectDocumentCollectionFragment();
        // Both tabs get the same limit of 5.
        mSelectDocumentLibraryFragment.setMaxSelection(5);
        mSelectDocumentCollectionFragment.setMaxSelection(5);
        mFragmentList.add(mSelectDocumentLibraryFragment);
        mFragmentList.add(mSelectDocumentCollectionFragment);
        // Tab titles map in order to mFragmentList, with the library first and the collection
        // second.
        mSlidingTabLayout.setViewPager(mViewPager, new String[]{"文献库", "我的收藏"}, this, mFragmentList);

        mTvClear.setOnClickListener(this);
        mTvDone.setOnClickListener(this);
        mIvSeeSelectAll.setOnClickListener(this);

        mTvClear.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4f), getColor(R.color.color_FFFFFF), getColor(R.color.color_4B639F), ConvertUtils.dp2px(1f)));
        mTvDone.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4f), getColor(R.color.color_4B639F), getColor(R.color.color_4B639F), ConvertUtils.dp2px(1f)));
        mEtInputTopic.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(6f), getColor(R.color.color_FFFFFF), getColor(R.color.color_979797), ConvertUtils.dp2px(1f)));

        // This passes the list itself, so every item finds its own id and nothing is added or
        // posted; the call only writes the count label. With an empty list it returns early, and
        // the label is not set here.
        addSelectData(dataBeanListSelect);

        // 获取根布局
        View rootView = findViewById(android.R.id.content);

        // 添加全局布局监听器
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 获取屏幕高度
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = ScreenUtils.getAppScreenHeight();
                // Screen height minus the bottom of the visible window frame, in pixels. For
                // example, a screen of 2000 with a frame bottom of 1200 gives 800, which is above
                // 100, so the bar is hidden; a bottom of 1950 gives 50 and leaves the bar visible.
                int keypadHeight = screenHeight - r.bottom;

                // 判断键盘是否显示
                if (keypadHeight > 100) {
                    mRelativeLayout.setVisibility(View.GONE);
                } else {
                    mRelativeLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Swaps the topic placeholder for the edit field; the close button swaps them back, and
        // hiding the field does not clear its text.
        mRelativeLayoutInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRelativeLayoutInput.setVisibility(View.GONE);
                mLinearlayoutEditText.setVisibility(View.VISIBLE);
            }
        });
        mClose_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRelativeLayoutInput.setVisibility(View.VISIBLE);
                mLinearlayoutEditText.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void initData() {
        // Both fragments are handed dataBeanListSelect itself, including any items seeded from the
        // intent.
        mSelectDocumentLibraryFragment.updateSelectData(dataBeanListSelect);
        mSelectDocumentCollectionFragment.updateSelectData(dataBeanListSelect);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_clear) {
            clearSelection();
        } else if (v.getId() == R.id.iv_see_select_all) {
            // The review popup opens only when at least one item is selected.
            if (dataBeanListSelect.isEmpty()) {
                return;
            }
            // The popup receives the current selection and reports an edited list through
            // OnListener.
            FundingTypePopupwindow fundingTypePopupwindow = new FundingTypePopupwindow(PPTGeneratedSelectLiteratureActivity.this, dataBeanListSelect);
            fundingTypePopupwindow.setListener(new FundingTypePopupwindow.onListener() {
                @Override
                public void OnListener(Object object) {
                    // The popup's result replaces the whole selection, and both fragments are then
                    // given the returned list.
                    List<LiteratureBean.DataBean> methodTypeBeans = (List<LiteratureBean.DataBean>) object;
                    dataBeanListSelect.clear();
                    dataBeanListSelect.addAll(methodTypeBeans);
                    mTvSelectNumber.setText("已选文献 ( " + dataBeanListSelect.size() + " )");
                    mSelectDocumentLibraryFragment.updateSelectData(methodTypeBeans);
                    mSelectDocumentCollectionFragment.updateSelectData(methodTypeBeans);
                }
            });
            new XPopup.Builder(PPTGeneratedSelectLiteratureActivity.this).isViewMode(true).enableDrag(false).asCustom(fundingTypePopupwindow).show();
        } else if (v.getId() == R.id.tv_done) {
            // Done requires at least one selected item.
            if (dataBeanListSelect.isEmpty()) {
                ToastUtils.show("请选择文献");
                return;
            }
            EventMessageBean eventMessageBean = new EventMessageBean("noNeed", EventBusCode.REVIEW_WRITING_SELECT_LITERATURE_NOTICE);
            // The selection list object itself is attached to the event, and the activity finishes
            // right after posting.
            eventMessageBean.setObject(dataBeanListSelect);
            EventBus.getDefault().post(eventMessageBean);
            this.finish();
            // finish only schedules closing, so this usage log still runs after it.
            DotUtile.addUserUA(this, "AI$012$011");
        }
    }

    /**
     * Unlike removeSelectData, clearing posts no per-item remove events; instead each fragment is
     * told to clear its own selection.
     */
    private void clearSelection() {
        dataBeanListSelect.clear();
        mSelectDocumentLibraryFragment.clearSelection();
        mSelectDocumentCollectionFragment.clearSelection();
        mTvSelectNumber.setText("已选文献 ( " + dataBeanListSelect.size() + " )");
    }

    /**
     * 获取已选数量
     *
     * @return 已选数量
     */
    public int getSelectNumber() {
        return dataBeanListSelect.size();
    }

    /**
     * Appends items whose id is not yet selected, comparing ids with ==, and posts one add event
     * for each item actually added. Duplicates inside dataBeanAdd are skipped too, because the
     * first copy is already in the list when the second is checked. Null or empty input returns
     * without touching the label.
     */
    public void addSelectData(List<LiteratureBean.DataBean> dataBeanAdd) {
        if (dataBeanAdd == null || dataBeanAdd.isEmpty()) return;
        for (LiteratureBean.DataBean addData : dataBeanAdd) {
            boolean isSelected = false;
            for (LiteratureBean.DataBean selectData : dataBeanListSelect) {
                if (selectData.getId() == addData.getId()) {
                    isSelected = true;
                    break;
                }
            }
            if (!isSelected) {
                dataBeanListSelect.add(addData);
                EventMessageBean eventMessageBean = new EventMessageBean(addData.getId(), EventBusCode.REVIEW_WRITING_MODIFICATION_SELECTING_LITERATURE);
                eventMessageBean.setObject(addData);
                EventBus.getDefault().post(eventMessageBean);
            }
        }
        mTvSelectNumber.setText("已选文献 ( " + dataBeanListSelect.size() + " )");
    }

    /**
     * Removes entries with the given id and posts the remove event before each removal; the label
     * is rewritten even when nothing matched.
     */
    public void removeSelectData(int id) {
        for (int i = 0; i < dataBeanListSelect.size(); i++) {
            if (dataBeanListSelect.get(i).getId() == id) {
                EventMessageBean eventMessageBean = new EventMessageBean(dataBeanListSelect.get(i).getId(), EventBusCode.REVIEW_WRITING_MODIFICATION_SELECTING_REMOVE_LITERATURE);
                eventMessageBean.setObject(dataBeanListSelect.get(i));
                EventBus.getDefault().post(eventMessageBean);
                dataBeanListSelect.remove(i);
            }
        }
        mTvSelectNumber.setText("已选文献 ( " + dataBeanListSelect.size() + " )");
    }

}
