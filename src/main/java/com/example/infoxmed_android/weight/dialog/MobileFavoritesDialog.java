/*
 * Shows a bottom sheet for moving a set of collected items into another folder. Construction wires
 * the views and immediately requests the folder list through the presenter. The FolderListBean
 * reply fills the list and stores in choiceName whichever folder name the adapter reports. Confirm
 * posts a change-folder request with the category, the item ids and that name; its SuccessBean
 * reply notifies the listener and closes the sheet on code 0. Both requests share the same map, so
 * the folder-list request goes out while the map is still empty and is sent as an empty JSON
 * object.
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
import com.example.infoxmed_android.view.MyView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MobileFavoritesDialog extends BaseDialog implements MyView, View.OnClickListener {
    private RecyclerView mRecycleview;
    private Context mContext;
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Ids of the items to move, sent unchanged as itemIds.
     */
    private List<Integer> list;
    private String mName;
    /**
     * Sent unchanged as the request's category.
     */
    private int category;
    /**
     * Folder name last picked in the list; it stays null until the adapter reports a pick, which
     * blocks confirm.
     */
    private String choiceName;

    public MobileFavoritesDialog(Context context, String name, List<Integer> integers, int category) {
        super(context);
        this.mContext = context;
        this.mName = name;
        this.list = integers;
        this.category = category;
        // initView assigns mRecycleview, which the folder-list reply in success needs, so it runs
        // before initData sends the request.
        initView();
        initData();
    }

    private void initView() {
        TextView tv_cancel = mDialog.findViewById(R.id.tv_cancel);
        mRecycleview = mDialog.findViewById(R.id.recycleview);
        TextView tv_determine = mDialog.findViewById(R.id.tv_determine);
        TextView tv_current_folder_name = mDialog.findViewById(R.id.tv_current_folder_name);
        tv_current_folder_name.setText(mName);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.one_f1f1f1_divider);
        itemDecoration.setDrawable(drawable);
        mRecycleview.addItemDecoration(itemDecoration);
        mRecycleview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Both buttons route to this class's onClick, which dispatches on view id.
        tv_cancel.setOnClickListener(this::onClick);
        tv_determine.setOnClickListener(this::onClick);
    }

    private void initData() {
        presenter.getpost("system/collect/getFolderList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map)), FolderListBean.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_mobile_favorites;
    }

    @Override
    public boolean isTouchCancle() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_determine:
                // Without a chosen folder, a toast asks for one and no request is sent.
                if (choiceName != null && !choiceName.isEmpty()) {
                    map.put("category", category);
                    map.put("itemIds", list);
                    map.put("destFolderName", choiceName);
                    // Gson writes the id list as a JSON array, giving a body such as
                    // {"category":1,"itemIds":[5,9],"destFolderName":"A"}.
                    presenter.getpost("system/collect/changeFolder", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            new Gson().toJson(map)), SuccessBean.class);
                } else {
                    ToastUtils.show("请选择移动至文件夹");
                }
                break;
        }
    }

    @Override
    public void success(Object object) {
        if (object instanceof FolderListBean) {
            FolderListBean folderListBean = (FolderListBean) object;
            List<FolderListBean.DataBean> data = folderListBean.getData();
            //列表展示
            FolderListAdapter folderListAdapter = new FolderListAdapter(mContext, data);
            mRecycleview.setAdapter(folderListAdapter);
            // Only the selection callback is used here; the rename and delete callbacks do
            // nothing.
            folderListAdapter.setListener(new FolderListAdapter.onListener() {
                @Override
                public void OnListener(int items, String obj) {
                    choiceName = obj;
                }

                @Override
                public void OnrenameListener(int items) {

                }

                @Override
                public void OnDelListener(int items) {

                }
            });
        } else if (object instanceof SuccessBean) {
            SuccessBean successBean = (SuccessBean) object;
            // A nonzero code leaves the sheet open so another folder can be tried; the server's
            // message is toasted in both cases.
            if (successBean.getCode() == 0) {
                if (listener != null) {
                    listener.OnListener();
                }
                dismiss();
            }
            ToastUtils.show(successBean.getMsg());
        }
    }

    @Override
    public void error(String msg) {
        // Errors only toast; unlike HistorNotesDialog, the sheet stays open.
        ToastUtils.show(msg);
    }

    private onListener listener;

    /**
     * Fired after a successful move, just before the sheet dismisses.
     */
    public interface onListener {
        void OnListener();
    }

    public void setListener(onListener onListener) {
        listener = onListener;
    }
}
