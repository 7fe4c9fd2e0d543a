/*
 * Lists medical courses page by page, filtered by a department chosen from a horizontal tab strip
 * or a popup menu. loadData requests the course types; the type response builds the tab labels
 * ("全部" followed by each department name), installs the tab adapter and asks for page 1 of all
 * courses. Picking a tab in either place sets mPotion and departmentId, resets pageNum to 1 and
 * reloads, while onLoadMore raises pageNum. The course response replaces rows on page 1 and
 * appends them on later pages. Like-state messages arriving over EventBus update single items by
 * id.
 */
package com.example.infoxmed_android.fragment.collection;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.ClassificationConsultingAdapter;
import com.example.infoxmed_android.adapter.college.MedicalCoursesAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.college.KcCourseListBean;
import com.example.infoxmed_android.bean.college.KcCourseTypeBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.popupwindow.MedicalCourseNavigatioPopupWindow;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MedicalCoursesFragment extends BasesFragment implements MyView, ClassificationConsultingAdapter.onListener, CustomRefreshRecyclerView.OnLoadMoreListener {

    private CustomRefreshRecyclerView mCustomRefreshRecyclerView;
    private RecyclerView mRelativeLayoutMenu;
    private TextView mTvFastNavigation;

    private ClassificationConsultingAdapter classificationConsultingAdapter;
    /**
     * Set only from a non-empty type response; entry i - 1 matches tab label i.
     */
    private List<KcCourseTypeBean.DataBean> courseTypes;
    /**
     * Shared by the type request and the course request; getDataPopularScienceArticle clears it
     * before filling.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Tab labels handed to both the strip adapter and the popup.
     */
    private List<String> list = new ArrayList<>();
    private MedicalCoursesAdapter medicalCoursesAdapter;
    /**
     * Page numbers start at 1; pageSize 20 also decides whether more pages are expected.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private int departmentId = -1;// 科室ID，-1 表示全部


    /**
     * Index into list. 0 is "全部", so the department at index i is courseTypes entry i - 1.
     */
    private int mPotion = 0;

    @Override
    public int getLayout() {
        return R.layout.layout_medical_courses;
    }

    @Override
    public void initViews(View rootView) {
        // 注册事件
        EventBus.getDefault().register(this);

        mRelativeLayoutMenu = (RecyclerView) rootView.findViewById(R.id.relativeLayoutMenu);
        mCustomRefreshRecyclerView = (CustomRefreshRecyclerView) rootView.findViewById(R.id.customRefreshRecyclerView);
        mTvFastNavigation = (TextView) rootView.findViewById(R.id.tv_fast_navigation);
        // Starts without rows; setData2 and addData2 fill it from course responses.
        medicalCoursesAdapter = new MedicalCoursesAdapter(getActivity(), null);
        mCustomRefreshRecyclerView.setAdapter(medicalCoursesAdapter);
        mCustomRefreshRecyclerView.setOnLoadMoreListener(this);
        mCustomRefreshRecyclerView.setRefreshing(false);
        mCustomRefreshRecyclerView.setItemDecoration(RecyclerView.VERTICAL, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));

        mRelativeLayoutMenu.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mTvFastNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup gets the labels and the current index, so it opens knowing which tab
                // is active.
                MedicalCourseNavigatioPopupWindow menuPopupWindow = new MedicalCourseNavigatioPopupWindow(getActivity(), list, mPotion);
                menuPopupWindow.setListener(new MedicalCourseNavigatioPopupWindow.onListener() {
                    @Override
                    public void OnListener(int potion) {
                        mPotion = potion;
                        // Scrolls the strip so the tab picked in the popup comes into view.
                        mRelativeLayoutMenu.scrollToPosition(potion);
                        if (potion == 0) {
                            departmentId = -1;
                        } else {
                            // Example: index 3 picks courseTypes.get(2), because index 0 is the added
                            // "全部".
                            departmentId = courseTypes.get(potion - 1).getId();
                        }
                        // Back to page 1 so success replaces the rows instead of appending to the
                        // other department's list.
                        pageNum = 1;
                        getDataPopularScienceArticle();
                        // Moves the strip's highlight to match the popup choice.
                        classificationConsultingAdapter.setI(potion);
                        mCustomRefreshRecyclerView.setRecyclerViewTop();
                    }
                });
                new XPopup.Builder(getActivity())
                        .atView(v)
                        .popupPosition(PopupPosition.Bottom)
                        .enableDrag(false)
                        .asCustom(menuPopupWindow)
                        .show();
            }
        });

    }

    @Override
    public void loadData() {
        // map has not been filled by getDataPopularScienceArticle yet on the first load, so Gson
        // sends it as an empty JSON object.
        presenter.getpost("college/new/getKcCourseType", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), KcCourseTypeBean.class);
    }

    @Override
    public void success(Object data) {
        if (data instanceof KcCourseTypeBean) {
            KcCourseTypeBean bean = (KcCourseTypeBean) data;
            // With no types, no tabs are built and no course request is made.
            if (bean.getData() != null && !bean.getData().isEmpty()) {
                this.courseTypes = bean.getData();
                list.add("全部");
                for (int i = 0; i < bean.getData().size(); i++) {
                    list.add(bean.getData().get(i).getDepartment());
                }
                classificationConsultingAdapter = new ClassificationConsultingAdapter(getActivity(), list, 0);
                classificationConsultingAdapter.setListener(this);
                mRelativeLayoutMenu.setAdapter(classificationConsultingAdapter);
                // departmentId is still -1 here, so the first page covers all departments.
                getDataPopularScienceArticle();
            }
        } else if (data instanceof KcCourseListBean) {
            KcCourseListBean bean = (KcCourseListBean) data;
            // The course response is expected to carry a data object; only its list may be null or
            // empty.
            List<KcCourseListBean.DataBean.ListBean> listBeam = bean.getData().getList();
            if (pageNum == 1) {
                if (listBeam != null && !listBeam.isEmpty()) {
                    medicalCoursesAdapter.setData2(listBeam);
                    mCustomRefreshRecyclerView.showRecyclerView();
                    // Example: 20 rows means a full page, so more may follow and load more stays
                    // on; 13 rows marks the last page.
                    mCustomRefreshRecyclerView.setLoadMoreEnabled(listBeam.size() >= pageSize);
                } else {
                    mCustomRefreshRecyclerView.showEmptyView();
                }
            } else {
                // Ends the load-more indicator before the new rows are handled.
                mCustomRefreshRecyclerView.finishLoadMore();
                if (listBeam != null && !listBeam.isEmpty()) {
                    medicalCoursesAdapter.addData2(listBeam);
                    // Example: page 3 returns 7 rows, fewer than 20, so paging stops.
                    if (listBeam.size() < pageSize) {
                        mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                    }
                } else {
                    // An empty later page only shows a toast; load more is left enabled.
                    ToastUtils.showShort("暂无更多");
                }
            }
        }
    }


    @Override
    public void error(String error) {
        // pageNum becomes the value finishFailedPage returns for the failed page, so the next
        // onLoadMore counts on from it.
        pageNum = mCustomRefreshRecyclerView.finishFailedPage(pageNum);
        ToastUtils.showShort(error);
    }

    @Override
    public void OnListener(int i) {
        mPotion = i;
        if (i == 0) {
            departmentId = -1;
        } else {
            departmentId = courseTypes.get(i - 1).getId();
        }
        pageNum = 1;
        getDataPopularScienceArticle();
        classificationConsultingAdapter.setI(i);
        mCustomRefreshRecyclerView.setRecyclerViewTop();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so success sees pageNum > 1 and appends.
        pageNum++;
        getDataPopularScienceArticle();
    }

    private void getDataPopularScienceArticle() {
        // Example: departmentId 12 on page 2 sends a body with departmentId 12, pageNum 2 and
        // pageSize 20.
        map.clear();
        map.put("departmentId", departmentId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);

        presenter.getpost("college/new/getKcCourseList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), KcCourseListBean.class);
    }


    /**
     * 在主线程中更新UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        // The message id picks the action, and the message text is parsed as the item id; text
        // that is not a number throws NumberFormatException.
        int id = messageEvent.getId();
        switch (id) {
            case EventBusCode.MEDICAL_COURSES_DETAILS_CANCEL_GIVE_LIKE_VIDEOS: {
                medicalCoursesAdapter.refreshCancelGiveLikeState(Integer.parseInt(messageEvent.getMessage()));
            }
            break;
            case EventBusCode.MEDICAL_COURSES_DETAILS_GIVE_LIKE_VIDEOS: {
                medicalCoursesAdapter.refreshGiveLikeState(Integer.parseInt(messageEvent.getMessage()));
            }
            break;

            // Other event ids are ignored.
            default:
                break;
        }
    }

}
