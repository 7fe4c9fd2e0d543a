/*
 * Shows a paged list of literature, fetched by POSTing a JSON body with pageNum and pageSize to
 * "infoxmed20/getWxydDocumentList" through the presenter, which reports back through success or
 * error. The firstType flag marks whether the pending response is a first page. initData and the
 * refresh event request page 1, and onLoadMore requests the next page. success either replaces the
 * adapter contents and reveals the list, or appends and ends the load-more spinner. An EventBus
 * subscription to AI_CHAT_LITERATURE_READING restarts paging from page 1, and tapping a row opens
 * document details for that item's id.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.activity.my.AiChatCustomizedLiteratureActivity;
import com.example.infoxmed_android.adapter.home.chat.AiChatLiteratureReadingAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AiChatLiteratureReadingActivity extends BaseActivity implements MyView, BaseViewHolder.OnItemClickListener<LiteratureBean.DataBean>, CustomRefreshRecyclerView.OnLoadMoreListener {
    /**
     * Shared request parameters, cleared and refilled before each paging request so that only
     * pageNum and pageSize are serialised into the JSON body.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private AiChatLiteratureReadingAdapter mAiChatLiteratureReadingAdapter;
    /**
     * pageNum is the page most recently requested; pageSize 20 is also the threshold below which a
     * first page is treated as the whole list.
     */
    private int pageNum = 1, pageSize = 20;
    private ImageView mImageBg, mIvHead;
    /**
     * True while the pending response is a first page: success then replaces rather than appends,
     * and error does not roll pageNum back.
     */
    private boolean firstType = true;
    private LinearLayout mLinTitleBar;
    private CustomRefreshRecyclerView mCustomRefreshRecyclerView;

    @Override
    public int intiLayout() {
        return R.layout.activity_ai_chat_literature_reading;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("文献订阅").setLeftIco(R.drawable.icon_back).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registering here lets update receive refresh events on the main thread for as long as
        // the activity is registered.
        EventBus.getDefault().register(this);
        mImageBg = findViewById(R.id.imageview);
        mIvHead = findViewById(R.id.iv_head);
        mLinTitleBar = findViewById(R.id.lin_title_bar);
        LinearLayout linearlayout = findViewById(R.id.linearlayout);
        ImageView ivCustomize = findViewById(R.id.iv_customize);
        mCustomRefreshRecyclerView = findViewById(R.id.customRefreshRecyclerView);
        ivCustomize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.getIntents().Intent(AiChatLiteratureReadingActivity.this, AiChatCustomizedLiteratureActivity.class, null);
            }
        });
    }

    @Override
    public void initData() {
        //状态栏高度
        BarUtils.addMarginTopEqualStatusBarHeight(mLinTitleBar);
        mLinTitleBar.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(0), getColor(R.color.color_00000000)));
        GlideUtils.loadImage(this, "https://img.app.example/icon_ai_chart_home_bg.png", mImageBg);
        GlideUtils.loadImage(this, "https://img.app.example/icon_ai_chat_menu17.png", mIvHead);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // First page request; its result arrives in success or error, which drive the list state
        // below.
        presenter.getpost("infoxmed20/getWxydDocumentList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map) + ""), LiteratureBean.class);
        mAiChatLiteratureReadingAdapter = new AiChatLiteratureReadingAdapter(this, R.layout.item_ai_chat_literature_reading, null);
        mAiChatLiteratureReadingAdapter.setOnItemClickListener(this);
        mCustomRefreshRecyclerView.setAdapter(mAiChatLiteratureReadingAdapter);
        mCustomRefreshRecyclerView.setOnLoadMoreListener(this);
        mCustomRefreshRecyclerView.setRefreshing(false);
        mCustomRefreshRecyclerView.setItemDecoration(LinearLayoutManager.VERTICAL, getColor(R.color.color_00FFFFFF), ConvertUtils.dp2px(10));
    }

    @Override
    public void success(Object data) {
        if (data instanceof LiteratureBean) {
            LiteratureBean literatureBean = (LiteratureBean) data;
            List<LiteratureBean.DataBean> dataBeans = literatureBean.getData();
            // A non-empty page passes firstType to the adapter so it can tell a fresh list from an
            // appended page.
            if (dataBeans != null && dataBeans.size() > 0) {
                mAiChatLiteratureReadingAdapter.refreshAdapter(literatureBean.getData(), firstType);
                if (firstType) {
                    firstType = false;
                    mCustomRefreshRecyclerView.showRecyclerView();
                    // For example, a first page of 12 items is below 20, so load-more is switched
                    // off and no second page is asked for; later short pages do not disable it,
                    // only an empty one does.
                    if (dataBeans.size() < pageSize) {
                        mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                    }
                } else {
                    mCustomRefreshRecyclerView.finishLoadMore();
                }
            } else {
                // An empty first page shows the empty view; an empty later page stops loading,
                // disables load-more and tells the user there is nothing more.
                if (firstType) {
                    mCustomRefreshRecyclerView.showEmptyView();
                } else {
                    mCustomRefreshRecyclerView.finishLoadMore();
                    mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                    ToastUtils.showShort("暂无更多");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        // Resetting firstType makes the next success replace the list, and load-more is re-enabled
        // because an earlier empty or short page may have turned it off.
        if (messageEvent.getId() == EventBusCode.AI_CHAT_LITERATURE_READING) {
            map.clear();
            pageNum = 1;
            firstType = true;
            mCustomRefreshRecyclerView.setLoadMoreEnabled(true);
            map.put("pageNum", 1);
            map.put("pageSize", pageSize);
            mCustomRefreshRecyclerView.setRecyclerViewTop();
            presenter.getpost("infoxmed20/getWxydDocumentList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map) + ""), LiteratureBean.class);
        }
    }

    @Override
    public void error(String error) {
        // A failed later page undoes the increment made in onLoadMore, so the next scroll asks for
        // the same page again: page 3 fails, pageNum drops to 2, and the retry sends 3. A failed
        // first page changes nothing.
        if (!firstType) {
            mCustomRefreshRecyclerView.finishLoadMore();
            pageNum--;
        }
    }

    @Override
    public void onItemClick(BaseViewHolder holder, int position, LiteratureBean.DataBean itemData, Object type) {
        Bundle bundle = new Bundle();
        // The id is passed as a string under the details screen's DOCUMENT_ID key.
        bundle.putString(DocumentDetailsActivity.DOCUMENT_ID, String.valueOf(itemData.getId()));
        IntentUtils.getIntents().Intent(AiChatLiteratureReadingActivity.this, DocumentDetailsActivity.class, bundle);
    }

    @Override
    public void onItemLongClick(BaseViewHolder holder, int position, LiteratureBean.DataBean itemData, Object type) {

    }

    @Override
    public void onLoadMore() {
        map.clear();
        // pageNum is advanced before the request is sent; error steps it back if the request
        // fails.
        pageNum++;
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        presenter.getpost("infoxmed20/getWxydDocumentList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map) + ""), LiteratureBean.class);
    }
}
