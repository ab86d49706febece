/*
 * Chooses between the MP3 conversion screen and the video list screen according to branch. It
 * casts videoData to the argument type that the chosen screen expects.
 */
package com.welroto.easy.converter.presentaion.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.welroto.easy.converter.model.VideoModel
import androidx.navigation.NavController
import navigation.ConverterVideo
import com.welroto.easy.converter.viewmodel.VideoViewModel
import common.VideoListScreen

class VideoScreenContent(
    private val navController: NavController,
    private val videoData: Any?,
    private val viewModel: VideoViewModel,
    private val changedFlags: Int,
    private val branch: Int,
) {
    @Composable
    operator fun invoke() {
        // Only branch 0 shows the conversion screen, and it needs a ConverterVideo. Every other
        // value falls through to the list screen, which needs a State holding a list of
        // VideoModel.
        when (branch) {
            0 -> ConvertVideoToMp3Screen(navController, videoData as ConverterVideo, viewModel)
            else -> VideoListScreen(navController, videoData as State<List<VideoModel>>, viewModel)
        }
    }
}
