/*
 * Lets the user pick a department from a two-pane list, then either saves the pick to the profile
 * or hands it back to the calling screen. initData fetches the grouped department list over
 * Retrofit, fills the left list with group titles and the right list with the first group's
 * entries, and tapping a group swaps the right list's data. Typing in the search box posts a
 * keyword search through the presenter, and its results arrive in success and replace the right
 * list. Clearing the box restores the selected group's entries. Picking an entry either posts a
 * profile change, finishing once success sees code 0, or returns id and name in the result intent.
 */
package com.example.infoxmed_android.activity.my;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.DepartmentAdapter;
import com.example.infoxmed_android.adapter.DepartmentsAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.DepartmentBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.my.SearchDepartmentBean;
import com.example.infoxmed_android.net.Dot;
import com.example.infoxmed_android.net.TokenInterceptor;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.google.gson.Gson;
import com.yf.module_base.util.sp.SpzUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DepartmentsActivity extends BaseActivity implements MyView {

    private EditText mEtSearch;
    private TextView mTvCancel;
    private LinearLayout noDataLin;
    private RecyclerView mRecycleview;
    private RecyclerView mRecycleviewTwo;
    /**
     * Rebuilt for each group while parsing, so after parsing it holds only the last group's
     * entries.
     */
    private List<DepartmentBean.DataBean> list;
    private DepartmentsAdapter departmentsAdapter;
    /**
     * Shared by the search and profile-change requests and never cleared, so a body can carry keys
     * put by the other request, e.g. "keywords" left over from a search.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private List<DepartmentBean> departmentBeans = new ArrayList<>();
    private DepartmentAdapter departmentAdapter;
    /**
     * Name of the entry picked for saving; written to preferences only after the server confirms
     * in success.
     */
    private String secondLevel;
    /**
     * Reused buffer for search results converted to DepartmentBean.DataBean; cleared before each
     * non-empty result is copied in.
     */
    private List<DepartmentBean.DataBean> mSearchData = new ArrayList<>();
    /**
     * Entries of the currently selected group, kept so clearing the search box can put them back.
     */
    private List<DepartmentBean.DataBean> mData;
    private int departmentId;

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("科室")
                .setLeftIco(R.drawable.icon_back).setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mEtSearch = findViewById(R.id.et_search);
        mTvCancel = findViewById(R.id.tv_cancel);
        noDataLin = findViewById(R.id.noDataLin);

        mRecycleview = findViewById(R.id.recycleview);
        mRecycleviewTwo = findViewById(R.id.recycleviewTwo);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mRecycleviewTwo.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        // Draws a 1 dp divider between right-pane rows.
        mRecycleviewTwo.addItemDecoration(new ItemDecorationPowerful(1, this.getColor(R.color.color_f1f1f2), ConvertUtils.dp2px(1)));
        //监听输入框变化
        mEtSearch.addTextChangedListener(new MyTextWatcher());
        // Clearing the text fires the watcher's empty branch, which restores the group entries and
        // hides the no-data view.
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEtSearch.setText("");
            }
        });

    }

    @Override
    public void initData() {
        // Builds its own client with the token interceptor for this one list request, separate
        // from the presenter used for the other requests.
        OkHttpClient mClient = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor(this))
                .retryOnConnectionFailure(true)
                .build();
        Retrofit mCoolier = new Retrofit.Builder()
                .baseUrl(Urls.BASEURL)
                .client(mClient)    //该mClient是设置拦截器
                .addConverterFactory(GsonConverterFactory.create()) //这里是使用Gson解析
                .build();
        Dot dot = mCoolier.create(Dot.class);
        Call<ResponseBody> flowList = dot.add("system/getDepartmentList");
        // On Android, Retrofit runs this callback on the main thread, so the adapters and views
        // can be set directly here.
        flowList.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ResponseBody responseBody = response.body();
                    // A missing body, as on a non-2xx response, leaves both lists empty.
                    if (responseBody == null) {
                        return;
                    }
                    String data = responseBody.string();
                    JSONObject jsonObject = new JSONObject(data);
                    // Expected shape is {"data":[{"GroupName":[{id, firstLevel, ...}, ...]},
                    // ...]}, one object per group.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        DepartmentBean departmentBean = new DepartmentBean();
                        // A fresh list per group keeps groups from sharing entries.
                        list = new ArrayList<DepartmentBean.DataBean>();
                        JSONObject o = jsonArray.getJSONObject(i);
                        // Only the first key of each group object is read; any other keys in it
                        // are ignored.
                        String key = o.keys().next();
                        departmentBean.setTitle(key);
                        JSONArray departmentArray = o.getJSONArray(key);
                        for (int i2 = 0; i2 < departmentArray.length(); i2++) {
                            JSONObject object = departmentArray.getJSONObject(i2);
                            // getInt/getString/getLong throw JSONException on a missing field,
                            // which jumps to the catch and leaves every adapter unset.
                            int id = object.getInt("id");
                            String firstLevel = object.getString("firstLevel");
                            String secondLevel = object.getString("secondLevel");
                            long createdTime = object.getLong("createdTime");
                            long modifiedTime = object.getLong("modifiedTime");
                            DepartmentBean.DataBean dataBean = new DepartmentBean.DataBean();
                            dataBean.setId(id);
                            dataBean.setCreatedTime(createdTime);
                            dataBean.setFirstLevel(firstLevel);
                            dataBean.setModifiedTime(modifiedTime);
                            dataBean.setSecondLevel(secondLevel);
                            list.add(dataBean);
                        }
                        departmentBean.setData(list);
                        departmentBeans.add(departmentBean);
                    }
                    departmentsAdapter = new DepartmentsAdapter(DepartmentsActivity.this, departmentBeans);
                    mRecycleview.setAdapter(departmentsAdapter);

                    // Needs at least one group; the first group's entries fill the right pane
                    // until another group is tapped.
                    mData = departmentBeans.get(0).getData();
                    departmentAdapter = new DepartmentAdapter(DepartmentsActivity.this, mData);
                    mRecycleviewTwo.setAdapter(departmentAdapter);

                    // Group tap: passes the position to the left adapter, switches the right pane
                    // to that group's entries and undoes any no-data state left by a search.
                    departmentsAdapter.setListener(new DepartmentsAdapter.onListener() {
                        @Override
                        public void OnListener(int position) {
                            departmentsAdapter.setOnclick(position);
                            //从数据源中获取参数
                            mData = departmentBeans.get(position).getData();
                            //动态设置数据
                            departmentAdapter.setDepartmentBeans(mData);
                            noDataLin.setVisibility(View.GONE);
                            mRecycleviewTwo.setVisibility(View.VISIBLE);
                        }
                    });
                    // Entry tap receives the department id and its display name.
                    departmentAdapter.setListener(new DepartmentAdapter.onListener() {
                        @Override
                        public void OnListener(int id, String name) {
                            // With no isSave extra this defaults to true, so saving to the profile
                            // is the default path.
                            if(getIntent().getBooleanExtra("isSave",true)){
                                map.put("key", "departmentId");
                                secondLevel = name;
                                map.put("value", id);
                                // Body is {"key":"departmentId","value":id}, plus "keywords" if a
                                // search was typed earlier.
                                JSONObject json = new JSONObject(map);
                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(json));
                                presenter.getpost("user/changeProfile", body, SuccessBean.class);
                            }else {
                                // Caller-result path: no network call; the caller reads
                                // departmentId and department from the returned intent.
                                Intent intent = getIntent();
                                intent.putExtra("departmentId",id);
                                intent.putExtra("department",name);
                                setResult(RESULT_OK,intent);
                                finish();
                            }


                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network failures are ignored, leaving both lists empty.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_departments;
    }

    @Override
    public void success(Object obj) {
        // SuccessBean comes back from the user/changeProfile post made on entry tap.
        if (obj instanceof SuccessBean) {
            SuccessBean successBean = (SuccessBean) obj;
            if (successBean.getCode() == 0) {
                // Stores the chosen name, not the id, under the preference key "departmentId".
                SpzUtils.putString("departmentId", secondLevel);
                setResult(RESULT_OK, getIntent());
                finish();
            }
        } else if (obj instanceof SearchDepartmentBean) {
            // Search results that arrive before the department list has loaded are dropped.
            if (departmentAdapter == null) {
                return;
            }
            SearchDepartmentBean bean = (SearchDepartmentBean) obj;
            List<SearchDepartmentBean.DataBean> data = bean.getData();
            // A non-empty result replaces the right pane; a null or empty one hides it and shows
            // the no-data view.
            if (bean.getData() != null && bean.getData().size() > 0) {
                mSearchData.clear();
                for (SearchDepartmentBean.DataBean dataBean : data) {
                    DepartmentBean.DataBean dataBeans = new DepartmentBean.DataBean();
                    dataBeans.setCreatedTime(dataBean.getCreatedTime());
                    dataBeans.setFirstLevel(dataBean.getFirstLevel());
                    dataBeans.setModifiedTime(dataBean.getModifiedTime());
                    dataBeans.setId(dataBean.getId());
                    dataBeans.setSecondLevel(dataBean.getSecondLevel());
                    mSearchData.add(dataBeans);
                }
                departmentAdapter.setDepartmentBeans(mSearchData);
                noDataLin.setVisibility(View.GONE);
                mRecycleviewTwo.setVisibility(View.VISIBLE);
            } else {
                noDataLin.setVisibility(View.VISIBLE);
                mRecycleviewTwo.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void error(String error) {
        // Shows the presenter's error text as a toast.
        ToastUtil.showImageToas(this, error);
    }

    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each text change sends its own request, so typing "ab" posts a search for "a" and
            // then for "ab".
            String string = s.toString();
            if(string != null && !string.isEmpty()){
                map.put("keywords",string);
                presenter.getpost("system/searchDepartment", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), SearchDepartmentBean.class);
            }else {
                //输入框为空时把保存的数据再次传进去
                if (departmentAdapter != null) {
                    // mData and departmentAdapter are set together when the list loads, so the
                    // adapter check also covers the case where no group data exists yet.
                    departmentAdapter.setDepartmentBeans(mData);
                }
                noDataLin.setVisibility(View.GONE);
                mRecycleviewTwo.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
