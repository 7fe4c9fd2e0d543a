/*
 * A centered dialog for the daily check-in. The constructor reads the week status from the given
 * TaskStatusBean. If the first six entries are all signed, the reward label shows 15积分; otherwise
 * the layout's own text stays. Tapping check-in posts finishDailyTask. On code 0 the dialog
 * records task_sign as 1 and closes. It then shows SignSuccessDialog with the label's text and
 * calls the listener.
 */
package com.example.infoxmed_android.weight.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseDialog;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.TaskStatusBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.view.MyView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 签到框
 */
public class CheckInDialog extends BaseDialog implements MyView {
    private Context mContext;
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(CheckInDialog.this);
    private TaskStatusBean mTaskStatusBean;
    private TextView mSignNumber;
    /**
     * Starts true and turns false at the first unsigned entry among the six checked.
     */
    private boolean isTaskSign = true;


    public CheckInDialog(Context context, TaskStatusBean mTaskStatusBean) {
        super(context);
        mContext = context;
        this.mTaskStatusBean = mTaskStatusBean;
        initView();
    }

    private void initView() {
        TextView checkInView = mDialog.findViewById(R.id.tv_check_in);
        mSignNumber = mDialog.findViewById(R.id.sign_number);
        // Requires getData() to be non-null and weekStatus to hold at least six entries. A shorter
        // list throws IndexOutOfBoundsException.
        List<TaskStatusBean.DataBean.WeekStatusBean> weekStatus = mTaskStatusBean.getData().getWeekStatus();
        TaskStatusBean.DataBean.WeekStatusBean weekStatusBean = null;
        // Only indices 0 to 5 are checked, and any seventh entry is not looked at. For example,
        // entries signed, signed, unsigned stop the loop at index 2 with isTaskSign false.
        for (int i = 0; i < 6; i++) {
            weekStatusBean = weekStatus.get(i);
            if (!weekStatusBean.isTaskSign()) {
                isTaskSign = false;
                break;
            }
        }

        if (isTaskSign) {
            // The label changes only when all six entries are signed. In every other case the
            // layout's default text is kept.
            mSignNumber.setText("15积分");
        }
        checkInView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Putting the same key again overwrites it, so repeated taps send the same body,
                // {"taskName":"每日签到"}.
                map.put("taskName", "每日签到");
                presenter.getpost("sign/finishDailyTask", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), SuccessBean.class);
            }
        });
    }

    @Override
    public void success(Object data) {
        if (data instanceof SuccessBean) {
            // A non-zero code is ignored here, with no toast, and the dialog stays open.
            if (((SuccessBean) data).getCode() == 0) {
                // The flag is saved before the dialog closes, so it is already set when the
                // listener runs.
                SpzUtils.putInt("task_sign", 1);
                dismiss();
                // The success dialog is handed whatever the label shows, either 15积分 or the
                // layout's default.
                new SignSuccessDialog(mContext, mSignNumber.getText().toString()).show();
                if (mOnListener != null) {
                    mOnListener.onChecked();
                }

            }
        }
    }

    public OnListener mOnListener;

    /**
     * A setter that shares the name of the field it assigns. The listener stays null until it is
     * called.
     */
    public void mOnListener(OnListener mOnListener) {
        this.mOnListener = mOnListener;
    }

    public interface OnListener {
        void onChecked();
    }

    @Override
    public void error(String msg) {
        // Request failures show the error text and leave the dialog open for another tap.
        ToastUtils.show(msg);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.check_in_layout;
    }

    @Override
    public boolean isTouchCancle() {
        return true;
    }
}
