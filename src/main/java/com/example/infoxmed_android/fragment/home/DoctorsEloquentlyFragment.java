/*
 * Lists doctor entries filtered by department, with a horizontal department strip and a filter
 * dialog offering the same choices. loadData first fetches departments from guideline/getKeshiNew,
 * puts a synthetic "全部" entry with id -1 at index 0, and fills the strip with each entry's ejks
 * text. Only then does getDataList run for page 1 of all departments. Strip taps and dialog picks
 * both set selectIndex and ksId, reset pageNum to 1 and refetch, while onLoadMore raises pageNum.
 * The field data, the strip labels and the dialog share the same indexes, so position i always
 * refers to data.get(i).
 */
package com.example.infoxmed_android.fragment.home;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.ClassificationConsultingAdapter;
import com.example.infoxmed_android.adapter.home.FamousDoctorsAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.GuiDeKeShiBean;
import com.example.infoxmed_android.bean.home.FamousDoctorsBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.dialog.GuiDeDepartmentDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 名医讲堂
 */

public class DoctorsEloquentlyFragment extends BasesFragment implements CustomRefreshRecyclerView.OnLoadMoreListener {

    private CustomRefreshRecyclerView mCustomRecyclerView;
    private Map<String, Object> map = new HashMap<>();
    /**
     * Department list whose index 0 is the synthetic "全部" entry. It stays null until the
     * department request succeeds.
     */
    private List<GuiDeKeShiBean.DataBean> data; //数据

    private ClassificationConsultingAdapter classificationConsultingAdapter;
    /**
     * Department filter sent to the list request. -1 is the "全部" choice.
     */
    private int ksId = -1;
    private int pageNum = 1;
    private int pageSize = 20;
    private List<String> mTypeList = new ArrayList<>();

    private FamousDoctorsAdapter mFamousDoctorsAdapter;
    /**
     * Current choice, handed to the dialog so it can open on the selected department.
     */
    private int selectIndex = 0;

    @Override
    public void initViews(View view) {

        RecyclerView mRecycleView = view.findViewById(R.id.typeRecycleView);
        ImageView mSelectionSort = view.findViewById(R.id.selection_sort); //筛选
        mCustomRecyclerView = view.findViewById(R.id.customRecyclerView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mRecycleView.addItemDecoration(new ItemDecorationPowerful(0,
                ContextCompat.getColor(getContext(), R.color.color_F5F7FB), 10));
        classificationConsultingAdapter = new ClassificationConsultingAdapter(getContext(), mTypeList, 0);
        mRecycleView.setAdapter(classificationConsultingAdapter);


        mCustomRecyclerView.setOnLoadMoreListener(this);
        mCustomRecyclerView.setItemDecoration(1,
                ContextCompat.getColor(getContext(), R.color.color_F5F7FB),
                ConvertUtils.dp2px(10));
        // Starts with no rows; the first getDataList response fills it.
        mFamousDoctorsAdapter = new FamousDoctorsAdapter(null, getContext());
        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.setAdapter(mFamousDoctorsAdapter);


        //筛选
        mSelectionSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                GuiDeDepartmentDialog dialogFragment = GuiDeDepartmentDialog.newInstance(selectIndex, data);
                dialogFragment.setListener(new GuiDeDepartmentDialog.onListener() {
                    @Override
                    public void OnListener(int i) {
                        // A pick in the dialog changes the same state as a strip tap, keeping the
                        // two controls in step.
                        selectIndex = i;
                        dialogFragment.dismiss();
                        pageNum = 1;
                        // The dialog's index is used directly on data, so index 0 yields -1 from
                        // the synthetic entry.
                        ksId = data.get(i).getId();
                        getDataList();
                        RecyclerView.LayoutManager layoutManager = mRecycleView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager)
                            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(i, mRecycleView.getWidth() / 2);
                        classificationConsultingAdapter.setI(i);
                    }
                });
                dialogFragment.show(activity.getSupportFragmentManager(), "guide_department_dialog");
            }
        });


        classificationConsultingAdapter.setListener(new ClassificationConsultingAdapter.onListener() {
            @Override
            public void OnListener(int i) {
                selectIndex = i;
                pageNum = 1;
                // Index 0 sets -1 directly, the same id the synthetic entry carries.
                if (i == 0) {
                    ksId = -1;
                } else {
                    ksId = data.get(i).getId();
                }
                getDataList();
                classificationConsultingAdapter.setI(i);
            }
        });
    }


    @Override
    public void loadData() {
        // getDataList clears the map before building its own request, so flag is only sent with
        // this department request.
        map.put("flag", 0);
        OkHttpUtils.build()
                .postAsync(Urls.BASEURL + "guideline/getKeshiNew", map)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String string) {
                        // A null response string is ignored, leaving both the strip and the list
                        // untouched.
                        if (string != null) {
                            GuiDeKeShiBean guiDeKeShiBean = new Gson().fromJson(string, GuiDeKeShiBean.class);
                            data = guiDeKeShiBean.getData();
                            GuiDeKeShiBean.DataBean dataBean = new GuiDeKeShiBean.DataBean();
                            dataBean.setKeshi("全部");
                            dataBean.setEjks("全部");
                            dataBean.setId(-1);
                            // When the server returns no list, no entry is added and the empty
                            // view is shown below.
                            if (data != null) {
                                data.add(0, dataBean);
                            }
                            if (data != null && !data.isEmpty()) {
                                for (int i = 0; i < data.size(); i++) {
                                    mTypeList.add(data.get(i).getEjks());
                                }
                                classificationConsultingAdapter.setList(mTypeList);
                                // The first doctor request waits for the departments, so data is
                                // set before any strip tap can index into it.
                                getDataList();
                            } else {
                                mCustomRecyclerView.showEmptyView();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        mCustomRecyclerView.showEmptyView();
                    }
                });
    }


    public void getDataList() {
        // Clearing drops flag and any earlier keys, so only ksId, pageNum and pageSize are posted.
        map.clear();
        map.put("ksId", ksId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        OkHttpUtils.build()
                .postAsync(Urls.BASEURL + "publicAccounts/getList", map)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String string) {
                        if (string != null) {
                            FamousDoctorsBean famousDoctorsBean =
                                    new Gson().fromJson(string, FamousDoctorsBean.class);
                            // This local list of doctors hides the department field of the same
                            // name inside this callback.
                            List<FamousDoctorsBean.DataBean> data = famousDoctorsBean.getData();
                            // pageNum is read when the response arrives. Page 1 replaces the rows
                            // or shows the empty view, and later pages are appended or answered
                            // with a "暂无更多" toast.
                            if (pageNum == 1) {
                                if (data != null && !data.isEmpty()) {
                                    mFamousDoctorsAdapter.setData(data);
                                    mCustomRecyclerView.showRecyclerView();
                                    mCustomRecyclerView.setRefreshing(false);
                                } else {
                                    mCustomRecyclerView.showEmptyView();
                                }
                            } else {
                                if (data != null && !data.isEmpty()) {
                                    mFamousDoctorsAdapter.addData(data);
                                } else {
                                    ToastUtils.showShort("暂无更多");
                                }
                                // Called for every later page, with or without new rows, so the
                                // load-more state always ends.
                                mCustomRecyclerView.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Only a failed later page is rolled back. For example, pageNum 3 fails,
                        // drops to 2, and the next onLoadMore asks for 3 again; a failed first
                        // page leaves the view as it was.
                        if (pageNum > 1) {
                            pageNum--;
                            ToastUtils.showShort("加载失败");
                            mCustomRecyclerView.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so getDataList posts the next page, which the pageNum check
        // then treats as an append.
        pageNum++;
        getDataList();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_ai_chatintelligent_dialogue;
    }
}
