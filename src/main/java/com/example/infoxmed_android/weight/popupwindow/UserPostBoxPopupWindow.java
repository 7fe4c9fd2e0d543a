/*
 * Bottom sheet listing the current user's drafts from getShareListCgx, with edit and delete
 * actions. onCreate sets up the list and loads page 1. Editing posts an EDITING_DRAFT_BOX event
 * carrying the item through EventBus and closes the sheet. Deleting asks for confirmation, calls
 * delShareIds and reloads the list on code 0. pageNum decides whether a response replaces the
 * list, appends to it or shows the empty view.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.college.UserPostBoxPopupAdapter;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.college.ShareListCgxBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class UserPostBoxPopupWindow extends BottomPopupView implements CustomRefreshRecyclerView.OnLoadMoreListener {

    private UserPostBoxPopupAdapter mUserPostBoxPopupAdapter;
    private CustomRefreshRecyclerView mCustomRecyclerView;
    /**
     * Starts at 1 and is raised only by onLoadMore; the branches in onResponse read it to tell a
     * first load from an appended page.
     */
    private int pageNum = 1;
    /**
     * With 10000 per page and load-more turned off, the whole draft list comes back in one
     * request.
     */
    private int pageSize = 10000;

    public UserPostBoxPopupWindow(Context context) {
        super(context);
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView iv_id = findViewById(R.id.iv_id);
        mCustomRecyclerView = findViewById(R.id.customRefreshRecyclerView);
        mCustomRecyclerView.setRefreshing(false);
        // Refreshing and load-more are both off, so only onCreate and a successful delete fetch
        // data.
        mCustomRecyclerView.setLoadMoreEnabled(false);
        mCustomRecyclerView.setOnLoadMoreListener(this);
        mCustomRecyclerView.setItemDecoration(1, ContextCompat.getColor(getContext(), R.color.color_FFFFFF), ConvertUtils.dp2px(10f));
        mUserPostBoxPopupAdapter = new UserPostBoxPopupAdapter(getContext(), null);
        mCustomRecyclerView.setAdapter(mUserPostBoxPopupAdapter);
        // Only edit and delete act; the plain item callback is empty.
        mUserPostBoxPopupAdapter.setListener(new UserPostBoxPopupAdapter.onListener() {
            @Override
            public void OnListener(ShareListCgxBean.DataBean.ListBean dataBean) {

            }

            @Override
            public void OnEditListener(ShareListCgxBean.DataBean.ListBean dataBean) {
                // The draft travels as object1 of the event, and the sheet closes right after
                // posting.
                EventMessageBean eventMessageBean = new EventMessageBean(null, EventBusCode.EDITING_DRAFT_BOX);
                eventMessageBean.setObject1(dataBean);
                EventBus.getDefault().post(eventMessageBean);
                dismiss();
            }

            @Override
            public void OnDeleteListener(ShareListCgxBean.DataBean.ListBean dataBean) {

                ServiceAlertDialog serviceAlertDialog = new ServiceAlertDialog(getContext(), "提示", "确定要删除这篇草稿吗?", "取消", "确定");
                serviceAlertDialog.setListener(new ServiceAlertDialog.onListener() {
                    @Override
                    public void OnListener() {
                        // Confirming only starts the delete request; the list refreshes once the
                        // server answers with code 0.
                        deleteData(dataBean);
                    }

                    @Override
                    public void OnCancelListener() {
                        serviceAlertDialog.dismiss();
                    }
                });
                serviceAlertDialog.show();

            }
        });

        iv_id.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        getData();
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        getData();
    }

    public void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/forums/user/getShareListCgx", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            // Network errors are ignored, so the list keeps its previous state.
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String result) {

                LogUtils.e("---------", result);
                // Blank responses are skipped. A parse failure, or missing data or list, throws
                // inside the try and is only logged.
                if (StringUtils.isNotBlank(result)) {
                    try {
                        ShareListCgxBean shareListCgxBean = new Gson().fromJson(result, ShareListCgxBean.class);
                        List<ShareListCgxBean.DataBean.ListBean> list = shareListCgxBean.getData().getList();
                        // Four cases come from pageNum and whether the list is empty. Page 1 with
                        // items replaces the list, a later page with items appends, and an empty
                        // later page shows a no-more toast. An empty page 1 shows the empty view,
                        // e.g. after the last draft is deleted.
                        if (pageNum == 1 && !list.isEmpty()) {
                            mCustomRecyclerView.showRecyclerView();
                            mUserPostBoxPopupAdapter.setList(list);
                        } else if (pageNum != 1 && !list.isEmpty()) {
                            mUserPostBoxPopupAdapter.addList(list);
                            mCustomRecyclerView.finishLoadMore();
                        } else if (pageNum != 1 && list.isEmpty()) {
                            ToastUtils.showShort("暂无更多");
                            mCustomRecyclerView.finishLoadMore();
                        } else {
                            mCustomRecyclerView.showEmptyView();
                        }
                    } catch (Exception e) {
                        LogUtils.e("saveChatDetailPartBySid", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }

                }
            }
        });
    }

    public void deleteData(ShareListCgxBean.DataBean.ListBean listBean) {
        HashMap<String, Object> map = new HashMap<>();
        // Deletes by the item's id only.
        map.put("id", listBean.id);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/forums/user/delShareIds", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                ToastUtils.showShort("删除失败");
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        SuccessBean successBean = new Gson().fromJson(result, SuccessBean.class);
                        // Code 0 reloads with the current pageNum; any other code shows the
                        // server's msg.
                        if (successBean.getCode() == 0) {
                            getData();
                        } else {
                            ToastUtils.showShort(successBean.getMsg());
                        }
                    } catch (Exception e) {
                        LogUtils.e("saveChatDetailPartBySid", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }

                }
            }
        });
    }


    @Override
    protected int getMaxHeight() {
        // Caps the sheet 120 dp below the full screen height: on a 2400 px screen at density 3
        // that is 2400 - 360 = 2040 px.
        return ScreenUtils.getScreenHeight() - ConvertUtils.dp2px(120f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_ai_char_home_menu;
    }
}
