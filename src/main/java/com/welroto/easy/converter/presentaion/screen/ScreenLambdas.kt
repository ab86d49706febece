/*
 * Bundles several unrelated one-argument callbacks into one class. The integer branch picks the
 * behaviour, and the three captured values are cast to whatever that branch needs. Branch 0
 * handles slider drags on the player, 1 fills a lazy grid with videos, and 2 handles an incoming
 * shared Uri. Any other value registers the navigation destinations. The caller must supply
 * captures of exactly the types the chosen branch casts to, or invoke throws a ClassCastException
 * when it runs.
 */
package com.welroto.easy.converter.presentaion.screen

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.welroto.easy.converter.ShareVideoActivity
import com.welroto.easy.converter.model.VideoModel
import navigation.ConverterVideo
import navigation.ConverterVideoRouteContent
import navigation.VideoListRoute
import navigation.VideoPlayerRoute
import com.welroto.easy.converter.utils.Utils
import com.welroto.easy.converter.viewmodel.VideoViewModel

class ScreenLambdas(
    private val firstCapture: Any?,
    private val branch: Int,
    private val secondCapture: Any?,
    private val thirdCapture: Any?,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                val newPosition = value as Float
                val totalDuration = firstCapture as MutableFloatState
                val sliderPosition = secondCapture as MutableFloatState
                val exoPlayer = thirdCapture as ExoPlayer

                // The drag position is clamped to the range from zero to the total duration. For
                // example, with a total of 12000 a drag to 13500 becomes 12000 and a drag to -5
                // becomes 0. The clamped value, not the raw one, is then passed to seekTo.
                sliderPosition.floatValue = newPosition.coerceIn(0f, totalDuration.floatValue)
                exoPlayer.seekTo(sliderPosition.floatValue.toLong())
            }
            1 -> {
                val innerScope = value as LazyGridScope
                val videoList = firstCapture as MutableState<*>
                val context = secondCapture as Context
                val videoSelect = thirdCapture as MutableState<*>
                // The item count is read from the list's value at the moment this runs, giving one
                // grid cell per video. Each cell's content is built by videoGridItem from the same
                // list state and the selection state.
                innerScope.items(
                    (videoList.value as List<*>).size,
                    itemContent = videoGridItem(videoList as State<List<VideoModel>>, context, videoSelect as State<VideoModel?>),
                )
            }
            2 -> {
                val value = value as Uri?
                val activity = firstCapture as ShareVideoActivity
                val videoItem = secondCapture as MutableState<Uri?>
                val permissionLauncher = thirdCapture as ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
                // With permission already granted, the Uri goes straight into the state. Otherwise
                // the Uri is kept on the activity while a permission request is launched with the
                // share permissions.
                if (Utils.checkPermission(activity)) {
                    videoItem.value = value
                } else {
                    activity.pendingUri = value // Store the URI
                    permissionLauncher.launch(Utils.getSharePermission())
                }
            }
            else -> {
                // Registers three routes. The list route and the converter route both use
                // ConverterVideoRouteContent, told apart by its first argument, 0 or 1. The player
                // route uses videoListDestination together with the video list state.
                val builder = value as NavGraphBuilder
                val navController = firstCapture as NavHostController
                val videoViewModel = secondCapture as VideoViewModel
                val videoList = thirdCapture as MutableState<*>
                builder.composable<VideoListRoute>(
                    content = { ConverterVideoRouteContent(0, navController, videoViewModel)(this, it) },
                )
                builder.composable<VideoPlayerRoute>(
                    content = videoListDestination(navController, videoList as State<List<VideoModel>>, videoViewModel),
                )
                builder.composable<ConverterVideo>(
                    content = { ConverterVideoRouteContent(1, navController, videoViewModel)(this, it) },
                )
            }
        }
    }
}
