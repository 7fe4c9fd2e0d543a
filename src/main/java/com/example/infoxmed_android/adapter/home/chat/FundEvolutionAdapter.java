/*
 * Shows the stages of a writing process as rows with a status icon, a text line and an arrow. A
 * finished row (status 2) can be tapped on the text or the arrow to animate open or closed a
 * detail view built from the step's data map. Which positions are open is kept in
 * expandedPositions, and each holder's isItemAnimating flag makes taps do nothing until the
 * running animation reports back. Rows with status 0 or 1 show a spinning icon, and setData
 * replaces the list and rebinds every row.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.ai.fundwriting.WritingProcessNode;
import com.example.infoxmed_android.weight.chat.FundWritingSpecificFundEvolutionView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FundEvolutionAdapter extends RecyclerView.Adapter<FundEvolutionAdapter.ViewHolder> {

    /**
     * Starts empty, so the adapter shows no rows until setData is called.
     */
    private List<WritingProcessNode> steps = new ArrayList<>();

    private int selectedPosition = -1;

    /**
     * Expanded state is keyed by adapter position. Bind restores each row from it; setData clears
     * it only for an empty list.
     */
    private Set<Integer> expandedPositions = new HashSet<>();

    // 更新数据方法
    public void setData(List<WritingProcessNode> newData) {
        // Keeps the caller's list by reference, and every row is rebound. An empty list (a reset)
        // drops the expanded marks, so a new run's rows do not open by themselves.
        if (newData.isEmpty()) {
            expandedPositions.clear();
        }
        this.steps = newData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_evolution_step, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WritingProcessNode step = steps.get(position);

        // A recycled holder may still carry another row's detail view, so the holder is set to
        // this position's state: the detail view is rebuilt when the position is marked expanded,
        // and dropped otherwise.
        boolean isExpanded = expandedPositions.contains(position);
        holder.isItemOpen = isExpanded;
        holder.frameContainer.removeAllViews();
        // Stops any running arrow rotation left from the row this holder showed before, so the
        // rotation set next is not overridden: -90 degrees when open, 0 when closed.
        holder.ivRight.animate().cancel();
        holder.ivRight.setRotation(isExpanded ? -90f : 0f);
        if (isExpanded) {
            // On bind the detail view is added at wrap_content height with no animation, unlike
            // the tap path, which starts it at height 0 and animates it.
            FundWritingSpecificFundEvolutionView evolutionView = new FundWritingSpecificFundEvolutionView(holder.itemView.getContext());
            evolutionView.setData(step.getStepDataMap());
            holder.frameContainer.addView(evolutionView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            holder.frameContainer.setVisibility(View.VISIBLE);
        } else {
            holder.frameContainer.setVisibility(View.GONE);
        }

        // For this stage only the title line is shown, or the expanded label while the row is
        // open.
        if (holder.isItemOpen && step.getStageFlag().equals("生成标题及摘要")) {
            holder.tvContent.setText("已完成文献搜索，发现创新点");
        } else {
            holder.tvContent.setText(closedText(step));
        }

        // Status 0 or 1 spins the loading icon; any other value shows the complete icon. Only
        // status 2 lets the row open.
        if (step.getExecutionStatus() == 0 || step.getExecutionStatus() == 1) {
            holder.ivStatus.setImageResource(R.mipmap.icon_fund_writing_loading);
            startRotateAnimation(holder.ivStatus);
        } else {
            // clearAnimation is needed because a recycled holder may still carry the spin from a
            // loading row.
            holder.ivStatus.clearAnimation();
            holder.ivStatus.setImageResource(R.mipmap.blank_stop_load_content_complete);
        }

        holder.tvContent.setOnClickListener(v -> {
            // Steps not yet finished ignore taps, so they never open.
            if (step.getExecutionStatus() != 2) {
                return;
            }

            // Set when an expand or collapse starts and cleared only in that animation's end
            // callback, so repeated taps during the 300 ms cannot start a second animation.
            if (holder.isItemAnimating) {
                return;
            }

            // The current adapter position is read at tap time, because the bind-time position may
            // be stale after rows move; NO_POSITION means the holder is not bound to a row, and
            // the tap is dropped.
            final int currentPosition = holder.getAdapterPosition();
            if (currentPosition == RecyclerView.NO_POSITION) return;

            boolean isCurrentlyExpanded = expandedPositions.contains(currentPosition);

            if (isCurrentlyExpanded) {
                holder.isItemOpen = false;

                // The collapse path expects the detail view as the container's first child. The
                // mark is removed and the animating flag is cleared only in the collapse callback.
                View container = holder.frameContainer.getChildAt(0);
                if (container instanceof FundWritingSpecificFundEvolutionView) {
                    holder.isItemAnimating = true;
                    holder.tvContent.setText(closedText(step));
                    ((FundWritingSpecificFundEvolutionView) container).collapse(() -> {
                        holder.frameContainer.setVisibility(View.GONE);
                        holder.frameContainer.removeAllViews();
                        // The mark is removed after the collapse ends, so a rebind during the
                        // animation still treats the row as open.
                        expandedPositions.remove(currentPosition);
                        holder.isItemAnimating = false;
                    });
                }
                holder.ivRight.animate().rotation(0f).setDuration(300).start();
            } else {
                holder.isItemOpen = true;
                holder.isItemAnimating = true;
                // The mark is added before the animation starts, so a rebind mid-expand rebuilds
                // the row as open.
                expandedPositions.add(currentPosition);
                holder.tvContent.setText("已完成文献搜索，发现创新点");

                holder.frameContainer.removeAllViews();

                FundWritingSpecificFundEvolutionView evolutionView = new FundWritingSpecificFundEvolutionView(holder.itemView.getContext());
                evolutionView.setData(step.getStepDataMap());

                // The detail view starts at height 0, and expand() grows it from there.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, 0
                );
                holder.frameContainer.addView(evolutionView, params);

                holder.ivRight.animate().rotation(-90f).setDuration(300).start();

                // 使用 post 确保在布局稳定后执行动画
                holder.tvContent.post(() -> {
                    holder.frameContainer.setVisibility(View.VISIBLE);
                    // Only the end callback of expand clears the animating flag, so taps stay
                    // blocked until then.
                    evolutionView.expand(() -> holder.isItemAnimating = false);
                });
            }
        });

        // The arrow toggles the row with the same steps as the text line, including the status 2
        // check, the animation guard and the current-position lookup.
        holder.ivRight.setOnClickListener(v -> {
            if (step.getExecutionStatus() != 2) {
                return;
            }

            if (holder.isItemAnimating) {
                return;
            }

            final int currentPosition = holder.getAdapterPosition();
            if (currentPosition == RecyclerView.NO_POSITION) return;

            boolean isCurrentlyExpanded = expandedPositions.contains(currentPosition);

            if (isCurrentlyExpanded) {
                View container = holder.frameContainer.getChildAt(0);
                if (container instanceof FundWritingSpecificFundEvolutionView) {
                    holder.isItemAnimating = true;
                    holder.tvContent.setText(closedText(step));
                    ((FundWritingSpecificFundEvolutionView) container).collapse(() -> {
                        holder.frameContainer.setVisibility(View.GONE);
                        holder.frameContainer.removeAllViews();
                        expandedPositions.remove(currentPosition);
                        holder.isItemAnimating = false;
                    });
                }
                holder.ivRight.animate().rotation(0f).setDuration(300).start();
            } else {
                holder.isItemAnimating = true;
                // Same expanded mark as the text path, so a later bind restores this row as open
                // whichever control opened it.
                expandedPositions.add(currentPosition);
                holder.tvContent.setText("已完成文献搜索，发现创新点");

                holder.frameContainer.removeAllViews();

                FundWritingSpecificFundEvolutionView evolutionView = new FundWritingSpecificFundEvolutionView(holder.itemView.getContext());
                evolutionView.setData(step.getStepDataMap());

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, 0
                );
                holder.frameContainer.addView(evolutionView, params);

                holder.ivRight.animate().rotation(-90f).setDuration(300).start();

                holder.tvContent.post(() -> {
                    holder.frameContainer.setVisibility(View.VISIBLE);
                    evolutionView.expand(() -> holder.isItemAnimating = false);
                });
            }
        });
    }

    private void startRotateAnimation(View view) {
        // Pivots on the view's centre, one full turn per second, repeated forever; the linear
        // interpolator keeps the speed constant.
        Animation anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(1000);
        anim.setRepeatCount(Animation.INFINITE);
        view.startAnimation(anim);
    }

    /** A row's text while it is closed: the title stage shows the generated title. */
    private static String closedText(WritingProcessNode step) {
        // For example, stage "X" with content "Y" yields "X： Y"; the title stage instead uses its
        // own prefix before the content.
        return step.getStageFlag().equals("生成标题及摘要")
                ? "生成标题：" + step.getDisplayContent()
                : step.getStageFlag() + "： " + step.getDisplayContent();
    }

    @Override
    public int getItemCount() {
        // One row per step in the list last given to setData.
        return steps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivStatus;
        TextView tvContent;
        ImageView ivRight;
        FrameLayout frameContainer;
        /**
         * isItemAnimating is never reset on bind, so it moves with the recycled view to whatever
         * row it shows next. isItemOpen is set on bind from the row's expanded mark.
         */
        public boolean isItemAnimating = false;
        /**
         * Read by bind to choose the open or closed text for the title stage.
         */
        public boolean isItemOpen = false;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivStatus = itemView.findViewById(R.id.iv_status);
            tvContent = itemView.findViewById(R.id.tv_content);
            ivRight = itemView.findViewById(R.id.iv_right);
            frameContainer = itemView.findViewById(R.id.frame_container);
        }
    }
}
