/*
 * Shows the main screen in a light theme and keeps a list state in step with the repository's
 * video LiveData. An ObserverDelegate of kind 0 wraps a ScreenStateUpdater that writes into that
 * state, and MainScreen reads the same state together with the view model.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.welroto.easy.converter.MainActivity
import com.welroto.easy.converter.model.VideoModel
import com.welroto.easy.converter.presentaion.screen.ScreenStateUpdater
import mainscreen.MainScreen

// Draws the main screen inside the app theme.
@Composable
fun MainScreenContent(activity: MainActivity) {
    ViewModelComposableHolder.content(darkTheme = false) {
        val screenState = remember { mutableStateOf(emptyList<VideoModel>()) }

        val videoList = activity.videoViewModel.repository.videoList

        // The unchecked cast lets the List state go where the updater takes a MutableState<Any?>,
        // and kind 0 makes the delegate be called as a ScreenStateUpdater.
        @Suppress("UNCHECKED_CAST")
        val observer = remember { ObserverDelegate(ScreenStateUpdater(screenState as MutableState<Any?>, 3), 0) }

        videoList.observe(activity, observer)

        MainScreen(screenState, activity.videoViewModel)
    }
}
