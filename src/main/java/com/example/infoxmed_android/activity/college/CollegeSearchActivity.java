/*
 * Searches the college section by keyword and shows the results on six tabbed pages. A keyword can
 * come from the search box callback, the search_back button or a history entry. Each of these
 * paths hides the history view, stores the keyword in mKeyWords and rebuilds the pager with a new
 * TabTextPagerAdapter. The box and button paths also save the keyword as a type 2 history row on a
 * background thread. The adapter gets this activity as its TabPagerListener, and getFragment
 * builds each page from mKeyWords, so mKeyWords must be set before initViewPager runs.
 */
package com.example.infoxmed_android.activity.college;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.example.infoxmed_android.App;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.home.HistoricalSearchBean;
import com.example.infoxmed_android.fragment.college.CollegeSearchFragment;
import com.example.infoxmed_android.fragment.college.CommunitySearchFragment;
import com.example.infoxmed_android.fragment.college.LiveHroadcastMeetingSearchFragment;
import com.example.infoxmed_android.fragment.college.MedicalScienceFragment;
import com.example.infoxmed_android.fragment.college.OverseasVideoSearchFragment;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.weight.CustomSearchBox;
import com.example.infoxmed_android.weight.home.HistorySearchView;
import com.example.infoxmed_android.weight.sidebar.TabTextPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 学院搜索页面
 */

public class CollegeSearchActivity extends BaseActivity implements HistorySearchView.HistorySearchItemClickListener, CustomSearchBox.OnSearchBoxClickListener, TabTextPagerAdapter.TabPagerListener {
    /**
     * Keyword of the current search, used by every page that getFragment builds.
     */
    private String mKeyWords;
    private CustomSearchBox mCustomSearchBox;//搜索自定义控件
    private HistorySearchView historySearchView;//历史搜索自定义控件
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Tab titles from R.array.search_college. initViewPager reads them, so initData must have run
     * before any search.
     */
    private String[] stringArray;
    private TabTextPagerAdapter mAdapter;
    /**
     * Refilled with six result fragments on every search, in the same order as the positions in
     * getFragment.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Container holding the tabs and the pager. Each search shows it and hides the history view.
     */
    private LinearLayout mLinearlayout;
    /**
     * Last selected page, kept up to date by the page change listener.
     */
    private int mPosition;
    private ArrayList<CustomTabEntity> list = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_college_search;
    }

    @Override
    public void initView() {
        //标题栏精简构造
        new TitleBuilder(this).setTitleText("发现搜索").setLeftIco(R.drawable.icon_back).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCustomSearchBox = findViewById(R.id.customSearchBox);
        historySearchView = findViewById(R.id.historySearchView);
        TextView search_back = findViewById(R.id.search_back);
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.viewPager);
        mLinearlayout = findViewById(R.id.linearlayout);
        mCustomSearchBox.setOnSearchBoxClickListener(this);
        search_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // search_back runs a search with the trimmed text in the box. An empty box still
                // runs the search and saves an empty history entry.
                mLinearlayout.setVisibility(View.VISIBLE);
                historySearchView.setVisibility(View.GONE);
                list.clear();
                mKeyWords = mCustomSearchBox.getEditText().getText().toString().trim();
                fragmentList.clear();
                fragmentList.add(CommunitySearchFragment.newInstance(mCustomSearchBox.getEditText().getText().toString().trim()));
                fragmentList.add(MedicalScienceFragment.newInstance(mCustomSearchBox.getEditText().getText().toString().trim()));
                fragmentList.add(MedicalCoursesFragment.newInstance(mCustomSearchBox.getEditText().getText().toString().trim()));
                fragmentList.add(OverseasVideoSearchFragment.newInstance(mCustomSearchBox.getEditText().getText().toString().trim()));
                fragmentList.add(LiveHroadcastMeetingSearchFragment.newInstance(mCustomSearchBox.getEditText().getText().toString().trim()));
                fragmentList.add(CollegeSearchFragment.newInstance(mCustomSearchBox.getEditText().getText().toString().trim()));
                initViewPager();
                // Unlike the other search paths, this one returns to the tab the user was on. For
                // example, it stays on the third tab (position 2) after a new search.
                mViewPager.setCurrentItem(mPosition);

                KeyboardUtils.hideSoftInput(CollegeSearchActivity.this);
                // The database write runs off the main thread, and the box text is read again when
                // the thread runs.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        HistoricalSearchBean historicalSearchBean = new HistoricalSearchBean();
                        historicalSearchBean.setType(2);
                        historicalSearchBean.setSearchContext(mCustomSearchBox.getEditText().getText().toString().trim());
                        App.getDatabase().MyDao().insertHistoricalSearchBean(historicalSearchBean);
                    }
                }).start();
            }
        });
        historySearchView.setOnHistorySearchDeleteClickListener(new HistorySearchView.HistorySearchDeleteClickListener() {
            @Override
            public void onDeleteClick() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Deletes every history row of type 2, which is the type this screen saves
                        // and reads.
                        App.getDatabase().MyDao().deleteHistoricalSearch(2);
                    }
                }).start();
            }
        });

        historySearchView.setOnHistorySearchItemClickListener(new HistorySearchView.HistorySearchItemClickListener() {
            @Override
            public void onItemClick(String keyword) {
                mKeyWords = keyword;
                // Puts the chosen keyword into the box so the box matches the results shown.
                mCustomSearchBox.setTextFont(keyword);
                mLinearlayout.setVisibility(View.VISIBLE);
                historySearchView.setVisibility(View.GONE);
                list.clear();
                fragmentList.clear();

                mLinearlayout.setVisibility(View.VISIBLE);
                historySearchView.setVisibility(View.GONE);
                list.clear();
                fragmentList.clear();
                fragmentList.add(CommunitySearchFragment.newInstance(keyword));
                fragmentList.add(MedicalScienceFragment.newInstance(keyword));
                fragmentList.add(MedicalCoursesFragment.newInstance(keyword));
                fragmentList.add(OverseasVideoSearchFragment.newInstance(keyword));
                fragmentList.add(LiveHroadcastMeetingSearchFragment.newInstance(keyword));
                fragmentList.add(CollegeSearchFragment.newInstance(keyword));
                initViewPager();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Loads this screen's history (type 2) on a background thread and passes the
                // texts, in the order the DAO returns them, to historySearchView.
                List<HistoricalSearchBean> historicalSearchBeanList = App.getDatabase().MyDao().getHistoricalSearch(2);
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < historicalSearchBeanList.size(); i++) {
                    HistoricalSearchBean historicalSearchBean = historicalSearchBeanList.get(i);
                    strings.add(historicalSearchBean.getSearchContext());
                }
                historySearchView.setHistoryData(strings);
            }
        }).start();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only records the position; search_back uses it when it rebuilds the pager.
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        stringArray = getResources().getStringArray(R.array.search_college);
    }

    private void initViewPager() {
        // A new adapter is created each time, so pages built for the previous keyword are
        // replaced.
        mAdapter = new TabTextPagerAdapter(getSupportFragmentManager(), stringArray);
        mAdapter.setListener(this);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    /**
     * Left empty; history clicks are handled by the listener set in initView.
     */
    @Override
    public void onItemClick(String keyword) {

    }

    @Override
    public void onDeleteClicked() {

    }

    @Override
    public void onSearch(String keyword) {
        // Callback from CustomSearchBox: shows results for the keyword and saves it to history.
        mLinearlayout.setVisibility(View.VISIBLE);
        historySearchView.setVisibility(View.GONE);
        list.clear();
        mKeyWords = keyword;
        fragmentList.clear();
        fragmentList.add(CommunitySearchFragment.newInstance(keyword));
        fragmentList.add(MedicalScienceFragment.newInstance(keyword));
        fragmentList.add(MedicalCoursesFragment.newInstance(keyword));
        fragmentList.add(OverseasVideoSearchFragment.newInstance(keyword));
        fragmentList.add(LiveHroadcastMeetingSearchFragment.newInstance(keyword));
        fragmentList.add(CollegeSearchFragment.newInstance(keyword));
        initViewPager();
        // This path does not move the pager back to mPosition.
        KeyboardUtils.hideSoftInput(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                HistoricalSearchBean historicalSearchBean = new HistoricalSearchBean();
                historicalSearchBean.setType(2);
                historicalSearchBean.setSearchContext(keyword);
                App.getDatabase().MyDao().insertHistoricalSearchBean(historicalSearchBean);
            }
        }).start();
    }

    @Override
    public Fragment getFragment(int position) {
        Fragment fragment;
        // Positions 0 to 5 map to the six result types using the current mKeyWords. Any other
        // position returns null.
        switch (position) {
            case 0:
                fragment = CommunitySearchFragment.newInstance(mKeyWords);
                break;
            case 1:
                fragment = MedicalScienceFragment.newInstance(mKeyWords);
                break;
            case 2:
                fragment = MedicalCoursesFragment.newInstance(mKeyWords);
                break;
            case 3:
                fragment = OverseasVideoSearchFragment.newInstance(mKeyWords);
                break;
            case 4:
                fragment = LiveHroadcastMeetingSearchFragment.newInstance(mKeyWords);
                break;
            case 5:
                fragment = CollegeSearchFragment.newInstance(mKeyWords);
                break;
            default:
                fragment = null;
                break;
        }
        return fragment;
    }
}
