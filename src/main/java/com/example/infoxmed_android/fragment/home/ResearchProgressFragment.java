/*
 * Searches for sub-items that match the keyword passed as the `trim` argument and shows them in a
 * state-aware list with paged load-more. `loadData` stops early on an empty keyword. Otherwise it
 * issues the first fetch, builds the adapter inside a `QuickAdapterHelper` that adds a trailing
 * load footer, and observes two LiveData streams of the view model. The first stream carries the
 * full accumulated list to display. The second carries the latest page, and its size decides
 * whether more pages may load. Tapping an item opens `ClinicalPathwayHomeDetailsActivity` with
 * that item's id.
 */
package com.example.infoxmed_android.fragment.home;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.loadState.LoadState;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.ClinicalPathwayHomeDetailsActivity;
import com.example.infoxmed_android.adapter.ResearchProgressAdapter;
import com.example.infoxmed_android.base.BasesVMFragment;
import com.example.infoxmed_android.data.model.bean.home.PharmacopoeiaSubItemBean;
import com.example.infoxmed_android.model.home.PharmacopoeiaOnlineModel;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.weight.StateRecyclerView;

import java.util.List;

public class ResearchProgressFragment extends BasesVMFragment<PharmacopoeiaOnlineModel> {

    private StateRecyclerView recyclerView;
    /**
     * The search keyword, read from the arguments in `loadData`, is reused by every load-more
     * request and handed to the adapter.
     */
    private String trim;
    private ResearchProgressAdapter researchProgressAdapter;

    public static ResearchProgressFragment newInstance(String trim) {
        Bundle bundle = new Bundle();
        bundle.putString("trim", trim);
        ResearchProgressFragment editFragment = new ResearchProgressFragment();
        editFragment.setArguments(bundle);
        return editFragment;
    }

    @Override
    public int getLayout() {
        return R.layout.research_progress_layout;
    }

    @Override
    public void initViews(View view) {
        recyclerView = view.findViewById(R.id.stateRecyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        // Draws an 8dp gap in the F5F7FB color between rows.
        recyclerView.setItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(getActivity(), R.color.color_F5F7FB), ConvertUtils.dp2px(8));
    }


    @Override
    public void loadData() {
        trim = getArguments().getString("trim");
        // A null or empty keyword returns before any fetch, adapter or observer is set up, so the
        // list gets no adapter.
        if (StringUtils.isEmpty(trim)) {
            return;
        }
        // Fetching before the observers are registered is fine, because a LiveData delivers its
        // latest value to an observer once that observer becomes active.
        mViewModel.fetchSubItemsInternalSearch(trim);

        researchProgressAdapter = new ResearchProgressAdapter();
        researchProgressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<PharmacopoeiaSubItemBean>() {
            @Override
            public void onClick(BaseQuickAdapter<PharmacopoeiaSubItemBean, ?> baseQuickAdapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The item id is passed as a String under `clinicalPathwayId`.
                bundle.putString ("clinicalPathwayId", String.valueOf(baseQuickAdapter.getItem(position).getId()));
                IntentUtils.getIntents().Intent(getActivity(), ClinicalPathwayHomeDetailsActivity.class,bundle);
            }
        });
        //加载更多
        QuickAdapterHelper helper = new QuickAdapterHelper.Builder(researchProgressAdapter)
                .setTrailingLoadStateAdapter(new TrailingLoadStateAdapter.OnTrailingListener() {
                    @Override
                    public void onLoad() {
                        // Each trailing load repeats the same call with the same keyword, so the
                        // view model must track which page comes next.
                        mViewModel.fetchSubItemsInternalSearch(trim);
                    }

                    @Override
                    public void onFailRetry() {
                    }
                })
                .build();
        researchProgressAdapter.setKeyWords(trim);
        // The helper's adapter wraps the list adapter with the load-more footer; setting
        // `researchProgressAdapter` directly would drop the footer.
        recyclerView.setAdapter(helper.getAdapter());

        mViewModel.subItemsSearchLiveData.observe(this, new Observer<List<PharmacopoeiaSubItemBean>>() {
            @Override
            public void onChanged(List<PharmacopoeiaSubItemBean> pharmacopoeiaSubItemBeans) {
                // Tells the state view whether there is anything to show; a null or empty list
                // counts as nothing.
                recyclerView.showData(pharmacopoeiaSubItemBeans != null && !pharmacopoeiaSubItemBeans.isEmpty());
                // The submitted list is the whole result so far, not just the newest page.
                researchProgressAdapter.submitList(pharmacopoeiaSubItemBeans);
                //设置状态：允许加载更多
                helper.setTrailingLoadState(new LoadState.NotLoading(false));

            }
        });

        mViewModel.pageSearchResultLiveData.observe(this, list -> {

            //根据请求结果设置状态

            if (list != null && !list.isEmpty()) {//有内容
                // With a page size of 20, a page of 20 items allows another load, a page of 13
                // marks the end, and a null or empty page also marks the end.
                if(list.size()<20) {//当前页请求数量小于20，说明已经最后一页
                    //沒有更多了
                    helper.setTrailingLoadState(new LoadState.NotLoading(true));
                }else{
                    //允许加载更多
                    helper.setTrailingLoadState(new LoadState.NotLoading(false));
                }
            } else {//沒有更多了
                helper.setTrailingLoadState(new LoadState.NotLoading(true));
            }
        });
    }


    /**
     * Tells `BasesVMFragment` which view model class to create as `mViewModel`.
     */
    @Override
    protected Class<PharmacopoeiaOnlineModel> getViewModelClass() {
        return PharmacopoeiaOnlineModel.class;
    }


}
