/*
 * Lists the articles collected in one folder, named by the "name" argument, optionally narrowed by
 * the "searchContent" argument. initViews registers for EventBus events and builds the adapter.
 * loadData then adds the refresh list to the layout and calls getList, which posts a JSON body and
 * lets the presenter call success with a KpArticleCollectionList. success keeps the returned beans
 * in articleList and shows them. The host drives multi-select through multipleChoice,
 * setItemAllSelect and getSelect, and a like-cancel event updates a single item in the adapter.
 */
package com.example.infoxmed_android.fragment.college;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.CollectMultiSelectable;
import com.example.infoxmed_android.activity.my.CollectionActivity;
import com.example.infoxmed_android.adapter.college.ClassificationArticleCollectionAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.college.KpArticleCollectionList;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/*
 * 分类文章集合
 * **/
public class ClassificationArticleCollectionFragment extends BasesFragment implements MyView , CollectMultiSelectable {
    private CustomRefreshRecyclerView mCustomRecyclerView;
    /**
     * Request parameters, reused for every call and cleared at the start of getList.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private RelativeLayout relative;
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private ClassificationArticleCollectionAdapter classificationArticleCollectionAdapter;
    private String mSearchContent;
    private List<KpArticleCollectionList.DataBean> articleList = new ArrayList<>();

    /**
     * A null searchContent later counts as no search in getList.
     */
    public static ClassificationArticleCollectionFragment newInstance(String str, String searchContent) {
        Bundle bundle = new Bundle();
        bundle.putString("name", str);
        bundle.putString("searchContent", searchContent);
        ClassificationArticleCollectionFragment fragment = new ClassificationArticleCollectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayout() {
        return R.layout.layout_literature_collection;
    }

    @Override
    public void initViews(View inflate) {
        // Registration makes update receive EventMessageBean posts from the default bus on the
        // main thread.
        EventBus.getDefault().register(this);
        relative = inflate.findViewById(R.id.relative);
        classificationArticleCollectionAdapter = new ClassificationArticleCollectionAdapter(getActivity(), R.layout.item_popular_science_article,false);
        classificationArticleCollectionAdapter.setOnItemClickListener(o -> {
            // The host is cast to CollectionActivity, so this fragment must be attached to one or
            // a click throws ClassCastException.
            CollectionActivity collectionActivity = (CollectionActivity) requireActivity();
            collectionActivity.updateSelectionStatus(o);
        });

    }

    @Override
    public void loadData() {
        // The list view is created here rather than in initViews, so getList must not be called
        // before loadData, because success dereferences mCustomRecyclerView.
        mCustomRecyclerView = new CustomRefreshRecyclerView(getActivity());
        relative.addView(mCustomRecyclerView);
        mCustomRecyclerView.setAdapter(classificationArticleCollectionAdapter);
        mCustomRecyclerView.setItemDecoration(1, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        mSearchContent = getArguments().getString("searchContent");
        getList();

    }

    @Override
    public void multipleChoice(boolean isSelect) {
        // articleList starts as an empty list and becomes null only when a response carries no
        // data, in which case the call is ignored.
        if (articleList != null) {
            classificationArticleCollectionAdapter.setSelectVisibility(isSelect);
        }
    }

    @Override
    public void setItemAllSelect(boolean isSelect) {
        if (articleList != null) {
            classificationArticleCollectionAdapter.setItemAllSelect(isSelect);
        }
    }

    @Override
    public ArrayList<Integer> getSelect() {
        ArrayList<Integer> deleteListData = new ArrayList<>();
        // The null check sits in the loop condition, so a null list yields an empty result.
        // Example: beans with ids 5, 7 and 9 where only 7 is selected give [7].
        for (int i = 0; articleList != null && i < articleList.size(); i++) {
            if (articleList.get(i).isSelected()){
                deleteListData.add(articleList.get(i).getId());
            }
        }
        return deleteListData;
    }

    @Override
    public void getList() {
        // Clearing first stops a keywords entry from an earlier search from reaching the plain
        // folder request.
        map.clear();
        // Whitespace-only or null search text is treated as no search and takes the else branch.
        if (StringUtils.isNotBlank(mSearchContent)) {
            map.put("keywords", mSearchContent);
            // The category value 13 and folderName are sent in both branches; only keywords and
            // the endpoint differ.
            map.put("category", 13);
            map.put("folderName", getArguments().getString("name"));
            presenter.getpost("system/collect/searchFolder",
                    RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            String.valueOf(
                                    new JSONObject(map))), KpArticleCollectionList.class);
        } else {
            map.put("category", 13);
            map.put("folderName", getArguments().getString("name"));
            presenter.getpost("system/collect/getFolderCollectList",
                    RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            String.valueOf(
                                    new JSONObject(map))), KpArticleCollectionList.class);

        }
    }
    @Override
    public void success(Object data) {
        if (data instanceof KpArticleCollectionList) {
            // Each response replaces articleList, and getSelect reads the isSelected flags from the
            // beans held here, so selection must be set on these same objects.
            articleList = ((KpArticleCollectionList) data).getData();
            // An empty or null list shows the empty view; otherwise the whole result arrives in
            // one response, so load-more is switched off.
            if (articleList != null && articleList.size() > 0) {
                classificationArticleCollectionAdapter.refreshAdapter(articleList);
                mCustomRecyclerView.showRecyclerView();
                mCustomRecyclerView.setRefreshing(false);
                mCustomRecyclerView.setLoadMoreEnabled(false);
            } else {
                mCustomRecyclerView.showEmptyView();
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        // Only this event id is handled; the message is parsed as an int, so a non-numeric message
        // throws NumberFormatException.
        if (messageEvent.getId() == EventBusCode.REFRESH_CANCEL_POPULAR_SCIENCE_ARTICLES) {
            if (classificationArticleCollectionAdapter != null) {
                classificationArticleCollectionAdapter.refreshCancelGiveLikeState(Integer.parseInt(messageEvent.getMessage()));
            }
        }
    }

    @Override
    public void error(String err) {

    }
}
