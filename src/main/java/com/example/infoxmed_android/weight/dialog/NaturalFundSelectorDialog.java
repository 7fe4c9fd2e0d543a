/*
 * Shows a bottom wheel picker over a list of strings and reports the chosen string to a listener.
 * Callers build the dialog, set the listener, and then call setStringList, which fills the title
 * and the wheel and shows the dialog if it is not already showing. Each wheel selection event
 * stores the string at that index; confirm hands the last stored value to the listener and closes,
 * while cancel only closes. The tag is a plain string that callers can set and read back.
 */
package com.example.infoxmed_android.weight.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseDialog;
import com.mass.wheelview.adapter.ArrayWheelAdapter;
import com.mass.wheelview.widget.WheelView;

import java.util.List;

public class NaturalFundSelectorDialog extends BaseDialog implements View.OnClickListener, WheelView.OnWheelItemSelectedListener {
    private Context mContext;
    private WheelView wheelView;
    private List<String> stringList;
    private String mTitle;
    private TextView mTvTitle;
    private String tag;
    private String selectedValue;

    public NaturalFundSelectorDialog(Context context) {
        super(context);
        mContext = context;
        initView();
    }


    /**
     * Must be called after construction, because it fills views that initView looked up; it also
     * doubles as the call that shows the dialog.
     */
    public void setStringList(String title, List<String> stringArrays) {
        mTitle = title;
        stringList = stringArrays;
        mTvTitle.setText(title);
        wheelView.setWheelData(stringList);
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
    public String getTag(){
        return tag;
    }

    private void initView() {
        wheelView = mDialog.findViewById(R.id.wheelView);
        mTvTitle = mDialog.findViewById(R.id.tv_title);
        TextView tv_cancel = mDialog.findViewById(R.id.tv_cancel);
        TextView tv_confirm = mDialog.findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        // Five rows of the wheel are visible at once.
        wheelView.setWheelSize(5);
        wheelView.setWheelAdapter(new ArrayWheelAdapter(mContext)); // 文本数据源
        wheelView.setSkin(WheelView.Skin.Holo);
        wheelView.setOnWheelItemSelectedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // With no listener set, confirm neither reports a value nor dismisses.
                if (listener != null) {
                    // selectedValue is the last value reported by onItemSelected. It stays null if no
                    // selection event has fired.
                    listener.OnNaturalListener(selectedValue);
                    dismiss();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.notes_historical_layout;
    }

    @Override
    public boolean isTouchCancle() {
        // Touch-cancel is off here, so the dialog is meant to close through cancel or confirm.
        return false;
    }

    @Override
    public int getAnimations() {
        return R.style.DialogStyleAnimBottom;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onItemSelected(int i, Object o) {
        // Index i refers to the list passed in setStringList; the Object argument is not used.
        selectedValue = stringList.get(i).toString();
    }

    private onNaturalListener listener;

    public interface onNaturalListener {
        void OnNaturalListener(String obj);
    }

    public void setNaturalListener(onNaturalListener onNaturalListener) {
        this.listener = onNaturalListener;
    }
}
