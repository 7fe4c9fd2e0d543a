/*
 * Loads one guideline by id and shows it as tabs, each a GuideDetailFragment over the same data.
 * initData posts the id to the presenter, which calls success() with a GuidelineByIdBean, and
 * separately sends a read record using the same map without waiting for its result. success()
 * stores the data in guideline, sets tab bar visibility from its status and then rebuilds the
 * tabs, so buildTabItems and tryRefreshTabs depend on guideline having been set. The share action
 * does nothing until that response arrives.
 */
package com.example.infoxmed_android.activity.home;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.home.GuidelineByIdBean;
import com.example.infoxmed_android.fragment.guide.GuideDetailFragment;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.popupwindow.SharePop;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 指南详情页
 */
public class GuideDetailsActivity extends BaseActivity implements MyView {
    /**
     * Tab titles built from the guideline status; their order matches fragmentList and the pager
     * pages.
     */
    private String[] tabItem;
    /**
     * Request body shared by both requests, so both send the same guidelineId, type and channel.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private GuidelineByIdBean guidelineByIdBean;
    private int mGuideId;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    public static final String GUIDE_ID = "guide_id";
    /**
     * Returns request results to this activity through its MyView success and error methods.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private boolean hasQiniu = false;//是否有qiniu数据
    private String itemTitle;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_dictionary;
    }

    @Override
    public void initView() {

        new TitleBuilder(this)
                .setTitleText("指南详情")
                .setLeftIco(R.drawable.icon_back)
                .setRightIco(R.mipmap.icon_share)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Returning early until the response has loaded means the share link is
                        // never built from missing data.
                        if (guidelineByIdBean == null || guidelineByIdBean.getData() == null) {
                            return;
                        }
                        SharePop sharePop = (SharePop) new XPopup.Builder(GuideDetailsActivity.this)
                                .asCustom(new SharePop(GuideDetailsActivity.this,
                                        guidelineByIdBean.getData().getTitleCn(),
                                        guidelineByIdBean.getData().getDocAbstract(),
                                        "https://h5.example/h5pages/#/" + "guideDetails?docId=" + guidelineByIdBean.getData().getId(),
                                        getString(R.string.share_icon),
                                        false));
                        sharePop.show();

                    }
                });

        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
    }

    @Override
    public void initData() {
        String guideId = getIntent().getStringExtra(GUIDE_ID);
        // The extra must be a decimal integer string; an id of 0 skips both requests and leaves
        // the page without tabs.
        mGuideId = Integer.parseInt(guideId);
        if (mGuideId != 0) {
            DotUtile.addUserUA(this,"AI$035$001",mGuideId+"");
            map.put("guidelineId",mGuideId);
            map.put("type",0);
            map.put("channel",0);
            // The body is the map serialised as JSON, e.g. {"guidelineId":12,"type":0,"channel":0}
            // for id 12, though HashMap key order may differ.
            presenter.getpost("guideline/getGuidelineById", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    new Gson().toJson(map)), GuidelineByIdBean.class);

            // Both the result and any error are ignored; the detail display does not depend on
            // this call.
            OkHttpUtils.build().postAsync(Urls.BASEURL + "guideline/putDownRead",map).setCallback(new OkHttpUtils.OkHttpCallback() {
                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onResponse(String result) {

                }
            });
        }
    }

    /**
     * Failures show nothing to the user, and the tabs stay unbuilt.
     */
    @Override
    public void error(String errorMsg) {

    }

    /**
     * Set only in success(); tab building and every tab fragment read it.
     */
    private GuidelineByIdBean.DataBean guideline;

    @Override
    public void success(Object object) {
        if (object instanceof GuidelineByIdBean) {
            guidelineByIdBean = (GuidelineByIdBean) object;
            if (guidelineByIdBean.getData() != null) {
                guideline = guidelineByIdBean.getData();
                int status = guideline.getStatus(); //当前指南状态0：已同步 UA有数据 → 完整型  1：UA无数据  UA有指南原文链接和指南中文翻译链接  → 元数据型  2：未找到指南数据
                // Status 0 shows the tab bar only when a qiniu URL exists and otherwise leaves its
                // layout visibility; 1 hides it; any other value shows a toast but still goes on
                // to build tabs.
                switch (status) {
                    case 0:
                        if (!StringUtils.isEmpty(guideline.getQiniuUrl())) {//有原文时展示tab栏
                            mTabLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        mTabLayout.setVisibility(View.GONE);
                        break;
                    default:
                        ToastUtils.showShort("未找到指南");
                }

                // For status 2 this still builds the full seven tabs, because buildTabItems treats
                // only status 1 specially.
                tryRefreshTabs();//根据tab加载不同的fragment
            }
        }
    }

    /**
     * Replaces the whole fragment list with one GuideDetailFragment per tab title, each sharing
     * guideline. If itemTitle matches a title exactly, that tab is selected; otherwise the pager keeps
     * its default tab.
     */
    private void tryRefreshTabs() {
        List<String> tabItems = buildTabItems();
        tabItem = tabItems.toArray(new String[0]);

        // Clearing before refilling keeps fragmentList aligned with tabItem if the response
        // arrives more than once.
        fragmentList.clear();
        for (String title : tabItem) {
            fragmentList.add(GuideDetailFragment.newInstance(title, guideline));
        }

        mTabLayout.setViewPager(mViewPager, tabItem, this, fragmentList);

        if (!StringUtils.isEmpty(itemTitle)) {
            for (int i = 0; i < tabItem.length; i++) {
                if (tabItem[i].equals(itemTitle)) {//定位到指定的tab
                    mTabLayout.setCurrentTab(i);
                    break;
                }
            }
        }
    }

    //根据条件设置需要展示的栏目
    private List<String> buildTabItems() {
        List<String> item = new ArrayList<>();
        int status = guideline.getStatus();
        // Status 1 yields only the details tab; every other status, including 0 and 2, yields
        // seven tabs in this fixed order.
        if (status == 1) {//1：元数据型    status=1则直接展示详情即可
            item.add("详情");
        } else {
            item.add("详情");//固定有详情tab
            item.add("原文");
            item.add("翻译");
            item.add("AI解读");
            item.add("对话PDF");
            item.add("思维导图");
            item.add("生成PPT");
        }

        return item;
    }

    //点击查看原文
    public void seeDocumentPdf() {
        // Index 1 is the second tab, which is the original-text tab in the seven-tab list.
        mTabLayout.setCurrentTab(1);
        DotUtile.addUserUA(this,"AI$029$013");
    }
}
