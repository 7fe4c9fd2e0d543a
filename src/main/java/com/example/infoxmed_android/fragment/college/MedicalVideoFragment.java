/*
 * Shows a paged list of short videos with pull-to-refresh and load-more. Refresh resets pageNum to
 * 1 and load-more advances it; both then call getData, which posts a JSON page request through the
 * presenter. success replaces the rows on page 1 and appends them otherwise, then closes the
 * matching refresh or load-more indicator.
 */
package com.example.infoxmed_android.fragment.college;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.college.MedicalVideoAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.ShortVideoListBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description: 短视频
 */
public class MedicalVideoFragment extends BasesFragment implements MyView, CustomRefreshRecyclerView.OnLoadMoreListener, CustomRefreshRecyclerView.OnRefreshListener {

  private HashMap<String, Object> map = new HashMap<>();
  private MyPresenterImpl presenter = new MyPresenterImpl(this);
  private int pageNum = 1;
  /**
   * Example: a first page of 7 items is shorter than 10, so load-more is turned off.
   */
  private int pageSize = 10;
  /**
   * Replaced by each reply in success, so it holds only the latest page.
   */
  private List<ShortVideoListBean.DataBean> list = new ArrayList<>();
  private CustomRefreshRecyclerView mCustomRecyclerView;
  private MedicalVideoAdapter mMedicalVideoAdapter;


  @Override
  public void initViews(View view) {
    mCustomRecyclerView = (CustomRefreshRecyclerView) view.findViewById(R.id.customRecyclerView);
    mCustomRecyclerView.setOnRefreshListener(this);
    mCustomRecyclerView.setOnLoadMoreListener(this);
    mCustomRecyclerView.setItemDecoration(1, ContextCompat.getColor(getContext(), R.color.color_F5F7FB), ConvertUtils.dp2px(10));
    mMedicalVideoAdapter = new MedicalVideoAdapter(getContext(), null);
    // Attached with no data; rows arrive in success.
    mCustomRecyclerView.setAdapter(mMedicalVideoAdapter);
  }

  @Override
  public void loadData() {
    getData();
  }

  @Override
  public void success(Object data) {
    if (data instanceof ShortVideoListBean) {
      list = ((ShortVideoListBean) data).getData();
      if (pageNum == 1) {
        if (list != null && list.size() > 0) {
          mMedicalVideoAdapter.setList(list);
          mCustomRecyclerView.showRecyclerView();
          if (list.size() < pageSize) {
            mCustomRecyclerView.setLoadMoreEnabled(false);
          }
        } else {
          mCustomRecyclerView.showEmptyView();
        }
        // Runs after both the filled and the empty case, so the pull indicator always closes on a
        // first page.
        mCustomRecyclerView.finishRefresh();
      } else {
        if (list != null && list.size() > 0) {
          mMedicalVideoAdapter.addData(list);
        } else {
          mCustomRecyclerView.setLoadMoreEnabled(false);
          ToastUtils.showShort("暂无更多");
        }
        // Closes the load-more indicator after appending or after stopping paging.
        mCustomRecyclerView.finishLoadMore();
      }
    }
  }

  @Override
  public void error(String error) {
    // pageNum takes the page number finishFailedPage returns for the failed request.
    pageNum = mCustomRecyclerView.finishFailedPage(pageNum);
  }

  @Override
  public void onLoadMore() {
    pageNum += 1;
    getData();
  }

  @Override
  public void onRefresh() {
    // Restarts at page 1 and re-enables load-more, which an earlier short or empty page may have
    // turned off.
    pageNum = 1;
    mCustomRecyclerView.setLoadMoreEnabled(true);
    getData();

  }

  @Override
  public int getLayout() {
    return R.layout.layout_medical_video;
  }

  private void getData() {
    // Cleared so only the current paging fields are serialized into the JSON body.
    map.clear();
    map.put("pageNum", pageNum);
    map.put("pageSize", pageSize);
    presenter.getpost("college/shortVideo/getShortVideoList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), ShortVideoListBean.class);
  }
}
