/*
 * Shows the user's collected literature grouped into folders and lets them tick documents into a
 * selection shared with a review-writing or PPT-generation host activity. loadData requests the
 * folder list, and success fills the horizontal tab strip and at once requests the first folder's
 * documents; tapping a tab requests that folder's documents instead. The fragment keeps its own
 * list of selected documents and marks each row's letMeSelect as 1 (unselected) or 2 (selected)
 * against it. EventBus messages, updateSelectData and clearSelection keep that list in step with
 * selections made outside the fragment.
 */
package com.example.infoxmed_android.fragment.home.chart;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.AiReviewWritingSelectionLiteratureActivity;
import com.example.infoxmed_android.activity.home.chat.PPTGeneratedSelectLiteratureActivity;
import com.example.infoxmed_android.adapter.DocumentAdapter;
import com.example.infoxmed_android.adapter.VideoRecenNewAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.FolderListBean;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SelectDocumentCollectionFragment extends BasesFragment implements MyView {
    private CustomRefreshRecyclerView customRefreshRecyclerView;
    private VideoRecenNewAdapter mVideoRecenNewAdapter;
    private DocumentAdapter mDocumentAdapter;
    /**
     * Takes this fragment as its MyView, so parsed responses arrive in success as FolderListBean
     * or LiteratureBean, matching the class passed to each getpost call.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Shared request body. It is cleared and refilled before each document request, and loadData
     * serialises whatever it holds at that moment.
     */
    private HashMap<String, Object> map = new HashMap<>();


    /**
     * Default cap of 10, changeable through setMaxSelection. It is compared with the host
     * activity's selected count, not with this fragment's list.
     */
    private int MAX_SELECTION = 10;
    /**
     * The selected documents. Adds are guarded with contains (the bean's equals), while removals
     * below match on id.
     */
    private List<LiteratureBean.DataBean> dataBeanListSelect = new ArrayList<>();


    @Override
    public int getLayout() {
        return R.layout.layout_select_document_collection;
    }


    @Override
    public void initViews(View rootView) {
        // Registration lets update receive selection events on the main thread while the fragment
        // is alive.
        EventBus.getDefault().register(this);
        // 使用findViewById获取布局中的RecyclerView
        RecyclerView tabRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        customRefreshRecyclerView = (CustomRefreshRecyclerView) rootView.findViewById(R.id.customRefreshRecyclerView);
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        ItemDecorationPowerful itemDecorationPowerful = new ItemDecorationPowerful(0, getActivity().getColor(R.color.color_FFFFFF), ConvertUtils.dp2px(11), true);
        tabRecyclerView.addItemDecoration(itemDecorationPowerful);
        // 创建Tab项适配器
        mVideoRecenNewAdapter = new VideoRecenNewAdapter(getActivity(), null);
        mVideoRecenNewAdapter.setListener(new VideoRecenNewAdapter.onListener() {
            @Override
            public void OnListener(String name) {
                // Clearing first drops any key left from an earlier request, so the body holds
                // only category 1 and the tapped folder's name.
                map.clear();
                map.put("category", 1);
                map.put("folderName", name);
                presenter.getpost("system/collect/getFolderCollectList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), LiteratureBean.class);

            }
        });
        tabRecyclerView.setAdapter(mVideoRecenNewAdapter);

        mDocumentAdapter = new DocumentAdapter(getActivity(), R.layout.item_homeliterature, null);
        mDocumentAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<LiteratureBean.DataBean>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int position, LiteratureBean.DataBean data, Object extraData) {
                if (isLogin()) {
                    IntentUtils.getIntents().toDocumentDetailsActivity(getActivity(), String.valueOf(data.getId()), null);
                }
            }

            @Override
            public void onItemLongClick(BaseViewHolder viewHolder, int position, LiteratureBean.DataBean data, Object extraData) {

            }
        });
        // Receives the row's position and its current mark. A mark of 1 means select, 2 means
        // deselect, and each branch flips the mark after acting.
        mDocumentAdapter.setSeeListener(new DocumentAdapter.onSeeListener() {
            private AiReviewWritingSelectionLiteratureActivity aiActivity;
            private PPTGeneratedSelectLiteratureActivity pptActivity;

            @Override
            public void OnSeeListener(int position, int letMeSelect) {
                // These guards drop taps that arrive when the list is absent or has shrunk below
                // the tapped position, instead of throwing on get.
                if (dataBeanListSelect == null) {
                    return;
                }
                if (mDocumentAdapter.getDataList() == null) {
                    return;
                }
                if (position >= mDocumentAdapter.getDataList().size()) {
                    return;
                }
                LiteratureBean.DataBean dataBeanCurren = mDocumentAdapter.getDataList().get(position);
                int id = dataBeanCurren.getId();
                FragmentActivity activity = getActivity();
                // Only these two host types react. Under any other host activity the tap does
                // nothing.
                if (activity instanceof AiReviewWritingSelectionLiteratureActivity) {
                    aiActivity = (AiReviewWritingSelectionLiteratureActivity) activity;
                    if (aiActivity == null) {
                        return;
                    }
                    if (letMeSelect == 1) {
                        // The cap is checked against the host activity's own selected count, not
                        // the size of this fragment's list. The PPT host is capped the same way.
                        int selectNumber = aiActivity.getSelectNumber();
                        // For example, with a cap of 10 and the host reporting 10 selected, the
                        // toast shows and nothing is added. At 9, the document is added and the
                        // host may then hold 10.
                        if (selectNumber < MAX_SELECTION) {
                            if (!dataBeanListSelect.contains(dataBeanCurren)) {
                                dataBeanListSelect.add(dataBeanCurren);
                                dataBeanCurren.setLetMeSelect(2);
                                mDocumentAdapter.refreshAdapter(position);
                                // The whole selection list is passed each time, not only the new
                                // document.
                                aiActivity.addSelectData(dataBeanListSelect);
                                DotUtile.addUserUA(getContext(), "AI$012$010");
                            }
                        } else {
                            ToastUtils.show("最大选择" + MAX_SELECTION + "篇");
                        }
                    } else if (letMeSelect == 2) {

                        // Removes every entry with this id. The row and host are updated only when
                        // something was actually removed, so the host is never told about a
                        // document this fragment did not hold.
                        boolean removed = dataBeanListSelect.removeIf(item -> item.getId() == id);
                        if (removed) {
                            dataBeanCurren.setLetMeSelect(1);
                            mDocumentAdapter.refreshAdapter(position);
                            aiActivity.removeSelectData(id);
                        }
                    }
                } else if (activity instanceof PPTGeneratedSelectLiteratureActivity) {
                    pptActivity = (PPTGeneratedSelectLiteratureActivity) activity;
                    if (pptActivity == null) {
                        return;
                    }

                    if (letMeSelect == 1) {
                        // Same rules as the review-writing branch, with the cap test written
                        // first.
                        if (pptActivity.getSelectNumber() >= MAX_SELECTION) {
                            ToastUtils.show("最大选择" + MAX_SELECTION + "篇");
                        } else if (!dataBeanListSelect.contains(dataBeanCurren)) {
                            dataBeanListSelect.add(dataBeanCurren);
                            dataBeanCurren.setLetMeSelect(2);
                            mDocumentAdapter.refreshAdapter(position);
                            pptActivity.addSelectData(dataBeanListSelect);
                            DotUtile.addUserUA(getContext(), "AI$012$010");
                        }
                    } else if (letMeSelect == 2) {
                        boolean removed = dataBeanListSelect.removeIf(item -> item.getId() == id);
                        if (removed) {
                            dataBeanCurren.setLetMeSelect(1);
                            mDocumentAdapter.refreshAdapter(position);
                            pptActivity.removeSelectData(id);
                        }
                    }
                }
            }
        });
        // Pull-to-refresh and paging are switched off, so new rows come only from a tab tap or
        // loadData.
        customRefreshRecyclerView.setRefreshing(false);
        customRefreshRecyclerView.setLoadMoreEnabled(false);
        customRefreshRecyclerView.setItemDecoration(1, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        customRefreshRecyclerView.setAdapter(mDocumentAdapter);

    }

    /**
     * Must be set before the user starts selecting to take effect on the next tap; the cap is read
     * on each select.
     */
    public void setMaxSelection(int maxSelection) {
        this.MAX_SELECTION = maxSelection;
    }


    @Override
    public void loadData() {
        // Posts the shared map as JSON via Gson. On a first load the map is empty, so the body is
        // an empty object.
        presenter.getpost("system/collect/getFolderList", RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), FolderListBean.class);
    }


    @Override
    public void success(Object data) {
        if (data instanceof FolderListBean) {
            FolderListBean folderListBean = (FolderListBean) data;
            // A null or empty folder list leaves the tabs untouched and sends no document request.
            if (folderListBean.getData() == null || folderListBean.getData().isEmpty()) {
                return;
            }
            List<FolderListBean.DataBean> dataBeans = folderListBean.getData();
            mVideoRecenNewAdapter.setData1(dataBeans);
            map.clear();
            map.put("category", 1);
            // The first folder is loaded automatically so the document list is not blank after the
            // tabs appear.
            map.put("folderName", dataBeans.get(0).getFolderName());
            presenter.getpost("system/collect/getFolderCollectList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), LiteratureBean.class);

        } else if (data instanceof LiteratureBean) {
            LiteratureBean literatureBean = (LiteratureBean) data;
            List<LiteratureBean.DataBean> dataBeanList = literatureBean.getData();
            if (dataBeanList != null && !dataBeanList.isEmpty()) {
                // Restores marks for documents chosen earlier, perhaps in another folder. For
                // example, with selected ids {5, 9} and response ids 3, 5, 7, the marks become 1,
                // 2, 1.
                if (!dataBeanListSelect.isEmpty()) {
                    for (LiteratureBean.DataBean dataBean : dataBeanList) {
                        boolean selected = dataBeanListSelect.stream().anyMatch(item -> item.getId() == dataBean.getId());
                        dataBean.setLetMeSelect(selected ? 2 : 1);
                    }
                } else {
                    for (LiteratureBean.DataBean dataBean : dataBeanList) {
                        dataBean.setLetMeSelect(1);
                    }
                }
                // Rows are handed over already marked, so the adapter draws the right state on
                // first bind.
                mDocumentAdapter.refreshAdapter(dataBeanList, true);
                customRefreshRecyclerView.showRecyclerView();
                customRefreshRecyclerView.setLoadMoreEnabled(false);
            } else {
                // A null or empty document list shows the empty view instead of rows.
                customRefreshRecyclerView.showEmptyView();
            }
        }
    }

    /**
     * Replaces the selection with the caller's list and re-marks the current rows. A null or empty
     * list is ignored, so clearing must go through clearSelection.
     */
    public void updateSelectData(List<LiteratureBean.DataBean> dataBeans) {
        if (dataBeans == null) {
            return;
        }
        if (dataBeans.isEmpty()) {
            return;
        }
        dataBeanListSelect.clear();
        dataBeanListSelect.addAll(dataBeans);
        // Before initViews has run, the adapter is null, so only the selection list is updated and
        // rows are marked later in success.
        if (mDocumentAdapter == null) {
            return;
        }
        for (LiteratureBean.DataBean dataBean : mDocumentAdapter.getDataList()) {
            boolean selected = dataBeanListSelect.stream().anyMatch(item -> item.getId() == dataBean.getId());
            dataBean.setLetMeSelect(selected ? 2 : 1);
            mDocumentAdapter.notifyDataSetChanged();
        }
    }

    public void clearSelection() {
        // Assumes initViews has already created the adapter.
        List<LiteratureBean.DataBean> dataList = mDocumentAdapter.getDataList();
        if (dataList != null) {
            for (LiteratureBean.DataBean dataBean : dataList) {
                dataBean.setLetMeSelect(1);
            }
        }
        dataBeanListSelect.clear();
        mDocumentAdapter.notifyDataSetChanged();
    }

    @Override
    public void error(String msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        switch (messageEvent.getId()) {
            // a document was selected elsewhere
            case EventBusCode.REVIEW_WRITING_MODIFICATION_SELECTING_LITERATURE: {
                // The event carries the document id in getMessages and the bean in getObject. A
                // duplicate id is ignored so the list never holds the same document twice.
                boolean dataExist = isDataExist(messageEvent.getMessages());
                if (dataExist) {
                    return;
                }
                LiteratureBean.DataBean object = (LiteratureBean.DataBean) messageEvent.getObject();
                // The bean is added as received; updateSelectionStatus then marks any matching row
                // in the visible folder by id.
                dataBeanListSelect.add(object);
                updateSelectionStatus();
                break;
            }
            // a document was deselected elsewhere
            case EventBusCode.REVIEW_WRITING_MODIFICATION_SELECTING_REMOVE_LITERATURE: {
                // Only when an entry was actually removed are the rows re-marked. An unknown id
                // changes nothing.
                boolean dataExist = removeDataById(messageEvent.getMessages());
                if (dataExist) {
                    updateSelectionStatus();
                    return;
                }

                break;
            }
        }
    }

    /**
     * Linear scan by id, used for duplicate checks on incoming selection events.
     */
    private boolean isDataExist(int id) {
        for (LiteratureBean.DataBean item : dataBeanListSelect) {
            if (item.getId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first entry with the id and reports whether one was found. Iterator.remove
     * avoids a ConcurrentModificationException during the loop.
     */
    private boolean removeDataById(int id) {
        Iterator<LiteratureBean.DataBean> iterator = dataBeanListSelect.iterator();
        while (iterator.hasNext()) {
            LiteratureBean.DataBean item = iterator.next();
            if (item.getId() == id) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a set of selected ids so each row test is a constant-time lookup. For example, with
     * selection ids {2, 4} and rows 1, 2, 3, the marks become 1, 2, 1.
     */
    private void updateSelectionStatus() {
        Set<Integer> selectedIds = new HashSet<>();
        for (LiteratureBean.DataBean selectedItem : dataBeanListSelect) {
            selectedIds.add(selectedItem.getId());
        }

        // Every row is re-marked, so a row whose id left the selection returns to 1.
        for (LiteratureBean.DataBean listItem : mDocumentAdapter.getDataList()) {
            listItem.setLetMeSelect(selectedIds.contains(listItem.getId()) ? 2 : 1);
        }
        mDocumentAdapter.notifyDataSetChanged();
    }
}
