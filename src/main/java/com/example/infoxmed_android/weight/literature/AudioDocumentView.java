/*
 * Shows a literature item's text-to-speech audio as a card. Once attached, it fetches the audio
 * record for docId, fills in the title, duration, play count and type, shows the saved progress on
 * the ring, and then connects a MediaController to PlaybackService. Ring clicks start, resume,
 * pause or restart playback, while card clicks load the media if needed and open an
 * AudioPopupWindow. A main-thread loop, started after the controller connects, redraws the ring
 * every 16 ms, mirrors it into the open popup, saves progress and feeds PlayTracker. Detaching
 * stops that loop, releases the controller and drops the popup, so the next attach repeats the
 * whole sequence.
 */
package com.example.infoxmed_android.weight.literature;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.session.MediaController;
import androidx.media3.session.SessionToken;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.AudioDocumentBean;
import com.example.infoxmed_android.data.repository.home.DocumentByIdRepository;
import com.example.infoxmed_android.manager.AudioProgressManager;
import com.example.infoxmed_android.manager.PlayTracker;
import com.example.infoxmed_android.net.utils.RxUtils;
import com.example.infoxmed_android.service.PlaybackService;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.weight.CircleProgressView;
import com.example.infoxmed_android.weight.dialog.MmemberDialog;
import com.example.infoxmed_android.weight.popupwindow.AudioPopupWindow;
import com.google.common.util.concurrent.ListenableFuture;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.util.sp.SpzUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Class: AudioDocumentView
 * Description: 音频的VIEW
 */
public class AudioDocumentView extends LinearLayout {

    private TextView tvTitle;
    private LinearLayout linearLayout;

    private TextView tvSubTitle;
    private CircleProgressView circleView;
    private CompositeDisposable mDisposable = new CompositeDisposable();

    private TextView tv_type;

    private TextView tv_time;

    private TextView tv_number;

    private int docId;
    private String docTitle;
    private AudioPopupWindow myPopup;
    /**
     * Media id set only on items built by startManualPlayback; the card-click path loads its item
     * without it.
     */
    private static final String SINGLE_AUDIO_ID = "AUDIO_ID_LITERATURE";

    private String audioUrl; // 保存接口返回的 URL
    private String title; // 标题
    private AudioDocumentBean audioDocumentBean;


    /**
     * Null until the async connection in startFetchData completes, and null again after detach;
     * both click handlers return early while it is null.
     */
    private MediaController controller;
    /**
     * Main-looper handler that runs the refresh loop; onDetachedFromWindow clears all of its
     * callbacks.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private PlayTracker playTracker= new PlayTracker();

    public AudioDocumentView(Context context, int docId, String docTitle) {
        super(context);
        this.docId = docId;
        this.docTitle = docTitle;
        initView();
    }

    public AudioDocumentView(Context context, AttributeSet attrs, int docId, String docTitle) {
        super(context, attrs);
        this.docId = docId;
        this.docTitle = docTitle;
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_audio_document, this, true);
        tvTitle = findViewById(R.id.tv_title);
        tvSubTitle = findViewById(R.id.tv_sub_title);
        tv_type = findViewById(R.id.tv_type);
        tv_time = findViewById(R.id.tv_time);
        tv_number = findViewById(R.id.tv_number);

        circleView = findViewById(R.id.circleView);
        linearLayout = findViewById(R.id.linearLayout);

        linearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // A false "ishy" flag (true when unset) shows the member dialog and stops here,
                // before the controller is touched.
                boolean ishy = SpzUtils.getBoolean("ishy", true);
                if (!ishy){
                    //会员弹框
                    new MmemberDialog(getContext()).builder().show();
                    return;
                }

                if (controller == null) return;

                // 如果控制器没加载任何媒体，先手动加载
                if (controller.getPlaybackState() == Player.STATE_IDLE) {
                    // Unlike startManualPlayback, this item gets no media id, no seek to the saved
                    // position and no play call; it is only prepared before the popup opens.
                    MediaMetadata metadata = new MediaMetadata.Builder().setTitle(title).build();
                    MediaItem mediaItem = new MediaItem.Builder().setUri(audioUrl).setMediaMetadata(metadata).build();
                    controller.setMediaItem(mediaItem);
                    controller.prepare();
                }
                showAudioPopup();
            }
        });
        circleView.setOnClickListener(v -> {

            boolean ishy = SpzUtils.getBoolean("ishy", true);
            if (!ishy){
                //会员弹框
                new MmemberDialog(getContext()).builder().show();
                return;
            }

            if (controller == null) return;
            int state = controller.getPlaybackState();

            // An ended track restarts from 0 rather than from the saved position.
            if (state == Player.STATE_ENDED) {
                controller.seekTo(0);
                controller.play();
                circleView.setPlaying(true);
                DotUtile.addUserUA(getContext(), "AI$029$019",String.valueOf(docId));
            } else if (state == Player.STATE_IDLE) {
                startManualPlayback();
                DotUtile.addUserUA(getContext(), "AI$029$017",String.valueOf(docId));
            } else {
                if (controller.isPlaying()) {
                    controller.pause();
                    updateUI();
                    DotUtile.addUserUA(getContext(), "AI$029$020",String.valueOf(docId));
                } else {
                    controller.play();
                    circleView.setPlaying(controller.isPlaying());
                    updateUI();
                    DotUtile.addUserUA(getContext(), "AI$029$018",String.valueOf(docId));
                }
            }
        });
    }

    /**
     * Used for the saved-progress preview before any controller exists; currentMs is in
     * milliseconds but the duration is in seconds. For example, 30000 ms of a 120 s track gives
     * 30000 / 120000 = 0.25, so 25%. A zero or negative duration leaves the ring at 0, and
     * positions past the end cap at 100%.
     */
    public void setProgress(long currentMs, double durationSec) {
        // 1. 将秒转换为毫秒，并检查总时长是否有效
        double totalMs = durationSec * 1000;
        float progressPercent = 0;

        if (totalMs > 0) {
            // 2. 计算百分比 (使用当前毫秒数除以总毫秒数)
            // 使用 Math.min 防止由于精度或进度多报导致的溢出
            double ratio = Math.min(1.0, (double) currentMs / totalMs);
            progressPercent = (float) (ratio * 100);
        }
        // 3. 更新视图
        circleView.setProgress(progressPercent);
    }

    /**
     * 启动数据请求异步任务
     */
    private void startFetchData() {
        // A docId of 0 means no request is sent and no controller is created.
        if(docId == 0 )return;

        DocumentByIdRepository documentRepository = new DocumentByIdRepository();
        documentRepository.getDocAbsTtsDocId(String.valueOf(docId))
                .compose(RxUtils.applyResultUI())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AudioDocumentBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so onDetachedFromWindow can cancel a request still in flight.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(AudioDocumentBean audioDocumentBean) {

                        // A null record hides the clickable card, as onError does.
                        if (audioDocumentBean== null) {
                            linearLayout.setVisibility(GONE);
                            return;
                        }

                        AudioDocumentView.this.audioDocumentBean = audioDocumentBean;

                        audioUrl = audioDocumentBean.getAudioUrl();
                        title = audioDocumentBean.getTitle();
                        // The fetched title is split across the two text views, with docTitle as
                        // the fallback.
                        parseShareTitle(title, docTitle);

                        tv_time.setText(convertToApproxMinutes(AudioDocumentView.this.audioDocumentBean.getMeta().getDuration()));

                        tv_number.setText(""+audioDocumentBean.getCountPlay());

                        tv_type.setText(audioDocumentBean.getDocPublishTypeName());

                        // 1. 读取已保存的播放进度
                        long progressMs = AudioProgressManager.getProgress(getContext(),"" + docId);
                        // Shows the stored position on the ring straight away; the refresh loop
                        // takes over once the controller connects and leaves IDLE.
                        setProgress(progressMs,audioDocumentBean.getMeta().getDuration());

                        // 2. 建立连接
                        SessionToken sessionToken = new SessionToken(getContext(),new ComponentName(getContext(), PlaybackService.class));

                        // 3. 构建控制器
                        ListenableFuture<MediaController> controllerFuture =new MediaController.Builder(getContext(), sessionToken).buildAsync();

                        // The listener runs on the main executor, so controller and the refresh
                        // loop are only touched on the UI thread.
                        controllerFuture.addListener(() -> {
                            try {
                                // 连接完成前视图已移除：释放控制器，不再启动刷新
                                if (!isAttachedToWindow()) {
                                    controllerFuture.get().release();
                                    return;
                                }
                                controller = controllerFuture.get();
                                // The loop starts only after controller is assigned, so each tick
                                // can read it.
                                startUpdateTask();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }, ContextCompat.getMainExecutor(getContext()));

                        linearLayout.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        linearLayout.setVisibility(GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 解析标题，按“｜”拆分为两部分分别显示
     */
    public void parseShareTitle(String importTitle, String fullContent) {

        String textBefore = ""; // 在“｜”之前的文本
        String textAfter = "";  // 在“｜”之后的文本

        if (importTitle == null || importTitle.isEmpty()) {
            importTitle=fullContent;
            updateUI(textBefore, importTitle);
            return;
        }

        // 1. 检查是否包含目标符号
        if (importTitle.contains("｜")) {

            // 2. 分割字符串
            // -1 参数确保不会丢掉尾部空字符串
            String[] parts = importTitle.split("｜", -1);

            // 3. 提取前半段
            textBefore = parts[0].trim();

            // 4. 提取后半段 (处理如果有多个符号的情况，通常取第二段)
            if (parts.length > 1) {
                textAfter = parts[1].trim();
            } else {
                textAfter = "";
            }

            if(textBefore.isEmpty()){
                tvTitle.setVisibility(GONE);
                return;
            }

            if (textAfter.isEmpty()) {
                importTitle=fullContent;
            }else {
                importTitle=textAfter;
            }
        }

        updateUI(textBefore, importTitle);
    }

    /**
     * 更新界面
     */
    private void updateUI(String textAfter,String textBefore){
        if (textAfter != null && !textAfter.isEmpty()) {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(textAfter);
        } else {
            // 为空时隐藏 tvTitle
            tvTitle.setVisibility(GONE);
        }
        tvSubTitle.setText(textBefore);
    }


    /**
     * 弹框
     */
    private void showAudioPopup() {

        // Built once and reused. It captures the controller and audioDocumentBean current at
        // creation, which is why detach resets it to null.
        if (myPopup == null) {
            myPopup = (AudioPopupWindow) new XPopup.Builder(getContext())
                    .isLightStatusBar(true)
                    .enableDrag(false)
                    .asCustom(new AudioPopupWindow(getContext(), controller,audioDocumentBean,docTitle));
        }
        myPopup.show();
    }


    /**
     * Only called from the ring's IDLE branch, after the null check on controller. It seeks to the
     * position AudioProgressManager stored for docId, so playback resumes where the refresh loop
     * last saved.
     */
    private void startManualPlayback() {

        MediaMetadata metadata = new MediaMetadata.Builder().setTitle(title).build();
        MediaItem mediaItem = new MediaItem.Builder().setUri(audioUrl).setMediaId(SINGLE_AUDIO_ID).setMediaMetadata(metadata).build();
        long progressMs = AudioProgressManager.getProgress(getContext(),"" + docId);
        controller.setMediaItem(mediaItem);
        controller.prepare();
        controller.seekTo(progressMs);
        controller.play();

    }

    /**
     * 将秒数转换为“约x分钟”格式
     */
    public static String convertToApproxMinutes(double durationSeconds) {
        // 四舍五入到最近的整数分钟
        long minutes = Math.round(durationSeconds / 60.0);

        // 处理边界情况：如果转换后为0（如不足30秒），显示为约1分钟
        if (minutes == 0 && durationSeconds > 0) {
            // Only positive durations under 30 s reach here; for example, 20 s gives round(0.33) =
            // 0.
            return "约1分钟";
        }

        // For example, 90 s gives round(1.5) = 2, shown as 2 minutes; a duration of exactly 0
        // yields 0 minutes.
        return "约" + minutes + "分钟";
    }

    /**
     * 循环更新进度和 UI
     */
    private void startUpdateTask() {

        // Reposts itself every 16 ms for as long as the view stays attached; only
        // onDetachedFromWindow removes it. Ticks in STATE_IDLE do nothing but reschedule.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (controller != null && controller.getPlaybackState() != Player.STATE_IDLE) {
                    long current = controller.getCurrentPosition();
                    long duration = controller.getDuration();

                    // 1. 更新小圆环进度
                    if (duration > 0) {
                        // The duration guard skips ticks where the player does not yet report a
                        // positive length.
                        circleView.setProgress(((float) current / duration) * 100f);
                    }

                    // 2. 同步状态 显示播放或暂停
                    circleView.setPlaying(controller.isPlaying());

                    // 3. 同步 PopupWindow UI (如果弹窗开着，一并更新)
                    if (myPopup != null && myPopup.isShow()) {
                        myPopup.syncUI(current, duration);
                    }

                    // 4. 节流保存进度 (每隔约 5 秒存一次)
                    if (current > 0 && (current % 5000 < 100)) {
                        AudioProgressManager.saveProgress(getContext(), "" + docId, current);
                    }

                    // Duration and position are narrowed to int milliseconds for the tracker each
                    // tick; after a report, markAsUploaded is called on it.
                    playTracker.setDuration((int) duration);
                    playTracker.track((int) current);
                    if (playTracker.shouldUpload()) {
                        // 触发上传上报逻辑
                        DotUtile.addUserUA(getContext(), "AI$029$021");
                        playTracker.markAsUploaded();
                    }

                    // 统一调用 UI 更新（确保进度条和播放/暂停状态同步）
                    updateUI();
                }
                // 16ms 刷新一次，保证平滑
                handler.postDelayed(this, 16);
            }
        });
    }

    /**
     * Same ring and play-state refresh as the loop body. It is also called right after
     * click-driven pause and play, so the ring reacts before the next tick.
     */
    private void updateUI() {
        if (controller == null) return;
        long currentMs = controller.getCurrentPosition();
        long durationMs = controller.getDuration();
        if (durationMs > 0) {
            float percent = ((float) currentMs / durationMs) * 100f;
            // 1. 更新圆环进度
            circleView.setProgress(percent);
        }
        // 2. 更新播放/暂停状态
        circleView.setPlaying(controller.isPlaying());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Each attach refetches and builds a fresh controller, because detach releases the
        // previous one; the layout editor preview skips this.
        if(isInEditMode())
            return;

        // 执行网络请求
        startFetchData();
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 确保释放资源
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (controller != null) {
            // stop() halts the session's player before this view's connection is released.
            controller.stop();
            controller.release();
            controller = null;
            // 弹框持有已释放的控制器，重新添加后用新控制器再建
            myPopup = null;
        }

        // Cancels a fetch still pending so its onNext cannot touch a detached view; clear, unlike
        // dispose, keeps the container usable for the next attach.
        if (mDisposable != null) mDisposable.clear();
    }
}
