/*
 * A linear layout that shows a paged list of research-progress results for one keyword, fetched by
 * POST and extended as the user scrolls. The constructor inflates the layout and requests page 1.
 * success converts each page's beans into WSResponseResearchProgressBean and hands them to the
 * adapter. isFirstLoading decides between first-page handling (list or empty view) and load-more
 * handling. onLoadMore advances pageNum before getData, and error lets the recycler view set
 * pageNum after a failed later page.
 */
package com.example.infoxmed_android.weight.chat.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.AiChatResearchProgressAdapter;
import com.example.infoxmed_android.bean.ResearchProgressListBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yf.module_data.home.ai.WSResponseResearchProgressBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AiChatTesearchProgressMoreView extends LinearLayout implements MyView,
        CustomRefreshRecyclerView.OnLoadMoreListener {

  private int pageNum = 1;
  private int pageSize = 10;
  //是否是第一次加载
  private boolean isFirstLoading = true;
  private CustomRefreshRecyclerView mCustomRecyclerView;

  private AiChatResearchProgressAdapter aiChatResearchProgressAdapter;
  /**
   * Reused for every request and cleared first, so only the three current parameters are sent.
   */
  private HashMap<String, Object> map = new HashMap<>();
  private String keyWords;

  public AiChatTesearchProgressMoreView(Context context,String keyWords) {
    super(context);
    this.keyWords=keyWords;
    init();
  }

  /**
   * Field initializers run before the constructor body, so presenter is already set when init()
   * calls getData().
   */
  private MyPresenterImpl presenter = new MyPresenterImpl(this);

  private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_clinical_video_more, this, true);
    mCustomRecyclerView = findViewById(R.id.customRecyclerView);
    mCustomRecyclerView.setOnLoadMoreListener(AiChatTesearchProgressMoreView.this);
    mCustomRecyclerView.setItemDecoration(1,ContextCompat.getColor(getContext(),R.color.color_F5F7FB),ConvertUtils.dp2px(10));
    // Starts with a null list; rows arrive later through refreshAdapter in success.
    aiChatResearchProgressAdapter = new AiChatResearchProgressAdapter(getContext(), R.layout.item_ai_chat_research_progress, null);
    mCustomRecyclerView.setRefreshing(false);
    mCustomRecyclerView.setAdapter(aiChatResearchProgressAdapter);
    // 加载数据
    getData();
  }


  @Override
  public void success(Object success) {
    if (success instanceof ResearchProgressListBean) {
      List<ResearchProgressListBean.DataBean> data = ((ResearchProgressListBean) success).getData();
      if (data != null && !data.isEmpty()) {// 如果有数据

        Gson gson = new Gson();
        // Serializes the DataBean list to JSON and parses it back as
        // WSResponseResearchProgressBean, so fields carry over only where their JSON names match.
        List<WSResponseResearchProgressBean> searchDataList = gson.fromJson(gson.toJson(data), new TypeToken<List<WSResponseResearchProgressBean>>() {}.getType());
        // 刷新调用的方法
        aiChatResearchProgressAdapter.refreshAdapter(searchDataList, isFirstLoading);
        if (isFirstLoading) {// 如果是第一次加载
          isFirstLoading = false;
          // 显示正常的recyclerview
          mCustomRecyclerView.showRecyclerView();
        } else {// 不是第一次加载
          // 更多数据加载完毕
          mCustomRecyclerView.finishLoadMore();
        }
      } else {// 如果没有数据
        // An empty first page shows the empty view; an empty later page ends load-more for good.
        if (isFirstLoading) {// 是第一次加载则显示空视图
          // 显示空视图
          mCustomRecyclerView.showEmptyView();
        } else {// 不是第一次加载，则提示“暂无更多”
          // 更多数据加载完毕
          mCustomRecyclerView.finishLoadMore();
          // 没有更多数据
          mCustomRecyclerView.setLoadMoreEnabled(false);
          // 提示没有更多数据
          ToastUtils.showShort("暂无更多");
        }
      }
    }
  }

  @Override
  public void error(String error) {
    if (isFirstLoading) {
      mCustomRecyclerView.showEmptyView();
    } else {
      // pageNum was already advanced by onLoadMore, and the value returned by finishFailedPage
      // replaces it.
      pageNum = mCustomRecyclerView.finishFailedPage(pageNum);
    }
  }

  @Override
  public void onLoadMore() {
    // Incremented before the request, so the second page is requested with pageNum 2, the third
    // with 3.
    pageNum++;
    getData();
  }

  //网络请求，获取数据
  private void getData() {
    map.clear();
    map.put("keywords", keyWords);
    map.put("pageNum", pageNum);
    map.put("pageSize", pageSize);
    // The body is the map as JSON, for example keywords, pageNum 2 and pageSize 10.
    presenter.getpost("medtools/searchResearchProgress", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))),
            ResearchProgressListBean.class);
  }
}
