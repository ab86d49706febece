package com.welroto.easy.converter.presentaion.screen

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.welroto.easy.converter.model.VideoModel
import com.welroto.easy.converter.presentaion.component.VideoThumbnail
import com.welroto.easy.converter.viewmodel.VideoViewModel
import common.VideoListScreen

/** Grid item content: shows the video at the given index, marked when it is the selected one. */
internal fun videoGridItem(
    videoState: State<List<VideoModel>>,
    context: Context,
    selection: State<VideoModel?>,
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    val item = videoState.value[index]
    val isSelected = selection.value == videoState.value[index]
    VideoThumbnail(
        videoModel = item,
        context = context,
        isSelected = isSelected,
        onVideoSelected = remember { ScreenStateUpdater(selection as MutableState<Any?>, 2) }
    )
}

/** Navigation destination content showing the video list. */
internal fun videoListDestination(
    navController: NavHostController,
    videoState: State<List<VideoModel>>,
    viewModel: VideoViewModel,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    VideoListScreen(
        navController,
        videoState,
        viewModel
    )
}
