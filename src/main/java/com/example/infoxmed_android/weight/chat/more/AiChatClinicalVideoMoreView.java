/*
 * Shows clinical video search results for a keyword as a paged list, requesting page 1 on
 * construction and the next page on each onLoadMore. getData posts a JSON body through a presenter
 * built with this view, and the MyView callbacks success and error apply the outcome. Each
 * non-empty page is converted into the adapter's video bean type and handed to the adapter. This
 * view disables load-more only when a later page comes back empty.
 */
package com.example.infoxmed_android.weight.chat.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.ClinicalVideosAdapter;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yf.module_data.home.ai.WSResponseClinicalVideosBean;
import com.yf.module_data.home.ai.more.ClinicalVideoMoreBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AiChatClinicalVideoMoreView extends LinearLayout implements MyView, CustomRefreshRecyclerView.OnLoadMoreListener{

    private CustomRefreshRecyclerView mCustomRecyclerView;
    private ClinicalVideosAdapter clinicalVideosAdapter;

    /**
     * 1-based page number in the request. It rises by one per load-more and is reset from
     * finishFailedPage when that load-more fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Marks that no content has been shown yet; only a non-empty reply clears it.
     */
    private boolean isFirstLoading = true;
    /**
     * Kept across requests; the three keys are overwritten on each getData call.
     */
    private HashMap<String,Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);

    private String keyWords;

    public AiChatClinicalVideoMoreView(Context context, String keyWords) {
        super(context);
        this.keyWords = keyWords;
        init();
    }


    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_clinical_video_more,this,true);
        mCustomRecyclerView = findViewById(R.id.customRecyclerView);
        mCustomRecyclerView.setOnLoadMoreListener(this);
        mCustomRecyclerView.setItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(getContext(), R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        clinicalVideosAdapter = new ClinicalVideosAdapter(getContext(),R.layout.item_ai_chat_video,null);
        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.setAdapter(clinicalVideosAdapter);
        getData();
    }

    @Override
    public void success(Object o) {
        if (o instanceof ClinicalVideoMoreBean){
            ClinicalVideoMoreBean clinicalVideoMoreBean = (ClinicalVideoMoreBean) o;
            List<ClinicalVideoMoreBean.DataBean> dataBeans = clinicalVideoMoreBean.getData();
            if (dataBeans != null && !dataBeans.isEmpty()){
                Gson gson = new Gson();
                // Converts the reply's DataBean list into WSResponseClinicalVideosBean by
                // serializing to JSON and parsing back, matching fields by name.
                List<WSResponseClinicalVideosBean> list = gson.fromJson(gson.toJson(dataBeans),new TypeToken<List<WSResponseClinicalVideosBean>>(){}.getType());
                // true for the first page, false for appended pages, since the flag flips only
                // afterward.
                clinicalVideosAdapter.refreshAdapter(list,isFirstLoading);
                if (isFirstLoading){
                    isFirstLoading = false;
                    mCustomRecyclerView.showRecyclerView();
                }else{
                    mCustomRecyclerView.finishLoadMore();
                }
            }else {
                // An empty reply before any content shows the empty view. After content, it ends
                // load-more for good and shows a "no more" toast.
                if (isFirstLoading){
                    mCustomRecyclerView.showEmptyView();
                }else{
                    mCustomRecyclerView.finishLoadMore();
                    mCustomRecyclerView.setLoadMoreEnabled(false);
                    ToastUtils.showShort("暂无更多");
                }
            }
        }
    }

    @Override
    public void error(String msg) {
        if (isFirstLoading){
            mCustomRecyclerView.showEmptyView();
        }else{
            // Only load-more failures reach here, so the page number is handed to finishFailedPage
            // and replaced by its result.
            pageNum = mCustomRecyclerView.finishFailedPage(pageNum);
        }
    }

    @Override
    public void onLoadMore() {
        // pageNum moves forward before the request, and error() moves it back.
        pageNum ++ ;
        getData();
    }
    private void getData() {
        map.put("keywords",keyWords);
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        // Serialized from the HashMap, so key order is not fixed; null values such as a null
        // keyWords are omitted by Gson's defaults.
        String jsonString = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        presenter.getpost("infoxmed20/clinicalVideoSearch", body, ClinicalVideoMoreBean.class);
    }

}
