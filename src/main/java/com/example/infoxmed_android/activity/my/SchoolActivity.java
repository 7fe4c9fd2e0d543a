/*
 * Lets the user pick a school from a paged server list that can be narrowed by typing a keyword.
 * Every request goes through the shared presenter with a JSON body built from the reused map, and
 * success tells the replies apart by the bean class passed to getpost. Typing or clearing starts a
 * new first-page request to either the search or the full-list endpoint. Load-more posts to the
 * handler, which asks for the next page in whichever mode isSearch records. A picked school is
 * either returned in the result intent or, when the isSave extra is true, first saved to the
 * profile and cached locally.
 */
package com.example.infoxmed_android.activity.my;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.SchoolNameAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.SchoolNameBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SchoolActivity extends BaseActivity implements MyView, View.OnClickListener, CustomRefreshRecyclerView.OnLoadMoreListener, BaseViewHolder.OnItemClickListener<SchoolNameBean.DataBean>, TextWatcher {

    /**
     * Built with this activity as its view, so its replies come back through success and error.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Request parameters shared by every call. Each later request clears and refills it before
     * building a body, so keys such as keywords or key/value do not carry over into the next
     * request.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private EditText mEtSearch;
    private CustomRefreshRecyclerView mCustomRecyclerView;
    /**
     * One-based page index. Every new query resets it to 1, the handler raises it, and error
     * lowers it again when a load-more request fails.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private SchoolNameAdapter mSchoolNameAdapter;
    private List<SchoolNameBean.DataBean> schoolList;
    /**
     * True while the next list reply is a first page. In that case success shows the list, passes
     * true to refreshAdapter and then clears the flag, so later replies are passed false.
     */
    private boolean isFirst = true;
    /**
     * Picks the load-more endpoint: searchLibSchool with keywords when true, getLibSchoolList
     * otherwise.
     */
    private boolean isSearch = false;
    /**
     * Set only while a load-more request is in flight, so error knows whether to roll pageNum
     * back.
     */
    private boolean loadingMore = false;
    private String keywords;
    /**
     * Copied from the isSave extra. It decides whether a tap saves the school to the profile or
     * only returns it.
     */
    private boolean isTiJiao;
    /**
     * Kept from the tapped item so the SuccessBean reply can cache it under "school".
     */
    private String mSchoolName;

    @Override
    public int intiLayout() {
        return R.layout.activity_school;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("选择学校").setLeftIco(R.drawable.icon_back).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        isTiJiao = getIntent().getBooleanExtra("isSave", false);
        mEtSearch = findViewById(R.id.et_search);
        TextView cancel = findViewById(R.id.cancel);
        mCustomRecyclerView = findViewById(R.id.customRecyclerView);
        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.setOnLoadMoreListener(this);
        mCustomRecyclerView.setItemDecoration(1, getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(1));
        // The adapter starts with no rows; the first list reply fills it.
        mSchoolNameAdapter = new SchoolNameAdapter(this, R.layout.item_school_name, null);
        mSchoolNameAdapter.setOnItemClickListener(this);
        mCustomRecyclerView.setAdapter(mSchoolNameAdapter);
        cancel.setOnClickListener(this);
        mEtSearch.addTextChangedListener(this);
    }

    @Override
    public void initData() {
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // The first body is {"pageNum":1,"pageSize":20}, and its reply reaches success with
        // isFirst still true.
        presenter.getpost("system/getLibSchoolList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), SchoolNameBean.class);
    }

    @Override
    public void success(Object data) {
        if (data instanceof SchoolNameBean) {
            loadingMore = false;
            schoolList = ((SchoolNameBean) data).getData();
            // The current keyword goes to the adapter with every page, including an empty string
            // after the field is cleared.
            mSchoolNameAdapter.setmKeywords(keywords);
            if (isFirst) {
                mCustomRecyclerView.showRecyclerView();
                mSchoolNameAdapter.refreshAdapter(schoolList, isFirst);
                isFirst = false;
            } else {
                mCustomRecyclerView.finishLoadMore();
                mSchoolNameAdapter.refreshAdapter(schoolList, isFirst);
            }
        } else if (data instanceof SuccessBean) {
            // Only code 0 counts; any other code leaves the screen open with no message. The
            // result is the starting intent, which carries no schoolName extra on this path.
            if (((SuccessBean) data).getCode() == 0) {
                SpzUtils.putString("school", mSchoolName);
                setResult(RESULT_OK, getIntent());
                finish();
            }
        }
    }

    @Override
    public void error(String error) {
        // Only load-more failures roll back. If page 3 fails, pageNum returns to 2, so the next
        // load-more asks for page 3 again.
        if (loadingMore) {
            loadingMore = false;
            pageNum--;
            mCustomRecyclerView.finishLoadMore();
        }
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            // The field is already empty, so no request is sent.
            if (mEtSearch.getText().toString().isEmpty()) {
                return;
            }
            mSchoolNameAdapter.setmKeywords(null);
            // The text watcher is detached while clearing, so only the request below asks for
            // the first page.
            keywords = "";
            mEtSearch.removeTextChangedListener(this);
            mEtSearch.setText("");
            mEtSearch.addTextChangedListener(this);
            // This reset matches the empty-text branch of onTextChanged.
            isFirst = true;
            isSearch = false;
            map.clear();
            pageNum = 1;
            map.put("pageNum", pageNum);
            map.put("pageSize", pageSize);
            presenter.getpost("system/getLibSchoolList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), SchoolNameBean.class);
        }
    }

    @Override
    public void onLoadMore() {
        // The page request is built in the handler callback, which never reads the message number.
        mHandler.sendEmptyMessage(1);
    }


    /**
     * Created on the thread that constructs the activity, so handleMessage runs on that thread's
     * looper. Returning false also lets Handler.handleMessage run.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The page advances before the request, and error undoes this if the request fails.
            pageNum++;
            loadingMore = true;
            map.clear();
            map.put("pageNum", pageNum);
            map.put("pageSize", pageSize);
            if (isSearch) {
                map.put("keywords", keywords);
                presenter.getpost("system/searchLibSchool", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), SchoolNameBean.class);
            } else {
                presenter.getpost("system/getLibSchoolList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), SchoolNameBean.class);
            }
            return false;
        }
    });

    @Override
    public void onItemClick(BaseViewHolder viewHolder, int position, SchoolNameBean.DataBean itemData, Object type) {
        // Stored before either branch, but only the save path's reply uses it.
        mSchoolName = itemData.getSchoolName();
        if (isTiJiao) {
            map.clear();
            map.put("key","school");
            map.put("value",itemData.getSchoolName());
            // Built with Gson, holding key "school" and the school name as value; the SuccessBean
            // reply is handled in success.
            presenter.getpost("user/changeProfile", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), SuccessBean.class);
        } else {
            Intent intent = getIntent();
            intent.putExtra("schoolName", itemData.getSchoolName());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onItemLongClick(BaseViewHolder viewHolder, int position, SchoolNameBean.DataBean itemData, Object type) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so each keystroke sends its own first-page request: typing "ab"
        // searches for "a" and then for "ab".
        if (s.toString() == null || s.toString().isEmpty()) {
            keywords = "";
            mSchoolNameAdapter.setmKeywords("");
            isFirst = true;
            isSearch = false;
            map.clear();
            pageNum = 1;
            map.put("pageNum", pageNum);
            map.put("pageSize", pageSize);
            presenter.getpost("system/getLibSchoolList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), SchoolNameBean.class);
        } else {
            // Trimmed, so text made only of spaces is not treated as empty here and searches with
            // an empty keyword.
            keywords = s.toString().trim();
            pageNum = 1;
            isSearch = true;
            isFirst = true;
            map.clear();
            map.put("keywords", keywords);
            map.put("pageNum", pageNum);
            map.put("pageSize", pageSize);
            presenter.getpost("system/searchLibSchool", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), SchoolNameBean.class);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
