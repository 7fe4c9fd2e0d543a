package com.example.infoxmed_android.bean.ai.fundwriting;

import java.util.ArrayList;
import java.util.List;

/**
 * 申报助手：对话上下文容器
 * <p>
 * 存储书写节点列表、方案草稿列表及当前迭代轮次。
 * </p>
 */
public class FundWritingContext {

    /**
     * 已生成的书写节点列表
     */
    List<WritingProcessNode> workflowNodes = new ArrayList<>();

    /**
     * 已生成的方案草稿列表
     */
    List<ProposalDraft> draftOptions = new ArrayList<>();

    /**
     * 当前迭代轮次，默认为-1
     */
    int currentIterationRound = -1;
}
