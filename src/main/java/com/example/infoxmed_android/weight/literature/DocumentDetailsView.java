/*
 * Builds the scrollable detail screen for one literature record and wires the tab strip beneath
 * it: abstract, comments, citation formats, keywords, publication types and MeSH terms. The
 * constructor takes a DocumentBean.DataBean, inflates and binds the views, then fills them.
 * Filling starts three requests: a Chinese title and abstract translation, a figure list, and (on
 * demand) citation formats. Replies from the presenter come back through success(), which branches
 * on the bean type. The dataBean, the shared request map and the originally requested PMIDs in
 * SpInfoUtil are the state that the click handlers, success() and onLayout() all read.
 */
package com.example.infoxmed_android.weight.literature;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.AllCommentActivity;
import com.example.infoxmed_android.activity.home.PublicSearchActivity;
import com.example.infoxmed_android.adapter.ChartAdapter;
import com.example.infoxmed_android.bean.ChartBean;
import com.example.infoxmed_android.bean.CitationFormatBean;
import com.example.infoxmed_android.bean.DocumentBean;
import com.example.infoxmed_android.bean.EducationBean;
import com.example.infoxmed_android.bean.OriginalRequestBean;
import com.example.infoxmed_android.bean.home.CommentBean;
import com.example.infoxmed_android.bean.home.TranslateByDocumentIdBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.test.CitationGraphView;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SpInfoUtil;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.dialog.AiTranslationDialog;
import com.example.infoxmed_android.weight.home.LiteratureIntroductionView;
import com.example.infoxmed_android.weight.home.LiteratureRelatedView;
import com.example.infoxmed_android.weight.home.LiteratureReviewView;
import com.example.infoxmed_android.weight.popupwindow.ChartLiteraturePopupWindow;
import com.example.infoxmed_android.weight.searchhistory.flowlayout.FlowLayout;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

//文献详情
public class DocumentDetailsView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener, MyView {
    /**
     * Reused as the body of every presenter request (figures, citation formats, full-text
     * request); each caller clears it first so keys from an earlier request never leak into the
     * next body.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Kept apart from map because the translation request is sent through OkHttpUtils
     * asynchronously and could overlap a presenter request that is building map.
     */
    private HashMap<String, Object> titleCh = new HashMap<>();

    private LinearLayout mIntroductionView, linAbstract, linQuote, mRelatedView, mOpenAbstract, mCloseAbstract, mLinChAbstract, mLinEnAbstract, mLinChart;
    private RadioGroup mRadioReference;
    private TextView tvReference, tvTabAbstract, tvKeyword, tvType;
    private TextView tvKeywordNo, mTvTypeNo;
    private RelativeLayout rlKeyword, mRlType;
    private FlowLayout mFlowlayout, mFlowlayoutType, mFlowlayoutMesh;
    private HorizontalScrollView horizontal;
    private RecyclerView mChartRecycle;
    private TextView mTvEhAbstract, mChAbstract, tvAma, mTvMesh, mTvMeshNo;
    private TextView mNoAbstract, mTvAiTranslation;

    private FrameLayout mAudioFragment, mCommentFrameLayout,mFrameLayoutCitationGraphView;
    private LinearLayout mLinearLayoutContent;
    private CitationGraphView mCitationGraphView;
    /**
     * Stays null until the getCitationFormat reply with code 0 arrives; the reference tab uses
     * null to decide whether it must fetch first.
     */
    private CitationFormatBean.DataBean citationData;
    //图表
    private List<ChartBean.DataBean> chartBeanData;

    /**
     * Record being shown; getTitleChineseData() writes the translated title and abstract back into
     * it, so other holders of the same object see them.
     */
    private DocumentBean.DataBean dataBean;
    /**
     * The presenter reports back to this view through MyView, so success() and error() receive the
     * replies to every getpost call made here.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);

    /**
     * Order matters: initView() must bind the widgets before initData() adds child views and fills
     * text into them.
     */
    public DocumentDetailsView(Context context, DocumentBean.DataBean dataBean) {
        super(context);
        this.dataBean = dataBean;
        initView();
        initData();
    }

    /**
     * Binds every widget, attaches listeners and sets the comment tab's visibility; with a null
     * record it returns before inflating, so no layout is added.
     */
    private void initView() {
        if (dataBean == null) {
            return;
        }
        // attachToRoot is true, so the inflated layout becomes this RelativeLayout's child and the
        // findViewById calls below search it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_document_details, this, true);
        mIntroductionView = findViewById(R.id.introductionView);
        mRelatedView = findViewById(R.id.relatedView);
        mLinChAbstract = findViewById(R.id.lin_ch_abstract);
        mOpenAbstract = findViewById(R.id.lin_open);
        mCloseAbstract = findViewById(R.id.lin_close);
        mTvEhAbstract = findViewById(R.id.tv_eh_abstract);
        mChAbstract = findViewById(R.id.tv_ch_abstract);
        mNoAbstract = findViewById(R.id.tv_no_abstract);
        mChartRecycle = findViewById(R.id.chartRecycle);
        mRadioReference = findViewById(R.id.radio_reference);
        mRlOriginal = findViewById(R.id.rl_original);
        mTvOriginalRequest = findViewById(R.id.tv_original_request);
        mTvAiTranslation = findViewById(R.id.tv_ai_translation);
        mLinChart = findViewById(R.id.lin_chart);
        //设置为水平排列
        mChartRecycle.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        tvReference = findViewById(R.id.tv_reference);

        linAbstract = findViewById(R.id.lin_abstract);
        mLinEnAbstract = findViewById(R.id.lin_en_abstract);
        linQuote = findViewById(R.id.lin_quote);
        tvTabAbstract = findViewById(R.id.tv_tab_abstract);
        tvAma = findViewById(R.id.tv_ama);

        tvType = findViewById(R.id.tv_type);
        tvKeyword = findViewById(R.id.tv_keyword);
        rlKeyword = findViewById(R.id.rl_keyword);
        tvKeywordNo = findViewById(R.id.tv_keyword_no);
        mFlowlayout = findViewById(R.id.flowlayout);
        horizontal = findViewById(R.id.horizontal);
        mRlType = findViewById(R.id.rl_type);
        mTvTypeNo = findViewById(R.id.tv_type_no);

        mTvMesh = findViewById(R.id.tv_mesh);
        mRlMesh = findViewById(R.id.rl_mesh);
        mTvMeshNo = findViewById(R.id.tv_mesh_no);
        mFlowlayoutMesh = findViewById(R.id.flowlayout_mesh);
        mFlowlayoutType = findViewById(R.id.flowlayout_type);
        mAudioFragment = findViewById(R.id.audioFragment);
        mTvComments = findViewById(R.id.tv_comments);
        mCommentFrameLayout = findViewById(R.id.commentFrameLayout);
        mLinearLayoutContent = findViewById(R.id.linearLayoutContent);
        mFrameLayoutCitationGraphView = findViewById(R.id.frameLayoutCitationGraphView);

        //监听事件
        mOpenAbstract.setOnClickListener(this);
        mCloseAbstract.setOnClickListener(this);
        tvTabAbstract.setOnClickListener(this);
        mRlOriginal.setOnClickListener(this);
        mTvEhAbstract.setOnClickListener(this);
        mTvAiTranslation.setOnClickListener(this);
        tvType.setOnClickListener(this);
        tvReference.setOnClickListener(this);
        mTvOriginalRequest.setOnClickListener(this);
        tvKeyword.setOnClickListener(this);
        mTvMesh.setOnClickListener(this);
        mTvComments.setOnClickListener(this);
        mTvEhAbstract.setOnLongClickListener(this);
        mChAbstract.setOnLongClickListener(this);
        tvAma.setOnLongClickListener(this);

        //设置背景
        mFrameLayoutCitationGraphView.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(getContext(),R.color.color_F5F7FB)));

        // Registered before any citation data exists; the listener reads citationData, which only
        // becomes non-null after the reference tab has fetched it.
        initRadioGroupListener();

        // A code of 0 hides the comment tab and a code of 1 shows it only when there is at least
        // one comment; any other code leaves the visibility set in the layout file.
        int projectCode = dataBean.getProjectCode();

        switch (projectCode) {
            case 0:
                mTvComments.setVisibility(GONE);
                break;
            case 1:
                // Example: a count of 5 gives the label 评论·5 and shows the tab, while a count of 0
                // leaves it as the layout left it.
                if (dataBean.getCommentBean().getCount() != 0) {
                    mTvComments.setText("评论·" + dataBean.getCommentBean().getCount());
                    mTvComments.setVisibility(VISIBLE);
                }
                break;
        }
    }

    private LiteratureIntroductionView mLiteratureIntroductionView;
    private LiteratureRelatedView mLiteratureRelatedView;
    private RelativeLayout mRlOriginal;
    private TextView mTvOriginalRequest;
    /**
     * True while the user has not yet asked for this document's full text; cleared when a stored
     * or newly sent request for this PMID is found, after which clicks on the request button send
     * nothing.
     */
    private boolean isOriginalRequest = true;
    private TextView mTvComments;


    /**
     * Adds the child views (introduction, audio, related literature), chooses between the HTML
     * abstract, the plain abstract and the no-abstract message, marks the full-text state, then
     * starts the translation and figure requests.
     */
    private void initData() {
        mLiteratureIntroductionView = new LiteratureIntroductionView(getContext(), dataBean);
        mIntroductionView.addView(mLiteratureIntroductionView);
        // Seeds the Chinese abstract from the record; the translation reply may later replace it,
        // and onLayout() shows the newer value.
        docAbstractZh = dataBean.getDocAbstractZh();
        //音频播放
        mAudioFragment.addView(new AudioDocumentView(getContext(), dataBean.getId(), dataBean.getDocTitle()));
        //相关文献
        mLiteratureRelatedView = new LiteratureRelatedView(getContext(), dataBean);
        mRelatedView.addView(mLiteratureRelatedView);
        //显示中文摘要
        if (!StringUtils.isEmpty(docAbstractZh)) {
            // Deferred with post() so the text is set on the UI thread's next pass rather than in
            // the middle of construction.
            mChAbstract.post(() -> mChAbstract.setText(docAbstractZh));
            mLinChAbstract.setVisibility(VISIBLE);
        }

        //点击相关文献的时候重新绘图
        mLiteratureRelatedView.setListener(i -> {
            if (mCitationGraphView != null) {
                mCitationGraphView.setType(i);
            }
        });
        //判断英文摘要
        if (StringUtils.isNotBlank(dataBean.getDocHtml()) && !"None".equals(dataBean.getDocHtml())) {
            mTvEhAbstract.setText(Html.fromHtml(dataBean.getDocHtml()));
            mLinEnAbstract.setVisibility(VISIBLE);
        } else if (StringUtils.isNotBlank(dataBean.getDocAbstract())) {
            mTvEhAbstract.setText(dataBean.getDocAbstract());
            mLinEnAbstract.setVisibility(VISIBLE);
        } else {
            // 显示无摘要信息
            showNoAbstractMessage();
        }
        // 判断原文信息
        if (isQiniuUrlAvailable(dataBean.getQiniuUrl())) {
            mRlOriginal.setVisibility(VISIBLE);
        } else {
            mTvOriginalRequest.setVisibility(VISIBLE);
            if (SystemUtil.isLogin()) {
            // Entries saved by earlier requests are scanned so that a document already requested
            // by the logged-in user opens with the button in its requested state (label 已催更,
            // orange background).
            List<OriginalRequestBean> list = (List<OriginalRequestBean>) SpInfoUtil.getList("original");
            if (list != null && !list.isEmpty()) {
                for (OriginalRequestBean originalRequestBean : list) {
                    if (isUserRequested(originalRequestBean)) {
                        mTvOriginalRequest.setText("已催更");
                        mTvOriginalRequest.setBackgroundColor(Color.parseColor("#F2BF97"));
                        isOriginalRequest = false;
                        break;
                    }
                }
            }
            }
        }
        // Runs after the abstract has been chosen; the reply may update the title and Chinese
        // abstract later, in any order relative to the figure request.
        getTitleChineseData();
        //统计次数
        DotUtile.addUserUA(getContext(), "[APP]文献访问", String.valueOf(dataBean.getId()));
        //获取文献下的图表
        map.clear();
        map.put("docId", dataBean.getId());
        presenter.getpost("document/getFigureListByDocId", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), ChartBean.class);

    }

    /**
     * True when the stored entry belongs to the user ID saved under "userId" and its list contains
     * this document's PMID as text; for example, a PMID of 12345 matches the stored string
     * "12345".
     */
    private boolean isUserRequested(OriginalRequestBean originalRequestBean) {
        String userId = SpzUtils.getString("userId");
        if (originalRequestBean.getUserid().equals(userId)) {
            List<String> data = originalRequestBean.getData();
            if (data != null && data.size() > 0) {
                for (String id : originalRequestBean.getData()) {
                    // The empty-string concatenation turns the numeric PMID into text so it can be
                    // compared with the stored string IDs.
                    if (id.equals("" +dataBean.getPmid())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Each of the four radio buttons shows one citation style (AMA, APA, MLA, NLM) in the same
     * text view, with 暂无 in place of any style the server left null.
     */
    private void initRadioGroupListener() {
        mRadioReference.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_bt1:
                        if (citationData.getCiteAma() != null) {
                            tvAma.setText(citationData.getCiteAma());
                        } else {
                            tvAma.setText("暂无");
                        }
                        break;
                    case R.id.radio_bt2:
                        if (citationData.getCiteApa() != null) {
                            tvAma.setText(citationData.getCiteApa());
                        } else {
                            tvAma.setText("暂无");
                        }
                        break;
                    case R.id.radio_bt3:
                        if (citationData.getCiteMla() != null) {
                            tvAma.setText(citationData.getCiteMla());
                        } else {
                            tvAma.setText("暂无");
                        }
                        break;
                    case R.id.radio_bt4:
                        if (citationData.getCiteNlm() != null) {
                            tvAma.setText(citationData.getCiteNlm());
                        } else {
                            tvAma.setText("暂无");
                        }
                        break;
                }
            }
        });
    }

    /**
     * Shows the no-abstract text and hides both the English and Chinese abstract blocks, so a
     * Chinese abstract set earlier in initData() is hidden too.
     */
    private void showNoAbstractMessage() {
        mNoAbstract.setVisibility(View.VISIBLE);
        mLinEnAbstract.setVisibility(View.GONE);
        mLinChAbstract.setVisibility(View.GONE);
    }

    /**
     * Only the exact value "1" counts; null, an empty string and every other value return false.
     */
    private boolean isQiniuUrlAvailable(String qiniuUrl) {
        return qiniuUrl != null && !qiniuUrl.isEmpty() && qiniuUrl.equals("1");
    }

    private String docTitleZh;
    private String docAbstractZh;

    /**
     * Posts the document ID to the translation endpoint; on a code-0 reply with data, the Chinese
     * title and abstract are stored both in this view and in dataBean, then shown through
     * setTitleChinese().
     */
    private void getTitleChineseData() {
        titleCh.clear();
        titleCh.put("documentId", dataBean.getId());
        OkHttpUtils.build().postAsync(Urls.BASEURL + "home/translateByDocumentId", titleCh).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String s) {
                if (StringUtils.isNotBlank(s)) {
                    TranslateByDocumentIdBean bean = new Gson().fromJson(s, TranslateByDocumentIdBean.class);
                    // Blank replies, non-zero codes and null data leave the current title and
                    // abstract untouched, and onError does nothing, so in those cases the
                    // load-finished listener is not called from here.
                    if (bean != null && bean.getCode() == 0) {
                        if (bean.getData() != null) {
                            docTitleZh = bean.getData().getDocTitleZh();
                            docAbstractZh = bean.getData().getDocAbstractZh();
                            dataBean.setDocTitleZh(docTitleZh);
                            dataBean.setDocAbstractZh(docAbstractZh);
                            // The Chinese abstract is not pushed to its text view here; onLayout()
                            // shows it on the next layout pass.
                            setTitleChinese();
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * 设置中文标题
     */
    private void setTitleChinese() {
        // Passes the translated title to the introduction view, then tells the load-finished
        // listener; this is the only place that listener is called.
        if (mLiteratureIntroductionView != null) {
            mLiteratureIntroductionView.setChTitle(docTitleZh);
        }
        if (mLoadFinishListener != null) {
            mLoadFinishListener.OnLoadFinishListener();
        }
    }





    private ArrayList<String> mKeyList;

    private RelativeLayout mRlMesh;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //描述的关闭
            case R.id.lin_close:
                // Collapsing limits the English abstract to three lines with a trailing ellipsis
                // and swaps the open/close controls.
                mTvEhAbstract.setMaxLines(3);
                mTvEhAbstract.setEllipsize(TextUtils.TruncateAt.END);
                mOpenAbstract.setVisibility(VISIBLE);
                mCloseAbstract.setVisibility(GONE);
                break;
            //描述的展示全部
            case R.id.lin_open:
                // Integer.MAX_VALUE removes the line limit; the ellipsis is cleared so the full
                // text shows.
                mTvEhAbstract.setMaxLines(Integer.MAX_VALUE);
                mTvEhAbstract.setEllipsize(null);
                mOpenAbstract.setVisibility(View.GONE);
                mCloseAbstract.setVisibility(VISIBLE);
                break;
            // Opening the original file is left to whoever set the see-document listener; without
            // one the click does nothing.
            case R.id.rl_original:
                if (listener != null) {
                    listener.OnSeeDocumentListener();
                }
                break;
            // The translation dialog only opens for a logged-in user; logged-out clicks are
            // ignored.
            case R.id.tv_ai_translation:
                if (SystemUtil.isLogin()) {
                    new AiTranslationDialog(getContext(), dataBean.getId()).show();
                }
                break;
            case R.id.tv_comments:
                // The review view is created and added only on the first click and reused
                // afterwards; its more-link opens the full comment list with the count in the
                // title and the PMID as a string.
                if (literatureReviewView == null) {
                    literatureReviewView = new LiteratureReviewView(getContext());
                    List<CommentBean.ListBean> list = dataBean.getCommentBean().getList();
                    String zanzhushang = dataBean.getCommentBean().getZanzhushang();
                    literatureReviewView.setData(list, zanzhushang, new LiteratureReviewView.OnCommentClickListener() {
                        @Override
                        public void onMoreClick() {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "全部评论·"+ dataBean.getCommentBean().getCount());
                            bundle.putString("pmid", String.valueOf(dataBean.getPmid()));
                            IntentUtils.getIntents().Intent(getContext(), AllCommentActivity.class, bundle);
                        }
                    });
                    mCommentFrameLayout.addView(literatureReviewView);
                }
                updateTabState(v.getId());
                break;
            case R.id.tv_reference:
                // First click only sends the citation request and leaves without switching tabs;
                // success() fills the text when the reply comes, and later clicks switch straight
                // to the reference tab.
                if (citationData == null) {
                    map.clear();
                    map.put("documentId", dataBean.getId());
                    presenter.getpost("home/getCitationFormat", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), CitationFormatBean.class);
                    break;
                }
                // Resets the radio group to the first button so the AMA format is always shown
                // when the tab opens.
                setReferenceFormat();
                updateTabState(v.getId());
                break;
            case R.id.tv_keyword:
                // Trimmed first so a value of only spaces counts as empty and shows the no-keyword
                // text.
                String key = dataBean.getDocKeywords();
                if (key != null) {
                    key = key.trim();
                }
                // 检查 key 是否为 null 或空字符串
                if (key == null || key.isEmpty()) {
                    // 字符串为空，设置 tvKeywordNo 可见
                    tvKeywordNo.setVisibility(VISIBLE);
                } else {
                    // A new list is built on every click, so repeated clicks rebuild the labels
                    // rather than add to them.
                    mKeyList = new ArrayList<>();
                    // 处理分隔符为 ; 或 , 的情况
                    if (key.contains(";")) {
                        // Semicolons take precedence over commas: "a; b, c" gives the labels "a"
                        // and "b, c", while "a, b" gives "a" and "b".
                        String[] split = key.split(";");
                        for (int i = 0; i < split.length; i++) {
                            mKeyList.add(split[i].trim());
                        }
                    } else if (key.contains(",")) {
                        String[] split = key.split(",");
                        for (int i = 0; i < split.length; i++) {
                            mKeyList.add(split[i].trim());
                        }
                    } else {
                        // 没有分隔符，整个 key 作为一个标签
                        mKeyList.add(key);
                    }
                    // Existing labels are removed before the new ones are inflated, so each click
                    // shows one set of keywords.
                    if (mKeyList != null && mKeyList.size() > 0) {
                        mFlowlayout.removeAllViews();
                        LayoutInflater from = LayoutInflater.from(getContext());
                        for (int i = 0; i < mKeyList.size(); i++) {
                            TextView keywordView = (TextView) from.inflate(R.layout.item_labels, mFlowlayout, false);
                            keywordView.setText(mKeyList.get(i)); // 添加新的标签
                            mFlowlayout.addView(keywordView); // 将标签添加到FlowLayout中
                        }
                    }
                }
                updateTabState(v.getId());
                break;
            case R.id.tv_tab_abstract:
                updateTabState(v.getId());
                break;
            case R.id.tv_type:
                // Publication types are split on semicolons only and each part trimmed; for
                // example "Review; Journal Article" gives two labels.
                if (dataBean.getDocPublishType() != null && !dataBean.getDocPublishType().isEmpty()) {
                    ArrayList<String> mMeshList = new ArrayList<>();
                    String[] split = dataBean.getDocPublishType().split(";");
                    for (int i = 0; i < split.length; i++) {
                        mMeshList.add(split[i].trim());
                    }
                    mFlowlayoutType.removeAllViews();
                    LayoutInflater from = LayoutInflater.from(getContext());
                    for (int i = 0; i < mMeshList.size(); i++) {
                        TextView keywordView = (TextView) from.inflate(R.layout.item_labels, mFlowlayoutType, false);
                        keywordView.setText(mMeshList.get(i)); // 添加新的标签
                        mFlowlayoutType.addView(keywordView); // 将标签添加到FlowLayout中
                    }
                } else {
                    mTvTypeNo.setVisibility(VISIBLE);
                }
                updateTabState(v.getId());
                break;
            case R.id.tv_mesh:
                if (dataBean.getDocMeshTerms() != null && !dataBean.getDocMeshTerms().isEmpty()) {

                    // The pattern splits on $$ together with any whitespace around it: "Humans $$
                    // Adult" gives the labels "Humans" and "Adult".
                    ArrayList<String> mMeshList = new ArrayList<>(Arrays.asList(dataBean.getDocMeshTerms().split("\\s*\\$\\$\\s*")));

                    mFlowlayoutMesh.removeAllViews();
                    LayoutInflater from = LayoutInflater.from(getContext());
                    for (int i = 0; i < mMeshList.size(); i++) {
                        TextView keywordView = (TextView) from.inflate(R.layout.item_labels, mFlowlayoutMesh, false);
                        keywordView.setText(mMeshList.get(i)); // 添加新的标签
                        keywordView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                // Tapping a MeSH label opens the search screen with that term
                                // followed by [mesh] as the query.
                                bundle.putString("trim", keywordView.getText().toString() + "[mesh]");
                                IntentUtils.getIntents().Intent(getContext(), PublicSearchActivity.class, bundle);

                            }
                        });
                        mFlowlayoutMesh.addView(keywordView); // 将标签添加到FlowLayout中
                    }
                } else {
                    mTvMeshNo.setVisibility(VISIBLE);
                }
                updateTabState(v.getId());

                break;

            case R.id.tv_original_request:
                // Nothing happens unless the user is logged in and has not already requested this
                // document.
                if (SystemUtil.isLogin()) {
                    if (isOriginalRequest) {
                        map.clear();
                        // The feedback text joins PMID, title and DOI into one readable line; the
                        // same values are also sent as separate fields for the server.
                        map.put("feedbackContent", "PMID：" + dataBean.getPmid() + "，标题：" + dataBean.getDocTitle() + "，" + "DOI：" + dataBean.getDocDoi());
                        map.put("documentId", dataBean.getId());
                        map.put("documentPmid", dataBean.getPmid());
                        map.put("documentTitle", dataBean.getDocTitle());
                        map.put("documentDoi", dataBean.getDocDoi());
                        map.put("feedbackType", "文献求助");
                        map.put("deviceName", SystemUtil.getDeviceBrand());
                        map.put("systemVersion", SystemUtil.getSystemVersion());
                        map.put("terminalType", "Android");
                        map.put("appVersion", SystemUtil.getVersionName(getContext()));
                        presenter.getpost("system/feedback/insertDocumentFeedback", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), EducationBean.class);

                    }
                }

                break;
        }
    }

    /**
     * Also used by success() once the citation reply arrives; requires citationData to be
     * non-null.
     */
    private void setReferenceFormat() {
        RadioButton radio_bt1 = mRadioReference.findViewById(R.id.radio_bt1);
        radio_bt1.setChecked(true);
        if (citationData.getCiteAma() != null) {
            tvAma.setText(citationData.getCiteAma());
        } else {
            tvAma.setText("暂无");
        }
    }

    /**
     * Copies the abstract or citation text to the clipboard. The English case copies the plain
     * abstract field, not the HTML-rendered text, and does nothing when that field is empty.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.tv_eh_abstract:
                if (dataBean.getDocAbstract() != null && !dataBean.getDocAbstract().isEmpty()) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(dataBean.getDocAbstract());
                    ToastUtils.show("摘要已复制");
                }
                break;
            case R.id.tv_ch_abstract:
                // 判断docAbstractZh是否为空或null
                if (!StringUtils.isEmpty(docAbstractZh)) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(docAbstractZh);
                    ToastUtils.show("摘要已复制");
                }
                break;
            case R.id.tv_ama:
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(tvAma.getText().toString());
                ToastUtils.show("已复制");
                break;
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public void success(Object object) {
        // Dispatches presenter replies by bean type: citation formats, the figure list, or the
        // full-text request result.
        if (object instanceof CitationFormatBean) {
            CitationFormatBean bean = (CitationFormatBean) object;
            if (bean.getCode() == 0) {
                citationData = bean.getData();
                setReferenceFormat();
            }
        } else if (object instanceof ChartBean) {
            // Figures with an empty image path are dropped before the adapter sees them.
            chartBeanData = ((ChartBean) object).getData();

            // 使用索引循环，以便于在删除元素时调整索引
            if (chartBeanData != null && chartBeanData.size() > 0) {
                // Example: paths ["a", "", "", "b"]; at i=1 the empty entry is removed and i steps
                // back, so i=1 is checked again, finds the second empty entry and removes it,
                // leaving ["a", "b"].
                for (int i = 0; i < chartBeanData.size(); i++) {
                    if (chartBeanData.get(i).getImg_path().isEmpty()) {
                        chartBeanData.remove(i);
                        // 由于删除了一个元素，所以索引要减一，否则可能会跳过下一个元素
                        i--;
                    }
                }
            }
            // With no usable figures both the scroll area and the chart block are hidden;
            // otherwise a click on figure N opens a popup for this document at position N.
            if (chartBeanData != null && chartBeanData.size() > 0) {
                ChartAdapter chartAdapter = new ChartAdapter(getContext(), chartBeanData);
                chartAdapter.setListener(new ChartAdapter.onListener() {
                    @Override
                    public void OnListener(int position) {
                        new XPopup.Builder(getContext()).autoFocusEditText(false).
                                asCustom(new ChartLiteraturePopupWindow(getContext(), dataBean.getId(), position))
                                .show();
                    }
                });
                mChartRecycle.setAdapter(chartAdapter);
                horizontal.setVisibility(VISIBLE);
                mLinChart.setVisibility(VISIBLE);
            } else {
                horizontal.setVisibility(GONE);
                mLinChart.setVisibility(GONE);
            }
        } else if (object instanceof EducationBean){
            // Records the request locally only after the server answers with code 0, so a failed
            // request leaves the button active.
            if (((EducationBean) object).getCode() == 0) {
                List<OriginalRequestBean> list = (List<OriginalRequestBean>) SpInfoUtil.getList("original");
                if (list == null) {
                    list = new ArrayList<>();
                }
                // found tells whether the user already had a stored entry; if not, a new entry is
                // created around requestedPmids below.
                requestedPmids.clear();
                boolean found = false;
                if (list !=null&&list.size()>0) {
                    for (int i = 0; i <list.size() ; i++) {
                        if (SpzUtils.getUserID().equals(list.get(i).getUserid())) {
                            // When the user already has an entry, requestedPmids becomes that entry's own
                            // list, so the pmid is appended to it in place.
                            requestedPmids = list.get(i).getData();
                            found = true;
                            break;
                        }
                    }
                }
                // The PMID is stored as text, matching the string comparison in isUserRequested().
                requestedPmids.add(String.valueOf(dataBean.getPmid()));
                if (!found) {
                    list.add(new OriginalRequestBean(SpzUtils.getUserID(), requestedPmids));
                }
                // The whole list, with this user's entry updated or added, is written back under
                // the same "original" key that initData() reads.
                SpInfoUtil.putList("original", list);
                ToastUtils.show("已成功催更，将列入优先更新原文队列。");
                mTvOriginalRequest.setBackgroundColor(Color.parseColor("#F2BF97"));
                isOriginalRequest = false;
                mTvOriginalRequest.setText("已催更");
            }
        }
    }

    private LiteratureReviewView literatureReviewView;

    /**
     * Holds the PMIDs to save for the current user; in success() it may be replaced by the stored
     * entry's own list.
     */
    private List<String> requestedPmids = new ArrayList<>();

    /**
     * 切换当前的tab
     */
    private void updateTabState(int activeTabId) {
        // 定义所有Tab的ID
        int[] tabIds = {
                R.id.tv_tab_abstract, R.id.tv_comments, R.id.tv_reference, R.id.tv_keyword, R.id.tv_type, R.id.tv_mesh
        };

        // 定义所有Content视图
        View[] contentViews = {
                linAbstract, mCommentFrameLayout, linQuote, rlKeyword, mRlType, mRlMesh
        };

        // 定义所有TextView
        TextView[] tabs = {
                tvTabAbstract, mTvComments, tvReference, tvKeyword, tvType, mTvMesh
        };
        // 遍历所有Tab和内容区域，更新它们的状态
        for (int i = 0; i < tabIds.length; i++) {
            // 判断是否为当前激活的Tab
            boolean isActive = tabIds[i] == activeTabId;

            // 设置样式和可见性
            tabs[i].setTextColor(getResources().getColor(isActive ? R.color.color_4B639F : R.color.color_000000));
            // tabIds, contentViews and tabs are parallel arrays: index i in each must refer to the
            // same tab, or a click would highlight one tab and show another's content. For
            // example, activating tv_reference (index 2) makes it bold, shows linQuote and hides
            // the other five content views.
            tabs[i].setTypeface(Typeface.defaultFromStyle(isActive ? Typeface.BOLD : Typeface.NORMAL));
            // Only the active tab's content stays visible; the other five are set to GONE, not
            // INVISIBLE, so they take no space.
            contentViews[i].setVisibility(isActive ? View.VISIBLE : View.GONE);
        }

        // radio_reference和内容区域的显示逻辑
        mRadioReference.setVisibility(activeTabId == R.id.tv_reference ? View.VISIBLE : View.GONE);
        // The comments tab hides the shared content block, while every other tab keeps it visible;
        // the radio group above appears only for the reference tab.
        mLinearLayoutContent.setVisibility(activeTabId == R.id.tv_comments ? View.GONE : View.VISIBLE);
    }

    @Override
    public void error(String msg) {

    }

    /**
     * Called from setTitleChinese(), so it fires only after a successful translation reply.
     */
    private onLoadFinishListener mLoadFinishListener;

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setListener(onLoadFinishListener loadFinishListener) {
        this.mLoadFinishListener = loadFinishListener;
    }

    /**
     * Implemented by the host to react once the translated title is in place.
     */
    public interface onLoadFinishListener {
        void OnLoadFinishListener();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs on every layout pass; the open control and the Chinese abstract are only touched
        // when the record has a plain English abstract.
        if (!StringUtils.isEmpty(dataBean.getDocAbstract())) {
            Layout mTvEhAbstractLayout = mTvEhAbstract.getLayout();
            if (mTvEhAbstractLayout != null) {
                // A count of exactly 3 shows the open control; any other count hides it, including
                // the expanded state, where the close control is shown instead.
                if (mTvEhAbstractLayout.getLineCount() == 3) {
                    mOpenAbstract.setVisibility(View.VISIBLE);
                } else {
                    mOpenAbstract.setVisibility(View.GONE);
                }
            }
            //判断中文摘要是否存在
            if (!StringUtils.isEmpty(docAbstractZh)) {
                // Shows the Chinese abstract, which may have arrived from the translation reply
                // after initData().
                mChAbstract.post(() -> mChAbstract.setText(docAbstractZh));
                mLinChAbstract.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Called when the original-file row is tapped; a null value makes that tap do nothing.
     */
    private onSeeDocumentListener listener;

    /**
     * Replaces any listener set before; only the latest one receives the tap.
     */
    public void setSeeDocumentListener(onSeeDocumentListener listener) {
        this.listener = listener;
    }

    public interface onSeeDocumentListener {
        void OnSeeDocumentListener();
    }
}
