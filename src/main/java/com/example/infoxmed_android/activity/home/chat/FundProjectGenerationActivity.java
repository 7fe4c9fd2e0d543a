/*
 * Shows a fund project proposal being written by a streaming AI reply. The project data passed in
 * the intent is summarized in the header and turned into a request with attachment paths, which is
 * sent through the shared ChatSSEClient. Reply chunks arrive as EventBus events on the main thread
 * and are appended on a background HandlerThread to one shared buffer. They are rendered as
 * Markdown on the main thread, throttled by time and by buffer length. A "[stop]" chunk or a
 * successful stop request switches to the finished state, where the text can be copied, saved,
 * edited or regenerated. initData relies on the views and work thread that initView sets up.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welneza.view.LightingAnimationView;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.LiteratureWritingCanvasActivity;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.home.FundProjectBean;
import com.example.infoxmed_android.bean.home.SaveReviewWritingDocumentsBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.net.sse.ChatSSEClient;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.AttachmentFilesView;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.WSResponseBean;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonVisitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import lombok.NonNull;

import org.commonmark.node.FencedCodeBlock;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FundProjectGenerationActivity extends BaseActivity implements View.OnClickListener{

    private AttachmentFilesView afvFiles;
    private RelativeLayout titleBar;
    private LinearLayout linSkeleton;
    private LinearLayout linWord;
    private LinearLayout llStopGenerate;
    private LinearLayout llWhileWriting;
    private ChatSSEClient mSseClient;
    private LightingAnimationView lightingAnimationView;
    private TextView tvTitle;

    private ImageView mIvPraise;
    private ImageView mIvTread;

    private TextView tvWordTitle;
    private TextView tvEditingDocument;
    private TextView tvSavingDocument;

    private FundProjectBean bean;

    private NestedScrollView nestedScrollView;
    private TextView tvContent;

    private Markwon fastMarkwon;
    private Markwon fullMarkwon;

    private Handler mMainHandler;
    /**
     * Posts to the background looper, which runs tasks in order. Every buffer append and the final
     * snapshot go through it, so the "[stop]" render reads the buffer only after all earlier
     * chunks were appended.
     */
    private Handler mWorkHandler;
    private HandlerThread mWorkThread;
    /**
     * Minimum gap in ms between time-driven streaming renders. Because mLastUpdateTime starts at
     * 0, the first chunk always passes this check.
     */
    private static final long UI_UPDATE_INTERVAL = 150;
    /**
     * A render also fires when the buffer length lands exactly on a multiple of this. For example,
     * lengths 48 then 53 skip 50, so that render waits for the time check instead.
     */
    private static final int BATCH_CHAR_COUNT = 50;
    /**
     * Full raw Markdown received so far. The worker thread appends and snapshots it and the main
     * thread clears it on regenerate, always under its own lock.
     */
    private final StringBuilder mContentBuffer = new StringBuilder();
    private final AtomicLong mLastUpdateTime = new AtomicLong(0L);
    /**
     * True while a streaming render is queued on the main thread. compareAndSet lets only one be
     * pending; chunks arriving meanwhile just grow the buffer, and the next render's snapshot
     * includes them.
     */
    private final AtomicBoolean mIsUpdatingUi = new AtomicBoolean(false);

    /**
     * Message id of the latest chunk, sent together with mLinkId when asking the server to stop.
     */
    private String mSessionId;
    /**
     * Set by the link-id event in update; stopSseReply does nothing while it is empty.
     */
    private String mLinkId;
    /**
     * Set when the user touches the scroll view and cleared on reaching the bottom; while set,
     * autoScrolle does not scroll.
     */
    private boolean isUserInterrupted = false;

    /**
     * 0 means the current text is unsaved. After a save it holds the id returned by the server,
     * and regenerate resets it to 0.
     */
    private int saveId = 0;

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        ImageView titleLeftIco = findViewById(R.id.title_leftIco);
        LinearLayout linearLayout = findViewById(R.id.linearLayout);
        tvTitle = findViewById(R.id.tv_title);
        // Rounded blue background built from four corner radii in dp, one of them 4 and the rest
        // 16.
        linearLayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(16),ConvertUtils.dp2px(4),ConvertUtils.dp2px(16),ConvertUtils.dp2px(16), ContextCompat.getColor(this,R.color.color_4485FC)));
        nestedScrollView = findViewById(R.id.nestedScrollView);
        afvFiles = findViewById(R.id.afv_files);
        tvContent = findViewById(R.id.tv_content);
        linSkeleton = findViewById(R.id.lin_skeleton);
        lightingAnimationView = findViewById(R.id.lightingAnimationView);
        llStopGenerate = findViewById(R.id.ll_stop_generate);
        linWord = findViewById(R.id.linWord);
        tvWordTitle = findViewById(R.id.tv_word_title);
        tvEditingDocument = findViewById(R.id.tv_editing_document);
        tvSavingDocument = findViewById(R.id.tv_saving_document);
        ImageView titleRightIco = findViewById(R.id.title_rightIco);
        ImageView ivCopy = findViewById(R.id.iv_copy);
        ImageView ivRebuild = findViewById(R.id.iv_rebuild);
        mIvPraise = findViewById(R.id.iv_praise);
        mIvTread = findViewById(R.id.iv_tread);
        llWhileWriting = findViewById(R.id.ll_while_writing);
        ivCopy.setOnClickListener(this);
        ivRebuild.setOnClickListener(this);
        mIvPraise.setOnClickListener(this);
        mIvTread.setOnClickListener(this);
        llStopGenerate.setOnClickListener(this);
        llWhileWriting.setOnClickListener(this);
        tvSavingDocument.setOnClickListener(this);
        titleLeftIco.setOnClickListener(this);
        tvEditingDocument.setOnClickListener(this);
        titleRightIco.setOnClickListener(this);
        // The worker thread and both handlers exist before initData sends the request, so update
        // has a handler to post chunks to.
        initWorkThread();
        tvContent.setHorizontallyScrolling(false); // 强制垂直滚动
        tvContent.setMaxLines(Integer.MAX_VALUE); // 取消行数限制
        tvContent.setEllipsize(null); // 移除省略号
        tvContent.setTextIsSelectable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.title_rightIco:
                Bundle rBundle = new Bundle();
                // Opens the documents folder screen with the same function id 3131 that the
                // request, save and stop calls use.
                rBundle.putInt("functionId",3131);
                IntentUtils.getIntents().Intent(this, PaperWritingFolderActivity.class,rBundle);
                break;
            case R.id.tv_saving_document:
                // Saves only once per generated text; later taps show a toast until regenerate
                // resets saveId.
                if(saveId == 0){
                    // Saves the displayed text with Markdown markers stripped, as a "txt"
                    // document.
                    String htmlText = removeMarkdown(tvContent.getText().toString());
                    OkHttpUtil.savePaperWritingDocuments(htmlText, "3131", "txt", new NetworkCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            SaveReviewWritingDocumentsBean bean = (SaveReviewWritingDocumentsBean)result;
                            // The returned id also goes to the edit screen, which opens with it.
                            saveId = bean.getData();
                            ToastUtils.showShort("保存成功");
                        }
                        @Override
                        public void onError(Exception e) {

                        }
                    });
                }else{
                    ToastUtils.showShort("已保存");
                }
                break;
            case R.id.ll_stop_generate:
                // Same stop path as onStop; nothing is sent until a link id has arrived.
                stopSseReply();
                break;
            case R.id.ll_while_writing:
                // Closes this screen and opens the project form screen.
                finish();
                IntentUtils.getIntents().Intent(this, FundProjectActivity.class,null);
                break;
            case R.id.tv_editing_document:
                Bundle bundle = new Bundle();
                // Passes the rendered text of tvContent, not the raw Markdown buffer, along with
                // saveId, which is 0 if nothing was saved.
                bundle.putString("content",tvContent.getText().toString());
                bundle.putInt(LiteratureWritingCanvasActivity.TYPE,1);
                bundle.putInt(LiteratureWritingCanvasActivity.ID,saveId);
                IntentUtils.getIntents().Intent(this, PaperWritingDocumentationDetailsActivity.class,bundle);
                break;
            case R.id.iv_copy:
                String contentStr = tvContent.getText().toString();
                if (!StringUtils.isEmpty(contentStr)){
                    ClipboardUtils.copyText(removeMarkdown(contentStr));
                    ToastUtils.showShort("已复制");
                }
                break;
            case R.id.iv_praise:
                // Like and dislike only swap the two icons locally; neither sends a request.
                mIvPraise.setImageResource(R.mipmap.icon_dialogue_like);
                mIvTread.setImageResource(R.mipmap.icon_dialogue_notread);
                break;
            case R.id.iv_tread:
                mIvPraise.setImageResource(R.mipmap.icon_dialogue_nolike);
                mIvTread.setImageResource(R.mipmap.icon_dialogue_tread);
                break;
            case R.id.iv_rebuild:
                // Regenerate returns to the thinking state and hides the finished controls. It
                // then restarts the worker thread, clears saveId and the buffer under its lock,
                // and resends a request built from the same bean.
                tvContent.setText("正在思考中...");
                llStopGenerate.setVisibility(View.GONE);
                linWord.setVisibility(View.GONE);
                llWhileWriting.setVisibility(View.GONE);
                linSkeleton.setVisibility(View.VISIBLE);
                // A new HandlerThread replaces the old one, which quitSafely lets finish its
                // already-due tasks before stopping.
                initWorkThread();
                saveId = 0;
                synchronized (mContentBuffer) {
                    mContentBuffer.setLength(0);
                }
                AiChartMessageBean messageData = getSendMessageData();
                mSseClient.sendMessage(messageData);
                break;
        }

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_fund_project_generation;
    }

    @Override
    public void initData() {
        // Registration lets update receive SSE events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        BarUtils.addMarginTopEqualStatusBarHeight(titleBar);
        // Without a project bean the method returns here, so no request is sent and neither
        // Markwon instance is built.
        bean  = (FundProjectBean) getIntent().getSerializableExtra("data");
        if (bean == null){
            return;
        }
        // Attachments from all three categories appear together in a two-column grid.
        afvFiles.setLayoutType(AttachmentFilesView.LayoutType.GRID);
        afvFiles.setGridSpanCount(2);
        int screenWidth = ScreenUtils.getScreenWidth();
        // For example, a 1080 px wide screen gives the lighting animation a width of 720 px.
        int newWidth = screenWidth*2/3;

        // 获取当前布局参数
        ViewGroup.LayoutParams params = lightingAnimationView.getLayoutParams();
        // 更新宽度，保持其他属性不变
        params.width = newWidth;
        // 应用新参数
        lightingAnimationView.setLayoutParams(params);

        List<FundProjectBean.Attachment> researchBasisFile = bean.getBasisFiles();
        List<FundProjectBean.Attachment> workConditionsFile = bean.getWorkFiles();
        List<FundProjectBean.Attachment> otherMaterialsFile = bean.getExtraFiles();
        List<FundProjectBean.Attachment> uploadedFiles = new ArrayList<>();
        if(researchBasisFile!=null && researchBasisFile.size()>0){
            for (int i = 0; i < researchBasisFile.size(); i++) {
                // Each attachment has isDelete cleared before it is shown.
                researchBasisFile.get(i).isDelete = false;
            }
            uploadedFiles.addAll(researchBasisFile);
        }
        if(workConditionsFile!=null && workConditionsFile.size()>0){
            for (int i = 0; i < workConditionsFile.size(); i++) {
                workConditionsFile.get(i).isDelete = false;
            }
            uploadedFiles.addAll(workConditionsFile);
        }
        if(otherMaterialsFile!=null && otherMaterialsFile.size()>0){
            for (int i = 0; i < otherMaterialsFile.size(); i++) {
                otherMaterialsFile.get(i).isDelete = false;
            }
            uploadedFiles.addAll(otherMaterialsFile);
        }
        afvFiles.setFileList(uploadedFiles);

        String titleStr = bean.getTitle();
        String projectCategory = bean.getProjectCategory();
        String projectDuration = bean.getProjectDuration();
        String abstracts = bean.getAbstracts();
        String researchBasis = bean.getResearchBasisText();
        String workConditions = bean.getWorkConditionsText();

        // 设置最终标题
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The header is plain text: the title, category and duration lines, then the abstract.
        // Research basis and work conditions are added only when non-empty; the empty appends add
        // nothing.
        builder.append("最终标题：" + titleStr + "\n");
        builder.append("项目类别：" + projectCategory + "\n");
        builder.append("项目年限：" + projectDuration + "\n");
        builder.append(abstracts + "\n");

        //设置研究基础
        if (!StringUtils.isEmpty(researchBasis)){
            builder.append("研究基础：" + researchBasis + "\n");
        }else {
            builder.append("");
        }

        //设置工作条件
        if (!StringUtils.isEmpty(workConditions)){
            builder.append("工作条件：" + workConditions);
        }else {
            builder.append("");
        }
        tvTitle.setText(builder.toString());
        // The first request goes out before the Markwon instances below are built.
        mSseClient = ChatSSEClient.getInstance();
        AiChartMessageBean messageData = getSendMessageData();
        mSseClient.sendMessage(messageData);
        initScrollListener();
        // Plain renderer used for every throttled update while text streams in.
        fastMarkwon = Markwon.builder(this).build();
        // 配置最小化插件集
        fullMarkwon = Markwon.builder(this)
                // 自定义代码块处理
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureVisitor(@NonNull MarkwonVisitor.Builder builder) {
                        // Renders nothing for the node and does not visit its children, unlike
                        // fastMarkwon, which shows code blocks during streaming.
                        builder.on(FencedCodeBlock.class, (visitor, codeBlock) -> {
                            // 代码块不渲染
                        });
                    }
                })
                .build();
    }

    /**
     * Creates the main-thread handler and a fresh worker thread, quitting any previous worker
     * first, so repeated calls on regenerate leave one running worker.
     */
    private void initWorkThread() {
        mMainHandler = new Handler(Looper.getMainLooper());
        if (mWorkThread != null) {
            mWorkThread.quitSafely();
        }
        mWorkThread = new HandlerThread("SSE_WORK_THREAD");
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent){
        switch (messageEvent.getId()){
            case EventBusCode.SSE_MESSAGE_LINKID:
                mLinkId = messageEvent.getMessage();
                break;
            case EventBusCode.NEW_SSE_RECEIVE_MESSAGE:
                // WSResponseBean payloads are skipped, so the cast below only sees other payload
                // types.
                if(messageEvent.getObject() instanceof WSResponseBean) break;
                AiChartMessageBean bean = (AiChartMessageBean)messageEvent.getObject();
                if (bean.getMessageType() == 60) {
                    String content = (String)bean.getContent();

                    // Empty chunks are dropped before any view changes.
                    if(TextUtils.isEmpty(content)) break;
                    // "[stop]" ends the stream. The whole buffered text is rendered with
                    // fullMarkwon, which drops fenced code blocks, and the finished-state views
                    // appear. Returning here keeps the marker out of the buffer.
                    if("[stop]".equals(content)){
                        llStopGenerate.setVisibility(View.GONE);
                        linWord.setVisibility(View.VISIBLE);
                        llWhileWriting.setVisibility(View.VISIBLE);
                        tvWordTitle.setText(this.bean.getTitle());
                        mWorkHandler.post(() -> {
                            final String finalText;
                            synchronized (mContentBuffer) {
                                finalText = mContentBuffer.toString();
                            }
                            mMainHandler.post(() -> fullMarkwon.setMarkdown(tvContent, finalText));
                        });
                        return;
                    }else if(linSkeleton.getVisibility() == View.VISIBLE){
                        linSkeleton.setVisibility(View.GONE);
                    }
                    if (llStopGenerate.getVisibility() == View.GONE){
                        llStopGenerate.setVisibility(View.VISIBLE);
                    }
                    // Kept current with each chunk so a stop request names the latest message.
                    mSessionId = bean.getMessageId();
                    // 高频操作放入工作线程
                    mWorkHandler.post(() -> {
                        synchronized (mContentBuffer) {
                            mContentBuffer.append(content);
                            long now = System.currentTimeMillis();

                            // 双重批量更新检测
                            boolean batchReady = (mContentBuffer.length() % BATCH_CHAR_COUNT == 0);
                            boolean timeExpired = (now - mLastUpdateTime.get()) > UI_UPDATE_INTERVAL;

                            // Needs either trigger and the free flag. When the flag is taken, the
                            // chunk is buffered without its own render.
                            if ((batchReady || timeExpired)
                                    && mIsUpdatingUi.compareAndSet(false, true)) {

                                // 准备快照（避免线程安全问题）
                                final String snapshot = mContentBuffer.toString();

                                // 主线程更新
                                mMainHandler.post(() -> {
                                    try {
                                        fastMarkwon.setMarkdown(tvContent, snapshot);
                                        autoScrolle();
                                        // Records the time the chunk was appended, and only after
                                        // a successful render. The finally clears the flag even if
                                        // rendering throws, so later chunks can still render.
                                        mLastUpdateTime.set(now);
                                    } finally {
                                        mIsUpdatingUi.set(false);
                                    }
                                });
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Keeps the newest text in view during streaming unless the user has touched the scroll view.
     */
    private void autoScrolle() {
        if (isUserInterrupted) return; // 用户手动干预后停止自动滚动
        // 延迟到布局完成后再滚动
        nestedScrollView.post(() -> {
            if (nestedScrollView.getChildCount() > 0) {
                nestedScrollView.scrollTo(0,nestedScrollView.getChildAt(0).getBottom());
            }
        });
    }

    /**
     * Builds the generation request: project fields plus path lists for the three attachment
     * categories, each empty when its source list is null or empty. These are wrapped as the
     * attachment of a new message with function id 3131 and the current time as ts.
     */
    public AiChartMessageBean getSendMessageData() {
        Map<String, Object> map = new HashMap<>();
        List<FundProjectBean.Attachment> researchBasisFile = bean.getBasisFiles();
        List<FundProjectBean.Attachment> workConditionsFile = bean.getWorkFiles();
        List<FundProjectBean.Attachment> otherMaterialsFile = bean.getExtraFiles();
        List<String> researchList = new ArrayList<>();
        if(researchBasisFile!=null && researchBasisFile.size()>0){
            for (int i = 0; i < researchBasisFile.size(); i++) {
                researchList.add(researchBasisFile.get(i).filePath);
            }
        }
        List<String> workConditionsList = new ArrayList<>();
        if(workConditionsFile!=null && workConditionsFile.size()>0){
            for (int i = 0; i < workConditionsFile.size(); i++) {
                workConditionsList.add(workConditionsFile.get(i).filePath);
            }
        }
        List<String> otherMaterialsList = new ArrayList<>();
        if(otherMaterialsFile!=null && otherMaterialsFile.size()>0){
            for (int i = 0; i < otherMaterialsFile.size(); i++) {
                otherMaterialsList.add(otherMaterialsFile.get(i).filePath);
            }
        }
        map.put("type",2);
        map.put("title",bean.getTitle()); //标题
        map.put("project_type",bean.getProjectCategory()); //项目类别
        map.put("project_duration",bean.getProjectDuration()); //项目年限
        map.put("discipline",bean.getResearchDirection());  //科研方向分类
        map.put("research_basis",bean.getResearchBasisText());  //研究基础
        map.put("research_basis_file",researchList); //研究基础文件
        map.put("working_conditions",bean.getWorkConditionsText()); //工作条件
        map.put("working_conditions_file",workConditionsList); //工作条件文件
        map.put("other_materials_file",otherMaterialsList); //其他材料文件

        AiChartMessageBean messageData = new AiChartMessageBean();
        messageData.setContent("基金撰写");
        messageData.setAttachment(map);
        messageData.setFunctionId(3131);
        messageData.setMessageType(1);
        messageData.setIsNew(1);
        messageData.setTs(String.valueOf(System.currentTimeMillis()));
        // An empty stored user id becomes 0; otherwise Integer.parseInt is used, which throws
        // NumberFormatException on non-numeric text.
        messageData.setUserId(StringUtils.isEmpty(SpzUtils.getUserID()) ? 0 : Integer.parseInt(SpzUtils.getUserID()));
        messageData.setReasoningContent("");
        return messageData;
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopSseReply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSseClient.cancelAllLinks();
        EventBus.getDefault().unregister(this);
        if (mWorkThread != null) {
            mWorkThread.quitSafely();
        }
        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
        }
        if (mWorkHandler != null) {
            mWorkHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * On success, the finished-state views appear just as for a "[stop]" chunk, but without the
     * final full render; errors leave the views unchanged.
     */
    private void stopSseReply(){
        boolean linkIsEmpty = StringUtils.isEmpty(mLinkId);
        if(!linkIsEmpty){
            OkHttpUtil.stopSseReply(mLinkId, mSessionId, 3131, new NetworkCallback() {
                @Override
                public void onSuccess(Object result) {
                    tvWordTitle.setText(bean.getTitle());
                    llStopGenerate.setVisibility(View.GONE);
                    linWord.setVisibility(View.VISIBLE);
                    llWhileWriting.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }
    }

    // 移除所有Markdown标记
    public static String removeMarkdown(String markdownText) {
        // Removes markers anywhere in the text, not just at line starts. For example, "## **Aims**
        // see [doc](x)" becomes " **Aims** see [doc](x)", then " Aims see [doc](x)", then " Aims
        // see doc", and trims to "Aims see doc".
        return markdownText.replaceAll("#+", "") // 移除标题标记
                .replaceAll("[*_]{1,2}", "") // 移除斜体/粗体标记
                .replaceAll("\\[([^\\]]+)\\]\\(([^\\)]+)\\)", "$1") // 移除链接（保留文本）
                .replaceAll("```[\\s\\S]*?```", "") // 移除代码块
                .replaceAll("`+", "") // 移除代码标记
                .trim();
    }

    /**
     * Auto-scroll pauses on any touch and resumes once the view reaches the bottom again.
     */
    private void initScrollListener() {
        nestedScrollView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isUserInterrupted = true;
            }
            // Returning false leaves the touch to the scroll view, so scrolling still works.
            return false;
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 检测是否滚动到底部
                View childAt = v.getChildAt(v.getChildCount() - 1);
                // getChildAt returns null when the view has no children, which this check covers.
                if (childAt != null) {
                    // For example, a child bottom of 2000, view height 800 and scrollY 1200 give a
                    // diff of 0, which counts as the bottom.
                    int diff = (childAt.getBottom() - (v.getHeight() + scrollY));
                    if (diff <= 0) { // 到达底部
                        isUserInterrupted = false; // 重置用户干预状态
                    }
                }
            }
        });
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }
}
