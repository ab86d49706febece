/*
 * Wraps one ExoPlayer that renders into a full-size SurfaceView, with a hidden ImageView stacked
 * above it. setMediaData creates the player on first use and starts the given local file, and from
 * then on the player's callbacks drive the rest. A start of playing begins a self-reposting
 * progress chain and queues a visibility measurement. The end stops the chain, reports completion
 * and downloads the companion image. Detaching releases the player, so a later setMediaData builds
 * a new one.
 */
package com.cloud.hisavana.sdk.common.widget.video;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

import com.cloud.hisavana.sdk.AdVideoListener;
import com.cloud.hisavana.sdk.VideoMeasureEntry;
import com.cloud.hisavana.sdk.CallbackAdapter;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.cloud.hisavana.sdk.manager.VideoMeasureManager;
import com.unity3d.services.ads.gmascar.managers.SwitchedTaskRunnable;

import java.io.File;

import download.ImageDownloader;

/**
 * Plays an ad's video file and tells its listener of start, progress, volume and completion; the
 * companion image, if the ad has one, follows the video.
 */
public class AdVideoView extends FrameLayout implements Player.Listener {
    // 播放进度回调间隔（毫秒）
    public static final int PROGRESS_INTERVAL_MS = 500;
    public ExoPlayer player;
    public AdVideoListener videoListener;
    public final ImageView companionView;
    public String companionUrl;
    /**
     * The same instance is always posted and removed, so removeCallbacks can cancel whichever
     * report is pending.
     */
    public final Runnable progressUpdater = new SwitchedTaskRunnable(this, 12);
    private final SurfaceView surfaceView;
    private AdsDTO ad;
    // 按视频宽高比测量高度
    private boolean measureAble = true;
    /**
     * Width is 0 until the player reports a size, and until then onMeasure leaves the height spec
     * as given.
     */
    private VideoSize videoSize = VideoSize.UNKNOWN;

    public AdVideoView(Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, -1, -1);
        companionView = new ImageView(context);
        companionView.setVisibility(GONE);
        addView(companionView, -1, -1);
    }

    public void setMeasureAble(boolean measureAble) {
        this.measureAble = measureAble;
        requestLayout();
    }

    public void setMediaData(AdsDTO ad, String path, boolean mute) {
        this.ad = ad;
        // The player is built once and reused; later calls only swap the media item, volume and
        // start.
        if (player == null) {
            player = new ExoPlayer.Builder(getContext()).build();
            player.addListener(this);
            player.setVideoSurfaceView(surfaceView);
        }
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(path))));
        player.setVolume(mute ? 0f : 1f);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public long getCurrentPosition() {
        // Returns 0 before the first setMediaData and after detaching.
        return player == null ? 0 : player.getCurrentPosition();
    }

    public void play() {
        if (player != null) {
            player.play();
        }
    }

    public void toggleVolume() {
        if (player != null) {
            // Any nonzero volume goes to mute and mute goes to full; the change reaches
            // videoListener through onVolumeChanged.
            player.setVolume(player.getVolume() == 0f ? 1f : 0f);
        }
    }

    // 播放中每 PROGRESS_INTERVAL_MS 毫秒报告一次进度
    public void reportProgress() {
        if (player == null) {
            return;
        }
        long duration = player.getDuration();
        long position = player.getCurrentPosition();
        // Duration is not positive until the media is prepared, and the guard keeps it from being
        // a divisor: 4500 ms into 15000 ms gives 30.
        if (videoListener != null && duration > 0) {
            videoListener.onPlayProgress(duration, position, (int) (position * 100 / duration));
        }
        // Once playback pauses or ends the chain stops, and the next start of playing begins it
        // again.
        if (player.isPlaying()) {
            postDelayed(progressUpdater, PROGRESS_INTERVAL_MS);
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Every start of playing, resumes included, notifies the listener, restarts the progress
        // chain and queues a new measurement entry.
        if (isPlaying) {
            if (videoListener != null) {
                videoListener.onPlayStart();
            }
            // Clearing first keeps a pause and resume from leaving two chains, which would report
            // twice per interval.
            removeCallbacks(progressUpdater);
            post(progressUpdater);
            // 播放中测量视频的可见比例
            VideoMeasureManager.handler.post(new SwitchedTaskRunnable(new VideoMeasureEntry(this, ad), 15));
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState != Player.STATE_ENDED) {
            return;
        }
        removeCallbacks(progressUpdater);
        if (videoListener != null) {
            videoListener.onPlayCompleted();
        }
        // Nothing is fetched when no companion url was set.
        if (!TextUtils.isEmpty(companionUrl)) {
            ImageDownloader.downloadImage(companionUrl, ad, 5, false, new CallbackAdapter(this, 5));
        }
    }

    @Override
    public void onVolumeChanged(float volume) {
        if (videoListener != null) {
            videoListener.onVolumeChanged(volume);
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        this.videoSize = videoSize;
        // A new size reruns onMeasure, so the height follows the video once its size is known.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (measureAble && videoSize.width > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // A 1080 px wide slot with a 1920x1080 video gets an exact height of 1080*1080/1920 =
            // 607 px; a width spec of size 0 gives a height of 0.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * videoSize.height / videoSize.width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling the player makes every player-guarded method do nothing until setMediaData runs
        // again.
        removeCallbacks(progressUpdater);
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
