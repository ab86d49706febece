/*
 * Shows a video preview with ExoPlayer and lets the user convert it to MP3. One player is built
 * per composition; its listener copies playback state into Compose state that drives the play
 * icon, the buffering spinner, the seek bar and the time label. A polling effect refreshes the
 * position once a second while the video plays. The play button records whether playback should
 * come back after the activity resumes, which the lifecycle observer checks. Pressing convert
 * pauses the video, shows a blocking dialog, runs convertToMp3 in the screen's coroutine scope,
 * and then either leaves the screen or shows the returned error as a toast.
 */
package com.welroto.easy.converter.presentaion.screen

import android.text.format.DateUtils
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController
import admobads.AdmobBannerAd
import com.welroto.easy.converter.R
import com.welroto.easy.converter.viewmodel.VideoViewModel
import com.welroto.easy.files.finder.seeker.Seeker
import com.welroto.easy.files.finder.seeker.SeekerDefaults
import common.ConvertOptions
import components.TopBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.ConverterVideo
import spacing.HorizontalSpacer
import spacing.VerticalSpacer
import theme.AccentColor
import theme.TextGray
import unityads.UnityBannerAd

@Composable
fun ConvertVideoToMp3Screen(
    navController: NavController,
    videoModel: ConverterVideo,
    viewModel: VideoViewModel
) {
    val coroutineScope = rememberCoroutineScope()
    // Position in milliseconds as a float; both the polling loop and the seek bar write it.
    var currentPosition by remember { mutableFloatStateOf(0f) }
    // Starts at 1f rather than 0f so the seek range 0f..1f is usable before the player reports a
    // length; it is replaced only on READY with a positive duration.
    var totalDuration by remember { mutableFloatStateOf(1f) }
    val context = LocalContext.current
    // Throws ClassCastException if the context is not a ComponentActivity; the activity is only
    // passed to the banner ads.
    val activity = context as ComponentActivity
    var toastMessage by remember { mutableStateOf<String?>(null) }
    // Shown during composition and cleared at once, so each message toasts once; the reset
    // triggers a recomposition in which the let block is skipped.
    toastMessage?.let {
        Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        toastMessage = null
    }
    var isPlayerReady by rememberSaveable { mutableStateOf(false) }
    var isPlaying by rememberSaveable { mutableStateOf(false) }
    // Index reported by ConvertOptions and passed unchanged to convertToMp3; 0 until the user
    // picks one.
    var selectedQuality by rememberSaveable { mutableStateOf(0) }
    var isBuffering by rememberSaveable { mutableStateOf(false) }
    var showProgressDialog by rememberSaveable { mutableStateOf(false) }
    // True only after the user pressed play and false after they paused, so returning to the app
    // resumes playback only if it was running by choice.
    var playOnResume by rememberSaveable { mutableStateOf(false) }
    var isEnded by rememberSaveable { mutableStateOf(false) }
    // The listener callbacks write straight into the state variables above, so player events
    // recompose the screen.
    val exoPlayer = remember {
        ExoPlayer.Builder(context).build().also { player ->
            player.addListener(object : Player.Listener {
                override fun onIsPlayingChanged(playing: Boolean) {
                    isPlaying = playing
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    // All three flags are recomputed from the one new state, so reaching READY
                    // also clears buffering and ended.
                    isBuffering = playbackState == Player.STATE_BUFFERING
                    isPlayerReady = playbackState == Player.STATE_READY
                    isEnded = playbackState == Player.STATE_ENDED
                    if (playbackState == Player.STATE_READY && player.duration > 0) {
                        totalDuration = player.duration.toFloat()
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    // A playback error is toasted and the screen is left.
                    toastMessage = error.message
                    navController.popBackStack()
                }
            })
        }
    }
    // Keeps the seek bar in sync with the player while it plays
    if (isPlaying) {
        // The effect exists only while isPlaying is true: it is cancelled when playback stops and
        // started again on the next play, so the endless loop never runs while paused.
        LaunchedEffect(Unit) {
            while (true) {
                currentPosition = exoPlayer.currentPosition.toFloat()
                delay(1000L)
            }
        }
    }
    // Keyed on the path, so a new MediaItem, and a new setMediaItem and prepare, happen only when
    // the path changes; prepare does not start playback.
    val mediaItem = remember(videoModel.path) { MediaItem.fromUri(videoModel.path) }
    LaunchedEffect(mediaItem) {
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()
    }
    // Releases the player when the screen leaves composition; the released player cannot be used
    // again.
    DisposableEffect(Unit) {
        onDispose {
            exoPlayer.release()
        }
    }
    val observer = LocalLifecycleOwner.current
    // Pause always stops playback; resume restarts it only when playOnResume is set.
    observer.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_PAUSE -> exoPlayer.pause()
            Lifecycle.Event.ON_RESUME -> if (playOnResume) exoPlayer.play()
            else -> {}
        }
    })
    Box(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .background(Color.White)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            TopBar(videoModel.name) { navController.popBackStack() }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(2131165268))
            ) {
                AndroidView(
                    factory = {
                        PlayerView(it).apply {
                            player = exoPlayer
                            // The built-in controller is hidden because the overlay Row below
                            // supplies play and seek controls.
                            useController = false
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(2131165268))
                        .background(Color.Black)
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.Black.copy(alpha = 0.1f))
                        .padding(
                            horizontal = dimensionResource(2131165802),
                            vertical = dimensionResource(2131165667)
                        )
                        .align(Alignment.BottomCenter),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(
                        onClick = {
                            if (exoPlayer.isPlaying) {
                                exoPlayer.pause()
                                playOnResume = false
                            } else {
                                // After STATE_ENDED the position stays at the end, so it is reset
                                // to 0 first and pressing play replays from the start.
                                if (isEnded) {
                                    exoPlayer.seekTo(0)
                                    isEnded = false
                                }
                                exoPlayer.play()
                                playOnResume = true
                            }
                        },
                        modifier = Modifier.size(dimensionResource(2131165375))
                    ) {
                        Icon(
                            painter = painterResource(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play),
                            contentDescription = null,
                            tint = Color.White
                        )
                    }
                    Box(
                        modifier = Modifier
                            .height(dimensionResource(2131165802))
                            .weight(1f)
                    ) {
                        // The value is clamped because a polled position can exceed totalDuration,
                        // for example while it is still 1f. Dragging to 45000.7 with a 90000
                        // duration sets the position and seeks to 45000 ms.
                        Seeker(
                            value = currentPosition.coerceIn(0f, totalDuration),
                            range = 0f..totalDuration,
                            onValueChange = {
                                val position = it.coerceIn(0f, totalDuration)
                                currentPosition = position
                                exoPlayer.seekTo(position.toLong())
                            },
                            colors = SeekerDefaults.seekerColors(
                                progressColor = AccentColor,
                                trackColor = TextGray,
                                thumbColor = AccentColor
                            )
                        )
                    }
                    HorizontalSpacer(7)
                    // formatElapsedTime expects seconds: 75500 ms becomes 75, shown as 01:15.
                    Text(
                        text = DateUtils.formatElapsedTime(
                            (currentPosition.toLong()) / 1000
                        ),
                        color = TextGray,
                        fontSize = 13.sp
                    )
                }
                if (isBuffering) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = AccentColor
                    )
                }
            }
            VerticalSpacer(100)
            // The coroutine is tied to this composition, so leaving the screen cancels it; a null
            // result means success and pops the screen, any other value is shown as a toast.
            val onConvertClick: () -> Unit = {
                exoPlayer.pause()
                showProgressDialog = true
                coroutineScope.launch {
                    val error = convertToMp3(context, videoModel, selectedQuality)
                    showProgressDialog = false
                    if (error == null) {
                        navController.popBackStack()
                    } else {
                        toastMessage = error
                    }
                }
            }
            ConvertOptions(onConvertClick) { selectedQuality = it }
        }
        AdmobBannerAd(viewModel, activity, Modifier.align(Alignment.BottomCenter))
        UnityBannerAd(viewModel, activity, Modifier.align(Alignment.BottomCenter))
        if (showProgressDialog) {
            // Both dismiss paths are disabled and onDismissRequest does nothing, so the dialog
            // stays until the conversion coroutine clears showProgressDialog.
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
            ) {
                CircularProgressIndicator()
            }
        }
    }
}
