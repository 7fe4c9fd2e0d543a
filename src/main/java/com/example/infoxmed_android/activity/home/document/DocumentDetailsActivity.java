/*
 * Shows one literature document as a set of tabs, each backed by an AiDocumentDetailsFragment.
 * initData reads the id, project code and password from the intent, asks the view model to fetch
 * the document, and observes its LiveData. Each result is copied into a DocumentBean.DataBean and
 * used to recompute three flags. refreshUI then rebuilds the tab names via buildTabItems and one
 * fragment per tab, and binds them to the pager through the tab layout. Page changes toggle
 * title-bar and background extras and log a tracking code. EventBus messages lock or unlock
 * swiping and record whether an AI reply is running; a running reply blocks the history screen,
 * whose result is relayed back over EventBus.
 */
package com.example.infoxmed_android.activity.home.document;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.AiHistoryActivity;
import com.example.infoxmed_android.activity.home.guide.OriginalGuidePdfActivity;
import com.example.infoxmed_android.base.BaseVMActivity;
import com.example.infoxmed_android.bean.DocumentBean;
import com.example.infoxmed_android.bean.home.GuidelineByIdBean;
import com.example.infoxmed_android.data.model.bean.home.ChartBean;
import com.example.infoxmed_android.data.model.bean.home.DocumentByIdBean;
import com.example.infoxmed_android.fragment.home.chart.AiDocumentDetailsFragment;
import com.example.infoxmed_android.manager.DocumentManager;
import com.example.infoxmed_android.model.home.DocumentByIdModel;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.weight.home.LiteratureTitleBarView;
import com.example.infoxmed_android.weight.viewpager.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChatSpeedReadingBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文献详情界面
 *
 */
public class DocumentDetailsActivity extends BaseVMActivity<DocumentByIdModel> implements LiteratureTitleBarView.onListener {
    public static final String KEY_PROJECT_CODE = "projectCode";

    /**
     * These are intent extra keys. DOCUMENT_ID and KEY_PROJECT_CODE are read with getStringExtra
     * and parsed as integers, so callers must put them as strings.
     */
    public static String PATH_ORIGIN = "pathOrigin";    //来源标识
    public static String GUIDELINES_PATH = "guidelinesPath";    //指南来源标识
    public static String DOCUMENT_ID = "documentId";      //接收intent传递参数的关键字(文献ID)
    public static String GUIDELINES_ID = "guidelinesId";//接受intent传递参数的关键字(指南ID)
    public static String ITEM_TITLE = "title";      //接收intent传递参数的关键字(标题)
    public static String KEY_PASSWORD = "password";      //接收intent传递参数的关键字(密码)
    /**
     * Serves both as the chart tab's title and as the test refreshUI uses to give that tab the
     * chart list.
     */
    public static String DOCUMENT_DETAILS_CHAR = "图表";
    /**
     * These static fields are shared by every instance in the process; onDestroy resets
     * mDocumentId, mSpeedReading and isRequestSpeedReading, while isReturnCompletion is not
     * touched here.
     */
    public static boolean isRequestSpeedReading = false;
    public static boolean isReturnCompletion = false;

    public static int mDocumentId = 0;

    public static AiChatSpeedReadingBean mSpeedReading;

    private String mPathOrigin;
    private String itemTitle;
    /**
     * tabs and tabItem hold the same names, as a list and as an array. They stay null until the
     * first fetch result reaches refreshUI.
     */
    private String[] tabItem;


    private SlidingTabLayout mTabLayout;
    private NoScrollViewPager mViewPager;

    private LinearLayout mTitleBarView;
    //菜单栏目
    private LiteratureTitleBarView mLiteratureTitleBarView;
    private List<String> tabs;

    //文献项目编号
    private int projectCodeValue = 0;
    private String keyPassWord = "";

    private DocumentBean.DataBean documentBean;

    private ImageView mImageview;
    /**
     * The same list instance is cleared and refilled on every refresh and handed to the tab layout
     * each time.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private Map<String, String> materialMap;
    private List<ChartBean> chartData;

    /**
     * All three flags are recomputed on every fetch result and decide which optional tabs
     * buildTabItems adds.
     */
    private boolean hasSupplement = false;  // 是否有补充材料
    private boolean hasChartData = false;    // 是否有图表数据
    private boolean hasQiniu = false;        // 是否有可用的七牛链接


    /**
     * Starts at 1 and is overwritten by NOTIFICATION_PDF_DIALOGUE_REPLY events; the value 0 makes
     * OnClickHistory refuse to open history.
     */
    private int isJump = 1;     //状态 是否AI发言

    /**
     * Holds this instance's parsed id, so the history request does not depend on later writes to
     * the static mDocumentId.
     */
    private int ownDocumentId = 0;

    
    /**
     * Registered as a field initializer, which satisfies the AndroidX rule that result launchers
     * be registered before the activity starts. A RESULT_OK reply carrying a non-empty sessionId
     * is reposted as a CONVERSATION_PDF_HISTORY event; any other result is ignored.
     */
    private final ActivityResultLauncher<Intent> historyLauncher =
        registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        String sessionId = data.getStringExtra("sessionId");
                        if (!TextUtils.isEmpty(sessionId)) {
                            EventBus.getDefault().post(new EventMessageBean(sessionId, EventBusCode.CONVERSATION_PDF_HISTORY));
                        }
                    }
                }
            }
        );


    @Override
    public int intiLayout() {
        return R.layout.activity_ai_docment_details;
    }

    /**
     * Registers this activity for EventBus so update receives messages. The page listener is
     * attached before any pages exist, and the title bar is built in code and inserted into its
     * container with this activity as its listener.
     */
    @Override
    public void initView() {
        // 初始化 --------------------------------------------------------------------------------
        EventBus.getDefault().register(this);
        mTitleBarView = findViewById(R.id.titleBarView);
        mImageview = findViewById(R.id.imageview);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        setupViewPagerListener(mViewPager);
        mViewPager.setScrollEnabled(true);


        mLiteratureTitleBarView = new LiteratureTitleBarView(this, this, null);

        mTitleBarView.addView(mLiteratureTitleBarView);
        mLiteratureTitleBarView.setListener(this);
    }

    @Override
    public void initData() {
        itemTitle = getIntent().getStringExtra(ITEM_TITLE);

        if (getIntent().getStringExtra(DOCUMENT_ID) != null) {
            // The id is stored both in the shared static field and in ownDocumentId.
            mDocumentId = Integer.parseInt(getIntent().getStringExtra(DOCUMENT_ID));
            ownDocumentId = mDocumentId;
            mPathOrigin = getIntent().getStringExtra(PATH_ORIGIN);
            if (getIntent().getStringExtra(KEY_PROJECT_CODE) != null) {
                try {
                    // A non-numeric project code is logged and leaves projectCodeValue at 0.
                    projectCodeValue = Integer.parseInt(getIntent().getStringExtra(KEY_PROJECT_CODE));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            if (getIntent().getStringExtra(KEY_PASSWORD) != null) {
                try {
                    keyPassWord = getIntent().getStringExtra(KEY_PASSWORD);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // 发送请求，获取文献详细数据
            mViewModel.fetchDocumentByIdData(String.valueOf(mDocumentId), keyPassWord);

            // The observer is tied to this activity's lifecycle. Because LiveData hands its
            // current value to a newly active observer, a result that arrives before this line is
            // still delivered.
            mViewModel.documentByIdBeanMutableLiveData.observe(this, new Observer<DocumentByIdBean>() {
                @Override
                public void onChanged(DocumentByIdBean documentByIdBean) {
                    // Builds a fresh DataBean from the response on every change and adds the
                    // intent's project code and password, because the title bar and the fragments
                    // both take this type.
                    documentBean = new DocumentBean.DataBean();
                    documentBean.setId(documentByIdBean.getDocumentBean().getId());
                    documentBean.setPmid(documentByIdBean.getDocumentBean().getPmid());
                    documentBean.setCategory(documentByIdBean.getDocumentBean().getCategory());
                    documentBean.setJournalId(documentByIdBean.getDocumentBean().getJournalId());
                    documentBean.setDocTitle(documentByIdBean.getDocumentBean().getDocTitle());
                    documentBean.setDocAuthor(documentByIdBean.getDocumentBean().getDocAuthor());
                    documentBean.setDocIf(documentByIdBean.getDocumentBean().getDocIf());
                    documentBean.setDocDoi(documentByIdBean.getDocumentBean().getDocDoi());
                    documentBean.setDocPublishTime(documentByIdBean.getDocumentBean().getDocPublishTime());
                    documentBean.setDocAbstract(documentByIdBean.getDocumentBean().getDocAbstract());
                    documentBean.setDocKeywords(documentByIdBean.getDocumentBean().getDocKeywords());
                    documentBean.setDocHtml(documentByIdBean.getDocumentBean().getDocHtml());
                    documentBean.setDocSourceJournal(documentByIdBean.getDocumentBean().getDocSourceJournal());
                    documentBean.setIllness(documentByIdBean.getDocumentBean().getIllness());
                    documentBean.setQiniuUrl(documentByIdBean.getDocumentBean().getQiniuUrl());
                    documentBean.setDocPublishType(documentByIdBean.getDocumentBean().getDocPublishType());
                    documentBean.setTextStatus(documentByIdBean.getDocumentBean().getTextStatus());
                    documentBean.setDocTitleZh(documentByIdBean.getDocumentBean().getDocTitleZh());
                    documentBean.setDocAbstractZh(documentByIdBean.getDocumentBean().getDocAbstractZh());
                    documentBean.setZkyArea(documentByIdBean.getDocumentBean().getZkyArea());
                    documentBean.setDocMeshTerms(documentByIdBean.getDocumentBean().getDocMeshTerms());
                    documentBean.setCitedBy(documentByIdBean.getDocumentBean().getCitedBy());
                    documentBean.setViews(documentByIdBean.getDocumentBean().getViews());
                    documentBean.setShareCount(documentByIdBean.getDocumentBean().getShareCount());
                    documentBean.setCkCount(documentByIdBean.getDocumentBean().getCkCount());
                    documentBean.setYyCount(documentByIdBean.getDocumentBean().getYyCount());
                    documentBean.setProjectCode(projectCodeValue);
                    documentBean.setKeyPassWord(keyPassWord);
                    documentBean.setCommentBean(documentByIdBean.getCommentData());
                    mLiteratureTitleBarView.setDataBean(documentBean);
                    
                    // 检查七牛链接是否可用（为"1"或包含https）
                    String qiniuUrl = documentBean.getQiniuUrl();
                    // Examples: a link of "1" or one containing "https" sets the flag; an empty
                    // value, or a link starting with "http:" and containing no "https", leaves it
                    // false.
                    hasQiniu = !StringUtils.isEmpty(qiniuUrl) && (qiniuUrl.equals("1") || qiniuUrl.contains("https"));
                    
                    // 重置状态
                    materialMap = null;
                    // Both values are cleared first, so a response without material data cannot
                    // keep a supplement tab from an earlier response.
                    hasSupplement = false;
                    
                    if (documentByIdBean.getMaterialData() != null) {
                        // The supplement tab appears only when processFiles returns a non-null,
                        // non-empty map.
                        materialMap = DocumentManager.processFiles(documentByIdBean.getMaterialData().getJsonUrlQn());
                        hasSupplement = materialMap != null && !materialMap.isEmpty();
                    }
                    chartData = documentByIdBean.getChartData();
                    hasChartData = chartData != null && !chartData.isEmpty();
                    
                    // 重新构建Tab列表（基于最新的状态）
                    refreshUI();
                }
            });
        } else {
            ToastUtils.showShort("无效ID");
        }
    }
    
    /**
     * 刷新UI，重新构建Tab和ViewPager
     */
    private void refreshUI() {
        // 更新Tab列表
        tabs = buildTabItems();
        // Tab names are derived only from the flags just computed, so this must run after they are
        // updated.
        tabItem = tabs.toArray(new String[0]);
        
        // 清空并重新构建Fragment列表
        fragmentList.clear();
        // The checks run in order. The chart tab always gets the chart list; under a guideline
        // origin every other tab, including the supplement tab, gets guideline data; otherwise
        // only the supplement tab gets the material map.
        for (String name : tabItem) {
            if (name.equals(DOCUMENT_DETAILS_CHAR)) {
                fragmentList.add(AiDocumentDetailsFragment.newInstance(name, documentBean, chartData));
            } else if (!StringUtils.isEmpty(mPathOrigin) && mPathOrigin.equals(GUIDELINES_PATH)) {
                // Guideline data is read again from the intent for each tab that needs it.
                GuidelineByIdBean.DataBean guidelineData = (GuidelineByIdBean.DataBean) getIntent().getSerializableExtra(OriginalGuidePdfActivity.GUIDE_DATA);
                fragmentList.add(AiDocumentDetailsFragment.newInstance(name, documentBean, guidelineData));
            } else if (name.equals("补充材料")) {
                fragmentList.add(AiDocumentDetailsFragment.newInstance(name, documentBean, materialMap));
            } else {
                fragmentList.add(AiDocumentDetailsFragment.newInstance(name, documentBean));
            }
        }
        
        // 更新UI
        if (tabItem.length > 1) {
            mTabLayout.setVisibility(View.VISIBLE);
        } else {
            mTabLayout.setVisibility(View.GONE);
        }
        
        mTabLayout.setViewPager(mViewPager, tabItem, this, fragmentList);
        
        // 如果有指定标题，切换到对应位置
        if (!StringUtils.isEmpty(itemTitle)) {
            // Selects the first tab whose name exactly equals the intent title; if nothing
            // matches, the pager stays on its default page.
            for (int i = 0; i < tabItem.length; i++) {
                if (tabItem[i].equals(itemTitle)) {
                    mTabLayout.setCurrentTab(i);
                    break;
                }
            }
        }
    }
    
    /**
     * 构建TabItem列表
     */
    private List<String> buildTabItems() {
        // Without a usable link this yields one tab. With one it yields six fixed tabs plus up to
        // two optional ones (chart, then supplement), so seven to nine in total, with the chart
        // and supplement tabs placed before the PDF dialogue tab.
        List<String> tabList = new ArrayList<>();
        
        if (!hasQiniu) {
            tabList.add("详情");
        } else {
            tabList.add("详情");
            tabList.add("原文");
            tabList.add("翻译");
            
            if (hasChartData) {
                tabList.add(DOCUMENT_DETAILS_CHAR);
            }
            if (hasSupplement) {
                tabList.add("补充材料");
            }
            tabList.add("对话PDF");
            tabList.add("生成PPT");
            tabList.add("AI解读");
            tabList.add("思维导图");
        }
        
        return tabList;
    }

    /**
     * Delivered on the main thread, because both branches touch views or state that the UI reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        switch (messageEvent.getId()) {
            case EventBusCode.SLIDING_PROHIBITED_LITERATURE_DETAILS:
                // The event payload must be a Boolean here; true allows swiping between pages and
                // false locks the pager.
                boolean keepOn = (boolean) messageEvent.getObject();
                mViewPager.setScrollEnabled(keepOn);
                break;
            case EventBusCode.NOTIFICATION_PDF_DIALOGUE_REPLY:
                isJump = messageEvent.getMessages();
                break;
        }
    }

    private void setupViewPagerListener(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pages map by index to tabs because both were built from the same list in
                // refreshUI; the PDF dialogue tab switches the title bar's extra controls on.
                if (tabs.get(position).equals("对话PDF")) {
                    mLiteratureTitleBarView.setShow(true);
                } else {
                    mLiteratureTitleBarView.setShow(false);
                }


                // Tracking codes are chosen by position, not by tab name, so optional tabs shift
                // what each position means. With only the chart tab, position 3 is the chart and 4
                // is the PDF dialogue; with neither optional tab, position 3 is the PDF dialogue.
                // Position 8, reachable with nine tabs, logs nothing.
                switch (position) {
                    case 0:
                        DotUtile.addUserUA(DocumentDetailsActivity.this, "AI$029$001");
                        break;
                    case 1:
                        DotUtile.addUserUA(DocumentDetailsActivity.this, "AI$029$002");
                        break;
                    case 2:
                        DotUtile.addUserUA(DocumentDetailsActivity.this, "AI$029$003");
                        break;
                    case 3:
                        DotUtile.addUserUA(DocumentDetailsActivity.this, "AI$029$008");
                        break;
                    case 4:
                        DotUtile.addUserUA(DocumentDetailsActivity.this, "AI$029$009");
                        break;
                    case 5:
                        DotUtile.addUserUA(DocumentDetailsActivity.this, "AI$029$011");
                        break;
                    case 6:
                        DotUtile.addUserUA(DocumentDetailsActivity.this, "AI$029$012");
                        break;
                    case 7:
                        DotUtile.addUserUA(DocumentDetailsActivity.this, "AI$029$012");
                        break;
                }


                // The background image is shown and loaded only while the PDF dialogue tab is
                // selected; leaving it hides the image again.
                if (tabs.get(position).equals("对话PDF")) {
                    mImageview.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(DocumentDetailsActivity.this, "https://img.appservice.example/icon_ai_chart_home_bg.png", mImageview);
                } else {
                    mImageview.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected Class<DocumentByIdModel> getViewModelClass() {
        return DocumentByIdModel.class;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared statics so the next instance starts from id 0 and no leftover
        // speed-reading data.
        mDocumentId = 0;
        fragmentList.clear();
        mSpeedReading = null;
        isRequestSpeedReading = false;
    }

    @Override
    public void OnBackListener() {
        finish();
    }

    @Override
    public void OnClickHistory() {
        // While an AI reply is in progress (isJump is 0), the history screen is not opened and a
        // toast is shown instead.
        if (isJump == 0) {
            ToastUtils.showShort("AI回复中，请先停止对话");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString(AiHistoryActivity.FUNCTIONID, "11");
        // Uses this instance's own id rather than the shared static field.
        bundle.putString(AiHistoryActivity.DOCID, ownDocumentId + "");
        Intent intent = new Intent(DocumentDetailsActivity.this, AiHistoryActivity.class);

        intent.putExtras(bundle);
        historyLauncher.launch(intent);
    }

    /**
     * 定位到文献pdf
     */
    public void seeDocumentPdf() {
        // Jumps to the second tab, which is the original-text tab when the full tab list was
        // built.
        mTabLayout.setCurrentTab(1);
        DotUtile.addUserUA(this, "AI$029$013");
    }


}
