/*
 * Shows a list of ASCO meeting search results for the given keywords and an optional year and
 * month. init inflates the layout, wires the adapter and the load-more listener, and sends the
 * first POST through the presenter, which reports back through success or error. Each response is
 * converted into the conference bean type the adapter uses. isFirstLoading decides whether a
 * response fills the initial screen or ends a load-more.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.AiChatInternationalAdapter;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yf.module_data.home.ai.WSResponseInternationalConferenceBean;
import com.yf.module_data.home.ai.more.AscoMeetingSearchBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AiChatInternationalConferenceMoreView extends LinearLayout implements MyView, CustomRefreshRecyclerView.OnLoadMoreListener {
    private CustomRefreshRecyclerView mCustomRecyclerView;
    private AiChatInternationalAdapter aiChatInternationalAdapter;

    /**
     * Stays true until the first non-empty result is shown, and selects between empty-view
     * handling and end-of-list handling in success and error.
     */
    private boolean isFirstLoading = true;//首次加载
    /**
     * The request body is reused across calls; keys are only added or overwritten, never removed,
     * and because the three fields are fixed, every request carries the same values.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * The presenter is given this view as its MyView, so responses come back into success and
     * error.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);

    private String keyWords;
    private String year;
    private String month;

    /**
     * year and month may be null or empty, in which case they are left out of the request.
     */
    public AiChatInternationalConferenceMoreView(@NonNull Context context, String keyWords, String year, String month) {
        super(context);
        this.keyWords = keyWords;
        this.year = year;
        this.month = month;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_clinical_video_more, this, true);
        mCustomRecyclerView = findViewById(R.id.customRecyclerView);
        mCustomRecyclerView.setOnLoadMoreListener(this);
        mCustomRecyclerView.setItemDecoration(RecyclerView.VERTICAL,
                ContextCompat.getColor(getContext(), R.color.color_F5F7FB),
                ConvertUtils.dp2px(10));
        aiChatInternationalAdapter = new AiChatInternationalAdapter(getContext(), R.layout.item_ai_chat_international, null);
        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.setAdapter(aiChatInternationalAdapter);
        // Loading starts as part of construction, so no separate call is needed.
        getData();
    }

    @Override
    public void success(Object data) {
        // Responses of any other type are ignored.
        if (data instanceof AscoMeetingSearchBean) {
            List<AscoMeetingSearchBean.DataBean> dataBeans = ((AscoMeetingSearchBean) data).getData();
            if (dataBeans != null && !dataBeans.isEmpty()) {
                // DataBean items are converted by serializing them to JSON and parsing the result
                // as WSResponseInternationalConferenceBean, so fields match by JSON name and any
                // without a counterpart are dropped.
                Gson gson = new Gson();
                String json = gson.toJson(dataBeans);
                Type type = new TypeToken<List<WSResponseInternationalConferenceBean>>() {
                }.getType();
                List<WSResponseInternationalConferenceBean> infoList = gson.fromJson(json, type);
                // The second argument tells the adapter whether this is the first batch.
                aiChatInternationalAdapter.refreshAdapter(infoList, isFirstLoading);
                if (isFirstLoading) {
                    isFirstLoading = false;
                    mCustomRecyclerView.showRecyclerView();
                }
                // Load-more is turned off after every non-empty batch.
                mCustomRecyclerView.setLoadMoreEnabled(false);
            } else {
                // For an empty or null list, the first load swaps in the empty view; a later load
                // ends the load-more and shows the "暂无更多" toast.
                if (isFirstLoading) {
                    mCustomRecyclerView.showEmptyView();
                } else {
                    mCustomRecyclerView.finishLoadMore();
                    mCustomRecyclerView.setLoadMoreEnabled(false);
                    ToastUtils.showShort("暂无更多");
                }

            }

        }
    }

    @Override
    public void error(String error) {
        // Errors after the first successful load leave the screen unchanged.
        if (isFirstLoading) {
            mCustomRecyclerView.showEmptyView();
        }
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    private void getData() {
        // keywords is put even when null; Gson skips null values by default, so the key is then
        // absent from the JSON. With year set and month empty, the body holds only keywords and
        // year.
        map.put("keywords", keyWords);
        if (!StringUtils.isEmpty(this.year)) {
            map.put("year", this.year);
        }
        if (!StringUtils.isEmpty(this.month)) {
            map.put("month", this.month);
        }

        // The response is parsed as AscoMeetingSearchBean, which is the type success checks for.
        presenter.getpost("infoxmed20/ascoMeetingSearch",
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)),
                AscoMeetingSearchBean.class);
    }
}
