/*
 * Shows the collected items of one folder, named by the "folderName" intent extra, as twelve
 * tabbed fragment pages, and lets the user multi-select, select all, delete or move items on the
 * page in view. initView binds views and registers with EventBus, and initData builds the pages
 * and the page-change listener. A tab change resets selection and sets the category code sent with
 * delete and move requests. Each page is reached as a CollectMultiSelectable through mPosition, so
 * selection mode, select-all and reloads act on that one page. A search rebuilds every page with
 * the query, and a move-success event reloads the current page.
 */
package com.example.infoxmed_android.activity.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.ClinicalViewPagerAdapter;
import com.example.infoxmed_android.adapter.college.MedicalCoursesFragmentCollectionFragment;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.fragment.collection.AcademicMeetingFragment;
import com.example.infoxmed_android.fragment.collection.ClinicalPathwayCollecFragment;
import com.example.infoxmed_android.fragment.collection.ConsultingCollectionFragment;
import com.example.infoxmed_android.fragment.collection.DocumentCollectionFragment;
import com.example.infoxmed_android.fragment.collection.GuiDeCollectionFragment;
import com.example.infoxmed_android.fragment.collection.InstitutePlaybackFragment;
import com.example.infoxmed_android.fragment.collection.InstituteVideoFragment;
import com.example.infoxmed_android.fragment.collection.LiteratureCollectionFragment;
import com.example.infoxmed_android.fragment.collection.NationalNatureFragment;
import com.example.infoxmed_android.fragment.college.ClassificationArticleCollectionFragment;
import com.example.infoxmed_android.fragment.college.PopularScienceVideoCollectionFragment;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.weight.CustomSearchBox;
import com.example.infoxmed_android.weight.MagicIndicatorView;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click listener for the title bar and bottom bar, and as the listener for the
 * search box.
 */
public class CollectionActivity extends BaseActivity implements View.OnClickListener, CustomSearchBox.OnSearchBoxClickListener {

    private ViewPager viewpager;
    private List<String> mDataList;
    /**
     * Index of the page in view; it starts at 0 and changes only in onPageSelected, so it indexes
     * mListFragment directly.
     */
    private int mPosition;

    private RelativeLayout mRelativeMove;
    private String mFolderName;
    private String mSearchContent;
    private TextView tvMove;
    /**
     * Holds the ids handed to the folder picker on the last move tap.
     */
    private List<Integer> selectID;
    /**
     * Category codes sent with the ids to the server on delete and passed to the folder picker on
     * move; onPageSelected maps each tab position to one of them.
     */
    public static final int COMMUNITY = 0; //主题社区
    public static final int DOCUMENT = 1; //观点速递；文献速递收藏
    public static final int INFORMATION = 2; //资讯信息
    public static final int ACADEMIC_VIDEO = 3; //学术会议-会议视频
    public static final int ACADEMIC_DOCUMENT = 4; //学术会议-会议文档
    public static final int ACADEMIC_LIVE = 5; //学术会议-会议直播
    public static final int ACADEMIC_RECORDED = 6; //学术会议-会议录播
    public static final int QUESTION_BANK = 7; //题库
    public static final int ACADEMIC_SHORT_VIDEO = 8; //短视频
    public static final int NATIONAL_NATURE = 9; //国自然
    public static final int GUIDE = 10; //权威指南
    public static final int POPULAR_SCIENCE_VIDE = 12; //科普视频
    public static final int MEDICAL_SCIENCE_ARTICLES = 13; //医学美文
    public static final int MEDICAL_COURSES = 14; //医学生课程
    public static final int ACADEMIC_MEETING = 16; //学术会议
    public static final int CLINICAL_PATHWAY = 17; //临床路径
    /**
     * Starts as DOCUMENT because position 0 holds the literature page, and onPageSelected is not
     * called for the page shown at start.
     */
    private int category = DOCUMENT;


    private TextView tvAllSelect;
    private ImageView ivAllSelect;

    private ConsultingCollectionFragment mConsultingCollectionFragment;
    private NationalNatureFragment nationalNatureFeagmrnt;
    private GuiDeCollectionFragment mDuiDeCollectionFragment;
    private LiteratureCollectionFragment literatureCollectionFragment;
    private InstituteVideoFragment instituteVideoFragment;
    private InstitutePlaybackFragment institutePlaybackFragment;
    private DocumentCollectionFragment documentCollectionFragment;
    private PopularScienceVideoCollectionFragment popularScienceVideoCollectionFragment; //科普视频
    private ClassificationArticleCollectionFragment classificationArticleCollectionFragment; //医学美文
    private MedicalCoursesFragmentCollectionFragment medicalCoursesFragmentCollectionFragment; //医学生课程
    private ClinicalViewPagerAdapter adapter;
    private AcademicMeetingFragment academicMeetingFragment;
    private ConsultingCollectionFragment consultingCollectionFragment;
    private ClinicalPathwayCollecFragment clinicalPathwayCollecFragment;

    /**
     * Page list shared with the adapter; its order fixes which fragment each position shows and
     * must match the position switch in onPageSelected.
     */
    private ArrayList<Fragment> mListFragment = new ArrayList<>();
    /**
     * Both flags mirror the manage and select-all toggles and are reset whenever the tab changes.
     */
    private boolean isMultipleChoice = false; //是否开启多选
    private boolean isAllSelect = false; // 是否全选


    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy; onEvent depends on this registration.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // getStringExtra gives null when the extra is absent; the value is used as the title and
        // passed to every page.
        mFolderName = intent.getStringExtra("folderName");
        // 收藏分类标签
        mDataList = Arrays.asList(getResources().getStringArray(R.array.collect_menu));
        TextView title = findViewById(R.id.title_text);
        ImageView leftIco = findViewById(R.id.title_leftIco);
        TextView rightTitle = findViewById(R.id.tv_manage);
        title.setText(mFolderName);
        viewpager = findViewById(R.id.viewPager);
        mRelativeMove = findViewById(R.id.relative_move);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        findViewById(R.id.rl_all_select).setOnClickListener(this);
        tvAllSelect = findViewById(R.id.tv_all_select);
        ivAllSelect = findViewById(R.id.iv_all_select);
        tvMove = findViewById(R.id.tv_move);

        // The box's clear and search callbacks arrive in onDeleteClicked and onSearch.
        CustomSearchBox mCustomSearchBox = findViewById(R.id.customSearchBox);
        mCustomSearchBox.setHint(getString(R.string.home_keyword_search));
        mCustomSearchBox.setOnSearchBoxClickListener(this);

        leftIco.setOnClickListener(this);
        rightTitle.setOnClickListener(this);
        tvMove.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Passes null as the search text; getFragmentData later rebuilds the same twelve pages
        // with mSearchContent.
        literatureCollectionFragment = LiteratureCollectionFragment.newInstance(mFolderName,null);
        mDuiDeCollectionFragment = GuiDeCollectionFragment.newInstance(mFolderName,null);
        nationalNatureFeagmrnt = NationalNatureFragment.newInstance(mFolderName,null);
        consultingCollectionFragment = ConsultingCollectionFragment.newInstance(mFolderName,null);
        instituteVideoFragment = InstituteVideoFragment.newInstance(mFolderName,null);
        documentCollectionFragment = DocumentCollectionFragment.newInstance(mFolderName,null);
        institutePlaybackFragment = InstitutePlaybackFragment.newInstance(mFolderName,null);
        popularScienceVideoCollectionFragment = PopularScienceVideoCollectionFragment.newInstance(mFolderName,null);
        classificationArticleCollectionFragment = ClassificationArticleCollectionFragment.newInstance(mFolderName,null);
        medicalCoursesFragmentCollectionFragment = MedicalCoursesFragmentCollectionFragment.newInstance(mFolderName,null);
        academicMeetingFragment = AcademicMeetingFragment.newInstance(mFolderName,null);
        clinicalPathwayCollecFragment = ClinicalPathwayCollecFragment.newInstance(mFolderName,null);

        // The add order is what the position switch relies on: for example, position 3 is
        // academicMeetingFragment, which maps to ACADEMIC_MEETING (16).
        mListFragment.add(literatureCollectionFragment);
        mListFragment.add(mDuiDeCollectionFragment);
        mListFragment.add(nationalNatureFeagmrnt);
        mListFragment.add(academicMeetingFragment);
        mListFragment.add(clinicalPathwayCollecFragment);
        mListFragment.add(consultingCollectionFragment);
        mListFragment.add(instituteVideoFragment);
        mListFragment.add(documentCollectionFragment);
        mListFragment.add(institutePlaybackFragment);
        mListFragment.add(popularScienceVideoCollectionFragment);
        mListFragment.add(classificationArticleCollectionFragment);
        mListFragment.add(medicalCoursesFragmentCollectionFragment);
        adapter = new ClinicalViewPagerAdapter(getSupportFragmentManager(), mListFragment);
        // 设置ViewPager和MagicIndicator
        MagicIndicatorView magicIndicator = new MagicIndicatorView(this, viewpager, mDataList);
        // The listener is left empty; all tab-change work is done in onPageSelected.
        magicIndicator.setListener(position -> {
        });
        // A limit equal to the page count keeps all twelve fragments attached, so switching tabs
        // does not destroy their views.
        viewpager.setOffscreenPageLimit(mListFragment.size()); // 添加ViewPager的缓存位数

        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Read before mPosition changes, so this is the page being left, not the one just
                // selected.
                CollectMultiSelectable lastFragment = getCurrentMultiSelectable();
                mPosition = position;
                // For example, swiping to position 9 sets category to POPULAR_SCIENCE_VIDE (12),
                // which is the code for popularScienceVideoCollectionFragment.
                switch (position) {
                    case 0:
                        category = DOCUMENT;
                        break;
                    case 1:
                        category = GUIDE;
                        break;
                    case 2:
                        category = NATIONAL_NATURE;
                        break;
                    case 3:
                        category = ACADEMIC_MEETING;
                        break;
                    case 4:
                        category = CLINICAL_PATHWAY;
                        break;
                    case 5:
                        category = INFORMATION;
                        break;
                    case 6:
                        category = ACADEMIC_VIDEO;
                        break;
                    case 7:
                        category = ACADEMIC_DOCUMENT;
                        break;
                    case 8:
                        category = ACADEMIC_RECORDED;
                        break;
                    case 9:
                        category = POPULAR_SCIENCE_VIDE;
                        break;
                    case 10:
                        category = MEDICAL_SCIENCE_ARTICLES;
                        break;
                    case 11:
                        category = MEDICAL_COURSES;
                        break;
                }
                // 切换 Tab 时处理多选逻辑
                if (isMultipleChoice) {
                    // mPosition is already updated, so this hides the action bar and switches
                    // selection off on the new page.
                    setMultipleChoice(false); // 关闭多选
                }
                if (lastFragment != null) {
                    // Turns selection mode off on the page left behind, which setMultipleChoice
                    // cannot reach; this runs even when manage mode was off.
                    lastFragment.multipleChoice(false);
                }

                // 切换 Tab 时重置全选逻辑
                if (isAllSelect || tvAllSelect.getCurrentTextColor() == ContextCompat.getColor(CollectionActivity.this, R.color.color_4B639F)) {
                    // 如果当前是全选状态，取消全选
                    isAllSelect = false;
                    // The text-colour check also catches a select-all look set by
                    // updateSelectionStatus, which does not change isAllSelect.
                    setAllSelected(isAllSelect); // 更新全选状态为取消
                }
                if (lastFragment != null) {
                    // Clears item selection on the page left behind, since setAllSelected only
                    // reaches the new page.
                    lastFragment.setItemAllSelect(false);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // 允许或禁止选择
    private void setMultipleChoice(boolean multipleChoice) {
        // Stores the flag, shows or hides the move and delete bar, and pushes the mode to the
        // current page only.
        isMultipleChoice = multipleChoice;
        mRelativeMove.setVisibility(multipleChoice ? View.VISIBLE : View.GONE);
        CollectMultiSelectable lastFragment = getCurrentMultiSelectable();
        if (lastFragment != null) {
            lastFragment.multipleChoice(multipleChoice);
        }
    }

    /**
     * Returns the page at mPosition cast to CollectMultiSelectable, or null when mPosition is out
     * of range; every fragment in the list must implement that interface or the cast throws
     * ClassCastException.
     */
    private CollectMultiSelectable getCurrentMultiSelectable() {
        if (mListFragment != null && mPosition >= 0 && mPosition < mListFragment.size()) {
            return (CollectMultiSelectable) mListFragment.get(mPosition);
        }
        return null;
    }

    private CollectMultiSelectable getLastMultiSelectable() {
        if (mListFragment != null && mPosition >= 0 && mPosition < mListFragment.size()) {
            return (CollectMultiSelectable) mListFragment.get(mPosition -1);
        }
        return null;
    }
    /**
     * Returns a new empty list when no page is found, so callers only need to test isEmpty.
     */
    private List<Integer> getSelectedIds() {
        CollectMultiSelectable collectMultiSelectable = getCurrentMultiSelectable();
        return collectMultiSelectable != null ? collectMultiSelectable.getSelect() : new ArrayList<>();
    }
    /**
     * Sets the icon and label colour for the given state, then applies the same state to the items
     * on the current page; the select-all button and onPageSelected both go through here.
     */
    private void setAllSelected(boolean allSelected) {
        if (allSelected) {
            ivAllSelect.setImageResource(R.mipmap.icon_repository_file_all_selected);
            tvAllSelect.setTextColor(getResources().getColor(R.color.color_4B639F));
        } else {
            ivAllSelect.setImageResource(R.mipmap.icon_repository_file_all_select);
            tvAllSelect.setTextColor(getResources().getColor(R.color.color_999999));
        }
        // 同步 Fragment 的适配器状态
        CollectMultiSelectable collectMultiSelectable = getCurrentMultiSelectable();
        if (collectMultiSelectable != null) {
            collectMultiSelectable.setItemAllSelect(allSelected);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftIco: //回退
                finish();
                break;
            case R.id.tv_manage: //管理
                // Each tap on manage flips selection mode on the current page.
                setMultipleChoice(!isMultipleChoice);
                break;
            case R.id.tv_delete: //删除收藏
                // Nothing is sent when the current page has no selection.
                List<Integer> ids = getSelectedIds();
                if (!ids.isEmpty()) {
                    // Sends the ids together with the current tab's category; the cast requires
                    // the page's getSelect to return an ArrayList.
                    OkHttpUtil.removeDateForCollect((ArrayList<Integer>) ids, category, new NetworkCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            if (result instanceof SuccessBean) {
                                SuccessBean resp = (SuccessBean) result;
                                // Only code 0 counts as success; other codes and onError leave the
                                // selection and the list as they are.
                                if (resp.getCode() == 0) {
                                    setMultipleChoice(false); // 取消多选
                                    CollectMultiSelectable lastFragment = getCurrentMultiSelectable();
                                    if (lastFragment != null) {
                                        // Reloads the page so the removed items are gone, then
                                        // leaves selection mode.
                                        lastFragment.getList();
                                        lastFragment.multipleChoice(false); // 取消多选
                                    }
                                }
                            }
                        }
                        @Override
                        public void onError(Exception e) {
                        }
                    });
                }
                break;
            case R.id.tv_move: //移动
                List<Integer> selectedIds = getSelectedIds();
                // The same list is kept in selectID and sent to the folder picker.
                selectID = selectedIds;

                if (selectID != null && !selectID.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putIntegerArrayList("idList",(ArrayList<Integer>) selectID);
                    bundle.putInt("category", category);
                    bundle.putString("folderName", mFolderName);
                    // Opens the folder picker with the ids, the current category and this folder's
                    // name; when a PERSONAL_KNOWLEDGE_BASE_FILE_MOVE_SUCCESS event arrives,
                    // onEvent reloads this page.
                    IntentUtils.getIntents().Intent(this, CollectSelectFolderActivity.class, bundle);
                } else {
                    // 如果没有选择任何项
                    ToastUtils.show("请选择");
                }
                break;
            case R.id.rl_all_select: // 全选操作
                // Flips the stored flag and applies it to the current page; for example, two taps
                // select all and then clear all.
                isAllSelect = !isAllSelect;
                setAllSelected(isAllSelect);
                break;
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_collection;
    }

    @Override
    public void onDeleteClicked() {
        // Clearing the box resets the search text to an empty string and rebuilds the pages.
        mSearchContent = "";
        getFragmentData();
    }

    @Override
    public void onSearch(String query) {
        // Each submitted query rebuilds all twelve pages with that text.
        mSearchContent = query;
        getFragmentData();
    }

    //搜索刷新
    private void getFragmentData() {
        // Clears and refills the same list object the adapter holds, in the same order as
        // initData, so positions and the category switch stay aligned; notifyDataSetChanged then
        // tells the adapter the pages changed.
        mListFragment.clear();
        literatureCollectionFragment = LiteratureCollectionFragment.newInstance(mFolderName,mSearchContent);
        mDuiDeCollectionFragment = GuiDeCollectionFragment.newInstance(mFolderName,mSearchContent);
        nationalNatureFeagmrnt = NationalNatureFragment.newInstance(mFolderName,mSearchContent);
        consultingCollectionFragment = ConsultingCollectionFragment.newInstance(mFolderName,mSearchContent);
        instituteVideoFragment = InstituteVideoFragment.newInstance(mFolderName,mSearchContent);
        documentCollectionFragment = DocumentCollectionFragment.newInstance(mFolderName,mSearchContent);
        institutePlaybackFragment = InstitutePlaybackFragment.newInstance(mFolderName,mSearchContent);
        academicMeetingFragment = AcademicMeetingFragment.newInstance(mFolderName,mSearchContent);
        popularScienceVideoCollectionFragment = PopularScienceVideoCollectionFragment.newInstance(mFolderName,mSearchContent);
        classificationArticleCollectionFragment = ClassificationArticleCollectionFragment.newInstance(mFolderName,mSearchContent);
        medicalCoursesFragmentCollectionFragment = MedicalCoursesFragmentCollectionFragment.newInstance(mFolderName,mSearchContent);
        clinicalPathwayCollecFragment = ClinicalPathwayCollecFragment.newInstance(mFolderName,mSearchContent);
        mListFragment.add(literatureCollectionFragment);
        mListFragment.add(mDuiDeCollectionFragment);
        mListFragment.add(nationalNatureFeagmrnt);
        mListFragment.add(academicMeetingFragment);
        mListFragment.add(clinicalPathwayCollecFragment);
        mListFragment.add(consultingCollectionFragment);
        mListFragment.add(instituteVideoFragment);
        mListFragment.add(documentCollectionFragment);
        mListFragment.add(institutePlaybackFragment);
        mListFragment.add(popularScienceVideoCollectionFragment);
        mListFragment.add(classificationArticleCollectionFragment);
        mListFragment.add(medicalCoursesFragmentCollectionFragment);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only changes the look of the select-all control; isAllSelect and the page's item state are
     * left untouched, which is why onPageSelected also checks the text colour.
     */
    public void updateSelectionStatus(boolean isAllItemsSelected) {
        // 根据传入的 allItemsSelected 更新全选按钮的文字颜色和图标
        if (isAllItemsSelected) {
            tvAllSelect.setTextColor(getResources().getColor(R.color.color_4B639F));
            ivAllSelect.setImageResource(R.mipmap.icon_repository_file_all_selected);
        } else {
            tvAllSelect.setTextColor(getResources().getColor(R.color.color_999999));
            ivAllSelect.setImageResource(R.mipmap.icon_repository_file_all_select);
        }
    }

    /**
     * EventBus calls this on the posting thread by default; it reacts only to the file-move
     * success code.
     */
    @Subscribe
    public void onEvent(EventMessageBean eventBean) {
        if (eventBean.getId() == EventBusCode.PERSONAL_KNOWLEDGE_BASE_FILE_MOVE_SUCCESS) {
            // Leaves selection mode, then reloads the current page so its list reflects the move.
            setMultipleChoice(false);
            CollectMultiSelectable lastFragment = getCurrentMultiSelectable();
            if (lastFragment != null) {
                // 刷新页面
                lastFragment.getList();
                lastFragment.multipleChoice(false);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so the bus no longer holds this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
