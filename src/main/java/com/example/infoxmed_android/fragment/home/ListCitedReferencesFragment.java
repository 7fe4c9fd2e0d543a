/*
 * Previews the documents linked to one documentId: references when the index argument is 1, citing
 * documents when it is 2. Any other index makes no request. Either fetch asks for a page of four,
 * then passes the result to refreshLiteratureList, which shows up to three and reveals the "more"
 * link only if a fourth came back. Network errors are treated as an empty result. The "more" link
 * opens LiteratureDetailsCitationNetworkActivity with the same index and documentId, and tapping a
 * row opens that document's details.
 */
package com.example.infoxmed_android.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.LiteratureDetailsCitationNetworkActivity;
import com.example.infoxmed_android.adapter.DocumentAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.bean.home.NewLiteratureBean;
import com.example.infoxmed_android.manager.DocumentManager;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.view.WrapContentRecyclerView;
import com.google.gson.Gson;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.HashMap;
import java.util.List;

public class ListCitedReferencesFragment extends BasesFragment implements BaseViewHolder.OnItemClickListener<LiteratureBean.DataBean> {

    public static ListCitedReferencesFragment newInstance(int index,String pmid) {
        final Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("documentId", pmid);
        ListCitedReferencesFragment fragment = new ListCitedReferencesFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private LinearLayout mLinNoData;
    private WrapContentRecyclerView mRecyclerView;
    private LinearLayout mNoDataLinView;
    private TextView mTvMore;
    private int pageNum = 1;
    /**
     * One more than the three rows shown, so a fourth item shows that more exist.
     */
    private int pageSize = 4;
    private HashMap<String, Object> map = new HashMap<>();
    private DocumentAdapter mDocumentAdapter;

    @Override
    public int getLayout() {
        return R.layout.journal_search_layout;
    }

    @Override
    public void initViews(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mNoDataLinView = view.findViewById(R.id.noDataLin);
        mLinNoData = view.findViewById(R.id.lin_nodata);
        mTvMore = view.findViewById(R.id.tv_more);
        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The full list opens with the same index and documentId, so it shows the same
                // kind of links as this preview.
                bundle.putInt("index", getArguments().getInt("index", 0));
                bundle.putString("documentId",getArguments().getString("documentId"));
                IntentUtils.getIntents().Intent(getActivity(), LiteratureDetailsCitationNetworkActivity.class, bundle);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.addItemDecoration(new ItemDecorationPowerful(RecyclerView.VERTICAL, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10)));

    }

    @Override
    public void loadData() {
        mDocumentAdapter = new DocumentAdapter(getActivity(), R.layout.item_homeliterature, null);
        mDocumentAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mDocumentAdapter);
        if (getArguments().getInt("index", 0) == 1) {
            getReferenceData();
        } else if (getArguments().getInt("index", 0) == 2) {
            getCitedByData();
        }

    }

    private void getReferenceData() {
        map.put("documentId", getArguments().getString("documentId"));
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // The reference list arrives already shaped as LiteratureBean.
        OkHttpUtils.build().postAsync(Urls.BASEURL + "search/getDocumentByIdNewCk", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                // A null body is ignored and leaves the views as they were. Any non-null body is
                // parsed.
                if (result != null) {
                    LiteratureBean bean = new Gson().fromJson(result, LiteratureBean.class);
                    refreshLiteratureList(bean.getData());
                }
            }

            @Override
            public void onError(Exception e) {
                refreshLiteratureList(null);
            }
        });
    }

    private void getCitedByData() {
        map.put("documentId", getArguments().getString("documentId"));
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "search/getDocumentByIdNewYy", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                if (result != null) {
                    NewLiteratureBean bean = new Gson().fromJson(result, NewLiteratureBean.class);
                    // Citing documents arrive as NewLiteratureBean and are converted by
                    // DocumentManager.mapFromNew into the same row type the adapter uses.
                    refreshLiteratureList(DocumentManager.mapFromNew(bean));
                }
            }

            @Override
            public void onError(Exception e) {
                refreshLiteratureList(null);
            }
        });
    }


    private void refreshLiteratureList(List<LiteratureBean.DataBean> dataBeans) {
        // lin_nodata is always hidden, while the empty state uses noDataLin through showEmptyView.
        mLinNoData.setVisibility(View.GONE);
        if (dataBeans == null) {
            showEmptyView();
            return;
        }
        if (dataBeans == null || dataBeans.isEmpty()) {
            showEmptyView();
            return;
        }
        // At most the first three items are shown. For example, 4 returned gives 3 rows with
        // "more" visible, and 2 returned gives 2 rows with "more" hidden.
        List<LiteratureBean.DataBean> list = dataBeans.subList(0,Math.min(dataBeans.size(),3));
        mDocumentAdapter.refreshAdapter(list, true);
        mTvMore.setVisibility(dataBeans.size() > 3 ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mNoDataLinView.setVisibility(View.GONE);


    }


    /**
     * Hides the "more" link as well, so it cannot stay visible from an earlier result.
     */
    private void showEmptyView() {
        mTvMore.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mNoDataLinView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onItemClick(BaseViewHolder viewHolder, int position, LiteratureBean.DataBean itemData, Object type) {
        if (NoDoubleClick.check(500)) {
            return;
        }
        // An id of 0 means there is no detail page. The user gets a toast and nothing opens.
        if (itemData.getId() == 0) {
            ToastUtils.showShort("暂无该文献详情");
            return;
        }
        // The click is recorded with the document id and current user id before the details screen
        // opens.
        DotUtile.requestRetrofit("1", itemData.getId(), SpzUtils.getStringsUserId());
        IntentUtils.getIntents().toDocumentDetailsActivity(getContext(), String.valueOf(itemData.getId()), null);


    }

    @Override
    public void onItemLongClick(BaseViewHolder viewHolder, int position, LiteratureBean.DataBean itemData, Object type) {

    }


}
