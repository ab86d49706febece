/*
 * Builds the app's root. Whenever the view model's ad settings map changes, it copies the map into
 * preferences and refreshes unityPlacementId. It then hosts a NavHost that starts at
 * VideoListRoute, with its graph built by ScreenLambdas kind 3. The LaunchedEffect is keyed on the
 * map itself, so each new map is written once rather than on every recomposition.
 */
package mainscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.welroto.easy.converter.model.VideoModel
import com.welroto.easy.converter.presentaion.screen.ScreenLambdas
import com.welroto.easy.converter.utils.prefUtils
import com.welroto.easy.converter.viewmodel.VideoViewModel
import common.unityPlacementId
import navigation.VideoListRoute

/** The app's navigation: home, picker and converter (the graph is ScreenLambdas' last branch). */
@Composable
fun MainScreen(videoList: MutableState<List<VideoModel>>, videoViewModel: VideoViewModel) {
    val context = LocalContext.current
    val adData = videoViewModel.adData.value
    // The remote ad settings go into "My_pref", where the ad code reads its switches and unit ids.
    LaunchedEffect(adData) {
        val editor = context.prefUtils().edit()
        // A null map writes nothing. Booleans keep their type, and every other value is stored as
        // its string, e.g. 3 becomes "3" and must be read back with getString. A null value stored
        // with putString removes the key.
        adData?.forEach { (key, value) ->
            if (value is Boolean) editor.putBoolean(key, value) else editor.putString(key, value?.toString())
        }
        // apply updates the in-memory preferences at once and writes to disk later, so reading
        // un_inter on the next line already sees the new value.
        editor.apply()
        // A missing key gives the "" default, and the elvis covers a key stored as null.
        unityPlacementId = context.prefUtils().getString("un_inter", "") ?: ""
    }
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = VideoListRoute,
        builder = ScreenLambdas(navController, 3, videoViewModel, videoList)
    )
}
