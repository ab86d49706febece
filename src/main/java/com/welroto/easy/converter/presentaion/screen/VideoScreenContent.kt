package com.welroto.easy.converter.presentaion.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import navigation.ConverterVideo
import com.welroto.easy.converter.viewmodel.VideoViewModel
import videolist.VideoListScreen

/**
 * Route body. Branch 0 needs a ConverterVideo in videoData and any other branch a MutableState,
 * and a wrong type fails the cast during composition.
 */
class VideoScreenContent(
    private val navController: NavController,
    private val videoData: Any?,
    private val viewModel: VideoViewModel,
    private val changedFlags: Int,
    private val branch: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (branch) {
            0 -> ConvertVideoToMp3Screen(navController, videoData as ConverterVideo, viewModel)
            else -> VideoListScreen(navController, videoData as MutableState<*>, viewModel)
        }
    }
}
