/*
 * Lets the user pick a specialty from a server list and either saves it to the profile or hands it
 * back to the caller. initData requests up to 500 entries and attaches the adapter; success stores
 * the list and refreshes the adapter. Typing in the search box filters the stored list into
 * searchData. A tap either posts a profile change, when the "isSave" extra is true, or returns the
 * name in the result intent. Both paths finish with RESULT_OK, the save path only after the server
 * answers code 0.
 */
package com.example.infoxmed_android.activity.my;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.MajorAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.MajorBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.google.gson.Gson;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 选择专业
 */
public class MajorActivity extends BaseActivity implements MyView, TextWatcher {
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private HashMap<String, Object> map = new HashMap<>();
    private RecyclerView recyclerMajor;
    private MajorAdapter majorAdapter;
    /**
     * A single request with pageNum 1 and pageSize 500 loads the whole list; no further pages are
     * requested.
     */
    private int pageNum = 1, pageSize = 500;
    /**
     * Holds the full list from the server, which the search filters against. It stays null until
     * the first response.
     */
    private List<MajorBean.DataBean> majorList;
    private EditText mEtSearch;
    /**
     * Reused for every filter pass and cleared at its start, so the adapter receives the same list
     * instance each time.
     */
    private List<MajorBean.DataBean> searchData = new ArrayList<>();
    /**
     * Set from the "isSave" extra. True means a tap saves the choice to the profile instead of
     * returning it.
     */
    private boolean isTiJiao;
    /**
     * Kept from the tap so that success can store the name locally once the server confirms the
     * change.
     */
    private String mMajorName;

    @Override
    public int intiLayout() {
        return R.layout.activity_major;
    }

    @Override
    public void initView() {
        new TitleBuilder(MajorActivity.this)
                .setTitleText("选择专业")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

        isTiJiao = getIntent().getBooleanExtra("isSave", false);


        mEtSearch = findViewById(R.id.et_search);
        recyclerMajor = findViewById(R.id.recycleview);

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.one_divider));
        recyclerMajor.addItemDecoration(divider);

        recyclerMajor.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        mEtSearch.addTextChangedListener(this);


    }

    @Override
    public void initData() {
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);

        presenter.getpost("system/getLibMajorList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), MajorBean.class);

        // The adapter is created while majorList is still null; the list is supplied later through
        // setData1 when the response arrives.
        majorAdapter = new MajorAdapter(this, majorList);
        recyclerMajor.setAdapter(majorAdapter);
        majorAdapter.setListener(new MajorAdapter.onListener() {
            @Override
            public void OnListener(String major) {
                mMajorName = major;
                if (isTiJiao) {
                    // The map still holds pageNum and pageSize from the list request, so it is
                    // cleared to leave only key and value in the profile body.
                    map.clear();
                    map.put("key", "major");
                    map.put("value", major);
                    // Serialized with Gson here rather than JSONObject; both produce a JSON object
                    // of the map's entries.
                    presenter.getpost("user/changeProfile", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), SuccessBean.class);
                } else {
                    // Reuses the launching intent as the result, carrying the choice under
                    // "majorName".
                    Intent intent = getIntent();
                    intent.putExtra("majorName", major);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void success(Object data) {
        if (data instanceof MajorBean) {
            majorList = ((MajorBean) data).getData();
            majorAdapter.setData1(majorList, null);


        } else if (data instanceof SuccessBean) {
            // Only code 0 saves the name under "major" and finishes. Any other code leaves the
            // screen open with no message.
            if (((SuccessBean) data).getCode() == 0) {
                SpzUtils.putString("major", mMajorName);
                setResult(RESULT_OK, getIntent());
                finish();
            }
        }
    }


    @Override
    public void error(String code) {
        Toast.makeText(MajorActivity.this, code, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Cleared first so that matches from the previous keystroke do not remain.
        searchData.clear();
        // 文字框内容有变化时会调用，更新列表

        if (charSequence.toString() == null || charSequence.toString().isEmpty()) {
            // An empty box restores the full list, passing null as the second argument.
            majorAdapter.setData1(majorList, null);

        } else if (majorList != null && majorList.size() > 0) {
            // Matching is a case-sensitive substring test on the professional name: typing "bio"
            // keeps "biology" but not "Biology". If majorList is null or empty, this branch is
            // skipped and the adapter keeps what it showed before.
            for (int j = 0; j < majorList.size(); j++) {
                if (majorList.get(j).getProfessional().contains(charSequence)) {
                    // Each match is copied into a new bean holding only the name and id, so the
                    // filtered list does not share objects with majorList.
                    MajorBean.DataBean dataBean = new MajorBean.DataBean();
                    dataBean.setProfessional(majorList.get(j).getProfessional());
                    dataBean.setId(majorList.get(j).getId());
                    searchData.add(dataBean);
                }
            }


            // The typed text is passed along with the matches.
            majorAdapter.setData1(searchData, charSequence.toString());
        }


    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
