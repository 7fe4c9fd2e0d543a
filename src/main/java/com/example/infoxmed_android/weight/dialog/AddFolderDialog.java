/*
 * A bottom dialog that lets the user file an item, identified by category and itemId, into one of
 * their folders. The constructor builds the list and at once posts getFolderList behind a loading
 * popup. All responses arrive in success(), which tells them apart by bean type. A FolderListBean
 * fills the adapter. A SuccessBean from addCollectToFolder closes the dialog, shows
 * CollectionSuccessDialog and notifies the listener. Tapping a row stores its name in addName, and
 * confirm sends that name. The add button opens NewFolderDialog, whose callback reloads the list.
 * The map field is shared by both requests and is cleared before each reuse.
 */
package com.example.infoxmed_android.weight.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.FolderListAdapter;
import com.example.infoxmed_android.base.BaseDialog;
import com.example.infoxmed_android.bean.FolderListBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;
import com.example.infoxmed_android.view.MyView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 选择文件夹
 */
public class AddFolderDialog extends BaseDialog implements MyView, View.OnClickListener {
    private RecyclerView floderRecycleview;
    private Context context;
    private FolderListAdapter folderListAdapter;
    private List<FolderListBean.DataBean> folderList;
    /**
     * Built in the field initializer with this dialog as the view, so every response of both
     * requests comes back to success() or error().
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(AddFolderDialog.this);
    private HashMap<String, Object> map = new HashMap<>();
    private int category;
    private int itemId;
    /**
     * Stays null until a row is tapped. The folder is sent by name, and the itemID argument of the
     * row callback is not kept.
     */
    private String addName = null;
    private LoadingPopupManager mLoadingPopupManager;

    public AddFolderDialog(Context context, int category, int itemId) {
        super(context);
        this.context = context;
        this.category = category;
        this.itemId = itemId;
        // initView runs first so that the adapter exists before the folder list can arrive.
        initView();
        initData();


    }

    private void initView() {
        floderRecycleview = mDialog.findViewById(R.id.recycleview);
        TextView add_Folder_View = mDialog.findViewById(R.id.tv_add_folder);
        TextView determine_View = mDialog.findViewById(R.id.tv_determine);
        TextView cancel_View = mDialog.findViewById(R.id.tv_cancel);
        DividerItemDecoration decoration = new DividerItemDecoration(context,DividerItemDecoration.VERTICAL);
        // 设置分割线
        Drawable shape = ContextCompat.getDrawable(context,
                R.drawable.one_f1f1f1_divider);
        decoration.setDrawable(shape);
        floderRecycleview.addItemDecoration(decoration);
        floderRecycleview.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        add_Folder_View.setOnClickListener(this);
        determine_View.setOnClickListener(this);
        cancel_View.setOnClickListener(this);
        folderListAdapter = new FolderListAdapter(context, new ArrayList<>());
        floderRecycleview.setAdapter(folderListAdapter);
        // Only row selection is handled here. The delete and rename callbacks do nothing in this
        // dialog.
        folderListAdapter.setListener(new FolderListAdapter.onListener() {
            @Override
            public void OnListener(int itemID, String name) {
                addName = name;
            }

            @Override
            public void OnDelListener(int itemID) {

            }

            @Override
            public void OnrenameListener(int itemID) {

            }
        });

    }

    private void initData() {
        mLoadingPopupManager = new LoadingPopupManager(context);
        // The popup is dismissed in success, when a FolderListBean arrives, or in error.
        mLoadingPopupManager.showLoadingPopup(0L);
        // The map is still empty, so the body sent is the JSON {}.
        presenter.getpost("system/collect/getFolderList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), FolderListBean.class);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_add_folder) {
            NewFolderDialog newFolderDialog = new NewFolderDialog(context, new NewFolderDialog.OnstartDetails() {
                @Override
                public void startDetails() {
                    // Clearing the map keeps the reload body as {} even after a confirm has filled
                    // it with the add request's keys.
                    map.clear();
                    presenter.getpost("system/collect/getFolderList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), FolderListBean.class);
                }
            });
            newFolderDialog.show();
        } else if (id == R.id.tv_determine) {
            // A missing or empty selection shows a prompt instead of sending a request.
            if(addName != null && !addName.isEmpty()){
                map.clear();
                map.put("category",category);
                map.put("itemId",itemId);
                map.put("folderName",addName);
                // The body carries category, itemId and folderName from the constructor and the
                // selected row.
                presenter.getpost("system/collect/addCollectToFolder", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), SuccessBean.class);
            }else {
                ToastUtils.show("请选择收藏至文件夹");
            }
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }

    @Override
    public void success(Object data) {
        if(data instanceof FolderListBean){
            folderList = ((FolderListBean) data).getData();
            folderListAdapter.setData(folderList);
            mLoadingPopupManager.dismissLoadingPopup();
        }else if(data instanceof SuccessBean){
            // Code 0 is success. Any other code shows the server message and leaves the dialog
            // open so the user can retry.
            if(((SuccessBean) data).getCode() == 0){
                mDialog.dismiss();
                new CollectionSuccessDialog(context).show();
                if(listener != null){
                    listener.OnListener();
                }
            }else {
                ToastUtils.show(((SuccessBean) data).getMsg());
            }
        }
    }

    @Override
    public void error(String msg) {
        // Shared by both requests: the popup is dismissed and the error text is shown.
        mLoadingPopupManager.dismissLoadingPopup();
        ToastUtils.show(msg);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_add_folder;
    }

    @Override
    public boolean isTouchCancle() {
        return true;
    }
    /**
     * Optional. It stays null unless setListener is called, and it fires only after a successful
     * add.
     */
    private onListener listener;
    public interface onListener{
        void OnListener();
    }
    public void setListener(onListener listener){
        this.listener = listener;
    }
}
