/*
 * Tracks a proposal-writing run from pushed messages and mirrors it into two list adapters.
 * dispatchSseMessage normalises each message, handleEvolutionLogic creates or updates one process
 * node per round, and handleCandidateLogic fills the newest loading placeholder once a title is
 * accepted. Each successful dispatch ends with refreshUI, which gives both adapters copies of the
 * lists. setHistoryData rebuilds all state by replaying stored messages through the same path.
 */
package com.example.infoxmed_android.manager.chat;

import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.adapter.home.chat.FundEvolutionAdapter;
import com.example.infoxmed_android.adapter.home.chat.TitleCandidateAdapter;
import com.example.infoxmed_android.bean.ai.fundwriting.ProposalDraft;
import com.example.infoxmed_android.bean.ai.fundwriting.WritingProcessNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FundGenerationManager {

    /**
     * Keyed by round. stepList holds the same nodes in first-seen order, which is the order the
     * adapter displays.
     */
    private Map<Integer, WritingProcessNode> stepMap = new HashMap<>();
    private List<WritingProcessNode> stepList = new ArrayList<>();

    private List<ProposalDraft> candidateList = new ArrayList<>();

    private FundEvolutionAdapter evolutionAdapter;
    private TitleCandidateAdapter candidateAdapter;

    public FundGenerationManager(FundEvolutionAdapter evolutionAdapter, TitleCandidateAdapter candidateAdapter) {
        this.evolutionAdapter = evolutionAdapter;
        this.candidateAdapter = candidateAdapter;
    }

    /**
     * Only a JSONObject, a JSON string or a Map is accepted. Any other input, a message lacking
     * progress or responseMessage, or any exception ends the call without refreshing the adapters.
     */
    public void dispatchSseMessage(Object contentObject) {
        try {
            JSONObject root = null;
            if (contentObject instanceof JSONObject) root = (JSONObject) contentObject;
            else if (contentObject instanceof String) root = new JSONObject((String) contentObject);
            else if (contentObject instanceof Map) root = new JSONObject((Map) contentObject);

            if (root == null) return;

            JSONObject progress = root.optJSONObject("progress");
            JSONObject responseMessage = root.optJSONObject("responseMessage");
            if (progress == null || responseMessage == null) return;

            int round = progress.optInt("round");
            String flag = responseMessage.optString("flag");
            Object dataObj = responseMessage.opt("data");

            // 传入外层 responseMessage 引用
            handleEvolutionLogic(progress.optString("current_title"), flag, dataObj, responseMessage);
            handleCandidateLogic(flag, dataObj, responseMessage);

            refreshUI();

        } catch (Exception e) {
            LogUtils.e("FundLogic", "解析推送到数据失败: " + e.getMessage());
        }
    }

    private void handleEvolutionLogic(String currentTitleStr, String flag, Object dataObj, JSONObject rawResponse) {
        // Non-object data, including null, goes through String.valueOf, so null displays as
        // "null".
        String displayStr = (dataObj instanceof JSONObject) ? ((JSONObject) dataObj).optString("标题", "详情分析中...") : String.valueOf(dataObj);

        // 从原始 responseMessage 读取 verdict 字段判定是否通过
        boolean isFinallyPassed = "ACCEPT".equals(rawResponse.optString("verdict"));

        int currentRound = parseIndex(currentTitleStr);
        int targetRound = currentRound;

        // 1. 处理候选位占位
        if ("关键词".equals(flag)) {
            ensureCandidatePlaceholder(currentRound);
        }

        // 2. 校准节点索引
        if (isFinallyPassed && currentRound > 0) targetRound = currentRound - 1;

        WritingProcessNode node = stepMap.get(targetRound);

        // A new node starts at status 1 even when the verdict is ACCEPT. Only a later update can
        // set status 2, and after that the node ignores all further messages for its round.
        if (node == null) {
            node = new WritingProcessNode(flag, displayStr, 1, rawResponse);
            node.putStepData(flag, dataObj);
            stepMap.put(targetRound, node);
            stepList.add(node);
        } else if (node.getExecutionStatus() != 2) {
            node.setStageFlag(flag);
            node.setDisplayContent(displayStr);
            node.setRawData(rawResponse);
            node.putStepData(flag, dataObj);

            // 标题阶段若 verdict 为 ACCEPT，立即锁定 status 2
            if ("生成标题及摘要".equals(flag) && isFinallyPassed) {
                node.setExecutionStatus(2);
                // 同时将内部记录的最终数据更新为最优草案
                try {
                    JSONObject bestData = rawResponse.optJSONObject("data");
                    node.putStepData(flag, bestData);
                } catch (Exception e) { e.printStackTrace();}
            } else {
                node.setExecutionStatus(1);
            }
        }
    }

    private void ensureCandidatePlaceholder(int index) {
        // Adds at most one placeholder per call. For example, round 2 with an empty list leaves
        // the list at size 1. It refreshes at once, ahead of dispatchSseMessage's own refresh.
        if (candidateList.size() <= index) {
            candidateList.add(ProposalDraft.createPlaceholder());
            refreshUI();
        }
    }

    private int parseIndex(String currentTitleStr) {
        try {
            if (currentTitleStr != null && currentTitleStr.contains("/")) {
                // "2/5" yields 2. A null value, a missing slash, or a non-numeric part before the
                // slash such as "/5" falls back to 0.
                return Integer.parseInt(currentTitleStr.split("/")[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void handleCandidateLogic(String flag, Object dataObj, JSONObject rawResponse) {
        if ("生成标题及摘要".equals(flag)) {
            // 与演进面板逻辑对齐，按 verdict 判定
            boolean isFinallyPassed = "ACCEPT".equals(rawResponse.optString("verdict"));

            if (isFinallyPassed && dataObj instanceof JSONObject) {
                JSONObject data = (JSONObject) dataObj;
                String title = data.optString("标题");
                if (candidateList.size() > 0) {
                    int lastIdx = candidateList.size() - 1;
                    // Only the last entry is replaced, and only while it is still loading;
                    // otherwise the accepted title is dropped.
                    if (candidateList.get(lastIdx).isLoading()) {
                        candidateList.set(lastIdx, new ProposalDraft(title, true, data));
                    }
                }
            }
        }
    }

    public void setHistoryData(List<JSONObject> historyList) {
        stepMap.clear();
        stepList.clear();
        candidateList.clear();
        // Each replayed message refreshes the adapters. An empty list refreshes nothing, so the
        // adapters keep their old data.
        for (JSONObject json : historyList) dispatchSseMessage(json);
    }
    public void reset() {
        stepMap.clear();
        stepList.clear();
        candidateList.clear();
        refreshUI();
    }
    /**
     * Unlike reset, this leaves the adapters showing the old lists until the next refreshUI.
     */
    public void reset1() {
        stepMap.clear();
        stepList.clear();
    candidateList.clear();

    }

    private void refreshUI() {
        // Copies keep later list edits out of the adapters, but the nodes are shared objects and
        // are mutated in place.
        evolutionAdapter.setData(new ArrayList<>(stepList));
        candidateAdapter.setData(new ArrayList<>(candidateList));
    }
}
