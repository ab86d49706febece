package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.welroto.easy.converter.MainActivity
import com.welroto.easy.converter.presentaion.screen.ScreenStateUpdater
import mainscreen.MainScreen

// Kind 0 draws the main screen, any other kind wraps that screen in the app theme.
class MainScreenContent(
    val activity: MainActivity,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if (kind == 0) {
            // The changed flags and the skipping composer together decide whether this pass can
            // reuse the last output instead of redrawing.
            if ((changed and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(-427424939)
                // The list state is created once and then returned from the slot table on later
                // passes, so recomposition keeps its contents.
                var rememberedState = composer.rememberedValue()
                if (rememberedState === Composer.Empty) {
                    rememberedState = mutableStateOf(emptyList<Any>())
                    composer.updateRememberedValue(rememberedState)
                }
                @Suppress("UNCHECKED_CAST")
                val screenState = rememberedState as MutableState<List<Any>>
                composer.endReplaceGroup()

                val videoList = activity.videoViewModel.repository.videoList

                composer.startReplaceGroup(-427421271)
                var rememberedObserver = composer.rememberedValue()
                if (rememberedObserver === Composer.Empty) {
                    // The observer is remembered so every pass hands LiveData the same instance.
                    rememberedObserver = ObserverDelegate(ScreenStateUpdater(screenState, 3), 0)
                    composer.updateRememberedValue(rememberedObserver)
                }
                val observer = rememberedObserver as ObserverDelegate
                composer.endReplaceGroup()

                // This runs on every pass. LiveData ignores a repeat registration of the same
                // observer with the same owner, so only one registration stays active.
                videoList.observe(activity, observer)

                MainScreen(
                    screenState,
                    activity.videoViewModel,
                    composer,
                    70)
            }
        } else {
            if ((changed and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Other kinds put a kind 0 instance of this class inside the holder.
                app.ui.compose.ViewModelComposableHolder.content(
                    false,
                    false,
                    androidx.compose.runtime.internal.b_2.c(-374652910, MainScreenContent(activity, 0), composer),
                    composer,
                    390,
                    2
                )
            }
        }

    }

}
