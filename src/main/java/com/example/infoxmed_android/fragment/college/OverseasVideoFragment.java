/*
 * Shows a paged list of overseas videos filtered by department ids, under a horizontal category
 * menu that has to load first. loadData requests the menu and wires the adapters and listeners.
 * When the menu arrives, success fills the menu and the quick-navigation titles and asks for the
 * first video page. Later video responses replace the list on page 1 and append to it on later
 * pages. A menu tap, a sub-category popup confirm or reset, and a quick-navigation pick each set
 * pageNum to 1, rewrite departmentIds and call getDataPopularScienceVideo, so they share pageNum,
 * departmentIds, mPotion and mHwVideoMenuData.
 */
package com.example.infoxmed_android.fragment.college;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.ShortVideoActivity;
import com.example.infoxmed_android.adapter.college.CollegeOverseasVideoMenuAdapter;
import com.example.infoxmed_android.adapter.college.OverseasVideoListAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.college.HwVideoMenuBean;
import com.example.infoxmed_android.bean.college.RemmendsBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.popupwindow.CollegeMenuPopupwindow;
import com.example.infoxmed_android.weight.popupwindow.MedicalCourseNavigatioPopupWindow;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 海外视频
 */
public class OverseasVideoFragment extends BasesFragment implements MyView, CustomRefreshRecyclerView.OnLoadMoreListener {

    /**
     * Shared request body map, serialised to JSON by Gson; getDataPopularScienceVideo clears and
     * refills it before every list request.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * One-based page counter: every filter change resets it to 1, onLoadMore increments it, and
     * error replaces it with what finishFailedPage returns.
     */
    private int pageNum = 1;
    /**
     * A first page holding fewer than this many items turns load-more off.
     */
    private int pageSize = 20;
    /**
     * Top-level menu titles in menu order, so an index into this list is also an index into
     * mHwVideoMenuData.
     */
    private List<String> navigatingDataQuickly = new ArrayList<>();  //快速导航
    /**
     * Index of the last chosen top-level entry, or -1 until one is chosen; it is passed to the
     * quick-navigation popup as the current entry.
     */
    private int mPotion = -1;
    /**
     * Sent as departmentIds in every list request; each filter change clears it and then refills
     * it.
     */
    private List<Integer> departmentIds = new ArrayList<>();
    private List<Integer> mOneDepartmentIds = new ArrayList<>();
    /**
     * After a popup confirm this is the popup's own list object, so the clear() on reset empties
     * that list as well.
     */
    private List<Integer> mTwoDepartmentIds = new ArrayList<>();
    private OverseasVideoListAdapter mOverseasVideoListAdapter;
    private RelativeLayout mRelativeLayoutMenu;
    private RecyclerView mRecyclerViewMenu;
    private CollegeOverseasVideoMenuAdapter collegeOverseasVideoMenuAdapter;
    /**
     * Stays null until the menu response arrives; the listeners below index into it by menu
     * position.
     */
    private List<HwVideoMenuBean.DataBean> mHwVideoMenuData;
    private CustomRefreshRecyclerView mCustomRefreshRecyclerView;
    private TextView mTvFastNavigation;

    @Override
    public int getLayout() {
        return R.layout.layout_overseas_video;
    }

    @Override
    public void initViews(View vi) {

        mRelativeLayoutMenu = vi.findViewById(R.id.relativeLayoutMenu);
        mRecyclerViewMenu = vi.findViewById(R.id.recyclerViewMenu);
        mCustomRefreshRecyclerView = vi.findViewById(R.id.customRefreshRecyclerView);
        mTvFastNavigation = vi.findViewById(R.id.tv_fast_navigation);

        mRecyclerViewMenu.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // 添加ItemDecoration
        mRecyclerViewMenu.addItemDecoration(new ItemDecorationPowerful(0, getActivity().getColor(R.color.color_FFFFFF), ConvertUtils.dp2px(10), true));
    }

    @Override
    public void loadData() {
        // The menu is requested first; its response in success triggers the first video page.
        presenter.getpost("college/new/getHwVideoMenu", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), HwVideoMenuBean.class);

        // Starts with no data; success fills it through setData2.
        collegeOverseasVideoMenuAdapter = new CollegeOverseasVideoMenuAdapter(getActivity(), null);
        mRecyclerViewMenu.setAdapter(collegeOverseasVideoMenuAdapter);
        collegeOverseasVideoMenuAdapter.setListener(new CollegeOverseasVideoMenuAdapter.onListener() {
            @Override
            public void OnListener(int position, List<HwVideoMenuBean.DataBean.SubListBean> subList) {
                // Opens the tapped entry's sub-categories in a popup anchored to the menu bar.
                CollegeMenuPopupwindow pop = (CollegeMenuPopupwindow) new XPopup.Builder(getActivity())
                        .atView(mRelativeLayoutMenu)
                        .asCustom(new CollegeMenuPopupwindow(getActivity(), subList));
                pop.setListener(new CollegeMenuPopupwindow.onListener() {
                    @Override
                    public void OnConfirmationListener(String content, List<Integer> integerList) {

                        // Clears the selection and sub-label on every top-level entry, but keeps
                        // sub-selections only in the tapped entry, so the choices just confirmed
                        // stay marked.
                        for (int i = 0; i < mHwVideoMenuData.size(); i++) {
                            mHwVideoMenuData.get(i).setSelected(false);
                            mHwVideoMenuData.get(i).setFirstCategoryShowConte(null);
                            if (position != i) {
                                for (int j = 0; j < mHwVideoMenuData.get(i).getSubList().size(); j++) {
                                    mHwVideoMenuData.get(i).getSubList().get(j).setSelected(false);
                                }
                            }
                        }

                        // New filter: back to page 1 with exactly the ids the popup returned, e.g.
                        // [5, 7] is sent as departmentIds [5, 7].
                        mPotion = position;
                        pageNum = 1;
                        departmentIds.clear();
                        mTwoDepartmentIds = integerList;
                        departmentIds.addAll(mTwoDepartmentIds);
                        getDataPopularScienceVideo();

                        // Marks the tapped entry and shows the confirmed content as its label.
                        if (mHwVideoMenuData != null && !mHwVideoMenuData.isEmpty()) {
                            mHwVideoMenuData.get(position).setSelected(true);
                            mHwVideoMenuData.get(position).setFirstCategoryShowConte(content);
                            collegeOverseasVideoMenuAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void OnResetListener() {
                        // Reset leaves departmentIds empty, because mTwoDepartmentIds is cleared
                        // before it is copied, and then reloads page 1.
                        pageNum = 1;
                        departmentIds.clear();
                        mTwoDepartmentIds.clear();
                        departmentIds.addAll(mTwoDepartmentIds);
                        mHwVideoMenuData.get(position).setSelected(false);
                        getDataPopularScienceVideo();

                        if (mHwVideoMenuData != null && !mHwVideoMenuData.isEmpty()) {
                            mHwVideoMenuData.get(position).setFirstCategoryShowConte(null);
                            collegeOverseasVideoMenuAdapter.notifyDataSetChanged();
                        }

                    }
                });
                pop.show();
            }

            @Override
            public void OnOneListener(int position, List<Integer> integerList) {

                // Tap on a top-level entry without a popup: the adapter supplies the ids, and the
                // list reloads from page 1.
                mPotion = position;
                pageNum = 1;
                departmentIds.clear();
                mOneDepartmentIds = integerList;
                departmentIds.addAll(mOneDepartmentIds);
                getDataPopularScienceVideo();
            }

            @Override
            public void OnShortVideoListener() {
                IntentUtils.getIntents().Intent(getActivity(), ShortVideoActivity.class, null);
            }
        });

        mOverseasVideoListAdapter = new OverseasVideoListAdapter(getActivity(), null);
        mCustomRefreshRecyclerView.setAdapter(mOverseasVideoListAdapter);
        mCustomRefreshRecyclerView.setOnLoadMoreListener(this);
        mCustomRefreshRecyclerView.setItemDecoration(RecyclerView.VERTICAL, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        mCustomRefreshRecyclerView.setRefreshing(false);


        mTvFastNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup receives the titles and the current index so it can mark the active
                // entry.
                MedicalCourseNavigatioPopupWindow pop = new MedicalCourseNavigatioPopupWindow(getActivity(), navigatingDataQuickly, mPotion);
                pop.setListener(new MedicalCourseNavigatioPopupWindow.onListener() {
                    @Override
                    public void OnListener(int potion) {
                        mPotion = potion;

                        List<Integer> integers = new ArrayList<>();

                        // Brings the chosen entry into view in the horizontal menu.
                        mRecyclerViewMenu.scrollToPosition(potion);
                        // Afterwards only the chosen entry is selected, so each loop below visits
                        // that one entry alone.
                        for (int i = 0; i < mHwVideoMenuData.size(); i++) {
                            mHwVideoMenuData.get(i).setSelected(false);
                        }

                        mHwVideoMenuData.get(potion).setSelected(true);
                        // With sub-entries [5, 7, 9], isSub sends only [5]; otherwise all of [5,
                        // 7, 9] are sent and the entry's sub-selections and label are cleared.
                        if (mHwVideoMenuData.get(potion).isSub()) {
                            integers = new ArrayList<>();
                            for (int i = 0; i < mHwVideoMenuData.size(); i++) {
                                if (mHwVideoMenuData.get(i).isSelected()) {
                                    // get(0) needs the chosen entry to have at least one
                                    // sub-entry.
                                    integers.add(mHwVideoMenuData.get(i).getSubList().get(0).getId());
                                }
                            }
                        } else {
                            integers = new ArrayList<>();
                            for (int i = 0; i < mHwVideoMenuData.size(); i++) {
                                if (mHwVideoMenuData.get(i).isSelected()) {
                                    mHwVideoMenuData.get(i).setFirstCategoryShowConte(null);
                                    for (int j = 0; j < mHwVideoMenuData.get(i).getSubList().size(); j++) {
                                        mHwVideoMenuData.get(i).getSubList().get(j).setSelected(false);
                                        integers.add(mHwVideoMenuData.get(i).getSubList().get(j).getId());
                                    }
                                }
                            }
                        }
                        pageNum = 1;
                        departmentIds.clear();
                        departmentIds.addAll(integers);
                        getDataPopularScienceVideo();
                        collegeOverseasVideoMenuAdapter.notifyDataSetChanged();
                        // New results start at the top of the list.
                        mCustomRefreshRecyclerView.setRecyclerViewTop();
                    }
                });
                XPopup.Builder builder = new XPopup.Builder(getActivity())
                        .atView(v)
                        .popupPosition(PopupPosition.Bottom)
                        .enableDrag(false);
                builder.asCustom(pop).show();
            }
        });
    }

    @Override
    public void success(Object data) {

        // One presenter serves both requests, so the response type picks the branch.
        if (data instanceof HwVideoMenuBean) {
            mHwVideoMenuData = ((HwVideoMenuBean) data).getData();
            if (mHwVideoMenuData != null && !mHwVideoMenuData.isEmpty()) {
                collegeOverseasVideoMenuAdapter.setData2(mHwVideoMenuData);
                for (int i = 0; i < mHwVideoMenuData.size(); i++) {
                    navigatingDataQuickly.add(mHwVideoMenuData.get(i).getFirstCategoryShow());
                }
                // The first video page goes out only once the menu has arrived, using whatever
                // departmentIds holds at that moment.
                getDataPopularScienceVideo();
            }
        } else if (data instanceof RemmendsBean) {
            RemmendsBean remmendsBean = (RemmendsBean) data;
            // Page 1 replaces the list contents; any later page appends to them.
            if (pageNum == 1) {
                if (remmendsBean.getData().getList() != null && !remmendsBean.getData().getList().isEmpty()) {
                    mCustomRefreshRecyclerView.setAdapter(mOverseasVideoListAdapter);
                    mOverseasVideoListAdapter.setList(remmendsBean.getData().getList());
                    mCustomRefreshRecyclerView.showRecyclerView();
                    // For example, a first page of 12 items with pageSize 20 means no more pages;
                    // this class only ever disables load-more.
                    if (remmendsBean.getData().getList().size() < pageSize) {
                        mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                    }
                } else {
                    mCustomRefreshRecyclerView.showEmptyView();
                }
            } else {
                // Load-more is closed before the content is checked, so an empty page still ends
                // the spinner.
                mCustomRefreshRecyclerView.finishLoadMore();
                if (remmendsBean.getData().getList() != null && !remmendsBean.getData().getList().isEmpty()) {
                    mOverseasVideoListAdapter.addList(remmendsBean.getData().getList());
                } else {
                    // An empty later page only shows a toast; load-more stays enabled.
                    ToastUtils.showShort("暂无更多");
                }
            }
        }
    }

    @Override
    public void error(String s) {
        // pageNum takes the value finishFailedPage returns for the failed page, and the message is
        // shown.
        pageNum = mCustomRefreshRecyclerView.finishFailedPage(pageNum);
        ToastUtils.showShort(s);
    }

    /**
     * Sends a body such as {"pageNum":2,"pageSize":20,"departmentIds":[5,7]}, with the list
     * serialised as a JSON array.
     */
    private void getDataPopularScienceVideo() {
        map.clear();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("departmentIds", departmentIds);
        presenter.getpost("college/new/getHwVideoList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), RemmendsBean.class);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; error adjusts it if the request fails.
        pageNum++;
        getDataPopularScienceVideo();
    }
}
