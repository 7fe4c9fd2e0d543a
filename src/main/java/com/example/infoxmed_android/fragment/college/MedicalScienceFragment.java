/*
 * Shows popular-science videos and articles filtered by a search keyword in one paging list. A
 * two-entry horizontal tab strip switches between them. loadData builds the tabs and both
 * adapters, then asks for the first video page. Tab clicks and onLoadMore post a JSON request
 * through the presenter, and the reply comes back to success or error. pageNum and category are
 * shared state: success accepts a reply only if its type matches the current category, and uses
 * pageNum to choose between replacing and appending rows. EventBus like and unlike events update
 * rows in the adapter each event names.
 */
package com.example.infoxmed_android.fragment.college;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.ClassificationConsultingAdapter;
import com.example.infoxmed_android.adapter.college.ClassificationArticleAdapter;
import com.example.infoxmed_android.adapter.college.PopularScienceVideoAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.RemmendBean;
import com.example.infoxmed_android.bean.college.KpArticleList;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 按关键词的科普视频、科普文章
 */
public class MedicalScienceFragment extends BasesFragment implements MyView, CustomRefreshRecyclerView.OnLoadMoreListener{

  /**
   * Request body, cleared and refilled by each fetch method before it is serialized, so no key
   * from the previous request carries over.
   */
  private HashMap<String, Object> map = new HashMap<>();
  /**
   * The presenter is given this fragment as its view; replies to getpost arrive through success or
   * error.
   */
  private MyPresenterImpl presenter = new MyPresenterImpl(this);
  /**
   * 1-based page of the current tab; 1 makes success replace the rows, any higher value makes it
   * append.
   */
  private int pageNum = 1;
  /**
   * Sent with every request; a first page shorter than this turns load-more off.
   */
  private int pageSize = 20;
  /**
   * Tab titles; the position of each title is the category value the click listener passes back.
   */
  private List<String> list = new ArrayList<>();
  private ClassificationConsultingAdapter classificationConsultingAdapter;
  private RecyclerView mRelativeLayoutMenu;
  private CustomRefreshRecyclerView mCustomRefreshRecyclerView;
  /**
   * Shown tab: 0 for videos, 1 for articles; onLoadMore sends any other value to the article
   * endpoint.
   */
  private int category = 0;
  /**
   * Both adapters are created once and swapped onto the list, so each keeps its rows while the
   * other tab is shown.
   */
  private PopularScienceVideoAdapter mPopularScienceVideoAdapter;
  private ClassificationArticleAdapter mClassificationArticleAdapter;

  /**
   * Stores the search keyword in the arguments under "keywords"; both fetch methods read it from
   * there on every request, so getArguments() must not be null.
   */
  public static MedicalScienceFragment newInstance(String keywords) {

    Bundle bundle = new Bundle();
    bundle.putString("keywords", keywords);
    MedicalScienceFragment medicalScienceFragment = new MedicalScienceFragment();
    medicalScienceFragment.setArguments(bundle);
    return medicalScienceFragment;
  }


  @Override
  public void initViews(View view) {
    // Paired with the unregister in onDestroy, so like changes made on other screens reach the lists.
    EventBus.getDefault().register(this);
    mRelativeLayoutMenu = (RecyclerView) view.findViewById(R.id.relativeLayoutMenu);
    mCustomRefreshRecyclerView = (CustomRefreshRecyclerView) view.findViewById(R.id.customRefreshRecyclerView);
    mRelativeLayoutMenu.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
  }

  @Override
  public void loadData() {
    // Index 0 is videos and index 1 is articles, matching the i == 0 / i == 1 branches below.
    list.add("科普视频");
    list.add("科普文章");
    classificationConsultingAdapter = new ClassificationConsultingAdapter(getActivity(), list, 0);
    mRelativeLayoutMenu.setAdapter(classificationConsultingAdapter);
    classificationConsultingAdapter.setListener(new ClassificationConsultingAdapter.onListener() {
      @Override
      public void OnListener(int i) {
        // Paging is reset, the other tab's pending load-more closed (success drops its reply) and
        // load-more re-enabled before the request. This makes success treat the reply as a first
        // page, and a tab that reached its last page can page again.
        pageNum = 1;
        category = i;
        mCustomRefreshRecyclerView.finishLoadMore();
        mCustomRefreshRecyclerView.setLoadMoreEnabled(true);
        //科普视频
        if (i == 0) {
          getDataPopularScienceVideo();
          classificationConsultingAdapter.setI(i);
        }
        //科普文章
        else if (i == 1) {
          getDataPopularScienceArticle();
          classificationConsultingAdapter.setI(i);
        }
      }
    });

    // Starts with no data; rows arrive through setList in success.
    mPopularScienceVideoAdapter = new PopularScienceVideoAdapter(getActivity(), null);
    mClassificationArticleAdapter = new ClassificationArticleAdapter(getActivity(),R.layout.item_popular_science_article, false);
    // The video adapter goes on first because category starts at 0 and the first request is for
    // videos.
    mCustomRefreshRecyclerView.setAdapter(mPopularScienceVideoAdapter);
    mCustomRefreshRecyclerView.setOnLoadMoreListener(this);
    mCustomRefreshRecyclerView.setRefreshing(false);
    // Spacing of 10dp between rows in the F5F7FB colour.
    mCustomRefreshRecyclerView.setItemDecoration(1, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10), true);
    // Initial load with pageNum 1 and category 0.
    getDataPopularScienceVideo();

  }


  @Override
  public void success(Object data) {
    // Both the type and the category must match. A video reply that arrives after the user
    // switched to articles (category 1) falls through both branches and is dropped.
    if (data instanceof RemmendBean && category == 0) {
      List<RemmendBean.DataBean.ListBean> list = ((RemmendBean) data).getData().getList();
      // First page example: 12 items with pageSize 20 gives 12 < 20, so load-more is disabled.
      // Exactly 20 items leave it on, and a later empty page turns it off below.
      if (pageNum == 1) {
        if (list != null && !list.isEmpty()) {
          // 设置recycleView
          mCustomRefreshRecyclerView.setAdapter(mPopularScienceVideoAdapter);
          mPopularScienceVideoAdapter.setList(list);
          mCustomRefreshRecyclerView.showRecyclerView();
          if (list.size() < pageSize) {
            mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
          }
        } else {
          // An empty first page shows the empty view instead of the list.
          mCustomRefreshRecyclerView.showEmptyView();
        }
      } else {
        // Closes the load-more indicator before appending or stopping, so it never stays spinning.
        mCustomRefreshRecyclerView.finishLoadMore();
        if (list != null && !list.isEmpty()) {
          mPopularScienceVideoAdapter.addList(list);
        } else {
          // Load-more is turned off here, so no further page is asked for.
          mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
          ToastUtils.showShort("暂无更多");
        }
      }


    } else if (data instanceof KpArticleList && category == 1) {
      // Same flow as the video branch, but for the article adapter.
      List<KpArticleList.DataBean.ListBean> list = ((KpArticleList) data).getData().getList();
      if (pageNum == 1) {
        if (list != null && !list.isEmpty()) {
          // 设置recycleView
          mCustomRefreshRecyclerView.setAdapter(mClassificationArticleAdapter);
          // true on the first page and false on later pages, in the same roles as setList and
          // addList in the video branch.
          mClassificationArticleAdapter.refreshAdapter(list, true);
          mCustomRefreshRecyclerView.showRecyclerView();
          if (list.size() < pageSize) {
            mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
          }
        } else {
          mCustomRefreshRecyclerView.showEmptyView();
        }
      } else {
        mCustomRefreshRecyclerView.finishLoadMore();
        if (list != null && !list.isEmpty()) {
          mClassificationArticleAdapter.refreshAdapter(list, false);
        } else {
          mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
          ToastUtils.showShort("暂无更多");
        }
      }

    }

  }

  @Override
  public void error(String error) {
    // pageNum becomes whatever page number finishFailedPage returns for the failed request, so the
    // next load-more computes its page from that value.
    pageNum = mCustomRefreshRecyclerView.finishFailedPage(pageNum);
  }

  @Override
  public void onLoadMore() {
    // Advanced before fetching so the request carries the next page; category then picks the
    // endpoint.
    pageNum += 1;
    if (category == 0) {
      getDataPopularScienceVideo();
    } else {
      getDataPopularScienceArticle();
    }

  }

  @Override
  public int getLayout() {
    return R.layout.layout_medical_science;
  }


  /**
   * 获取科普视频
   */
  private void getDataPopularScienceVideo() {
    map.clear();
    // Keyword is read from the arguments set in newInstance.
    map.put("keywords",getArguments().getString("keywords"));
    map.put("pageNum", pageNum);
    map.put("pageSize", pageSize);
    // Gson serializes the map into a UTF-8 JSON body; the reply is parsed as RemmendBean, which
    // success accepts only while category is 0.
    presenter.getpost("college/new/getKpVideoList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), RemmendBean.class);
  }

  /**
   * 获取科普文章
   */

  private void getDataPopularScienceArticle() {
    map.clear();
    map.put("keywords",getArguments().getString("keywords"));
    map.put("pageNum", pageNum);
    map.put("pageSize", pageSize);
    // Reply parsed as KpArticleList, which success accepts only while category is 1.
    presenter.getpost("college/new/getKpArticleList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), KpArticleList.class);
  }


  /**
   * 用与list点赞、取消点赞的更新
   *
   * @param messageEvent
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void update(EventMessageBean messageEvent) {
    // The message holds a decimal item id; Integer.parseInt throws NumberFormatException on text
    // that is not a number. The video cases need loadData to have created their adapter, while the
    // article cases skip when the adapter is null.
    switch (messageEvent.getId()) {
      case EventBusCode.REFRESH_POPULAR_SCIENCE_VIDEOS:
        mPopularScienceVideoAdapter.refreshGiveLikeState(Integer.parseInt(messageEvent.getMessage()));
        break;
      case EventBusCode.REFRESH_CANCEL_POPULAR_SCIENCE_VIDEOS:
        mPopularScienceVideoAdapter.refreshCancelGiveLikeState(Integer.parseInt(messageEvent.getMessage()));
        break;
      case EventBusCode.REFRESH_POPULAR_SCIENCE_ARTICLES:
        if (mClassificationArticleAdapter != null){
          mClassificationArticleAdapter.refreshGiveLikeState(Integer.parseInt(messageEvent.getMessage()));
        }
        break;
      case EventBusCode.REFRESH_CANCEL_POPULAR_SCIENCE_ARTICLES:
        if (mClassificationArticleAdapter != null){
          mClassificationArticleAdapter.refreshCancelGiveLikeState(Integer.parseInt(messageEvent.getMessage()));
        }
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Ends the EventBus registration made in initViews.
    EventBus.getDefault().unregister(this);
  }

}
