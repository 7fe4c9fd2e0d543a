/*
 * Lists the user's collection folders from "system/collect/getFolderList" and lets the user open,
 * delete, rename or add a folder. initData shows a loading popup, requests the list and wires the
 * adapter's callbacks. Every response reaches success(), which tells a folder list apart from a
 * delete result by its type. The rename and create dialogs reload the whole list when they finish.
 * isAdd marks a reload caused by creation, so that reload scrolls to the last row and shows a
 * created toast.
 */
package com.example.infoxmed_android.activity.my;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.FolderListAdapter2;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.FolderListBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.dialog.NewFolderDialog;
import com.example.infoxmed_android.weight.dialog.RenameDialog;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FolderListActivity extends BaseActivity implements MyView, View.OnClickListener {
    private RecyclerView floderRecycleview;
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Shared request body. The first list request sends it empty, delete adds folderName, and
     * later list reloads clear it first.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private FolderListAdapter2 folderListAdapter;
    private LoadingPopupManager mLoadingPopupManager;
    /**
     * Latest list from the server; delete and rename look up folder names in it by the adapter
     * position they receive.
     */
    private List<FolderListBean.DataBean> folderList;
    /**
     * Set only by the new-folder callback and cleared once success() has handled the resulting
     * list.
     */
    private boolean isAdd=false;

    @Override
    public int intiLayout() {
        return R.layout.activity_folder_list;
    }

    @Override
    public void initView() {
        findViewById(R.id.title_leftIco).setOnClickListener(this);
        findViewById(R.id.tv_add_folder).setOnClickListener(this);
        floderRecycleview = findViewById(R.id.floder_recycleview);
        floderRecycleview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    public void initData() {
        mLoadingPopupManager = new LoadingPopupManager(this);
        // The loading popup stays until the folder list response arrives in success() or the
        // request fails in error().
        mLoadingPopupManager.showLoadingPopup(0);
        presenter.getpost("system/collect/getFolderList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), FolderListBean.class);
        // The adapter starts with no data and is filled when the list response arrives.
        folderListAdapter = new FolderListAdapter2(this,null ,true);
        floderRecycleview.setAdapter(folderListAdapter);
        folderListAdapter.setListener(new FolderListAdapter2.onListener() {
            @Override
            public void OnListener(int position, String name) {
                // A true result ignores the tap, so rapid taps open the collection screen only
                // once.
                if (NoDoubleClick.check()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // CollectionActivity receives the tapped folder's name under "folderName".
                bundle.putString("folderName", name);
                IntentUtils.getIntents().Intent(FolderListActivity.this, CollectionActivity.class, bundle);
            }

            @Override
            public void OnDelListener(final int item) {
                ServiceAlertDialog serviceAlertDialog = new ServiceAlertDialog(FolderListActivity.this, "提示", "确定删除吗？", "取消", "确定");
                serviceAlertDialog.setListener(new ServiceAlertDialog.onListener() {
                    @Override
                    public void OnListener() {
                        // Runs only after the user confirms the dialog. The name at the tapped
                        // position in folderList is sent as the folder to delete.
                        map.put("folderName",folderList.get(item).getFolderName());
                        // The delete result arrives in success() as a SuccessBean.
                        presenter.getpost("system/collect/deleteFolder", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), SuccessBean.class);
                    }
                });
                serviceAlertDialog.show();

            }

            @Override
            public void OnrenameListener(int item) {
                // The rename dialog starts with the folder's current name, and its callback
                // reloads the list.
                RenameDialog renameDialog = new RenameDialog(FolderListActivity.this, folderList.get(item).getFolderName(), new RenameDialog.OnstartDetails() {
                    @Override
                    public void startDetails() {
                        // Cleared so a folderName left over from a delete is not sent with the
                        // list request.
                        map.clear();
                        presenter.getpost("system/collect/getFolderList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), FolderListBean.class);
                    }
                });
                renameDialog.show();
            }
        });
    }

    @Override
    public void success(Object data) {
        if (data instanceof FolderListBean) {
            FolderListBean folderListBean = (FolderListBean) data;
            // Replaces the cached list, so later position lookups use the latest server order.
            folderList = folderListBean.getData();
            folderListAdapter.setData(folderList);
            // Dismissed on every list response, including rename reloads that never showed the
            // popup.
            mLoadingPopupManager.dismissLoadingPopup();
            if(isAdd){
                RecyclerView.Adapter adapter = floderRecycleview.getAdapter();
                if (adapter != null && adapter.getItemCount() > 0) {
                    // E.g. with 5 folders, this scrolls to position 4.
                    floderRecycleview.scrollToPosition(adapter.getItemCount() - 1);
                }
                ToastUtil.showImageToas(this, "创建成功");
                isAdd=false;
            }
        } else if (data instanceof SuccessBean) {
            SuccessBean successBean = (SuccessBean) data;
            // Code 0 means the delete succeeded; any other code shows the server's message
            // instead.
            if (successBean.getCode() == 0) {
                ToastUtils.show("刪除成功");
                // The row is removed through the adapter without fetching the list again.
                folderListAdapter.removeData();
            } else {
                ToastUtils.show(successBean.getMsg());
            }
        }
    }

    @Override
    public void error(String error) {
        // Any failed request closes the popup and shows the error text.
        mLoadingPopupManager.dismissLoadingPopup();
        ToastUtils.show(error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.tv_add_folder:
                NewFolderDialog newFolderDialog = new NewFolderDialog(this, new NewFolderDialog.OnstartDetails() {
                    @Override
                    public void startDetails() {
                        // Set before the reload so success() knows to scroll and show the created
                        // toast.
                        isAdd=true;
                        mLoadingPopupManager.showLoadingPopup(0);
                        map.clear();
                        presenter.getpost("system/collect/getFolderList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), FolderListBean.class);
                    }
                });
                newFolderDialog.show();
                break;
        }
    }
}
