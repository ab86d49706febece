/*
 * Fixed Compose colors for the home screen, the player and the system bars. AccentColor and
 * TextGray alias other values, and AppColors regroups three of them under one object.
 */
package theme

import androidx.compose.ui.graphics.Color

// Home screen
val ScreenBackground = Color(0xFFF3F6FB)
val TitleColor = Color(0xFF1A2B4C)
val ButtonBackground = Color(0xFFFFB74D)

// Player: seek bar, buffering spinner and time text
val PrimaryColor = Color(0xFFFF5722)
val AccentColor = PrimaryColor
val SecondaryColor = Color(0xFFBDBDBD)
val TextGray = SecondaryColor

// Status and navigation bars
val SystemBarColor = Color.White

object AppColors {
    val indicatorColor = PrimaryColor
    val titleColor = TitleColor
    val barColor = SystemBarColor
}
