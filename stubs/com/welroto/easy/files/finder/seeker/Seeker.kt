// Stand-in for the Seeker slider library: a Compose slider (material3 Slider) with the parameters its callers pass.
package com.welroto.easy.files.finder.seeker

import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

data class SeekerColors(val progressColor: Color, val trackColor: Color, val thumbColor: Color)

object SeekerDefaults {
    fun seekerColors(progressColor: Color, trackColor: Color, thumbColor: Color) = SeekerColors(progressColor, trackColor, thumbColor)
}

@Composable
fun Seeker(
    value: Float,
    range: ClosedFloatingPointRange<Float>,
    onValueChange: (Float) -> Unit,
    colors: SeekerColors,
    modifier: Modifier = Modifier,
) {
    Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        valueRange = range,
        colors = SliderDefaults.colors(
            thumbColor = colors.thumbColor,
            activeTrackColor = colors.progressColor,
            inactiveTrackColor = colors.trackColor,
        ),
    )
}

/** A part of the seeker's track; [onSeek] receives a seek inside it. */
class SeekerFragment {
    var onSeek: ((Float) -> Unit)? = null
}

/** The seeker's state. */
class SeekerModel
