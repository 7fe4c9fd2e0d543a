/*
 * Loads a category list, shows the category names as a horizontal tab row, and pages through the
 * items of the selected category. loadData posts to the category endpoint. A DocumentGetAllBean
 * reply builds the tabs and requests page 1 of the first category, and a PublicDataBean reply
 * fills or extends the list. Tab taps through OnListener switch id and restart paging, and
 * onLoadMore advances pageNum. Both paths use the shared map, id and pageNum fields. Tapping an
 * unselected item needs a login; it then reports the open and starts PDFActivity with the item's
 * id, title and author.
 */
package com.example.infoxmed_android.fragment.college;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.PDFActivity;
import com.example.infoxmed_android.adapter.ClassificationConsultingAdapter;
import com.example.infoxmed_android.adapter.college.PublicDataAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.DocumentGetAllBean;
import com.example.infoxmed_android.bean.PublicDataBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MedicalDataFragment extends BasesFragment implements MyView, BaseViewHolder.OnItemClickListener<PublicDataBean.DataBean>, CustomRefreshRecyclerView.OnLoadMoreListener, ClassificationConsultingAdapter.onListener {

    private RecyclerView mRelativeLayoutMenu;
    private CustomRefreshRecyclerView mCustomRefreshRecyclerView;
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Shared by the category request and every list request. getMedicalData clears it and refills
     * it. The category request sends whatever it holds at that moment, which is an empty JSON
     * object when loadData runs before any list request.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private PublicDataAdapter publicDataAdapter;
    private int pageNum  = 1;
    /**
     * Sent as the page size and also used as the last-page test for turning load-more off.
     */
    private int pageSize = 20;
    /**
     * Category id as a String, sent as "classify". It is set from the first category, and then
     * from each tab tap.
     */
    private String id;
    /**
     * Category list whose order matches the tab names in mMenuList, so a tab index i maps to
     * categories.get(i).
     */
    private List<DocumentGetAllBean.DataDTO> categories;
    private ClassificationConsultingAdapter classificationConsultingAdapter;
    /**
     * Tab names, appended in category order whenever a category reply arrives.
     */
    private List<String> mMenuList = new ArrayList<>();

    @Override
    public void initViews(View view) {
        mRelativeLayoutMenu = view.findViewById(R.id.relativeLayoutMenu);
        mCustomRefreshRecyclerView = view.findViewById(R.id.customRefreshRecyclerView);
        mRelativeLayoutMenu.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        publicDataAdapter = new PublicDataAdapter(getActivity() , R.layout.item_public_list , null) ;
        mCustomRefreshRecyclerView.setAdapter(publicDataAdapter);
        mCustomRefreshRecyclerView.setOnLoadMoreListener(this);
        mCustomRefreshRecyclerView.setRefreshing(false);
        publicDataAdapter.setOnItemClickListener(this);

    }

    @Override
    public int getLayout() {
        return R.layout.selerdata_layout;
    }

    @Override
    public void loadData() {

        // The category body is built with org.json from the map rather than with Gson, and the
        // reply is parsed as DocumentGetAllBean.
        presenter.getpost(
                "college/document/getAllCategory",
                RequestBody.create(MediaType.parse("application/json; charset=utf-8") , String.valueOf(new JSONObject(map))) ,
                DocumentGetAllBean.class);

    }

    @Override
    public void error(String error) {
        pageNum = mCustomRefreshRecyclerView.finishFailedPage(pageNum);
    }

    @Override
    public void success(Object data) {
        if (data instanceof DocumentGetAllBean){
            categories = ((DocumentGetAllBean) data).getData();
            // Tab names are added in the same order as categories, and the first category becomes the
            // default id, matching the adapter's initial index 0. With an empty response, id stays
            // unset and the tab row is empty, but the list request is still made.
            if (categories != null && !categories.isEmpty()){
                for (int i = 0; i < categories.size(); i++) {
                    mMenuList.add(categories.get(i).getName());
                }
                id = String.valueOf(categories.get(0).getId());
            }
            // A new tab adapter starts at index 0 with this fragment as its tap listener, and it
            // replaces any adapter already attached.
            classificationConsultingAdapter = new ClassificationConsultingAdapter(getActivity(), mMenuList, 0);
            classificationConsultingAdapter.setListener(this);
            mRelativeLayoutMenu.setAdapter(classificationConsultingAdapter);

            getMedicalData();

        }else if (data instanceof PublicDataBean){
            // This local list is not the categories field; the category list is left untouched.
            List<PublicDataBean.DataBean> publicDataList = ((PublicDataBean) data).getData();
            // Page 1 replaces the adapter contents or shows the empty view, and later pages
            // append.
            if (pageNum == 1) {
                if (publicDataList != null && !publicDataList.isEmpty()) {
                    publicDataAdapter.refreshAdapter(publicDataList,true);
                    mCustomRefreshRecyclerView.showRecyclerView();
                    // For example, a page of 12 rows is under 20, so no further page is requested
                    // for this category.
                    if (publicDataList.size() < pageSize){
                        mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                    }
                } else {
                    mCustomRefreshRecyclerView.showEmptyView();
                }
            } else {
                // The load-more indicator is closed before the rows are checked, so it also closes
                // on an empty page.
                mCustomRefreshRecyclerView.finishLoadMore();
                if (publicDataList != null && !publicDataList.isEmpty()) {
                    publicDataAdapter.refreshAdapter(publicDataList,false);
                    if (publicDataList.size() < pageSize){
                        mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                    }
                } else {
                    // An empty later page only shows a toast; load-more stays enabled until a tab
                    // tap or a short page changes it.
                    ToastUtils.show("暂无更多");
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseViewHolder viewHolder, int position, PublicDataBean.DataBean itemData, Object type) {

        // The outer test already holds, so the inner check always takes its first arm. A tap on a
        // selected item therefore only clears its selected flag and redraws that row.
        if (itemData.isSelected()){
            if (itemData.isSelected()){
                itemData.setSelected(false);
            }else {
                itemData.setSelected(true);
            }

            publicDataAdapter.refreshAdapter(position);
        }else {
            // Without a login the user is sent to the login screen, and neither the report nor the
            // PDF screen happens.
            if (!SystemUtil.isLogin()){
                IntentUtils.getIntents().toLoginActivity(getActivity());
                return;
            }

            // Reports the open with type "4", the item id and the stored user id.
            DotUtile.requestRetrofit("4", itemData.getId(), SpzUtils.getStringsUserId());
            // PDFActivity receives the id as a String plus the title and author under these keys.
            Bundle bundle = new Bundle();
            bundle.putString("id",String.valueOf(itemData.getId()));
            bundle.putString("title",itemData.getTitle());
            bundle.putString("author",itemData.getAuthor());
            IntentUtils.getIntents().Intent(getActivity() , PDFActivity.class, bundle);
        }
    }

    @Override
    public void onItemLongClick(BaseViewHolder viewHolder, int position, PublicDataBean.DataBean itemData, Object type) {

    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; on failure, error replaces it with
        // finishFailedPage's result.
        pageNum ++;
        getMedicalData();
    }

    @Override
    public void OnListener(int i) {

        // Relies on tab index i matching categories order. The new id and page 1 are set before
        // the request so the request carries them. Load-more is turned back on because a short
        // last page of the previous category may have turned it off.
        id = String.valueOf(categories.get(i).getId());
        pageNum = 1;
        getMedicalData();
        classificationConsultingAdapter.setI(i);
        mCustomRefreshRecyclerView.setRecyclerViewTop();
        mCustomRefreshRecyclerView.setLoadMoreEnabled(true);
    }

    private void getMedicalData() {

        map.clear();

        map.put("classify" , this.id);
        map.put("pageNum" , this.pageNum);
        map.put("pageSize" , this.pageSize);

        // The body is JSON with classify, pageNum and pageSize, and the reply is parsed as
        // PublicDataBean for success.
        presenter.getpost(
                "college/document/getByClassify" ,
                RequestBody.create(MediaType.parse("application/json; charset=utf-8") , new Gson().toJson(map)),
                PublicDataBean.class
        );

    }

}
