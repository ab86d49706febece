/*
 * Chooses which screen a navigation destination renders, based on the index fixed at construction.
 * The nav controller and video view model are shared with whichever screen is chosen. Index 0
 * shows the video screen. Any other index decodes the entry's arguments into a ConverterVideo for
 * the MP3 conversion screen.
 */
package navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.welroto.easy.converter.presentaion.screen.VideoScreen
import com.welroto.easy.converter.presentaion.screen.ConvertVideoToMp3Screen
import com.welroto.easy.converter.viewmodel.VideoViewModel

class ConverterVideoRouteContent(
    private val index: Int,
    private val navController: NavHostController,
    private val viewModel: VideoViewModel,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: androidx.navigation.NavBackStackEntry,
    ) {
        // Any index other than 0, including negatives, takes the conversion branch.
        when (index) {
            0 -> VideoScreen(
                navController = navController, videoViewModel = viewModel
            )

            else -> {
                // Rebuilds the route from the entry's arguments and the destination's argument types
                val route = navBackStackEntry.toRoute<ConverterVideo>()
                ConvertVideoToMp3Screen(
                    navController = navController, videoModel = route, viewModel = viewModel
                )
            }
        }
    }
}
