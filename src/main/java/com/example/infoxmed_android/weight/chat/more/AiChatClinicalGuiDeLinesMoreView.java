/*
 * Lists clinical guideline search results filtered by keyword and department name, loading page 1
 * on construction and later pages through onLoadMore. Each request rebuilds the shared map, posts
 * it as JSON through a presenter constructed with this view, and handles the reply in the MyView
 * callbacks. A non-empty reply is converted to the adapter's bean type and shown. This view
 * disables load-more itself only when a later page comes back empty.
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
import com.example.infoxmed_android.adapter.home.chat.AiChatGuiDeAdapter;
import com.example.infoxmed_android.bean.my.GuiDeListBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yf.module_data.home.ai.WSResponseGuiDeBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AiChatClinicalGuiDeLinesMoreView extends LinearLayout implements MyView, CustomRefreshRecyclerView.OnLoadMoreListener{

    private CustomRefreshRecyclerView mCustomRecyclerView;
    private AiChatGuiDeAdapter aiChatGuiDeAdapter;

    /**
     * Current page, starting at 1. onLoadMore raises it before requesting, and error overwrites it
     * with finishFailedPage's result after a failed load-more.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * True until a non-empty page arrives; this flag picks between first-load handling (show list
     * or empty view) and load-more handling.
     */
    private boolean isFirstLoading = true;
    private HashMap<String,Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);

    private String keyWords;
    /**
     * Sent with every request next to keywords to narrow the search.
     */
    private String departmentName;

    public AiChatClinicalGuiDeLinesMoreView(Context context, String keyWords,String departmentName) {
        super(context);
        this.departmentName = departmentName;
        this.keyWords = keyWords;
        init();
    }


    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_clinical_video_more,this,true);
        mCustomRecyclerView = findViewById(R.id.customRecyclerView);
        mCustomRecyclerView.setOnLoadMoreListener(this);
        mCustomRecyclerView.setItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(getContext(), R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        aiChatGuiDeAdapter = new AiChatGuiDeAdapter(getContext(),R.layout.layout_item_guide,null);
        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.setAdapter(aiChatGuiDeAdapter);
        getData();
    }

    @Override
    public void success(Object o) {
        if (o instanceof GuiDeListBean){
            GuiDeListBean guiDeListBean = (GuiDeListBean) o;
            List<GuiDeListBean.DataBean> dataBeans = guiDeListBean.getData();
            if (dataBeans != null && !dataBeans.isEmpty()){
                Gson gson = new Gson();
                // JSON round trip that maps each GuiDeListBean.DataBean onto WSResponseGuiDeBean
                // by field name; unmatched fields keep default values.
                List<WSResponseGuiDeBean> list = gson.fromJson(gson.toJson(dataBeans),new TypeToken<List<WSResponseGuiDeBean>>(){}.getType());
                // Receives true for the first page only, because the flag is cleared on the next
                // lines.
                aiChatGuiDeAdapter.refreshAdapter(list,isFirstLoading);
                if (isFirstLoading){
                    isFirstLoading = false;
                    mCustomRecyclerView.showRecyclerView();
                }else{
                    mCustomRecyclerView.finishLoadMore();
                }
            }else {
                // An empty first reply shows the empty view. An empty later reply closes the
                // load-more state, disables paging and shows a "no more" toast.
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
            // A failed first request is shown the same way as an empty result.
            mCustomRecyclerView.showEmptyView();
        }else{
            pageNum = mCustomRecyclerView.finishFailedPage(pageNum);
        }
    }

    @Override
    public void onLoadMore() {
        // pageNum moves forward before the request, and error() moves it back for a failed page.
        pageNum ++ ;
        getData();
    }
    private void getData() {
        // Clearing first means the body holds only the four keys set below, whatever was in the
        // map before.
        map.clear();
        map.put("keywords",keyWords);
        map.put("departmentName",departmentName);
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        // With Gson's defaults, null keyWords or departmentName values are dropped from the JSON
        // rather than sent as null.
        String jsonString = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        presenter.getpost("guideline/searchEsList", body, GuiDeListBean.class);
    }

}
