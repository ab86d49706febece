// Stand-in for the table lookup that Compose's FontScaleConverterTable keeps private (ui-unit has no public form of it).
package interpolation

import kotlin.math.abs
import kotlin.math.sign

/** Maps a value of one lookup table onto the paired table, linearly between neighbouring points. */
object Interpolation {
    @JvmStatic
    fun interpolate(value: Float, sourceValues: FloatArray, targetValues: FloatArray): Float {
        val magnitude = abs(value)
        val upper = sourceValues.indexOfFirst { it >= magnitude }
        // Past the last point the last pair's ratio holds; before the first point the line starts at 0.
        val mapped = when {
            upper < 0 -> magnitude * targetValues.last() / sourceValues.last()
            upper == 0 -> if (sourceValues[0] == 0f) targetValues[0] else magnitude * targetValues[0] / sourceValues[0]
            else -> {
                val x0 = sourceValues[upper - 1]
                val y0 = targetValues[upper - 1]
                y0 + (magnitude - x0) * (targetValues[upper] - y0) / (sourceValues[upper] - x0)
            }
        }
        return sign(value) * mapped
    }
}
