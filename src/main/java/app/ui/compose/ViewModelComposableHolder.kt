/*
 * Wraps Compose content in a Material 3 theme: it picks a colour scheme from the dark-mode and
 * dynamic-colour flags, runs the bar side effect after each successful composition outside the
 * layout preview, and then draws the content with that scheme.
 */
package app.ui.compose

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import app.share.ActivityLambda
import theme.PrimaryColor

/** The app theme. Its side effect (ActivityLambda kind 5) colours the status and navigation bars. */
object ViewModelComposableHolder {
    @Composable
    fun content(
        darkTheme: Boolean = isSystemInDarkTheme(),
        dynamicColor: Boolean = false,
        content: @Composable () -> Unit,
    ) {
        val context = LocalContext.current
        // Dynamic colour applies only when it is asked for and on Android 12 or later, where the
        // dynamic scheme functions exist; otherwise a fixed scheme is used with PrimaryColor as
        // its primary, and with the default dynamicColor of false that is always the case.
        val colorScheme = when {
            dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
                if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
            darkTheme -> darkColorScheme(primary = PrimaryColor)
            else -> lightColorScheme(primary = PrimaryColor)
        }
        val view = LocalView.current
        if (!view.isInEditMode) {
            SideEffect { ActivityLambda(view, 5)() }
        }
        MaterialTheme(colorScheme = colorScheme, content = content)
    }
}
