/*
 * Shows every comment for the pmid passed in the intent, with paging handled by CommentViewModel.
 * The first fetch passes true, and each trailing load passes false. allCommentsLiveData supplies
 * the full list shown in the adapter. pageCommentLiveData supplies the latest page, and its size
 * decides whether the trailing loader reports the end of the data.
 */
package com.example.infoxmed_android.activity.home;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.loadState.LoadState;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.AllCommentAdapter;
import com.example.infoxmed_android.base.BaseVMActivity;
import com.example.infoxmed_android.model.home.CommentViewModel;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.weight.StateRecyclerView;

public class AllCommentActivity extends BaseVMActivity<CommentViewModel> {
    private AllCommentAdapter allCommentAdapter;
    private StateRecyclerView recyclerView;

    @Override
    public int intiLayout() {
        return R.layout.activity_allomment;
    }

    @Override
    public void initView() {
        // The title text comes from the intent's "title" extra.
        new TitleBuilder(this).setTitleText(getIntent().getStringExtra("title")).setLeftIco(R.drawable.icon_back).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        recyclerView = findViewById(R.id.stateRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The divider height is 0dp, so the items sit without gaps.
        recyclerView.setItemDecoration(RecyclerView.VERTICAL, ContextCompat.getColor(this, R.color.color_F5F7FB), ConvertUtils.dp2px(0));
    }

    @Override
    public void initData() {
        // The fetch starts before the observers are attached; LiveData delivers its latest value
        // to an observer when it is attached, so an early result is not lost.
        mViewModel.fetchComments(getIntent().getStringExtra("pmid"), true);

        allCommentAdapter = new AllCommentAdapter();
        QuickAdapterHelper helper = new QuickAdapterHelper.Builder(allCommentAdapter)
                .setTrailingLoadStateAdapter(new TrailingLoadStateAdapter.OnTrailingListener() {
                    @Override
                    public void onLoad() {
                        // Called by the trailing load state adapter when the list end is reached;
                        // false asks for the next page instead of a fresh load.
                        mViewModel.fetchComments(getIntent().getStringExtra("pmid"), false);
                    }

                    @Override
                    public void onFailRetry() {

                    }
                })
                .build();
        recyclerView.setAdapter(helper.getAdapter());

        mViewModel.allCommentsLiveData.observe(this, (list) -> {
            // The value is true when the list has items, and that value is what showData receives.
            boolean empty = list != null && !list.isEmpty();
            recyclerView.showData(empty);
            allCommentAdapter.submitList(list);
            // After each full list update, the trailing state is set to not complete, so another
            // load can be triggered.
            helper.setTrailingLoadState(new LoadState.NotLoading(false));
        });

        mViewModel.pageCommentLiveData.observe(this, list -> {
            if (list != null && !list.isEmpty()) {
                // A page with fewer than 20 items marks the end. For example, 12 items means no
                // more loads, while 20 items allows another load.
                if (list.size() < 20) {
                    helper.setTrailingLoadState(new LoadState.NotLoading(true));
                } else {
                    helper.setTrailingLoadState(new LoadState.NotLoading(false));
                }
            } else {
                // A null or empty page also marks the end of the comments.
                helper.setTrailingLoadState(new LoadState.NotLoading(true));
            }
        });
    }

    @Override
    protected Class getViewModelClass() {
        // Tells the base activity which ViewModel class to create for mViewModel.
        return CommentViewModel.class;
    }
}
