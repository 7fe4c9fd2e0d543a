/*
 * Shows a bottom sheet listing question-bank categories fetched through the presenter. Picking one
 * stores the value locally, dismisses the sheet and posts it to the server, and a response with
 * code 0 notifies the caller's listener. success tells the two replies apart by their class, and
 * both requests reuse one map as the JSON body. The title passed in decides which category the
 * adapter receives as its marker.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.ChooseAdapter;
import com.example.infoxmed_android.bean.ChooseSubjectsBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.LogUtil;
import com.example.infoxmed_android.view.MyView;
import com.lxj.xpopup.core.BottomPopupView;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ChooseMedicalQuestionPopupWindow extends BottomPopupView implements MyView {
    /**
     * Empty for the category fetch, so that body is "{}"; on selection it is cleared and refilled
     * with categoryId only.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private RecyclerView recyclerview;
    private List<ChooseSubjectsBean.Data> subjects = new ArrayList<>();
    private ChooseAdapter chooseAdapter;
    private onListener listener;
    private String title;
    private String substring;

    public ChooseMedicalQuestionPopupWindow(@NonNull Context context, String title) {
        super(context);
        this.title = title;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initData();
    }

    public void initData() {
        LogUtil.d("ChooseMedicalQuestionPopupWindow", "initDatainitData");
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Holders of view type 1 are never kept in the recycle pool, so each one is inflated anew.
        recyclerview.getRecycledViewPool().setMaxRecycledViews(1, 0);
        chooseAdapter = new ChooseAdapter(getContext(), subjects);
        recyclerview.setAdapter(chooseAdapter);
        //选择分类后保存并提交
        chooseAdapter.setListener(new ChooseAdapter.onListener() {
            @Override
            public void OnListener(int position) {
                // The value the adapter passes is both stored locally and sent as categoryId.
                SpzUtils.putInt("tikuCategoryId", position);
                // The sheet closes before the reply arrives; the presenter still reports to this
                // view, so success can notify the listener afterwards.
                dismiss();
                map.clear();
                map.put("categoryId", position);
                presenter.getpost("tiku/upsertUserCategoryId", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject((map)))), SuccessBean.class);
            }
        });
        presenter.getpost("tiku/getCategory", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject((map)))), ChooseSubjectsBean.class);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_choose_medical_question;
    }

    @Override
    public void success(Object o) {
        if (o instanceof ChooseSubjectsBean) {
            // The field is replaced by the fetched list, and the adapter receives it through
            // setData1.
            subjects = ((ChooseSubjectsBean) o).getData();
            if (title != null) {
                // Keeps the text after the first "丨", for example "Exam丨Internal" gives
                // "Internal"; without that character indexOf returns -1, so the whole title is
                // kept.
                substring = title.substring(title.indexOf("丨") + 1, title.length());
                chooseAdapter.setData1(subjects, substring);
            } else {
                chooseAdapter.setData1(subjects);
            }
        } else if (o instanceof SuccessBean) {
            // Only code 0 reaches the listener; other codes are silently ignored.
            if (((SuccessBean) o).getCode() == 0) {
                if (listener != null) {
                    listener.OnListener();
                }
            }
        }
    }

    @Override
    public void error(String e) {

    }

    public interface onListener {
        void OnListener();
    }

    public void setListener(ChooseMedicalQuestionPopupWindow.onListener listener) {
        this.listener = listener;
    }
}
