/*
 * Lists the question-bank subjects returned by tiku/getCategory. When one is tapped, it saves the
 * id locally, sends it to the server, and on success broadcasts event 10001 and closes. Both
 * requests go through the one presenter and the shared map, and success tells the replies apart by
 * bean type. The local id is written before the server answers. error does nothing, so a failed
 * request leaves the screen open with no message.
 */
package com.example.infoxmed_android.activity.question;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.ChooseAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.ChooseSubjectsBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.google.gson.Gson;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 切换题库科目。"title" is the current subject, marked in the list. Picking one saves it as in
 * HomeMedicalQuestionBankFragment (SpzUtils "tikuCategoryId", tiku/upsertUserCategoryId) and posts
 * 10001 so the question bank reloads its statistics.
 */
public class ChooseSubjectsActivity extends BaseActivity implements MyView, ChooseAdapter.onListener {

    private final MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Reused for both request bodies and cleared before each. The getCategory body is therefore
     * "{}", and the upsert body holds only categoryId.
     */
    private final HashMap<String, Object> map = new HashMap<>();
    private ChooseAdapter chooseAdapter;
    private String mTitle;

    @Override
    public int intiLayout() {
        return R.layout.activity_choose_subjects;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("选择科目")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Kept until the list arrives. A missing extra is handed to the adapter as "".
        mTitle = getIntent().getStringExtra("title");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts empty. setData1 fills it when the getCategory reply reaches success.
        chooseAdapter = new ChooseAdapter(this, new ArrayList<ChooseSubjectsBean.Data>());
        chooseAdapter.setListener(this);
        recyclerView.setAdapter(chooseAdapter);
    }

    @Override
    public void initData() {
        map.clear();
        presenter.getpost("tiku/getCategory", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), ChooseSubjectsBean.class);
    }

    @Override
    public void OnListener(int id) {
        // Written before the upload, so the saved subject has already changed even if
        // tiku/upsertUserCategoryId later fails.
        SpzUtils.putInt("tikuCategoryId", id);
        map.clear();
        map.put("categoryId", id);
        presenter.getpost("tiku/upsertUserCategoryId", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), SuccessBean.class);
    }

    @Override
    public void success(Object object) {
        if (object instanceof ChooseSubjectsBean) {
            chooseAdapter.setData1(((ChooseSubjectsBean) object).getData(), mTitle == null ? "" : mTitle);
        } else if (object instanceof SuccessBean) {
            // Only code 0 posts the event and finishes. Any other code leaves the list open so the
            // user can pick again.
            if (((SuccessBean) object).getCode() == 0) {
                EventBus.getDefault().post(new EventMessageBean(null, 10001));
                finish();
            }
        }
    }

    @Override
    public void error(String error) {

    }
}
