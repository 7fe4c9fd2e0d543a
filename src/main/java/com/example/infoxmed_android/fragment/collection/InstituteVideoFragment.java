/*
 * Lists the videos collected in one named folder, optionally filtered by keyword, and opens the
 * playback screen for a tapped entry. initViews builds the adapter around videoList and sets one
 * listener that handles both taps and the select-all state. loadData adds the list view with a
 * 10dp divider, reads the search text and calls getList. success stores each VideoByMenuIdBean
 * result in videoList and also passes it to setData1, so the adapter and the tap handler see the
 * same list. The CollectMultiSelectable methods drive the adapter's selection and read selections
 * back from videoList.
 */
package com.example.infoxmed_android.fragment.collection;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.VideoPlaybackActivity;
import com.example.infoxmed_android.activity.my.CollectMultiSelectable;
import com.example.infoxmed_android.activity.my.CollectionActivity;
import com.example.infoxmed_android.adapter.PublicListAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.VideoByMenuIdBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class InstituteVideoFragment extends BasesFragment implements MyView ,CollectMultiSelectable {
    /**
     * One adapter serves the whole life of the fragment; its contents are swapped through
     * setData1.
     */
    private PublicListAdapter guidLibraryAdapter;
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Null before any response and again after a response whose data is null; an empty result
     * leaves an empty list here instead.
     */
    private List<VideoByMenuIdBean.DataBean> videoList ;
    private RelativeLayout relative;
    private CustomRefreshRecyclerView mCustomRecyclerView;
    private String mSearchContent;

    @Override
    public int getLayout() {
        return R.layout.layout_literature_collection;
    }

    /**
     * "name" is read again as the folder name on each getList, and "searchContent" is read once in
     * loadData.
     */
    public static InstituteVideoFragment newInstance(String name,String searchContent) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("searchContent", searchContent);
        InstituteVideoFragment fragment = new InstituteVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initViews(View rootView) {
        relative = rootView.findViewById(R.id.relative);

        // videoList is still null here. The real list reaches the adapter through setData1 in success.
        guidLibraryAdapter = new PublicListAdapter(getActivity(),videoList);
        // A single listener covers both a row tap, reported by index, and changes to the
        // all-selected state.
        guidLibraryAdapter.setListener(new PublicListAdapter.onListener() {
            @Override
            public void OnListener(int index) {
                //点击video
                Bundle bundle = new Bundle();
                // index points into videoList, which is the same list last handed to the adapter in
                // success.
                bundle.putString("id",String.valueOf(videoList.get(index).getId()));
                // VideoPlaybackActivity receives only the video id, as a string.
                IntentUtils.getIntents().Intent(getActivity(),VideoPlaybackActivity.class,bundle);
            }

            @Override
            public void onSelectAllChanged(boolean isAllSelected) {
                // The cast assumes CollectionActivity hosts this fragment; with any other host it
                // throws ClassCastException.
                CollectionActivity activity = (CollectionActivity) requireActivity();
                activity.updateSelectionStatus(isAllSelected); // 传递子fragment的全选状态
            }

        });
    }

    @Override
    public void loadData() {
        mCustomRecyclerView =new CustomRefreshRecyclerView(getActivity());
        relative.addView(mCustomRecyclerView);
        // 设置自定义的分割线（纵向，10dp）
        mCustomRecyclerView.setItemDecoration(1, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        // This attaches the adapter built in initViews, so initViews must run before loadData.
        mCustomRecyclerView.setAdapter(guidLibraryAdapter);
        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.setLoadMoreEnabled(false);
        // The search text is read once, so later getList calls reuse it.
        mSearchContent = getArguments().getString("searchContent");
        getList();
    }


    @Override
    public void success(Object data) {
        // The cast relies on the reply being a VideoByMenuIdBean, the type that getList requests.
        videoList = ((VideoByMenuIdBean) data).getData();
        if (videoList != null && videoList.size()>0){
            guidLibraryAdapter.setData1(videoList);
            mCustomRecyclerView.showRecyclerView();

        }else {
            // The adapter also receives an empty or null list, so rows from an earlier result are
            // replaced.
            guidLibraryAdapter.setData1(videoList);
            mCustomRecyclerView.showEmptyView();
        }

    }

    @Override
    public void error(String msg) {

    }

    @Override
    public void multipleChoice(boolean multipleChoice) {
        // videoList is null until a response arrives with data, so these calls are ignored before
        // then.
        if (videoList != null) {
            guidLibraryAdapter.setSelectVisibility(multipleChoice);
        }
    }

    @Override
    public void setItemAllSelect(boolean itemSelect) {
        if (videoList != null) {
            guidLibraryAdapter.setItemAllSelect(itemSelect);
        }
    }
    @Override
    public List<Integer> getSelect() {

        List<Integer> select=new ArrayList<>();
        // Before any data, or after a null result, the method returns no ids.
        if (videoList == null) {
            return select;
        }
        // Example: for ids 21 and 22 with only 21 selected, the result is [21].
        for (int i=0;i<videoList.size();i++){
            if (videoList.get(i).isSelected()){
                select.add(videoList.get(i).getId());
            }
        }
        return select;
    }

    @Override
    public void getList() {
        // Clearing the shared map keeps keys from an earlier request out of this body.
        map.clear();
        // Null, empty or whitespace-only search text falls back to the plain folder listing, which
        // sends no keywords.
        if(StringUtils.isNotBlank(mSearchContent)) {
            map.put("keywords", mSearchContent);
            map.put("category",3);
            map.put("folderName",getArguments().getString("name"));
            // Example body: {"keywords":"x","category":3,"folderName":"My folder"}; the presenter
            // is told to read the reply as VideoByMenuIdBean.
            presenter.getpost("system/collect/searchFolder", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), VideoByMenuIdBean.class);
        }else{
            map.put("category",3);
            map.put("folderName",getArguments().getString("name"));
            presenter.getpost("system/collect/getFolderCollectList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), VideoByMenuIdBean.class);
        }
    }


}
