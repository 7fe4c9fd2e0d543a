/*
 * Search screen with three tabs whose fragments are rebuilt from the query held in trim. The pager
 * adapter is given the same list field, so each search clears the list, notifies the adapter, and
 * appends a fresh set of three fragments through initFragment. Clearing the input empties the list
 * until the next search. The starting tab comes from the intent extra named by the public index
 * key, and a search from the button also posts a task-finish request to the server.
 */
package com.example.infoxmed_android.activity.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.ClinicalViewPagerAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.fragment.home.ClinicalPathwayFragment;
import com.example.infoxmed_android.fragment.home.ResearchProgressFragment;
import com.example.infoxmed_android.fragment.home.ResearchSeachFragment;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.weight.MagicIndicatorView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ResearchSeachActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvSearch;
    private EditText etSearch;
    /**
     * Intent extra key for the starting tab, read in initView; other screens use it to pick a tab,
     * for example 1 for the second tab.
     */
    public static String index = "index";
    private String trim;
    private String[] research = {"临床试验", "临床路径", "研究进展"};
    private List<String> mDataList = Arrays.asList(research);
    private ViewPager indentViewpager;
    private ClinicalViewPagerAdapter adapter;
    /**
     * Shared with the adapter, which receives this same instance. Pages are replaced by changing
     * this list and then calling notifyDataSetChanged.
     */
    private ArrayList<Fragment> list = new ArrayList<>();
    private HashMap<String, Object> map = new HashMap<>();

    @Override
    public void initView() {
        int intExtra = getIntent().getIntExtra(index, 0);
        ivBack = findViewById(R.id.iv_back);
        tvSearch = findViewById(R.id.tv_search);
        indentViewpager = findViewById(R.id.viewPager);
        etSearch = findViewById(R.id.et_search);
        initListener();
        adapter = new ClinicalViewPagerAdapter(getSupportFragmentManager(), list);
        indentViewpager.setAdapter(adapter);
        // The limit equals the number of titles (3), so every tab stays created while the user
        // switches between them.
        indentViewpager.setOffscreenPageLimit(mDataList.size());
        new MagicIndicatorView(this, indentViewpager, mDataList);
        // Fragments are added after the adapter is set. On first open, trim is still null when
        // they are built.
        initFragment();
        // Runs after the pages exist; if the extra is absent, the index defaults to 0.
        indentViewpager.setCurrentItem(intExtra);
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    trim = etSearch.getText().toString().trim();
                    // Empty input after trimming is refused with a toast. Otherwise the list is
                    // cleared before initFragment appends the new set, so the pager holds three
                    // pages rather than six.
                    if (trim.length() > 0) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                        initFragment();
                    } else {
                        ToastUtils.show("请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Acts only when the input becomes empty: trim is reset and every page is removed.
                // Typing new text does not search until the keyboard action or the button is used.
                if (s.toString().length() <= 0) {
                    trim = "";
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initFragment() {
        // Always appends three fragments in tab-title order. Callers clear the list first;
        // otherwise it would grow by three on every call.
        list.add(ResearchSeachFragment.newInstance(0, trim));
        list.add(ResearchProgressFragment.newInstance(trim));
        list.add(ClinicalPathwayFragment.newInstance(trim));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_research_seach;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
        if (id == R.id.tv_search) {
            trim = etSearch.getText().toString().trim();
            // Same flow as the keyboard action, plus a request naming the task "药典搜索". The map
            // field is reused, and put overwrites the same key each time. Both callbacks are
            // empty, so the response and any error are ignored.
            if (trim != null && trim.length() > 0) {
                list.clear();
                adapter.notifyDataSetChanged();
                initFragment();
                map.put("taskName", "药典搜索");
                OkHttpUtils.build().postAsync(Urls.BASEURL + "sign/finishNewhandTask", map).setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onResponse(String result) {
                    }
                });
            } else {
                ToastUtils.show("请输入搜索内容");
            }
        }
    }
}
