/*
 * Edits an existing folder name, prefilled from the constructor, and posts the old and new names
 * as JSON to system/collect/renameFolder through MyPresenterImpl. The reply comes back through the
 * MyView methods. Code 0 calls the caller's startDetails, shows a success toast and closes the
 * dialog, while any other code or an error shows the message in a toast.
 */
package com.example.infoxmed_android.weight.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseDialog;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.LimitInputTextWatcher;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RenameDialog extends BaseDialog implements MyView, View.OnClickListener {

    private OnstartDetails OnstartDetails;
    private EditText etFolder;
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private HashMap<String, Object> map = new HashMap();
    /**
     * Folder name before the rename; it is sent as oldFolderName and used to prefill the input.
     */
    private String name;

    public RenameDialog(Context context, String name, RenameDialog.OnstartDetails OnstartDetails) {
        super(context);
        this.OnstartDetails = OnstartDetails;
        this.name = name;
        initvView();

    }

    private void initvView() {
        etFolder = mDialog.findViewById(R.id.et_folder);
        TextView positiveButton = (TextView) mDialog.findViewById(R.id.positiveButton);
        TextView negativeButton = (TextView) mDialog.findViewById(R.id.negativeButton);
        etFolder.setText(name);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        // The watcher is attached after setText, so it does not see the prefilled name.
        etFolder.addTextChangedListener(new LimitInputTextWatcher(etFolder));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.positiveButton:
                dismiss();
                break;
            case R.id.negativeButton:
                // An empty field is refused, but an unchanged name is still sent: keeping the name
                // "A" posts both oldFolderName and newFolderName as "A".
                if (!etFolder.getText().toString().isEmpty()) {
                    map.put("oldFolderName", name);
                    map.put("newFolderName", etFolder.getText().toString());
                    // The same map is reused, so both keys are overwritten on each submit and the
                    // request always carries exactly these two entries.
                    presenter.getpost("system/collect/renameFolder", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), SuccessBean.class);

                } else {
                    ToastUtils.show("请输入文件夹名字");
                }

                break;
        }
    }


    @Override
    public void success(Object o) {
        if (o instanceof SuccessBean) {
            SuccessBean data = (SuccessBean) o;
            if (data.getCode() == 0) {
                OnstartDetails.startDetails();
                ToastUtils.show("修改成功");
                dismiss();
            } else {
                ToastUtils.show(data.getMsg());
            }
        }
    }

    @Override
    public void error(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rename_dialog;
    }

    public interface OnstartDetails {
        void startDetails();
    }
}
