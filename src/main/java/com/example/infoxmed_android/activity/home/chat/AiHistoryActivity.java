/*
 * Lists AI chat history sessions, filtered by a function id and document id taken from the intent
 * and by a time range chosen in a horizontal tab row. Data comes from
 * AiHistoryViewModel.fetchComments, which is called with true for each fresh load (start, tab
 * change, after a delete) and with false from the trailing loader. Two LiveData streams drive the
 * UI: allCommentsLiveData carries the list submitted to the adapter, and pageCommentLiveData
 * carries the latest page, whose size decides whether the trailing loader has reached the end.
 * Tapping a row hands its sessionId back to the caller and closes the screen. A long press offers
 * delete, which asks for confirmation, calls the delete endpoint, then reloads and broadcasts the
 * deleted session id.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.loadState.LoadState;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.AiHistoryAdapter;
import com.example.infoxmed_android.adapter.base.CategoryTabAdapter;
import com.example.infoxmed_android.base.BaseVMActivity;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.home.ai.ChatHistoryList3Bean;
import com.example.infoxmed_android.model.home.AiHistoryViewModel;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.StateRecyclerView;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class AiHistoryActivity extends BaseVMActivity<AiHistoryViewModel> implements CategoryTabAdapter.onListener {
    /**
     * Intent extra keys that callers use to pass the filters read in initData.
     */
    public static String FUNCTIONID = "functionId";
    public static String DOCID = "docId";
    private StateRecyclerView mCustomRecyclerView;
    private AiHistoryAdapter mAiHistoryAdapter;
    private CategoryTabAdapter mHeadClassificationAdapter;
    private RecyclerView mHeadRecyclerView;
    /**
     * Tab labels; the adapter is given this list while it is still empty, and it is filled and
     * handed over again in initData.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Time filter sent with every fetch; it starts as "all" and is changed only by
     * OnClickPositionListener.
     */
    private String timeType = "all";
    private String mFunctionId;
    private String mDocId;
    private AttachPopupView attachPopupView;


    @Override
    public int intiLayout() {
        return R.layout.activity_ai_history;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("历史记录").setLeftIco(R.drawable.icon_back).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHeadRecyclerView = findViewById(R.id.head_recyclerView);
        mCustomRecyclerView = findViewById(R.id.stateRecyclerView);
        mCustomRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mHeadRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mHeadClassificationAdapter = new CategoryTabAdapter(this, list);
        mHeadRecyclerView.setAdapter(mHeadClassificationAdapter);
        mHeadClassificationAdapter.setListener(this);
        ItemDecorationPowerful itemDecorationPowerful = new ItemDecorationPowerful(LinearLayoutManager.HORIZONTAL, ContextCompat.getColor(this, R.color.color_FFFFFF), ConvertUtils.dp2px(10));
        mHeadRecyclerView.addItemDecoration(itemDecorationPowerful);
        mCustomRecyclerView.setItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(this, R.color.color_F5F7FB), ConvertUtils.dp2px(8));
    }

    @Override
    public void initData() {
        mFunctionId = getIntent().getStringExtra(FUNCTIONID);
        mDocId = getIntent().getStringExtra(DOCID);
        list.add("今天");
        list.add("近7天");
        list.add("近30天");
        mHeadClassificationAdapter.setmList(list);
        // The first fetch is issued before the observers below are attached; LiveData hands its
        // latest value to an observer when it becomes active, so an early result is still shown.
        mViewModel.fetchComments(mFunctionId, mDocId, "", timeType, true);
        mAiHistoryAdapter = new AiHistoryAdapter();
        mAiHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ChatHistoryList3Bean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<ChatHistoryList3Bean, ?> baseQuickAdapter, @NonNull View view, int i) {
                // The chosen session id goes back under "sessionId" with RESULT_OK, so the caller
                // can reopen that conversation.
                String sessionId = baseQuickAdapter.getItem(i).getSessionId();
                Intent intent = new Intent();
                intent.putExtra("sessionId", sessionId);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mAiHistoryAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener<ChatHistoryList3Bean>() {
            @Override
            public boolean onLongClick(@NonNull BaseQuickAdapter<ChatHistoryList3Bean, ?> baseQuickAdapter, @NonNull View view, int i) {
                // The popup is kept in a field so showSureDelete can dismiss it once the
                // confirmation dialog is up.
                attachPopupView = (AttachPopupView)
                        new XPopup.Builder(AiHistoryActivity.this)
                                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                                .isCoverSoftInput(true)
                                .isLightStatusBar(true)
                                .hasShadowBg(false)
                                .isCenterHorizontal(true)
                                .atView(view)
                                .asAttachList(new String[]{"删除"},
                                        new int[]{}, new OnSelectListener() {
                                            @Override
                                            public void onSelect(int position, String text) {
                                                // position is the menu entry; i is the long-pressed row
                                                ChatHistoryList3Bean chatHistoryList3Bean = baseQuickAdapter.getItem(i);
                                                showSureDelete(chatHistoryList3Bean.getSessionId(), i);
                                            }
                                        }, 0, 0);
                attachPopupView.show();
                // The long click is consumed, so no tap follows it and reopens the session.
                return true;
            }
        });
        // The helper wraps the adapter with a trailing load-state footer: reaching the end calls
        // onLoad, which fetches the next page with false, and onFailRetry does nothing.
        QuickAdapterHelper helper = new QuickAdapterHelper.Builder(mAiHistoryAdapter)
                .setTrailingLoadStateAdapter(new TrailingLoadStateAdapter.OnTrailingListener() {
                    @Override
                    public void onLoad() {
                        mViewModel.fetchComments(mFunctionId, mDocId, "", timeType, false);
                    }

                    @Override
                    public void onFailRetry() {
                    }
                })
                .build();
        // The helper's combined adapter is installed rather than mAiHistoryAdapter itself,
        // otherwise the trailing footer and its onLoad callback would not exist.
        mCustomRecyclerView.setAdapter(helper.getAdapter());
        mViewModel.allCommentsLiveData.observe(this, comments -> {
            // Each full-list update toggles the empty state and resets the footer to
            // NotLoading(false), which lets paging resume after a reload.
            boolean isNotEmpty = (comments != null && !comments.isEmpty());
            mCustomRecyclerView.showData(isNotEmpty);
            mAiHistoryAdapter.submitList(comments);
            helper.setTrailingLoadState(new LoadState.NotLoading(false));

        });
        mViewModel.pageCommentLiveData.observe(this, comments -> {
            if (comments != null && !comments.isEmpty()) {
                // A page of 20 is taken as full: 13 items sets isLast and stops further loads,
                // while exactly 20 allows one more load, and if that comes back empty the else
                // branch marks the end.
                boolean isLast = comments.size() < 20;
                helper.setTrailingLoadState(new LoadState.NotLoading(isLast));
            } else {
                helper.setTrailingLoadState(new LoadState.NotLoading(true));
            }
        });
    }

    /**
     * Confirmation dialog for deleting one session; confirming posts its sessionId to
     * "infoxmed20/deleteChatBySessionId".
     */
    private void showSureDelete(String sessionId, int position) {
        ServiceAlertDialog serviceAlertDialog = new ServiceAlertDialog(AiHistoryActivity.this, "删除会话提示", "该对话内容将被删除无法恢复，若您之前主动分享过该对话，分享链接也将一并被删除", "取消", "删除");
        serviceAlertDialog.setListener(() -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("sessionId", sessionId);

            OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/deleteChatBySessionId", map).setCallback(new OkHttpUtils.OkHttpCallback() {
                @Override
                public void onResponse(String result) {
                    // A blank response body leaves the list and the user unchanged; a call that
                    // ends in onError shows a failure toast.
                    if (StringUtils.isNotBlank(result)) {
                        final SuccessBean successBean = new Gson().fromJson(result, SuccessBean.class);
                        // Code 0 reloads the list with the current filters and posts the deleted
                        // session id under DIALOG_PDF_DELETION for other EventBus subscribers.
                        if (successBean.getCode() == 0) {
                            mViewModel.fetchComments(mFunctionId, mDocId, "", timeType, true);
                            EventBus.getDefault().post(new EventMessageBean(sessionId, EventBusCode.DIALOG_PDF_DELETION));
                        } else {
                            // Any other code shows the server's message and leaves the list as it
                            // was.
                            ToastUtils.showShort(successBean.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    ToastUtils.showShort("删除失败");
                }
            });
        });
        serviceAlertDialog.show();
        // The attach menu is closed after the dialog is shown; the null check covers a call made
        // before any long press set the field.
        if (attachPopupView != null) {
            attachPopupView.dismiss();
        }

    }

    @Override
    protected Class<AiHistoryViewModel> getViewModelClass() {
        return AiHistoryViewModel.class;
    }

    @Override
    public void OnClickPositionListener(int position) {
        // Maps a tab position to the time filter: 0 to "all", 1 to "today", 2 to "7" and 3 to
        // "30", then reloads from scratch. Any other position leaves timeType and the list
        // unchanged.
        switch (position) {
            case 0: {
                timeType = "all";
                mViewModel.fetchComments(mFunctionId, mDocId, "", timeType, true);
            }
            break;
            case 1: {
                timeType = "today";
                mViewModel.fetchComments(mFunctionId, mDocId, "", timeType, true);
            }
            break;
            case 2: {
                timeType = "7";
                mViewModel.fetchComments(mFunctionId, mDocId, "", timeType, true);
            }
            break;
            case 3: {
                timeType = "30";
                mViewModel.fetchComments(mFunctionId, mDocId, "", timeType, true);
            }
            break;
        }
    }
}
