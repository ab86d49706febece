/*
 * A singleton whose static main-thread handler, entry list and pass are shared by all video views.
 * AdVideoView posts measurement work to the handler whenever playback starts, and startMeasure
 * kicks off the periodic pass once.
 */
package com.cloud.hisavana.sdk.manager;

import android.os.Handler;
import android.os.Looper;

import com.cloud.hisavana.sdk.AdLogger;
import com.cloud.hisavana.sdk.VideoMeasureEntry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.tasks.StartupTask;

/**
 * Measures how much of each video ad in its list (at most 20) is on screen: once started, a pass
 * (measureTask) runs every 500 ms on the main thread (StartupTask id 12) and drops the videos that
 * are gone.
 */
public final class VideoMeasureManager {
    public static final VideoMeasureManager INSTANCE = new VideoMeasureManager();
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final List<VideoMeasureEntry> measureList = new CopyOnWriteArrayList<>();
    public static final Runnable measureTask = new Runnable() {
        @Override
        public void run() {
            // An entry whose measure returns false is dropped; the copy-on-write list lets videos
            // be added while a pass is iterating.
            measureList.removeIf(entry -> !entry.measure());
        }
    };
    private final AtomicBoolean started = new AtomicBoolean(false);

    // 开始测量：首次调用时启动每 500 毫秒一次的测量
    public void startMeasure() {
        // compareAndSet lets only the first caller, from any thread, post the task; started is
        // never reset, so later calls do nothing.
        if (started.compareAndSet(false, true)) {
            AdLogger.getInstance().log(3, "VideoMeasureManager", "start measure");
            handler.post(new StartupTask(12));
        }
    }
}
