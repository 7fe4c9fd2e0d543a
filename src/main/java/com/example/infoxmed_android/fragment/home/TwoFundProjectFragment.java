/*
 * Drives the title-generation step of a multi-step fund project flow. On load it turns the form
 * data held in the activity-scoped FundProjectViewModel into a chat request and sends it through
 * the shared ChatSSEClient. Streamed replies come back as EventBus events, and update hands each
 * content object to FundGenerationManager, which fills the evolution and candidate adapters.
 * Picking a candidate stores its title and abstract, and the next button writes them into the view
 * model before asking FundProjectActivity to advance. Reset and onStop both stop the server reply
 * and cancel the connection named by the link ID taken from events.
 */
package com.example.infoxmed_android.fragment.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.welneza.view.LightingAnimationView;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.FundProjectActivity;
import com.example.infoxmed_android.adapter.home.chat.FundEvolutionAdapter;
import com.example.infoxmed_android.adapter.home.chat.TitleCandidateAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.home.FundProjectBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.manager.chat.FundGenerationManager;
import com.example.infoxmed_android.model.home.FundProjectViewModel;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.net.sse.ChatSSEClient;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.WSResponseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the reset and next buttons and as the candidate list's selection
 * listener, so every user action on this screen arrives here.
 */
public class TwoFundProjectFragment extends BasesFragment implements View.OnClickListener, TitleCandidateAdapter.OnCandidateClickListener {

    private RecyclerView rvEvolution;
    private RecyclerView rvCandidates;
    private FundEvolutionAdapter evolutionAdapter;
    private TitleCandidateAdapter candidateAdapter;
    private FrameLayout bottomDetailContainer;
    private FundProjectViewModel viewModel;
    /**
     * Obtained through getInstance, so the same client may carry other streams; mLinkId identifies
     * the one this fragment cancels.
     */
    private ChatSSEClient mSseClient;
    /**
     * Set only by the SSE_MESSAGE_LINKID event; stays null until that event arrives, and
     * stopSseReply does nothing while it is empty.
     */
    private String mLinkId;
    /**
     * Message ID of the latest streamed reply, passed with mLinkId when the reply is stopped.
     */
    private String mSessionId;
    /**
     * Visible while waiting for the first streamed message; update swaps it for
     * linearlayoutFather, and reset swaps them back.
     */
    private LinearLayout linSkeleton;
    /**
     * Empty until a candidate is picked; the next button does nothing while it is empty.
     */
    private String title = "";
    private LinearLayout linearlayoutFather;
    /**
     * Created in loadData and released in onDestroy; update and reset both call into it.
     */
    private FundGenerationManager coordinator;
    private String abstracts = "";
    @Override
    public int getLayout() {
        return R.layout.layout_two_fund_project;
    }

    @Override
    public void initViews(View view) {
        // Registration here is matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        rvEvolution = view.findViewById(R.id.rv_evolution);
        rvCandidates = view.findViewById(R.id.rv_candidates);
        linearlayoutFather = view.findViewById(R.id.linearlayout_father);
        rvEvolution.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCandidates.setLayoutManager(new LinearLayoutManager(getActivity()));

        evolutionAdapter = new FundEvolutionAdapter();
        candidateAdapter = new TitleCandidateAdapter();
        candidateAdapter.setOnItemClickListener(this);

        rvEvolution.setAdapter(evolutionAdapter);
        rvCandidates.setAdapter(candidateAdapter);
        // Draws 10dp dividers between evolution rows; the candidate list gets 8dp dividers in a
        // different color.
        ItemDecorationPowerful decoration = new ItemDecorationPowerful(
                DividerItemDecoration.VERTICAL,
                ContextCompat.getColor(getActivity(), R.color.color_F5F7FB),
                ConvertUtils.dp2px(10)); // 10dp为分割线高度
        rvEvolution.addItemDecoration(decoration);
        ItemDecorationPowerful decoration2 = new ItemDecorationPowerful(
                DividerItemDecoration.VERTICAL,
                ContextCompat.getColor(getActivity(), R.color.color_FFFFFF),
                ConvertUtils.dp2px(8), true); // 8dp为分割线高度
        rvCandidates.addItemDecoration(decoration2);
        TextView btnReset = view.findViewById(R.id.tv_reset);
        tvNext = view.findViewById(R.id.tv_next);
        btnReset.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        linSkeleton = view.findViewById(R.id.lin_skeleton);
        LightingAnimationView lightingAnimationView = view.findViewById(R.id.lightingAnimationView);
        // Sets the light animation to two thirds of the screen width; multiplication runs before
        // integer division, so a 1080px screen gives 2160 / 3 = 720px.
        int i = ScreenUtils.getScreenWidth() * 2/3;
        ViewGroup.LayoutParams layoutParams = lightingAnimationView.getLayoutParams();
        layoutParams.width = i;
        lightingAnimationView.setLayoutParams(layoutParams);

    }

    @Override
    public void loadData() {
        // Scoped to the activity, so the bean is shared with other fragments hosted by the same
        // activity rather than being private to this one.
        viewModel = new ViewModelProvider(requireActivity()).get(FundProjectViewModel.class);
        mSseClient = ChatSSEClient.getInstance();
        // Runs after viewModel is assigned because getSendMessageData reads the bean through it.
        mSseClient.sendMessage(getSendMessageData());
        // 初始化生成协调器
        coordinator = new FundGenerationManager(evolutionAdapter, candidateAdapter);


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Stops and cancels the old stream before the coordinator is cleared and a fresh request
        // is sent; the skeleton stays visible until update receives the first new message.
        if (id == R.id.tv_reset) {
            // 重置逻辑
            stopSseReply();
            mSseClient.CancelLinks(mLinkId);
            coordinator.reset();
            linSkeleton.setVisibility(View.VISIBLE);
            linearlayoutFather.setVisibility(View.GONE);
            mSseClient.sendMessage(getSendMessageData());
        } else if (id == R.id.tv_next) {
            // 下一步逻辑
            if(StringUtils.isEmpty(title)) {
                return;
            }
            // Stores the chosen title and abstract in the shared bean before the activity moves to
            // step 3.
            viewModel.getBean().setTitle(title);
            viewModel.getBean().setAbstracts(abstracts);
            if (getActivity() instanceof FundProjectActivity) {
                ((FundProjectActivity) getActivity()).handleNextStep(3);
            }
        }
    }

    /**
     * Reduces each attachment list to its file paths, giving an empty list when a list is null or
     * empty, so two basis files yield a two-element research_basis_file list. The remaining keys
     * copy bean fields as they are. The request uses function ID 3131, the same ID stopSseReply
     * sends.
     */
    public AiChartMessageBean getSendMessageData() {
        Map<String, Object> attachmentMap = new HashMap<>();
        List<FundProjectBean.Attachment> basisFiles = viewModel.getBean().getBasisFiles();
        List<FundProjectBean.Attachment> workFiles = viewModel.getBean().getWorkFiles();
        List<FundProjectBean.Attachment> extraFiles = viewModel.getBean().getExtraFiles();
        List<Object> basisFilePaths = new ArrayList<>();
        if(basisFiles != null && !basisFiles.isEmpty()) {
            for (int i = 0; i < basisFiles.size(); i++) {
                basisFilePaths.add(basisFiles.get(i).filePath);
            }
        }
        List<Object> workFilePaths = new ArrayList<>();
        if(workFiles != null && !workFiles.isEmpty()) {
            for (int i = 0; i < workFiles.size(); i++) {
                workFilePaths.add(workFiles.get(i).filePath);
            }
        }
        List<Object> extraFilePaths = new ArrayList<>();
        if(extraFiles != null && !extraFiles.isEmpty()) {
            for (int i = 0; i < extraFiles.size(); i++) {
                extraFilePaths.add(extraFiles.get(i).filePath);
            }
        }
        attachmentMap.put("type", 0);
        attachmentMap.put("project_type", viewModel.getBean().getProjectCategory());
        attachmentMap.put("project_duration", viewModel.getBean().getProjectDuration());
        attachmentMap.put("discipline", viewModel.getBean().getResearchDirection());
        attachmentMap.put("research_basis", viewModel.getBean().getResearchBasisText());
        attachmentMap.put("research_basis_file", basisFilePaths);
        attachmentMap.put("working_conditions", viewModel.getBean().getWorkConditionsText());
        attachmentMap.put("working_conditions_file", workFilePaths);
        attachmentMap.put("other_materials_file", extraFilePaths);
        AiChartMessageBean aiChartMessageBean = new AiChartMessageBean();
        aiChartMessageBean.setContent("生成选题");
        aiChartMessageBean.setAttachment(attachmentMap);
        aiChartMessageBean.setFunctionId(3131);
        aiChartMessageBean.setMessageType(1);
        aiChartMessageBean.setIsNew(1);
        // The timestamp is the current epoch time in milliseconds, sent as a string.
        aiChartMessageBean.setTs(String.valueOf(System.currentTimeMillis()));
        // Defaults to 0 when no user ID is stored; otherwise the stored string is parsed as an
        // int.
        int userId = 0;
        if (!StringUtils.isEmpty(SpzUtils.getUserID())) {
            userId = Integer.parseInt(SpzUtils.getUserID());
        }
        aiChartMessageBean.setUserId(userId);
        aiChartMessageBean.setReasoningContent("");
        return aiChartMessageBean;
    }
    /**
     * Delivered on the main thread, so the views below can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        switch (messageEvent.getId()) {
            case EventBusCode.NEW_SSE_RECEIVE_MESSAGE:
                // WSResponseBean objects on this event code are ignored; every other payload is
                // cast to AiChartMessageBean.
                if(messageEvent.getObject() instanceof WSResponseBean) {
                    // WSResponseBean 消息不处理
                } else {
                    // The first content message hides the skeleton and shows the results; after
                    // that both checks find the views already switched.
                    if(linSkeleton.getVisibility() ==  View.VISIBLE) {
                        linSkeleton.setVisibility(View.GONE);
                    }
                    if(linearlayoutFather.getVisibility() ==  View.GONE) {
                        linearlayoutFather.setVisibility(View.VISIBLE);
                    }
                    AiChartMessageBean aiChartMessageBean = (AiChartMessageBean) messageEvent.getObject();
                    Object content = aiChartMessageBean.getContent();
                    // Keeps the latest message ID so stopSseReply can name the reply to stop.
                    mSessionId = aiChartMessageBean.getMessageId();
                    if (content != null) {
                        // Null content is skipped, but the views are still switched and the
                        // message ID still recorded.
                        coordinator.dispatchSseMessage(content);
                    }

                }
                break;
            case EventBusCode.SSE_MESSAGE_LINKID:
                // 记录当前连接ID
                mLinkId = messageEvent.getMessage();
                break;
            default:
                break;
        }
    }
    /**
     * Assigned in initViews and restyled in onCandidateClick.
     */
    private TextView tvNext;
    @Override
    public void onCandidateClick(String title, String abstractText) {
        if(StringUtils.isEmpty(title)) {
            tvNext.setBackgroundResource(R.drawable.bg_c3daff_shape_12);
        } else {
            tvNext.setBackgroundResource(R.drawable.bg_3b5fba_shape_12);
        }
        this.title = title;
        this.abstracts = abstractText;
    }

    @Override
    public void onStop() {
        // Each time the fragment stops, the server reply is stopped and the link cancelled.
        super.onStop();
        stopSseReply();
        mSseClient.CancelLinks(mLinkId);
    }

    @Override
    public void onDestroy() {
        // Calls reset1 on the coordinator and drops the reference, then unregisters from EventBus
        // inside the same branch.
        if (coordinator != null) {
            coordinator.reset1();
            coordinator = null;
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
    /**
     * 停止回复
     */
    private void stopSseReply() {
        // Sends a stop request only when a link ID has arrived, using function ID 3131 as the
        // request did; both callbacks are empty, so the outcome is ignored.
        if (!StringUtils.isEmpty(mLinkId)) {
            int functionId = 3131;
            OkHttpUtil.stopSseReply(mLinkId, mSessionId, functionId, new NetworkCallback() {
                @Override
                public void onError(Exception e) {
                }

                @Override
                public void onSuccess(Object object) {
                }
            });
        }
    }
}
