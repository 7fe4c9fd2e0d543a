/*
 * Clinical pathway browser: one list shows department names and filters a second, paged list of
 * pathway entries, and both lists are fed by the PharmacopoeiaOnlineModel view model. initData
 * starts the department fetch, wires both adapters and observes three LiveData streams: the
 * department names, the entries to show, and the latest page result, which decides whether more
 * can load. Tapping a department calls selectKs, tapping an entry opens its detail screen, and
 * reaching the end of the entry list asks for more. The title bar's right icon opens the search
 * screen.
 */
package com.example.infoxmed_android.activity.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.loadState.LoadState;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.ClinicalPathwayDepartmentAdapter;
import com.example.infoxmed_android.adapter.home.ClinicalPathwayOneAdapter;
import com.example.infoxmed_android.base.BaseVMActivity;
import com.example.infoxmed_android.data.model.bean.home.PharmacopoeiaSubItemBean;
import com.example.infoxmed_android.model.home.PharmacopoeiaOnlineModel;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.weight.StateRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ResearchProgressActivity extends BaseVMActivity<PharmacopoeiaOnlineModel> {
    private RecyclerView mRecyclerViewOne;
    private StateRecyclerView mRecyclerViewTwo;

    @Override
    public int intiLayout() {
        return R.layout.activity_research_progress;
    }

    @Override
    public void initView() {
        new TitleBuilder(this)
                .setTitleText("临床路径")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightIco(R.drawable.icon_clinicalcase)
                .setRightIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // ResearchSeachActivity.index is the extra key that activity reads for its
                        // starting tab. Passing 1 opens the second tab, titled "临床路径" in its title
                        // list.
                        bundle.putInt(ResearchSeachActivity.index, 1);
                        IntentUtils.getIntents().Intent(ResearchProgressActivity.this, ResearchSeachActivity.class, bundle);
                    }
                });
        mRecyclerViewOne = findViewById(R.id.recyclerViewOne);
        mRecyclerViewTwo = findViewById(R.id.recyclerViewTwo);
        mRecyclerViewOne.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewTwo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewTwo.setItemDecoration(1, getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(8f));

    }

    @Override
    public void initData() {
        // Requests the department names, which arrive through keShiBeanMutableLiveData, observed
        // later in this method. LiveData hands an observer the latest value when observation
        // starts, so a result posted before then is not lost.
        mViewModel.fetClinicalPathKS();
        ClinicalPathwayOneAdapter clinicalPathwayOneAdapter = new ClinicalPathwayOneAdapter();
        clinicalPathwayOneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<String>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<String, ?> baseQuickAdapter, @NonNull View view, int i) {
                String title = baseQuickAdapter.getItem(i);
                // Position 0 is the "全部科室" entry that the department observer adds. It is sent to
                // selectKs as an empty string rather than as its label.
                if (!"全部科室".equals(title)) {
                    mViewModel.selectKs(title);
                } else {
                    mViewModel.selectKs("");
                }
                // Highlights the tapped row only after the selection has been sent to the view
                // model.
                clinicalPathwayOneAdapter.setSelectedPosition(i);
            }
        });
        QuickAdapterHelper mHelper = new QuickAdapterHelper.Builder(clinicalPathwayOneAdapter)
                .build();
        mRecyclerViewOne.setAdapter(mHelper.getAdapter());
        ClinicalPathwayDepartmentAdapter adapter = new ClinicalPathwayDepartmentAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<PharmacopoeiaSubItemBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<PharmacopoeiaSubItemBean, ?> baseQuickAdapter, @NonNull View view, int i) {
                Bundle bundle = new Bundle();
                // The entry id is passed to the detail screen as a string under
                // "clinicalPathwayId".
                bundle.putString("clinicalPathwayId", String.valueOf(baseQuickAdapter.getItem(i).getId()));
                IntentUtils.getIntents().Intent(ResearchProgressActivity.this, ClinicalPathwayHomeDetailsActivity.class, bundle);
            }
        });
        QuickAdapterHelper mHelperTwo = new QuickAdapterHelper.Builder(adapter)
                .setTrailingLoadStateAdapter(new TrailingLoadStateAdapter.OnTrailingListener() {
                    @Override
                    public void onFailRetry() {
                    }

                    @Override
                    public void onLoad() {
                        // Fired by the trailing loader at the end of the entry list to request
                        // more entries.
                        mViewModel.fetchSubItemsInternal(false);
                    }
                })
                .build();
        mRecyclerViewTwo.setAdapter(mHelperTwo.getAdapter());
        mViewModel.keShiBeanMutableLiveData.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> list) {
                // Prepends "全部科室" to a copy of the received list, so position 0 is always that entry and the
                // click handler can match it by label.
                List<String> items = new ArrayList<>(list);
                items.add(0, "全部科室");
                clinicalPathwayOneAdapter.submitList(items);
            }
        });
        mViewModel.subItemsLiveData.observe(this, new Observer<List<PharmacopoeiaSubItemBean>>() {
            @Override
            public void onChanged(List<PharmacopoeiaSubItemBean> list) {
                // A null or empty list puts the view into its empty state through showData(false).
                boolean hasData = list != null && !list.isEmpty();
                mRecyclerViewTwo.showData(hasData);
                adapter.submitList(list);
                // Each new list reopens loading with NotLoading(false); pageResultLiveData can
                // then mark the end.
                mHelperTwo.setTrailingLoadState(new LoadState.NotLoading(false));
            }
        });
        mViewModel.pageResultLiveData.observe(this, list -> {
            // The end of data (NotLoading(true)) is marked for an empty page or one with fewer
            // than 20 items. A page of 20 or more keeps loading open. For example, a page of 20
            // items allows another load, while a page of 7 ends it.
            if (list == null || list.isEmpty()) {
                mHelperTwo.setTrailingLoadState(new LoadState.NotLoading(true));
            } else {
                if (list.size() < 20) {
                    mHelperTwo.setTrailingLoadState(new LoadState.NotLoading(true));
                } else {
                    mHelperTwo.setTrailingLoadState(new LoadState.NotLoading(false));
                }
            }
        });
    }

    @Override
    protected Class<PharmacopoeiaOnlineModel> getViewModelClass() {
        return PharmacopoeiaOnlineModel.class;
    }
}
