/*
 * Audio player panel for a meeting. It picks the first content item whose type is audio, in any
 * letter case, with a non-empty resource, and prepares a MediaPlayer for it asynchronously. Every
 * control starts disabled. The prepared callback sets isPrepared, fills in the total time and seek
 * range, enables the controls, and only then attaches their listeners through initControls. While
 * audio plays, updateSeekBar polls the position once per second through the handler, and
 * onDetachedFromWindow stops and releases the player and drops pending polls.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.MettingByIdBean;
import com.example.infoxmed_android.util.LogUtil;

import java.util.List;
import java.util.Locale;

public class IMCContentMeetingAudioView extends FrameLayout {
    private Context mContext;
    private List<MettingByIdBean.DataBean.ContentBean> data;
    private MediaPlayer mediaPlayer;
    private SeekBar seekBar;
    /**
     * Created with no argument, so it posts to the looper of the thread that constructed the view.
     * The polling runnable therefore updates the views on that thread.
     */
    private Handler handler = new Handler();
    private boolean isPrepared = false;
    /**
     * True while one delayed poll is pending. Repeated calls to updateSeekBar, from play and from
     * the speed toggle, therefore do not start a second one-second loop.
     */
    private boolean isUpdating = false;

    public IMCContentMeetingAudioView(Context context, List<MettingByIdBean.DataBean.ContentBean> data) {
        super(context);
        this.mContext = context;
        this.data = data;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout and
        // view is this FrameLayout itself.
        View view = inflater.inflate(R.layout.imc_meeting_audio_layout, this, true);

        seekBar = view.findViewById(R.id.seekBar);
        TextView tvCurrentTime = view.findViewById(R.id.tvCurrentTime);
        TextView tvTotalTime = view.findViewById(R.id.tvTotalTime);
        ImageButton btnPlayPause = view.findViewById(R.id.btnPlayPause);
        ImageButton btnForward = view.findViewById(R.id.btnForward);
        ImageButton btnBackward = view.findViewById(R.id.btnBackward);
        ImageButton btnSpeed = view.findViewById(R.id.btnSpeed);

        // 默认禁用所有按钮，直到媒体准备完成
        btnPlayPause.setEnabled(false);
        btnForward.setEnabled(false);
        btnBackward.setEnabled(false);
        btnSpeed.setEnabled(false);
        seekBar.setEnabled(false);

        // 查找第一个音频类型的资源
        MettingByIdBean.DataBean.ContentBean audioContent = null;
        // With null data, an empty list or no matching audio item, no player is created and every
        // control stays disabled.
        if (data != null && !data.isEmpty()) {
            for (MettingByIdBean.DataBean.ContentBean item : data) {
                if ("audio".equalsIgnoreCase(item.getType()) && !TextUtils.isEmpty(item.getResource())) {
                    audioContent = item;
                    break;
                }
            }
        }

        if (audioContent != null) {
            // 初始化媒体播放器
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(mContext, Uri.parse(audioContent.getResource()));
                // The listener is registered before prepareAsync, so the prepared event cannot
                // arrive before there is a handler for it.
                mediaPlayer.setOnPreparedListener(mp -> {
                    // 媒体准备完成后更新状态
                    isPrepared = true;
                    tvTotalTime.setText(formatTime(mediaPlayer.getDuration()));
                    seekBar.setMax(mediaPlayer.getDuration());

                    // 启用所有控件
                    btnPlayPause.setEnabled(true);
                    btnForward.setEnabled(true);
                    btnBackward.setEnabled(true);
                    btnSpeed.setEnabled(true);
                    seekBar.setEnabled(true);

                    LogUtil.d("加载完成", "加载完成");
                    // 设置控件点击事件
                    initControls(btnPlayPause, btnForward, btnBackward, btnSpeed, tvCurrentTime);
                });
                // Returns at once. The prepared callback above runs later, once the source can be
                // played.
                mediaPlayer.prepareAsync();

            } catch (Exception e) {
                // If setDataSource or prepareAsync throws, the error is only printed, isPrepared
                // stays false and the controls remain disabled.
                e.printStackTrace();
            }
        }
    }

    private void initControls(ImageButton btnPlayPause, ImageButton btnForward,
                              ImageButton btnBackward, ImageButton btnSpeed, TextView tvCurrentTime) {
        mediaPlayer.setOnCompletionListener(mp -> btnPlayPause.setImageResource(R.mipmap.ic_play));

        btnPlayPause.setOnClickListener(v -> {
            if (isPrepared && mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    btnPlayPause.setImageResource(R.mipmap.ic_play);
                } else {
                    mediaPlayer.start();
                    btnPlayPause.setImageResource(R.mipmap.ic_pause);
                    updateSeekBar(tvCurrentTime);
                }
            }
        });

        btnForward.setOnClickListener(v -> {
            if (isPrepared && mediaPlayer != null) {
                int currentPos = mediaPlayer.getCurrentPosition();
                // Skips 15 000 ms ahead of the current position.
                mediaPlayer.seekTo(currentPos + 15000);
            }
        });

        btnBackward.setOnClickListener(v -> {
            if (isPrepared && mediaPlayer != null) {
                int currentPos = mediaPlayer.getCurrentPosition();
                // Skips back 15 s, clamped at zero. From 9 000 ms this seeks to 0, not to -6 000.
                mediaPlayer.seekTo(Math.max(currentPos - 15000, 0));
            }
        });

        btnSpeed.setOnClickListener(v -> {
            if (isPrepared && mediaPlayer != null) {
                try {
                    PlaybackParams params = mediaPlayer.getPlaybackParams();
                    float currentSpeed = params.getSpeed();
                    // Toggles between normal speed and 1.5x. Any speed other than exactly 1.0 goes
                    // back to 1.0.
                    float newSpeed = currentSpeed == 1.0f ? 1.5f : 1.0f;
                    params.setSpeed(newSpeed);
                    mediaPlayer.setPlaybackParams(params);
                    // After the speed change, if the player reports that it is playing, the icon
                    // shows pause and polling is started. The isUpdating flag keeps this from
                    // doubling a loop that is already running.
                    if (mediaPlayer.isPlaying()) {
                        btnPlayPause.setImageResource(R.mipmap.ic_pause);
                        updateSeekBar(tvCurrentTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek. Progress set by updateSeekBar arrives with fromUser
                // false, so it does not cause a feedback seek.
                if (fromUser && isPrepared && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void updateSeekBar(TextView tvCurrentTime) {
        // Ends the loop once playback is paused, has completed or the player was released.
        // Pressing play starts it again.
        if (!isPrepared || mediaPlayer == null || !mediaPlayer.isPlaying()) {
            return;
        }

        seekBar.setProgress(mediaPlayer.getCurrentPosition());
        tvCurrentTime.setText(formatTime(mediaPlayer.getCurrentPosition()));

        if (!isUpdating) {
            isUpdating = true;
            // The flag is cleared before the recursive call so that this call can schedule the
            // next tick.
            handler.postDelayed(() -> {
                isUpdating = false;
                updateSeekBar(tvCurrentTime);
            }, 1000);
        }
    }

    private String formatTime(int milliseconds) {
        // 125 000 ms gives 2 minutes and 5 seconds, shown as "02:05". Minutes are not capped at
        // 59, so 3 723 000 ms shows "62:03".
        int minutes = milliseconds / 60000;
        int seconds = (milliseconds % 60000) / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            // Nulled after release so the click and seek listeners, which check for null, stop
            // using the released player.
            mediaPlayer = null;
        }
        // A null token removes every pending poll, so none runs after the player is released.
        handler.removeCallbacksAndMessages(null);
    }
}
