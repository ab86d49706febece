/*
 * A plain holder of mutable fields; @JvmField exposes them to Java as public fields, with no
 * getters or setters. The progress bar is created with the holder. The video view and listener
 * start null until assigned, and playWhenReady starts true.
 */
package player

import android.content.Context
import android.widget.ProgressBar
import com.cloud.hisavana.sdk.VideoPlayerController
import com.cloud.hisavana.sdk.common.widget.video.AdVideoView

/**
 * Holds an ad's video view, its loading bar and the listener its player events go to.
 */
class PlayerViewHolder(context: Context) {
    @JvmField var listener: VideoPlayerController? = null
    @JvmField val progressBar = ProgressBar(context)
    @JvmField var videoView: AdVideoView? = null
    @JvmField var playWhenReady = true
}
