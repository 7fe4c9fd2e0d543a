/*
 * Collects a folder name in a dialog and posts it as JSON to the system/collect/addFolder endpoint
 * through MyPresenterImpl, which answers through the MyView callbacks success and error. If the
 * returned SuccessBean has code 0, the caller's startDetails callback runs and the dialog closes.
 * Any other code, or a transport error, shows the message as an error toast. initView runs from
 * the constructor, so the views are looked up from mDialog as soon as the dialog object exists.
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
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.LimitInputTextWatcher;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NewFolderDialog extends BaseDialog implements MyView, View.OnClickListener {
    private EditText etFolder;
    private Context mContext;
    /**
     * The presenter is given this dialog as its view, so the reply to getpost arrives in success
     * or error below.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * One map lives as long as the dialog, and each submit overwrites its folderName key, so
     * repeated taps send only the latest text.
     */
    private HashMap<String, Object> map = new HashMap();
    private OnstartDetails OnstartDetails;

    public NewFolderDialog(Context context, NewFolderDialog.OnstartDetails OnstartDetails) {
        super(context);
        this.mContext = context;
        this.OnstartDetails = OnstartDetails;
        initView();
    }

    private void initView() {
        etFolder = mDialog.findViewById(R.id.et_folder);
        TextView positiveButton = (TextView) mDialog.findViewById(R.id.positiveButton);
        TextView negativeButton = (TextView) mDialog.findViewById(R.id.negativeButton);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        etFolder.addTextChangedListener(new LimitInputTextWatcher(etFolder));
    }

    @Override
    public void success(Object o) {
        if (o instanceof SuccessBean) {
            SuccessBean data = (SuccessBean) o;
            if (data.getCode() == 0) {
                OnstartDetails.startDetails();
                dismiss();
            } else {
                ToastUtil.showTextErrorToast(mContext, data.getMsg());
            }
        }
    }

    @Override
    public void error(String msg) {
        ToastUtil.showTextErrorToast(mContext, msg);

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_new_folder;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The view with id positiveButton only closes the dialog; the submit path is the
            // negativeButton case.
            case R.id.positiveButton:
                dismiss();
                break;
            case R.id.negativeButton:
                // Only a completely empty field is blocked; the text is not trimmed, so input made
                // only of spaces is sent as is.
                if (!etFolder.getText().toString().isEmpty()) {
                    map.put("folderName", etFolder.getText().toString());
                    presenter.getpost("system/collect/addFolder", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), SuccessBean.class);
                } else {
                    ToastUtils.show("请输入文件夹名字");
                }
                break;
        }
    }

    public interface OnstartDetails {
        void startDetails();
    }
}
