/*
 * Lists candidate proposal titles, and at most one row is expanded at a time to show a report view
 * built from that draft's raw data. Drafts that are still loading show a lighting animation, sized
 * to two thirds of the screen width, in place of the title. selectedPosition is the shared
 * selection state: binding reads it to decide between the expanded and collapsed look, and the
 * title click handler changes it. On click, the report view animates open or closed and the
 * listener is told either the title plus a text digest of the raw JSON, or nulls. A per-holder
 * flag ignores clicks while an expand or collapse is running.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.welneza.view.LightingAnimationView;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.ai.fundwriting.ProposalDraft;
import com.example.infoxmed_android.weight.chat.FundWritingMedicalReportView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TitleCandidateAdapter extends RecyclerView.Adapter<TitleCandidateAdapter.ViewHolder> {
    private List<ProposalDraft> mData = new ArrayList<>();
    private OnCandidateClickListener mListener;
    /**
     * NO_POSITION means no row is expanded.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    /**
     * The given list replaces the current one as is, and every row is rebound.
     */
    public void setData(List<ProposalDraft> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title_candidate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProposalDraft model = mData.get(position);
        if (model.isLoading()) {
            holder.linearLayout.setVisibility(View.VISIBLE);
            holder.tvTitle.setVisibility(View.GONE);
            holder.ivStatusIcon.setVisibility(View.GONE);
            holder.frameContainer.setVisibility(View.GONE);
            int screenWidth = ScreenUtils.getScreenWidth();
            // For example, a 1080-pixel-wide screen gives 720 pixels for the loading animation.
            int adjustedWidth = 2* screenWidth / 3;
            ViewGroup.LayoutParams layoutParams = holder.lightingAnimationView.getLayoutParams();
            layoutParams.width = adjustedWidth;
            holder.lightingAnimationView.setLayoutParams(layoutParams);
        } else {
            holder.linearLayout.setVisibility(View.GONE);
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.ivStatusIcon.setVisibility(View.VISIBLE);
            if (model.isInnovative()) {
                holder.tvTitle.setText(model.getTitle());
            } else {
                // Non-innovative drafts show their title in 【】 brackets, followed by a label
                // saying they do not meet the innovation condition.
                holder.tvTitle.setText("【"+model.getTitle()+"】" + " 不满足创新条件");
            }
            if (selectedPosition == position) {
                holder.frameContainer.setVisibility(View.VISIBLE);
                // A rebind of the selected row reuses the report view already in the container,
                // refreshing its data, instead of adding a second one.
                if (holder.frameContainer.getChildCount() == 0) {
                    FundWritingMedicalReportView view = new FundWritingMedicalReportView(holder.itemView.getContext());
                    view.setData(model.getRawData());
                    holder.frameContainer.addView(view);
                } else {
                    View existingView = holder.frameContainer.getChildAt(0);
                    if (existingView instanceof FundWritingMedicalReportView) {
                        ((FundWritingMedicalReportView) existingView).setData(model.getRawData());
                    }
                }
                holder.ivStatusIcon.setVisibility(View.VISIBLE);
                holder.tvTitle.setBackgroundResource(R.drawable.bg_ffffff_stroke_3b5fba_1_shape_8);
            } else {
                holder.frameContainer.setVisibility(View.GONE);
                // Clearing children keeps a recycled holder from showing a report that belongs to
                // another row.
                holder.frameContainer.removeAllViews();
                holder.ivStatusIcon.setVisibility(View.GONE);
                holder.tvTitle.setBackgroundResource(R.drawable.bg_ffffff_stroke1_shape_8);
            }

            holder.tvTitle.setOnClickListener(v -> {
                // The position is read at click time, because the bind-time position can be stale
                // after items move.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;

                // Clicks that arrive during an expand or collapse animation are ignored, so
                // animations never overlap on the same holder.
                if (holder.isItemAnimating) {
                    return;
                }

                if (selectedPosition == pos) {
                    View child = holder.frameContainer.getChildAt(0);
                    if (child instanceof FundWritingMedicalReportView) {
                        // The flag stays set until the collapse callback clears it.
                        holder.isItemAnimating = true;
                        ((FundWritingMedicalReportView) child).collapse(() -> {
                            holder.frameContainer.setVisibility(View.GONE);
                            holder.frameContainer.removeAllViews();
                            // The selection is cleared only once the collapse finishes, only
                            // when the child is a report view, and only if this row is still selected.
                            if (selectedPosition == pos) {
                                selectedPosition = RecyclerView.NO_POSITION;
                            }
                            holder.tvTitle.setBackgroundResource(R.drawable.bg_ffffff_stroke1_shape_8);
                            holder.ivStatusIcon.setVisibility(View.GONE);
                            holder.isItemAnimating = false;
                        });
                    }
                    // The listener hears of the collapse at once, with null title and content,
                    // without waiting for the animation to finish.
                    if (mListener != null) mListener.onCandidateClick(null, null);
                } else {
                    // 展开项
                    holder.isItemAnimating = true;
                    // Rebinding the previously selected row sends it through the collapsed branch
                    // of onBindViewHolder, which hides and empties its container without
                    // animation.
                    int oldSelected = selectedPosition;
                    selectedPosition = pos;
                    if (oldSelected != RecyclerView.NO_POSITION) {
                        notifyItemChanged(oldSelected);
                    }
                    holder.tvTitle.setBackgroundResource(R.drawable.bg_ffffff_stroke_3b5fba_1_shape_8);
                    holder.ivStatusIcon.setVisibility(View.VISIBLE);
                    holder.frameContainer.removeAllViews();
                    FundWritingMedicalReportView view = new FundWritingMedicalReportView(holder.itemView.getContext());
                    view.setData(model.getRawData());
                    // The report view is added at zero height and made visible before expand runs;
                    // the expand callback clears the animation flag.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            0
                    );
                    holder.frameContainer.addView(view, params);
                    holder.frameContainer.setVisibility(View.VISIBLE);
                    view.expand(() -> holder.isItemAnimating = false);

                    if (mListener != null) {
                        try {
                            // The raw data is cast to JSONObject for the digest, and any
                            // JSONException is rethrown unchecked.
                            mListener.onCandidateClick(holder.tvTitle.getText().toString(), TitleCandidateAdapter.formatJsonToString((JSONObject) model.getRawData()));
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }

            });
        }

    }
    public interface OnCandidateClickListener {
        void onCandidateClick(String title, String content);
    }
    @Override
    public int getItemCount() {
        return mData.size();
    }


    public void setOnItemClickListener(OnCandidateClickListener listener) {
        mListener = listener;
    }

    /**
     * Builds four labelled lines (hypothesis, basis, path and keywords) from the JSON, with a
     * missing key giving an empty value. For example, keywords ["a","b"] become "a, b", and the
     * final line reads "关键词: a, b". The trailing newline appended at the end is then stripped, so
     * the result never ends in "\n".
     */
    public static String formatJsonToString(JSONObject dataJson) throws JSONException {
        String title = dataJson.optString("标题", "");
        String hypothesis = dataJson.optString("假设", "");
        String basis = dataJson.optString("依据", "");
        String path = dataJson.optString("路径", "");
        String notes = dataJson.optString("备注", "");

        String keywordsLabeled = "";
        JSONArray keywordsArray = dataJson.optJSONArray("关键词");
        // A missing or empty keyword array leaves the keywords line empty.
        if (keywordsArray != null && keywordsArray.length() > 0) {
            StringBuilder keywords = new StringBuilder();
            for (int i = 0; i < keywordsArray.length(); i++) {
                keywords.append(keywordsArray.getString(i));
                // The separator is left off after the last element, so there is no trailing ", ".
                if (i != keywordsArray.length() - 1) {
                    keywords.append(", ");
                }
            }
            keywordsLabeled = keywords.toString();
        }

        StringBuilder formattedContent = new StringBuilder();
        formattedContent.append("假设: ").append(hypothesis);
        formattedContent.append("\n依据: ").append(basis);
        formattedContent.append("\n路径: ").append(path);
        formattedContent.append("\n关键词: ").append(keywordsLabeled);
        formattedContent.append("\n");// 可选的额外换行

        // 去除末尾的换行符
        String result = formattedContent.toString();
        if (result.endsWith("\n")) {
            result = result.substring(0, result.length() - 1);
        }

        return result;
    }
    /**
     * Caches the row's views once, at creation, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivStatusIcon;
        FrameLayout frameContainer;
        LinearLayout linearLayout;
        LightingAnimationView lightingAnimationView;
        /**
         * Per-holder lock that the click handler sets when an animation starts and clears when it
         * completes.
         */
        public boolean isItemAnimating = false;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_candidate_title);
            ivStatusIcon = itemView.findViewById(R.id.iv_status_icon);
            frameContainer = itemView.findViewById(R.id.frame_container);
            linearLayout = itemView.findViewById(R.id.linearLayout);
            lightingAnimationView = itemView.findViewById(R.id.lightingAnimationView);

        }
    }
}
