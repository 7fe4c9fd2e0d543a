/*
 * Builds a card listing references from several evidence-agent responses, merged into one list for
 * a RecyclerView. If there are no responses, both the card and its "more" row are hidden. More
 * than three merged items show a "more" row, which can be used once to lift the adapter's item
 * limit. Tapping an item finds it again in the original responses, reads its key, and routes by
 * that key to a web page, a jump helper, the document details screen, nothing, or a toast.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.adapter.home.chat.EvidenceAgentsReferencesListAdapter;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.bean.home.ai.WSResponseEvidenceAgentsListBean;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.JumpUtil;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;

import java.util.ArrayList;
import java.util.List;

public class EvidenceAgentsReferencesListView extends FrameLayout {

    private Context mContext;
    private List<WSResponseEvidenceAgentsListBean> mWsResponseEvidenceAgentsListBeanList;
    private EvidenceAgentsReferencesListAdapter evidenceAgentsReferencesListAdapter;

    /**
     * The list is read by init right away and again on each item tap, so the tap handler sees any
     * later changes to it.
     */
    public EvidenceAgentsReferencesListView(Context context, List<com.example.infoxmed_android.bean.home.ai.WSResponseEvidenceAgentsListBean> mWsResponseEvidenceAgentsListBeanList) {
        super(context);
        this.mContext = context;
        this.mWsResponseEvidenceAgentsListBeanList = mWsResponseEvidenceAgentsListBeanList;
        init();
    }


    private void init() {
        // Inflating with this view as root and attach set to true places the layout's views
        // directly under this FrameLayout, so the findViewById calls below find them.
        LayoutInflater.from(mContext).inflate(R.layout.layout_evidence_agents_references_list, this, true);

        LinearLayout evidenceLinearLayout = this.findViewById(R.id.evidenceLinearLayout);
        RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
        TextView mTextView = findViewById(R.id.tv_add_evidence);
        LinearLayout linearLayoutMore = this.findViewById(R.id.linearLayoutMore);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new ItemDecorationPowerful(LinearLayout.VERTICAL, ContextCompat.getColor(this.getContext(), R.color.color_00FFFFFF), ConvertUtils.dp2px(10), true));
        // A null list and an empty list both take the else branch and hide the whole card.
        if (mWsResponseEvidenceAgentsListBeanList != null && mWsResponseEvidenceAgentsListBeanList.isEmpty() == false) {
            // Items are merged in response order; each response's getData must be non-null,
            // because addAll iterates over it.
            List<WSResponseEvidenceAgentsListBean.DataBean> data = new ArrayList<>();
            for (int i = 0; i < mWsResponseEvidenceAgentsListBeanList.size(); i++) {
                data.addAll(mWsResponseEvidenceAgentsListBeanList.get(i).getData());
            }
            // Example: responses with 2 and 3 items merge to 5, so the row is shown; 3 items or
            // fewer hide it.
            if (data.size() > 3) {
                linearLayoutMore.setVisibility(View.VISIBLE);
            } else {
                linearLayoutMore.setVisibility(View.GONE);
            }
            // The click handler reads the adapter field, which is assigned just below, before any
            // click can arrive; after one use the row hides itself.
            linearLayoutMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    evidenceAgentsReferencesListAdapter.setLimitItemCount(false);
                    evidenceAgentsReferencesListAdapter.notifyDataSetChanged();
                    linearLayoutMore.setVisibility(View.GONE);
                }
            });
            evidenceAgentsReferencesListAdapter = new EvidenceAgentsReferencesListAdapter(this.getContext(), data);
            mRecyclerView.setAdapter(evidenceAgentsReferencesListAdapter);
            evidenceAgentsReferencesListAdapter.setListener(new EvidenceAgentsReferencesListAdapter.onListener() {
                @Override
                public void OnListener(int position) {
                    // position indexes the merged list. The tapped item is then searched for across
                    // all responses to find its key.
                    int id = data.get(position).getId();
                    // Both id and tapped come from the merged list, so id is the tapped item's id
                    // whichever response holds it.
                    WSResponseEvidenceAgentsListBean.DataBean tapped = data.get(position);
                    Bundle mBundle;
                    for (int i = 0; i < mWsResponseEvidenceAgentsListBeanList.size(); i++) {
                        // This local list shadows the merged data, and x indexes only the current
                        // response.
                        List<WSResponseEvidenceAgentsListBean.DataBean> data = mWsResponseEvidenceAgentsListBeanList.get(i).getData();
                        for (int x = 0; x < data.size(); x++) {
                            // Only the tapped item itself triggers navigation, even when its id
                            // also appears in other responses.
                            if (data.get(x) == tapped) {
                                String key = data.get(x).getKey();
                                mBundle = new Bundle();
                                // A null key does nothing and shows no toast.
                                if (key != null) {
                                    switch (key) {
                                        case "search_evidence_db":
                                            // Evidence items open the web view activity with a URL
                                            // that ends with the id.
                                            mBundle.putString("url", "https://h5.medapp.example/newH5pages/#/ebmDetail?id=" + id);
                                            IntentUtils.getIntents().Intent(EvidenceAgentsReferencesListView.this.getContext(), BaseWebViewActivity.class, mBundle);
                                            break;
                                        case "search_disease_db":
                                            JumpUtil.mNewJump(EvidenceAgentsReferencesListView.this.getContext(), "https://h5.medapp.example/newH5pages/#/diseaseDetails?token=&id=" + id);
                                            break;
                                        // These four keys, along with the systematic and meta keys
                                        // below, all open DocumentDetailsActivity with the id
                                        // passed as a string.
                                        case "search_document_db":
                                        case "search_guidelinezh_db":
                                        case "search_clinical_db":
                                        case "search_guideline_db":
                                            mBundle.putString(DocumentDetailsActivity.DOCUMENT_ID, "" + id);
                                            IntentUtils.getIntents().Intent(EvidenceAgentsReferencesListView.this.getContext(), DocumentDetailsActivity.class, mBundle);
                                            break;
                                        case "search_drug_db":
                                            // Drug items use the mH5Jump helper while disease
                                            // items above use mNewJump; both receive a URL that
                                            // ends with the id.
                                            JumpUtil.mH5Jump(EvidenceAgentsReferencesListView.this.getContext(), "https://h5.medapp.example/newH5pages/#/drugDetails?entryMode=list&token=&drugId=" + id);
                                            break;
                                        // Personal-library items are recognised but open nothing.
                                        case "search_personal_db":
                                            break;
                                        case "search_systematic_db":
                                            mBundle.putString(DocumentDetailsActivity.DOCUMENT_ID, "" + id);
                                            IntentUtils.getIntents().Intent(EvidenceAgentsReferencesListView.this.getContext(), DocumentDetailsActivity.class, mBundle);
                                            break;
                                        case "search_meta_db":
                                            mBundle.putString(DocumentDetailsActivity.DOCUMENT_ID, "" + id);
                                            IntentUtils.getIntents().Intent(EvidenceAgentsReferencesListView.this.getContext(), DocumentDetailsActivity.class, mBundle);
                                            break;
                                        // Any other key shows a short toast and navigates nowhere.
                                        default:
                                            ToastUtils.showShort("未找到相关库");
                                            break;
                                    }
                                }

                            }
                        }
                    }
                }
            });
            // The card is shown only when there is at least one response.
            evidenceLinearLayout.setVisibility(View.VISIBLE);
        } else {
            evidenceLinearLayout.setVisibility(View.GONE);
            linearLayoutMore.setVisibility(View.GONE);
        }
    }
}
