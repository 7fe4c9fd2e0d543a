/*
 * Shows an audio document's transcript as a bottom sheet, with playback controls for the Media3
 * MediaController the caller passes in. onCreate binds the views, syncs the play icon and times,
 * then runs initView, which wires the seek bar, loads the text into LyricView and sets the titles.
 * syncUI refreshes the seek bar, times, highlighted line and play icon from a position and
 * duration. The highlight index comes from a binary search over highlightList by time in seconds,
 * and scrollToLine keeps that line centred unless the user touched the scroll view in the last
 * three seconds. Scrolling also fades in the head title over FADE_DISTANCE pixels.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.session.MediaController;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.AudioDocumentBean;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.weight.home.LyricView;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AudioPopupWindow extends BottomPopupView implements View.OnClickListener {

    private TextView tvSubTitle;
    private TextView tvTitle;
    private TextView tvHeadTitle;
    private TextView tvType;
    private TextView tvSource;
    private LyricView lyricView;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private SeekBar seekBar;
    private ImageView ivBack,ivStatus;
    private ScrollView scrollView;

    private DoubleSpeedPlaybackPopupWindow doubleSpeedPlaybackPopupWindow;
    /**
     * May be null; every method here checks it before use, and the seek listener is only installed
     * once initView has passed its null check.
     */
    private MediaController controller;
    private LinearLayout linHead;
    private TextView tvSpeed;
    private AudioDocumentBean audioDocumentBean;

    /**
     * Taken from the bean in initView; findIndexByBinarySearch only works if entries are ordered
     * by ascending getT().
     */
    private List<AudioDocumentBean.HighlightsBean> highlightList;
    private String docTitle;
    private JsonObject jsonObject;

    private static final Logger log = LogManager.getLogger(AudioPopupWindow.class);

    public AudioPopupWindow(@NonNull Context context, MediaController controller, AudioDocumentBean audioDocumentBean, String docTitle) {
        super(context);
        this.controller =controller;
        this.audioDocumentBean =audioDocumentBean;
        this.docTitle = docTitle;
        // 230dp is converted once for the device density, for example 690 px at density 3.
        FADE_DISTANCE = ConvertUtils.dp2px(230);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_morning_paper_prompt;
    }

    /**
     * Scroll distance in pixels over which the head title goes from fully transparent to fully
     * opaque.
     */
    private int FADE_DISTANCE ;
    @Override
    protected void onCreate() {
        ivBack = (ImageView)findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvHeadTitle = (TextView)findViewById(R.id.tv_head_title);
        tvType = (TextView)findViewById(R.id.tv_type);
        tvSource = (TextView)findViewById(R.id.tv_source);
        tvStartTime = (TextView)findViewById(R.id.tv_start_time);
        tvEndTime = (TextView)findViewById(R.id.tv_end_time);
        ivStatus = (ImageView)findViewById(R.id.iv_status);
        tvSpeed = (TextView)findViewById(R.id.tv_speed);
        linHead = (LinearLayout)findViewById(R.id.lin_head);
        seekBar = (SeekBar)findViewById(R.id.seekBar);
        lyricView =(LyricView)findViewById(R.id.lyricView);
        tvSubTitle =(TextView)findViewById(R.id.tv_sub_title);
        LinearLayout linHeadTitle =findViewById(R.id.lin_head_title);
        scrollView =findViewById(R.id.scrollView);

        // Must run after the findViewById calls above, because initView and the syncUI it triggers
        // use these fields.
        initView();

        // 创建时同步一次按钮状态
        if (controller != null) {
            updateStatusIcon(controller.isPlaying());
        }

        if(controller != null){
            tvStartTime.setText(formatTime(controller.getCurrentPosition()));
            tvEndTime.setText(formatTime(controller.getDuration()));
        }

        ivBack.setOnClickListener(this);
        ivStatus.setOnClickListener(this);
        tvSpeed.setOnClickListener(this);

        // 添加状态栏高度
        BarUtils.addMarginTopEqualStatusBarHeight(linHeadTitle);

        // Worked example with FADE_DISTANCE 690: scrollY 345 gives alpha 0.5, and any scrollY of
        // 690 or more gives 1.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 1. 计算透明度 (0f 到 1f)
                float alpha = 0f;
                if (scrollY <= 0) {
                    alpha = 0f; // 还在顶部，完全透明
                } else if (scrollY >= FADE_DISTANCE) {
                    alpha = 1f; // 滚过了阈值，完全不透明
                } else {
                    // 在中间，计算百分比
                    alpha = (scrollY * 1.0f) / FADE_DISTANCE;
                }
                // 2. 实际操作 View (这里用 setAlpha)
                tvHeadTitle.setAlpha(alpha);


            }
        });
    }

    private void initView() {

        // With no controller, the seek bar, transcript, titles and touch listener are all left
        // unset, so the sheet shows only the layout defaults.
        if (controller == null) return;
        // 1. 设置进度条最大值
        seekBar.setMax((int) controller.getDuration());

        // 2. 设置进度条滑动监听
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int lastProgress; // 用来临时缓存用户拖动的位置

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // 只有用户手动拖动 (b为true) 时才更新临时变量
                // 这样避免了播放时系统自动刷新进度条导致的干扰
                if (b) {
                    lastProgress = i;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 手指按下时记录当前进度
                lastProgress = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 手指抬起时，执行真正的 Seek 操作
                controller.seekTo(lastProgress);

                // 手动调用一次 syncUI
                // 传入刚才拖动的位置，强制刷新歌词到正确的段落
                syncUI(lastProgress, controller.getDuration());

                controller.play();
                DotUtile.addUserUA(getContext(),"AI$029$022");
            }
        });
        // The first sync runs before setData; the posted scrollToLine runs after the view's
        // pending layout, when line positions are measurable.
        syncUI(controller.getCurrentPosition(), controller.getDuration());
        lyricView.post(() -> {
            scrollToLine();
        });
        String text = audioDocumentBean.getText();
        // 划词数据
        highlightList = audioDocumentBean.getHighlights();

        lyricView.setData(text);
        tvType.setText("文献类型："+ audioDocumentBean.getDocPublishTypeName());
        String title = audioDocumentBean.getTitle();
        // The bean title takes precedence; docTitle is the fallback used inside parseShareTitle.
        parseShareTitle(title,docTitle);

        scrollView.setOnTouchListener((v, event) -> {
            // scrollToLine reads this timestamp to suspend auto-scrolling for three seconds.
            lastUserInteractedTime = System.currentTimeMillis(); // 记录刚才碰了屏幕
            return false; // 必须返回 false，否则 scrollView 无法响应点击和滚动
        });
    }

    /**
     * Splits on the full-width bar, for example "Cardiology｜New trial" sets subtitle "Cardiology"
     * and title "New trial"; "｜New trial" hides the subtitle; "Cardiology｜" falls back to docTitle
     * for the title; text without the bar becomes the title unchanged and leaves the subtitle as
     * the layout set it; null or empty text uses docTitle.
     */
    public void parseShareTitle(String text,String docTitle) {
        if(text ==null || text.isEmpty()){
            text = docTitle;
        }else{
            if (text.contains("｜")) {
                // The -1 limit keeps trailing empty strings, so "A｜" yields two parts and the
                // empty second part triggers the docTitle fallback.
                String[] parts = text.split("｜", -1);

                String part1 = parts[0].trim();
                String part2 = parts.length > 1 ? parts[1].trim() : "";

                if(part1.isEmpty()){//前半段没有标题则隐藏副标题
                    tvSubTitle.setVisibility(View.GONE);
                }else{
                    tvSubTitle.setText(part1);
                }
                if(part2.isEmpty()){//主要内容为空，显示用标题内容
                    text = docTitle;
                }else{
                    text =part2;
                }
            }
        }
        tvTitle.setText(text);
        tvHeadTitle.setText(text);
    }

    /**
     * 同步 UI 状态 (进度条、时间、高亮)
     */
    public void syncUI(long position, long duration) {
        if (controller == null) return; // 防止播放器未初始化

        // 1. 更新进度条 (注意：如果用户正在拖动，通常不建议在这里强制 setProgress，
        // 但对于简单的音频播放器，为了防止进度条卡死，通常保留。如果觉得拖动时跳动严重，可加判断)
        if (seekBar != null) {
            seekBar.setMax((int) duration); // 建议每次都设置一下 max，防止 duration 刚获取到
            seekBar.setProgress((int) position);
        }

        // 2. 更新时间文本
        if (tvStartTime != null) {
            tvStartTime.setText(formatTime(position));
        }

        // A duration of zero or less is skipped, so the end time keeps its previous text while the
        // duration is still unknown.
        if (tvEndTime != null && duration > 0) {
            tvEndTime.setText(formatTime(duration));
        }

        // Highlight times are in seconds, for example 12500 ms becomes 12.5.
        double t = position / 1000.0;
        if (lyricView != null) {
            // 按当前时间查找高亮位置
            int indexByBinarySearch = findIndexByBinarySearch(t);
            // 同步给 View 用于绘制高亮
            lyricView.updateHighlight(indexByBinarySearch);
            // The icon is refreshed on every sync, so pauses made outside this sheet are reflected
            // too.
            boolean isPlaying = controller.isPlaying();
            updateStatusIcon(isPlaying);
            scrollToLine();
        }
    }

    private long lastUserInteractedTime = 0;
    /**
     * Starts at -1 so the first call never matches and always proceeds.
     */
    private int lastScrollLine = -1;

    /**
     * Uses the line LyricView reports as highlighted, so it depends on updateHighlight having run
     * first.
     */
    private void scrollToLine() {
        int indexByBinarySearch = lyricView.getHighlightLineIndex();
        if (indexByBinarySearch == lastScrollLine){
            return;
        }
        int lineY = lyricView.getLineTopY(indexByBinarySearch);
        int lineHeight = lyricView.getLineHeight(indexByBinarySearch);

            // LyricView's top within its parent is added to the line offset to get a position in
            // the scroll content.
            int lyricViewTop = lyricView.getTop();

            // 2. 计算歌词行在 ScrollView 内容中的绝对位置
            int absoluteLineTop = lyricViewTop + lineY;
            int absoluteLineBottom = absoluteLineTop + lineHeight;

            // 3. 获取 ScrollView 的可视区域
            int scrollY = scrollView.getScrollY(); // 当前滚动到了哪里
            int scrollHeight = scrollView.getHeight(); // 可视区高度

            // 检查当前高亮行是否在 ScrollView 的可视范围内（上下各留 50px）
            boolean isLineFullyVisible = (absoluteLineTop >= scrollY +50) && (absoluteLineBottom <= scrollY + scrollHeight -50);

            // 判定1：是否处于“用户手动干扰”模式？
            // 如果用户在过去 3 秒内碰过屏幕，我们暂时不自动滚动
            boolean isUserInteracting = (System.currentTimeMillis() - lastUserInteractedTime < 3000);

            // While the user is interacting and the line is off screen, lastScrollLine stays
            // unchanged, so the first call after the three seconds still sees a new line and
            // scrolls to it.
            if (isUserInteracting) {
                // 如果用户在操作，但当前歌词已经因为手动滚动而进入了视野，
                // 我们应该“认同”这个位置，把 lastScrollLine 更新为当前行，
                // 这样当交互结束时，就会从当前行开始往后追，而不是试图跳回原来的行。
                if (isLineFullyVisible) {
                    lastScrollLine = indexByBinarySearch;
                }
                else{
                    return;
                }
            }else{
                // 4. 用户未操作时，执行平滑滚动
                // 目标：让该行居中
                int targetScrollY = lyricViewTop + lineY - (scrollView.getHeight() / 2) + (lineHeight / 2);
                // 限制一下范围，防止滚到负值
                scrollView.smoothScrollTo(0, Math.max(0, targetScrollY));
                //记录这一行，避免同一行重复滚动
                lastScrollLine = indexByBinarySearch;
            }
    }
    /**
     * Returns getEnd() of the last entry whose getT() is at most currentTime, or 0 for an empty
     * list or a time of zero or less. Example with t values 0.0, 2.5 and 5.0 and currentTime 3.0:
     * mid 1 matches and left becomes 2, then mid 2 is too late and right becomes 1, so entry 1's
     * end is returned.
     */
    private int findIndexByBinarySearch(double currentTime) {
        if (highlightList == null || highlightList.isEmpty() || currentTime <= 0) {
            return 0;
        }

        int left = 0;
        int right = highlightList.size() - 1;
        int targetIndex = -1;

        // 标准的二分查找，寻找“小于等于 currentTime”的最后一个元素
        while (left <= right) {
            // This form avoids the int overflow that left + right could cause.
            int mid = left + (right - left) / 2;

            if (highlightList.get(mid).getT() <= currentTime) {
                // 这个元素符合“时间已到”的条件，记录它的 index
                targetIndex = mid;
                // 继续往右半部分找，看有没有更接近 currentTime 的
                left = mid + 1;
            } else {
                // 这个元素太大（未来时间），往左半部分找
                right = mid - 1;
            }
        }

        if (targetIndex != -1) {
            // 返回目标索引
            return highlightList.get(targetIndex).getEnd();
        }
        // Reached when every entry starts after currentTime.
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.iv_status:
                if (controller == null) return;

                // 获取当前播放状态
                int playbackState = controller.getPlaybackState();

                // At the end of a track, play() alone does not restart it, so the position is
                // reset to 0 before playing again.
                if (playbackState == MediaController.STATE_ENDED) {
                    // ============================================
                    // 状态 1：播放已结束 (重播逻辑)
                    // ============================================
                    DotUtile.addUserUA(getContext(),"AI$029$019",String.valueOf(audioDocumentBean.getDocId()));
                    // 1. seekTo(0): 把进度拉回开头
                    controller.seekTo(0);

                    // 2. prepare(): 重新准备播放
                    controller.prepare();

                    // 3. play(): 开始播放
                    controller.play();
                }
                else if (playbackState == MediaController.STATE_IDLE) {
                    // ============================================
                    // 状态 2：初始加载 (播放逻辑)
                    // ============================================
                    // 先 prepare() 再播放
                    DotUtile.addUserUA(getContext(),"AI$029$017",String.valueOf(audioDocumentBean.getDocId()));
                    // An idle player has not loaded its media, so prepare() has to run before
                    // play() can start.
                    controller.prepare();
                    controller.play();
                }
                else {
                    // ============================================
                    // 状态 3：播放中 或 暂停 或 缓冲中 (暂停/继续 逻辑)
                    // ============================================
                    if (controller.isPlaying()) {
                        // 如果正在播放 -> 暂停
                        controller.pause();
                        DotUtile.addUserUA(getContext(),"AI$029$020",String.valueOf(audioDocumentBean.getDocId()));
                    } else {
                        // 如果暂停了 -> 继续播放
                        controller.play();
                        DotUtile.addUserUA(getContext(),"AI$029$018",String.valueOf(audioDocumentBean.getDocId()));
                    }
                }
                //手动更新一次按钮图标
                updateStatusIcon(controller.isPlaying());
                break;
            case R.id.tv_speed:// 倍速
                if (controller == null) return;
                // The speed popup is built and given its listener only once; later taps reuse that
                // instance through show().
                if(doubleSpeedPlaybackPopupWindow == null){
                    doubleSpeedPlaybackPopupWindow = (DoubleSpeedPlaybackPopupWindow) new XPopup.Builder(getContext())
                            .isLightStatusBar(true)
                            .enableDrag(false)
                            .asCustom(new DoubleSpeedPlaybackPopupWindow(getContext()))
                            .show();
                    doubleSpeedPlaybackPopupWindow.setListener(new DoubleSpeedPlaybackPopupWindow.onListener() {
                        @Override
                        public void OnListener(int position) {
                            // Positions 0 to 3 map to 0.75x, 1x, 2x and 3x; any other position
                            // leaves the speed and label unchanged but still closes the popup.
                            switch (position){
                                case 0:
                                    controller.setPlaybackSpeed(0.75f);
                                    tvSpeed.setText("0.75x");
                                    break;
                                case 1:
                                    controller.setPlaybackSpeed(1f);
                                    tvSpeed.setText("1x");
                                    break;
                                case 2:
                                    controller.setPlaybackSpeed(2f);
                                    tvSpeed.setText("2x");
                                    break;
                                case 3:
                                    controller.setPlaybackSpeed(3f);
                                    tvSpeed.setText("3x");
                                    break;
                            }
                            doubleSpeedPlaybackPopupWindow.dismiss();
                        }
                    });

                }else{
                    doubleSpeedPlaybackPopupWindow.show();
                }
                break;

        }

    }

    /**
     * May be called through syncUI before onCreate has bound the icon, hence the null check.
     */
    private void updateStatusIcon(boolean isPlaying){
        if(ivStatus != null){
            // 根据参数显示图标
            ivStatus.setImageResource(isPlaying ? R.mipmap.icon_audio_pause : R.mipmap.ic_play_black);
        }
    }

    /**
     * 将毫秒转换为 mm:ss 格式
     */
    private String formatTime(long millis) {
        // Zero or negative input gives "00:00"; 125000 ms gives 125 s, shown as "02:05". Minutes
        // are not capped, so 3725000 ms shows as "62:05".
        if (millis <= 0) return "00:00";
        long totalSeconds = millis / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * Reads an asset file into a string.
     */
    public class JsonUtils {

        /**
         * 从 assets 目录读取 JSON 文件并返回其字符串内容。
         *
         * @param context 应用上下文
         * @param fileName JSON 文件名 (例如: "data.json")
         * @return JSON 字符串内容，如果读取失败则返回 null。
         */
        public static String getJsonFromAssets(Context context, String fileName) {
            String jsonContent = null;
            try {
                InputStream is = context.getAssets().open(fileName);
                // The buffer is sized from available() and filled by a single read() call, then
                // decoded as UTF-8; an IOException is printed and null is returned.
                int size = is.available();

                // 创建缓冲区并读取数据
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();

                // 将字节数组转换为 UTF-8 字符串
                jsonContent = new String(buffer, "UTF-8");

            } catch (IOException ex) {
                ex.printStackTrace();
                return null;
            }
            return jsonContent;
        }
    }

}
