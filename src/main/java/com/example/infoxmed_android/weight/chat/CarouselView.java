/*
 * Shows three fixed text cards in a ViewPager2 and advances one page every 10 seconds, wrapping
 * from the last card back to the first. Both constructors inflate the layout through init, which
 * calls setData to install an inline adapter and start the timer; stop cancels the pending tick.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;

import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

public class CarouselView extends FrameLayout {
    private ViewPager2 viewPager;
    /**
     * Bound to the main looper so each tick can call setCurrentItem on the UI thread.
     */
    private Handler handler =new Handler(Looper.getMainLooper());
    private Runnable task;
    /**
     * Index of the next auto-scroll target; only the timer changes it, so a manual swipe is not
     * reflected here.
     */
    private int current=0;
    public CarouselView(@NonNull Context context) {
        super(context);
        init();
    }

    public CarouselView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View root = inflater.inflate(R.layout.view_carousel, this, true);
        viewPager = root.findViewById(R.id.viewPager);
        setData();
    }

    public void setData(){
        List<String>list =new ArrayList<>();
        list.add("采取四层循证分级模式，系统整合国内外指南、Meta分析及高质量研究证据，让每一条结论都有证可循、有据可依，确保决策来源清晰、逻辑可靠。");
        list.add("严格筛选高质量文献与权威来源，过滤低质量与偏倚数据，有效避免信息污染与误导，保障输出内容的科学性与可信度。");
        list.add("基于多维临床实践与真实决策场景，不仅提供明确答案，更结合证据与逻辑给出可执行的解决方案，助力临床高效决策。");
        // 只渲染 3 项，循环滚动
        viewPager.setAdapter(new RecyclerView.Adapter<InnerVH>() {
            // Each card is a full-size TextView (-1 is MATCH_PARENT) with 14 dp padding on every
            // side.
            @Override public InnerVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView tv = new TextView(getContext());
                tv.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                tv.setTextSize(11);
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_515767));
                tv.setPadding(ConvertUtils.dp2px(14),ConvertUtils.dp2px(14),ConvertUtils.dp2px(14),ConvertUtils.dp2px(14));
                tv.setBackgroundResource(R.drawable.bg_blur_card1);
                return new InnerVH(tv);
            }
            @Override public void onBindViewHolder(@NonNull InnerVH holder, int position) {
                ((TextView) holder.itemView).setText(list.get(position));
            }
            @Override public int getItemCount() { return list.size(); } // 仅 3 项，循环滚动
        });

        // 自动轮播
        startAutoScroll(list.size());
    }

    private void startAutoScroll(int size) {
        // Cancels any earlier task first so repeated setData calls do not stack timers.
        stop();
        task = new Runnable() {
            @Override public void run() {
                // With size 3 the index runs 0, 1, 2, 0; the first move happens 10 seconds after
                // start.
                current++;
                if (current >= size) current = 0;
                viewPager.setCurrentItem(current, true);
                // The task reschedules itself, so paging continues until stop removes it.
                handler.postDelayed(this, 10000);
            }
        };
        handler.postDelayed(task, 10000);
    }

    public void stop() { if (task != null) handler.removeCallbacks(task); }
    static class InnerVH extends RecyclerView.ViewHolder { public InnerVH(@NonNull View v) { super(v); } }
}
