/*
 * Search screen that keeps one query (mTrim) and an optional field filter (mField), and shows
 * results in a tab pager whose pages are built by getFragment, one fragment type per tab title in
 * R.array.home_search. A query can come from the launching intent, the keyboard search action, the
 * search button, a picked suggestion or an AI_SEARCH EventBus message. Each of these paths stores
 * the text in mTrim and calls notifyDataSetChanged, so the pages are built again from the new
 * value. A SuggestionSearchView attached to the input shows its list in mFrameLayout, and its type
 * follows the selected tab. The activity subscribes to EventBus in initView and unsubscribes in
 * onDestroy.
 */
package com.example.infoxmed_android.activity.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.AiChatRecycleViewActivity;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.fragment.guide.GuiDeiHomeSearchFragment;
import com.example.infoxmed_android.fragment.home.TiKuSearchFragment;
import com.example.infoxmed_android.fragment.home.conference.IMCSearchListFragment;
import com.example.infoxmed_android.fragment.search.CountryNatureSearchFragment;
import com.example.infoxmed_android.fragment.search.DocumentSearchFragment;
import com.example.infoxmed_android.fragment.search.LiteratureInterpretationSearchFragment;
import com.example.infoxmed_android.fragment.search.PeriodicalSearchFragment;
import com.example.infoxmed_android.fragment.search.PharmacopoeiaSearchFragment;
import com.example.infoxmed_android.test.TestFragment;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SearchHighlightUtile;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.weight.NetSuggestionProvider;
import com.example.infoxmed_android.weight.SuggestionSearchView;
import com.example.infoxmed_android.weight.edittext.EditTextField;
import com.example.infoxmed_android.weight.sidebar.PagerSlidingTabStrip;
import com.example.infoxmed_android.weight.sidebar.TabTextPagerAdapter;
import com.example.infoxmed_android.weight.viewpager.NoScrollViewPager;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublicSearchActivity extends BaseActivity implements View.OnClickListener, TabTextPagerAdapter.TabPagerListener, PagerSlidingTabStrip.onPagerImageListener {
    private FrameLayout mFrameLayout;
    private TextView mTvSearch;
    private EditTextField mEditTextField;
    private NoScrollViewPager mIndentViewpager;
    private boolean isFirstSearch = true;
    private PagerSlidingTabStrip mPagerSlidingTabStrip;
    private String[] stringArray;
    private ArrayList<Fragment> list = new ArrayList<>();
    private TabTextPagerAdapter mAdapter;
    private String mTrim;
    /**
     * Field filter that only the position-0 fragment receives. It starts from the intent, and a
     * search from the keyboard or the button clears it to "", so it applies only to the query the
     * screen was opened with. An AI_SEARCH message or a picked suggestion leaves it unchanged.
     */
    private String mField;
    /**
     * Tab shown first, taken from the "index" extra; it defaults to 0.
     */
    private int index;
    private SuggestionSearchView mSuggestionView;
    @Override
    public int intiLayout() {
        return R.layout.activity_public_search;
    }

    @Override
    public void initView() {
        // Paired with the unregister call in onDestroy; without that call, EventBus would keep
        // holding the activity after it is destroyed.
        EventBus.getDefault().register(this);
        new TitleBuilder(this)
                .setTitleText("搜索")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // getStringExtra returns null when an extra is missing, so mTrim and mField can start as
        // null.
        mTrim = getIntent().getStringExtra("trim");
        mField = getIntent().getStringExtra("field");
        index = getIntent().getIntExtra("index", 0);
        // Keeps the keyboard hidden when the screen opens, and pans the window rather than
        // resizing it when the keyboard is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Tab titles. Their order must match the position cases in getFragment, and onPageSelected
        // passes the selected title to the suggestion view as its type.
        stringArray = getResources().getStringArray(R.array.home_search);
        mTvSearch = (TextView) findViewById(R.id.tv_search);
        mEditTextField = (EditTextField) findViewById(R.id.et_search);
        mIndentViewpager = (NoScrollViewPager) findViewById(R.id.indent_viewpager);
        mPagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagerSlidingTabStrip);
        mFrameLayout = findViewById(R.id.frameLayout);
        mPagerSlidingTabStrip.setPagerImageListener(this);
        mTvSearch.setOnClickListener(this);
        mEditTextField.setText(mTrim);
        // Runs after mFrameLayout is looked up, because the suggestion view is built on that
        // container.
        initSuggestion();
    }

    @Override
    public void initData() {
        list.add(DocumentSearchFragment.newInstance(mTrim, mField));
        list.add(TestFragment.newInstance(""));
        list.add(PharmacopoeiaSearchFragment.newInstance(mTrim));
        list.add(GuiDeiHomeSearchFragment.newInstance(mTrim));
        list.add(IMCSearchListFragment.newInstance(mTrim));
        list.add(PeriodicalSearchFragment.newInstance(mTrim));
        list.add(TiKuSearchFragment.newInstance(mTrim));
        list.add(CountryNatureSearchFragment.newInstance(mTrim));
        list.add(LiteratureInterpretationSearchFragment.newInstance(mTrim));
        initViewPager();
        mEditTextField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed (it returns true); other actions return
                // false so the default handling still runs. The empty check uses the trimmed text,
                // but mTrim stores the text untrimmed, so " aspirin " passes the check and is
                // searched with its spaces.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!StringUtils.isEmpty(mEditTextField.getText().toString().trim())) {
                        mField = "";
                        mTrim = mEditTextField.getText().toString();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show("请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
        // Runs only after initViewPager has set the adapter, so the position refers to pages that
        // already exist.
        mIndentViewpager.setCurrentItem(index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        // Only AI_SEARCH messages are handled. The message text becomes the query and is also
        // written into the input, while mField is kept.
        if (messageEvent.getId() == EventBusCode.AI_SEARCH) {
            mTrim = messageEvent.getMessage();
            mEditTextField.setText(mTrim);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search) {
            // Unlike the keyboard path, this check uses the untrimmed text, so input of only
            // spaces is accepted. The suggestion container is hidden before the pages refresh.
            if (!StringUtils.isEmpty(mEditTextField.getText().toString())) {
                mField = "";
                mFrameLayout.setVisibility(View.GONE);
                mTrim = mEditTextField.getText().toString();
                mAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.show("请输入搜索内容");
            }
        }
    }

    private void initViewPager() {
        mAdapter = new TabTextPagerAdapter(getSupportFragmentManager(), stringArray);
        mAdapter.setListener(this);
        mIndentViewpager.setAdapter(mAdapter);
        mPagerSlidingTabStrip.setViewPager(mIndentViewpager);
        mPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // The suggestion type follows the tab: selecting position 2 passes stringArray[2].
                // Before any page change, the type is the "全部" set in initSuggestion.
                mSuggestionView.setType(stringArray[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public Fragment getFragment(int position) {
        // The adapter calls this through TabPagerListener. Each case reads mTrim (and mField for
        // position 0) at call time, which is why every search path sets those fields before
        // notifyDataSetChanged. Position 1 always gets an empty argument, and any position outside
        // 0–8 returns null.
        switch (position) {
            case 0:
                return DocumentSearchFragment.newInstance(mTrim, mField);
            case 1:
                return TestFragment.newInstance("");
            case 2:
                return PharmacopoeiaSearchFragment.newInstance(mTrim);
            case 3:
                return GuiDeiHomeSearchFragment.newInstance(mTrim);
            case 4:
                return IMCSearchListFragment.newInstance(mTrim);
            case 5:
                return PeriodicalSearchFragment.newInstance(mTrim);
            case 6:
                return TiKuSearchFragment.newInstance(mTrim);
            case 7:
                return CountryNatureSearchFragment.newInstance(mTrim);
            case 8:
                return LiteratureInterpretationSearchFragment.newInstance(mTrim);
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Public entry that lets a fragment set the suggestion type directly, replacing whatever value
     * onPageSelected last set.
     */
    public void receiveDataFromFragment(String msg) {
        mSuggestionView.setType(msg);
        // 处理从 Fragment 传递过来的数据
        LogUtils.d("MainActivity", "Fragment 传来的数据: " + msg);
    }

    private void initSuggestion() {
        // EditText 关联联想下拉框
        mSuggestionView = new SuggestionSearchView(this, mFrameLayout);
        mSuggestionView.setSuggestionProvider(new NetSuggestionProvider());
        mSuggestionView.attachTo(mEditTextField);
        mSuggestionView.setType("全部");
        // 设置建议项选中回调
        mSuggestionView.setOnSuggestionSelectedListener(suggestion -> {
            // Suggestions can carry span tags; these are stripped before the text becomes the
            // query. The cleaned text is written back to the input and the pages refresh, but
            // mField is not cleared on this path.
            String s = SearchHighlightUtile.removeSpanTags(suggestion);
            mTrim = s;
            mSuggestionView.setTextContent(s, false);
            mAdapter.notifyDataSetChanged();
        });

    }

    @Override
    public void onPagerImageListener() {
        // Opens the AI chat screen with the current input as its chat content. The title and
        // functionId are fixed values for literature search.
        Bundle bundle = new Bundle();
        bundle.putString("title", "文献搜索");
        bundle.putInt("functionId", 111);
        bundle.putString("chatContent", mEditTextField.getText().toString());
        IntentUtils.getIntents().Intent(this, AiChatRecycleViewActivity.class, bundle);
    }
}
