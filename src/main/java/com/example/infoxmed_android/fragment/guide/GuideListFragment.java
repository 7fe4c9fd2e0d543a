/*
 * Shows a paged list of medical guidelines that can be filtered by department through a strip of
 * tags or a selection dialog. loadData depends on initViews having run first, because it uses the
 * list view that initViews finds. loadData fetches the department list, builds the tags (with "全部"
 * first and recently chosen departments next), and then asks for page 1. updateRecyclerView sends
 * each guideline search through the presenter, which answers in success or error. The filter, the
 * page number and the request map are fields shared by all of these calls, so any change of filter
 * resets pageNum to 1 before searching.
 */
package com.example.infoxmed_android.fragment.guide;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.GuideDetailsActivity;
import com.example.infoxmed_android.adapter.ClassificationConsultingAdapter;
import com.example.infoxmed_android.adapter.GuideAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.GuiDeKeShiBean;
import com.example.infoxmed_android.bean.my.GuiDeListBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.SharedPreferencesUtil;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.dialog.GuiDeDepartmentDialog;
import com.google.gson.Gson;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 指南
 */
public class GuideListFragment extends BasesFragment implements MyView, BaseViewHolder.OnItemClickListener<GuiDeListBean.DataBean> {
    /**
     * Shared request parameters. updateRecyclerView clears and refills this map for each search,
     * and loadData also posts it for the department list.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Built with this fragment as its view, so search results come back through success and error.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);

    /**
     * Current filter, first read from the arguments. The value "全部" means no department filter is
     * sent.
     */
    private String departmentName;
    /**
     * Full department list from the server, including element 0, which the tag strip leaves out.
     * It stays null until the reply arrives, so the dialog gets null if it is opened earlier.
     */
    private List<GuiDeKeShiBean.DataBean> guiDeKeShiBeanData;
    private CustomRefreshRecyclerView mCustomRecyclerView;
    private GuideAdapter guideAdapter;

    /**
     * 1-based page counter. A filter change resets it to 1, load more adds 1, and error hands it
     * to finishFailedPage.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    private int selectIndex = 0;
    private ClassificationConsultingAdapter mClassificationConsultingAdapter;
    /**
     * Tag labels shared with the tag adapter. After loading, index 0 is "全部" and the rest are
     * department names taken from server index 1 onward.
     */
    private List<String> mTypeList = new ArrayList<>();

    /**
     * The fragment must be created here, because loadData reads these arguments without a null
     * check.
     */
    public static GuideListFragment newInstance(String departmentName) {
        Bundle bundle = new Bundle();
        bundle.putString("departmentName", departmentName);
        GuideListFragment fragment = new GuideListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_guide_list;
    }

    @Override
    public void initViews(View view) {
        //标签类型
        RecyclerView mRecycleView = (RecyclerView) view.findViewById(R.id.typeRecycleView);
        ImageView mSelectSort = (ImageView) view.findViewById(R.id.selection_sort);
        mCustomRecyclerView = (CustomRefreshRecyclerView) view.findViewById(R.id.customRefreshRecyclerView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mRecycleView.addItemDecoration(new ItemDecorationPowerful(0, ContextCompat.getColor(getContext(), R.color.color_F5F7FB), 10));
        mClassificationConsultingAdapter = new ClassificationConsultingAdapter(getContext(), mTypeList, 0);
        mRecycleView.setAdapter(mClassificationConsultingAdapter);
        //设置分隔线
        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.setItemDecoration(1, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        mSelectSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position in the dialog indexes guiDeKeShiBeanData, not mTypeList, because the
                // two lists differ by the dropped first entry and the added "全部".
                GuiDeDepartmentDialog dialogFragment = GuiDeDepartmentDialog.newInstance(departmentName, guiDeKeShiBeanData);
                dialogFragment.setListener(new GuiDeDepartmentDialog.onListener() {
                    private String currentEjks;

                    @Override
                    public void OnListener(int position) {
                        selectIndex = position;
                        dialogFragment.dismiss();
                        pageNum = 1;
                        departmentName = guiDeKeShiBeanData.get(position).getEjks();
                        if (position != 0) {
                            String departmentId = String.valueOf(guiDeKeShiBeanData.get(position).getId());
                            // Moves the chosen tag to index 1, just after "全部". For example, [全部,
                            // A, B, C] with C picked at i = 3 becomes [全部, C, A, B]; the moved tag
                            // lands below i, so the loop never meets it again.
                            for (int i = 0; i < mTypeList.size(); i++) {
                                if (departmentName.equals(mTypeList.get(i))) {
                                    currentEjks = mTypeList.get(i);
                                    moveElement(mTypeList, i, 1);
                                }
                            }
                            mClassificationConsultingAdapter.setI(1);
                            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecycleView.getLayoutManager();
                            layoutManager.scrollToPosition(1);
                            // History of picks, keyed by department id. Removing the key before
                            // put sends the entry to the end of the LinkedHashMap's insertion
                            // order, so the newest pick is always last.
                            LinkedHashMap<String, String> guideNavigation = SharedPreferencesUtil.getLinkedStringMap(getActivity(), "guideNavigation", "guideline_data");
                            if (guideNavigation.containsKey(departmentId)) {
                                guideNavigation.remove(departmentId);
                            }
                            guideNavigation.put(departmentId, currentEjks);
                            SharedPreferencesUtil.saveStringMap(getActivity(), "guideNavigation", "guideline_data", guideNavigation);
                        } else {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecycleView.getLayoutManager();
                            layoutManager.scrollToPosition(0);
                            mClassificationConsultingAdapter.setI(0);
                        }
                        // pageNum was reset to 1 above, so this reloads the list from page 1 under
                        // the new filter.
                        updateRecyclerView();
                    }
                });
                dialogFragment.show(getActivity().getSupportFragmentManager(), "guide_department_dialog");
            }
        });
        mClassificationConsultingAdapter.setListener(new ClassificationConsultingAdapter.onListener() {
            @Override
            public void OnListener(int position) {
                selectIndex = position;
                pageNum = 1;
                // position indexes mTypeList, so tapping index 0 selects "全部" and removes the
                // department filter.
                departmentName = mTypeList.get(position);
                mClassificationConsultingAdapter.setI(position);
                updateRecyclerView();
            }
        });
    }

    @Override
    public void loadData() {
        // Starts with no data; success fills it once pages arrive.
        guideAdapter = new GuideAdapter(getActivity(), R.layout.layout_item_guide, null);
        guideAdapter.setOnItemClickListener(this);
        mCustomRecyclerView.setAdapter(guideAdapter);
        Bundle arguments = getArguments();
        departmentName = arguments.getString("departmentName");
        String url = Urls.BASEURL + "guideline/getKeshiNew";
        OkHttpUtils.build()
                .postAsync(url, map)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String result) {
                        if (result != null) {
                            Gson gson = new Gson();
                            GuiDeKeShiBean guiDeKeShiBean = gson.fromJson(result, GuiDeKeShiBean.class);
                            // With a missing or empty reply, no tags are built and no guideline
                            // search starts.
                            if (guiDeKeShiBean != null && guiDeKeShiBean.getData() != null && !guiDeKeShiBean.getData().isEmpty()) {
                                guiDeKeShiBeanData = guiDeKeShiBean.getData();
                                for (int i = 1; i < guiDeKeShiBean.getData().size(); i++) {
                                    mTypeList.add((guiDeKeShiBean.getData().get(i).getEjks()));
                                }
                                LinkedHashMap<String, String> storedNavigation = SharedPreferencesUtil.getLinkedStringMap(getActivity(), "guideNavigation", "guideline_data");
                                Set<Map.Entry<String, String>> entries = storedNavigation.entrySet();
                                // Reverses the stored history so the newest pick comes first. For
                                // example, {5:A, 9:B}, where B was picked last, becomes {9:B,
                                // 5:A}.
                                LinkedHashMap<String, String> reversedNavigation = entries.stream()
                                        .collect(Collectors.collectingAndThen(Collectors.toList(),
                                                list -> {
                                                    // 反转列表
                                                    Collections.reverse(list);
                                                    // 将反转后的列表转换回 LinkedHashMap
                                                    LinkedHashMap<String, String> reversedLinkedHashMap = new LinkedHashMap<>();
                                                    list.forEach(entry -> reversedLinkedHashMap.put(entry.getKey(), entry.getValue()));
                                                    return reversedLinkedHashMap;
                                                }));

                                // Sorts before "全部" is inserted, so "全部" always stays at index 0
                                // whatever the history holds.
                                sortListByMapValues(mTypeList, reversedNavigation);
                                mTypeList.add(0, "全部");
                                mClassificationConsultingAdapter.setList(mTypeList);
                                updateRecyclerView();
                            }

                        }
                    }

                    // On failure nothing is retried, so the tags stay empty and no list request is
                    // made.
                    @Override
                    public void onError(Exception e) {

                    }
                });

        mCustomRecyclerView.setOnLoadMoreListener(new CustomRefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load more is routed through mHandler, which raises pageNum and searches on the
                // handler's thread.
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * The no-argument Handler is bound to the Looper of the thread that creates the fragment. Only
     * what == 1 triggers a next-page search.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 加载更多
                case 1:
                    pageNum += 1;
                    updateRecyclerView();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void success(Object data) {
        if (data instanceof GuiDeListBean) {
            List<GuiDeListBean.DataBean> list = ((GuiDeListBean) data).getData();
            if (list != null && list.size() > 0) {
                // Page 1 calls refreshAdapter with true, because it starts a fresh result set.
                // Later pages call it with false and first end the load-more spinner.
                if (pageNum == 1) {
                    mCustomRecyclerView.showRecyclerView();
                    guideAdapter.refreshAdapter(list, true);
                    // A page shorter than pageSize is taken as the last one. With pageSize 10, a
                    // reply of 7 items turns off load more.
                    mCustomRecyclerView.setLoadMoreEnabled(list.size() >= pageSize);
                } else {
                    mCustomRecyclerView.finishLoadMore();
                    guideAdapter.refreshAdapter(list, false);
                    if (list.size() < pageSize) {
                        mCustomRecyclerView.setLoadMoreEnabled(false);
                    }
                }
            } else if (pageNum == 1) {
                guideAdapter.refreshAdapter(new ArrayList<>(), true);
                mCustomRecyclerView.setLoadMoreEnabled(false);
            } else {
                mCustomRecyclerView.finishLoadMore();
                mCustomRecyclerView.setLoadMoreEnabled(false);
            }
        }
    }

    @Override
    public void error(String error) {
        // finishFailedPage returns the page number to keep, so a failed page can be asked for
        // again on the next load more.
        pageNum = mCustomRecyclerView.finishFailedPage(pageNum);
    }


    @Override
    public void onItemClick(BaseViewHolder viewHolder, int position, GuiDeListBean.DataBean dataBean, Object id) {
        // Taps within 500 ms of the previous one are ignored.
        if (NoDoubleClick.check(500)) return;
        // Marks the row as clicked and redraws only that row before opening the details screen
        // with the guide id.
        dataBean.setClick(true);
        Bundle bundle = new Bundle();
        guideAdapter.notifyItemChanged(position);
        bundle.putString("guide_id", String.valueOf(dataBean.getId()));
        //跳转详情
        IntentUtils.getIntents().Intent(getActivity(), GuideDetailsActivity.class, bundle);
        // 上报
        DotUtile.requestRetrofit("7", dataBean.getId(), SpzUtils.getStringsUserId());
    }

    @Override
    public void onItemLongClick(BaseViewHolder viewHolder, int position, GuiDeListBean.DataBean dataBean, Object id) {

    }

    /**
     * Builds the JSON search body from the shared fields. For example, filter X on page 2 gives
     * departmentName X, pageNum 2 and pageSize 10, while "全部" leaves departmentName out.
     */
    private void updateRecyclerView() {
        map.clear();
        if (!"全部".equals(departmentName)) {
            map.put("departmentName", departmentName);
        }
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        presenter.getpost("guideline/searchEs", body, GuiDeListBean.class);
    }

    /**
     * Reorders targetList in place by each element's position among orderMap's values. Elements
     * with no matching value go after all matched ones, and since Collections.sort is stable, they
     * keep their original order. If orderMap holds duplicate values, the last position wins. A
     * null list or a null or empty map leaves the list unchanged.
     */
    public static <T> void sortListByMapValues(List<T> targetList, Map<String, T> orderMap) {
        if (targetList == null || orderMap == null || orderMap.isEmpty()) {
            return;
        }
        // 将Map的value转换为列表
        List<T> orderList = new ArrayList<>(orderMap.values());

        // 将orderList转换为Map，方便获取元素位置
        Map<T, Integer> orderIndexMap = new HashMap<>();
        for (int i = 0; i < orderList.size(); i++) {
            orderIndexMap.put(orderList.get(i), i);
        }

        // 根据orderIndexMap给targetList排序
        Collections.sort(targetList, new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                Integer index1 = orderIndexMap.get(o1);
                Integer index2 = orderIndexMap.get(o2);

                if (index1 != null && index2 != null) {
                    return index1.compareTo(index2);
                } else if (index1 != null) {
                    return -1;
                } else if (index2 != null) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * Moves one element in place. toPosition counts in the list after the removal. Any index
     * outside 0..size-1 makes this a no-op.
     */
    public static <T> void moveElement(List<T> list, int fromPosition, int toPosition) {
        if (list == null || fromPosition < 0 || fromPosition >= list.size() || toPosition < 0 || toPosition >= list.size()) {
            return;
        }

        // 移除源位置的元素并存储到临时变量
        T temp = list.remove(fromPosition);

        // 将元素插入到目标位置
        list.add(toPosition, temp);
    }
}
