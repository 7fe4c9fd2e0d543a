/*
 * Shows a bottom sheet listing departments as single-select tags, with one tag selected at the
 * start. The factories put the list and the start index into the fragment arguments, and
 * onCreateView reads them back, so this state survives fragment re-creation. Tapping a tag sends
 * its list position to the registered listener.
 */
package com.example.infoxmed_android.weight.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.GuiDeKeShiBean;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuiDeDepartmentDialog extends BottomSheetDialogFragment {
    private static final String ARG_DATA = "data";
    private static final String SELECT_INDEX = "selectIndex";
    private List<GuiDeKeShiBean.DataBean> mDepartmentList;
    private onListener listener;
    private List<String> titleList = new ArrayList<>();
    private int selectIndex = 0;
    /**
     * Use this factory when the caller already knows the index to select.
     */
    public static GuiDeDepartmentDialog newInstance(int selectIndex, List<GuiDeKeShiBean.DataBean> mDepartmentList) {
        GuiDeDepartmentDialog fragment = new GuiDeDepartmentDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATA, (Serializable) mDepartmentList);
        args.putInt(SELECT_INDEX, selectIndex);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Turns the name into an index with findIndexByName, so a name that is not in the list gives
     * -1.
     */
    public static GuiDeDepartmentDialog newInstance(String selectDesc, List<GuiDeKeShiBean.DataBean> mDepartmentList) {
        GuiDeDepartmentDialog fragment = new GuiDeDepartmentDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATA, (Serializable) mDepartmentList);
        args.putInt(SELECT_INDEX, findIndexByName(selectDesc, mDepartmentList));
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_guide_department_dialog, container, false);
        // The list must be Serializable at runtime, because it is cast when stored and read back
        // from the arguments.
        mDepartmentList = (List<GuiDeKeShiBean.DataBean>) getArguments().getSerializable(ARG_DATA);
        selectIndex = getArguments().getInt(SELECT_INDEX);
        if (mDepartmentList!=null && mDepartmentList.size()>0){
            for (int i = 0; i < mDepartmentList.size(); i++) {
                // Tag text comes from each item's getEjks, in list order, so tag positions match
                // list indexes.
                titleList.add(mDepartmentList.get(i).getEjks());
            }
        }
        //关闭
        ImageView ivDismiss = view.findViewById(R.id.iv_dismiss);
        //科室
        TagFlowLayout flowlayout = view.findViewById(R.id.flowlayout);
        TagAdapter<String> tagAdapter = new TagAdapter<String>(titleList) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_subscribe_subject,
                        flowlayout, false);
                tv.setText(tag);
                return tv;
            }
        };
        tagAdapter.setSelectedList(new int[]{selectIndex});
        //设置最大数量
        flowlayout.setMaxSelectCount(1);
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (listener != null) {
                    listener.OnListener(position);
                }
                // Returning false leaves the click to the flow layout, so the selected tag still
                // changes after the listener is told.
                return false;
            }
        });
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消弹窗
                dismiss();
            }
        });

        return view;
    }
    //按名字查找科室下标，未找到返回-1
    public static int findIndexByName(String selectDesc, List<GuiDeKeShiBean.DataBean> list){
        if(selectDesc != null && list != null && !list.isEmpty()){
            for (int i = 0; i < list.size(); i++) {
                if(selectDesc.equals(list.get(i).getEjks())){
                    return i;
                }
            }
        }
        return -1;
    }
    /**
     * Set this before the user taps a tag, since taps are ignored while the listener is null.
     */
    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int position);
    }

}
