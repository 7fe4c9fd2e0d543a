/*
 * Shows a paged list of literature search results for the two strings passed in the fragment's
 * arguments, and lets the user open an item or start an AI analysis popup over the listed items.
 * loadData reads the arguments and requests page 1, and onLoadMore advances pageNum and requests
 * the next page. The presenter reports back through success or error, and both branch on pageNum
 * to either fill the list or finish the load-more step. pageNum is the state shared across these
 * calls: it is advanced before a request and rolled back by error, so a retry asks for the same
 * page.
 */
package com.example.infoxmed_android.fragment.register;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.DocumentAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.bean.home.NewLiteratureBean;
import com.example.infoxmed_android.manager.DocumentManager;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.popupwindow.AiChatAnalysisPopupWindow;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Serves as its own presenter callback, load-more listener and item click listener, so every
 * response, scroll-to-end and tap comes back into this instance.
 */
public class RegisterFragment extends BasesFragment implements MyView, CustomRefreshRecyclerView.OnLoadMoreListener, BaseViewHolder.OnItemClickListener<LiteratureBean.DataBean> {
    private DocumentAdapter documentAdapter;
    private CustomRefreshRecyclerView mCustomRefreshRecyclerView;
    private String fzr;
    private String dwmc;
    /**
     * One map is reused for every request body and is cleared before each fill.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private com.example.infoxmed_android.persenter.MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Pages are numbered from 1, and the value 1 is what success and error test to tell a first
     * load from a load-more.
     */
    private int pageNum=1;
    /**
     * A page that returns fewer items than this is taken as the last one and turns load-more off.
     */
    private int pageSize=50;
    private TextView mTvAnalysis;
    /**
     * The ids of these items feed the analysis popup, and the list is replaced only by a non-empty
     * first page.
     */
    private List<LiteratureBean.DataBean> mAnalysisDataBeanList = new ArrayList();
    @Override
    public void initViews(@NonNull View view) {
        mCustomRefreshRecyclerView = view.findViewById(R.id.customRefreshRecyclerView);
        mTvAnalysis = view.findViewById(R.id.tv_analysis);
        // The adapter starts with no data and is filled from success.
        documentAdapter = new DocumentAdapter(getActivity(), R.layout.item_homeliterature, null);
        documentAdapter.setOnItemClickListener(this);
        mCustomRefreshRecyclerView.setAdapter(documentAdapter);
        mCustomRefreshRecyclerView.setOnLoadMoreListener(this);
        mCustomRefreshRecyclerView.setRefreshing(false);
        mCustomRefreshRecyclerView.setItemDecoration(LinearLayoutManager.VERTICAL,
                getActivity().getColor(R.color.color_F5F7FB),
                ConvertUtils.dp2px(10));

    }

    @Override
    public void loadData() {
        // Assumes the fragment was built through newInstance, since getArguments returns null when
        // no bundle was set.
        fzr = getArguments().getString("fzr");
        dwmc = getArguments().getString("dwmc");
        getGzrListByFzrAndDwmcData();

      // The click does nothing until a non-empty first page has filled the analysis list.
      mTvAnalysis.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (mAnalysisDataBeanList!=null&&!mAnalysisDataBeanList.isEmpty()) {
                List<Integer> list = new ArrayList<>();
                // Collects the item ids in list order; for example, items with ids 11, 12 and 13
                // give [11, 12, 13] and a count of 3 for the popup.
                for (int i = 0; i < mAnalysisDataBeanList.size(); i++) {
                    list.add(mAnalysisDataBeanList.get(i).getId());
                }
                new XPopup.Builder(getActivity())
                        .isViewMode(true)
                        .enableDrag(false)
                        .asCustom(new AiChatAnalysisPopupWindow(getActivity(), list.size(),null,list)).show();
            }
          }
      });
    }

    /**
     * Stores both strings under the keys that loadData reads back.
     */
    public static RegisterFragment newInstance(String fzr, String dwmc) {
        Bundle bundle = new Bundle();
        bundle.putString("fzr", fzr);
        bundle.putString("dwmc", dwmc);
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.register_layout;
    }

    @Override
    public void success(Object date) {
        if (date instanceof NewLiteratureBean) {
            // Converts the response into the adapter's item type before paging logic runs.
            List<LiteratureBean.DataBean> documentList = DocumentManager.mapFromNew((NewLiteratureBean) date);
            if (pageNum == 1) {
                if (documentList!=null&&!documentList.isEmpty()){
                    documentAdapter.refreshAdapter(documentList,true);
                    mCustomRefreshRecyclerView.showRecyclerView();
                    // For example, 50 returned items keep load-more on, while 37 turns it off.
                    if (documentList.size() < pageSize) {
                        mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                    }
                    // The analysis list holds the same list passed to the adapter, and later pages
                    // do not extend it.
                    mAnalysisDataBeanList = documentList;
                    mTvAnalysis.setVisibility(View.VISIBLE);
                }else {
                    mTvAnalysis.setVisibility(View.GONE);
                    mCustomRefreshRecyclerView.showEmptyView();
                }
            }else {
                // The load-more state is finished before the result is checked, so it also ends
                // when the page comes back empty.
                mCustomRefreshRecyclerView.finishLoadMore();
                if (documentList!=null&&!documentList.isEmpty()){
                    documentAdapter.refreshAdapter(documentList,false);
                    if (documentList.size() < pageSize) {
                        mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                    }
                } else {
                    // An empty later page only shows a short toast.
                    ToastUtils.showShort("暂无更多");
                }
            }
        }
    }

    @Override
    public void error(String error) {
        // A failed first load shows the empty view and leaves the analysis button's visibility as
        // it was.
        if (pageNum == 1) {
            mCustomRefreshRecyclerView.showEmptyView();
        } else {
            mCustomRefreshRecyclerView.finishLoadMore();
            // Rolls back the page that failed; for example, a failing page 3 sets pageNum back to
            // 2, so the next load-more asks for 3 again.
            pageNum--;
        }
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request because the request body reads pageNum.
        pageNum++;
        getGzrListByFzrAndDwmcData();
    }

    private void getGzrListByFzrAndDwmcData() {
        map.clear();
        // Joins the two strings with one space; a null argument becomes the text "null" through
        // string concatenation.
        map.put("keywords", fzr+" "+dwmc);
        map.put("category",3);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // Sends the map as a JSON body and names NewLiteratureBean as the result type, which is
        // the type that success checks for.
        presenter.getpost("search/home/keywords", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)),NewLiteratureBean.class);
    }

    @Override
    public void onItemClick(BaseViewHolder holder, int position, LiteratureBean.DataBean itemData, Object payload) {
        // Marks the item as clicked and redraws only that row before leaving the screen.
        itemData.setClick(true);
        documentAdapter.refreshAdapter(position);
        // Reports the click with the item id and the stored user id, then opens the detail screen
        // for that id.
        DotUtile.requestRetrofit("1", itemData.getId(), SpzUtils.getStringsUserId());
        IntentUtils.getIntents().toDocumentDetailsActivity(getActivity(), String.valueOf(itemData.getId()),null);
    }

    /**
     * Long presses are ignored.
     */
    @Override
    public void onItemLongClick(BaseViewHolder holder, int position, LiteratureBean.DataBean itemData, Object payload) {

    }
}
