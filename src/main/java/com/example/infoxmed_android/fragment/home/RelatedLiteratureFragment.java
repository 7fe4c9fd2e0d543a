/*
 * Loads the documents similar to one document and lists them, or shows an empty-state layout when
 * none come back. A factory method stores the document id, and optionally an `isLoading` flag, in
 * the fragment arguments. `loadData` turns the id into a JSON POST body and hands it to the
 * presenter. The presenter reports back through the `MyView` callbacks `success` or `error`. A
 * loading popup exists only when `isLoading` was true, and both callbacks dismiss it. Tapping a
 * row marks it clicked and opens `DocumentDetailsActivity` for that document id.
 */
package com.example.infoxmed_android.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.adapter.LiteratureAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;
import com.example.infoxmed_android.view.MyView;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class RelatedLiteratureFragment extends BasesFragment implements MyView {


    /**
     * Reused on every `loadData` call; it only ever holds the `documentId` key, which each call
     * overwrites.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private RecyclerView recyRelatedLiterature;
    private LinearLayout noDataLin;
    /**
     * Stays null unless the `isLoading` argument is true, which is why both callbacks check for
     * null before dismissing.
     */
    private LoadingPopupManager loadingPopupManager;

    /**
     * Without an `isLoading` entry, `getBoolean` in `loadData` returns false, so this variant
     * never shows a loading popup.
     */
    public static RelatedLiteratureFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        RelatedLiteratureFragment fragment = new RelatedLiteratureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static RelatedLiteratureFragment newInstance(String id, boolean isLoading) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putBoolean("isLoading", isLoading);
        RelatedLiteratureFragment fragment = new RelatedLiteratureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Built with this fragment as its view, so request results arrive in `success` or `error`
     * below.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);

    @Override
    public int getLayout() {
        return R.layout.related_literyture_layout;
    }

    @Override
    public void initViews(View view) {
        noDataLin = (LinearLayout) view.findViewById(R.id.noDataLin);
        recyRelatedLiterature = (RecyclerView) view.findViewById(R.id.rectangles);
        recyRelatedLiterature.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.custom_divider));
        recyRelatedLiterature.addItemDecoration(itemDecoration);
    }


    @Override
    public void loadData() {
        // `Bundle.getBoolean` returns false when the key is absent.
        if (getArguments().getBoolean("isLoading")) {
            loadingPopupManager = new LoadingPopupManager(getActivity());
            loadingPopupManager.showLoadingPopup(0);
        }
        map.put("documentId", getArguments().getString("id"));
        JSONObject answerJsonObject = new JSONObject(map);
        // For an id of "42" the map serializes to the body {"documentId":"42"}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(answerJsonObject));
        // The response is parsed as `LiteratureBean`, and that type is what `success` checks for.
        presenter.getpost("home/getSimilarDocument", requestBody, LiteratureBean.class);
    }

    /**
     * Held in a field so the click listener indexes the same list the adapter was built from.
     */
    private List<LiteratureBean.DataBean> literatureList;

    @Override
    public void success(Object data) {
        // Only `LiteratureBean` results are handled here.
        if (data instanceof LiteratureBean) {
            literatureList = ((LiteratureBean) data).getData();
            // A null or empty data list shows the empty-state layout instead of a new adapter.
            if (literatureList != null && literatureList.size() > 0) {
                noDataLin.setVisibility(View.GONE);
                // A new adapter is built on every successful load and replaces the previous one.
                LiteratureAdapter literatureAdapter = new LiteratureAdapter(getActivity(), literatureList);
                recyRelatedLiterature.setAdapter(literatureAdapter);
                literatureAdapter.setListener(new LiteratureAdapter.onListener() {
                    @Override
                    public void OnListener(int pos) {
                        // Sets the item's clicked flag and redraws the whole list so the adapter
                        // can show the changed flag, before leaving for the details screen.
                        literatureList.get(pos).setClick(true);
                        literatureAdapter.notifyDataSetChanged();
                        Bundle bundle = new Bundle();
                        // The numeric id is sent as a String under the `DOCUMENT_ID` key.
                        bundle.putString(DocumentDetailsActivity.DOCUMENT_ID, String.valueOf(literatureList.get(pos).getId()));
                        IntentUtils.getIntents().Intent(getActivity(), DocumentDetailsActivity.class, bundle);
                    }
                });
            } else {
                noDataLin.setVisibility(View.VISIBLE);
            }
            // A popup exists only when `isLoading` was true.
            if (loadingPopupManager != null) {
                loadingPopupManager.dismissLoadingPopup();
            }
        }

    }

    @Override
    public void error(String message) {
        // Any failure shows the empty-state layout, and any adapter set earlier stays attached.
        noDataLin.setVisibility(View.VISIBLE);
        if (loadingPopupManager != null) {
            loadingPopupManager.dismissLoadingPopup();
        }
    }
}
