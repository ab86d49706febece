/*
 * Plays a shared video in ExoPlayer with a custom play/pause button, seek slider and elapsed-time
 * label, and offers a button that converts the file to MP3 via Utils.convertToMp3. Compose state
 * holders are shared between the UI and a PlayerStateListener, which receives the playing, ready,
 * ended, buffering, duration and error holders. Playback position is polled every 100 ms only
 * while isPlaying is true, and both the slider and the time label read that value. The player is
 * built once, given a media item whenever the resolved path changes, and released when the screen
 * leaves composition. While a conversion runs, a dialog that cannot be dismissed covers the
 * screen.
 */
package com.welroto.easy.converter.presentaion.screen

import android.annotation.SuppressLint
import android.net.Uri
import android.text.format.DateUtils
import android.widget.Toast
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.welroto.easy.converter.ShareVideoActivity
import com.welroto.easy.converter.utils.Utils
import common.ConvertOptions
import components.TopBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import spacing.HorizontalSpacer
import spacing.VerticalSpacer
import theme.PrimaryColor
import theme.SecondaryColor

@SuppressLint("UnsafeOptInUsageError")
@Composable
fun ConvertShareVideoToMp3Screen(uri: Uri, shareVideoActivity: ShareVideoActivity) {

    val scope = rememberCoroutineScope()

    val context = LocalContext.current
    // Prefers a file path resolved from the content URI; when none is found, the URI's own string
    // is used for both playback and conversion.
    val realPathUri = Utils.getRealPathFromUri(context, uri) ?: uri.toString()

    val progress = remember { mutableFloatStateOf(0f) }
    val duration = remember { mutableFloatStateOf(0f) }
    val errorMessage = remember { mutableStateOf<String?>(null) }

    // The toast is raised during composition and the message is then cleared, so each error is
    // shown once; clearing it causes a recomposition in which let is skipped.
    errorMessage.value?.let {
        Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        errorMessage.value = null
    }

    // 状態
    val isReady = rememberSaveable { mutableStateOf(false) }
    val isPlaying = rememberSaveable { mutableStateOf(false) }
    val outputState = rememberSaveable { mutableStateOf(0) }
    val isBuffering = rememberSaveable { mutableStateOf(false) }
    val isLoadingConverting = rememberSaveable { mutableStateOf(false) }
    val isPaused = rememberSaveable { mutableStateOf(false) }
    val isEnd = rememberSaveable { mutableStateOf(false) }

    // ExoPlayer のインスタンスを作成
    val player = remember {
        // The listener gets the same state holders the UI reads, plus the player and activity, so
        // player callbacks can drive recomposition.
        val newPlayer = ExoPlayer.Builder(context).build().also {
            it.addListener(
                PlayerStateListener(
                    isPlaying, isReady, isEnd, isBuffering, it, duration, errorMessage, shareVideoActivity
                )
            )
        }
        newPlayer
    }


    // The effect sits inside the if, so when isPlaying turns false it leaves composition and its
    // loop is cancelled; polling restarts with a fresh effect when playback resumes.
    if (isPlaying.value) {
        LaunchedEffect(Unit) {
            while (true) {
                // Position is in milliseconds; for example 12,345 ms becomes 12345f, which the
                // slider uses directly and the label shows as 00:12.
                progress.value = player.currentPosition.toFloat()
                delay(100)
            }
        }
    }

    // If a new item is passed, update the media and prepare it
    val currentItem = remember(realPathUri) {
        androidx.media3.common.MediaItem.fromUri(realPathUri)
    }

    // Runs again only when currentItem changes, which happens only when realPathUri changes, so
    // recompositions do not reload the media.
    LaunchedEffect(currentItem) {
        player.setMediaItem(currentItem)
        player.prepare()
    }

    // The player is owned by this composable, so it is released when the screen leaves
    // composition; it must not be used after this.
    DisposableEffect(Unit) {
        onDispose {
            player.release()
        }
    }

    // Registered on every composition
    LocalLifecycleOwner.current.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_PAUSE) {
            player.pause()
            isPaused.value = true
        }
    })

    // ファイル名
    val convertName = remember { mutableStateOf(Utils.getFileNameFromUri(shareVideoActivity, uri) ?: System.currentTimeMillis().toString()) }


    Box(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .background(Color.White)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The back action closes the hosting activity instead of navigating within it.
            TopBar("Easy Converter") {
                shareVideoActivity.finish()
            }
            // 動画再生エリア
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(2131165268))
            ) {
                AndroidView(
                    factory = { viewContext ->
                        PlayerView(viewContext).also { view ->
                            view.player = player
                            // The built-in controller is off because the Row below supplies play,
                            // seek and time controls.
                            view.useController = false
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(2131165268))
                        .background(Color.Black)
                )

                // 再生ボタン・シークバー・再生時間表示エリア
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
                            if (player.isPlaying) {
                                player.pause()
                                isPaused.value = true
                            } else {
                                // isEnd is not written in this file; when it is set, playback is
                                // sent back to position 0 so play restarts from the beginning.
                                if (isEnd.value) {
                                    player.seekTo(0)
                                }
                                player.play()
                                isPaused.value = false
                            }
                        },
                        modifier = Modifier.size(dimensionResource(2131165375))
                    ) {
                        Icon(
                            imageVector = if (isPlaying.value) Icons.Default.Pause else Icons.Default.PlayArrow,
                            contentDescription = null
                        )
                    }

                    Box(
                        modifier = Modifier
                            .height(dimensionResource(2131165802))
                            .weight(1f, fill = true)
                    ) {
                        // Value and range are both in milliseconds; dragging seeks the player at
                        // once, and the thumb follows progress from the polling loop. Before the
                        // duration is known the range is 0f..0f.
                        Slider(
                            value = progress.floatValue,
                            onValueChange = { player.seekTo(it.toLong()) },
                            valueRange = 0f..duration.floatValue,
                            colors = SliderColors(
                                thumbColor = PrimaryColor,
                                activeTrackColor = PrimaryColor,
                                activeTickColor = Color.White.copy(alpha = 0.5f),
                                inactiveTrackColor = SecondaryColor,
                                inactiveTickColor = Color.White.copy(alpha = 0.5f),
                                disabledThumbColor = Color.White,
                                disabledActiveTrackColor = SecondaryColor,
                                disabledActiveTickColor = Color.White.copy(alpha = 0.5f),
                                disabledInactiveTrackColor = SecondaryColor,
                                disabledInactiveTickColor = Color.White.copy(alpha = 0.5f)
                            )
                        )
                    }

                    HorizontalSpacer(7)

                    // Milliseconds are divided by 1000 because formatElapsedTime expects seconds,
                    // e.g. 75,000 ms gives 01:15.
                    Text(
                        text = DateUtils.formatElapsedTime(progress.value.toLong() / 1000),
                        color = SecondaryColor,
                        fontSize = 13.sp
                    )
                }

                // バッファリング表示
                if (isBuffering.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = PrimaryColor
                    )
                }
            }

            VerticalSpacer(100)

            // Keyed on the outputState holder, which rememberSaveable keeps stable, so
            // ConvertOptions receives the same lambda instance across recompositions.
            val onOutputChange = remember(outputState) {
                { value: Int -> outputState.value = value }
            }

            ConvertOptions(
                {
                    // Playback is paused before converting; the coroutine runs in the composition
                    // scope and is cancelled if the screen leaves composition.
                    player.pause()
                    scope.launch {
                        isLoadingConverting.value = true
                        try {
                            // Passes the resolved path, the file name (or the millisecond
                            // timestamp fallback) and the currently chosen output option.
                            Utils.convertToMp3(shareVideoActivity, realPathUri, convertName.value, outputState.value)
                        } catch (e: Exception) {
                            // If the exception has no message, errorMessage stays null and no
                            // toast is shown.
                            errorMessage.value = e.message
                        } finally {
                            // Runs on success, failure or cancellation, so the blocking dialog
                            // never stays up after the call ends.
                            isLoadingConverting.value = false
                        }
                    }
                },
                onOutputChange
            )
        }

        // 変換中
        if (isLoadingConverting.value) {
            // Back press and outside taps are both disabled and onDismissRequest does nothing, so
            // the spinner blocks input until isLoadingConverting is reset.
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
            ) {
                CircularProgressIndicator()
            }
        }
    }
}
