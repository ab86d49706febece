/*
 * Hosts the picker inside MainActivity: a TopBar, a three-column lazy grid whose cells come from
 * ScreenLambdas kind 1, and a Next button. One remembered MutableState holds the selection. The
 * grid cells receive it to write, and the button reads it, so Next's enabled flag follows it on
 * recomposition. The hardware back key and the top bar's arrow call the same OnBackPress instance.
 */
package common

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.share.NavLambda
import com.welroto.easy.converter.MainActivity
import com.welroto.easy.converter.model.VideoModel
import com.welroto.easy.converter.presentaion.screen.ConvertVideoToMp3ScreenAction
import com.welroto.easy.converter.presentaion.screen.ScreenLambdas
import com.welroto.easy.converter.viewmodel.VideoViewModel
import components.TopBar
import navigation.ConverterVideo
import theme.AccentColor
import theme.ScreenBackground

/**
 * The video picker: a grid of the phone's videos, newest first. A tap selects a video and a second
 * tap clears it; Next opens the converter for the selected one. Back goes through OnBackPress.
 */
@Composable
fun VideoListScreen(
    navController: NavController,
    videoState: State<List<VideoModel>>,
    viewModel: VideoViewModel,
) {
    // Casting to MainActivity ties this screen to that host; under any other activity it throws
    // ClassCastException.
    val activity = LocalContext.current as MainActivity
    // null means nothing is picked. It is not saveable, so a configuration change clears the pick.
    val selectedVideo = remember { mutableStateOf<VideoModel?>(null) }
    // remember builds the handler once, so BackHandler and TopBar share one instance. The fresh
    // mutableStateOf(false) passed in is kept with it for the screen's life, and nothing else here
    // holds it.
    val onBack = remember {
        ConvertVideoToMp3ScreenAction.OnBackPress(activity, viewModel, navController, mutableStateOf(false))
    }
    BackHandler(onBack = onBack)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ScreenBackground)
            .systemBarsPadding()
    ) {
        TopBar("Select Video", onBack)
        // weight(1f) gives the grid the space left between the top bar and the button, so the
        // button stays on screen however many videos there are.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.weight(1f),
            content = ScreenLambdas(videoState, 1, activity, selectedVideo)
        )
        Button(
            onClick = {
                selectedVideo.value?.let {
                    // Navigates with the selected video's path and name as route arguments; the
                    // navigation options block is delegated to NavLambda kind 7. The let skips
                    // navigation when nothing is selected.
                    navController.navigate(ConverterVideo(it.path, it.name)) { NavLambda(7)(this) }
                }
            },
            enabled = selectedVideo.value != null,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AccentColor)
        ) {
            Text("Next")
        }
    }
}
