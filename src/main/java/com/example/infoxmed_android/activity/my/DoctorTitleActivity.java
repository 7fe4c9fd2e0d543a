/*
 * Lets the user pick a job title from a two-level list read from a bundled raw JSON resource. An
 * identity type, taken from the intent or from a stored preference, chooses which first-level
 * category's titles the right list shows at first, and tapping a first-level item swaps them.
 * Choosing a title either posts a profile change through the presenter, storing the title and
 * finishing when success sees code 0, or returns the title in the result intent when isSave is
 * false.
 */
package com.example.infoxmed_android.activity.my;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.FristDoctorTitleAdapter;
import com.example.infoxmed_android.adapter.SeconDoctorAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.JobTitleBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.view.MyView;
import com.google.gson.Gson;
import com.yf.module_base.util.sp.SpzUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class DoctorTitleActivity extends BaseActivity implements MyView {
    private RecyclerView rcWellClassification, rvSecondaryClassification;
    private JSONObject json;
    private SeconDoctorAdapter seconDoctorAdapter;
    private RequestBody body;
    /**
     * Title picked for saving; written to preferences only after the server confirms in success.
     */
    private String title;
    private List<String> second_category;
    /**
     * Reused for every profile-change body; the same two keys are overwritten on each pick.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * One-based index of the first-level category shown on open: 1 selects data.get(0), 6 selects
     * data.get(5).
     */
    private int mIdentityType=1;

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("职称")
                .setLeftIco(R.drawable.icon_back).setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        rcWellClassification = findViewById(R.id.rc_well_classification);
        rvSecondaryClassification = findViewById(R.id.rv_secondary_classification);
        rcWellClassification.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        rvSecondaryClassification.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));

        // An extra of 0 or no extra falls back to the stored "identityType". The stored "0" maps
        // to 1 and any other value is parsed, so a stored "3" gives 3 and data.get(2).
        if (getIntent().getIntExtra("mIdentityType",0)==0){
            String string = SpzUtils.getString("identityType");
            if (string.equals("0")){
                mIdentityType=1;
            }else{
                mIdentityType= Integer.parseInt(string);
            }
        }else{
            // A non-zero extra is used as is; the default of 1 here is never reached, because this
            // branch only runs when the extra is non-zero.
            mIdentityType =getIntent().getIntExtra("mIdentityType",1);
        }
    }

    @Override
    public void initData() {
        // All list data comes from the local resource; nothing is fetched on open.
        JsonDataToString();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_doctor_title;
    }

    @Override
    public void success(Object obj) {
        if (obj instanceof SuccessBean) {
            SuccessBean successBean = (SuccessBean) obj;
            // Code 0 from user/changeProfile means the saved title is stored locally and the
            // caller gets RESULT_OK.
            if (successBean.getCode() == 0) {
                SpzUtils.putString("title", title);
                setResult(RESULT_OK, getIntent());
                finish();
            }
        }
    }

    @Override
    public void error(String error) {
        // Shows the presenter's error text as a toast.
        ToastUtil.showImageToas(this, error);
    }

    //读取raw本地json文件转成字符串
    private void JsonDataToString() {
        InputStreamReader isr;
        String result = "";

        try {
            isr = new InputStreamReader(getResources().openRawResource(R.raw.jobtitle), "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line = "";
            // Lines are joined without separators; for JSON, line breaks between tokens are only
            // whitespace, so dropping them keeps the parse the same.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            isr.close();
            br.close();
            result = sb.toString();
            Log.i("TAG", sb.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This compares references. result still holds the initial literal only when reading
        // threw, so parsing is skipped in that case.
        if (result != "") {
            JobTitleBean jobTitleBean = new Gson().fromJson(result, JobTitleBean.class);
            List<JobTitleBean.DataBean> data = jobTitleBean.getData();
            FristDoctorTitleAdapter fristDoctorTitleAdapter = new FristDoctorTitleAdapter(this, data);
            // First-level tap swaps the right list to that category's titles. seconDoctorAdapter
            // is assigned further down in this same method, before any tap can arrive.
            fristDoctorTitleAdapter.setListener(new FristDoctorTitleAdapter.onListener() {
                @Override
                public void OnListener(int pos) {
                    List<String> second_category = data.get(pos).getSecond_category();
                    seconDoctorAdapter.setData2(second_category);
                }
            });
            rcWellClassification.setAdapter(fristDoctorTitleAdapter);
            // Identity types 1 to 6 map to categories 0 to 5. Any other value leaves
            // second_category unchanged, which is null on first load.
            switch (mIdentityType){
                case 1:
                    second_category = data.get(0).getSecond_category();
                    break;
                case 2:
                    second_category = data.get(1).getSecond_category();
                    break;
                case 3:
                    second_category = data.get(2).getSecond_category();
                    break;
                case 4:
                    second_category = data.get(3).getSecond_category();
                    break;
                case 5:
                    second_category = data.get(4).getSecond_category();
                    break;
                case 6:
                    second_category = data.get(5).getSecond_category();
                    break;
            }
            seconDoctorAdapter = new SeconDoctorAdapter(this, second_category);
            rvSecondaryClassification.setAdapter(seconDoctorAdapter);
            seconDoctorAdapter.setListener(new SeconDoctorAdapter.onListener() {
                @Override
                public void OnListener(String selectedTitle) {
                    // Without an isSave extra this defaults to true, so the profile is updated by
                    // default.
                    if(getIntent().getBooleanExtra("isSave",true)){
                        title = selectedTitle;
                        map.put("key", "title");
                        map.put("value", selectedTitle);
                        json = new JSONObject(map);
                        // Body is {"key":"title","value":selectedTitle}.
                        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(json));
                        presenter.getpost("user/changeProfile", body, SuccessBean.class);
                    }else {
                        // Caller-result path: no network call; the pick is returned under "title".
                        Intent intent = getIntent();
                        intent.putExtra("title",selectedTitle);
                        setResult(RESULT_OK,intent);
                        finish();
                    }

                }
            });
        }
    }





}
