/*
 * Lets the user build a list of literature picks across two tabbed fragments, a library tab and a
 * collection tab, while the activity owns the one selected list. The list is seeded from the
 * "data" intent extra and handed to both fragments in initData. It is changed through the public
 * addSelectData and removeSelectData methods, which post an EventBus event for each item they add
 * or remove and then refresh the count label. Clearing, the preview popup and the Done button all
 * act on the same list, and Done posts it and closes the screen. A global layout listener hides
 * the bottom bar while the soft keyboard is up.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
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

public class AiReviewWritingSelectionLiteratureActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Selected items in pick order. addSelectData skips ids already present, and every path that
     * changes the list also rewrites mTvSelectNumber.
     */
    private List<LiteratureBean.DataBean> dataBeanListSelect = new ArrayList<>();
    private TextView mTvClear;
    private TextView mTvDone;
    private TextView mTvSelectNumber;
    private ImageView mIvSeeSelectAll;
    private SelectDocumentLibraryFragment mSelectDocumentLibraryFragment;
    private SelectDocumentCollectionFragment mSelectDocumentCollectionFragment;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_college_coffee_face;
    }

    @Override
    public void initView() {
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setTitleText("选择文献").setLeftIco(R.drawable.icon_back).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //获取上个页面传递过来的数据
        List<LiteratureBean.DataBean> list = (List<LiteratureBean.DataBean>) getIntent().getSerializableExtra("data");
        if (list!=null) {
            if (!list.isEmpty()) {
                dataBeanListSelect.addAll(list);
            }
        }

        SlidingTabLayout tabLayout = findViewById(R.id.slidingTabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        mTvClear = findViewById(R.id.tv_clear);
        mTvDone = findViewById(R.id.tv_done);
        mTvSelectNumber = findViewById(R.id.tv_select_number);
        mIvSeeSelectAll = findViewById(R.id.iv_see_select_all);
        RelativeLayout mBottomRelativeLayout = findViewById(R.id.bottomRelativeLayout);
        mSelectDocumentLibraryFragment = new SelectDocumentLibraryFragment();
        mSelectDocumentCollectionFragment = new SelectDocumentCollectionFragment();
        mFragmentList.add(mSelectDocumentLibraryFragment);
        mFragmentList.add(mSelectDocumentCollectionFragment);
        String[] mTitles = {"文献库", "我的收藏"};
        // Titles are matched to mFragmentList by index, so the library fragment is tab 0 and the
        // collection fragment is tab 1.
        tabLayout.setViewPager(viewPager, mTitles, this, mFragmentList);
        mTvClear.setOnClickListener(this);
        mTvDone.setOnClickListener(this);
        mIvSeeSelectAll.setOnClickListener(this);

        // Clear is drawn as an outlined button with a white fill and a 1dp border, and Done as a
        // filled one; both have 4dp corners.
        mTvClear.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4), getColor(R.color.color_FFFFFF), getColor(R.color.color_4B639F), ConvertUtils.dp2px(1)));
        mTvDone.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4), getColor(R.color.color_4B639F), getColor(R.color.color_4B639F), ConvertUtils.dp2px(1)));

        // The selection is passed to itself here, so each item finds its own id in the inner loop.
        // Nothing is added and no event is posted; the only effect is setting the count label.
        // With an empty seed the call does nothing, and the label keeps its layout text.
        addSelectData(dataBeanListSelect);

        //软键盘组件监听
        View rootView = findViewById(android.R.id.content);
        // 注册布局变化监听
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                // 获取当前窗口可视区域（排除软键盘等系统界面）
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = ScreenUtils.getAppScreenHeight(); // 屏幕总高度
                // r.bottom is the lowest visible pixel, so its gap to the screen height is the
                // part the keyboard covers. For example, a 2000 px screen with r.bottom 1250 gives
                // 750, which is above 100, so the bar is hidden; with r.bottom 1980 the gap is 20
                // and the bar shows.
                int keyboardHeight = screenHeight - r.bottom; // 计算键盘高度

                // 当键盘高度大于 100 时，认为软键盘已弹出
                boolean isKeyboardShow = keyboardHeight > 100; // 这里的 100 是一个阈值，可以根据实际情况调整

                if (isKeyboardShow) {
                    // 键盘已弹出，隐藏底部栏
                    (mBottomRelativeLayout).setVisibility(View.GONE);
                } else {
                    (mBottomRelativeLayout).setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void initData() {
        // Both fragments get the seeded selection so that items chosen on the previous page appear
        // marked.
        mSelectDocumentLibraryFragment.updateSelectData(dataBeanListSelect);
        mSelectDocumentCollectionFragment.updateSelectData(dataBeanListSelect);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_clear) {
            clearSelection();
        }else if (v.getId() == R.id.iv_see_select_all) {
            // The preview popup opens only when at least one item is selected; otherwise the tap
            // does nothing.
            if (!dataBeanListSelect.isEmpty()) {
                FundingTypePopupwindow fundingTypePopupwindow = new FundingTypePopupwindow(this,dataBeanListSelect);
                fundingTypePopupwindow.setListener(new FundingTypePopupwindow.onListener() {
                    @Override
                    public void OnListener(Object object) {
                        // The popup returns the edited list, which replaces the selection as a
                        // whole. Unlike removeSelectData, no per-item removal events are posted;
                        // the fragments are told through updateSelectData instead.
                        List<LiteratureBean.DataBean> dataBeanList = (List<LiteratureBean.DataBean>) object;
                        dataBeanListSelect.clear();
                        dataBeanListSelect.addAll(dataBeanList);
                        mTvSelectNumber.setText(String.format("已选文献（%d/10）", dataBeanListSelect.size()));
                        mSelectDocumentLibraryFragment.updateSelectData(dataBeanList);
                        mSelectDocumentCollectionFragment.updateSelectData(dataBeanList);
                    }
                });
                new XPopup.Builder(this).isViewMode(true)
                        .enableDrag(false) // 弹窗时禁止拖拽
                        .asCustom(fundingTypePopupwindow).show();
            }
        }else if (v.getId() == R.id.tv_done) {
            // Done needs a non-empty selection. The list is posted as the event object with a null
            // message, and a usage tag is recorded before the screen closes.
            if (!dataBeanListSelect.isEmpty()) {
                EventMessageBean eventMessageBean = new EventMessageBean(null, EventBusCode.REVIEW_WRITING_SELECT_LITERATURE_NOTICE);
                eventMessageBean.setObject(dataBeanListSelect);
                EventBus.getDefault().post(eventMessageBean);
                DotUtile.addUserUA(this,"AI$012$011");

                finish();
            }else{
                ToastUtils.show("请选择文献");
            }
        }
    }


    // 清除所有选择
    private void clearSelection() {
        // Empties the local list first, then has each fragment clear its own marks, and finally
        // shows a count of 0. No removal events are posted.
        dataBeanListSelect.clear();
        mSelectDocumentLibraryFragment.clearSelection();
        mSelectDocumentCollectionFragment.clearSelection();
        mTvSelectNumber.setText(String.format("已选文献（%d/10）", dataBeanListSelect.size()));
    }

    //获取当前选择的文献数量
    public int getSelectNumber() {
        return dataBeanListSelect.size();
    }

    //增加选择的文献
    public void addSelectData(List<LiteratureBean.DataBean> data) {
        // Null or empty input does nothing, and the label is left unchanged.
        if (data != null && !data.isEmpty()) {
            for (LiteratureBean.DataBean dataBean : data) {
                // Each incoming item is checked by id against the current selection, so m incoming
                // items against n selected take m×n comparisons. A repeated id within the same
                // batch is also skipped, because its first copy has already been added.
                boolean isAdd = false;
                for (LiteratureBean.DataBean bean : dataBeanListSelect) {
                    if (bean.getId() == dataBean.getId()) {
                        isAdd = true;
                        break;
                    }
                }
                if(!isAdd) {
                    dataBeanListSelect.add(dataBean);
                    // One event per newly added item, carrying its id and the bean, so listeners
                    // hear only real additions.
                    EventMessageBean eventMessageBean = new EventMessageBean(dataBean.getId(), EventBusCode.REVIEW_WRITING_MODIFICATION_SELECTING_LITERATURE);
                    eventMessageBean.setObject(dataBean);
                    EventBus.getDefault().post(eventMessageBean);
                }
            }

            mTvSelectNumber.setText(String.format("已选文献（%d/10）", dataBeanListSelect.size()));
        }
    }

    public void removeSelectData(int id) {
        for (int i=0;i<dataBeanListSelect.size();i++) {
            // A matching entry has its removal event posted before it is taken out of the list, so
            // listeners still receive the bean. The label is refreshed even when nothing matched.
            if (dataBeanListSelect.get(i).getId() == id) {
                EventMessageBean eventMessageBean = new EventMessageBean(dataBeanListSelect.get(i).getId(), EventBusCode.REVIEW_WRITING_MODIFICATION_SELECTING_REMOVE_LITERATURE);
                eventMessageBean.setObject(dataBeanListSelect.get(i));
                EventBus.getDefault().post(eventMessageBean);
                dataBeanListSelect.remove(i);
            }
        }
        mTvSelectNumber.setText(String.format("已选文献（%d/10）", dataBeanListSelect.size()));
    }

}
