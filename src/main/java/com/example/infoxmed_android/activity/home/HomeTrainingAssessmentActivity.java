/*
 * Lets the user pick a first-level training category, saves that choice on the server, and then
 * shows its second-level categories as tabs over a ViewPager2 of ThreeLevelTrainingFragment pages,
 * with a "last time" banner for resuming practice. initData requests the menu tree. If a category
 * name is saved locally under "guipeiCategoryName", success takes that category's children;
 * otherwise the tree goes to the first-level adapter. Tapping an item there (OnListener) saves the
 * name on the server and then locally. Both paths post a message to mHandler, which asks for the
 * last exercise info, and that reply sets the banner and builds the tabs. The continue button
 * requests the exercise for ykbMenuId and opens PlanAnswerSheetActivity. EventBus events with id
 * 10002 also update the banner.
 */
package com.example.infoxmed_android.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.OneLevelTrainingAdapter;
import com.example.infoxmed_android.adapter.ViewPagerHomeAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.ContinueExerciseBean;
import com.example.infoxmed_android.bean.HomeTrainingAssessmentBean;
import com.example.infoxmed_android.bean.LastExerciseInfoBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.fragment.culture.ThreeLevelTrainingFragment;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.TwoLevelTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeTrainingAssessmentActivity extends BaseActivity implements MyView, OneLevelTrainingAdapter.onListener, View.OnClickListener {

    private OneLevelTrainingAdapter oneLevelTrainingAdapter;

    private LinearLayout mNestedScrollview;
    private ImageView mIvContinue;
    /**
     * A single map is the body of every request and is cleared before each one is built. initData
     * posts it while it is still empty, as "{}".
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * The presenter reports back to this activity through success or error, and success tells the
     * replies apart by their bean class.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private List<HomeTrainingAssessmentBean.DataDTO> mOneLevelData;
    private TwoLevelTabLayout mTabLayout;
    private ViewPager2 mMyViewPager;
    private List<HomeTrainingAssessmentBean.DataDTO.ChildDTO> mTwoChildData;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Kept in step by both the pager callback and the tab listener.
     */
    private int mPosition = 0;
    /**
     * Set in OnListener and read in the SuccessBean branch of success, which therefore expects a
     * first-level item to have been tapped.
     */
    private HomeTrainingAssessmentBean.DataDTO mDataDTO;
    /**
     * mGuipeiCategoryName is the locally saved first-level name, read once in initData. ykbMenuId
     * is the menu to resume, taken from the last exercise info or from an EventBus event.
     */
    private String mGuipeiCategoryName, ykbMenuId;
    private RelativeLayout mRelativeLastTime;
    private TextView mTvLastTimeTitle;
    private LastExerciseInfoBean.DataDTO lastExerciseInfo;

    @Override
    public int intiLayout() {
        return R.layout.activity_home_training_assessment;
    }

    @Override
    public void initView() {
        // The title comes from an intent extra, not from the locally saved name that drives the
        // data.
        new TitleBuilder(this).setTitleText(getIntent().getStringExtra("mGuipeiCategoryName"))
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Needed for update to receive events; it is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        mNestedScrollview = (LinearLayout) findViewById(R.id.nested_scrollview);
        mRelativeLastTime = (RelativeLayout) findViewById(R.id.relative_last_time);
        mTvLastTimeTitle = (TextView) findViewById(R.id.tv_last_time_title);
        mTabLayout = (TwoLevelTabLayout) findViewById(R.id.tab_layout);
        mMyViewPager = (ViewPager2) findViewById(R.id.my_viewpage);
        mIvContinue = (ImageView) findViewById(R.id.iv_continue);
        mIvContinue.setOnClickListener(this);
        // ViewPager2 hosts its pages in an inner RecyclerView at child index 0, so turning off
        // overscroll on that child removes the edge glow.
        View childAt = mMyViewPager.getChildAt(0);
        if (childAt instanceof RecyclerView) {
            childAt.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }


    @Override
    public void initData() {
        mGuipeiCategoryName = SpzUtils.getString("guipeiCategoryName");
        presenter.getpost("tiku/guipei/getYkbMenu", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), HomeTrainingAssessmentBean.class);
        // mOneLevelData is still null at this point. The list reaches the adapter later, in success. The
        // first level is listed under the second-level panel, which covers it once a choice is saved.
        oneLevelTrainingAdapter = new OneLevelTrainingAdapter(this, mOneLevelData);
        oneLevelTrainingAdapter.setListener(this);
        RecyclerView mRvOneLevel = findViewById(R.id.rv_one_level);
        mRvOneLevel.setLayoutManager(new LinearLayoutManager(this));
        mRvOneLevel.setAdapter(oneLevelTrainingAdapter);
        // Keeps the tabs in step with swipes. tab.select() in turn fires onTabSelected below,
        // which asks the pager for the page it already shows.
        mMyViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                TabLayout.Tab tab = mTabLayout.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // A tap on a tab moves the pager to that page with a smooth scroll.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                mPosition = position;
                mMyViewPager.setCurrentItem(mPosition, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void success(Object object) {
        if (object instanceof HomeTrainingAssessmentBean) {
            // When several first-level entries share the saved name, the last match wins. When
            // none match, mTwoChildData keeps its old value (null on first load), so initTwoLevel
            // later returns without building any tabs.
            mOneLevelData = ((HomeTrainingAssessmentBean) object).getData();
            if (mGuipeiCategoryName != null && mGuipeiCategoryName.length() > 0) {
                mNestedScrollview.setVisibility(View.VISIBLE);
                for (int i = 0; i < mOneLevelData.size(); i++) {
                    if (mGuipeiCategoryName.equals(mOneLevelData.get(i).getName())) {
                        mTwoChildData = mOneLevelData.get(i).getChild();
                    }
                }
            } else {
                // With no saved name, only the adapter receives the list, and no second-level data
                // is chosen.
                oneLevelTrainingAdapter.setmData1(mOneLevelData);
            }
            // The last-exercise request is sent through mHandler with what = 1 and a 1 ms delay,
            // so it runs on a later pass of the handler's looper rather than inside this callback.
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessageDelayed(message, 1);
        } else if (object instanceof SuccessBean) {
            // Code 0 is the only case handled. On any other code the name is not saved and no tabs
            // are built, but mTwoChildData has already been replaced in OnListener.
            if (((SuccessBean) object).getCode() == 0) {
                mNestedScrollview.setVisibility(View.VISIBLE);
                // The name is stored before the message is sent, so the handler's request reads
                // the new category as level1.
                SpzUtils.putString("guipeiCategoryName", mDataDTO.getName());
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessageDelayed(message, 1);
            }

        } else if (object instanceof LastExerciseInfoBean) {
            // Null data hides the banner. Either way the tabs are rebuilt, and lastExerciseInfo goes to every
            // fragment.
            LastExerciseInfoBean lastExerciseInfoBean = (LastExerciseInfoBean) object;
            if (lastExerciseInfoBean.getData() != null) {
                lastExerciseInfo = lastExerciseInfoBean.getData();
                // Stored as text and sent as-is by the continue button.
                ykbMenuId = String.valueOf(lastExerciseInfo.getYkbMenuId());
                mRelativeLastTime.setVisibility(View.VISIBLE);
                // The banner shows a fixed prefix followed by the fourth-level menu name.
                mTvLastTimeTitle.setText("上次做到：" + lastExerciseInfoBean.getData().getYkbMenuLevel4());
            } else {
                mRelativeLastTime.setVisibility(View.GONE);
                mTvLastTimeTitle.setText("");
            }
            initTwoLevel();
        } else if (object instanceof ContinueExerciseBean) {
            ContinueExerciseBean bean = (ContinueExerciseBean) object;
            if (bean.getCode() == 0) {
                List<ContinueExerciseBean.DataBean> list = bean.getData();
                Bundle bundle = new Bundle();
                // The cast requires the list returned by getData to be Serializable at run time;
                // any other list type makes the cast throw ClassCastException.
                bundle.putSerializable("data", (Serializable) list);
                // The first item's fourth-level name is passed both as mTwoTTitle and as
                // mLevel4Title.
                bundle.putString("mTwoTTitle", list.get(0).getYkbMenuLevel4());
                bundle.putString("ykbMenuId", ykbMenuId);
                bundle.putString("mLevel4Title", list.get(0).getYkbMenuLevel4());
                IntentUtils.getIntents().Intent(this, PlanAnswerSheetActivity.class, bundle);
            }

        }
    }


    /**
     * Created while the activity is built, so it runs on that thread's looper. Returning false
     * lets Handler also call its own handleMessage afterwards.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                map.clear();
                // Reads the locally saved name rather than the field, so after a new choice it
                // already holds the name that was just saved.
                map.put("level1", SpzUtils.getString("guipeiCategoryName"));
                presenter.getpost("tiku/guipei/getLastExerciseInfo", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), LastExerciseInfoBean.class);
            }
            return false;
        }
    });

    /**
     * Builds one tab title and one fragment per second-level child. Each fragment gets that
     * child's own children plus the shared lastExerciseInfo. A new adapter is set each time, so
     * every last-exercise reply recreates all pages.
     */
    private void initTwoLevel() {
        // No second level chosen yet (no saved category)
        if (mTwoChildData == null) {
            return;
        }
        List<String> list = new ArrayList<>();
        // Cleared so that a repeated call replaces the old pages instead of appending to them.
        mFragmentList.clear();
        for (int i = 0; i < mTwoChildData.size(); i++) {
            list.add(mTwoChildData.get(i).getName());
            mFragmentList.add(ThreeLevelTrainingFragment.newInstance(mTwoChildData.get(i).getChild(), lastExerciseInfo));
        }
        mTabLayout.setTitle(list);
        ViewPagerHomeAdapter adapter = new ViewPagerHomeAdapter(this, mFragmentList);
        mMyViewPager.setAdapter(adapter);
    }


    @Override
    public void error(String msg) {

    }

    @Override
    public void OnListener(HomeTrainingAssessmentBean.DataDTO dataDTO) {
        mDataDTO = dataDTO;
        mTwoChildData = dataDTO.getChild();
        map.clear();
        map.put("guipeiCategoryName", dataDTO.getName());
        presenter.getpost("tiku/guipei/upsertGuipeiCategoryName", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), SuccessBean.class);
    }

    /**
     * Runs on the main thread. With both objects present, object1 is the menu id and object2 the
     * level-4 title. Otherwise the banner is hidden only when object1 equals the marker string
     * checked below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        if (messageEvent.getId() == 10002) {
            if (messageEvent.getObject1() != null && messageEvent.getObject2() != null) {
                // Casting to int unboxes an Integer; any other boxed type makes this throw
                // ClassCastException.
                ykbMenuId = String.valueOf((int) messageEvent.getObject1());
                mTvLastTimeTitle.setText("上次做到：" + (String) messageEvent.getObject2());
                mRelativeLastTime.setVisibility(View.VISIBLE);
            } else {
                if (messageEvent.getObject1() != null && messageEvent.getObject1().equals("隐藏")) {
                    mTvLastTimeTitle.setText("");
                    mRelativeLastTime.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_continue) {
            map.clear();
            // Sends whatever ykbMenuId holds at that moment, which comes from the last exercise
            // reply or the latest 10002 event.
            map.put("ykbMenuId", ykbMenuId);
            presenter.getpost("tiku/guipei/continueExercise", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), ContinueExerciseBean.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering ends EventBus delivery to this destroyed screen before its lists are
        // cleared.
        EventBus.getDefault().unregister(this);
        if (mOneLevelData != null && mOneLevelData.size() > 0) {
            mOneLevelData.clear();
        }
        if (mTwoChildData != null && mTwoChildData.size() > 0) {
            mTwoChildData.clear();
        }
        if (mFragmentList != null && mFragmentList.size() > 0) {
            mFragmentList.clear();
        }
    }
}
