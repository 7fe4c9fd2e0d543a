/*
 * Hosts one media3 session whose player adapts a single android.media.MediaPlayer to
 * SimpleBasePlayer. Controller commands arrive as handle* calls; each updates plain fields (item,
 * state, playWhenReady, prepared, pending seek, duration, error) and returns an already completed
 * future. The MediaPlayer listeners update the same fields and call invalidateState, so getState
 * rebuilds the snapshot that controllers see. Preparation is asynchronous: positions and play
 * requests made before it finishes are stored and then applied in the prepared listener.
 */
package com.example.infoxmed_android.service;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * 文献音频播放服务（media3 MediaSessionService）
 * AudioDocumentView connects a MediaController to it and plays one item at a time. The session's
 * player is a small media3 Player around android.media.MediaPlayer (the app has no ExoPlayer):
 * setMediaItem, prepare, play / pause, seekTo, stop and release, with position and duration.
 */
public class PlaybackService extends MediaSessionService {

    /**
     * Built in onCreate and returned to every controller that connects; null after onDestroy.
     */
    private MediaSession mediaSession;

    @Override
    public void onCreate() {
        super.onCreate();
        mediaSession = new MediaSession.Builder(this, new AudioPlayer(this)).build();
    }

    @Nullable
    @Override
    public MediaSession onGetSession(MediaSession.ControllerInfo controllerInfo) {
        return mediaSession;
    }

    @Override
    public void onDestroy() {
        if (mediaSession != null) {
            // The player is released while the session still holds it, then the session itself.
            mediaSession.getPlayer().release();
            mediaSession.release();
            mediaSession = null;
        }
        super.onDestroy();
    }

    /**
     * 单曲播放器
     */
    static final class AudioPlayer extends SimpleBasePlayer {

        private final Context context;
        private MediaPlayer mediaPlayer;
        @Nullable
        private MediaItem mediaItem;
        private int playbackState = Player.STATE_IDLE;
        private boolean playWhenReady;
        private boolean prepared;
        /**
         * Start position in ms used while no prepared player exists; resetPlayer also saves the
         * last played position here, so a later prepare resumes from it.
         */
        private long pendingSeekMs;
        /**
         * Stays unset until the prepared listener reads a positive duration from MediaPlayer.
         */
        private long durationMs = C.TIME_UNSET;
        @Nullable
        private PlaybackException error;

        AudioPlayer(Context context) {
            // The player is bound to the main looper, so the handle* methods and the MediaPlayer
            // listeners created in handlePrepare run on the same thread that reads and writes
            // these fields.
            super(Looper.getMainLooper());
            this.context = context.getApplicationContext();
        }

        @Override
        protected State getState() {
            State.Builder builder = new State.Builder()
                    .setAvailableCommands(new Commands.Builder().addAll(
                            COMMAND_PLAY_PAUSE, COMMAND_PREPARE, COMMAND_STOP, COMMAND_RELEASE,
                            COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM, COMMAND_SEEK_TO_DEFAULT_POSITION,
                            COMMAND_SET_MEDIA_ITEM, COMMAND_CHANGE_MEDIA_ITEMS,
                            COMMAND_GET_CURRENT_MEDIA_ITEM, COMMAND_GET_TIMELINE, COMMAND_GET_METADATA).build())
                    .setPlayWhenReady(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
                    .setPlayerError(error);
            // With no item, the playlist is empty and the state is IDLE, whatever playbackState
            // holds.
            if (mediaItem == null) {
                return builder.setPlaybackState(STATE_IDLE).setPlaylist(ImmutableList.of()).build();
            }
            // Each playlist entry needs a uid, so an empty mediaId is given a fixed one. Seeking
            // is offered only once prepared, and the duration is converted from ms to µs, e.g.
            // 90000 ms becomes 90000000 µs, while unset stays unset.
            MediaItemData itemData = new MediaItemData.Builder(mediaItem.mediaId.isEmpty() ? "audio" : mediaItem.mediaId)
                    .setMediaItem(mediaItem)
                    .setIsSeekable(prepared)
                    .setDurationUs(durationMs == C.TIME_UNSET ? C.TIME_UNSET : durationMs * 1000)
                    .build();
            return builder
                    .setPlaylist(ImmutableList.of(itemData))
                    .setCurrentMediaItemIndex(0)
                    .setPlaybackState(playbackState)
                    .setContentPositionMs(this::currentPositionMs)
                    .build();
        }

        private long currentPositionMs() {
            if (prepared && mediaPlayer != null) {
                return mediaPlayer.getCurrentPosition();
            }
            // Before preparation finishes, the pending seek is reported, so controllers show where
            // playback will start.
            return pendingSeekMs;
        }

        @Override
        protected ListenableFuture<?> handleSetMediaItems(List<MediaItem> mediaItems, int startIndex, long startPositionMs) {
            resetPlayer();
            // startIndex is clamped into the list, e.g. index 5 of 3 items picks item 2 and -1
            // picks item 0. Only that one item is kept.
            mediaItem = mediaItems.isEmpty() ? null : mediaItems.get(Math.max(0, Math.min(startIndex, mediaItems.size() - 1)));
            // This overwrites the position resetPlayer saved from the previous item, so a new item
            // starts at the requested position, or at 0 when unset.
            pendingSeekMs = startPositionMs == C.TIME_UNSET ? 0 : startPositionMs;
            playbackState = STATE_IDLE;
            return Futures.immediateVoidFuture();
        }

        @Override
        protected ListenableFuture<?> handlePrepare() {
            // Without a uri nothing is prepared and all fields stay as they were.
            if (mediaItem == null || mediaItem.localConfiguration == null) {
                return Futures.immediateVoidFuture();
            }
            // Releasing an earlier prepared MediaPlayer saves its position into pendingSeekMs, so
            // preparing the same item again resumes there.
            resetPlayer();
            error = null;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            mediaPlayer.setOnPreparedListener(mp -> {
                prepared = true;
                // A non-positive duration from MediaPlayer is treated as unknown.
                durationMs = mp.getDuration() > 0 ? mp.getDuration() : C.TIME_UNSET;
                if (pendingSeekMs > 0) {
                    mp.seekTo((int) pendingSeekMs);
                }
                playbackState = STATE_READY;
                // playWhenReady may have been set while preparing; it is honoured here, once the
                // player can start.
                if (playWhenReady) {
                    mp.start();
                }
                invalidateState();
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                playbackState = STATE_ENDED;
                invalidateState();
            });
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                error = new PlaybackException("MediaPlayer error " + what, null, PlaybackException.ERROR_CODE_UNSPECIFIED);
                playbackState = STATE_IDLE;
                prepared = false;
                invalidateState();
                return true;
            });
            try {
                mediaPlayer.setDataSource(context, mediaItem.localConfiguration.uri);
                mediaPlayer.prepareAsync();
                // BUFFERING holds until the prepared listener moves to READY. If setDataSource or
                // prepareAsync throws, the error is exposed through getState and the player stays
                // unprepared.
                playbackState = STATE_BUFFERING;
            } catch (Exception e) {
                error = new PlaybackException(e.getMessage(), e, PlaybackException.ERROR_CODE_IO_UNSPECIFIED);
                playbackState = STATE_IDLE;
            }
            return Futures.immediateVoidFuture();
        }

        @Override
        protected ListenableFuture<?> handleSetPlayWhenReady(boolean playWhenReady) {
            this.playWhenReady = playWhenReady;
            // Before preparation only the flag is stored; the prepared listener starts playback
            // later.
            if (prepared && mediaPlayer != null) {
                if (playWhenReady) {
                    // Playing again after the end rewinds to 0 and leaves ENDED, so controllers
                    // see READY again.
                    if (playbackState == STATE_ENDED) {
                        mediaPlayer.seekTo(0);
                        playbackState = STATE_READY;
                    }
                    mediaPlayer.start();
                } else if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            }
            return Futures.immediateVoidFuture();
        }

        @Override
        protected ListenableFuture<?> handleSeek(int mediaItemIndex, long positionMs, int seekCommand) {
            // An unset position means the start of the item.
            long target = positionMs == C.TIME_UNSET ? 0 : positionMs;
            if (prepared && mediaPlayer != null) {
                mediaPlayer.seekTo((int) target);
                // Seeking out of ENDED returns to READY and resumes playback if it is wanted.
                if (playbackState == STATE_ENDED) {
                    playbackState = STATE_READY;
                    if (playWhenReady) {
                        mediaPlayer.start();
                    }
                }
            } else {
                // The stored position is applied by the prepared listener, and only when it is
                // above 0.
                pendingSeekMs = target;
            }
            return Futures.immediateVoidFuture();
        }

        @Override
        protected ListenableFuture<?> handleStop() {
            // stop keeps the item, so a later prepare plays it again from the position resetPlayer
            // saved.
            resetPlayer();
            playbackState = STATE_IDLE;
            return Futures.immediateVoidFuture();
        }

        @Override
        protected ListenableFuture<?> handleRelease() {
            resetPlayer();
            // release also drops the item, so getState then reports an empty playlist.
            mediaItem = null;
            playbackState = STATE_IDLE;
            return Futures.immediateVoidFuture();
        }

        private void resetPlayer() {
            if (mediaPlayer != null) {
                // The position is saved only from a prepared player; otherwise the earlier pending
                // value is kept.
                if (prepared) {
                    pendingSeekMs = mediaPlayer.getCurrentPosition();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
            prepared = false;
            durationMs = C.TIME_UNSET;
        }
    }
}
