/*
 * Shows a bottom sheet of standardized-training categories. onCreate sets up the list and requests
 * the menu; when the menu arrives, success fills the adapter and calls show(). Tapping an item
 * arrives through OnListener(dataDTO), which posts that item's name; a reply with code 0 saves the
 * name to SpzUtils, dismisses the sheet and notifies the caller. mDataDTO carries the tapped item
 * from the tap to that reply.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.OneLevelTrainingAdapter;
import com.example.infoxmed_android.bean.HomeTrainingAssessmentBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.lxj.xpopup.core.BottomPopupView;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ChooseStandardizedExamPopupWindow extends BottomPopupView implements OneLevelTrainingAdapter.onListener, MyView {
    private RecyclerView mOneLevelRecycle;
    private OneLevelTrainingAdapter oneLevelTrainingAdapter;
    /**
     * Null when the adapter is built; filled when the menu response arrives.
     */
    private List<HomeTrainingAssessmentBean.DataDTO> mData1;
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private ChooseStandardizedExamPopupWindow.onListener listener;
    private String mGuipeiCategoryName;
    /**
     * Holds the last tapped item so the success branch can read its name.
     */
    private HomeTrainingAssessmentBean.DataDTO mDataDTO;

    public ChooseStandardizedExamPopupWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mOneLevelRecycle = findViewById(R.id.one_level_recycle);
        // The adapter starts with a null list and receives the real one through setmData1.
        oneLevelTrainingAdapter = new OneLevelTrainingAdapter(getActivity(), mData1);
        oneLevelTrainingAdapter.setListener(this);
        mOneLevelRecycle.setAdapter(oneLevelTrainingAdapter);
        ItemDecorationPowerful item = new ItemDecorationPowerful(1, getActivity().getColor(R.color.color_F1F1F1), 1);
        mOneLevelRecycle.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mOneLevelRecycle.addItemDecoration(item);
        // The map is still empty here, so the menu request body is "{}".
        presenter.getpost("tiku/guipei/getYkbMenu", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject((map)))), HomeTrainingAssessmentBean.class);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_choose_standardized_exam;
    }


    @Override
    public void OnListener(HomeTrainingAssessmentBean.DataDTO dataDTO) {
        mDataDTO = dataDTO;
        map.clear();
        map.put("guipeiCategoryName", dataDTO.getName());
        presenter.getpost("tiku/guipei/upsertGuipeiCategoryName", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject((map)))), SuccessBean.class);
    }

    @Override
    public void success(Object o) {
        if (o instanceof HomeTrainingAssessmentBean) {
            mData1 = ((HomeTrainingAssessmentBean) o).getData();
            oneLevelTrainingAdapter.setmData1((mData1));
            // The sheet calls show() itself once data is loaded.
            show();
        } else if (o instanceof SuccessBean) {
            if (((SuccessBean) o).getCode() == 0) {
                mGuipeiCategoryName = mDataDTO.getName();
                // The chosen name is saved locally only after the server accepts it with code 0.
                SpzUtils.putString("guipeiCategoryName",mDataDTO.getName());
                // 回调刷新页面
                if (listener != null) {
                    dismiss();
                    listener.OnListener();
                }
            }

        }

    }

    @Override
    public void error(String e) {

    }

    /**
     * Callback fired after a category is saved successfully.
     */
    public interface onListener {
        void OnListener();
    }

    public void setListener(ChooseStandardizedExamPopupWindow.onListener listener) {
        this.listener = listener;
    }
}
