/*
 * Lists the documents collected in one named folder, optionally narrowed by a search keyword, and
 * lets CollectionActivity drive multi-select over them. initViews builds the adapter and its
 * listeners, and loadData then adds the list view to the layout and calls getList, which posts a
 * JSON body through the presenter. The presenter answers through success, which replaces
 * documentList and the adapter contents. The CollectMultiSelectable calls act on the adapter, and
 * getSelect reads the isSelected flags back from documentList. Tapping a row outside select mode
 * records a view and opens the PDF screen.
 */
package com.example.infoxmed_android.fragment.collection;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.PDFActivity;
import com.example.infoxmed_android.activity.my.CollectMultiSelectable;
import com.example.infoxmed_android.activity.my.CollectionActivity;
import com.example.infoxmed_android.adapter.college.PublicDataAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.PublicDataBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class DocumentCollectionFragment extends BasesFragment implements MyView ,
        BaseViewHolder.OnItemClickListener<PublicDataBean.DataBean>, CollectMultiSelectable {
    /**
     * Built once in initViews and attached to the list in loadData, so initViews must have run
     * before loadData.
     */
    private PublicDataAdapter guidLibraryAdapter;
    /**
     * Request body fields, shared by every getList call and cleared at its start.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Starts empty but takes whatever list success receives, which may be null.
     */
    private List<PublicDataBean.DataBean> documentList = new ArrayList<>();
    private RelativeLayout relative;
    private CustomRefreshRecyclerView mCustomRecyclerView;
    private String mSearchContent;

    @Override
    public int getLayout() {
        return R.layout.layout_literature_collection;
    }

    /**
     * Both values travel in the arguments bundle: "name" is read again as the folder name on each
     * getList, and "searchContent" is read once in loadData.
     */
    public static DocumentCollectionFragment newInstance(String name,String searchContent) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("searchContent", searchContent);
        DocumentCollectionFragment fragment = new DocumentCollectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initViews(View rootView) {
        relative = rootView.findViewById(R.id.relative);
        //添加适配器

        guidLibraryAdapter =new PublicDataAdapter(getActivity(),R.layout.item_public_list,null);
        guidLibraryAdapter.setOnItemClickListener(this);

        // This second registration takes an OnChangeSelectListener and forwards the adapter's
        // all-selected state to CollectionActivity; the cast throws ClassCastException if any
        // other activity hosts the fragment.
        guidLibraryAdapter.setOnItemClickListener(new PublicDataAdapter.OnChangeSelectListener() {
            @Override
            public void onSelectAllChanged(boolean isAllSelected) {
                CollectionActivity activity = (CollectionActivity) requireActivity();
                activity.updateSelectionStatus(isAllSelected); // 传递子fragment的全选状态
            }

        });

    }

    @Override
    public void loadData() {
        //添加Recycleview
        mCustomRecyclerView =new CustomRefreshRecyclerView(getActivity());
        // The list view is created in code, not in the layout, and success uses it to switch
        // between the list and the empty view, so it must exist before any response arrives.
        relative.addView(mCustomRecyclerView);
        mCustomRecyclerView.setAdapter(guidLibraryAdapter);
        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.setLoadMoreEnabled(false);
        mSearchContent = getArguments().getString("searchContent");
        getList();

    }


    @Override
    public void success(Object data) {
        // documentList is replaced with every response. getSelect reads the isSelected flags from this
        // list.
        documentList = ((PublicDataBean) data).getData();
        // A null list and an empty list are handled alike: the adapter is cleared and the empty
        // view is shown.
        if (documentList != null && documentList.size() > 0) {
            guidLibraryAdapter.refreshAdapter(documentList);
            mCustomRecyclerView.showRecyclerView();
        } else {
            guidLibraryAdapter.clearAdaper();
            mCustomRecyclerView.showEmptyView();
        }
    }

    @Override
    public void error(String msg) {

    }



    @Override
    public void onItemClick(BaseViewHolder viewHolder, int position, PublicDataBean.DataBean data, Object o) {

        // While the selection boxes are shown, a tap neither records a view nor opens the
        // document.
        if(guidLibraryAdapter.isSelectVisibility()){
            return;
        }
        //查看文献详情，添加浏览记录
        DotUtile.requestRetrofit(4+"",data.getId(), SpzUtils.getStringsUserId());
        // The bundle carries the id as a string, plus the file URL, title and author for
        // PDFActivity.
        Bundle bundle = new Bundle();
        bundle.putString("id",String.valueOf(data.getId()));
        bundle.putString("url",data.getFileUrl());
        bundle.putString("title",data.getTitle());
        bundle.putString("author",data.getAuthor());
        IntentUtils.getIntents().Intent(getActivity(), PDFActivity.class,bundle);
    }

    @Override
    public void onItemLongClick(BaseViewHolder viewHolder, int position, PublicDataBean.DataBean data, Object o) {

    }


    @Override
    public void multipleChoice(boolean multipleChoice) {
        // This guard matters only after a response whose data is null, because success then stores
        // null here.
        if (documentList != null) {
            guidLibraryAdapter.setSelectVisibility(multipleChoice);
        }
    }

    @Override
    public void setItemAllSelect(boolean itemSelect) {
        if (documentList != null) {
            guidLibraryAdapter.setItemAllSelect(itemSelect);
        }
    }
    @Override
    public List<Integer> getSelect() {

        List<Integer> select=new ArrayList<>();
        // The null check sits in the loop condition, so a null list yields an empty result; for
        // ids 11, 12 and 13 with only 12 selected, the result is [12].
        for (int i=0;documentList != null && i<documentList.size();i++){
            if (documentList.get(i).isSelected()){
                    select.add(documentList.get(i).getId());
            }
        }
        return select;
    }

    @Override
    public void getList() {
        // The map is a field reused across calls, so clearing it keeps keys from an earlier
        // request out of this body.
        map.clear();
        // isNotBlank treats null, empty and whitespace-only text alike, so a search of "   " falls
        // through to the plain folder listing.
        if(StringUtils.isNotBlank(mSearchContent)) {
            map.put("keywords", mSearchContent);
            map.put("category",4);
            map.put("folderName",getArguments().getString("name"));
            // Example body: {"keywords":"heart","category":4,"folderName":"My folder"}, sent as
            // UTF-8 JSON; the presenter is told to read the reply as PublicDataBean.
            presenter.getpost("system/collect/searchFolder", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), PublicDataBean.class);
        }else{
            map.put("category",4);
            map.put("folderName",getArguments().getString("name"));
            presenter.getpost("system/collect/getFolderCollectList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), PublicDataBean.class);
        }
    }

}
